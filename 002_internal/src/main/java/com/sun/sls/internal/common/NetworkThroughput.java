package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * The last samples of network throughput: packets, errors and collisions, newest first, up to a maximum count; older ones drop off.
 */
public class NetworkThroughput implements Serializable {

    private NetworkThroughputSample[] samples;
    private long[] stamps;
    private int count = 0;

    public NetworkThroughput( int max_samples ) {
        samples = new NetworkThroughputSample[max_samples];
        stamps = new long[max_samples];
    }

    public synchronized void addThroughputSample( int packets, int errors, int collisions ) {
        int keep = Math.min( count, samples.length - 1 );
        System.arraycopy( samples, 0, samples, 1, keep );
        System.arraycopy( stamps, 0, stamps, 1, keep );
        samples[0] = new NetworkThroughputSample( packets, errors, collisions );
        stamps[0] = System.currentTimeMillis();
        count = keep + 1;
    }

    public synchronized NetworkThroughputSample[] getNetworkThroughputSamples() {
        NetworkThroughputSample[] result = new NetworkThroughputSample[count];
        System.arraycopy( samples, 0, result, 0, count );
        return result;
    }

    /**
     * The age of each sample in seconds, counted from the newest one.
     */
    public synchronized int[] getTimes() {
        int[] times = new int[count];
        for (int i = 0; i < count; i++)
            times[i] = (int) ((stamps[0] - stamps[i]) / 1000);
        return times;
    }
}
