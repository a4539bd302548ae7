/*
 * Client-side proxy that turns each policy query or update into one remote call through the
 * inherited RemoteRef. Every method takes the same path: it opens a RemoteCall naming its fixed
 * position in operations plus interfaceHash, serializes its arguments into the call's output
 * stream, invokes the call, then reads back one object, casts it to SlsResult and releases the
 * call with done. The operations table and the integer index in each method together tie a method
 * to its remote counterpart, so list order and indexes must change together. Declared exceptions
 * pass through unchanged, and other failures are wrapped as MarshalException, UnmarshalException
 * or UnexpectedException depending on which step failed. Getters send only the envelope, and
 * setters send the envelope followed by one policy object.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.BrowserServicesPolicy;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.DataStorePolicy;
import com.sun.sls.internal.common.FileNameSpaceMappingPolicy;
import com.sun.sls.internal.common.FileSystemIntegrationPolicy;
import com.sun.sls.internal.common.NetbiosPolicy;
import com.sun.sls.internal.common.PolicyConfigurationManager;
import com.sun.sls.internal.common.PowerFailureAlertPolicy;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SecurityPolicy;
import com.sun.sls.internal.common.SlsManager;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.UserAccountMigrationPolicy;
import com.sun.sls.internal.common.UserAlertPolicy;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Implements both PolicyConfigurationManager and SlsManager, so a caller holding either interface
 * type can use this proxy. The only instance state is the inherited ref. Each method keeps its
 * RemoteCall and streams in locals, so calls never share stream objects through fields.
 */
public final class PolicyConfigurationManagerImpl_Stub extends RemoteStub implements PolicyConfigurationManager, SlsManager, Remote {
    /**
     * Operation signatures indexed by position: 0 is getBrowserServicesPolicy, 16 is
     * getUserAlertPolicy, and 17 to 25 are the nine setters, 26 entries in all. Each method passes
     * its own hard-coded index to newCall. Inserting or reordering an entry therefore shifts the
     * meaning of every later index, and each affected method would then name the wrong operation
     * unless its number is updated too.
     */
    private static Operation[] operations = new Operation[] {
	new Operation("com.sun.sls.internal.common.SlsResult getBrowserServicesPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getDataStorePolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getDefaultBrowserServicesPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getDefaultDataStorePolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getDefaultFileNameSpaceMappingPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getDefaultFileSystemIntegrationPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getDefaultPowerFailureAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getDefaultSecurityPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getDefaultUserAccountMigrationPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getDefaultUserAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getFileNameSpaceMappingPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getFileSystemIntegrationPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getNetbiosPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getPowerFailureAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getSecurityPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getUserAccountMigrationPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getUserAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult setBrowserServicesPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.BrowserServicesPolicy)"),
	new Operation("com.sun.sls.internal.common.SlsResult setDataStorePolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.DataStorePolicy)"),
	new Operation("com.sun.sls.internal.common.SlsResult setFileNameSpaceMappingPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.FileNameSpaceMappingPolicy)"),
	new Operation("com.sun.sls.internal.common.SlsResult setFileSystemIntegrationPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.FileSystemIntegrationPolicy)"),
	new Operation("com.sun.sls.internal.common.SlsResult setNetbiosPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.NetbiosPolicy)"),
	new Operation("com.sun.sls.internal.common.SlsResult setPowerFailureAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.PowerFailureAlertPolicy)"),
	new Operation("com.sun.sls.internal.common.SlsResult setSecurityPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SecurityPolicy)"),
	new Operation("com.sun.sls.internal.common.SlsResult setUserAccountMigrationPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.UserAccountMigrationPolicy)"),
	new Operation("com.sun.sls.internal.common.SlsResult setUserAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.UserAlertPolicy)")
    };
    
    /**
     * Sent with every call alongside the operation index, and the pair is what names the operation
     * being requested. The value belongs with this exact operations list. Editing the list without
     * keeping this value in step, or the reverse, leaves the two ends disagreeing about what an
     * index means.
     */
    private static final long interfaceHash = 993927218885747951L;
    
    /**
     * Leaves the inherited ref unset. A stub made this way has nothing to call through until ref
     * is filled in, as RemoteObject deserialization does when the stub is read from a stream.
     * Calling a method first would fail at ref.newCall, outside any try block here.
     */
    public PolicyConfigurationManagerImpl_Stub() {}
    /**
     * Wraps an existing RemoteRef. Every method below routes through this one ref, so it alone
     * decides where calls go and how they are carried.
     */
    public PolicyConfigurationManagerImpl_Stub(RemoteRef ref) {
	super(ref);
    }


    /**
     * Fetches the current browser services policy using operation index 0, the first entry of
     * operations. The envelope is the only argument sent, and the reply is returned after a cast
     * to SlsResult with no further checks.
     */
    public SlsResult getBrowserServicesPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	// newCall sits outside every try block, so a RemoteException it throws reaches the caller
	// unwrapped. No done call follows in that case, since no call object exists yet.
	RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    // The envelope is written as is, null included, and nothing here inspects it. An
	    // IOException at this point means the request never went out, and it is reported as
	    // MarshalException with the original as cause.
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        // The three declared application exceptions and RemoteException are rethrown unchanged.
        // The RemoteException clause comes after the other three, as Java requires if any of them
        // extends it. Any other Exception, runtime ones included, becomes UnexpectedException
        // carrying the original as cause, while Errors are not caught and pass straight through.
        try {
	    // Sends the marshaled request and waits for the reply. An exception raised on the remote
	    // side for this operation comes back out of this call rather than as a return value.
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	// Exactly one object is read back. A null reply casts without error and is returned as null. A
	// reply of another type raises ClassCastException inside this try, and the last catch turns
	// that into UnexpectedException.
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    // Raised when the reply names a class that cannot be loaded locally, so the object cannot
	    // be rebuilt on this side.
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    // Runs whether reading the reply succeeds or throws, releasing the call. It is reached
	    // only once invoke has returned normally, because the earlier steps sit in their own try
	    // blocks.
	    ref.done(call);
	}
	
    }
    
    /**
     * Fetches the current data store policy with index 1, the second operations entry. It has the
     * same request shape as getBrowserServicesPolicy: envelope only, and one SlsResult back.
     */
    public SlsResult getDataStorePolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	// The index alone picks the entry. Passing 1 names operations[1],
	// getDataStorePolicy(SecurityEnvelope), whose argument list matches the single writeObject
	// below.
	RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Index 2 asks for the default browser services policy, as distinct from index 0, the current
     * one. Both take the same single envelope and return SlsResult, so only this number tells the
     * two requests apart.
     */
    public SlsResult getDefaultBrowserServicesPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	// Indexes 2 through 9 are the eight getDefault entries, which sit together because the table
	// is ordered by name.
	RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Asks for the default data store policy using index 3. It follows the same envelope-only
     * exchange, and its counterpart for the current policy is index 1.
     */
    public SlsResult getDefaultDataStorePolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	// Any IOException from the stream steps below is classed by step: while writing it becomes
	// MarshalException, and while reading the reply it becomes UnmarshalException.
	RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Asks for the default file name space mapping policy with index 4. The current value of the
     * same policy is index 10, and the setter is index 19.
     */
    public SlsResult getDefaultFileNameSpaceMappingPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Asks for the default file system integration policy with index 5. The current value uses
     * index 11, and the setter uses index 20.
     */
    public SlsResult getDefaultFileSystemIntegrationPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    // If invoke throws an exception type not listed among the catches, such as an
	    // IllegalStateException, the caller sees UnexpectedException rather than the original
	    // type.
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Asks for the default power failure alert policy with index 6. The matching current-policy
     * query is index 13, and the setter is index 22.
     */
    public SlsResult getDefaultPowerFailureAlertPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Asks for the default security policy with index 7. The current security policy is index 14,
     * and setSecurityPolicy is index 23.
     */
    public SlsResult getDefaultSecurityPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Asks for the default user account migration policy with index 8. The current value is index
     * 15, and the setter is index 24.
     */
    public SlsResult getDefaultUserAccountMigrationPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Asks for the default user alert policy with index 9, the last getDefault entry. The current
     * value is index 16, and the setter is index 25.
     */
    public SlsResult getDefaultUserAlertPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    // A reply that is not an SlsResult fails at this cast and is reported as
	    // UnexpectedException, not as an unmarshaling error.
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Fetches the current file name space mapping policy with index 10. The getters for current
     * policies resume here after the block of defaults at 2 through 9.
     */
    public SlsResult getFileNameSpaceMappingPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Fetches the current file system integration policy with index 11. It sends the envelope
     * alone and returns the reply after the cast.
     */
    public SlsResult getFileSystemIntegrationPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Fetches the NetBIOS policy with index 12. The table holds eight default queries against nine
     * current ones, and Netbios is the one without a default entry, which is why the counts
     * differ.
     */
    public SlsResult getNetbiosPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	// A change to this number must match operations[12]. A neighbouring index such as 11 or 13
	// would request a different policy with an identical argument list, and nothing on this side
	// would notice.
	RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Fetches the current power failure alert policy with index 13. It uses the same
     * single-argument exchange as the other getters.
     */
    public SlsResult getPowerFailureAlertPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Fetches the current security policy with index 14. As in every getter, failures writing the
     * envelope, invoking, and reading the reply are kept in three separate try blocks, so each
     * stage keeps its own exception mapping.
     */
    public SlsResult getSecurityPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Fetches the current user account migration policy with index 15, sending only the envelope.
     */
    public SlsResult getUserAccountMigrationPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Fetches the current user alert policy with index 16, the last getter in operations. Every
     * index from 17 on belongs to a setter that sends two objects.
     */
    public SlsResult getUserAlertPolicy(SecurityEnvelope envelope)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    // Releases the call for this request once the reply has been handled. A second request
	    // needs a fresh newCall rather than reusing this one.
	    ref.done(call);
	}
	
    }
    
    /**
     * Sends a new browser services policy with index 17, the first setter entry. The reply is an
     * SlsResult rather than nothing, so the outcome of the update comes back the same way as a
     * query result.
     */
    public SlsResult setBrowserServicesPolicy(SecurityEnvelope envelope, BrowserServicesPolicy policy)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    // Arguments are written in parameter order, envelope first and then policy. The stream
	    // carries positions only, so swapping these two writes would deliver each value in the
	    // other's place. A failure writing either one produces a single MarshalException.
	    out.writeObject(envelope);
	    out.writeObject(policy);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Sends a new data store policy with index 18. Neither argument is checked here, so a null
     * policy is written and sent like any other value.
     */
    public SlsResult setDataStorePolicy(SecurityEnvelope envelope, DataStorePolicy policy)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	    out.writeObject(policy);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Sends a new file name space mapping policy with index 19, writing the envelope and then the
     * policy.
     */
    public SlsResult setFileNameSpaceMappingPolicy(SecurityEnvelope envelope, FileNameSpaceMappingPolicy policy)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	    out.writeObject(policy);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Sends a new file system integration policy with index 20. It follows the same
     * envelope-then-policy order as every setter.
     */
    public SlsResult setFileSystemIntegrationPolicy(SecurityEnvelope envelope, FileSystemIntegrationPolicy policy)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	    out.writeObject(policy);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Sends a new NetBIOS policy with index 21, pairing with getNetbiosPolicy at index 12.
     */
    public SlsResult setNetbiosPolicy(SecurityEnvelope envelope, NetbiosPolicy policy)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	    out.writeObject(policy);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Sends a new power failure alert policy with index 22, writing two objects in parameter
     * order.
     */
    public SlsResult setPowerFailureAlertPolicy(SecurityEnvelope envelope, PowerFailureAlertPolicy policy)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	    out.writeObject(policy);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    // The request holds both objects by this point. Any declared exception the remote side
	    // raises, for example AccessControlException, is rethrown here unchanged.
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Sends a new security policy with index 23, envelope first and then the policy object.
     */
    public SlsResult setSecurityPolicy(SecurityEnvelope envelope, SecurityPolicy policy)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	    out.writeObject(policy);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Sends a new user account migration policy with index 24, writing two objects in parameter
     * order.
     */
    public SlsResult setUserAccountMigrationPolicy(SecurityEnvelope envelope, UserAccountMigrationPolicy policy)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	    out.writeObject(policy);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
    /**
     * Sends a new user alert policy with index 25, the last of the 26 operations entries. Any new
     * operation appended to the table would take index 26.
     */
    public SlsResult setUserAlertPolicy(SecurityEnvelope envelope, UserAlertPolicy policy)
	throws	AccessControlException, AuthenticationException, DataIntegrityException, java.rmi.RemoteException
    {
	RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(envelope);
	    out.writeObject(policy);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
        try {
	    ref.invoke(call);
	} catch (AccessControlException e) {
	    throw e;
	} catch (AuthenticationException e) {
	    throw e;
	} catch (DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    Object result = in.readObject();
	    // As with the getters, whatever single object the remote side returns is handed back after
	    // the cast, and a null reply is returned as null.
	    return (SlsResult) result;
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	
    }
    
}
