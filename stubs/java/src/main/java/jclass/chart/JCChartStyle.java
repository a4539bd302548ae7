/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.chart;

import java.awt.Color;

/** How one series is drawn: line colour and style for lines, fill colour for bars. */
public class JCChartStyle {
    Color lineColor;
    Color fillColor;
    JCLineStyle lineStyle;

    JCChartStyle(Color color) {
	lineColor = color;
	fillColor = color;
    }

    public void setLineColor(Color color) {
	lineColor = color;
    }

    public void setFillColor(Color color) {
	fillColor = color;
    }

    /** Points are never marked in this stand-in, so only shape 0 (none) is drawn. */
    public void setSymbolShape(int shape) {
    }

    public void setLineStyle(JCLineStyle style) {
	lineStyle = style;
    }
}
