package jkiv.gui

import javax.swing.event._
import javax.swing._
import java.awt.event.{WindowEvent, WindowAdapter, MouseEvent, MouseAdapter, KeyEvent, KeyAdapter}
import text.JTextComponent
import java.awt.{BorderLayout, GridLayout}
import kiv.communication._
import util.{JKivComboBox, JKivPanel, JKivScrollPane, JKivTextField, MultiLineLabel, MultiLineList}
import jkiv.{GlobalProperties, KIVSystem}

object InputWindow extends Serializable
{
    /**
     * Shared by all input windows, so entries typed in one dialog are offered in the next; it
     * starts with one empty entry.
     */
    private val history = new DefaultComboBoxModel[String](Array[String]("")) // Command history
    var lastInputWin: InputWindow = null
}


class InputWindow (labelString: String, //Text of the label.
                   buttons: ListModel[String],  //Contents of the choice list.
                   private var multChoice: Boolean,
                   editFlag: Boolean,
                   threeButtons: Boolean,
                   private val sendBackPrefix: String,//kind of answer that is sent back
                   errmsg: String //current error message (string) for the edit zone
                           ) extends KivDialog("Choice")  //for title
{
    def this(labelString: String, //Text of the label.
             buttons: ListModel[String],  //Contents of the choice list.
             multChoice: Boolean,
             editFlag: Boolean,
             threeButtons: Boolean,
             sendBackPrefix: String) = this(labelString,buttons,multChoice,editFlag,threeButtons,sendBackPrefix,null)

    /** Label string initialisieren */
    addLabel(labelString)

    private var choicesList: MultiLineList[String] = _
    private var error: MultiLineLabel = null // Description of the error.
    private var cbedit: JKivTextField = null // The combo edit control.
    private var takeText: Boolean = _ // Wether the text out of the edit is taken
                                      // or the selection of the list.
    private var passive: Boolean = false // True iff the dialog is just updated.
    private var isKeepDiscard: Boolean = false // True iff the dialog offers keep and discard.
    private var edit: JKivComboBox[String] = null // The JComboBox holding the history of choices
    private val mainBox = Box.createVerticalBox()
    
    private var kivWaits: Boolean = _ // True iff KIV waits on this dialog

    if(buttons != null)
        {
            /** buttonListe */
            mainBox.add(createButtonListGUI(editFlag, buttons, multChoice, threeButtons))
        }

    val editPanel = new JKivPanel()
    editPanel.setBackground("InputWindow.Descrpt.Frame")
    editPanel.setLayout(new BorderLayout(0, 3))
    editPanel.add(mainBox, BorderLayout.CENTER)
    
    if(editFlag)
        editPanel.add(createEditGUI(), BorderLayout.SOUTH)
    
    getContentPane.add(editPanel)

    if (threeButtons)
        {
            addOkayApplyCancel("Okay (Keep)", "Okay (Discard)", "Cancel", "InputWindow.Button.Frame")
            isKeepDiscard = true
        }
    else
        {
            addOkayCancel("InputWindow.Button.Frame")
            isKeepDiscard = false
        }
    addWindowListener(new WindowAdapter()
                      {
                          override def windowClosing(e: WindowEvent)
                          {InputWindow.this.cancel}
                      })
    // Closing the window must go only through the listener above, which sends a cancel answer to
    // KIV.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE)

    // Packing first gives the dialog its size, which centering needs.
    pack
    setCenteredLocation
    setVisible(true)

    // With an edit zone the text is the default answer; otherwise a list of more than one row
    // takes focus.
    if (editFlag)
        {
            takeText = true
            cbedit.requestFocus
        }
    else if (choicesList != null && choicesList.getModel.getSize>1)
        {
            takeText = false // Die Auswahl wird genommen.
            choicesList.requestFocus
            if (!multChoice)
                // Preselects the first row, which is sent as choice 1 if the user just presses
                // Okay.
                choicesList.addSelectionInterval(0, 0) // Setze default selection.
        }

    if (errmsg != null)
        error(errmsg)

    // Set last, so nothing done while building the dialog, including the preselection and the
    // error shown above, can send an answer.
    kivWaits = false

    private def createButtonListGUI(editFlag: Boolean, buttons: ListModel[String], theMultChoice: Boolean, threeButtons:Boolean): JComponent = {
        multChoice = theMultChoice
        choicesList = new MultiLineList(buttons)
        choicesList.setFont("KIV")
        choicesList.setBackground("InputWindow.List.BG")
        choicesList.setForeground("InputWindow.List.FG")
        choicesList.setSelectionBackground("InputWindow.List.Slct.BG")
        choicesList.setSelectionForeground("InputWindow.List.Slct.FG")
        choicesList.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3))
        choicesList.setVisibleRowCount(-1)
        if (!multChoice)
            choicesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION)
            
        //note down if edits or other buttons are pressed
        choicesList.addMouseListener(new MouseAdapter()
                                     {
                                         override def mousePressed(e: MouseEvent)
                                         {
                                             // Pressing on the list makes okay and apply answer
                                             // with the selection instead of the edited text.
                                             takeText=false
                                             choicesList.requestFocus
                                         }
                                     })

        if (editFlag)
            {
                if (!multChoice)
                    {
                        // Einfachauswahl ist relativ was anderes, weil die Auswahl
                        //  zum Indikator wird.
                        choicesList.addListSelectionListener(
                                new ListSelectionListener
                                {
                                    override def valueChanged(e: ListSelectionEvent)
                                    {
                                        // Ignores intermediate events while the selection is
                                        // adjusting and the event fired when the selection is
                                        // cleared.
                                        if (!e.getValueIsAdjusting && choicesList.getSelectedIndex != -1)
                                        answerKIV(answerButtonList("Selected"), false)
                                    }
                                })
                    }
            }

        if(!multChoice)
            if(threeButtons)
                choicesList.addMouseListener(new MouseAdapter {
                    override def mouseClicked(e: MouseEvent)
                    {
                        // A double click answers like the Okay button, with keep when three
                        // buttons are shown.
                        if(e.getClickCount == 2)
                            {
                                takeText=false
                                answerKIV(answerButtonList("OK (keep)"))
                            }
                    }
                })
            else
                choicesList.addMouseListener(new MouseAdapter {
                    override def mouseClicked(e: MouseEvent)
                    {
                        if(e.getClickCount == 2)
                            {
                                takeText=false
                                answerKIV(answerButtonList("OK"))
                            }
                    }
                })
        //wrap in scrollpane before returning
        new JKivScrollPane(choicesList)
    }

    private def answerButtonList(answer: String): WaitableCommand =
    {
        // KIV numbers choices from 1: selected rows 0 and 2 give List(1, 3). In single choice an
        // empty or missing list counts as choice 1.
        val selections =
            choicesList match
        {
            case null =>
                if (multChoice) Nil
                else List(1)
            case _ =>
                val sels = choicesList.getSelectedIndices.toList
                if (sels.isEmpty && !multChoice)
                    List(1)
                else
                    sels.map(_ + 1)
        }
        // sendBackPrefix must be one of Input, InputOpt, Buttonlist, Optbutlist or Choicelist; any
        // other value throws a MatchError here and in okay, apply and cancel.
        answer match
        {
            case "Selected" =>
                    sendBackPrefix match
                {
                    // A "Selected" answer needs exactly one chosen row; Choicelist never accepts
                    // it.
                    case "Input" | "InputOpt" | "Buttonlist" | "Optbutlist" =>
                            if (selections.length != 1)
                                AnswerCommand(IllegalAnswer)
                            else
                                AnswerCommand(SelectAnswer(selections(0)))
                    case "Choicelist" =>
                            AnswerCommand(IllegalAnswer)
                }
            case "OK (keep)" => 
                    sendBackPrefix match
                {
                    // Keep sends OptOKAnswer with false and discard with true; only the Opt kinds
                    // accept them.
                    case "InputOpt" | "Optbutlist" =>
                            if (selections.length != 1)
                                AnswerCommand(IllegalAnswer)
                            else
                                AnswerCommand(OptOKAnswer(selections(0), false))
                    case "Input" | "Buttonlist" | "Choicelist" =>
                            AnswerCommand(IllegalAnswer)
                }
            case "OK (discard)" => 
                    sendBackPrefix match
                {
                    case "InputOpt" | "Optbutlist" =>
                            if (selections.length != 1)
                                AnswerCommand(IllegalAnswer)
                            else 
                                AnswerCommand(OptOKAnswer(selections(0), true))
                    case "Input" | "Buttonlist" | "Choicelist" =>
                            AnswerCommand(IllegalAnswer)
                }
            case "OK" =>
                    sendBackPrefix match
                {
                    case "Input" | "Buttonlist" =>
                            if (selections.length != 1)
                                AnswerCommand(IllegalAnswer)
                            else
                                AnswerCommand(OKAnswer(selections(0)))
                    // Choicelist sends every selected row, which may be an empty list in multiple
                    // choice.
                    case "Choicelist" => AnswerCommand(OKAnswers(selections))
                    case "InputOpt" | "Optbutlist" => AnswerCommand(IllegalAnswer)
                }
        }
    }

    private def addError(errmsg: String)
    {
        // Create the error message.
        error = new MultiLineLabel(errmsg)
        error.setEditable(false)

        val scroll = new JKivScrollPane(error)

        val box = Box.createVerticalBox()
        box.add(Box.createVerticalStrut(3))
        val jp = new JPanel()
        jp.setLayout(new BorderLayout)
        // The 50-pixel vertical strut keeps the error area at least 50 pixels high.
        jp.add(Box.createVerticalStrut(50), BorderLayout.WEST)
        jp.add(scroll, BorderLayout.CENTER)
        box.add(jp)

        mainBox.add(box)

        pack
    }

    /** Show the new error message.
     @param  errmsg  The erromessage.
*/
    override def error(errmsg: String)
    {
        // The first error builds the error area below the list; later errors only replace its
        // text.
        if (error == null)
            addError(errmsg)
        else
            error.setDocument(errmsg)
        pack
        setCenteredLocation
        setVisible(true)
        // Put the cursor into the edit zone (if present).
        if (edit != null)
            edit.requestFocus
    }

    private def updateHistory()
    {
        if(cbedit != null)
            {
                // Wenn moeglich, Eintrag in der History eintragen, veraltete loeschen.
                val str = cbedit.getText.trim
                // Each string is kept at most once: an earlier copy is removed so the entry moves
                // to the front.
                for (i <- 0 until InputWindow.history.getSize if InputWindow.history.getElementAt(i) == str)
                    InputWindow.history.removeElementAt(i)
                InputWindow.history.insertElementAt(str, 0)
                // After the insert there are at most 11 entries, so dropping index 10 keeps the 10
                // newest.
                if (InputWindow.history.getSize > 10) InputWindow.history.removeElementAt(10)
                // Selecting the new first entry makes getSelectedItem return the typed text, so
                // okay and apply must call updateHistory before reading it.
                edit.setSelectedIndex(0)
            }
    }

    /** Creates the GUI for the edit zone.
     */
    private def createEditGUI(): JComponent = {
    // Create the combobox for the proposal as editable.
    edit = new JKivComboBox[String](InputWindow.history)
    // No history entry is preselected and the editor starts empty, so the dialog opens with a
    // blank edit zone.
    edit.setSelectedIndex(-1)
    edit.setEditable(true)

    edit.getEditor.setItem("")

    // First problem: The combobox editcomponent fires no validate actions
    // or something like this -- we have to create an anonymous KeyListener
    // and add it directly to the component. Turn the component into a JTextComponent and fetch the doc.
    val tedit = edit.getEditor.getEditorComponent
    if (tedit.isInstanceOf[JTextComponent]) {
      // Assumes the combo box editor is a JKivTextField; another JTextComponent class would throw
      // a ClassCastException here.
      cbedit = tedit.asInstanceOf[JKivTextField]
      tedit.addKeyListener(new KeyAdapter() {
          override def keyTyped(e: KeyEvent) {
            // Enter runs the input verifier, if any, and answers through okay only when the text
            // passes.
            if (e.getKeyChar.equals('\n')) {
              val jtc = e.getSource.asInstanceOf[JTextComponent]
              val iv = jtc.getInputVerifier
              if (iv != null) {
                if (!iv.verify(jtc)) {
                  error("Your input contains invalid characters (like " +
                        '\"' + ", \ufffd \ufffd ...).\nPlease correct it.")
                }
                else {
                  okay
                }
              }
              else {
                okay
              }
            }
          }
        })
    }
    // Second problem: the colours and the border are set on the
    // editor component of the combobox itself.

    if (cbedit != null) {
      cbedit.setBackground("InputWindow.Edit.BG")
      cbedit.setForeground("InputWindow.Edit.FG")
      cbedit.setSelectionColor("InputWindow.Edit.Slct.BG")
      cbedit.setBorder(BorderFactory.createCompoundBorder(cbedit.getBorder(),
          BorderFactory.createEmptyBorder(0, 3, 0, 3)))

      cbedit.getDocument.addDocumentListener(new DocumentListener() {
          /** Gives notification that there was a change to the contents
           of the document.
           */
          def changedUpdate (e: DocumentEvent) = requestFocus(e)

          /** Gives notification that there was an insert into the document.
           */
          def insertUpdate (e: DocumentEvent) = requestFocus(e)

          /** Gives notification that a portion of the document has been
           removed.
           */
          def removeUpdate (e: DocumentEvent) = requestFocus(e)

          def requestFocus (e: DocumentEvent) {
            // Text set by updateEditText or an empty document does not switch the answer source;
            // real typing clears the list selection so okay sends the text.
            if (!passive && e.getDocument.getLength != 0) {
              if (choicesList != null) choicesList.clearSelection()
              takeText = true
            }
          }
        })
    }

    val editPanel = new JKivPanel
    /** Make sure the JComboBox occupies all available space. */
    editPanel.setLayout(new GridLayout(1,1))
    editPanel.add(edit)
    editPanel
  }
 
    /** Updates the textedit by the given String.
     @param  s  The string to put.
*/
    def updateEditText (s: String) {
        passive = true
        // passive keeps the document listener from reacting to this change
        if (edit != null)
           edit.getEditor.setItem(s)
        passive = false
    }

    /** Get the answer of the text in the edit zone.
     @return  The answer as string.
*/
    private def answerTextEdit(): String = {
        if (edit == null)
          ""
        else
          edit.getSelectedItem.asInstanceOf[String]
    }

    /** Get the answer of the user which selected something from the list
     and/or typed into the edit zone.
     @param  initialAnswer  The answer created from the list selection.
     @return  The answer string to send to KIV.
*/
    private def answerEdit (initialAnswer: String): String =
    {
        // For Input and InputOpt the last four characters are cut off.
        var answer
            = if(sendBackPrefix == "Input" || sendBackPrefix == "InputOpt")
                  initialAnswer.substring(0, initialAnswer.length - 4)
              else initialAnswer
        answer += (' ' + answerTextEdit()) // Add the editpart.
        answer
    }

    def ok()
    {
        InputWindow.lastInputWin = null
        close
    }

    /** Do something after okay button was pressed.
     */
    override def okay()
    {
        // Okay answers as keep, so Opt kinds send false; apply below sends true for discard.
        if (takeText)
            {
                updateHistory()  // Add the input to the List.
                val answerstring=if (edit != null) edit.getSelectedItem.asInstanceOf[String] else ""
                val command =
                    sendBackPrefix match
                {
                    case "Input" => AnswerCommand(TextAnswer(answerstring))
                    case "InputOpt" => AnswerCommand(OptTextAnswer(answerstring,false))
                    case "Buttonlist" => AnswerCommand(TextAnswer(answerstring))
                    case "Optbutlist" => AnswerCommand(OptTextAnswer(answerstring,false))
                    case "Choicelist" => AnswerCommand(TextAnswer(answerstring))
                }
                answerKIV(command)
            }
        else // Take selected line from boxcontents
            // Without three buttons the plain OK answer is used, which the Opt kinds reject.
            answerKIV(answerButtonList(if(isKeepDiscard) "OK (keep)" else "OK"))
    }

    /** Do something after apply button was pressed.
     */
    override def apply()
    {
        if (takeText)
            {
                updateHistory()  // Add the input to the List.

                val answerstring=if (edit != null) edit.getSelectedItem.asInstanceOf[String] else ""

                val command =
                    sendBackPrefix match
                {
                    case "Input" => AnswerCommand(TextAnswer(answerstring))
                    case "InputOpt" => AnswerCommand(OptTextAnswer(answerstring,true))
                    case "Buttonlist" => AnswerCommand(TextAnswer(answerstring))
                    case "Optbutlist" => AnswerCommand(OptTextAnswer(answerstring,true))
                    case "Choicelist" => AnswerCommand(TextAnswer(answerstring))
                }
                answerKIV(command)
            }
        else // Take selectedline
            answerKIV(answerButtonList("OK (discard)"))
    }

    /** Reply "cancel" after cancel button was pressed.
     */
    override def cancel()
    {
        val command =
            sendBackPrefix match
        {
            // Every valid kind answers cancel the same way, whichever button or window close led
            // here.
            case "Input" | "InputOpt" | "Buttonlist" | "Optbutlist" | "Choicelist" => AnswerCommand(CancelAnswer)
        }
        answerKIV(command)
    }

    def setKivWaits(kivWaits: Boolean)
    {
        this.kivWaits = kivWaits
        // When KIV waits for this dialog the user may act, so the normal cursor shows; otherwise
        // the wait cursor does.
        setCursor(if(kivWaits) GlobalProperties.DefaultCursor else GlobalProperties.WaitCursor )
    }

    private def answerKIV(cmd: WaitableCommand) { answerKIV(cmd, true) }
    private def answerKIV(cmd: WaitableCommand, resetKivWaits: Boolean)
    {
        // Answers reach KIV only while kivWaits is true; until setKivWaits(true) is called, button
        // presses, double clicks and Enter are silently dropped.
        if (kivWaits)
        {
            // The single-choice selection listener passes false, so kivWaits stays true and each
            // later selection is still sent as a "Selected" answer.
            if (resetKivWaits) setKivWaits(false)
            // The dialog is hidden only when it has no edit zone; with an edit zone it stays
            // visible after answering.
            if (edit == null) setVisible(false) //to deal with multiple input windows
            KIVSystem.sendKIV(cmd)
        }
    }
}
