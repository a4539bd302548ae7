/*
 * Forwards each scheduling call to the remote SchedulingManager after asking the shared
 * SessionManagerWrapper for a SecurityEnvelope built from the call's parameters. The older flag
 * and the instance set by setInstance choose the overload. When older is true or no instance is
 * set, the short form is used; otherwise the form with the instance number last is used. The
 * parameter array for the envelope differs between the two forms, so each call builds its own.
 */
package com.sun.sls.internal.common;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * Wraps the remote SchedulingManager on the client side: builds the SecurityEnvelope for each call when
 * the session enforces data integrity and passes the rest on.
 * An older server, or no instance (-1), gets the calls without an instance number.
 */
public class SchedulingManagerWrapper {

    private SchedulingManager manager;
    private SessionManagerWrapper session_manager;
    /**
     * When true, every call, getScheduledTasks included, goes to the short form.
     */
    private boolean older;
    /**
     * Used only by getScheduledTasks, where it is passed as the time_period argument.
     */
    private float version;
    /**
     * Stays -1 until setInstance is called. At -1 the session calls use their short forms, but
     * getScheduledTasks still uses its long form unless older is set.
     */
    private int instance = -1;

    public SchedulingManagerWrapper(SchedulingManager manager, SessionManagerWrapper session_manager,
				    boolean older, float version) {
	this.manager = manager;
	this.session_manager = session_manager;
	this.older = older;
	this.version = version;
    }

    public SchedulingManager unwrap() {
	return manager;
    }

    public void setInstance(int instance) {
	this.instance = instance;
    }

    /**
     * Returns null when data integrity is not enforced, so the remote call then gets a null
     * envelope.
     */
    private SecurityEnvelope envelope(Object[] parameters) {
	return session_manager.getSecurityEnvelope(parameters);
    }

    public SlsResult cancelScheduledTask(SlsSessionID session_id, ScheduledTask task) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	if (older || instance == -1)
	    return manager.cancelScheduledTask(envelope(new Object[] {session_id, task}), session_id, task);
	// The instance is boxed as an Integer so it fits the Object[] of envelope parameters.
	return manager.cancelScheduledTask(envelope(new Object[] {session_id, task, new Integer(instance)}),
					   session_id, task, instance);
    }

    public SlsResult checkTaskStatus(ScheduledTask task) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	if (older || instance == -1)
	    return manager.checkTaskStatus(envelope(new Object[] {task}), task);
	// In this form the envelope holds the task's script file instead of the task itself, plus the
	// instance, and no session id.
	return manager.checkTaskStatus(envelope(new Object[] {task.getScriptFile(), new Integer(instance)}),
				       task, instance);
    }

    public SlsResult clearTask(SlsSessionID session_id, ScheduledTask task) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	if (older || instance == -1)
	    return manager.clearTask(envelope(new Object[] {session_id, task}), session_id, task);
	// Here the envelope holds the session id, the task's script file and the instance, in that
	// order.
	return manager.clearTask(envelope(new Object[] {session_id, task.getScriptFile(), new Integer(instance)}),
				 session_id, task, instance);
    }

    public ScheduledTask[] getScheduledTasks() throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, IOException {
	if (older)
	    return manager.getScheduledTasks(envelope(null));
	// addInstance(null, 3) gives [3], while addInstance(null, -1) gives null. With no instance
	// set, the envelope therefore has no parameters, yet the long form still receives -1.
	return manager.getScheduledTasks(envelope(SessionManagerWrapper.addInstance(null, instance)),
					 version, instance);
    }

    public SlsResult scheduleTask(SlsSessionID session_id, SlsTask task, java.util.Calendar when,
				  int frequency, String creator, String comment) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {
	if (older || instance == -1)
	    return manager.scheduleTask(envelope(new Object[] {session_id, task, when, new Integer(frequency),
							       creator, comment}),
					session_id, task, when, frequency, creator, comment);
	// The envelope holds the task's id rather than the task, with frequency and instance boxed.
	return manager.scheduleTask(envelope(new Object[] {session_id, task.getTaskID(), when, new Integer(frequency),
							   creator, comment, new Integer(instance)}),
				    session_id, task, when, frequency, creator, comment, instance);
    }
}
