/*
 * Window that shows socket port activity in a sortable table and keeps it refreshed. initialize
 * builds the table, its renderer, column widths and sorter, then starts a SocketDataThread that
 * requests data with this window as listener. Results come back through valueChanged and go into
 * the table model, which the sorter then reorders. Polling stops when the window closes or when a
 * request fails with status 5.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SocketData;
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

public class SocketDataWindow extends PerformanceDetailsWindow implements ValueListener {
    public static String sccs_id = "@(#)SocketDataWindow.java\t1.39 04/09/01 SMI";

    /**
     * server_info and the sample interval must be stored before initialize, because initialize
     * starts the polling thread with them.
     */
    SocketDataWindow(PerformanceView caller, String serviceName, ValueProvider server_info, int sampling_interval) {
	super(SlsMessages.getFormattedMessage("PC NetLink Port Activity on {0}", serviceName), caller);
	 this.server_info = server_info;
	sample_interval = sampling_interval;
	initialize();
	caller.positionWindow(this);
    }

    void backgroundColorChange() {
        if (table != null) {
            table.setBackground(current_background_color);
        }
    }

    void setSampleInterval(int seconds) {
        if (socket_data_thread != null) {
            socket_data_thread.setSampleInterval(seconds);
        }
    }

    public void valueChanged(ValueEvent evt) {
	// port activity data
	if (evt.getCommandIndex() == 1099511627776L) {
	    updateSocketDataTable((SocketData [])((Object)evt.getNewValue()));
	}
    }

    public void valueGetFailed(ValueEvent evt) {
	// Status 5 stops polling for good; setSampleInterval and windowClosed then find the thread
	// null and do nothing more.
	if (evt.getStatus() == 5) {
	    socket_data_thread.cancel();
	    socket_data_thread = null;
	}
    }

    void updateSocketDataTable(SocketData[] snd) {
        // A null or empty snapshot is skipped, so the table keeps showing the last data received.
        if (snd != null && snd.length > 0) {
            table_model.update(snd);

            // The first data sets up the sorter's columns and sorts by the Type column; later
            // updates only call reSort, since update resets the model's row order to identity.
            if (first_update) {
                first_update = false;

                table_sorter.changedColumns();

                table_sorter.sortByColumn(0);
            } else {
                table_sorter.reSort();
            }
        }
    }

    public void windowClosed(WindowEvent evt) {
        if (socket_data_thread != null) {
            socket_data_thread.cancel();
        }
        super.windowClosed(evt);
    }

    private void initialize() {
        table_model = new SocketDataTableModel(this);
        table = new JTable(table_model);

        scroll_pane = new JScrollPane(table);
        getContentPanel().add(scroll_pane);
        table.getParent().setBackground(SlsProperties.getColor("sls.color.white"));

	TableColumnModel col_model = table.getColumnModel();

        // The default Object renderer is wrapped so each column gets its alignment and tooltip
        // from the static arrays; objectClass is looked up once and cached.
        TableCellRenderer default_renderer = table.getDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
        AlignmentCellRenderer alignment_renderer = new AlignmentCellRenderer(default_renderer, column_alignments, col_model, column_tooltips, table);
        table.setDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass, alignment_renderer);

        col_model.setColumnMargin(5);

        // Width properties and default widths are passed per column; the returned width sets a
        // preferred viewport 22 pixels narrower and 140 high.
        int preferred_width = setColumnWidths(col_model, column_width_properties, default_column_widths);

        table.setBackground(current_background_color);
        table.setRowSelectionAllowed(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setPreferredScrollableViewportSize(new Dimension(preferred_width - 22, 140));
        pack();
        // The sorter is attached after the table is packed, and clicks on the header sort through
        // it.
        table_sorter = new TableSorter(table_model);
        table_sorter.addMouseListenerToHeaderInTable(table);

        socket_data_thread = new SocketDataThread(this, performance_view,
					server_info, sample_interval);
        socket_data_thread.start();
    }

    /**
     * The checked lookup failure is rethrown as an unchecked error, so the call can sit inside an
     * expression.
     */
    static Class classForName(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }

    private boolean first_update = true;
    private int process_count = 10;
    private SocketDataThread socket_data_thread;
    private TableSorter table_sorter;
    private JScrollPane scroll_pane;
    private JTable table;
    private SocketDataTableModel table_model;
    private int sample_interval = 10;
    protected ValueProvider server_info;

    /**
     * These per-column arrays and the default widths are ordered to match the table model's column
     * numbers 0 to 7.
     */
    private static String[] column_width_properties = {
        "sls.column.perf.netstat.type",
        "sls.column.perf.netstat.local_addr",
        "sls.column.perf.netstat.remote_addr",
        "sls.column.perf.netstat.swind",
        "sls.column.perf.netstat.sendq",
        "sls.column.perf.netstat.rwind",
        "sls.column.perf.netstat.recvq",
        "sls.column.perf.netstat.state"
        };

    private static int[] default_column_widths = new int[8];
        static {
        default_column_widths[0] = 50;
        default_column_widths[1] = 120;
        default_column_widths[2] = 120;
        default_column_widths[3] = 60;
        default_column_widths[4] = 60;
        default_column_widths[5] = 60;
        default_column_widths[6] = 60;
        default_column_widths[7] = 100;
        }

    private static int[] column_alignments = {
        SwingConstants.LEFT,    // type
        SwingConstants.LEFT,    // local address
        SwingConstants.LEFT,    // remote address
        SwingConstants.RIGHT,   // send window
        SwingConstants.RIGHT,   // send queue
        SwingConstants.RIGHT,   // receive window
        SwingConstants.RIGHT,   // receive queue
        SwingConstants.LEFT   // state
    };

    private static String[] column_tooltips = {
	SlsMessages.getMessage("Socket Type"),
	SlsMessages.getMessage("Local Address of the Socket"),
	SlsMessages.getMessage("Remote Address of the Socket"),
	SlsMessages.getMessage("Send Window in Bytes"),
	SlsMessages.getMessage("Send Queue in Bytes"),
	SlsMessages.getMessage("Receive Window in Bytes"),
	SlsMessages.getMessage("Receive Queue in Bytes"),
	SlsMessages.getMessage("State of the Socket")
    };

    static private Class objectClass;
};
