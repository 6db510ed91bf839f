/*
 * Mode holds a procedure's parameter types as three lists: value, var and out parameters. Its
 * helpers map each type to its sorts or subtypes and join the results in that order. prep hands
 * the mode to the Prepenv.
 */
package kiv.prog

import kiv.expr._
import kiv.latex.LatexSpecificationMode
import kiv.printer._
import kiv.signature.{CurrentsigMode, InstallsigMode}
import kiv.spec.{ApplyMappingMode, ApplyMorphismMode}
import kiv.util.KivType
import kiv.util.primitive._


case class Mode(mvalueparams:List[Type],mvarparams:List[Type],moutparams:List[Type])
        extends KivType with LatexSpecificationMode with InstallsigMode with ApplyMappingMode
        with ApplyMorphismMode with CurrentsigMode {

  /**
   * Dispatches to the Prepenv, passing along the enclosing container and position.
   */
  override def prep(container: Any, pos: Int, pe: Prepenv):Prepobj = pe.prep_mode(container,pos,this)

  // sorts of all value, var and out parameters, in that order
  def modesortlist =
    FlatMap((x: Type) => x.sorts_of_type, mvalueparams) ::: FlatMap((x: Type) => x.sorts_of_type, mvarparams) :::
     FlatMap((x: Type) => x.sorts_of_type, moutparams)
  /**
   * Keeps the same value, var, out order as modesortlist, but collects subtypes.
   */
  def subtypesofmode =
    FlatMap((x: Type) => x.subtypesoftype, mvalueparams) ::: FlatMap((x: Type) => x.subtypesoftype, mvarparams) :::
     FlatMap((x: Type) => x.subtypesoftype, moutparams)
}
