/*
 * Records bindings of pattern metavariables to matched objects in an immutable list of PatMatch
 * entries, with one function per kind of metavariable. Each function looks up an existing entry of
 * its kind whose metavariable equals mv, then prepends a new entry, returns the list unchanged, or
 * calls fail.
 */
package kiv.mvmatch

import kiv.expr._
import kiv.prog.{Prog, Vdecl}
import kiv.util.basicfuns._

object mv {

  import kiv.simplifier.globalsimpopts._

  /**
   * A metavariable is bound at most once: a new binding is prepended, an equal rebinding returns
   * matcher unchanged, and a different one calls fail. The other add functions follow this rule.
   */
  def add_flmatch_to_patmatch(matcher: List[PatMatch], mv: Flmv, obj: List[Expr]): List[PatMatch] = {
    // The kind test comes first, so && reads the metavariable accessor only on entries of that
    // kind.
    val res = matcher.find(patmatch => patmatch.flmatchp && patmatch.flmatchmv.equals(mv))
    if (res.isEmpty) PatFlmatch(mv, obj) :: matcher
    else if (!res.get.flmatchfl.equals(obj)) fail
    else matcher
  }

  def add_vlmatch_to_patmatch(matcher: List[PatMatch], mv: Vlmv, obj: List[Xov]): List[PatMatch] = {
    val res = matcher.find(patmatch => patmatch.vlmatchp && patmatch.vlmatchmv.equals(mv))
    if (res.isEmpty) PatVlmatch(mv, obj) :: matcher
    else if (!res.get.vlmatchvl.equals(obj)) fail
    else matcher
  }

  def add_progmatch_to_patmatch(matcher: List[PatMatch], mv: PatProg, obj: Prog): List[PatMatch] = {
    val res = matcher.find(patmatch => patmatch.progmatchp && patmatch.progmatchmv.equals(mv))
    if (res.isEmpty) PatProgmatch(mv, obj) :: matcher
    else if (!res.get.progmatchprog.equals(obj)) fail
    else matcher
  }

  def add_vdlmatch_to_patmatch(matcher: List[PatMatch], mv: Vdlmv, obj: List[Vdecl]): List[PatMatch] = {
    val res = matcher.find(patmatch => patmatch.vdlmatchp && patmatch.vdlmatchmv.equals(mv))
    if (res.isEmpty) PatVdlmatch(mv, obj) :: matcher
    else if (!res.get.vdlmatchvdl.equals(obj)) fail
    else matcher
  }

  def add_exprmatch_to_patmatch(matcher: List[PatMatch], mv: PatExpr, obj: Expr): List[PatMatch] = {
    val res = matcher.find(patmatch => patmatch.exprmatchp && patmatch.exprmatchmv.equals(mv))
    // With no associative or commutative functions in the global options, plain equality decides;
    // otherwise an expression equal modulo AC is accepted, and the first binding is kept.
    if (res.isEmpty) PatExprmatch(mv, obj) :: matcher
    else if (if (globalassocfcts.isEmpty && globalcommfcts.isEmpty) !res.get.exprmatchexpr.equals(obj)
             else !(res.get.exprmatchexpr eql_mod_ac obj)) fail
    else matcher
  }
}
