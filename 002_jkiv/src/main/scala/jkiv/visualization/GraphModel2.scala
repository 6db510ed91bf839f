package jkiv.visualization

/**
 * Hält den aktuellen Graphen; jeder neue Graph ersetzt ihn und geht an die Ansichten.
 */
class GraphModel2(var graph: Graph2[Object, String])
extends Observable[Graph2[Object, String]]
with Observer[Graph2[Object, String]] {

  def apply(g: Graph2[Object, String]) {
    graph = g
    update(g)
  }
}
