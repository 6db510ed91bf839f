package kiv.communication

/** The answer of an input window; choices count from 1, discard is true for "Okay (Discard)". */
abstract class Answer

case object IllegalAnswer extends Answer
case object CancelAnswer extends Answer
case class SelectAnswer(choice: Int) extends Answer
case class OKAnswer(choice: Int) extends Answer
case class OKAnswers(choices: List[Int]) extends Answer
case class OptOKAnswer(choice: Int, discard: Boolean) extends Answer
case class TextAnswer(text: String) extends Answer
case class OptTextAnswer(text: String, discard: Boolean) extends Answer
