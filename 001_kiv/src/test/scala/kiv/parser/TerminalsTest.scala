/*
 * Checks that the Terminals NAMES table matches its static Short id constants one to one, and that
 * a Terminal exposes its line, column, position, length and value through the beaver Symbol
 * interface.
 */
package kiv.parser

import java.lang.reflect.Modifier
import beaver.Symbol
import org.junit.Test
import org.junit.Assert._

class TerminalsTest {
  @Test def namesAndTerminals(): Unit = {
    assertEquals("T_KOMMA", Terminals.NAMES(Terminals.T_KOMMA))
    // every id constant's NAMES entry is its own name, and NAMES holds nothing more
    val ids = classOf[Terminals].getFields.filter(f => f.getType == classOf[Short] && Modifier.isStatic(f.getModifiers))
    // getShort(null) reads the static field, and each id must index its own name.
    for (f <- ids) assertEquals(f.getName, Terminals.NAMES(f.getShort(null)))
    assertEquals(ids.length, Terminals.NAMES.length)

    val t = new Terminal(Terminals.T_KOMMA, 3, 7, 42, 1, ",")
    val s: Symbol = t
    assertEquals(Terminals.T_KOMMA, s.getId)
    assertEquals((3, 7, 42, 1, ","), (t.getLine, t.getColumn, t.getPosition, t.getLength, s.value))
    // getStart packs the line and column, and Symbol.getLine and Symbol.getColumn recover 3 and 7
    // from it.
    assertEquals((3, 7), (Symbol.getLine(s.getStart), Symbol.getColumn(s.getStart)))
  }
}
