/*
 * A Ref whose set also notifies every observer with the new value.
 */
package jkiv.visualization

class ObservableRef[A](a:A)
extends Ref[A](a)
with Observable[A] {

  override def set(a: A) {
    super.set(a)
    update(a)
  }  
  
  def updateCurrent() {
    this update get
  }
  
}
