package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.Alert;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.SecurityContext;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsLogEvent;
import com.sun.sls.internal.common.SlsManager;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsSessionID;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * <p>
 * Base class for SLS server-side manager implementations.
 * </p>
 *
 */

public class SlsManagerImpl extends UnicastRemoteObject implements SlsManager {

    public static String sccs_id = "@(#)SlsManagerImpl.java\t1.38 04/30/01 SMI";

    // Bin Directory
    //
    private static final String DEFAULT_BIN_DIRECTORY = "/opt/lanman/lib/scripts/";


    public static final int NO_INSTANCE = -1;
    
    /** This method is responsible for adding a <code>newAlert</code>
     *  log entry to the <code>Pending Alerts</code> log.
     *
     *  @param  new_alert Alert structure to be added to the <code>Pending Alerts</code> log.
     *  @return true if an alert manager was available to take the alert.
     */
    boolean addAlert(Alert new_alert) {
	boolean success = false;
	AlertManagerImpl alert_manager = getAlertManager();
	if (alert_manager != null) {
	    alert_manager.addNewAlert(new_alert);
	    success = true;
	}
	return success;
    } // end of addAlert method
    
    
    /**
     * Verify that the security envelope supplied as a parameter is valid.
     *
     * @param security_envelope (SecurityEnvelope) The envelope to be verified.
     */
    static synchronized void checkSecurityEnvelope(SecurityEnvelope security_envelope,
				     SlsSessionManager slsSessionManager,
				     Object parameters[])
	throws DataIntegrityException, AuthenticationException {
	try {
	    SecurityContext.checkSecurityEnvelope(security_envelope, parameters);
	} catch (DataIntegrityException exception) {
		slsSessionManager.logEvent(null,exception);
		slsSessionManager.logException(exception);
	    throw exception;
	} catch (AuthenticationException exception) {
		slsSessionManager.logEvent(null,exception);
		slsSessionManager.logException(exception);
	    throw exception;
	}

    } // end of checkSecurityEnvelope method
    
    static synchronized void checkSecurityEnvelope(SecurityEnvelope security_envelope,
				     SlsSessionID sls_session_id,
				     SlsSessionManager slsSessionManager,
				     Object parameters[])
	throws DataIntegrityException, AuthenticationException {
	try {
	    SecurityContext.checkSecurityEnvelope(security_envelope, sls_session_id.getSignature(), parameters);
	} catch (DataIntegrityException exception) {
		slsSessionManager.logEvent(sls_session_id,exception);
		slsSessionManager.logException(exception);
	    throw exception;
	} catch (AuthenticationException exception) {
		slsSessionManager.logEvent(sls_session_id,exception);
		slsSessionManager.logException(exception);
	    throw exception;
	}

    } // end of checkSecurityEnvelope method
    
    // This method returns an instance of AlertManagerImpl or null if
    // it is not available.
    //
    AlertManagerImpl getAlertManager() {
	AlertManagerImpl alert_manager_impl = null;
      
	if (session_manager != null) {
	    alert_manager_impl = session_manager.getAlertManager();
	}
	return alert_manager_impl;
    } // end of getAlertManager method
    
    
    // This method returns the system bin directory
    //
    String getBinDirectory() {
	if (bin_directory == null) {
	    if (session_manager != null) {
		bin_directory = session_manager.getBinDirectory();
	    } else {
		bin_directory = DEFAULT_BIN_DIRECTORY;
	    }
	}
	return bin_directory;
    } // end of getBinDirectory method

    // This method returns an instance of ServicesManagerImpl or null if
    // it is not available.
    //
    ServicesManagerImpl getServicesManager() {
	ServicesManagerImpl services_manager_impl = null;
      
	if (session_manager != null) {
	    services_manager_impl = session_manager.getServicesManager();
	}
	return services_manager_impl;
    } // end of getServicesManager method

    // This method returns an instance of UserAccountRetrievalManagerImpl or null if
    // it is not available.
    //
    UserAccountRetrievalManagerImpl getUserAccountRetrievalManager() {
	UserAccountRetrievalManagerImpl user_account_retrieval_manager = null;
      
	if (session_manager != null) {
	    user_account_retrieval_manager = session_manager.getUserAccountRetrievalManager();
	}
	return user_account_retrieval_manager;
    } // end of getUserAccountRetrievalManager method
    
    DomainConfigurationManagerImpl getDomainConfigurationManager() {
	DomainConfigurationManagerImpl domain_configuration_manager = null;
      
	if (session_manager != null) {
	    domain_configuration_manager = session_manager.getDomainConfigurationManager();
	}
	return domain_configuration_manager;
    } // end of getDomainConfigurationManager method
    
    // This method returns an instance of SchedulingManager or null if
    // it is not available.
    //
    SchedulingManagerImpl getSchedulingManager() {
	SchedulingManagerImpl scheduling_manager_impl = null;
      
	if (session_manager != null) {
	    scheduling_manager_impl = session_manager.getSchedulingManager();
	}
	return scheduling_manager_impl;
    } // end of getSchedulingManager method
    
    
    // This method returns an instance of InstanceManagerImpl or null if
    // it is not available.
    //
    InstanceManagerImpl getInstanceManager() {
	InstanceManagerImpl instance_manager_impl = null;
      
	if (session_manager != null) {
	    instance_manager_impl = session_manager.getInstanceManager();
	}
	return instance_manager_impl;
    } // end of getInstanceManager method
    
    
    /**
     * Template method for manager implementation objects; does nothing
     * by default.
     */
    void init() {
    } // end of init method
    
    
    /**
     * Template method for manager implementation objects; marks this
     * manager as no longer valid.
     */
    void destroy() {
	valid_manager = false;
    } // end of destroy method
    
    
    /**
     * Pass the specified exception to the session manager for logging.
     *
     * @param exception (Exception) The exception to be logged.
     */
    void logException(Exception exception) {
	session_manager.logException(exception);
    } // end of logException method
    
    
    /**
     * Log a protocol trace message.
     *
     * @param sls_manager (SlsManager) Remote interface for a server-side manager.
     * @param message (String) The protocol event message.
     */
    void logProtocol(SlsManager sls_manager,
		     String message) {
	// The session manager logs its own calls with no session manager and no session id.
	if (session_manager != null && session_manager.isProtocolLoggingActive()) {
	    session_manager.logProtocol(sls_manager, message, sls_session_id);
	}
    } // end of logProtocol method
    
    
    // This method performs necessary actions required when the Alerts service
    // is disabled.
    //
    void notifyAlertsDisabled() {
	AlertManagerImpl alert_manager_impl = getAlertManager();
	if (alert_manager_impl != null) {
	    alert_manager_impl.alertsDisabled();
	}
    } // end of notifyAlertsDisabled method

    
    // This method performs necessary actions required when the Alerts service
    // is enabled.
    //
    void notifyAlertsEnabled() {
	AlertManagerImpl alert_manager_impl = getAlertManager();
	if (alert_manager_impl != null) {
	    alert_manager_impl.alertsEnabled();
	}
    } // end of notifyAlertsEnabled method


    /**
     * This method is responsible to delete an alert through the alert manager.
     *
     * @param  alert The Alert structure to be deleted.
     * @return true if an alert manager was available.
     */
    boolean removeAlert(Alert alert) {
	boolean success = false;
	AlertManagerImpl alert_manager = getAlertManager();
	if (alert_manager != null) {
	    alert_manager.removeExistingAlert(alert);
	    success = true;
	}
	return success;
    } // end of removeAlert method
    
    
    void setSessionManager(SlsSessionManager session_manager) {
	this.session_manager = session_manager;
	this.sls_session_id = session_manager.getSlsSessionID();
	this.data_integrity_enforced = sls_session_id.isDataIntegrityEnforced();
	this.modify_access = sls_session_id.getModifyAccess();
	this.valid_manager = true;
    } // end of setSessionManager method
    
    
    /**
     * This method updates the expiration of an existing alert through the
     * alert manager.
     *
     * @param alert (Alert) The alert to be updated.
     * @return the alert manager's result, or false if no alert manager
     *         is available.
     */
     
    boolean updateAlert(Alert alert) {
	boolean success = false;
	AlertManagerImpl alert_manager = getAlertManager();
	if (alert_manager != null) {
	    success = alert_manager.updateAlertExpiration(alert);
	}
	return success;
    } // end of updateAlert method
    
    
    /**
     * This method verifies if the manager is still valid. If the manager is no
     * longer valid because it has been "destroyed", this method throws an
     * AuthenticationException.
     *
     * @exception AuthenticationException If the manager is no longer valid.
     */
    void validateManager()
	throws AuthenticationException {
	validateManager(true);
    } // end of validateManager method
    
    
    /**
     * This method verifies if the manager is still valid. If the manager is no
     * longer valid because it has been "destroyed", this method throws an
     * AuthenticationException.
     *
     * @param ping_session If true, ping the session ID.
     *             If false, don't ping the session ID.
     *
     * @exception AuthenticationException If the manager is no longer valid.
     */
    void validateManager(boolean ping_session)
	throws AuthenticationException {
	
	if (!valid_manager) {
	    AuthenticationException exception = new AuthenticationException(
		SlsMessages.getMessage("This manager is no longer valid."));
	    if (session_manager != null) {
		session_manager.logEvent(sls_session_id, exception);
		session_manager.logException(exception);
	    }
	    throw exception;
	}
	
	if (ping_session) {
	    try {
		session_manager.ping(sls_session_id);
	    } catch (RemoteException exception) {
	    } catch (DataIntegrityException exception) {
	    } catch (AuthenticationException exception) {
	    }
	}
	
    } // end of validateManager method
    
    
    /**
     * This method verifies that the user has the correct access level to perform
     * a set method. Server-side Sls manager methods that should be restricted
     * to modify access-only should call this method at the very beginning.
     */
    void validateModifyAccess()
	throws AccessControlException {
      
	// Is modify access enforced but the user doesn't have modify access Rights?
	if ((!modify_access) &&
	    (session_manager.isAccessControlEnforced())) {
	    AccessControlException exception = new AccessControlException(
		SlsMessages.getMessage("You do not have modify access."));
	    if (session_manager != null) {
		SlsLogEvent sls_log_event = new SlsLogEvent(4,
							    SlsMessages.getMessage("An unauthorized user attempted to read the Security Event log."));
		session_manager.logEventLocal(sls_session_id, sls_log_event);
		session_manager.logException(exception);
	    }
	    throw exception;
	}
	
    } // end of validateModifyAccess method
    
    /**
     * This method verifies that the user has the correct access level to perform
     * a set method. Server-side Sls manager methods that should be restricted
     * to modify access-only should call this method at the very beginning.
     */
    void validateModifyAccess(SlsSessionID sls_session_id)
	throws AccessControlException, AuthenticationException {
      
	// Is modify access enforced but the user doesn't have modify access Rights?
	if ((!session_manager.getModifyAccess(sls_session_id)) &&
	    (session_manager.isAccessControlEnforced())) {
	    AccessControlException exception = new AccessControlException(
		SlsMessages.getMessage("You do not have modify access."));
	    if (session_manager != null) {
		session_manager.logEvent(this.sls_session_id, exception);
		session_manager.logException(exception);
	    }
	    throw exception;
	}
	
    } // end of validateModifyAccess method
    
    
    protected SlsSessionID sls_session_id = null;
    protected SlsSessionManager session_manager = null;
    protected boolean data_integrity_enforced = false;
    protected boolean modify_access = false;
    protected boolean valid_manager = false;
    protected String bin_directory = null;

    // ********************************************************************
    //  Constructors
    // ********************************************************************
    
    SlsManagerImpl()
	throws RemoteException {
    } // end of SlsManagerImpl constructor
}
