/*
 * Lets a client call three printer operations on a remote object as if they were local methods.
 * Each method opens a call on the shared RemoteRef with its slot in the operations table and the
 * interface hash. It then writes its arguments in declaration order, invokes the call, reads back
 * one SlsResult and releases the call. Failures are sorted by phase: errors while writing
 * arguments become MarshalException, errors while reading the result become UnmarshalException,
 * and exceptions the method does not declare become UnexpectedException.
 */
package com.sun.sls.internal.server;

// RMI client stub forwarding PrinterManager calls to the remote implementation.

public final class PrinterManagerImpl_Stub
    extends java.rmi.server.RemoteStub
    implements com.sun.sls.internal.common.PrinterManager, com.sun.sls.internal.common.SlsManager, java.rmi.Remote
{
    /**
     * Position in this array is the operation number passed to newCall: 0 for addPrinter, 1 for
     * checkPrinter, 2 for getPrinterInfo. The order and the signature strings must match what the
     * receiving side expects.
     */
    private static java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult addPrinter(com.sun.sls.internal.common.SlsProgressListener, java.lang.String, boolean, java.lang.String, java.lang.String, java.lang.String, boolean)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult checkPrinter(com.sun.sls.internal.common.SlsProgressListener, java.lang.String)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getPrinterInfo(com.sun.sls.internal.common.SlsProgressListener, java.lang.String)")
    };
    
    /**
     * Sent with every call alongside the operation number, so the receiving side can reject a stub
     * whose interface differs from its own.
     */
    private static final long interfaceHash = -7046875021366008453L;
    
    /**
     * Leaves the remote reference unset until RemoteObject deserialization restores it; calling
     * any method before then fails at ref.newCall.
     */
    public PrinterManagerImpl_Stub() {
	super();
    }
    
    /**
     * Binds the stub to an existing reference, which every method below uses to open its calls.
     */
    public PrinterManagerImpl_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    // implementation of addPrinter(SlsProgressListener, String, boolean, String, String, String, boolean)
    public com.sun.sls.internal.common.SlsResult addPrinter(com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_1, java.lang.String $param_String_2, boolean $param_boolean_3, java.lang.String $param_String_4, java.lang.String $param_String_5, java.lang.String $param_String_6, boolean $param_boolean_7)
	throws com.sun.sls.internal.common.AccessControlException,
	       com.sun.sls.internal.common.AuthenticationException,
	       com.sun.sls.internal.common.DataIntegrityException,
	       java.io.IOException,
	       java.rmi.RemoteException
    {
	// Index 0 selects addPrinter; a different index would make the receiver decode these seven
	// values as another operation's arguments.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    // The receiver must read the seven values in exactly this order and with the same kinds,
	    // for example the third and seventh through readBoolean and the rest through readObject.
	    out.writeObject($param_SlsProgressListener_1);
	    out.writeObject($param_String_2);
	    out.writeBoolean($param_boolean_3);
	    out.writeObject($param_String_4);
	    out.writeObject($param_String_5);
	    out.writeObject($param_String_6);
	    out.writeBoolean($param_boolean_7);
	} catch (java.io.IOException e) {
	    // The cause is kept inside the MarshalException, so the original write error is still
	    // available to the caller.
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
	try {
	    // Sends the request and waits for the reply; an exception thrown remotely surfaces here
	    // and is sorted by the catches below.
	    ref.invoke(call);
	} catch (com.sun.sls.internal.common.AccessControlException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.AuthenticationException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.DataIntegrityException e) {
	    throw e;
	} catch (java.io.IOException e) {
	    // RemoteException is a subclass of IOException, so transport failures also leave through
	    // this branch unwrapped.
	    throw e;
	} catch (java.lang.Exception e) {
	    // Reached only by exceptions outside the declared list, including unchecked ones, which
	    // are wrapped in a RemoteException subtype.
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	com.sun.sls.internal.common.SlsResult $result;
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    // A null result passes the cast and is returned as null; an object of another type throws
	    // ClassCastException, which the last catch wraps as UnexpectedException.
	    $result = (com.sun.sls.internal.common.SlsResult) in.readObject();
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    // Runs whether reading succeeds or fails, so the call is released once a reply has
	    // arrived.
	    ref.done(call);
	}
	return $result;
    }
    
    // implementation of checkPrinter(SlsProgressListener, String)
    public com.sun.sls.internal.common.SlsResult checkPrinter(com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_1, java.lang.String $param_String_2)
	throws com.sun.sls.internal.common.AccessControlException,
	       com.sun.sls.internal.common.AuthenticationException,
	       com.sun.sls.internal.common.DataIntegrityException,
	       java.io.IOException,
	       java.rmi.RemoteException
    {
	// Index 1 selects checkPrinter, which sends only the listener and one string.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SlsProgressListener_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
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
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	com.sun.sls.internal.common.SlsResult $result;
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    $result = (com.sun.sls.internal.common.SlsResult) in.readObject();
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	return $result;
    }
    
    // implementation of getPrinterInfo(SlsProgressListener, String)
    public com.sun.sls.internal.common.SlsResult getPrinterInfo(com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_1, java.lang.String $param_String_2)
	throws com.sun.sls.internal.common.AccessControlException,
	       com.sun.sls.internal.common.AuthenticationException,
	       com.sun.sls.internal.common.DataIntegrityException,
	       java.io.IOException,
	       java.rmi.RemoteException
    {
	// Index 2 selects getPrinterInfo; its arguments and error handling match checkPrinter, and
	// only the operation number differs.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SlsProgressListener_1);
	    out.writeObject($param_String_2);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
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
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	com.sun.sls.internal.common.SlsResult $result;
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    $result = (com.sun.sls.internal.common.SlsResult) in.readObject();
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	return $result;
    }
}
