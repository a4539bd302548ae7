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
import com.sun.sls.internal.common.SlsSessionID;
import com.sun.sls.internal.common.UserAccountMappingManagerWrapper;
import com.sun.sls.internal.common.UserAccountRetrievalManagerWrapper;
import com.sun.sls.internal.panels.CommandLog;
import com.sun.sls.internal.panels.PerformanceAlertWindow;
import com.sun.sls.internal.util.ValueListener;
import com.sun.sls.internal.wizards.CreateServer;

/**
 * This interface defines an ValueProvider of all sorts of wonderful and
 * interesting information we need on a per-user/per-server/per-connection
 * basis.  It uses a ServerCache for the information on a per-connection and 
 * will provide server-wide for the server information.  In this
 * manner, each node in a tree will be able to access the manager's cache
 * and be assured it is getting the latest version.
 */



public interface ValueProvider {

public static String sccs_id = "@(#)ValueProvider.java	1.5 05/24/01 SMI";
  
    /**
     * Checks to see if the server had a major failure of some sort.
     *
     */

    boolean getMajorFailure();
  
    /**
     * Used to tell the ValueProvider the server had major errors.
     * This prevents it from throwing multiple authentication errors.
     */

    void setMajorFailure(boolean f);

    /**
     * Tells whether the server you are connected 
     * to is an older server version.
     */

    boolean isOlderVersion();

    /**
     * Returns the Command Log for this ValueProvider.
     */

    CommandLog getCommandLog();

    /**
     * Window listing performance alerts for this server connection.
     */
    PerformanceAlertWindow getAlertWindow();

    /**
     * Holds the instance-creation wizard for this provider so a second request can find the open
     * one.
     */
    void setInstanceWizard(CreateServer c);
    CreateServer getInstanceWizard();
    /**
     * This will return the alertrepository for the server.
     */
    AlertRepository getAlertRepository();

    /**
     * Returns the SlsSessionID for the server connection we're talking to
     */
    
     SlsSessionID getID();

    /**
     * This returns the level of authentication we have with the server.
     */

    int isLoggedIn();
    /**
     * Registers the ValueListener for a given caching group using the
     * default filter. 
     *
     * @param vl the ValueListener to add
     * @param group the group to use from SlsConstants.
     */
  
    void getValue(long group, ValueListener vl);
    
    /**
     * Registers the ValueListener for a given caching group using the
     * default filter. It also takes an Instance object.
     *
     * @param vl the ValueListener to add
     * @param group the group to use from SlsConstants.
     * @param inst the instance object containing the JNDI name, or null
     */
    
    void getValue(long group, ValueListener vl, Instance inst);
  
    /**
     * Registers the ValueListener for a given caching group using a filter.
     * This will construct the appropriate filter (if any) and the default name
     */
    void getValue(long group, ValueListener vl, boolean full);

    /**
     * Registers the ValueListener for a given caching group using a filter.
     * It assumes that the client wishes to be notified with the default
     * update method for that particular caching group
     */

    void getValue(long group, ValueListener vl, String j,
		  boolean full, Object context);

    /**
     * Registers the ValueListener for a given caching group using a filter.
     * It also allows control over how or if the listener receives an update.
     */

    void getValue(long group, ValueListener vl, String j,
		  boolean full, Object context, boolean silent);

  /**
     * Registers the ValueListener for a given caching group using a filter.
     * It also allows control over how or if the listener receives an update.
     */

    void getValue(long group, ValueListener vl, String j,
		  boolean full, Object context, boolean silent, boolean append);


    /**
     * Does a 'one-off' read, without setting up a listener, clearing the
     * cache entry or making it effectively permanent. This will use the
     * default update method.
     *
     * @param group which caching group this applies to.
     * @param j the name to use for construction
     * @param full take a full update
     * @param context the context in which the update should occur,or null.
     */
  
    void readValue(long group, String j,
		  boolean full, Object context);
    
    /**
     * Does a 'one-off' read, without setting up a listener, clearing the
     * cache entry or making it effectively permanent. 
     *
     * @param group which caching group this applies to.
     * @param j the name to use for construction
     * @param full take a full update
     * @param context the context in which the update should occur,or null.
     * @param timeout should the entry cache it's entry indefinately
     */
  
    void readValue(long group, String j, boolean full, Object context,
		   boolean timeout);
    
    /**
     * Does a 'one-off' read, without setting up a listener, clearing the
     * cache entry or making it effectively permanent.  This version also
     * controls what to do on a failure.
     *
     * @param group which caching group this applies to.
     * @param j the name to use for construction
     * @param full take a full update
     * @param context the context in which the update should occur,or null.
     * @param timeout should the entry cache it's entry indefinately
     * @param stopAfterFailure should the entry stop updating if any of its updates fail
     */
  
    void readValue(long group, String j, boolean full, Object context,
		   boolean timeout, boolean stopAfterFailure);
    
    /**
     * Does a 'one-off' read, without setting up a listener, clearing the
     * cache entry or making it effectively permanent.
     *
     * @param group which caching group this applies to.
     */
    void readValue(long group);

    /*
     * Returns the default value for the valueProvider. 
     * @param group which caching group this applies to.
     */
    
    Object getDefaultValue(long group);

    /**
     * Adds the listener to the notification list for the given group.
     */
    
    void addValueListener(ValueListener vl, long group);


    /** 
     * Removes a previously registered ValueListener from the notification list.
     */

    void removeValueListener(ValueListener vl, long group);
    
    /**
     * Notify all registered listeners for that group that the value
     * that they were listening to has changed.
     *
     * @param group the caching group this applies to.
     */
    
    
    void valueChanged(long group);
  
    /**
     * Notify all registered listeners for that group that the value
     * that they were listening to has changed. The passed in value
     * may be used as the new value. 
     *
     * @param group the caching group this applies to.
     * @param val the new value to use
     */
    
    void valueChanged(long group, Object val);
    
    /**
     * Notify all registered listeners for that group that the value
     * that they were listening to has changed. The passed in value
     * may be used as the new value. The passed in flags allow control 
     * over what criteria need to be met in order to alert the
     * ValueListener.
     *
     * @param group the caching group this applies to.
     * @param val the new value to use
     * @param flags the criteria to use for alerting the ValueListener
     */
    
    void valueChanged(long group, Object val, int flags);

    /**
     * Clears the cache group.
     * @param group which caching group this applies to.
     */

    void clearValue(long group);

    
    /**
     * Cleans up and destroys the cache in the valueProvider.
     */

    void clearCache();
    
    /**
     * Returns the cache
     */

    ServerCache getCache();
    /**
     * Returns the lockManager for this valueProvider
     */

    LockManager getLockManager();

    
  /**
   * Methods to get the various manager wrappers
   */


  SessionManagerWrapper                getSessionManager();

  EventLogManagerWrapper               getEventLogManager();

  PrinterManagerWrapper                getPrinterManager();
  
  UserAccountMappingManagerWrapper     getUserAccountMappingManager();

  UserAccountRetrievalManagerWrapper   getUserAccountRetrievalManager();

  FileSystemManagerWrapper             getFileSystemManager();

  PolicyConfigurationManagerWrapper    getPolicyConfigurationManager();

  DatabaseManagerWrapper               getDatabaseManager();

  ServicesManagerWrapper               getServicesManager();

  DomainConfigurationManagerWrapper    getDomainConfigurationManager();

  PerformanceMonitoringManagerWrapper  getPerformanceMonitoringManager();

  SchedulingManagerWrapper             getSchedulingManager();

  AlertManagerWrapper                  getAlertManager();

  ShareManagerWrapper                  getShareManager();

  ServerStateManagerWrapper            getServerStateManager();

  InstanceManagerWrapper               getInstanceManager();

    /**
     * Returns the host name for this sls application
     */

    String getHostName();

    /**
     * Gets the server node for this application
     */

    BaseNode getServerNode();
}
