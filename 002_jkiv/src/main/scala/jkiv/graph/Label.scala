/*
 * Pairs label text with a color and font, defaulting to NodeView's node text style.
 */
package jkiv.graph

import java.awt.{Color, Font}
import NodeView._

case class Label(text: String, color: Color = NodeTextColor, font: Font = NodeTextFont)
