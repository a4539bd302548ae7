/*
 * Gives a client the ten service-control operations of a remote object as ordinary method calls.
 * Every method follows one fixed sequence on the shared RemoteRef: open a call with its operation
 * number and the interface hash, write the security envelope and any other arguments, invoke, read
 * a single result and release the call. These methods declare RemoteException rather than
 * IOException. As a result, a plain IOException that is not a RemoteException is wrapped as
 * UnexpectedException instead of passing through unchanged. Every result is an SlsResult except
 * that of listNTServices, which is an SlsNTService array.
 */
package com.sun.sls.internal.server;

// RMI client stub forwarding ServicesManager calls to the remote implementation.

public final class ServicesManagerImpl_Stub
    extends java.rmi.server.RemoteStub
    implements com.sun.sls.internal.common.ServicesManager, com.sun.sls.internal.common.SlsManager, java.rmi.Remote
{
    /**
     * The array index is the operation number each method passes to newCall, from 0 for
     * areNTServicesRunning to 9 for stopSlsServer. Inserting or reordering an entry would shift
     * every later number, so calls would reach a different operation on the receiving side.
     */
    private static java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult areNTServicesRunning(com.sun.sls.internal.common.SecurityEnvelope, int[])"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult isSlsServerRunning(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsNTService listNTServices(com.sun.sls.internal.common.SecurityEnvelope)[]"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult listNetworkInterfaces(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult startNTServices(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[])"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult startNetbios(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult startSlsServer(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult stopNTServices(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[])"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult stopNetbios(com.sun.sls.internal.common.SecurityEnvelope)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult stopSlsServer(com.sun.sls.internal.common.SecurityEnvelope)")
    };
    
    /**
     * Sent with every call together with the operation number; it must agree with the value the
     * receiving side expects, or calls are refused.
     */
    private static final long interfaceHash = -1726260602747270394L;
    
    /**
     * Leaves the remote reference unset until deserialization restores it; until then every method
     * fails at ref.newCall.
     */
    public ServicesManagerImpl_Stub() {
	super();
    }
    
    /**
     * Binds the stub to the reference that all ten methods share for opening calls.
     */
    public ServicesManagerImpl_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    // implementation of areNTServicesRunning(SecurityEnvelope, int[])
    public com.sun.sls.internal.common.SlsResult areNTServicesRunning(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, int[] $param_arrayOf_int_2)
	throws com.sun.sls.internal.common.AccessControlException,
	       com.sun.sls.internal.common.AuthenticationException,
	       com.sun.sls.internal.common.DataIntegrityException,
	       java.rmi.RemoteException
    {
	// Index 0 selects areNTServicesRunning, which sends an envelope and an int array.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    // Every method here writes the security envelope first. The int array follows as one
	    // serialized object, so its length and contents travel together, and a null array arrives
	    // as null.
	    out.writeObject($param_SecurityEnvelope_1);
	    out.writeObject($param_arrayOf_int_2);
	} catch (java.io.IOException e) {
	    // Separates failures to send arguments from failures reported by the server; the write
	    // error is kept as the cause.
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
	try {
	    // Blocks until the reply arrives; a declared exception thrown remotely is rethrown
	    // unchanged by the next four catches.
	    ref.invoke(call);
	} catch (com.sun.sls.internal.common.AccessControlException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.AuthenticationException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    // Transport failures pass through unchanged. An IOException that is not a RemoteException
	    // falls to the next catch and is wrapped, because these methods do not declare
	    // IOException.
	    throw e;
	} catch (java.lang.Exception e) {
	    // Catches every remaining Exception, including unchecked ones, so callers see either a
	    // declared type or a RemoteException subtype.
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	com.sun.sls.internal.common.SlsResult $result;
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    // A null reply is returned as null; any other type fails the cast and is wrapped as
	    // UnexpectedException below.
	    $result = (com.sun.sls.internal.common.SlsResult) in.readObject();
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    // Releases the call on both success and failure of the read, so a bad reply does not leave
	    // the call open.
	    ref.done(call);
	}
	return $result;
    }
    
    // implementation of isSlsServerRunning(SecurityEnvelope)
    public com.sun.sls.internal.common.SlsResult isSlsServerRunning(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException,
	       com.sun.sls.internal.common.AuthenticationException,
	       com.sun.sls.internal.common.DataIntegrityException,
	       java.rmi.RemoteException
    {
	// Index 1 selects isSlsServerRunning; the envelope is its only argument.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
	try {
	    // Same reply handling as above: declared exceptions and RemoteException pass through, and
	    // anything else is wrapped.
	    ref.invoke(call);
	} catch (com.sun.sls.internal.common.AccessControlException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.AuthenticationException e) {
	    throw e;
	} catch (com.sun.sls.internal.common.DataIntegrityException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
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
	    // Released even if the SlsResult cannot be read or its class is not found on the client.
	    ref.done(call);
	}
	return $result;
    }
    
    // implementation of listNTServices(SecurityEnvelope)
    public com.sun.sls.internal.common.SlsNTService[] listNTServices(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException,
	       com.sun.sls.internal.common.AuthenticationException,
	       com.sun.sls.internal.common.DataIntegrityException,
	       java.rmi.RemoteException
    {
	// Index 2 selects listNTServices, the only operation here whose reply is an array.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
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
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	com.sun.sls.internal.common.SlsNTService[] $result;
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    // The whole array is read as one object. An empty array or null comes back as is, and an
	    // array of another component type fails the cast and is wrapped as UnexpectedException.
	    $result = (com.sun.sls.internal.common.SlsNTService[]) in.readObject();
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    // Releases the call before the array is returned to the caller.
	    ref.done(call);
	}
	return $result;
    }
    
    // implementation of listNetworkInterfaces(SecurityEnvelope)
    public com.sun.sls.internal.common.SlsResult listNetworkInterfaces(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException,
	       com.sun.sls.internal.common.AuthenticationException,
	       com.sun.sls.internal.common.DataIntegrityException,
	       java.rmi.RemoteException
    {
	// Index 3 selects listNetworkInterfaces, which returns a single SlsResult rather than an
	// array.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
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
	} catch (java.rmi.RemoteException e) {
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
	    // Like every method here, the call is released before returning, whether or not the read
	    // succeeded.
	    ref.done(call);
	}
	return $result;
    }
    
    // implementation of startNTServices(SecurityEnvelope, SlsProgressListener, int[])
    public com.sun.sls.internal.common.SlsResult startNTServices(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_2, int[] $param_arrayOf_int_3)
	throws com.sun.sls.internal.common.AccessControlException,
	       com.sun.sls.internal.common.AuthenticationException,
	       com.sun.sls.internal.common.DataIntegrityException,
	       java.rmi.RemoteException
    {
	// Index 4 selects startNTServices, one of two operations that also carry a progress listener.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	    // The listener is written between the envelope and the int array, and the receiver must
	    // read the three values in this order; swapping any two writes would hand each value to
	    // the wrong parameter.
	    out.writeObject($param_SlsProgressListener_2);
	    out.writeObject($param_arrayOf_int_3);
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
	} catch (java.rmi.RemoteException e) {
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
	    // Releases the call only after the result is read.
	    ref.done(call);
	}
	return $result;
    }
    
    // implementation of startNetbios(SecurityEnvelope)
    public com.sun.sls.internal.common.SlsResult startNetbios(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException,
	       com.sun.sls.internal.common.AuthenticationException,
	       com.sun.sls.internal.common.DataIntegrityException,
	       java.rmi.RemoteException
    {
	// Index 5 selects startNetbios, which takes only the envelope.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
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
	} catch (java.rmi.RemoteException e) {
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
	// Returns exactly what the server sent, which may be null.
	return $result;
    }
    
    // implementation of startSlsServer(SecurityEnvelope)
    public com.sun.sls.internal.common.SlsResult startSlsServer(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException,
	       com.sun.sls.internal.common.AuthenticationException,
	       com.sun.sls.internal.common.DataIntegrityException,
	       java.rmi.RemoteException
    {
	// Index 6 selects startSlsServer, which pairs with stopSlsServer at index 9.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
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
	} catch (java.rmi.RemoteException e) {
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
	    // Released whether the result was read or an UnmarshalException is about to be thrown.
	    ref.done(call);
	}
	return $result;
    }
    
    // implementation of stopNTServices(SecurityEnvelope, SlsProgressListener, int[])
    public com.sun.sls.internal.common.SlsResult stopNTServices(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1, com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_2, int[] $param_arrayOf_int_3)
	throws com.sun.sls.internal.common.AccessControlException,
	       com.sun.sls.internal.common.AuthenticationException,
	       com.sun.sls.internal.common.DataIntegrityException,
	       java.rmi.RemoteException
    {
	// Index 7 selects stopNTServices. Its parameters match startNTServices, so an index of 4 here
	// would still marshal cleanly but would run the start operation on the same services.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
	    // Same order as in startNTServices: envelope, listener, then the int array.
	    out.writeObject($param_SlsProgressListener_2);
	    out.writeObject($param_arrayOf_int_3);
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
	} catch (java.rmi.RemoteException e) {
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
	    // Releases the call after reading, as in the other methods.
	    ref.done(call);
	}
	return $result;
    }
    
    // implementation of stopNetbios(SecurityEnvelope)
    public com.sun.sls.internal.common.SlsResult stopNetbios(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException,
	       com.sun.sls.internal.common.AuthenticationException,
	       com.sun.sls.internal.common.DataIntegrityException,
	       java.rmi.RemoteException
    {
	// Index 8 selects stopNetbios, which pairs with startNetbios at index 5.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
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
	} catch (java.rmi.RemoteException e) {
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
	    // Runs on both success and failure of the read.
	    ref.done(call);
	}
	return $result;
    }
    
    // implementation of stopSlsServer(SecurityEnvelope)
    public com.sun.sls.internal.common.SlsResult stopSlsServer(com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1)
	throws com.sun.sls.internal.common.AccessControlException,
	       com.sun.sls.internal.common.AuthenticationException,
	       com.sun.sls.internal.common.DataIntegrityException,
	       java.rmi.RemoteException
    {
	// Index 9 selects stopSlsServer, the last entry in the operations table.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_SecurityEnvelope_1);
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
	} catch (java.rmi.RemoteException e) {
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
	    // Releases the call before the result is returned or an exception leaves the method.
	    ref.done(call);
	}
	// Passes the server's result through unchanged.
	return $result;
    }
}
