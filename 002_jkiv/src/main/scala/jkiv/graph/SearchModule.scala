package jkiv.graph

import java.awt.Color
import java.awt.event.{ActionEvent, ActionListener, KeyEvent, KeyListener}

import javax.swing.{JButton, JLabel, JPanel, JTextField}
import com.mxgraph.model.mxCell

import scala.collection.mutable

/**
  * Searching inside the graph.
  */
trait SearchModule [NodeId, NodeViewT <: NodeView[NodeId], EdgeViewT <: EdgeView[NodeId]] {
  this: GraphComponent[NodeId, NodeViewT, EdgeViewT] =>

  // UI for searching
  private val txtSearchBox = new JTextField(15)
  private val lblSearch = new JLabel("Search: ")
  private var actualSearchText: String = ""

  // Search results
  private var searchResults: List[NodeId] = List()
  private var searchResultsIterator: Iterator[NodeId] = Iterator.empty
  private var actualSearchResultNode: Option[NodeViewT] = None

  // Building UI elements
  protected val searchPanel: JPanel = createSearchPanel()

  private def createSearchPanel(): JPanel = {
    val searchPanel = new JPanel()

    txtSearchBox.addKeyListener(new KeyListener {
      override def keyTyped(e: KeyEvent): Unit = {

      }

      override def keyPressed(e: KeyEvent): Unit = {
        if (e.isControlDown && e.getKeyCode == KeyEvent.VK_F) {
          tabThroughSearchResults()
        }
      }

      override def keyReleased(e: KeyEvent): Unit = {
        searchBoxKeyReleasedEvent()
      }
    })
    val clearSearch = new JButton("x")
    clearSearch.addActionListener(new ActionListener {
      override def actionPerformed(e: ActionEvent): Unit = {
        txtSearchBox.setText("")
        // Setting the text does not fire a key event, so the handler is called directly.
        searchBoxKeyReleasedEvent()
      }
    })
    searchPanel.setLayout(new java.awt.FlowLayout())

    searchPanel.add(lblSearch)
    searchPanel.add(txtSearchBox)
    searchPanel.add(clearSearch)

    searchPanel
  }

  def logging(): Unit = {
    println(s"txtSearchBox: ${txtSearchBox.getText}")
    println(s"actualSearchText: $actualSearchText")
    println(s"searchResults:")
    println(s"--------------------------------------------------")
    searchResults.foreach(searchResult => {
      println(s"searchResult: $searchResult")
    })
    println(s"--------------------------------------------------")
    println(s"searchResultsIterator: $searchResultsIterator")
    println(s"actualSearchResultNode: ${if (actualSearchResultNode.isDefined) actualSearchResultNode.get.id else actualSearchResultNode}")
  }

  /** If the iterator is exhausted, the search traversal has to be started again, so after the last result
    * it will start again with the first result.
    * The `change` from the last result will be set back. After that, the `change` for the new result will be
    * constructed and applied.
    */
  private def tabThroughSearchResults(): Unit = {
    def resetIteratorIfNeeded(): Unit = {
      // Once the last result has been taken, tabbing starts again from the first one. With no
      // results the iterator stays empty and nothing is marked.
      if (searchResultsIterator.isEmpty && searchResults.nonEmpty
        || searchResultsIterator.nonEmpty && !searchResultsIterator.hasNext
      ) {
        searchResultsIterator = searchResults.iterator
      }
    }

    resetIteratorIfNeeded()
    // This map only holds entries for the old and the new current result.
    val change = mutable.Map[NodeId, NodeViewT]()

    // Get the next search result, if available
    val actualSearchResultCell = getActualSearchResult()

    // change old and new search result
    handleMarkingOfResult(actualSearchResultCell, change)

    // Set focus back to the search input field
    txtSearchBox.requestFocus()

    // Finally, apply change
    graphView.update(List.empty, List.empty, change.toMap, List.empty, List.empty)
    update()
  }

  /** Returns the old actual search result. */
  private def removeMarkingFromOldSearchResult(): Option[NodeViewT] = {
    actualSearchResultNode.filter(n => searchResults.contains(n.id))
  }

  /** Returns the desired cell from the Iterator. */
  private def getActualSearchResult(): Option[mxCell] = {
    // next() moves the tabbing position forward. The id must be present in getNodes, or the lookup
    // throws.
    if (searchResultsIterator.isEmpty) None else Some(graphView.getNodes()(searchResultsIterator.next()))
  }

  /** Returns the new actual search result, after the marking was set. */
  private def addMarkingToActualSearchResult(actualCell: mxCell): Option[NodeViewT] = {
    // Set the view to the next result
    graphComponent.scrollCellToVisible(actualCell, true)
    // The nodeView of the new result
    val nodeView = actualCell.getValue.asInstanceOf[NodeViewT]

    // Mark it as selected
    graphView.setSelection(List(nodeView))

    val style = nodeView.nodeStyle.copy(color = Color.MAGENTA)
    Some(nodeView.createCopy(newNodeStyle = style).asInstanceOf[NodeViewT])
  }

  /**
    * Typically, this method will be run after every keyboard press on the search box. It does a complete traversal
    * through the graph.
    */
  private def searchBoxKeyReleasedEvent(): Unit = {
    // Nothing to do, if the search text was not changed
    val searchText = txtSearchBox.getText
    // Releasing Ctrl+F or other keys that leave the text unchanged ends here, so the result list
    // and the tabbing position are not rebuilt after each step.
    if (searchText == actualSearchText) return
    actualSearchText = searchText
    var matchingFound: Boolean = false

    var firstMatch: Option[mxCell] = None

    // Clear the searchResults
    searchResults = List()
    searchResultsIterator = searchResults.iterator

    val change = graphView.getNodes
      .filter(_._2.isVertex)
      .map(node => {
        val cell = node._2
        val nodeView = cell.getValue.asInstanceOf[NodeViewT]
        val label = nodeView.label.text

        val isMatching = label.contains(searchText)
        // An empty search text is contained in every label, so without this check every node would
        // be marked.
        if (isMatching && !searchText.isEmpty) {
          matchingFound = true
          // If this node is the first visited matching node, it will be maybe needed for setting the view to this node
          if (!firstMatch.isDefined) {
            firstMatch = Some(cell)
          }
          // Prepending keeps the list in reverse visiting order, so tabbing starts with the last
          // visited match, not with firstMatch.
          searchResults = node._1 :: searchResults
          // The iterator is rebuilt after each prepend so that it covers the whole list.
          searchResultsIterator = searchResults.iterator
          node._1 -> nodeView.createCopy(newNodeStyle = nodeView.nodeStyle.copy(
            color = java.awt.Color.MAGENTA
          )).asInstanceOf[NodeViewT]
        }
        else {
          // Remove old marking
          node._1 -> nodeView.resetStyle.asInstanceOf[NodeViewT]
        }
      })

    // change old and new search result
    handleMarkingOfResult(firstMatch, change)

    // mark not matching search term in red
    if (matchingFound) {
      txtSearchBox.setForeground(Color.BLACK)
    }
    else {
      txtSearchBox.setForeground(Color.RED)

      // Remove old marking
      graphView.getNodes().map(n => {
        val nodeV = n._2.getValue.asInstanceOf[NodeViewT]
        change += (nodeV.id -> nodeV.resetStyle.asInstanceOf[NodeViewT])
      })
    }

    // Add marking, remove old marking, set selection
    graphView.update(List.empty, List.empty, change.toMap, List.empty, List.empty)

    update()
  }

  private def handleMarkingOfResult(optActualNode: Option[mxCell], change: mutable.Map[NodeId, NodeViewT]): Unit = {
    // ! First remove old marking, otherwise it will delete marking from the new search result
    val old = removeMarkingFromOldSearchResult()
    // The old result is put into the map before the new one, so if both have the same id, the new
    // entry replaces it.
    old.map(act => change += (act.id -> act))

    actualSearchResultNode = optActualNode.flatMap(addMarkingToActualSearchResult(_))
    actualSearchResultNode.map(act => change += (act.id -> act))
  }
}
