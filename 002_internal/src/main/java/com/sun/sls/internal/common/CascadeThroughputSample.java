/*
 * Immutable triple of service time and bytes sent and received, created by
 * CascadeThroughput.addThroughputSample and returned by its getCascadeThroughputSamples;
 * Serializable so it can be serialized along with CascadeThroughput.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * One sample of a CascadeThroughput.
 */
public class CascadeThroughputSample implements Serializable {

    private int service_time;
    private int bytes_sent;
    private int bytes_received;

    public CascadeThroughputSample( int service_time, int bytes_sent, int bytes_received ) {
        this.service_time = service_time;
        this.bytes_sent = bytes_sent;
        this.bytes_received = bytes_received;
    }

    public int getServiceTime() {
        return service_time;
    }

    public int getBytesSent() {
        return bytes_sent;
    }

    public int getBytesReceived() {
        return bytes_received;
    }
}
