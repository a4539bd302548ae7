package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;

import java.util.Observable;
import java.util.Vector;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.Chartable;

/**
 * Adapts one measure of the factory's data for one instance slot to the jclass chart's Chartable
 * interface. The constructor registers the source with the factory, whose update then calls update
 * here. That update copies the slot's arrays into Vectors and notifies Observers. Row 0 gives
 * times and row 1 the chosen measure. An optional row 2 gives a flat alert-threshold line.
 */
class CascadeDataSource  extends Observable 
					   implements Chartable { 

	/**
	 * These values equal the row indices in the factory's four-row array.
	 */
	static int SERVICE_TIME = 1;
	static int BYTES_SENT = 2;
	static int BYTES_RECEIVED = 3;

	private int data_item;
	private int alert_threshold;
	private Vector service_time;
	private Vector bytes_sent;
	private Vector bytes_received;
	private Vector time;
	private int instNum;
	/**
	 * Null when no alert threshold is set, which makes getNumRows report only two rows.
	 */
	private Vector thresholds = null;
	private CascadeDataFactory cascade_data;

	CascadeDataSource(CascadeDataFactory cascade_data,
					  int data_item,
					  int instNum)
	{
		this(cascade_data, data_item, instNum, 0);
	}


	CascadeDataSource(CascadeDataFactory cascade_data,
					  int data_item, 
					  int instNum,
					  int alert_threshold) 
	{
		this.data_item = data_item;
		this.cascade_data = cascade_data;
		this.instNum = instNum;
		// Registering here means this source is refreshed on every factory update until
		// unregisterSource is called.
		cascade_data.registerSource(this);
		setAlertThreshold(alert_threshold);
	}
	void setInstanceNum(int new_instNum){
		instNum = new_instNum;
		// Reloads at once. If the new slot holds no data yet, the vectors keep the old slot's
		// values.
		update();
	}
	int getInstanceNum(){
		return instNum;
	}
	void setAlertThreshold(int new_threshold){
		alert_threshold = new_threshold;
		if(new_threshold > 0){
			// The threshold row always has 20 equal entries, however many samples there are. For a
			// threshold of 50, every entry is 50.0.
			thresholds = new Vector(20);
			for(int i=0; i<20; i++)
				thresholds.addElement(new Double(new_threshold));
		} else {
			thresholds = null;
		}
	}

	void update() {
		double[][] new_data = cascade_data.getData(instNum);
		// With no data, the previous vectors are kept, so before the first successful update they
		// are still null.
		if (new_data == null) return;
		if (new_data[0] == null) return;

		int num_samples = new_data[0].length;
		
		// Fresh vectors are built on every update, so a Vector already handed out by getRow is not
		// changed afterwards.
		time = new Vector(num_samples);
		service_time = new Vector(num_samples);
		bytes_sent = new Vector(num_samples);
		bytes_received = new Vector(num_samples);

		for(int i=0; i<num_samples; i++){
			time.addElement(new Double(new_data[0][i]));
		}
		for(int i=0; i<num_samples; i++){
			service_time.addElement(new Double(new_data[1][i]));
		}
		for(int i=0; i<num_samples; i++){
			bytes_sent.addElement(new Double(new_data[2][i]));
		}
		for(int i=0; i<num_samples; i++){
			bytes_received.addElement(new Double(new_data[3][i]));
		}
		// setChanged must come first, since Observable.notifyObservers does nothing unless the
		// changed flag is set.
		setChanged();
		notifyObservers(new ChartDataModelUpdate(14, 0, 0));
	}
	public String getLastValue(){
		// Formats the element at index 0 of the chosen vector; an empty vector makes firstElement
		// throw NoSuchElementException. Any data_item other than the two tested is treated as
		// bytes sent.
		String retVal = "";
		if (data_item == SERVICE_TIME){
			retVal = SlsMessages.getFormattedMessage(
				"Average Service Time: {0} ms, ", service_time.firstElement());
		}
		else if (data_item == BYTES_RECEIVED) {
			retVal = SlsMessages.getFormattedMessage(
				"Bytes Received from Clients: {0}, ",
				bytes_received.firstElement());
		}
		else { //BYTES_SENT
			retVal = SlsMessages.getFormattedMessage(
				"Bytes Sent to Clients: {0} ",
				bytes_sent.firstElement());
		}
		return retVal;
	}

	public int getDataInterpretation(){
		return 0;
	}	
	/**
	 * Returns the number of data items for your data model. In
	 * other words, the number of rows/columns depending on how
	 * you notify changes in data via the ChartDataModelUpdate
	 * class.
	 * <br><b>Required Method </b> <em> (Chartable Interface) </em>
	 * @return the number of data elements
	 */
	public int getNumRows(){
		// The rows are time and the measure, plus the threshold line only when a threshold is set.
		if (thresholds == null)	return 2;
		else					return 3;
	}
	
	/**
	 * Returns the value of an individual data element. 
	 * <br><b>Required Method </b> <em> (Chartable Interface) </em>
	 * @param row row
	 * @param col column
	 * @return Object the data element
	 */
	public Object getDataItem(int row, int col) {
		// Rows above 2 fall through to 0.0. Row 2 takes the threshold from the int field rather
		// than from the thresholds vector.
		Double result = new Double(0.0);
		if (row == 0)
			result = (Double)time.elementAt(col);
		else if (row == 1) {
			if (data_item == SERVICE_TIME)
				result = (Double) service_time.elementAt(col);
			else if (data_item == BYTES_RECEIVED)
				result = (Double) bytes_received.elementAt(col);
			else
				result = (Double) bytes_sent.elementAt(col);
		}
		else if (row == 2)
			result = new Double(alert_threshold);
		return result;
	}
	public Vector getRow(int row) {
		if (row == 0)
			return time;
		if (row == 1) {
			if (data_item == SERVICE_TIME)
				return service_time;
			else if (data_item == BYTES_RECEIVED)
				return bytes_received;
			else
				return bytes_sent;
		} else {
			// Any row other than 0 and 1 returns thresholds, which is null when no threshold is
			// set.
			return thresholds;
		}

	}
	public String getName() {
		String name = "";
		// An unrecognised data_item yields an empty name.
		if (data_item == SERVICE_TIME)
			name = SlsMessages.getMessage( 
				"Average Service Time (milliseconds)");
		else if (data_item == BYTES_SENT)
			name = SlsMessages.getMessage( 
				"Bytes Sent to Clients");
		else if (data_item == BYTES_RECEIVED)
			name = SlsMessages.getMessage( 
				"Bytes Received from Clients");
		return name;
	}
	public String[] getPointLabels() {
		return null;
	}
	public String getSeriesName(int s) {
	   	return null;
	}
	public String getSeriesLabel(int s) {
		return null;
	}
}
