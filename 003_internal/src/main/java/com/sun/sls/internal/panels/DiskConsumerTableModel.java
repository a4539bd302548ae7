package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.DiskConsumer;
import com.sun.sls.internal.common.DiskConsumption;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.SortingTableModel;
import com.sun.sls.internal.util.TableSorter;

import java.awt.Window;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Model for table which displays disk partition consumers (high level under
 * each partition)
 *
 * Joins the disk partitions with the disk consumers located on them.
 */
class DiskConsumerTableModel extends AbstractTableModel
    implements SortingTableModel {

    private static final int NUMBER_OF_COLUMNS = 5;

    /**
     * Default constructor.
     * @param win the window owning this model
     */
    DiskConsumerTableModel(DiskConsumersWindow win) {
	window = win;
    }

    /**
     * Return number of columns in underlying data
     */
    public int getColumnCount() {
        return NUMBER_OF_COLUMNS;
    }

    /**
     * Return a string which represents the column name.
     */
    public String getColumnName(int columnIndex) {
        // Every column name is padded with one space on each side; an unknown index yields just
        // the two spaces.
        String column = " ";

        switch(columnIndex) {

            case 0:
                column += SlsMessages.getMessage("Device");
                break;

            case 1:
                column += SlsMessages.getMessage("Mount Point");
                break;

            case 2:
                column += SlsMessages.getMessage("Description");
                break;

	    case 3:
                column += SlsMessages.getMessage("Virtual Server");
                break;

            case 4:
                column += SlsMessages.getMessage("Usage (Mbytes)");
                break;
        }

        column += " ";

        return column;
    }

    /**
     * Return the number of rows
     */
    public int getRowCount() {
	if (realRows != null)
	    return realRows.length;
	else
	    return 0;
    }

    /**
     * Returns formated value for the table cell
     *
     * @param rowIndex row index of data cell
     * @param columnIndex column index of data cell
     * @return String format data value for this cell
     */
    public Object getValueAt(int rowIndex, int columnIndex) {

        return getValueAt(rowIndex, columnIndex, false);
    }

    /**
     * Returns formated value for the table cell
     *
     * @param rowIndex row index of data cell
     * @param columnIndex column index of data cell
     * @param is_for_tool_tip unused
     * @return String format data value for this cell
     */
    public Object getValueAt(int rowIndex, int columnIndex,
            boolean is_for_tool_tip) {

        String value  = "";

	if (realRows != null) {
	    Object[] row_data = realRows[rowIndex];

	    Object row_value = row_data[0];

	    if (row_value instanceof DiskConsumption) {
		DiskConsumption dc = (DiskConsumption)row_value;

		switch(columnIndex) {
		    case 0:
			value = dc.getDevice();
			// Keeps only the text after the last slash, so a device path such as a/b/c shows as c;
			// a name with no slash is kept whole.
			value = value.substring(value.lastIndexOf("/")+1, value.length());
			break;

		    case 1:
			value = dc.getMountPoint();
			break;

		    case 2:
			value = SlsMessages.getMessage("All files");
			break;

		    case 4:
			// Usage is divided by 1000 for the Mbytes column, so 2500 displays as 2.5.
			float display = dc.getUsed() / 1000.0F;
			value = (new Float(display)).toString();

			break;
		    default:
		    value = "";
		}
	    } else if (row_value instanceof DiskConsumer) {

	    DiskConsumer dc = (DiskConsumer)row_value;

	    switch(columnIndex) {

		case 2:
		    value = dc.getDescription();
		    break;

		case 3:
		    // The second row element is the instance key into the window's instance table;
		    // partition rows hold null there and never reach this case.
		    value = ((Instance)window.getInstances().get((Integer) row_data[1])).getName();
		    break;

		case 4:
		    float display = dc.getConsumption() / 1000.0F;
		    value = (new Float(display)).toString();

		    break;

		default:
		    value = "";
	    }
	    }
	}

        return value;
    }


    /**
     * Method to compare the values of two rows for the same column
     * @param r1 1st row
     * @param r2 2nd row
     * @param columnIndex column of rows to compare
     * @return an int less than, equal to, or greater than zero if r1 is
     *         less than, equal to, or greater than r2.
     */
    public int compareRowsByColumn(int r1, int r2, int columnIndex) {

        // Values are compared as the displayed strings, so the usage column is parsed back to a
        // float and blanks count as 0.
        String value1 = (String)this.getValueAt(r1, columnIndex);
        String value2 = (String)this.getValueAt(r2, columnIndex);
        int result;

        if (columnIndex==4) {
            float t1;
            float t2;

            try {
                t1 = Float.parseFloat(value1);
            } catch (NumberFormatException ex) {
                t1 = 0;
            }

            try {
                t2 = Float.parseFloat(value2);
            } catch (NumberFormatException ex) {
                t2 = 0;
            }

            // Reversed arguments give descending order
            result = Float.compare(t2, t1);
        } else {
            result = TableSorter.realCollator.compare(value1, value2);
        }

        return result;
    }

    /**
     * Return the indexes for rows for table sorting.
     * @return the int[] of indexes
     */
    public int[] getIndexes() {
        return indexes;
    }

    /**
     * If there are no disk consumers then consider the list empty
     * @return true if no data to display
     */
    public boolean isEmpty() {
        boolean is_empty = true;

        // Emptiness depends only on the consumer list, not on the partitions.
        if (disk_consumers!=null && disk_consumers.length > 0) {
            is_empty = false;
        }

        return is_empty;
    }

    /**
     * No sort text for disk consumers
     * @return null
     * @see SortingTableModel#getSortText
     */
    public String getSortText() {
        return null;
    }


    /**
     * Set the row indexes
     * @param i indexes
     */
    public void setIndexes(int i[]) {
        indexes = i;
    }

    /**
     * Return null
     * @return null
     * @see SortingTableModel#getWindow
     */
    public Window getWindow() {
        return null;
    }

    /**
     * Return the server
     * @return server
     * @see SortingTableModel#getServerInfo
     */
    public ValueProvider getServerInfo() {
        return window.server_info;
    }

    /**
     * Return the root count
     * @return 0
     * @see SortingTableModel#getRootedCount
     */
    public int getRootedCount() {
        return 0;
    }

    /**
     * Allocates a cleared buffer for the indexes.  Indexes are what the
     * TableSorter class uses to keep track of the original ordering of
     * the data when it uses the sort method to create a different one.
     */
    void reallocateIndexes() {
        int row_count = getRowCount();

        // Must be called after the rows change, since the sorter's indexes must match getRowCount.
        indexes = new int[row_count];

        for (int i=0; i<row_count; i++) {
            indexes[i] = i;
        }
    }


    /**
     * Update consumer data for the current instance and request the
     * consumers of the next instance, if any.
     */
    void update(DiskConsumer data_being_displayed[]) {
        // The incoming array is copied so later changes by the caller do not affect the stored
        // data.
        disk_consumers = new DiskConsumer[data_being_displayed.length];

        for (int i = 0; i < data_being_displayed.length; i++) {
            disk_consumers[i] = data_being_displayed[i];
        }

	if (diskConsTable == null)
	    diskConsTable = new Hashtable();

	// Consumers are stored per instance; instances are fetched one after another, each reply
	// triggering the request for the next.
	diskConsTable.put(window.ilist[window.currentInstance], disk_consumers);

	// If there are any instances left, get consumers for them
	if (window.ilist.length-1 > window.currentInstance) {
	    window.currentInstance++;
	    getServerInfo().getValue(1073741824L,
					    window,
					    window.ilist[window.currentInstance]);
	} else {
	    // Now update the table
	    updateRows();
	    fireTableChanged(new TableModelEvent(this));
	}
    }

    void update(DiskConsumption[] data) {
        disk_cons = new DiskConsumption[data.length];

        for (int i = 0; i < data.length; i++) {
            disk_cons[i] = data[i];
        }

	updateRows();

        fireTableChanged(new TableModelEvent(this));
    }

    protected void forceUpdate() {
        updateRows();

        fireTableChanged(new TableModelEvent(this));
    }

    private void updateRows() {
	int      i = 0;
	int      rowIndex = 0;

	boolean added = false;

	Object[] new_row_data;
	Enumeration ee;
	Object tmp;

	int num_rows = 0;
	Hashtable mapSrv = new Hashtable();

	// With no consumer table or no partitions, the consumer list is cleared, so only a partition
	// list with no table leaves realRows unchanged.
	if (diskConsTable != null && disk_cons != null) {
	    // Row count is every partition plus the consumers of the shown instances; the fill below
	    // must not exceed it.
	    num_rows = disk_cons.length;

	    if (window.getShowDBs()) {
		if (window.instToShow == null ||
		    window.instToShow.equals(DiskConsumersWindow.SHOW_ALL)) {

		    for (Enumeration e=diskConsTable.elements(); e.hasMoreElements();) {
			num_rows += ((DiskConsumer[]) e.nextElement()).length;
		    }
		} else {
		    for (ee = diskConsTable.keys();ee.hasMoreElements();) {

			Instance instance = (Instance) ee.nextElement();
			if (instance.getName().equals(window.instToShow)) {
			    num_rows += ((DiskConsumer[]) diskConsTable.get(instance)).length;
			    break;
			}
		    }
		}
	    }
	    realRows = new Object[num_rows][];
	} else {
	    disk_consumers = null;
	}

	if (disk_consumers != null &&
	    disk_cons != null ) {

	    if (window.getShowDBs()) {

		// Fill in map with disks consumers and mount points
		// When there are two matching mount points for one disk consumer
		// the one with the greatest length should be used

		ee = diskConsTable.keys();
		if (window.instToShow == null ||
		    window.instToShow.equals(DiskConsumersWindow.SHOW_ALL)) {

		    while (ee.hasMoreElements()) {

			Instance instance = (Instance) ee.nextElement();
			disk_consumers = (DiskConsumer[]) diskConsTable.get(instance);

			for (int j = 0; j < disk_consumers.length; j++) {

			    for (i = 0; i < disk_cons.length; i++) {

				// A consumer belongs to a partition whose mount point prefixes its location; if
				// several match, the one that sorts later as a string is kept, so for a location
				// /a/b the mount point /a replaces /.
				if (disk_consumers[j].getLocation().startsWith(disk_cons[i].getMountPoint())) {

				    if (mapSrv.get(disk_consumers[j]) == null) {
					mapSrv.put(disk_consumers[j], disk_cons[i]);
				    } else {
					if ((((DiskConsumption) mapSrv.get(disk_consumers[j])).getMountPoint()).compareTo(disk_cons[i].getMountPoint()) < 0) {
					    mapSrv.remove(disk_consumers[j]);
					    mapSrv.put(disk_consumers[j], disk_cons[i]);
					}
				    }
				}
			    }
			}
		    }
		} else {
		    while (ee.hasMoreElements()) {

			Instance instance = (Instance) ee.nextElement();
			if (instance.getName().equals(window.instToShow)) {
			    disk_consumers = (DiskConsumer[]) diskConsTable.get(instance);

			    for (int j = 0; j < disk_consumers.length; j++) {

			    for (i = 0; i < disk_cons.length; i++) {

				if (disk_consumers[j].getLocation().startsWith(disk_cons[i].getMountPoint())) {

				    if (mapSrv.get(disk_consumers[j]) == null) {
					mapSrv.put(disk_consumers[j], disk_cons[i]);
				    } else {
					if ((((DiskConsumption) mapSrv.get(disk_consumers[j])).getMountPoint()).compareTo(disk_cons[i].getMountPoint()) < 0) {
					    mapSrv.remove(disk_consumers[j]);
					    mapSrv.put(disk_consumers[j], disk_cons[i]);
					}
				    }
				}
			    }
			}
			}
		    }
		}
	    }

	    for (int dcIndex = 0; dcIndex < disk_cons.length; dcIndex++) {

		added = false;

		// Partitions that own at least one consumer get their row followed by their sorted
		// consumer rows; the rest get a single row.
		if (mapSrv.contains(disk_cons[dcIndex])) {

		    // Row for the partition itself
		    new_row_data = new Object[2];
		    new_row_data[0] = disk_cons[dcIndex];
		    new_row_data[1] = null;
		    realRows[rowIndex] = new_row_data;
		    rowIndex++;
		    added = true;

		    // Gather required DiskConsumer rows in vector for sorting
		    Vector myVec = new Vector();

		    ee        = mapSrv.keys();

		    while (ee.hasMoreElements()) {

			tmp = ee.nextElement();

			if (mapSrv.get(tmp).equals(disk_cons[dcIndex])) {

			    int newInst = ((DiskConsumer) tmp).getInstanceNum();

			    // On an older server version the instance number is replaced by -1.
			    if (getServerInfo().isOlderVersion())
				newInst = -1;

			    myVec.addElement(new Object[] {(DiskConsumer) tmp, new Integer(newInst)});

			    // Removing mapped consumers as they are placed means each consumer appears under
			    // only one partition.
			    mapSrv.remove(tmp);
			}
		    }

		    // Sort
		    RealRowSorter sorter = new RealRowSorter(window);
		    sorter.doSort(myVec);
		    Object[] sort = sorter.getSort();

		    // Place sorted values in realRows for display
		    for (int pickSort = 0; pickSort < sort.length; pickSort++) {

			new_row_data = (Object[]) sort[pickSort];

			realRows[rowIndex] = new_row_data;
			rowIndex++;
		    }
		}
		if (!added) {

		    // Create a row in display for the partition
		    new_row_data = new Object[2];
		    new_row_data[0] = disk_cons[dcIndex];
		    new_row_data[1] = null;

		    realRows[rowIndex] = new_row_data;
		    rowIndex++;
		}
	    }
	}
    }

    private DiskConsumer disk_consumers[] = null;
    private DiskConsumption disk_cons[] = null;
    private int[] indexes;
    private JTable table;
    private DiskConsumersWindow window;
    private Object[][] realRows = null;
    protected Hashtable diskConsTable;
    private RealRowSorter rSorter = null;
}
