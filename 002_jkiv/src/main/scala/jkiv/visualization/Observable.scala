/*
 * Holds a set of observers and calls each with every value passed to update; adding the same
 * observer twice registers it once.
 */
package jkiv.visualization

trait Observable[A] {
  def outer = this
  
  var observers:Set[Observer[A]] = Set()
  
  def +=(o:Observer[A]) = { observers += o }
  def -=(o:Observer[A]) = { observers -= o }
  
  def update(a:A):Unit =
    for(o <- observers)
      o(a)
      
  def |[B](that:Observable[B]) : Observable[Either[A,B]] = new Combiner(this, that)
  
  /**
   * The adapter is itself registered as an observer here, so it receives every later update.
   */
  def map[B](f: A => B) : Observable[B] = { val ad = new Adapter(f); this += ad; ad }
}
