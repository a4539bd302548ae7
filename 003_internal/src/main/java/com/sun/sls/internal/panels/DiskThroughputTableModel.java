/*
 * Supplies the disk throughput table's rows from a DiskThroughput array, turning each field into a
 * string. An index array maps each displayed row to its position in that array. update copies a
 * new array and resets the mapping to identity. The TableSorter, through the SortingTableModel
 * methods, compares rows by their unsorted positions and then sets a reordered index array.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.DiskThroughput;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.SortingTableModel;
import com.sun.sls.internal.util.TableSorter;

import java.awt.Window;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * DiskThroughputTableModel implements the table model used for the table
 * contained in the DiskThroughputWindow.
 */

class DiskThroughputTableModel
    extends AbstractTableModel
    implements SortingTableModel {
    
    private DiskThroughput[] disk_table = null;
    /**
     * indexes[displayed row] gives a position in disk_table; after each update its length equals
     * getRowCount.
     */
    private int[] indexes;
    private JTable table;
    private DiskThroughputWindow window;

    private static final int NUMBER_OF_COLUMNS = 7;

    DiskThroughputTableModel(DiskThroughputWindow parent_window) {
	window = parent_window;

	// Starts with an empty index array because there are no rows yet.
	reallocateIndexes();
    }


    public int getColumnCount() {
        return NUMBER_OF_COLUMNS;
    }

    
    public String getColumnName(int column) {
	// Each header is padded with one space on either side; an unknown column gets just the two
	// spaces.
	String header = " ";
	switch (column) {
	case 0:
	    header += SlsMessages.getMessage("Device");
	    break;
	case 1:
	    header += SlsMessages.getMessage("Mount Pt.");
	    break;
	case 2:
	    header += SlsMessages.getMessage("Read/Sec");
	    break;
	case 3:
	    header += SlsMessages.getMessage("Write/Sec");
	    break;
	case 4:
	    header += SlsMessages.getMessage("Kread/Sec");
	    break;
	case 5:
	    header += SlsMessages.getMessage("Kwrite/Sec");
	    break;
	case 6:
	    header += SlsMessages.getMessage("Avg. Time");
	    break;
	}
	header += " ";
        return header;
    }

    public int getRowCount() {
	return (disk_table != null) ? disk_table.length : 0;
    }

    
    public Object getValueAt(int row, int column) {
	return getValueAt(row, column, false);
    }

    public Object getValueAt(int row, int column,
			     boolean while_sorting) {

	String value = "";

	if(disk_table != null) {
	    DiskThroughput disk = null;
	    
	    // Sorting reads raw array positions while display goes through indexes, so a new order
	    // appears only once the sorter sets the index array.
	    if(while_sorting == true) {
		disk = disk_table[row];
	    } else {
		int index = indexes[row];
		
		disk = disk_table[index];
	    }

	    switch (column) {
	    case 0:
		value = disk.getDevice();
		// Only the last path segment is shown, so /dev/dsk/c0t0d0s0 becomes c0t0d0s0; a name whose
		// only slash is at position 0 is kept whole.
		int start_index = value.lastIndexOf('/');
		if (start_index > 0) {
		    value = value.substring(start_index + 1,
					    value.length());
		}
		break;
	    case 1:
		value = disk.getMountPoint();
		break;
	    case 2:
		value = new Double(disk.getReadsPerSecond()).toString();
		break;
	    case 3:
		value = new Double(disk.getWritesPerSecond()).toString();
		break;
	    case 4:
		value = new Double(disk.getKbytesReadPerSecond()).toString();
		break;
	    case 5:
		value = new Double(disk.getKbytesWritePerSecond()).toString();
		break;
	    case 6:
		value = new Double(disk.getAverageServiceTime()).toString();
		break;
	    default:
		value = "";
	    }
	}
	return value;

    }

    public int compareRowsByColumn(int r1, int r2, int col) {	
	String s1 = (String)getValueAt(r1, col, true);
	String s2 = (String)getValueAt(r2, col, true);

	int t = -1;

	// Columns 2 to 6 compare as numbers, and text that fails to parse counts as 0. The difference
	// is scaled by 100 and negated, so larger values sort first: 1.5 against 0.25 gives -125. A
	// difference below 0.01 truncates to 0, and the rows compare equal.
	if (col >= 2 && col <= 6) {
	    double ds1, ds2;
            try {
                ds1 = Double.valueOf(s1);
            } catch (NumberFormatException nfe) {
                ds1 = 0;
            }

            try {
                ds2 = Double.valueOf(s2);
            } catch (NumberFormatException nfe) {
                ds2 = 0 ;
            }

	    //larger values sort first
	    double d =  ((Double)ds1).doubleValue() - ((Double)ds2).doubleValue();
	    t = -(int)(d * 100);
	}
	else {
	    // The device and mount point columns compare as text, using the sorter's shared collator.
	    t = TableSorter.realCollator.compare(s1, s2);
	}

	return t;
    }

    public int[] getIndexes() {
	return indexes;
    }

    public boolean isEmpty() {
	if(disk_table == null || disk_table.length <= 0)
	    return true;
	return false;
    }

    public String getSortText() {
	return null;
    }

    public void setIndexes(int[] indexes) {
	this.indexes = indexes;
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

    void reallocateIndexes() {
	int count = getRowCount();
	indexes = new int[count];
	
	for (int i=0; i<count; i++) {
	    indexes[i] = i;
	}
    }

    /**
     * Copies the caller's array slot by slot, then resets the mapping to identity, which drops any
     * sort order until the sorter runs again.
     */
    void update(DiskThroughput[] disk_table) {	
	this.disk_table = new DiskThroughput[disk_table.length];

	for (int i=0; i < disk_table.length; i++) {
	    this.disk_table[i] = disk_table[i];
	}
	reallocateIndexes();
    }
}
