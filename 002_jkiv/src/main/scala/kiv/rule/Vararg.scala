package kiv.rule

import kiv.expr.Xov

/** A variable as the argument of a rule. */
case class Vararg(thevar: Xov) extends Rulearg

/** The result of testing whether a rule applies. */
abstract class Testres
case object Oktestres extends Testres
