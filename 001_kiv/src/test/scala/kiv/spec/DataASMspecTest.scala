/*
 * Checks how DataASMspec loads a stored 21-field array, including the older init and recovery
 * forms, and how it derives the state variables and submachines of a machine that uses other
 * machines.
 */
package kiv.spec

import kiv.expr.{Sort, Xov}
import kiv.printer.{Prepenv, Prepobj}
import kiv.prog.{Anydeclaration, Proc, Procdecl}
import kiv.signature.{Csignature, Signature, globalsig}
import org.junit.Assert._
import org.junit.Test

class DataASMspecTest {
  val (init, recover) = (Proc(Symbol("init")), Proc(Symbol("recover")))
  val sig = Signature(Nil, Nil, Nil, Nil, Nil)
  def v(name: String) = Xov(Symbol(name), Sort(Symbol("state")), true)

  /**
   * Only slot 0 (name), slot 1 (used specs), slot 5 (state variables), slot 6 (init), slot 10
   * (recovery) and slot 11 (declarations) vary between tests, so the field order here must follow
   * the stored format.
   */
  def stored(initfield: Any, recoveryfield: Any, decls: List[Anydeclaration], speclist: List[Spec] = Nil, statevars: List[Xov] = Nil) =
    Array[Any](Some(Symbol("m")), speclist, Csignature(Nil, Nil), Nil, Nil, statevars, initfield, Nil, None, false,
      recoveryfield, decls, "", Nil, Nil, sig, Nil, Nil, sig, Nil, Nil)
  val (arity, convert) = DataASMspec.convertLoad()
  def load(fields: Array[Any]) = convert(fields).asInstanceOf[DataASMspec]

  @Test def convertLoadTurnsOlderFormsIntoRestrictedProcs(): Unit = {
    val restricted = ProcRestricted(init, globalsig.bool_true())
    assertEquals(21, arity)
    // The older form stores a boolean init field plus Procdecl declarations and a bare recovery
    // Proc, and both load as procedures restricted by true.
    val old = load(stored(globalsig.bool_false, Some(recover), List(Anydeclaration(Procdecl(init)), Anydeclaration(Procdecl(recover)))))
    assertEquals(restricted, old.initproc)
    assertEquals(Some(ProcRestricted(recover, globalsig.bool_true())), old.recoveryproc)
    assertEquals(restricted, load(stored(init, None, Nil)).initproc)
    val kept = ProcRestricted(init, globalsig.bool_false)
    assertEquals(Some(kept), load(stored(kept, Some(kept), Nil)).recoveryproc)
    assertEquals(None, load(stored(kept, None, Nil)).recoveryproc)
    // A boolean init field without declarations fails with NoSuchElementException, and a recovery
    // option holding a String fails with MatchError.
    assertThrows(classOf[NoSuchElementException], () => load(stored(globalsig.bool_false, None, Nil)))
    assertThrows(classOf[MatchError], () => load(stored(init, Some("recover"), Nil)))
  }

  @Test def statevarsOfOwnAndDirectSubmachines(): Unit = {
    val deep = load(stored(init, None, Nil, statevars = List(v("d"))))
    val sub = load(stored(init, None, Nil, List(deep), List(v("s"))))
    val machine = load(stored(init, None, Nil, List(sub, Spec.null_spec), List(v("a"), v("b"))))
    // Only direct submachines contribute: s of sub follows a and b, d of deep is left out, and
    // null_spec does not count as a submachine.
    assertEquals(List(v("a"), v("b"), v("s")), machine.allstatevarlist)
    assertEquals(List(sub), machine.submachines)
    assertTrue(machine.dataasmspecp)
    val pe = new Prepenv
    assertEquals(Prepobj(sub, 2, machine), machine.prep(sub, 2, pe))
  }
}
