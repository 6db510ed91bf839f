package kiv.expr

import kiv.util.basicfuns.fail

abstract class Type {
  def sortp: Boolean = false
  def toSort: Sort = fail
  /** The argument types of a function type. */
  def typelist: List[Type] = fail
  /** Every sort occurring in the type. */
  def sorts_of_type: List[Sort]
  /** The type and its component types. */
  def subtypesoftype: List[Type]
}

case class Sort(sortsym: Symbol) extends Type {
  override def sortp = true
  override def toSort: Sort = this
  def toType: Type = this
  def sorts_of_type: List[Sort] = List(this)
  def subtypesoftype: List[Type] = List(this)
  override def toString: String = sortsym.name
}

/**
 * The type of a function or predicate symbol; a constant's type is its sort.
 */
case class Funtype(override val typelist: List[Type], target: Type) extends Type {
  def sorts_of_type: List[Sort] = (typelist :+ target).flatMap(_.sorts_of_type).distinct
  def subtypesoftype: List[Type] = this :: (typelist :+ target).flatMap(_.subtypesoftype)
  override def toString: String = typelist.mkString(" x ") + " -> " + target
}
