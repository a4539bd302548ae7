/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import jclass.base.TransientComponent;

/**
 * A chart of one data view. Type 0 draws each series as a line against the
 * x values in row 0; type 9 draws the series as bars side by side for each
 * point, type 11 stacks them into one bar.
 */
public class JCChart extends TransientComponent {
    private int type;
    private ChartDataView view = new ChartDataView(this);
    private JCTitle header = new JCTitle();
    private JCTitle footer = new JCTitle();
    private JCLegend legend = new JCLegend();
    private JCChartArea area = new JCChartArea();

    public JCChart(int type) {
	this.type = type;
    }

    /** This stand-in never shows warnings. */
    public void setWarningDialog(boolean b) {
    }

    /** There is one data view per chart. */
    public ChartDataView getDataView(int i) {
	// The index is ignored, so every index returns this one view, whereas the JClass chart keeps a
	// separate data view for each index.
	return view;
    }

    public JCTitle getHeader() {
	return header;
    }

    public JCTitle getFooter() {
	return footer;
    }

    public JCLegend getLegend() {
	return legend;
    }

    public JCChartArea getChartArea() {
	return area;
    }

    public Dimension getPreferredSize() {
	return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(520, 130);
    }

    protected void paintComponent(Graphics g0) {
	Graphics2D g = (Graphics2D)g0.create();
	FontMetrics fm = g.getFontMetrics();
	int lh = fm.getHeight();
	double[][] rows = view.rows;
	int ns = Math.max(rows.length - 1, 0);
	int n = rows.length > 0 ? rows[0].length : 0;
	boolean bars = type != 0;
	boolean inv = bars && view.inverted;
	int top = 2, bottom = getHeight() - 2, right = getWidth() - 4;

	g.setColor(Color.black);
	if (header.showing)
	    top += title(g, header, top);
	if (footer.showing)
	    bottom -= title(g, footer, bottom - lh);
	if (legend.showing && view.source != null) {
	    int lw = 0;
	    for (int s = 0; s < ns; s++)
		lw = Math.max(lw, fm.stringWidth(label(view.source.getSeriesLabel(s))));
	    right -= lw + 14;
	    for (int s = 0; s < ns; s++) {
		int y = top + s * lh;
		g.setColor(bars ? view.getChartStyle(s).fillColor : view.getChartStyle(s).lineColor);
		g.fillRect(right + 4, y + (lh - 8) / 2, 8, 8);
		g.setColor(Color.black);
		g.drawString(label(view.source.getSeriesLabel(s)), right + 14, y + fm.getAscent());
	    }
	    right -= 6;
	}

	// value range over the series (stacked sums for type 11), x range over row 0
	double lo = 0, hi = 0, xlo = 0, xhi = 0;
	double[] sum = new double[n];
	for (int s = 1; s < rows.length; s++) {
	    for (int i = 0; i < rows[s].length && i < n; i++) {
		double v = rows[s][i];
		if (Double.isNaN(v))
		    continue;
		if (type == 11)
		    v = sum[i] += v;
		lo = Math.min(lo, v);
		hi = Math.max(hi, v);
	    }
	}
	for (int i = 0; i < n; i++) {
	    if (!Double.isNaN(rows[0][i])) {
		xlo = Math.min(xlo, rows[0][i]);
		xhi = Math.max(xhi, rows[0][i]);
	    }
	}
	JCAxis xa = area.xAxis;
	double[] yr = range(area.yAxis, lo, hi);
	double[] xr = range(xa, xlo, xhi);

	// labels along the left edge, values or points
	String[] points = new String[n];
	String[] labels = view.pointLabels;
	if (labels == null && view.autoLabel && view.source != null)
	    labels = view.source.getPointLabels();
	for (int i = 0; i < n; i++)
	    points[i] = labels != null && i < labels.length ? labels[i] : number(rows[0][i]);
	int lw = 0;
	if (inv) {
	    for (int i = 0; i < n; i++)
		lw = Math.max(lw, fm.stringWidth(label(points[i])));
	} else {
	    for (double v = yr[0]; v <= yr[1] + yr[2] / 1000; v += yr[2])
		lw = Math.max(lw, fm.stringWidth(number(v)));
	}
	int x0 = 4 + lw + 4, x1 = right, y0 = top + lh / 2, y1 = bottom - lh - 2;
	if (x1 <= x0 || y1 <= y0) {
	    g.dispose();
	    return;
	}
	g.drawLine(x0, y0, x0, y1);
	g.drawLine(x0, y1, x1, y1);

	// value ticks, then x ticks or point labels
	for (double v = yr[0]; v <= yr[1] + yr[2] / 1000; v += yr[2]) {
	    String t = number(v);
	    if (inv) {
		int p = pos(v, yr, false, x0, x1);
		g.drawLine(p, y1, p, y1 + 3);
		g.drawString(t, p - fm.stringWidth(t) / 2, y1 + 2 + fm.getAscent());
	    } else {
		int p = pos(v, yr, false, y1, y0);
		g.drawLine(x0 - 3, p, x0, p);
		g.drawString(t, x0 - 4 - fm.stringWidth(t), p + fm.getAscent() / 2);
	    }
	}
	double slot = (double)(inv ? y1 - y0 : x1 - x0) / Math.max(n, 1);
	if (bars) {
	    for (int i = 0; i < n; i++) {
		String t = label(points[i]);
		int c = (int)(start(i, n, slot, inv, x0, y1) + slot / 2);
		if (inv)
		    g.drawString(t, x0 - 4 - fm.stringWidth(t), c + fm.getAscent() / 2);
		else
		    g.drawString(t, c - fm.stringWidth(t) / 2, y1 + 2 + fm.getAscent());
	    }
	} else {
	    for (double v = xr[0]; v <= xr[1] + xr[2] / 1000; v += xr[2]) {
		String t = number(v);
		int p = pos(v, xr, xa.reversed, x0, x1);
		g.drawLine(p, y1, p, y1 + 3);
		g.drawString(t, p - fm.stringWidth(t) / 2, y1 + 2 + fm.getAscent());
	    }
	}

	g.clipRect(x0, y0, x1 - x0 + 1, y1 - y0 + 1);
	if (!bars) {
	    for (int s = 1; s < rows.length; s++) {
		JCChartStyle st = view.getChartStyle(s - 1);
		JCLineStyle ls = st.lineStyle;
		g.setColor(ls != null && ls.color != null ? ls.color : st.lineColor);
		float w = ls != null ? ls.width : 1;
		g.setStroke(ls != null && ls.pattern > 1
			    ? new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] { 4, 4 }, 0)
			    : new BasicStroke(w));
		int m = 0;
		int[] px = new int[n], py = new int[n];
		for (int i = 0; i < n && i < rows[s].length; i++) {
		    if (Double.isNaN(rows[0][i]) || Double.isNaN(rows[s][i]))
			continue;
		    px[m] = pos(rows[0][i], xr, xa.reversed, x0, x1);
		    py[m++] = pos(rows[s][i], yr, false, y1, y0);
		}
		g.drawPolyline(px, py, m);
	    }
	} else {
	    JCBarChartFormat f = view.getBarChartFormat();
	    int nb = type == 11 ? 1 : Math.max(ns, 1);
	    double cw = slot * f.clusterWidth / 100;
	    double bw = cw / (nb - (nb - 1) * f.clusterOverlap / 100.0);
	    for (int i = 0; i < n; i++) {
		double base = 0;
		double b0 = start(i, n, slot, inv, x0, y1) + (slot - cw) / 2;
		for (int s = 1; s < rows.length; s++) {
		    if (i >= rows[s].length || Double.isNaN(rows[s][i]))
			continue;
		    double from = type == 11 ? base : 0;
		    double to = base = from + rows[s][i];
		    double b = type == 11 ? b0 : b0 + (s - 1) * bw * (1 - f.clusterOverlap / 100.0);
		    int p0 = pos(from, yr, false, inv ? x0 : y1, inv ? x1 : y0);
		    int p1 = pos(to, yr, false, inv ? x0 : y1, inv ? x1 : y0);
		    int a = Math.min(p0, p1), len = Math.abs(p1 - p0);
		    for (int k = 0; k < 2; k++) {
			g.setColor(k == 0 ? view.getChartStyle(s - 1).fillColor : Color.black);
			if (k == 0 && inv)
			    g.fillRect(a, (int)b, len, (int)bw);
			else if (k == 0)
			    g.fillRect((int)b, a, (int)bw, len);
			else if (inv)
			    g.drawRect(a, (int)b, len, (int)bw);
			else
			    g.drawRect((int)b, a, (int)bw, len);
		    }
		}
	    }
	}
	g.dispose();
    }

    /** Draws a title centred at y and returns the height it takes. */
    private int title(Graphics g, JCTitle t, int y) {
	String s = t.getLabel().getText();
	g.setFont(t.getLabel().getFont());
	FontMetrics fm = g.getFontMetrics();
	if (s != null)
	    g.drawString(s, (getWidth() - fm.stringWidth(s)) / 2, y + fm.getAscent());
	g.setFont(getFont());
	return fm.getHeight() + 2;
    }

    /** Where a point's slot starts along the point axis: across from x0, or up from y1. */
    private double start(int i, int n, double slot, boolean inv, int x0, int y1) {
	int k = area.xAxis.reversed ? n - 1 - i : i;
	return inv ? y1 - (k + 1) * slot : x0 + k * slot;
    }

    /** Axis range {min, max, step}: what was set, the rest from the data lo..hi. */
    private static double[] range(JCAxis a, double lo, double hi) {
	double min = a.minIsDefault ? lo : a.min;
	double max = a.maxIsDefault ? hi : a.max;
	if (max <= min)
	    max = min + 1;
	double step = a.numSpacing;
	if (a.numSpacingIsDefault || step <= 0) {
	    step = (max - min) / 4;
	    double p = Math.pow(10, Math.floor(Math.log10(step)));
	    step = step / p <= 1 ? p : step / p <= 2 ? 2 * p : step / p <= 5 ? 5 * p : 10 * p;
	}
	if (a.maxIsDefault)
	    max = min + Math.ceil((max - min) / step) * step;
	return new double[] { min, max, step };
    }

    /** Pixel for v on an axis from a0 (at the minimum) to a1, or the other way if reversed. */
    private static int pos(double v, double[] r, boolean reversed, int a0, int a1) {
	double f = (v - r[0]) / (r[1] - r[0]);
	return (int)Math.round(reversed ? a1 + f * (a0 - a1) : a0 + f * (a1 - a0));
    }

    private static String number(double v) {
	if (v == Math.rint(v) && Math.abs(v) < 1e15)
	    return Long.toString((long)v);
	return String.valueOf(Math.round(v * 100) / 100.0);
    }

    private static String label(String s) {
	return s == null ? "" : s.replace("[NEWLINE]", " ");
    }
}
