package com.sun.sls.internal.util;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.obj.ValueProvider;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Sorts the rows of a SortingTableModel by column (or by a group of columns).
 * The sort itself is run as a ValueAction.
 */
public class TableSorter implements com.sun.sls.internal.obj.ValueAction {
    /**
     * Class version
     */
    public static String sccs_id = "@(#)TableSorter.java	1.18 06/07/01 SMI";

    /**
     * The table to be sorted
     */
    SortingTableModel table = null;

    /**
     * Current sort order for columns
     */
    boolean[] sortascending = new boolean[0];

    /**
     * currently active sort columns
     */
    Vector sortingColumns = new Vector();

    /**
     * The sorted column previous to the current one
     */
    int sorted = 0;

    /**
     * The currently sorted column
     */
    int currentColumn = 0;

    /**
     * The column that was requested for sorting. <BR>
     * This is different than currentColumn in that the
     * currentColumn is the first column of the group when the columns are grouped
     * together.
     */
    int realCurrentColumn = 0;

    /**
     * True if the current column should be sorted normal direction
     */
    boolean ascending = true;

    /**
     * The column groups, keyed by column index
     */
    private Hashtable groups = null;

    /**
     * True if the initial direction of sort should be reverse.
     */
    boolean startreverse = false;

    /**
     * List of sort listeners (classes that want to know when a sort has occurred)
     */
    private Vector sortListeners = null;

    /**
     * The columns that are magic <BR>
     * (i.e., they are sorted by quickysort.)
     */
    Vector magicColumns = new Vector(); // Integers that index into the table
                                        // columns

    /**
     * True when quickysort should be used
     */
    private boolean magicmode = false;

    /**
     * The current table header listener
     */
    MouseAdapter listMouseListener = null;

    /**
     * True if the sort should run without the behavior reported by getBehavior
     */
    private boolean noshow = false;
    
    /**
     * True if the realCurrentColumn should be returned from getRealCurrentColumn
     */
    private boolean saveRealCurrentColumn = false;

    /** Collator for the default locale */
    public static Collator realCollator = Collator.getInstance();

    /**
     * Constructor for a table sorted in ascending order.
     * @param model the table model to sort
     */
    public TableSorter(SortingTableModel model) {
       this (model, false);
    }

    /**
     * Constructor to get the table sorted in already reverse sorted order.
     * @param _table the table model to sort
     * @param start_reverse true if the initial direction of sort should be reverse
     */
    public TableSorter(SortingTableModel _table, boolean start_reverse) {
        table = _table;

        startreverse = start_reverse;

        // Flipping the default here makes the first sort descending when the table starts in
        // reverse order.
        if (start_reverse)
            ascending = !ascending;

        sortListeners = new Vector();
    } // end of constructor

    /**
     * called when the columns of the underlying table change
     */
    public void changedColumns() {

        // Must run before clearGroups, groupColumns or sortByColumn, since groups stays null until
        // here and sortascending is sized to the column count here.
        sortascending = new boolean[table.getColumnCount()];

        if (groups == null)
            groups = new Hashtable();

        int len2 = sortascending.length;

        // Every column gets a one-column group, so this replaces any group made earlier by
        // groupColumns for the same indexes.
        for (int tmp = 0; tmp < len2; tmp++) {
            if (!startreverse)
                sortascending[tmp] = true;
            else
                sortascending[tmp] = false;

            int[] gtmp = {tmp};

            groups.put(new Integer(tmp), gtmp);
        }
    } // end of changedColumns()

    /**
     * create a group of each single column
     */
    public void clearGroups() {

        // sortascending must already hold at least this many entries, which changedColumns ensures
        // for the same column count.
        int len2 = table.getColumnCount();

        for (int tmp = 0; tmp < len2; tmp++) {
            if (!startreverse)
                sortascending[tmp] = true;
            else
                sortascending[tmp] = false;

            int[] gtmp = {tmp};

            groups.put(new Integer(tmp), gtmp);
        }
    } // end of clearGroups()
    
    /**
     * Register all the columns in group so that they can be sorted together.
     * This is for display's sake, where you might have columns split up to make them
     * display better, but the data is the same.  So they all get treated the same.
     *
     * @param group array of ints of columns to group together
     */
    public void groupColumns(int group[]) {

        // Every member maps to the same array, so a lookup by any member returns the whole group.
        // Its first element stands for the group in currentColumn and sortascending.
        for (int idx = 0; idx < group.length; idx++) {
            Integer key = new Integer(group[idx]);
            // The caller's array is stored as given; later changes to it change the group.
            groups.put(key, group);
        } 

        dumpGroups();
    } // end of groupColumns

    /**
     * print the groups of grouped columns
     */
    public void dumpGroups() {
        Enumeration ekeys = groups.keys();

        while (ekeys.hasMoreElements()) {
            Integer tmp = (Integer) ekeys.nextElement();
            int[] gg = (int[]) groups.get(tmp);
            SlsDebug.debug("column: " + tmp);
            for (int idx = 0; idx < gg.length; idx++) {
                SlsDebug.debug("group(" + tmp + "): [" + idx + "]: " +
                               gg[idx]);
            }
        }
    } // end of dumpGroups
    
    /**
     * Find out which of two rows in the table is "greater".
     * @param  _line1 the index of the first line to check
     * @param  _line2 the index of the second line to check
     * @return a negative value if the first is less, 0 if they are equal,
     *     a positive value if the first line is greater
     */
    public int compare(int _line1, int _line2) {

	// go through the columns that are being sorted.
        for (int i = 0; i < sortingColumns.size(); i++) {
	    Integer tmpcol = (Integer)sortingColumns.elementAt(i);

	    // Line numbers passed in count from the first unrooted row, so the rooted count is added
	    // before asking the model.
	    int l1 = table.getRootedCount();

	    int tmp = table.compareRowsByColumn(_line1 + l1, _line2 + l1, tmpcol);

        // The first column in the group that tells the rows apart decides; ascending only flips
        // the sign.
        if (tmp != 0) {
		if (ascending)
		    return(tmp);
		else
		    return(-tmp);
	    }
	}

	// we reached here because they are significantly the same, so return as equal
	return(0);
    } /* end of compare(int,int) */

    /**
     * perform the actual sort. This uses quickysort for magic columns,
     * otherwise quicksort followed by a reverse when sorting descending
     */
    public void sort() {
	if (magicmode)
	    quickysort();
	else {
	    // The right bound leaves out the rooted rows. For example, 10 rows with 2 rooted sorts
	    // positions 0 to 7.
	    quicksort(table.getIndexes(),0,table.getRowCount()-1 - table.getRootedCount());
	    // Descending order is an ascending sort followed by a reverse, because compareQuick
	    // ignores the direction.
	    if (!ascending) {
		reverse();
	    }
	}
    } // end of sort()

    /**
     * reverses a sorted list 
     */
    private void reverse() {
	// this is a special reverse that doesn't resort, it just takes
	// what was previously sorted and reverses the order.
	int linecount = table.getRowCount();
	int[] srcArray = new int[linecount];

	int l1  = table.getRootedCount();
	// Maps srcArray[i] to indexes[linecount-1-l1-i]. With 5 rows and 1 rooted, positions 0 to 3
	// take the entries from positions 3, 2, 1 and 0.
	for (int i = 0; i < linecount - l1; i++) {
	    srcArray[i] = table.getIndexes()[linecount-1-i-l1];
	}
	table.setIndexes(srcArray);
    }

    /**
     * sets the indexes without comparing any rows: in row order when
     * descending, in reverse row order when ascending.
     */
    private void quickysort() {
	int linecount = table.getRowCount();
	int[] srcArray = new int[linecount];
	// No rows are compared here. Only the direction decides the order.
	if (!ascending) {
	    for (int i = 0; i< linecount; i++) {
		srcArray[i] = i;
	    }
	} else {
		// Ascending gives srcArray[i] = linecount-1-i, so 4 rows become 3, 2, 1, 0.
		for (int i = linecount - 1; i > -1 ; i--) {
		    int l1 = linecount-i-1;
		    srcArray[i] = l1;
		}
	}
	table.setIndexes (srcArray);
    }

    /**
     * debugging routine
     */
    private void printIndexes() {
        for (int j = 0; j < table.getIndexes().length; j++) {
            SlsDebug.debug("index["+j+"]: " + table.getIndexes()[j]);
        }
    }

    /**
     * quicksort: sort the indexes according to how the items compare.
     * @param p the array of indexes to work on
     * @param l left index
     * @param r right index
     */
    public void quicksort(int []p, int l, int r)
    {
	int i = l, j = r;
	int x;
	if (r > l) {
	    // The pivot is the index value held at the middle position, not a position. It keeps its
	    // value while swaps move entries around it.
	    x = p[ (l + r)/2 ];  
	while (i <= j) {
	    // The i < r and j > l checks keep both scans inside the current range.
	    while(i < r && compareQuick(p[i],x) < 0)
	    {
		i++;
	    }
	    while (j > l && compareQuick(p[j],x) > 0)
	    {
		j--;
	    }
	    // Equal entries are swapped too and both cursors move, so each pass makes progress even
	    // when many rows compare equal.
	    if (i <= j)
	    {
		swap(p,i,j);
		i++;
		j--;
	    }
	}
	// After the partition, l..j holds entries not above the pivot and i..r entries not below it.
	if (l < j) quicksort(p,l,j);
	if (i < r) quicksort(p,i,r);
	}
    }

    /**
     * this is a helper routine for quicksort where the values of the indexes are swapped
     * @param p the array of indexes to swap
     * @param i index of item to swap
     * @param j other item to swap
     */
    public void swap(int []p, int i,int j)
    {
	int tmp = p[i];
	p[i] = p[j];
	p[j] = tmp;

    }

    /**
     * compare function called by the quicksort
     * @param _line1 the first line to compare
     * @param _line2 the 2nd line to compare
     * @return value from compareRowsByColumn
     */
    public int compareQuick(int _line1, int _line2) {
        // Compares the stored index values directly, with no rooted offset and no direction. sort
        // applies the direction afterwards.
        for (int i = 0; i < sortingColumns.size(); i++) {
           Integer tmpcol = (Integer)sortingColumns.elementAt(i);
	   int tmp = table.compareRowsByColumn(_line1, _line2, tmpcol);
            if (tmp != 0) 
		return(tmp);
        }

        return(0);
    } // end of compare

    /**
     * perform the insertion sort on the sortingColumns.
     */
    public void insertsort() {
        int linecount = table.getRowCount();
	int l = table.getRootedCount();
	linecount = linecount - l;

	// compare applies the direction, so this sorts in the requested order without a reverse.
	for (int i = 0 ; i < linecount; i++) {
		for (int j = i ; j > 0; j--) {
		    // The inner scan stops at the first pair already in order, so sorted input costs one
		    // comparison per row.
		    if (compare(j-1, j) > 0) {
			swap (j, j-1);
		    } else {
			break;
		    }
                }
	}

    } // end of insertsort

     /**
     * perform an N**2 sort by comparing every pair of rows
     */
    public void n2sort() {
        int linecount = table.getRowCount();
	int start = 0;
	int end = linecount - table.getRootedCount();
	// Compares every ordered pair, so 100 rows take 10,000 comparisons.
	for (int i = start; i < end; i++) {
	    for (int j = start; j < end; j++) {
	        if (compare(i, j) < 0) {
		    swap(i, j);
		}
	    }
	}

    } // end of n2sort

    /**
     * this swaps the indexes 
     * @param j item in the index array to swap
     * @param k the other item to swap
     */
    public void swap (int j, int k) {
	int temp = table.getIndexes()[j];

	table.getIndexes()[j] = table.getIndexes()[k];
	table.getIndexes()[k] = temp;
    }

    /**
     * sort the table by the column (including all other columns
     * registered to be sorted together)
     * @param col the column index of the sort to do
     * @param asc true if the sort should be ascending
     */
    public void sortByColumn(int col,boolean asc) {
	sortingColumns.removeAllElements();
	
	magicmode = false;
	
	// Kept before col is replaced by the group's first column, for getRealCurrentColumn.
	realCurrentColumn = col;

	// col must have a group from changedColumns or groupColumns; otherwise tmp is null and tmp[0]
	// throws.
	int[] tmp = (int[]) groups.get(new Integer(col));
	
	col = tmp[0];
	
	for (int idx = 0; idx < tmp.length; idx++) {
	    sortingColumns.addElement(new Integer(tmp[idx]));
	} 
	
	ascending = asc;
	// Stores the opposite of asc so that a later header click through sortByColumn(int) gives the
	// other direction.
	sortascending[col] = !asc;
	
	currentColumn = col;
	
	    // Quick mode is chosen only when the group's first column is a magic column.
	    Enumeration elems = magicColumns.elements();
	    
	    while (elems.hasMoreElements()) {
		Integer nextelm = (Integer) elems.nextElement();
		
		if (currentColumn == nextelm.intValue()) {
		    magicmode =true;
		} 
	    } 
	
	// Makes getBehavior report 0 for this run; actionFinished clears it.
	noshow = true;
	
	// The sort is not run here; this ValueAction is handed to a ValueChanger.
	new ValueChanger(this);
    }

    /**
     * sort the table by the column (including all other columns
     * registered to be sorted together)
     * @param col the column index of the sort to do
     */
    public void sortByColumn(int col) {
	sortingColumns.removeAllElements();

	magicmode = false;

        realCurrentColumn = col;

        int[] tmp = (int[]) groups.get(new Integer(col));

        col = tmp[0];

        // add the columns
        for (int idx = 0; idx < tmp.length; idx++) {
            sortingColumns.addElement(new Integer(tmp[idx]));
        } 

        // On a switch to another group, the old group's flag goes back to true, so a later click
        // on it starts ascending.
        if (sorted != col) { // set to new column so setup ascending/descending ok
            sortascending[sorted] = true; // set the previous sort column (keep
                                          // ascending in synch)
        }

        sorted = col;

        // Toggles on each call. Repeated clicks on one column give ascending, descending,
        // ascending. With startreverse the flags start false, so the first click is descending.
        if (sortascending[col]) { //pop back and forth between ascending and descending
            ascending = true;
            sortascending[col] = false;
        } else {
            ascending = false;
            sortascending[col] = true;
        }
        currentColumn = col;

        Enumeration elems = magicColumns.elements();

        while (elems.hasMoreElements()) {
            Integer nextelm = (Integer) elems.nextElement();

            if (currentColumn == nextelm.intValue()) {
                magicmode =true;
            } 
        } 

    // Only here, and in reSort, does a non-null sort text choose the two-argument ValueChanger.
    if (table.getSortText() != null) {
        new ValueChanger(this, true);
    }
    else {
        new ValueChanger(this);
    }
    } // end of sortByColumn(int)

    /**
     * Sorts the table again using the current sort columns and direction.
     */
    public void reSort() {
        // Reuses the current columns and direction without toggling, unlike sortByColumn(int).
        if (table.getSortText() != null) {
            new ValueChanger(this, true);
        }
        else {
            new ValueChanger(this);
        }
    }

    /**
     * Attaches a header listener to table parameter
     * @param table the table to attach to.
     */
    public void addMouseListenerToHeaderInTable(JTable table) {
        final JTable tableView = table;
        // Header clicks sort instead of selecting columns.
        tableView.setColumnSelectionAllowed(false);
        MouseAdapter listMouseListener = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                TableColumnModel columnModel = tableView.getColumnModel();
                int viewColumn = columnModel.getColumnIndexAtX(e.getX());
                int column = tableView.convertColumnIndexToModel(viewColumn);

                // Only single clicks sort. The column is -1 when the click falls outside every
                // column.
                if (e.getClickCount() == 1 && column != -1) {
                    // An empty table is not sorted, so the click does not toggle the direction
                    // either.
                    if (!TableSorter.this.table.isEmpty())
                        sortByColumn(column);
                }
            }
        }; // end of MouseAdapter

        JTableHeader th = tableView.getTableHeader();

        // Removes the previous listener from this header, so repeated calls on the same table do
        // not stack listeners.
        if (this.listMouseListener != null)
            th.removeMouseListener(this.listMouseListener);

        th.addMouseListener(listMouseListener);
        // Remembered so removeMouseListenerFromHeaderInTable can detach it.
        this.listMouseListener = listMouseListener;
    } // end of addMouseListenerToHeaderInTable

    /**
     * removes any previous attached mouse listeners table parameter
     * @param table the table to remove listeners from
     */
    public void removeMouseListenerFromHeaderInTable(JTable table) {
        if (!(listMouseListener == null))  {
            table.getTableHeader().removeMouseListener(listMouseListener);
        } 
    } // end of removeMouseListenerFromHeaderInTable

    /**
     * adds an object that needs to know when the table is sorted
     */
    public void addSortListener(SortListener listener) {
        sortListeners.add(listener);
    }

    /**
     * remove an object from the list of things that wish to know about a sort
     * @param listener the listener to remove
     */
    public void removeSortListener(SortListener listener) {
        sortListeners.remove(listener);
    }

    /**
     * inform the registered users that the list has been sorted
     */
    public void sendSortToListeners() {
        Enumeration elems = sortListeners.elements();

        while (elems.hasMoreElements()) {
            SortListener tmplistener = (SortListener) elems.nextElement();
            tmplistener.tableSorted();
        }
    } // end sendSortToListeners

    public void performAction() throws Throwable {
        SlsDebug.debug("SORT!");
	    // Exceptions from sort are printed and dropped, so the table change event and the sort
	    // listeners still fire.
	    try {
		sort();
	    } catch (Exception eeee) {
		eeee.printStackTrace();
	    }
        // A TableModelEvent built from the model alone reports that all rows changed.
        table.fireTableChanged(new TableModelEvent(table));
        sendSortToListeners();
    } // end of performAction

    public String getTaskDescription() {
        return(table.getSortText());
    }

    public void actionFailed(Throwable throwable, boolean isRetryable) {
        ;
    }

    public void actionFinished() {
        noshow = false;
    }

    public void updateActionStatus(String status, float progress) {
        ;
    }

    public LockType getLockType() {
        LockType type = new LockType(0L, 0L);

        return(type);
    }
    
    public int getBehavior() {
        // Returns 4 only when the table has sort text and the sort was not started by
        // sortByColumn(int,boolean).
        if (table.getSortText() != null && !noshow) {
           return (4);
        }
        return (0);
    }
    
    public Object getCenteringObject() {
        return(table.getWindow());
    }

    public ValueProvider getServerInfo() {
        return(table.getServerInfo());
    }

    /**
     * add the columns grouped with the given column to the magic columns,
     * which are sorted by quickysort.
     * @param group a column of the group to add
     */
    public void addMagicColumns(int group) {
        // The whole group of the given column is added. Adding a group twice stores its columns
        // twice, and each removeMagicColumns call then removes one copy.
        int[] tmp = (int[]) groups.get(new Integer(group));

        int col = tmp[0];

        for (int idx = 0; idx < tmp.length; idx++) {
            magicColumns.addElement(new Integer(tmp[idx]));
        } 

    } // end of addMagicColumns()

    /**
     * remove the columns grouped with the given column from the magic columns.
     * @param col a column of the group to remove
     */
    public void removeMagicColumns(int col) {
        int[] tmp = (int[]) groups.get(new Integer(col));

        col = tmp[0];

        for (int idx = 0; idx < tmp.length; idx++) {
            magicColumns.removeElement(new Integer(tmp[idx]));
        } 
    } // end of removeMagicColumns()

    /** the current sorted column */
    public int getCurrentColumn() {
        return(currentColumn);
    }

    /**
     * the real current sorted column.
     *
     * @return the column passed to sortByColumn when saveRealCurrentColumn is set,
     * otherwise the first column of its group
     */
    public int getRealCurrentColumn() {
        if (saveRealCurrentColumn)
            return(realCurrentColumn);
        else
            return(currentColumn);        
    }
    
    /**
     * @param save true if the realCurrentColumn should be returned from getRealCurrentColumn
     */
    public void setSaveRealCurrentColumn(boolean save) {
        saveRealCurrentColumn  = save;
    }
    
    /**
     * @return true if the realCurrentColumn should be returned from getRealCurrentColumn
     */
    public boolean getSaveRealCurrentColumn() {
        return(saveRealCurrentColumn);
    }

    /**
     * Get current sort direction
     *
     * @return true if data is sorted ascending.
     */
    public boolean getAscending() {
        return(ascending);
    }
    
} // end of TableSorter class
