/*
 * Terms and formulas as trees in which each case class overrides only its own kind predicates and
 * accessors; any other accessor fails. Generic traversals such as subexprs, free and replace rest
 * on two methods that each kind supplies. parts gives the direct subexpressions, and rebuild makes
 * a node of the same kind from such a list, in the same order. Binders override free_occs and
 * replace to leave their bound variables alone, and AC normalisation reads the mutable lists in
 * globalsimpopts.
 */
package kiv.expr

import kiv.prog.Prog
import kiv.signature.globalsig.bool_type
import kiv.simplifier.globalsimpopts
import kiv.util.basicfuns.fail

/**
 * Terms and formulas. Each kind is a case class that answers its own predicates and accessors; all
 * other accessors fail.
 */
abstract class Expr {
  def typ: Type

  /**
   * Kind predicates default to false, and each case class overrides those of its own kind. Test
   * them before calling the matching accessor, which otherwise fails.
   */
  def xovp: Boolean = false
  def app: Boolean = false
  def numintp: Boolean = false
  def allp: Boolean = false
  def exp: Boolean = false
  def negp: Boolean = false
  def conp: Boolean = false
  def disp: Boolean = false
  def impp: Boolean = false
  def equivp: Boolean = false
  def eqp: Boolean = false
  def itep: Boolean = false
  def truep: Boolean = false
  def falsep: Boolean = false
  def diap: Boolean = false
  def boxp: Boolean = false
  def alwp: Boolean = false
  def evp: Boolean = false
  def snxp: Boolean = false
  def wnxp: Boolean = false
  def pallp: Boolean = false
  def pexp: Boolean = false
  def untilp: Boolean = false
  def unlessp: Boolean = false
  def sustainsp: Boolean = false
  def rgdiap: Boolean = false
  def rgboxp: Boolean = false
  /** An application of a predicate symbol. */
  def predp: Boolean = app && typ == bool_type
  /** An application of a function symbol. */
  def fcttermp: Boolean = app && !predp

  /* kinds of operation symbols */
  def constp: Boolean = false
  def numeralp: Boolean = false
  def fctp: Boolean = false
  def prdp: Boolean = false
  /**
   * Fails unless the type is a Funtype, since Sort keeps the failing default of typelist, so a
   * constant has no argument types.
   */
  def argtypes: List[Type] = typ.typelist
  /**
   * For Funtype(List(nat, nat), nat) this gives nat. Ap.typ depends on it, so asking the type of
   * an application of a constant or of a sort-typed variable fails.
   */
  def targettype: Type = typ match { case Funtype(_, t) => t; case _ => fail }

  def fct: Expr = fail
  def termlist: List[Expr] = fail
  /**
   * Defined only for a bool-typed application, whose applied function is then the predicate
   * symbol.
   */
  def prd: Expr = if (predp) fct else fail
  def fma: Expr = fail
  def fma1: Expr = fail
  def fma2: Expr = fail
  def fma3: Expr = fail
  def term1: Expr = fail
  def term2: Expr = fail
  def rely: Expr = fail
  def guar: Expr = fail
  def vl: List[Xov] = fail
  def numint: Int = fail
  def numtype: Type = fail
  def opsym: Symbol = fail

  /** The direct subexpressions, operation symbols and bound variables included. */
  def parts: List[Expr]
  /** The same kind of expression with other direct subexpressions. */
  def rebuild(newparts: List[Expr]): Expr

  /**
   * Pre-order with duplicates kept: the node first, then each part's subexpressions left to right.
   * So Ap(f, List(x, y)) gives itself, f, x and y, and bound variables and operation symbols are
   * included.
   */
  def subexprs: List[Expr] = this :: parts.flatMap(_.subexprs)
  /** All subterms, nested ones included; with b the expression itself is left out. */
  def terms_of_expr(b: Boolean): List[Expr] = if (b) parts.flatMap(_.subexprs) else subexprs
  /** All variables, bound ones included, in order of occurrence. */
  def vars_expr: List[Xov] = subexprs.collect { case x: Xov => x }.distinct
  def variables: List[Xov] = vars_expr
  /** Each free occurrence of a variable, in order. */
  def free_occs: List[Xov] = parts.flatMap(_.free_occs)
  def free: List[Xov] = free_occs.distinct
  /** The free variables of each direct subexpression. */
  def free_expr_bag: List[List[Xov]] = parts.map(_.free)

  /** Replaces the free occurrences of the variables vl by the terms tl. */
  def replace(vl: List[Xov], tl: List[Expr], b: Boolean): Expr =
    // Leaves without parts return themselves unless they override this, as Xov does, and tl is
    // matched to vl by position. Program formulas keep their program through rebuild, so only
    // their formula parts are substituted.
    if (vl.isEmpty || parts.isEmpty) this else rebuild(parts.map(_.replace(vl, tl, b)))

  /**
   * Equality modulo the associativity and commutativity of the functions that globalsimpopts
   * names.
   */
  def eql_mod_ac(other: Expr): Boolean = acnorm == other.acnorm

  /**
   * By default only the parts are normalised, so flattening and sorting happen at every Ap nested
   * anywhere, inside formulas too.
   */
  def acnorm: Expr = rebuild(parts.map(_.acnorm))
}

case class Xov(xovsym: Symbol, typ: Type, flexiblep: Boolean) extends Expr {
  override def xovp = true
  def parts: List[Expr] = Nil
  def rebuild(newparts: List[Expr]): Expr = this
  override def free_occs: List[Xov] = List(this)
  override def free_expr_bag: List[List[Xov]] = List(List(this))
  override def replace(vl: List[Xov], tl: List[Expr], b: Boolean): Expr =
    // Takes the term at the index of the first match in vl, so vl = [x, y] with tl = [a, b] turns
    // y into b. A tl too short for that index makes the lookup throw.
    if (vl.contains(this)) tl(vl.indexOf(this)) else this
  override def toString: String = xovsym.name
}

/**
 * An operation symbol; prio 0 prints prefix, others infix.
 */
case class Op(override val opsym: Symbol, prio: Int, typ: Type) extends Expr {
  /**
   * A symbol whose type is not a function type, such as true or false of sort bool, is a constant.
   */
  override def constp: Boolean = !typ.isInstanceOf[Funtype]
  override def fctp: Boolean = !constp && targettype != bool_type
  override def prdp: Boolean = !constp && targettype == bool_type
  /**
   * Case-class equality compares name, prio and type, so only the symbol true with prio 0 and type
   * bool counts.
   */
  override def truep: Boolean = this == Op(Symbol("true"), 0, bool_type)
  override def falsep: Boolean = this == Op(Symbol("false"), 0, bool_type)
  def parts: List[Expr] = Nil
  def rebuild(newparts: List[Expr]): Expr = this
  override def toString: String = opsym.name
}

case class Ap(override val fct: Expr, override val termlist: List[Expr]) extends Expr {
  /**
   * Computed from the function each time, and fails when the function's type is not a Funtype.
   */
  def typ: Type = fct.targettype
  override def app = true
  def parts: List[Expr] = fct :: termlist
  def rebuild(newparts: List[Expr]): Expr = Ap(newparts.head, newparts.tail)
  override def acnorm: Expr = {
    // With + in both global lists, +(+(b, a), c) first normalises the inner argument to +(a, b),
    // then splices it in one level to give +(a, b, c). One level suffices because the arguments
    // are already flat.
    val args = termlist.map(_.acnorm)
    // Membership uses Expr equality, so the Op in the global lists must match in name, prio and
    // type.
    val flat = if (globalsimpopts.globalassocfcts.contains(fct))
      args.flatMap(a => if (a.app && a.fct == fct) a.termlist else List(a)) else args
    // Sorting is by printed text, so the order is lexicographic: the numeral 10 sorts before 9.
    Ap(fct, if (globalsimpopts.globalcommfcts.contains(fct)) flat.sortBy(_.toString) else flat)
  }
  override def toString: String = fct match {
    // A binary symbol with prio above 0 prints infix, with nested infix arguments parenthesised,
    // as in x + (y + z). Everything else prints prefix, as f(x, y).
    case Op(_, prio, _) if prio > 0 && termlist.length == 2 => infix(termlist(0)) + " " + fct + " " + infix(termlist(1))
    case _ => fct + termlist.mkString("(", ", ", ")")
  }
  private def infix(e: Expr) = if (e.app && e.fct.isInstanceOf[Op] && e.termlist.length == 2 && e.fct.asInstanceOf[Op].prio > 0) "(" + e + ")" else e.toString
}

case class Numint(override val numint: Int, override val numtype: Type) extends Expr {
  def typ: Type = numtype
  override def numintp = true
  override def numeralp = true
  def parts: List[Expr] = Nil
  def rebuild(newparts: List[Expr]): Expr = this
  override def toString: String = numint.toString
}

/** Formulas: their type is bool. */
abstract class Fmaexpr extends Expr {
  def typ: Type = bool_type
}

/**
 * parts puts the bound variables before the formula, and rebuild relies on that order by taking
 * all but the last element as the new variables.
 */
abstract class Binder extends Fmaexpr {
  def parts: List[Expr] = vl :+ fma
  def mk(vl: List[Xov], fma: Expr): Expr
  def rebuild(newparts: List[Expr]): Expr = mk(newparts.init.asInstanceOf[List[Xov]], newparts.last)
  /**
   * Bound occurrences are dropped, so all x. p(x, y) has the free occurrences [y].
   */
  override def free_occs: List[Xov] = fma.free_occs.filterNot(vl.contains)
  override def free_expr_bag: List[List[Xov]] = List(free)
  override def replace(vl0: List[Xov], tl: List[Expr], b: Boolean): Expr = {
    // Pairs whose variable is bound here are dropped, so replacing [x, y] by [a, b] in all x. p(x,
    // y) gives all x. p(x, b). Bound variables are not renamed.
    val (vl1, tl1) = vl0.zip(tl).filterNot(p => vl.contains(p._1)).unzip
    mk(vl, fma.replace(vl1, tl1, b))
  }
}

case class All(override val vl: List[Xov], override val fma: Expr) extends Binder {
  override def allp = true
  def mk(vl: List[Xov], fma: Expr): Expr = All(vl, fma)
  override def toString: String = "all " + vl.mkString(", ") + ". " + fma
}

case class Ex(override val vl: List[Xov], override val fma: Expr) extends Binder {
  override def exp = true
  def mk(vl: List[Xov], fma: Expr): Expr = Ex(vl, fma)
  override def toString: String = "ex " + vl.mkString(", ") + ". " + fma
}

/** Formulas with one subformula. */
abstract class Unfma(name: String) extends Fmaexpr {
  def parts: List[Expr] = List(fma)
  override def toString: String = name + " " + Binfma.paren(fma)
}

/** Formulas with two subformulas. */
abstract class Binfma(name: String) extends Fmaexpr {
  def parts: List[Expr] = List(fma1, fma2)
  override def toString: String = Binfma.paren(fma1) + " " + name + " " + Binfma.paren(fma2)
}

object Binfma {
  /**
   * Only binary formulas and equations get parentheses, as in not (p and q) and (p and q) and r.
   * Quantifiers and if-then-else print bare.
   */
  def paren(e: Expr): String = if (e.isInstanceOf[Binfma] || e.isInstanceOf[Eq]) "(" + e + ")" else e.toString
}

case class Neg(override val fma: Expr) extends Unfma("not") {
  override def negp = true
  def rebuild(p: List[Expr]): Expr = Neg(p.head)
}
case class Alw(override val fma: Expr) extends Unfma("always") {
  override def alwp = true
  def rebuild(p: List[Expr]): Expr = Alw(p.head)
}
case class Ev(override val fma: Expr) extends Unfma("eventually") {
  override def evp = true
  def rebuild(p: List[Expr]): Expr = Ev(p.head)
}
case class Snx(override val fma: Expr) extends Unfma("snext") {
  override def snxp = true
  def rebuild(p: List[Expr]): Expr = Snx(p.head)
}
case class Wnx(override val fma: Expr) extends Unfma("wnext") {
  override def wnxp = true
  def rebuild(p: List[Expr]): Expr = Wnx(p.head)
}
/** The path quantifiers. */
case class Pall(override val fma: Expr) extends Unfma("A") {
  override def pallp = true
  def rebuild(p: List[Expr]): Expr = Pall(p.head)
}
case class Pex(override val fma: Expr) extends Unfma("E") {
  override def pexp = true
  def rebuild(p: List[Expr]): Expr = Pex(p.head)
}
/** The program formulas: some run of prog ends in fma, every run of prog ends in fma. */
case class Dia(prog: Prog, override val fma: Expr) extends Unfma("<" + prog + ">") {
  override def diap = true
  def rebuild(p: List[Expr]): Expr = Dia(prog, p.head)
}
case class Box(prog: Prog, override val fma: Expr) extends Unfma("[" + prog + "]") {
  override def boxp = true
  def rebuild(p: List[Expr]): Expr = Box(prog, p.head)
}
/** The program formulas under a rely and a guarantee condition. */
case class Rgdia(override val rely: Expr, override val guar: Expr, prog: Prog, override val fma: Expr) extends Fmaexpr {
  override def rgdiap = true
  /**
   * The order rely, guar, fma is shared with rebuild, which reads the parts back by index and
   * keeps the program.
   */
  def parts: List[Expr] = List(rely, guar, fma)
  def rebuild(p: List[Expr]): Expr = Rgdia(p(0), p(1), prog, p(2))
}
case class Rgbox(override val rely: Expr, override val guar: Expr, prog: Prog, override val fma: Expr) extends Fmaexpr {
  override def rgboxp = true
  def parts: List[Expr] = List(rely, guar, fma)
  def rebuild(p: List[Expr]): Expr = Rgbox(p(0), p(1), prog, p(2))
}

case class Con(override val fma1: Expr, override val fma2: Expr) extends Binfma("and") {
  override def conp = true
  def rebuild(p: List[Expr]): Expr = Con(p(0), p(1))
}
case class Dis(override val fma1: Expr, override val fma2: Expr) extends Binfma("or") {
  override def disp = true
  def rebuild(p: List[Expr]): Expr = Dis(p(0), p(1))
}
case class Imp(override val fma1: Expr, override val fma2: Expr) extends Binfma("->") {
  override def impp = true
  def rebuild(p: List[Expr]): Expr = Imp(p(0), p(1))
}
case class Equiv(override val fma1: Expr, override val fma2: Expr) extends Binfma("<->") {
  override def equivp = true
  def rebuild(p: List[Expr]): Expr = Equiv(p(0), p(1))
}
case class Until(override val fma1: Expr, override val fma2: Expr) extends Binfma("until") {
  override def untilp = true
  def rebuild(p: List[Expr]): Expr = Until(p(0), p(1))
}
case class Unless(override val fma1: Expr, override val fma2: Expr) extends Binfma("unless") {
  override def unlessp = true
  def rebuild(p: List[Expr]): Expr = Unless(p(0), p(1))
}
case class Sustains(override val fma1: Expr, override val fma2: Expr) extends Binfma("sustains") {
  override def sustainsp = true
  def rebuild(p: List[Expr]): Expr = Sustains(p(0), p(1))
}

case class Eq(override val term1: Expr, override val term2: Expr) extends Fmaexpr {
  override def eqp = true
  def parts: List[Expr] = List(term1, term2)
  def rebuild(p: List[Expr]): Expr = Eq(p(0), p(1))
  override def toString: String = Binfma.paren(term1) + " = " + Binfma.paren(term2)
}

/** If-then-else, of formulas or of terms. */
case class Ite(override val fma1: Expr, override val fma2: Expr, override val fma3: Expr) extends Expr {
  def typ: Type = fma2.typ
  override def itep = true
  def parts: List[Expr] = List(fma1, fma2, fma3)
  def rebuild(p: List[Expr]): Expr = Ite(p(0), p(1), p(2))
  override def toString: String = "if " + fma1 + " then " + fma2 + " else " + fma3
}
