/*
 * Table model that holds a snapshot of socket entries and serves them as eight text columns for
 * the port activity table. indexes maps each displayed row to a row of the snapshot. The sorter
 * reorders that array through getIndexes and setIndexes, comparing rows by their raw positions.
 * update replaces the snapshot and resets the mapping to identity.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SocketData;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.SortingTableModel;
import com.sun.sls.internal.util.TableSorter;

import java.awt.Window;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

class SocketDataTableModel extends AbstractTableModel
	implements SortingTableModel
{
    private static final int NUMBER_OF_COLUMNS = 8;

    SocketDataTableModel(SocketDataWindow caller) {
        this.window = caller;
        reallocateIndexes();
    }

    public int getColumnCount() {
        return NUMBER_OF_COLUMNS;
    }

    /**
     * Each header is a message padded with one space on both sides; a column outside 0 to 7 yields
     * just two spaces.
     */
    public String getColumnName(int column) {
        String result = " ";
        switch (column) {
            case 0:
                result += SlsMessages.getMessage("Type");
            break;
            case 1:
                result += SlsMessages.getMessage("Local Address");
            break;
            case 2:
                result += SlsMessages.getMessage("Remote Address");
            break;
            case 3:
                result += SlsMessages.getMessage("Swind");
            break;
            case 4:
                result += SlsMessages.getMessage("Send-Q");
            break;
            case 5:
                result += SlsMessages.getMessage("Rwind");
            break;
            case 6:
                result += SlsMessages.getMessage("Recv-Q");
            break;
            case 7:
                result += SlsMessages.getMessage("State");
            break;
        }
        result += " ";
        return result;
    }

    public int getRowCount() {
        return socket_data != null ? socket_data.length : 0;
    }

    /**
     * Table cells go through the sorted mapping, so displayed row 0 shows the snapshot entry at
     * indexes[0].
     */
    public Object getValueAt(int row, int column) {
        return getValueAt(row, column, false);
    }

    /**
     * With is_raw the row indexes the snapshot directly, as the sorter needs; with a null snapshot
     * every cell is an empty string.
     */
    public Object getValueAt(int row, int column, boolean is_raw) {
	String ret = "";
        if (socket_data != null) {
	    SocketData actual;
            if (is_raw) {
                actual = socket_data[row];
            } else {
                actual = socket_data[indexes[row]];
            }

	    switch (column) {
	        case 0:
		    // A port type of 0 shows as UDP and any other value as TCP.
		    if (actual.getPortType() == 0) 
			ret = "UDP";
		    else
			ret = "TCP";
		break; 
	   
	        case 1:
		    ret = actual.getLocalAddress();
	        break;

	        case 2:
		    ret = actual.getRemoteAddress();
	        break;

                // The four numeric columns are returned as decimal strings, so sorting has to
                // parse them back.
                case 3:
		    ret = (new Integer(actual.getSendWindow())).toString();
		break;

                case 4:
		    ret = (new Integer(actual.getSendQueueSize())).toString();
		break;

                case 5:
		    ret = (new Integer(actual.getReceiveWindow())).toString();
		break;

                case 6:
		    ret = (new Integer(actual.getReceiveQueueSize())).toString();
		break;
	   
                case 7:
		    ret = actual.getState();
	        break;

	        default:
		    ret = "";
		break;
	    }
        }

	return ret;
    }

    /** Implementation of SortingTableModel - compares specified rows and */
    /** returns an integer value indicating the result of the comparison. */

    public int
    compareRowsByColumn(int row1, int row2, int column) {
        String s1 = (String) getValueAt(row1, column, true);
        String s2 = (String) getValueAt(row2, column, true);
	// Columns 3 to 6 compare numerically, with unparsable text counted as 0.
	if ((column >= 3) && (column <= 6)) {
           int value1;
           int value2;
	    try {
	        value1 = Integer.parseInt(s1);
	    } catch (NumberFormatException e) {
		value1 = 0;	
	    }	

	    try {
	        value2 = Integer.parseInt(s2);
	    } catch (NumberFormatException e) {
		value2 = 0;	
	    }	

	    // value2 - value1 reverses the usual order: for row values 5 and 12 the result is 7, which
	    // ranks the first row after the second, so larger numbers come first.
	    return (value2 - value1);

	}
        return TableSorter.realCollator.compare(s1, s2);
    }

    public int[] getIndexes() {
        return indexes;
    }

    /** Implementation of SortingTableModel - returns true if */
    /** the table model contains no data, false otherwise.    */

    public boolean isEmpty() {
        return socket_data == null || socket_data.length <= 0;
    }

    /** Implementation of SortingTableModel - returns null. */

    public String getSortText() {
        return null;
    }

    public void setIndexes(int[] indexes) {
        this.indexes = indexes;
    }

    /** Implementation of SortingTableModel - returns null because */
    /** this class doesn't use a sorting progress bar.  */

    public Window getWindow() {
        return null;
    }

    /** Implementation of SortingTableModel - returns the */
    /** owning window's value provider. */

    public ValueProvider getServerInfo() {
	return window.server_info;
    }

    /** Implementation of SortingTableModel - returns zero. */

    public int getRootedCount() {
        return 0;
    }

    /**
     * Resets the view to identity order, one entry per current row; with no snapshot the array is
     * empty, which is why the constructor can call it.
     */
    void reallocateIndexes() {
        int row_count = getRowCount();

        indexes = new int[row_count];
        for (int i = 0; i < row_count; i++) {
            indexes[i] = i;
        }
    }

    void update(SocketData[] incoming) {
    
	// The entries go into a new array, so later changes to the caller's array slots leave the
	// table alone; the earlier sort order is dropped.
	socket_data = new SocketData[incoming.length];
	for(int i = 0; i < incoming.length; i++)
	    socket_data[i] = incoming[i];
        reallocateIndexes();
    }

    private int[] indexes;
    private SocketData[] socket_data = null;
    private JTable table;
    private SocketDataWindow window;
}
