package com.sun.sls.internal.nav;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.AddServerNode;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.LogoutAction;
import com.sun.sls.internal.obj.NodeEvent;
import com.sun.sls.internal.obj.NodeListener;
import com.sun.sls.internal.obj.NodeSorter;
import com.sun.sls.internal.obj.SelectionEvent;
import com.sun.sls.internal.obj.SelectionListener;
import com.sun.sls.internal.obj.ServerNode;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/** TreeManager is the controlling class for the Navigation pane of the SLS
 * UI.  It decides what to do when various events take place in the tree,
 * including mouse-clicks and key-presses.  It also provides access to various
 * other controllers in the app via the SelectionManager.
 */

public class TreeManager extends JTree implements TreeExpansionListener,
	KeyListener, PopupMenuListener, SelectionListener, NodeListener,
	MouseListener, TreeWillExpandListener, FocusListener
{
    public static String sccs_id = "@(#)TreeManager.java	1.61 04/09/01 SMI";

	// our local copy of the SelectionManager, passed in at construction
	protected SelectionManager sm;
	// if the selection is changing because we collapsed a node, we leave the
	// old node selected until the user choses a new node to select.
	protected BaseNode selected = null;


    /** constructor for TreeManager objects. */
    public TreeManager(SelectionManager sms, Vector nodeList) {
	// The model is built from the SelectionManager's root, so sms must be non-null and already
	// hold its root node before this call.
	super(sms.getRootNode());
	setCellRenderer(new SlsTreeCellRenderer());
	this.sm = sms;
	sm.addSelectionListener(this);
	sm.addNodeListener(this);

	// The root stays openable only in the first action slot; command log, alerts and the instance
	// wizard stay off for it.
	BaseNode root = (BaseNode)getModel().getRoot();
	root.setOpenAction(0);
	root.setAvailableActions(true, false, false, false,
	    false, false, false);
	root.setCommandLog(false);
	root.setShowAlerts(false);
	root.setInstanceWizard(false);
	root.setRootedCount(1);

	// build a sorted list
	Vector sortedList = new Vector();
	// Every entry of nodeList is cast to String, so a non-String element throws ClassCastException
	// here; an empty list leaves only the 'Add server' node under the root.
	for (int i=0; i<nodeList.size(); i++) {
	    sortedList.add(new ServerNode(sms, (String)nodeList.elementAt(i)));
	    SlsDebug.debug("added node to nodelist >> " +
		(String)nodeList.elementAt(i));
	}

	// The 'Add server' node goes under the root before the sort, so doSort places the ServerNodes
	// around an already present child.
	AddServerNode asn = new AddServerNode(sms);

	// add the 'Add server' node to the tree
	root.add(asn);

	// do the sort on them
	NodeSorter ns = new NodeSorter();
	ns.doSort(sortedList, root);

	getSelectionModel().setSelectionMode(
	    TreeSelectionModel.SINGLE_TREE_SELECTION);

	// Listeners are attached only after the children exist, so building the tree fires no
	// expansion or selection callbacks into this object.
	this.addTreeExpansionListener(this);
	this.addTreeWillExpandListener(this);
	// The SelectionManager itself listens for JTree selection changes, besides the mouse and key
	// handlers below.
	this.addTreeSelectionListener(sm);
	this.addMouseListener(this);
	this.addKeyListener(this);
	// Collapsing and then expanding row 0 shows the root's children while keeping deeper levels
	// closed.
	collapseRow(0);
	expandRow(0);
	setRowHeight(SlsProperties.getInt("sls.tree.rowheight"));
	SlsUIManager.addTreeManager(this);
	addFocusListener(this);
	// Calling focusLost directly installs the empty 2-pixel border, the same size as the active
	// matte border, so the tree never shifts when focus comes and goes.
	focusLost(null);					//start focus-free
    }



    /** this lets us remove the links in all of the ServerNodes that comprise
     * the tree.  That way they're freed for garbage collection.  The
     * model's root is the top of the tree; every ServerNode among its
     * children gets cleaned up.
     */
    public void cleanup() {
	// Only direct children of the root are visited; ServerNodes placed deeper are not cleaned.
	Enumeration e = ((BaseNode)getModel().getRoot()).children();
	while (e.hasMoreElements()) {
	    Object o = e.nextElement();
	    if (o instanceof ServerNode) {
		ServerNode n = (ServerNode)o;
		n.cleanup();
	    }
	}
    }




    /**
     * Unregisters this tree from SlsUIManager when it is collected; this runs only if the
     * finalizer is invoked.
     */
    public void finalize() throws Throwable {
	SlsUIManager.removeTreeManager(this);
	super.finalize();
    }




    /** returns the TreeManager's SelectionManager. */
    public SelectionManager getSelectionManager() { return(sm); }

    /** returns the root node of the tree */
    public BaseNode getRoot() {
	return((BaseNode)getModel().getRoot());
    }

    /** changes the selected node w/o posting a changed event */
    public void setSelected(BaseNode selected) {
	this.selected = selected;
    }

    /** returns the BaseNode in the current model that matches the given
     * "toFind" node.  Null is returned if no such node can be found.
     */
    public BaseNode getNodeInTree(BaseNode toFind) {
	// Matching uses BaseNode.equals, so toFind may be a different instance from the node actually
	// in the model; the first match in depth-first order is returned.
	Enumeration e = getRoot().depthFirstEnumeration();
	while (e.hasMoreElements()) {
	    Object o = e.nextElement();
	    if (o instanceof BaseNode) {
		BaseNode tmpNode = (BaseNode)o;
		if (tmpNode.equals(toFind)) { return(tmpNode); }
	    }
	}
	return(null);
    }

    /** selects the given item in the tree and opens it if it can be
     * opened.
     */
    public void selectItem(BaseNode item) {
	// The SelectionManager is told first, and the node is opened only when it reports itself
	// openable.
	sm.setSelectedNode(item);
	if (item.isOpenable()) { item.open(); }
    }


    /** implementation of TreeExpansionListener, this method is called
     * when a node is collapsed.  We need to know that to properly re-select
     * the next higher node in the tree.
     */
    public void treeCollapsed(TreeExpansionEvent e) {
	// they've collapsed a node, so let's ensure that the ancestor
	// collapsing the node is selected
	DefaultMutableTreeNode node = sm.getSelectedNode();
	// Checking the parent as well catches a selected node that sits directly under a collapsed
	// descendant of it.
	if (node == null) { return; }			// no selected node yet

	BaseNode collapsed = (BaseNode)e.getPath().getLastPathComponent();

	// the selection was inside the collapsed branch
	if (collapsed.isNodeDescendant(node) ||
	    collapsed.isNodeDescendant((DefaultMutableTreeNode)node.getParent())==true) {
	    // The collapsed node becomes the selection both here and in the SelectionManager, and is
	    // remembered in 'selected' so nodeSelected can recognise it later.
	    addSelectionPath(new TreePath(collapsed.getPath()));

	    // if we select a new node, it needs to know about it
	    selected = collapsed;
	    sm.setSelectedNode(collapsed);

	    // A node that still needs a login is only selected, not opened.
	    if (!collapsed.isLoginable() && collapsed.isOpenable()) {
		collapsed.open();
	    }
	}
    }



    /** implementation of TreeExpansionListener, this method is called
     * when an item is expanded.  We do nothing when that happens, but we're
     * required to implement it.
     */
    public void treeExpanded(TreeExpansionEvent e) {
    }






    /** implementation of TreeWillExpandListener, this is called when a node
     * is *about* to be expanded.  For most nodes, this is a no-op.  For
     * ServerNodes that are not logged in, the expansion is vetoed and a
     * login is started instead.
     */
    public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException {
	BaseNode toExpand = (BaseNode)e.getPath().getLastPathComponent();
	// in the context of the servernode, and it's not logged in..
	if (toExpand instanceof ServerNode) {
	    // A non-zero isLoggedIn() result counts as not logged in: a login starts and the veto
	    // keeps the branch closed until it succeeds.
	    if (toExpand.getServerInfo().isLoggedIn() != 0) {
		((ServerNode)toExpand).login();
		throw new ExpandVetoException(e);
	    }
	}
    }




    /** implementation of TreeWillExpandListener.  We aren't interested in when
     * the node is collapsing.
     */
    public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException
	{ }




    /** implementation of SelectionListener, called when a node is deselected.
     * We could be selecting a new node here as well, so we don't need to
     * do anything on deselection.
     */
    public void nodeDeselected(SelectionEvent e) { }




    /** implementation of SelectionListener, this is called when a node needs
     * to be selected.  If the remembered selection is the open node, only
     * the selection color is updated.  Otherwise the node (or its parent,
     * if the node isn't in the tree) is selected.
     */
    public void nodeSelected(SelectionEvent e) {
	BaseNode n = e.getNode();

	// the remembered selection is the open node: switch the selection
	// color depending on whether it is also the selected node
	if (selected != null && sm.getOpenNode().equals(selected)) {
	    if (!sm.getOpenNode().equals(sm.getSelectedNode())) {
		((SlsTreeCellRenderer)getCellRenderer()).changeSelectionColor(false);
		repaint();
	    } else {
		((SlsTreeCellRenderer)getCellRenderer()).changeSelectionColor(true);
		repaint();
	    }
	    return;
	}

	// clear the current selection "by hand" before selecting the new one
	setSelectionPath(null);

	// A node not shown in the tree falls back to selecting its parent; the parent must be a
	// BaseNode or the cast fails.
	if (n.isInTree()) {
	    addSelectionPath(new TreePath(n.getPath()));
	} else {
	    addSelectionPath(new TreePath(
		((BaseNode)n.getParent()).getPath()));
	}
	selected = n;
    }




    /** implementation of NodeListener.  This is called when we give our
     * tree a new bunch of child nodes.
     */
    public void openChildrenEvent(NodeEvent e) {
	// A node with no parent, such as the root, is only scrolled to, not expanded into.
	DefaultMutableTreeNode n = e.getNode();
	BaseNode lookup = (BaseNode)n.getParent();
	if (lookup != null) {
	    // ensures the tree path that contains the parent gets
	    // expanded so new children are visible
	    expandPath(new TreePath(lookup.getPath()));
	}
	// makes the node you just opened visible
	scrollPathToVisible(new TreePath(n.getPath()));
    }


    /** implementation of NodeListener.  In the case of the TreeManager,
     * we need to do exactly what occurs when you open children.
     */
    public void showPanelEvent(NodeEvent e) {
	DefaultMutableTreeNode n = e.getNode();
	BaseNode lookup = (BaseNode)n.getParent();
	if (lookup != null) {
	    // ensures the tree path that contains the parent gets
	    // expanded so new children are visible
	    expandPath(new TreePath(lookup.getPath()));
	}
	// makes the node you just opened visible
	scrollPathToVisible(new TreePath(n.getPath()));
    }


    /** implementation of NodeListener, showDialogEvent.  We're uninterested. */
    public void showDialogEvent(NodeEvent e) { }


    /** implementation of NodeListener, changeViewEvent.  We're uninterested. */
    public void changeViewEvent(NodeEvent e) { }


    /** implementation of NodeListener, refreshEvent.  We're uninterested. */
    public void refreshEvent(NodeEvent e) { }


    /** implementation of NodeListener, logoutEvent.  We're uninterested. */
    public void logoutEvent(NodeEvent e) { }




    /** implementation of KeyListener - when certain keys are released which
     * have changed the selection in the tree, we tell our SelectionManager
     * to select the node that is now highlighted.
     */
    public void keyReleased(KeyEvent e) {
	// Only navigation keys move the selection, so only they push the highlighted node to the
	// SelectionManager; acting on release means the JTree has already moved its highlight.
	int kc = e.getKeyCode();
	if (kc == KeyEvent.VK_UP ||
	    kc == KeyEvent.VK_DOWN ||
	    kc == KeyEvent.VK_LEFT ||
	    kc == KeyEvent.VK_RIGHT ||
	    kc == KeyEvent.VK_PAGE_UP ||
	    kc == KeyEvent.VK_PAGE_DOWN ||
	    kc == KeyEvent.VK_HOME ||
	    kc == KeyEvent.VK_END) {
	    SlsDebug.debug("key kaptured");
	    Object o = getLastSelectedPathComponent();
	    if (o instanceof BaseNode) { selectItem((BaseNode)o); }
	}
    }




    /** implementation of KeyListener - we don't take any action on a
     * keyPressed.
     */
    public void keyPressed(KeyEvent e) { }

    /** implementation of KeyListener - we don't take any action on a
     * keyTyped.
     */
    public void keyTyped(KeyEvent e) { }





    /** implementation of MouseListener - when the user performs a single
     * click on a node in the tree, we need to select that node so it's
     * highlighted and viewed.  We use selectItem() for this purpose.
     * Double-clicks are ignored.  For popup triggers we show the node's
     * popup menu and register ourselves as a popupmenu listener so the
     * selection is set and unset correctly afterwards.
     */
    public void mousePressed(MouseEvent e) {
	// Double-clicks return before any selection, so a double-click acts like its first click only.
	if (e.getClickCount() > 1) {
	    // double click, ignore
	    SlsDebug.debug("double-click");
	    return;
	}
	// a popup menu was just closed; ignore this click
	if (SlsUtilities.getDisposeNext()) { return; }

	TreePath tp = getPathForLocation(e.getX(), e.getY());
	if (tp == null) { return; }	// not on a valid tree path
	if (tp.getLastPathComponent() instanceof BaseNode) {
	    BaseNode m = (BaseNode)tp.getLastPathComponent();
	    // The popup trigger highlights the node without going through selectItem, so the
	    // SelectionManager's selection is unchanged; the popup listener restores the tree
	    // selection afterwards.
	    if (SlsUtilities.isPopupTrigger(e)) {
		// highlight the node and show its popup menu ourselves
		addSelectionPath(new TreePath(m.getPath()));
		JPopupMenu pop = m.constructPopupMenu(this);
		if (pop != null) {
		    pop.addPopupMenuListener(this);
		    pop.show(this, e.getX(), e.getY());
		}
	    } else {
		selectItem(m);
	    }
	}
    }





    /** implementation of MouseListener.  We don't take user-action on a
     * mouseEntered right now, but we have to provide this nonetheless to
     * implement the MouseListener interface.
     */
    public void mouseEntered(MouseEvent e) { }

    /** implementation of MouseListener.  We don't take user-action on a
     * mouseExited right now, but we have to provide this nonetheless to
     * implement the MouseListener interface.
     */
    public void mouseExited(MouseEvent e) { }

    /** implementation of MouseListener.  We don't take user-action on a
     * mouseReleased right now, but we have to provide this nonetheless to
     * implement the MouseListener interface.
     */
    public void mouseReleased(MouseEvent e) { }

    /** implementation of MouseListener.  We don't take user-action on a
     * mouseClicked right now, but we have to provide this nonetheless to
     * implement the MouseListener interface.
     */
    public void mouseClicked(MouseEvent e) { }




    /** implementation of PopupMenuListener.  When the popup-menu has been
     * cancelled we need to re-select the remembered node, or clear the
     * selection if there is none.
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
	// With no remembered node the highlight added for the popup is removed; otherwise the
	// remembered node is re-highlighted.
	if (selected == null) {
	    removeSelectionPath(getSelectionPath());
	} else {
	    addSelectionPath(new TreePath(selected.getPath()));
	}
	((JPopupMenu)e.getSource()).removePopupMenuListener(this);
    }



    /** implementation of PopupMenuListener.  When the popup-menu has been
     * closed we need to re-select the remembered node, or clear the
     * selection if there is none.  The dispose-next flag is set so the
     * next click is ignored.
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	if (selected == null) {
	    removeSelectionPath(getSelectionPath());
	} else {
	    addSelectionPath(new TreePath(selected.getPath()));
	}
	((JPopupMenu)e.getSource()).removePopupMenuListener(this);
	// Makes mousePressed ignore the next press, which is usually the click that closed the menu.
	SlsUtilities.setDisposeNext(true);
    }





    /**
     * implementation of PopupMenuListener.  We take no action here.
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }


    
    /**
     * implementation of FocusListener.  Whenever the navigation tree picks
     * up the Keyboard focus, we want to render the border as activated.
     */
    public void focusGained(FocusEvent e) {
	setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2,
	    SlsProperties.getColor("sls.color.active")));
    }




    /**
     * implementation of FocusListener.  Whenever the navigation tree loses
     * the Keyboard focus, we want to render the border as deactivated.
     */
    public void focusLost(FocusEvent e) {
	setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }




    /** adds a new node (server) to our tree */
    public void addServer(BaseNode b) {
	// Duplicates, by BaseNode.equals, are dropped silently.
	if (getNodeInTree(b) != null) { return; }
	getRoot().add(b);

	// signal that the tree has been updated
	DefaultTreeModel model = (DefaultTreeModel)getModel();
	// The new server is appended at the end of the root's children; it is not re-sorted.
	rebuild();
    }

    /** rebuilds our entire tree from whatever is in the model */
    public void rebuild()
	{ rebuild(false); }


    /** rebuilds the tree.  If knownChange is set, the remembered selected
     * node (or its parent, if the node is no longer in the tree) is
     * selected and expanded again.
     */
    public void rebuild(boolean knownChange) {
	((DefaultTreeModel)getModel()).reload();

	// Without knownChange the reload leaves the selection as the model reset left it.
	if (knownChange) {
	    SlsDebug.debug("knownchange-selected: " + selected);
	    if (selected != null) {
		// The remembered node is looked up by equality, but its own isInTree flag must also hold
		// before it is reselected and expanded.
		if (getNodeInTree(selected) != null) {
		    // then we can do the addPath, but only if it's in the tree
		    if (selected.isInTree()) {
			addSelectionPath(new TreePath(
			    selected.getPath()));
			expandPath(new TreePath(
			    selected.getPath()));
		    }
		} else {
		    // then we need to figure out *who* should be selected
		    if (selected.getParent() != null &&
			selected.getParent() instanceof BaseNode)
		    {
			// BaseNode higher up the node chain
			BaseNode b = (BaseNode) selected.getParent();
			// Only the direct parent is tried as a fallback; if it is also gone, nothing is
			// selected.
			if (getNodeInTree(b) != null) {
			    if (b.isInTree()) {
				addSelectionPath(
				    new TreePath(b.getPath()));
				expandPath(new TreePath(b.getPath()));
			    }
			}
		    }
		}
	    }
	}
    }





    /** collapses the path to a given node, such that the tree that contains
     * this node shrivels back up.
     */
    protected void collapseServer(BaseNode toCollapse) {
	// If the node isn't there at all (has been removed) then don't
	// collapse its path.
	DefaultMutableTreeNode root = getNodeInTree(toCollapse);
	if (root != null) {
	    collapsePath(new TreePath(root.getPath()));
	    repaint();
	}
    }




    /** logs out all logoutable servers in the tree. */
    public void logoutAllServers() {
	// get the children of the root node
	Enumeration e = ((BaseNode)getModel().getRoot()).children();
	while (e.hasMoreElements()) {
	    Object o = e.nextElement();
	    if (o instanceof ServerNode) {
		ServerNode n = (ServerNode)o;
		if (n.isLogoutable()) {
		    // Each logout runs through a ValueChanger holding a LogoutAction, not inline here.
		    new ValueChanger(new LogoutAction(n, true));
		}
	    }
	}
    }




    /** logs out a given server from the tree.  We don't make any checks here
     * on the validity of what you're trying to log out.  We do still
     * make sure the node exists before we start trying to mess with it.
     */
    public void logoutServer(BaseNode toLogout) {
	BaseNode src = getNodeInTree(toLogout);
	if (src != null) {	// make sure it exists
	    // The node is made loginable before it collapses, so the next expansion attempt is vetoed
	    // into a new login by treeWillExpand.
	    src.setLoginable(true);
	    src.setLogoutable(false);
	    collapseServer(src);
	    if (src instanceof ServerNode) {
		((ServerNode)src).reset();
	    }
	}
    }





    /** removes a node from our tree */
    public void removeServer(BaseNode b) {
	SlsDebug.debug("TreeManager: removeServer: " + b);
	BaseNode toRemove = getNodeInTree(b);

	// If they're removing a server with a selected child path,
	// we need to ensure that the SelectionManager's "selectedNode"
	// gets set back to a workable node.
	BaseNode currentPath = sm.getSelectedNode();
	// The selection goes back to the root when it belongs to the removed server, compared by
	// identical ServerInfo, or when nothing is selected.
	if (currentPath != null) {
	    if (toRemove != null &&
		currentPath.getServerInfo() == toRemove.getServerInfo()) {
		sm.setSelectedNode(getRoot());
	    }
	} else {
	    sm.setSelectedNode(getRoot());
	}

	if (toRemove != null) {
	    toRemove.getParent().getIndex(toRemove);
	    BaseNode top = getRoot();
	    SlsDebug.debug("Top = " + top);

	    // Removal is from the root only, so toRemove must be a direct child of the root.
	    top.remove(toRemove);

	    ((DefaultTreeModel)getModel()).reload();
	}
    }

}
