/*
 * Two names for building the same application node Ap(f, args).
 */
package kiv.expr

object exprconstrs {
  def mkap(f: Expr, args: List[Expr]): Expr = Ap(f, args)
  def mkfctterm(f: Expr, args: List[Expr]): Expr = Ap(f, args)
}
