/*
 * Server-side RMI skeleton for StProgressListener. For each incoming call it resolves which of
 * three operations is wanted, reads the one SlsProgressEvent argument, invokes the matching
 * listener method and then opens a normal result stream. The methods return void, so nothing is
 * written to that stream.
 */
package com.sun.sls.internal.obj;

public final class StProgressListener_Skel implements java.rmi.server.Skeleton
{
    /**
     * The array order defines the operation numbers 0, 1 and 2 that the dispatch switch uses.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void completionNotification(com.sun.sls.internal.common.SlsProgressEvent)"),
	new java.rmi.server.Operation("void failureNotification(com.sun.sls.internal.common.SlsProgressEvent)"),
	new java.rmi.server.Operation("void progressUpdate(com.sun.sls.internal.common.SlsProgressEvent)")
    };
    
    /**
     * This hash is compared only when the caller identifies the method by a non-negative operation
     * number.
     */
    private static final long interfaceHash = -8280336530813642474L;
    
    public java.rmi.server.Operation[] getOperations() {
	// A clone is returned so that callers cannot change the shared static array.
	return (java.rmi.server.Operation[]) operations.clone();
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws Exception
    {
	int __method = opnum;
	// A negative opnum means the caller names the method by its per-method hash. Each known hash
	// maps to a switch index, and an unknown hash raises UnmarshalException. With a non-negative
	// opnum, the interface hash must match, or SkeletonMismatchException is thrown.
	if (__method < 0) {
	    if (hash == -8132662992565493L) {
		__method = 0;
	    } else if (hash == -6535070850426206720L) {
		__method = 1;
	    } else if (hash == -1698670185450475957L) {
		__method = 2;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	// If obj is not a StProgressListener, this cast throws ClassCastException.
	StProgressListener server = (StProgressListener) obj;
	switch (__method) {
	case 0:
	{
	    com.sun.sls.internal.common.SlsProgressEvent $param_arg1_1;
	    try {
		// Exactly one object is read. IOException and ClassNotFoundException are both wrapped as
		// UnmarshalException. The finally block releases the input stream whether or not the read
		// succeeded, and it does so before the listener method runs.
		java.io.ObjectInput in = call.getInputStream();
		$param_arg1_1 = (com.sun.sls.internal.common.SlsProgressEvent) in.readObject();
	    }
	    catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    }
	    catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    }
	    finally {
		call.releaseInputStream();
	    }
	    // Any exception thrown by the listener method propagates out of dispatch without being
	    // caught here.
	    server.completionNotification($param_arg1_1);
	    try {
		// Passing true requests a normal-return result stream; for a void method no value follows.
		call.getResultStream(true);
	    }
	    catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	case 1:
	{
	    com.sun.sls.internal.common.SlsProgressEvent $param_arg1_1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_arg1_1 = (com.sun.sls.internal.common.SlsProgressEvent) in.readObject();
	    }
	    catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    }
	    catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    }
	    finally {
		call.releaseInputStream();
	    }
	    server.failureNotification($param_arg1_1);
	    try {
		call.getResultStream(true);
	    }
	    catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	case 2:
	{
	    com.sun.sls.internal.common.SlsProgressEvent $param_arg1_1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_arg1_1 = (com.sun.sls.internal.common.SlsProgressEvent) in.readObject();
	    }
	    catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    }
	    catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    }
	    finally {
		call.releaseInputStream();
	    }
	    server.progressUpdate($param_arg1_1);
	    try {
		call.getResultStream(true);
	    }
	    catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	default:
	    // Reached when the resolved index is outside 0..2.
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}
