package kiv.expr

object exprfuns {
  def mkeq(a: Expr, b: Expr): Expr = Eq(a, b)
  def mkequiv(a: Expr, b: Expr): Expr = Equiv(a, b)
  def mkneg(a: Expr): Expr = Neg(a)
  def mkimp(a: Expr, b: Expr): Expr = Imp(a, b)
  def mkite(c: Expr, t: Expr, e: Expr): Expr = Ite(c, t, e)
  /** f applied to each parameter list in turn: f(l1)(l2)...; no lists give f. */
  def mknap(f: Expr, ll: List[List[Expr]]): Expr = ll.foldLeft(f)(Ap(_, _))
}
