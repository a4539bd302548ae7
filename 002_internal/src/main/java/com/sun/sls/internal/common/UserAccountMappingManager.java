/*
 * Each call takes a SecurityEnvelope first, built by the caller over the other arguments, and all
 * but readOther and cleanup end with the instance number.
 */
package com.sun.sls.internal.common;

/**
 * Remote interface of the user account mapping manager (manager id 10).
 */
public interface UserAccountMappingManager extends SlsManager {

    SlsResult cleanup(SecurityEnvelope auth, SlsTask task)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Returns an SlsTask, the type cleanup takes; unlike mapAccounts and setMappingProperties it
     * may also throw IOException.
     */
    SlsTask generateAccountMappingTask(SecurityEnvelope auth, UserAccountActions data, String label, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * The user names travel as one String, where sam2passwdAdd takes an Object[] and passwd2samAdd
     * a Vector.
     */
    SlsResult mapAccounts(SecurityEnvelope auth, String domain_name, String username_list, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The listener is passed beside the envelope and is not among the values the wrapper puts into
     * it.
     */
    SlsResult passwd2samAdd(SecurityEnvelope auth, SlsProgressListener listener, String domain_name, String domain_create_password, java.util.Vector users, String uid, String gid, String gecos, String home_dir, String login_shell, String template, String nt_password, String pdc_name, boolean status, String first_creation_group, int type, boolean type_change, String directory_to_read, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * Takes no instance number; the wrapper casts its result object to String.
     */
    SlsResult readOther(SecurityEnvelope auth, String directory_path_and_or_user_name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult sam2passwdAdd(SecurityEnvelope auth, SlsProgressListener listener, String domain_name, String domain_create_password, String uid, String gid, String gecos, String home_dir, String nt_password, Object[] usernames, int type, boolean type_change, String solaris_out_file, String template, String directory_to_fill, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * Like mapAccounts, takes the names as one String and declares no IOException.
     */
    SlsResult setMappingProperties(SecurityEnvelope auth, String domain_name, String username_list, boolean type, boolean status, int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

}
