/*
 * Receives remote calls for the scheduling service and forwards each one to a
 * SchedulingManagerImpl instance over the older RMI skeleton protocol. dispatch first works out
 * which method is meant. A negative method number means the caller named the method by a
 * per-method hash. Otherwise the caller sent a table index, which is checked against the interface
 * hash. Each switch case reads the arguments from the call's input stream in signature order and
 * releases that stream. It then invokes the server method and writes the single return value to
 * the result stream. getOperations publishes the same signature table whose positions the switch
 * cases use.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.ScheduledTask;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsSessionID;
import com.sun.sls.internal.common.SlsTask;

import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;

public final
class		SchedulingManagerImpl_Skel
implements	java.rmi.server.Skeleton
{
	/**
	 * The position of each signature in this table is the method number that callers send and that
	 * dispatch switches on, so the order must stay in step with both the switch cases and the
	 * caller side.
	 */
	private static final
	java.rmi.server.Operation[]		operations =
	{
		new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult cancelScheduledTask(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsSessionID, com.sun.sls.internal.common.ScheduledTask)"),
		new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult cancelScheduledTask(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsSessionID, com.sun.sls.internal.common.ScheduledTask, int)"),
		new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult checkTaskStatus(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.ScheduledTask)"),
		new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult checkTaskStatus(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.ScheduledTask, int)"),
		new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult clearTask(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsSessionID, com.sun.sls.internal.common.ScheduledTask)"),
		new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult clearTask(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsSessionID, com.sun.sls.internal.common.ScheduledTask, int)"),
		new java.rmi.server.Operation("com.sun.sls.internal.common.ScheduledTask getScheduledTasks(com.sun.sls.internal.common.SecurityEnvelope)[]"),
		new java.rmi.server.Operation("com.sun.sls.internal.common.ScheduledTask getScheduledTasks(com.sun.sls.internal.common.SecurityEnvelope, float, int)[]"),
		new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult scheduleTask(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsSessionID, com.sun.sls.internal.common.SlsTask, java.util.Calendar, int, java.lang.String, java.lang.String)"),
		new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult scheduleTask(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsSessionID, com.sun.sls.internal.common.SlsTask, java.util.Calendar, int, java.lang.String, java.lang.String, int)")
	};

	/**
	 * Checked only when the caller sends a non-negative method number; the caller must send this
	 * exact value or the call is rejected as a mismatch.
	 */
	private static final long	interfaceHash = -6003383502584551446L;


	/**
	 * Returns a copy so that a caller cannot reorder or replace entries in the shared static table
	 * that the method numbers depend on.
	 */
	public Operation[] getOperations ()
	{
		return (Operation[]) operations.clone();
	}

	/**
	 * The skeleton, remote call and operation types used here are deprecated RMI APIs, so the
	 * warning is silenced for the whole method.
	 */
	@SuppressWarnings("deprecation")
	public void dispatch (Remote remote, RemoteCall remoteCall, int rawMethodNumber, long memberHash)
	throws Exception
	{
		int	methodNumber;

		// Each known hash maps to the index of its signature in operations, so the later switch
		// handles both ways of naming a method alike; any other hash ends the call with
		// UnmarshalException before any argument is read.
		if (rawMethodNumber < 0) {
			if (memberHash == -4425106207159344869L)
				methodNumber = 0;
			else if (memberHash == -581518128991368656L)
				methodNumber = 1;
			else if (memberHash == 1791379394477756275L)
				methodNumber = 2;
			else if (memberHash == 5559770131222880127L)
				methodNumber = 3;
			else if (memberHash == -4006751202794451760L)
				methodNumber = 4;
			else if (memberHash == -3121713541737745278L)
				methodNumber = 5;
			else if (memberHash == 1274100030927163502L)
				methodNumber = 6;
			else if (memberHash == 7997421246706907047L)
				methodNumber = 7;
			else if (memberHash == 2749920337097504974L)
				methodNumber = 8;
			else if (memberHash == 7209750100706441512L)
				methodNumber = 9;
			else
				throw new java.rmi.UnmarshalException("invalid method hash");
		}
		else {
			// In index mode memberHash carries the interface hash instead of a method hash; the
			// index itself is not range-checked here, and a value above 9 falls through to the
			// default case.
			if (memberHash != interfaceHash)
				throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
			methodNumber = rawMethodNumber;
		}

		// A remote object of any other class makes this cast throw ClassCastException before any
		// argument is read.
		SchedulingManagerImpl	server = (SchedulingManagerImpl) remote;
		// Shared by every case whose method returns SlsResult; the two getScheduledTasks cases
		// return arrays and keep their result in a local instead.
		SlsResult		result;

		switch (methodNumber) {
		case 0:		// cancelScheduledTask(SecurityEnvelope, SlsSessionID, ScheduledTask)
			{
				SecurityEnvelope	env;
				SlsSessionID	id;	
				ScheduledTask	task;	

				// Arguments arrive in exactly the order of the signature, so the reads must follow
				// that order; a reordered read would cast the wrong object or misread the stream.
				try {
					java.io.ObjectInput	in = remoteCall.getInputStream();
					env = (SecurityEnvelope) in.readObject();
					id = (SlsSessionID) in.readObject();
					task = (ScheduledTask) in.readObject();
				}
				catch(java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				catch(java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				finally {
					// The input stream is released in finally, so it is given back even when
					// reading fails, and always before the server method runs and the result
					// stream is requested.
					remoteCall.releaseInputStream();
				}
				// Any exception from the server method is not caught here and leaves dispatch as
				// is, so no result is written for that call.
				result = server.cancelScheduledTask(env, id, task);
				try {
					// Passing true asks for a stream that marks a normal return rather than an
					// exception.
					java.io.ObjectOutput	out = remoteCall.getResultStream(true);
					out.writeObject(result);
				}
				catch(java.io.IOException e) {
					// Only a failure while writing the return value becomes a MarshalException;
					// read failures were already turned into UnmarshalException above.
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 1:		// cancelScheduledTask(SecurityEnvelope, SlsSessionID, ScheduledTask, int)
			{
				SecurityEnvelope	env;
				SlsSessionID	id;	
				ScheduledTask	task;	
				int			flag;	

				try {
					java.io.ObjectInput	in = remoteCall.getInputStream();
					env = (SecurityEnvelope) in.readObject();
					id = (SlsSessionID) in.readObject();
					task = (ScheduledTask) in.readObject();
					// The primitive int follows the three objects and is read with readInt, not
					// readObject, matching how the caller writes it.
					flag = in.readInt();
				}
				catch(java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				catch(java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				finally {
					remoteCall.releaseInputStream();
				}
				result = server.cancelScheduledTask(env, id, task, flag);
				try {
					java.io.ObjectOutput	out = remoteCall.getResultStream(true);
					out.writeObject(result);
				}
				catch(java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 2:		// checkTaskStatus(SecurityEnvelope, ScheduledTask)
			{
				SecurityEnvelope	env;
				ScheduledTask			task;	

				try {
					java.io.ObjectInput	in = remoteCall.getInputStream();
					env = (SecurityEnvelope) in.readObject();
					task = (ScheduledTask) in.readObject();
				}
				catch(java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				catch(java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				finally {
					remoteCall.releaseInputStream();
				}
				// This signature carries no session ID, so only two objects are read before the
				// call.
				result = server.checkTaskStatus(env, task);
				try {
					java.io.ObjectOutput	out = remoteCall.getResultStream(true);
					out.writeObject(result);
				}
				catch(java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 3:		// checkTaskStatus(SecurityEnvelope, ScheduledTask, int)
			{
				SecurityEnvelope	env;
				ScheduledTask			task;	
				int			flag;	

				try {
					java.io.ObjectInput	in = remoteCall.getInputStream();
					env = (SecurityEnvelope) in.readObject();
					task = (ScheduledTask) in.readObject();
					// The trailing int is again read after all object arguments.
					flag = in.readInt();
				}
				catch(java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				catch(java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				finally {
					remoteCall.releaseInputStream();
				}
				result = server.checkTaskStatus(env, task, flag);
				try {
					java.io.ObjectOutput	out = remoteCall.getResultStream(true);
					out.writeObject(result);
				}
				catch(java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 4:		// clearTask(SecurityEnvelope, SlsSessionID, ScheduledTask)
			{
				SecurityEnvelope	env;
				SlsSessionID	id;	
				ScheduledTask	task;	

				try {
					java.io.ObjectInput	in = remoteCall.getInputStream();
					env = (SecurityEnvelope) in.readObject();
					id = (SlsSessionID) in.readObject();
					task = (ScheduledTask) in.readObject();
				}
				catch(java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				catch(java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				finally {
					remoteCall.releaseInputStream();
				}
				// Reads are the same as in case 0; only the server method called differs.
				result = server.clearTask(env, id, task);
				try {
					java.io.ObjectOutput	out = remoteCall.getResultStream(true);
					out.writeObject(result);
				}
				catch(java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 5:		// clearTask(SecurityEnvelope, SlsSessionID, ScheduledTask, int)
			{
				SecurityEnvelope	env;
				SlsSessionID	id;	
				ScheduledTask	task;	
				int			flag;	

				try {
					java.io.ObjectInput	in = remoteCall.getInputStream();
					env = (SecurityEnvelope) in.readObject();
					id = (SlsSessionID) in.readObject();
					task = (ScheduledTask) in.readObject();
					flag = in.readInt();
				}
				catch(java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				catch(java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				finally {
					remoteCall.releaseInputStream();
				}
				// Same argument layout as case 1, with clearTask as the target.
				result = server.clearTask(env, id, task, flag);
				try {
					java.io.ObjectOutput	out = remoteCall.getResultStream(true);
					out.writeObject(result);
				}
				catch(java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 6:		// getScheduledTasks(SecurityEnvelope)
			{
				SecurityEnvelope	env;

				try {
					java.io.ObjectInput	in = remoteCall.getInputStream();
					// The only argument is the envelope; the call returns a ScheduledTask array
					// rather than an SlsResult.
					env = (SecurityEnvelope) in.readObject();
				}
				catch(java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				catch(java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				finally {
					remoteCall.releaseInputStream();
				}
				// The whole array goes back as one object through writeObject, so a null array
				// returned by the server is sent as null.
				ScheduledTask[] foo= server.getScheduledTasks(env);
				try {
					java.io.ObjectOutput	out = remoteCall.getResultStream(true);
					out.writeObject(foo);
				}
				catch(java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 7:		// getScheduledTasks(SecurityEnvelope, float, int)
			{
				SecurityEnvelope	env;
				float			percent;	
				int			number;

				try {
					java.io.ObjectInput	in = remoteCall.getInputStream();
					env = (SecurityEnvelope) in.readObject();
					// percent is a float read with readFloat and number an int read with readInt,
					// in that order after the envelope; swapping the two reads would misread the
					// bytes.
					percent = in.readFloat();
					number = in.readInt();
				}
				catch(java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				catch(java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				finally {
					remoteCall.releaseInputStream();
				}
				ScheduledTask[] foo= server.getScheduledTasks(env, percent, number);
				try {
					java.io.ObjectOutput	out = remoteCall.getResultStream(true);
					// As in case 6, the array is written as a single object.
					out.writeObject(foo);

				}
				catch(java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 8:		// scheduleTask(SecurityEnvelope, SlsSessionID, SlsTask, java.util.Calendar, int, java.lang.String, java.lang.String)
			{
				SecurityEnvelope	env;
				SlsSessionID	id;	
				SlsTask			task;	
				java.util.Calendar	cal;	
				int			repeat;	
				String			email;	
				String			name;	

				try {
					java.io.ObjectInput	in = remoteCall.getInputStream();
					env = (SecurityEnvelope) in.readObject();
					id = (SlsSessionID) in.readObject();
					task = (SlsTask) in.readObject();
					// The Calendar and both Strings are read as objects and cast, so a null sent
					// by the caller arrives here as null.
					cal = (java.util.Calendar) in.readObject();
					// repeat sits between the Calendar and the two Strings, so it is read at that
					// point, not grouped with the objects.
					repeat = in.readInt();
					email = (String) in.readObject();
					name = (String) in.readObject();
				}
				catch(java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				catch(java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				finally {
					remoteCall.releaseInputStream();
				}
				result = server.scheduleTask(env, id, task, cal, repeat, email, name);
				try {
					java.io.ObjectOutput	out = remoteCall.getResultStream(true);
					out.writeObject(result);
				}
				catch(java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		case 9:		// scheduleTask(SecurityEnvelope, SlsSessionID, SlsTask, java.util.Calendar, int, java.lang.String, java.lang.String, int)
			{
				SecurityEnvelope	env;
				SlsSessionID	id;	
				SlsTask			task;	
				java.util.Calendar	cal;	
				int			repeat;	
				String			email;	
				String			name;	
				int			flag;	

				try {
					java.io.ObjectInput	in = remoteCall.getInputStream();
					env = (SecurityEnvelope) in.readObject();
					id = (SlsSessionID) in.readObject();
					task = (SlsTask) in.readObject();
					cal = (java.util.Calendar) in.readObject();
					repeat = in.readInt();
					email = (String) in.readObject();
					name = (String) in.readObject();
					// The extra int comes after both Strings and is the last value in the stream.
					flag = in.readInt();
				}
				catch(java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				catch(java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
				}
				finally {
					remoteCall.releaseInputStream();
				}
				// The eight-argument overload is used only when the caller named method 9.
				result = server.scheduleTask(env, id, task, cal, repeat, email, name, flag);
				try {
					java.io.ObjectOutput	out = remoteCall.getResultStream(true);
					out.writeObject(result);
				}
				catch(java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling return", e);
				}
				break;
			}

		default:
			// Reached only in index mode, since hash mode always yields 0 to 9 or throws first.
			throw new java.rmi.UnmarshalException("invalid method number");
		}
	}

}
