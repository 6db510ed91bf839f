package kiv.rule

import kiv.expr.{Expr, Xov}
import kiv.proof.Seq
import kiv.util.basicfuns.fail

/**
 * The argument of a rule. Only lemma arguments answer the lemma accessors.
 */
abstract class Rulearg {
  def setSpeclemmaarginst(inst: String): Rulearg = fail
  def xlemmaargcurrentp: Boolean = fail
  def xlemmaargseq: Seq = fail
  def xlemmaargspec: String = fail
  def xlemmaarginst: String = fail
  def xlemmaargname: String = fail
}

/** A rewrite rule argument that is not a lemma. */
abstract class Crewritearg extends Rulearg

/**
 * A lemma with its substitution, whether it is of the current specification, and its specification,
 * instance and name.
 */
case class Speclemmaarg(speclemmaargseq: Seq, speclemmaargsubst: List[(Xov, Expr)], speclemmaargcurrentp: Boolean,
                        speclemmaargspec: String, speclemmaarginst: String, speclemmaargname: String) extends Rulearg {
  override def setSpeclemmaarginst(inst: String): Rulearg = copy(speclemmaarginst = inst)
  override def xlemmaargcurrentp: Boolean = speclemmaargcurrentp
  override def xlemmaargseq: Seq = speclemmaargseq
  override def xlemmaargspec: String = speclemmaargspec
  override def xlemmaarginst: String = speclemmaarginst
  override def xlemmaargname: String = speclemmaargname
}

/** A sequent with a substitution, whose lemma is still to be found. */
case class SeqSubstarg(seq: Seq, substlist: List[(Xov, Expr)]) extends Rulearg
