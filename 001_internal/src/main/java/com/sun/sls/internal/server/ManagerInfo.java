/*
 * Immutable description of one manager kind: its id, class name, whether it is a singleton, an
 * implementation status and the oldest compatible client version; the constructor sets every field
 * and the getters only read them.
 */
package com.sun.sls.internal.server;

//
// ManagerInfo - one entry of the manager template list in SlsSessionManager
//
class ManagerInfo
{
    private int manager_id;
    private String manager_class;
    private boolean singleton;
    private int implementation_status;
    private float first_compatible_version;

    /**
     * Stores the arguments as given without checking any of them, so a null class name is kept.
     */
    ManagerInfo (int manager_id, String manager_class, boolean singleton,
		 int implementation_status, float first_compatible_version)
    {
	this.manager_id = manager_id;
	this.manager_class = manager_class;
	this.singleton = singleton;
	this.implementation_status = implementation_status;
	this.first_compatible_version = first_compatible_version;
    }

    int getManagerID ()
    {
	return manager_id;
    }

    String getManagerClass ()
    {
	return manager_class;
    }

    boolean isSingleton ()
    {
	return singleton;
    }

    int getImplementationStatus ()
    {
	return implementation_status;
    }

    // Oldest client version this manager is handed to
    float getFirstCompatibleVersion ()
    {
	return first_compatible_version;
    }
}
