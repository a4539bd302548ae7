/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.chart;

/** The plot area with its one x and one y axis. */
public class JCChartArea {
    JCAxis xAxis = new JCAxis();
    JCAxis yAxis = new JCAxis();

    public JCAxis getXAxis(int i) {
	return xAxis;
    }

    public JCAxis getYAxis(int i) {
	return yAxis;
    }

    // The chart is drawn flat; the 3-D view settings change nothing.
    public void setDepth(int depth) {
    }

    public void setElevation(int elevation) {
    }

    public void setRotation(int rotation) {
    }
}
