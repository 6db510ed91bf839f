/*
 * A menu item showing the given text, adding nothing to JMenuItem.
 */
package jkiv.gui.util

import javax.swing.JMenuItem

class JKivMenuItem(text: String) extends JMenuItem(text)
