package com.sun.sls.internal.common;

import java.io.Serializable;
import java.security.Signature;

/**
* Session ID that is handed out to client once a login is successful.
*
*/
public class SlsSessionID implements Serializable {

    /**
     * The index is kept but not compared by equals, so two IDs differing only in index or session
     * count are treated as equal.
     */
    private int session_index;
    private String session_name;
    private boolean data_integrity_enforced;
    private boolean modify_access;
    private int current_session_count;
    /**
     * Transient fields are not sent with the ID: after deserialization session_active reads false
     * and the listener and signature are null, so only the instance built by the constructor holds
     * them.
     */
    private transient boolean session_active;
    private transient SlsSessionListener session_listener;
    private transient Signature signature;

    /**
    * Construct an instance of class <i>SlsSessionID</i> with the given <i>session_name</i>
    * and <i>session_index</i>.
    */
    public SlsSessionID( int session_index,
                         String session_name,
                         boolean data_integrity_enforced,
                         boolean modify_access,
                         SlsSessionListener client,
                         Signature signature,
                         int current_session_count ) {

        this.session_index = session_index;
        this.session_name = session_name;
        this.data_integrity_enforced = data_integrity_enforced;
        this.modify_access = modify_access;
        this.session_listener = client;
        this.signature = signature;
        this.current_session_count = current_session_count;

        // A new ID starts active; the only way to change this is setSessionInactive, and there is
        // no way back to true.
        session_active = true;
    }

    /**
    * This method gets the current session count associated with this instance
    * of <i>SlsSessionID</i>.
    *
    * @return <i>current_session_count</i>, the current session count
    */
    public int getCurrentSessionCount() {
    	return current_session_count;
    }

    /**
    * This method get the modify access right associated with this instance of
    * <i>SlsSessionID</i>.
    *
    * @return <i>modify_access</i>, the modify access right
    */
    public boolean getModifyAccess() {
    	return modify_access;
    }

    /**
    * This method gets the session index associated with this instance of
    * <i>SlsSessionID</i>.
    *
    * @return <i>session_index</i>, the session index
    */
    public int getSessionIndex() {
    	return session_index;
    }

    /**
    * This method gets the session listener associated with this instance of
    * <i>SlsSessionID</i>.
    *
    * @return <i>session_listener</i>, the session listener
    */
    public SlsSessionListener getSessionListener() {
    	return session_listener;
    }

    /**
    * This method gets the session name associated with this instance of
    * <i>SlsSessionID</i>.
    *
    * @return <i>session_name</i>, the session name
    */
    public String getSessionName() {
    	return session_name;
    }

    /**
    * This method gets the signature associated with this instance of
    * <i>SlsSessionID</i>.
    *
    * @return <i>signature</i>, the signature
    */
    public Signature getSignature() {
    	return signature;
    }

    /**
    * This method gets the data integrity enforced flag associated with this instance 
    * of <i>SlsSessionID</i>.
    *
    * @return <i>data_integrity_enforced</i>, the data integrity enforced flag
    */
    public boolean isDataIntegrityEnforced() {
    	return data_integrity_enforced;
    }

    /**
    * This method gets the session_active flag associated with this instance 
    * of <i>SlsSessionID</i>.
    *
    * @return <i>session_active</i>, the session active flag
    */
    public boolean isSessionActive() {
    	return session_active;
    }

    /**
    * This method sets the session_active flag to false indicating the current
    * session is no longer alive.
    */
    public void setSessionInactive() {
        // One-way switch: once cleared, isSessionActive stays false for this instance.
        session_active = false;
    }

    /**
    * Compare this <i>SlsSessionID</i> to the specified object. The result is true if
    * and only if the argument is an <i>SlsSessionID</i> object with the same session
    * name, data integrity enforced flag and modify access right as this object.
    */
    public boolean equals( Object obj ) {
        // equals is overridden without hashCode, so equal IDs may hash differently and not match
        // as keys in hash-based collections.
        boolean result = false;

        if ( obj instanceof SlsSessionID ) {
            SlsSessionID session_id = (SlsSessionID) obj;

            // Throws NullPointerException if this ID was built with a null session name; a null
            // name on the other side simply gives false.
            if ( session_name.equals( session_id.getSessionName() ) &&
                 (data_integrity_enforced == session_id.isDataIntegrityEnforced()) &&
                 (modify_access == session_id.getModifyAccess())
               ) {
                result = true;
            }
        }

        return result;
    }

    /**
    * Returns a <i>String</i> that represents the information
    * pertinent to this <i>SlsSessionID</i>.
    */
    public String toString() {
        // Content only: the text is fed into security envelope digests on both sides.
        String str = "SlsSessionID:\n";
        str += "\t           session_name: " + session_name + "\n";
        str += "\tdata_integrity_enforced: " + data_integrity_enforced + "\n";
        str += "\t          modify_access: " + modify_access + "\n";
        str += "\t          session_active: " + session_active + "\n";
        str += "       current_session_count: " + current_session_count + "\n";

        return str;
    }
}
