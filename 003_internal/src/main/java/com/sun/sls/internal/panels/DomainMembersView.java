/*
 * A details view that lists domain members in a sortable, single-selection table, with this class
 * acting as table model and as selection, mouse and key listener. Above the table a label shows
 * the domain name. setNode asks the node's ValueProvider for value 8 with this as listener, and
 * valueChanged fills in the label when that value arrives. getDisplayComponent returns the
 * combined panel rather than the bare scroller.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.DetailsView;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.TableSorter;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class DomainMembersView extends DetailsView implements ValueListener
{
	public static String sccs_id = "@(#)DomainMembersView.java\t1.4 04/13/01 SMI";
	
	public DomainMembersView()
	{
		super();

		// The view itself is the table model; the sorter wraps it and sorts by header clicks.
		super.table = new JTable(this);
		super.sorter = new TableSorter(this);
		super.sorter.addMouseListenerToHeaderInTable(table);
		super.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		super.table.getSelectionModel().addListSelectionListener(this);
		super.table.addMouseListener(this);
		super.table.addKeyListener(this);
		// BaseNode cells are drawn by BaseNodeRenderer. The Class lookup is stored in a static
		// field on first construction and reused afterwards.
		super.table.setDefaultRenderer(baseNodeClass == null ? baseNodeClass = loadClass("com.sun.sls.internal.obj.BaseNode") : baseNodeClass, new BaseNodeRenderer(this));
            
		super.table.setRowHeight(SlsProperties.getInt("sls.details.rowheight"));
		super.table.setShowHorizontalLines(false);
		super.table.setShowVerticalLines(false);
		super.table.getTableHeader().setReorderingAllowed(false);
		super.scroller = new JScrollPane(super.table);
		// getParent here is the viewport created by JScrollPane, so this must come after the
		// scroller is built.
		super.table.getParent().setBackground(SlsProperties.getColor("sls.color.white"));	
		super.sorter.addSortListener(this);

		totalPanel = new JPanel();
		totalPanel.setLayout(new BorderLayout(0,0));
		JPanel northPanel = new JPanel();
		domainLabel = new JLabel("", SwingConstants.LEFT);
		domainLabel.setForeground(SlsProperties.getColor("sls.color.black"));
		domainLabel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));

		northPanel.add(domainLabel);
		northPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));
		totalPanel.add(northPanel, "North");
		totalPanel.add(super.scroller);

		northPanel.setBackground(SlsProperties.getColor("sls.color.active"));
		// Sizes come from the combined panel's preferred size: the header strip is 5 wider and 20
		// high, and the scroller is 5 wider and 50 taller.
		Dimension d = totalPanel.getPreferredSize();
		northPanel.setPreferredSize(new Dimension(d.width + 5, 20));
		super.scroller.setPreferredSize(new Dimension(d.width + 5, d.height + 50));

	}

	public JComponent getDisplayComponent()
	{
		return totalPanel;
	}

	/** 
	 * Shows the domain name once it has been received.
	 *
	 * @param evt The value information.
	 */

	public void valueChanged(ValueEvent evt)
	{
		// Only the domain-name value requested in setNode updates the label; other command indices
		// are ignored.
		if (evt.getCommandIndex() == 8L)
		{
			domainLabel.setText(SlsMessages.getFormattedMessage("Members of Domain: {0}", evt.getNewValue()));
		}
	}

	/**
	 * Called when getting a value failed; ignored.
	 *
	 * @param	evt	The value information.
	 */

	public void valueGetFailed(ValueEvent evt) {}

	/**
	 * Resolves a class by name and turns a missing class into the unchecked NoClassDefFoundError.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch(ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

    public void setNode(BaseNode baseNode)
    {
        super.setNode(baseNode);
 		// The label stays empty until this value reaches valueChanged.
 		baseNode.getServerInfo().getValue(8L, this, null, false, this);
    }

	private JPanel totalPanel = null;
	protected JLabel domainLabel;
	static Class baseNodeClass;
}
