/*
 * Exercises the constructor cut heuristic on pairspec. It extends the list example with a set sort
 * marked not free (empty and ins, plus a swap lemma) and a pair sort with one constructor. init
 * puts that spec and its lemma bases into devinfo0 and runs init_h_constructor_cut. choice then
 * runs h_constructor_cut and takes the first heuristic choice, whose third component is the
 * variable to cut on. The tests check the heuristic info for CoreExample's goal, the case formulas
 * that mk_cut_rule builds for each kind of sort, and the Failure cases of the formula helpers.
 */
package kiv.heuristic

import examples.CoreExample._
import kiv.expr._
import kiv.kivstate.{Sysdatas, Systeminfo}
import kiv.lemmabase.{Instlemmabase, Lemmabase, Lemmainfo, Speclemmabase}
import kiv.proof.Seq
import kiv.rule.{Vararg, constructorcutfct}
import kiv.signature.{Signature, globalsig}
import kiv.spec.{Constructordef, Datasortdef, Dataspec}
import kiv.util.Failure
import org.junit.Assert._
import org.junit.Test

class constructorcutTest {
  val cc = "constructor cut"
  val (set, pair) = (Sort(Symbol("set")), Sort(Symbol("pair")))
  val (empty, ins, mkpair) = (op("empty", 0, Nil, set), op("ins", 0, List(set, elem), set), op("mkpair", 0, List(elem, elem), pair))
  val (s, p, b) = (v("s", set), v("p", pair), v("b", elem))
  /**
   * The third argument is false here, unlike the other specs, which marks set as not freely
   * generated.
   */
  val setspec = Dataspec(List(elemspec), List(Datasortdef(set, "", List(Constructordef(empty, "", None), Constructordef(ins, "", None)))),
    false, Signature(List(elem, set), List(empty, ins), Nil, List(a, b, s), Nil), Nil)
  val pairspec = Dataspec(List(listspec, setspec), List(Datasortdef(pair, "", List(Constructordef(mkpair, "", None)))), true,
    Signature(List(nat, elem, list, set, pair), listspec.specops ++ List(empty, ins, mkpair), Nil, List(n, m, a, b, x, y, s, p), Nil), Nil)
  /**
   * swap states that inserting a and b commutes. The test later expects (ins, ins) among the
   * ignored generator pairs.
   */
  val swap = Lemmainfo("swap", Seq(Nil, List(Eq(ap(ins, ap(ins, s, a), b), ap(ins, ap(ins, s, b), a)))))
  val bases = spbases ++ List(Speclemmabase("set", List(Instlemmabase("", Lemmabase(List(genlemma(setspec), swap))))),
    Speclemmabase("pair", List(Instlemmabase("", Lemmabase(List(genlemma(pairspec)))))))
  def init(goal: Seq) = constructorcut.init_h_constructor_cut(
    devinfo0.copy(devinfosysinfo = Systeminfo(Sysdatas(pairspec, bases), false), devinfoseq = goal))
  def choice(goal: Seq) = {
    val d = init(goal)
    constructorcut.h_constructor_cut(goal, d.devinfogoalinfo, d).devinfoheuchoices.head
  }

  @Test def constructorCutChoosesTheListVariableOfTheExample(): Unit = {
    val d = constructorcut.init_h_constructor_cut(devinfo0)
    assertEquals(Lcntexinfo(List((x, Nil), (y, Nil), (n, Nil))), d.devinfogoalinfo.get_goal_heuristic_info(cc))
    // Running init again on its own result, with the original system info, must give the same
    // devinfo.
    assertEquals(d, constructorcut.init_h_constructor_cut(d.copy(devinfosysinfo = devinfo0.devinfosysinfo)))
    assertEquals(Cntexheuinfo(List(List(append, len), List(plus), List(succ, nil, cons)), List(List(list), List(nat), List(elem)),
      List((plus, List(1)), (append, List(1)), (len, List(1))), List((nil, Nil), (succ, List(1)), (cons, List(2))),
      natspec.specgens ++ listspec.specgens.drop(1), Nil, Nil, goal, Nil), d.devinfosysinfo.get_heuristic_info(cc))
    // On the example goal the heuristic is expected to cut on x.
    assertEquals((cc, cc, Some(Vararg(x)), 1), constructorcut.h_constructor_cut(goal, d.devinfogoalinfo, d).devinfoheuchoices.head)
    assertEquals((1, 215), constructorcutfct.goal_value(goal, d.devinfogoalinfo, d.devinfosysinfo.get_heuristic_info(cc)))
  }

  @Test def casesForFreeAndNonFreeGeneratorsAndOneConstructorSorts(): Unit = {
    val goal = Seq(Nil, List(Eq(ap(len, x), n), Eq(s, s), Eq(p, p)))
    val d = init(goal)
    val info = d.devinfosysinfo.get_heuristic_info(cc)
    assertEquals(List((ins, ins)), info.ignoredgenoppairs)
    assertEquals(List(pair), info.oneconstructor_sorts)
    def cases(v: Xov) = constructorcutfct.mk_cut_rule(v, goal, d.devinfogoalinfo, info, d.devinfosysinfo, d.devinfobase)._1.map(_._1)
    // Free constructors give one equation per constructor, with a fresh variable named after the
    // cut variable, such as x0 or n0.
    assertEquals(List(Eq(x, nil), Eq(x, ap(cons, a, v("x0", list)))), cases(x))
    assertEquals(List(Eq(n, zero), Eq(n, ap(succ, v("n0", nat)))), cases(n))
    // For the set sort, the ins case adds s ≠ s0, and the simple rule must yield the same cases.
    assertEquals(List(Eq(s, empty), Con(Eq(s, ap(ins, v("s0", set), a)), Neg(Eq(s, v("s0", set))))), cases(s))
    assertEquals(constructorcutfct.mk_cut_rule_simple(s, goal, d.devinfogoalinfo, d.devinfosysinfo, d.devinfobase)._1.map(_._1), cases(s))
    // With the one-constructor variable p in the goal, p is chosen; without it the choice falls
    // back to x, although s is present.
    assertEquals(Some(Vararg(p)), choice(goal)._3)
    assertEquals(Some(Vararg(x)), choice(Seq(Nil, List(Eq(ap(len, x), n), Eq(s, s))))._3)
    // a's sort, elem, has no constructors, so building cases for it fails.
    assertThrows(classOf[Failure], () => cases(a))
  }

  @Test def formulaWalksFailOnUnknownKindsAndCycles(): Unit = {
    val q = v("q", globalsig.bool_type)
    val r = ap(op("r", 0, List(nat), globalsig.bool_type), n)
    // Conjunctions are flattened and negations stripped; an implication is rejected.
    assertEquals(List(Eq(x, y), r), constructorcutfct.fmas_of_fma(Con(Eq(x, y), Neg(r))))
    assertThrows(classOf[Failure], () => constructorcutfct.fmas_of_fma(Imp(Eq(x, y), q)))
    // A cyclic dependency between len and append makes the topological sort fail.
    assertThrows(classOf[Failure], () => constructorcutfct.topsort_specops(List((len, append), (append, len)), Nil))
    // The recursive argument position of even is 1 here.
    assertEquals(List(1), constructorcutfct.get_recursive_pos_of_pred(ap(even, ap(succ, ap(succ, n))), Dis(ap(even, n), Eq(n, zero))))
  }
}
