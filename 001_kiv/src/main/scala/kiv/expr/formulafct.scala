package kiv.expr

import kiv.signature.globalsig

object formulafct {
  /** The conjunction of the formulas as they are; none gives true. */
  def mkrawconjunction(l: List[Expr]): Expr = if (l.isEmpty) globalsig.bool_true() else l.reduceRight(Con)
  def mkrawdisjunction(l: List[Expr]): Expr = if (l.isEmpty) globalsig.bool_false else l.reduceRight(Dis)
  /** Like mkrawconjunction, leaving out the conjuncts true. */
  def mk_conjunction(l: List[Expr]): Expr = mkrawconjunction(l.filterNot(_.truep))
}
