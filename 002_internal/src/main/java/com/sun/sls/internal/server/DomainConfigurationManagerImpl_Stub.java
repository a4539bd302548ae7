/*
 * Acts as the client-side proxy for a remote domain configuration service, turning each of its ten
 * methods into one RMI stream-protocol request. Each method opens a RemoteCall on the inherited
 * remote reference, naming its entry in the static operations table by index together with
 * interfaceHash. It then writes its arguments in declared order and invokes the call. Declared
 * application failures and RemoteException pass through unchanged, anything else is wrapped, and
 * the SlsResult reply is read and cast. All methods share only the static table, the hash and the
 * reference set at construction, and every request carries a SecurityEnvelope as its first
 * argument.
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

/**
 * Implements both DomainConfigurationManager and SlsManager, so one instance can be handed out
 * under either interface. It holds no per-call state, and each method builds its own RemoteCall.
 */
public final class DomainConfigurationManagerImpl_Stub
    extends RemoteStub
    implements com.sun.sls.internal.common.DomainConfigurationManager, com.sun.sls.internal.common.SlsManager, Remote {
    /**
     * Table of method signatures indexed by the integer passed to newCall, from getDomainName at 0
     * to setSlsServerName at 9, listed in alphabetical order of method name. Each method
     * hard-codes its index, so inserting, removing or reordering an entry sends calls to the wrong
     * remote method unless every index below is updated to match.
     */
    private static Operation[] operations = new Operation[] {
	new Operation("com.sun.sls.internal.common.SlsResult getDomainName(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getDomainRole(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getHostName(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getPrimaryDomainController(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getServerStatistics(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getSlsServerName(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult setDomainName(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, com.sun.sls.internal.common.SlsProgressListener, boolean)"),
	new Operation("com.sun.sls.internal.common.SlsResult setDomainRoleAsBDC(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, java.lang.String, java.lang.String, com.sun.sls.internal.common.SlsProgressListener, boolean)"),
	new Operation("com.sun.sls.internal.common.SlsResult setDomainRoleAsPDC(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, java.lang.String, com.sun.sls.internal.common.SlsProgressListener, boolean)"),
	new Operation("com.sun.sls.internal.common.SlsResult setSlsServerName(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, com.sun.sls.internal.common.SlsProgressListener, boolean)")
    };
    
    /**
     * Sent with every newCall so the receiving side can check that this stub matches the remote
     * interface it serves. The value must stay equal to the server's, so change it only together
     * with that interface.
     */
    private static final long interfaceHash = 2675303500144361378L;
    
    /**
     * Leaves the inherited ref unset, so no method can work until one is supplied; RemoteObject
     * restores ref itself when a stub is deserialized.
     */
    public DomainConfigurationManagerImpl_Stub() {
	super();
    }
    /**
     * Binds the stub to the given remote reference, which every method then uses to open, invoke
     * and release its calls.
     */
    public DomainConfigurationManagerImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    /**
     * Requests the domain name with operation 0, sending only the envelope. The marshal, invoke,
     * unmarshal and release sequence here is repeated by every other method, differing only in
     * index, arguments and return type.
     */
    public com.sun.sls.internal.common.SlsResult getDomainName(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	// Reads the inherited field once so newCall, invoke and done all act on the same reference for
	// this call.
	final RemoteRef ref = this.ref;
	// Index 0 must point at the getDomainName entry of operations; the returned call supplies the
	// stream the arguments are written to.
	RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    // The server reads arguments in the order they are written here, so adding or reordering
	    // parameters must keep both sides in step.
	    out.writeObject($param_SecurityEnvelope_1);
	} catch (IOException ex) {
	    // A serialization failure, such as a non-serializable object inside the envelope, surfaces
	    // as MarshalException before invoke runs.
	    throw new MarshalException("Error marshaling arguments", ex);
	}
	try {
	    // Sends the request and waits for the reply; an exception thrown by the remote method is
	    // rethrown here, so the catches below decide what the caller sees.
	    ref.invoke(call);
	} catch (com.sun.sls.internal.common.AccessControlException ex) {
	    throw ex;
	} catch (com.sun.sls.internal.common.AuthenticationException ex) {
	    throw ex;
	} catch (com.sun.sls.internal.common.DataIntegrityException ex) {
	    throw ex;
	} catch (java.rmi.RemoteException ex) {
	    // Placed after the three application exceptions so those keep their own type. Any
	    // RemoteException subclass, including transport-level MarshalException or
	    // UnmarshalException, passes through unchanged.
	    throw ex;
	} catch (Exception ex) {
	    // Any other exception thrown by invoke, unchecked ones included, is wrapped in
	    // UnexpectedException, itself a RemoteException, so callers only ever see the declared
	    // types.
	    throw new UnexpectedException("Unexpected exception", ex);
	} 
	try {
	    ObjectInput in = call.getInputStream();
	    // If the server returns some other type, the resulting ClassCastException is caught below
	    // and becomes UnexpectedException; a null reply passes the cast and is returned as null.
	    return (com.sun.sls.internal.common.SlsResult) in.readObject();
	} catch (IOException ex) { 
	    throw new UnmarshalException("Error unmarshaling return", ex);
	} catch (ClassNotFoundException ex) {
	    throw new UnmarshalException("Return value class not found", ex);
	} catch (Exception ex) {
	    throw new UnexpectedException("Unexpected exception", ex);
	} finally {
	    // Releases the call once the reply has been read or reading has failed, letting the
	    // reference clean up or reuse the connection.
	    ref.done(call);
	} 
    }
    /**
     * Same sequence as getDomainName, bound to operation 1; only the envelope is sent, and the
     * server's SlsResult is returned as read.
     */
    public com.sun.sls.internal.common.SlsResult getDomainRole(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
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
     * Operation 2, an envelope-only request whose reply is cast to SlsResult like the other
     * getters.
     */
    public com.sun.sls.internal.common.SlsResult getHostName(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	final RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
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
     * Operation 3, with the same single-argument request and SlsResult reply as the other getters.
     */
    public com.sun.sls.internal.common.SlsResult getPrimaryDomainController(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	final RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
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
     * Operation 4; the reply is returned exactly as the server wrote it, cast to SlsResult.
     */
    public com.sun.sls.internal.common.SlsResult getServerStatistics(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	final RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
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
     * Operation 5, the last of the envelope-only getters; the setters that follow add further
     * arguments after the envelope.
     */
    public com.sun.sls.internal.common.SlsResult getSlsServerName(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	final RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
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
     * Operation 6 sends four values in this order: the envelope, the new name, a progress listener
     * and a flag, matching the signature string at index 6 of operations.
     */
    public com.sun.sls.internal.common.SlsResult setDomainName(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, java.lang.String $param_String_2, com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_3, boolean $param_boolean_4)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	final RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    // Object arguments go through writeObject, so a null name or listener is written as null
	    // and reaches the server as null.
	    out.writeObject($param_SecurityEnvelope_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_SlsProgressListener_3);
	    // The primitive flag uses writeBoolean rather than writeObject, so the server must read it
	    // as a primitive at this position; boxing it would change the stream layout.
	    out.writeBoolean($param_boolean_4);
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
     * Operation 7 carries six values. The three strings are positional, so swapping two of them
     * still compiles but delivers each value under the wrong meaning.
     */
    public com.sun.sls.internal.common.SlsResult setDomainRoleAsBDC(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, java.lang.String $param_String_2, java.lang.String $param_String_3, java.lang.String $param_String_4, com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_5, boolean $param_boolean_6)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	final RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	    // These strings are written back to back with nothing naming them; only their position
	    // tells the server which is which.
	    out.writeObject($param_String_2);
	    out.writeObject($param_String_3);
	    out.writeObject($param_String_4);
	    out.writeObject($param_SlsProgressListener_5);
	    // The flag is always written last, after the listener, in every setter of this stub.
	    out.writeBoolean($param_boolean_6);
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
     * Operation 8, laid out like the BDC variant but with two strings instead of three; it sits
     * after setDomainRoleAsBDC because the table is alphabetical.
     */
    public com.sun.sls.internal.common.SlsResult setDomainRoleAsPDC(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, java.lang.String $param_String_2, java.lang.String $param_String_3, com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_4, boolean $param_boolean_5)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	final RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_String_3);
	    out.writeObject($param_SlsProgressListener_4);
	    out.writeBoolean($param_boolean_5);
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
     * Operation 9, the final table entry; its argument layout matches setDomainName: envelope,
     * string, listener, flag.
     */
    public com.sun.sls.internal.common.SlsResult setSlsServerName(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, java.lang.String $param_String_2, com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_3, boolean $param_boolean_4)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	final RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	    out.writeObject($param_String_2);
	    out.writeObject($param_SlsProgressListener_3);
	    out.writeBoolean($param_boolean_4);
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
	    // The call is released in finally even when reading the reply throws, so a failed read
	    // does not leave this call open.
	    ref.done(call);
	} 
    }
}
