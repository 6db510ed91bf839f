/*
 * Checks Mode's sort lists. modesortlist splits function types into their argument and result
 * sorts, in value, var, out order; subtypesofmode keeps the function type itself; prep wraps the
 * mode unchanged.
 */
package kiv.prog

import examples.CoreExample._
import kiv.expr.Funtype
import kiv.printer.{Prepenv, Prepobj}
import org.junit.Assert._
import org.junit.Test

class ModeTest {
  @Test def sortsAndSubtypesInValueVarOutOrder(): Unit = {
    val f = Funtype(List(list), nat)
    val mode = Mode(List(nat, f), List(list), List(elem))
    assertEquals(List(nat, list, nat, list, elem), mode.modesortlist)
    assertEquals(List(nat, f, list, nat, list, elem), mode.subtypesofmode)
    assertEquals(Prepobj("c", 1, mode), mode.prep("c", 1, new Prepenv))
  }
}
