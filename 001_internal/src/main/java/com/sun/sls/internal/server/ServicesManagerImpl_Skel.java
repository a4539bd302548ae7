/*
 * Serves incoming RMI calls on the server side for a ServicesManagerImpl, turning each numbered
 * request into a direct method call on that object. dispatch first compares the caller's interface
 * hash with the constant, then casts the target and uses the operation number to choose a case.
 * Each case reads the arguments in declared order from the call's input stream, releases that
 * stream, calls the matching server method and writes its return value to the result stream. The
 * static operations table gives each number its method signature, so the index of every entry must
 * agree with its case in dispatch. Only the static operations array is shared, and nothing here
 * holds per-call state.
 */
package com.sun.sls.internal.server;

import java.io.ObjectInput;

/**
 * Holds no instance fields, so one skeleton can dispatch for any ServicesManagerImpl passed in as
 * the target.
 */
public 
final class ServicesManagerImpl_Skel implements java.rmi.server.Skeleton
{
  /** interface hash checked on every dispatch */
  private static final long interfaceHash = -1726260602747270394L;
  
  /** array of operations */
  private static java.rmi.server.Operation[] operations = {};
  static {
      // Ten entries, indexes 0 through 9. Each index is the opnum that selects the case of the
      // same number in dispatch, so inserting or reordering an entry here without matching the
      // switch would route calls to the wrong method.
      operations = new java.rmi.server.Operation[10];
      // Each signature string gives the return type, the method name and the fully qualified
      // parameter types in call order.
      operations[0] = new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult areNTServicesRunning(com.sun.sls.internal.common.SecurityEnvelope, int[])");
      operations[1] = new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult isSlsServerRunning(com.sun.sls.internal.common.SecurityEnvelope)");
      // For an array return type the brackets follow the parameter list, so this reads as a method
      // returning SlsNTService[].
      operations[2] = new java.rmi.server.Operation("com.sun.sls.internal.common.SlsNTService listNTServices(com.sun.sls.internal.common.SecurityEnvelope)[]");
      operations[3] = new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult listNetworkInterfaces(com.sun.sls.internal.common.SecurityEnvelope)");
      operations[4] = new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult startNTServices(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[])");
      operations[5] = new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult startNetbios(com.sun.sls.internal.common.SecurityEnvelope)");
      operations[6] = new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult startSlsServer(com.sun.sls.internal.common.SecurityEnvelope)");
      operations[7] = new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult stopNTServices(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, int[])");
      operations[8] = new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult stopNetbios(com.sun.sls.internal.common.SecurityEnvelope)");
      operations[9] = new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult stopSlsServer(com.sun.sls.internal.common.SecurityEnvelope)");
  }
  
  /**
   * Returns the shared static array itself, so a caller that writes into it changes what every
   * later caller sees.
   */
  public java.rmi.server.Operation[] getOperations() {
      return operations;
  }
  
  public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
    throws java.rmi.RemoteException, java.lang.Exception
  {
    // Checked before the cast and before any stream is touched, so a mismatched caller gets
    // SkeletonMismatchException and nothing is read.
    if (hash != interfaceHash)
      throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
    
    // A target that is not a ServicesManagerImpl fails here with ClassCastException, before any
    // argument is read.
    ServicesManagerImpl server = (ServicesManagerImpl) obj;
    // Valid opnums are 0 to 9, matching the operations table. Anything else, such as 10 or -1,
    // falls to the default branch.
    switch (opnum) {
    case 0:  {
       com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
       int[] $param_arrayOfint_2; 
        try {
         // Arguments are read in the order the caller wrote them, here the envelope and then the
         // int array. Swapping the two reads would make the casts fail.
         ObjectInput in = call.getInputStream();
         // readObject can also throw ClassNotFoundException, and a wrong type fails the cast.
         // Neither is caught below, so both leave dispatch unwrapped.
         $param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope)in.readObject();
         $param_arrayOfint_2 = (int[])in.readObject();
        }
        catch (java.io.IOException e) {
           // Only I/O failures while reading are wrapped as UnmarshalException. The cause is kept
           // so the caller can see the underlying error.
           throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
        }
        finally {
           // Runs whether reading succeeded or failed, so the input side is always released before
           // the server method runs or the exception leaves.
           call.releaseInputStream();
        }
        // Any exception from the server method propagates straight out of dispatch, and in that
        // case no result stream is requested here.
        com.sun.sls.internal.common.SlsResult result = server.areNTServicesRunning($param_SecurityEnvelope_1, $param_arrayOfint_2);
        try {
           // Passing true to getResultStream marks a normal return. The result is written as one
           // object, and a null result is written as null.
           call.getResultStream(true).writeObject(result);
        }
        catch (java.io.IOException e) {
          // A failure while writing the return is reported as MarshalException, after the server
          // method has already completed.
          throw new java.rmi.MarshalException("Error marshaling return", e);
        }
        break; 
    }
    case 1:  {
        com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1; 
        try {
           ObjectInput in = call.getInputStream();
           $param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope)in.readObject();
        }
        catch (java.io.IOException e) {
           throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
        }
        finally {
           call.releaseInputStream();
        }
        com.sun.sls.internal.common.SlsResult result = server.isSlsServerRunning($param_SecurityEnvelope_1);
        try {
           call.getResultStream(true).writeObject(result);
        }
        catch (java.io.IOException e) {
           throw new java.rmi.MarshalException("Error marshaling return", e);
        }
        break; 
    }
    case 2:  {
       com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
        try {
           ObjectInput in = call.getInputStream();
           $param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope)in.readObject();
        }
        catch (java.io.IOException e) {
           throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
        }
        finally {
           call.releaseInputStream();
        }
        // The whole SlsNTService array is written as a single object, so a null or empty array
        // reaches the caller as it is.
        com.sun.sls.internal.common.SlsNTService[] result = server.listNTServices($param_SecurityEnvelope_1);
        try {
           call.getResultStream(true).writeObject(result);
        }
        catch (java.io.IOException e) {
           throw new java.rmi.MarshalException("Error marshaling return", e);
        }
        break; 
    }
    case 3:  {
        com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
        try {
           ObjectInput in = call.getInputStream();
           $param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope)in.readObject();
        }
        catch (java.io.IOException e) {
           throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
        }
        finally {
           call.releaseInputStream();
        }
        com.sun.sls.internal.common.SlsResult result = server.listNetworkInterfaces($param_SecurityEnvelope_1);
        try {
           call.getResultStream(true).writeObject(result);
        }
        catch (java.io.IOException e) {
           throw new java.rmi.MarshalException("Error marshaling return", e);
        }
        break; 
    }
    case 4:  {
       com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
       com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_2;
       int[] $param_arrayOfint_3; 
        try {
           ObjectInput in = call.getInputStream();
           $param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope)in.readObject();
           // Three-argument calls are read in the order envelope, progress listener, int array.
           // Case 7 uses the same order.
           $param_SlsProgressListener_2 = (com.sun.sls.internal.common.SlsProgressListener)in.readObject();
           $param_arrayOfint_3 = (int[])in.readObject();
        }
        catch (java.io.IOException e) {
           throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
        }
        finally {
           call.releaseInputStream();
        }
        // The listener and the service numbers are passed through unchanged, and any use of the
        // listener during the call is up to startNTServices.
        com.sun.sls.internal.common.SlsResult result = server.startNTServices($param_SecurityEnvelope_1, $param_SlsProgressListener_2, $param_arrayOfint_3);
        try {
           call.getResultStream(true).writeObject(result);
        }
        catch (java.io.IOException e) {
           throw new java.rmi.MarshalException("Error marshaling return", e);
        }
        break; 
    }
    case 5:  {
        com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
        try {
           ObjectInput in = call.getInputStream();
           $param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope)in.readObject();
        }
        catch (java.io.IOException e) {
           throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
        }
        finally {
           call.releaseInputStream();
        }
        com.sun.sls.internal.common.SlsResult result = server.startNetbios($param_SecurityEnvelope_1);
        try {
           call.getResultStream(true).writeObject(result);
        }
        catch (java.io.IOException e) {
           throw new java.rmi.MarshalException("Error marshaling return", e);
        }
        break; 
    }
    case 6:  {
       com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
        try {
           ObjectInput in = call.getInputStream();
           $param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope)in.readObject();
        }
        catch (java.io.IOException e) {
           throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
        }
        finally {
           call.releaseInputStream();
        }
       com.sun.sls.internal.common.SlsResult result = server.startSlsServer($param_SecurityEnvelope_1);
        try {
           call.getResultStream(true).writeObject(result);
        }
        catch (java.io.IOException e) {
           throw new java.rmi.MarshalException("Error marshaling return", e);
        }
        break; 
    }
    case 7:  {
       com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
       com.sun.sls.internal.common.SlsProgressListener $param_SlsProgressListener_2;
       int[] $param_arrayOfint_3; 
        try {
           ObjectInput in = call.getInputStream();
           $param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope)in.readObject();
           $param_SlsProgressListener_2 = (com.sun.sls.internal.common.SlsProgressListener)in.readObject();
           $param_arrayOfint_3 = (int[])in.readObject();
        }
        catch (java.io.IOException e) {
           throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
        }
        finally {
           call.releaseInputStream();
        }
        // Mirrors case 4 with the same argument order, differing only in the server method called.
        com.sun.sls.internal.common.SlsResult result = server.stopNTServices($param_SecurityEnvelope_1, $param_SlsProgressListener_2, $param_arrayOfint_3);
        try {
           call.getResultStream(true).writeObject(result);
        }
        catch (java.io.IOException e) {
           throw new java.rmi.MarshalException("Error marshaling return", e);
        }
        break; 
    }
    case 8:  {
        com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
        try {
           ObjectInput in = call.getInputStream();
           $param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope)in.readObject();
        }
        catch (java.io.IOException e) {
           throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
        }
        finally {
           call.releaseInputStream();
        }
        com.sun.sls.internal.common.SlsResult result = server.stopNetbios($param_SecurityEnvelope_1);
        try {
           call.getResultStream(true).writeObject(result);
        }
        catch (java.io.IOException e) {
           throw new java.rmi.MarshalException("Error marshaling return", e);
        }
       break;
    }
    case 9:  {
       com.sun.sls.internal.common.SecurityEnvelope $param_SecurityEnvelope_1;
        try {
           ObjectInput in = call.getInputStream();
           $param_SecurityEnvelope_1 = (com.sun.sls.internal.common.SecurityEnvelope)in.readObject();
        }
        catch (java.io.IOException e) {
           throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
        }
        finally {
           call.releaseInputStream();
        }
        com.sun.sls.internal.common.SlsResult result = server.stopSlsServer($param_SecurityEnvelope_1);
        try {
           call.getResultStream(true).writeObject(result);
        }
        catch (java.io.IOException e) {
           throw new java.rmi.MarshalException("Error marshaling return", e);
        }
        break; 
    }
    default:
      // Reached only for opnums outside 0 to 9, after the hash check and the cast have already
      // passed.
      throw new java.rmi.RemoteException("Method number out of range");
    }
  }
}
