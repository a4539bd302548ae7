/*
 * Presents a snapshot of server processes as a five-column table (CPU, time, PID, owner, command)
 * and supports sorting through an index array that maps each displayed row to a position in the
 * snapshot. update replaces the snapshot and resets that map to identity order. A sorter then
 * reorders the map through compareRowsByColumn, which reads unmapped rows, and setIndexes.
 * getValueAt(row, col) reads through the map, so the map must stay as long as the snapshot.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.ServerProcess;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.SortingTableModel;
import com.sun.sls.internal.util.TableSorter;

import java.awt.Window;
import java.util.StringTokenizer;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Table model for the CPU consumer table
 */
class CpuConsumerTableModel extends AbstractTableModel implements SortingTableModel {
    
    private static final int NUMBER_OF_COLUMNS = 5;

    /**
     * Maps display rows to snapshot rows. reallocateIndexes resets it to 0..n-1.
     */
    private int[] indexes;
    /**
     * Null until the first update; getRowCount and isEmpty treat null as zero rows.
     */
    private ServerProcess[] process_table = null;
    private JTable table;
    private CpuConsumerWindow window;
    
    static final int COMMAND_COLUMN = 4;

    /**
     * With no snapshot yet, this leaves an empty map.
     */
    CpuConsumerTableModel(CpuConsumerWindow w) {
	window = w;
	reallocateIndexes();
    }

    public int getColumnCount() {
	return NUMBER_OF_COLUMNS;
    }

    /** Column names are padded with a space on each side */
    public String getColumnName(int col) {
	String s = " ";

	switch(col) {
	case 0:
	    s+=SlsMessages.getMessage("%CPU");
	    break;
	case 1:
	    s+=SlsMessages.getMessage("Time");
	    break;
	case 2:
	    s+=SlsMessages.getMessage("PID");
	    break;
	case 3:
	    s+=SlsMessages.getMessage("Owner");
	    break;
	case 4:
	    s+=SlsMessages.getMessage("Command");
	    break;
	}

	s += " ";

	return s;
    }


    public int getRowCount() {
	if(process_table != null) {
	    return process_table.length;
	} else {
	    return 0;
	}
    }



    public Object getValueAt(int row, int col) {
	return getValueAt(row, col, false);
    }

    /**
     * With no_map true, row indexes the snapshot directly, as compareRowsByColumn needs; otherwise
     * it goes through indexes. Returns an empty string when there is no snapshot or the column is
     * unknown.
     */
    public Object getValueAt(int row, int col, boolean no_map) {
	
	Object value = "";

	if(process_table != null) {

	    ServerProcess process;

	    if(no_map) {
		process = process_table[row];
	    } else {
		int entry = indexes[row];
		process = process_table[entry];
	    }

	    switch(col) {
	    case 0:
		value = process.getCpuUtilization();
		break;

	    case 1:
		value = process.getRunningTime();
		break;

	    case 2:
		value = process.getProcessID();
		break;

	    case 3:
		value = process.getUsername();
		break;

	    case 4:
		value = process.getCommand();
		// Only display the program name, not the full path

		int lastSlash = ((String)value).lastIndexOf('/');

		// Keeps only the text after the last slash, e.g. "/usr/bin/ls" becomes "ls". A command
		// without a slash is shown unchanged.
		if(lastSlash >= 0) {
		    value = ((String)value).substring(lastSlash+1, ((String)value).length());
		}
		break;
	    default:
		value = "";
		break;
	    }
	}

	return value;
    }

    public int compareRowsByColumn(int row1, int row2, int column) {
	int result = 0;
	int minutes1 = 0;
	int minutes2 = 0;

	// Rows here are snapshot positions, not display rows, so the map is bypassed. Each value is
	// cast to String.
	String row1Str = (String)getValueAt(row1, column, true);
	String row2Str = (String)getValueAt(row2, column, true);

	if((column == 0) || (column == 2)) {
	    double d1, d2;

	    try {
		d1 = Double.valueOf(row1Str).doubleValue();
	    } catch(NumberFormatException e) {
		d1 = 0.0;
	    }

	     try {
		 d2 = Double.valueOf(row2Str).doubleValue();
	     } catch(NumberFormatException e) {
		 d2 = 0.0;
	     }

	     // The difference is scaled by 100 and truncated, e.g. 12.5 against 12.3 gives 20, while
	     // values closer than 0.01 compare as equal. Text that cannot be parsed counts as 0.0.
	     result = (int) ((d1 - d2) * 100.0);

	     // Negating puts the highest CPU first; PIDs stay ascending.
	     if(column == 0) {
		 // For CPU utilization, sort in descending order
		 result = -result;
	     }
	} else if (column == 1) {
	    int seconds1 = convertTimeToSeconds(row1Str);
	    int seconds2 = convertTimeToSeconds(row2Str);
	    
	    // Sort in descending order for time
	    result = seconds2 - seconds1;
	}  else {
	    // Owner and command are compared with the sorter's shared collator.
	    result = TableSorter.realCollator.compare(row1Str, row2Str);
	}

	return result;
    }

    public int[] getIndexes() {
	return indexes;
    }

    public boolean isEmpty() {
	boolean result = true;

	if(process_table != null) {
	    if(process_table.length > 0) {
		result = false;
	    }
	}

	return result;
    }

    public String getSortText() {
	return null;
    }

    public void setIndexes(int[] new_indexes) {
	indexes = new_indexes;
    }

    public Window getWindow() {
	return null;
    }

    public ValueProvider getServerInfo() {
	return window.server_info;
    }

    public int getRootedCount() {
	return 0;
    }

    // Reallocate Indexes Whenever the table is resized
    void reallocateIndexes() {
	// Resets the map to identity order, so any earlier sort is lost until the sorter runs again.
	int rowCount = getRowCount();
	indexes = new int[rowCount];

	// initialise the indexes.
	for(int i = 0; i < rowCount; i++) {
	    indexes[i] = i;
	}
    }

    // Update the table with new values
    void update(ServerProcess[] tempData) {
	// Copies the references into a fresh array, so later changes to the caller's array do not
	// reach the model.
	process_table = new ServerProcess[tempData.length];

	for(int i = 0; i < tempData.length; i++) {
	    process_table[i] = tempData[i];
	}

	reallocateIndexes();
    }

    /**
     * Parses [days-][hours:]minutes:seconds. For example, "2-03:04:05" gives 2*86400+3*3600+4*60+5
     * = 183845, and "04:05" gives 245. A clock part with any other number of fields, or a
     * non-numeric clock field, yields 0.
     */
    private int convertTimeToSeconds(String timeStr) {
	int result = 0;

	StringTokenizer tokens = new StringTokenizer(timeStr, "-");
	int days;

	if(tokens.countTokens() == 2) {
	    days = Integer.parseInt(tokens.nextToken());
	    timeStr = tokens.nextToken();
	} else {
	    days = 0;
	}

	StringTokenizer tokens2 = new StringTokenizer(timeStr, ":");

	if((tokens2.countTokens() == 2) || (tokens2.countTokens() == 3)) {
	    try {
		int hours;
		if(tokens2.countTokens() == 3) {
		    hours = Integer.parseInt(tokens2.nextToken());
		} else {
		    hours = 0;
		}

		int minutes = Integer.parseInt(tokens2.nextToken());
		int seconds = Integer.parseInt(tokens2.nextToken());

		result = (days * 86400) +
		    (hours * 3600) + (minutes * 60) + seconds;
	    } catch (NumberFormatException nfe) {
		result = 0;
	    }
	}

	return result;
    }
}
