package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * One check the server runs for the diagnostics wizard: 0 none, 1 NetBIOS running, 2 server
 * running, 3 server connect test, 4 shares exported, 5 users accessible.
 */
public class SlsDiagnostic implements Serializable {

    private int diagnostic_id;

    public SlsDiagnostic( int diagnostic_id ) {
        this.diagnostic_id = diagnostic_id;
    }

    public int getDiagnosticID() {
        return diagnostic_id;
    }

    public String toString() {
        return "SlsDiagnostic: " + diagnostic_id;
    }
}
