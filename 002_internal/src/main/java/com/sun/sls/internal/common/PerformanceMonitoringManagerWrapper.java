/*
 * Client-side front for one PerformanceMonitoringManager. Most calls take no arguments, so their
 * envelope is built over null, while the policy setter and the per-instance cascade calls build it
 * over their arguments. Two values decide which form of the cascade calls is used: the instance
 * number chosen with setInstance and the older flag fixed at construction.
 */
package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 * Wraps the remote PerformanceMonitoringManager on the client side: builds the SecurityEnvelope for each call when
 * the session enforces data integrity and passes the rest on.
 * The cascade throughput of an instance needs a newer server.
 */
public class PerformanceMonitoringManagerWrapper {

    private PerformanceMonitoringManager manager;
    private SessionManagerWrapper session_manager;
    /**
     * When true, the per-instance cascade forms are never called, whatever instance is set.
     */
    private boolean older;
    /**
     * The value -1 means no instance has been chosen; until setInstance is called, the cascade
     * calls use the forms without an instance number.
     */
    private int instance = -1;

    public PerformanceMonitoringManagerWrapper(PerformanceMonitoringManager manager,
					       SessionManagerWrapper session_manager, boolean older) {
	this.manager = manager;
	this.session_manager = session_manager;
	this.older = older;
    }

    /**
     * Calls made directly on the returned manager skip this wrapper, so the caller must supply its
     * own envelopes.
     */
    public PerformanceMonitoringManager unwrap() {
	return manager;
    }

    /**
     * Only the two cascade calls read this value, and no range check is made here.
     */
    public void setInstance(int instance) {
	this.instance = instance;
    }

    /**
     * Builds the envelope for calls whose only argument is the envelope itself.
     */
    private SecurityEnvelope envelope() {
	return session_manager.getSecurityEnvelope(null);
    }

    public PerformanceMonitoringPolicy getPerformanceMonitoringPolicy() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getPerformanceMonitoringPolicy(envelope());
    }

    public PerformanceMonitoringPolicy getDefaultPerformanceMonitoringPolicy() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getDefaultPerformanceMonitoringPolicy(envelope());
    }

    /**
     * The envelope covers the session id and then the policy, the same values in the same order as
     * the arguments passed after it.
     */
    public boolean setPerformanceMonitoringPolicy(SlsSessionID session_id, PerformanceMonitoringPolicy policy)
	throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.setPerformanceMonitoringPolicy(
	    session_manager.getSecurityEnvelope(new Object[] {session_id, policy}), session_id, policy);
    }

    public SlsResult getCpuUtilization() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getCpuUtilization(envelope());
    }

    public SlsResult getSwapSpace() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getSwapSpace(envelope());
    }

    public SlsResult getDiskConsumption() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getDiskConsumption(envelope());
    }

    public SlsResult getDiskThroughput() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getDiskThroughput(envelope());
    }

    public SlsResult getNetworkThroughput() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getNetworkThroughput(envelope());
    }

    public SlsResult getCpuConsumers() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getCpuConsumers(envelope());
    }

    public SlsResult getSwapConsumers() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getSwapConsumers(envelope());
    }

    public SlsResult getSocketData() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getSocketData(envelope());
    }

    /**
     * The result object is an Integer.
     */
    public SlsResult getNumberOfDiskPartitions() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	return manager.getNumberOfDiskPartitions(envelope());
    }

    public SlsResult getCascadeThroughput() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	// For example, with older false and instance 3, the envelope is built over {Integer(3)} and 3
	// is sent. With older true or instance -1, the plain form is called and any chosen instance is
	// ignored.
	if (older || instance == -1)
	    return manager.getCascadeThroughput(envelope());
	return manager.getCascadeThroughput(
	    session_manager.getSecurityEnvelope(new Object[] {new Integer(instance)}), instance);
    }

    public SlsResult getCascadeThroughputDetails() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	// Chooses between the two forms exactly as getCascadeThroughput does.
	if (older || instance == -1)
	    return manager.getCascadeThroughputDetails(envelope());
	return manager.getCascadeThroughputDetails(
	    session_manager.getSecurityEnvelope(new Object[] {new Integer(instance)}), instance);
    }
}
