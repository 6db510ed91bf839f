package kiv.proof

import kiv.expr.{Expr, Op, Xov}
import kiv.signature.Signature

/**
 * A sequent: the conjunction of ant implies the disjunction of suc.
 */
case class Seq(ant: List[Expr], suc: List[Expr]) {
  def free: List[Xov] = (ant ++ suc).flatMap(_.free_occs).distinct
  def variables: List[Xov] = (ant ++ suc).flatMap(_.vars_expr).distinct
  /** The signature of the symbols that occur in the sequent, the logical constants left out. */
  def currentsig: Signature = {
    val exprs = (ant ++ suc).flatMap(_.subexprs)
    Signature(exprs.map(_.typ).flatMap(_.sorts_of_type).distinct,
      exprs.collect { case op: Op if !op.truep && !op.falsep => op }.distinct, Nil, variables, Nil)
  }
  override def toString: String = ant.mkString(", ") + " |- " + suc.mkString(", ")
}
