package jkiv.graph

import java.awt.{BorderLayout, Point}
import java.awt.event.MouseListener
import javax.swing.{JPanel, SwingUtilities}
import com.mxgraph.layout.hierarchical.mxHierarchicalLayout
import com.mxgraph.model.mxCell
import com.mxgraph.swing.mxGraphComponent

/** The search box above the graph of graphView. */
class GraphComponent[NodeId, NodeViewT <: NodeView[NodeId], EdgeViewT <: EdgeView[NodeId]]
  extends JPanel(new BorderLayout) with SearchModule[NodeId, NodeViewT, EdgeViewT] {

  val graphView = new GraphView[NodeId, NodeViewT, EdgeViewT]
  val graphComponent = new mxGraphComponent(graphView.graph)
  add(searchPanel, BorderLayout.NORTH)
  add(graphComponent, BorderLayout.CENTER)

  /** Lays the graph out again, since changed nodes go back to (0, 0), and refreshes it. */
  def update() {
    new mxHierarchicalLayout(graphView.graph).execute(graphView.graph.getDefaultParent)
    graphComponent.refresh()
  }

  /** Clicks on the graph reach its graph control, whose coordinates getCellAt takes. */
  override def addMouseListener(l: MouseListener) {
    graphComponent.getGraphControl.addMouseListener(l)
  }

  def getCellAt(x: Int, y: Int): Option[NodeViewT] = graphComponent.getCellAt(x, y) match {
    case cell: mxCell if cell.isVertex => Some(cell.getValue.asInstanceOf[NodeViewT])
    case _ => None
  }

  /** The point of the graph control's (x, y) in this panel. */
  def correctCoordinates(x: Int, y: Int): Point = SwingUtilities.convertPoint(graphComponent.getGraphControl, x, y, this)
}
