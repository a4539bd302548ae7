/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.chart;

/**
 * Passed to Observable.notifyObservers by a data source when its data
 * changed. The chart reloads all the data whatever the arguments say.
 */
public class ChartDataModelUpdate {
    public ChartDataModelUpdate(int type, int series, int point) {
    }
}
