/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.chart;

import javax.swing.JLabel;

/** Header or footer: one line of text centred across the chart. */
public class JCTitle extends ChartRegion {
    private JLabel label = new JLabel();

    public JLabel getLabel() {
	return label;
    }
}
