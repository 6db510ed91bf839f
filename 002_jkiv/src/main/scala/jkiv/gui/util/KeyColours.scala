package jkiv.gui.util

import javax.swing.JComponent
import jkiv.GlobalProperties

/** Colour setters that take a key of GlobalProperties. */
trait KeyColours { this: JComponent =>
  def setBackground(key: String): Unit = setBackground(GlobalProperties.color(key))
  def setForeground(key: String): Unit = setForeground(GlobalProperties.color(key))
}
