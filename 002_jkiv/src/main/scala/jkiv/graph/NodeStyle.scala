package jkiv.graph

import java.awt.Color

case class NodeStyle(height: Int, width: Int, color: Color, shape: String, border: Border)

/** The border of a node; its width is read as its strength. */
case class Border(width: Int = NodeView.NodeBorderStrength, color: Color = NodeView.NodeBorderColor) {
  def strength: Int = width
}
