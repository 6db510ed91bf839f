package jkiv.visualization

import com.mxgraph.layout.hierarchical.mxHierarchicalLayout
import com.mxgraph.swing.mxGraphComponent
import com.mxgraph.view.mxGraph

/**
 * Zeichnet den Graphen des Modells mit JGraphX: Knoten als Kästchen, Kanten mit ihrer
 * Beschriftung, hierarchisch angeordnet. Ein neuer Graph im Modell wird neu gezeichnet.
 */
class GraphView(val model: GraphModel2) extends mxGraphComponent(new mxGraph) {

  model += new Observer[Graph2[Object, String]] {
    def apply(g: Graph2[Object, String]) { draw(g) }
  }
  draw(model.graph)

  def draw(g: Graph2[Object, String]) {
    val graph = getGraph
    val parent = graph.getDefaultParent
    graph.getModel.beginUpdate()
    try {
      graph.removeCells(graph.getChildCells(parent))
      val vertices = g.nodes.map(n => n -> graph.insertVertex(parent, null, n, 0, 0, 50, 30)).toMap
      for ((from, to, label) <- g.edges)
        graph.insertEdge(parent, null, label, vertices(from), vertices(to))
      new mxHierarchicalLayout(graph).execute(parent)
    } finally {
      graph.getModel.endUpdate()
    }
  }
}
