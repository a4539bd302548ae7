/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.chart;

import java.awt.Color;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * The data a chart shows and how its series look. The rows are copied from
 * the source when it is set and whenever the source notifies its observers.
 */
public class ChartDataView {
    private static final Color[] COLORS = {
	Color.blue, Color.red, Color.green.darker(), Color.orange, Color.magenta, Color.cyan
    };

    private JCChart chart;
    Chartable source;
    volatile double[][] rows = new double[0][];
    String[] pointLabels;
    boolean autoLabel;
    boolean inverted;
    private Vector<JCChartStyle> styles = new Vector<JCChartStyle>();
    private JCBarChartFormat barFormat = new JCBarChartFormat();

    ChartDataView(JCChart chart) {
	this.chart = chart;
    }

    public void setDataSource(Chartable source) {
	this.source = source;
	if (source instanceof Observable) {
	    ((Observable)source).addObserver(new Observer() {
		public void update(Observable o, Object arg) {
		    load();
		}
	    });
	}
	load();
    }

    // Runs on the thread that notifies, which is the one that changes the rows.
    private void load() {
	double[][] r = new double[source.getNumRows()][];
	for (int i = 0; i < r.length; i++) {
	    Vector v = source.getRow(i);
	    Object[] a = v == null ? new Object[0] : v.toArray();
	    r[i] = new double[a.length];
	    for (int j = 0; j < a.length; j++) {
		// what is not a finite number is left out of the drawing
		r[i][j] = a[j] instanceof Number ? ((Number)a[j]).doubleValue() : Double.NaN;
		if (Double.isInfinite(r[i][j]))
		    r[i][j] = Double.NaN;
	    }
	}
	rows = r;
	chart.repaint();
    }

    /** True labels the bars from the point labels rather than the x values. */
    public void setAutoLabel(boolean b) {
	autoLabel = b;
	chart.repaint();
    }

    public JCAxis getYAxis() {
	return chart.getChartArea().getYAxis(0);
    }

    public synchronized JCChartStyle getChartStyle(int series) {
	while (styles.size() <= series)
	    styles.addElement(new JCChartStyle(COLORS[styles.size() % COLORS.length]));
	return styles.elementAt(series);
    }

    public ChartDataViewSeries getSeries(int series) {
	return new ChartDataViewSeries(getChartStyle(series));
    }

    public void setPointLabels(String[] labels) {
	pointLabels = labels;
	chart.repaint();
    }

    /** True draws the bars sideways, the points down the left edge. */
    public void setIsInverted(boolean b) {
	inverted = b;
	chart.repaint();
    }

    public JCBarChartFormat getBarChartFormat() {
	return barFormat;
    }
}
