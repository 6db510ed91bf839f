/*
 * Tests helpers of specsfct: reading hidden-rule lines, collecting test predicates and comments
 * (escaped for LaTeX), checking variables against generators, counting specification sizes, and
 * checking the global current signature for name clashes.
 */
package kiv.spec

import examples.CoreExample._
import kiv.expr.Op
import kiv.signature.{Currentsig, Signature, globalsig}
import kiv.util.Failure
import org.junit.Assert._
import org.junit.Test

class specsfctTest {
  import specsfct._

  @Test def hiddenSimpRulesOfASpecbase(): Unit = {
    // "$" selects the unnamed instance, "+" gives true and "-" gives false; a spec without a line
    // gets (true, Nil).
    val lines = List(List("nat", "$", "+", "a", "b"), List("nat", "i", "-", "c"))
    assertEquals((true, List("a", "b")), get_hiddens_for_specbase("nat", "", lines))
    assertEquals((false, List("c")), get_hiddens_for_specbase("nat", "i", lines))
    assertEquals((true, Nil), get_hiddens_for_specbase("list", "", lines))
  }

  @Test def testPredicatesAndComments(): Unit = {
    val isnil = op("nil?", 0, List(list), globalsig.bool_type)
    val defs = List(Constructordef(nil, "empty", Some((isnil, "test for nil"))), Constructordef(cons, "adds", None))
    assertEquals(List(isnil), testprds_of_constrdefs(defs))
    assertEquals(List((isnil, "test for nil")), testprdcomments_of_constrdefs(defs))
    // Underscore, percent and braces each get a backslash.
    assertEquals(List(("x\\_1", "50\\% \\{b\\}")), list_ovcomments(List((v("x_1", list), "50% {b}"))))
    assertEquals(List(("\\#", "length")), list_symcomments(List((len, "length"))))
    // The sort comes first, then each constructor followed by its test predicate when it has one.
    assertEquals(List(("list", "l"), ("nil", "empty"), ("nil?", "test for nil"), ("cons", "adds")),
      datasortdefs_symcomments(List(Datasortdef(list, "l", defs))))
  }

  @Test def generatedVariablesAndConstructorVariables(): Unit = {
    val gens = listspec.specgens :+ Gen(List(elem), Nil, Nil, false)
    // The variable a of sort elem yields false because the only generator for elem has no
    // constants or functions.
    assertEquals(List((x, true), (n, true), (a, false)), good_gen_vars(List(x, n, a), gens))
    assertEquals(List((x, true)), good_gen_vars(List(x), List(Gen(List(list), List(nil), List(cons), true), Gen(List(list), Nil, Nil, false))))
    // a occurs as an argument of cons, which makes it a constructor variable; x occurs only under
    // len or on its own.
    assertTrue(constructor_var(a, List(ap(len, ap(cons, a, x))), List(cons)))
    assertFalse(constructor_var(x, List(ap(len, x), x), List(cons)))
  }

  @Test def specsInfoCountsOperationsAxiomsAndLines(): Unit = {
    assertEquals(List(("Specifications: ", 3), ("Operations: ", 6), ("Axioms: ", 6), ("Lines: ", 15)),
      mk_specsinfo(List(natspec, elemspec, listspec)))
  }

  @Test def currentSignatureWithoutAndWithConflicts(): Unit = {
    val saved = globalsig.currentsig
    try {
      globalsig.currentsig = Currentsig(Signature(List(list), List(nil), Nil, List(x), Nil))
      // The global signature is changed here, so the finally block restores it; once an operation
      // shares the name x with a variable, the check fails.
      assertEquals(globalsig.currentsig, readcurrentsig_check())
      globalsig.currentsig = Currentsig(Signature(List(list), List(nil, Op(Symbol("x"), 0, list)), Nil, List(x), Nil))
      assertThrows(classOf[Failure], () => readcurrentsig_check())
    } finally globalsig.currentsig = saved
  }
}
