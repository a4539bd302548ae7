package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.AlertManagerWrapper;
import com.sun.sls.internal.common.DatabaseManagerWrapper;
import com.sun.sls.internal.common.DomainConfigurationManagerWrapper;
import com.sun.sls.internal.common.EventLogManagerWrapper;
import com.sun.sls.internal.common.FileSystemManagerWrapper;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.InstanceManagerWrapper;
import com.sun.sls.internal.common.PerformanceMonitoringManagerWrapper;
import com.sun.sls.internal.common.PolicyConfigurationManagerWrapper;
import com.sun.sls.internal.common.PrinterManagerWrapper;
import com.sun.sls.internal.common.SchedulingManagerWrapper;
import com.sun.sls.internal.common.ServerStateManagerWrapper;
import com.sun.sls.internal.common.ServicesManagerWrapper;
import com.sun.sls.internal.common.SessionManagerWrapper;
import com.sun.sls.internal.common.ShareManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsSessionID;
import com.sun.sls.internal.common.UserAccountMappingManagerWrapper;
import com.sun.sls.internal.common.UserAccountRetrievalManagerWrapper;
import com.sun.sls.internal.panels.CommandLog;
import com.sun.sls.internal.panels.PerformanceAlertWindow;
import com.sun.sls.internal.util.ValueListener;
import com.sun.sls.internal.wizards.CreateServer;

import java.util.Vector;

/** Class provides wrappers to the servers managers.
  * In addition, it registers itself as the ValueProvider with the
  * ServerCache, which is built from the corresponding
  * Wrapper classes rather than the raw Manager classes. InstanceInfo also
  * provides a handle to the session object.
  * There is one InstanceInfo object for each instance node.
  */
public class InstanceInfo implements ValueProvider {
    public static String sccs_id = "@(#)InstanceInfo.java\t1.12 05/24/01 SMI";

    // a constant for the get method
    // if we want the get method to retrieve a value from the server if it is not in cache
    public static final Object NOT_IN_CACHE = new Object();

    private ServerCache cache;

    private ServerEventSupport events;

    // lock manager responsible for locking/unlocking properties
    private LockManager lm;

    // Object wrapping the manager rmi stubs
    // to update the client cache
    private SessionManagerWrapper smr;

    private EventLogManagerWrapper elm;

    private PolicyConfigurationManagerWrapper pcm;

    private DatabaseManagerWrapper dbm;

    private ServicesManagerWrapper srm;

    private DomainConfigurationManagerWrapper dcm;

    private PrinterManagerWrapper prm;

    private PerformanceMonitoringManagerWrapper perf;

    private FileSystemManagerWrapper fsm;

    private UserAccountRetrievalManagerWrapper urm;

    private UserAccountMappingManagerWrapper umm;

    private AlertManagerWrapper alm;

    private SchedulingManagerWrapper schm;

    private ShareManagerWrapper shm;

    private ServerStateManagerWrapper ssm;
    
    private InstanceManagerWrapper instm;

    // a reference to the last clicked Service list node 	
    private BaseNode lastServiceList = null;

    private boolean older_version = false;

    private boolean majorFailure = false;

    private ServerInfo si;

    private InstanceNode inode;
    
    private int inum;
    

    /** create the wrappers for each manager
      */
    public InstanceInfo(InstanceNode inode) {

	this.lm = new LockManager();

	this.si = inode.getSolarisServerInfo();
	this.inode=inode;
	this.inum = inode.getInstanceNumber();

	// create the managers before anything else
	// so that we can pass these reference to the
	// objects asking it for the manager
	Vector managers = wrapManagers();
	// create the cache
	this.cache = new ServerCache(managers, this);
	// create the object to handle the events
	this.events = new ServerEventSupport(this);

	SlsDebug.debug("InstanceInfo created with instanceNum: "+inum);
    }

    // either old or hack server
    private boolean isOldOrHack() {
	return (isOlderVersion() || (inum == -1));
    }

    /** create the wrappers for each manager, connect
      * then through a middle object
      * if the rmi stub is not available (i.e. something
      * very bad has happened) then do not create a wrapper
      */
    private Vector wrapManagers() {
	Vector ret = new Vector();

	// the order of these is important 
	// so do not mess with them
	this.smr = new SessionManagerWrapper(si.getSessionManager().unwrap(), isOldOrHack(), si.getSessionManager().isDataIntegrityEnforced(), si.getSessionManager().getServersPublicKey());
	this.smr.setInstance(this.inum);
        ret.addElement(smr);
	
	if (si.getServicesManager() != null) {
	    this.srm = new ServicesManagerWrapper(
						  si.getServicesManager().unwrap(), 
						  this.smr, isOldOrHack());
	    this.srm.setInstance(this.inum);
	    ret.addElement(srm);
	}
	
	if (si.getDomainConfigurationManager() != null) {
	    this.dcm = new DomainConfigurationManagerWrapper(
							     si.getDomainConfigurationManager().unwrap(), 
							     this.smr, isOldOrHack());
	    this.dcm.setInstance(this.inum);
	    ret.addElement(dcm);
	}
	
	if (si.getPolicyConfigurationManager() != null) {
	    this.pcm = new PolicyConfigurationManagerWrapper(
							     si.getPolicyConfigurationManager().unwrap(), 
							     this.smr, isOldOrHack());
	    this.pcm.setInstance(this.inum);
	    ret.addElement(pcm);
	}
	
	if (si.getEventLogManager() != null) {
	    this.elm = new EventLogManagerWrapper(si.getEventLogManager().unwrap(), this.smr, isOldOrHack());
	    this.elm.setInstance(this.inum);
	    ret.addElement(elm);
	}
	
	if (si.getDatabaseManager() != null) {
	    this.dbm = new DatabaseManagerWrapper(si.getDatabaseManager().unwrap(), this.smr, isOldOrHack());
	    this.dbm.setInstance(this.inum);
	    ret.addElement(dbm);
	}
	
	if (si.getPrinterManager() != null) {
	    this.prm = new PrinterManagerWrapper(si.getPrinterManager().unwrap(), this.smr, isOldOrHack());
	    this.prm.setInstance(this.inum);
	    ret.addElement(prm);
	}
	
	if (si.getPerformanceMonitoringManager() != null) {
	    this.perf = new PerformanceMonitoringManagerWrapper(si.getPerformanceMonitoringManager().unwrap(), this.smr, isOldOrHack());
	    this.perf.setInstance(this.inum);
	    ret.addElement(perf);
	}
	
	if (si.getFileSystemManager() != null) {
	    // no wrapper needed for get methods, so just get the reference
	    this.fsm = si.getFileSystemManager();
	    ret.addElement(fsm);
	}
	
	if (si.getUserAccountRetrievalManager() != null) {
	    this.urm = new UserAccountRetrievalManagerWrapper(si.getUserAccountRetrievalManager().unwrap(), this.smr);
	    this.urm.setInstance(this.inum);
	    ret.addElement(urm);
	}
	
	if (si.getUserAccountMappingManager() != null) {
	    this.umm = new UserAccountMappingManagerWrapper(si.getUserAccountMappingManager().unwrap(), this.smr);
	    this.umm.setInstance(this.inum);
	    ret.addElement(umm);
	}
	
	if (si.getAlertManager() != null) {
	    // no wrapper needed for get methods, so just get the reference
	    this.alm = si.getAlertManager();
	    ret.addElement(alm);
	}
	
	if (si.getSchedulingManager() != null) {
	    this.schm = new SchedulingManagerWrapper(si.getSchedulingManager().unwrap(), this.smr, isOldOrHack(), 2.0f);
	    this.schm.setInstance(this.inum);
	    ret.addElement(schm);
	}
	
	if (si.getShareManager() != null) {
	    this.shm = new ShareManagerWrapper(si.getShareManager().unwrap(), this.smr);
	    this.shm.setInstance(this.inum);
	    ret.addElement(shm);
	}
	
	if (si.getServerStateManager() != null) {
	    this.ssm = new ServerStateManagerWrapper(si.getServerStateManager().unwrap(), this.smr);
	    this.ssm.setInstance(this.inum);
	    ret.addElement(ssm);
	}
	
	if (si.getInstanceManager() != null) {
	    // no wrapper needed for get methods, so just get the reference
	    this.instm = si.getInstanceManager();
	    ret.addElement(instm);
	}

	return ret;
    }

    public boolean isOlderVersion() {
        return si.isOlderVersion();
    }

    public int isLoggedIn() {
        return si.isLoggedIn();
    }

    /** getCommandLog returns a reference to the log output
     * window associated with this server, so that all commands
     * executed on behalf of this server can log to the same window
     */
    public CommandLog getCommandLog() {
	return si.getCommandLog();
    }

    /** getAlertWindow returns a reference to the performance alert
     * window associated with this server
     */
    public PerformanceAlertWindow getAlertWindow() {
	return si.getAlertWindow();
    }

    /** getInstanceWizard returns a reference to the create instance wizard
      * associated with this server, so that all functions wishing to start
      * the wizard can use the same instance of it
      */
    public CreateServer getInstanceWizard() {
	return si.getInstanceWizard();
    }

    public void setInstanceWizard(CreateServer server) {
	si.setInstanceWizard(server);
    }

    /** getValue(valueId, listener)
      */
    public void getValue(long valueId, ValueListener listener) { 
	cache.getValue(valueId, null, true, listener, null);
    }

    public void getValue(long valueId, ValueListener listener, Instance inst) { 
	cache.getValue(valueId, null, true, listener, null);
    }

    public void getValue(long valueId, ValueListener listener, boolean registerDependency) { 
	cache.getValue(valueId, null, registerDependency, listener, null);
    }
    public void getValue(long valueId, ValueListener listener, 
			 String indexName, boolean registerDependency, Object indexValue, boolean uselock) { 
	cache.getValue(valueId, indexName, registerDependency, listener, indexValue, uselock);
    }

    public void getValue(long valueId, ValueListener listener, 
			 String indexName, boolean registerDependency, Object indexValue, boolean uselock, boolean permanent) { 
	cache.getValue(valueId, indexName, registerDependency, listener, indexValue, uselock, permanent);
    }

    /** getValue(valueId, listener, indexName, registerDependency, indexValue)
      */
    public void getValue(long valueId, ValueListener listener, 
			 String indexName, boolean registerDependency, Object indexValue) { 
	cache.getValue(valueId, indexName, registerDependency, listener, indexValue);
    }

    /** readValue(valueId, userName, registerDependency, indexValue)
      */
    public void readValue(long valueId, String userName, boolean registerDependency, Object indexValue) {
	cache.readValue(valueId, userName, registerDependency, indexValue);
    }

    public void readValue(long valueId, String userName, boolean registerDependency, Object indexValue, boolean useLock) {
	cache.readValue(valueId, userName, registerDependency, indexValue, useLock);
    }

    public void readValue(long valueId, String userName, boolean registerDependency, Object indexValue, boolean useLock, boolean permanent) {
	cache.readValue(valueId, userName, registerDependency, indexValue, useLock, permanent);
    }
    /** readValue(valueId)
      */
    public void readValue(long valueId) {
	cache.readValue(valueId, null, true, null);
    }

    /** this function asks the cache for the default value
      * and returns it, or null if that fails
      */
    public Object getDefaultValue(long valueId) {
	Object ret = null;
	try {
	    ret = this.cache.getDefaultValue(valueId);
	} catch (Exception e) {
	    SlsDebug.debug((Exception)e);
	}
	return ret;
    }

    /** addValueListener(listener, valueId) 
      * registers a value listener
      */
    public void addValueListener(ValueListener listener, long valueId) {
	this.events.addValueListener(listener, valueId);
    }

    /** removeValueListener(listener, valueId) 
      * unregisters a value listener.
      * This method must be called for every value listener
      * added when the tab it was added in goes away. otherwise
      * we leak/perform lots of unnecesary checks
      */
    public void removeValueListener(ValueListener listener, long valueId) {
	if (this.events == null)
	    SlsDebug.debug("events was null");
	else
	    this.events.removeValueListener(listener, valueId);
    }

    // flag 3 is the default event flag
    public void valueChanged(long valueId) {
	this.events.valueChanged(valueId, null, 3);
    }

    public void valueChanged(long valueId, Object eventData) {
	this.events.valueChanged(valueId, eventData, 3);
    }

    public void valueChanged(long valueId, Object eventData, int flag) {
	this.events.valueChanged(valueId, eventData, flag);
    }

    public void clearValue(long valueId) {
	this.cache.clearValue(valueId);
    }

    public void clearCache() {
	this.cache.clearCache();
    }

    // for external convenience
    public LockManager getLockManager() {
	return this.lm;
    }

    public SessionManagerWrapper getSessionManager() {
	return this.smr;
    }

    public EventLogManagerWrapper getEventLogManager() {
	return this.elm;
    }

    public PrinterManagerWrapper getPrinterManager() {
	return this.prm;
    }

    public PolicyConfigurationManagerWrapper getPolicyConfigurationManager() {
	return this.pcm;
    }

    public DatabaseManagerWrapper getDatabaseManager() {
	return this.dbm;
    }

    public ServicesManagerWrapper getServicesManager() {
	return this.srm;
    }

    public DomainConfigurationManagerWrapper getDomainConfigurationManager() {
	return this.dcm;
    }

    public PerformanceMonitoringManagerWrapper getPerformanceMonitoringManager() {
	return this.perf;
    }

    public FileSystemManagerWrapper getFileSystemManager() {
	return this.fsm;
    }

    public UserAccountRetrievalManagerWrapper getUserAccountRetrievalManager() {
	return this.urm;
    }

    public UserAccountMappingManagerWrapper getUserAccountMappingManager() {
	return this.umm;
    }

    public AlertManagerWrapper getAlertManager() {
	return this.alm;
    }

    public SchedulingManagerWrapper getSchedulingManager() {
	return this.schm;
    }

    public ShareManagerWrapper getShareManager() {
	return this.shm;
    }

    public ServerStateManagerWrapper getServerStateManager() {
	return this.ssm;
    }

    public InstanceManagerWrapper getInstanceManager() {
	return this.instm;
    }

    public AlertRepository getAlertRepository() {
	return this.si.getAlertRepository();
    }

    public String getHostName() {
	return this.si.getHostName();
    }

    public ServerCache getCache() {
	return this.cache;
    }

    public SlsSessionID getID() {
	return this.si.getID();
    }

    /** setLastServiceList(node)
      * sets the last service list clicked upon.
      */
    public void setLastServiceList(BaseNode _n) {
	this.lastServiceList = _n;
    }

    /** getLastServiceList()
      * gets the last service list clicked upon.
      */
    public BaseNode getLastServiceList() {
	return this.lastServiceList;
    }

    public BaseNode getServerNode() {
	return inode;
    }

    public boolean getMajorFailure() {
	return this.majorFailure;
    }

    public void setMajorFailure(boolean value) {
	this.majorFailure = value;
    }

}
