package jkiv.visualization

/** An Adapter applies a function f:In=>Out to all In values received and provides the resulting
 *  Out value to all its Observers.
 */
class Adapter[In,Out](f: In=>Out) extends Observable[Out] with Observer[In] {
  
  /**
   * f runs once per received value, and its result goes to every Observer.
   */
  def apply(in: In) {
    update(f(in))
  }
}
