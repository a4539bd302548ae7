package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * How full a mounted file system is, from its block counts and block size (KB).
 */
public class DiskConsumption implements Serializable {

    private String device;
    private String mount_point;
    private int block_size;
    private int blocks_total;
    private int blocks_used;
    private int blocks_avail;

    public DiskConsumption( String device, String mount_point, int block_size, int blocks_total,
                            int blocks_used, int blocks_avail ) {
        this.device = device;
        this.mount_point = mount_point;
        this.block_size = block_size;
        this.blocks_total = blocks_total;
        this.blocks_used = blocks_used;
        this.blocks_avail = blocks_avail;
    }

    public String getDevice() {
        return device;
    }

    public String getMountPoint() {
        return mount_point;
    }

    /**
     * Total size in KB.
     */
    public int getCapacity() {
        return blocks_total * block_size;
    }

    /**
     * Used space in KB.
     */
    public int getUsed() {
        return blocks_used * block_size;
    }

    /**
     * Used blocks as a percentage of used and available ones, rounded up as df does.
     */
    public int getPercentConsumed() {
        long all = (long) blocks_used + blocks_avail;
        if (all == 0)
            return 0;
        return (int) ((blocks_used * 100L + all - 1) / all);
    }
}
