package kiv.lemmabase

import kiv.expr.{Expr, Op}
import kiv.kivstate.configfct
import kiv.spec.{AnyDefOp, Gen}
import kiv.util.basicfuns.orl
import kiv.util.primitive.{detintersection, find}

/**
 * The lemmas of an instance of a specification, with the predicates and size functions they declare.
 */
case class Lemmabase(thelemmas: List[Lemmainfo], lemmaprds: List[Op] = Nil, sizefcts: List[Op] = Nil) {
  def theseqlemmas: List[Lemmainfo] = thelemmas.filter(_.lemmadecl.isEmpty)
  def get_all_gens_from_base: List[Gen] = thelemmas.flatMap(_.lemmagen).distinct

  /** The lemmas with all features (sub_or_intp) or with some of them. */
  def get_features_lemmas(features: List[String], sub_or_intp: Boolean): List[Lemmainfo] =
    thelemmas.filter(l => if (sub_or_intp) features.forall(l.simpfeatures.contains) else detintersection(l.simpfeatures, features).nonEmpty)

  /**
   * The simp rules: with hide those not named in hidden, else only those named. An add line of the
   * simp configuration selects by features instead, and a delete line drops lemmas by features.
   */
  def get_simprules_base_config(configs: List[(String, List[List[String]])], hide: Boolean, hidden: List[String]): List[Lemmainfo] = {
    val lines = orl(configfct.get_config_simp(configs), List[List[String]]())
    def line(kind: String) = orl(find((c: List[String]) => c.length > 2 && c.head == "simp" && c(1) == kind, lines).drop(2), List[String]())
    val linfos = if (line("add").isEmpty) get_features_lemmas(List("simp"), true).filter(l => hidden.contains(l.lemmaname) != hide)
                 else get_features_lemmas("simp" :: line("add"), false)
    linfos.filter(l => detintersection(l.simpfeatures, line("delete")).isEmpty)
  }
}

/**
 * The lemma base of one instance of a specification, with the recursive definitions it holds:
 * the defined operation, its recursive position (from 1), its conditions and its body.
 */
case class Instlemmabase(instlbname: String, instlbbase: Lemmabase,
                         instlbrecdefs: List[(AnyDefOp, Option[Int], List[Expr], Option[Expr])] = Nil)

/**
 * The lemma bases of the instances of a specification.
 */
case class Speclemmabase(speclemmabasespec: String, speclemmabasebases: List[Instlemmabase])
