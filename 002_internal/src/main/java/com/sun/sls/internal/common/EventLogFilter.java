/*
 * A serializable pair of codes that picks which event log to read and the order of its entries.
 */
package com.sun.sls.internal.common;

public class EventLogFilter       
     implements java.io.Serializable {

    /**
     * Codes for log_type.
     */
    public static final int SYSTEM_EVENT_LOG	    = 0;
    public static final int SECURITY_EVENT_LOG	    = 1;
    public static final int APPLICATION_EVENT_LOG   = 2;

    /**
     * Codes for sort_method; the constructor does not check either value against these.
     */
    public static final int SORT_BY_TIME_BACKWARD   = 0;
    public static final int SORT_BY_TIME_FORWARD    = 1;

    private int	log_type;
    private int	sort_method;

    public EventLogFilter(
	int log_type,
	int sort_method
    ) {
	this.log_type		= log_type;
	this.sort_method	= sort_method;
    }

    public int getLogType()	    { return(log_type); }
    public int getSortMethod()	    { return(sort_method); }

    public String toString() {

	String text = "EventLogFilter:\n";
	text += "\tlog_type: "+log_type+"\n";
	text += "\tsort_method: "+sort_method+"\n";

	return(text);

    }

}
