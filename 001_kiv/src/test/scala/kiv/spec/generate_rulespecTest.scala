/*
 * Checks that mkrulespec turns rules about a predicate into a specification with one equivalence
 * axiom per pattern, adds false axioms for constructor cases no rule covers, and rejects rules
 * that are ill-typed or have more than one succedent formula.
 */
package kiv.spec

import examples.CoreExample._
import kiv.basic.Typeerror
import kiv.expr.{Equiv, Ex, Eq}
import kiv.proof.Seq
import kiv.signature.globalsig
import org.junit.Assert._
import org.junit.Test

class generate_rulespecTest {
  /**
   * A rule has the antecedent ant and a single succedent formula concl, no features and an empty
   * comment.
   */
  def rule(name: String, ant: List[kiv.expr.Expr], concl: kiv.expr.Expr) = Theorem(name, Seq(ant, List(concl)), Nil, "")
  def axioms(spec: Spec) = spec.axiomlist.map(t => (t.theoremname, t.theoremseq)).toMap

  @Test def natRulesGiveOneAxiomPerPattern(): Unit = {
    val spec = generate_rulespec.mkrulespec(List(natspec), List((even, "")), List((n, "")), evenrules, "even")
    val n0 = v("n0", nat)
    assertEquals(Map(
      "even0" -> Seq(Nil, List(Equiv(ap(even, zero), globalsig.bool_true()))),
      "even2" -> Seq(Nil, List(Equiv(ap(even, ap(plus, n0, kiv.expr.Numint(2, nat))), Ex(List(n), kiv.expr.Con(Eq(n0, n), ap(even, n)))))),
      "even3" -> Seq(Nil, List(Equiv(ap(even, kiv.expr.Numint(1, nat)), globalsig.bool_false)))), axioms(spec))
    // Every generated axiom gets the features simp and localsimp.
    assertTrue(spec.axiomlist.forall(_.theoremfeatures == List("simp", "localsimp")))
    // The declared variable n comes first, followed by the fresh n0 used in the patterns.
    assertEquals(List(n, n0), spec.specvars.take(2))
    assertEquals(spec.axiomlist.map(_.theoremseq), spec.specaxioms)
    assertEquals(kiv.signature.Csignature(List((even, "")), List((n, ""))), spec.csignature)
    assertEquals(spec.axiomlist, generate_rulespec.makerulespec(List(natspec), spec.csignature, evenrules, "").axiomlist)
    // Rules only for 0 and 2 leave the cases 1 and n0 + 3 uncovered, and each of these gets an
    // axiom equivalent to false, giving four axioms in all.
    val two = generate_rulespec.mkrulespec(List(natspec), List((even, "")), Nil, List(evenrules.head, rule("two", Nil, ap(even, kiv.expr.Numint(2, nat)))), "")
    def num(i: Int) = kiv.expr.Numint(i, nat)
    assertEquals(Set(Equiv(ap(even, zero), globalsig.bool_true()), Equiv(ap(even, num(2)), globalsig.bool_true()), Equiv(ap(even, num(1)), globalsig.bool_false),
      Equiv(ap(even, ap(plus, n0, num(3))), globalsig.bool_false)), axioms(two).values.map(_.suc.head).toSet)
  }

  @Test def listRulesCoverConstructorsWithoutRules(): Unit = {
    val isnil = op("isnil", 0, List(list), globalsig.bool_type)
    // cons has no rule for isnil, so the specification gains an axiom making isnil of any cons
    // term false.
    val spec = generate_rulespec.mkrulespec(List(listspec), List((isnil, "")), Nil, List(rule("isnilnil", Nil, ap(isnil, nil))), "")
    assertEquals(Set(Seq(Nil, List(Equiv(ap(isnil, nil), globalsig.bool_true()))),
      Seq(Nil, List(Equiv(ap(isnil, ap(cons, v("e", elem), v("l", list))), globalsig.bool_false)))), axioms(spec).values.toSet)
    val lenone = op("lenone", 0, List(list, nat), globalsig.bool_type)
    val spec2 = generate_rulespec.mkrulespec(List(listspec), List((lenone, "")), List((a, "")),
      List(rule("one", Nil, ap(lenone, ap(cons, a, nil), ap(succ, zero)))), "")
    // lenone has no rule for nil, so lenone(nil, n0) with the fresh n0 becomes false.
    assertTrue(axioms(spec2).values.toList.contains(Seq(Nil, List(Equiv(ap(lenone, nil, v("n0", nat)), globalsig.bool_false)))))
  }

  @Test def illFormedRulesAreRejected(): Unit = {
    val unknown = op("unknown", 0, Nil, nat)
    // The unknown operation in the antecedent produces the enrichment check's message for axiom e,
    // followed by "error in mkrulespec".
    val err = assertThrows(classOf[Typeerror], () =>
      generate_rulespec.mkrulespec(List(natspec), List((even, "")), Nil, List(rule("e", List(ap(even, unknown)), ap(even, zero))), ""))
    assertEquals(List("unknown operation unknown in axiom e", "error in mkrulespec"), err.msgs)
    // A rule with two succedent formulas fails with IllegalArgumentException.
    assertThrows(classOf[IllegalArgumentException], () =>
      generate_rulespec.mkrulespec(List(natspec), List((even, "")), Nil, List(Theorem("t", Seq(Nil, List(ap(even, zero), ap(even, n))), Nil, "")), ""))
  }
}
