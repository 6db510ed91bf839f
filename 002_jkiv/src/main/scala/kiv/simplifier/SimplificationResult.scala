/*
 * Simplification outcomes; a failed simplification still carries the next environment state.
 */
package kiv.simplifier

sealed trait SimplificationResult
case class UnsuccessfulSimplification(nextState: SimpAllEnvParallel) extends SimplificationResult
