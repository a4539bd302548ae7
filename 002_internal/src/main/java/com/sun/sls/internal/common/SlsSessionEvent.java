package com.sun.sls.internal.common;

import java.util.EventObject;

/**
 *	This entity represents the termination notification for an Sls
 *	session, carrying the reason and the idle time.
 *
 */

public class SlsSessionEvent extends EventObject {
    public static final int SLS_SESSION_LOGOUT			= 1;
    public static final int SLS_SESSION_TERMINATED		= 2;

    private int idle_time;
    private int reason;

    public SlsSessionEvent(Object source, int reason) {
	this(source, reason, 0);
    }

    /**
     * reason is not checked against SLS_SESSION_LOGOUT or SLS_SESSION_TERMINATED; the shorter
     * constructor sets idle_time to 0.
     */
    public SlsSessionEvent(Object source, int reason, int idle_time) {
	super(source);
	this.reason = reason;
	this.idle_time = idle_time;
    }

    public int getIdleTime() {
	return idle_time;
    }

    public int getReason() {
	return reason;
    }
}
