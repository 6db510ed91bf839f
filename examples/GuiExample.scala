import java.io.File
import kiv.editorlauncher.EditorLauncher

object GuiExample {
  def main(args: Array[String]): Unit = args(0) match {
    case "editor" => editor(args.tail)
  }

  /** args: a file and a theorem name; the editor gets the file, the theorem in it, and the file as devgraph path. */
  private def editor(args: Array[String]): Unit = {
    val file = new File(args(0)).getAbsolutePath
    EditorLauncher.openEditor(file)
    EditorLauncher.openTheorem(file, args(1))
    EditorLauncher.updateDevgraph(file)
  }
}
