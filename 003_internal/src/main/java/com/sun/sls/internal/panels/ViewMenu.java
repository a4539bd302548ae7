/*
 * Builds and maintains a Swing View menu for the main window, driven by node events from the
 * SelectionManager. When a node is opened or shown, four view radio items are enabled from the
 * node's available-view bitmask and checked from its current view, and Refresh is enabled if the
 * node is refreshable. The Sort by submenu starts empty and is rebuilt by setupSort from the open
 * node's details headers, with a Descending checkbox whose clicks flip ascendState. Info, tree and
 * toolbar items pass their actions to the supplied listener, and callers change their labels
 * through the set*Command methods.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.NodeEvent;
import com.sun.sls.internal.obj.NodeListener;
import com.sun.sls.internal.obj.SelectionEvent;
import com.sun.sls.internal.util.SlsMenu;
import com.sun.sls.internal.util.SlsMenuItem;
import com.sun.sls.internal.util.SlsMenuItemMenu;
import com.sun.sls.internal.util.SlsRadioButtonMenuItem;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

public class ViewMenu extends SlsMenu implements NodeListener, ActionListener {

    public static String sccs_id = "@(#)ViewMenu.java	1.23 07/30/01 XYZ";

    /***************
     * Constructor *
     ***************/

    public ViewMenu(String name, SelectionManager sm, InfoPanel iPanel, 
	ActionListener al) {
	super(name, iPanel, sm);
	this.al = al;
	this.sm = sm;

	// Registering here means openChildrenEvent, showPanelEvent and changeViewEvent keep the items
	// below in step with whatever node the SelectionManager opens.
	sm.addNodeListener(this);

	// add in the different views

	large = new SlsRadioButtonMenuItem(SlsMessages.getMessage(
	    "Large Icons"), iPanel, "view_05.htm", this, sm);
	// Each view item starts disabled and is only enabled once a node event reports that its view
	// bit is available.
	large.setEnabled(false);
	large.addActionListener(this);
	SlsUtilities.setMnemonicForComponent(large,
	    "sls.mnemonic.menuitem.view.largeicons");
	add(large);

	small = new SlsRadioButtonMenuItem(SlsMessages.getMessage(
	    "Small Icons"), iPanel, "view_10.htm", this, sm);
	small.setEnabled(false);
	small.addActionListener(this);
	SlsUtilities.setMnemonicForComponent(small,
	    "sls.mnemonic.menuitem.view.smallicons");
	add(small);

	list = new SlsRadioButtonMenuItem(SlsMessages.getMessage(
	    "List"), iPanel, "view_15.htm", this, sm);
	list.setEnabled(false);
	list.addActionListener(this);
	SlsUtilities.setMnemonicForComponent(list,
	    "sls.mnemonic.menuitem.view.list");
	add(list);

	details = new SlsRadioButtonMenuItem(SlsMessages.getMessage(
	    "Details"), iPanel, "view_20.htm", this, sm);
	details.setEnabled(false);
	details.addActionListener(this);
	SlsUtilities.setMnemonicForComponent(details,
	    "sls.mnemonic.menuitem.view.details");
	add(details);

	addSeparator();

	//  Add the Sort By menu

	sort = new SlsMenuItemMenu(SlsMessages.getMessage("Sort by"), iPanel, 
	    "view_45.htm", this, sm);
	// The submenu stays empty until setupSort is called for an open node.
	add(sort);
	
	SlsUtilities.setMnemonicForComponent(sort,
	    "sls.mnemonic.menuitem.action.sortby");
	addSeparator();

	// The starting label and help page depend on whether the info panel is currently shown; later
	// changes come through setInfoCommand.
	if (SlsProperties.getBoolean("sls.mainwindow.infopanel")) {
	    infoItem = new SlsMenuItem(SlsMessages.getMessage(
		"Hide Context Help"), iPanel, "view_30.htm", this, sm);
	} else {
	    infoItem = new SlsMenuItem(SlsMessages.getMessage(
		"Show Context Help"), iPanel, "view_25.htm", this, sm);
	}
	// This item is handled by the outside listener, which tells it apart by the "info" command
	// rather than by its localized text.
	infoItem.addActionListener(al);
	infoItem.setActionCommand("info");
	SlsUtilities.setMnemonicForComponent(infoItem,
	    "sls.mnemonic.menuitem.view.hidecontexthelp");
	add(infoItem);

	if (SlsProperties.getBoolean("sls.mainwindow.treepanel")) {
	    treeItem = new SlsMenuItem(SlsMessages.getMessage(
		"Hide Navigation Pane"), iPanel, "view_40.htm", this, sm);
	} else {
	    treeItem = new SlsMenuItem(SlsMessages.getMessage(
		"Show Navigation Pane"), iPanel, "view_35.htm", this, sm);
	}
	treeItem.addActionListener(al);
	treeItem.setActionCommand("tree");
	SlsUtilities.setMnemonicForComponent(treeItem,
	    "sls.mnemonic.menuitem.view.hidenavigationpane");
	add(treeItem);

	if (SlsProperties.getBoolean("sls.mainwindow.toolbar")) {
	    barItem = new SlsMenuItem(SlsMessages.getMessage(
		"Hide Toolbar"), iPanel, "view_55.htm", this, sm);
	} else {
	    barItem = new SlsMenuItem(SlsMessages.getMessage(
		"Show Toolbar"), iPanel, "view_50.htm", this, sm);
	}
	barItem.addActionListener(al);
	barItem.setActionCommand("toolbar");
	SlsUtilities.setMnemonicForComponent(barItem,
	    "sls.mnemonic.menuitem.view.hidetoolbar");
	add(barItem);

	addSeparator();
	
	ActiveMenuItem commMI = new ActiveMenuItem(SlsMessages.getMessage(
	    "Show Commands"), 128, iPanel, "view_60.htm", this, 
	    sm);
	SlsUtilities.setMnemonicForComponent(commMI,
	    "sls.mnemonic.menuitem.view.showcommands");
	add(commMI);

	ActiveMenuItem perfMI = new ActiveMenuItem(SlsMessages.getMessage(
	    "Show Performance Alarms"), 1024, iPanel, 
	    "view_65.htm", this, sm);
	SlsUtilities.setMnemonicForComponent(perfMI,
	    "sls.mnemonic.menuitem.view.showperformancealarms");
	add(perfMI);

	addSeparator();

	// create the refresh item and set the accelerator key

	refresh = new SlsMenuItem(SlsMessages.getMessage("Refresh"), iPanel, 
	    "view_70.htm", this, sm);

	// F5 with no modifiers triggers Refresh while the item is enabled.
	KeyStroke r5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
	refresh.setAccelerator(r5);
	refresh.setEnabled(false);
	refresh.addActionListener(this);
	SlsUtilities.setMnemonicForComponent(refresh,
	    "sls.mnemonic.menuitem.view.refresh");
	add(refresh);
    }
    
    /******************************
     * Public override of methods *
     ******************************/

    public void actionPerformed(ActionEvent ae) {
	// The Refresh item's action command defaults to its localized label, so it is matched by
	// comparing against the same message.
	if (ae.getActionCommand().equals(SlsMessages.getMessage("Refresh"))) {
	    sm.refresh();
	} else if (ae.getSource() == descend) {
	    // The flag is toggled rather than read from the checkbox, so it stays correct only while
	    // each click flips both together; setupSort and setSortMenu reset both at once.
	    ascendState = !ascendState;
	} else {
	    // Any other event, including the view radio items, is passed to the currently open node;
	    // with no open node it is dropped.
	    BaseNode openNode = sm.getOpenNode();
	    if (openNode != null) {
		openNode.actionPerformed(ae);
	    }
	}
    }	

    /**
     * Bits 1, 4, 2 and 8 map to large, small, list and details. For example, available views 10
     * enables list and details only, and a current view of 8 checks details alone. A view value
     * matching none of the four leaves every item unchecked.
     */
    public void openChildrenEvent(NodeEvent ne) {
	BaseNode node = ne.getNode();
	
	// going through the views to see if we should enable or disable them
	if ((node.getAvailableViews() & 1) > 0) {
	    large.setEnabled(true);
	} else {
	    large.setEnabled(false);
	}

	large.setSelected(node.getView() == 1);

	if ((node.getAvailableViews() & 4) > 0) {
	    small.setEnabled(true);
	} else {
	    small.setEnabled(false);
	}

	small.setSelected(node.getView() == 4);

	if ((node.getAvailableViews() & 2) > 0) {
	    list.setEnabled(true);
	} else {
	    list.setEnabled(false);
	}

	list.setSelected(node.getView() == 2);

	if ((node.getAvailableViews() & 8) > 0) {
	    details.setEnabled(true);
	} else {
	    details.setEnabled(false);
	}

	details.setSelected(node.getView() == 8);

	if (node.isRefreshable()) {
	    refresh.setEnabled(true);
	} else {
	    refresh.setEnabled(false);
	}
    }

    /**
     * A shown panel gets the same enablement and selection update as opening a node's children.
     */
    public void showPanelEvent(NodeEvent ne) {
	openChildrenEvent(ne);
    }

    public void showDialogEvent(NodeEvent ne) {

    }

    /**
     * Only the checked state is updated here; which items are enabled stays as the last open or
     * show event set it.
     */
    public void changeViewEvent(NodeEvent ne) {
	int view = ne.getNode().getView();

	large.setSelected(view == 1);
	small.setSelected(view == 4);
	list.setSelected(view == 2);
	details.setSelected(view == 8);
    }

    public void refreshEvent(NodeEvent ne) {
	
    }

    public void logoutEvent(NodeEvent ne) {

    }

    /**
     * Any text other than the localized "Show Navigation Pane" is given the hide page, so callers
     * must pass exactly one of the two messages.
     */
    public void setTreeCommand(String command) {
	treeItem.setText(command);
	if (command.equals(SlsMessages.getMessage("Show Navigation Pane"))) {
	    treeItem.setPageName("view_35.htm");
	} else {
	    treeItem.setPageName("view_40.htm");
	}
    }

    public void setInfoCommand(String command) {
	infoItem.setText(command);
	if (command.equals(SlsMessages.getMessage("Show Context Help"))) {
	    infoItem.setPageName("view_25.htm");
	} else {
	    infoItem.setPageName("view_30.htm");
	}
    }

    public void setToolbarCommand(String command) {
	barItem.setText(command);
	if (command.equals(SlsMessages.getMessage("Show Toolbar"))) {
	    barItem.setPageName("view_50.htm");
	} else {
	    barItem.setPageName("view_55.htm");
	}
    }

    public ButtonGroup getSortCommands() {
	return sortCmds;
    }

    public JMenu getSortMenu() {
	return sort;
    }

    public JMenuItem getSelectedSort() {
	// The last component is the Descending checkbox, so it is excluded. The result is the first
	// item whose model the group reports as selected, or null.
	for (int i = 0; i < sort.getMenuComponentCount()-1; i++) {
	    if (sortCmds.isSelected(
		((AbstractButton)sort.getMenuComponent(i)).getModel())) {
		return (JMenuItem)sort.getMenuComponent(i);
	    }
	}
	return null;
    }

    public boolean getAscending() {
	return ascendState;
    }

    public void setSortMenu(int item, boolean ascend) {
	SlsDebug.debug("setSortMenu: " + item + " " + ascend);
	// item is a component index into the sort submenu, so valid values run from zero to the header
	// count minus one; the checkbox and ascendState are set together to keep them in step.
	descend.setSelected(!ascend);
	((JRadioButtonMenuItem)sort.getMenuComponent(item)).setSelected(true);
	ascendState = ascend;
    }

    /**************
     * Private    *
     **************/

    // isSpecialCase
    //
    // The DetailsView and EventViewer need to process their own sort 
    // commands, regardless of their actual view
    //
    // args 
    //	BaseNode node - the openNode
    //
    // returns A boolean set to true if the current node is a special case, 
    //	and we should set a sort menu for it. False otherwise		 
    static Class detailsViewClass;
    static Class eventViewerClass;
    static Class domainMembersViewClass;
    /**
     * Class objects are loaded by name on first use and cached in the static fields. A node counts
     * as special when its open class is a DetailsView or EventViewer type or a subtype of one; a
     * null open class never counts.
     */
    private boolean isSpecialCase(BaseNode node) {
	boolean isSpecial = false;
	
	if (node.getOpenClass() != null) {
	    if (detailsViewClass == null) {
		detailsViewClass = classForName(
		    "com.sun.sls.internal.nav.DetailsView");
	    } 
	    if (detailsViewClass.isAssignableFrom(node.getOpenClass())) {
		isSpecial = true;
	    } else {
		if (eventViewerClass == null) {
		    eventViewerClass = classForName(
			"com.sun.sls.internal.panels.EventViewer");
		} 
		if (eventViewerClass.isAssignableFrom(node.getOpenClass())) {
		    isSpecial = true;
		}
	    }
	}
	if (isSpecial) SlsDebug.debug("special case for sort by");
	return isSpecial;
    }

    /**
     * A missing class is rethrown as an unchecked NoClassDefFoundError, so callers need no try
     * block.
     */
    static Class classForName(String name) {
        try {
           return Class.forName(name);
        } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // setupSort
    //
    // Adds sort items in based on the details header names of the openNode
    // Sets the brain working on them too.
    //
    // args
    //	BaseNode node - the openNode that Sort By is desired for
    //
    // returns none		
    public void setupSort(BaseNode node) {
	// With no node, the previous sort items and group are left untouched.
	if (node == null) { //nothing selected
	    return;
	}
	// remove all old sort menu items
	sort.removeAll();
	// create new one
	sortCmds = new ButtonGroup();

 	// don't use the normal DetailsView sort
	// for special cases that handle their own details 
	boolean isDetailsView = (node.getView() == 8);
	// Special-case nodes are treated as details views even when their current view is something
	// else.
	if (!isDetailsView && isSpecialCase(node)) {
	    isDetailsView = true;
	}
	SlsDebug.debug("detailView: " + isDetailsView);
	// The submenu is built when the node is in a details view or can switch to one; otherwise it
	// is disabled.
	if (isDetailsView ||
	    (node.getAvailableViews() & 8) > 0) {

	    SlsDebug.debug("has sort menu");

	    // When details is not among the node's available views, only an exact DomainMembersView or
	    // EventViewer open class keeps its sort items active; any other class gets the items but
	    // disabled.
	    if (isDetailsView && 
		(node.getAvailableViews() & 8) <= 0) {
		// at this point, we need to determine whether we are supposed
		// to sort or not (the details view can faulty reporting
		// its state)
		SlsDebug.debug("checking detailView for: " + 
		    node.getOpenClass().getName());
		if (!node.getOpenClass().equals(domainMembersViewClass == null ?
		    domainMembersViewClass = classForName(
		    "com.sun.sls.internal.panels.DomainMembersView") :
		    domainMembersViewClass) &&
		    !node.getOpenClass().equals(eventViewerClass == null ?
		    eventViewerClass = classForName(
		    "com.sun.sls.internal.panels.EventViewer") :
		    eventViewerClass)) {
		    isDetailsView = false;
		}
	    }
		
	    // One radio item is made per details header, in header order, so header i sits at
	    // component index i.
	    for (int i = 0; i < node.getDetailsHeaders().size(); i++) {
		JMenuItem temp = addSortItem(
		    node.getDetailsHeaders().elementAt(i).toString(),
		    isDetailsView, node);
		sortCmds.add(temp);
	    }
	    // After the loop the submenu holds the headers, a separator and then Descending; with two
	    // headers that gives four components, and getSelectedSort checks indexes 0 to 2.
	    sort.addSeparator();
	    
	    // add in a descending menu item
	    descend = new JCheckBoxMenuItem(
		SlsMessages.getMessage("Descending"));
	    sort.add(descend);
	    if (isDetailsView) {
		// The ActiveItem is registered as a selection listener and immediately sent a selection
		// event for this node so its state is set before any later selection change.
		ActiveItem dai = new ActiveItem(descend, 2048);
		descend.addActionListener(this);
		descend.addActionListener(dai);
		sm.addSelectionListener(dai);
		dai.nodeSelected(new SelectionEvent(0, node));
	    }

	    ((JRadioButtonMenuItem)sort.getMenuComponent(0)).setSelected(true);
	    descend.setSelected(false);
	    ascendState = true;

	    // Descending can only be used when the sort items themselves are active.
	    descend.setEnabled(isDetailsView);
	    sort.setEnabled(true);

	} else {
	    SlsDebug.debug("no sort menu");
	    sort.setEnabled(false);
	}
    }

    // addSortItem
    //
    // Private helper method for setupSort, actually creates the menuitems
    // and sets the Active class up in the brain
    //
    // args
    //	String name:	Name of the menu item
    //	boolean detailsView:	Flag controlling menu items Enabling
    //	BaseNode node:	the openNode of the parent
    //
    // returns JMenuItem - the item that was created	
    private JMenuItem addSortItem(String name, boolean detailsView, 
	BaseNode node) {
	// Items are added to the submenu here, while the caller adds each one to the ButtonGroup.
	ActiveItem mai;
	JRadioButtonMenuItem rbmi = new JRadioButtonMenuItem(name);
	sort.add(rbmi);
	// Only in a details view does the item get an ActiveItem that acts on clicks and follows
	// selection changes; otherwise it is shown disabled.
	if (detailsView) {
	    mai = new ActiveItem(rbmi, 2048);
	    rbmi.addActionListener(mai);
	    sm.addSelectionListener(mai);
	    mai.nodeSelected(new SelectionEvent(0, node));
	}

	rbmi.setEnabled(detailsView);
	return rbmi;
    }
	
    /**************
     * Attributes *
     **************/

    // menu items to control the different views
    private JRadioButtonMenuItem large;
    /**
     * The four view items are checked one by one in the event handlers rather than through a
     * shared group.
     */
    private JRadioButtonMenuItem small;
    private JRadioButtonMenuItem details;
    private JRadioButtonMenuItem list;
    private SlsMenuItem refresh;

    // show tree, info, or bar
    private SlsMenuItem treeItem;
    private SlsMenuItem infoItem;
    private SlsMenuItem barItem;

    /**
     * Receives the info, tree and toolbar actions, told apart by their action commands.
     */
    private ActionListener al;

    /**
     * Source of node events, the open node that other actions go to, and the refresh call.
     */
    private SelectionManager sm;

    // the sort by menu and group for sort by commands
    private JMenu sort;
    /**
     * Replaced with a new checkbox on each setupSort that builds a sort menu.
     */
    private JMenuItem descend;
    /**
     * Replaced on each setupSort, so a group fetched earlier from getSortCommands no longer
     * matches the menu.
     */
    private ButtonGroup sortCmds = null;
    private BaseNode sortNode = null;
    /**
     * True means ascending; reset to true each time the sort menu is rebuilt.
     */
    private boolean ascendState = true;

}
