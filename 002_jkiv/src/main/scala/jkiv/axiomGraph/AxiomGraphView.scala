/*
 * Builds the view objects for an axiom graph: a node's fill color shows its lemma's status, and
 * its width grows with its label text. AxiomNodeView's secondary constructor and resetStyle both
 * take their style from AxiomGraphView. resizeToText measures the view's current label instead of
 * the node id. createCopy keeps the wrapped node and swaps only view fields.
 */
package jkiv.axiomGraph

import java.awt.Color

import jkiv.graph._
import kiv.communication.{AxiomGraphEdge, AxiomGraphNode}
import kiv.lemmabase.Lemmainfo

object AxiomGraphView {
  val Violet = new Color(238, 130, 238)
  val LightBlue = new Color(145, 188, 202)
  val NodeShape = "rectangle"

  def nodeStyle(node: AxiomGraphNode) =
    NodeStyle(
      height = NodeView.NodeHeight,
      width = calculateWidth(node),
      color = color(node),
      shape = shape(node),
      border = Border())

  /**
   * The check order decides ties: a lemma that is both proved and signature-invalid shows orange,
   * and axioms are violet whatever their other flags. A missing lemma is gray.
   */
  def color(node: AxiomGraphNode): Color =
    (node.lemma: @unchecked) match {
      case None => Color.GRAY
      case Some(lemmaInfo: Lemmainfo) =>
        if (lemmaInfo.is_axiom)
          Violet
        else if (!lemmaInfo.strongvalidp)
          // A lemma that is not strongly valid is pink if weakly valid, otherwise red.
          if (lemmaInfo.weakvalidp) Color.PINK else Color.RED
        else if (lemmaInfo.is_siginvalid)
          Color.ORANGE
        else if (lemmaInfo.provedp)
          Color.GREEN
        else if (lemmaInfo.proofexistsp)
          LightBlue
        else
          Color.WHITE
      case _ => Color.WHITE
    }

  def calculateWidth(node: AxiomGraphNode): Int =
    calculateWidth(node.id, extraWidth = 0)

  /**
   * Measures the label text, not node.id, so a relabeled view is sized to what it shows.
   */
  def calculateWidth(nodeView: AxiomNodeView): Int =
    calculateWidth(nodeView.label.text, extraWidth = 0)

  /**
   * Pads the text width by MinNodeWidth: if MinNodeWidth were 40, a 60-pixel text gives 100.
   */
  private def calculateWidth(text: String, extraWidth: Int = 0): Int = {
    val textLength = textWidth(text) + NodeView.MinNodeWidth + extraWidth
    math.max(NodeView.MinNodeWidth, textLength)
  }

  def shape(node: AxiomGraphNode) = NodeShape

  private def textWidth(s: String): Int =
    NodeView.NodeTextFontMetrics.stringWidth(s)
}

case class AxiomNodeView(node: AxiomGraphNode,
                         id: String,
                         override val isVisible: Boolean,
                         override val isRootOfHidden: Boolean,
                         nodeStyle: NodeStyle,
                         label: Label)
  extends NodeView[String] {
  import AxiomGraphView._

  /**
   * Uses node.id as both the id and the label text, so a fresh view's width matches its label.
   */
  def this(node: AxiomGraphNode,
           isVisible: Boolean = true,
           isRootOfHidden: Boolean = false) =
    this(
      node,
      node.id,
      isVisible,
      isRootOfHidden,
      nodeStyle = NodeStyle(
        height = NodeView.NodeHeight,
        width = AxiomGraphView.calculateWidth(node),
        color = AxiomGraphView.color(node),
        shape = AxiomGraphView.shape(node),
        border = Border()),
      label = Label(node.id)
    )

  def createCopy(newId: String = id,
                 newIsVisible: Boolean = isVisible,
                 newIsRootOfHidden: Boolean = isRootOfHidden,
                 newNodeStyle: NodeStyle = nodeStyle,
                 newLabel: Label = label) =
    AxiomNodeView(
      node = node,
      id = newId,
      isVisible = newIsVisible,
      isRootOfHidden = newIsRootOfHidden,
      nodeStyle = newNodeStyle,
      label = newLabel)

  override def resizeToText =
    createCopy(newNodeStyle = nodeStyle.copy(width = calculateWidth(this)))

  /**
   * Drops any resized width or changed color and rebuilds the style from the node.
   */
  override def resetStyle =
    createCopy(newNodeStyle = AxiomGraphView.nodeStyle(node))
}

/**
 * Edges are drawn solid, and their endpoints are taken directly from the edge's source and target
 * ids.
 */
case class AxiomEdgeView(edge: AxiomGraphEdge) extends EdgeView[String] {
  def sourceId = edge.source
  def targetId = edge.target

  val isDashed = false
}
