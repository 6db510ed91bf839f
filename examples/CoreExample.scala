/*
 * Builds small nat and list specifications with KIV's expression and spec constructors, for use
 * both as shared test fixtures and as a runnable demo. op, v, ap and ax shorten term building.
 * listspec nests natspec and elemspec, and spbases gives each spec a lemma base holding its
 * generated lemma. devinfo0 ties listspec, those bases and goal into the start state used by the
 * constructor cut tests and by main. main passes the result of init_h_constructor_cut on to
 * h_constructor_cut and mk_cut_rule, which take their goal info and heuristic info from it.
 */
package examples

import kiv.expr._
import kiv.heuristic.constructorcut
import kiv.kivstate.{Devinfo, Sysdatas, Systeminfo}
import kiv.lemmabase.{Instlemmabase, Lemmabase, Lemmainfo, Speclemmabase}
import kiv.proof.{Goalinfo, Maingoaltype, Seq, Treepath}
import kiv.rule.constructorcutfct
import kiv.signature.{Signature, globalsig}
import kiv.spec._

/**
 * The core library at work: the specifications of natural numbers and lists with their lemma base,
 * the axioms that generate_rulespec makes for rules of even, and the constructor cut's choice and
 * cases for the goal #(x ++ y) + n = n + (#(x) + #(y)).
 */
object CoreExample {
  val (nat, elem, list) = (globalsig.nat_type, Sort(Symbol("elem")), Sort(Symbol("list")))
  /**
   * A constant gets its plain result type instead of a Funtype with no arguments.
   */
  def op(name: String, prio: Int, args: List[Type], t: Type) = Op(Symbol(name), prio, if (args.isEmpty) t else Funtype(args, t))
  def v(name: String, t: Type) = Xov(Symbol(name), t, false)
  def ap(f: Expr, args: Expr*) = Ap(f, args.toList)
  def ax(fma: Expr) = Seq(Nil, List(fma))
  val (zero, succ, plus) = (Numint(0, nat), globalsig.nat_succ, globalsig.nat_add)
  val (nil, cons) = (op("nil", 0, Nil, list), op("cons", 0, List(elem, list), list))
  val (append, len, even) = (op("++", 9, List(list, list), list), op("#", 0, List(list), nat), op("even", 0, List(nat), globalsig.bool_type))
  val (x, y, n, m, a) = (v("x", list), v("y", list), v("n", nat), v("m", nat), v("a", elem))

  /**
   * zero is a numeral used as constructor, and the two axioms define plus by recursion on its
   * first argument.
   */
  val natspec = Dataspec(Nil, List(Datasortdef(nat, "natural numbers", List(Constructordef(zero, "zero", None),
    Constructordef(succ, "successor", None)))), true, Signature(List(nat), List(succ, plus), Nil, List(n, m), Nil),
    List(ax(Eq(ap(plus, zero, m), m)), ax(Eq(ap(plus, ap(succ, n), m), ap(succ, ap(plus, n, m))))))
  val elemspec = Dataspec(Nil, Nil, true, Signature(List(elem), Nil, Nil, List(a), Nil), Nil)
  /**
   * listspec repeats natspec's axioms and defines ++ and # by recursion on their first list, for
   * example #(cons(a, x)) = #(x) + 1.
   */
  val listspec = Dataspec(List(natspec, elemspec), List(Datasortdef(list, "lists", List(Constructordef(nil, "empty list", None),
    Constructordef(cons, "adds an element", None)))), true,
    Signature(List(nat, elem, list), List(succ, plus, nil, cons, append, len), Nil, List(n, m, a, x, y), Nil),
    natspec.specaxioms ++ List(ax(Eq(ap(append, nil, y), y)), ax(Eq(ap(append, ap(cons, a, x), y), ap(cons, a, ap(append, x, y)))),
      ax(Eq(ap(len, nil), zero)), ax(Eq(ap(len, ap(cons, a, x)), ap(plus, ap(len, x), Numint(1, nat))))))
  /**
   * The lemma has an empty sequent. It is named after the spec's last sort, and its lemmagen is
   * the last generator set, or None if the spec has none.
   */
  def genlemma(spec: Spec) = Lemmainfo(spec.specsorts.last + " generated", Seq(Nil, Nil), lemmagen = spec.specgens.lastOption)
  val spbases = List(Speclemmabase("nat", List(Instlemmabase("", Lemmabase(List(genlemma(natspec)))))),
    Speclemmabase("list", List(Instlemmabase("", Lemmabase(List(genlemma(listspec)))))))
  val evenrules = List(Theorem("even0", Seq(Nil, List(ap(even, zero))), Nil, ""),
    Theorem("even2", Seq(List(ap(even, n)), List(ap(even, ap(succ, ap(succ, n))))), Nil, ""))
  /**
   * The goal is #(x ++ y) + n = n + (#(x) + #(y)).
   */
  val goal = Seq(Nil, List(Eq(ap(plus, ap(len, ap(append, x, y)), n), ap(plus, n, ap(plus, ap(len, x), ap(len, y))))))
  val devinfo0 = Devinfo(Systeminfo(Sysdatas(listspec, spbases), false), Lemmabase(Nil), goal, Goalinfo(1, Maingoaltype, Treepath(Nil)), "lists")

  def main(args: Array[String]): Unit = {
    println("Rule spec axioms for even(0) and even(succ(succ(n))) if even(n):")
    generate_rulespec.mkrulespec(List(natspec), List((even, "even numbers")), List((n, "")), evenrules, "").axiomlist
      .foreach(t => println("  " + t.theoremname + ": " + t.theoremseq))

    val devinfo = constructorcut.init_h_constructor_cut(devinfo0)
    val chosen = constructorcut.h_constructor_cut(goal, devinfo.devinfogoalinfo, devinfo).devinfoheuchoices.head
    // The third component is the chosen variable; the tests expect Vararg(x).
    println("Constructor cut on " + goal + ": " + chosen._2 + " with " + chosen._3.get)
    // For x the cases are x = nil and x = cons(a, x0).
    val cases = constructorcutfct.mk_cut_rule(x, goal, devinfo.devinfogoalinfo,
      devinfo.devinfosysinfo.get_heuristic_info("constructor cut"), devinfo.devinfosysinfo, devinfo.devinfobase)._1
    cases.foreach(c => println("  case " + c._1))
  }
}
