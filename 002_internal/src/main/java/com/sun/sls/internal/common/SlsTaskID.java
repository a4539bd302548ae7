package com.sun.sls.internal.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Identifies a generated task by session, task type and creation time. Equal by value, so
 * a copy sent back by the client finds the server's entry.
 */
public class SlsTaskID implements Serializable {

    private String session_name;
    private String task_type;
    private long created;

    public SlsTaskID( SlsSessionID session, String task_type, Date created ) {
        this.session_name = session == null ? null : session.getSessionName();
        this.task_type = task_type;
        this.created = created.getTime();
    }

    public boolean equals( Object o ) {
        if (!(o instanceof SlsTaskID))
            return false;
        SlsTaskID t = (SlsTaskID) o;
        return created == t.created && String.valueOf( session_name ).equals( String.valueOf( t.session_name ) )
            && String.valueOf( task_type ).equals( String.valueOf( t.task_type ) );
    }

    public int hashCode() {
        return String.valueOf( session_name ).hashCode() ^ String.valueOf( task_type ).hashCode()
            ^ (int) created;
    }

    public String toString() {
        return "SlsTaskID: " + session_name + " " + task_type + " " + created;
    }
}
