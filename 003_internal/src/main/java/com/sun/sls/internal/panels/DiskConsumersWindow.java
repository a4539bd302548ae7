/*
 * Shows a table of disk usage per partition for one server, with a check box and a combo box of
 * database instances that narrow what is shown. initialize builds the table, its renderer and the
 * selector row, packs the window, and then starts a DiskConsumerThread. Results arrive in
 * valueChanged. DiskConsumer and DiskConsumption arrays go to the shared DiskConsumerTableModel.
 * An Instance list rebuilds the combo box and the instances map, then restarts loading by
 * requesting data for the first instance. Changes to the selectors set showDBs or instToShow and
 * make the model redraw.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.DiskConsumer;
import com.sun.sls.internal.common.DiskConsumption;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.AlignmentCellRenderer;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.HorizontalSeparator;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class DiskConsumersWindow
	extends PerformanceDetailsWindow
	implements ValueListener, ItemListener {
    public static String sccs_id = "@(#)DiskConsumersWindow.java\t1.46 06/25/01 SMI";
    private static final int[] all_databases = {0, 1, 2, 3};
    private DiskConsumerThread disk_consumer_thread;
    /**
     * Seconds between samples; the default of 60 is replaced by the constructor argument before
     * initialize passes it to the thread.
     */
    private int sample_interval = 60;

    private JScrollPane scroll_pane;
    protected ValueProvider server_info;
    private JTable table;
    private DiskConsumerTableModel table_model;

    /**
     * Maps each instance number to its Instance. It is null until the first instance list arrives
     * and is rebuilt only when that list changes.
     */
    protected Hashtable instances;
    protected Instance[] ilist;
    /**
     * Position in ilist of the instance whose disk usage is requested; every new instance list
     * resets it to 0.
     */
    protected int currentInstance;
    protected JCheckBox showDB;
    protected JComboBox dbList;
    protected JLabel dbLabel;
    private boolean showDBs;
    /**
     * Text of the combo box selection, either an instance name or SHOW_ALL; null when nothing is
     * selected.
     */
    protected String instToShow;
    private Instance[] oldilist;
    
    private static int[] column_alignments;
    private static String[] column_tooltips;

    /**
     * Five parallel arrays indexed by table column: property keys for saved widths and fallback
     * widths in pixels, passed together to setColumnWidths.
     */
    private static String[] column_width_properties = new String[5];
    private static int[] 
    	default_column_widths = new int[5];

    /**
     * Class for java.lang.Object, looked up once through classForName and then reused as the key
     * for the table's default renderer.
     */
    static Class objectClass;
    
    static {
	default_column_widths[0] = 60;
	default_column_widths[1] = 90;
	default_column_widths[2] = 240;
	default_column_widths[3] = 100;
	default_column_widths[4] = 100;

	column_width_properties[0] = "sls.column.perf.diskcons.device";
	column_width_properties[1] = "sls.column.perf.diskcons.location";
	column_width_properties[2] = "sls.column.perf.diskcons.files";
	column_width_properties[3] = "sls.column.perf.diskcons.server";
	column_width_properties[4] = "sls.column.perf.diskcons.usage";


	column_alignments = new int[5];
	column_alignments[0] = SwingConstants.LEFT;
	column_alignments[1] = SwingConstants.LEFT;
	column_alignments[2] = SwingConstants.LEFT;
	column_alignments[3] = SwingConstants.LEFT;
	// Only the usage column, which holds Mbyte figures, is right aligned.
	column_alignments[4] = SwingConstants.RIGHT;


	column_tooltips = new String[5];
	column_tooltips[0] = SlsMessages.getMessage("Partition Name");
	column_tooltips[1] = SlsMessages.getMessage("Solaris Directory For This Device");
	column_tooltips[2] = SlsMessages.getMessage("Files on the Partition");
	column_tooltips[3] = SlsMessages.getMessage("Virtual Server for Database");
	column_tooltips[4] = SlsMessages.getMessage("Disk Usage in Mbytes");
    }

    /**
     * Combo box entry for showing all virtual servers.
     */
    public static final String SHOW_ALL = SlsMessages.getMessage("All Servers");


    /**
     * initialize packs the window before positionWindow is called.
     */
    DiskConsumersWindow(PerformanceView performance_view, String server_name,
			ValueProvider server_info, int sample_interval) {
	super(SlsMessages.getFormattedMessage("Disk Usage on {0}", server_name),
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
     * Passes the new interval to the thread; once valueGetFailed has dropped the thread, this does
     * nothing.
     */
    void setSampleInterval(int interval) {
    	if(disk_consumer_thread != null)
    	    disk_consumer_thread.setSampleInterval(interval);
    }
    
    public void valueChanged(ValueEvent ve) {
	long command = ve.getCommandIndex();

	// Events with any status other than 4 are ignored, whatever their command index.
	if (ve.getStatus() != 4) return;

	// The cast relies on this command index carrying a DiskConsumer array; null or empty arrays
	// are dropped in updateDiskConsumerTable.
	if (command == 1073741824L) {
	    updateDiskConsumerTable ((DiskConsumer[])ve.getNewValue());
	}

	if (command == 17179869184L) {
	    updateDiskConsumerTable ((DiskConsumption[])ve.getNewValue());
	}

	// This command index carries the current Instance list; the previous list is kept only so the
	// two can be compared.
	if (command == 140737488355328L) {
            boolean change;

	    oldilist = ilist;
	    ilist=(Instance [])ve.getNewValue();

            Instance[] addlist = Instance.addedInstances(oldilist, ilist);
            Instance[] removedlist = Instance.removedInstances(oldilist, ilist);
            Instance[] changelist = Instance.changedInstances(oldilist, ilist);

            // A null or empty result from any of the three comparisons counts as no change, so the
            // selector is rebuilt only when some instance was added, removed or changed.
            change = ((addlist !=null) && (addlist.length != 0) ||
                      (removedlist != null) && (removedlist.length != 0) ||
                      ((changelist != null) && (changelist.length != 0)));

            SlsDebug.debug("listchange: " + change);

            if (change) {
                // The selection text is saved before the items are cleared so it can be restored
                // afterwards; clearing and refilling the combo box can fire item events into
                // itemStateChanged.
                String comp = null;
                if (dbList.getSelectedItem() != null)
                    comp = dbList.getSelectedItem().toString();

                dbList.removeAllItems();
                instances = new Hashtable();

                for (int i = 0; i < ilist.length; i++) {
                    instances.put(new Integer(ilist[i].getNumber()), ilist[i]);
                    dbList.addItem(ilist[i].getName());
                }

                // With several instances the combo box gains a SHOW_ALL entry, takes the label's
                // place, and is enabled only while the check box is ticked. With one instance,
                // that instance's name is removed again and shown in the plain label instead.
                if (ilist.length > 1) {
                    dbList.addItem(SHOW_ALL);
                    dbList.setVisible(true);
                    dbLabel.setVisible(false);

                    if (showDB.isSelected()) {
                        dbList.setEnabled(true);
                    } else {
                        dbList.setEnabled(false);
                    }
                } else {
                    dbList.removeItem(ilist[0].getName());
                    dbList.setVisible(false);
                    dbLabel.setVisible(true);
                    dbLabel.setText(ilist[0].getName());
                }

                if (comp != null) {
                    dbList.setSelectedItem(comp);
                }

                // Swapping the combo box and the label changes the size of the selector row, so
                // the row is invalidated and the outer panel is laid out again.
                dbList.getParent().invalidate();
                dbList.getParent().getParent().validate();
            }

	    // reload the disk usage data starting from the first instance
		currentInstance = 0;
		
		if (table_model.diskConsTable != null) {
		    table_model.diskConsTable.clear();
		}

		// Loading restarts from ilist[0] after the old rows are cleared, even when the list itself
		// did not change; this window is named as the listener for the reply.
		server_info.getValue(1073741824L, this, ilist[currentInstance]);
	}
    }

    
    /**
     * Only status 5 stops the thread and drops the reference; any other failure leaves the thread
     * running.
     */
    public void valueGetFailed(ValueEvent ve) {    
	if (ve.getStatus() == 5) {
	    disk_consumer_thread.cancel();
	    disk_consumer_thread = null;
	}
    }

    
    void updateDiskConsumerTable(DiskConsumer[] disk_table) {
	if(disk_table == null || disk_table.length <= 0) return;
	table_model.update(disk_table);
    }

    void updateDiskConsumerTable(DiskConsumption[] disk_table) {
	
	if(disk_table == null || disk_table.length <= 0) return;
	table_model.update(disk_table);
    }

    public void windowClosed(WindowEvent event) {
	if (disk_consumer_thread != null)
	    disk_consumer_thread.cancel();
	
	super.windowClosed(event);
    }

    /**
     * Stays false until the check box is first toggled, because only itemStateChanged sets it.
     */
    public boolean getShowDBs() {
        return showDBs;
    }

    protected Hashtable getInstances() {
        return instances;
    }
    
    /**
     * The check box and the combo box both send their events here. Every event, including a
     * deselect from the combo box, ends with forceUpdate so the model redraws with the new choice.
     */
    public void itemStateChanged(ItemEvent ie) {
        if (ie.getSource().equals(showDB)) {
	    boolean b = (ie.getStateChange() == ItemEvent.SELECTED);

            showDBs = b;

            // The combo box is enabled only when there is more than one instance to choose from.
            if (ilist.length > 1) dbList.setEnabled(b);
        } else if (ie.getSource().equals(dbList)) {
            if (dbList.getSelectedItem()!= null) 
                instToShow=dbList.getSelectedItem().toString();
            else 
                instToShow= null;
        }
        table_model.forceUpdate();
    }
    
    private void initialize() {
        final int EDGE = 10;

	table_model = new DiskConsumerTableModel(this);
	table = new JTable(table_model);
	scroll_pane = new JScrollPane(table);

	getContentPanel().add(scroll_pane, BorderLayout.CENTER);

        showDB = new JCheckBox(SlsMessages.getMessage("Show PC NetLink databases for:"));
        SlsUtilities.setMnemonicForComponent(showDB, "sls.mnemonic.performance.details.diskconsumers.showpcnetlinkdatabasesfor");

        dbList = new JComboBox();
        dbLabel = new JLabel();

        JPanel panel = new JPanel();
        JPanel panel2 = new JPanel();
        panel2.setLayout(new RowLayout (LAYOUT_ALIGNMENT.FIT));
        panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

        // put a little space around the top, left and bottom of the panel.
        panel2.setBorder(BorderFactory.createEmptyBorder(EDGE, EDGE/2, EDGE/5, 0));
        panel2.add(showDB);

        panel2.add(dbList);
        panel2.add(dbLabel);
        // Starts in single-instance mode, with the label shown and the combo box hidden, until an
        // instance list arrives.
        dbList.setVisible(false);
        dbLabel.setVisible(true);
        dbLabel.setForeground(SlsProperties.getColor("sls.color.black"));
        
        panel.add(panel2);
        panel.add(new HorizontalSeparator());
        showDB.addItemListener(this);
        dbList.addItemListener(this);
        
        getContentPanel().add(panel, BorderLayout.SOUTH);

	table.getParent().
	    setBackground(SlsProperties.getColor("sls.color.white"));

	//set column widths and alignments
	TableColumnModel column_model = table.getColumnModel();

	TableCellRenderer renderer;

	// Wraps the table's default Object renderer so each column takes the alignment and tooltip
	// stored at its index in the static arrays.
	renderer = table.getDefaultRenderer(objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass);
	    
	AlignmentCellRenderer acr = new AlignmentCellRenderer
	    (renderer, column_alignments, 
	     column_model, column_tooltips, table);
	
	table.setDefaultRenderer(objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass, acr);



	column_model.setColumnMargin(5);
	// setColumnWidths returns the total table width; the viewport is that width less 10 pixels,
	// with a fixed height of 140.
	int table_width = setColumnWidths
	    (column_model,
	     column_width_properties,
	     default_column_widths);

	table.setBackground(current_background_color);

	table.setRowSelectionAllowed(false);
	table.getTableHeader().setReorderingAllowed(false);

	// Auto resize is off so the column widths just set are kept, not stretched to fit the
	// viewport.
	table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        table.getPreferredScrollableViewportSize();

        table.setPreferredScrollableViewportSize
	    (new Dimension(table_width-10, 140));
	
	pack();
	
	// The thread receives this window and the sample interval, and it is started only after the
	// model, the table and the layout are complete.
	disk_consumer_thread = new DiskConsumerThread
	    (this, performance_view, 
	     server_info, sample_interval);
	
	disk_consumer_thread.start();
    }

    /*
     * Loads a class by name, turning a missing class into an error.
     */

    static Class classForName(String name) {
	// Turns the checked ClassNotFoundException into NoClassDefFoundError so callers can use the
	// lookup inline in an expression.
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
