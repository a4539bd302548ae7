/*
 * Shows an empty domain members table, with a header label and a text panel in place of the member
 * list. setNode replaces the panel's text with the node's own text and keeps the table at zero
 * rows. It reapplies the node's column widths, groups and alignments, then asks the server for
 * value 8 with this view as listener. valueChanged then writes the returned value into the header
 * as the domain name. The view is itself the table model, selection listener, mouse and key
 * listener, and sort listener.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.DetailsView;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.DomainMembersNode;
import com.sun.sls.internal.util.AlignmentCellRenderer;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.TableSorter;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class BlankDomainMembersView extends DetailsView
implements ValueListener {

    public static String sccs_id = "@(#)BlankDomainMembersView.java\t1.5 04/09/01 SMI";

    /**
     * Holds the header, table and message stacked; getDisplayComponent hands out this panel rather
     * than the table.
     */
    private JPanel totalPanel = null;

    /**
     * Starts empty; filled only by valueChanged once the server answers.
     */
    protected JLabel domainLabel;

    /**
     * Kept as a field so setNode can clear it and show the node's text.
     */
    private TextPanel tp;

    /**
     * Class objects are looked up once on first use through classForName and cached in these
     * static fields.
     */
    static Class baseNodeClass;

    static Class objectClass;

    public BlankDomainMembersView() {
        // The view itself serves as the table model; the sorter wraps this same model.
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
        // The table's parent is the scroll pane viewport only after the JScrollPane is built, so
        // this must follow that line or getParent() returns null.
        table.getParent().setBackground(SlsProperties.getColor("sls.color.white"));
        sorter.addSortListener(this);

        totalPanel = new JPanel();
        totalPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
        JPanel hdrpanel = new JPanel();
        JLabel hdrlabel = domainLabel = new JLabel("",JLabel.LEFT);
        hdrpanel.add(hdrlabel);
        hdrpanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));
        totalPanel.add(hdrpanel);
        totalPanel.add(scroller);


        tp = new TextPanel();
        tp.setFont(SlsProperties.getFont("sls.font.largefont"));
        tp.setMaxWidth(450);
        // The message takes the label's default colour before the next line turns the label black,
        // so the two end up in different colours.
        tp.setForeground(hdrlabel.getForeground());
        hdrlabel.setForeground(SlsProperties.getColor("sls.color.black"));
        tp.setBackground(SlsProperties.getColor("sls.color.white"));
        // Placeholder text, shown only until setNode replaces it.
        tp.addText(SlsMessages.getMessage("Domain member information is not accessible because the PC NetLink virtual server is not currently running."));

        tp.setBorder(BorderFactory.createEmptyBorder(0, 15,0,0));

        JPanel p1 = new JPanel();
        p1.setLayout(new ColumnLayout());
        p1.add(tp);

        p1.setBackground(SlsProperties.getColor("sls.color.white"));
        p1.setBorder(BorderFactory.createEmptyBorder(50,10,0,0));

        totalPanel.add(p1);
        hdrpanel.setBackground(SlsProperties.getColor("sls.color.active"));
        totalPanel.setBackground(SlsProperties.getColor("sls.color.white"));

        // The height comes from the stacked contents, but the width is forced to the configured
        // header size.
        Dimension curSize = totalPanel.getPreferredSize();
        Dimension particularSize = SlsProperties.getSize("sls.status.headersize");

        totalPanel.setPreferredSize(new Dimension(particularSize.width, curSize.height));
        // Header and scroller get the header width plus 5 and a fixed height of 20.
        hdrpanel.setPreferredSize(new Dimension(particularSize.width + 5, 20));
        scroller.setPreferredSize(new Dimension(particularSize.width + 5, 20));
    }

    public JComponent getDisplayComponent() {
        return totalPanel;
    }

    public void setNode(BaseNode childNode) {

        node = childNode;

        tp.removeAllLabels();
        // The node must be a DomainMembersNode, or the cast throws ClassCastException.
        tp.addText(((DomainMembersNode)node).getText());

        // Size is fixed at zero, so the children array is empty, the loop never runs, and the
        // table shows no rows.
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
            // Widths are applied by column index, so a node giving more widths than the column
            // model holds makes getColumn throw.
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

        // Grouping is applied only when the node defines column groups.
        if (groupingCols!= null)
            sorter.groupColumns(groupingCols);

        // Now set up custom renderers for various columns
        //
        int [] detailsAlignments = node.getDetailsAlignments();

        if (detailsAlignments != null) {
            // Wraps the current default Object renderer so the node's alignments and tooltips
            // apply to plain cells.
            TableCellRenderer r = table.getDefaultRenderer ((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")));
            renderer = new AlignmentCellRenderer (r, detailsAlignments, table.getColumnModel(), node.getDetailsTooltips(), table);
            table.setDefaultRenderer((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")), renderer);
        }

        // Get the values we'll need info from
        //
        node.getServerInfo().getValue(8L, this, null, false, this);

    }

    /**
     * Answers the value request made at the end of setNode; only command index 8 is handled, and
     * its new value becomes the domain name in the header.
     */
    public void valueChanged(ValueEvent event) {
        if (event.getCommandIndex() == 8L) {
            domainLabel.setText(SlsMessages.getFormattedMessage("Members of Domain: {0}", event.getNewValue()));
        }
    }

    /**
     * Failed lookups are ignored, so the header keeps its previous text.
     */
    public void valueGetFailed(ValueEvent event) {
    }

    // Loads a class by name, rethrowing a missing class as an error
    static Class classForName(String className) {
        // A checked ClassNotFoundException becomes a NoClassDefFoundError, so the lookup can be
        // used inside the lazy-caching expressions above.
        try { return Class.forName(className); } catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); }
    }
}
