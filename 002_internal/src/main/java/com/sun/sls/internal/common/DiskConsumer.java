package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * The disk space (KB) a server database takes, where it lies, and the instance it belongs
 * to (-1 for a server without instances).
 */
public class DiskConsumer implements Serializable {

    private int database_identifier;
    private int consumption;
    private String location;
    private int instance_num;

    public DiskConsumer( int database_identifier, int consumption, String location, int instance_num ) {
        this.database_identifier = database_identifier;
        this.consumption = consumption;
        this.location = location;
        this.instance_num = instance_num;
    }

    public int getConsumption() {
        return consumption;
    }

    public String getLocation() {
        return location;
    }

    /**
     * The name of the database.
     */
    public String getDescription() {
        return DatabaseDesc.getDatabaseName( database_identifier );
    }

    public int getInstanceNum() {
        return instance_num;
    }
}
