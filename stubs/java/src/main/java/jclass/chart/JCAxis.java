/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.chart;

/**
 * Range and tick spacing of one axis. Whatever is left "default" is worked
 * out from the data when the chart is drawn.
 */
public class JCAxis {
    double min, max, numSpacing;
    boolean minIsDefault = true, maxIsDefault = true, numSpacingIsDefault = true;
    boolean reversed;

    public void setMin(double min) {
	this.min = min;
    }

    public void setMax(double max) {
	this.max = max;
    }

    public void setMinIsDefault(boolean b) {
	minIsDefault = b;
    }

    public void setMaxIsDefault(boolean b) {
	maxIsDefault = b;
    }

    public void setNumSpacing(double spacing) {
	numSpacing = spacing;
    }

    public void setNumSpacingIsDefault(boolean b) {
	numSpacingIsDefault = b;
    }

    public void setIsReversed(boolean b) {
	reversed = b;
    }

    // This stand-in always annotates the axes with their values and draws them on the left and
    // bottom edges of the plot, turned with the data view's setIsInverted; so the calls below
    // change nothing.
    public void setIsVertical(boolean b) {
    }

    public void setAnnotationMethod(int method) {
    }

    public void setValueLabels(String[] labels) {
    }

    public void setPlacement(int placement) {
    }

    public void setPlacement(JCAxis axis, double value) {
    }
}
