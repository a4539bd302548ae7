/*
 * Client-side RMI proxy for SlsProgressListener, one method per notification kind. Each method
 * runs the same steps on the inherited RemoteRef: create a call for its operation index and the
 * interface hash, write the event, invoke, and release the call with done. Exceptions are split
 * three ways: IOException while writing becomes MarshalException, RemoteException from invoke is
 * rethrown, and anything else is wrapped as UnexpectedException.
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

/**
 * RMI stub for a remote SlsProgressListener. Each method forwards its
 * SlsProgressEvent to the matching remote operation.
 *
 * @see SlsProgressListener
 *
 */
public final class StProgressListener_Stub extends RemoteStub
    implements SlsProgressListener, Remote
{
    /**
     * Order defines the operation numbers 0, 1 and 2 used by completionNotification,
     * failureNotification and progressUpdate respectively.
     */
    private static Operation[] operations = {
	new Operation("void completionNotification(com.sun.sls.internal.common.SlsProgressEvent)"),
	new Operation("void failureNotification(com.sun.sls.internal.common.SlsProgressEvent)"),
	new Operation("void progressUpdate(com.sun.sls.internal.common.SlsProgressEvent)")
    };
    
    /**
     * Identical to the hash in GenericProgressListener_Stub because both stubs list the same three
     * operations.
     */
    private static final long interfaceHash = -8280336530813642474L;

    /**
     * Creates a stub with no remote reference; methods depend on ref, which the RemoteRef
     * constructor provides.
     */
    public StProgressListener_Stub() {}

    public StProgressListener_Stub(RemoteRef ref) {
	super(ref);
    }

    public void completionNotification(SlsProgressEvent event) throws RemoteException{
	RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    // A non-serializable or failing event stops here with MarshalException, so invoke is never
	    // reached.
	    out.writeObject(event);
	} catch(IOException e) {
	    throw new MarshalException("Error marshaling arguments",e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Runtime or checked exceptions other than RemoteException are wrapped so the method still
	    // only throws RemoteException.
	    throw new UnexpectedException("Unexpected exception",e);
	}
	// done runs only when invoke returns normally.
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
