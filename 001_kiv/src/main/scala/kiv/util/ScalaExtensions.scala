package kiv.util

import scala.reflect.ClassTag

object ScalaExtensions {

  implicit class ListExtensions[A](val l: List[A]) {
    /** The elements that are instances of B, in order. */
    def filterType[B](implicit ct: ClassTag[B]): List[B] = l.collect { case x: B => x }
  }
}
