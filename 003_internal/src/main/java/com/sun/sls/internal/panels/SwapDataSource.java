/*
 * Feeds a chart with one snapshot of swap space figures: an index row and four series (allocated,
 * reserved, used, available). The first update appends one value to each series and later updates
 * overwrite element 0, so no vector grows past one element. Observers are notified after every
 * update. Rows in getDataItem and getRow are one higher than series ids in getSeriesLabel, because
 * row 0 holds the x index.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;

import java.util.Observable;
import java.util.Vector;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.Chartable;

/**
* The data source for the swap space information.
*
* @see jclass.chart.ChartDataView
*/
class SwapDataSource
	extends Observable
	implements	Chartable
{

	SwapDataSource ()
	{
		// The single x value shared by all four series. It is set once here and never changed.
		indices.addElement (new Double (1));
	
		allocated_swap = new Vector (1);
		reserved_swap = new Vector (1);
		used_swap = new Vector (1);
		available_swap = new Vector (1);
	}

	/**
	* Update the data values with these values.
	*/
	void update (int allocated, int reserved, int used, int available)
	{
		//
		// If the first sample then add, otherwise replace it.
		//
		if (first_sample)
		{
			// The flag is cleared so later calls take the replace path. The first call must append
			// because setElementAt at index 0 throws on an empty Vector.
			first_sample = false;
			allocated_swap.addElement (new Double (allocated));
			reserved_swap.addElement (new Double(reserved));
			used_swap.addElement (new Double (used));
			available_swap.addElement (new Double (available));
		}
		else
		{
			allocated_swap.setElementAt (new Double (allocated), 0);
			reserved_swap.setElementAt (new Double(reserved), 0);
			used_swap.setElementAt (new Double (used), 0);
			available_swap.setElementAt (new Double (available), 0);
		}

		//
		// There is only one row of data which is refreshed.
		//
		setChanged ();
		notifyObservers (
			new ChartDataModelUpdate (14, 0, 0));
	}

	/**
	* Return the last value in a formatted string.
	*/
	public String getLastValue ()
	{
		// Call this only after update has run at least once, since firstElement throws
		// NoSuchElementException on an empty Vector.
		String last_value = "";

		last_value = last_value + 
			SlsMessages.getFormattedMessage ("Allocated: {0} Mbytes, ", 
				allocated_swap.firstElement ());
		last_value = last_value +
			SlsMessages.getFormattedMessage ("Reserved: {0} Mbytes, ", reserved_swap.firstElement ());
		last_value = last_value +
			SlsMessages.getFormattedMessage ("Used: {0} Mbytes, ", used_swap.firstElement ());
		last_value = last_value + 
			SlsMessages.getFormattedMessage ("Available: {0} Mbytes ", available_swap.firstElement ());

		return (last_value);
	}

	public int getDataInterpretation ()
	{
		return (0);
	}

	public int getNumRows ()
	{
		// Five rows: the index row plus four series. Each row holds one element, so only index 0
		// is valid in getDataItem.
		return (5);
	}

	public Object getDataItem (int row, int index)
	{
		Object data_item = null;

		// A row outside 0 to 4 falls through and returns null.
		switch (row)
		{
			case 0:
				data_item = indices.elementAt (index);
				break;
			case 1:
				data_item = allocated_swap.elementAt (index);
				break;
			case 2:
				data_item = reserved_swap.elementAt (index);
				break;
			case 3:
				data_item = used_swap.elementAt (index);
				break;
			case 4:
				data_item = available_swap.elementAt (index);
				break;
		}

		return (data_item);
	}

	public Vector getRow (int row)
  	{
		Vector row_data = null;

		switch (row)
		{
			case 0:
				row_data =  indices;
				break;
			case 1:
				row_data =  allocated_swap;
				break;
			case 2:
				row_data =  reserved_swap;
				break;
			case 3:
				row_data =  used_swap;
				break;
			case 4:
				row_data =  available_swap;
				break;
		}
		return (row_data);
  	}



	public String [] getPointLabels ()
	{
		return (null);
	}

	public String getSeriesName (int series_id)
	{
		return (null);
	}

	public String getSeriesLabel (int series_id)
	{
		String series_label = null;

		// Series id is the data row minus one: series 0 is row 1 (allocated) and series 3 is row 4
		// (available). Any other id returns null.
		switch (series_id)
		{
			case 0:
				series_label = new String (
					SlsMessages.getMessage ("Allocated"));			
				break;
			case 1:
				series_label = new String (
					SlsMessages.getMessage ("Reserved"));
				break;
			case 2:
				series_label = new String (
					SlsMessages.getMessage ("Used"));
				break;
			case 3:
				series_label = new String (
					SlsMessages.getMessage ("Available"));
				break;
		}
		return (series_label);
	}

	public String getName ()
	{
		return (new String (
			SlsMessages.getMessage ("Swap Space:")));
	}
	

	/**
	 * Cleared by the first update; it decides between appending and replacing.
	 */
	private boolean first_sample = true;
	private Vector indices = new Vector (1);
	private Vector allocated_swap;
	private Vector reserved_swap;
	private Vector used_swap;
	private Vector available_swap;
}
