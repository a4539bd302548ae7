package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * A mapping between a Windows account and a Solaris account. Password synchronization is
 * 0 when not enabled, 1 independent, 2 synchronized.
 */
public class AccountMapping implements Serializable {

    private String win_name;
    private String solaris_name;
    private int password_sync;

    public AccountMapping( String win_name, String solaris_name, int password_sync ) {
        this.win_name = win_name;
        this.solaris_name = solaris_name;
        this.password_sync = password_sync;
    }

    public String getWinName() {
        return win_name;
    }

    public String getSolarisName() {
        return solaris_name;
    }

    public int getPasswordSync() {
        return password_sync;
    }
}
