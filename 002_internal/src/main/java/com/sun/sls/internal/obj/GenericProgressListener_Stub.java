/*
 * RMI stub that forwards SlsProgressListener notifications to a remote listener. Completion,
 * failure and progress all follow the same sequence: newCall with the method's operation index and
 * the interface hash, serialize the SlsProgressEvent to the call's output stream, invoke, then
 * done. Writing errors surface as MarshalException, a RemoteException from invoke is rethrown as
 * is, and any other exception becomes an UnexpectedException.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;

import java.io.IOException;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class GenericProgressListener_Stub extends RemoteStub
    implements SlsProgressListener, Remote
{
    /**
     * Indices into this table (0 completion, 1 failure, 2 progress) are passed to newCall and must
     * follow this order for calls to reach the intended remote method.
     */
    private static Operation[] operations = {
	new Operation("void completionNotification(com.sun.sls.internal.common.SlsProgressEvent)"),
	new Operation("void failureNotification(com.sun.sls.internal.common.SlsProgressEvent)"),
	new Operation("void progressUpdate(com.sun.sls.internal.common.SlsProgressEvent)")
    };
    
    /**
     * Same value as in StProgressListener_Stub, whose operation table is identical.
     */
    private static final long interfaceHash = -8280336530813642474L;

    /**
     * Leaves the remote reference unset; only the other constructor supplies the ref that every
     * method calls through.
     */
    public GenericProgressListener_Stub() {}

    public GenericProgressListener_Stub(RemoteRef ref) {
	super(ref);
    }

    public void completionNotification(SlsProgressEvent event) throws RemoteException{
	RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    // Serializes the event into the call; an IOException here, such as
	    // NotSerializableException, is reported as MarshalException.
	    out.writeObject(event);
	} catch(IOException e) {
	    throw new MarshalException("Error marshaling arguments",e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Keeps the declared contract: callers only ever receive RemoteException subtypes.
	    throw new UnexpectedException("Unexpected exception",e);
	}
	// Reached only after invoke returns normally.
	ref.done(call);
    }
    public void failureNotification(SlsProgressEvent event) throws RemoteException{
	RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(event);
	} catch(IOException e) {
	    throw new MarshalException("Error marshaling arguments",e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception",e);
	}
	ref.done(call);
    }
    public void progressUpdate(SlsProgressEvent event) throws RemoteException{
	RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(event);
	} catch(IOException e) {
	    throw new MarshalException("Error marshaling arguments",e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception",e);
	}
	ref.done(call);
    }
}
