package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsNTService;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Tree node for one NT service: tracks its run state and startup mode from server value events,
 * keeps the start and stop actions in step with that state, and passes each change on to its own
 * listeners.
 */
public class ServiceNode extends BaseNode
    implements ValueListener
{
    public static String sccs_id = "@(#)ServiceNode.java\t1.60 06/08/01 SMI";
    private SlsNTService service = null;
    private int index;
    private int state;
    private int autostate;
    private String textval = null;
    /**
     * Lazily loaded once into the shared static field and reused by every node; identifiers 4, 9
     * and 10 replace it in the constructor.
     */
    private Class dialogclass = serviceDialogClass==null?
                serviceDialogClass = classForName("com.sun.sls.internal.panels.ServiceDialog")
                : serviceDialogClass;

    public static final int UNKNOWN = 0;
    public static final int STOPPED = 1;
    public static final int RUNNING = 2;
    public static final int STARTING = 3;
    public static final int STOPPING = 4;
    public static final int SERVER_STOPPED = 5;
    public static final int RUNNING_ON_ANOTHER_INSTANCE = 6;

    public static final int AUTOMATIC = 1;
    public static final int MANUAL = 2;

    // service state (2) and automatic state (512) command indexes
    private long interested = 2L | 512L;
    private Vector listeners = new Vector();

    public ServiceNode(SelectionManager sm,  SlsNTService service, int index)
    {
        super(sm, service.getServiceName(), false);
        this.index = index;
        this.service = service;
        // Identifier 9 also subscribes to the instance-list command so the node can tell when the
        // service runs on another instance.
        if(service.getIdentifier() == 9) {
            // this is wins, we have additional interests
            interested = interested | 0x800000000000L;
        }

        // Starts as UNKNOWN (0) and MANUAL (2) until the first value events arrive.
        state = 0;
        autostate = 2;

        String url = null;
        // Picks the help page by service identifier; identifier 7 and unknown identifiers fall
        // through to the default page.
        switch(service.getIdentifier()) {
            case 1:
                url = "/main/msvc_010.htm";
                break;

            case 2:
                url = "/main/msvc_020.htm";
                break;

            case 3:
                url = "/main/msvc_030.htm";
                break;

            case 4:
                url = "/main/msvc_040.htm";
                dialogclass = noChangeServiceDialogClass==null?
                            noChangeServiceDialogClass = classForName("com.sun.sls.internal.panels.NoChangeServiceDialog")
                            : noChangeServiceDialogClass;
                break;

            case 5:
                url = "/main/msvc_050.htm";
                break;

            case 6:
                url = "/main/msvc_060.htm";
                break;

            case 8:
                url = "/main/msvc_070.htm";
                break;

            case 9:
                url = "/main/msvc_080.htm";
                dialogclass = winsDialogClass==null?
                        winsDialogClass = classForName("com.sun.sls.internal.panels.WinsDialog")
                        : winsDialogClass;
                break;

            case 10:
                url = "/main/msvc_065.htm";
                dialogclass =noChangeServiceDialogClass==null ? 
                        noChangeServiceDialogClass = classForName("com.sun.sls.internal.panels.NoChangeServiceDialog")
                        : noChangeServiceDialogClass;
                break;

            default:
                url = "/main/msvc_000.htm";
                break;
        }
        if(url != null) {
            setUrl(url);
        }
    }

    /**
     * Must run after the node has been added to its parent, since it casts getParent() to
     * ServiceListNode and would fail on a null or different parent.
     */
    public void init()
    {
        // this will pick up the added dialog
        ServiceListNode servNode = (ServiceListNode)getParent();
	// Reattaches any dialog the parent already holds for this index, so an open dialog keeps
	// tracking this node.
	if(servNode.getDialog(index) != null) {
	   addServiceDialog(servNode.getDialog(index));
	} 
        SlsDebug.debug("ServiceNode calling getServerInfo");
        setAvailableActions(false, true, false, false, false, false, false);
        setDefaultAction(1);
        // Servers reporting an older version always get the plain service dialog, whatever the
        // identifier chose.
        if(getServerInfo().isOlderVersion() == false) {
            setPropertyClass(dialogclass);
        } else {
            setPropertyClass( serviceDialogClass==null ? 
                        serviceDialogClass = classForName("com.sun.sls.internal.panels.ServiceDialog")
                        : serviceDialogClass);
        }
        // Two placeholder detail columns: column 1 holds the run state and column 2 the startup
        // mode, both overwritten by setDetailsValue later.
        addDetailsValue(SlsMessages.getMessage("Unknown"));
        addDetailsValue(SlsMessages.getMessage("Unknown"));
        setSmallIcon(null);

        // Subscribes last, so events only reach a node whose details columns already exist.
        getServerInfo().addValueListener(this, interested);
    }

    public void serviceStartStop(boolean flag)
    {
        // The node shows the transitional state before the operation is performed, which also
        // disables start and stop until the server reports back.
        if (flag) {
            setStateValue(STARTING);
            StartStopAction action = new StartStopAction(this,STARTING,index, true);
            action.performOperation();
        } else {
            setStateValue(STOPPING);
            StartStopAction action = new StartStopAction(this,STOPPING,index, true);
            action.performOperation();
        }
    }

    /**
      * Triggered whenever a value updates itself and informs of subscribers
      * Updates itself
      */
    public void valueChanged(ValueEvent valueevent)
    {
        // Events are ignored until the server info has loaded a service list, because the UNKNOWN
        // check below compares against it.
        if(((InstanceInfo)getServerInfo()).getLastServiceList() == null) {
            return;
        }
        // Command 2 carries one run-state entry per service; this node reads only its own slot at
        // index.
        if(valueevent.getCommandIndex()== 2L) {
            Object aobj[] = (Object [])valueevent.getNewValue();
            SlsDebug.debug("Value changed: " + aobj[index]);
            // A Boolean maps to RUNNING or STOPPED; a false value leaves
            // RUNNING_ON_ANOTHER_INSTANCE alone so the other-instance state is not overwritten.
            if(aobj[index] instanceof Boolean) {
                if( ((Boolean)aobj[index]).booleanValue() ) {
                    setStateValue(RUNNING);
                } else {
                    // if this service is running on a different instance then leave it as is
                    if(state != RUNNING_ON_ANOTHER_INSTANCE) {
                        setStateValue(STOPPED);
                    }
                }
            } else if(aobj[index] instanceof Integer){
                // if the status is unknown, make sure we are the current serviceNode
                if(((Integer)aobj[index]).intValue() == UNKNOWN) {
                    if( !((InstanceInfo)getServerInfo()).getLastServiceList().equals(getParent())) {
                        return;
                    }
                }
                // Any other Integer is taken as a state code as is, including codes with no case
                // in setStateValue, which show as Unknown.
                setStateValue(((Integer)aobj[index]).intValue());
            }
        } else if(valueevent.getCommandIndex() == 512L) {
            Object vecboo[] =  (Object[])valueevent.getNewValue();
            // Command 512 carries one Boolean per service; true means AUTOMATIC.
            if(((Boolean)vecboo[index]).booleanValue()) {
                changeAutoState(ServiceNode.AUTOMATIC);
            } else {
                changeAutoState(ServiceNode.MANUAL);
            }
        } else if(valueevent.getCommandIndex() == 0x800000000000L) {
            Instance[] instances = (Instance[])valueevent.getNewValue();
            // update the instance that started wins!
            InstanceNode myInstanceNode = (InstanceNode)((InstanceInfo)getServerInfo()).getServerNode();
            ServerNode winServer = (ServerNode)myInstanceNode.getSolarisServerInfo().getServerNode();
            int currentInstance = myInstanceNode.getInstanceNumber();
            
            Instance winsInstance =  getWinsInstance(instances, winServer);
            if(winsInstance != null) {
                // The state changes only when the running instance differs from this node's own
                // instance; otherwise the normal run-state events apply.
                if(winsInstance.getNumber() != currentInstance) {
                    setStateValue(RUNNING_ON_ANOTHER_INSTANCE, winsInstance.getName());
                }
            }
        }
    }

    /**
      * Triggered if a properties value retrieve fails
      * Do not care
      */
    public void valueGetFailed(ValueEvent valueevent)
    {
    }

    /**
     * Reports whether the service itself allows stopping, apart from its current state.
     */
    public boolean isServiceStoppable()
    {
        return service.isStoppable();
    }

    /**
      * Sets the textual string that should be returned as a details value for this node
      * when it is view details view. 
      * Updates the node itself. 
      * Informs any listeners to it such as the toolbar
      */
    public void setStateValue(int newState) 
    {
        // The empty extra text is used only by the RUNNING_ON_ANOTHER_INSTANCE message.
        setStateValue(newState, "");
    }
    /**
      * Sets the textual string that should be returned as a details value for this node
      * when it is view details view including any parameters. 
      * Updates the node itself. 
      * Informs any listeners to it such as the toolbar
      */
    public void setStateValue(int newState, String extraInfo) 
    {
        // The old state is kept so listeners receive both old and new values in the event.
        int oldState = state;
        state = newState;
	switch(state) {
            case RUNNING:
                setStartable(false);
                // Stoppable is set only when the service allows it; when it does not, the
                // stoppable flag is left unchanged.
                if(service.isStoppable()) {
                    setStoppable(true);
                }
                textval = SlsMessages.getMessage("Running");
                break;
            case STOPPED:
                setStartable(true);
                setStoppable(false);
                textval = SlsMessages.getMessage("Stopped");
                break;
            case STOPPING:
                setStartable(false);
                setStoppable(false);
                textval = SlsMessages.getMessage("Stopping...");
                break;
            case STARTING:
                setStartable(false);
                setStoppable(false);
                textval = SlsMessages.getMessage("Starting...");
                break;
            case SERVER_STOPPED:
                setStartable(false);
                setStoppable(false);
                textval = SlsMessages.getMessage("PC NetLink Stopped");
                break;
            case RUNNING_ON_ANOTHER_INSTANCE:
                setStartable(false);
                setStoppable(false);
                // extrainfo is the instance name where it is running
                textval = SlsMessages.getFormattedMessage("Running on {0}", extraInfo);
                break;
            default:
                setStartable(false);
                setStoppable(false);
                textval = SlsMessages.getMessage("Unknown");
        }
        setDetailsValue(textval, 1);
        SlsUIManager.repaintViews((BaseNode)getParent(), false);
        // now inform any listeners of the change 
        ValueEvent ve = new ValueEvent(2L, new Integer(oldState), new Integer(state),  4);
        for(int i=0; i<listeners.size(); i++) {
            ((ValueListener)listeners.elementAt(i)).valueChanged(ve);
        }
    }

    /**
      * Start the service
      */
    public void start()
    {
        // Ignored unless the current state allows starting, which only STOPPED sets.
        if(isStartable()) {
            serviceStartStop(true);
        }
    }

    /**
      * Stop the service
      */
    public void stop()
    {
        // Without modify access only an information dialog is shown and nothing is stopped.
        if(getServerInfo().getID().getModifyAccess() == false) {
            TextPanel uppanel = new TextPanel();
            uppanel.setMaxWidth(400);
            uppanel.setFont(SlsProperties.getFont("sls.font.dialogfont"));
            uppanel.addText(SlsMessages.getFormattedMessage("You are logged on to the server {0} with read-only privileges.  To complete this task, you must log on as root.", getServerInfo().getHostName()));
            Object options[] = {SlsMessages.getMessage("OK")};
            JOptionPane pane = new JOptionPane(uppanel, JOptionPane.OK_OPTION, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
            JDialog dialog = pane.createDialog(getSelectionManager().getTopLevelWindow(), SlsMessages.getMessage("Access Denied"));
            dialog.show();
        } else {
           if(isStoppable()) {
              // see if this is actually pcnetlink(wins) service, warn the user
              TextPanel uppanel = new TextPanel();
              uppanel.setFont(SlsProperties.getFont("sls.font.dialogfont"));
              Object options[] = {SlsMessages.getMessage("Yes"), SlsMessages.getMessage("No")};
              // Stopping the identifier 9 service asks for a stronger warning when the Solaris
              // server hosts more than one instance, since that service is shared by all of them.
              boolean sharedWins = service.getIdentifier() == 9
                      && ((ServerNode)((InstanceNode)getServerInfo().getServerNode()).getSolarisServerInfo().getServerNode()).getInstanceCount() > 1;
              if(sharedWins) {
                  uppanel.setMaxWidth(350);
                  uppanel.addText(SlsMessages.getMessage("Multiple PC NetLink virtual servers are installed on this Solaris server. Because the Windows Internet Name Service (WINS) is shared by all installed PC NetLink servers, stopping it will mean that this service is not available to any of the PC NetLink servers."));
                  uppanel.addBreak();
                  uppanel.addText(SlsMessages.getMessage("Do you want to stop WINS?"));
              } else {
                  uppanel.setMaxWidth(300);
                  uppanel.addText(SlsMessages.getFormattedMessage("Are you sure you want to stop the {0} service?", getName()));
              }
              int messageType = sharedWins?JOptionPane.WARNING_MESSAGE : JOptionPane.QUESTION_MESSAGE ;
              JOptionPane pane = new JOptionPane(uppanel, messageType, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
              String label = SlsMessages.getFormattedMessage("Stop {0}?", getName());
              JDialog dialog = pane.createDialog(getSelectionManager().getTopLevelWindow(), label);
              dialog.show();
              // Closing the dialog without choosing Yes counts as No and leaves the service
              // running.
              if(!SlsMessages.getMessage("Yes").equals(pane.getValue()))
                  return;
              serviceStartStop(false);
           }
        }
    }

    /**
      * Triggered ot change the auto state of the node itself and send out a notification
      * @param newState the new auto state 
      */
    public void changeAutoState(int newState) 
    {
        int oldState = autostate;
        autostate = newState;
        String txt = null;
        if(newState==AUTOMATIC) 
           txt = SlsMessages.getMessage("Automatic");
        else 
           txt = SlsMessages.getMessage("Manual");
        setDetailsValue(txt, 2);
        SlsUIManager.repaintViews((BaseNode)getParent(),false);
        // now inform any listeners of the change 
        Boolean old = new Boolean(false);
        Boolean newer = new Boolean(false);
        if(oldState == AUTOMATIC) old = new Boolean(true);
        if(autostate == AUTOMATIC) newer = new Boolean(true);
        ValueEvent ve = new ValueEvent(512L, old, newer,  4);
        for(int i=0; i<listeners.size(); i++) {
            ((ValueListener)listeners.elementAt(i)).valueChanged(ve);
        }
    }

    /**
      * Check if this service is running
      * @return boolean if running true else false
      */
    public boolean isServiceRunning()
    {
        return state == RUNNING;
    }

    /**
      * Add a listener to this node.
      * @param valuelistener the valueListener that should be added.
      */
    public void addValueListener(ValueListener valuelistener)
    {
        // Duplicate registrations are ignored, so each listener is notified once per change.
        if(!listeners.contains(valuelistener)) {
            listeners.addElement(valuelistener);
        }
    }

    /**
      * Remove a listener from this node.  
      * @param valuelistener the ValueListener that should be removed.
      */
    public void removeValueListener(ValueListener valuelistener)
    {
        listeners.removeElement(valuelistener);
    }

    /**
      * Returns the current automatic/manual state of this service
      * @return integer denoting a value of service state.
      */
    public int getAutoState()
    {
        return autostate;
    }

    /**
      * Returns the current running/stopped state of this service
      * @return integer denoting a value of service state.
      */
    public int getState()
    {
        return state;
    }

    /**
      * returns the current textual string denoting the current service state.
      * @return String current text.
      */
    public String getCurrentText() 
    {
        return textval;
    }

    /**
      * returns the current service index on the result array received from the server.
      * @return integer index
      */
    public int getIndex()
    {
        return index;
    }

    /*
     * Unsubscribe this node by removing its listeners
     */
    public void removeListeners() {
        SlsDebug.debug("ServiceNode: removeListeners");
        // Uses the same mask as init so every subscribed command is dropped.
        getServerInfo().removeValueListener(this, interested);
    }

    /*
     * returns the index of the wins service on respective instance
     */
    private static int getWinsIndex(InstanceInfo currentInstance) {
        try {
            SlsNTService[] services = currentInstance.getServicesManager().listNTServices();
            for(int i=0; i<services.length; i++) {
                if(services[i].getIdentifier() == 9) {
                    return i;
                }
            }
        } catch(Exception e) {
             e.printStackTrace();
             SlsDebug.debug("Exception: " + e);
        }
        return -1;
    }
    
    /*
     * returns the instance that is running wins
     */
    private static Instance getWinsInstance(Instance[] instances, BaseNode solarisServerNode) {
         // Returns the first instance reporting the identifier 9 service as running; any instance
         // with no info or no such service stops the search and gives null.
         if(instances == null) {
             return null;
         }
         // now get the server inside of  the instance
         for(int i=0; i<instances.length; i++) {
             // get the services for this instance
             ServerInfo  servInfo = (ServerInfo)solarisServerNode.getServerInfo();
             SlsDebug.debug("Checking if wins running on instance " + instances[i].getName());
                //find where wins is running 
             InstanceInfo info = servInfo.findInstanceInfo(instances[i].getNumber());
             if(info == null) {
                 return null;
             }

             int index = getWinsIndex(info);
             if(index ==-1) {
                 return null;
             }
             // see if wins service is running on this info
             int[] nos = {index};

             // Query failures are skipped and the next instance is tried.
             try {
                Boolean[] allservs = (Boolean[])info.getServicesManager().areNTServicesRunning(nos).getResultObject();
                if(allservs[0].booleanValue() == true) {
                     return instances[i];
                 }
             } catch(Exception e) {
             }
         }
         return null;
    }
    static Class serviceDialogClass;
    static Class noChangeServiceDialogClass;
    static Class winsDialogClass;

    /**
     * Turns a missing class into an error, so a missing dialog class fails when the class is first
     * resolved.
     */
    static Class classForName(String name) {
                try {
                                return Class.forName(name);
                } catch (ClassNotFoundException ex) {
                                throw new NoClassDefFoundError(ex.getMessage());
                }
    }
}
