/*
 * Base for details views that show a message where a listing would be. The constructor builds an
 * empty sortable table with this view as its model and listeners, and places the subclass's text
 * below it. setNode keeps the table at zero rows and only reapplies the node's column widths,
 * groups and alignment renderers. Subclasses supply nothing but the message text.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.DetailsView;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.util.AlignmentCellRenderer;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.TableSorter;
import com.sun.sls.internal.util.TextPanel;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public abstract class BlankView extends DetailsView {

    public static String sccs_id = "@(#)BlankView.java\t1.1 05/07/01 SMI";

    /**
     * Table and message stacked in one column; getDisplayComponent returns this panel.
     */
    private JPanel totalPanel = null;

    /**
     * Class objects cached lazily through classForName on first use.
     */
    static Class baseNodeClass;

    static Class objectClass;

    public BlankView(String blankText) {
        table = new JTable(this);
        sorter = new TableSorter(this);
        sorter.addMouseListenerToHeaderInTable(table);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(this);
        table.addMouseListener(this);
        table.addKeyListener(this);
        table.setDefaultRenderer((baseNodeClass != null) ? baseNodeClass : (baseNodeClass = classForName("com.sun.sls.internal.obj.BaseNode")), new BaseNodeRenderer(this));
        table.setRowHeight(SlsProperties.getInt("sls.details.rowheight"));
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);
        table.getTableHeader().setReorderingAllowed(false);
        scroller = new JScrollPane(table);
        // Must follow the JScrollPane creation, since before it the table has no parent viewport.
        table.getParent().setBackground(SlsProperties.getColor("sls.color.white"));
        sorter.addSortListener(this);

        totalPanel = new JPanel();
        totalPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));

        totalPanel.add(scroller);


        TextPanel tp = new TextPanel();
        tp.setFont(SlsProperties.getFont("sls.font.largefont"));
        tp.setMaxWidth(450);
        // Created only to copy the default label foreground onto the message text.
        JLabel hdrlabel = new JLabel();
        tp.setBackground(SlsProperties.getColor("sls.color.white"));
        tp.setForeground(hdrlabel.getForeground());
        // The message is set once here; setNode never changes it.
        tp.addText(blankText);

        tp.setBorder(BorderFactory.createEmptyBorder(0, 15,0,0));

        JPanel p1 = new JPanel();
        p1.setLayout(new ColumnLayout());
        p1.add(tp);

        p1.setBackground(SlsProperties.getColor("sls.color.white"));
        p1.setBorder(BorderFactory.createEmptyBorder(50,10,0,0));

        totalPanel.add(p1);
        totalPanel.setBackground(SlsProperties.getColor("sls.color.white"));

        // The preferred height follows the contents, while the width is taken from the configured
        // header size.
        Dimension curSize = totalPanel.getPreferredSize();
        Dimension particularSize = SlsProperties.getSize("sls.status.headersize");

        totalPanel.setPreferredSize(new Dimension(particularSize.width, curSize.height));
        scroller.setPreferredSize(new Dimension(particularSize.width + 5, 20));
    }

    public JComponent getDisplayComponent() {
        return totalPanel;
    }

    public void setNode(BaseNode childNode) {

        node = childNode;

        // Zero size leaves the children array empty and skips the copy loop, so no rows are ever
        // shown.
        int size = 0;

        children = new BaseNode[size];

        for (int i = 0; i < size; i++)
            children[i] = node.getBaseNodeChildAt(i);

        // Update our new hidden content
        //
        fireTableStructureChanged();

        // Set up the default widths for each column
        //
        if (node.getWidths() != null) {
            // Widths are matched to columns by index; more widths than columns makes getColumn
            // throw.
            int defaultWidths[] = node.getWidths();

            for (int i = 0; i < defaultWidths.length; i++)
                table.getColumnModel().getColumn(i).setPreferredWidth(defaultWidths[i]);
        }

        // Calculates the indirect mapping to tableView
        reallocateIndexes();

        // Have to acknowledge the rearrangements of columns to the sorter
        sorter.changedColumns();

        // Have to acknowledge the group title change to the grouping
        int[] groupingCols = node.getColumnGroups();

        // Grouping is applied only when the node supplies column groups.
        if (groupingCols!= null)
            sorter.groupColumns(groupingCols);

        // Now set up custom renderers for various columns
        //
        int [] detailsAlignments = node.getDetailsAlignments();

        // Alignment renderer wraps the current default Object renderer only when the node defines
        // alignments.
        if (detailsAlignments != null) {
            TableCellRenderer r = table.getDefaultRenderer ((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")));
            renderer = new AlignmentCellRenderer (r, detailsAlignments, table.getColumnModel(), node.getDetailsTooltips(), table);
            table.setDefaultRenderer((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")), renderer);
        }
    }

    // Loads a class by name, rethrowing a missing class as an error
    static Class classForName(String className) {
        // Turns a checked ClassNotFoundException into a NoClassDefFoundError so the call fits
        // inside the caching expressions.
        try { return Class.forName(className); } catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); }
    }
}
