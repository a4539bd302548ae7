/*
 * Shows a sortable table of disk throughput per device for one server, filled by a
 * DiskThroughputThread that requests data at each sample interval with this window as listener.
 * initialize builds the table with its renderer and column widths, packs the window, attaches a
 * TableSorter to the header and then starts the thread. Replies arrive in valueChanged, which
 * copies the rows into DiskThroughputTableModel and sorts them again. The thread is cancelled when
 * a failure has status 5 or when the window closes.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.DiskThroughput;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.AlignmentCellRenderer;
import com.sun.sls.internal.util.TableSorter;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class DiskThroughputWindow
    extends PerformanceDetailsWindow
    implements ValueListener {
    public static String sccs_id = "@(#)DiskThroughputWindow.java\t1.38 04/09/01 SMI";

    private DiskThroughputThread disk_throughput_thread;

    private JScrollPane scroll_pane;
    protected ValueProvider server_info;
    /**
     * Stays true until the first non-empty reply arrives, so the sorter's column setup runs only
     * once.
     */
    private boolean first_update = true;
    private int sample_interval = 60;
    private JTable table;
    private DiskThroughputTableModel table_model;
    private TableSorter table_sorter;

    
    private static int[] column_alignments;
    private static String[] column_tooltips;
    
    /**
     * Seven parallel arrays indexed by table column: property keys for saved widths and fallback
     * widths in pixels.
     */
    private static String[] column_width_properties = new String[7];
    private static int[]
	default_column_widths = new int[7];

    static Class objectClass;
    
    static {
	default_column_widths[0] = 65;
	default_column_widths[1] = 65;
	default_column_widths[2] = 65;
	default_column_widths[3] = 65;
	default_column_widths[4] = 70;
	default_column_widths[5] = 75;
	default_column_widths[6] = 70;
	
	column_width_properties[0] = "sls.column.perf.diskthru.device";
	column_width_properties[1] = "sls.column.perf.diskthru.mount_point";
	column_width_properties[2] = "sls.column.perf.diskthru.reads";
	column_width_properties[3] = "sls.column.perf.diskthru.writes";
	column_width_properties[4] = "sls.column.perf.diskthru.kbytes_read";
	column_width_properties[5] = "sls.column.perf.diskthru.kbytes_write";
	column_width_properties[6] = "sls.column.perf.diskthru.avg_time";
	
	
	column_alignments = new int[7];
	// Device and mount point are left-aligned text; the five numeric rate columns are right
	// aligned.
	column_alignments[0] = SwingConstants.LEFT;
	column_alignments[1] = SwingConstants.LEFT;
	column_alignments[2] = SwingConstants.RIGHT;
	column_alignments[3] = SwingConstants.RIGHT;
	column_alignments[4] = SwingConstants.RIGHT;
	column_alignments[5] = SwingConstants.RIGHT;
	column_alignments[6] = SwingConstants.RIGHT;
	
	column_tooltips = new String[7];
	column_tooltips[0] = SlsMessages.getMessage("Device Name");
	column_tooltips[1] = SlsMessages.getMessage("Mount Point");
	column_tooltips[2] = SlsMessages.getMessage("Number of File System Reads");
	column_tooltips[3] = SlsMessages.getMessage("Number of File System Writes");
	column_tooltips[4] = SlsMessages.getMessage("Number of Kilobytes Read");
	column_tooltips[5] = SlsMessages.getMessage("Number of Kilobytes Written");
	column_tooltips[6] = SlsMessages.getMessage("Average Service Time (milliseconds)");
    }


    /**
     * initialize packs the window before positionWindow is called.
     */
    DiskThroughputWindow(PerformanceView performance_view,
			 String server_name, 
			 ValueProvider server_info,
			 int sample_interval) {
	super(SlsMessages.getFormattedMessage("Disk Throughput Details on {0}", server_name),
	      performance_view);
	
	this.server_info = server_info;
	this.sample_interval = sample_interval;

	initialize();

	performance_view.positionWindow(this);
    }

    
    void backgroundColorChange() {
	if(table != null)
	    table.setBackground(current_background_color);
    }

    /**
     * Passes the interval to the thread, which multiplies it by 1000 to get milliseconds for its
     * sleep; after a failure has dropped the thread, this does nothing.
     */
    void setSampleInterval(int interval) {
    	if(disk_throughput_thread != null)
    	    disk_throughput_thread.setSampleInterval(interval);
    }
    
    public void valueChanged(ValueEvent ve) {

	long command = ve.getCommandIndex();

	// Only replies with the command index the thread requests are cast to a DiskThroughput array.
	if (command == 34359738368L) {
	    updateDiskThroughputTable((DiskThroughput[])ve.getNewValue());
	}	
    }

    
    /**
     * Status 5 cancels the thread, which stops at its next loop test after waking from its current
     * sleep; any other failure leaves it requesting data.
     */
    public void valueGetFailed(ValueEvent ve) {    
	if (ve.getStatus() == 5) {
	    disk_throughput_thread.cancel();
	    disk_throughput_thread = null;
	}
    }

    
    /**
     * A null or empty reply is ignored and the previous rows stay. Each update resets the model's
     * mapping to identity, so reSort must follow to restore the chosen order; changedColumns runs
     * only on the first update.
     */
    void updateDiskThroughputTable(DiskThroughput[] disk_table) {
	if(disk_table == null || disk_table.length <= 0) return;

	table_model.update(disk_table);
	if(first_update) {
	    first_update = false;
	    table_sorter.changedColumns();
	}
	table_sorter.reSort();

    }

    /**
     * Cancelling only clears the thread's window reference, so a sleep already under way finishes
     * before the loop ends.
     */
    public void windowClosed(WindowEvent event) {
	if (disk_throughput_thread != null)
	    disk_throughput_thread.cancel();
	
	super.windowClosed(event);
    }

    private void initialize() {

	table_model = new DiskThroughputTableModel(this);
	table = new JTable(table_model);
	scroll_pane = new JScrollPane(table);

	// The scroll pane is the only component added to the content panel.
	getContentPanel().add(scroll_pane);

	table.getParent().
	    setBackground(SlsProperties.getColor("sls.color.white"));

	//set column widths and alignments
	TableColumnModel column_model = table.getColumnModel();

	TableCellRenderer renderer;
	
	renderer = table.getDefaultRenderer(
		objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass);
	    
	AlignmentCellRenderer acr = new AlignmentCellRenderer
	    (renderer, column_alignments, 
	     column_model, column_tooltips, table);
	
	// The model reports every column as Object, so this wrapped renderer draws all cells, each
	// taking its alignment and tooltip from the static arrays.
	table.setDefaultRenderer(objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass, acr);

	column_model.setColumnMargin(5);
	// The returned total width, less 33 pixels, sets the viewport width; the height is fixed at
	// 140.
	int table_width = setColumnWidths
	    (column_model,
	     column_width_properties,
	     default_column_widths);

	table.setBackground(current_background_color);

	table.setRowSelectionAllowed(false);
	table.getTableHeader().setReorderingAllowed(false);

	table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        table.setPreferredScrollableViewportSize
	    (new Dimension(table_width - 33, 140));
	
	pack();

	// The sorter is created before the thread starts, so table_sorter exists when the first reply
	// reaches updateDiskThroughputTable.
	table_sorter = new TableSorter(table_model);
	table_sorter.addMouseListenerToHeaderInTable(table);

	disk_throughput_thread = new DiskThroughputThread
	    (this, performance_view, server_info, sample_interval);
	disk_throughput_thread.start();
    }

    /**
     * Turns a missing class into NoClassDefFoundError so the lookup can be called inline in the
     * renderer expressions.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
