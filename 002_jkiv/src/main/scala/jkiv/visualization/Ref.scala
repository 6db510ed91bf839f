package jkiv.visualization

/**
 * Eine mutable Referenz auf ein (immutables) Objekt
 */
class Ref[A](var get:A) {
  
  def set(x:A) { get = x }
  
  def :=(x:A) { this.set(x) }

  override def toString = "Ref(" + get + ")"
}

object Ref {
  import language.implicitConversions

  /**
   * Implizite Konvertierung von einer Ref[A] -> A
   * z.B.
   *  obsRef : Ref[Person]
   *  obsRef.name ist möglich, als ob ein Person-Objekt vorläge
   */
  implicit def toA[A](r:Ref[A]) = r.get
  /**
   * Each conversion wraps x in a new Ref, so no two conversions share state.
   */
  implicit def fromA[A](x:A) = new Ref[A](x)
  
  /**
   * get stays null until set is called.
   */
  def empty[A] = new Ref[A](null.asInstanceOf[A])
}
