/*
 * Skeleton for a remote interface with no methods: dispatch rejects every call. A method hash or
 * any index gives UnmarshalException, and an index with the wrong interface hash gives
 * SkeletonMismatchException.
 */
package com.sun.sls.internal.server;

import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class SlsManagerImpl_Skel implements Skeleton {
    private static final Operation[] operations = {
    };
    
    private static final long interfaceHash = 3103311997983563335L;
    
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	if (opnum < 0) {
	    throw new UnmarshalException("invalid method hash");
	} else {
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	
	SlsManagerImpl server = (SlsManagerImpl) obj;
	switch (opnum) {
	default:
	    throw new UnmarshalException("invalid method number");
	}
    }
    
    /**
     * Returns a copy of the empty operation table.
     */
    public Operation[] getOperations() {
	return (Operation[]) operations.clone();
    }
    
}
