package com.sun.sls.internal.common;

import java.io.Serializable;

/**
* The <i>UserAlertPolicy</i> class is responsible for storing the user alert policy
*
*/
public class UserAlertPolicy extends SlsPolicy implements Serializable {

    /**
     * The three thresholds are plain ints with no check for zero or negatives, in the constructor
     * or the setters.
     */
    private int access_violation_threshold;
    private int error_threshold;
    private int logon_violation_threshold;

    /**
    * Construct an instance of class <i>UserAlertPolicy</i> with an access violation threshold,
    * error threshold, and logon violation threshold
    */
    public UserAlertPolicy( int access_violation_threshold, int error_threshold, int logon_violation_threshold ) {
        // Argument order is access, error, logon; all are ints, so mixing up the order would not
        // fail to compile.
        this.access_violation_threshold = access_violation_threshold;
        this.error_threshold = error_threshold;
        this.logon_violation_threshold = logon_violation_threshold;
    }

    /**
    * Get the access violation threshold of this <i>UserAlertPolicy</i> object.
    */
    public int getAccessViolationThreshold() {
        return access_violation_threshold;
    }

    /**
    * Get the error threshold of this <i>UserAlertPolicy</i> object.
    */
    public int getErrorThreshold() {
        return error_threshold;
    }

    /**
    * Get the logon violation threshold of this <i>UserAlertPolicy</i> object.
    */
    public int getLogonViolationThreshold() {
        return logon_violation_threshold;
    }

    /**
    * Set the access violation threshold of this <i>UserAlertPolicy</i> object.
    */
    public void setAccessViolationThreshold( int access_violation_threshold ) {
        this.access_violation_threshold = access_violation_threshold;
    }

    /**
    * Set the error threshold of this <i>UserAlertPolicy</i> object.
    */
    public void setErrorThreshold( int error_threshold ) {
        this.error_threshold = error_threshold;
    }

    /**
    * Set the logon violation threshold of this <i>UserAlertPolicy</i> object.
    */
    public void setLogonViolationThreshold( int logon_violation_threshold ) {
        this.logon_violation_threshold = logon_violation_threshold;
    }

    public String toString() {
        String str = "UserAlertPolicy:\n";
        // Labels are padded to line up the colons; unlike the other policy class there is no tab
        // indent.
        str += "access_violation_threshold: " + access_violation_threshold + "\n";
        str += "           error_threshold: " + error_threshold + "\n";
        str += " logon_violation_threshold: " + logon_violation_threshold + "\n";

        return str;
    }
}
