/*
 * Tests how mv adds metavariable bindings to a match list. A new binding is put in front, an
 * identical rebinding returns the list unchanged, and a conflicting one throws Failure. The second
 * test sets the global commutative and associative function lists in globalsimpopts and resets
 * them in finally, so later tests see neither.
 */
package kiv.mvmatch

import examples.CoreExample._
import kiv.simplifier.globalsimpopts
import kiv.util.Failure
import org.junit.Assert._
import org.junit.Test

class mvTest {
  import mv._

  @Test def aMetavariableIsBoundOnce(): Unit = {
    val (f, g) = (Flmv(Symbol("f")), Vlmv(Symbol("g")))
    val matcher = add_vlmatch_to_patmatch(add_flmatch_to_patmatch(Nil, f, List(x)), g, List(x, y))
    assertEquals(List(PatVlmatch(g, List(x, y)), PatFlmatch(f, List(x))), matcher)
    assertEquals(matcher, add_flmatch_to_patmatch(matcher, f, List(x)))
    assertEquals(matcher, add_vlmatch_to_patmatch(matcher, g, List(x, y)))
    assertThrows(classOf[Failure], () => add_flmatch_to_patmatch(matcher, f, List(y)))
    assertThrows(classOf[Failure], () => add_vlmatch_to_patmatch(matcher, g, List(y, x)))
  }

  @Test def expressionsCompareModuloAssociativityAndCommutativity(): Unit = {
    val e = Exprmv(Symbol("e"), nat)
    val matcher = add_exprmatch_to_patmatch(Nil, e, ap(plus, ap(plus, n, m), zero))
    val swapped = ap(plus, zero, ap(plus, m, n))
    try {
      assertThrows(classOf[Failure], () => add_exprmatch_to_patmatch(matcher, e, swapped))
      // With plus only commutative, (n+m)+0 matches 0+(m+n) but not n+(m+0), which needs
      // regrouping.
      globalsimpopts.globalcommfcts = List(plus)
      assertThrows(classOf[Failure], () => add_exprmatch_to_patmatch(matcher, e, ap(plus, n, ap(plus, m, zero))))
      assertEquals(matcher, add_exprmatch_to_patmatch(matcher, e, swapped))
      globalsimpopts.globalassocfcts = List(plus)
      assertEquals(matcher, add_exprmatch_to_patmatch(matcher, e, ap(plus, n, ap(plus, zero, m))))
      // With associativity as well, n+(0+m) matches, while n+(0+n) differs because m became n.
      assertThrows(classOf[Failure], () => add_exprmatch_to_patmatch(matcher, e, ap(plus, n, ap(plus, zero, n))))
    } finally {
      globalsimpopts.globalcommfcts = Nil
      globalsimpopts.globalassocfcts = Nil
    }
  }
}
