// Stand-in for the prover's top level, which needs the prover core that is not part of this build.
// startdcosi serves the GUI's commands in order, printing each, and ends when the GUI has no window
// open; when none is open at its start, it asks for one of the entries of the current directory.
package kiv.kivstate

import java.io.File
import jkiv.KIVSystem
import kiv.communication.{AnswerCommand, IllegalAnswer}
import kiv.fileio.file

object startkiv {
  def startdcosi() {
    if (!KIVSystem.windowOpen)
      KIVSystem.openInput("Entries of " + file.currentdir, new File(file.currentdir).list.sorted.toList,
                          false, false, false, "Buttonlist", null)
    var cmd = KIVSystem.nextCommand()
    while (cmd.isDefined) {
      cmd.get match {
        case AnswerCommand(IllegalAnswer) =>
          println("rejected " + IllegalAnswer)
          KIVSystem.rejectAnswer("This answer is not allowed here; please choose again.")
        case AnswerCommand(answer) =>
          println("answer " + answer)
          KIVSystem.takeAnswer()
        case command => println("command " + command)
      }
      cmd = KIVSystem.nextCommand()
    }
  }
}
