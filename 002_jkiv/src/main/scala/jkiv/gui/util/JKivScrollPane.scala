/*
 * A scroll pane around the given view, adding nothing to JScrollPane.
 */
package jkiv.gui.util

import java.awt.Component
import javax.swing.JScrollPane

class JKivScrollPane(view: Component) extends JScrollPane(view)
