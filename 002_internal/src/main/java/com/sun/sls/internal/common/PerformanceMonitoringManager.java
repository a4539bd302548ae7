/*
 * Declares the remote calls a client uses to read performance data and to read or change the
 * monitoring policy. Every call takes a SecurityEnvelope first and may fail with a remote, data
 * integrity, authentication or access control exception. Most calls return an SlsResult, while the
 * two policy getters return a PerformanceMonitoringPolicy and the sampling check and the policy
 * setter return a boolean.
 */
package com.sun.sls.internal.common;

/**
 * Remote interface of the performance monitoring manager (manager id 7, one per server).
 */
public interface PerformanceMonitoringManager extends SlsManager {

    /**
     * This form takes no instance number; PerformanceMonitoringManagerWrapper calls it for an
     * older server or while no instance has been chosen.
     */
    SlsResult getCascadeThroughput(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * This is the same request narrowed to one instance number, which the wrapper also puts into
     * the envelope's argument array.
     */
    SlsResult getCascadeThroughput(SecurityEnvelope envelope, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Has the same pair of forms as getCascadeThroughput, and the wrapper chooses between them in
     * the same way.
     */
    SlsResult getCascadeThroughputDetails(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getCascadeThroughputDetails(SecurityEnvelope envelope, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getCpuConsumers(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getCpuUtilization(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Returns the policy itself rather than an SlsResult, so there is no result wrapper to unpack.
     */
    PerformanceMonitoringPolicy getPerformanceMonitoringPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getDiskConsumption(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getDiskThroughput(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getNetworkThroughput(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getNumberOfDiskPartitions(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getPerformanceInformation(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    PerformanceMonitoringPolicy getDefaultPerformanceMonitoringPolicy(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getSocketData(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getSwapConsumers(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getSwapSpace(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    boolean isSamplingActive(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Besides the envelope it takes the caller's session id; the wrapper builds the envelope over
     * the session id and then the policy, in that order.
     */
    boolean setPerformanceMonitoringPolicy(SecurityEnvelope envelope, SlsSessionID sls_session_id, PerformanceMonitoringPolicy policy)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

}
