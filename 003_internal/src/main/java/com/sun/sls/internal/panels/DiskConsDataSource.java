package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;

import java.util.Observable;
import java.util.Vector;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.Chartable;

/**
 * Class to hold graph data.
 *
 */
class DiskConsDataSource 
    extends Observable
    implements Chartable {

    private String[] point_labels = null;
    private Vector disk;
    private Vector consumption;
    private Vector available;
    private Vector dbs;
    private Vector capacity;
    private boolean dbDone = false;

    /**
     * Construct the x values.
     *
     * @param diskCount number of disks
     */
    DiskConsDataSource(int diskCount) {

	// All of the disks should have a point value to start.
	disk = new Vector(diskCount);
	consumption = new Vector(diskCount);
	available = new Vector(diskCount);
	dbs = new Vector(diskCount);
	capacity = new Vector(diskCount); // capacity of each disk

	// Initialize the Data Source to represent Disk usage
	// with empty data
	for (int j = 1; j <= diskCount; j++) {
	    disk.addElement(new Double(j));
	    consumption.addElement(new Double(50.0));
	    available.addElement(new Double(50.0));
	    dbs.addElement(new Double(0.0));
	    capacity.addElement(new Double(0.0));
	}
    }

    void redrawGraph() {
	this.setChanged();
	this.notifyObservers(new ChartDataModelUpdate(14,
						      0, 0));
    }

    void setPointLabels(String[] labels) {
	point_labels = new String[labels.length];
	for (int i = 0; i < labels.length; i++) {
	    point_labels[i] = labels[i];
	}
    }

    /**
     * Once all database sizes are in, turns each total into a percentage of its disk and subtracts
     * it from the consumption, so both series stack to the disk's share; for example 2,000,000
     * with capacity 10,000 gives 20, and 60% consumed becomes 40.
     */
    void setdbDone(boolean done) {
	dbDone = done;
	int gi = 0;
	if(dbDone == true){

		while(gi < dbs.size()){
			double bt = (Double)dbs.elementAt(gi);
			bt = bt/1000.0;
			// A capacity of 0 gives an infinite or NaN share here.
			bt = bt/(Double)capacity.elementAt(gi);
			bt = bt*100;
			double nt = (Double)consumption.elementAt(gi);
			long ai = (long)Math.round(bt);
			long ti = (long)Math.round(nt - bt);
			consumption.setElementAt(new Double(Long.toString(ti)), gi);
			dbs.setElementAt(new Double(Long.toString(ai)), gi);
			gi++;
		}
	}
    }

    void updateDatabases(int value, String dir) {
   	int pos = -1;
	String[] temp;
	// The first size after a completed pass starts a new pass with all totals at zero.
	if(dbDone == true){
	    dbDone = false;
            dbs =  new Vector(disk.size());
	    int gi = 1;
	    // All of the disks should have a point value to start.
       	    while(gi <= disk.size()){
                dbs.addElement(new Double(0));
                gi++;
            }
	}

	temp = getPointLabels();

	// pick the longest matching label for the directory
	for(int u =0;u < temp.length; u++){
		if(dir.startsWith(temp[u])){
			if(pos == -1){
				pos = u;
			} else {
				if((temp[pos].compareTo(temp[u])) < 0){
					pos = u;
				}
			}
		}
	}
	double previous = (Double)dbs.elementAt(pos);
	dbs.setElementAt(new Double(previous+value),pos);
    }

    /**
     * Used for the disk consumption graphs ONLY
     *
     * @param point - which disk.
     * @param consumed1 The capacity of the disk
     * @param consumed The percent of the disk in use
     */
    void update(int point, int consumed1, int consumed) {
	consumption.setElementAt(new Double(consumed), point);
	available.setElementAt(new Double(100 - consumed), point);
	capacity.setElementAt(new Double(consumed1), point);
    }

    /**
     * Get the names and consumption of all disks.
     * @return String 
     */
    public String getLastValue() 
    {
    	// Needs at least one point label, otherwise the final index is -1 and throws.
    	String s = "";
    	for ( int i = 0; i < point_labels.length -1 ; i ++)
    	{
    		s = s + SlsMessages.getFormattedMessage("{0} {1}% consumed, ",
    				point_labels[i],
    				consumption.elementAt(i));
    	}
    	
    	s = s + SlsMessages.getFormattedMessage("{0} {1}% consumed",
				point_labels[point_labels.length -1],
				consumption.elementAt(point_labels.length -1));
    	
    	return s;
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
     * @return number of data rows
     */
    public int getNumRows() { 
	return 4;
    }

    /**
     * @param i row
     * @param j column
     * @return the value at the given row and column
     */
    public Object getDataItem(int i, int j) { 

	Double value = null;

	if (i == 0) {
	    value = (Double)disk.elementAt(j);
	} else if (i == 3) {
		value = (Double)consumption.elementAt(j);
	} else if(i == 1){
		value = (Double)available.elementAt(j);
	} else if (i == 2) { 
		value = (Double)dbs.elementAt(j);
	}
	return value; 
    }

    /**
     * Chartable method
     * 
     * @param i
     * @return a row of data
     */
    public Vector getRow(int i) { 
	   Vector row = disk;

       if (i == 0) {
	    row = disk;
	} else if (i == 3) { 
	    row = consumption; 
	} else if(i == 1){
	    row = available; 
	} else if(i == 2){
		row = dbs;
	} 
	   return row;
    }

    /**
     * Need a series label
     * (supports Chartable)
     * 
     * @param i
     * @return the label of the series
     */
    public String getSeriesLabel(int i) { 
	String label = null;

	switch(i) {
	case 0:
	    label = new String(SlsMessages.getMessage("Available"));
	    break;
	case 1:
	    label = new String(SlsMessages.getMessage("PC NetLink Databases"));
	    break;
	case 2:
	    label = new String(SlsMessages.getMessage("Other"));
	    break;
	}
	return label;
    }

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
     * @return the point labels
     */
    public String[] getPointLabels() 
    { 
    	return point_labels; 
    }

    /**
     * Provide the name for the column.
     * (supports Chartable)
     *
     * @return the name
     */
    public String getName() { 
    	return new String(SlsMessages.getMessage("Consumption:"));
    }
}
