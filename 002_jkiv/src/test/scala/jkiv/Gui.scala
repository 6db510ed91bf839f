package jkiv

import java.awt.{Component, Container, Window}
import java.io.ByteArrayOutputStream
import javax.swing.{AbstractButton, SwingUtilities}
import scala.reflect.ClassTag

/** Test helpers: the GUI side for the calling thread, the Swing thread, and a user on a thread of its own. */
object Gui {
  /** Also closes the windows that earlier tests left open, since startdcosi serves until none is open. */
  def start() {
    edt(Window.getWindows.foreach(_.dispose()))
    GlobalProperties.initStatic(false, false)
    new Thread(new KIVSystem(Thread.currentThread)).start()
  }

  def edt[A](f: => A): A = {
    var a: Option[A] = None
    SwingUtilities.invokeAndWait(new Runnable { def run() { a = Some(f) } })
    a.get
  }

  def all[T: ClassTag](c: Component): List[T] = (c match {
    case t: T => List(t)
    case _ => Nil
  }) ++ (c match {
    case c: Container => c.getComponents.toList.flatMap(all[T](_))
    case _ => Nil
  })

  def showing[T: ClassTag]: List[T] = Window.getWindows.toList.filter(_.isShowing).flatMap(all[T](_))

  def button(text: String): AbstractButton = showing[AbstractButton].find(_.getText == text).get

  def waitUntil(p: => Boolean) {
    var n = 0
    while (!edt(p)) { n += 1; assert(n < 200, "timed out"); Thread.sleep(50) }
  }

  /** Runs user on a thread of its own while startdcosi serves; gives what startdcosi printed. */
  def serve(user: => Unit): String = {
    val out = new ByteArrayOutputStream
    val u = new Thread(new Runnable { def run() { user } })
    u.start()
    Console.withOut(out)(kiv.kivstate.startkiv.startdcosi())
    u.join()
    out.toString
  }
}
