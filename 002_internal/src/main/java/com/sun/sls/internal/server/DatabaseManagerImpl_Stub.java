/*
 * Client-side proxy for the database manager, covering backup, restore, check-and-repair, listing
 * and scheduling of a database task. Each method opens a RemoteCall on the inherited reference
 * using its own index into the operations table. It writes its arguments in declaration order,
 * invokes, then reads one object as the result and calls done. Declared exceptions pass through
 * unchanged, write failures become MarshalException, read failures become UnmarshalException, and
 * anything else becomes UnexpectedException. Backup and restore also declare java.io.IOException,
 * so their invoke step lets every IOException through rather than only RemoteException.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.DatabaseManager;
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
 * Can be held as either manager interface; every method forwards to the remote side and keeps no
 * state of its own.
 */
public final class DatabaseManagerImpl_Stub
    extends RemoteStub
    implements DatabaseManager, SlsManager, Remote {
    /**
     * Signature table indexed by the opnum each method passes to newCall: backupDatabases is 0,
     * getScheduledTask 2, scheduleDatabaseTask 6. The indices must stay in step with this order;
     * inserting an entry shifts every later method onto a different operation.
     */
    private static Operation[] operations = {
	new Operation("com.sun.sls.internal.common.SlsResult backupDatabases(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[], java.lang.String, boolean)"),
	new Operation("com.sun.sls.internal.common.SlsResult cancelScheduledTask(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.DatabaseScheduledTask getScheduledTask(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.DatabaseDesc listDatabases(com.sun.sls.internal.common.SecurityEnvelope)[]"),
	new Operation("com.sun.sls.internal.common.SlsResult performDatabaseCheckAndRepair(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[], boolean)"),
	new Operation("com.sun.sls.internal.common.SlsResult restoreDatabases(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[], java.lang.String, boolean)"),
	new Operation("com.sun.sls.internal.common.SlsResult scheduleDatabaseTask(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.DatabaseScheduledTask)")
    };
    
    /**
     * Sent with every call beside the opnum so the receiving side can check it agrees with this
     * table; a fixed value, not derived here.
     */
    private static final long interfaceHash = -1985781714595206986L;
    
    /**
     * Leaves the inherited reference unset; the methods below dereference ref, so the stub works
     * only once a reference is present, as after RMI deserializes it.
     */
    public DatabaseManagerImpl_Stub() {
	super();
    }
    
    /**
     * Wraps a live remote reference that every method uses for its calls.
     */
    public DatabaseManagerImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    public com.sun.sls.internal.common.SlsResult backupDatabases(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_2, int[] $param_arrayOf_int_3, java.lang.String $param_String_4, boolean $param_boolean_5)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.io.IOException, java.rmi.RemoteException
    {
	// Opnum 0 is backupDatabases; the call carries both streams and is released by done at the
	// end.
	RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    // Five arguments go out in declaration order and must be read in the same order on the far
	    // side; objects use writeObject, and the trailing flag uses writeBoolean.
	    out.writeObject($param_SecurityEnvelope_1);
	    out.writeObject($param_SlsProgressListener_2);
	    out.writeObject($param_arrayOf_int_3);
	    // The String goes through writeObject, so a null string is sent as a null reference.
	    out.writeObject($param_String_4);
	    out.writeBoolean($param_boolean_5);
	} catch (IOException e) {
	    // A failure while writing any argument, including a non-serializable listener, is reported
	    // as MarshalException.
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
	} catch (java.io.IOException e) {
	    // RemoteException is a subclass of IOException, so this one catch passes remote failures
	    // through unchanged, along with any other IOException the remote method throws, matching
	    // the throws clause.
	    throw e;
	} catch (Exception e) {
	    // With IOException handled above, only non-IO exceptions reach this catch, runtime ones
	    // included, and they are wrapped.
	    throw new UnexpectedException("Unexpected exception", e);
	}
	
	try {
	    ObjectInput in = call.getInputStream();
	    // One serialized SlsResult is expected; null arrives as null, and an object of another
	    // type fails the cast and is wrapped by the last catch.
	    return (com.sun.sls.internal.common.SlsResult) in.readObject();
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    // A reply class that cannot be loaded here becomes UnmarshalException.
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    // Always runs after the read, letting the reference clean up or reuse the connection for
	    // this call.
	    ref.done(call);
	}
    }
    
    public com.sun.sls.internal.common.SlsResult cancelScheduledTask(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	// Opnum 1; only the envelope is sent, and the invoke step rethrows RemoteException rather than
	// all IOExceptions.
	RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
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
    
    public com.sun.sls.internal.common.DatabaseScheduledTask getScheduledTask(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	// Opnum 2; same single-argument call as cancelScheduledTask, with the reply cast to
	// DatabaseScheduledTask instead of SlsResult.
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
	    // A null reply is returned as null, so callers must allow for no task coming back.
	    return (com.sun.sls.internal.common.DatabaseScheduledTask) in.readObject();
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
    
    public com.sun.sls.internal.common.DatabaseDesc[] listDatabases(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	// Opnum 3; the whole DatabaseDesc array is read by one readObject, so an empty array stays
	// empty and a null one arrives as null.
	RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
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
	    return (com.sun.sls.internal.common.DatabaseDesc[]) in.readObject();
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
    
    public com.sun.sls.internal.common.SlsResult performDatabaseCheckAndRepair(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_2, int[] $param_arrayOf_int_3, boolean $param_boolean_4)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	// Opnum 4; the boolean goes last with writeBoolean and must be read back as a primitive in
	// that position.
	RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	    out.writeObject($param_SlsProgressListener_2);
	    out.writeObject($param_arrayOf_int_3);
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
    
    public com.sun.sls.internal.common.SlsResult restoreDatabases(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_2, int[] $param_arrayOf_int_3, java.lang.String $param_String_4, boolean $param_boolean_5)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.io.IOException, java.rmi.RemoteException
    {
	// Opnum 5; the argument layout and exception handling match backupDatabases exactly, and only
	// the index decides which operation runs remotely.
	RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	    out.writeObject($param_SlsProgressListener_2);
	    out.writeObject($param_arrayOf_int_3);
	    out.writeObject($param_String_4);
	    out.writeBoolean($param_boolean_5);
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
	} catch (java.io.IOException e) {
	    // As in backupDatabases, RemoteException reaches the caller through this IOException
	    // catch.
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
    
    public com.sun.sls.internal.common.SlsResult scheduleDatabaseTask(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, com.sun.sls.internal.common.DatabaseScheduledTask $param_DatabaseScheduledTask_2)
	throws com.sun.sls.internal.common.AccessControlException, com.sun.sls.internal.common.AuthenticationException, com.sun.sls.internal.common.DataIntegrityException, java.rmi.RemoteException
    {
	// Opnum 6, the last table entry; the task object is serialized with writeObject. If its class
	// is not serializable, the write throws and the call fails with MarshalException before
	// anything is invoked.
	RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	    out.writeObject($param_DatabaseScheduledTask_2);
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
	    // The result is read only after invoke returned normally; an exception from the far side
	    // never gets this far.
	    return (com.sun.sls.internal.common.SlsResult) in.readObject();
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    // Runs whether the read succeeded, failed the cast or threw, so the connection behind this
	    // call is released in every case where the read was attempted.
	    ref.done(call);
	}
    }
}
