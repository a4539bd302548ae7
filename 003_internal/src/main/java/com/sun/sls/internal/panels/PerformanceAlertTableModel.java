/*
 * Adapts a list of performance alerts to a two-column Swing table of time stamp and formatted
 * message, with row order controlled by an external sorter. Alerts enter through initialize,
 * alertAdded and alertExpired. Each of these edits the vector and then calls vectorToArray, which
 * rebuilds the array read by the getters and resets the view-to-model index array to identity. The
 * sorter reorders rows only by replacing that index array through setIndexes, and it compares rows
 * with compareRowsByColumn on raw array positions. Rebuilds and element reads lock the model
 * itself.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.Alert;
import com.sun.sls.internal.common.PerformanceAlert;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.SortingTableModel;
import com.sun.sls.internal.util.TableSorter;

import java.awt.Window;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

class PerformanceAlertTableModel extends AbstractTableModel implements SortingTableModel
{
    ///////////////////////////////////////////////////////////////////////////
    //                               Public Methods
    ///////////////////////////////////////////////////////////////////////////
    public int getColumnCount()
    {
        return NUMBER_OF_COLUMNS;
    }

    /**
     * Pads the header text with one space on each side; a column other than 0 or 1 yields just two
     * spaces.
     */
    public String getColumnName(int column)
    {
        String name = " ";

        switch (column)
        {
            case 0:
            name += SlsMessages.getMessage("Date/Time");
            break;

            case 1:
            name += SlsMessages.getMessage("Message");
            break;
        }

        return name + " ";
    }

    /**
     * Returns 0 while no alerts are held, because vectorToArray stores null rather than an empty
     * array.
     */
    public int getRowCount()
    {
        int row_count = 0;

        if (alert_table != null)
        {
            synchronized (this)
            {
                row_count = alert_table.length;
            }
        }

        return row_count;
    }

    public Date getValueAt(int row)
    {
        return getValueAt(row, false);
    }


    /**
     * With direct true the row is a raw position in the alert array; otherwise it is a view row
     * mapped through indexes, so after a sort view row 0 may show array entry 2. Returns null when
     * no alerts are held.
     */
    public Date getValueAt(int row, boolean direct)
    {
        Date value = null;

        if (alert_table != null)
        {
            synchronized (this)
            {
                int index;

                if (direct)
                    index = row;
                else
                    index = indexes[row];

                PerformanceAlert alert =
                    (PerformanceAlert)alert_table[index];
                value = alert.getTimeStamp();
            }
        }

        return value;
    }

    public Object getValueAt(int row, int column)
    {
        return getValueAt(row, column, false);
    }

    /**
     * Uses the same row mapping as the Date overload. Column 0 returns the alert object itself, so
     * the cell renderer receives the whole alert, and column 1 formats its message with its
     * arguments. Any other column, or an empty model, gives an empty string.
     */
    public Object getValueAt(int row, int column, boolean direct)
    {
        Object value = new String("");

        if (alert_table != null)
        {
            synchronized (this)
            {
                int index;

                if (direct)
                    index = row;
                else
                    index = indexes[row];

                PerformanceAlert alert =
                    (PerformanceAlert)alert_table[index];

                switch (column)
                {
                    case 0:
                    value = alert;
                    break;

                    case 1:
                    value = SlsMessages.getFormattedMessage(
                        alert.getMessage(), alert.getArguments());
                    break;

                    default:
                    value = new String("");
                    break;
                }
            }
        }

        return value;
    }

    /**
     * Called by the sorter with raw array positions, so both lookups pass direct true and bypass
     * the current index mapping. A missing time stamp counts as time 0 and so sorts as oldest. For
     * example, times 2000 and 1000 give -1, putting row1 ahead. Column 1 compares the formatted
     * message text with the sorter's collator.
     */
    public int compareRowsByColumn(int row1, int row2, int column)
    {
        long time1 = 0;
        long time2 = 0;
        int difference;

        if (column == 0)
        {
            Date date_time = getValueAt(row1, true);

            if (date_time != null)
                time1 = date_time.getTime();

            date_time = getValueAt(row2, true);

            if (date_time != null)
                time2 = date_time.getTime();

            // Newest first; compared without subtraction to avoid int overflow
            difference = (time2 < time1) ? -1 : ((time2 > time1) ? 1 : 0);
        }
        else
        {
            String text1 = (String)getValueAt(row1, column, true);
            String text2 = (String)getValueAt(row2, column, true);
            difference = TableSorter.realCollator.compare(text1, text2);
        }

        return difference;
    }

    public int[] getIndexes()
    {
        return indexes;
    }

    public boolean isEmpty()
    {
        boolean is_empty = true;

        if (alert_table != null)
        {
            if (alert_table.length > 0)
                is_empty = false;
        }

        return is_empty;
    }

    public String getSortText()
    {
        return null;
    }

    /**
     * Takes the sorter's array as is; its length is expected to match getRowCount.
     */
    public void setIndexes(int[] new_indexes)
    {
        indexes = new_indexes;
    }

    public Window getWindow()
    {
        return null;
    }

    /**
     * Reads the server information stored on the owning window.
     */
    public ValueProvider getServerInfo()
    {
        return window.server_info;
    }

    public int getRootedCount()
    {
        return 0;
    }

    synchronized void alertAdded(Alert new_alert)
    {
        // Inserting at position 0 keeps the vector in newest-arrival-first order before any sort;
        // the index reset in vectorToArray drops the current ordering, so callers re-sort
        // afterwards.
        alert_vector.insertElementAt(new_alert, 0);
        vectorToArray();
    }

    synchronized void alertExpired(Alert changed_alert)
    {
        // The lookup matches by equals. A matching entry is replaced with the passed alert; an
        // alert not present leaves the vector unchanged, though the array and indexes are still
        // rebuilt.
        int index = alert_vector.indexOf(changed_alert);

        if (index >= 0)
            alert_vector.setElementAt(changed_alert, index);

        vectorToArray();
    }

    void initialize(Alert[] alert_list)
    {
        // Any previous alerts are discarded; only PerformanceAlert entries are kept, in the given
        // order, and a null or empty list leaves an empty model.
        alert_vector = new Vector();

        if ((alert_list != null) && (alert_list.length > 0))
        {
            for (int i = 0; i < alert_list.length; i++)
            {
                if (alert_list[i] instanceof PerformanceAlert)
                {
                    alert_vector.addElement(alert_list[i]);
                }
            }
        }

        vectorToArray();
    }

    /**
     * Builds the identity mapping, e.g. three rows give {0, 1, 2}; with no alerts it is an empty
     * array.
     */
    void reallocateIndexes()
    {
        int row_count = getRowCount();
        indexes = new int[row_count];

        for (int i = 0; i < row_count; i++)
            indexes[i] = i;
    }

    ///////////////////////////////////////////////////////////////////////////
    //                              Private Methods
    ///////////////////////////////////////////////////////////////////////////
    private synchronized void vectorToArray()
    {
        if (alert_vector != null)
        {
            if (alert_vector.size() > 0)
            {
                // Copies into a fresh array, so readers keep working on a complete snapshot. An
                // empty or null vector stores null instead, which the getters treat as no rows.
                alert_table = new Alert[alert_vector.size()];

                for (int i = 0; i < alert_vector.size(); i++)
                {
                    alert_table[i] =
                        (PerformanceAlert)alert_vector.elementAt(i);
                }
            }
            else
            {
                alert_table = null;
            }
        }
        else
        {
            alert_table = null;
        }

        // Rebuilt here because the index array's length has to track the new row count; this also
        // discards any sorted order.
        reallocateIndexes();
    }

    ///////////////////////////////////////////////////////////////////////////
    //                                Constructors
    ///////////////////////////////////////////////////////////////////////////
    PerformanceAlertTableModel(PerformanceAlertWindow window)
    {
        this.window = window;
        // alert_vector is still null here, so this leaves an empty index array until initialize is
        // called.
        reallocateIndexes();
    }

    ///////////////////////////////////////////////////////////////////////////
    //                               Private Data
    ///////////////////////////////////////////////////////////////////////////
    private PerformanceAlertWindow window;
    private static final int NUMBER_OF_COLUMNS = 2;
    /**
     * Maps view rows to positions in alert_table; reset to identity on every change and replaced
     * by the sorter.
     */
    private int[] indexes;
    private Vector alert_vector = null;
    private Alert[] alert_table = null;
    private JTable table;
}
