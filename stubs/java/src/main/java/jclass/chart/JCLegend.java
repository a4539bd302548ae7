/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.chart;

/** Legend on the right of the chart: one colour box and label per series. */
public class JCLegend extends ChartRegion {
}
