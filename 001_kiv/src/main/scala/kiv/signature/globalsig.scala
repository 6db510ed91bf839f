package kiv.signature

import kiv.expr.{Expr, Funtype, Op, Sort}

object globalsig {
  val bool_type = Sort(Symbol("bool"))
  def bool_true(): Expr = Op(Symbol("true"), 0, bool_type)
  def bool_false: Expr = Op(Symbol("false"), 0, bool_type)

  /** The natural numbers; nat_type is the one instance that nat terms carry. */
  val nat_type = Sort(Symbol("nat"))
  val nat_succ = Op(Symbol("succ"), 0, Funtype(List(nat_type), nat_type))
  val nat_add = Op(Symbol("+"), 9, Funtype(List(nat_type, nat_type), nat_type))

  /** Set by the prover when a specification is loaded. */
  var currentsig = Currentsig(Signature(Nil, Nil, Nil, Nil, Nil))
  def readcurrentsig: Currentsig = currentsig
}
