/*
 * Serves remote calls for a policy configuration server object. The RMI runtime hands dispatch an
 * incoming call, an operation number and an interface hash; dispatch reads the arguments from the
 * call's input stream, calls the matching method on the target object, and writes the returned
 * SlsResult to the call's result stream. The operations table and the switch in dispatch share one
 * numbering, so entry n of the table describes the method that case n calls. Every operation takes
 * a SecurityEnvelope first; the get operations take only that, while each set operation also takes
 * a policy-typed second argument. No state is kept between calls apart from the two static
 * members.
 */
package com.sun.sls.internal.server;

public final class PolicyConfigurationManagerImpl_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * Signature table returned by getOperations. Its entry order is the operation numbering that
     * dispatch uses: 26 entries numbered 0 to 25, with the 17 get methods at 0 to 16 and the 9 set
     * methods at 17 to 25, in alphabetical order of method name. Reordering, inserting or removing
     * an entry without renumbering the switch cases the same way would make a caller's opnum run a
     * different method than the one it asked for.
     */
    private static java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getBrowserServicesPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getDataStorePolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getDefaultBrowserServicesPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getDefaultDataStorePolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getDefaultFileNameSpaceMappingPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getDefaultFileSystemIntegrationPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getDefaultPowerFailureAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getDefaultSecurityPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getDefaultUserAccountMigrationPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getDefaultUserAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getFileNameSpaceMappingPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getFileSystemIntegrationPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getNetbiosPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getPowerFailureAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getSecurityPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getUserAccountMigrationPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getUserAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult setBrowserServicesPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.BrowserServicesPolicy)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult setDataStorePolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.DataStorePolicy)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult setFileNameSpaceMappingPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.FileNameSpaceMappingPolicy)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult setFileSystemIntegrationPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.FileSystemIntegrationPolicy)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult setNetbiosPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.NetbiosPolicy)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult setPowerFailureAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.PowerFailureAlertPolicy)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult setSecurityPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SecurityPolicy)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult setUserAccountMigrationPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.UserAccountMigrationPolicy)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult setUserAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.UserAlertPolicy)")
    };
    
    /**
     * A caller must present this value with every call for dispatch to go on, and only equality is
     * tested, so the number has no other role here. A calling side that sends any other long is
     * refused before any argument is read.
     */
    private static final long interfaceHash = 993927218885747951L;
    
    /**
     * Returns the same static array on every call rather than a copy. The entry order seen by
     * callers is therefore exactly the order dispatch relies on, and a change made to an element
     * through this reference is seen by every later caller.
     */
    public java.rmi.server.Operation[] getOperations() {
	return operations;
    }
    
    /**
     * Handles one remote invocation per call. It checks the hash, picks a case by opnum, and in
     * each case unmarshals the arguments in declared order, calls the method on the implementation
     * object, and marshals the return value. Exceptions from the implementation method are not
     * caught here: they leave dispatch as they are, and no result stream is requested for that
     * call. The throws Exception clause also lets a ClassNotFoundException or ClassCastException
     * raised while reading arguments pass out, since only IOException is wrapped.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call,
			 int opnum, long hash)
	throws java.rmi.RemoteException, Exception
    {
	// Checked before the cast and before any stream is opened, so a caller with a different hash
	// gets SkeletonMismatchException and its argument bytes are never deserialized. For example, a
	// call carrying 993927218885747951 goes on to the switch, while one carrying 0 is refused
	// here.
	if (hash != interfaceHash)
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
	
	// The cast has no guard: a Remote object that is not a PolicyConfigurationManagerImpl makes
	// dispatch throw ClassCastException here, after the hash check but before the stream is
	// touched. Every case below calls through this one reference.
	PolicyConfigurationManagerImpl server = (PolicyConfigurationManagerImpl) obj;

	// opnum is used as a position in the operations table. For example, opnum 12 selects
	// getNetbiosPolicy, the thirteenth entry, and opnum 17 selects setBrowserServicesPolicy, the
	// first setter. Values below 0 or above 25 reach the default branch.
	switch (opnum) {
	case 0: // com.sun.sls.internal.common.SlsResult getBrowserServicesPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    // All arguments of one operation come from this single stream, in the order the caller
		    // wrote them, so the reads below must follow the parameter order of the signature.
		    java.io.ObjectInput in = call.getInputStream();
		    // readObject returns null when the caller sent a null reference; the cast accepts
		    // null, so the implementation method can receive a null envelope and must handle it. A
		    // non-null object of another class fails the cast with ClassCastException, which the
		    // IOException handler below does not catch.
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    // Only I/O failures, such as a truncated or corrupt stream, become UnmarshalException;
		    // the original exception is kept as the cause.
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    // Runs whether reading succeeded or failed, so the input side of the call is released
		    // before the implementation method starts. The method call itself sits outside the try
		    // and does not hold the input stream.
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getBrowserServicesPolicy(useRef);

		// Put result back on wire
		try {
		    // Passing true asks for a stream that reports a normal return. This point is reached
		    // only when the implementation method returned without throwing.
		    java.io.ObjectOutput out = call.getResultStream(true);
		    // The SlsResult is serialized exactly as returned, and a null result is written as a
		    // null reference, which the caller reads back as null.
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    // A failure while writing the result, for example an SlsResult holding a
		    // non-serializable field, is reported as MarshalException. By then the implementation
		    // method has already run, and any change it made stays in place.
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    // Without this break, control would fall into case 1 and try to read a second envelope
	    // from a stream that has already been released.
	    break;

	// Follows the same read, call, write sequence as case 0; only the called method differs, which
	// is entry 1 of the table.
	case 1: // com.sun.sls.internal.common.SlsResult getDataStorePolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The request for getDataStorePolicy is byte-for-byte the same shape as the one for
		    // case 0, a single envelope, so the operation number alone tells the two apart.
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getDataStorePolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Cases 2 to 9 call the getDefault methods. They take the same single envelope argument as the
	// current-policy getters, so only opnum separates, for example,
	// getDefaultBrowserServicesPolicy at 2 from getBrowserServicesPolicy at 0.
	case 2: // com.sun.sls.internal.common.SlsResult getDefaultBrowserServicesPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getDefaultBrowserServicesPolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Entry 3 of the table; the default getters run from 2 to 9 because "getDefault" sorts after
	// "getDataStore" and before "getFileNameSpace".
	case 3: // com.sun.sls.internal.common.SlsResult getDefaultDataStorePolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getDefaultDataStorePolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// opnum 4 reaches getDefaultFileNameSpaceMappingPolicy, while the current-policy version of
	// the same method sits at 10, six places later.
	case 4: // com.sun.sls.internal.common.SlsResult getDefaultFileNameSpaceMappingPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getDefaultFileNameSpaceMappingPolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	case 5: // com.sun.sls.internal.common.SlsResult getDefaultFileSystemIntegrationPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getDefaultFileSystemIntegrationPolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Entry 6; its current-policy counterpart getPowerFailureAlertPolicy is case 13.
	case 6: // com.sun.sls.internal.common.SlsResult getDefaultPowerFailureAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getDefaultPowerFailureAlertPolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Entry 7, getDefaultSecurityPolicy; the matching current getter is case 14 and the matching
	// setter is case 23.
	case 7: // com.sun.sls.internal.common.SlsResult getDefaultSecurityPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getDefaultSecurityPolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	case 8: // com.sun.sls.internal.common.SlsResult getDefaultUserAccountMigrationPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getDefaultUserAccountMigrationPolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Case 9 is the last default getter; a new getDefault method that sorted after
	// getDefaultUserAlertPolicy would take number 10 and push every later entry up by one.
	case 9: // com.sun.sls.internal.common.SlsResult getDefaultUserAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getDefaultUserAlertPolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Case 10 starts the remaining current-policy getters, which follow the getDefault entries in
	// alphabetical order and run to 16.
	case 10: // com.sun.sls.internal.common.SlsResult getFileNameSpaceMappingPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getFileNameSpaceMappingPolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	case 11: // com.sun.sls.internal.common.SlsResult getFileSystemIntegrationPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getFileSystemIntegrationPolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// getNetbiosPolicy has no default-policy counterpart among cases 2 to 9, so there are eight
	// default getters but nine current getters (0, 1 and 10 to 16).
	case 12: // com.sun.sls.internal.common.SlsResult getNetbiosPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getNetbiosPolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// opnum 13; the setter that pairs with this getter is case 22, nine places later.
	case 13: // com.sun.sls.internal.common.SlsResult getPowerFailureAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getPowerFailureAlertPolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Entry 14; together with 7 and 23 this is one of the policy kinds that has a getter, a
	// default getter and a setter.
	case 14: // com.sun.sls.internal.common.SlsResult getSecurityPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getSecurityPolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	case 15: // com.sun.sls.internal.common.SlsResult getUserAccountMigrationPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getUserAccountMigrationPolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Case 16 is the last getter; every opnum above it is a set operation with two arguments.
	case 16: // com.sun.sls.internal.common.SlsResult getUserAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope useRef;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    useRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.getUserAlertPolicy(useRef);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Set operations read two objects: the envelope first and the policy second, matching the
	// declared parameter order. Both readObject calls sit inside one try, so a failure on either
	// releases the stream and ends in UnmarshalException.
	case 17: // com.sun.sls.internal.common.SlsResult setBrowserServicesPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.BrowserServicesPolicy)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope issueRef;
		// This declared type fixes which policy class the second object must be; for opnum 17 it
		// is BrowserServicesPolicy.
		com.sun.sls.internal.common.BrowserServicesPolicy useRef1;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    // The envelope must be read first. If the two reads were swapped, the envelope object
		    // would meet the policy cast and fail with ClassCastException.
		    issueRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		    // A null policy passes this cast just as a null envelope does, so
		    // setBrowserServicesPolicy can be called with a null policy.
		    useRef1 = (com.sun.sls.internal.common.BrowserServicesPolicy) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    // Released even when only the first of the two reads succeeded, so a half-read request
		    // does not keep the input side open.
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.setBrowserServicesPolicy(issueRef,useRef1);

		// Put result back on wire
		try {
		    // Setters reply with an SlsResult just like the getters, so the reply layout is the
		    // same for all 26 operations.
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// opnum 18; the second argument must deserialize as a DataStorePolicy, and any other class
	// fails the cast.
	case 18: // com.sun.sls.internal.common.SlsResult setDataStorePolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.DataStorePolicy)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope issueRef;
		com.sun.sls.internal.common.DataStorePolicy useRef1;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    issueRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		    useRef1 = (com.sun.sls.internal.common.DataStorePolicy) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.setDataStorePolicy(issueRef,useRef1);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Case 19 pairs with getter 10 and default getter 4; the three share FileNameSpaceMapping in
	// their names but have different operation numbers.
	case 19: // com.sun.sls.internal.common.SlsResult setFileNameSpaceMappingPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.FileNameSpaceMappingPolicy)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope issueRef;
		com.sun.sls.internal.common.FileNameSpaceMappingPolicy useRef1;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    issueRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		    useRef1 = (com.sun.sls.internal.common.FileNameSpaceMappingPolicy) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.setFileNameSpaceMappingPolicy(issueRef,useRef1);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Entry 20, whose getters are cases 11 and 5.
	case 20: // com.sun.sls.internal.common.SlsResult setFileSystemIntegrationPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.FileSystemIntegrationPolicy)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope issueRef;
		com.sun.sls.internal.common.FileSystemIntegrationPolicy useRef1;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    issueRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		    useRef1 = (com.sun.sls.internal.common.FileSystemIntegrationPolicy) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.setFileSystemIntegrationPolicy(issueRef,useRef1);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Case 21 is the only setter whose policy kind has no default getter.
	case 21: // com.sun.sls.internal.common.SlsResult setNetbiosPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.NetbiosPolicy)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope issueRef;
		com.sun.sls.internal.common.NetbiosPolicy useRef1;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    issueRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		    // A NetbiosPolicy object here must be serializable on the caller side and loadable on
		    // this side; a missing class surfaces as ClassNotFoundException from readObject and is
		    // not wrapped.
		    useRef1 = (com.sun.sls.internal.common.NetbiosPolicy) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.setNetbiosPolicy(issueRef,useRef1);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// opnum 22 pairs with getter 13 and default getter 6.
	case 22: // com.sun.sls.internal.common.SlsResult setPowerFailureAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.PowerFailureAlertPolicy)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope issueRef;
		com.sun.sls.internal.common.PowerFailureAlertPolicy useRef1;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    issueRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		    useRef1 = (com.sun.sls.internal.common.PowerFailureAlertPolicy) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.setPowerFailureAlertPolicy(issueRef,useRef1);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Case 23 writes the security policy; its reads follow the same envelope-then-policy order as
	// every other setter.
	case 23: // com.sun.sls.internal.common.SlsResult setSecurityPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SecurityPolicy)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope issueRef;
		com.sun.sls.internal.common.SecurityPolicy useRef1;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    issueRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		    useRef1 = (com.sun.sls.internal.common.SecurityPolicy) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.setSecurityPolicy(issueRef,useRef1);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Entry 24, paired with getter 15 and default getter 8.
	case 24: // com.sun.sls.internal.common.SlsResult setUserAccountMigrationPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.UserAccountMigrationPolicy)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope issueRef;
		com.sun.sls.internal.common.UserAccountMigrationPolicy useRef1;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    issueRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		    useRef1 = (com.sun.sls.internal.common.UserAccountMigrationPolicy) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.setUserAccountMigrationPolicy(issueRef,useRef1);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    break;

	// Case 25 is the highest valid operation number, matching the 26th and last table entry.
	case 25: // com.sun.sls.internal.common.SlsResult setUserAlertPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.UserAlertPolicy)
	    {
		// Allocate the object we're going to be unmarshalling
		com.sun.sls.internal.common.SecurityEnvelope issueRef;
		com.sun.sls.internal.common.UserAlertPolicy useRef1;
		// Begin unmarshalling arguments
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    issueRef = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		    useRef1 = (com.sun.sls.internal.common.UserAlertPolicy) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException
			("Error unmarshaling arguments", e);
		} finally {
		    call.releaseInputStream();
		}

		// Make the call
		com.sun.sls.internal.common.SlsResult $result = server.setUserAlertPolicy(issueRef,useRef1);

		// Put result back on wire
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);

		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return",
							e);
		}
	    }
	    // Adding an operation at number 26 works only if its entry is also appended as the last
	    // table element; an entry inserted alphabetically would shift every later number on both
	    // sides.
	    break;

	// Reached for any opnum outside 0 to 25, for example 26 or -1. No arguments are read, so the
	// call's input stream is left as it arrived.
	default:
	    // The hash has already matched at this point, so the failure concerns only the operation
	    // number; it is thrown as a plain RemoteException rather than a SkeletonMismatchException.
	    throw new java.rmi.RemoteException("Method number out of range");
	}
	
    }
}
