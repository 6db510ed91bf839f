package kiv.communication

/** A command that the GUI sends to the prover side through jkiv.KIVSystem.sendKIV. */
trait Command

/** A command that answers a question the prover side waits on. */
trait WaitableCommand extends Command

case class AnswerCommand(answer: Answer) extends WaitableCommand

/** The commands of the axiom graph's popup, each naming its lemma. */
case class ViewTheoremCommand(lemmaname: String) extends Command
case class ViewProofCommand(lemmaname: String) extends Command
case class BeginProofCommand(lemmaname: String) extends Command
case class ContinueProofCommand(lemmaname: String) extends Command
case class LoadProofCommand(lemmaname: String) extends Command
case class ReproveCommand(lemmaname: String) extends Command
case class DeleteProofCommand(lemmaname: String) extends Command
