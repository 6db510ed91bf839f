/*
 * Tests recursion kinds and unfold definitions. join must act as a commutative lattice join with
 * Nonrec at the bottom, Rec at the top, and NonrecMixed as the join of NonrecAll and NonrecEx.
 * Right-hand sides report their kind from their formula and their recursive calls, and
 * UnfoldDef.theaxiom builds an implication from its conditions to the defining equation.
 */
package kiv.heuristic

import examples.CoreExample._
import kiv.expr._
import kiv.signature.globalsig
import kiv.spec.{DefEq, DefOp}
import org.junit.Assert._
import org.junit.Test

class PLUnfoldTest {
  val kinds = List(Nonrec, NonrecAll, NonrecEx, NonrecMixed, Rec)

  @Test def recursionKindsJoinAsALattice(): Unit = {
    for (r1 <- kinds; r2 <- kinds) assertEquals(r1 join r2, r2 join r1)
    assertEquals(NonrecMixed, NonrecAll join NonrecEx)
    // Nonrec is the identity of join.
    assertEquals(kinds, kinds.map(Nonrec join _))
    assertEquals(List(Rec), kinds.map(Rec join _).distinct)
    // NonrecMixed absorbs every kind except Rec.
    assertEquals(List(NonrecMixed, Rec), kinds.map(NonrecMixed join _).distinct)
  }

  @Test def rightSidesGiveTheirRecursionKind(): Unit = {
    val (all, ex) = (All(List(n), Eq(n, n)), Ex(List(n), Eq(n, n)))
    // A non-empty call list makes the side Rec, even though its formula is quantified.
    assertEquals(Rec, BasicRHS(all, Nil, List(ap(len, x))).recinfo)
    assertEquals(List(NonrecAll, NonrecEx, Nonrec), List(all, ex, zero).map(BasicRHS(_, Nil, Nil).recinfo))
    assertEquals(NonrecMixed, IteRHS(BasicRHS(zero, Nil, List(zero)), BasicRHS(all, Nil, Nil), BasicRHS(ex, Nil, Nil)).recinfo)
    assertEquals(Nonrec, UndefRHS.recinfo)
  }

  @Test def definitionsGiveTheirAxiom(): Unit = {
    val cond = ap(even, n)
    val rhs = IteRHS(BasicRHS(Eq(x, nil), Nil, Nil), BasicRHS(zero, Nil, Nil), UndefRHS)
    val lhs = ap(len, x)
    // The two conditions become a conjunction. The undefined else branch becomes the left side
    // itself, giving #(x) = Ite(x = nil, 0, #(x)).
    assertEquals(Imp(Con(cond, cond), Eq(lhs, Ite(Eq(x, nil), zero, lhs))),
      UnfoldDef(List(cond, cond), DefOp("#", len), List(List(x)), Rec, rhs).theaxiom)
    // With no conditions the premise is true, and the second argument list applies the equation x
    // = y to n.
    assertEquals(Imp(globalsig.bool_true(), Eq(Ap(Eq(x, y), List(n)), Eq(x, y))),
      UnfoldDef(Nil, DefEq("=", list), List(List(x, y), List(n)), Nonrec, BasicRHS(Eq(x, y), Nil, Nil)).theaxiom)
  }
}
