/*
 * Client-side proxy that forwards each session-manager call to a remote object over Java RMI,
 * using the RemoteRef inherited from RemoteStub. Every method follows the same sequence: choose
 * its index into the shared operations table, open a call with newCall, write the arguments in a
 * fixed order, invoke, read the result if there is one, then release the call with done.
 * Exceptions a method declares pass through unchanged, while other checked exceptions from invoke
 * or result reading are wrapped in UnexpectedException. I/O failures become MarshalException while
 * arguments are written and UnmarshalException while the result is read.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.LoginAuthentication;
import com.sun.sls.internal.common.LoginRequest;
import com.sun.sls.internal.common.LoginResponse;
import com.sun.sls.internal.common.LoginResult;
import com.sun.sls.internal.common.SessionManager;
import com.sun.sls.internal.common.SlsLogEvent;
import com.sun.sls.internal.common.SlsManager;
import com.sun.sls.internal.common.SlsManagerDesc;
import com.sun.sls.internal.common.SlsSessionID;
import com.sun.sls.internal.common.SlsSessionListener;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

final public class SlsSessionManager_Stub
    extends RemoteStub
    implements SessionManager, SlsManager, Remote
{
    /**
     * Each method passes a fixed index into this table, so the entry order and those op constants
     * must stay in step. For example, ping uses op 8, the ninth entry, and reordering entries
     * would send calls under the wrong signature.
     */
    private static Operation[] operations = {
	new Operation("java.lang.String getHelpMessage(com.sun.sls.internal.common.SlsSessionID, int)"),
	new Operation("java.lang.String getSolarisVersion()"),
	new Operation("com.sun.sls.internal.common.SlsManagerDesc listManagerObjectTypes(com.sun.sls.internal.common.SlsSessionID)[]"),
	new Operation("void logEvent(com.sun.sls.internal.common.SlsSessionID, com.sun.sls.internal.common.SlsLogEvent)"),
	new Operation("com.sun.sls.internal.common.LoginResponse loginPhase1(com.sun.sls.internal.common.LoginRequest)"),
	new Operation("com.sun.sls.internal.common.LoginResult loginPhase2(com.sun.sls.internal.common.LoginAuthentication, com.sun.sls.internal.common.SlsSessionListener)"),
	new Operation("boolean logout(com.sun.sls.internal.common.SlsSessionID)"),
	new Operation("com.sun.sls.internal.common.SlsManager newManagerObject(com.sun.sls.internal.common.SlsSessionID, int)"),
	new Operation("void ping(com.sun.sls.internal.common.SlsSessionID)")
    };
    
    /**
     * Sent with every call together with the operation index, so the remote end can refuse calls
     * made against a different definition of the interface.
     */
    private static final long interfaceHash = -6484076831671879009L;

    /**
     * A stub built this way has no RemoteRef. The inherited ref field must be set before any
     * method runs, because each method dereferences it at newCall.
     */
    public SlsSessionManager_Stub() {}

    /**
     * The given reference carries every call this stub makes; methods read it from the inherited
     * ref field.
     */
    public SlsSessionManager_Stub(RemoteRef ref) {
	super(ref);
    }

    /**
     * Sends the session ID and then the int under operation 0, and returns the String the remote
     * side sends back.
     */
    public String getHelpMessage(SlsSessionID $param_SlsSessionID_1, int $param_int_2)
	throws AuthenticationException, DataIntegrityException, RemoteException
    {
	int op = 0;
	RemoteRef ref = this.ref;
	// Opens a call for operation 0 of the table; the RemoteCall must later be handed to ref.done
	// to be released.
	RemoteCall call = ref.newCall((RemoteObject) this, operations, op, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    // The session ID must be written before the int; the receiving side reads the arguments in
	    // the same order.
	    out.writeObject($param_SlsSessionID_1);
	    out.writeInt($param_int_2);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    // Sends the call and waits for the reply. An exception raised remotely is rethrown from
	    // here and sorted by the catch clauses below.
	    ref.invoke(call);
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Only checked exceptions that the method does not declare reach this clause, and they are
	    // wrapped so the throws clause still holds.
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object $result = in.readObject();
	    // If the remote side returns something other than a String, the ClassCastException is
	    // caught by the general clause below and becomes UnexpectedException.
	    return (String) $result;
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    // Runs whether reading the result succeeds or fails, so the call is released on every path
	    // past invoke.
	    ref.done(call);
	}
    }

    /**
     * Takes no arguments, so no output stream is opened and the call goes straight to invoke. Only
     * RemoteException passes through; any other checked exception is wrapped.
     */
    public String getSolarisVersion()
	throws RemoteException
    {
	int op = 1;
	RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall((RemoteObject) this, operations, op, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object $result = in.readObject();
	    return (String) $result;
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }

    /**
     * Writes only the session ID under operation 2; the reply must be an array whose runtime type
     * fits the SlsManagerDesc[] cast.
     */
    public SlsManagerDesc[] listManagerObjectTypes(SlsSessionID $param_SlsSessionID_1)
	throws AuthenticationException, DataIntegrityException, RemoteException
    {
	int op = 2;
	RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall((RemoteObject) this, operations, op, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SlsSessionID_1);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object $result = in.readObject();
	    return (SlsManagerDesc[]) $result;
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }

    /**
     * Operation 3 returns nothing, so no input stream is read, and done is called right after
     * invoke instead of in a finally block.
     */
    public void logEvent(SlsSessionID $param_SlsSessionID_1, SlsLogEvent $param_SlsLogEvent_2)
	throws AuthenticationException, DataIntegrityException, RemoteException
    {
	int op = 3;
	RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall((RemoteObject) this, operations, op, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SlsSessionID_1);
	    out.writeObject($param_SlsLogEvent_2);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	// Reached only when invoke returned normally, since every catch above throws.
	ref.done(call);
    }

    /**
     * Sends the request without any session ID under operation 4. Only RemoteException is rethrown
     * as is; any other checked exception becomes UnexpectedException.
     */
    public LoginResponse loginPhase1(LoginRequest $param_LoginRequest_1)
	throws RemoteException
    {
	int op = 4;
	RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall((RemoteObject) this, operations, op, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_LoginRequest_1);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object $result = in.readObject();
	    return (LoginResponse) $result;
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }

    /**
     * Writes the authentication object and then the listener under operation 5. If the listener is
     * an exported remote object, RMI serialization sends its stub rather than a copy.
     */
    public LoginResult loginPhase2(LoginAuthentication $param_LoginAuthentication_1, SlsSessionListener $param_SlsSessionListener_2)
	throws RemoteException
    {
	int op = 5;
	RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall((RemoteObject) this, operations, op, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_LoginAuthentication_1);
	    out.writeObject($param_SlsSessionListener_2);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object $result = in.readObject();
	    return (LoginResult) $result;
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }

    /**
     * The reply is a primitive read with readBoolean rather than readObject, so there is no
     * ClassNotFoundException clause here.
     */
    public boolean logout(SlsSessionID $param_SlsSessionID_1)
	throws AuthenticationException, DataIntegrityException, RemoteException
    {
	int op = 6;
	RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall((RemoteObject) this, operations, op, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SlsSessionID_1);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    boolean $result = in.readBoolean();
	    return $result;
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }

    /**
     * Sends the session ID and then the int under operation 7. The returned SlsManager is whatever
     * object deserialization produces for the reply, cast to the interface.
     */
    public SlsManager newManagerObject(SlsSessionID $param_SlsSessionID_1, int $param_int_2)
	throws AuthenticationException, DataIntegrityException, RemoteException
    {
	int op = 7;
	RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall((RemoteObject) this, operations, op, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SlsSessionID_1);
	    out.writeInt($param_int_2);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object $result = in.readObject();
	    return (SlsManager) $result;
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }

    /**
     * Operation 8 sends only the session ID and reads nothing back, so a normal return means the
     * remote side raised no exception.
     */
    public void ping(SlsSessionID $param_SlsSessionID_1)
	throws AuthenticationException, DataIntegrityException, RemoteException
    {
	int op = 8;
	RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall((RemoteObject) this, operations, op, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SlsSessionID_1);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	// As in logEvent, the call is released here only after a successful invoke, since there is no
	// result to read.
	ref.done(call);
    }
}
