package jkiv.graph

import com.mxgraph.model.mxCell
import com.mxgraph.util.mxConstants
import kiv.project.Unitname

/**
 *  Manages interaction with the underlying JGraphX object
 *  */
trait GraphStructure[NodeId, NodeViewT <: NodeView[NodeId], EdgeViewT <: EdgeView[NodeId]] {
  // The self-type limits this trait to GraphView mixes, which is where graph, beginUpdate,
  // endUpdate and hiddenNodes come from.
  this: GraphView[NodeId, NodeViewT, EdgeViewT] =>

  /**
   * An association list of nodes to their internal {@see mxCell}
   * This way we can lookup the mxGraph vertex
   */
  protected[this] val nodesByNames = collection.mutable.Map[NodeId, mxCell]()

  /**
   * Same with the edges
   */
  protected[this] val edgesByNames = collection.mutable.Map[EdgeViewT, mxCell]()

  /**
   * Enables NodeOp-methods on nodes
   * @param nodeView a node in the graph
   * @return node that got enriched by some functionality
   */
  implicit def nodeViewToNodeOps(nodeView: NodeViewT) = NodeOps(nodeView)
  /**
   * Adds some methods to nodes
   * @param nodeView a node in the graph
   */
  case class NodeOps(nodeView: NodeViewT) {
    /**
     * Look for edges that point into the given node
     * @return an iterable sequence of edges
     */
    def ingoing: Iterable[EdgeViewT] = findIncomingEdges(nodeView)

    /**
     * Look for edges that go outwards from the given node
     * @return an iterable sequence of edges
     */
    def outgoing: Iterable[EdgeViewT] = findOutgoingEdges(nodeView)

    /**
     * Find nodes that point into the given node
     * @return a sequence of nodes that point into nodeView
     */
    def upwards: Iterable[NodeViewT] = for (in <- ingoing) yield in.source

    /**
     * Find nodes that are pointed to from the current node
     * @return a sequence of nodes that are downwards from nodeView
     */
    def downwards: Iterable[NodeViewT] = for (out <- outgoing) yield out.target
  }

  implicit def edgeViewToEdgeOps(edgeView: EdgeViewT) = EdgeOps(edgeView)

  /**
   * Edges can be used to look up the source and the target node
   * @param edgeView an edge
   */
  case class EdgeOps(edgeView: EdgeViewT) {
    /**
     * Look-up the source node
     * @return source node
     */
    def source: NodeViewT = findNodeAtSource(edgeView)

    /**
     * Look-up the target node
     * @return target node
     */
    def target: NodeViewT = findNodeAtTarget(edgeView)
  }

  /**
   * Allows a NodeOps to be used where its NodeView is expected
   * @param nodeOp Operation-Object for NodeView
   * @return the NodeView that is enclosed in the Operation-Object
   */
  implicit def nodeOpsToNodeView(nodeOp: NodeOps) = nodeOp.nodeView

  /**
   * Allows an EdgeOps to be used where its EdgeView is expected
   * @param edgeOp the Operation-Object for Edges
   * @return the EdgeView that is enclosed in the Operation-Object
   */
  implicit def edgeOpsToEdgeView(edgeOp: EdgeOps) = edgeOp.edgeView

  /**
   * Find all nodes that are reachable from the given node in the UI
   * @param node a node in the graph
   * @return sequence of reachable nodes
   */
  protected[this] def findAllUnderlyingNodes(node: NodeViewT): List[NodeViewT] =
    (for(edgeView <- findOutgoingEdges(node)) yield {
      // Depth-first, so a node reachable along two paths appears once for each path.
      val target = findNodeAtTarget(edgeView)
      target :: findAllUnderlyingNodes(target)
    }).flatten[NodeViewT].toList

  /**
   * Find the NodeId to the give String
   * @param nodeIdAsString the name of a Node, e.g. what is displayed on the screen
   * @return a NodeId, if the node is present in the graph
   */
  protected[this] def findNodeId(nodeIdAsString: String): Option[NodeId] =
    // Linear scan over all ids, matching on the displayed name rather than on NodeId equality.
    nodesByNames.keys find { nodeId => nodeId.name == nodeIdAsString }

  /**
   * Find all edges that are outgoing from the current node
   * @param nodeView the node for which we want to find out, if there are outgoing edges
   * @return all outgoing edges
   */
  protected[this] def findOutgoingEdges(nodeView: NodeViewT): Iterable[EdgeViewT] =
    findOutgoingEdges(nodeView.id.name)

  /**
   * Find all edges that are outgoing from the current node
   * @param nodeId id of a node
   * @return all outgoing edges
   */
  protected[this] def findOutgoingEdges(nodeId: String): Iterable[EdgeViewT] =
    // Scans every edge on each call, so the cost grows with the edge count.
    edgesByNames collect {
      case (edgeView, _: mxCell) if edgeView.sourceId.name == nodeId => edgeView
    }

  /**
   * Find all edges that go inwards into the node
   * @param nodeView the node we are interested to find incoming edges
   * @return all edges that point into nodeView
   */
  protected[this] def findIncomingEdges(nodeView: NodeViewT): Iterable[EdgeViewT] =
    findIncomingEdges(nodeView.id.name)

  /**
   * Find all edges that go inwards into the node
   * @param nodeId the node id of interest
   * @return all edges that point into nodeView
   */
  protected[this] def findIncomingEdges(nodeId: String): Iterable[EdgeViewT] =
    edgesByNames collect {
      case (edgeView, _: mxCell) if edgeView.targetId.name == nodeId => edgeView
    }

  /**
   * Find the source node from an edge
   * @param edge an edge of the graph
   * @return the source node of the edge
   */
  protected[this] def findNodeAtSource(edge: EdgeViewT): NodeViewT = getNodeView(edge.sourceId)

  /**
   * Find the target node from an edge
   * @param edge an edge of the graph
   * @return the target node of the edge
   */
  protected[this] def findNodeAtTarget(edge: EdgeViewT): NodeViewT = getNodeView(edge.targetId)

  //
  // Implicit helper functions for node id types
  //
  implicit def nodeIdToUnitname(nodeId: NodeId): Unitname = nodeId.asInstanceOf[Unitname]

  /**
   * Lets a name string stand where an Option[NodeId] is expected; an unknown name gives None.
   */
  implicit def stringToOptionOfNodeId(string: String): Option[NodeId] = findNodeId(string)

  /**
   * Throws NoSuchElementException when the id is not in nodesByNames.
   */
  implicit def nodeIdToNodeView(nodeId: NodeId) = getNodeView(nodeId)

  /**
   * Add a node to the graph
   * @param node to insert
   */
  protected[this] def addNode(node: NodeViewT) {
    /* Insert into the graph */
    val mxNode = graph.insertVertex(graph.getDefaultParent, null, node, 0, 0, node.nodeStyle.width, node.nodeStyle.height, "ROUNDED")
    /* Add into our assoc list that maps names to graph-nodes */
    nodesByNames += node.id -> mxNode.asInstanceOf[mxCell]
    // Old and new id are equal here, so this only confirms the node was registered.
    updateNode(node.id, node)
  }

  /**
   * Inserts an edge
   * @param edge to add
   */
  protected[this] def addEdge(edge: EdgeViewT) {
    // Both endpoints must already be registered or the map lookup throws, which is why update adds
    // nodes before edges.
    val sourceNode = nodesByNames(edge.sourceId)
    val targetNode = nodesByNames(edge.targetId)
    val mxEdge = graph.insertEdge(graph.getDefaultParent, null, "", sourceNode, targetNode)
    if (edge.isDashed) graph.setCellStyles(mxConstants.STYLE_DASHED, "1", Array(mxEdge))
    edgesByNames += edge -> mxEdge.asInstanceOf[mxCell]
  }

  /**
   * Remove a node
   * @param nodeId the node to remove
   */
  protected[this] def removeNode(nodeId: NodeId) {
    // An unknown id is ignored, whereas removeEdge throws on an unknown edge.
    if (nodesByNames.keys.exists(_ == nodeId)) {
      val node = Array[Object](nodesByNames(nodeId))
      /* Remove from our association list */
      nodesByNames -= nodeId
      // JGraphX also removes edges attached to the removed cell, which would leave them in
      // edgesByNames; update therefore removes edges first.
      graph.removeCells(node)
    }
  }

  /**
   * Remove an edge
   * @param edge the edge to remove
   */
  protected[this] def removeEdge(edge: EdgeViewT) {
    // Throws NoSuchElementException if the edge was never added.
    val mxEdge = Array[Object](edgesByNames(edge))
    edgesByNames -= edge
    graph.removeCells(mxEdge)
  }

  /**
   * Only re-keys the map: updateNode(a, view with id b) moves a's cell to key b. Returns false if
   * oldId is unknown.
   */
  protected[this] def updateNode(oldId: NodeId, node: NodeViewT): Boolean =
    if (nodesByNames.isDefinedAt(oldId)) {
      val mxNode = nodesByNames(oldId)
      if (oldId != node.id) {
        nodesByNames -= oldId
        nodesByNames += node.id -> mxNode
      }
      true
    } else {
      System.err.println("Error: Could not find node with OldId")
      false
    }

  def getNodeView(nodeId: NodeId): NodeViewT = {
    // Relies on addNode storing the NodeViewT itself as the vertex value.
    nodesByNames(nodeId).getValue.asInstanceOf[NodeViewT]
  }

  def update(addNodes: List[NodeViewT], removeNodes: List[NodeId],
             renameOrUpdateNodes: Map[NodeId, NodeViewT],
             addEdges: List[EdgeViewT], removeEdges: List[EdgeViewT]) {
    // Batches all changes into one JGraphX update between beginUpdate and endUpdate.
    beginUpdate()
    /* The order is important here */
    removeEdges.foreach(removeEdge)
    removeNodes.foreach(removeNode)
    addNodes.foreach(addNode)
    // Renames run before addEdges so new edges can refer to renamed ids.
    renameOrUpdateNodes.foreach(nameNode => updateNode(nameNode._1, nameNode._2))
    addEdges.foreach(addEdge)
    endUpdate()
  }

  /** Clear the graph
   **/
  def clear() {
    beginUpdate()
    // Both maps are cleared only after the cells are removed, because their values are the cells
    // to remove.
    graph.removeCells(edgesByNames.values.toArray[Object])
    graph.removeCells(nodesByNames.values.toArray[Object])
    edgesByNames.clear()
    nodesByNames.clear()
    hiddenNodes.clear()
    endUpdate()
  }

}
