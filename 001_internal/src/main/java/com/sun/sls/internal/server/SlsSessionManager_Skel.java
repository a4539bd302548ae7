/*
 * Serves incoming RMI calls for the SlsSessionManager interface on the server side. dispatch works
 * out which of the fourteen operations a RemoteCall asks for, reads that operation's arguments
 * from the call's input stream, invokes the matching method on the target object and writes any
 * return value to the result stream. A call can name its method in one of two ways: a negative num
 * together with a per-method hash, or a non-negative index into the operations table together with
 * the interface hash. Each branch releases the input stream before it calls the server method, so
 * argument reading is finished before any reply is started. getOperations hands out a copy of the
 * operation table.
 */
package com.sun.sls.internal.server;

public final
class SlsSessionManager_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * Signatures in index order: with the index-based protocol, entry N here is the method that
     * case N in dispatch runs, so reordering or inserting entries changes which method a given
     * index reaches.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("boolean getGen()"),
	new java.rmi.server.Operation("java.lang.String getHelpMessage(com.sun.sls.internal.common.SlsSessionID, int)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SlsManagerDesc getSlsManagers(com.sun.sls.internal.common.SlsSessionID)[]"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SolarisInformation getSolarisInformation()"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SunLinkServerInformation getSunLinkServerInformation()"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.SunLinkServerInformation getSunLinkServerInformation(int)"),
	new java.rmi.server.Operation("byte getUserOWF()[]"),
	new java.rmi.server.Operation("boolean isHostNameValid(java.lang.String)"),
	new java.rmi.server.Operation("void logEvent(com.sun.sls.internal.common.SlsSessionID, com.sun.sls.internal.common.SlsLogEvent)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.LoginResponse loginPhase1(com.sun.sls.internal.common.LoginRequest)"),
	new java.rmi.server.Operation("com.sun.sls.internal.common.LoginResult loginPhase2(com.sun.sls.internal.common.LoginAuthentication, com.sun.sls.internal.common.SlsSessionListener)"),
	new java.rmi.server.Operation("boolean logout(com.sun.sls.internal.common.SlsSessionID)"),
	new java.rmi.server.Operation("void ping(com.sun.sls.internal.common.SlsSessionID)"),
	new java.rmi.server.Operation("void setUserOWF(java.lang.String)")
    };
    /**
     * Value that index-based callers must send as interfaceHash2; any other value is rejected
     * before num is used.
     */
    private static final long interfaceHash = -7622092163558795223L;
    
    /**
     * Selects a method number, then runs one switch branch that follows the pattern read
     * arguments, release input, call the server, open the result stream, write the result.
     * Exceptions thrown by the server method itself are not caught here and propagate out of
     * dispatch.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall c,
			 int num,
			 long interfaceHash2)
	throws java.lang.Exception
    {
	int methodNum;
	    // A negative num means the caller identified the method by its own hash, so num is ignored
	    // and interfaceHash2 is compared against one constant per method; for example, the first
	    // constant selects methodNum 0, which is getGen.
	    if (num < 0) {
		if (interfaceHash2 == 7020762423355759549L) {
		    methodNum = 0;
		} else if (interfaceHash2 == -4619378216705666985L) {
		    methodNum = 1;
		} else if (interfaceHash2 == 3300473203442458512L) {
		    methodNum = 2;
		} else if (interfaceHash2 == 2049832619892504742L) {
		    methodNum = 3;
		} else if (interfaceHash2 == -4750372183889639268L) {
		    methodNum = 4;
		} else if (interfaceHash2 == 4377476756838657809L) {
		    methodNum = 5;
		} else if (interfaceHash2 == -7318306851727343017L) {
		    methodNum = 6;
		} else if (interfaceHash2 == 1214710536250772676L) {
		    methodNum = 7;
		} else if (interfaceHash2 == 4069751024008480955L) {
		    methodNum = 8;
		} else if (interfaceHash2 == -3854774719399334525L) {
		    methodNum = 9;
		} else if (interfaceHash2 == 8300531291445688376L) {
		    methodNum = 10;
		} else if (interfaceHash2 == -7906547623530981984L) {
		    methodNum = 11;
		} else if (interfaceHash2 == -5820109776674057898L) {
		    methodNum = 12;
		} else if (interfaceHash2 == -6013033090745618061L) {
		    methodNum = 13;
		} else {
		    // A hash that matches none of the fourteen constants ends the call here, before
		    // anything is read from the input stream.
		    throw new java.rmi.UnmarshalException("invalid method hash");
		}
	    } else {
		// With the index path, num is trusted only after the whole-interface hash matches. num
		// itself is not range-checked here, so a value such as 14 passes this test and is rejected
		// by the default branch.
		if (interfaceHash2 != interfaceHash) {
		    throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
		}

		methodNum = num;
	    }

	    // If obj does not implement SlsSessionManager, the cast throws ClassCastException, which
	    // leaves dispatch through its throws clause.
	    SlsSessionManager server = (SlsSessionManager) obj;
	    switch (methodNum)
	    {
	    case 0:  // getGen()
		{
		    // No arguments to read, but the input stream is still released before the method runs,
		    // just as in the branches that do read arguments.
		    c.releaseInputStream();
		    boolean $result = server.getGen();
		    try
		    {
			// Passing true to getResultStream marks the reply as a normal return rather than an
			// exception.
			java.io.ObjectOutput out = c.getResultStream(true);
			// The primitive is written with writeBoolean, not boxed, so the caller must read it
			// back with readBoolean.
			out.writeBoolean($result);
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.MarshalException("error marshalling return", e);
		    }
		    break;
		}

	    case 1:  // getHelpMessage(SlsSessionID, int)
		{
		    com.sun.sls.internal.common.SlsSessionID $param_SlsSessionID_1;
		    int $param_int_2;
		    try
		    {
			java.io.ObjectInput in = c.getInputStream();
			// Arguments are read in declaration order, object then int. Changing this order breaks
			// agreement with the caller, which writes them in the same order.
			$param_SlsSessionID_1 = (com.sun.sls.internal.common.SlsSessionID) in.readObject();
			$param_int_2 = in.readInt();
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    catch (java.lang.ClassNotFoundException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    finally
		    {
			// In finally, so the input stream is released even when reading an argument fails.
			c.releaseInputStream();
		    }
		    // Runs only after the arguments have been read and the input released.
		    String $result = server.getHelpMessage($param_SlsSessionID_1, $param_int_2);
		    try
		    {
			java.io.ObjectOutput out = c.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.MarshalException("error marshalling return", e);
		    }
		    break;
		}

	    case 2:  // getSlsManagers(SlsSessionID)
		{
		    com.sun.sls.internal.common.SlsSessionID $param_SlsSessionID_1;
		    try
		    {
			java.io.ObjectInput in = c.getInputStream();
			$param_SlsSessionID_1 = (com.sun.sls.internal.common.SlsSessionID) in.readObject();
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    catch (java.lang.ClassNotFoundException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    finally
		    {
			c.releaseInputStream();
		    }
		    // The whole SlsManagerDesc array, null included, travels as a single object.
		    com.sun.sls.internal.common.SlsManagerDesc[] $result = server.getSlsManagers($param_SlsSessionID_1);
		    try
		    {
			java.io.ObjectOutput out = c.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.MarshalException("error marshalling return", e);
		    }
		    break;
		}

	    case 3:  // getSolarisInformation()
		{
		    c.releaseInputStream();
		    com.sun.sls.internal.common.SolarisInformation $result = server.getSolarisInformation();
		    try
		    {
			java.io.ObjectOutput out = c.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.MarshalException("error marshalling return", e);
		    }
		    break;
		}

	    case 4:  // getSunLinkServerInformation()
		{
		    c.releaseInputStream();
		    com.sun.sls.internal.common.SunLinkServerInformation $result = server.getSunLinkServerInformation();
		    try
		    {
			java.io.ObjectOutput out = c.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.MarshalException("error marshalling return", e);
		    }
		    break;
		}

	    case 5:  // getSunLinkServerInformation(int)
		{
		    int $param_int_1;
		    try
		    {
			java.io.ObjectInput in = c.getInputStream();
			// Only a primitive is read here, so there is no ClassNotFoundException to catch,
			// unlike the branches that read objects.
			$param_int_1 = in.readInt();
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    finally
		    {
			c.releaseInputStream();
		    }
		    com.sun.sls.internal.common.SunLinkServerInformation $result = server.getSunLinkServerInformation($param_int_1);
		    try
		    {
			java.io.ObjectOutput out = c.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.MarshalException("error marshalling return", e);
		    }
		    break;
		}

	    case 6:  // getUserOWF()
		{
		    c.releaseInputStream();
		    // A byte array is an object on the stream, so it is sent with writeObject rather than
		    // as raw bytes.
		    byte[] $result = server.getUserOWF();
		    try
		    {
			java.io.ObjectOutput out = c.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.MarshalException("error marshalling return", e);
		    }
		    break;
		}

	    case 7:  // isHostNameValid(String)
		{
		    String $param_String_1;
		    try
		    {
			java.io.ObjectInput in = c.getInputStream();
			// A stream object that is not a String makes this cast throw ClassCastException, which
			// is not turned into UnmarshalException.
			$param_String_1 = (String) in.readObject();
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    catch (java.lang.ClassNotFoundException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    finally
		    {
			c.releaseInputStream();
		    }
		    boolean $result = server.isHostNameValid($param_String_1);
		    try
		    {
			java.io.ObjectOutput out = c.getResultStream(true);
			out.writeBoolean($result);
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.MarshalException("error marshalling return", e);
		    }
		    break;
		}

	    case 8:  // logEvent(SlsSessionID, SlsLogEvent)
		{
		    com.sun.sls.internal.common.SlsSessionID $param_SlsSessionID_1;
		    com.sun.sls.internal.common.SlsLogEvent $param_SlsLogEvent_2;
		    try
		    {
			java.io.ObjectInput in = c.getInputStream();
			$param_SlsSessionID_1 = (com.sun.sls.internal.common.SlsSessionID) in.readObject();
			// The session ID is read before the event, the same order as the method parameters.
			$param_SlsLogEvent_2 = (com.sun.sls.internal.common.SlsLogEvent) in.readObject();
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    catch (java.lang.ClassNotFoundException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    finally
		    {
			c.releaseInputStream();
		    }
		    server.logEvent($param_SlsSessionID_1, $param_SlsLogEvent_2);
		    try
		    {
			// For a void method nothing is written, but the result stream must still be opened so
			// the caller receives a normal-return reply.
			java.io.ObjectOutput out = c.getResultStream(true);
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.MarshalException("error marshalling return", e);
		    }
		    break;
		}

	    case 9:  // loginPhase1(LoginRequest)
		{
		    com.sun.sls.internal.common.LoginRequest $param_LoginRequest_1;
		    try
		    {
			java.io.ObjectInput in = c.getInputStream();
			$param_LoginRequest_1 = (com.sun.sls.internal.common.LoginRequest) in.readObject();
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    catch (java.lang.ClassNotFoundException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    finally
		    {
			c.releaseInputStream();
		    }
		    // First of the two login calls; the LoginResponse it returns is sent back as a plain
		    // object.
		    com.sun.sls.internal.common.LoginResponse $result = server.loginPhase1($param_LoginRequest_1);
		    try
		    {
			java.io.ObjectOutput out = c.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.MarshalException("error marshalling return", e);
		    }
		    break;
		}

	    case 10:  // loginPhase2(LoginAuthentication, SlsSessionListener)
		{
		    com.sun.sls.internal.common.LoginAuthentication $param_LoginAuthentication_1;
		    com.sun.sls.internal.common.SlsSessionListener $param_SlsSessionListener_2;
		    try
		    {
			java.io.ObjectInput in = c.getInputStream();
			// Both login arguments come from one stream in declaration order: authentication
			// first, then the session listener.
			$param_LoginAuthentication_1 = (com.sun.sls.internal.common.LoginAuthentication) in.readObject();
			$param_SlsSessionListener_2 = (com.sun.sls.internal.common.SlsSessionListener) in.readObject();
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    catch (java.lang.ClassNotFoundException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    finally
		    {
			c.releaseInputStream();
		    }
		    // The listener passed here is whatever object the stream produced for the second
		    // argument.
		    com.sun.sls.internal.common.LoginResult $result = server.loginPhase2($param_LoginAuthentication_1, $param_SlsSessionListener_2);
		    try
		    {
			java.io.ObjectOutput out = c.getResultStream(true);
			out.writeObject($result);
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.MarshalException("error marshalling return", e);
		    }
		    break;
		}

	    case 11:  // logout(SlsSessionID)
		{
		    com.sun.sls.internal.common.SlsSessionID $param_SlsSessionID_1;
		    try
		    {
			java.io.ObjectInput in = c.getInputStream();
			$param_SlsSessionID_1 = (com.sun.sls.internal.common.SlsSessionID) in.readObject();
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    catch (java.lang.ClassNotFoundException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    finally
		    {
			c.releaseInputStream();
		    }
		    // Result is sent as a primitive, mirroring getGen and isHostNameValid.
		    boolean $result = server.logout($param_SlsSessionID_1);
		    try
		    {
			java.io.ObjectOutput out = c.getResultStream(true);
			out.writeBoolean($result);
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.MarshalException("error marshalling return", e);
		    }
		    break;
		}

	    case 12:  // ping(SlsSessionID)
		{
		    com.sun.sls.internal.common.SlsSessionID $param_SlsSessionID_1;
		    try
		    {
			java.io.ObjectInput in = c.getInputStream();
			$param_SlsSessionID_1 = (com.sun.sls.internal.common.SlsSessionID) in.readObject();
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    catch (java.lang.ClassNotFoundException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    finally
		    {
			c.releaseInputStream();
		    }
		    // Like logEvent, this returns nothing; the empty result stream opened below is the
		    // whole reply.
		    server.ping($param_SlsSessionID_1);
		    try
		    {
			java.io.ObjectOutput out = c.getResultStream(true);
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.MarshalException("error marshalling return", e);
		    }
		    break;
		}

	    case 13:  // setUserOWF(String)
		{
		    String $param_String_1;
		    try
		    {
			java.io.ObjectInput in = c.getInputStream();
			$param_String_1 = (String) in.readObject();
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    catch (java.lang.ClassNotFoundException e)
		    {
			throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		    }
		    finally
		    {
			c.releaseInputStream();
		    }
		    // The String argument may be null if the caller sent null, since readObject returns
		    // whatever was written.
		    server.setUserOWF($param_String_1);
		    try
		    {
			java.io.ObjectOutput out = c.getResultStream(true);
		    }
		    catch (java.io.IOException e)
		    {
			throw new java.rmi.MarshalException("error marshalling return", e);
		    }
		    break;
		}

	    default:
		// Reached only through the index path, when a matching interface hash arrives with num
		// outside 0 to 13.
		throw new java.rmi.UnmarshalException("invalid method number");
	    }
    }

    public java.rmi.server.Operation[] getOperations() {
	// Returns a copy of the array so callers cannot reorder or replace entries in the shared
	// static table that index-based dispatch depends on. The Operation objects themselves are
	// shared with the table.
	return (java.rmi.server.Operation[]) operations.clone();
    }

}
