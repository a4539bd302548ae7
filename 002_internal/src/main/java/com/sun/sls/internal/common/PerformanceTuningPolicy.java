/*
 * Holds a fixed set of server tuning values: the constructor stores them and the getters return
 * them unchanged, since there are no setters.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * Server tuning values; an auto-disconnect time of 0 means no auto-disconnect.
 */
public class PerformanceTuningPolicy extends SlsPolicy implements Serializable {

    /**
     * Stored as given alongside the minimum below; this class does not compare the two.
     */
    private int max_vc_per_proc_size;
    private int min_vc_per_proc_size;
    private int auto_disconnect;
    /**
     * The two blob flags are plain booleans, which toString reports as true or false.
     */
    private boolean map_sam_blob;
    private boolean map_acl_blob;
    private int max_clients;

    public PerformanceTuningPolicy( int max_vc_per_proc_size, int min_vc_per_proc_size, int auto_disconnect,
                                    boolean map_sam_blob, boolean map_acl_blob, int max_clients ) {
        this.max_vc_per_proc_size = max_vc_per_proc_size;
        this.min_vc_per_proc_size = min_vc_per_proc_size;
        this.auto_disconnect = auto_disconnect;
        this.map_sam_blob = map_sam_blob;
        this.map_acl_blob = map_acl_blob;
        this.max_clients = max_clients;
    }

    public int getMaxVCPerProcSize() {
        return max_vc_per_proc_size;
    }

    public int getMinVCPerProcSize() {
        return min_vc_per_proc_size;
    }

    public int getAutoDisconnect() {
        return auto_disconnect;
    }

    public boolean getMapSamBlob() {
        return map_sam_blob;
    }

    public boolean getMapAclBlob() {
        return map_acl_blob;
    }

    /**
     * Returned as stored; no limit is applied here.
     */
    public int getMaxClients() {
        return max_clients;
    }

    /**
     * Labels are padded with leading spaces to the width of the longest one, max_vc_per_proc_size
     * at 20 characters, so the colons line up; a renamed label needs the same padding.
     */
    public String toString() {
        String str = "PerformanceTuningPolicy:\n";
        str += "max_vc_per_proc_size: " + max_vc_per_proc_size + "\n";
        str += "min_vc_per_proc_size: " + min_vc_per_proc_size + "\n";
        str += "     auto_disconnect: " + auto_disconnect + "\n";
        str += "        map_sam_blob: " + map_sam_blob + "\n";
        str += "        map_acl_blob: " + map_acl_blob + "\n";
        str += "         max_clients: " + max_clients + "\n";
        return str;
    }
}
