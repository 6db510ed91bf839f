/*
 * Drives input windows of several kinds through openInput and startdcosi and checks the Answer
 * each user action prints. The actions are a double click, Enter in the edit field, a multiple
 * selection, the Keep and Discard buttons, and closing the window. Separate tests cover a rejected
 * answer with its shown reason, and the history of the edit field.
 */
package jkiv.gui

import java.awt.event.{KeyEvent, MouseEvent, WindowEvent}
import javax.swing.ComboBoxModel
import jkiv.Gui._
import jkiv.KIVSystem
import jkiv.gui.util.{JKivComboBox, JKivTextField, MultiLineLabel, MultiLineList}
import org.junit.Assert._
import org.junit.Test

class InputWindowTest {
  /** Opens an input window, lets user answer it while startdcosi serves, and gives what startdcosi printed. */
  def answer(kind: String, choices: List[String], mult: Boolean, edit: Boolean, three: Boolean)(user: => Unit) = {
    KIVSystem.openInput("Label", choices, mult, edit, three, kind, null)
    serve { waitUntil(InputWindow.lastInputWin.isShowing); edt(user) }.trim
  }

  def list = showing[MultiLineList[String]].head
  def enter(text: String) {
    val field = showing[JKivTextField].head
    field.setText(text)
    // A typed newline, sent straight to the field's key listeners, is what enters the text.
    field.getKeyListeners.foreach(_.keyTyped(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n')))
  }

  @Test(timeout = 30000) def answersTakenByTheProverSide(): Unit = {
    start()
    assertEquals("answer OKAnswer(2)", answer("Buttonlist", List("a", "b", "c"), false, false, false) {
      list.setSelectedIndex(1)
      // A double click after selecting row index 1 answers that row, and since choices count from
      // 1, that is choice 2.
      list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 25, 2, false, MouseEvent.BUTTON1))
    })
    assertEquals("answer TextAnswer(lem-1)", answer("Input", Nil, false, true, false)(enter("lem-1")))
    assertEquals("answer OKAnswers(List(1, 3))", answer("Choicelist", List("a", "b", "c"), true, false, false) {
      list.setSelectedIndices(Array(0, 2))
      button("Okay").doClick()
    })
    // Without any selection by the test, Okay (Keep) answers choice 1 with discard false.
    assertEquals("answer OptOKAnswer(1,false)", answer("Optbutlist", List("a", "b"), false, false, true)(button("Okay (Keep)").doClick()))
    assertEquals("answer OptOKAnswer(2,true)", answer("Optbutlist", List("a", "b"), false, false, true) {
      list.setSelectedIndex(1)
      button("Okay (Discard)").doClick()
    })
    assertEquals("answer CancelAnswer", answer("Input", List("a"), false, true, false) {
      // Closing the window answers Cancel.
      InputWindow.lastInputWin.dispatchEvent(new WindowEvent(InputWindow.lastInputWin, WindowEvent.WINDOW_CLOSING))
    })
    assertNull(InputWindow.lastInputWin)
    assertFalse(KIVSystem.windowOpen)
  }

  /** Two rows where one is needed: the prover side rejects, the window shows why and takes the next answer. */
  @Test(timeout = 30000) def illegalAnswerRejected(): Unit = {
    start()
    KIVSystem.openInput("Label", List("a", "b", "c"), true, false, false, "Buttonlist", null)
    var shown = List[String]()
    val out = serve {
      // Two rows in a Buttonlist give IllegalAnswer. startdcosi rejects it, and the window shows
      // again with the reason under the label.
      edt { list.setSelectedIndices(Array(0, 2)); button("Okay").doClick() }
      waitUntil(InputWindow.lastInputWin.isShowing)
      shown = edt(showing[MultiLineLabel].map(_.getText))
      edt { list.setSelectedIndices(Array(1)); button("Okay").doClick() }
    }
    assertEquals("rejected IllegalAnswer\nanswer OKAnswer(2)", out.trim)
    assertEquals(List("Label", "This answer is not allowed here; please choose again."), shown)
  }

  /** The edit zone offers the last ten texts, newest first, each once, across dialogs. */
  @Test(timeout = 60000) def historyOfTenTexts(): Unit = {
    start()
    var history: ComboBoxModel[String] = null
    // Eleven texts, t0 to t10, then t3 again. t0 drops out as the oldest, and t3 moves to the
    // front instead of appearing twice.
    for (text <- (0 to 10).map("t" + _) :+ "t3")
      answer("Input", Nil, false, true, false) {
        history = showing[JKivComboBox[String]].head.getModel
        enter(text)
      }
    assertEquals(List("t3", "t10", "t9", "t8", "t7", "t6", "t5", "t4", "t2", "t1"),
                 (0 until history.getSize).map(history.getElementAt).toList)
  }
}
