/*
 * Checks InstanceVisualization against one small Kodkod problem. solve fixes nil, a, cons, f, g
 * and the list sort exactly and leaves only append free, so SAT4J has to find append alone. The
 * first test passes the satisfiable solution to showInstance and reads back the pages it adds to
 * MainWindow.tabbedPane, comparing the graph model's nodes and edges and the mxGraph cells that
 * are drawn. The second test makes the problem unsatisfiable and expects only a printed message.
 * Both tests clear the tabbed pane first, because MainWindow is shared global state.
 */
package jkiv.visualization

import java.io.ByteArrayOutputStream

import com.mxgraph.model.mxCell
import kiv.expr.{Funtype, Op, Sort}
import kodkod.ast.{Formula, Relation, Variable}
import kodkod.engine.{Solution, Solver}
import kodkod.instance.{Bounds, Universe}
import kodkod.solvers.SAT4JRef
import org.junit.Assert._
import org.junit.Test

import scala.collection.JavaConverters._

class InstanceVisualizationTest {
  val (elem, list) = (Sort(Symbol("elem")), Sort(Symbol("list")))
  val nilOp = Op(Symbol("nil"), 0, list)
  val aOp = Op(Symbol("a"), 0, elem)
  val consOp = Op(Symbol("cons"), 0, Funtype(List(elem, list), list))
  val fOp = Op(Symbol("f"), 0, Funtype(List(list), list))
  val gOp = Op(Symbol("g"), 0, Funtype(List(list), list))
  val appendOp = Op(Symbol("append"), 0, Funtype(List(list, list), list))
  val (nil, a, cons) = (Relation.unary("nil"), Relation.unary("a"), Relation.ternary("cons"))
  val (f, g, append) = (Relation.binary("f"), Relation.binary("g"), Relation.ternary("append"))
  val lists = Relation.unary("list")
  /**
   * appendOp is the only entry in the operation map, so showInstance builds exactly one operation
   * page, for append; the last map holds the five ops whose relations solve bounds exactly.
   */
  val vis = new InstanceVisualization(Map(list -> lists), Map(appendOp -> append),
    Map(nilOp -> (nil, null), aOp -> (a, null), consOp -> (cons, cons), fOp -> (f, f), gOp -> (g, g)))

  /** nil = L0, a = E1, cons(E0, L0) = L1, f(L1) = L2, g(L2) = L1; append(nil, l) = l is solved for. */
  def solve(extra: Formula): Solution = {
    val u = new Universe("E0", "E1", "L0", "L1", "L2")
    val t = u.factory
    val b = new Bounds(u)
    b.boundExactly(nil, t.setOf("L0"))
    b.boundExactly(a, t.setOf("E1"))
    b.boundExactly(cons, t.setOf(t.tuple("E0", "L0", "L1")))
    b.boundExactly(f, t.setOf(t.tuple("L1", "L2")))
    b.boundExactly(g, t.setOf(t.tuple("L2", "L1")))
    val ls = t.setOf("L0", "L1", "L2")
    b.boundExactly(lists, ls)
    // The upper bound fixes append's first column to L0, which is nil's atom, so only tuples (L0,
    // l, r) can occur.
    b.bound(append, t.setOf("L0").product(ls).product(ls))
    val l = Variable.unary("l")
    val solver = new Solver
    solver.options.setSolver(SAT4JRef.INSTANCE)
    // Each join reads append(nil, l) as the set of r with (L0, l, r) in append, and eq demands
    // exactly {l}. Together with the bound, this leaves the single instance append = {(L0,L0,L0),
    // (L0,L1,L1), (L0,L2,L2)}.
    solver.solve(l.join(nil.join(append)).eq(l).forAll(l.oneOf(lists)).and(extra), b)
  }

  def graphOf(p: scala.swing.TabbedPane.Page) = p.content.peer.asInstanceOf[GraphView].model.graph

  @Test def showInstanceAddsConstructorAndOperationPages() {
    MainWindow.tabbedPane.pages.clear()
    val sol = solve(Formula.TRUE)
    assertEquals(Solution.Outcome.SATISFIABLE, sol.outcome)
    vis.showInstance(sol, List(appendOp))
    val pages = MainWindow.tabbedPane.pages
    assertEquals(List("Konstruktoren", "Operation: append"), pages.map(_.title).toList)
    val constr = graphOf(pages(0))
    // All five atoms become nodes, including E1, which occurs only in a.
    assertEquals(Set("E0", "E1", "L0", "L1", "L2"), constr.nodes)
    // The cons tuple (E0, L0, L1) is expected as an edge from L0 to L1 with the element in its
    // label; the unary f and g get empty parentheses.
    assertEquals(Set(("L0", "L1", "cons(E0)"), ("L1", "L2", "f()"), ("L2", "L1", "g()")), constr.edges)
    val op = graphOf(pages(1))
    // Each append tuple (L0, l, l) is expected as edges from both arguments to the result. (L0,
    // L1, L1) gives L0→L1 and L1→L1, and (L0, L0, L0) gives L0→L0, five distinct pairs in all.
    assertEquals(Set(("L0", "L0"), ("L0", "L1"), ("L1", "L1"), ("L0", "L2"), ("L2", "L2")),
      op.edges.map(e => (e._1, e._2)))
    assertEquals(Set("append"), op.edges.map(_._3))
    // the view draws one labelled edge cell per edge
    val mx = pages(0).content.peer.asInstanceOf[GraphView].getGraph
    val cells = mx.getChildCells(mx.getDefaultParent).map(_.asInstanceOf[mxCell])
    // The drawn edge cells must carry the same labels as the model's edges.
    assertEquals(constr.edges.map(_._3), cells.filter(_.isEdge).map(_.getValue).toSet)
    assertEquals(5, cells.count(_.isVertex))

    // leaves the constants out: E1 (only in a) goes, nil's atom stays as cons' argument
    val art = vis.createArtificialConstructorView(sol.instance.relationTuples.asScala.toMap).model.graph
    assertEquals(Set("E0", "L0", "L1", "L2"), art.nodes)
    assertEquals(constr.edges, art.edges)
  }

  @Test def unsatPrintsMessage() {
    MainWindow.tabbedPane.pages.clear()
    val out = new ByteArrayOutputStream
    // append.no contradicts the forall, which needs three append tuples, so the outcome is
    // unsatisfiable; Console.withOut captures what showInstance prints.
    Console.withOut(out) { vis.showInstance(solve(append.no), List(appendOp)) }
    assertEquals("Es wurde keine Instanz gefunden.", out.toString.trim)
    // No page may be added when no instance exists.
    assertTrue(MainWindow.tabbedPane.pages.isEmpty)
  }
}
