/*
 * Each public method gathers its arguments into an Object array, asks the session manager wrapper
 * for an envelope over them, and makes the matching remote call with that envelope and the same
 * values; the instance number set once through setInstance is added to the array and the call for
 * every method except readOther and cleanup.
 */
package com.sun.sls.internal.common;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Wraps the remote UserAccountMappingManager on the client side: builds the SecurityEnvelope for each call when
 * the session enforces data integrity and passes the rest on.
 */
public class UserAccountMappingManagerWrapper {

    private UserAccountMappingManager manager;
    private SessionManagerWrapper session_manager;
    /**
     * Stays -1 until setInstance is called, and that -1 is sent to the server as is.
     */
    private int instance = -1;

    public UserAccountMappingManagerWrapper(UserAccountMappingManager manager, SessionManagerWrapper session_manager) {
	this.manager = manager;
	this.session_manager = session_manager;
    }

    /**
     * Gives the remote stub itself, for calls that bypass the envelope building here.
     */
    public UserAccountMappingManager unwrap() {
	return manager;
    }

    public void setInstance(int instance) {
	this.instance = instance;
    }

    /**
     * Each array lists the call's values in the order they are passed on, primitives boxed as
     * Integer or Boolean, and leaves out the listener.
     */
    private SecurityEnvelope envelope(Object[] parameters) {
	return session_manager.getSecurityEnvelope(parameters);
    }

    public SlsResult sam2passwdAdd(SlsProgressListener listener, String domain_name,
				   String domain_create_password, String uid, String gid, String gecos,
				   String home_dir, String nt_password, Object[] usernames, int type,
				   boolean type_change, String solaris_out_file, String template,
				   String directory_to_fill) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, IOException {
	// The instance number is last both in the array and among the call's arguments.
	return manager.sam2passwdAdd(envelope(new Object[] {domain_name, domain_create_password, uid, gid,
		gecos, home_dir, nt_password, usernames, new Integer(type), new Boolean(type_change),
		solaris_out_file, template, directory_to_fill, new Integer(instance)}),
	    listener, domain_name, domain_create_password, uid, gid, gecos, home_dir, nt_password,
	    usernames, type, type_change, solaris_out_file, template, directory_to_fill, instance);
    }

    public SlsResult passwd2samAdd(SlsProgressListener listener, String domain_name,
				   String domain_create_password, java.util.Vector users, String uid,
				   String gid, String gecos, String home_dir, String login_shell,
				   String template, String nt_password, String pdc_name, boolean status,
				   String first_creation_group, int type, boolean type_change,
				   String directory_to_read) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, IOException {
	// Here status and type_change are boxed as Boolean and type as Integer, in the same places
	// they hold in the call.
	return manager.passwd2samAdd(envelope(new Object[] {domain_name, domain_create_password, users, uid,
		gid, gecos, home_dir, login_shell, template, nt_password, pdc_name, new Boolean(status),
		first_creation_group, new Integer(type), new Boolean(type_change), directory_to_read,
		new Integer(instance)}),
	    listener, domain_name, domain_create_password, users, uid, gid, gecos, home_dir, login_shell,
	    template, nt_password, pdc_name, status, first_creation_group, type, type_change,
	    directory_to_read, instance);
    }

    public SlsTask generateAccountMappingTask(UserAccountActions actions, String label)
	throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, IOException {
	// The actions object itself goes into the array, so the envelope is built over the same object
	// the server receives.
	return manager.generateAccountMappingTask(envelope(new Object[] {actions, label, new Integer(instance)}),
						  actions, label, instance);
    }

    /**
     * Reads a file the server wrote for a task; returns its content, encrypted for the user.
     */
    public String readOther(String path) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, IOException {
	// The reply's result object is cast to String, so a result of any other type throws
	// ClassCastException here.
	return (String) manager.readOther(envelope(new Object[] {path}), path).getResultObject();
    }

    public SlsResult cleanup(SlsTask task) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	// The array holds only the task; no instance number goes with this call.
	return manager.cleanup(envelope(new Object[] {task}), task);
    }

    public SlsResult mapAccounts(String domain_name, String username_list) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.mapAccounts(envelope(new Object[] {domain_name, username_list, new Integer(instance)}),
				   domain_name, username_list, instance);
    }

    public SlsResult setMappingProperties(String domain_name, String username_list, boolean type,
					  boolean status) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	// Both booleans are boxed in the order type, status, matching the call.
	return manager.setMappingProperties(envelope(new Object[] {domain_name, username_list,
		new Boolean(type), new Boolean(status), new Integer(instance)}),
	    domain_name, username_list, type, status, instance);
    }
}
