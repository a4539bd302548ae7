/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.chart;

/**
 * Bar geometry: a cluster takes clusterWidth per cent of its slot; a negative
 * overlap leaves that per cent of a bar's width between the bars.
 */
public class JCBarChartFormat {
    int clusterWidth = 80;
    int clusterOverlap = 0;

    public void setClusterWidth(int width) {
	clusterWidth = width;
    }

    public void setClusterOverlap(int overlap) {
	clusterOverlap = overlap;
    }
}
