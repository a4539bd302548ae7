package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * The last samples of a server instance's cascade throughput: service time (ms) and
 * bytes sent and received, newest first, up to a maximum count; older ones drop off.
 */
public class CascadeThroughput implements Serializable {

    private CascadeThroughputSample[] samples;
    private long[] stamps;
    private int count = 0;

    public CascadeThroughput( int max_samples ) {
        samples = new CascadeThroughputSample[max_samples];
        stamps = new long[max_samples];
    }

    public synchronized void addThroughputSample( int service_time, int bytes_sent, int bytes_received ) {
        int keep = Math.min( count, samples.length - 1 );
        System.arraycopy( samples, 0, samples, 1, keep );
        System.arraycopy( stamps, 0, stamps, 1, keep );
        samples[0] = new CascadeThroughputSample( service_time, bytes_sent, bytes_received );
        stamps[0] = System.currentTimeMillis();
        count = keep + 1;
    }

    public synchronized CascadeThroughputSample[] getCascadeThroughputSamples() {
        CascadeThroughputSample[] result = new CascadeThroughputSample[count];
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
