package kiv.heuristic

import kiv.expr.{Expr, Sort, Type, Xov}
import kiv.proof.Seq
import kiv.spec.Gen
import kiv.util.basicfuns.fail

/**
 * What a heuristic keeps for the whole proof; each kind answers its own parts.
 */
abstract class Heuinfo {
  def specopshierarchy: List[List[Expr]] = fail
  def sortshierarchy: List[List[Sort]] = fail
  def recursiv_positions: List[(Expr, List[Int])] = fail
  def free_gens: List[Gen] = fail
  def notfree_gens: List[(Gen, Expr)] = fail
  def oneconstructor_sorts: List[Type] = fail
  def ignoredgenoppairs: List[(Expr, Expr)] = fail
}

/**
 * The constructor cut's information: operation and sort orderings (highest first), the cut positions
 * of the recursively defined and of the other operations, the generators, the sorts with one
 * constructor, the goal it was made for and the generator pairs that are not to be cut.
 */
case class Cntexheuinfo(override val specopshierarchy: List[List[Expr]], override val sortshierarchy: List[List[Sort]],
                        override val recursiv_positions: List[(Expr, List[Int])], other_positions: List[(Expr, List[Int])],
                        override val free_gens: List[Gen], override val notfree_gens: List[(Gen, Expr)],
                        override val oneconstructor_sorts: List[Type], initseq: Seq,
                        override val ignoredgenoppairs: List[(Expr, Expr)]) extends Heuinfo

/**
 * What a heuristic keeps for one goal.
 */
abstract class Lheuinfo {
  def cutvarlist: List[(Xov, List[Expr])] = fail
}

/** The variables cut on the goal's path, each with the terms it was cut into. */
case class Lcntexinfo(override val cutvarlist: List[(Xov, List[Expr])]) extends Lheuinfo

/** The rewrite heuristic's information for a goal: the rules applied and those left. */
class Lrewriteinfo(val applied: List[Any], val left: List[Any]) extends Lheuinfo
