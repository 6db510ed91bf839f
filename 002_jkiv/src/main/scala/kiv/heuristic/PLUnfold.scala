/*
 * Describes conditional unfolding rules for defined operations, records which kind of recursion
 * each rule has, and rebuilds each rule as an axiom. Recursion kinds combine through join.
 * UnfoldDef turns its parameters, conditions and right side into "conditions imply lhs = rhs".
 * UnfoldRHS trees of if-then-else, basic and undefined right sides supply that rhs and their own
 * recursion kind.
 */
package kiv.heuristic

import kiv.spec.{DefOp, DefEq, AnyDefOp}

import kiv.expr._
import kiv.expr.exprfuns._
import kiv.simplifier.simplifyaux._


/* Recinfo: Beschreibung der Rekursion:
 nonrec : nicht rekursiv
 (all(x) f(x) = ...)
 nonrec-ex: nicht rekursiv
 (exists(x) f(x) = ...)
 nonrec-mix: ex/all gemischt
 ((all(x) f1(x) = e1) und (exists(x) e2 = f2(x))
 rec:  rekursiv
 (Konjunktion aus nonrec/rec)*/

abstract class Recinfo {
  /**
   * Combines two recursion kinds. Rec absorbs every other kind. NonrecAll joined with NonrecEx
   * gives NonrecMixed. Nonrec leaves the other kind unchanged.
   */
  def join(that : Recinfo) : Recinfo }

case object Nonrec extends Recinfo {
  def join(that : Recinfo) : Recinfo = that match {
    case Nonrec => this
    case NonrecAll => NonrecAll
    case NonrecEx => NonrecEx
    case NonrecMixed => NonrecMixed
    case Rec => Rec
  }
}
case object NonrecAll extends Recinfo {
  def join(that : Recinfo) : Recinfo = that match {
    case Nonrec => this
    case NonrecAll => this
    case NonrecEx => NonrecMixed
    case NonrecMixed => NonrecMixed
    case Rec => Rec
  }

}
case object NonrecEx extends Recinfo {
  def join(that : Recinfo) : Recinfo =  that match {
    case Nonrec => this
    case NonrecAll => NonrecMixed
    case NonrecEx => this
    case NonrecMixed => NonrecMixed
    case Rec => Rec
  }

}
case object NonrecMixed extends Recinfo {
  def join(that : Recinfo) : Recinfo =  that match {
    case Rec => Rec
    case _ => this
  }

}
case object Rec extends Recinfo {
  def join(that : Recinfo) : Recinfo =  Rec

}


/* UnfoldDef: AGeleitet aus einer Rewrite* Regel */

/* UnfoldDef(conds,op,params,recinfo,rhs) -  bedingte Ersetzungsregel fuer op: L-> R mit
   L = op(params)
   R = RHS
   */

case class UnfoldDef(conds : List[Expr], op : AnyDefOp,
                     params : List[List[Expr]], recinfo : Recinfo, rhs : UnfoldRHS) {

  def theaxiom : Expr = {
    val lhs = op match{
      case DefOp(_,des) =>  mknap(des,params)
      case DefEq(_,_) => {
        // For DefEq, the first two elements of the first parameter list form the equation. For
        // example, params List(List(a,b),List(c)) gives (a = b) applied to (c).
        val equalitysign = mkeq(params(0)(0),params(0)(1))
        mknap(equalitysign,params.tail)
      }
      }
    mkimp(formulafct.mk_conjunction(conds),
      mkeq(lhs,rhs.extractrhs(lhs)))
  }

}


abstract class UnfoldRHS {
  def extractrhs(lhs : Expr) : Expr
  def recinfo : Recinfo
}

case class IteRHS (test : UnfoldRHS, thenc : UnfoldRHS, elsec : UnfoldRHS) extends UnfoldRHS {

  def extractrhs(lhs : Expr) = mkite(test.extractrhs(lhs),thenc.extractrhs(lhs),
    elsec.extractrhs(lhs))
  /**
   * Only the branches are joined and the test's kind is ignored, so a Rec then-branch with a
   * Nonrec else-branch gives Rec.
   */
  def recinfo = thenc.recinfo join elsec.recinfo
}

case class BasicRHS (rhs : Expr, calledops : List[AnyDefOp], reccalls : List[Expr]) extends
UnfoldRHS {
  def extractrhs(lhs : Expr) = rhs
  def recinfo : Recinfo = {
    // A recursive call yields Rec before any quantifier is checked.
    if(!reccalls.isEmpty) Rec
    else if(rhs.allp) NonrecAll
    else if(rhs.exp) NonrecEx
    else Nonrec
  }
}
case object UndefRHS extends UnfoldRHS {
  /**
   * Returning the lhs unchanged makes the axiom read lhs = lhs.
   */
  def extractrhs(lhs : Expr) = lhs
  def recinfo : Recinfo = Nonrec
}
