/*
 * Acts as the client-side proxy for a remote event log service, turning each of its two methods
 * into one RMI stream-protocol request. Each method opens a RemoteCall on the inherited reference
 * with its index into the static operations table and interfaceHash, and writes the envelope (plus
 * a filter for getEventLog). It then invokes the call, rethrows declared failures, wraps the rest
 * in UnexpectedException and casts the reply. getEventLog returns an SlsResult, and
 * getMoreEventLogEntries returns an array of entries; the stub keeps no state between the two
 * calls.
 */
package com.sun.sls.internal.server;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class EventLogManagerImpl_Stub
    extends RemoteStub
    implements com.sun.sls.internal.common.EventLogManager, com.sun.sls.internal.common.SlsManager, Remote {
    /**
     * Index 0 is getEventLog and 1 is getMoreEventLogEntries; the index hard-coded in each method
     * must follow this order.
     */
    private static Operation[] operations = new Operation[] {
	new Operation("com.sun.sls.internal.common.SlsResult getEventLog(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.EventLogFilter)"),
	new Operation("com.sun.sls.internal.common.EventLogEntry getMoreEventLogEntries(com.sun.sls.internal.common.SecurityEnvelope)[]")
    };
    
    /**
     * Differs from the domain configuration stub's hash because it describes another interface; it
     * must match the server's for calls to be accepted.
     */
    private static final long interfaceHash = -1429323847631359739L;
    
    public EventLogManagerImpl_Stub() {
	super();
    }
    public EventLogManagerImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    public com.sun.sls.internal.common.SlsResult getEventLog(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, com.sun.sls.internal.common.EventLogFilter $param_EventLogFilter_2)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	final RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	    // The filter follows the envelope in the order the server reads them, and a null filter is
	    // written as null.
	    out.writeObject($param_EventLogFilter_2);
	} catch (IOException ex) {
	    throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
	    ref.invoke(call);
	} catch (com.sun.sls.internal.common.AccessControlException ex) {
	    throw ex;
	} catch (com.sun.sls.internal.common.AuthenticationException ex) {
	    throw ex;
	} catch (com.sun.sls.internal.common.DataIntegrityException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} 
	try {
	    ObjectInput in = call.getInputStream();
	    return (com.sun.sls.internal.common.SlsResult) in.readObject();
	} catch (IOException ex) { 
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
	    throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    ref.done(call);
	} 
    }
    /**
     * Operation 1 sends only the envelope and returns whatever array the server wrote; a null
     * reply comes back as null, not as an empty array.
     */
    public com.sun.sls.internal.common.EventLogEntry[] getMoreEventLogEntries(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	final RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	} catch (IOException ex) {
	    throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
	    ref.invoke(call);
	} catch (com.sun.sls.internal.common.AccessControlException ex) {
	    throw ex;
	} catch (com.sun.sls.internal.common.AuthenticationException ex) {
	    throw ex;
	} catch (com.sun.sls.internal.common.DataIntegrityException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} 
	try {
	    ObjectInput in = call.getInputStream();
	    // Casting to EventLogEntry[] fails with ClassCastException for any other type, which the
	    // catch below turns into UnexpectedException.
	    return (com.sun.sls.internal.common.EventLogEntry[]) in.readObject();
	} catch (IOException ex) { 
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
	    throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    ref.done(call);
	} 
    }
}
