package com.sun.sls.internal.common;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The state of the performance data collector: how many data files it keeps, its own
 * description, whether it is enabled (non-zero), and when it last collected.
 */
public class PerformanceInformation implements Serializable {

    private int file_count;
    private String collector_info;
    private int collector_enabled;
    private Calendar last_collection;

    public PerformanceInformation( int file_count, String collector_info, int collector_enabled,
                                   Calendar last_collection ) {
        this.file_count = file_count;
        this.collector_info = collector_info;
        this.collector_enabled = collector_enabled;
        this.last_collection = last_collection;
    }
}
