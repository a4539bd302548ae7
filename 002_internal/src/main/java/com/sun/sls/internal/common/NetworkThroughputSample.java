/*
 * Holds the packet, error and collision counts of one throughput reading; the values are fixed at
 * construction because there are no setters.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * One sample of a NetworkThroughput.
 */
public class NetworkThroughputSample implements Serializable {

    private int packets;
    private int errors;
    private int collisions;

    public NetworkThroughputSample( int packets, int errors, int collisions ) {
        this.packets = packets;
        this.errors = errors;
        this.collisions = collisions;
    }

    public int getPackets() {
        return packets;
    }

    public int getErrors() {
        return errors;
    }

    public int getCollisions() {
        return collisions;
    }
}
