/*
 * Defines metavariables and the bindings a pattern match yields. For each kind of binding,
 * PatMatch gives a test ending in p, false by default, and accessors that call fail by default.
 * Each case class overrides its own accessors with its constructor fields and sets its one test to
 * true. Callers should therefore check the test before reading the fields.
 */
package kiv.mvmatch

import kiv.expr.{Expr, Type, Xov}
import kiv.prog.{Prog, Vdecl}
import kiv.util.basicfuns.fail

/** Metavariables for formula lists, variable lists and variable declaration lists. */
case class Flmv(flmvsym: Symbol)
case class Vlmv(vlmvsym: Symbol)
case class Vdlmv(vdlmvsym: Symbol)

/** Patterns of expressions and of programs. */
abstract class PatExpr
/**
 * Unlike the list metavariables, an expression metavariable carries a Type along with its symbol.
 */
case class Exprmv(exprmvsym: Symbol, typ: Type) extends PatExpr
abstract class PatProg

/**
 * The binding of a metavariable to what it matched.
 */
abstract class PatMatch {
  def flmatchp: Boolean = false
  def flmatchmv: Flmv = fail
  def flmatchfl: List[Expr] = fail
  def vlmatchp: Boolean = false
  def vlmatchmv: Vlmv = fail
  def vlmatchvl: List[Xov] = fail
  def progmatchp: Boolean = false
  def progmatchmv: PatProg = fail
  def progmatchprog: Prog = fail
  def vdlmatchp: Boolean = false
  def vdlmatchmv: Vdlmv = fail
  def vdlmatchvdl: List[Vdecl] = fail
  def exprmatchp: Boolean = false
  def exprmatchmv: PatExpr = fail
  def exprmatchexpr: Expr = fail
}

/**
 * Example: PatFlmatch(mv, l).flmatchp is true and flmatchfl gives l, while its vlmatchvl still
 * calls fail.
 */
case class PatFlmatch(override val flmatchmv: Flmv, override val flmatchfl: List[Expr]) extends PatMatch {
  override def flmatchp = true
}
case class PatVlmatch(override val vlmatchmv: Vlmv, override val vlmatchvl: List[Xov]) extends PatMatch {
  override def vlmatchp = true
}
case class PatProgmatch(override val progmatchmv: PatProg, override val progmatchprog: Prog) extends PatMatch {
  override def progmatchp = true
}
case class PatVdlmatch(override val vdlmatchmv: Vdlmv, override val vdlmatchvdl: List[Vdecl]) extends PatMatch {
  override def vdlmatchp = true
}
case class PatExprmatch(override val exprmatchmv: PatExpr, override val exprmatchexpr: Expr) extends PatMatch {
  override def exprmatchp = true
}
