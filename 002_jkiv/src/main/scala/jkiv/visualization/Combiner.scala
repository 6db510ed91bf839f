package jkiv.visualization

/** A Combiner provides Left(a) or Right(b) values to its observers depending on whether it receives an 
 *  a:A from its left Observable or a b:B value from its right Observable.
 */
class Combiner[A,B](oa: Observable[A], ob: Observable[B]) extends Observable[Either[A,B]] {
  
  // Registered at construction, so later values from oa arrive as Left and those from ob as Right.
  oa += leftObserver
  ob += rightObserver
  
  object leftObserver extends Observer[A] {
    def apply(a: A) { update(Left(a)) }
  }
  
  object rightObserver extends Observer[B] {
    def apply(b: B) { update(Right(b)) }
  }
}
