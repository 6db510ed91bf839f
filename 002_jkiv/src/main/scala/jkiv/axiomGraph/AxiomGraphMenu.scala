/*
 * Draws the axiom graph and gives nodes that carry a lemma a right-click menu. The class takes
 * node and edge changes through GraphListener, wraps them as AxiomNodeView and AxiomEdgeView
 * objects, and passes them to graphView. A mouse click looks up the cell under the pointer and
 * opens the popup built by the companion object. Each menu entry turns the clicked node's id into
 * a Command and sends it with KIVSystem.sendKIV.
 */
package jkiv.axiomGraph

import jkiv.KIVSystem
import java.awt.event.ActionEvent
import java.awt.event.ActionListener
import java.awt.event.MouseEvent
import java.awt.event.MouseListener
import java.io.File

import javax.swing.JFrame
import javax.swing.JPopupMenu
import kiv.communication.AxiomGraphEdge
import kiv.communication.AxiomGraphNode
import kiv.communication.BeginProofCommand
import kiv.communication.Command
import kiv.communication.ContinueProofCommand
import kiv.communication.DeleteProofCommand
import kiv.communication.Edge
import kiv.communication.GraphListener
import kiv.communication.LoadProofCommand
import kiv.communication.Node
import kiv.communication.ReproveCommand
import kiv.communication.ViewProofCommand
import kiv.communication.ViewTheoremCommand
import jkiv.graph.GraphComponent
import jkiv.gui.util.JKivMenuItem

object AxiomGraphMenu extends Serializable {

  /**
   * Builds a new menu on each call, with one item for each entry of menuItems in list order; each
   * listener keeps its own node and frame.
   */
  def popupMenu(node : AxiomGraphNode, frame : JFrame): JPopupMenu = {
    val popupMenu = new JPopupMenu()
    
    for (item <- menuItems) {
      val menuItem = new JKivMenuItem(item.name)
      menuItem.addActionListener(new ActionListener() {
        override def actionPerformed(e : ActionEvent) {
          KIVSystem.sendKIV(item.command(node))
          // Begin, Continue, Load and Reprove have this flag set, so after sending the command
          // they hide and dispose the graph frame; Show, View and Delete leave it open.
          if (item.isClosingGraph){
            frame.setVisible(false)
            frame.dispose()    
          }   
        }
      })
      popupMenu.add(menuItem)
    }
    popupMenu
  }
  
  /**
   * command maps the clicked node to the Command to send, and isClosingGraph decides whether the
   * frame is closed afterwards.
   */
  private case class MenuItem(name : String, command : (AxiomGraphNode => Command), isClosingGraph : Boolean)
  
  private val menuItems = List[MenuItem]( MenuItem("Show", (node => new ViewTheoremCommand(node.id)), false),
      MenuItem("View proof", (node => new ViewProofCommand(node.id)), false),
      MenuItem("Begin proof", (node => new BeginProofCommand(node.id)), true),
      MenuItem("Continue proof", (node => new ContinueProofCommand(node.id)), true),
      MenuItem("Load proof", (node => new LoadProofCommand(node.id)), true),
      MenuItem("Reprove proof", (node => new ReproveCommand(node.id)), true),
      MenuItem("Delete proof", (node => new DeleteProofCommand(node.id)), false))
}

class AxiomGraphMenu(frame : JFrame) 
	extends GraphComponent[String, AxiomNodeView, AxiomEdgeView] 
	with GraphListener[String] with MouseListener {

	addMouseListener(this)

	override def update (addNodes : List[Node[String]], removeNodes : List[String],
                renameOrUpdateNodes : Map[String, Node[String]], 
		addEdges : List[Edge[String]], removeEdges : List[Edge[String]]) = {
	    // The casts throw ClassCastException if the listener is given a node or edge that is not
	    // an AxiomGraphNode or AxiomGraphEdge.
	    graphView.update(addNodes.map(_.asInstanceOf[AxiomGraphNode]).map(x => new AxiomNodeView(x)), removeNodes, 
		  renameOrUpdateNodes.map{case(k, v) => (k, new AxiomNodeView(v.asInstanceOf[AxiomGraphNode]))}, 
		  addEdges.map(_.asInstanceOf[AxiomGraphEdge]).map(x => new AxiomEdgeView(x)), removeEdges.map(_.asInstanceOf[AxiomGraphEdge]).map(x => new AxiomEdgeView(x)))
	    
	    // The no-argument update() is skipped only when the call removes something and adds or
	    // renames nothing; an entirely empty call still runs it.
	    if((removeNodes.isEmpty && removeEdges.isEmpty) ||
	       !addNodes.isEmpty || !renameOrUpdateNodes.isEmpty || !addEdges.isEmpty)
	      update()
	  }
	  
	/**
	 * Hiding is not supported here, so the call has no effect.
	 */
	override def hideNodes (nodesToHide : Set[Node[String]], hiddenNodeFile : Option[File]) = {
	  
	}
	
	override def mouseClicked(me : MouseEvent) {
	  val nodeViewOpt = getCellAt(me.getX, me.getY)
      // right mouse button on a node
      if(nodeViewOpt.isDefined && me.getButton == MouseEvent.BUTTON3) {
        val node = nodeViewOpt.get.node
        // Nodes without a lemma get no menu, but the click is still consumed below.
        if (node.lemma.isDefined){
          val clickPoint = correctCoordinates(me.getX, me.getY)
          AxiomGraphMenu.popupMenu (node, frame).show(this, clickPoint.x, clickPoint.y)	      
        }
      // Only a right click on a node is consumed; other clicks pass through.
      me.consume
      }
	}
	
	/**
	 * Left empty to satisfy MouseListener.
	 */
	override def mouseEntered(me : MouseEvent) {
	  
	}
	
	override def mouseExited(me : MouseEvent) {
	  
	}
	
	override def mousePressed(me : MouseEvent) {
	  
	}

	override def mouseReleased(me : MouseEvent) {
	  
	}
	
}
