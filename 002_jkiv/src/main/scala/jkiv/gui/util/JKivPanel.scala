/*
 * A panel whose colours can also be set by GlobalProperties keys.
 */
package jkiv.gui.util

import javax.swing.JPanel

class JKivPanel extends JPanel with KeyColours
