package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDomainMember;
import com.sun.sls.internal.common.SlsDomainRole;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.panels.DomainMemberProperties;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.StoppableValueListener;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.Cursor;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Node for showing domain members of the current domain
 * 
 */
public class DomainMembersNode extends com.sun.sls.internal.obj.BaseNode
        implements NodeListener, StoppableValueListener,
                ValueAction {
    /**
     * Version identification string, kept as a public static field so it is present in the
     * compiled class.
     */
    public static String sccs_id =
        "@(#)DomainMembersNode.java	1.23 07/19/01 SMI";
    
    /**
     * Maps a member's server name to its open properties dialog, so that dialog can be attached
     * again to the new child node after a rebuild.
     */
    private Hashtable dialogTable = null;
    
    /**
     * Domain members received from the server, held as SlsDomainMember elements; null means no
     * list has been loaded yet.
     */
    protected java.util.Vector list = null;
    
    /**
     * The member node that deleteDomainMember() without an argument acts on; it must be set before
     * that call.
     */
    private DomainMemberNode nodeToDelete = null;
    
    /**
     * What view should be displayed for this node.
     */
    private Class currentView;
    
    /**
     * listening indicates whether the DomainMembersNode has begun listening
     * for changes.
     */
    private boolean listening = false;
    
    /**
     * retrieved keeps track of which values have been retrieved 
     * so far (or attempted and failed).
     * (This is stored in a bit array where each bit represents
     * a value from the ValueQueue.)
     */
    private long retrieved = 0;
    
    /**
     *  Indicates the values that we are interested in.
     */
    private long interested = 8796093022225L;
    
    /** changedView is true if we need to call sm.viewChanged() upon
     * receiving values from the server
     */
    private boolean changedView = false;
    
    /**
     * The text to display in the details viewer if the virutal server is 
     * stopped.
     */
    private String theText = STOPPED;
    
    /**
     * The most recently received SlsDomainRole object
     */
    private SlsDomainRole oldRole = null;
    
    /**
     * Set to true when we have succesfully loaded the current list of 
     * domain members.
     */
    private boolean loaded = false;
    
    /**
     * Message to use if server is stopped.
     */
    public static String STOPPED = SlsMessages.getMessage(
            "Domain member information is not accessible because the PC NetLink virtual server is not currently running.");
    
    /**
     * Message to use if this server is only a member server and not a
     * Primary or Backup Domain Server.
     */
    public static String MEMSRV = SlsMessages.getMessage(
            "The list of domain members is only available from the primary or backup domain controllers (PDC or BDC).");
    
    /**
     * Cached results of classForName, filled lazily on first use, so later lookups skip
     * Class.forName.
     */
    static Class domainMembersViewClass;
    static Class blankDomainMembersViewClass;
    static Class addDomainMemberClass;
    
    /**
     * Generate a DomainMembersNode with references to the 
     * SelectionManager and register it as a node listener.
     */
    public DomainMembersNode(SelectionManager sm, String name) {
        super(sm, name);
        
        // Only the first action flag is enabled on this folder node.
        setAvailableActions(true, false, false, false, false, false, false);
        
        changeDetailsHeader(0, SlsMessages.getMessage("Computer Account"));
        setDetailsTooltip(0, SlsMessages.getMessage(
                "Name of the computer account that is in this domain"));
        
        addDetailsHeader(SlsMessages.getMessage("Domain Role"));
        addDetailsAlignment(2);
        addDetailsTooltip(SlsMessages.getMessage(
                "Type of computer account"));
        
        
        addDetailsValue(
                SlsMessages.getMessage("Manage domain members."));
        
        // The open action and view settings tie this node to the class given to setOpenClass,
        // which the valueChanged code swaps between the full and blank views.
        setOpenAction(1);
        setAvailableViews(0);
        setOpenClass((domainMembersViewClass != null? domainMembersViewClass : (domainMembersViewClass =
            classForName("com.sun.sls.internal.panels.DomainMembersView"))));
        setSortProperty("sls.sort.domainmembers");
        
        this.currentView = (domainMembersViewClass != null? domainMembersViewClass : (domainMembersViewClass =
            classForName("com.sun.sls.internal.panels.DomainMembersView")));
        
        setLargeIcon(SlsImages.largeDomainList);
        setSmallIcon(SlsImages.smallDomainList);
        
        setUrl("/main/mvsi_020.htm");
        setRefreshable(true);
        setRootedCount(1);
        
        // Registered with the SelectionManager so that refreshEvent reaches this node.
        sm.addNodeListener(this);
        
        // Created after the setup calls above, so a rebuild triggered during construction would
        // find it null.
        dialogTable = new Hashtable();
        
    }
    
    public void init() {
    }
    
    /**
     * Open the node by refreshing.
     */
    public void open() {
        super.open();
        refresh();
    }
    
    /**
     * Request the values this node needs from the server.
     */
    public void populateNode(boolean lazy) {
        if(!listening) {
            // Index 1 is the running-state value. The listener is registered here, but the
            // listening flag is never set, so every populateNode call registers it again.
            getServerInfo().addValueListener(this, 1L);
        }
        // Asks for every bit in interested at once. valueChanged calls rebuild only after all of
        // those bits have arrived.
        getServerInfo().getValue(interested,
                this,
                SlsMessages.getMessage("Looking for Domain Members..."),
                !lazy, this, true, true);
    }
    
    /**
     * Opens the Children of the specified node
     * For use when a folder icon is turned into an open folder
     * This will not open the specified node only the children
     */
    public void openChildrenEvent(NodeEvent e) {
    }
    
    /**
     * Signals the content panel to show a panel
     */
    public void showPanelEvent(NodeEvent e) {
    }
    
    /**
     * Signals the content panel to show a dialog box
     */
    public void showDialogEvent(NodeEvent e) {
    }
    
    
    /**
     * Signals the panel to change its view
     */
    public void changeViewEvent(NodeEvent e) {
    }
    
    /**
     * Signals that the user has logged out from a server
     */
    public void logoutEvent(NodeEvent e) {
    }
    
    /**
     * Signals that the views should be repainted
     */
    public void refreshEvent(NodeEvent e) {
        refresh();
    }
    
    
    public void refresh() {
        // only if this node is the open node, do we repopulate it with information
        if (sm.getOpenNode() == this) {
            // A wait cursor is shown here and reset to the default cursor at the end of rebuild,
            // which runs once every interested value has arrived.
            getSelectionManager().getTopLevelWindow().setCursor(
                    new Cursor(Cursor.WAIT_CURSOR));
            // Clearing retrieved makes the next complete set of values trigger rebuild again.
            retrieved = 0;
            populateNode(false);
        }
    }
    
    /**
     * Callback for retrieved value.
     */
    public void valueChanged(ValueEvent e) {

        
        // A status of 3 on the running-state value starts a fresh refresh and skips the
        // bookkeeping below.
        if (e.getCommandIndex() == 1L) {
            SlsDebug.debug("SLSSRVRUNNNIG: "+e.getStatus());
            if (e.getStatus() == 3) {
                refresh();
                return;
            }
        }
        
        // Only indices in the interested mask are recorded. The mask 8796093022225 sets bits 1, 16
        // and 8796093022208, the three indices handled below.
        if ( (e.getCommandIndex() & interested) > 0) {
            retrieved |= e.getCommandIndex();
        }
        
        // The member list is replaced outright, never merged. If the array is null, the loop
        // throws before loaded is set.
        if (e.getCommandIndex() == 8796093022208L) {
            SlsDomainMember[] val = (SlsDomainMember[]) e.getNewValue();
            
            list = new java.util.Vector();
            
            for (int i=0; i<val.length; i++) {
                list.addElement(val[i]);
            }
            loaded = true;
        }
        else if ((e.getCommandIndex() == 1L) &&
                (e.getStatus() == 4)) {
            // Status 4 carries a Boolean: true shows the normal members view, false shows the
            // blank view.
            boolean change = ((Boolean) e.getNewValue()).booleanValue();
            if (change) {
                // only set the view if there was no change otherwise setting the view will set it to treelistview
                // i.e. make sure we are already in domainmemberview before setting due to running.
                if (currentView.equals((domainMembersViewClass != null? domainMembersViewClass : (domainMembersViewClass =
                    classForName("com.sun.sls.internal.panels.DomainMembersView"))))) {
                    // changedView tells rebuild whether sm.viewChanged must be called. It stays
                    // false when the view class is already the one wanted.
                    changedView = false;
                } else {
                    currentView = (domainMembersViewClass != null? domainMembersViewClass : (domainMembersViewClass =
                        classForName("com.sun.sls.internal.panels.DomainMembersView")));
                    setOpenClass((domainMembersViewClass != null? domainMembersViewClass : (domainMembersViewClass =
                        classForName("com.sun.sls.internal.panels.DomainMembersView"))));
                    changedView = true;
                }
            } else {
                // only set the view if there was no change otherwise setting the view will set it to treelistview
                // i.e. make sure we are already in domainmemberview before setting due to running.
                if (currentView.equals((blankDomainMembersViewClass != null? blankDomainMembersViewClass : (blankDomainMembersViewClass =
                    classForName("com.sun.sls.internal.panels.BlankDomainMembersView"))))) {
                    changedView = false;
                } else {
                    currentView = (blankDomainMembersViewClass != null? blankDomainMembersViewClass : (blankDomainMembersViewClass =
                        classForName("com.sun.sls.internal.panels.BlankDomainMembersView")));
                    setOpenClass((blankDomainMembersViewClass != null? blankDomainMembersViewClass : (blankDomainMembersViewClass =
                        classForName("com.sun.sls.internal.panels.BlankDomainMembersView"))));
                    // When no role has been received yet, oldRole is null and the text is left
                    // unchanged.
                    if (oldRole != null && !oldRole.isMemberServer()) {
                        /* a member server keeps the text that was set
                         * with its role; any other known role shows STOPPED
                         */
                        setText(STOPPED);
                    }
                    changedView = true;
                }
            }
        }
        else if (e.getCommandIndex() == 16L) {
            SlsDomainRole role = (SlsDomainRole) e.getNewValue();
            
            // A member server gets the blank view with the MEMSRV text; PDC and BDC roles leave
            // the view alone.
            if (role.isMemberServer()) {
                if (currentView.equals((blankDomainMembersViewClass != null? blankDomainMembersViewClass : (blankDomainMembersViewClass =
                    classForName("com.sun.sls.internal.panels.BlankDomainMembersView"))))) {
                    // Setting the text again would force a needless view change, so it is set only
                    // when it differs.
                    if (!getText().equals(MEMSRV)) {
                        setText(MEMSRV);
                        changedView = true;
                    }
                } else {
                    currentView = (blankDomainMembersViewClass != null? blankDomainMembersViewClass : (blankDomainMembersViewClass =
                        classForName("com.sun.sls.internal.panels.BlankDomainMembersView")));
                    setOpenClass((blankDomainMembersViewClass != null? blankDomainMembersViewClass : (blankDomainMembersViewClass =
                        classForName("com.sun.sls.internal.panels.BlankDomainMembersView"))));
                    setText(MEMSRV);
                    changedView = true;
                }
            }
            
            /* record the value into oldRole for later use */
            oldRole = role;
        }
        
        // Rebuilds only when this event is one of the interested ones and every interested bit is
        // now set. Values that arrive later, once the mask is complete, also trigger a rebuild.
        if (((e.getCommandIndex() & interested) > 0) &&
                (retrieved == interested)) {
            // we finished retrieving data
            rebuild();
        }
    }
    
    /**
     * Get the text to display in the details viewer of this node
     * if the node is empty due to the virtual server being stopped.
     */
    public String getText() {
        return theText;
    }
    
    /**
     * Set the text to display in the details viewer of this node.
     */
    public void setText(String theText) {
        this.theText = theText;
    }
    
    /**
     * Callback for value getting failed
     */
    public void valueGetFailed(ValueEvent e) {
    }
    
    /**
     * Non-member objects are ignored. This assumes list is not null, which holds once a load or
     * valueStopped has filled it.
     */
    public void addToList(Object addedObject) {
        if (!(addedObject instanceof SlsDomainMember)) {
            return;
        }
        
        SlsDomainMember domainMember = (SlsDomainMember)addedObject;
        
        list.addElement(domainMember);
        rebuild();
    }
    
    public void removeFromList(Object removedObject) {
        if (!(removedObject instanceof SlsDomainMember)) {
            return;
        }
        
        // Uses equals to find the element, so the member object passed in must match the stored
        // one.
        list.removeElement(removedObject);
        
        rebuild();
        
    }
    
    public void replaceInList(Object oldObject, Object newObject) {
        if (!(oldObject instanceof SlsDomainMember)) {
            return;
        }
        if (!(newObject instanceof SlsDomainMember)) {
            return;
        }
        
        list.removeElement(oldObject);
        list.addElement((SlsDomainMember)newObject);
        rebuild();
    }
    
    /**
     * Builds up the tree with the information in the list
     */
    private void rebuild() {
        // All children are rebuilt from scratch on every call, including the task node placed
        // first.
        removeAllChildren();
        
        int[] widths = new int[2];
        widths[0] = SlsProperties.getInt("sls.column.members.name");
        widths[1] = SlsProperties.getInt("sls.column.members.type");
        setWidths(widths);
        
        BaseNode addMemberNode =  new BaseNode(sm,SlsMessages.getMessage("Add Computer Account to Domain"),false);
        addMemberNode.setAvailableActions(true, false, false, false, false, false, false);
        addMemberNode.setAvailableViews(0);
        addMemberNode.setOpenAction(2);
        addMemberNode.setLargeIcon(SlsImages.largeTask);
        addMemberNode.setSmallIcon(SlsImages.smallTask);
        addMemberNode.setUrl("/prop/acd_000.htm");
        addMemberNode.setOpenClass((addDomainMemberClass != null? addDomainMemberClass :
            (addDomainMemberClass = classForName("com.sun.sls.internal.panels.AddDomainMember"))));
        // Two blank detail values fill both columns of the task node's row.
        addMemberNode.addDetailsValue(" ");
        addMemberNode.addDetailsValue(" ");
        add(addMemberNode);
        
        
        if (list != null) {
            for (int i=0; i<list.size(); i++) {
                SlsDebug.debug("rebuilding list of Domain Members...");
                SlsDomainMember member = (SlsDomainMember)list.elementAt(i);
                DomainMemberNode domainMemberNode =  new DomainMemberNode(sm,member.getServerName(),false,member);
                domainMemberNode.setAvailableActions(false, true, false, false, false, false, false);
                domainMemberNode.setUrl("/prop/acd_030.htm");
                
                // The "Primary" server type cannot be deleted from the list.
                if (member.getServerType().equals("Primary")) {
                    domainMemberNode.setDeletable(false);
                }
                else {
                    domainMemberNode.setDeletable(true);
                }
                
                try {
                    // When the lookup fails, the exception is printed and the node keeps no
                    // default action or property class.
                    Class domainMemberProperties = Class.forName("com.sun.sls.internal.panels.DomainMemberProperties");
                    domainMemberNode.setDefaultAction(1);
                    domainMemberNode.setPropertyClass(domainMemberProperties);
                }
                catch (Exception e) {e.printStackTrace();}
                
                domainMemberNode.addDetailsValue(domainMemberNode.getFormattedServerType());
                SlsDebug.debug("Added Server: "+member.getServerName());
                domainMemberNode.setSmallIcon(null);
                add(domainMemberNode);
                
                // A properties dialog that was open for this server name is moved onto the newly
                // created node.
                if (dialogTable.get(member.getServerName()) != null) {
                    domainMemberNode.addDomainPropertiesDialog((DomainMemberProperties)dialogTable.get(member.getServerName()));
                }
            }
        }
        
        
        SlsDebug.debug("rebuilding, changeview: "+changedView);
        // View, repaint and cursor updates happen only while this node is the open node.
        if (sm.getOpenNode() == this) {
            if (changedView) {
                sm.viewChanged(this);
            }
            SlsUIManager.repaintViews(this, true);
            
            getSelectionManager().getTopLevelWindow().setCursor(
                    new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    
    /**
     *	Delete the given domain member from the server and remove UI references.
     */
    public boolean deleteDomainMember(DomainMemberNode delNode) {
        setNodeToDelete(delNode);
        
        return deleteDomainMember();
    }
    
    /**
     *  Set the node to be deleted.
     */
    public void setNodeToDelete(DomainMemberNode delNode) {
        nodeToDelete = delNode;
    }
    
    /**
     * nodeToDelete must be set first, or this throws a NullPointerException, which is caught and
     * printed, and the method returns false.
     */
    public boolean deleteDomainMember() {
        boolean retVal = false;
        SlsResult result;
        
        try {
            result = getServerInfo().getDomainConfigurationManager().deleteDomainMember((nodeToDelete.getMember()));
            // Status 0 means success. Only then is the command log written and the member removed
            // locally.
            if (result.getStatus() == 0) {
                SlsDebug.debug("domain member delete success");
                getServerInfo().getCommandLog().writeText(result.getCommandLog());
                this.removeFromList(nodeToDelete.getMember());
                
                retVal = true;
            }
            else {
                SlsDebug.debug("domain member delete failed!");
            }
        } catch (Exception e) {e.printStackTrace();}
        
        return retVal;
    }
    
    /**
     * Delete a single domain member.
     */
    public void performAction() throws Throwable {
        deleteDomainMember();
    }
    
    /**
     * Return the description of the action we are performing.
     */
    public String getTaskDescription() {
        return SlsMessages.getMessage("Deleting domain member...");
    }
    
    /**
     * Notify user if action failed.
     */
    public void actionFailed(Throwable e, boolean rollback) {
    }
    
    /**
     * Notify successful action.
     */
    public void actionFinished() {
        // force a refresh of the domain members, before showing the new list to the user
        getServerInfo().readValue(8796093022208L, null, false, this);
        
        getSelectionManager().setSelectedNode(this);
    }
    
    /**
     * Update the action progress
     */
    public void updateActionStatus(String taskName, float value) {
    }
    
    /**
     * Return the lock required on this object for this action
     */
    public LockType getLockType() {
        // Locks the domain member value, the same index that holds the member list.
        return new LockType(0L, 8796093022208L);
    }
    
    public int getBehavior() {
        return 4;
    }
    
    public Object getCenteringObject() {
        return this;
    }
    
    public void addDialog(String name, DomainMemberProperties dialog) {
        dialogTable.put(name, dialog);
    }
    
    public void removeDialog(String name) {
        dialogTable.remove(name);
    }
    
    /**
     * Determines if the hostname specified is one of the members of the
     * domain that the current domain belongs to.
     */
    public boolean isDomainMember(String argHostname) {
        // Matches against the upper-cased server name, so argHostname must already be upper case
        // to match. A null list gives false.
        if (list != null) {
            for (int i=0; i<list.size(); i++) {
                if (argHostname.equals(((SlsDomainMember)list.elementAt(i)).
                        getServerName().toUpperCase())) {
                    return true;
                }
            }
        }
        else {
            return false;
        }
        return false;
    }
    
    /**
     * Get the extra text to display if we are stopping the download.
     */
    public String getExtraText() {
        return SlsMessages.getMessage(
                "Depending on the number of domain members that exist, this " +
                "process could take several minutes.");
    }
    
    /**
     * Get the warning text to display if we are stopping the download.
     */
    public TextPanel getWarningText() {
        TextPanel warningText = new TextPanel();
        warningText.setMaxWidth(300);
        warningText.setFont(SlsProperties.getFont("sls.font.dialogfont"));
        warningText.addText(SlsMessages.getMessage(
                "Are you sure you want to stop loading domain members?"));
        warningText.addBreak();
        
        if (loaded) {
            warningText.addText(SlsMessages.getMessage(
                    "No new domain members have been loaded, so the previously loaded list will be displayed. This data may not be current. To obtain the most current list of domain members, refresh the screen using the refresh command from the view menu."));
        }
        else {
            warningText.addText(SlsMessages.getMessage(
                    "No domain members have been loaded, so no domain members will be displayed. To obtain the most current list of domain members, refresh the screen using the refresh command from the view menu."));
        }
        
        return warningText;
    }
    
    /**
     * Get the text to display if download was succesful.
     */
    public String getSuccessText() {
        return SlsMessages.getMessage(
                "Domain members have been loaded successfully.");
    }
    
    /**
     * Destroy the list that is currently stored so that we begin
     * loading a new set of domain members.
     */
    public void reset() {
        // loaded is cleared, so the stop warning then says that no members have been loaded.
        list = null;
        loaded = false;
        removeAllChildren();
    }
    
    /**
     * Callback from valueStopped
     */
    public void valueStopped() {
        // When loading is stopped before the first list arrives, an empty list is set and rebuilt,
        // so only the add task shows.
        if (list == null) {
            /* a list has not been loaded for the first time
             * and we need to kill this node to keep it from
             * showing up abnormally.
             */
            list = new Vector();
            loaded = false;
            rebuild();
        }
    }
    /**
     * Turns a missing class into an Error, so callers need no checked exception handling.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
