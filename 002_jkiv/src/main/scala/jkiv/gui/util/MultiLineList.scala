/*
 * Shows each row in a text area, so that a row's line breaks stay visible. Font and selection
 * colours can be set by GlobalProperties key.
 */
package jkiv.gui.util

import java.awt.Component
import javax.swing.{JList, JTextArea, ListCellRenderer, ListModel}
import jkiv.GlobalProperties

/** A list whose rows may have several lines. */
class MultiLineList[E](model: ListModel[E]) extends JList[E](model) with KeyColours {
  setCellRenderer(new ListCellRenderer[E] {
    // One text area is reused for every row, and the list only paints what is returned, so each
    // call must reset the text, the font and both colours.
    private val row = new JTextArea
    def getListCellRendererComponent(list: JList[_ <: E], value: E, index: Int, selected: Boolean, focus: Boolean): Component = {
      row.setText(value.toString)
      row.setFont(list.getFont)
      row.setBackground(if (selected) list.getSelectionBackground else list.getBackground)
      row.setForeground(if (selected) list.getSelectionForeground else list.getForeground)
      row
    }
  })

  /** Rows differ in height, so the viewport shows the whole list. */
  override def getPreferredScrollableViewportSize = getPreferredSize

  def setFont(key: String): Unit = setFont(GlobalProperties.font(key))
  def setSelectionBackground(key: String): Unit = setSelectionBackground(GlobalProperties.color(key))
  def setSelectionForeground(key: String): Unit = setSelectionForeground(GlobalProperties.color(key))
}
