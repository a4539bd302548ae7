/*
 * Receives remote calls for the account-retrieval server and forwards them to a
 * UserAccountRetrievalManagerImpl instance through the java.rmi.server.Skeleton protocol. dispatch
 * first settles which operation is meant, either from a per-method hash when opnum is negative or
 * from an opnum checked against the interface hash. It then reads that operation's arguments from
 * the call's input stream in declaration order, releases the stream, calls the server method, and
 * writes the SlsResult back as a normal return. getOperations gives the RMI runtime a copy of the
 * operation descriptors, whose order matches the switch cases.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsResult;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Final and stateless: every call carries its own target object and RemoteCall, so one instance
 * can serve concurrent calls.
 */
public final class UserAccountRetrievalManagerImpl_Skel implements Skeleton {
	/**
	 * Index i of this array describes switch case i in dispatch, so reordering or inserting
	 * entries here needs the same change to the case numbers and hash mapping.
	 */
	private static final Operation[] operations = new Operation[] {
		new Operation("com.sun.sls.internal.common.SlsResult EnumAll(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, boolean, boolean, java.lang.String, java.lang.String, java.lang.String, int, java.lang.String, int)"),
		new Operation("com.sun.sls.internal.common.SlsResult EnumP2S(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, java.lang.String, java.lang.String, java.lang.String, int, java.lang.String, int)"),
		new Operation("com.sun.sls.internal.common.SlsResult EnumS2P(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, java.lang.String, java.lang.String, int, java.lang.String, int)"),
		new Operation("com.sun.sls.internal.common.SlsResult listGroups(com.sun.sls.internal.common.SecurityEnvelope, int)"),
		new Operation("com.sun.sls.internal.common.SlsResult listMappings(com.sun.sls.internal.common.SecurityEnvelope, int)"),
		new Operation("com.sun.sls.internal.common.SlsResult listNetlinkAccounts(com.sun.sls.internal.common.SecurityEnvelope, int)"),
		new Operation("com.sun.sls.internal.common.SlsResult listSolarisAccounts(com.sun.sls.internal.common.SecurityEnvelope)")
	};
	
	/**
	 * dispatch compares against the same literal rather than this field, so both must be changed
	 * together.
	 */
	private static final long interfaceHash = -5955217615522669131L;
	
	/**
	 * Exceptions thrown by the server method itself are not caught here and propagate out of
	 * dispatch to the RMI runtime; only stream and class-loading failures are wrapped as
	 * UnmarshalException or MarshalException.
	 */
	public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash) throws Exception {
		// A negative opnum means the caller identified the method by hash; for example opnum -1
		// with hash -3964436942488833869L becomes opnum 2 and runs EnumS2P. An unknown hash ends
		// the call before any argument is read.
		if (opnum < 0) {
			if (hash == -5087058346171226868L) {
				opnum = 0;
			} else if (hash == 7670497091467976247L) {
				opnum = 1;
			} else if (hash == -3964436942488833869L) {
				opnum = 2;
			} else if (hash == 3897099321612668573L) {
				opnum = 3;
			} else if (hash == -4638475245605171129L) {
				opnum = 4;
			} else if (hash == 5846203322408125665L) {
				opnum = 5;
			} else if (hash == -4627934883402555163L) {
				opnum = 6;
			} else {
				throw new UnmarshalException("invalid method hash");
			}
		} else {
			// A non-negative opnum is trusted as an index only when the caller's interface hash
			// matches; for example opnum 4 with the matching hash runs listMappings. A mismatch
			// means the two sides disagree on the interface.
			if (hash != -5955217615522669131L)
				throw new SkeletonMismatchException("interface hash mismatch");
			
		}
		// The cast throws ClassCastException if the exported object is not a
		// UserAccountRetrievalManagerImpl, and this happens before any argument is read.
		com.sun.sls.internal.server.UserAccountRetrievalManagerImpl server = (com.sun.sls.internal.server.UserAccountRetrievalManagerImpl)obj;
		
		// Every case follows the same sequence: read all arguments, release the input stream, call
		// the server, then open the result stream. The result stream is requested only after the
		// input is released.
		switch (opnum) {
			case 0: // EnumAll(SecurityEnvelope, SlsProgressListener, boolean, boolean, String, String, String, int, String, int)
				{
					SecurityEnvelope $param_SecurityEnvelope_1;
					SlsProgressListener $param_SlsProgressListener_2;
					boolean $param_boolean_3;
					boolean $param_boolean_4;
					java.lang.String $param_String_5;
					java.lang.String $param_String_6;
					java.lang.String $param_String_7;
					int $param_int_8;
					java.lang.String $param_String_9;
					int $param_int_10;
					// Arguments must be read in exactly the order and with the same primitive or
					// object calls the client used to write them; swapping two reads would misread
					// the stream or fail a cast.
					try {
						java.io.ObjectInput in = theCall.getInputStream();
						$param_SecurityEnvelope_1 = (SecurityEnvelope)in.readObject();
						$param_SlsProgressListener_2 = (SlsProgressListener)in.readObject();
						// The boolean and int parameters travel as primitives, so they use
						// readBoolean and readInt rather than readObject.
						$param_boolean_3 = in.readBoolean();
						$param_boolean_4 = in.readBoolean();
						// A String sent as null comes back from readObject as null; no check is
						// made here, so null handling is left to EnumAll.
						$param_String_5 = (java.lang.String)in.readObject();
						$param_String_6 = (java.lang.String)in.readObject();
						$param_String_7 = (java.lang.String)in.readObject();
						$param_int_8 = in.readInt();
						$param_String_9 = (java.lang.String)in.readObject();
						$param_int_10 = in.readInt();
					} catch (java.io.IOException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} catch (java.lang.ClassNotFoundException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} finally {
						// Releasing in finally frees the input stream whether the reads succeed or
						// throw, before the server method starts.
						theCall.releaseInputStream();
					}
					// The server runs only after all ten arguments were read without error, so a
					// malformed call never reaches EnumAll.
					SlsResult $result = server.EnumAll($param_SecurityEnvelope_1, $param_SlsProgressListener_2, $param_boolean_3, $param_boolean_4, $param_String_5, $param_String_6, $param_String_7, $param_int_8, $param_String_9, $param_int_10);
					try {
						// Passing true to getResultStream marks the reply as a normal return
						// rather than an exceptional one.
						java.io.ObjectOutput out = theCall.getResultStream(true);
						out.writeObject($result);
					} catch (java.io.IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
				}
				break;
			
			// Same structure as EnumAll but without the two booleans: eight arguments, with three
			// consecutive Strings before the first int.
			case 1: // EnumP2S(SecurityEnvelope, SlsProgressListener, String, String, String, int, String, int)
				{
					SecurityEnvelope $param_SecurityEnvelope_1;
					SlsProgressListener $param_SlsProgressListener_2;
					java.lang.String $param_String_3;
					java.lang.String $param_String_4;
					java.lang.String $param_String_5;
					int $param_int_6;
					java.lang.String $param_String_7;
					int $param_int_8;
					try {
						java.io.ObjectInput in = theCall.getInputStream();
						$param_SecurityEnvelope_1 = (SecurityEnvelope)in.readObject();
						$param_SlsProgressListener_2 = (SlsProgressListener)in.readObject();
						$param_String_3 = (java.lang.String)in.readObject();
						$param_String_4 = (java.lang.String)in.readObject();
						$param_String_5 = (java.lang.String)in.readObject();
						$param_int_6 = in.readInt();
						$param_String_7 = (java.lang.String)in.readObject();
						$param_int_8 = in.readInt();
					} catch (java.io.IOException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} catch (java.lang.ClassNotFoundException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} finally {
						theCall.releaseInputStream();
					}
					SlsResult $result = server.EnumP2S($param_SecurityEnvelope_1, $param_SlsProgressListener_2, $param_String_3, $param_String_4, $param_String_5, $param_int_6, $param_String_7, $param_int_8);
					try {
						java.io.ObjectOutput out = theCall.getResultStream(true);
						out.writeObject($result);
					} catch (java.io.IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
				}
				break;
			
			// Seven arguments: two Strings, an int, a String, an int after the envelope and
			// listener; the order differs from EnumP2S only by one fewer leading String.
			case 2: // EnumS2P(SecurityEnvelope, SlsProgressListener, String, String, int, String, int)
				{
					SecurityEnvelope $param_SecurityEnvelope_1;
					SlsProgressListener $param_SlsProgressListener_2;
					java.lang.String $param_String_3;
					java.lang.String $param_String_4;
					int $param_int_5;
					java.lang.String $param_String_6;
					int $param_int_7;
					try {
						java.io.ObjectInput in = theCall.getInputStream();
						$param_SecurityEnvelope_1 = (SecurityEnvelope)in.readObject();
						$param_SlsProgressListener_2 = (SlsProgressListener)in.readObject();
						$param_String_3 = (java.lang.String)in.readObject();
						$param_String_4 = (java.lang.String)in.readObject();
						$param_int_5 = in.readInt();
						$param_String_6 = (java.lang.String)in.readObject();
						$param_int_7 = in.readInt();
					} catch (java.io.IOException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} catch (java.lang.ClassNotFoundException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} finally {
						theCall.releaseInputStream();
					}
					SlsResult $result = server.EnumS2P($param_SecurityEnvelope_1, $param_SlsProgressListener_2, $param_String_3, $param_String_4, $param_int_5, $param_String_6, $param_int_7);
					try {
						java.io.ObjectOutput out = theCall.getResultStream(true);
						out.writeObject($result);
					} catch (java.io.IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
				}
				break;
			
			// Cases 3 to 5 share the shape (SecurityEnvelope, int) and differ only in which server
			// method they call, so their read order is identical.
			case 3: // listGroups(SecurityEnvelope, int)
				{
					SecurityEnvelope $param_SecurityEnvelope_1;
					int $param_int_2;
					try {
						java.io.ObjectInput in = theCall.getInputStream();
						$param_SecurityEnvelope_1 = (SecurityEnvelope)in.readObject();
						$param_int_2 = in.readInt();
					} catch (java.io.IOException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} catch (java.lang.ClassNotFoundException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} finally {
						theCall.releaseInputStream();
					}
					SlsResult $result = server.listGroups($param_SecurityEnvelope_1, $param_int_2);
					try {
						java.io.ObjectOutput out = theCall.getResultStream(true);
						out.writeObject($result);
					} catch (java.io.IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
				}
				break;
			
			case 4: // listMappings(SecurityEnvelope, int)
				{
					SecurityEnvelope $param_SecurityEnvelope_1;
					int $param_int_2;
					try {
						java.io.ObjectInput in = theCall.getInputStream();
						$param_SecurityEnvelope_1 = (SecurityEnvelope)in.readObject();
						$param_int_2 = in.readInt();
					} catch (java.io.IOException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} catch (java.lang.ClassNotFoundException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} finally {
						theCall.releaseInputStream();
					}
					SlsResult $result = server.listMappings($param_SecurityEnvelope_1, $param_int_2);
					try {
						java.io.ObjectOutput out = theCall.getResultStream(true);
						out.writeObject($result);
					} catch (java.io.IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
				}
				break;
			
			case 5: // listNetlinkAccounts(SecurityEnvelope, int)
				{
					SecurityEnvelope $param_SecurityEnvelope_1;
					int $param_int_2;
					try {
						java.io.ObjectInput in = theCall.getInputStream();
						$param_SecurityEnvelope_1 = (SecurityEnvelope)in.readObject();
						$param_int_2 = in.readInt();
					} catch (java.io.IOException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} catch (java.lang.ClassNotFoundException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} finally {
						theCall.releaseInputStream();
					}
					SlsResult $result = server.listNetlinkAccounts($param_SecurityEnvelope_1, $param_int_2);
					try {
						java.io.ObjectOutput out = theCall.getResultStream(true);
						out.writeObject($result);
					} catch (java.io.IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
				}
				break;
			
			// The only operation with no primitive argument; just the SecurityEnvelope is read.
			case 6: // listSolarisAccounts(SecurityEnvelope)
				{
					SecurityEnvelope $param_SecurityEnvelope_1;
					try {
						java.io.ObjectInput in = theCall.getInputStream();
						$param_SecurityEnvelope_1 = (SecurityEnvelope)in.readObject();
					} catch (java.io.IOException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} catch (java.lang.ClassNotFoundException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} finally {
						theCall.releaseInputStream();
					}
					SlsResult $result = server.listSolarisAccounts($param_SecurityEnvelope_1);
					try {
						java.io.ObjectOutput out = theCall.getResultStream(true);
						out.writeObject($result);
					} catch (java.io.IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
				}
				break;
			
			// Reached for a non-negative opnum outside 0 to 6 that still carried the correct
			// interface hash, for example opnum 7.
			default:
				throw new UnmarshalException("invalid method number");
			
		}
	}
	
	/**
	 * Returns a copy of the array so a caller cannot reorder or replace the shared entries that
	 * the case numbering depends on; the Operation objects themselves are the same instances.
	 */
	public java.rmi.server.Operation[] getOperations() {
		return operations.clone();
	}
}
