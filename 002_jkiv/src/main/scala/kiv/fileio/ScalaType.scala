package kiv.fileio

object ScalaType {
  /** The name of a Scala type, e.g. of an object that save_obj writes. */
  case class Ty(name: String)
}
