/*
 * Carries a progress notification from a source object: a progress code from the constants below,
 * an optional sub-identifier and an optional message. Each of SlsProgressListener's three methods
 * takes one of these events.
 */
package com.sun.sls.internal.common;

import java.util.EventObject;

/**
 *	This entity represents a notification for the progress of a given
 *	operation.
 *
 *	Users of this class should implement the SlsProgressListener
 *	interface to receive these events.
 *
 */

public class SlsProgressEvent extends EventObject {
    /**
     * The codes are not contiguous: 9, 12 to 14, 17 and 18 have no constant here, so receivers
     * should not use them as array indexes.
     */
    public static final int SERVER_STARTED				= 1;
    public static final int SERVER_STOPPED				= 2;
    public static final int DATA_STORE_CHECKED			= 3;
    public static final int DATA_STORE_COMPRESSED		= 4;
    public static final int DATA_STORE_PROCESSED		= 5;
    public static final int DATABASE_BACKED_UP			= 6;
    public static final int DATABASE_REPAIRED			= 7;
    public static final int DATABASE_RESTORED			= 8;
    public static final int SERVER_NAME_CHANGED			= 10;
    public static final int DOMAIN_NAME_CHANGED			= 11;
    public static final int SERVICE_STARTED				= 15;
    public static final int SERVICE_STOPPED				= 16;
    public static final int OPERATION_COMPLETE			= 19;
    public static final int OPERATION_FAILED			= 20;

    private String message;
    private int progress_code;
    private int sub_identifier;

    /**
     * The shorter constructors default the sub-identifier to 0 and the message to an empty string
     * rather than null.
     */
    public SlsProgressEvent(Object source, int progress_code) {
	this(source, progress_code, 0, "");
    }

    public SlsProgressEvent(Object source, int progress_code, int sub_identifier) {
	this(source, progress_code, sub_identifier, "");
    }

    public SlsProgressEvent(Object source, int progress_code, int sub_identifier, String message) {
	// EventObject rejects a null source with IllegalArgumentException.
	super(source);
	this.progress_code = progress_code;
	this.sub_identifier = sub_identifier;
	this.message = message;
    }

    public String getMessage() {
	return message;
    }

    public int getProgressCode() {
	return progress_code;
    }

    public int getSubIdentifier() {
	return sub_identifier;
    }
}
