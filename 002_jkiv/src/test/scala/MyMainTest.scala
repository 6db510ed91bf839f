/*
 * Tests the start path through cd and startdcosi, the stack trace text of MyMain.fma2StackTrace,
 * and what save_obj writes, read back with ObjectInputStream.
 */
import java.io.{File, FileInputStream, ObjectInputStream}
import javax.swing.JList
import jkiv.Gui._
import kiv.expr.{Op, Sort}
import kiv.fileio.{file, ScalaType}
import org.junit.Assert._
import org.junit.Test

class MyMainTest {
  /** MyMain's start: the GUI side, cd to ?/lib/pbasic-V1, and startdcosi asking for one of its entries. */
  @Test(timeout = 30000) def startPath(): Unit = {
    start()
    // Making the working directory the installation home lets "?/lib/pbasic-V1" resolve to
    // lib/pbasic-V1 below it.
    System.setProperty("prover.home", new File("").getAbsolutePath)
    file.cd("?/lib/pbasic-V1")
    assertEquals(new File("lib/pbasic-V1").getCanonicalPath, file.currentdir)
    // This is written on the user thread and read only after serve has joined that thread.
    var entries: Any = null
    val out = serve {
      waitUntil(showing[JList[_]].nonEmpty)
      entries = edt(showing[JList[_]].head.getModel.getElementAt(0))
      edt(button("Okay").doClick())
    }
    assertEquals("specs", entries)
    // The only printed line is the Okay answer with choice 1, since choices count from 1.
    assertEquals("answer OKAnswer(1)", out.trim)
    // cd on a missing directory must throw, so fail() is reached only if it did not.
    try { file.cd("?/lib/none"); fail() }
    catch { case e: RuntimeException => assertEquals("cd: no directory " + new File("lib/none").getAbsolutePath, e.getMessage) }
  }

  @Test def fma2StackTraceGivesStackTraceText(): Unit =
    assertTrue(MyMain.fma2StackTrace(Op(Symbol("c"), 0, Sort(Symbol("s")))).contains("\nkiv.expr.Expr.fma2("))

  @Test def saveObjWritesObject(): Unit = {
    val path = File.createTempFile("obj", "").getPath
    file.save_obj(List("a", "b"), ScalaType.Ty("List[String]"), path)
    val in = new ObjectInputStream(new FileInputStream(path))
    assertEquals(List("a", "b"), in.readObject)
    in.close()
    new File(path).delete
  }
}
