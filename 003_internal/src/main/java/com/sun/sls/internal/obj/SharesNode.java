package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.ShareEntry;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;
import com.sun.sls.internal.wizards.FileShareProperties;

import java.awt.Cursor;
import java.util.Hashtable;

import javax.swing.SwingConstants;

/**
 * Container node listing directory shares, with a first child for adding a share, and the action
 * that deletes one share then reloads the list.
 */
public class SharesNode extends BaseNode 
    implements ValueListener, NodeListener, ValueAction
{
    public static String sccs_id = "@(#)SharesNode.java\t1.18 06/20/01 SMI";
    /**
     * An array of ShareEntry that holds all the
     * shared directories.
     */
    protected ShareEntry[] list;

    /**
     * Hashtable of directories and the dialogs in use. Each
     * ShareEntry will have its own dialog.
     */
    private Hashtable dialogTable = null;

    /**
     * The ShareNode that is to be deleted.
     */
    ShareNode nodeToDelete = null;
    /**
     * Indicator that we have requested for changes to the directory
     * shares.
     */
    private boolean listening = false;
    
    /**
     * Construct the Shares object by initializing it to a pristine state.
     * @param SelectionManager that this node belongs to.
     * @param name String for this node in the Navigation Tree.
     */
    public SharesNode(SelectionManager sm, String name) 
    {
        super(sm, name);
        setAvailableActions(true,false,false,false,false,false,false);
        setAvailableViews(8);
        addDetailsHeader(SlsMessages.getMessage("Shared Directory"));
        addDetailsAlignment(SwingConstants.LEFT);
        addDetailsTooltip(SlsMessages.getMessage("Solaris directory being shared"));
        addDetailsHeader(SlsMessages.getMessage("Comment"));
        addDetailsAlignment(SwingConstants.LEFT);
        addDetailsTooltip(SlsMessages.getMessage("Share Description"));
        addDetailsValue(SlsMessages.getMessage("Manage directory shares."));
        setLargeIcon(SlsImages.largeDirShare);
        setSmallIcon(SlsImages.smallDirShare);
        setUrl("/main/mshr_010.htm");
        setRootedCount(1);
        setDefaultView();
        setRefreshable(true);
        setViewProperty("sls.view.fshare");
        setSortProperty("sls.sort.fshare");

        // Register for NodeEvents
        sm.addNodeListener(this);

        dialogTable = new Hashtable();
    }

    public void init()
    {
    }

    /**
     * Since this is a generic container, we need to know if we
     * opened this folder to fetch value and set our own context.
     */
    public void open() 
    {
	super.open();
        refresh();
    }

    /**
        * Called to retrieve all the shared directories.
        * @param usecache boolean if set to true use the cached copy.
        * if set to false go through ValueManager to reprobe.
        */ 
    public void populateNode(boolean usecache)
    {
        // A non-cached fetch is always an absolute one, which also shows a task message.
        populateNode(usecache, !usecache);
    }

    /**
      *  Called to retrieve all the shared directories.
      * @param usecache boolean if set to true use the cached copy. if set to false start the action.
      * @param absolute boolean if set to true get the absolute info otherwise see if the information 
      * exists and is up to date
      */
    public void populateNode(boolean usecache, boolean absolute)
    {
        // Subscribes once per node; later calls only request the value.
        if(!listening) {
                getServerInfo().addValueListener(this, 17592186044416L);
                listening = true;
        }
        SlsDebug.debug("SharesNode:populateNode");
        String taskMsg = null;
        if(absolute) {
            taskMsg = SlsMessages.getMessage("Looking for Directory Shares...");
        }
        getServerInfo().getValue(17592186044416L, this, 
                                            taskMsg, !usecache, this, absolute);
    }

    public void openChildrenEvent(NodeEvent event)
    {
    }

    public void showPanelEvent(NodeEvent event) {
        //Do nothing
    }

    public void showDialogEvent(NodeEvent event) {
        // do nothing
    }

    public void changeViewEvent(NodeEvent event) {
    }

    public void logoutEvent(NodeEvent event) {
    }

    public void refreshEvent(NodeEvent event) {
        SlsDebug.debug("refresh event");
        // Only the open node reloads, so closed nodes do not query the server.
        if(sm.getOpenNode()==this)
                refresh();
    }

    /**
        * Rebuild the children in a SharesNode
        */
    public void rebuild() {
        // Every child is recreated from list, with the "Share a Directory" task always first.
        removeAllChildren();
        SlsDebug.debug("Removed all nodes");
        int[] widths = new int[3];
        widths[0] = 70;
        widths[1] = 85;
        widths[2] = 85;
        setWidths(widths);
        BaseNode shareIt = new BaseNode(sm, SlsMessages.getMessage("Share a Directory"), false);
        shareIt.setAvailableActions(true,false,false,false,false,false,false);
        shareIt.setAvailableViews(0);
        shareIt.setOpenAction(2);
        shareIt.setLargeIcon(SlsImages.largeTask);
        shareIt.setSmallIcon(SlsImages.smallTask);
        shareIt.setOpenClass(addFileShareClass==null?
                addFileShareClass =
                classForName("com.sun.sls.internal.wizards.AddFileShare")
                : addFileShareClass);
        shareIt.setUrl("/main/mshr_030.htm");
        shareIt.addDetailsValue(" "); // for share name
        shareIt.addDetailsValue(" "); // for comments
        add(shareIt);
        if(list != null) {
            for(int i=0; i<list.length; i++) {
                SlsDebug.debug("rebuilding...");
                ShareEntry sf = list[i];
                BaseNode fileNode = new ShareNode(sm, sf.getName(), false, sf);
                fileNode.setAvailableActions(false,true,false,false,false,false,false);
                fileNode.setDeletable(true);
                fileNode.setLargeIcon(SlsImages.largeIndDirShare);
                fileNode.setSmallIcon(SlsImages.smallIndDirShare);
                fileNode.setUrl("/main/mshr_040.htm");
                try {
                    Class fsp = Class.forName("com.sun.sls.internal.wizards.FileShareProperties");
                    fileNode.setDefaultAction(1);
                    fileNode.setPropertyClass(fsp);
                } catch(Exception e) {
                   e.printStackTrace();
                }
                fileNode.addDetailsValue(sf.getResource());
                fileNode.addDetailsValue(sf.getRemark());
                SlsDebug.debug("Added: " + sf.getName());
                add(fileNode);
                // let this dialog know the context.
                if(dialogTable.get(sf.getName()) != null) {
                    fileNode.addFileShareDialog( 
                        (FileShareProperties)dialogTable.get(sf.getName()));
                }
            }
        }
        SlsUIManager.repaintViews(this, true);
        // Restores the cursor set to waiting by refresh or deleteShare.
        getSelectionManager().getTopLevelWindow().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
        * Reloads the list of directory shares from the server
        * if this node is currently open.
        */
    public void refresh() {
        SlsDebug.debug("sharesnode: refresh");
        // refresh your node only if you are currently open
        if(sm.getOpenNode()==this) {
            getSelectionManager().getTopLevelWindow().setCursor(new Cursor(Cursor.WAIT_CURSOR));
            populateNode(false);
        }
    }


    /** 
     * ValueEvent indicates a list has been retrieved or not.
     * List parsing is more straight forward than disks and auths so
     * no need for pocessing the event in a separate thread.
     */
    public void valueChanged(ValueEvent ve) {
        SlsDebug.debug("ValueEvent Status: " + ve.getStatus());
        // Only status 4 events are processed; any other status leaves the list as is.
        if(ve.getStatus() != 4) {
            return;
        }
        long index = ve.getCommandIndex();
        if(index == 17592186044416L) {
            list = (ShareEntry[])ve.getNewValue();
            SlsDebug.debug("new list recieved");
            // if the current node is a shares node, rebuild
            if(sm.getOpenNode() == this)  {
                rebuild();
            }
        }
    }

    /**
        * If a share fetch fails nothing to do.
        */
    public void valueGetFailed(ValueEvent ve) {
    }

    /**
      * Nothing to do
      */
    public void actionFailed(Throwable t, boolean abort) {
    }
    /** 
      * Refresh the child view of this node once we are done
      */
    public void actionFinished() {
        getSelectionManager().setSelectedNode(this);
    }

    /**
      * Nothing to do
      */
    public void updateActionStatus(String msg, float percentage) {
    }

    public LockType getLockType() {
        // Locks on the share-list command index.
        return new LockType(0L, 17592186044416L);
    }
  
    public int getBehavior() {
        return 4;
    }
 
    public Object getCenteringObject() {
        return this;
    }

    /**
     * Sets the share that needs to be deleted.
     */
    public void setNodeToDelete(ShareNode n) {
              nodeToDelete = n;
    }

    /*
     * Reload the share list from the server.
     */
    public void loadNewList() throws Exception {
            // once successfully removed a share entry
            // fetch the share list and send it as a value event to the listening share nodes.
            getServerInfo().valueChanged( 17592186044416L,
                            getServerInfo().getShareManager().getShares().getResultObject(),
                            4);
    }


    /**
     * The actual callout to delete a file share.
     */
    public void performAction() throws Throwable {
            // Make a command callout
            deleteShare();
    }

    /**
     * User agrees to delete a share. We need to make the callout
     * to the server and ask it to delete the selected share.
     */
    public boolean deleteShare(ShareNode node) {
            setNodeToDelete(node);
            return deleteShare();
    }

    /**
     * Requires nodeToDelete to be set first; a null target throws and is caught, returning false.
     */
    public boolean deleteShare() {
        SlsResult sr;
        try {
            sr = getServerInfo().getShareManager().removeShare(nodeToDelete.getShare());
            // A non-zero status means failure; the list is then not reloaded.
            if (sr.getStatus() != 0) {
                  // The command callout failed!
                  SlsDebug.debug("file share delete failed!");
                  return false;
            } else {
                  SlsDebug.debug("file share delete success");
                  getServerInfo().getCommandLog().writeText(sr.getCommandLog());
                  // update the screen.
                  // the cursor will set itself to normal after the refresh
                  getSelectionManager().getTopLevelWindow().setCursor(new Cursor(Cursor.WAIT_CURSOR));
                  // Reloads directly instead of through getValue, and rebuilds only if this node
                  // is open.
                  loadNewList();
                  return true;
            }
        } catch (Exception e) {
              // The command callout failed!
             e.printStackTrace();
        }
        return false;
    }

    /*
     *  Description shown while the delete action runs.
     */
    public String getTaskDescription() {
        return SlsMessages.getMessage("Deleting directory share and reloading share list...");
    }
    
    /*
     * Forget the dialog tracked for a directory.
     * @param String  directory name for which we are removing the dialog
     */
    public void removeDialog(String name) {
        // remove the entry for that directory name pointing to the associated dialog
        dialogTable.remove(name);
    }

   /*
    * Track the dialog opened for a directory.
    * @param String name of the directory on which this dialog is open
    * @ param FileShareProperties  the dialog that should be tracked.
    */
    public void addDialog(String name, FileShareProperties p) {
        // one dialog is kept per directory name.
        dialogTable.put(name, p);
    }

    static Class addFileShareClass;

    static Class classForName(String name) {
                try {
                                return Class.forName(name);
                } catch (ClassNotFoundException ex) {
                                throw new NoClassDefFoundError(ex.getMessage());
                }
    }

}
