/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.chart;

/** A part of a chart that can be shown or hidden. */
public class ChartRegion {
    boolean showing;

    public void setIsShowing(boolean showing) {
	this.showing = showing;
    }
}
