/*
 * Declares the server-side calls that list or enumerate accounts; each takes a SecurityEnvelope
 * first, and every method but listSolarisAccounts ends with the int the class comment describes.
 */
package com.sun.sls.internal.common;

/**
 * Remote interface of the user account retrieval manager (manager id 9). The last int of each
 * method is the instance number.
 */
public interface UserAccountRetrievalManager extends SlsManager {

    /**
     * Takes the two direction flags S2P and P2S together with the arguments EnumP2S also takes.
     */
    SlsResult EnumAll(SecurityEnvelope security_env, SlsProgressListener listener, boolean S2P, boolean P2S, String domain, String token_id, String computer_entry_format, int computer_entry_format_length, String extended_info, int session_id)
	throws java.rmi.RemoteException, java.io.IOException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult EnumP2S(SecurityEnvelope security_env, SlsProgressListener listener, String domain, String token_id, String computer_entry_format, int computer_entry_format_length, String extended_info, int session_id)
	throws java.rmi.RemoteException, java.io.IOException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The password hash comes with its length as a separate int, as the computer entry format does
     * in EnumP2S and EnumAll.
     */
    SlsResult EnumS2P(SecurityEnvelope security_env, SlsProgressListener listener, String domain, String token_id, int user_password_hash_length, String user_password_hash, int session_id)
	throws java.rmi.RemoteException, java.io.IOException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This and the next two list methods share one form: the envelope and the instance number
     * only.
     */
    SlsResult listGroups(SecurityEnvelope security_env, int session_id)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult listMappings(SecurityEnvelope security_env, int session_id)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult listNetlinkAccounts(SecurityEnvelope security_env, int session_id)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * Unlike the other list methods it takes no instance number and declares no IOException.
     */
    SlsResult listSolarisAccounts(SecurityEnvelope security_env)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

}
