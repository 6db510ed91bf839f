package kiv.signature

import kiv.expr.{Op, Type, Xov}
import kiv.prog.Proc

case class Signature(sortlist: List[Type], oplist: List[Op], proclist: List[Proc], varlist: List[Xov], poplist: List[Op])

/**
 * The symbols of a signature with their comments.
 */
case class Csignature(prdcommentlist: List[(Op, String)], varcommentlist: List[(Xov, String)])

/**
 * The signature of the loaded specification.
 */
case class Currentsig(cursig: Signature) {
  /** The names of all its symbols. */
  def csigsyms: List[String] =
    cursig.sortlist.map(_.toString) ++ cursig.oplist.map(_.toString) ++ cursig.proclist.map(_.toString) ++ cursig.varlist.map(_.toString)
}
