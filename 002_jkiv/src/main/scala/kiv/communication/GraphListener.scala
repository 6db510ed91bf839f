package kiv.communication

import java.io.File

trait Node[NodeId] {
  def id: NodeId
}

trait Edge[NodeId] {
  def source: NodeId
  def target: NodeId
}

/** Takes the changes of a graph that the prover side pushes to a graph window. */
trait GraphListener[NodeId] {
  def update(addNodes: List[Node[NodeId]], removeNodes: List[NodeId], renameOrUpdateNodes: Map[NodeId, Node[NodeId]],
             addEdges: List[Edge[NodeId]], removeEdges: List[Edge[NodeId]]): Unit
  def hideNodes(nodesToHide: Set[Node[NodeId]], hiddenNodeFile: Option[File]): Unit
}
