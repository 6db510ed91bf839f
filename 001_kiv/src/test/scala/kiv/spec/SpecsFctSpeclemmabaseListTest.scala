/*
 * Exercises the SpeclemmaBase list operations on two specs, list with one unnamed instance and nat
 * with instances a and b. It covers collecting lemmas by kind, lookups by spec, instance and name,
 * converting rule arguments, and selecting simp, forward and cut rules with hidden-rule lines and
 * feature configurations.
 */
package kiv.spec

import examples.CoreExample._
import kiv.expr.{Equiv, Expr, Op}
import kiv.lemmabase.SpeclemmabaseList.toSpeclemmabaseList
import kiv.lemmabase._
import kiv.mvmatch._
import kiv.proof.Seq
import kiv.prog.{Pdl, Proc, Procdecl}
import kiv.rule.{SeqSubstarg, Speclemmaarg, Vararg}
import kiv.signature.globalsig
import kiv.util.Failure
import org.junit.Assert._
import org.junit.Test

class SpecsFctSpeclemmabaseListTest {
  def seq(e: Expr) = Seq(Nil, List(e))
  val isnil = op("isnil", 0, List(list), globalsig.bool_type)
  /**
   * Sequent s4 appears twice, under "even" in nat a and under "decl" in nat b, and l1 appears in
   * both list and nat b; several assertions depend on this duplication.
   */
  val (s1, s2, s3, s4) = (seq(ap(isnil, nil)), seq(kiv.expr.Eq(ap(len, nil), zero)), seq(Equiv(ap(isnil, x), kiv.expr.Eq(x, nil))), seq(ap(even, zero)))
  val pdl = Pdl(List(Procdecl(Proc(Symbol("p")))))
  /**
   * Each lemma is set up to fall into a different collection: l1 is proved, l2 and l4 carry a
   * generator, l3 has the noeth feature and l5 carries a declaration.
   */
  val (l1, l2, l3) = (Lemmainfo("isnil", s1, List("simp"), provedp = true), Lemmainfo("len", s2, List("simp", "forward"), lemmagen = natspec.specgens.headOption),
    Lemmainfo("isnildef", s3, List("simp", "cut", "noeth")))
  val (l4, l5) = (Lemmainfo("even", s4, List("forward"), lemmagen = natspec.specgens.headOption), Lemmainfo("decl", s4, List("cut"), lemmadecl = Some(pdl)))
  val wf = op("<<", 9, List(nat, nat), globalsig.bool_type)
  val bases = List(
    Speclemmabase("list", List(Instlemmabase("", Lemmabase(List(l1, l2, l3), List(wf), List(len))))),
    Speclemmabase("nat", List(Instlemmabase("a", Lemmabase(List(l4), List(wf))), Instlemmabase("b", Lemmabase(List(l5, l1))))))

  @Test def collectorsOverAllInstanceBases(): Unit = {
    // The collection keeps duplicates, so l1 comes back twice, once for list and once for nat b.
    assertEquals(List(l1, l2, l3, l4, l5, l1), bases.get_all_lemmas_from_specbases)
    assertEquals(List(l1, l2, l3), toSpeclemmabaseList(bases).get_lemmas_from_specbases("list"))
    // Only unproved lemmas become goals, so both copies of l1 are skipped; each goal is paired
    // with its spec, instance and lemma name.
    assertEquals(List((Lemmagoal("len", s2), ("list", "", "len")), (Lemmagoal("isnildef", s3), ("list", "", "isnildef")),
      (Lemmagoal("even", s4), ("nat", "a", "even")), (Lemmagoal("decl", s4), ("nat", "b", "decl"))), bases.get_eps_lemmagoals_from_specbases)
    assertEquals(bases.get_eps_lemmagoals_from_specbases.map(_._1), bases.get_all_lemmagoals_from_specbases)
    // l5 is left out here because it carries a declaration, and it alone makes up the declaration
    // list below.
    assertEquals(List(l1, l2, l3, l4, l1), bases.get_all_seqlinfos_from_specbases)
    assertEquals(List(l5), bases.get_all_decllinfos_from_specbases)
    assertEquals(List(("decl", pdl, List("cut"))), bases.get_all_lemmadecls_from_specbases)
    assertEquals(List(l3), bases.get_all_noethlinfos_from_specbases)
    assertEquals(List(l2, l4), bases.get_all_genlinfos_from_specbases)
    assertEquals(natspec.specgens.take(1), bases.get_all_gens_from_specbases)
    // wf is declared by both list and nat a but appears once.
    assertEquals(List(wf), bases.lprds_of_specbases)
    assertEquals(List(isnil, even), bases.prds_of_specs)
    assertEquals(List(len), bases.sizefcts_of_specs)
  }

  @Test def lookupsBySpecInstanceAndName(): Unit = {
    assertEquals(bases(1).speclemmabasebases(1).instlbbase, bases.get_speclemmabase("nat", "b"))
    // The instance "any" does not exist, so the lookup falls back to list's unnamed instance and
    // returns "" as the instance; nat has no unnamed instance, so the same lookup there fails.
    assertEquals((bases(0).speclemmabasebases(0).instlbbase, ""), bases.get_speclemmabase_nullinstok("list", "any"))
    assertThrows(classOf[Failure], () => bases.get_speclemmabase_nullinstok("nat", "any"))
    assertThrows(classOf[Failure], () => bases.get_speclemmabase("set", ""))
    assertEquals(s4, bases.get_speclemma_plus("nat", "a", "even"))
    assertEquals((s1, ""), bases.get_speclemma_plus_nullinstok("list", "x", "isnil"))
    assertThrows(classOf[Failure], () => bases.get_speclemma_plus("nat", "a", "isnil"))
    assertEquals(List(s4, s1), bases.get_speclemmas("nat", "even") ++ bases.get_speclemmas("list", "isnil"))
    // The first match in base order wins: s4 resolves to nat a although nat b also holds it, and
    // s1 resolves to list rather than nat b.
    assertEquals(("nat", "a", "even"), bases.find_speclemma_plus(s4))
    assertEquals(("list", "", "isnil"), bases.find_speclemma_plus(s1))
    assertThrows(classOf[Failure], () => bases.find_speclemma_plus(seq(ap(isnil, x))))
  }

  @Test def ruleArgumentsAreCheckedAgainstTheLemmaBases(): Unit = {
    val arg = Speclemmaarg(s1, Nil, false, "list", "inst", "isnil")
    // The instance "inst" does not exist, so the checked conversion fails, while the modspec
    // conversion moves the argument to the unnamed instance.
    assertThrows(classOf[Failure], () => bases.convert_to_speclemmaarg(arg))
    assertEquals(arg.copy(speclemmaarginst = ""), bases.convert_to_speclemmaarg_modspec(arg))
    assertEquals(arg, bases.convert_to_speclemmaarg_nocheck(arg))
    // Under the name isnil the stored sequent is s1, so an argument carrying s2 is rejected.
    assertThrows(classOf[Failure], () => bases.convert_to_speclemmaarg_modspec(arg.copy(speclemmaargseq = s2)))
    assertEquals(Speclemmaarg(s4, Nil, false, "nat", "a", "even"), bases.convert_to_speclemmaarg(SeqSubstarg(s4, Nil)))
    assertThrows(classOf[Failure], () => bases.convert_to_speclemmaarg(Vararg(x)))
    // With currentp set the check passes even with a wrong sequent and a missing instance; with
    // currentp unset, a mismatching sequent fails.
    bases.check_sequent_exists_if_necessary(arg.copy(speclemmaargseq = s2, speclemmaargcurrentp = true))
    bases.check_sequent_exists_if_necessary(arg.copy(speclemmaarginst = ""))
    assertThrows(classOf[Failure], () => bases.check_sequent_exists_if_necessary(arg.copy(speclemmaargseq = s2, speclemmaarginst = "")))
  }

  @Test def patternArgumentsGetTheirSequentAndInstance(): Unit = {
    val found = PatSpeclemmaarg(s1, Nil, false, "list", "", "isnil")
    // The modspec conversion replaces the unknown instance i with "" when the lemma is found in
    // the unnamed instance.
    assertEquals(found, bases.convert_to_patspeclemmaarg_modspec(PatSpeclemmaarg(s1, Nil, false, "list", "i", "isnil")))
    assertEquals(found.copy(seq = s2), bases.convert_to_patspeclemmaarg_nocheck(found.copy(seq = s2)))
    assertEquals(PatSpeclemmaarg(s4, Nil, false, "nat", "a", "even"), bases.convert_to_patspeclemmaarg_nocheck(PatSeqSubstarg(s4, Nil)))
    // The name-based pattern forms take the sequent and the instance from the base, and the Ex
    // forms carry their boolean into boolarg.
    assertEquals(found, bases.convert_to_patspeclemmaarg_nocheck(PatNamessubstarg("list", "isnil", Nil)))
    assertEquals(found.copy(boolarg = true), bases.convert_to_patspeclemmaarg_modspec(PatExnamessubstarg("list", "isnil", true, Nil)))
    assertEquals(found, bases.convert_to_patspeclemmaarg_modspec(PatNames3substarg("list", "i", "isnil", Nil)))
    assertEquals(found.copy(boolarg = true), bases.convert_to_patspeclemmaarg_modspec(PatExnames3substarg("list", "i", "isnil", true, Nil)))
    assertThrows(classOf[Failure], () => bases.convert_to_patspeclemmaarg_nocheck(PatNames3substarg("nat", "c", "even", Nil)))
  }

  @Test def ruleSetsWithHiddenRulesAndConfigurations(): Unit = {
    // Each line reads spec, instance ("$" for the unnamed one), sign and lemma names.
    val hidden = List(List("list", "$", "+", "len"), List("nat", "b", "-", "isnil"))
    // The + line for list names len, so l2 drops out; nat b's - line names isnil, and l1 stays.
    assertEquals(List(l1, l3, l1), bases.get_all_simprules(hidden))
    assertEquals(List(l1, l2, l3, l1), bases.get_all_simprules(Nil))
    val config = List(("simp", List(List("simp", "add", "cut"), List("simp", "delete", "noeth"), List("forward", "delete", "simp"))))
    // Under this configuration l5 joins through its cut feature and l3 drops out through noeth.
    assertEquals(List(l1, l2, l5, l1), bases.get_all_simprules_config(config, hidden))
    assertEquals(List(l1, l3, l1), bases.get_all_simprules_config(Nil, hidden))
    // The forward delete simp entry removes l2, which is also a simp lemma, leaving l4.
    assertEquals(List(l4), bases.get_all_forwardrules_config(config))
    assertEquals(List(l2, l4), bases.get_all_forwardrules_config(Nil))
    assertEquals(List(l3, l5), bases.get_all_cutrules)
    // With true a lemma must carry every listed feature, and only l2 has both simp and forward.
    assertEquals(List(l2), bases.get_all_linfos_features(List("simp", "forward"), true))
    // Hiding isnil in nat b leaves nat without any simp rule (nat a only has the forward lemma
    // l4), so nat is dropped.
    assertEquals(List("list"), bases.remove_if_empty_simps(List(List("nat", "b", "+", "isnil"))).map(_.speclemmabasespec))
    assertEquals(List("list"), bases.remove_if_empty_simps_config(Nil, List(List("nat", "b", "+", "isnil"))).map(_.speclemmabasespec))
    assertEquals(List("list"), bases.remove_if_empty_rewrite_equiv_rules.map(_.speclemmabasespec))
    // No base defines recursive definitions, so every spec is removed.
    assertEquals(Nil, bases.remove_if_empty_recdefs)
    assertEquals(bases, bases.remove_if_empty_lemmas)
    assertEquals(bases, bases.remove_if_empty_cutrules)
  }
}
