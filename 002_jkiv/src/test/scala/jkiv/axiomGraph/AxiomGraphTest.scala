/*
 * Drives an axiom graph window end to end. It pushes eight nodes and three edges through the graph
 * listener, then checks each node's fill colour against its lemma state and that no two boxes
 * overlap. It opens the right-click popup and checks the command an item sends. Finally it removes
 * a node and an edge and checks that Begin proof leaves no window open.
 */
package jkiv.axiomGraph

import java.awt.event.MouseEvent
import javax.swing.MenuSelectionManager
import com.mxgraph.util.mxConstants.{STYLE_FILLCOLOR, STYLE_STROKECOLOR}
import jkiv.Gui._
import jkiv.KIVSystem
import jkiv.gui.util.JKivMenuItem
import kiv.communication.{AxiomGraphEdge, AxiomGraphNode, BeginProofCommand, ViewTheoremCommand}
import kiv.lemmabase.Lemmainfo
import kiv.proof.Seq
import org.junit.Assert._
import org.junit.Test

class AxiomGraphTest {
  val l = Lemmainfo("l", Seq(Nil, Nil))
  /**
   * Each entry pairs a node id and an optional lemma with the fill colour expected for it. The
   * copies of l change one or two flags, and the node with no lemma has its own grey.
   */
  val nodes = List("axiom" -> Some(l.copy(is_axiom = true)) -> "#EE82EE",
                   "weak" -> Some(l.copy(strongvalidp = false)) -> "#FFAFAF",
                   "invalid" -> Some(l.copy(strongvalidp = false, weakvalidp = false)) -> "#FF0000",
                   "siginvalid" -> Some(l.copy(is_axiom = false, is_siginvalid = true)) -> "#FFC800",
                   "proved" -> Some(l.copy(provedp = true)) -> "#00FF00",
                   "proof" -> Some(l.copy(proofexistsp = true)) -> "#91BCCA",
                   "open" -> Some(l) -> "#FFFFFF",
                   "none" -> None -> "#808080")

  @Test(timeout = 30000) def windowColoursPopupAndRemoval(): Unit = {
    start()
    val graph = KIVSystem.openAxiomGraph()
    graph.update(nodes.map { case ((id, lemma), _) => AxiomGraphNode(id, lemma) }, Nil, Map(),
                 List(AxiomGraphEdge("axiom", "proved"), AxiomGraphEdge("axiom", "open"), AxiomGraphEdge("proved", "open")), Nil)
    val menu = edt(showing[AxiomGraphMenu].head)
    val g = menu.graphView.graph
    def cell(id: String) = menu.graphView.getNodes()(id)
    for (((id, _), colour) <- nodes) {
      val style = edt(g.getCellStyle(cell(id)))
      assertEquals(id, colour, style.get(STYLE_FILLCOLOR))
      assertEquals("#000000", style.get(STYLE_STROKECOLOR))
    }
    val boxes = nodes.map(n => edt(g.getModel.getGeometry(cell(n._1._1)).getRectangle))
    // Comparing by reference means a box is never tested against itself.
    for (a <- boxes; b <- boxes if a ne b) assertFalse(a.intersects(b))

    def popup(id: String) = edt {
      val control = menu.graphComponent.getGraphControl
      val r = g.getCellBounds(cell(id)).getRectangle
      // A right-button click five pixels inside the node's bounds goes straight to the graph
      // control on the Swing thread. The popup's items are read back within the same call.
      control.dispatchEvent(new MouseEvent(control, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3))
      showing[JKivMenuItem].map(_.getText)
    }
    assertEquals(List("Show", "View proof", "Begin proof", "Continue proof", "Load proof", "Reprove proof", "Delete proof"), popup("proved"))
    edt { button("Show").doClick(); MenuSelectionManager.defaultManager.clearSelectedPath() }
    assertEquals(Some(ViewTheoremCommand("proved")), KIVSystem.nextCommand())
    // A node without a lemma yields no popup items.
    assertEquals(Nil, popup("none"))

    graph.update(Nil, List("weak"), Map(), Nil, List(AxiomGraphEdge("proved", "open")))
    assertEquals(None, menu.graphView.getNodes().get("weak"))
    // Of the three edges, only the removed one is gone.
    assertEquals(2, edt(g.getChildEdges(g.getDefaultParent).length))

    popup("open")
    edt(button("Begin proof").doClick())
    assertEquals(Some(BeginProofCommand("open")), KIVSystem.nextCommand())
    assertFalse(KIVSystem.windowOpen)
  }
}
