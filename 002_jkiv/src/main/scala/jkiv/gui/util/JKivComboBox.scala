package jkiv.gui.util

import javax.swing.{ComboBoxModel, JComboBox, JTextField}
import javax.swing.plaf.basic.BasicComboBoxEditor

/** A combo box whose editor component is a JKivTextField. */
class JKivComboBox[E](model: ComboBoxModel[E]) extends JComboBox[E](model) {
  setEditor(new BasicComboBoxEditor {
    override def createEditorComponent(): JTextField = new JKivTextField
  })
}
