/*
 * Backs a two-column Swing table of account entries: a check box column and a name column that
 * shows either the SAM user or the Solaris user, depending on the sync direction. A TableSorter
 * fills indexes, which maps each view row to a position in accounts; comparisons and the merge in
 * setInfo read rows in list order. setInfo swaps in a new list, carries check states across from
 * the old one, resets the mapping and asks the sorter to re-sort by name. count tracks how many
 * entries are checked and is adjusted on each edit.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.AccountEntry;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.SortingTableModel;
import com.sun.sls.internal.util.TableSorter;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class SynchTableModel extends AbstractTableModel 
	implements SortingTableModel {
    public static String sccs_id = "@(#)SynchTableModel.java\t1.5 05/25/01 SMI";
    /**
     * Current entries in list order; replaced whole by setInfo and handed out as-is by getInfo.
     */
    private Vector accounts;
    boolean retrieved = false;
    /**
     * View-to-model row map: indexes[v] is the accounts position shown at view row v. It starts
     * empty, is reset to the identity by reallocateIndexes and is replaced by the sorter through
     * setIndexes.
     */
    int [] indexes = new int[0];
    /**
     * True when the name column shows Solaris users, false for SAM users; it also picks the
     * comparison key in setInfo and the column title.
     */
    private boolean p2sDirection = false;
    private TableSorter sorter;
    private java.awt.Window parent;
    private ValueProvider si;
    
    /**
     * Number of checked entries, kept in step by setValueAt and setAll; callers may also overwrite
     * it through setCheckCount or resetCount.
     */
    int count = 0;

    public SynchTableModel (java.awt.Window parent) {
	super();
	accounts = new Vector();
	this.parent = parent;
    }

    public int getColumnCount () {
	return 2;
    }

    public int getRowCount () {
	return accounts.size();
    }

    public void setSorter (TableSorter sorter) {
	this.sorter = sorter;
    }

    public void setServerInfo (ValueProvider si) {
	this.si = si;
    }
    
    public void setInfo (Vector accounts, boolean p2sDirection) {
	AccountEntry ae1;
	AccountEntry ae2;
	// Starts by assuming every new entry is checked and subtracts one for each carried-over entry
	// found unchecked; unmatched new entries stay counted. Example: with 5 new entries, 2 of which
	// match unchecked old ones, count ends at 3.
	count = accounts.size();
	if (this.accounts.size() != 0) {
	    // preserve the check states from the old list
	    int inew = 0;
	    int iold = 0;
	    // Walks the old and new lists together, using the collator as the ordering key. A name
	    // match copies the old check state and advances both cursors. When the new name collates
	    // before the old one, the inner loop stops and the next old entry is taken; when it
	    // collates after, the next new entry is tried. inew never moves back, so each new entry is
	    // matched at most once.
	    while (iold < this.accounts.size()) {
		ae1 = (AccountEntry) this.accounts.elementAt(iold++);
		while (inew < accounts.size()) {
		    ae2 = (AccountEntry) accounts.elementAt(inew);
		    if (p2sDirection) {
			if (ae1.getSolarisUser().equals(ae2.getSolarisUser())) {
			    ae2.setCheck(ae1.getCheck());
			    if (!ae2.getCheck())
                                count--;
                            inew++;
			    break;
			} else if (TableSorter.realCollator.compare(ae2.getSolarisUser(), ae1.getSolarisUser()) < 0) {
			    break;
			} else if (TableSorter.realCollator.compare(ae2.getSolarisUser(), ae1.getSolarisUser()) > 0) {
                            inew++;
                        }
		    } else {
			if (ae1.getSamUser().equals(ae2.getSamUser())) {
			    ae2.setCheck(ae1.getCheck());
			    if (!ae2.getCheck())
				count--;
			    inew++;
			    break;
			} else if (TableSorter.realCollator.compare(ae2.getSamUser(), ae1.getSamUser()) < 0) {
			    break;
			} else if (TableSorter.realCollator.compare(ae2.getSamUser(), ae1.getSamUser()) > 0) {
			    inew++;
			}
		    }
		}
	    }
	}
	this.accounts = accounts;
	// A direction change renames column 1, so listeners must rebuild the columns; otherwise only
	// the cell data changed.
	if (p2sDirection != this.p2sDirection) {
	    this.p2sDirection = p2sDirection;
	    fireTableStructureChanged();
	} else {
	    fireTableDataChanged();
	}
	// An identity mapping must exist before sorting, since the old array may be shorter than the
	// new list and getValueAt would index past it.
	reallocateIndexes();
	sorter.changedColumns();
        sorter.sortByColumn(1, true);
    }

    public void tableChanged(TableModelEvent e) {
        fireTableChanged(e); 
    }

    public Vector getInfo () {
	return accounts;
    }

    protected Object getInternalValueAt(int rowIndex, int columnIndex) {
	return getRealValueAt(rowIndex, columnIndex);
    }

    public Object getValueAt (int row, int column) {
	return getValueAt(row, column, false);
    }

    /**
     * sortMode true reads model rows directly, as the comparisons during sorting do; false maps
     * the view row through indexes.
     */
    public Object getValueAt (int row, int column, boolean sortMode) {
	int row2;
	if (sortMode)
	    row2 = row;
	else
	    row2 = indexes[row];
	return getRealValueAt(row2, column);
    }
    
    private Object getRealValueAt (int row, int column) {
	// With no accounts, row 0 yields an empty string and other rows null; rows past the end and
	// columns other than 0 or 1 also fall through to null.
	if ((accounts == null) || (accounts.size() == 0)) {
	    if (row == 0)
		return "";
	    else
		return null;
	}
	if (row < accounts.size()) {
	    AccountEntry ae = (AccountEntry) accounts.elementAt(row);
	    switch (column) {
	    case 0:
		return new Boolean(ae.getCheck());
	    case 1:
		if (!p2sDirection)
		    return ae.getSamUser();
		else
		    return ae.getSolarisUser();
	    }
	}
	return null;
    }

    /**
     * The Boolean class is cached on first use so that column 0 renders and edits as a check box.
     */
    static Class booleanClass;
    public Class getColumnClass (int column) {
	if (column == 0) {
	    return booleanClass == null ? (booleanClass =loadClass("java.lang.Boolean")) : booleanClass;
	} else {
	    return super.getColumnClass(column);
	}
    }

    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    public boolean isCellEditable (int row, int column) {
	if (column == 0) {
	    return true;
	} else {
	    return false;
	}
    }

    public int getCheckCount() {
	return count;
    }

    public void setCheckCount(int c) {
	count = c;
    }

    /**
     * The row is a view row and is mapped through indexes. The value's text is parsed, so anything
     * but "true" in any case counts as false. count changes only when the state actually flips, so
     * setting the same value twice leaves it unchanged.
     */
    public void setValueAt (Object value, 
                            int row, 
	    		    int column)  {
	boolean newState = Boolean.valueOf(value.toString()).booleanValue();
	int row2 = indexes[row];
	if (row2 < accounts.size()) {
	    AccountEntry ae = (AccountEntry) accounts.elementAt(row2);
	    switch (column) {
	    case 0:
		if (ae.getCheck() != newState) {
		    if (newState)
			count++;
		    else
			count--;
		    ae.setCheck(newState);
		}
		break;
	    default:
		break;
	    }
	}
	fireTableDataChanged();
    }

    public void setAll(boolean state) {
	// Sets every entry, then makes count the row count or zero, since all entries now share one
	// state.
	for (int i = 0; i < getRowCount(); i++) {
	    ((AccountEntry) accounts.elementAt(i)).setCheck(state);
	    fireTableDataChanged();
	}
	if (state) {
	    count = getRowCount();
	} else {
	    count = 0;
	}
    }

    public void resetCount() {
	count = 0;
    }

    public String getColumnName(int column) {
	switch (column) {
	case 0:
	    return SlsMessages.getMessage("OK");
	case 1:
	    if (!p2sDirection)
		return SlsMessages.getMessage("PC NetLink Account");
	    else
		return SlsMessages.getMessage("Solaris Account");
	default:
	    return null;
	}
    }

    /**
     * Rows are model rows. Nulls sort before anything else, false sorts before true in column 0,
     * and names are compared with the sorter's collator.
     */
    public int compareRowsByColumn(int row1, int row2, int column) {
	Class type = getColumnClass(column);
	Object v1 = getValueAt(row1, column, true);
	Object v2 = getValueAt(row2, column, true);
	if (v1 == null && v2 == null) {
	    return 0;
	} else if (v1 == null) {
	    return -1;
	} else if (v2 == null) {
	    return 1;
	} else if (type == (booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass)) {
	    boolean b1 = ((Boolean)getValueAt(row1, column, true)).booleanValue();
	    boolean b2 = ((Boolean)getValueAt(row2, column, true)).booleanValue();
	    if (b1 == b2) {
		return 0;
	    } else if (b1) {
		return 1;
	    } else {
		return -1;
	    }
	} else {
	    String s1 = (String)getValueAt(row1, column, true);
	    String s2 = (String)getValueAt(row2, column, true);
	    return TableSorter.realCollator.compare(s1, s2);
	}
    }
    
    public int[] getIndexes() {
	return indexes;
    }

    public void setIndexes(int[] sortedIndexes) {
	indexes = sortedIndexes;
    }

    /**
     * Rebuilds indexes as the identity for the current row count, e.g. 3 rows give {0,1,2},
     * discarding any sorted order.
     */
    public void reallocateIndexes() {
	int rowCount = getRowCount();
        indexes = new int[rowCount];
	for (int row = 0; row < rowCount; row++) {
	    indexes[row] = row;
	}
    }

    public boolean isEmpty () {
	if (accounts.isEmpty())
	    return true;
	if (accounts.size() == 0)
	    return true;
	return false;
    }
    
    public String getSortText () {
	return SlsMessages.getMessage("Sorting User Accounts...");
    }

    public java.awt.Window getWindow () {
	return parent;
    }
    
    public ValueProvider getServerInfo () {
	return si;
    }

    public int getRootedCount() {
	return 0;
    }
}
