package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 *	This entity represents a Windows NT service, given by its service
 *	name (or its identifier) and the name used with "net start".
 *
 */

public class SlsNTService implements Serializable {
    private String net_start_name;
    private String service_name;
    private int identifier;
    private boolean stoppable;

    public SlsNTService(String service_name, String net_start_name) {
	this.service_name = service_name;
	this.net_start_name = net_start_name;
    }

    /**
     * The display name then comes from the identifier, in the reader's own language.
     */
    public SlsNTService(int identifier, String net_start_name, boolean stoppable) {
	this.identifier = identifier;
	this.net_start_name = net_start_name;
	this.stoppable = stoppable;
    }

    public int getIdentifier() {
	return identifier;
    }

    public boolean isStoppable() {
	return stoppable;
    }

    public String getNetStartName() {
	return net_start_name;
    }

    public String getServiceName() {
	if (service_name != null) {
	    return service_name;
	}
	switch (identifier) {
	case 1: return SlsMessages.getMessage("Alerter");
	case 2: return SlsMessages.getMessage("Computer Browser");
	case 3: return SlsMessages.getMessage("Directory Replicator");
	case 4: return SlsMessages.getMessage("EventLog");
	case 5: return SlsMessages.getMessage("Net Logon");
	case 6: return SlsMessages.getMessage("Netrun");
	case 8: return SlsMessages.getMessage("Time Source");
	case 9: return SlsMessages.getMessage("Windows Internet Name Service");
	case 10: return SlsMessages.getMessage("Spooler");
	default: return SlsMessages.getMessage("Unknown Service");
	}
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
