/*
 * Receives remote invocations for a database manager object and runs them against the local
 * implementation through the Java RMI Skeleton contract. The RMI runtime calls dispatch once per
 * incoming call. dispatch first settles which operation is meant, either from a non-negative index
 * checked against the interface hash or from a per-method hash. It then casts the target to
 * DatabaseManagerImpl and reads that operation's arguments from the call's input stream in a fixed
 * order. It releases the stream, invokes the matching server method and writes the return value to
 * the result stream. The only shared state is the static, read-only operation table and interface
 * hash.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.DatabaseActions;
import com.sun.sls.internal.common.DatabaseDesc;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsTask;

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

/**
 * Declared final and stateless, so one instance can serve concurrent calls; every per-call value
 * lives in dispatch's locals or in the RemoteCall passed to it.
 */
public final
class DatabaseManagerImpl_Skel
    implements Skeleton
{
    /**
     * Positions in this array are the operation numbers used by dispatch: both the hash mapping
     * and the switch cases refer to these indices, so inserting or reordering entries silently
     * routes calls to the wrong method. Entries run alphabetically by method name, with each short
     * overload followed by its variant taking a trailing int; for example, index 1 is
     * backupDatabases with the extra int.
     */
    private static final Operation[] operations = {
	new Operation("com.sun.sls.internal.common.SlsResult backupDatabases(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[], java.lang.String, boolean)"),
	new Operation("com.sun.sls.internal.common.SlsResult backupDatabases(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[], java.lang.String, boolean, int)"),
	new Operation("int checkForWins(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("int checkForWins(com.sun.sls.internal.common.SecurityEnvelope, int)"),
	new Operation("com.sun.sls.internal.common.SlsTask generateDatabaseTask(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.DatabaseActions)"),
	new Operation("com.sun.sls.internal.common.SlsTask generateDatabaseTask(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.DatabaseActions, int)"),
	new Operation("com.sun.sls.internal.common.SlsResult getDatabaseConsumption(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("com.sun.sls.internal.common.SlsResult getDatabaseConsumption(com.sun.sls.internal.common.SecurityEnvelope, int)"),
	new Operation("java.lang.String getDefaultBackupLocation(com.sun.sls.internal.common.SecurityEnvelope)"),
	new Operation("java.lang.String getDefaultBackupLocation(com.sun.sls.internal.common.SecurityEnvelope, int)"),
	new Operation("com.sun.sls.internal.common.DatabaseDesc listDatabases(com.sun.sls.internal.common.SecurityEnvelope)[]"),
	new Operation("com.sun.sls.internal.common.SlsResult migrateDatabase(com.sun.sls.internal.common.SecurityEnvelope, int, java.lang.String, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult performDatabaseCheckAndRepair(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[], boolean)"),
	new Operation("com.sun.sls.internal.common.SlsResult performDatabaseCheckAndRepair(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[], boolean, int)"),
	new Operation("com.sun.sls.internal.common.SlsResult restoreDatabases(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[], java.lang.String, boolean)"),
	new Operation("com.sun.sls.internal.common.SlsResult restoreDatabases(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[], java.lang.String, boolean, int)"),
	new Operation("int validateBackupLocation(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult validateRestoreLocation(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult validateRestoreLocation(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, int)")
    };
    
    /**
     * Compared only when the caller addresses an operation by non-negative index; any other value
     * there is rejected with SkeletonMismatchException before arguments are read.
     */
    private static final long interfaceHash = 2664907992896430581L;
    
    /**
     * Returns a copy so a caller cannot replace or reorder entries of the shared static table that
     * dispatch's numbering depends on; the copy is shallow, so the Operation objects themselves
     * are shared.
     */
    public Operation[] getOperations() {
	return (Operation[]) operations.clone();
    }
    
    /**
     * Requires obj to be a DatabaseManagerImpl, or the cast below throws ClassCastException.
     * Exceptions thrown by the server methods are not caught here and propagate out of dispatch
     * unchanged, while failures while reading arguments or writing results are wrapped as
     * UnmarshalException or MarshalException respectively.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative operation number means the call identifies the method by its hash
	if (opnum < 0) {
	    // Each recognised hash fixes opnum to one index of operations; for example, opnum -1 with
	    // hash -857154186714977427L becomes 2 and ends in checkForWins(envelope). In this branch
	    // interfaceHash is not consulted, and an unknown hash fails before anything is read from
	    // the stream.
	    if (hash == 1717388346334693347L) {
		opnum = 0;
	    } else if (hash == 4857585396369163253L) {
		opnum = 1;
	    } else if (hash == -857154186714977427L) {
		opnum = 2;
	    } else if (hash == -3010780211673901621L) {
		opnum = 3;
	    } else if (hash == -88246095608667796L) {
		opnum = 4;
	    } else if (hash == 6794570313278047772L) {
		opnum = 5;
	    } else if (hash == -7704584430650102979L) {
		opnum = 6;
	    } else if (hash == -411501174872203436L) {
		opnum = 7;
	    } else if (hash == -3627071377124156237L) {
		opnum = 8;
	    } else if (hash == -2608950481941455299L) {
		opnum = 9;
	    } else if (hash == 3157859141842852499L) {
		opnum = 10;
	    } else if (hash == 2815304688699027089L) {
		opnum = 11;
	    } else if (hash == 756207628103869773L) {
		opnum = 12;
	    } else if (hash == -9072104980825309471L) {
		opnum = 13;
	    } else if (hash == 1428448968126867503L) {
		opnum = 14;
	    } else if (hash == -521011675075560264L) {
		opnum = 15;
	    } else if (hash == 7470334577088415589L) {
		opnum = 16;
	    } else if (hash == -2574045015291208594L) {
		opnum = 17;
	    } else if (hash == 8781713448487718928L) {
		opnum = 18;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // On the index path opnum is used as given once the interface hash matches, so an
	    // out-of-range index is caught only by the switch default.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	
	// The cast happens after operation resolution, so a bad hash or index is reported before the
	// target type is checked.
	DatabaseManagerImpl server = (DatabaseManagerImpl) obj;
	// Every case follows the same pattern: read all arguments inside try, release the input stream
	// in finally, call the server outside the try, then write the result.
	switch (opnum) {
	case 0:
	{
	    // Locals are declared before the try so they are definitely assigned after it; any read
	    // failure throws instead of leaving one unset.
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    SlsProgressListener $param_SlsProgressListener_2;
	    int[] $param_arrayOf_int_3;
	    String $param_String_4;
	    boolean $param_boolean_5;
	    try {
		// Reads must occur in exactly the order and form the caller wrote them: objects through
		// readObject, primitives through readBoolean or readInt. A mismatch corrupts every later
		// value or ends in an IOException.
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_SlsProgressListener_2 = (SlsProgressListener) in.readObject();
		$param_arrayOf_int_3 = (int[]) in.readObject();
		$param_String_4 = (String) in.readObject();
		// The boolean travels as a primitive, not a boxed object, so it is read with readBoolean
		// after the String rather than with readObject.
		$param_boolean_5 = in.readBoolean();
	    } catch (IOException e) {
		// An IOException and a ClassNotFoundException both become the same UnmarshalException,
		// with the original kept as its cause.
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		// Runs whether or not reading succeeded, so the input side is finished before the server
		// method executes or before the unmarshalling exception leaves dispatch.
		call.releaseInputStream();
	    }
	    // Called outside the try blocks, so an exception from backupDatabases is not mistaken for
	    // an unmarshalling error and passes straight to the RMI runtime.
	    SlsResult $result = server.backupDatabases($param_SecurityEnvelope_1, $param_SlsProgressListener_2, $param_arrayOf_int_3, $param_String_4, $param_boolean_5);
	    try {
		// Passing true to getResultStream marks a normal return; a null result is written as a
		// null reference, and only stream failures turn into MarshalException.
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// Same layout as case 0 with one extra int read last, after the boolean, matching the longer
	// backupDatabases overload.
	case 1:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    SlsProgressListener $param_SlsProgressListener_2;
	    int[] $param_arrayOf_int_3;
	    String $param_String_4;
	    boolean $param_boolean_5;
	    int $param_int_6;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_SlsProgressListener_2 = (SlsProgressListener) in.readObject();
		$param_arrayOf_int_3 = (int[]) in.readObject();
		$param_String_4 = (String) in.readObject();
		$param_boolean_5 = in.readBoolean();
		$param_int_6 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    SlsResult $result = server.backupDatabases($param_SecurityEnvelope_1, $param_SlsProgressListener_2, $param_arrayOf_int_3, $param_String_4, $param_boolean_5, $param_int_6);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// Only the envelope is read; the int result is written with writeInt, so the caller must read
	// it as a primitive rather than an object.
	case 2:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    int $result = server.checkForWins($param_SecurityEnvelope_1);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// The extra int follows the envelope and is read as a primitive before checkForWins is called
	// with both values.
	case 3:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    int $param_int_2;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_int_2 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    int $result = server.checkForWins($param_SecurityEnvelope_1, $param_int_2);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// The DatabaseActions argument is read as an object second, and the SlsTask result goes back
	// through writeObject.
	case 4:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    DatabaseActions $param_DatabaseActions_2;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_DatabaseActions_2 = (DatabaseActions) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    SlsTask $result = server.generateDatabaseTask($param_SecurityEnvelope_1, $param_DatabaseActions_2);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// The trailing int is read after the DatabaseActions object; swapping these reads would
	// misinterpret the stream.
	case 5:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    DatabaseActions $param_DatabaseActions_2;
	    int $param_int_3;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_DatabaseActions_2 = (DatabaseActions) in.readObject();
		$param_int_3 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    SlsTask $result = server.generateDatabaseTask($param_SecurityEnvelope_1, $param_DatabaseActions_2, $param_int_3);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// A single-envelope read like case 2, but the SlsResult return is an object and goes through
	// writeObject instead of writeInt.
	case 6:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    SlsResult $result = server.getDatabaseConsumption($param_SecurityEnvelope_1);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// Identical to case 6 apart from the int read after the envelope and passed as the second
	// argument.
	case 7:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    int $param_int_2;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_int_2 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    SlsResult $result = server.getDatabaseConsumption($param_SecurityEnvelope_1, $param_int_2);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// The String result is written as an object, so a null location reaches the caller as null.
	case 8:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    String $result = server.getDefaultBackupLocation($param_SecurityEnvelope_1);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// Envelope first, then the int, matching the two-argument getDefaultBackupLocation.
	case 9:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    int $param_int_2;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_int_2 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    String $result = server.getDefaultBackupLocation($param_SecurityEnvelope_1, $param_int_2);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// listDatabases has one overload only, which is why the next operation, migrateDatabase, sits
	// at index 11 with no int variant pairing. The whole DatabaseDesc array is written as a single
	// object.
	case 10:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    DatabaseDesc[] $result = server.listDatabases($param_SecurityEnvelope_1);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// Here the int comes second, between the envelope and the two Strings, so the read order
	// differs from the cases where the int trails everything else.
	case 11:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    int $param_int_2;
	    String $param_String_3;
	    String $param_String_4;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_int_2 = in.readInt();
		$param_String_3 = (String) in.readObject();
		$param_String_4 = (String) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    SlsResult $result = server.migrateDatabase($param_SecurityEnvelope_1, $param_int_2, $param_String_3, $param_String_4);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// Same leading reads as backupDatabases but with no String; the boolean follows the int array
	// directly.
	case 12:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    SlsProgressListener $param_SlsProgressListener_2;
	    int[] $param_arrayOf_int_3;
	    boolean $param_boolean_4;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_SlsProgressListener_2 = (SlsProgressListener) in.readObject();
		$param_arrayOf_int_3 = (int[]) in.readObject();
		$param_boolean_4 = in.readBoolean();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    SlsResult $result = server.performDatabaseCheckAndRepair($param_SecurityEnvelope_1, $param_SlsProgressListener_2, $param_arrayOf_int_3, $param_boolean_4);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// The int is read last, after the boolean, for the five-argument
	// performDatabaseCheckAndRepair.
	case 13:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    SlsProgressListener $param_SlsProgressListener_2;
	    int[] $param_arrayOf_int_3;
	    boolean $param_boolean_4;
	    int $param_int_5;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_SlsProgressListener_2 = (SlsProgressListener) in.readObject();
		$param_arrayOf_int_3 = (int[]) in.readObject();
		$param_boolean_4 = in.readBoolean();
		$param_int_5 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    SlsResult $result = server.performDatabaseCheckAndRepair($param_SecurityEnvelope_1, $param_SlsProgressListener_2, $param_arrayOf_int_3, $param_boolean_4, $param_int_5);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// Argument layout matches case 0 exactly (envelope, listener, int array, String, boolean);
	// only the invoked method differs.
	case 14:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    SlsProgressListener $param_SlsProgressListener_2;
	    int[] $param_arrayOf_int_3;
	    String $param_String_4;
	    boolean $param_boolean_5;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_SlsProgressListener_2 = (SlsProgressListener) in.readObject();
		$param_arrayOf_int_3 = (int[]) in.readObject();
		$param_String_4 = (String) in.readObject();
		$param_boolean_5 = in.readBoolean();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    SlsResult $result = server.restoreDatabases($param_SecurityEnvelope_1, $param_SlsProgressListener_2, $param_arrayOf_int_3, $param_String_4, $param_boolean_5);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// Same as case 1's layout, with the trailing int read after the boolean and passed to the
	// six-argument restoreDatabases.
	case 15:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    SlsProgressListener $param_SlsProgressListener_2;
	    int[] $param_arrayOf_int_3;
	    String $param_String_4;
	    boolean $param_boolean_5;
	    int $param_int_6;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_SlsProgressListener_2 = (SlsProgressListener) in.readObject();
		$param_arrayOf_int_3 = (int[]) in.readObject();
		$param_String_4 = (String) in.readObject();
		$param_boolean_5 = in.readBoolean();
		$param_int_6 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    SlsResult $result = server.restoreDatabases($param_SecurityEnvelope_1, $param_SlsProgressListener_2, $param_arrayOf_int_3, $param_String_4, $param_boolean_5, $param_int_6);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// The single validateBackupLocation overload returns a primitive, so the result is written
	// with writeInt.
	case 16:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    String $param_String_2;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_String_2 = (String) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    int $result = server.validateBackupLocation($param_SecurityEnvelope_1, $param_String_2);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeInt($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// Reads the envelope and location String, then returns the SlsResult as an object, unlike the
	// int returned in case 16.
	case 17:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    String $param_String_2;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_String_2 = (String) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    SlsResult $result = server.validateRestoreLocation($param_SecurityEnvelope_1, $param_String_2);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// The int is read after the String, matching the three-argument validateRestoreLocation.
	case 18:
	{
	    SecurityEnvelope $param_SecurityEnvelope_1;
	    String $param_String_2;
	    int $param_int_3;
	    try {
		ObjectInput in = call.getInputStream();
		$param_SecurityEnvelope_1 = (SecurityEnvelope) in.readObject();
		$param_String_2 = (String) in.readObject();
		$param_int_3 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    SlsResult $result = server.validateRestoreLocation($param_SecurityEnvelope_1, $param_String_2, $param_int_3);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	// Reachable only from the index path with an opnum of 19 or more, since the hash path always
	// resolves to 0 through 18 or throws earlier.
	default:
	    throw new UnmarshalException("invalid method number");
	}
    }
}
