/*
 * List helpers written over the standard collections. The det set operations keep the order of
 * their first list and add new elements at the end. find and mapremove use the Failure exception
 * from basicfuns: find throws it when nothing matches, and mapremove catches it and drops the
 * element.
 */
package kiv.util

import kiv.util.basicfuns._

object primitive {

  def FlatMap[A, B](f: A => List[B], l: List[A]): List[B] = l.flatMap(f)

  /**
   * When no element satisfies p, this throws Failure rather than returning an Option, so callers
   * recover with orl; find(_ > 5, List(1, 2)) fails.
   */
  def find[A](p: A => Boolean, l: List[A]): A = l.find(p).getOrElse(fail)

  def divide[A](p: A => Boolean, l: List[A]): (List[A], List[A]) = l.partition(p)

  def remove_duplicates[A](l: List[A]): List[A] = l.distinct

  /**
   * Only the first occurrence of x goes: remove_equal_once(1, List(1, 2, 1)) is List(2, 1).
   */
  def remove_equal_once[A](x: A, l: List[A]): List[A] = l.diff(List(x))

  def has_no_duplicates[A](l: List[A]): Boolean = l.distinct.length == l.length

  /** The elements occurring at least twice, each listed once. */
  def get_duplicates[A](l: List[A]): List[A] = l.diff(l.distinct).distinct

  /**
   * l1 stays as it is, duplicates included, and each element of l2 that is absent from l1 is
   * appended once: detunion(List(1, 1, 2), List(3, 2, 3)) is List(1, 1, 2, 3).
   */
  def detunion[A](l1: List[A], l2: List[A]): List[A] = l1 ::: l2.filterNot(l1.contains).distinct

  /**
   * The fold starts from an empty list, so the result lists elements in their order of first
   * appearance across the f results.
   */
  def detunionmap[A, B](f: A => List[B], l: List[A]): List[B] = l.foldLeft(List[B]())((res, x) => detunion(res, f(x)))

  def detintersection[A](l1: List[A], l2: List[A]): List[A] = l1.filter(l2.contains)

  def detdifference[A](l1: List[A], l2: List[A]): List[A] = l1.filterNot(l2.contains)

  def fsts[A, B](l: List[(A, B)]): List[A] = l.map(_._1)

  def snds[A, B](l: List[(A, B)]): List[B] = l.map(_._2)

  def count_if[A](p: A => Boolean, l: List[A]): Int = l.count(p)

  /** Maps f, dropping the elements on which f fails. */
  def mapremove[A, B](f: A => B, l: List[A]): List[B] =
    l.flatMap(x => try List(f(x)) catch { case _: Failure => Nil })

  def mk_append[A](ll: List[List[A]]): List[A] = ll.flatten

  def mk_union[A](ll: List[List[A]]): List[A] = ll.foldLeft(List[A]())(detunion)

  def map2[A, B, C](f: (A, B) => C, l1: List[A], l2: List[B]): List[C] = l1.zip(l2).map(f.tupled)

  def map3[A, B, C, D](f: (A, B, C) => D, l1: List[A], l2: List[B], l3: List[C]): List[D] =
    l1.zip(l2).zip(l3).map { case ((a, b), c) => f(a, b, c) }

  /**
   * foldRight hands f the last element first, together with init.
   */
  def mapwork[A, B](f: (A, B) => B, l: List[A], init: B): B = l.foldRight(init)(f)

  /** Replaces the element at the 1-based position pos. */
  def set[A](pos: Int, x: A, l: List[A]): List[A] = l.updated(pos - 1, x)
}
