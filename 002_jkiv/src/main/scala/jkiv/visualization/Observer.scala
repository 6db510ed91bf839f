/*
 * An observer is a plain callback; contravariance lets an Observer[Any] watch any Observable.
 */
package jkiv.visualization

trait Observer[-A] extends (A=>Unit) {  
}
