/*
 * Remote interface plus the registry name and port both sides use to find it.
 */
package kiv.editorlauncher

@remote trait EditorServer {
  def openEditor(file: String)
  def openTheorem(file: String, name: String)
  def updateDevgraph(devgraphPath: String)
}

object EditorServer {
  val RMI_NAME = "KIVEditor"
  val RMI_REGISTRY_PORT = 10979
}
