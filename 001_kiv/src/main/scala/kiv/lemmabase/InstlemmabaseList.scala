package kiv.lemmabase

import kiv.expr.{Expr, Op}
import kiv.proof.Seq
import kiv.prog.Pdl
import kiv.rule.constructorcutfct
import kiv.spec.{AnyDefOp, Gen, specsfct}
import kiv.util.basicfuns.fail
import scala.language.implicitConversions

/**
 * Collectors over the instance bases of a specification, in instance order.
 */
class InstlemmabaseList(val Instlemmabaselist: List[Instlemmabase]) {
  private def linfos(p: Lemmainfo => Boolean): List[Lemmainfo] = lemmas_from_baselist.filter(p)
  private def featured(feature: String): List[Lemmainfo] = linfos(_.simpfeatures.contains(feature))

  def lemmas_from_baselist: List[Lemmainfo] = Instlemmabaselist.flatMap(_.instlbbase.thelemmas)
  def lemmagoals_from_baselist: List[Lemmagoal] =
    linfos(l => !l.provedp && !l.is_axiom).map(l => Lemmagoal(l.lemmaname, l.thelemma))
  /** Each lemma goal with its specification, instance and name. */
  def eps_lemmagoals_from_baselist(specname: String): List[(Lemmagoal, (String, String, String))] =
    Instlemmabaselist.flatMap(i => new InstlemmabaseList(List(i)).lemmagoals_from_baselist.map(g => (g, (specname, i.instlbname, g.lemmaname))))
  def seqlinfos_from_baselist: List[Lemmainfo] = Instlemmabaselist.flatMap(_.instlbbase.theseqlemmas)
  def decllinfos_from_baselist: List[Lemmainfo] = linfos(_.lemmadecl.isDefined)
  /** The lemmas that state well-founded orders. */
  def noethlinfos_from_baselist: List[Lemmainfo] = featured("noeth")
  def lprds_from_baselist: List[Op] = Instlemmabaselist.flatMap(_.instlbbase.lemmaprds)
  def genlinfos_from_baselist: List[Lemmainfo] = linfos(_.lemmagen.isDefined)
  def gens_from_baselist: List[Gen] = genlinfos_from_baselist.flatMap(_.lemmagen)
  def lemmadecls_from_baselist: List[(String, Pdl, List[String])] =
    decllinfos_from_baselist.map(l => (l.lemmaname, l.lemmadecl.get, l.simpfeatures))
  /** The instance and the name of the first lemma whose sequent is seq. */
  def find_speclemma_instance(seq: Seq): (String, String) =
    Instlemmabaselist.view.flatMap(i => i.instlbbase.thelemmas.find(_.thelemma == seq).map(l => (i.instlbname, l.lemmaname)))
      .headOption.getOrElse(fail)
  def recdefs_from_baselist: List[(AnyDefOp, Option[Int], List[Expr], Option[Expr])] = Instlemmabaselist.flatMap(_.instlbrecdefs)
  /** The simp rules that rewrite with an equivalence. */
  def rewrite_equiv_rules_from_baselist: List[Lemmainfo] =
    featured("simp").filter(l => l.thelemma.suc.length == 1 && l.thelemma.suc.head.equivp)
  /** The simp rules of each instance without those its line of hiddensimprules hides. */
  def simprules_from_baselist(specname: String, hiddensimprules: List[List[String]]): List[Lemmainfo] =
    Instlemmabaselist.flatMap(i => {
      val (hide, hidden) = specsfct.get_hiddens_for_specbase(specname, i.instlbname, hiddensimprules)
      i.instlbbase.get_simprules_base_config(Nil, hide, hidden)
    })
  def forwardrules_from_baselist: List[Lemmainfo] = featured("forward")
  def cutrules_from_baselist: List[Lemmainfo] = featured("cut")
  def featurelinfos_from_baselist(features: List[String], sub_or_intp: Boolean): List[Lemmainfo] =
    Instlemmabaselist.flatMap(_.instlbbase.get_features_lemmas(features, sub_or_intp))
  /** The predicates that the sequent lemmas are about. */
  def prds_from_baselist: List[Expr] =
    seqlinfos_from_baselist.flatMap(l => (l.thelemma.ant ++ l.thelemma.suc).flatMap(constructorcutfct.get_all_prds_from_fma)).distinct
  def sizefcts_from_baselist: List[Op] = Instlemmabaselist.flatMap(_.instlbbase.sizefcts)
}

object InstlemmabaseList {
  implicit def toInstlemmabaseList(l: List[Instlemmabase]): InstlemmabaseList = new InstlemmabaseList(l)
}
