/*
 * Caches values that are read from a server through reflected wrapper methods. Each value is keyed
 * by a single-bit method ID and is routed to a ValueListener or to the ValueProvider. getValue and
 * readValue wrap a CacheReader in a ValueChanger; the reader's performAction walks each bit of its
 * ID mask, invokes the mapped Method on the wrapper object that matches its declaring class,
 * stores the result in the per-instance cache Hashtable and reports it through notify. Results go
 * out on a new thread each, or are buffered and replayed in actionFinished. The ID-to-Method
 * tables are static and are filled once by the first constructed instance. A remote failure during
 * a read calls invalidCache, which tries to log the session out and, if that logout itself fails
 * remotely, informs the UI and marks the cache stale.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.EventLogEntry;
import com.sun.sls.internal.common.EventLogFilter;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsNTService;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsSessionEvent;
import com.sun.sls.internal.common.SlsSessionID;
import com.sun.sls.internal.common.SlsSessionListener;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.util.StoppableValueListener;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.ServerError;
import java.rmi.UnmarshalException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Maintains a cache of server values, and keeps the cache in sync
 * with the interface.  Also, responsible for talking with the server,
 * and correctly acquiring and releasing locks.
 */
public class ServerCache {
    public static String sccs_id =
	"@(#)ServerCache.java	1.128 06/13/01 SMI";
    /**
     * Maps a Long method ID to the reflected wrapper getter that reads it. It is static, so every
     * instance shares the one table filled by staticBlock, and clearCache uses its keys to decide
     * which cache entries to drop.
     */
    protected static Hashtable getMethods;
    /**
     * Maps a Long method ID to the wrapper method that returns that setting's default. Only IDs
     * registered in staticBlock have an entry, all of them policy IDs, and getDefaultValue looks
     * them up here.
     */
    protected static Hashtable defValueMethods;
    /**
     * Per-instance values keyed by Long method ID. No value is ever null, because Hashtable
     * rejects null, so a null server result is stored as NULL_VALUE.
     */
    protected Hashtable cache;
    /**
     * Defaults already fetched by getDefaultValue; once an ID is here the server is not asked
     * again, and clearCache leaves this table untouched.
     */
    protected Hashtable defValueCache;
    /**
     * Objects the reflected methods are invoked on; the target for a Method is the last element
     * whose class is assignable from the method's declaring class.
     */
    protected Vector wrappers;
    protected ValueProvider si;
    /**
     * Becomes true only after invalidCache has handled a remote logout failure, and from then on
     * later invalidCache calls do nothing.
     */
    protected boolean staleCache = false;
    /**
     * Set by the constructor for a current-version ServerInfo; when true, a threaded notify for
     * LIST_INSTANCES informs si before the listener, whatever the status.
     */
    protected boolean checkInstances = false;

    /**
     * Method IDs are single bits, so several can be ORed into one mask; CacheReader visits the
     * mask bit by bit and uses each bit as the key into getMethods and the caches.
     */
    public static final long SLS_SERVER_INFO = 0x0000000000000080;
    public static final long SOLARIS_SERVER_INFO = 0x0000000004000000;
    public static final long SLS_SERVER_RUNNING = 0x0000000000000001;
    public static final long SLS_SERVER_RUNNING_DETAILS = 0x0000000020000000;
    public static final long NT_SERVICE_RUNNING = 0x0000000000000002;
    public static final long LIST_NT_SERVICES = 0x0000000002000000;
    public static final long SLS_CLUSTERED = 0x0000040000000000L;

    public static final long SLS_SERVER_NAME = 0x0000000000000004;
    public static final long DOMAIN_NAME = 0x0000000000000008;
    public static final long DOMAIN_ROLE = 0x0000000000000010;
    public static final long HOST_NAME = 0x0000000000000020;
    public static final long PRIMARY_DOMAIN_CONTROLLER = 0x0000000000000040;

    public static final long BROWSER_SERVICES_POLICY = 0x0000000000000100;
    public static final long PERFORMANCE_TUNING_POLICY = 0x0000000000004000;
    public static final long FILE_NAME_SPACE_MAPPING_POLICY = 0x0000000000000400;
    public static final long FILE_SYSTEM_INTEGRATION_POLICY = 0x0000000000000800;
    public static final long POWER_FAILURE_ALERT_POLICY = 0x0000000000001000;
    public static final long SECURITY_POLICY = 0x0000000000002000;
    public static final long USER_ACCOUNT_MIGRATION_POLICY = 0x0000000000008000;
    public static final long NETBIOS_POLICY = 0x0000000000040000;
    public static final long PERFORMANCE_MONITORING_POLICY = 0x0000000010000000;

    public static final long AUTOMATIC_SERVICE_LIST = 0x0000000000000200;
    public static final long INTERFACE_LIST = 0x0000000000080000;

    public static final long EVENT_LOG = 0x0000000000100000;
    public static final long SYSTEM_LOG = 0x0000000000200000;
    public static final long SECURITY_LOG = 0x0000000000400000;
    public static final long APPLICATION_LOG = 0x0000000000800000;
    /**
     * All 64 bits are set, so this is never one of the single-bit IDs the request loop visits; it
     * serves only as the getMethods key for fetching further event log batches.
     */
    public static final long MORE_LOG_ENTRIES = 0xffffffffffffffffL;

    public static final long LIST_DATABASES = 0x0000000000010000;
    public static final long SCHEDULED_TASK_LIST = 0x0000000000020000;
    public static final long DATABASE_BACKUP_LOC = 0x0000000001000000;
    public static final long GET_DATABASE_CONSUMPTION = 0x0000000040000000;


    public static final long LIST_PRINTERS = 0x0000000008000000;
    public static final long LIST_PRINTER_SHARES = 0x0000200000000000L;

    public static final long GET_CPU_UTILIZATION = 0x0000000100000000L;
    public static final long GET_SWAP_SPACE = 0x0000000200000000L;
    public static final long GET_DISK_CONSUMPTION = 0x0000000400000000L;
    public static final long GET_DISK_THROUGHPUT = 0x0000000800000000L;
    public static final long GET_NETWORK_THROUGHPUT = 0x0000001000000000L;
    public static final long GET_CASCADE_THROUGHPUT = 0x0000002000000000L;
    public static final long GET_CPU_CONSUMERS = 0x0000004000000000L;
    public static final long GET_SWAP_CONSUMERS = 0x0000008000000000L;
    public static final long GET_SOCKET_DATA = 0x0000010000000000L;
    public static final long GET_CASCADE_THROUGHPUT_DETAILS = 0x0000020000000000L;

    public static final long GET_DOMAIN_MEMBERS = 0x0000080000000000L;

    public static final long GET_SHARES = 0x0000100000000000L;

    public static final long ALERT_NOTIFICATION_POLICY = 0x0000400000000000L;

    public static final long LIST_INSTANCES = 0x0000800000000000L;
    public static final long LIST_GROUPS = 0x0001000000000000L;
    public static final long LIST_MAPPINGS = 0x0002000000000000L;
    public static final long LIST_NETLINK_ACCOUNTS = 0x0004000000000000L;
    public static final long LIST_SOLARIS_ACCOUNTS = 0x0008000000000000L;

    public static final long LIST_LOGICAL_HOSTS = 0x0010000000000000L;
    public static final long LIST_PHYSICAL_IPS = 0x0020000000000000L;

    public static final long LIST_LOGICAL_IPS = 0x0040000000000000L;
    public static final long LIST_UNUSED_DC_IPS = 0x0080000000000000L;
    /**
     * Bit 56, the highest ID the bit loops in CacheReader reach before the next shift passes their
     * bound.
     */
    public static final long LIST_UNUSED_MEM_IPS = 0x0100000000000000L;

    /**
     * Sentinel stored for a method that returned null, since Hashtable cannot hold null values;
     * being a plain Object, it matches only by identity.
     */
    public static final Object NULL_VALUE = new Object();

    /**
     * Mask of IDs whose cached value is reused without another server call: 0x3010000 is
     * LIST_NT_SERVICES | DATABASE_BACKUP_LOC | LIST_DATABASES. Every other ID is read from the
     * server again on each getValue.
     */
    private static long cacheable = 0x0000000003010000;
    /**
     * Cleared by the first staticBlock call, so the method tables are built once per class load;
     * if building throws, the tables stay partly filled and are not rebuilt.
     */
    private static boolean first_instance = true;

    // lazily loaded wrapper classes
    static Class eventLogFilterClass;
    /**
     * Class objects cached on first lookup through classForName; staticBlock and
     * CacheReader.readValue fill them when still null.
     */
    static Class databaseManagerWrapperClass;
    static Class serverStateManagerWrapperClass;
    static Class schedulingManagerWrapperClass;
    static Class printerManagerWrapperClass;
    static Class performanceMonitoringManagerWrapperClass;
    static Class shareManagerWrapperClass;
    static Class alertManagerWrapperClass;
    static Class instanceManagerWrapperClass;
    static Class userAccountRetrievalManagerWrapperClass;

    /**
     * staticBlock runs first here so the shared method tables exist before any reader uses them.
     * checkInstances is true only when si is a ServerInfo that does not report an older server
     * version.
     */
    public ServerCache(Vector wrappers, ValueProvider si) {
	staticBlock();
	this.wrappers = wrappers;
	cache = new Hashtable();
	defValueCache = new Hashtable();
	this.si = si;
	if ((this.si instanceof ServerInfo) && !(this.si.isOlderVersion())) {
	    checkInstances = true;
	}
    }


    /**
     * Reads the value for a given method asynchronously
     * The ValueListener is called when the method finishes.  If the
     * cache already contains the value for the method in question, 
     * ValueListener should be called right away.
     * If threaded is true, a thread will be forked to notify the valueListener,
     * so that the actionFinished call in the cacheReader will return quickly.
     */
    public void getValue(long methodId, String dialogMesg,
        boolean threaded, ValueListener valueListener, Object center,
	boolean asyncChange, boolean allowStop) {
	// just get the value
	new ValueChanger(
	    new CacheReader(methodId, valueListener, false, dialogMesg,
	        threaded, center, allowStop), asyncChange);
    }

    /**
     * Same as getValue, with allowStop default to false
     */
    public void getValue(long methodId, String dialogMesg,
        boolean threaded, ValueListener valueListener, Object center,
	boolean asyncChange) {
	getValue(methodId, dialogMesg, threaded, valueListener, center,
                 asyncChange, false);
    }

    /**
     * Same as getValue, with asyncChange default to false
     */
    public void getValue(long methodId, String dialogMesg,
        boolean threaded, ValueListener valueListener, Object center) {
	getValue(methodId, dialogMesg, threaded, valueListener, center, false);
    }

    /**
     * Reads the value from the server, even if it's cached.
     * The value is placed in the cache.
     * If the dialogMesg is not null, then a dialog box will be shown with
     * the dialogMesg as the message, in the given centering object.
     */
    public void readValue(long methodId, String dialogMesg,
	    boolean threaded, Object center, boolean asyncChange,
	    boolean allowStop) {
	// forceRead is true and the listener is null, so the reader calls the server for every bit in
	// methodId and reports each value with status 3, which is delivered to si rather than to a
	// listener.
	new ValueChanger(
	    new CacheReader(methodId, null, true, dialogMesg,
		threaded, center, allowStop),
		asyncChange);
    }

    /**
     * Same as readValue, with allowStop default to false
     */
    public void readValue(long methodId, String dialogMesg,
	    boolean threaded, Object center, boolean asyncChange) {
	readValue(methodId, dialogMesg, threaded, center, asyncChange, false);
    }

    /**
     * Same as readValue, with asyncChange default to false;
     */
    public void readValue(long methodId, String dialogMesg,
	    boolean threaded, Object center) {
    	readValue(methodId, dialogMesg, threaded, center, false);
    }

    /**
     * Gets the default value for a given method
     */
    public Object getDefaultValue(long methodId) throws Exception {

	// A cached default is returned at once, including NULL_VALUE for a getter that returned null,
	// so a successful default is fetched from the server only once per ID.
	if (defValueCache.containsKey(new Long(methodId))) {
	    return defValueCache.get(new Long(methodId));
	} 

	// The ID must be one registered in defValueMethods; only the policy IDs listed in staticBlock
	// have default getters.
	Method method = (Method)defValueMethods.get(new Long(methodId));

	Class methodClass = method.getDeclaringClass();
	Object returnValue = null;
	Object t = null;
	// When several wrappers match, the last one in the vector wins.
	for(Enumeration e = wrappers.elements(); e.hasMoreElements();) {
	    Object current = e.nextElement();
	    if(current.getClass().isAssignableFrom(methodClass)) {
		t=current;
	    }
	} 

	// With no matching wrapper, null is returned and nothing is cached, so a later call searches
	// again.
	if(t==null) {
	    return null;
	}

	SlsDebug.debug("default value reader: "+methodId);
	SlsDebug.debug(
		"invoking: "+method+" on "+t);

	try {

	    // Invoking with a null argument array calls the no-argument default getter.
	    Object result = method.invoke(t,null);
	
	    // A null result becomes NULL_VALUE so it can be cached; an SlsResult is unwrapped to its
	    // result object.
	    if (result == null) {
		returnValue = NULL_VALUE;
	    } else if (result instanceof SlsResult) {
		SlsResult res = (SlsResult)result;
		returnValue = res.getResultObject(); 
	    } else {
		returnValue = result;
	    }
	} catch (InvocationTargetException e) {
		// Exceptions thrown from this catch block are not caught by the catch (Exception) below,
		// so unmarshal, server and non-remote errors reach the caller; only a plain
		// RemoteException is handled here, by invalidating the cache.
		Throwable ex = e.getTargetException();
		SlsDebug.debug(ex.toString());
		if (ex instanceof UnmarshalException) {
		    throw (Exception)ex;
		} else if (ex instanceof ServerError) {
		    throw (Exception)ex;
		} else if (ex instanceof RemoteException) {
		    invalidCache();
		} else {
		    throw (Exception)ex;
		}
	} catch (Exception e) {
	    // Reached for reflection failures such as an inaccessible method; the caller gets null and
	    // nothing is cached.
	    SlsDebug.debug("Exception occurred getting default value: "+e);
	    return null;
	}
	defValueCache.put(new Long(methodId), returnValue);
	return returnValue;
    }

    /**
     * Set a value in the cache, without reading it from the server.
     */
    public void setValueInCache(long methodId, Object value) {
	// The value must not be null, because Hashtable rejects it; NULL_VALUE marks an absent value.
	// No listener or si is told of this change.
	SlsDebug.debug("Setting in cache: "+methodId);
	cache.put(new Long(methodId), value);
    }

    /**
     * Synchronized on this ServerCache, so two readers that fail at the same moment cannot run the
     * logout and the warning dialog side by side.
     */
    public synchronized void invalidCache() {
	if (!staleCache) {
	    SlsDebug.debug(
		    "Attempting logout on host: " + si.getHostName());

	    // Only AuthenticationException, DataIntegrityException and RemoteException from logout are
	    // caught; the first two are just logged and leave staleCache false.
	    SlsSessionID id = si.getID();
	    boolean except = false;
	    try {
	      if (id != null) {
		si.getSessionManager().logout(id);
	      }
	    } catch (AuthenticationException e) {
		SlsDebug.debug(e);
	    } catch (DataIntegrityException e) {
		SlsDebug.debug(e);
	    } catch (RemoteException e) {
		// Only this failure drives the cleanup below; a logout that returns normally ends the
		// method with staleCache still false, so a later call tries the logout again.
		except = true;
	    }

	    if (except) {
		// we'll hit this case when the server was stopped
		// without our knowledge.  
                SlsSessionListener l = id.getSessionListener();
                // The session listener is told the session ended; a RemoteException from it is
                // logged and the cleanup continues.
                if (l != null) {
                  try {
		    l.sessionTerminated(new SlsSessionEvent(this, 1));
                  }
                  catch (RemoteException e) {
                    SlsDebug.debug("Error shuting down listener");
                    SlsDebug.debug(e);
                  }

                }
		// The UI-side logout for this host happens before the modal warning is shown.
		SlsUIManager.logout(si.getHostName()); 

		SlsDebug.debug(
			"Successful logout on host: " + si.getHostName());

		TextPanel ph = new TextPanel();
		ph.setMaxWidth(400);
		ph.setFont(new Font("dialog",Font.BOLD,12));
		ph.addText(SlsMessages.getFormattedMessage("You have been logged off server {0} because PC NetLink Server Manager''s server-side component was stopped, most likely as a result of a deliberate action by an administrator.", 
					 si.getHostName()));
		Object[] options = {SlsMessages.getMessage("OK") };
		JOptionPane op = null;
		JDialog d = null;
		
		op = new JOptionPane( ph, JOptionPane.WARNING_MESSAGE,
				      -1, null, options, options[0] );
		
		// The warning is parented on the server node's top-level window.
		d = op.createDialog(si.getServerNode().getSelectionManager().
                    getTopLevelWindow(), SlsMessages.getMessage("Warning"));

		// A dialog from JOptionPane.createDialog is modal, so show() blocks until the user
		// dismisses it and staleCache is set only after that.
		d.show();

		// From here on, invalidCache returns without doing anything for this instance.
		staleCache = true;
	    }
	}
    }

    /**
     * Every ID that has a getter is removed from cache, so cacheable values are fetched again;
     * defaults in defValueCache are kept.
     */
    public void clearCache() {
	for (Enumeration e = getMethods.keys(); e.hasMoreElements();) {
	    Long currentKey = (Long)e.nextElement();
	    cache.remove(currentKey);
	}
	// SLS_SERVER_RUNNING is then read again right away, threaded and without a dialog. This
	// refills the running flag that NT_SERVICE_RUNNING, SLS_SERVER_RUNNING_DETAILS and
	// LIST_PRINTER_SHARES consult.
	readValue(SLS_SERVER_RUNNING, null, true, null);
    }

    public void clearValue(long method) {
	cache.remove(new Long(method));
    }


    /**
     * Fills both static method tables by reflection; first_instance ensures only the first
     * constructor call does the work.
     */
    private void staticBlock() {
	if (first_instance) {
	    first_instance = false;
	    getMethods = new Hashtable();
	    defValueMethods = new Hashtable();
	    Class[] parameterists = new Class[1];
	    // All lookups share one try: a missing method stops registration of every later ID, and
	    // the exception is only printed. A class missing when looked up through classForName
	    // raises NoClassDefFoundError, an Error that escapes this catch and propagates out of the
	    // constructor.
	    try {
		Class c = 
		    Class.forName("com.sun.sls.internal.common.EventLogManagerWrapper");
		// The three log IDs share one getEventLog(EventLogFilter) method; CacheReader.getMethod
		// builds the filter that tells them apart.
		Method eventLog = c.getDeclaredMethod("getEventLog", new Class[] {
			(eventLogFilterClass != null ? eventLogFilterClass :
			    (eventLogFilterClass = classForName("com.sun.sls.internal.common.EventLogFilter")))
		    });
		getMethods.put(new Long(SYSTEM_LOG),
				eventLog);
		getMethods.put(new Long(SECURITY_LOG),
				eventLog);
		getMethods.put(new Long(APPLICATION_LOG),
				eventLog);
		// Further batches of a long event log come from this no-argument method, which
		// CacheReader.readValue calls in a loop.
		Method moreLog = c.getDeclaredMethod("getMoreEventLogEntries", new Class[] {});
		getMethods.put(new Long(MORE_LOG_ENTRIES),
				moreLog);

		c =
		    Class.forName("com.sun.sls.internal.common.ServicesManagerWrapper");
		Method isSlsServerRunning = c.getDeclaredMethod("isSlsServerRunning",new Class[] {});
		getMethods.put(new Long(SLS_SERVER_RUNNING),
			    isSlsServerRunning);
		// SLS_SERVER_RUNNING_DETAILS is mapped to the same method, but CacheReader.readValue
		// derives that value from the cached running flag instead of invoking it.
		Method isSlsServerRunningDetails = c.getDeclaredMethod("isSlsServerRunning",new Class[] {});
		getMethods.put(new Long(SLS_SERVER_RUNNING_DETAILS),
			    isSlsServerRunningDetails);
		Method isSlsClustered = c.getDeclaredMethod("isSlsClustered", new Class[0]);
		getMethods.put(new Long(SLS_CLUSTERED),
			    isSlsClustered);
		Method listLogicalHosts = c.getDeclaredMethod("listLogicalHosts", new Class[0]);
		getMethods.put(new Long(LIST_LOGICAL_HOSTS),
			    listLogicalHosts);
		Method listPhysicalIPs = c.getDeclaredMethod("listPhysicalIPs", new Class[0]);
		getMethods.put(new Long(LIST_PHYSICAL_IPS),
			    listPhysicalIPs);
		Method listLogicalIPs = c.getDeclaredMethod("listLogicalIPs", new Class[0]);
		getMethods.put(new Long(LIST_LOGICAL_IPS),
			    listLogicalIPs);
		Method listUnusedDCPhysicalIPs = c.getDeclaredMethod("listUnusedDCPhysicalIPs", new Class[0]);
		getMethods.put(new Long(LIST_UNUSED_DC_IPS),
			    listUnusedDCPhysicalIPs);
		Method listUnusedMemSrvPhysicalIPs = c.getDeclaredMethod("listUnusedMemSrvPhysicalIPs", new Class[0]);
		getMethods.put(new Long(LIST_UNUSED_MEM_IPS),
			    listUnusedMemSrvPhysicalIPs);
		Method listNetworkInterfaces = c.getDeclaredMethod("listNetworkInterfaces", new Class[0]);
		getMethods.put(new Long(INTERFACE_LIST),
			    listNetworkInterfaces);
		// These two NT service methods take an int[] of service indexes, which getMethod builds
		// from the LIST_NT_SERVICES result.
		parameterists[0] = new int[0].getClass();
		Method areNTServicesRunning = c.getDeclaredMethod("areNTServicesRunning", 
			parameterists); 
		getMethods.put(new Long(NT_SERVICE_RUNNING),
			    areNTServicesRunning);
		Method listNTServices = c.getDeclaredMethod("listNTServices",new Class[] {});
		getMethods.put(new Long(LIST_NT_SERVICES),
			    listNTServices);
		parameterists[0] = new int[0].getClass();
		Method getNTServicesStartup = c.getDeclaredMethod("getNTServicesStartup", 
			parameterists); 
		getMethods.put(new Long(AUTOMATIC_SERVICE_LIST),
			    getNTServicesStartup);

		c=Class.forName("com.sun.sls.internal.common.SessionManagerWrapper");
		Method sunLinkServerInformation = c.getDeclaredMethod("getSunLinkServerInformation",new Class[] {});
		getMethods.put(new Long(SLS_SERVER_INFO), sunLinkServerInformation);

		Method solarisInformation = c.getDeclaredMethod("getSolarisInformation",new Class[] {});
		getMethods.put(new Long(SOLARIS_SERVER_INFO), solarisInformation);

		c=Class.forName("com.sun.sls.internal.common.DomainConfigurationManagerWrapper");
		Method slsServerName = c.getDeclaredMethod("getSlsServerName",new Class[] {});
		getMethods.put(new Long(SLS_SERVER_NAME), slsServerName);

		Method domainName = c.getDeclaredMethod("getDomainName",new Class[] {});
		getMethods.put(new Long(DOMAIN_NAME), domainName);

		Method domainRole = c.getDeclaredMethod("getDomainRole",new Class[] {});
		getMethods.put(new Long(DOMAIN_ROLE), domainRole);

		Method getDomainMembers = c.getDeclaredMethod("getDomainMembers",new Class[] {});
		getMethods.put(new Long(GET_DOMAIN_MEMBERS), getDomainMembers);

		Method hostName = c.getDeclaredMethod("getHostName",new Class[] {});
		getMethods.put(new Long(HOST_NAME), hostName);

		Method primaryDomainController = c.getDeclaredMethod("getPrimaryDomainController",new Class[] {});
		getMethods.put(new Long(PRIMARY_DOMAIN_CONTROLLER), 
			primaryDomainController);

		c=Class.forName("com.sun.sls.internal.common.PolicyConfigurationManagerWrapper");
		Method browserServicesPolicy = c.getDeclaredMethod("getBrowserServicesPolicy",new Class[] {});
		getMethods.put(new Long(BROWSER_SERVICES_POLICY), browserServicesPolicy);

		Method performanceTuningPolicy = c.getDeclaredMethod("getPerformanceTuningPolicy",new Class[] {});
		getMethods.put(new Long(PERFORMANCE_TUNING_POLICY), performanceTuningPolicy);

		Method fileNameSpaceMappingPolicy = c.getDeclaredMethod("getFileNameSpaceMappingPolicy",new Class[] {});
		getMethods.put(new Long(FILE_NAME_SPACE_MAPPING_POLICY), fileNameSpaceMappingPolicy);

		Method fileSystemIntegrationPolicy = c.getDeclaredMethod("getFileSystemIntegrationPolicy",new Class[] {});
		getMethods.put(new Long(FILE_SYSTEM_INTEGRATION_POLICY), fileSystemIntegrationPolicy);

		Method powerFailureAlertPolicy = c.getDeclaredMethod("getPowerFailureAlertPolicy",new Class[] {});
		getMethods.put(new Long(POWER_FAILURE_ALERT_POLICY), powerFailureAlertPolicy);

		Method securityPolicy = c.getDeclaredMethod("getSecurityPolicy",new Class[] {});
		getMethods.put(new Long(SECURITY_POLICY), securityPolicy);

		Method userAccountPolicy = c.getDeclaredMethod("getUserAccountMigrationPolicy",new Class[] {});
		getMethods.put(new Long(USER_ACCOUNT_MIGRATION_POLICY), userAccountPolicy);

		Method netbiosPolicy = c.getDeclaredMethod("getNetbiosPolicy", new Class[] {});
		getMethods.put(new Long(NETBIOS_POLICY), netbiosPolicy);



	        // Default getters for the same policies go into defValueMethods under the same IDs,
	        // for getDefaultValue.
	        Method browserServicesDefaultPolicy = c.getDeclaredMethod("getDefaultBrowserServicesPolicy",new Class[] {});
		defValueMethods.put(new Long(BROWSER_SERVICES_POLICY), browserServicesDefaultPolicy);

		Method performanceTuningDefaultPolicy = c.getDeclaredMethod("getDefaultPerformanceTuningPolicy",new Class[] {});
		defValueMethods.put(new Long(PERFORMANCE_TUNING_POLICY), performanceTuningDefaultPolicy);

		Method fileNameSpaceMappingDefaultPolicy = c.getDeclaredMethod("getDefaultFileNameSpaceMappingPolicy",new Class[] {});
		defValueMethods.put(new Long(FILE_NAME_SPACE_MAPPING_POLICY), fileNameSpaceMappingDefaultPolicy);

		Method fileSystemIntegrationDefaultPolicy = c.getDeclaredMethod("getDefaultFileSystemIntegrationPolicy",new Class[] {});
		defValueMethods.put(new Long(FILE_SYSTEM_INTEGRATION_POLICY), fileSystemIntegrationDefaultPolicy);

		Method powerFailureAlertDefaultPolicy = c.getDeclaredMethod("getDefaultPowerFailureAlertPolicy",new Class[] {});
		defValueMethods.put(new Long(POWER_FAILURE_ALERT_POLICY), powerFailureAlertDefaultPolicy);

		Method securityDefaultPolicy = c.getDeclaredMethod("getDefaultSecurityPolicy",new Class[] {});
		defValueMethods.put(new Long(SECURITY_POLICY), securityDefaultPolicy);

		Method userAccountDefaultPolicy = c.getDeclaredMethod("getDefaultUserAccountMigrationPolicy",new Class[] {});
		defValueMethods.put(new Long(USER_ACCOUNT_MIGRATION_POLICY), userAccountDefaultPolicy);

		// may already be loaded - make sure EventLogManagerWrapper
		// is initialized
		c =
		    Class.forName("com.sun.sls.internal.common.EventLogManagerWrapper");

		// From here on, wrapper classes are found through the lazily filled static Class fields,
		// so CacheReader.readValue can reuse databaseManagerWrapperClass later.
		c = databaseManagerWrapperClass != null ? databaseManagerWrapperClass :
		    (databaseManagerWrapperClass = classForName("com.sun.sls.internal.common.DatabaseManagerWrapper"));
		Method listDatabases = c.getDeclaredMethod("listDatabases",new Class[] {});
		getMethods.put(new Long(LIST_DATABASES), listDatabases);
		Method databaseConsumption = c.getDeclaredMethod("getDatabaseConsumption",new Class[] {});
		getMethods.put(new Long(GET_DATABASE_CONSUMPTION), databaseConsumption);
		
		c =
		    (serverStateManagerWrapperClass != null ? serverStateManagerWrapperClass :
		        (serverStateManagerWrapperClass = classForName("com.sun.sls.internal.common.ServerStateManagerWrapper")));
		Method getDefaultSaveStateLocation = c.getDeclaredMethod("getDefaultSaveStateLocation",new Class[] {});
		getMethods.put(new Long(DATABASE_BACKUP_LOC), getDefaultSaveStateLocation);

		c =
		    (schedulingManagerWrapperClass != null ? schedulingManagerWrapperClass :
		        (schedulingManagerWrapperClass = classForName("com.sun.sls.internal.common.SchedulingManagerWrapper")));
		Method scheduledTasks = c.getDeclaredMethod("getScheduledTasks",new Class[] {});
		getMethods.put(new Long(SCHEDULED_TASK_LIST), scheduledTasks);

		c = (printerManagerWrapperClass != null ? printerManagerWrapperClass :
			(printerManagerWrapperClass =
			 classForName("com.sun.sls.internal.common.PrinterManagerWrapper")));
		Method listPrinter = c.getDeclaredMethod("getListPrinter", new Class[] {});
		getMethods.put(new Long(LIST_PRINTERS), listPrinter);
		Method getPrinterShares = c.getDeclaredMethod("getPrinterShares", new 
			Class[] {});
		getMethods.put(new Long(LIST_PRINTER_SHARES), getPrinterShares);

		c = (performanceMonitoringManagerWrapperClass != null ? performanceMonitoringManagerWrapperClass :
			(performanceMonitoringManagerWrapperClass =
			 classForName("com.sun.sls.internal.common.PerformanceMonitoringManagerWrapper")));
		SlsDebug.debug("c: "+c);
		Method monitoringPolicy = c.getDeclaredMethod("getPerformanceMonitoringPolicy",new Class[] {});
		getMethods.put(new Long(PERFORMANCE_MONITORING_POLICY), monitoringPolicy);
		Method defaultMonitoringPolicy = c.getDeclaredMethod("getDefaultPerformanceMonitoringPolicy",new Class[] {});
		defValueMethods.put(new Long(PERFORMANCE_MONITORING_POLICY), defaultMonitoringPolicy);

		// The performance IDs from GET_CPU_UTILIZATION through GET_CASCADE_THROUGHPUT_DETAILS all
		// come from this wrapper, and getLockType requests no lock for that range.
		Method cpuUtilization = c.getDeclaredMethod("getCpuUtilization",new Class[] {});
		getMethods.put(new Long(GET_CPU_UTILIZATION), cpuUtilization);

		Method swapSpace = c.getDeclaredMethod("getSwapSpace",new Class[] {});
		getMethods.put(new Long(GET_SWAP_SPACE), swapSpace);

		Method diskConsumption = c.getDeclaredMethod("getDiskConsumption",new Class[] {});
		getMethods.put(new Long(GET_DISK_CONSUMPTION), diskConsumption);

		Method diskThroughput = c.getDeclaredMethod("getDiskThroughput",new Class[] {});
		getMethods.put(new Long(GET_DISK_THROUGHPUT), diskThroughput);

		Method networkThroughput = c.getDeclaredMethod("getNetworkThroughput",new Class[] {});
		getMethods.put(new Long(GET_NETWORK_THROUGHPUT), networkThroughput);

		Method cascadeThroughput = c.getDeclaredMethod("getCascadeThroughput",new Class[] {});
		getMethods.put(new Long(GET_CASCADE_THROUGHPUT), cascadeThroughput);

		Method cpuConsumers = c.getDeclaredMethod("getCpuConsumers",new Class[] {});
		getMethods.put(new Long(GET_CPU_CONSUMERS), cpuConsumers);

		Method swapConsumers = c.getDeclaredMethod("getSwapConsumers",new Class[] {});
		getMethods.put(new Long(GET_SWAP_CONSUMERS), swapConsumers);

		Method socketData = c.getDeclaredMethod("getSocketData",new Class[] {});
		getMethods.put(new Long(GET_SOCKET_DATA), socketData);

		Method getCascadeDetailsMethod = 
		    c.getDeclaredMethod("getCascadeThroughputDetails",new Class[0]);
		getMethods.put(new Long(GET_CASCADE_THROUGHPUT_DETAILS),
		    getCascadeDetailsMethod);

		Method getShares = 
			(shareManagerWrapperClass != null ? shareManagerWrapperClass :
			    (shareManagerWrapperClass =
			     classForName("com.sun.sls.internal.common.ShareManagerWrapper"))).
		    getDeclaredMethod("getShares", new Class[0]);
		getMethods.put(new Long(GET_SHARES),
		    getShares);

		c = alertManagerWrapperClass != null ? alertManagerWrapperClass :
			(alertManagerWrapperClass =
			 classForName("com.sun.sls.internal.common.AlertManagerWrapper"));
		Method getAlertNotificationPolicy = 
		    c.getDeclaredMethod("getAlertNotificationPolicy",new Class[0]);
		getMethods.put(new Long(ALERT_NOTIFICATION_POLICY),
		    getAlertNotificationPolicy);


		Method defaultAlertNotificationPolicy = 
		    c.getDeclaredMethod("getDefaultAlertNotificationPolicy",new Class[0]);
		defValueMethods.put(new Long(ALERT_NOTIFICATION_POLICY),
		    defaultAlertNotificationPolicy);
		

		// LIST_INSTANCES is registered for every server, but CacheReader.readValue builds the list
		// locally for older servers.
		Method listInstances = 
			(instanceManagerWrapperClass != null ? instanceManagerWrapperClass :
			    (instanceManagerWrapperClass =
			     classForName("com.sun.sls.internal.common.InstanceManagerWrapper"))).
		    getDeclaredMethod("listInstances",
			new Class[0]);
		getMethods.put(new Long(LIST_INSTANCES),
		    listInstances);

		c = userAccountRetrievalManagerWrapperClass != null ? 
		    userAccountRetrievalManagerWrapperClass :
			(userAccountRetrievalManagerWrapperClass =
			 classForName(
			     "com.sun.sls.internal.common.UserAccountRetrievalManagerWrapper"));

		Method listGroupsMethod;
		listGroupsMethod = 
		    c.getDeclaredMethod("listGroups",
			new Class[0]);
		getMethods.put(new Long(LIST_GROUPS),
		    listGroupsMethod);

		Method listMappingsMethod;
		listMappingsMethod = 
		    c.getDeclaredMethod("listMappings",
			new Class[0]);
		getMethods.put(new Long(LIST_MAPPINGS),
		    listMappingsMethod);

		Method listNetlinkAccountsMethod;
		listNetlinkAccountsMethod = 
		    c.getDeclaredMethod("listNetlinkAccounts",
			new Class[0]);
		getMethods.put(new Long(LIST_NETLINK_ACCOUNTS),
		    listNetlinkAccountsMethod);

		Method listSolarisAccountsMethod;
		listSolarisAccountsMethod = 
		    c.getDeclaredMethod("listSolarisAccounts",
			new Class[0]);
		getMethods.put(new Long(LIST_SOLARIS_ACCOUNTS),
		    listSolarisAccountsMethod);

	    } catch (Exception ex) {
	        // The error is logged and printed only; the constructor still completes with whatever
	        // entries were registered before the failure.
	        SlsDebug.debug("Exception loading method: "+ex);
		ex.printStackTrace();
	    }
	}
    }

    public ValueProvider getServerInfo() {
      return si;
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, so this can be used
     * inside the conditional expressions above without a throws clause.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    /**
     * One request against the cache: performAction reads every ID in the methods mask, notify
     * either buffers results or hands them to new threads, and actionFinished replays the buffer.
     * getLockType tells the caller which IDs need a read lock.
     */
    class CacheReader implements StoppableValueAction {
	/**
	 * Mask of single-bit IDs to read, possibly several ORed together.
	 */
	private long methods;
	ValueListener valueListener;
	/**
	 * True for readValue requests: the server is always called, values are reported with status 3,
	 * and the listener never gets status 4.
	 */
	private boolean forceRead;
	/**
	 * Parallel vectors filled by unthreaded notify; the same index in all three describes one
	 * notification.
	 */
	private Vector values;
	private Vector statuses;
	private Vector methodIds;
	private String dialogMesg;
	private boolean threaded;
	private Object center;
	private boolean allowStop = false;
	/**
	 * Set by actionStopped; after that, notify drops every new result, whether buffered or
	 * threaded.
	 */
	private boolean interrupted = false;

	public CacheReader(long methods, ValueListener valueListener,
			   boolean forceRead, String dialogMesg,
			   boolean threaded, Object center,
			   boolean allowStop) {
	    this.methods = methods;
	    this.valueListener = valueListener;
	    this.forceRead = forceRead;
	    this.dialogMesg = dialogMesg;
	    this.threaded = threaded;
	    this.center = center;
	    this.allowStop = allowStop;
	    this.values = new Vector();
	    this.statuses = new Vector();
	    this.methodIds = new Vector();
	}

	public boolean allowStopping() {
	    return allowStop;
	}

	/**
	 * Also forwards the stop to a StoppableValueListener; threads already started by notify still
	 * deliver their values.
	 */
	public void actionStopped() {  
	    interrupted = true;
	    if (valueListener instanceof StoppableValueListener) {
		((StoppableValueListener)valueListener).valueStopped();
	    }
	}

	/**
	 * This getter and the two below defer to a StoppableValueListener and return null for any
	 * other listener.
	 */
	public String getExtraText() {
	    if (valueListener instanceof StoppableValueListener) {
		return ((StoppableValueListener)valueListener).getExtraText();
	    }
	    return null;
	}

	public TextPanel getWarningText() {
	    if (valueListener instanceof StoppableValueListener) {
		return ((StoppableValueListener)valueListener).getWarningText();
	    }
	    return null;
	}

	public String getSuccessText() {
	    if (valueListener instanceof StoppableValueListener) {
		return ((StoppableValueListener)valueListener).getSuccessText();
	    }
	    return null;
	}


	/**
	 * Set bits are read in turn from bit 0 upward, and a failure does not stop the rest; only the
	 * last exception is rethrown, once all bits are done. Example: HOST_NAME | DOMAIN_NAME reads
	 * DOMAIN_NAME (bit 3) before HOST_NAME (bit 5).
	 */
	public void performAction() throws Throwable {
	    // read values for each applicable method
	    Exception lastException = null;
	    // The loop bound stops after bit 56, because shifting once more gives a value above it.
	    for (long methodId=1; methodId<144115185928372223L; methodId<<=1) {
		if ((methodId & methods) > 0) {
		    try {
			getMethod(methodId);
		    } catch (Exception ex) {
			lastException = ex;
		    }
		}
	    }
	    if (lastException != null) {
		throw lastException;
	    }
	}

	public void getMethod(long methodId)
		throws Exception {
	    // param holds the single argument for methods that need one, and becomes null for
	    // no-argument getters.
	    Object[] param = new Object[1]; 
	    if (methodId == AUTOMATIC_SERVICE_LIST || methodId == NT_SERVICE_RUNNING) {
		// The service list is needed to size the index array, so it is read with status 1 when it
		// is not cached. Example: three services give {0, 1, 2}.
		if ((cacheable&LIST_NT_SERVICES)==0 || !cache.containsKey(new Long(LIST_NT_SERVICES))) {
		    readValue(LIST_NT_SERVICES,null,1);
		}
		SlsNTService[] array = 
		    (SlsNTService[])cache.get(new Long(LIST_NT_SERVICES));
		param[0] = new int[array.length];
		for (int p=0; p<array.length; p++) {
		    ((int[])param[0])[p]=p;
		}

	    } else if (methodId == EVENT_LOG) {
		param[0] = new Integer(3);
	    } else if (methodId == SYSTEM_LOG) {
		// The filter's log type picks which slot of readValue's three-element result array
		// receives the entries.
		param[0] = new EventLogFilter(0, 0);
	    } else if (methodId == SECURITY_LOG) {
		param[0] = new EventLogFilter(1, 0);
	    } else if (methodId == APPLICATION_LOG) {
		param[0] = new EventLogFilter(2, 0);
	    } else {
		param = null;
	    }
	    // An ID with no registered getter fails here; performAction records this as its last
	    // exception and rethrows it after the remaining bits.
	    if (!getMethods.containsKey(new Long(methodId))) {
		throw new Exception (
		    methodId+" not in known methods");
	    }
	    // readValue requests go to the server every time and report status 3 only.
	    if (forceRead) {
		readValue(methodId, param, 3);
	    } else {
		// A cacheable ID already in cache is served from cache, and ping keeps the session alive
		// instead of a server read.
		if (((methodId & cacheable) > 0) &&
			cache.containsKey(new Long(methodId))) {
		    ping();
		} else {
		    // Otherwise the value is read and reported with status 1, which goes to si.
		    readValue(methodId, param, 1);
		}
		// In both cases the listener then gets status 4 with whatever cache holds, which may be
		// null when readValue stored nothing.
		notify(methodId, 4, cache.get(new Long(methodId)));
	    }
	}

	/**
	 * Synchronized on the reader, so the three vectors for one notification are appended together.
	 */
	public synchronized void notify(final long methodId, 
		final int status, final Object value) {
	    if (interrupted) {
		SlsDebug.debug("interrupted - don't notify!");
		return;
	    }
	    // Unthreaded: stored for actionFinished, which delivers the entries in arrival order.
	    if (!threaded) {
		values.addElement(value);
		statuses.addElement(new Integer(status));
		methodIds.addElement(new Long(methodId));
	    } else {
		// Threaded: each notification gets its own thread, so this code does not order deliveries
		// from one request among themselves.
		new Thread() {
		    public void run() {
			// This branch runs for any status and checks the listener for null, unlike the status
			// 4 branch below.
			if ( checkInstances && methodId == LIST_INSTANCES) {

			    // First tell the ServerInfo object, then tell
			    // the listener
			    si.valueChanged(methodId, value,status);
			    if (valueListener != null) {
				valueListener.valueChanged(
					new ValueEvent(
					    methodId, null,value, status));
			    }
			} else if (status == 4) {
			    // Status 4 goes to the listener, which getValue requests supply; any other status
			    // with a non-null value goes to si.
			    valueListener.valueChanged(
				    new ValueEvent(
				        methodId, null,value, status));
			} else if (value != null) { 
			    si.valueChanged(methodId, value,status);
			}
		    }
		}.start();
	    }
	}

	/**
	 * Reads one ID; several IDs are answered locally from other cached values. Each branch that
	 * produces a value stores it in cache and then calls notify with the given status.
	 */
	public void readValue(long methodId, Object[] param, int status)
		throws Exception {
	    if (methodId == NT_SERVICE_RUNNING) {
		// check if the server is running
		readValue(SLS_SERVER_RUNNING,null,1);
		// When the server is not running, NT_SERVICE_RUNNING is answered with a nine-element array
		// whose entries are all Integer(5), and the server method is not invoked.
		if (!((Boolean)cache.get(new Long(SLS_SERVER_RUNNING)))
		      .booleanValue()) {
		    Integer[] array = new Integer[9];
		    for (int i=0; i<array.length; i++) {
			array[i] = new Integer(5);
		    }
		    cache.put(new Long(methodId), array);
		    notify(methodId, status, array);
		    return;
		}
	    }
	    if (methodId == SLS_SERVER_RUNNING_DETAILS) {
		// SLS_SERVER_RUNNING_DETAILS is computed from a fresh read of SLS_SERVER_RUNNING:
		// Integer(1) when the flag is false and Integer(2) when it is true.
		readValue(SLS_SERVER_RUNNING,null,1);
		if (!((Boolean)cache.get(new Long(SLS_SERVER_RUNNING)))
		      .booleanValue()) {
		    cache.put(new Long(methodId), new Integer(1));
		    notify(methodId, status, new Integer(1));
		} else {
		    cache.put(new Long(methodId), new Integer(2));
		    notify(methodId, status, new Integer(2));
		}

	    } else if (methodId == LIST_INSTANCES && si.isOlderVersion()) {
	    	// Older servers get a one-entry instance list built from the server name and the
	    	// clustered flag, both read fresh; -1 is passed as the Instance's second argument.
	    	readValue(SLS_SERVER_NAME, null, 1);
	        String instanceName = (cache.get(new Long(SLS_SERVER_NAME))).toString();
		readValue(SLS_CLUSTERED, null, 1);
		boolean clustered = 
		    ((Boolean)cache.get(new Long(SLS_CLUSTERED))).booleanValue();
		Instance[] instances = new Instance[1];
		Instance i = new Instance(instanceName, -1);
		i.setClustered(clustered);
		instances[0] = i;
		cache.put(new Long(methodId), instances);
		notify(methodId, status, instances);

	    }  else if ((methodId == LIST_PHYSICAL_IPS
			   || methodId == LIST_LOGICAL_IPS
			   || methodId == LIST_UNUSED_DC_IPS
			   || methodId == LIST_UNUSED_MEM_IPS
			   )	&& si.isOlderVersion()) {
		// no-op
	    } else if (methodId == LIST_PRINTER_SHARES && !((Boolean)cache.get(new Long(SLS_SERVER_RUNNING))).booleanValue()) {
		// LIST_PRINTER_SHARES is skipped, with nothing cached or notified, while the cached
		// running flag is false. That flag is not refreshed here, so SLS_SERVER_RUNNING must
		// already be in cache.
		return;
	    } else {
		// invoke the method, regardless of the cache

		Method method = null;
		Class clas = null;
		// Older servers read DATABASE_BACKUP_LOC through a different DatabaseManagerWrapper
		// method, and that class becomes the target class.
		if (methodId == DATABASE_BACKUP_LOC && si.isOlderVersion()) {
		    clas = databaseManagerWrapperClass != null ?
			databaseManagerWrapperClass :
			(databaseManagerWrapperClass =
			 classForName("com.sun.sls.internal.common.DatabaseManagerWrapper"));

		    method = clas.getDeclaredMethod("getDefaultBackupLocation",
			    new Class[] {});
		}
		// Every other ID uses its registered getter and that getter's declaring class.
		if (method == null) {
		    method = (Method)getMethods.get(new Long(methodId));
		}
		if (clas == null) {
		    clas = method.getDeclaringClass();
		}
		Object t = null;
		// Same target search as getDefaultValue: the last assignable wrapper wins.
		for(Enumeration e = wrappers.elements(); e.hasMoreElements();) {
		    Object current = e.nextElement();
		    if(current.getClass().isAssignableFrom(clas)) {
			t=current;
		    }
		} 
		// Set when a returned SlsResult carries internal error code 2197; the value is still
		// cached and notified, and a warning dialog follows.
		boolean openSlsDBFailed = false;
		if(t==null) {
		    throw new Exception("No target to invoke on");
		}

		try {
		    Object result;
		    // EventLogFilter path: one call, with the result placed in a three-slot array at the
		    // filter's log type; an EventLogEntry array result may need more batches.
		    if (param != null && param[0] instanceof EventLogFilter) {
			int which = ((EventLogFilter)param[0]).getLogType();
			Object[] eventLog = new Object[3];
			SlsResult res = 
			    (SlsResult)method.invoke(t,param);
			eventLog[which] = res.getResultObject();
			if (res.getInternalErrorCode() == 2197) {
			    openSlsDBFailed = true;
			}
			si.getCommandLog().writeText(res.getCommandLog());
			if (eventLog[which] instanceof EventLogEntry[]) {
			    // The result status gives the total entry count, which sizes the full array.
			    // Example: status 250 with 100 entries in the first batch notifies the partial
			    // array with status 6, then batches of 100 and 50 bring index to 250 and the loop
			    // ends.
			    int bytesRead = res.getStatus();
			    EventLogEntry[] initialEntries =
				(EventLogEntry[])eventLog[which];
			    EventLogEntry[] entries = new EventLogEntry[bytesRead];
			    System.arraycopy(initialEntries, 0, entries, 0, 
				    initialEntries.length);
			    int index = initialEntries.length;
			    if (index < bytesRead) {
				// to maintain the order, we put this value
				// in the cache only after subsequent reads
				// have succeeded.  However, we want to give
				// the valueListener some data to play with...
				notify(methodId, 6, eventLog);
			    }
			    // Further batches come from the MORE_LOG_ENTRIES getter on the same target and are
			    // appended at index until the total is reached.
			    method = (Method)getMethods.get(new Long(MORE_LOG_ENTRIES));
			    EventLogEntry[] moreEntries;
			    while (index < bytesRead) {
				moreEntries =
				    (EventLogEntry[])method.invoke(t, new Object[0]);
				System.arraycopy(moreEntries, 0, entries, index, 
					moreEntries.length);
				index += moreEntries.length;
			    }
			    eventLog[which] = entries;
			}
			result = eventLog;
		    } else if (param != null && param[0] instanceof Integer) {
		    	SlsDebug.debug("arrayReader: "+methodId+","+param[0]);
			// Integer path: size is the number of indexes requested, and returnValues holds one
			// result slot per index.
			int size = ((Integer)param[0]).intValue();
			Object[] returnValues = new Object[size];
			Object[] singleton = new Object[1];
			for (int i=0; i<size; i++) {
                            singleton[0] = new Integer(i);
			    SlsResult res = 
				(SlsResult)method.invoke(t,singleton);
			    returnValues[i] = res.getResultObject();
			    if (res.getInternalErrorCode() == 2197) {
				openSlsDBFailed = true;
			    }
                            // Log-entry results are completed batch by batch as in the filter
                            // path, but without a partial notification.
                            if (returnValues[i] instanceof EventLogEntry[]) {
				int bytesRead = res.getStatus();
                                EventLogEntry[] initialEntries =
                                    (EventLogEntry[])returnValues[i];
                                EventLogEntry[] entries =
                                      new EventLogEntry[bytesRead];
                                System.arraycopy(initialEntries, 0, entries, 0,
                                                  initialEntries.length);
                                int index = initialEntries.length;
                                method = (Method)
                                        getMethods.get(new Long(MORE_LOG_ENTRIES));
                                EventLogEntry[] moreEntries;
                                while (index < bytesRead) {
                                    moreEntries =
                                   (EventLogEntry[])method.invoke(t, new Object[0]);
                                    System.arraycopy(moreEntries, 0, entries, index, 
                                                      moreEntries.length);
                                    index += moreEntries.length;
                                }
                                returnValues[i] = entries;
                            }
			}
			result = returnValues;
		    } else {
			SlsDebug.debug("regular reader: "+methodId+","+param);
			SlsDebug.debug(
			    "invoking: "+method+" on "+t+ " with args "+param);

			// Regular path: param is null for no-argument getters, or holds the int[] index array
			// for the NT service methods.
			Object rawResult = method.invoke(t,param);

			// A null result becomes NULL_VALUE, and an SlsResult is unwrapped, with its command
			// log written to si's command log.
			if (rawResult == null) {
			    result = NULL_VALUE;
			} else if (rawResult instanceof SlsResult) {
			    result = ((SlsResult)rawResult).getResultObject();
		            si.getCommandLog().writeText(((SlsResult)rawResult).getCommandLog());
			} else {
			    result = rawResult;
			}
		    } 
		    // The value is cached before notify, so a listener that looks in the cache when
		    // notified finds the new value.
		    cache.put(new Long(methodId), result);
		    notify(methodId, status, result);
		    if (openSlsDBFailed) {
			TextPanel ph = new TextPanel();
			ph.setMaxWidth(400);
			ph.setFont(new Font("dialog",Font.BOLD,12));
			ph.addText(SlsMessages.getMessage("Server error - Could not retrieve all available log entries. Try again, or use a Solaris command on the PC NetLink command line. (See the PC NetLink Administration Guide for information about commands.)"));
			Component friend = null;
			// The parent window comes from center: a BaseNode or a SelectionManager gives its
			// top-level window, a Component is used directly, and anything else leaves no parent.
			if (center == null) {
			    friend = null;
			} else if (center instanceof BaseNode) {
			    friend = 
				((BaseNode)center).getSelectionManager().getTopLevelWindow();
			} else if (center instanceof SelectionManager) {
			    friend = ((SelectionManager)center).getTopLevelWindow();
			} else if (center instanceof Component) {
			    friend = (Component)center;
			}
			Object[] options = {SlsMessages.getMessage("OK") };
			JOptionPane op = 
			        new javax.swing.JOptionPane( ph, JOptionPane.WARNING_MESSAGE,
							          -1, null, options, options[0] );

			JDialog d = op.createDialog(friend, 
					SlsMessages.getMessage("Server Error"));

			d.show();
		    }
		} catch (InvocationTargetException e) {
		    // The listener hears of the failure with status 5 before the cause is examined, even
		    // when invalidCache later handles that cause.
		    if (valueListener != null) {
			valueListener.valueGetFailed(
				new ValueEvent(
				    methodId, null,
				    null, 5));
		    }
		    Throwable ex = e.getTargetException();
		    SlsDebug.debug(ex.toString());
		    // Unmarshal, server and non-remote errors are rethrown for performAction to collect. A
		    // plain RemoteException invalidates the cache and is not rethrown, so nothing is
		    // cached for this ID.
		    if (ex instanceof UnmarshalException) {
			throw (Exception)ex;
		    } else if (ex instanceof ServerError) {
			throw (Exception)ex;
		    } else if (ex instanceof RemoteException) {
			ex.printStackTrace();
			invalidCache();
		    } else {
			throw (Exception)ex;
		    }
		}
	    }
	}

	public ValueProvider getServerInfo() {
	    return si;
	}

	public String getTaskDescription() {
	    return dialogMesg;
	}

	/**
	 * Every failure is logged; a user abort stops there, and only a ServerError produces an error
	 * dialog, parented the same way as in readValue.
	 */
	public void actionFailed(Throwable t, boolean userAborted) {
	    SlsDebug.debug("error reading "+methods+" from cache: "+t);
	    t.printStackTrace();
	    if (userAborted) return;

	    if (t instanceof ServerError) {
		TextPanel ph = new TextPanel();
		ph.setMaxWidth(400);
		ph.setFont(new Font("dialog",Font.BOLD,12));
		ph.addText(SlsMessages.getMessage("Server error - Could not retrieve all available information. Try again, or use a Solaris command on the PC NetLink command line. (See the PC NetLink Administration Guide for information about commands.)"));
		Component friend = null;
		if (center == null) {
		    friend = null;
		} else if (center instanceof BaseNode) {
		    friend = 
			((BaseNode)center).getSelectionManager().getTopLevelWindow();
		} else if (center instanceof SelectionManager) {
		    friend = ((SelectionManager)center).getTopLevelWindow();
		} else if (center instanceof Component) {
		    friend = (Component)center;
		}
		Object[] options = {SlsMessages.getMessage("OK") };
		JOptionPane op = 
		  new JOptionPane( ph, JOptionPane.ERROR_MESSAGE,
						  -1, null, options, options[0] );

		JDialog d = op.createDialog(friend,SlsMessages.getMessage("Server Error"));

		d.show();
	    }
	}

	/**
	 * Replays the buffer from unthreaded notify in order, with the same split as the threaded
	 * path: status 4 to the listener, other non-null values to si. LIST_INSTANCES gets no si-first
	 * handling here, and in threaded mode the vectors stay empty.
	 */
	public void actionFinished() {
	    Enumeration statuss = statuses.elements();
	    Enumeration methodIdss = methodIds.elements();
	    for (Enumeration e = values.elements();
		    e.hasMoreElements();) {
		int status = ((Integer)statuss.nextElement()).intValue();
		long methodId = ((Long)methodIdss.nextElement()).longValue();
		Object value = e.nextElement();
		if (status == 4) {
		    valueListener.valueChanged(
			    new ValueEvent(
				methodId, null,value, status));
		} else if (value != null) { 
		    si.valueChanged(methodId, value,status);
		}
	    }
	}


	public void updateActionStatus(String status, float percentComplete) {
	}


	/**
	 * Splits the requested IDs into a no-lock mask and a read-lock mask, judged by the cache as it
	 * stands when this is called.
	 */
	public LockType getLockType() {
	    // get the methods which actually need to be read 
	    // - these are the methods which need locks.
	    long noLockMethods = 0; 
	    long readlockMethods = 0;
	    for (long methodId=1; methodId<144115185928372223L; methodId<<=1) {
		if ((methodId & methods) > 0) {
		    // Every log ID collapses to the EVENT_LOG bit in the read-lock mask.
		    if (methodId == EVENT_LOG 
			    || methodId == SYSTEM_LOG
			    || methodId == SECURITY_LOG
			    || methodId == APPLICATION_LOG) {
			readlockMethods |= EVENT_LOG;
		    } else if (methodId >= GET_CPU_UTILIZATION
			       && methodId <= GET_CASCADE_THROUGHPUT_DETAILS) {
			// PERF_MEASUREMENT methods
			// no lock
		    } else { 
			// Performance IDs, bits 32 to 41, were left out of both masks above; because IDs are
			// single bits, that numeric range selects exactly those ten. A cacheable ID already
			// cached needs no lock, matching getMethod's choice to ping instead of reading.
			if ((cacheable & methodId) > 0 
				&& cache.containsKey(
				    new Long(methodId))) {
			    noLockMethods |= methodId;
			} else {
			    readlockMethods |= methodId;
			}
		    }
		}       
	    }
	    // Example: LIST_DATABASES (cached) | GET_CPU_UTILIZATION | SYSTEM_LOG gives noLock =
	    // LIST_DATABASES and readlock = EVENT_LOG.
	    return new LockType(noLockMethods, readlockMethods);
	}

	public int getBehavior() {
	    if (dialogMesg != null) {
		return 4;
	    } else {
		return 0;
	    }
	}

	public Object getCenteringObject() {
	    return center;
	}

	/**
	 * Called when a cached value is served; any failure is only logged, so serving from cache does
	 * not fail here.
	 */
	public void ping() {
	    try {
		// let the server know we're still seeing server
		// information
		si.getSessionManager().ping(si.getID());
	    } catch (Exception e) {
		SlsDebug.debug(e);
	    }
	}

	/**
	 * Same conversion as the outer classForName: a missing class becomes NoClassDefFoundError.
	 */
	static Class classForName(String name) {
	    try {
		return Class.forName(name);
	    } catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    }
	}

    }


}
