package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 *	This entity represents a Windows NT service, given by its service
 *	name and the name used with "net start".
 *
 */

public class SlsNTService implements Serializable {
    private String net_start_name;
    private String service_name;

    public SlsNTService(String service_name, String net_start_name) {
	this.service_name = service_name;
	this.net_start_name = net_start_name;
    }

    public String getNetStartName() {
	return net_start_name;
    }

    public String getServiceName() {
	return service_name;
    }

    /**
     * The first line is Object.toString(), the class name and hash code, followed by one
     * tab-indented line per field.
     */
    public String toString() {
	String msg = super.toString() + "\n";
	msg += "\tservice_name: " + service_name + "\n";
	msg += "\tnet_start_name: " + net_start_name + "\n";
	return msg;
    }
}
