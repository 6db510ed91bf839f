package kiv.simplifier

import kiv.expr.Expr

/**
 * The simplifier's settings: the functions that are associative and those that are commutative.
 */
object globalsimpopts {
  var globalassocfcts: List[Expr] = Nil
  var globalcommfcts: List[Expr] = Nil
}
