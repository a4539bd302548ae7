package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * The last CPU utilization samples, newest first, up to a maximum count. A sample holds the
 * busy percentage of each CPU.
 */
public class CpuUtilization implements Serializable {

    private int number_of_cpus;
    private int[][] samples;
    private long[] stamps;
    private int count = 0;

    public CpuUtilization( int number_of_cpus, int max_samples ) {
        this.number_of_cpus = number_of_cpus;
        samples = new int[max_samples][];
        stamps = new long[max_samples];
    }

    public synchronized void addUtilizationSample( int[] sample ) {
        int keep = Math.min( count, samples.length - 1 );
        System.arraycopy( samples, 0, samples, 1, keep );
        System.arraycopy( stamps, 0, stamps, 1, keep );
        samples[0] = (int[]) sample.clone();
        stamps[0] = System.currentTimeMillis();
        count = keep + 1;
    }

    public int getNumberOfCpus() {
        return number_of_cpus;
    }

    public synchronized int getNumberOfSamples() {
        return count;
    }

    /**
     * For each sample, newest first: [0][i] its age in seconds counted from the newest one,
     * [1][i] the sum of its per-CPU percentages.
     */
    public synchronized double[][] getTotalUtilization() {
        double[][] total = new double[2][count];
        for (int i = 0; i < count; i++) {
            total[0][i] = (stamps[0] - stamps[i]) / 1000;
            for (int j = 0; j < samples[i].length; j++)
                total[1][i] += samples[i][j];
        }
        return total;
    }
}
