package jkiv

import java.awt.Window
import java.io.File
import java.util.concurrent.{Callable, FutureTask, LinkedBlockingQueue, TimeUnit}
import javax.swing.{DefaultListModel, JFrame, SwingUtilities, WindowConstants}
import jkiv.axiomGraph.AxiomGraphMenu
import jkiv.gui.InputWindow
import kiv.communication.{Command, Edge, GraphListener, Node}

/** The GUI side: carries out on the Swing thread what the prover side asks, until the prover thread ends. */
class KIVSystem(mainThread: Thread) extends Runnable {
  def run() {
    while (mainThread.isAlive) {
      val request = KIVSystem.requests.poll(100, TimeUnit.MILLISECONDS)
      if (request != null) SwingUtilities.invokeAndWait(request)
    }
  }
}

/** Commands go from the GUI to the prover side through sendKIV; the prover side asks the GUI side through the rest. */
object KIVSystem {
  private val commands = new LinkedBlockingQueue[Command]
  private val requests = new LinkedBlockingQueue[Runnable]

  /** GUI side: hands cmd to the prover side, which takes the commands in order. */
  def sendKIV(cmd: Command) { commands.put(cmd) }

  /** Prover side: has the GUI side carry out f and waits for its result. */
  def onGui[A](f: => A): A = {
    val task = new FutureTask[A](new Callable[A] { def call = f })
    requests.put(task)
    task.get
  }

  /** Prover side: true while the GUI shows a window or holds a command not yet taken. */
  def windowOpen: Boolean = onGui(!commands.isEmpty || Window.getWindows.exists(_.isShowing))

  /** Prover side: the next command, or None once windowOpen is false. */
  def nextCommand(): Option[Command] = {
    var cmd: Command = null
    while (cmd == null && windowOpen) cmd = commands.poll(100, TimeUnit.MILLISECONDS)
    Option(cmd)
  }

  /** Prover side: opens an InputWindow (no list if there are no choices) that waits for the answer. */
  def openInput(label: String, choices: List[String], multChoice: Boolean, editFlag: Boolean,
                threeButtons: Boolean, kind: String, errmsg: String) = onGui {
    val model = new DefaultListModel[String]
    choices.foreach(model.addElement)
    InputWindow.lastInputWin = new InputWindow(label, if (choices.isEmpty) null else model,
                                               multChoice, editFlag, threeButtons, kind, errmsg)
    InputWindow.lastInputWin.setKivWaits(true)
  }

  /** Prover side: takes the answer of the input window, which closes. */
  def takeAnswer() = onGui(InputWindow.lastInputWin.ok())

  /** Prover side: rejects the answer; the input window shows msg and waits again. */
  def rejectAnswer(msg: String) = onGui {
    InputWindow.lastInputWin.error(msg)
    InputWindow.lastInputWin.setKivWaits(true)
  }

  /** Prover side: opens the axiom graph window; the changes pushed through the listener are carried out on the GUI side. */
  def openAxiomGraph(): GraphListener[String] = {
    val menu = onGui {
      val frame = new JFrame("Axiom graph")
      val menu = new AxiomGraphMenu(frame)
      frame.add(menu)
      frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE)
      frame.setSize(800, 600)
      frame.setVisible(true)
      menu
    }
    new GraphListener[String] {
      def update(addNodes: List[Node[String]], removeNodes: List[String], renameOrUpdateNodes: Map[String, Node[String]],
                 addEdges: List[Edge[String]], removeEdges: List[Edge[String]]) =
        onGui(menu.update(addNodes, removeNodes, renameOrUpdateNodes, addEdges, removeEdges))
      def hideNodes(nodesToHide: Set[Node[String]], hiddenNodeFile: Option[File]) =
        onGui(menu.hideNodes(nodesToHide, hiddenNodeFile))
    }
  }
}
