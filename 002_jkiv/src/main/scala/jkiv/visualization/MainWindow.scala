package jkiv.visualization

import javax.swing.JComponent
import scala.swing.TabbedPane.Page
import scala.swing.{TabbedPane, Component, MainFrame}

/**
 * Hauptfenster mit Tabs
 */
object MainWindow extends MainFrame {

  val tabbedPane = new TabbedPane

  /**
   * Zeigt das Fenster an
   */
  def show {
    visible = true
    title = "Dateisystem"
    // Pages go into the same tabbedPane that becomes the frame contents here, so tabs added before
    // or after show both appear.
    contents = tabbedPane
  }

  /**
   * Fügt einen neuen Tab hinzu
   * @param title Titel des Tabs
   * @param component Inhalt des Tabs
   */
  def addPage(title:String, component:Component) {
    tabbedPane.pages += new Page(title, component)
  }
  
  /**
   * Fügt einen neuen Tab hinzu
   * @param title Titel des Tabs
   * @param component Inhalt des Tabs
   */
  def addPage(title:String, component:JComponent) {
    this.addPage(title, Component.wrap(component))
  }  
}
