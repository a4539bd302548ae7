package com.sun.sls.internal.common;

import java.io.Serializable;
import java.util.Date;

/**
 * An alert raised by the server. The message is an untranslated MessageFormat pattern that
 * the reader formats with the arguments. Alerts are equal when they have the same id, so a
 * copy received by a client still matches the original after it is marked obsolete or its
 * expiration moves.
 */
public abstract class Alert implements Serializable {

    /**
     * An alert not updated for this long (ms) expires; twice the longest sampling interval.
     */
    private static final long EXPIRATION_INTERVAL = 20 * 60 * 1000L;
    private static long last_id = 0;

    private long id;
    private int type;
    private String message;
    private Object[] arguments;
    private Date time_stamp;
    private Date expiration_date;
    private boolean obsolete = false;

    protected Alert( int type, String message, Object[] arguments ) {
        this.type = type;
        this.message = message;
        this.arguments = arguments;
        time_stamp = new Date();
        synchronized (Alert.class) {
            id = Math.max( time_stamp.getTime(), last_id + 1 );
            last_id = id;
        }
        updateAlertExpiration();
    }

    public String getMessage() {
        return message;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public Date getTimeStamp() {
        return time_stamp;
    }

    public Date getExpirationDate() {
        return expiration_date;
    }

    /**
     * Moves the expiration date a full interval past now.
     */
    public void updateAlertExpiration() {
        expiration_date = new Date( System.currentTimeMillis() + EXPIRATION_INTERVAL );
    }

    public boolean isObsolete() {
        return obsolete;
    }

    public void setObsolete( boolean obsolete ) {
        this.obsolete = obsolete;
    }

    public boolean equals( Object o ) {
        return (o instanceof Alert) && ((Alert) o).id == id;
    }

    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
