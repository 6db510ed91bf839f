package kiv.printer

import kiv.prog.Mode
import kiv.spec.DataASMspec

/**
 * An object prepared for the pretty printer, with its container and its position there.
 */
case class Prepobj(container: Any, pos: Int, obj: Any)

/**
 * The pretty printer's environment; it prepares each kind of object for output.
 */
class Prepenv {
  def prep_dataasmspec(container: Any, pos: Int, spec: DataASMspec): Prepobj = Prepobj(container, pos, spec)
  def prep_mode(container: Any, pos: Int, mode: Mode): Prepobj = Prepobj(container, pos, mode)
}
