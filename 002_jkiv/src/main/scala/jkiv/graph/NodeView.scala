/*
 * Holds shared size, font and color constants for drawing graph nodes, and the trait through which
 * a node view exposes its state and yields altered views.
 */
package jkiv.graph

import java.awt.{Font, FontMetrics, Color}
import kiv.communication.Node
import java.awt.image.BufferedImage

object NodeView {
  val NodeTextFontSize = 15
  val NodeTextFontName = "SansSerif"
  val NodeTextFont = new Font(NodeTextFontName, Font.BOLD, NodeTextFontSize)
  // metrics taken from an offscreen image so text can be measured without a visible component
  val NodeTextFontMetrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics.getFontMetrics(NodeTextFont)
  val NodeTextColor = Color.BLACK

  val NodeBorderColor = Color.BLACK
  val NodeBorderStrength = 1

  val NodeHeight = 22
  /**
   * A lower bound on node width in pixels, beside the fixed NodeHeight.
   */
  val MinNodeWidth = 50
  val NodeWidthPaddingTotal = 10
}

trait NodeView[NodeId] {


  def resizeToText: NodeView[NodeId]
  def node: Node[NodeId]

  def id: NodeId
  /**
   * Defaults give a shown node that is not marked as the root of hidden nodes.
   */
  def isVisible: Boolean = true
  def isRootOfHidden: Boolean = false
  def nodeStyle: NodeStyle
  def label: Label

  /**
   * Each parameter defaults to the current value, so createCopy(newIsVisible = false) changes only
   * visibility and keeps id, style and label.
   */
  def createCopy(newId: NodeId = id,
                 newIsVisible: Boolean = isVisible,
                 newIsRootOfHidden: Boolean = isRootOfHidden,
                 newNodeStyle: NodeStyle = nodeStyle,
                 newLabel: Label = label): NodeView[NodeId]
  def resetStyle: NodeView[NodeId]
}
