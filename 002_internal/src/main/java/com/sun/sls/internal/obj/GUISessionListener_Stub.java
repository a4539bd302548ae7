/*
 * Client-side RMI stub that turns each SlsSessionListener call into a remote invocation. Each
 * method opens a call on the inherited RemoteRef with its index in the operations table and the
 * interface hash, writes the SlsSessionEvent argument if there is one, and invokes. Once invoke
 * returns, done ends the call; a RemoteException passes through unchanged and any other exception
 * is wrapped.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsSessionEvent;
import com.sun.sls.internal.common.SlsSessionListener;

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

public final class GUISessionListener_Stub extends RemoteStub
    implements SlsSessionListener, Remote
{
    /**
     * Array position is the operation number sent with each call: ping 0, serverStopped 1,
     * sessionTerminated 2. Reordering entries would dispatch calls to the wrong remote method.
     */
    private static Operation[] operations = {
	new Operation("void ping()"),
	new Operation("void serverStopped(com.sun.sls.internal.common.SlsSessionEvent)"),
	new Operation("void sessionTerminated(com.sun.sls.internal.common.SlsSessionEvent)")
    };
    
    /**
     * Sent with every call so the receiving skeleton can reject a stub built for a different
     * interface.
     */
    private static final long interfaceHash = 8396435988016633797L;

    public GUISessionListener_Stub() {}

    public GUISessionListener_Stub(RemoteRef ref) {
	super(ref);
    }

    public void ping() throws RemoteException{
	// ping takes no arguments, so invoke follows directly with nothing marshalled.
	RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception",e);
	}
	ref.done(call);
    }
    public void serverStopped(SlsSessionEvent event) throws RemoteException{
	RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    // If writing the event fails with an IOException, for example because it is not
	    // serializable, the call is abandoned as a MarshalException before invoke.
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
    public void sessionTerminated(SlsSessionEvent event) throws RemoteException{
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
