package kiv.spec

import kiv.expr.{Expr, Op, Sort, Xov}
import kiv.lemmabase.{Lemmabase, Speclemmabase}
import kiv.printer.{Prepenv, Prepobj}
import kiv.proof.Seq
import kiv.prog.{Anydeclaration, Proc}
import kiv.rule.constructorcutfct
import kiv.signature.{Csignature, Signature}
import kiv.util.KivType
import kiv.util.primitive.{detdifference, detunionmap}

/**
 * A specification. The kinds give their own parts; the rest is derived from the signature, the axioms
 * and the used specifications. A part a kind does not have is empty.
 */
abstract class Spec extends KivType {
  def speclist: List[Spec] = Nil
  def csignature: Csignature = Csignature(Nil, Nil)
  def axiomlist: List[Theorem] = Nil
  def theoremlist: List[Theorem] = Nil
  def statevarlist: List[Xov] = Nil
  def invariants: List[Theorem] = Nil
  def decllist: List[Anydeclaration] = Nil
  def speccomment: String = ""
  def obligations: List[Theorem] = Nil
  def freeaxiomlist: List[Theorem] = Nil
  def specparamsignature: Signature = Spec.emptysig
  def specparamaxioms: List[Seq] = Nil
  def specparamdecls: List[Anydeclaration] = Nil
  def specsignature: Signature = Spec.emptysig
  def specaxioms: List[Seq] = Nil
  def specdecls: List[Anydeclaration] = Nil
  def dataasmspecp: Boolean = false
  def renamedspecp: Boolean = false

  def prep(container: Any, pos: Int, pe: Prepenv): Prepobj = Prepobj(container, pos, this)

  def specsorts: List[Sort] = specsignature.sortlist.filter(_.sortp).map(_.toSort)
  def specops: List[Op] = specsignature.oplist
  def specconsts: List[Expr] = specops.filter(_.constp)
  def specfcts: List[Expr] = specops.filter(_.fctp)
  def specprds: List[Expr] = specops.filter(_.prdp)
  def specvars: List[Xov] = specsignature.varlist
  def specprocs: List[Proc] = specsignature.proclist
  def specpops: List[Op] = specsignature.poplist
  def specparamsorts: List[Sort] = specparamsignature.sortlist.filter(_.sortp).map(_.toSort)
  def specparamops: List[Op] = specparamsignature.oplist
  def specparamvars: List[Xov] = specparamsignature.varlist
  def specparamprocs: List[Proc] = specparamsignature.proclist
  def specparampops: List[Op] = specparamsignature.poplist
  /** The generators of the used specifications. */
  def specgens: List[Gen] = detunionmap((x: Spec) => x.specgens, speclist)

  /** The axioms and operations that the used specifications do not have. */
  def top_axioms: List[Seq] = detdifference(specaxioms, detunionmap((x: Spec) => x.specaxioms, speclist))
  def top_ops: List[Expr] = detdifference(specops, detunionmap((x: Spec) => x.specops, speclist))
  /** Lines of its own part: one for each of its own sorts, operations and axioms. */
  def top_spec_lines: Int =
    detdifference(specsorts, detunionmap((x: Spec) => x.specsorts, speclist)).length + top_ops.length + top_axioms.length

  /**
   * The recursive positions of the operations that an axiom f(ts) = t or p(ts) <-> phi defines,
   * possibly under a condition; operations without one are left out.
   */
  def recursive_positions_of_specops: List[(Expr, List[Int])] = {
    val defs = specaxioms.filter(_.suc.length == 1).map(_.suc.head).map(fma => if (fma.impp) fma.fma2 else fma).collect {
      case fma if fma.eqp && fma.term1.fcttermp && specops.contains(fma.term1.fct) =>
        (fma.term1.fct, constructorcutfct.get_recursive_pos_of_fct(fma.term1, fma.term2))
      case fma if fma.equivp && fma.fma1.predp && specops.contains(fma.fma1.prd) =>
        (fma.fma1.prd, constructorcutfct.get_recursive_pos_of_pred(fma.fma1, fma.fma2))
    }
    defs.map(_._1).distinct.map(op => (op, defs.filter(_._1 == op).flatMap(_._2).distinct.sorted)).filter(_._2.nonEmpty)
  }

  /**
   * The specification with its recursive definitions, one for each recursive position, and with
   * withused those of the used specifications after it.
   */
  def splitspec(base: Lemmabase, subbases: List[Speclemmabase], withused: Boolean): List[Specwithaxiominfo] =
    Specwithaxiominfo(this, recursive_positions_of_specops.flatMap(oppos =>
      oppos._2.map(pos => (DefOp(oppos._1.toString, oppos._1): AnyDefOp, Some(pos), Nil, None)))) ::
      (if (withused) speclist.flatMap(_.splitspec(base, subbases, withused)) else Nil)
}

object Spec {
  val emptysig = Signature(Nil, Nil, Nil, Nil, Nil)
  /** The specification without any part. */
  val null_spec: Spec = new Spec {}
}

case class Specwithaxiominfo(swai_spec: Spec, swai_recdefs: List[(AnyDefOp, Option[Int], List[Any], Option[Expr])])
