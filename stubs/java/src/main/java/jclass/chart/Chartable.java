/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.chart;

import java.util.Vector;

/**
 * A chart's data: row 0 holds the x values (or point numbers for bars),
 * rows 1 to getNumRows()-1 the series, as Numbers.
 */
public interface Chartable {
    int getDataInterpretation();
    int getNumRows();
    Object getDataItem(int row, int column);
    Vector getRow(int row);
    String[] getPointLabels();
    String getSeriesName(int series);
    String getSeriesLabel(int series);
    String getName();
}
