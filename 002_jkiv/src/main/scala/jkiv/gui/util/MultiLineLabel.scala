package jkiv.gui.util

import javax.swing.JTextArea

/** A text of several lines. */
class MultiLineLabel(text: String) extends JTextArea(text) {
  def setDocument(text: String): Unit = setText(text)
}
