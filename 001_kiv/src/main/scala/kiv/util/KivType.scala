package kiv.util

import kiv.printer.{Prepenv, Prepobj}

/**
 * What the pretty printer can prepare for output.
 */
trait KivType {
  def prep(container: Any, pos: Int, pe: Prepenv): Prepobj
}
