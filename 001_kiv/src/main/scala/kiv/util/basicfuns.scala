package kiv.util

/**
 * The one exception that fail throws and that orl and mapremove catch.
 */
class Failure extends Exception

object basicfuns {

  def fail: Nothing = throw new Failure

  /**
   * Evaluates a; if it fails, the result of b.
   */
  def orl[A](a: => A, b: => A): A =
    try a catch { case _: Failure => b }

  def orl[A](a: () => A, b: () => A)(implicit d: DummyImplicit): A =
    try a() catch { case _: Failure => b() }

  def print_error_anyfail(msg: String): Nothing = {
    System.err.println(msg)
    fail
  }
}
