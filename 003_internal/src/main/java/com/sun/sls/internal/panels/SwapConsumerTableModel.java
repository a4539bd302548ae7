/*
 * Table model listing processes by memory use, with one row per ServerProcess held in a private
 * copy of the array passed to update. Displayed rows pass through the indexes array. update resets
 * that array to identity order, and a sorter can replace it through setIndexes after ordering rows
 * with compareRowsByColumn. compareRowsByColumn reads rows in their raw order, while the
 * two-argument getValueAt reads them in displayed order.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.ServerProcess;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.SortingTableModel;
import com.sun.sls.internal.util.TableSorter;

import java.awt.Window;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

class SwapConsumerTableModel extends AbstractTableModel implements SortingTableModel
{
    private ServerProcess[] process_table = null;
    private JTable table;
    private SwapConsumerWindow window;

    /**
     * The column that SwapCellRenderer also reads to choose bold rows.
     */
    static final int COMMAND_COLUMN = 4;

    private static final int NUMBER_OF_COLUMNS = 5;

    private int[] indexes;

    SwapConsumerTableModel(SwapConsumerWindow w)
    {
	window = w;
	reallocateIndexes();
    }

    public int getColumnCount()
    {
	return NUMBER_OF_COLUMNS;
    }

    public String getColumnName(int index)
    {
		// Names are padded with a space on each side; an index outside 0 to 4 yields just two
		// spaces.
		String name = " ";
		
		switch ( index )
		{
        	case 0:
        		name += SlsMessages.getMessage( "Memory (Pages)" );
		    	break;
		    case 1:
			name += SlsMessages.getMessage("Resident (Kbytes)");
			break;
		    case 2:
			name += SlsMessages.getMessage("PID");
			break;
		    case 3:
			name += SlsMessages.getMessage("Owner");
			break;
		    case 4:
			name += SlsMessages.getMessage("Command");
			break;
		}
		name += " ";
		
		return name;
    }

    public int getRowCount()
    {
	return (process_table != null)?process_table.length:0;
    }

    public Object getValueAt(int row, int column) 
    {
	return getValueAt(row, column, false);
    }

    /**
     * When metal is true, row is a position in process_table itself; otherwise it is a displayed
     * row mapped through indexes, which must be as long as the table.
     */
    public Object getValueAt(int row, int column, boolean metal)
    {
	Object value = "";
	ServerProcess process;
	int index;

	if (process_table != null)
	{
	    if (metal)
	    {
		process = process_table[row];
	    }
	    else
	    {
		index = indexes[row];
		process = process_table[index];
	    }

	    switch (column)
	    {
		case 0:
		    value = process.getMemorySize();
		    break;
		case 1:
		    value = process.getResidentSetSize();
		    break;
		case 2:
		    value = process.getProcessID();
		    break;
		case 3:
		    value = process.getUsername();
		    break;
		case 4:
		    value = process.getCommand();
		    
		    // Keeps only the part after the last slash, so "/usr/bin/sort" shows as "sort"; a
		    // command without a slash is shown whole.
		    index = ((String)value).lastIndexOf('/');
		    if( index >= 0 ) {
			value = ((String) value).substring(index+1, ((String)value).length());
		    }
			break;
		default:
		    value = "";
		    break;
	    
	    }
	}

	return value;
    }

	public int compareRowsByColumn(int rowA, int rowB, int column)
	{
		String s1 = (String)getValueAt(rowA, column, true);
		String s2 = (String)getValueAt(rowB, column, true);
		int cresult;

		// Numeric columns are parsed as ints, with unparsable text counted as 0; memory and
		// resident size are negated so larger values come first, e.g. 300 against 20 gives -280,
		// while PID stays ascending.
		if ( column == 0 || column == 1 || column == 2 ) // numeric columns
		{
			int si1, si2;
			try {
				si1 = Integer.parseInt( s1 );
			} catch (NumberFormatException numberFormatException) {
				si1 = 0;
			}

			try {
				si2 = Integer.parseInt( s2 );
			} catch (NumberFormatException numberFormatException) {
				si2 = 0;
			}

			cresult = si1 - si2;
	    	if ( column == 0 || column == 1 )
			cresult = -cresult;	// want highest num at top
		}
		else
			cresult = TableSorter.realCollator.compare(s1,s2);

		return cresult;
	}

    public int[] getIndexes()
    {
	return indexes;
    }

    public boolean isEmpty()
    {
	boolean empty = true;

	if (process_table != null && process_table.length > 0)
	    empty = false;

	return empty;
    }
    
    // methods needed to be an implementation of SortingTableModel
    public String getSortText() { return null; }
    public void setIndexes(int [] ind) { indexes = ind; }
    public java.awt.Window getWindow() { return null; }
    /**
     * Reads the window's server_info field at each call rather than keeping a copy.
     */
    public ValueProvider getServerInfo() { return window.server_info; }
    public int getRootedCount() { return 0; }
    // end methods needed to implement SortingTableModel

    void reallocateIndexes()
    {
		// Sizes indexes to the current row count in identity order; with no table it leaves an
		// empty array.
		int row_count = getRowCount();

		indexes = new int[row_count];

		for (int i = 0; i < row_count; i++)
	    	indexes[i] = i;
    }

    void update(ServerProcess[] new_process_table)
    {
		// Copies the references into a new array so that later writes to the caller's array do not
		// change the rows; the argument must not be null.
		process_table = new ServerProcess[new_process_table.length];

		for (int i = 0; i < new_process_table.length; i++) 
			process_table[i] = new_process_table[i];

		reallocateIndexes();
    }
}
