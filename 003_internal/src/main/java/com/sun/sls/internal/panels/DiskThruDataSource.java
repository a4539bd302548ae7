/*
 * Supplies chart data for one contiguous slice of disk partitions, given by global indices
 * start_index through end_index inclusive. Four parallel vectors hold one Double per partition in
 * the slice: row 0 is the ordinal 1..n, and rows 1 to 3 are transfers, kilobytes and service time.
 * Callers write samples with update using global indices, then call redrawGraph so observing
 * charts reload. setPointLabels must run before getLastValue, because getLastValue loops over
 * point_labels.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;

import java.util.Observable;
import java.util.Vector;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.Chartable;

class DiskThruDataSource extends Observable implements Chartable
{

	DiskThruDataSource(int start_index, int end_index)
	{
		super();
		this.start_index = start_index;
		this.end_index = end_index;

	   	// The range is inclusive, so start 5 and end 9 give five partitions. Every vector is
	   	// pre-filled so that setElementAt in update always finds a slot.
	   	int num_disks = end_index - start_index + 1;

		disk = new Vector(num_disks);
		transfers = new Vector(num_disks);
		kilobytes = new Vector(num_disks);
		service_times = new Vector(num_disks);
		for (int i = 1; i <= num_disks; i++)
		{
			disk.addElement(new Double(i));
			transfers.addElement(new Double(0));	
			kilobytes.addElement(new Double(0));	
			service_times.addElement(new Double(0));	
		}
	}

	int getEndIndex()
	{
		return end_index;
	}

	int getStartIndex()
	{
		return start_index;
	}
	
	void redrawGraph()
	{
		// Observable only delivers the notification if setChanged has been called first.
		setChanged();
		notifyObservers(new ChartDataModelUpdate(14, 0, 0));
	}
 
	void setPointLabels(String[] point_labels)
	{	
		// The array passed in is indexed globally and only this slice's entries are copied; with
		// start 5, this.point_labels[0] takes point_labels[5].
		this.point_labels = new String[end_index - start_index + 1];
		
		for (int i = start_index; i <= end_index; i++)
			this.point_labels[i - start_index] = point_labels[i]; 
	}

	void update(int index, double _transfers, double _kilobytes, double _service_times)
	{
		// Indices outside this slice are ignored, so one sample loop can feed every data source.
		// Example: start 5 and index 7 give offset 2.
		if (index >= start_index && index <= end_index)
		{
			int offset = index - start_index;
			transfers.setElementAt(new Double(_transfers), offset);
			kilobytes.setElementAt(new Double(_kilobytes), offset);
			service_times.setElementAt(new Double(_service_times), offset);
		}
	}

	public String getLastValue()
	{
		// Builds one text run holding the latest values of every partition in the slice, which the
		// section's accessible description concatenates.
		String text = "";
		
		for (int i = 0; i < point_labels.length; i++)
		{
			
			text +=  SlsMessages.getFormattedMessage("{0}: ", point_labels[i]);

			text += SlsMessages.getFormattedMessage("Transfers/minute: {0}, Kilobytes/minute: {1}, Average Service Time: {2} ms  ",
					transfers.elementAt(i), kilobytes.elementAt(i), service_times.elementAt(i));
		}

		return text;
	}

	public int getDataInterpretation()
	{
		return 0;
	}

	public int getNumRows()
	{
		// One row of ordinals plus three rows of measured values.
		return 2 + 2;
	}

	public Object getDataItem(int row, int index)
	{
		Double d;
		// Any row other than 0 to 2 falls through to service times.
		if (row == 0)
			d = (Double)disk.elementAt(index);
		else if (row == 1)
			d = (Double)transfers.elementAt(index);
		else if (row == 2)
			d = (Double)kilobytes.elementAt(index);
		else
			d = (Double)service_times.elementAt(index);

		return d;
	}

	public Vector getRow(int row)
	{
		if (row == 0)
			return disk;
		else if (row == 1)
			return transfers;
		else if (row == 2)
			return kilobytes;
		else
			return service_times;
	}

	public String[] getPointLabels()	
	{
		return point_labels;
	}

	public String getSeriesName(int index)
	{
		return null;
	}
	
	public String getSeriesLabel(int index)
	{
		String label = null;
		// Series index 0 to 2 pairs with value rows 1 to 3. Any other index leaves the label null.
		switch (index)
		{
			case 0:
				label = new String(
						SlsMessages.getMessage("Transfers") + "/[NEWLINE]"
						+ SlsMessages.getMessage("Minute"));
				break;
			case 1:
				label = new String(
						SlsMessages.getMessage("Kilobytes") + "/[NEWLINE]"
						+ SlsMessages.getMessage("Minute"));
				break;

			case 2:
				label = new String(
						SlsMessages.getMessage("Avg. Service") + "[NEWLINE]"
						+ SlsMessages.getMessage("Time (ms)"));
		}

		return label;
	}

	public String getName()
	{
		return new String(SlsMessages.getMessage("Measurement:"));
	}

	/**
	 * Holds the ordinals 1..n, not the global partition indices.
	 */
	private Vector disk;

	/* vector of Doubles */
	private Vector transfers;

	/* vector of Doubles */
	private Vector kilobytes;

	private Vector service_times;

	private int end_index;

	private int start_index;

	private String[] point_labels = null;
}
