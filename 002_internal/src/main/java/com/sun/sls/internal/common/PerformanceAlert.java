package com.sun.sls.internal.common;

/**
 * An alert from performance monitoring. The performance identifier names the monitored
 * section (1 CPU, 2 swap, 3 disk consumption, 4 disk throughput, 5 network,
 * 6 cascade); the instance number is set for the per-instance cascade alerts only.
 */
public class PerformanceAlert extends Alert {

    private int performance_identifier;
    private int instance_number;

    public PerformanceAlert( int type, String message, Object[] arguments, int performance_identifier ) {
        this( type, message, arguments, performance_identifier, 0 );
    }

    public PerformanceAlert( int type, String message, Object[] arguments, int performance_identifier,
                             int instance_number ) {
        super( type, message, arguments );
        this.performance_identifier = performance_identifier;
        this.instance_number = instance_number;
    }

    public int getPerformanceIdentifier() {
        return performance_identifier;
    }

    public int getInstanceNumber() {
        return instance_number;
    }
}
