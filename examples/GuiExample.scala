package examples

import java.io.File
import jkiv.{GlobalProperties, KIVSystem}
import kiv.communication.{AxiomGraphEdge, AxiomGraphNode}
import kiv.kivstate.startkiv
import kiv.lemmabase.Lemmainfo
import kiv.editorlauncher.EditorLauncher
import jkiv.visualization.InstanceVisualization
import kiv.expr.{Funtype, Op, Sort}
import kodkod.ast.{Expression, Formula, Relation, Variable}
import kodkod.engine.Solver
import kodkod.instance.{Bounds, Universe}
import kodkod.solvers.SAT4JRef

object GuiExample {
  def main(args: Array[String]): Unit = args(0) match {
    case "editor" => editor(args.tail)
    case "instance" => instance(args.tail)
    case "input" => input(args.tail)
    case "axiomgraph" => axiomgraph(args.tail)
  }

  /** Starts the GUI side, has the prover side ask, then serves the GUI's commands until its windows are closed. */
  private def prover(ask: => Unit): Unit = {
    GlobalProperties.initStatic(false, false)
    new Thread(new KIVSystem(Thread.currentThread)).start()
    ask
    startkiv.startdcosi()
    System.exit(0)
  }

  /** args: the kind (Input, InputOpt, Buttonlist, Optbutlist or Choicelist), the label and the choices. */
  private def input(args: Array[String]) = prover {
    val kind = args(0)
    KIVSystem.openInput(args(1), args.drop(2).toList, kind == "Choicelist", kind.startsWith("Input"),
                        kind.contains("Opt"), kind, null)
  }

  /**
   * args: lemmas NAME[:STATUS], STATUS one of axiom, weak, invalid, siginvalid, proved, proof, open (the
   * default) or none (no lemma), and edges FROM->TO.
   */
  private def axiomgraph(args: Array[String]) = prover {
    val (edges, nodes) = args.toList.partition(_.contains("->"))
    KIVSystem.openAxiomGraph().update(
      nodes.map(_.split(":") match { case Array(name, status) => AxiomGraphNode(name, lemma(name, status))
                                     case Array(name) => AxiomGraphNode(name, lemma(name, "open")) }),
      Nil, Map(), edges.map(_.split("->") match { case Array(from, to) => AxiomGraphEdge(from, to) }), Nil)
  }

  private def lemma(name: String, status: String): Option[Lemmainfo] = {
    val l = Lemmainfo(name, kiv.proof.Seq(Nil, Nil))
    status match {
      case "none" => None
      case "axiom" => Some(l.copy(is_axiom = true))
      case "weak" => Some(l.copy(strongvalidp = false))
      case "invalid" => Some(l.copy(strongvalidp = false, weakvalidp = false))
      case "siginvalid" => Some(l.copy(is_siginvalid = true))
      case "proved" => Some(l.copy(provedp = true))
      case "proof" => Some(l.copy(proofexistsp = true))
      case "open" => Some(l)
    }
  }

  /** args: a file and a theorem name; the editor gets the file, the theorem in it, and the file as devgraph path. */
  private def editor(args: Array[String]): Unit = {
    val file = new File(args(0)).getAbsolutePath
    EditorLauncher.openEditor(file)
    EditorLauncher.openTheorem(file, args(1))
    EditorLauncher.updateDevgraph(file)
  }

  /**
   * Listen über Elementen (nil, cons) mit append, mit args(0) Elementen und Listen: sucht mit
   * Kodkod (SAT4J) eine Instanz, in der append zweier nichtleerer Listen definiert ist, und zeigt
   * sie im Instanzfenster an.
   */
  private def instance(args: Array[String]): Unit = {
    val n = args(0).toInt
    val (elem, list) = (Sort(Symbol("elem")), Sort(Symbol("list")))
    val nilOp = Op(Symbol("nil"), 0, list)
    val consOp = Op(Symbol("cons"), 0, Funtype(List(elem, list), list))
    val appendOp = Op(Symbol("append"), 0, Funtype(List(list, list), list))
    val (elems, lists) = (Relation.unary("elem"), Relation.unary("list"))
    val (nil, cons, append) = (Relation.unary("nil"), Relation.ternary("cons"), Relation.ternary("append"))

    val (e, l, l2, r) = (Variable.unary("e"), Variable.unary("l"), Variable.unary("l2"), Variable.unary("r"))
    def ap(f: Relation, x: Expression, y: Expression) = y.join(x.join(f))
    val succ = elems.join(cons)
    val nonNil = lists.difference(nil)
    val formula = Formula.and(
      nil.one, cons.join(nil).no, lists.in(nil.union(lists.join(succ))),
      ap(cons, e, l).lone.forAll(e.oneOf(elems).and(l.oneOf(lists))),
      cons.join(r).lone.forAll(r.oneOf(lists)),
      succ.closure.intersection(Expression.IDEN).no,
      ap(append, l, l2).lone.forAll(l.oneOf(lists).and(l2.oneOf(lists))),
      ap(append, nil, l).eq(l).forAll(l.oneOf(lists)),
      r.eq(ap(cons, e, l)).implies(ap(append, r, l2).eq(ap(cons, e, ap(append, l, l2))))
        .forAll(e.oneOf(elems).and(l.oneOf(lists)).and(r.oneOf(lists)).and(l2.oneOf(lists))),
      ap(append, l, l2).some.`forSome`(l.oneOf(nonNil).and(l2.oneOf(nonNil))))

    val es = (0 until n).map("E" + _)
    val ls = (0 until n).map("L" + _)
    val f = new Universe((es ++ ls): _*).factory
    val bounds = new Bounds(f.universe)
    bounds.boundExactly(elems, f.setOf(es: _*))
    bounds.boundExactly(lists, f.setOf(ls: _*))
    bounds.bound(nil, f.setOf(ls: _*))
    bounds.bound(cons, f.setOf(es: _*).product(f.setOf(ls: _*)).product(f.setOf(ls: _*)))
    bounds.bound(append, f.setOf(ls: _*).product(f.setOf(ls: _*)).product(f.setOf(ls: _*)))

    val solver = new Solver
    solver.options.setSolver(SAT4JRef.INSTANCE)
    val sol = solver.solve(formula, bounds)
    new InstanceVisualization(Map(elem -> elems, list -> lists), Map(appendOp -> append),
      Map(nilOp -> (nil, null), consOp -> (cons, cons))).showInstance(sol, List(appendOp))
  }
}
