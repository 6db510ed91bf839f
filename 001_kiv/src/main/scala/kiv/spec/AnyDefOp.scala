package kiv.spec

import kiv.expr.{Expr, Type}

/**
 * What a definition defines: an operation, or the equality of a type.
 */
sealed abstract class AnyDefOp
case class DefOp(defname: String, op: Expr) extends AnyDefOp
case class DefEq(defname: String, eqtype: Type) extends AnyDefOp
