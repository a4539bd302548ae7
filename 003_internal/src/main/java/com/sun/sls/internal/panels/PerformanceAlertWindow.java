/*
 * Shows the performance alarms of one server in a sortable table inside the common details-window
 * frame, and keeps that table current by listening to an alert repository. The constructor stores
 * the server info and repository, builds the table, model, renderer and sorter, and loads the
 * repository's current alerts sorted by the first column. Only then does it register as a
 * listener. Each add or expire event updates the model first, then re-sorts, then notifies the
 * table, because a model rebuild resets row order. Repository enable and disable events switch the
 * footer message between the superclass's default and custom cards.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.Alert;
import com.sun.sls.internal.common.AlertEvent;
import com.sun.sls.internal.common.PerformanceAlert;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.AlertRepository;
import com.sun.sls.internal.obj.AlertRepositoryListener;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.AlignmentCellRenderer;
import com.sun.sls.internal.util.TableSorter;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.WindowEvent;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class PerformanceAlertWindow extends PerformanceDetailsWindow
    implements AlertRepositoryListener
{
    ///////////////////////////////////////////////////////////////////////////
    //                               Public Methods
    ///////////////////////////////////////////////////////////////////////////
    public void alertAdded(AlertEvent event)
    {
        Alert new_alert = event.getAlert();

        // Only non-obsolete performance alerts are shown; other alert kinds from the shared
        // repository are ignored.
        if ((new_alert instanceof PerformanceAlert) &&
            (!new_alert.isObsolete()))
        {
            // Order matters: the model rebuild resets the index mapping, reSort restores the
            // chosen order, and the change event makes the table repaint with the new row count.
            table_model.alertAdded(new_alert);
            table_sorter.reSort();
            table.tableChanged(new TableModelEvent(table_model));
        }
    }

    public void alertExpired(AlertEvent event)
    {
        Alert expired_alert = event.getAlert();

        if (expired_alert instanceof PerformanceAlert)
        {
            // No obsolescence check is made here; the model keeps the entry and only replaces it
            // in place.
            table_model.alertExpired(expired_alert);
            table_sorter.reSort();
            table.tableChanged(new TableModelEvent(table_model));
        }
    }

    public void alertsDisabled(EventObject event)
    {
        // Shows the custom card built by getCustomMessagePanel, which tells the user alarm
        // generation is off.
        setCustomMessage();
    }

    public void alertsEnabled(EventObject event)
    {
        super.setDefaultMessage();
    }

    public void allAlertsExpired(AlertEvent event)
    {
    }

    public void windowClosed(WindowEvent event)
    {
        super.windowClosed(event);
    }

    void setSampleInterval(int sampling_interval)
    {
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError, an unchecked error, so callers need no try
     * block.
     */
    static Class loadClass(String class_name)
    {
        try
        {
            return Class.forName(class_name);
        }
        catch (ClassNotFoundException exception)
        {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                               Protected Methods
    ///////////////////////////////////////////////////////////////////////////
    protected JPanel getCustomMessagePanel()
    {
        // Runs from the superclass constructor, before this class's instance fields are set, so it
        // uses only local objects and static lookups.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        String message = SlsMessages.getMessage("Alarm generation disabled.");
        JComponent component = new JLabel(message);
        component.setForeground(SlsProperties.getColor("sls.color.black"));
        panel.add(component);
        return panel;
    }

    ///////////////////////////////////////////////////////////////////////////
    //                                 Private Methods
    ///////////////////////////////////////////////////////////////////////////
    private void getProperties()
    {
        // A non-positive property value falls back to 10 alarms.
        alert_count = SlsProperties.getInt("sls.performance.alerts");

        if (alert_count <= 0)
            alert_count = 10;
    }

    private void initialize()
    {
        getProperties();
        // The model must exist before the JTable that wraps it; it keeps this window so it can
        // serve server_info.
        table_model = new PerformanceAlertTableModel(this);
        table = new JTable(table_model);
        scroll_pane = new JScrollPane(table);
        getContentPanel().add(scroll_pane);
        // Once the table is inside the scroll pane its parent is the viewport, so this colors the
        // area below the last row.
        table.getParent().setBackground(
            SlsProperties.getColor("sls.color.white"));
        TableColumnModel column_model = table.getColumnModel();
        PerformanceAlertRenderer default_renderer = new PerformanceAlertRenderer();
        alignment_cell_renderer = new AlignmentCellRenderer(default_renderer,
            column_alignments, column_model, column_tooltips,
            header_alignments, table);
        // Caches the Object class in a static field on first use; registering the renderer for
        // Object makes every cell, whatever its value type, use the alignment renderer.
        table.setDefaultRenderer((objectClass == null ? objectClass =
            loadClass("java.lang.Object") : objectClass),
            alignment_cell_renderer);
        table.setRowSelectionAllowed(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Widths come from properties, with the static defaults as fallback; the returned sum sets
        // the viewport width, paired with the fixed default height.
        int total_width = setColumnWidths(column_model,
            column_width_properties, default_column_widths);
        table.setBackground(current_background_color);
        Dimension viewportDim = new Dimension(total_width,
            PerformanceDetailsWindow.DEFAULT_HEIGHT);
        table.setPreferredScrollableViewportSize(viewportDim);
        pack();
        // Created after the table is laid out; header clicks then sort through the model's
        // compareRowsByColumn.
        table_sorter = new TableSorter(table_model);
        table_sorter.addMouseListenerToHeaderInTable(table);
    }

    private void initializePerformanceAlertTable()
    {
        if (alert_repository != null)
        {
            Alert[] alert_list = alert_repository.getAlerts();
            table_model.initialize(alert_list);
            table_sorter.changedColumns();
            // Selects the time stamp column as the sort key before the first re-sort, so the
            // initial rows are ordered by time.
            table_sorter.sortByColumn(0);
            table_sorter.reSort();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                                Constructors
    ///////////////////////////////////////////////////////////////////////////
    public PerformanceAlertWindow(BaseNode node, ValueProvider server_info,
        String server_name, AlertRepository alert_repository)
    {
        // Uses the title-only superclass constructor, so no performance view is attached and the
        // superclass close handling has nothing to deregister.
        super(SlsMessages.getFormattedMessage(
            "Performance Alarms on {0}", server_name));
        this.server_info = server_info;
        this.alert_repository = alert_repository;
        initialize();
        initializePerformanceAlertTable();
        // Registered last, after the table is filled, so events arrive only once the model holds
        // the initial alerts.
        alert_repository.addAlertRepositoryListener(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    //                               Private Data
    ///////////////////////////////////////////////////////////////////////////
    public static String sccs_id = "@(#)PerformanceAlertWindow.java\t1.44 04/09/01 SMI";
    static private Class objectClass;
    static private String[] column_tooltips;
    static private int[] header_alignments;
    static private int[] column_alignments;
    static private int[] default_column_widths = new int[2];
    static private String[] column_width_properties;
    private AlertRepository alert_repository;
    private JScrollPane scroll_pane;
    private JTable table;
    private TableCellRenderer alignment_cell_renderer;
    private TableSorter table_sorter;
    private PerformanceAlertTableModel table_model;
    private int alert_count = 10;
    /**
     * Read by the table model through getServerInfo.
     */
    protected ValueProvider server_info;

    /**
     * Per-column settings are indexed like the model's columns: 0 is the date/time and 1 the
     * message. With no width properties set, the defaults give 5 + (215 + 4) + (325 + 4) = 553
     * pixels of viewport width.
     */
    static
    {
        default_column_widths[0] = 215;
        default_column_widths[1] = 325;
        column_width_properties = new String[2];
        column_width_properties[0] = "sls.column.perf.alert.date_time";
        column_width_properties[1] = "sls.column.perf.alert.message";
        column_alignments = new int[2];
        column_alignments[0] = JLabel.LEFT;
        column_alignments[1] = JLabel.LEFT;
        column_tooltips = new String[2];
        column_tooltips[0] =
            SlsMessages.getMessage("Date/Time When Condition was Detected");
        column_tooltips[1] =
            SlsMessages.getMessage("Summary of the Alarm Condition");
        header_alignments = new int[2];
        header_alignments[0] = JLabel.CENTER;
        header_alignments[1] = JLabel.CENTER;
    }
}
