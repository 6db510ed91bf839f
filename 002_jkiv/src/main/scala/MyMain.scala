/*
 * Sets global properties with expert and developer off, starts a KIVSystem on its own thread, then
 * moves to a library directory, runs startdcosi and exits the JVM.
 */
import jkiv.{GlobalProperties, KIVSystem}

object MyMain {
  def main(args: Array[String]): Unit = {
    val expert = false
    val developer = false
    GlobalProperties.initStatic(expert, developer)
    new Thread(new KIVSystem(Thread.currentThread)).start()

    kiv.fileio.file.cd("?/lib/pbasic-V1")
    kiv.kivstate.startkiv.startdcosi()
    System.exit(0)

    kiv.fileio.file.cd("?/Mondex/dataref-mondex-refinement")
    val  (worked, dvg) = kiv.project.create.create_devgraph("dataref-mondex-refinement")
    println("Saving")
    kiv.fileio.file.save_obj(dvg, kiv.fileio.ScalaType.Ty("Devgraphordummy"), "/home/jdoe/dvg")
    println("Done")

    System.exit(0)
    System.exit(0)

  }

  /**
   * Returns "aa" if fma2 completes; otherwise it returns the stack frames of whatever was thrown,
   * one per line.
   */
  def fma2StackTrace(x: kiv.expr.Expr): String = {
    try {
      x.fma2
      return "aa"
    }
    catch {
      case e => return e.getStackTrace.mkString("\n")
    }
  }

}
