/*
 * Tests hiding nodes in a generic GraphView built on five nodes, with edges a to b, a to c, d to c
 * and b to e. It also checks saving the hidden set to a file and loading it into a fresh graph.
 */
package jkiv.graph

import java.awt.Color
import java.io.File
import scala.io.Source
import kiv.project.Unitname
import org.junit.Assert._
import org.junit.Test

case class DevNodeView(id: Unitname, override val isVisible: Boolean, override val isRootOfHidden: Boolean,
                       nodeStyle: NodeStyle, label: Label) extends NodeView[Unitname] {
  def node = ???
  def resizeToText = this
  def resetStyle = this
  /**
   * Builds a new view from exactly the given fields. resizeToText and resetStyle give back the
   * view unchanged.
   */
  def createCopy(newId: Unitname, newIsVisible: Boolean, newIsRootOfHidden: Boolean, newNodeStyle: NodeStyle, newLabel: Label) =
    DevNodeView(newId, newIsVisible, newIsRootOfHidden, newNodeStyle, newLabel)
}

case class DevEdgeView(sourceId: Unitname, targetId: Unitname) extends EdgeView[Unitname] {
  val isDashed = false
}

class NodeHidingTest {
  val names = List("a", "b", "c", "d", "e")
  def graph = {
    val g = new GraphView[Unitname, DevNodeView, DevEdgeView]
    g.update(names.map(n => DevNodeView(Unitname(n), true, false, NodeStyle(22, 50, Color.WHITE, "rectangle", Border()), Label(n))),
             Nil, Map(), List("ab", "ac", "dc", "be").map(e => DevEdgeView(Unitname(e.take(1)), Unitname(e.drop(1)))), Nil)
    g
  }
  def state(g: GraphView[Unitname, DevNodeView, DevEdgeView]) = names.map { n =>
    val v = g.getNodeView(Unitname(n))
    (v.label.text, v.isVisible && g.graph.getModel.isVisible(g.getNodes()(Unitname(n))), v.nodeStyle.border.strength)
  }
  def hide(g: GraphView[Unitname, DevNodeView, DevEdgeView], file: File, names: String*) =
    g.hideNodes(names.map(n => g.getNodeView(Unitname(n))).toSet, Some(file))

  /** a hidden: b and e, reachable only through a, vanish; c stays for d. The file keeps the set for the next graph. */
  @Test def hideToggleSaveLoad(): Unit = {
    val file = File.createTempFile("hidden", "")
    val plain = names.map(n => (n, true, 1))
    val hidden = List(("a \u2702", true, 2), ("b", false, 1), ("c", true, 1), ("d", true, 1), ("e", false, 1))
    val g = graph
    // Hiding nothing, with the file still empty, leaves every node plain.
    hide(g, file)
    assertEquals(plain, state(g))
    hide(g, file, "a")
    assertEquals(hidden, state(g))
    assertEquals("a", Source.fromFile(file).mkString)
    val g2 = graph
    // On a new graph, hiding nothing loads the set from the file and reproduces the earlier hidden
    // state.
    hide(g2, file)
    assertEquals(hidden, state(g2))
    hide(g2, file, "a")
    // Hiding a a second time toggles it back and leaves the file empty.
    assertEquals((plain, ""), (state(g2), Source.fromFile(file).mkString))
    file.delete
  }
}
