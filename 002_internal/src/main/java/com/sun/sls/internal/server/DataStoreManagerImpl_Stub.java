/*
 * Client-side proxy for the data store manager: each public method packs its arguments into a Java
 * RMI call over the inherited remote reference, sends it, and unpacks the reply. Every method
 * takes the same three steps on one RemoteCall. First newCall, with that method's index into the
 * operations table. Then the arguments are marshalled and the call is invoked. Last, the result is
 * read and the call is released with done. Declared application exceptions and RemoteException
 * reach the caller unchanged, stream failures become MarshalException or UnmarshalException, and
 * anything else is wrapped in UnexpectedException. The only shared state is the static operations
 * table and the interface hash, which no method here modifies.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.DataStoreManager;
import com.sun.sls.internal.common.SlsManager;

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
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Implements both manager interfaces plus Remote, so a caller can hold it as either interface;
 * every method is forwarded over the reference and none does its work locally.
 */
public final class DataStoreManagerImpl_Stub
    extends RemoteStub
    implements DataStoreManager, SlsManager, Remote {
    /**
     * Signature table indexed by the opnum each method passes to newCall, in listed order:
     * checkDataStores is 0 through listDataStores at 5. Adding, removing or reordering entries
     * means renumbering every newCall, or a call would be sent as the wrong operation.
     */
    private static Operation[] operations = {
	new Operation("com.sun.sls.internal.common.SlsResult checkDataStores(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[])"),
	new Operation("com.sun.sls.internal.common.SlsResult compressDataStore(com.sun.sls.internal.common.SecurityEnvelope, int, com.sun.sls.internal.common.SlsProgressListener, boolean)"),
	new Operation("com.sun.sls.internal.common.SlsResult deleteSharedMemory(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult enlargeDataStore(com.sun.sls.internal.common.SecurityEnvelope, int, com.sun.sls.internal.common.DataStoreConsumption)"),
	new Operation("com.sun.sls.internal.common.SlsResult getDataStoreConsumption(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[])"),
	new Operation("com.sun.sls.internal.common.DataStoreDesc listDataStores(com.sun.sls.internal.common.SecurityEnvelope)[]")
    };
    
    /**
     * Sent with every call alongside the opnum so the receiving side can check it agrees with this
     * operation table; it is a fixed value, not computed here.
     */
    private static final long interfaceHash = -1178971210345951574L;
    
    /**
     * The no-argument form leaves the inherited reference unset, and every method below
     * dereferences ref, so such a stub is usable only once the reference is filled in, as RMI does
     * when it deserializes a stub.
     */
    public DataStoreManagerImpl_Stub() {
	super();
    }
    
    /**
     * Wraps a live remote reference; every call below goes out through this ref.
     */
    public DataStoreManagerImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    public com.sun.sls.internal.common.SlsResult checkDataStores(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_2, int[] $param_arrayOf_int_3)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	// Opnum 0 selects the checkDataStores entry; the call object owns the output and input streams
	// used below and is released with done at the end.
	RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    // Arguments are written in declaration order and must be read back in that order on the
	    // far side; a null envelope, listener or array is written as a null reference rather than
	    // rejected.
	    out.writeObject($param_SecurityEnvelope_1);
	    out.writeObject($param_SlsProgressListener_2);
	    out.writeObject($param_arrayOf_int_3);
	} catch (IOException e) {
	    // MarshalException is itself a RemoteException, so a write failure still fits the declared
	    // throws clause.
	    throw new MarshalException("Error marshaling arguments", e);
	}
	
	try {
	    // invoke sends the call and waits for the reply; an exception thrown by the remote method
	    // comes back out of invoke and is sorted by the catches below.
	    ref.invoke(call);
	} catch (com.sun.sls.internal.common.AccessControlException e) {
	    // The three application exceptions and RemoteException are rethrown as they are, so the
	    // caller sees the far side's own failure type.
	    throw e;
	} catch (com.sun.sls.internal.common.AuthenticationException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.DataIntegrityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Any other exception, runtime ones included, is wrapped so the method never throws a
	    // checked type outside its throws clause.
	    throw new UnexpectedException("Unexpected exception", e);
	}
	
	try {
	    ObjectInput in = call.getInputStream();
	    // The reply holds one serialized object; a null result arrives as null, and an object of
	    // another class fails the cast and surfaces as UnexpectedException through the last catch.
	    return (com.sun.sls.internal.common.SlsResult) in.readObject();
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    // A reply whose class cannot be loaded on this side is reported as UnmarshalException
	    // instead of ClassNotFoundException.
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    // Runs whether reading succeeded or not, letting the reference clean up or reuse the
	    // connection behind this call.
	    ref.done(call);
	}
    }
    
    public com.sun.sls.internal.common.SlsResult compressDataStore(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, int $param_int_2, com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_3, boolean $param_boolean_4)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	// Opnum 1; same flow as checkDataStores, but the int and boolean are written as primitives
	// while the listener goes through writeObject.
	RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	    // Primitive writes must be matched on the receiving side by readInt and readBoolean at the
	    // same positions; swapping order or type misaligns every later read.
	    out.writeInt($param_int_2);
	    out.writeObject($param_SlsProgressListener_3);
	    out.writeBoolean($param_boolean_4);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	
	try {
	    ref.invoke(call);
	} catch (com.sun.sls.internal.common.AccessControlException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.AuthenticationException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.DataIntegrityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	
	try {
	    ObjectInput in = call.getInputStream();
	    return (com.sun.sls.internal.common.SlsResult) in.readObject();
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
    
    public com.sun.sls.internal.common.SlsResult deleteSharedMemory(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	// Opnum 2; only the envelope is sent.
	RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	
	try {
	    ref.invoke(call);
	} catch (com.sun.sls.internal.common.AccessControlException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.AuthenticationException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.DataIntegrityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	
	try {
	    ObjectInput in = call.getInputStream();
	    return (com.sun.sls.internal.common.SlsResult) in.readObject();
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
    
    public com.sun.sls.internal.common.SlsResult enlargeDataStore(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, int $param_int_2, com.sun.sls.internal.common.DataStoreConsumption $param_DataStoreConsumption_3)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	// Opnum 3; the int is written raw between the two objects, so an argument of 5 takes four
	// bytes of block data between the envelope and the consumption object.
	RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	    out.writeInt($param_int_2);
	    out.writeObject($param_DataStoreConsumption_3);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	
	try {
	    ref.invoke(call);
	} catch (com.sun.sls.internal.common.AccessControlException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.AuthenticationException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.DataIntegrityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	
	try {
	    ObjectInput in = call.getInputStream();
	    return (com.sun.sls.internal.common.SlsResult) in.readObject();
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
    
    public com.sun.sls.internal.common.SlsResult getDataStoreConsumption(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_2, int[] $param_arrayOf_int_3)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	// Same argument layout as checkDataStores, but with opnum 4; the index alone tells the
	// receiver which of the two to run.
	RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	    out.writeObject($param_SlsProgressListener_2);
	    out.writeObject($param_arrayOf_int_3);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	
	try {
	    ref.invoke(call);
	} catch (com.sun.sls.internal.common.AccessControlException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.AuthenticationException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.DataIntegrityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	
	try {
	    ObjectInput in = call.getInputStream();
	    return (com.sun.sls.internal.common.SlsResult) in.readObject();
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
    
    public com.sun.sls.internal.common.DataStoreDesc[] listDataStores(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	// Opnum 5; the reply is read as a whole array in one readObject, so an empty array comes back
	// empty and a null one as null.
	RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	
	try {
	    ref.invoke(call);
	} catch (com.sun.sls.internal.common.AccessControlException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.AuthenticationException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.DataIntegrityException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	
	try {
	    ObjectInput in = call.getInputStream();
	    return (com.sun.sls.internal.common.DataStoreDesc[]) in.readObject();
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
}
