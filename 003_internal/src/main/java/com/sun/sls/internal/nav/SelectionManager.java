package com.sun.sls.internal.nav;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.LogNode;
import com.sun.sls.internal.obj.NodeEvent;
import com.sun.sls.internal.obj.NodeListener;
import com.sun.sls.internal.obj.SelectionEvent;
import com.sun.sls.internal.obj.SelectionListener;
import com.sun.sls.internal.panels.ActiveBar;
import com.sun.sls.internal.panels.CMenuBar;
import com.sun.sls.internal.panels.MainPage;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * The SelectionManager which holds all currently selected objects. There
 * can currently ONLY be one selection active at a single time.
 */
public class SelectionManager implements Runnable, TreeSelectionListener {
    public static String sccs_id = "@(#)SelectionManager.java	1.30 06/13/01 SMI";
    
    /**
     * The single current selection; it may be null.
     */
    protected BaseNode selected = null;
    protected Vector selectionListeners = new Vector();
    protected Vector nodeListeners = new Vector();
    
    protected BaseNode open = null;
    
    private BaseNode root = null;
    
    protected MainPage topwin = null;
    
    private CMenuBar cmb = null;
    
    private ActiveBar ab = null;
    
    /**
     * getRootNode.
     */
    public BaseNode getRootNode() {
        return root;
    }
    
    /**
     * setRootNode.
     */
    public void setRootNode(BaseNode node) {
        root = node;
        // A new root becomes both the open node and the selected node, without firing any events.
        open = root;
        selected = root;
    }
    
    /**
     * getSelectedNode - may return null
     */
    public BaseNode getSelectedNode() {
        return(selected);
    }
    
    /**
     * setSelectedNode - may be null
     */
    public void setSelectedNode(BaseNode node) {
        BaseNode slast = selected;
        selected = node;
        // Listeners are notified before the sort menu is updated. If the node is unchanged, no
        // event fires.
        fireSelectionEvent(selected,slast);
	checkActionMenu(node);	
    }
    
    /**
     * deselectAll.
     */
    public void deselectAll() {
        /* can only select one node (or none) at a time for now */
        setSelectedNode(null);
    }

    /**
     * Determine if the open action of the selected node is enabled, and if so, 
     * display the action for that node
     */
    public void checkActionMenu(BaseNode node)
    {
	if (node == null)
	    return;

	// For a node with children, a LogNode, or open action 1, the sort menu follows the node
	// itself. Otherwise it follows the node's parent.
	if ((node.getBaseNodeChildCount()) != 0 || (node instanceof LogNode) || 
	    node.getOpenAction() == 1)
	    checkActionMenu(node,false);
    	else
	    checkActionMenu(node,true);
    }

    /**
     * Determine if the open action of the selected node is enabled, and if so, 
     * display the action for that node
     */
    public void checkActionMenu(BaseNode node, boolean parent)
    {

	if (node == null)
	    return;

	// If the parent is not a BaseNode, the sort menu is left unchanged.
	if (parent) {
	    if (node.getParent() instanceof BaseNode)
		cmb.setupSort((BaseNode) node.getParent());
	    return;
	}

        cmb.setupSort(node);

	return;
    }

    /**
     * getSortMenu
     */
    public JMenu getSortMenu() {
        return cmb.getSortMenu();
    }

    /**
     * setSortMenu
     */
    public void setSortMenu(int sort, boolean a) {
        cmb.setSortMenu(sort,a);
    }

    /**
     * getSelectedSort, used to get the previous sort.
     */
    public JMenuItem getSelectedSort() {
        return cmb.getSelectedSort();
    }

    /**
     * getAscending, are we sorting ascending 
     */
    public boolean getAscending() {
        return cmb.getAscending();
    }

    /**
     * setMenuBar
     */
    public void setMenuBar(CMenuBar cmb_in) {
	 cmb = cmb_in;
    }
    
    /**
     * getOpenNode - may return null
     */
    public BaseNode getOpenNode() {
        return(open);
    }
    
    /**
     * nodeOpened - do stuff when the user opens a node
     */
    public void nodeOpened(BaseNode node) {
        // Open action 2 does not replace the open node or its default view. The node event is
        // still fired below.
        if (node.getOpenAction() != 2) {
            open = node;
            open.setDefaultView();
        }
        /*
         * The BaseNode could execute an open action indicating it wants us to show something
         * when opening that node
         */
        
        fireNodeEvent(node.getOpenAction(),node);
        /*
         * Fire a selection event to change the color of the selected object.  This can only occur if and 
         * when requested since some selections are made in the various views of navigation.
         */
	
        fireSelectionEvent(selected, null, true);
    }
    
    /**
     * refresh this node
     */
    public void refresh() {
        fireNodeEvent(4,getOpenNode());
    }
    
    /**
     * view changed for node
     */
    public void viewChanged(BaseNode node) {
        fireNodeEvent(3,node);
    }
    
    /**
     * addSelectionListener.
     */
    public void addSelectionListener(SelectionListener listener) {
        if (!selectionListeners.contains(listener)) {
            selectionListeners.addElement(listener);
        }
    }
    
    /**
     * removeSelectionListener.
     */
    public void removeSelectionListener(SelectionListener listener) {
        selectionListeners.removeElement(listener);
    }
    
    /**
     * fireSelectionEvent.
     */
    public void fireSelectionEvent(BaseNode selected, BaseNode last) {
        fireSelectionEvent(selected, last, false);
    }
    
    public void fireSelectionEvent(BaseNode selected, BaseNode last, boolean help) {
        // This compares by identity, so re-selecting the same node fires no events.
        if (last == selected) {
            return;
        }
        
        SelectionEvent desel = null;
        
        SelectionEvent sel = null;
        
        if (last != null) { /* we have something previously selected */
            desel = new SelectionEvent(1,last);
            SlsDebug.debug("nodeDeselected: " + last);
        }
        
        if (selected != null) { /* something is selected */
            if (!help) {
                sel = new SelectionEvent(0,selected);
                SlsDebug.debug("nodeSelected: " + selected);
            } else {
                sel = new SelectionEvent(2,selected);
                SlsDebug.debug("nodeSelectNoHelp: " + selected);
            }
        }
        
        // Each listener gets the deselect event before the select event.
        for (int i = 0;i < selectionListeners.size();i++) {
            SelectionListener next = (SelectionListener)selectionListeners.elementAt(i);
            if (desel != null) {
                 next.nodeDeselected(desel);
            }
            if (sel != null) {
                next.nodeSelected(sel);
            }
        }
    }
    
    /**
     * addNodeListener.
     */
    public void addNodeListener(NodeListener listener) {
        if (!nodeListeners.contains(listener)) {
            nodeListeners.addElement(listener);
        }
    }
    
    /**
     * removeNodeListener.
     */
    public void removeNodeListener(NodeListener listener) {
        nodeListeners.removeElement(listener);
    }
    
    /**
     * fireNodeEvent.
     */
    public void fireNodeEvent(int type, BaseNode node) {
        SlsDebug.debug("NodeEvent: type " + type + ", node=" + node);
        
        NodeEvent ne = new NodeEvent(type,node);
        
        for (int i = 0;i < nodeListeners.size();i++) {
            NodeListener next = (NodeListener)nodeListeners.elementAt(i);
            
            // Types 0 to 5 map to open children, show panel, show dialog, change view, refresh and
            // logout. Other values reach no listener.
            if (type == 0) {
                next.openChildrenEvent(ne);
            } else if (type == 1) {
                next.showPanelEvent(ne);
            } else if (type == 2) {
                next.showDialogEvent(ne);
            } else if (type == 3) {
                next.changeViewEvent(ne);
            } else if (type == 4) {
                next.refreshEvent(ne);
            } else if (type == 5) {
                next.logoutEvent(ne);
            }
        }
        // Only open-children and change-view events update the sort menu.
        if (type == 0 || type == 3)	
	    checkActionMenu(node, false);
    }
    
    public void setTopLevelWindow(MainPage topwin) {
        this.topwin = topwin;
    } 

    public MainPage getTopLevelWindow () {    
    return topwin;
    }
    
    /** 
     * expand the treenode;  takes a node, finds it in the tree and expands it to root.
     */
    public void expandTreeNode(BaseNode node_in) {
        TreeManager tm = topwin.getTreeManager();
        
        // A node without a parent is looked up as the last child of the tree root, matched by
        // name. If the names differ, nothing is expanded.
        if (node_in.getParent() == null) {
            BaseNode[] nodePath = new BaseNode[2];
            nodePath[0] = (BaseNode)tm.getRoot();
            BaseNode child = (BaseNode)(nodePath[0]).getLastChild();
            if (child.getName().equals(node_in.getName()) == false) {
                SlsDebug.debug("Couldn't find new server in tree.  Not expanding.");
                return;
            }
            nodePath[1] = child;
            TreePath p = new TreePath(nodePath);
            tm.expandPath(p);
            // The matched node is selected before it is opened, so the open's selection event
            // reports it.
            setSelectedNode(nodePath[1]);
            nodeOpened(nodePath[1]);
        } else {
            TreePath p = new TreePath(node_in.getPath());
            tm.expandPath(p);
        }
    }
    
    /**
     * setToolbar.
     */
    public void setToolbar(ActiveBar ab_in) {
        ab = ab_in;
    }
    
    /**
     * refreshToolbar.
     */
    public void refreshToolbar() {
        if (ab != null)
	    ab.repaint();
    }
    
    /**
     * logout a node
     */
    public void logout(BaseNode node) {
        fireNodeEvent(5,node);
    }
    
    /**
     * Provides implementation for Runnable.
     */
    public void run() {
        refreshToolbar();
    }
    
    /**
     * keep track of treeView
     */
    public void valueChanged(TreeSelectionEvent e) {
	TreeManager tm = topwin.getTreeManager();
	TreePath path = e.getPath();
	TreePath parentPath = path.getParentPath();
	BaseNode tmpNode = null;

	if (path.getLastPathComponent() instanceof BaseNode) {
		tmpNode = (BaseNode)path.getLastPathComponent();
		// The normal selection colour is used only when the tree's node is the current selection,
		// or nothing is selected, and the node is in the tree. In every other case the inactive
		// colour is used.
		if (!(tmpNode == selected || selected == null) || tmpNode.isInTree() == false) {
		    (((SlsTreeCellRenderer)tm.getCellRenderer())).changeSelectionColor(false);
    		    tm.repaint();
		 } else {
		    (((SlsTreeCellRenderer)tm.getCellRenderer())).changeSelectionColor(true);
    		    tm.repaint();
		}
	}
    }
}
