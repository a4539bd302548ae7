/*
 * Shows the account-mapping folder of the tree. When the node is opened it asks the server info
 * for the mapped-account list, and valueChanged stores the returned Vector in list and rebuilds
 * one child per mapping below a fixed task node. A domain-role value received on the same listener
 * sets memSrv, which picks the text shown for mappings whose password state is neither 2 nor 1.
 * The loading flag keeps a second rebuild from starting from valueChanged, and rebuild clears it
 * and restores the default cursor after the wait cursor set by refresh. Deletion needs
 * setNodeToDelete before performAction, and actionFinished then rereads the list.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AccountMapping;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDomainRole;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.UserAccountMappingManagerWrapper;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.panels.MappedAccountProperties;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.StoppableValueListener;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.Cursor;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

/**
 * Acts as its own value listener, node listener and value action, so server-info callbacks,
 * refresh events and the delete task all reach this one object and share its fields.
 */
public class MappingNode extends BaseNode implements StoppableValueListener,
						      NodeListener,
						      ValueAction {
    public static String sccs_id =
	"@(#)MappingNode.java	1.15 07/27/01 SMI";

    /**
     * Current mappings as AccountMapping elements; null until a list value arrives or after reset,
     * and replaced as a whole by each list value received.
     */
    public Vector list;
    /**
     * Set once the value listener is registered, so repeated populateNode calls register it only
     * the first time.
     */
    private boolean listening = false;
    /**
     * Set while a rebuild started by a value is pending and cleared at the end of rebuild; while
     * set, a new list value is stored without starting another rebuild.
     */
    private boolean loading = false;
    /**
     * Open property dialogs keyed by the mapping's getWinName value, so rebuild can hand them to
     * the new child nodes.
     */
    private Hashtable dialogTable = null;
    /**
     * Node whose mapping deleteMapping removes; it has to be set before performAction runs.
     */
    private AccountNode nodeToDelete = null;
    /**
     * Set from the domain-role value; it picks one of two texts for mappings whose sync state is
     * neither 2 nor 1.
     */
    private boolean memSrv = false;
    /**
     * True once a list value has been stored; getWarningText uses it to say whether a stopped load
     * leaves an earlier list on screen.
     */
    private boolean loaded = false;

    /**
       Constructor
       @param managerIn the SelectionManager
       @param nameIn the components name
    */
    public MappingNode(SelectionManager managerIn, String nameIn) {

	super(managerIn, nameIn);
	setAvailableActions (true, false, false, false, false, false, false);
	setAvailableViews(8);
	// Three columns are set up, two left-aligned account columns and a password-state column; the
	// first tooltip is set at index 0 and the other two are appended in order.
	setDetailsHeaders(new Vector<String>());
	addDetailsHeader(SlsMessages.getMessage("PC NetLink Account"));
	addDetailsAlignment(SwingConstants.LEFT);
	addDetailsHeader(SlsMessages.getMessage("Solaris Account"));
	addDetailsAlignment(SwingConstants.LEFT);
	addDetailsHeader(SlsMessages.getMessage("Passwords"));
	setDetailsTooltip(0, SlsMessages.getMessage("User account name on PC NetLink"));
	addDetailsTooltip(SlsMessages.getMessage("User account name on Solaris"));
	addDetailsTooltip(SlsMessages.getMessage("Password Synchronization State"));
	addDetailsValue(SlsMessages.getMessage("Manage account mapping."));
	setRootedCount(1);

	// Selects view 8 without firing an event, the same value passed to setAvailableViews above.
	setViewWithoutEvent(8);

	setLargeIcon(SlsImages.largeMappedUser);
	setSmallIcon(SlsImages.smallMappedUser);

	setUrl("/main/mvsi_030.htm");
	
	this.setOpenUrl("/prop/mua_000.htm");
	setViewProperty ("sls.view.details");	
	setSortProperty ("sls.sort.mappedaccts");

	setRefreshable(true);

	// Registers for node events so refreshEvent reaches this node.
	sm.addNodeListener(this);

	dialogTable = new Hashtable<String, MappedAccountProperties>();

    }

    public void open() {
	super.open();
	// Each open reloads the list; refresh sets the wait cursor that rebuild later resets.
	refresh();
    }

    public void populateNode(boolean immediate) {
	if (!listening) {
	    // The listener is never removed in the code shown, so later list values, such as the
	    // reread in actionFinished, also reach valueChanged.
	    getServerInfo().addValueListener(this, 562949953421312L);
	    listening = true;
	}
	// mapped accounts together with the domain role
	getServerInfo().getValue (562949953421328L, this,
				  SlsMessages.getMessage("Looking for Mapped User Accounts..."), !immediate, this, true, true);
 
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
	// Refresh events are ignored unless this node is the open one.
	if (sm.getOpenNode () == this) {
	    refresh();
	}
    }
    
    // add a mapped account
    public void addToList(Object obj) {

	// Objects that are not AccountMapping are ignored; list has to exist already, because it is
	// not created here.
	if (obj instanceof AccountMapping) {
	    AccountMapping accountMapping = (AccountMapping)obj;
	    list.addElement(accountMapping);
	    rebuild();
	}
    }

    // remove a mapped account
    public void removeFromList(Object obj) {

	if (obj instanceof AccountMapping) {
	    // Vector.removeElement drops only the first element equal to obj, and the view is rebuilt
	    // even if nothing matched.
	    list.removeElement(obj);
	    rebuild();
	}
    }

    public void replaceInList(Object obj1, Object obj2) {

	if ((obj1 instanceof AccountMapping) && (obj2 instanceof AccountMapping)) {
	    // The replacement is appended at the end instead of taking the old element's position.
	    list.removeElement(obj1);
	    list.addElement((AccountMapping)obj2);
	    rebuild();
	}
    }

    public void rebuild() {

	AccountNode child;

	// All children are dropped and rebuilt from list each time; only the dialogs kept in
	// dialogTable carry over to the new nodes.
	removeAllChildren();
	
	// The first child is a task node that opens the mapping panel; its two blank detail values
	// fill the other two columns.
	BaseNode mapNode = new BaseNode(sm, SlsMessages.getMessage("Map User Accounts"), false);
	mapNode.setAvailableActions (true, false, false, false, false, false, false);
	mapNode.setAvailableViews(0);
	mapNode.setOpenAction(2);
	mapNode.setSmallIcon(SlsImages.smallTask);
	// The panel class is looked up once and cached in a static field; a missing class surfaces as
	// NoClassDefFoundError from classForName.
	mapNode.setOpenClass(mapAccountsClass == null ? 
			  (mapAccountsClass = classForName("com.sun.sls.internal.panels.MapAccounts")) : 
			  mapAccountsClass);
	mapNode.addDetailsValue(" ");
	mapNode.addDetailsValue(" ");

	mapNode.setUrl("/prop/mua_015.htm");

	SlsDebug.debug("added map");

	add(mapNode);

	AccountMapping acctMap;

	// With list null, only the task node is shown.
	if (list != null) {

	    for (int i=0; i<list.size(); i++) {
		acctMap = (AccountMapping)list.elementAt(i);

        // Each mapping becomes a deletable child whose default action is 1 and whose property
        // class is cached in the same way as the panel class above.
        child = new AccountNode(sm, acctMap, false);
		child.setAvailableActions(false, true, false, false, false, false, false);
		child.setDefaultAction(1);
        child.setPropertyClass(mappedAccountPropertiesClass == null ?
                (mappedAccountPropertiesClass = classForName("com.sun.sls.internal.panels.MappedAccountProperties")) : 
                mappedAccountPropertiesClass);
		child.setDeletable(true);
		child.addDetailsValue(acctMap.getSolarisName());

		child.setUrl("/prop/mua_040.htm");
		// Sync state 2 shows as synchronized and 1 as independent; any other value uses memSrv, so
		// for example a state of 0 on a member server shows Not Applicable.
		if (acctMap.getPasswordSync() == 2) {
		    child.addDetailsValue(SlsMessages.getMessage("Synchronized"));
		} else if (acctMap.getPasswordSync() == 1) {
		    child.addDetailsValue(SlsMessages.getMessage("Independent"));
		} else {
		    if (!memSrv) {
			child.addDetailsValue(SlsMessages.getMessage("Synchronization Not Enabled"));
		    } else {
			child.addDetailsValue(SlsMessages.getMessage("Not Applicable"));
		    }
		}
		child.setSmallIcon(null);
		add(child);


		// A dialog still open for this mapping's getWinName is handed to the new child.
		if (dialogTable.get(acctMap.getWinName()) != null) {
		    child.addMappingProperties((MappedAccountProperties)dialogTable.get(acctMap.getWinName()));
		}

	    }

	}

	// Runs at the end of every rebuild, including one started by valueStopped, so the wait cursor
	// is always reset and loading cleared here.
	SlsUIManager.repaintViews (this, true);
	getSelectionManager().getTopLevelWindow().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	loading = false;
    }

    public void refresh() {
	// Does nothing unless this node is open, so closed nodes fetch nothing.
	if (sm.getOpenNode() == this) {
	    getSelectionManager().getTopLevelWindow().setCursor(new Cursor(Cursor.WAIT_CURSOR));
	    // Passing false makes populateNode send true as the !immediate argument of getValue.
	    populateNode(false);
	}
    }

    /**
       Returns string to be displayed in 
       stop button message - describes length
       of time operation takes
    */
    public String getExtraText() {
	return SlsMessages.getMessage("Depending on the number of mapped user accounts that exist, this process could take several minutes.");
    }

    /**
       Returns warning text - what happens if this event
       is stopped - if Class returns null, then event
       cannot be stopped
    */
    public TextPanel getWarningText() {
	TextPanel text = new TextPanel();
	text.setMaxWidth(300);
	text.setFont(SlsProperties.getFont("sls.font.dialogfont"));
	text.addText(SlsMessages.getMessage("Are you sure you want to stop loading mapped user accounts?"));
	text.addBreak();
	// A stopped load either keeps the earlier list (loaded true) or shows none, and the warning
	// text follows that.
	if (loaded) {
	    text.addText(SlsMessages.getMessage("No new mapped user accounts have been loaded, so the previously loaded list will be displayed. This data may not be current. To obtain the most current list of mapped accounts, refresh the screen using the refresh command from the view menu."));
	} else {
	    text.addText(SlsMessages.getMessage("No mapped user accounts have been loaded, so no accounts will be displayed. To obtain the most current list of mapped accounts, refresh the screen using the refresh command from the view menu."));
	}
	return text;
    }

    /**
       Returns text describing successful completion of
       process
    */
    public String getSuccessText() {
	return SlsMessages.getMessage("User accounts have been loaded successfully.");
    }

    /**
       Resets node - removes all children
    */
    public void reset() {
	// Clearing list and loaded means a later stop shows an empty list and the warning says nothing
	// was loaded.
	list = null;
	loaded = false;
	removeAllChildren();
    }


    public void valueStopped() {
	// Acts only when no list has arrived: it puts in an empty list and rebuilds so the task node
	// still shows; an existing list is left as it is.
	if (list == null) {
	    list = new Vector<AccountMapping>();
	    loaded = false;
	    loading = true;
	    rebuild();
	}
    }

    public void valueChanged(ValueEvent e) {

	// Index 16 carries an SlsDomainRole; only memSrv changes and no rebuild happens, so the new
	// text shows at the next rebuild.
	if (e.getCommandIndex() == 16L) {
	    if(((SlsDomainRole)e.getNewValue()).isMemberServer()) {
		memSrv = true;
	    } else {
		memSrv = false;
	    }
	} else if (e.getCommandIndex() == 562949953421312L) {
	    // Only statuses 4 and 3 store the list; any other status leaves the previous list in
	    // place.
	    if ((e.getStatus() == 4) ||
		(e.getStatus() == 3)) {
		list = (Vector)e.getNewValue();
		loaded = true;
		SlsDebug.debug("new list recieved");
		// If loading is still set, the list is only stored and no rebuild is started from here.
		if (!loading) {
		    loading = true;
		    rebuild();
		}
	    }

	}
    }

    public void valueGetFailed(ValueEvent e) {

    }

    public void removeDialog(String win) {
	// Called with the same key that rebuild uses for its lookup, getWinName.
	dialogTable.remove(win);
    }

    public void addDialog(String win, MappedAccountProperties accountDialog) {
	dialogTable.put(win, accountDialog);
    }
	
	
    /**
     * Runs the delete for the node given to setNodeToDelete; deleteMapping catches Exception
     * itself.
     */
    public void performAction() throws Throwable {
	deleteMapping();
    }
	

    public void setNodeToDelete(AccountNode node) {
	nodeToDelete = node;
    }


    public void deleteMapping() {

	try {
	    AccountMapping acctMap = nodeToDelete.getAccountMapping();
	    boolean pwState = false;
	    // Sync state 2 becomes true for the server call; any other state becomes false.
	    if (acctMap.getPasswordSync() == 2) {
		pwState = true;
	    }

	    UserAccountMappingManagerWrapper uamm1 = getServerInfo().getUserAccountMappingManager();
	    String hostname = null;

	    // Sends the mapping's two names with the flag true, then writes the returned command log
	    // to the server's log before removing the mapping from list; if the call throws, list is
	    // left unchanged.
	    SlsResult slsresult = uamm1.setMappingProperties(acctMap.getWinName(), acctMap.getSolarisName(), true, pwState);
	    String commandlog = slsresult.getCommandLog();
	    getServerInfo().getCommandLog().writeText(commandlog);
	    this.removeFromList(acctMap);

	} catch (AccessControlException acex) {

	    // A permission failure only shows a modal error dialog over the top-level window; the
	    // mapping stays in list.
	    String s_message =
		SlsMessages.getMessage("You do not have the necessary permissions to perform\nthis operation.  Please log on as a user with modify\npermissions to complete the task.");
	    
	    Object[] options = {SlsMessages.getMessage("OK")};
	    JOptionPane jop = new JOptionPane(s_message, 
					      JOptionPane.ERROR_MESSAGE, 
					      JOptionPane.DEFAULT_OPTION, 
					      null, 
					      options, 
					      options[0]);
	    JDialog dialog = jop.createDialog(sm.getTopLevelWindow(), 
					      SlsMessages.getMessage("Operation Failed"));
	    dialog.show();

	    SlsDebug.debug("Access Control Exception occurred");

	} catch (Exception ex) {
	    // Any other failure is only printed, and the list and view stay as they were.
	    ex.printStackTrace();
	}


    }

    public String getTaskDescription() {
	return SlsMessages.getMessage("Deleting Mapping...");
    }

    public void actionFailed(Throwable t, boolean b) {

    }

    public void actionFinished() {
	// Rereads the list under the index the listener watches, so the result arrives through
	// valueChanged; the node is then selected again.
	getServerInfo().readValue(562949953421312L, null, false, this);
	getSelectionManager().setSelectedNode(this);

    }

    public void updateActionStatus(String msg, float amtDone) {

    }


    public LockType getLockType() {
	// Uses the same index as the mapping-list listener.
	return new LockType(0L, 562949953421312L);
    }

    public int getBehavior() {
	return 4;
    }

    public Object getCenteringObject() {
	return this;
    }

    public boolean getMemSrv() {
	return memSrv;
    }

    static private Class mapAccountsClass;
    static private Class mappedAccountPropertiesClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so the
     * lookup can sit inside the caching expressions in rebuild.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

}
