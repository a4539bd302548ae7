/*
 * Server-side RMI skeleton that decodes a remote call for one of five share operations, reads that
 * operation's arguments from the call, invokes the matching method on a ShareManagerImpl, and
 * writes the SlsResult back. A call names its method either by a negative operation number plus a
 * per-method hash, or by a non-negative index that is accepted only with a matching interface
 * hash. Failures while reading arguments become UnmarshalException, and failures while writing the
 * reply become MarshalException. Exceptions thrown by the server method itself propagate out of
 * dispatch.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.ShareEntry;
import com.sun.sls.internal.common.SlsResult;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class ShareManagerImpl_Skel implements Skeleton {
    /**
     * The order of this array fixes the operation numbers: entry n is handled by case n in
     * dispatch, so adding or reordering entries must keep both in step.
     */
    private static final Operation[] operations = {
	new Operation("com.sun.sls.internal.common.SlsResult addShare(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.ShareEntry, int)"),
	new Operation("com.sun.sls.internal.common.SlsResult changeShare(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.ShareEntry, int)"),
	new Operation("com.sun.sls.internal.common.SlsResult checkShareExists(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, int)"),
	new Operation("com.sun.sls.internal.common.SlsResult getShares(com.sun.sls.internal.common.SecurityEnvelope, int)"),
	new Operation("com.sun.sls.internal.common.SlsResult removeShare(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.ShareEntry, int)")
    };
    
    /**
     * Checked only for calls that supply a non-negative operation number; a mismatch means the
     * caller's view of the remote interface differs from this one.
     */
    private static final long interfaceHash = -2490285829515752528L;
    
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the caller sent a method hash instead. Each known hash is translated
	// to the case index of one method, and any other hash is rejected before the target object is
	// cast.
	if (opnum < 0) {
	    if (hash == 6981984096511293867L) {
		opnum = 0;
	    } else if (hash == -3807767350887379214L) {
		opnum = 1;
	    } else if (hash == -9047026260906897610L) {
		opnum = 2;
	    } else if (hash == 3513413256995903592L) {
		opnum = 3;
	    } else if (hash == -7968411428284451260L) {
		opnum = 4;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // On the index path the number is trusted only when the interface hash matches.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	
	// Throws ClassCastException if dispatch is handed an object that is not a ShareManagerImpl.
	ShareManagerImpl server = (ShareManagerImpl) obj;
	switch (opnum) {
	case 0: // addShare(SecurityEnvelope, ShareEntry, int)
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    ShareEntry $param_ShareEntry_2;
	    int $param_int_3;
	    // Arguments must be read in the exact order and types the caller wrote them: two objects,
	    // then a raw int.
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_ShareEntry_2 = (ShareEntry) in.readObject();
		$param_int_3 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		// Runs whether or not unmarshalling succeeded, and must come before getResultStream is
		// requested.
		call.releaseInputStream();
	    }
         // Exceptions from the server method are not caught here, so they pass to the RMI runtime
         // rather than being wrapped as marshalling errors.
         SlsResult $result = server.addShare($param_SecurityEnvelope_1, $param_ShareEntry_2, $param_int_3);
	    try {
		// The argument true marks a normal return, as opposed to an exceptional one.
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	case 1: // changeShare(SecurityEnvelope, ShareEntry, int)
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    ShareEntry $param_ShareEntry_2;
	    int $param_int_3;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_ShareEntry_2 = (ShareEntry) in.readObject();
		$param_int_3 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
         SlsResult $result = server.changeShare($param_SecurityEnvelope_1, $param_ShareEntry_2, $param_int_3);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	case 2: // checkShareExists(SecurityEnvelope, String, int)
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    String $param_String_2;
	    int $param_int_3;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		// The share is identified here by a String rather than a ShareEntry.
		$param_String_2 = (String) in.readObject();
		$param_int_3 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
         SlsResult $result = server.checkShareExists($param_SecurityEnvelope_1, $param_String_2, $param_int_3);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	case 3: // getShares(SecurityEnvelope, int)
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    int $param_int_2;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		// getShares takes one fewer argument, so the int follows the envelope directly.
		$param_int_2 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
         SlsResult $result = server.getShares($param_SecurityEnvelope_1, $param_int_2);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	case 4: // removeShare(SecurityEnvelope, ShareEntry, int)
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    ShareEntry $param_ShareEntry_2;
	    int $param_int_3;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_ShareEntry_2 = (ShareEntry) in.readObject();
		$param_int_3 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
         SlsResult $result = server.removeShare($param_SecurityEnvelope_1, $param_ShareEntry_2, $param_int_3);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// Reachable only through the index path, since every accepted hash maps to 0 through 4; an
	// index of 5 or more with a matching interface hash ends here.
	default:
	    throw new UnmarshalException("invalid method number");
	}
    }
    
    public Operation[] getOperations() {
	// Returns a copy so that callers cannot alter the shared static array that fixes the
	// numbering.
	return (Operation[]) operations.clone();
    }
    
}
