/*
 * A text field whose colours, selection colour included, take GlobalProperties keys.
 */
package jkiv.gui.util

import javax.swing.JTextField
import jkiv.GlobalProperties

class JKivTextField extends JTextField with KeyColours {
  def setSelectionColor(key: String): Unit = setSelectionColor(GlobalProperties.color(key))
}
