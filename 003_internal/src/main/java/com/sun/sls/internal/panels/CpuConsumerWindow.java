/*
 * Shows a table of the processes using the most CPU on a remote host, in its own detail window.
 * The constructor stores the value provider and interval, and initialize builds the table, its
 * renderers and its sorter, then starts a CpuConsumerThread. Results come back through
 * valueChanged, which passes the process array to updateCpuConsumersTable to refresh the model and
 * sort it. A status-5 fetch failure or closing the window cancels the thread. The five columns are
 * set up by parallel static arrays that share the same index.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.ServerProcess;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.AlignmentCellRenderer;
import com.sun.sls.internal.util.TableSorter;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Detailed Console window with cpu consumer data.
 *
 */
public class CpuConsumerWindow 
	  extends PerformanceDetailsWindow 
	  implements ValueListener {

    public static String sccs_id="@(#)CpuConsumerWindow.java\t1.51 09/28/05 SMI";

    private CpuCellRenderer cpu_cell_renderer;
    private CpuConsumerThread cpu_consumer_thread;
    private boolean first_update = true;	// initial table sort
    /**
     * Set from a property in getProperties; any value of zero or less falls back to 10.
     */
    private int process_count = 10;         
    private int sample_interval = 10;		// seconds

    private JScrollPane scroll_pane;
    protected ValueProvider server_info;
    private JTable table;
    private CpuConsumerTableModel table_model;
    private TableSorter table_sorter;
    
    /**
     * Column alignments for the table.
     */
    private static int[] column_alignments;
    private static String[] column_tooltips;
    private static String[] column_width_properties;
    /**
     * Index i in this array, column_width_properties, column_alignments and column_tooltips
     * describes table column i (0 CPU usage through 4 command), so all four arrays must stay five
     * long and in the same order.
     */
    private static int[] default_column_widths = new int[5];
    /**
     * Filled lazily the first time initialize runs and shared by every window after that.
     */
    static Class object_class;

    static {
	default_column_widths[0] = 50;
	default_column_widths[1] = 70;
	default_column_widths[2] = 70;
	default_column_widths[3] = 100;
	default_column_widths[4] = 150;

	column_width_properties = new String[5];
	column_width_properties[0] = "sls.column.perf.cpu.cpu_usage";
	column_width_properties[1] = "sls.column.perf.cpu.time";
	column_width_properties[2] = "sls.column.perf.cpu.pid";
	column_width_properties[3] = "sls.column.perf.cpu.user";
	column_width_properties[4] = "sls.column.perf.cpu.command";

	column_alignments = new int[5];
	// Numeric columns are right-aligned and text columns left-aligned.
	column_alignments[0] = SwingConstants.RIGHT;
	column_alignments[1] = SwingConstants.RIGHT;
	column_alignments[2] = SwingConstants.RIGHT;
	column_alignments[3] = SwingConstants.LEFT;
	column_alignments[4] = SwingConstants.LEFT;

	column_tooltips = new String[5];
	// Tooltips are localized once, when the class loads.
	column_tooltips[0] = 
	    SlsMessages.getMessage("Percentage of CPU Consumed by the Process");
	column_tooltips[1] = 
	    SlsMessages.getMessage("Cumulative CPU Time (DD-HH:MM:SS)");
	column_tooltips[2] = SlsMessages.getMessage("Process ID");
	column_tooltips[3] = 
	    SlsMessages.getMessage("User Who Owns the Solaris Process");
	column_tooltips[4] = 
	    SlsMessages.getMessage("Command Being Executed");
    }

    CpuConsumerWindow(PerformanceView performance_view, 
		      String remote_host_name,
		      ValueProvider server_info,
		      int sample_interval) {
	
	super(SlsMessages.getFormattedMessage
	      ("CPU Consumers on {0}",
	       remote_host_name),
	      performance_view);

	this.server_info = server_info;
	this.sample_interval = sample_interval;

	// initialize ends with pack(), so the window already has its size when performance_view
	// positions it.
	initialize();

	performance_view.positionWindow(this);
    }
	
    void backgroundColorChange() {
	// The table is null until initialize has built it.
	if (table != null) {
	    table.setBackground(current_background_color);
	}
    }

    void setSampleInterval(int sample_interval) {
	// The thread is null after a status-5 failure, so the new interval is silently dropped.
	if (cpu_consumer_thread != null) {
	    cpu_consumer_thread.setSampleInterval(sample_interval);
	}
    }

    public void valueChanged(ValueEvent event) {

	// Any other command index is ignored; for a match, the new value is cast straight to
	// ServerProcess[].
	long event_index = event.getCommandIndex();

	// CPU consumers command
	if (event_index == 274877906944L) {
	    updateCpuConsumersTable((ServerProcess[])event.getNewValue());
	}
    }

    public void valueGetFailed(ValueEvent event) {

	// status 5: no longer connected
	if(event.getStatus()==5){
		// The field is set to null so that later setSampleInterval calls do nothing.
		if (cpu_consumer_thread != null) {
			cpu_consumer_thread.cancel();
		}
		cpu_consumer_thread = null;
	}
    }

    void updateCpuConsumersTable(ServerProcess[] server_processes) {

	// A null or empty result keeps the previous rows on screen.
	if (server_processes != null && server_processes.length > 0) {
	    table_model.update(server_processes);
	    // The first non-empty update tells the sorter the columns changed and sorts by column 0,
	    // CPU usage. Later updates reSort, which keeps whatever column the user picked.
	    if (first_update) {
		first_update = false;
		table_sorter.changedColumns();
		table_sorter.sortByColumn(0);
	    } else {
		table_sorter.reSort();
	    }
	}
    }

    /*
     * Stop the consumer thread when the window is closed
     */
    public void windowClosed(WindowEvent we){
	// The thread is cancelled but the field is left set.
	if (cpu_consumer_thread != null) {
	    cpu_consumer_thread.cancel();
	}
	super.windowClosed(we);
    }

    protected JPanel getDefaultMessagePanel (){
	// Builds one left-aligned row of two black 12-point dialog labels, the second in bold.
	JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	JComponent c = new JLabel(SlsMessages.getMessage("PC NetLink Processes:"));	
	c.setForeground(SlsProperties.getColor("sls.color.black"));
	c.setFont(Font.decode("dialog-12"));
	panel.add(c);

	JComponent bold = new JLabel(SlsMessages.getMessage("Bold"));
	bold.setFont (Font.decode("dialog-bold-12"));
	bold.setForeground(SlsProperties.getColor("sls.color.black"));
	panel.add(bold);
	
	return panel;
    }

    private void getProperties() {

	process_count = 
	    SlsProperties.getInt("sls.performance.cpu.processes");
		
	if (process_count <= 0) 
	    process_count = 10;
    }

    private void initialize() {

	getProperties();
	
	table_model = new CpuConsumerTableModel(this);
	table = new JTable(table_model);
	scroll_pane = new JScrollPane(table);	
	getContentPanel().add(scroll_pane);

	// The scroll pane's viewport is the table's parent, so this colors the empty area below the
	// rows; it must come after the JScrollPane is created.
	table.getParent().setBackground(SlsProperties.getColor("sls.color.white"));

	TableColumnModel table_column_model = table.getColumnModel();
	// The stock Object renderer is fetched before it is replaced. AlignmentCellRenderer wraps it
	// and CpuCellRenderer wraps that, so the chain ends at the original renderer.
	TableCellRenderer default_cell_renderer = table.getDefaultRenderer
	    (object_class == null ? (object_class = 
				     classForName("java.lang.Object")) : object_class);
	
	AlignmentCellRenderer alignment_renderer =
	    new AlignmentCellRenderer(default_cell_renderer,
				      column_alignments,
				      table_column_model, 
				      column_tooltips, table);
	
	cpu_cell_renderer = new CpuCellRenderer(this, alignment_renderer, 
						table_model);
	
	table.setDefaultRenderer
	    (object_class == null ? (object_class = 
				     classForName("java.lang.Object")) : object_class, cpu_cell_renderer);
	
	table_column_model.setColumnMargin(5);
	setColumnWidths(table_column_model, column_width_properties, default_column_widths);

	table.setRowSelectionAllowed(false);
	table.getTableHeader().setReorderingAllowed(false);

	// Auto-resize is off so the configured column widths are kept and wide tables scroll sideways.
	table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	Dimension d = table.getPreferredScrollableViewportSize();
	// Keeps the natural width plus 5 pixels, fixes the height at 140 pixels, and is set before
	// pack() so the window is sized from it.
	table.setPreferredScrollableViewportSize(new Dimension(d.width + 5, 140));
	pack();

	table_sorter = new TableSorter(table_model);
	table_sorter.addMouseListenerToHeaderInTable(table);

	// Started last because its results reach updateCpuConsumersTable, which uses table_model and
	// table_sorter.
	cpu_consumer_thread = new CpuConsumerThread(this, performance_view, server_info, sample_interval);
	cpu_consumer_thread.start();
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so callers need no try block.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException x) {
	    throw new NoClassDefFoundError(x.getMessage());
	}
    }
}
