package kiv.spec

import kiv.expr.{Expr, Xov}
import kiv.prog.Proc
import kiv.signature.{Csignature, Signature, globalsig}
import kiv.util.ScalaExtensions.ListExtensions

/**
 * Datatype for DataASM specifications
 * @param csignature translated data type signature (sig)
 * @param axiomlist a list of axioms (free) if there are any
 * @param theoremlist a list of theorems if there are any
 * @param statevarlist The list of state variables of this DataASM
 * @param initproc The Init procedure together with the declaration restriction information
 * @param invariants The list of invariants added to the init proc
 * @param crashpred An optional crash predicate.
 * @param withcrashneutrality Boolean that indicates if the DataASM includes crash neutrality when processed
 * @param recoveryproc An optional recovery procedure together with the declaration restriction information
 * @param decllist The declaration list of this ASM
 * @param speccomment The comment for this DataASM specification
 * @param speclist the list of submachines
 */
case class DataASMspec(name : Option[Symbol],
                       override val speclist : List[Spec],
                       override val csignature : Csignature,
                       override val axiomlist : List[Theorem],
                       override val theoremlist : List[Theorem],
                       override val statevarlist : List[Xov],
                       initproc : ProcRestricted,
                       override val invariants: List[Theorem],
                       crashpred: Option[Expr],
                       withcrashneutrality : Boolean,
                       recoveryproc: Option[ProcRestricted],
                       override val decllist : List[kiv.prog.Anydeclaration],
                       override val speccomment : String,
                       override val obligations : List[Theorem],
                       override val freeaxiomlist: List[Theorem],
                       override val specparamsignature: Signature,
                       override val specparamaxioms: List[kiv.proof.Seq],
                       override val specparamdecls: List[kiv.prog.Anydeclaration],
                       override val specsignature: Signature,
                       override val specaxioms: List[kiv.proof.Seq],
                       override val specdecls: List[kiv.prog.Anydeclaration]) extends Spec {

  override def dataasmspecp: Boolean = true
  /**
   * Own state variables come first, then those of the submachines.
   */
  def allstatevarlist: List[Xov] = statevarlist ++ substatevars
  /**
   * This takes only each direct submachine's own statevarlist, not its allstatevarlist, so
   * variables of deeper submachines are not collected.
   */
  def substatevars: List[Xov] = submachines.flatMap(x => x.statevarlist)
  def submachines: List[DataASMspec] = speclist.filterType[DataASMspec]

  /* Pretty printer methods */
  import kiv.printer.Prepenv
  import kiv.printer.Prepobj
  override def prep(container : Any, pos : Int, pe : Prepenv) : Prepobj = pe.prep_dataasmspec(container, pos, this)

}

object DataASMspec {

  /*
   * The convert method; older stored forms of initproc and recoveryproc are converted to ProcRestricted.
   */

  def convertLoad() : (Int, Array[Any] => Any) = {
    val convertFun = (fields : Array[Any]) => {
      DataASMspec(fields(0).asInstanceOf[Option[Symbol]], // Name of ASM
        fields(1).asInstanceOf[List[Spec]], // speclist
        fields(2).asInstanceOf[Csignature],  // data type signature (sig)
        fields(3).asInstanceOf[List[Theorem]], // axiomlist
        fields(4).asInstanceOf[List[Theorem]], // theoremlist
        fields(5).asInstanceOf[List[Xov]], // statevarlist
        fields(6) match {
          // Older stored forms hold an expression here. The expression is dropped and the init
          // procedure is taken from the first entry of the declaration list (field 11). An empty
          // declaration list makes head throw.
          case _ : Expr => ProcRestricted(fields(11).asInstanceOf[List[kiv.prog.Anydeclaration]].head.declprocdecl.proc,
            globalsig.bool_true())
          // A bare procedure carries no restriction, so it is wrapped with the restriction true.
          case p : Proc => ProcRestricted(p, globalsig.bool_true())
          case r : ProcRestricted => r
        }, // initproc (proc or expr, new data type)
        fields(7).asInstanceOf[List[Theorem]], // list of invariants to be added
        fields(8).asInstanceOf[Option[Expr]], // crashpred
        fields(9).asInstanceOf[Boolean], // with-crashneutrality
        fields(10) match { //recoveryproc
          case None => None
          // As for the init procedure, a stored bare recovery procedure gets the restriction true.
          // Any other stored value fails the match with a MatchError.
          case Some(p : Proc) => Some(ProcRestricted(p, globalsig.bool_true()))
          case Some(r : ProcRestricted) => Some(r)
        }, // recoveryproc
        fields(11).asInstanceOf[List[kiv.prog.Anydeclaration]], // declaration list
        fields(12).asInstanceOf[String], // speccomment
        fields(13).asInstanceOf[List[Theorem]], // obligations
        fields(14).asInstanceOf[List[Theorem]], // free-axioms
        fields(15).asInstanceOf[Signature],
        fields(16).asInstanceOf[List[kiv.proof.Seq]],
        fields(17).asInstanceOf[List[kiv.prog.Anydeclaration]],
        fields(18).asInstanceOf[Signature],
        fields(19).asInstanceOf[List[kiv.proof.Seq]],
        fields(20).asInstanceOf[List[kiv.prog.Anydeclaration]]) //specsig, specaxioms, specdecls
    }
    (21, convertFun)
  }
}
