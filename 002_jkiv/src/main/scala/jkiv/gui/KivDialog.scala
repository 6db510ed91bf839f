/*
 * Builds modeless dialogs with no owner window. A subclass supplies error, okay, apply and cancel
 * and fills CENTER. addLabel puts a read-only text at NORTH, and the button helpers put one row of
 * buttons at SOUTH, where each click runs its method. close hides the dialog and then disposes it.
 */
package jkiv.gui

import java.awt.{BorderLayout, Frame}
import java.awt.event.{ActionEvent, ActionListener}
import javax.swing.{BorderFactory, JButton, JDialog}
import util.{JKivPanel, MultiLineLabel}

/** A modeless dialog with a label above (NORTH) and buttons below (SOUTH); CENTER is the subclass's. */
abstract class KivDialog(title: String) extends JDialog(null: Frame, title, false) {
  def error(msg: String): Unit
  def okay(): Unit
  def apply(): Unit
  def cancel(): Unit

  def addLabel(text: String) {
    val label = new MultiLineLabel(text)
    // The text area is not editable, transparent and unfocusable, so it reads like a plain label.
    label.setEditable(false)
    label.setOpaque(false)
    label.setFocusable(false)
    label.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3))
    getContentPane.add(label, BorderLayout.NORTH)
  }

  def addOkayApplyCancel(okay: String, apply: String, cancel: String, bgKey: String) {
    addButtons(bgKey, okay -> (() => this.okay()), apply -> (() => this.apply()), cancel -> (() => this.cancel()))
  }

  def addOkayCancel(bgKey: String) {
    addButtons(bgKey, "Okay" -> (() => okay()), "Cancel" -> (() => cancel()))
  }

  private def addButtons(bgKey: String, buttons: (String, () => Unit)*) {
    val panel = new JKivPanel
    panel.setBackground(bgKey)
    // The buttons appear left to right in the order the pairs are given.
    for ((text, action) <- buttons) {
      val button = new JButton(text)
      button.addActionListener(new ActionListener { def actionPerformed(e: ActionEvent) { action() } })
      panel.add(button)
    }
    getContentPane.add(panel, BorderLayout.SOUTH)
  }

  /**
   * Passing null centres the dialog on the screen.
   */
  def setCenteredLocation { setLocationRelativeTo(null) }

  def close {
    setVisible(false)
    dispose()
  }
}
