/*
 * Forwards editor requests to an EditorServer found in the RMI registry on localhost, looking it
 * up again on every call, so no connection state is kept between calls.
 */
package kiv.editorlauncher

import java.rmi.registry.LocateRegistry
import java.rmi.{NotBoundException, RemoteException}

object EditorLauncher extends EditorServer {

  @Override def openEditor(file: String): Unit = {
    try getEditor.openEditor(file)
    catch {
      case e: RemoteException => System.out.println("Please start eclipse.")
      case e: NotBoundException => e.printStackTrace
    }
  }

  @Override def openTheorem(file: String, name: String): Unit = {
    try getEditor.openTheorem(file, name)
    catch {
      case e: RemoteException => System.out.println("Please start eclipse.")
      case e: NotBoundException => e.printStackTrace
    }
  }

  @Override def updateDevgraph(devgraphPath: String): Unit = {
    try { getEditor.updateDevgraph(devgraphPath) }
    catch {
      // Unlike the other calls, devgraph updates swallow both failures without any message.
      case e: RemoteException =>
      case e: NotBoundException =>
    }
  }

  private def getEditor: EditorServer = {
    val registry = LocateRegistry.getRegistry("localhost", EditorServer.RMI_REGISTRY_PORT)
    // Throws NotBoundException when nothing is bound under RMI_NAME; every caller catches it.
    registry.lookup(EditorServer.RMI_NAME).asInstanceOf[EditorServer]
  }

}
