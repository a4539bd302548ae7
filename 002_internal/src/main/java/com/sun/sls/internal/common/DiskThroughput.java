/*
 * Immutable record of one disk's rates, identified by mount point and device; the constructor
 * stores the values as given and the getters return them. Two derived getters add the read and
 * write parts to give transfers per second and kilobytes per second.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * One throughput sample of a disk: reads and writes per second, KB read and written per
 * second, and the average service time (ms).
 */
public class DiskThroughput implements Serializable {

    private String mount_point;
    private String device;
    private double reads_per_second;
    private double writes_per_second;
    private double kbytes_read_per_second;
    private double kbytes_write_per_second;
    /**
     * Milliseconds, kept as reported; no getter derives anything from it.
     */
    private double average_service_time;

    public DiskThroughput( String mount_point, String device, double reads_per_second,
                           double writes_per_second, double kbytes_read_per_second,
                           double kbytes_write_per_second, double average_service_time ) {
        this.mount_point = mount_point;
        this.device = device;
        this.reads_per_second = reads_per_second;
        this.writes_per_second = writes_per_second;
        this.kbytes_read_per_second = kbytes_read_per_second;
        this.kbytes_write_per_second = kbytes_write_per_second;
        this.average_service_time = average_service_time;
    }

    public String getMountPoint() {
        return mount_point;
    }

    public String getDevice() {
        return device;
    }

    public double getReadsPerSecond() {
        return reads_per_second;
    }

    public double getWritesPerSecond() {
        return writes_per_second;
    }

    public double getKbytesReadPerSecond() {
        return kbytes_read_per_second;
    }

    public double getKbytesWritePerSecond() {
        return kbytes_write_per_second;
    }

    public double getAverageServiceTime() {
        return average_service_time;
    }

    /**
     * Sum of the two operation rates, e.g. 12.5 reads plus 3.0 writes per second gives 15.5
     * transfers per second.
     */
    public double getTransfersPerSecond() {
        return reads_per_second + writes_per_second;
    }

    /**
     * Sum of the read and write rates, e.g. 40.0 + 24.5 gives 64.5 KB per second; the service time
     * plays no part.
     */
    public double getKilobytesPerSecond() {
        return kbytes_read_per_second + kbytes_write_per_second;
    }
}
