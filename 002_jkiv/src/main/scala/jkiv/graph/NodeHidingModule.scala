package jkiv.graph

import java.io.{IOException, PrintWriter, File}

import scala.collection.{mutable, Set}
import scala.io.Source

trait NodeHidingModule[NodeId, NodeViewT <: NodeView[NodeId], EdgeViewT <: EdgeView[NodeId]] {
  this: GraphView[NodeId, NodeViewT, EdgeViewT] =>

  //hidden nodes
  protected[this] lazy val hiddenNodes = mutable.Set[String]()

  //load hidden nodes from project directory
  protected[this] def loadHiddenNodesFromFile(hiddenNodesFile: Option[File]) {
    if(hiddenNodesFile.isDefined && hiddenNodesFile.get.exists()) {
      try {
        val source = Source.fromFile(hiddenNodesFile.get)
        val lines = source.getLines()
        lines.foreach(line => hiddenNodes += line)
        source.close()
      } catch {
        case ioe: IOException => System.err.println("IOException trying to load (existing) file 'devGraphHiddenNodes' in the project directory.")
          System.err.println("Proceeding with no hidden nodes in development graph.")
          // A failed read also drops entries that were already in memory, not just those from the
          // file.
          hiddenNodes.clear()
      }
    }
  }

  //save hidden nodes to project directory, overwrites existing files.
  protected[this] def saveHiddenNodesToFile(hiddenNodesFile: Option[File]) {
    if(hiddenNodesFile.isDefined) {
      val hidNodeFile = hiddenNodesFile.get
      try {
        printToFile(hidNodeFile) { p =>
          val nodeString = hiddenNodes.mkString("\n")
          printToFile(hidNodeFile) { p =>
            p.write("")
            p.append(s"$nodeString")
          }
        }

      } catch {
        case ioe: IOException => System.err.println("IOException trying to write file 'devGraphHiddenNodes' in the project directory.")
          System.err.println("Hidden nodes are not changed after a restart.")
      }
    }
  }

  protected[this] def printToFile(f: File)(op: PrintWriter => Unit) {
    val p = new PrintWriter(f)
    try { op(p) } finally { p.flush; p.close }
  }

  def hideNodes(nodes: Set[NodeViewT], hiddenNodesFile: Option[File]) {

    // Merges the file into the in-memory set without clearing it first, so selections from earlier
    // calls are kept. A missing file leaves the set unchanged.
    loadHiddenNodesFromFile(hiddenNodesFile)

    //get names
    val nodeIds: Set[String] = nodes.map(x => nodeIdToUnitname(x.id).name)

    //toggle to add/remove to hidden nodes
    val nodesToUnhide = hiddenNodes.intersect(nodeIds)
    // Toggle semantics: with hidden {A, B} and selected {B, C}, B is unhidden and C is hidden,
    // leaving {A, C}.
    val nodesToHide = nodeIds.diff(nodesToUnhide)
    hiddenNodes --= nodesToUnhide
    hiddenNodes ++= nodesToHide

    //save file
    saveHiddenNodesToFile(hiddenNodesFile)

    //unhide previously hidden nodes
    val allNodes = nodesByNames.keys.map{ x: NodeId => nodeIdToUnitname(x).name }
    // Every node is reset first, so roots that were just toggled off lose their marker before
    // hideNodes() reapplies the current set.
    unhideNodes(allNodes.toSet)
    //hide now hidden nodes
    hideNodes()
  }

  protected[this] def unhideNodes(nodesToUnhide: Set[String]) = {
    //unhide this node
    nodesToUnhide.foreach{
      node =>
        //this should always be the case
        if(stringToOptionOfNodeId(node).isDefined) {
          removeHiddenRoot(getNodeView(stringToOptionOfNodeId(node).get))
        }
    }
  }

  //hide nodes in `hiddenNodes` and those that can be derived from them
  protected[this] def hideNodes(): Unit = {
    //handle root of hidden
    hiddenNodes.map{
      node =>
        if(stringToOptionOfNodeId(node).isDefined) {
          // Skipping nodes already marked as roots keeps the scissor suffix from being appended
          // twice.
          if (!nodeIdToNodeView(stringToOptionOfNodeId(node).get).isRootOfHidden) {
            val nodeView: NodeViewT = getNodeView(stringToOptionOfNodeId(node).get)
            setAsHiddenRoot(nodeView)
          }
        }
    }

    //compute nodes to hide / delete (all that can be calculated from hidden nodes)
    val nodesToRemove = calculateNodesToRemove()

    nodesToRemove.map{
      //TODO make less ugly hack - delete/undelete somehow
      //hacky approach to hiding -- ideally we would like to store a previous version of the node and reload that
      node =>
        // Hiding means replacing the node with an invisible copy. The original view is not kept.
        val newNode = node.createCopy(newIsVisible = false)
        updateNode(node.id, newNode.asInstanceOf[NodeViewT])
    }
  }

  protected[this] def setAsHiddenRoot(nodeView: NodeViewT) {
    val label = Label(nodeView.label.text + " " + ScissorSymbol)
    val border = new Border(width = 2)
    val style = nodeView.nodeStyle.copy(border = border)
    val newNode = nodeView.createCopy(newIsVisible = true, newIsRootOfHidden = true, newNodeStyle = style, newLabel = label).resizeToText
    updateNode(nodeView.id, newNode.asInstanceOf[NodeViewT])
  }

  protected[this] def removeHiddenRoot(nodeView: NodeViewT) {
    // Strips the suffix added by setAsHiddenRoot. Nodes without it keep their text, since this is
    // applied to every node.
    val label = Label(nodeView.label.text.replace(" " + ScissorSymbol, ""))
    val border = new Border()
    val style = nodeView.nodeStyle.copy(border = border)
    val newNode = nodeView.createCopy(newIsVisible = true, newIsRootOfHidden = false, newNodeStyle = style, newLabel = label).resizeToText
    updateNode(nodeView.id, newNode.asInstanceOf[NodeViewT])
  }

  /**
   * Grows the hidden set from the roots. A downward neighbour joins only when every one of its
   * upward neighbours is already in the set, and then its own children are queued. The roots
   * themselves are filtered out of the result because they stay visible with the root marker.
   */
  protected[this] def calculateNodesToRemove(): Set[NodeViewT] = {
    //hidden nodes
    val hiddenNodesAsNodes: Set[NodeViewT] = hiddenNodes.map(h => findNodeId(h)).flatten.map(h => getNodeView(h))
    val hiddenAndInvisible = mutable.ListBuffer(hiddenNodesAsNodes).flatten

    //hide all nodes that are only reachable by hidden nodes
    val todos = new mutable.ListBuffer[NodeViewT]()

    hiddenAndInvisible.foreach{
      hidNod =>
        //add all (downward) neighbours of hidden nodes to todos
        val downwardNeighbours = hidNod.downwards
        todos ++= downwardNeighbours
    }

    def recTodo(tds: Seq[NodeViewT]): Seq[NodeViewT] = {
      //this reads quite nicely in Scala but could be quite slow
      if (tds.isEmpty) Nil else {
        recTodo(
          {
            val head = tds.head

            val newTodos = mutable.ListBuffer(tds.tail).flatten
            val upperNodes = head.upwards
            //if all upper Nodes are hidden
            val allUpperNodesAreHidden: Boolean = upperNodes.forall(u => hiddenAndInvisible.contains(u))
            if (allUpperNodesAreHidden) {
              // A node can be queued more than once, so this buffer may hold duplicates; the final
              // toSet removes them.
              hiddenAndInvisible += head
              newTodos ++= head.downwards
            }
            newTodos
          }
        )
      }
    }

    recTodo(todos)

    //set of nodes that should be invisible (same type as hiddenNodesAsNodes)
    hiddenAndInvisible.toSet.filterNot(hiddenNodesAsNodes.contains(_))
  }

  protected[this] def canBeHidden(nodeView: NodeViewT, hiddenRootNode: Option[NodeViewT] = None): Boolean = {
    //TODO: cycles not considered
    val allDirectUpperNodes = findIncomingEdges(nodeView).map(e => findNodeAtSource(e))
    val filteredDirectUpperNodes =
    //don't consider parent (if it exists) for cycle detection
      if(hiddenRootNode.isDefined)
        // The root is excluded only at this level. The recursive calls pass no root.
        allDirectUpperNodes.filterNot(_ == hiddenRootNode.get)
      else allDirectUpperNodes
    //if no more parents: can be hidden
    if(filteredDirectUpperNodes.isEmpty) true
    else {
      //all parents are either hidden or can be hidden
      val predicateAllParentsAreHidden: Iterable[Boolean] = filteredDirectUpperNodes.map {
        upperNode =>
          upperNode.isRootOfHidden || !upperNode.isVisible || canBeHidden(upperNode)
      }
      predicateAllParentsAreHidden.forall(_ == true)
    }
  }
}
