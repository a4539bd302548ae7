package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.ServicesManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsNTService;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.panels.ServiceDialog;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

/**
 * Contains a list of services and the actions to modify and view them
 */
 
public class ServiceListNode
    extends BaseNode
    implements NodeListener, ValueListener {

    public static String sccs_id = "@(#)ServiceListNode.java\t1.35 06/20/01 SMI";

    /**
     * list and autolist are filled by valueChanged and share the service index: autolist[i] is the
     * autostart flag of list[i].
     */
    protected SlsNTService[] list;
    protected Boolean[] autolist;

    /**
     * Open dialogs per service index; sized from the first list received and never resized.
     */
    private ServiceDialog [] dlist;

    /**
     * Constructor
     *
     * @param sm - SelectionManager
     * @param name - Name of node
     */
    public ServiceListNode(SelectionManager sm, String name) {
        super(sm, name);
        // Only the first of the seven actions is enabled.
        setAvailableActions(true, false, false, false, false, false, false);

        changeDetailsHeader(0, SlsMessages.getMessage("Service"));
        setDetailsTooltip(0, SlsMessages.getMessage("Name of PC NetLink Service"));

        addDetailsHeader(SlsMessages.getMessage("Status"));
        addDetailsAlignment(2);
        addDetailsTooltip(SlsMessages.getMessage("Current State of the Service"));

        addDetailsHeader(SlsMessages.getMessage("Startup"));
        addDetailsAlignment(2);
        addDetailsTooltip(SlsMessages.getMessage("Startup Setting of the Service"));

        addDetailsValue(SlsMessages.getMessage("Start, stop, and view PC NetLink services."));
        
        // The three widths must match the three columns set up above, in order.
        int[] column_widths = {SlsProperties.getInt("sls.column.services.name"),
                               SlsProperties.getInt("sls.column.services.state"),
                               SlsProperties.getInt("sls.column.services.auto")};
        setWidths(column_widths);
        
        // Details view only, set without firing an event.
        setViewWithoutEvent(8);
        setAvailableViews(8);
        setLargeIcon(SlsImages.largeServices);
        setSmallIcon(SlsImages.smallServices);
        setViewProperty("sls.view.details");
        setSortProperty("sls.sort.services");
        setUrl("/main/main_070.htm");
        setOpenUrl("/main/msvc_000.htm");
        setRefreshable(true);
        sm.addNodeListener(this);
    }

    /**
     * Init method, requests the service lists
     * 
     */
     public void init() {
        // Forced request, so the cache is not used on first load.
        populateNode(true);
    }

    /**
     * Removes all child nodes
     *
     */
     public void removeAllChildren() {
        // Child listeners are removed first so removed ServiceNodes stop receiving value events.
        int size = getBaseNodeChildCount();
        for (int i = 0; i < size; i++) {
            ((ServiceNode) getBaseNodeChildAt(i)).removeListeners();
        }
        super.removeAllChildren();
    }
       
    /**
     * Opens the node, updating attributes and calling refresh
     *
     */
    public void open() {
        removeAllChildren();
        // Cached values may be used here; list may still be null if no value has arrived, in which
        // case no children are made.
        populateNode(false);
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                // Each child keeps its index i, which indexes autolist and dlist.
                ServiceNode sn = new ServiceNode(sm, list[i], i);
                this.add(sn);
                sn.init();
            }
        }
        super.open();
        refresh();
    }

    public void populateNode(boolean force) {
        // Requests the service list (33554432) and the autostart flags (512); the boolean asks for
        // cached values unless force is true.
        getServerInfo().getValue(33554432L, this, null, !force, this);
        getServerInfo().getValue(512L, 
                                 this, null, !force, this);
    }
    
    /**
     * Dont do anything for the open children event
     *
     * @param e - NodeEvent.OPEN_CHILDREN_EVT
     */
    public void openChildrenEvent(NodeEvent e) { }

    /**
     * Dont do anything for the show panel event
     *
     * @param e - NodeEvent.SHOW_PANEL_EVT
     */
    public void showPanelEvent(NodeEvent e) { }

    /**
     * Dont do anything for the show dialog event
     *
     * @param e - NodeEvent.SHOW_DIALOG_EVT
     */
    public void showDialogEvent(NodeEvent e) { }

    /**
     * Dont do anything for the change view event
     *
     * @param e - NodeEvent.CHANGE_VIEW_EVT
     */
    public void changeViewEvent(NodeEvent e) { }

    /**
     * Dont do anything for the logout event
     *
     * @param e - NodeEvent.LOGOUT_EVT
     */
    public void logoutEvent(NodeEvent e) { }
        
    /**
     * Refreshes the node
     *
     * @param e - NodeEvent.REFRESH
     */
    public void refreshEvent(NodeEvent e) {
        refresh();
    }
    
    /**
     * If this is the currently open node, re-reads its values
     *
     */
    public void refresh() {
        // Does nothing unless this node is the one on display.
        if (sm.getOpenNode() == this) {
            // Only refreshed when it is what is currently being displayed.
            InstanceInfo info = (InstanceInfo) sm.getOpenNode().getServerInfo();

            // Keep track of this node separately on the server info.
            info.setLastServiceList(this);
            
            // A list of zeros as long as the current service list is pushed for index 2 before the
            // fresh read, so listeners see a reset first. Needs list to be non-null.
            Integer[] oldListing = new Integer[list.length];
            for (int i = 0; i < oldListing.length; i++) {
                oldListing[i] = new Integer(0);
            }
            
            info.valueChanged(2L, oldListing, 
                              3);
            info.readValue(2L);
            info.readValue(512L);
            info.readValue(140737488355328L);
            return;
        }
    }

    public void valueChanged(ValueEvent ve) {
        if (ve.getCommandIndex() == 33554432L) {
            list = (SlsNTService[]) ve.getNewValue();
            // dlist is created once; a later longer list keeps the old, shorter array.
            if (dlist == null) dlist = new ServiceDialog[list.length];
        } else if (ve.getCommandIndex() == 512L) {
            autolist = (Boolean[]) ve.getNewValue();
        }
    }    

    public void valueGetFailed(ValueEvent ve) {
    }

    /**
     * Changes the auto start of the service based on the state
     *
     * @param o - ServiceNode
     * @param state - State to change the auto to
     */
    public void changeAutoState(ServiceNode o, int state) throws Exception {
        // No change without autostart flags. State 1 sets autostart on, 2 sets it off, other
        // values resend the list unchanged.
        if (autolist == null) return;
        if (state == 1) {
            autolist[o.getIndex()] = new Boolean(true);
        }
        else if (state == 2) {
            autolist[o.getIndex()] = new Boolean(false);
        }
        SlsDebug.debug("going to send new list to ServicesService");
        ServicesManagerWrapper sms 
                = getServerInfo().getServicesManager();

        // Two passes: count the true flags to size the array, then fill it with their indexes.
        // Example: flags {true,false,true} send {0,2}. A null entry in autolist throws.
        int selectedServices = 0;
        for (int i = 0; i < autolist.length; i++) {
            if (autolist[i].equals(new Boolean(true))) {
                selectedServices++;
            }
        }

        int[] autoservices = new int[selectedServices];
        int nextservice = 0;

        for (int i = 0; i < autolist.length; i++) {
            if (autolist[i].equals(new Boolean(true))) {
                autoservices[nextservice] = i;
                nextservice++;
            }
        }

        // The server is updated before the node and the cached 512 value, so a failing call leaves
        // both unchanged.
        sms.setNTServicesStartup(autoservices);        
        o.changeAutoState(state);
        getServerInfo().valueChanged(512L, 
                                     autolist);
    }

    public void storeDialog(ServiceDialog d, int i) {
        dlist[i] = d;
    }

    public ServiceDialog getDialog(int i) {
        if (dlist != null) return dlist[i];
        else return null;
    }

    public void removeDialog(int i) {
        dlist[i] = null;
    }
}
