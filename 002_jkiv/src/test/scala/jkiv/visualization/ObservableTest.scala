/*
 * Checks that an ObservableRef, its mapped view and their | combination pass values on to an
 * observer. Setting 5 yields Left(5) and Right(50), and updateCurrent sends both again.
 */
package jkiv.visualization

import org.junit.Assert._
import org.junit.Test

class ObservableTest {
  @Test def refsAdaptersAndCombinersPassValuesOn() {
    val ref = new ObservableRef(1)
    var got = Set[Either[Int, Int]]()
    val both = ref | ref.map(_ * 10)
    both += new Observer[Either[Int, Int]] { def apply(x: Either[Int, Int]) { got += x } }
    ref := 5
    assertEquals(5, ref.get)
    assertEquals(Set(Left(5), Right(50)), got)
    got = Set()
    ref.updateCurrent()
    assertEquals(Set(Left(5), Right(50)), got)
  }
}
