// Stand-in for the external editor that EditorLauncher reaches over RMI (in real use an IDE plug-in).
// It creates the RMI registry on EditorServer.RMI_REGISTRY_PORT of this machine, reachable from this
// machine only, binds an EditorServer under EditorServer.RMI_NAME and prints the editor's part of
// each call. Its main leaves the registry up until the process is killed.
package kiv.editorlauncher

import java.net.{InetAddress, ServerSocket}
import java.rmi.Remote
import java.rmi.registry.{LocateRegistry, Registry}
import java.rmi.server.{RMIServerSocketFactory, UnicastRemoteObject}
import scala.io.Source

// @remote makes EditorServer a Remote in the bytecode only, so the type says it again.
class StandinEditor extends EditorServer with Remote {
  def openEditor(file: String): Unit =
    System.out.println(s"openEditor: $file, ${StandinEditor.lines(file).size} lines")

  def openTheorem(file: String, name: String): Unit =
    StandinEditor.lines(file).indexWhere(_.contains(name)) match {
      case -1 => System.out.println(s"openTheorem: $name is not in $file")
      case n => System.out.println(s"openTheorem: $name stands on line ${n + 1} of $file")
    }

  def updateDevgraph(devgraphPath: String): Unit =
    System.out.println(s"updateDevgraph: $devgraphPath")
}

object StandinEditor {
  def lines(file: String): List[String] = {
    val src = Source.fromFile(file, "UTF-8")
    try src.getLines.toList finally src.close
  }

  /** Server sockets on the loopback address only. */
  object loopback extends RMIServerSocketFactory {
    def createServerSocket(port: Int): ServerSocket = new ServerSocket(port, 0, InetAddress.getLoopbackAddress)
  }

  /** Creates the registry and binds an exported editor; unexporting both stops them. */
  def start(): (Registry, StandinEditor) = {
    System.setProperty("java.rmi.server.hostname", InetAddress.getLoopbackAddress.getHostAddress)
    val registry = LocateRegistry.createRegistry(EditorServer.RMI_REGISTRY_PORT, null, loopback)
    val editor = new StandinEditor
    registry.rebind(EditorServer.RMI_NAME, UnicastRemoteObject.exportObject(editor, 0, null, loopback))
    (registry, editor)
  }

  // Held here so that the exported editor is not garbage-collected while main's registry serves it.
  var running: (Registry, StandinEditor) = _

  def main(args: Array[String]): Unit = {
    running = start()
    System.out.println(s"Editor stand-in: ${EditorServer.RMI_NAME} on port ${EditorServer.RMI_REGISTRY_PORT}")
  }
}
