/*
 * Holds one process's details as seven strings, set once in the constructor and returned unchanged
 * by the getters. It does no parsing or checks, so a null passed in stays null. It implements
 * Serializable so it can be written out as part of a result.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * A process that consumes CPU or swap: its owner, running time, command, and the columns of
 * the listing it came from (the others are null).
 */
public class ServerProcess implements Serializable {

    private String username;
    private String running_time;
    private String command;
    private String process_id;
    /**
     * Kept as text; no conversion to a number happens here.
     */
    private String cpu_utilization;
    private String memory_size;
    private String resident_set_size;

    /**
     * The arguments follow the order of the fields. All seven are Strings, so swapping two of them
     * compiles without error.
     */
    public ServerProcess( String username, String running_time, String command, String process_id,
                          String cpu_utilization, String memory_size, String resident_set_size ) {
        this.username = username;
        this.running_time = running_time;
        this.command = command;
        this.process_id = process_id;
        this.cpu_utilization = cpu_utilization;
        this.memory_size = memory_size;
        this.resident_set_size = resident_set_size;
    }

    public String getUsername() {
        return username;
    }

    public String getRunningTime() {
        return running_time;
    }

    public String getCommand() {
        return command;
    }

    public String getProcessID() {
        return process_id;
    }

    public String getCpuUtilization() {
        return cpu_utilization;
    }

    public String getMemorySize() {
        return memory_size;
    }

    public String getResidentSetSize() {
        return resident_set_size;
    }
}
