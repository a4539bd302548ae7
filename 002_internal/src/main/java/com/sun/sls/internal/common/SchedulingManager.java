/*
 * Declares the remote calls for scheduled tasks. Each call comes in two forms: one without an
 * instance number, and one that adds the instance number last. SchedulingManagerWrapper chooses
 * between them. Every call takes a SecurityEnvelope first, which the wrapper leaves null when the
 * session does not enforce data integrity.
 */
package com.sun.sls.internal.common;

/**
 * Remote interface of the scheduling manager (manager id 12, one per server): scheduled tasks.
 */
public interface SchedulingManager extends SlsManager {

    /**
     * Cancel, clear and schedule take the SlsSessionID right after the envelope. checkTaskStatus
     * and getScheduledTasks take no session id.
     */
    SlsResult cancelScheduledTask(SecurityEnvelope envelope, SlsSessionID sessionid, ScheduledTask task)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Instance form. The instance number comes after the task.
     */
    SlsResult cancelScheduledTask(SecurityEnvelope envelope, SlsSessionID sessionid, ScheduledTask task, int instanceId)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult checkTaskStatus(SecurityEnvelope envelope, ScheduledTask task)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult checkTaskStatus(SecurityEnvelope envelope, ScheduledTask task, int instanceId)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult clearTask(SecurityEnvelope envelope, SlsSessionID sessionid, ScheduledTask task)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult clearTask(SecurityEnvelope envelope, SlsSessionID sessionid, ScheduledTask task, int instanceId)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Only the two getScheduledTasks forms also declare IOException.
     */
    ScheduledTask[] getScheduledTasks(SecurityEnvelope envelope)
	throws java.rmi.RemoteException, java.io.IOException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * time_period is a float, and SchedulingManagerWrapper fills it from its version field.
     */
    ScheduledTask[] getScheduledTasks(SecurityEnvelope envelope, float time_period, int instanceId)
	throws java.rmi.RemoteException, java.io.IOException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * freq is a plain int, so the wrapper boxes it into an Integer before putting it in the
     * envelope parameters.
     */
    SlsResult scheduleTask(SecurityEnvelope envelope, SlsSessionID sessionId, SlsTask slstask, java.util.Calendar when, int freq, String creator, String comment)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult scheduleTask(SecurityEnvelope envelope, SlsSessionID sessionId, SlsTask slstask, java.util.Calendar when, int freq, String creator, String comment, int instanceId)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

}
