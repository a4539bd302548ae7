/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.chart;

/** Only used as the type of a field that stays null. */
public class JCChartLabel {
}
