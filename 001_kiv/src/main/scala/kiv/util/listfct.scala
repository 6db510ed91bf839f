package kiv.util

import kiv.util.basicfuns._

/**
 * List functions with 1-based positions.
 */
object listfct {

  def positions[A](x: A, l: List[A]): List[Int] =
    l.zipWithIndex.collect { case (y, i) if y == x => i + 1 }

  def assocsnd[A, B](key: A, l: List[(A, B)]): B = l.find(_._1 == key).getOrElse(fail)._2

  def dec(n: Int): Int = n - 1

  def posfail[A](x: A, l: List[A]): Int = position_test((y: A) => y == x, l)

  def position_test[A](p: A => Boolean, l: List[A]): Int = {
    val i = l.indexWhere(p)
    if (i < 0) fail else i + 1
  }

  /** Sorted by the number, ascending; equal numbers keep their order. */
  def sort_intpairs[A](l: List[(A, Int)]): List[(A, Int)] = l.sortBy(_._2)
}
