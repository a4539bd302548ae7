/*
 * Builds a serializable log entry that fixes, at construction, the date, time, user name and host
 * name of the creating process, along with a severity, the severity's name as category and an NT
 * type looked up from a table. toString renders the entry as a labelled multi-line block. Because
 * these values are captured once and stored as strings, a deserialized entry still shows the
 * creator's values.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 *	This entity represents an SLS Notification Log entry.  Each entry
 *	records the date, time, severity, user and computer at creation,
 *	together with a Windows NT event log type derived from the severity.
 *
 */

public class SlsLogEvent implements Serializable {
    public static final int SEVERITY_NONE				= 0;
    public static final int SEVERITY_DEBUG				= 1;
    public static final int SEVERITY_INFO				= 2;
    public static final int SEVERITY_NOTICE				= 3;
    public static final int SEVERITY_WARNING			= 4;
    public static final int SEVERITY_ERR				= 5;
    public static final int SEVERITY_CRIT				= 6;
    public static final int SEVERITY_ALERT				= 7;
    public static final int SEVERITY_EMERG				= 8;

    /**
     * The index equals the severity constant, so SEVERITY_INFO (2) yields "INFO"; NT_TYPES must
     * keep the same length and order, mapping 0 to 3 to 3, WARNING to 2 and ERR through EMERG to
     * 1.
     */
    private static final String SEVERITY_STRING[] = {
	"NONE", "DEBUG", "INFO", "NOTICE", "WARNING", "ERR", "CRIT", "ALERT", "EMERG"};

    // NT event type for each severity, indexed like SEVERITY_STRING
    private static final int NT_TYPES[] = {
	3,
	3,
	3,
	3,
	2,
	1,
	1,
	1,
	1
    };

    private static DateFormat date_formatter = DateFormat.getDateInstance(DateFormat.SHORT);
    /**
     * Shared by every event and never changed here, so getEventID returns the same value whatever
     * the severity.
     */
    private static int event_id = 6310;
    private static String source = "Sls";
    private static DateFormat time_formatter = DateFormat.getTimeInstance(DateFormat.SHORT);

    private String category;
    private String computer;
    private String date_string;
    private String description;
    private int nt_type;
    private int severity;
    private String time_string;
    private String username;

    public SlsLogEvent(int severity, String description) {
	// Out-of-range input such as -1 or 9 becomes SEVERITY_NONE, which keeps both table lookups
	// below inside the array bounds.
	if (severity < 0 || severity >= SEVERITY_STRING.length) {
	    severity = SEVERITY_NONE;
	}
	this.severity = severity;
	this.description = description;
	category = SEVERITY_STRING[severity];
	nt_type = NT_TYPES[severity];

	// One Date feeds both strings, so the date and the time describe the same instant.
	Date now = new Date();
	date_string = date_formatter.format(now);
	// Resets the shared static formatter to the current default zone on every construction; the
	// date formatter keeps the zone that was default when the class was loaded.
	time_formatter.setTimeZone(TimeZone.getDefault());
	time_string = time_formatter.format(now);

	username = System.getProperty("user.name");
	try {
	    InetAddress my_address = InetAddress.getLocalHost();
	    computer = my_address.getHostName();
	} catch (UnknownHostException e) {
	    System.err.println(e);
	    computer = SlsMessages.getMessage("UNKNOWN");
	}
    }

    public String getDescription() {
	return description;
    }

    public int getEventID() {
	return event_id;
    }

    public int getNtType() {
	return nt_type;
    }

    public int getSeverity() {
	return severity;
    }

    public String getSeverityString() {
	String severity_string;
	if (severity >= 0 && severity < SEVERITY_STRING.length) {
	    severity_string = SEVERITY_STRING[severity];
	} else {
	    severity_string = SEVERITY_STRING[SEVERITY_WARNING];
	}
	return severity_string;
    }

    public String toString() {
	String msg = new String("");
	msg += "Date: " + date_string + "\n";
	msg += "Time: " + time_string + "\n";
	msg += "Source: " + source + "\n";
	msg += "Category: " + category + "\n";
	msg += "Event: " + event_id + "\n";
	msg += "Severity: " + getSeverityString() + "\n";
	msg += "User: " + username + "\n";
	msg += "Computer: " + computer + "\n";
	msg += "Description:\n" + description + "\n\n";
	return msg;
    }
}
