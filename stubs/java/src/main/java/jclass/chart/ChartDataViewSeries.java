/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.chart;

/** One series of a data view. */
public class ChartDataViewSeries {
    private JCChartStyle style;

    ChartDataViewSeries(JCChartStyle style) {
	this.style = style;
    }

    public JCChartStyle getStyle() {
	return style;
    }
}
