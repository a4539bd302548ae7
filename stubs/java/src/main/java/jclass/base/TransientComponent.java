/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.base;

import javax.swing.JComponent;

/** The Swing component a chart is drawn on. */
public class TransientComponent extends JComponent {
}
