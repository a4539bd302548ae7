package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.PrinterItem;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.nav.DetailsView;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.nav.View;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;
import com.sun.sls.internal.wizards.PrinterProperties;

import java.awt.Cursor;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * This class defines the behavior of the node containing the list of
 * printers.
 */
public class PrintersNode extends BaseNode implements NodeListener, ValueListener, ValueAction {
    public static String sccs_id = "@(#)PrintersNode.java	1.48 06/20/01 SMI";

    protected PrinterItem[] list;

    PrintNode nodeToDelete = null;
    boolean modifyPrinter = false;
    boolean cancelled = false;

    //keeps track of property-sheet dialogs associated with children nodes
    private Hashtable dialogTable = null;
    /**
     * Ensures the value listener is registered only once.
     */
    private boolean listening = false;

    /**
     * Constructor.  Initializes the object.
     */
    public PrintersNode(SelectionManager m, String name) {
        super(m, name);
        setAvailableActions(true, false, false, false, false, false, false);
        addDetailsHeader(SlsMessages.getMessage("Type"));
        addDetailsAlignment(JLabel.LEFT);
        addDetailsTooltip(SlsMessages.getMessage("Printer Type"));

        addDetailsHeader(SlsMessages.getMessage("Driver"));
        addDetailsAlignment(JLabel.LEFT);
	addDetailsTooltip(SlsMessages.getMessage("Solaris Printer Driver"));        
        setRootedCount(1);

        setLargeIcon(SlsImages.largePrinters);
        setSmallIcon(SlsImages.smallPrinters);
        setViewProperty("sls.view.printers");
        setSortProperty("sls.sort.printers");
        setDefaultView();
        setUrl("/main/main_040.htm");
        setOpenUrl("/main/mptr_000.htm");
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

    public void populateNode(boolean removeChildren) {
        populateNode(removeChildren, !removeChildren);
    }

    public void populateNode(boolean removeChildren, boolean showMessage) {
        if (!listening) {
            // The same single command index is used for the listener, the request, the event
            // filter and the lock type.
            getServerInfo().addValueListener(this,
                    134217728L);
            listening = true;
        }
        String message = null;
        if (showMessage) {
            message = SlsMessages.getMessage(
                    "Looking for Solaris Printers...");
        }
        getServerInfo().getValue(134217728L, this,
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
        if (e.getStatus() == 4) {
            if (e.getCommandIndex() == 134217728L) {
                list = (PrinterItem[]) e.getNewValue();
                // The list is always stored, but the tree is rebuilt only while this node is open.
                if (sm.getOpenNode() == this)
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
        if (sm.getOpenNode() == this) {
            View v = sm.getTopLevelWindow().getViewManager().getCurrentView();
            // Column widths are saved before the refresh so rebuild reloads the user's current
            // sizes from the properties.
            if (v instanceof DetailsView) {
                saveWidths(((DetailsView) v).getTable());
            }
            refresh();
        }
    }

    /**
     * Rebuild the tree.  Remove all children of this node.  Next,
     * add the AddPrinter wizard.  Once that is added,
     * then add the retrieved printers.
     */
    public void rebuild() {

        removeAllChildren();

        SlsDebug.debug("Removed all nodes");
        // Three widths match the name column plus the two details headers added in the
        // constructor.
        int widths[] = new int[3];
        widths[0] = SlsProperties.getInt("sls.column.printers.name");
        widths[1] = SlsProperties.getInt("sls.column.printers.type");
        widths[2] = SlsProperties.getInt("sls.column.printers.driver");
        setWidths(widths);

        BaseNode add = new BaseNode(sm,
                SlsMessages.getMessage("Install Solaris Printer"), false);
        add.setAvailableActions(true, false, false, false, false, false, false);
        add.setAvailableViews(0);
        add.setOpenAction(2);
        add.setLargeIcon(SlsImages.largeTask);
        add.setSmallIcon(SlsImages.smallTask);
        add.setOpenClass(addPrinterClass==null?(addPrinterClass=classForName("com.sun.sls.internal.wizards.AddPrinter")) :addPrinterClass);
        add.setUrl("/main/mptr_010.htm");
        // Two placeholders match the Type and Driver columns.
        add.addDetailsValue(" ");
        add.addDetailsValue(" ");
        add(add);

        PrinterItem u;
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                u = list[i];
                PrintNode use = new PrintNode(sm, u.getName(), false, u);
                use.setAvailableActions(false, true, false, false, false, false,
                        false);
                use.setDeletable(true);
                try {
                    Class clz = Class.forName(
                            "com.sun.sls.internal.wizards.PrinterProperties");
                    use.setDefaultAction(1);
                    use.setPropertyClass(clz);
                    SlsDebug.debug("Open PrinterProperties");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                use.addDetailsValue(u.getTypeAsString());
                use.addDetailsValue(u.getDriver());
                use.setSmallIcon(SlsImages.smallPrinter);
                use.setLargeIcon(SlsImages.largePrinter);
                use.setUrl("/main/mptr_020.htm");
                SlsDebug.debug("Added: " + u.getName());
                add(use);
                // Reattaches an open properties dialog, keyed by printer name, to the rebuilt
                // node.
                if (dialogTable.get(u.getName()) != null) {
                    use.addPrinterDialog(
                            (PrinterProperties) dialogTable.get(u.getName()));
                }
            }
        }

        // Unlike the share list, the repaint and cursor reset run whenever rebuild runs;
        // valueChanged only calls it for the open node.
        SlsUIManager.repaintViews(this, true);
        getSelectionManager().getTopLevelWindow().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }

    public void refresh() {
        SlsDebug.debug("printersnode: refresh");
        if (sm.getOpenNode() == this) {
            getSelectionManager().getTopLevelWindow().setCursor(
                    new Cursor(Cursor.WAIT_CURSOR));
            populateNode(false);
        }
    }


    /**
     * Remove the selected printer.
     * @param u the node representing the printer to be deleted.
     * @param modifyPrinter flag indicating whether the removePrinter is part
     * of a two step process of removing then re-adding a printer
     * in order to change it's printer name
     */
    public boolean deletePrinter(PrintNode u, boolean modifyPrinter) {
        setNodeToDelete(u);
        this.modifyPrinter = modifyPrinter;
        return deletePrinter();
    }

    /**
     * Remove the selected printer.
     * @return whether the delete succeeded.
     */
    public boolean deletePrinter() {
        // Reset on every delete so wasCancelled reports only checkPrinterJobs' last decision.
        cancelled = false;
        try {

            SlsDebug.debug("deleting printer " +
                    nodeToDelete.getPrinter().getName());
            SlsResult result = getServerInfo().getPrinterManager().
                    removePrinter(new GenericProgressListener(),
                    nodeToDelete.getPrinter().getName());

            getServerInfo().getCommandLog().writeText(result.getCommandLog());

            int status = result.getStatus();

            SlsDebug.debug("removePrinter returned status " + status);
            // The warning is suppressed during a rename, and in both cases the method continues
            // and returns true.
            if (status != 0 && modifyPrinter == false) {
                TextPanel textPanel = new TextPanel();
                textPanel.setFont(SlsProperties.getFont("sls.font.policyfont"));
                textPanel.setForeground(SlsProperties.getColor("sls.color.black"));
                textPanel.setMaxWidth(300);
                textPanel.addText(SlsMessages.getMessage(
                        "Printer was not removed: unknown printer"));
                Object[] options = {
                        SlsMessages.getMessage("Cancel")};
                JOptionPane op = new JOptionPane(textPanel,
                        JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION,
                        null, options, options[0]);
                op.createDialog(sm.getTopLevelWindow(),
                        SlsMessages.getMessage("Remove Printer")).show();
            }
            // Both fields are cleared even on failure, so the next delete needs a fresh
            // setNodeToDelete.
            nodeToDelete = null;
            modifyPrinter = false;

            getSelectionManager().getTopLevelWindow().setCursor(
                    new Cursor(Cursor.WAIT_CURSOR));

            //Reload the printer list
            loadNewList();
            return true;
        } catch (AccessControlException accessEx) {
            String msg = SlsMessages.getMessage(
                    "You do not have the necessary permissions to perform\n" +
                    "this operation.  Please log on as a user with modify\n" +
                    "permissions to complete the task.");
            Object[] options ={SlsMessages.getMessage("OK")};
            JOptionPane dialog = new JOptionPane(msg,
                    JOptionPane.ERROR_MESSAGE,
                    JOptionPane.DEFAULT_OPTION,
                    null, options, options[0]);
            dialog.createDialog(
                    sm.getTopLevelWindow(),
                    SlsMessages.getMessage("Operation Failed")).show();
            SlsDebug.debug("Access Control Exception occurred");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }


    public void setNodeToDelete(PrintNode u) {
        nodeToDelete = u;
    }

    /**
     * Identity comparison only.
     */
    public boolean sameWindow(PrintersNode s) {
        if (s == this)
            return true;
        else
            return false;
    }


    /**
     * Load the new Printer list.
     * @exception Exception if there is a problem loading the new list.
     */
    public void loadNewList() throws Exception {
        // The reloaded list goes with status 4 to every printers node listening on the ServerInfo
        // (one per window), and each rebuilds if it is open in its window.
        getServerInfo().valueChanged(134217728L,
                getServerInfo().getPrinterManager().getListPrinter(), 4);

    }

    /**
     * @exception Throwable if the printer deletion fails.
     */
    public void performAction() throws Throwable {
        deletePrinter();
        modifyPrinter = false;
    }

    /**
     * @param u the node of the printer whose queue is checked.
     * @param modifyPrinter flag to indicate whether this is due to a namechange.
     * @return whether the printer may be deleted.
     */
    public boolean checkPrinterJobs(PrintNode u, boolean modifyPrinter) {
        // Sets the target shared with deletePrinter(), which is meant to be called after this
        // check.
        setNodeToDelete(u);
        this.modifyPrinter = modifyPrinter;
        return checkPrinterJobs();
    }

    /**
     * Checks the print queue and asks whether queued jobs may be cancelled.
     * @return whether the printer may be deleted.
     */
    public boolean checkPrinterJobs() {
        try {
            SlsResult result = getServerInfo().getPrinterManager().
                    arePrinterJobs(new GenericProgressListener(),
                    nodeToDelete.getPrinter().getName());
            int status = result.getStatus();

            //The command returns status = 0 when there are no jobs

            getServerInfo().getCommandLog().writeText(result.getCommandLog());

            SlsDebug.debug("Printer jobs in queue: " + status);

            //if there are jobs in the print queue, a confirmation
            // dialog is shown.
            String msg = "";
            // A zero status means the queue is empty and the printer may be deleted without
            // asking.
            if (status != 0) {
                if (modifyPrinter == false) {
                    msg = SlsMessages.getFormattedMessage("Any jobs in the print queue will be deleted. Do you really want to delete printer {0}?",
                            nodeToDelete.getPrinter().getName());
                } else {
                    msg = SlsMessages.getFormattedMessage("Any jobs in the print queue will be deleted.  Do you really want to change the name of {0}?",
                            nodeToDelete.getPrinter().getName());
                }

                TextPanel textPanel = new TextPanel();
                textPanel.setFont(SlsProperties.getFont("sls.font.policyfont"));
                textPanel.setForeground(SlsProperties.getColor("sls.color.black"));
                textPanel.setMaxWidth(300);
                textPanel.addText(msg);
                Object[] options = {
                        SlsMessages.getMessage("Yes"),
                        SlsMessages.getMessage("Cancel")};
                JOptionPane op = new JOptionPane(textPanel,
                        JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION,
                        null, options, options[0]);
                op.createDialog(sm.getTopLevelWindow(),
                        SlsMessages.getMessage("Printer Jobs")).show();
                //Yes = cancel the jobs in the printer queue
                if (SlsMessages.getMessage("Yes").equals(op.getValue())) {
                    SlsDebug.debug("yes selected");

                    try {
                        SlsResult res =
                                getServerInfo().getPrinterManager().
                                cancelPrinterJobs(
                                new GenericProgressListener(),
                                nodeToDelete.getPrinter().getName());
                        getServerInfo().getCommandLog().writeText(res.getCommandLog());

                        // A nonzero status is only logged; the method still returns true, so
                        // deletion goes ahead.
                        if (res.getStatus() != 0) {
                            SlsDebug.debug(
                                    "There was a problem removing the jobs... should not try to remove the printer");
                        }
                        SlsDebug.debug("successfully removed jobs");
                        return true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    SlsDebug.debug("Cancel was selected.  didn't remove printer");
                    // cancelled tells the caller the user declined, as opposed to an error, which
                    // also returns false.
                    cancelled = true;
                    modifyPrinter = false;
                    return false;
                }

            } else {
                SlsDebug.debug("no jobs in queue");
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * @return the description of the task
     */
    public String getTaskDescription() {
        return SlsMessages.getMessage(
                "Deleting Solaris printer and reloading printer list...");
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
        return new LockType(0L, 134217728L);
    }

    public int getBehavior() {
        return 4;
    }

    public Object getCenteringObject() {
        return (Object) this;
    }

    public boolean wasCancelled() {
        SlsDebug.debug("wasCancelled returning " + cancelled);
        return cancelled;
    }


    /**
     * Remove printer dialog from list.
     * @param name The name of the PrintNode of this particular dialog.
     */
    public void removeDialog(String name) {
        dialogTable.remove(name);
    }

    /**
     * Add a PrinterDialog to the list of dialogs.
     * @param name the name of the PrintNode that has this dialog.
     * @param u the properties dialog to add
     */
    public void addDialog(String name, PrinterProperties u) {
        dialogTable.put(name, u);
    }


    /**
     * Store the column width preferences so they can be retrieved.
     * @param table The table that contains the columns from the Printer
     * details view.
     */
    public void saveWidths(JTable table) {
        SlsDebug.debug("writing column sizes");
        // Assumes the table has at least three columns in name, type, driver order; keys match
        // those read in rebuild.
        SlsProperties.setProperty("sls.column.printers.name",
                table.getColumnModel().getColumn(0).
                        getPreferredWidth());
        SlsProperties.setProperty("sls.column.printers.type",
                table.getColumnModel().getColumn(1).
                        getPreferredWidth());
        SlsProperties.setProperty("sls.column.printers.driver",
                table.getColumnModel().getColumn(2).
                        getPreferredWidth());
    }

    /**
     * Wraps the checked lookup failure in an Error so the cached-class expression in rebuild can
     * be inline.
     */
    static Class classForName(String str) {
        try {
            return Class.forName(str);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    static Class addPrinterClass;
}
