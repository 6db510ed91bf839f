/*
 * Checks the axiom graph menu's search box on the Swing thread. Typed text marks in magenta every
 * node whose id contains it, and a miss turns the box's text red. Ctrl+F steps the selection
 * through the matches, and the x button clears both the box and the marks.
 */
package jkiv.graph

import java.awt.Color
import java.awt.event.KeyEvent
import javax.swing.{JButton, JFrame, JTextField}
import jkiv.Gui._
import jkiv.axiomGraph.AxiomGraphMenu
import kiv.communication.AxiomGraphNode
import org.junit.Assert._
import org.junit.Test

class SearchModuleTest {
  @Test def searchMarksMatches(): Unit = edt {
    val menu = new AxiomGraphMenu(new JFrame)
    menu.update(List("abc", "xab", "zzz").map(AxiomGraphNode(_, None)), Nil, Map(), Nil, Nil)
    val box = all[JTextField](menu).head
    def key(text: String, ctrlF: Boolean = false) = {
      box.setText(text)
      // The listeners are called directly with an F key event, carrying the Ctrl mask only when
      // ctrlF is set. Each call therefore searches again for the text just set.
      val e = new KeyEvent(box, 0, 0, if (ctrlF) java.awt.event.InputEvent.CTRL_DOWN_MASK else 0, KeyEvent.VK_F, 'f')
      box.getKeyListeners.foreach { l => l.keyPressed(e); l.keyReleased(e) }
    }
    def marked = List("abc", "xab", "zzz").filter(menu.graphView.getNodeView(_).nodeStyle.color == Color.MAGENTA)
    def selected = menu.graphView.getSelection.map(_.id)

    key("x")
    assertEquals((List("xab"), List("xab")), (marked, selected))
    key("abc")
    assertEquals(List("abc"), marked)
    key("zz")
    assertEquals((List("zzz"), Color.BLACK), (marked, box.getForeground))
    key("q")
    assertEquals((Nil, Color.RED), (marked, box.getForeground))

    key("a")
    val first = selected
    key("a", ctrlF = true)
    val second = selected
    // With two matches, a second step returns to the first selection.
    key("a", ctrlF = true)
    assertEquals((List("abc", "xab"), first), (marked, selected))
    assertEquals(List("abc", "xab"), (first ++ second).sorted)
    all[JButton](menu).find(_.getText == "x").get.doClick()
    assertEquals(("", Nil), (box.getText, marked))
  }
}
