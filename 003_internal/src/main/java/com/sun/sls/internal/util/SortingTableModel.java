package com.sun.sls.internal.util;

import com.sun.sls.internal.obj.ValueProvider;

import java.awt.Window;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * A General Purpose Sorting Table Model 
 * this interface is added to the base model.
 *
 */
public interface SortingTableModel extends TableModel
{

    public static String sccs_id =
        "@(#)SortingTableModel.java	1.9 01/25/01 SMI";

    /**
     * Compares two rows on one column for sorting, with the sign giving the order.
     */
    public int compareRowsByColumn(int row1, int row2, int column);

    /**
     * The row index mapping, read with getIndexes and replaced with setIndexes.
     */
    public int[] getIndexes();

    public boolean isEmpty();

    public void fireTableChanged(TableModelEvent tme);

    public String getSortText();

    public Window getWindow();

    public int getRootedCount();

    /**
     * @return the ValueProvider for the server info
     */
    public ValueProvider getServerInfo();

    public void setIndexes(int[] index);

    /**
     * With preview set, may return a value other than the one shown in the table.
     */
    public Object getValueAt(int rowIndex, int columnIndex, boolean preview);

}
