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

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
* A window which gives information on the top swap consuming processes
* at the monitored server.<br><br>
*
* This is not a standard JFrame - see PerformanceDetailsWindow.
*
* @see         PerformanceDetailsWindow
*
* SID @(#)SwapConsumerWindow.java	1.45 04/09/01 SMI
*/
public class SwapConsumerWindow extends PerformanceDetailsWindow 
	implements ValueListener
{
	public static String sccs_id = "@(#)SwapConsumerWindow.java\t1.45 04/09/01 SMI";


    /**
    * @param	perf_view the owning performance view.
    * @param	title the name shown in the window title.
    * @param	server_info a ValueProvider.
    * @param	sample_interval the sampling interval in seconds.
    */
    SwapConsumerWindow (
    		PerformanceView perf_view, 
    		String title, 
    		ValueProvider server_info,
    		int sample_interval)
    {
    	super (
			SlsMessages.getFormattedMessage (
				"Virtual Memory Consumers on {0}", title),
			perf_view);

	this.server_info = server_info;
	this.sample_interval = sample_interval;

	initialize ();

	perf_view.positionWindow (this);
	}


	/**
	* Make the change to the background color.
	*/
	void backgroundColorChange ()
	{
		if (table != null)
			table.setBackground (current_background_color);
	}

	void setSampleInterval (int new_interval)
	{
		if (swap_consumer_thread != null)
			swap_consumer_thread.setSampleInterval (new_interval);
	}


	/**
	* Receive events from the server info about the top swap consumers.
	*/
	public void valueChanged (ValueEvent event)
	{
		// Only the top swap consumer result is handled here; any other command index reaching this
		// listener is ignored.
		if (event.getCommandIndex () == 549755813888L)
			updateSwapConsumersTable ((ServerProcess[])event.getNewValue ());
	}

	public void valueGetFailed (ValueEvent event)
	{
		//
		// Stop sampling if the request failed with status 5.
		//
		if (event.getStatus() == 5)
		{
			// Status 5 stops sampling for good, and the field is cleared so later
			// setSampleInterval and windowClosed calls skip the cancelled thread.
			swap_consumer_thread.cancel ();
			swap_consumer_thread = null;
		}	
	}

	/**
	* Update the information displayed in the Swap Consumers table.
	*/
	void updateSwapConsumersTable (ServerProcess[] top_processes)
	{
		//
		// Just update the table if we have sensible
		// information.
		//
		if (top_processes != null && top_processes.length > 0)
		{
			table_model.update (top_processes);

			// On the first non-empty result the sorter is told the columns exist and sorts by
			// column 0; later results only re-sort so a sort picked from the header is kept.
			if (first_update)
			{
				first_update = false;
				table_sorter.changedColumns ();
				table_sorter.sortByColumn (0);
			}
			else
				table_sorter.reSort ();
		}
	}

	/**
	* Stop the sampling thread when the window is closed.
	*/
	public void windowClosed (WindowEvent event)
	{
		if (swap_consumer_thread != null)
			swap_consumer_thread.cancel ();
		super.windowClosed (event);
	}



	/**
	* Create and setup the default message panel. Just
	* displays the word "PC NetLink Processes" in bold.
	*/
	protected JPanel getDefaultMessagePanel ()
	{
		JPanel message_panel = new JPanel (new FlowLayout (FlowLayout.LEFT));

		JLabel message_label = new JLabel (
			SlsMessages.getMessage ("PC NetLink Processes:"));
		message_label.setForeground (SlsProperties.getColor("sls.color.black"));
		message_label.setFont (Font.decode ("dialog-12"));
		message_panel.add (message_label);

		JLabel bold_label = new JLabel (
			SlsMessages.getMessage ("Bold"));
		bold_label.setFont (Font.decode ("dialog-bold-12"));
		bold_label.setForeground (SlsProperties.getColor("sls.color.black"));

		message_panel.add (bold_label);

		return (message_panel);
	}


	/**
	* Retrieve any properties that wish to customize the appearance of this
	* window.
	*/	
	private void getProperties ()
	{
		//
		// The number of rows in the table
		//
		process_count =  
			SlsProperties.getInt ("sls.performance.swap.processes");

		// A missing or non-positive property falls back to 10 rows.
		if (process_count <= 0)
			process_count = 10;
	}

    private void initialize ()
    {
	getProperties ();

	//
	// Create the table and the model
	//
	table_model = new SwapConsumerTableModel (this);
	// The model must exist before the table, and the renderer below wraps the table's own default
	// Object renderer, so that renderer is read before it is replaced.
	table = new JTable (table_model);
	scroll_pane = new JScrollPane (table);
    	getContentPanel ().add (scroll_pane);
	// The scroll pane's viewport only becomes the table's parent once the pane is built, so this
	// has to follow the JScrollPane creation.
	table.getParent ().setBackground (SlsProperties.getColor("sls.color.white"));

	//
	// Setup the cell renderer
	//
	final TableColumnModel column_model = table.getColumnModel ();
	// The Object class is looked up once and cached in object_class, then reused when the wrapping
	// renderer is installed.
	final TableCellRenderer default_renderer =
		table.getDefaultRenderer (object_class == null ?
			(object_class = classForName("java.lang.Object")) : object_class);

	final AlignmentCellRenderer cell_renderer = 
		new AlignmentCellRenderer (default_renderer, 
		column_alignments, column_model, column_tooltips, table);
	
	swap_cell_renderer = new SwapCellRenderer (
		this, cell_renderer, table_model);
	table.setDefaultRenderer (object_class == null ?
            (object_class = classForName("java.lang.Object")) :
            object_class, 
		swap_cell_renderer);

	//
	// Set column margin and all column widths
	//
	column_model.setColumnMargin (5);
	// The widths and property names are paired by index with the five columns; all five column
	// arrays must keep the same length and order.
	setColumnWidths (column_model, 
		column_width_properties, default_column_widths);
		
	table.setRowSelectionAllowed (false);
	table.getTableHeader().setReorderingAllowed (false);
	table.setAutoResizeMode (JTable.AUTO_RESIZE_OFF);
	//
	// Force a preferred table height.
	//
	Dimension d = table.getPreferredScrollableViewportSize ();
	// The viewport height is fixed at 140 pixels (14 pixels times 10 rows) whatever process_count
	// is.
	table.setPreferredScrollableViewportSize (
		new Dimension (d.width, 14 * 10));
	pack ();

	//
	// Create the table sorter
	//
	table_sorter = new TableSorter (table_model);
	// The sorter is built after pack, over the model, and takes header clicks for sorting.
	table_sorter.addMouseListenerToHeaderInTable (table);

	//
	// Start the thread that periodically samples the data.
	//
	swap_consumer_thread = 
		new SwapConsumerThread (this, performance_view, server_info, sample_interval);
	// Sampling starts last, so results that arrive always find the model, sorter and table in
	// place.
	swap_consumer_thread.start ();
	}



	private SwapConsumerTableModel table_model;
	private TableSorter table_sorter;
	private JTable table;
	private JScrollPane scroll_pane;
	private SwapConsumerThread swap_consumer_thread;
	private SwapCellRenderer swap_cell_renderer;

	//
	// Kept for general reference
	protected ValueProvider server_info;

	/**
	 * Overwritten by getProperties in initialize, which the constructor runs.
	 */
	private int process_count = 10;
	private int sample_interval = 10;

	private boolean first_update = true;

	//
	// Default column widths. 
	//
	private static int default_column_widths[] = {
		105, 115, 50, 70, 95};

	//
	// Column width properties - will get these if they exist.
	//
	private static String column_width_properties[] = {
		"sls.column.perf.swap.memory",
		"sls.column.perf.swap.resident",
		"sls.column.perf.swap.pid",
		"sls.column.perf.swap.user",
		"sls.column.perf.swap.command"
	};

	//
	// Column's alignment constants.
	// 
	private static int column_alignments[] =
	{
		SwingConstants.RIGHT,
		SwingConstants.RIGHT,
		SwingConstants.RIGHT,
		SwingConstants.LEFT,
		SwingConstants.LEFT,
	};


	/**
	 * These messages are looked up once, when the class loads.
	 */
	private static String column_tooltips[] =
	{
		SlsMessages.getMessage ("Virtual Memory Consumed by the Process"),
		SlsMessages.getMessage ("Resident Set Size of the Process"),
		SlsMessages.getMessage ("Process ID"),
		SlsMessages.getMessage ("User Who Owns the Solaris Process"),
		SlsMessages.getMessage ("Command Being Executed")
	};    
	
	private static Class object_class;

    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException exception)
        {
            // A missing core class is raised as an Error, not a checked exception.
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }    

}
