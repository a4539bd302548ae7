/*
 * Serves remote calls made on a DataStoreManagerImpl by following the java.rmi.server.Skeleton
 * protocol. dispatch first checks the caller's interface hash, then selects a branch by operation
 * number. Each branch reads that method's arguments in a fixed order from the call's input stream,
 * releases the stream, and invokes the server method. It then writes the single return value to
 * the call's result stream. The position of each signature in the operations array is the
 * operation number that dispatch expects for that method.
 */
package com.sun.sls.internal.server;

public final class DataStoreManagerImpl_Skel
    implements java.rmi.server.Skeleton {
    /**
     * The case labels in dispatch follow this array's order, so inserting or reordering an entry
     * without changing the switch to match would send calls to the wrong method and read their
     * arguments with the wrong types.
     */
    private static java.rmi.server.Operation operations[] = {
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult checkDataStores(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[])"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult compressDataStore(com.sun.sls.internal.common.SecurityEnvelope, int, com.sun.sls.internal.common.SlsProgressListener, boolean)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult deleteSharedMemory(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult enlargeDataStore(com.sun.sls.internal.common.SecurityEnvelope, int, com.sun.sls.internal.common.DataStoreConsumption)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getDataStoreConsumption(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[])"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.DataStoreDesc listDataStores(com.sun.sls.internal.common.SecurityEnvelope)[]")
    };
    
    /**
     * Compared with the hash sent on every call, so a caller built against a different set of
     * method signatures is rejected before any argument is read.
     */
    private static final long interfaceHash = -1178971210345951574L;
    
    /**
     * Returns the shared static array itself, so any change a caller makes to its elements is seen
     * by every instance.
     */
    public java.rmi.server.Operation[] getOperations() {
	return operations;
    }
    
    /**
     * Exceptions from the server methods and ClassNotFoundException from readObject are not
     * caught, so they leave through the throws clause; only IOException is wrapped, as
     * UnmarshalException for arguments and MarshalException for the return value.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
	throws java.rmi.RemoteException, Exception{
	if (hash != interfaceHash)
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
	
	// obj must be a DataStoreManagerImpl; any other Remote fails here with ClassCastException
	// before a single argument is read.
	DataStoreManagerImpl server = (DataStoreManagerImpl) obj;
	switch (opnum) {
	case 0: // checkDataStores(SecurityEnvelope, SlsProgressListener, int[])
	{
	    com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
	    com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_2;
	    int[] $param_arrayOf_int_3;
	    // Arguments are read in exactly the order the signature lists them; reading out of order
	    // would misinterpret the bytes that follow.
	    try {
		java.io.ObjectInput in = theCall.getInputStream();
		$param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		$param_SlsProgressListener_2 = (com.sun.sls.internal.common.SlsProgressListener) in.readObject();
		$param_arrayOf_int_3 = (int[]) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		// The finally releases the input stream even when reading fails, and always before the
		// server method runs and the result stream is requested.
		theCall.releaseInputStream();
	    }
	    // The method runs only after every argument was read without error; whatever it throws
	    // propagates without any result being written.
	    com.sun.sls.internal.common.SlsResult $result = server.checkDataStores($param_SecurityEnvelope_1, $param_SlsProgressListener_2, 
$param_arrayOf_int_3);
	    try {
		// Passing true marks a normal return, as opposed to an exceptional one.
		java.io.ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	    
	case 1: // compressDataStore(SecurityEnvelope, int, SlsProgressListener, boolean)
	{
	    com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
	    int $param_int_2;
	    com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_3;
	    boolean $param_boolean_4;
	    try {
		java.io.ObjectInput in = theCall.getInputStream();
		$param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		// The int is a primitive, so it is read with readInt rather than readObject; it must sit
		// between the two objects, as in the signature.
		$param_int_2 = in.readInt();
		$param_SlsProgressListener_3 = (com.sun.sls.internal.common.SlsProgressListener) in.readObject();
		// The trailing boolean is likewise read as a primitive with readBoolean.
		$param_boolean_4 = in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		theCall.releaseInputStream();
	    }
	    com.sun.sls.internal.common.SlsResult $result = server.compressDataStore($param_SecurityEnvelope_1, $param_int_2, $param_SlsProgressListener_3, 
$param_boolean_4);
	    try {
		java.io.ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	    
	case 2: // deleteSharedMemory(SecurityEnvelope)
	{
	    com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
	    try {
		java.io.ObjectInput in = theCall.getInputStream();
		$param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		theCall.releaseInputStream();
	    }
	    // With a single envelope argument, nothing but the security data reaches the server
	    // method.
	    com.sun.sls.internal.common.SlsResult $result = server.deleteSharedMemory($param_SecurityEnvelope_1);
	    try {
		java.io.ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	    
	case 3: // enlargeDataStore(SecurityEnvelope, int, DataStoreConsumption)
	{
	    com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
	    int $param_int_2;
	    com.sun.sls.internal.common.DataStoreConsumption $param_DataStoreConsumption_3;
	    try {
		java.io.ObjectInput in = theCall.getInputStream();
		$param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		// The int sits between the envelope and the consumption object, so it must be read in that
		// position.
		$param_int_2 = in.readInt();
		$param_DataStoreConsumption_3 = (com.sun.sls.internal.common.DataStoreConsumption) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		theCall.releaseInputStream();
	    }
	    com.sun.sls.internal.common.SlsResult $result = server.enlargeDataStore($param_SecurityEnvelope_1, $param_int_2, $param_DataStoreConsumption_3);
	    try {
		java.io.ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	    
	case 4: // getDataStoreConsumption(SecurityEnvelope, SlsProgressListener, int[])
	{
	    com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
	    com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_2;
	    int[] $param_arrayOf_int_3;
	    try {
		java.io.ObjectInput in = theCall.getInputStream();
		$param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
		$param_SlsProgressListener_2 = (com.sun.sls.internal.common.SlsProgressListener) in.readObject();
		$param_arrayOf_int_3 = (int[]) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		theCall.releaseInputStream();
	    }
	    com.sun.sls.internal.common.SlsResult $result = server.getDataStoreConsumption($param_SecurityEnvelope_1, $param_SlsProgressListener_2, 
$param_arrayOf_int_3);
	    try {
		java.io.ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	    
	case 5: // listDataStores(SecurityEnvelope)
	{
	    com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
	    try {
		java.io.ObjectInput in = theCall.getInputStream();
		$param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		theCall.releaseInputStream();
	    }
	    // Unlike the other five branches, this result is an array of DataStoreDesc, which is still
	    // written as one object.
	    com.sun.sls.internal.common.DataStoreDesc[] $result = server.listDataStores($param_SecurityEnvelope_1);
	    try {
		java.io.ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
	    
	// Any operation number outside 0 to 5, such as 6 or -1, ends here as a RemoteException, after
	// the hash check has already passed.
	default:
	    throw new java.rmi.RemoteException("Method number out of range");
	}
    }
}
