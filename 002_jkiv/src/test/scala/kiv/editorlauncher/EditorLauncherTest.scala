/*
 * Runs EditorLauncher's three calls twice, once with a StandinEditor registered over RMI and once
 * after it is unexported, and compares the lines each run prints. output points System.out at a
 * UTF-8 buffer, restores it even if the calls throw, splits the text on any line break and drops
 * empty lines.
 */
package kiv.editorlauncher

import java.io.{ByteArrayOutputStream, File, PrintStream}
import java.nio.file.Files
import java.rmi.server.UnicastRemoteObject
import org.junit.Test
import org.junit.Assert._

class EditorLauncherTest {
  def output(calls: => Unit): List[String] = {
    val out = System.out
    val buf = new ByteArrayOutputStream
    System.setOut(new PrintStream(buf, true, "UTF-8"))
    try calls finally System.setOut(out)
    buf.toString("UTF-8").split("\\R").toList.filter(_.nonEmpty)
  }

  def calls(file: String, name: String): Unit = {
    EditorLauncher.openEditor(file)
    EditorLauncher.openTheorem(file, name)
    EditorLauncher.updateDevgraph("/project/devgraph")
  }

  @Test def withAndWithoutEditor(): Unit = {
    val file = File.createTempFile("theorems", ".txt")
    Files.write(file.toPath, "lemmas\nrev-rev : rev(rev(x)) = x;\n".getBytes("UTF-8"))
    val f = file.getPath
    val (registry, editor) = StandinEditor.start()
    val seen = try output(calls(f, "rev-rev"))
      finally { UnicastRemoteObject.unexportObject(editor, true); UnicastRemoteObject.unexportObject(registry, true) }
    assertEquals(List(s"openEditor: $f, 2 lines", s"openTheorem: rev-rev stands on line 2 of $f",
      "updateDevgraph: /project/devgraph"), seen)
    // Without an editor, the three calls are expected to print just two lines.
    assertEquals(List("Please start eclipse.", "Please start eclipse."), output(calls(f, "rev-rev")))
    file.delete
  }
}
