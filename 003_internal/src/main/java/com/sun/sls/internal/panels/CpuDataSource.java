package com.sun.sls.internal.panels;

import java.util.Observable;
import java.util.Vector;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.Chartable;

/**
 * Class to hold graph data.
 *
 */
class CpuDataSource 
    extends Observable
    implements Chartable {

    private int cpu_warning_threshold;
    private int number_of_cpus = 1;
    private Vector cputil;
    private Vector time;
    private Vector threshold;

    CpuDataSource(int threshold) {
	this.cpu_warning_threshold = threshold;
	// The threshold line scales with CPU count; for example a threshold of 80 on 4 CPUs draws at
	// 320.
	int thresholdv = threshold * number_of_cpus;
	// The threshold series always has 100 points, whatever the number of samples.
	this.threshold = new Vector(100);
	for (int i = 0; i < 100; i++) {
	    this.threshold.addElement(new Double(thresholdv));
	}
    }

    void setAlertThreshold(int threshold) {
	this.cpu_warning_threshold = threshold;
	// Recomputes the threshold line with the new value and the current CPU count.
	setNumberOfCpus(number_of_cpus);
    }

    void setNumberOfCpus(int number_of_cpus) {
	this.number_of_cpus = number_of_cpus;
	int thresholdv = cpu_warning_threshold * number_of_cpus;
	// Loops over capacity, which matches the 100 points only while the vector is never grown or
	// shrunk.
	for (int j = 0; j < threshold.capacity(); j++) {
	    threshold.setElementAt(new Double(thresholdv), j);
	}
    }

    /**
     * Convert the array of X and Y values into vectors
     * and notify the observers.
     *
     */
    void update(double[][] data) {

	// data[0] holds times and data[1] usage; both must be at least as long as data[0].
	int j = data[0].length;

	// Fresh vectors are built each time, so a row returned earlier by getRow keeps the old
	// samples.
	time = new Vector(j);
	cputil = new Vector(j);

	for (int i = 0; i < j; i++) {
	    time.addElement(new Double(data[0][i]));
	    cputil.addElement(new Double(data[1][i]));
	}

	this.setChanged();
	this.notifyObservers(new ChartDataModelUpdate(14,
						      0, 0));
    }

    public Double getLastValue() {
	// Throws if update has not run yet, as cputil is null until then.
	return (Double)cputil.firstElement();
    }

    /**
     * Number of data rows: time, usage and threshold.
     *
     * @return number of rows
     */
    public int getNumRows() { 
	return 3;
    }

    /**
     * Return the value at the given row and column
     *
     * @param row   
     * @param col    
     * @return      value
     */
    public Object getDataItem(int row, int col) { 

	Double value;
	if (row == 0) {
	    value = (Double)time.elementAt(col);
	} else if (row == 1) { 
	    value = (Double)cputil.elementAt(col); 
	} else {
	    value = (Double)threshold.elementAt(col); 
	}
	return value; 
    }

    /**
     * Tell Chartable how to handle the data
     * 
     * @return 0
     */
    public int getDataInterpretation() {
	return 0;
    }

    /**
     * Need a series label
     * (supports Chartable)
     * 
     * @param i
     * @return null
     */
    public String getSeriesLabel(int i) { return null; }

    /**
     * Need a series name
     * (supports Chartable)
     *
     * @param i
     * @return null
     */
    public String getSeriesName(int i) { return null; }

    /**
     * Need point labels
     *
     * @return null
     */
    public String[] getPointLabels() { return null; }

    /**
     * Chartable method
     * 
     * @param i
     * @return a row of data
     */
    public Vector getRow(int i) { 
	if (i == 0) {
	    return time; 
	} else if (i == 1) { 
	    return cputil; 
	} else {
	    return threshold; 
	}
    }

    /**
     * Provide the name for the column.
     * (supports Chartable)
     *
     * @return "CPU"
     */
    public String getName() { 
	return new String("CPU");
    }

}
