/*
 * Global GUI flags, plus colours and fonts read by key from the gui.properties resource.
 * initStatic has to run before color or font, because it loads the keys.
 */
package jkiv

import java.awt.{Color, Cursor, Font}
import java.util.Properties

object GlobalProperties {
  var expert = false
  var developer = false

  /** Colours (#rrggbb) and fonts (name-style-size) of the GUI by key, from gui.properties. */
  private val properties = new Properties

  def initStatic(expert: Boolean, developer: Boolean) {
    this.expert = expert
    this.developer = developer
    properties.load(getClass.getResourceAsStream("gui.properties"))
  }

  /**
   * Colour values have the form #rrggbb and font values name-style-size.
   */
  def color(key: String): Color = Color.decode(properties.getProperty(key))
  def font(key: String): Font = Font.decode(properties.getProperty(key))

  val DefaultCursor = Cursor.getDefaultCursor
  val WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)
}
