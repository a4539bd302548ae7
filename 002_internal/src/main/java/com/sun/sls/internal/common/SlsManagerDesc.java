package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 *	This entity describes an SLS manager: its id, its class name,
 *	how far it is implemented and, from the server, whether it is a
 *	singleton and the manager itself (sent as its RMI stub).
 *
 */

public class SlsManagerDesc implements Serializable {
    public static final int NOT_IMPLEMENTED			= 0;
    public static final int PARTIALLY_IMPLEMENTED	= 1;
    public static final int FULLY_IMPLEMENTED		= 2;

    private int implementation_status;
    private String manager_class;
    private int manager_id;
    private boolean singleton;
    private SlsManager manager;

    /**
     * impl_range is stored unchecked; any value other than FULLY_IMPLEMENTED makes isImplemented()
     * return false.
     */
    public SlsManagerDesc(int manager_id, String mgr_class, int impl_range) {
	this.manager_id = manager_id;
	manager_class = mgr_class;
	implementation_status = impl_range;
    }

    public SlsManagerDesc(int manager_id, String mgr_class, boolean singleton, int impl_range,
			  SlsManager manager) {
	this(manager_id, mgr_class, impl_range);
	this.singleton = singleton;
	this.manager = manager;
    }

    public SlsManager getSlsManager() {
	return manager;
    }

    public boolean isSingleton() {
	return singleton;
    }

    public int getImplementationStatus() {
	return implementation_status;
    }

    public String getManagerClass() {
	return manager_class;
    }

    public int getManagerID() {
	return manager_id;
    }

    public boolean isImplemented() {
	if (implementation_status != FULLY_IMPLEMENTED) {
	    return false;
	} else {
	    return true;
	}
    }
}
