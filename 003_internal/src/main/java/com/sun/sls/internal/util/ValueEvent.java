package com.sun.sls.internal.util;

/**
 * This class is used to encapsulate information about a change in the
 * value of a cache element associated with an event on the value (
 * eg. addition/removal of the value to a cache, change in the data, and
 * failure to get the data due to some server access error ).
 */
public class ValueEvent {
    public static String sccs_id= "@(#)ValueEvent.java	1.8 10/05/00 SMI";

    /**
     * Status codes for getStatus(). They are plain values, not bit flags, so compare them with ==
     * rather than masking.
     */
    public static final int ADDED_TO_CACHE     = 0x01;  // cache add
    public static final int REMOVED_FROM_CACHE = 0x02;  // cache remove
    public static final int CHANGED_IN_CACHE   = 0x03;  // cache modify
    public static final int INDIVIDUAL_UPDATE  = 0x04;
    public static final int SERVER_ACCESS_ERROR= 0x05;
    public static final int PARTIAL_UPDATE     = 0x06;

    private long    cmdIndex;
    private Object  oldVal;
    private Object  newVal;
    private int     status;

    /**
     * Stores the arguments as given with no checks, so either value may be null and status may be
     * any int, not only the codes above.
     */
    public ValueEvent(long cmdIndex, Object oldVal, Object newVal, int status){
        this.cmdIndex = cmdIndex;
        this.oldVal = oldVal;
        this.newVal = newVal;
        this.status = status;    // reason code for the status
    }

    /**
     * Access the command index of this event
     */
    public long getCommandIndex() {
        return cmdIndex;
    }

    /**
     * Access the old value associated with the cache element
     */
    public Object getOldValue() {
        return oldVal;
    }

    /**
     * Access the new value associated with the cache element
     */
    public Object getNewValue() {
        return newVal;
    }

    /**
     * Reason for this change in the value
     */
    public int getStatus() {
        return status;
    }

    /**
     * Text form of this data element for printing
     */
    public String toString() {
        // Builds four lines, one per field, each ending in a newline. Null values print as "null".
        String str = "";
        str += "cmd: " + cmdIndex + "\n";
        str += "oldVal: " + oldVal + "\n";
        str += "newVal: " + newVal + "\n";
        str += "status: " + status + "\n"; 
        return str;
    }
}
