package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.PrinterShare;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;
import com.sun.sls.internal.wizards.PrinterShareProperties;

import java.awt.Cursor;
import java.util.Hashtable;

import javax.swing.JLabel;

/**
 * This class defines the node that contains the list of printer share nodes.
 */
public class PrintShareListNode extends BaseNode
        implements ValueListener, NodeListener, ValueAction {
    public static String sccs_id = "@(#)PrintShareListNode.java	1.16 06/20/01 SMI";

    protected PrinterShare[] list;

    PrintShareNode nodeToDelete = null;
    boolean modifyPrinter = false;

    //keeps track of property-sheet dialogs associated with children nodes
    private Hashtable dialogTable = null;

    //used to guarantee that all objects are retrieved before the tree is rebuilt
    private long interested =
            35184372088833L;

    /**
     * Bits of interested already received in the current retrieval; refresh resets it to 0 so a
     * new round must collect both values again.
     */
    private long retrieved = 0;
    /**
     * True when the last validity value was false; rebuild then selects view 0 instead of the
     * default view.
     */
    private boolean blank = false;
    /**
     * Guards against registering this node as a value listener more than once across repeated
     * populateNode calls.
     */
    private boolean listening = false;

    /**
     * Constructor.  Initializes the object.
     */
    public PrintShareListNode(SelectionManager m, String name) {
        super(m, name);
        setAvailableActions(true, false, false, false, false, false, false);
        addDetailsHeader(SlsMessages.getMessage("Solaris Printer(s)"));
        addDetailsAlignment(JLabel.LEFT);
        addDetailsTooltip(
                SlsMessages.getMessage("Printer(s) Associated with Share"));
        addDetailsValue(
                SlsMessages.getMessage("Manage printer shares."));

        addDetailsHeader(SlsMessages.getMessage("Comment"));
        addDetailsAlignment(JLabel.LEFT);
        addDetailsTooltip(
                SlsMessages.getMessage("Share Description"));
        setRootedCount(1);

        /*
         * Set icons, help url and detail view properties, then add this node
         * as a node listener.
         */
        setLargeIcon(SlsImages.largePrinterShares);
        setSmallIcon(SlsImages.smallPrinterShares);
        setUrl("/main/mshr_020.htm");
        setViewProperty("sls.view.pshare");
        setSortProperty("sls.sort.pshare");
        setDefaultView();
        setRefreshable(true);
        m.addNodeListener(this);

        dialogTable = new Hashtable();
    }

    public void init() {
    }

    /**
     * Open this node, then initiate the population of the tree.
     */
    public void open() {
        super.open();
        refresh();
    }

    /**
     * Obtain all the information needed to populate the subtree rooted at
     * this node.
     * @param removeChildren flag passed on to decide how the node is populated;
     * the retrieve message is shown when it is false.
     */
    public void populateNode(boolean removeChildren) {
        // Shows the retrieve message only when children are kept.
        populateNode(removeChildren, !removeChildren);
    }

    /**
     * Obtain all the information needed to populate the subtree rooted at
     * this node.
     * @param removeChildren flag to decide how the node is populated.
     * @param showMessage indicates that a "retrieve" message will be displayed
     * while retrieving the printer shares.
     */
    public void populateNode(boolean removeChildren, boolean showMessage) {
        // The listener is registered once, for the same mask that is requested below, so both
        // results arrive through valueChanged.
        if (!listening) {
            getServerInfo().addValueListener(this, interested);
            listening = true;
        }
        String message = null;
        if (showMessage) {
            message = SlsMessages.getMessage(
                    "Looking for Printer Shares...");
        }
        // Requests both values of the mask in one call; the results come back asynchronously as
        // ValueEvents, not as a return value.
        getServerInfo().getValue(interested, this,
                message, !removeChildren, this, showMessage);
    }

    /**
     * Notify this object that a LockObject has changed.  Depending on the state of
     * the ValueEvent, this will cause the retrieved values to be stored and/or
     * trigger the tree to be rebuilt.
     * @param e the ValueEvent associated with the state of the retrieval of
     * a LockObject.
     */
    public void valueChanged(ValueEvent e) {

        // A status 3 event for index 1 starts a fresh retrieval instead of storing a value.
        if (e.getCommandIndex() == 1L &&
                e.getStatus() == 3) {
            refresh();
        } else if (e.getStatus() == 4) {
            // Only bits inside the mask are accumulated; events for other indexes never count
            // toward the rebuild.
            if ((e.getCommandIndex() & interested) > 0) {
                retrieved |= e.getCommandIndex();
            }
            if (e.getCommandIndex() == 35184372088832L) {
                // A null value leaves list null, and rebuild then adds only the wizard node.
                list = (PrinterShare[]) e.getNewValue();
            } else if (e.getCommandIndex() == 1L) {
                // Unboxed without a null check, so a null value for index 1 throws here.
                Boolean valid = (Boolean) e.getNewValue();
                if (valid.booleanValue() == true) {
                    /*
                     * valid is true, so
                     * use default behavior and views
                     */
                    setOpenClass(null);
                    setOpenAction(0);
                    setAvailableViews(-1);
                    blank = false;
                } else {
                    /*
                     * valid is false, so
                     * display the BlankPrintShareView
                     */
                    setOpenClass(blankPrintShareViewClass==null?(blankPrintShareViewClass=classForName("com.sun.sls.internal.panels.BlankPrintShareView")):blankPrintShareViewClass);
                    setOpenAction(1);
                    setAvailableViews(0);
                    blank = true;
                }
            }

            // Rebuilds only when this event belongs to the mask and every bit has arrived, e.g.
            // index 1 alone leaves retrieved at 1 and waits for 2^45. Once complete, each later
            // masked event also rebuilds until refresh clears retrieved.
            if ((e.getCommandIndex() & interested) > 0 &&
                    retrieved == interested) {
                /*
                 * Once all expected values have been retrieved,
                 * then populate the sub-tree.
                 */
                rebuild();
            }
        }
    }

    public void valueGetFailed(ValueEvent e) {
    }

    public void openChildrenEvent(NodeEvent e) {
    }

    public void showPanelEvent(NodeEvent e) {
    }

    public void showDialogEvent(NodeEvent e) {
    }

    public void changeViewEvent(NodeEvent e) {
    }

    public void logoutEvent(NodeEvent e) {
    }

    public void refreshEvent(NodeEvent e) {
        // Refresh requests are ignored unless this node is the one open.
        if (sm.getOpenNode() == this) {
            refresh();
        }
    }

    /**
     * Rebuild the tree.  First remove all children of this node.  Next,
     * add the AddPrintShare wizard node, then add one node for each
     * printer share.  If this node is currently open, set its view,
     * repaint the views and reset the cursor to normal.
     */
    public void rebuild() {

        // Old children are dropped first so the wizard node always ends up as child 0 and share
        // nodes are never duplicated.
        removeAllChildren();

        /*
         * The AddPrintShare wizard should appear as the first
         * item (first child) under this node.
         */
        BaseNode add = new BaseNode(sm,
                SlsMessages.getMessage("Share Printers"), false);
        add.setAvailableActions(true, false, false, false, false, false, false);
        add.setAvailableViews(0);
        add.setOpenAction(2);
        add.setLargeIcon(SlsImages.largeTask);
        add.setSmallIcon(SlsImages.smallTask);
        add.setUrl("/main/mshr_050.htm");
        // Placeholder so the wizard row fills the first details column like the share rows.
        add.addDetailsValue(" ");
        add.setOpenClass(addPrintShareClass==null?(addPrintShareClass=classForName("com.sun.sls.internal.wizards.AddPrintShare")) :addPrintShareClass);
        add(add);
        PrinterShare u;
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                SlsDebug.debug("list entry: " + list[i]);
                u = list[i];
                // Each child keeps its PrinterShare so deletePrinter can read the share name from
                // the node.
                PrintShareNode use = new PrintShareNode(sm, u.getName(), u);
                use.setAvailableActions(false, true, false, false, false,
                        false,
                        false);
                use.setDeletable(true);
                use.setUrl("/main/mshr_060.htm");
                // A failed class lookup only skips the properties action; the node is still added.
                try {
                    Class clz = Class.forName(
                            "com.sun.sls.internal.wizards.PrinterShareProperties");
                    use.setDefaultAction(1);
                    use.setPropertyClass(clz);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Values are added in header order: printers first, then comment.
                use.addDetailsValue(u.getPrinters());
                use.setSmallIcon(SlsImages.smallIndPrintShare);
                use.setLargeIcon(SlsImages.largeIndPrintShare);
                use.addDetailsValue(u.getComments());
                add(use);
                // Reattaches an open properties dialog, keyed by share name, to the newly created
                // node so it survives the rebuild.
                if (dialogTable.get(u.getName()) != null) {
                    use.addPrinterShareDialog(
                            (PrinterShareProperties) dialogTable.get(
                                    u.getName()));
                }
                SlsDebug.debug("add: " + u.getName());
            }
        }
        // The view, repaint and cursor reset happen only for the open node; this matches refresh,
        // which set the wait cursor only in that case.
        if (sm.getOpenNode() == this) {

            if (blank == true) {
                setViewWithoutEvent(0);
            } else {
                setDefaultView();
            }
            sm.viewChanged(this);
            SlsUIManager.repaintViews(this, true);
            getSelectionManager().getTopLevelWindow().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

    }

    /**
     * Remove the selected printer share.
     * @param u the node representing the printer share to be deleted.
     * @param modifyPrinter flag indicating whether the removal is part
     * of a two step process of removing then re-adding a printshare object
     * in order to change it's printer name
     */
    public boolean deletePrinter(PrintShareNode u, boolean modifyPrinter) {
        setNodeToDelete(u);
        // Stored before the delete; performAction clears it afterwards, but this path never does.
        this.modifyPrinter = modifyPrinter;
        return deletePrinter();
    }

    /**
     * Remove the selected printer share.
     * @return whether the delete was a success
     */
    public boolean deletePrinter() {
        try {

            // Throws NullPointerException, caught below, when no node was set to delete.
            SlsResult result =
                    getServerInfo().getPrinterManager().
                    deletePrintShare(nodeToDelete.getPrinter().getName());
            /*
             * If the server returns an error code, do not
             * refresh the list.
             */
            if (result.getStatus() != 0) {
                SlsDebug.debug("print share delete failed!");
                return false;
            } else {
                SlsDebug.debug("print share delete success");
            }

            getServerInfo().getCommandLog().writeText(result.getCommandLog());

            // loadNewList reaches rebuild, which resets the cursor only when this node is open.
            getSelectionManager().getTopLevelWindow().setCursor(
                    new Cursor(Cursor.WAIT_CURSOR));
            // Stores the fresh list through valueChanged with status 4 as if the server had sent
            // it, but only the list bit is marked, so rebuild runs only if the validity bit is
            // already in retrieved.
            loadNewList();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void setNodeToDelete(PrintShareNode u) {
        nodeToDelete = u;
    }

    public void refresh() {
        if (sm.getOpenNode() == this) {
            getSelectionManager().getTopLevelWindow().setCursor(new Cursor(Cursor.WAIT_CURSOR));
            // Cleared before requesting so values from an earlier round cannot complete this one.
            retrieved = 0;
            populateNode(false);
        }
    }

    /**
     * Load the new Printer Share list.
     * @exception Exception if there is a problem loading the new list.
     */
    public void loadNewList() throws Exception {
        // Sent through the ServerInfo, so the listening node in the tree gets it even when the
        // caller reached this node through the instance info.
        getServerInfo().valueChanged(35184372088832L,
                getServerInfo().getPrinterManager().
                getPrinterShares().getResultObject(), 4);
    }

    /**
     * @exception Throwable if there is a problem removing the printer share.
     */
    public void performAction() throws Throwable {
        // The boolean result is dropped; failures only appear in the debug output or stack trace.
        deletePrinter();
        modifyPrinter = false;
    }

    /**
     * @return the description of the task
     */
    public String getTaskDescription() {
        return SlsMessages.getMessage(
                "Deleting printer share and reloading share list...");
    }

    /**
     * The deletePrinter method handles its own exceptions.
     */
    public void actionFailed(Throwable value, boolean timedOutNoException) {
    }

    /**
     * Select this node once the action has finished.
     */
    public void actionFinished() {
        getSelectionManager().setSelectedNode(this);
    }

    public void updateActionStatus(String status, float percentage) {
    }

    /**
     * @return the LockType for this node.
     */
    public LockType getLockType() {
        // Locks on the share-list command index only.
        return new LockType(0L,
                35184372088832L);
    }

    public int getBehavior() {
        return 4;
    }

    public Object getCenteringObject() {
        return (Object) this;
    }

    /**
     * Remove printershare dialog from list.
     * @param name The name of the PrinterShareNode of this particular dialog.
     */
    public void removeDialog(String name) {
        dialogTable.remove(name);

    }

    /**
     * Add a PrinterShareDialog to the list of dialogs.
     * @param name the name of the PrinterShareNode that has this dialog.
     * @param sh the properties dialog to add
     */
    public void addDialog(String name, PrinterShareProperties sh) {
        dialogTable.put(name, sh);
    }

    /**
     * Turns a checked lookup failure into an Error so it can be used inline in the cached-class
     * expressions.
     */
    static Class classForName(String str) {
        try {
            return Class.forName(str);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    static Class blankPrintShareViewClass;
    static Class addPrintShareClass;
}
