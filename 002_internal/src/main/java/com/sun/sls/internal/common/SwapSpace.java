/*
 * Four swap figures fixed at construction and read back through getters, with no setters.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * Swap space in KB: allocated, reserved, used and available.
 */
public class SwapSpace implements Serializable {

    private int allocated;
    private int reserved;
    private int used;
    private int available;

    /**
     * The values are stored without checking how they relate, so used plus available need not
     * equal allocated here.
     */
    public SwapSpace( int allocated, int reserved, int used, int available ) {
        this.allocated = allocated;
        this.reserved = reserved;
        this.used = used;
        this.available = available;
    }

    public int getAllocated() {
        return allocated;
    }

    public int getReserved() {
        return reserved;
    }

    public int getUsed() {
        return used;
    }

    public int getAvailable() {
        return available;
    }
}
