/*
 * An implicit conversion lets the methods of SpecsFctSpeclemmabaseList be called on a plain
 * List[Speclemmabase].
 */
package kiv.lemmabase

import kiv.spec.SpecsFctSpeclemmabaseList
import scala.language.implicitConversions

class SpeclemmabaseList(val Speclemmabaselist: List[Speclemmabase]) extends SpecsFctSpeclemmabaseList

object SpeclemmabaseList {
  implicit def toSpeclemmabaseList(l: List[Speclemmabase]): SpeclemmabaseList = new SpeclemmabaseList(l)
}
