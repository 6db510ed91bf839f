/*
 * Pattern forms of lemma rule arguments, each pairing its lemma reference with a list of variables
 * and their pattern expressions. They differ in how the lemma is named: by sequent, by
 * specification and name, or by specification, instance and name. The base answers
 * patexnames3substargp with false and fails on patboolarg. Only the kinds holding a boolarg
 * override patboolarg, and only PatExnames3substarg answers patexnames3substargp true.
 */
package kiv.mvmatch

import kiv.expr.{Expr, Xov}
import kiv.proof.Seq

/**
 * The pattern forms of the lemma arguments of rules, each with a substitution by patterns.
 */
abstract class PatRulearg {
  def patexnames3substargp: Boolean = false
  def patboolarg: Boolean = kiv.util.basicfuns.fail
}

abstract class PatCrewritearg extends PatRulearg

case class PatSpeclemmaarg(seq: Seq, patsubstlist: List[(Xov, Expr)], boolarg: Boolean,
                           spec: String, inst: String, name: String) extends PatRulearg {
  override def patboolarg: Boolean = boolarg
}
case class PatSeqSubstarg(seq: Seq, patsubstlist: List[(Xov, Expr)]) extends PatRulearg
case class PatNamessubstarg(spec: String, name: String, patsubstlist: List[(Xov, Expr)]) extends PatRulearg
case class PatExnamessubstarg(spec: String, name: String, boolarg: Boolean, patsubstlist: List[(Xov, Expr)]) extends PatRulearg {
  override def patboolarg: Boolean = boolarg
}
case class PatNames3substarg(spec: String, inst: String, name: String, patsubstlist: List[(Xov, Expr)]) extends PatRulearg
case class PatExnames3substarg(spec: String, inst: String, name: String, boolarg: Boolean,
                               patsubstlist: List[(Xov, Expr)]) extends PatRulearg {
  override def patexnames3substargp: Boolean = true
  override def patboolarg: Boolean = boolarg
}
