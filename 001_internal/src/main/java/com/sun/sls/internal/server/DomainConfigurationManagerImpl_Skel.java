/*
 * Routes remote calls for the domain configuration service to a DomainConfigurationManagerImpl
 * instance, acting as the server-side skeleton of the Java RMI protocol. The RMI runtime calls
 * dispatch with an operation number and an interface hash. After the hash check, the number
 * selects a case that reads that method's arguments from the call's input stream, releases the
 * stream, calls the matching server method and writes the returned SlsResult to the result stream.
 * The static operations table and the case numbers share one ordering, which incoming operation
 * numbers must follow.
 */
package com.sun.sls.internal.server;

public final class DomainConfigurationManagerImpl_Skel implements java.rmi.server.Skeleton
{
    /**
     * Signatures of the remote methods, where an entry's index is its operation number: index 0 is
     * getDomainName and index 9 is setSlsServerName, matching cases 0 to 9 in dispatch. Reordering
     * or inserting an entry without renumbering the cases would send calls to the wrong method.
     */
    private static java.rmi.server.Operation[] operations = {
        new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getDomainName(com.sun.sls.internal.common.SecurityEnvelope)"),
        new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getDomainRole(com.sun.sls.internal.common.SecurityEnvelope)"),
        new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getHostName(com.sun.sls.internal.common.SecurityEnvelope)"),
        new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getPrimaryDomainController(com.sun.sls.internal.common.SecurityEnvelope)"),
        new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getServerStatistics(com.sun.sls.internal.common.SecurityEnvelope)"),
        new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult getSlsServerName(com.sun.sls.internal.common.SecurityEnvelope)"),
        new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult setDomainName(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, com.sun.sls.internal.common.SlsProgressListener, boolean)"),
        new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult setDomainRoleAsBDC(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, java.lang.String, java.lang.String, com.sun.sls.internal.common.SlsProgressListener, boolean)"),
        new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult setDomainRoleAsPDC(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, java.lang.String, com.sun.sls.internal.common.SlsProgressListener, boolean)"),
        new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult setSlsServerName(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, com.sun.sls.internal.common.SlsProgressListener, boolean)")
    };
    
    /**
     * Checked against the hash sent with every call before any argument is read. A call carrying a
     * different hash is refused with SkeletonMismatchException, so it never reaches the server
     * methods.
     */
    private static final long interfaceHash = 2675303500144361378L;
    
    public java.rmi.server.Operation[] getOperations()
    {
        // Returns the static array itself, so a caller that writes into it changes the table for
        // every instance.
        return operations;
    }
    
    /**
     * Serves one call: obj is the exported server object, theCall carries the argument and result
     * streams, and opnum picks the method. Exceptions thrown by the server method are not caught
     * here and leave through the throws clause. So does ClassNotFoundException from readObject,
     * which the IOException handlers do not cover.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
        throws java.rmi.RemoteException, java.lang.Exception
    {
        if (hash != interfaceHash) throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
        
        // The cast throws ClassCastException if the runtime passes any other object; it runs after
        // the hash check and before any stream is opened.
        DomainConfigurationManagerImpl server = (DomainConfigurationManagerImpl) obj;
        switch(opnum)
        {
            case 0:
            {
                com.sun.sls.internal.common.SecurityEnvelope arg1;

                try {
                    // Opening the input stream is inside the try, so an IOException from opening
                    // it is reported as an UnmarshalException, the same as a failed read.
                    java.io.ObjectInput in1 = theCall.getInputStream();
                    // The cast checks the type of the deserialized object; an object of another
                    // class throws ClassCastException, which the IOException handler does not
                    // wrap.
                    arg1 = (com.sun.sls.internal.common.SecurityEnvelope) in1.readObject();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
                }
                finally {
                    // Runs in finally, so the input stream is released both after a good read and
                    // after an unmarshaling failure, and always before the server method runs.
                    theCall.releaseInputStream();
                }

                // Called only once the argument has been read in full; if it throws, no result
                // stream is opened and the exception goes back out through dispatch.
                com.sun.sls.internal.common.SlsResult result = server.getDomainName(arg1);
                try {
                    // Passing true asks for a result stream marked as a normal return; the result
                    // is then written as one object, even when it is null.
                    java.io.ObjectOutput out = theCall.getResultStream(true);
                    out.writeObject(result);
                }
                catch (java.io.IOException e) {
                    // Write failures are wrapped as MarshalException after the server method has
                    // already run, so its effects remain even though the caller receives an error.
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
            } break;

            // Cases 1 through 5 repeat case 0's single-envelope pattern; only the server method
            // called differs.
            case 1:
            {
                com.sun.sls.internal.common.SecurityEnvelope arg1;

                try {
                    java.io.ObjectInput in1 = theCall.getInputStream();
                    arg1 = (com.sun.sls.internal.common.SecurityEnvelope) in1.readObject();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }

                com.sun.sls.internal.common.SlsResult result = server.getDomainRole(arg1);
                try {
                    java.io.ObjectOutput out = theCall.getResultStream(true);
                    out.writeObject(result);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
            } break;

            case 2:
            {
                com.sun.sls.internal.common.SecurityEnvelope arg1;

                try {
                    java.io.ObjectInput in1 = theCall.getInputStream();
                    arg1 = (com.sun.sls.internal.common.SecurityEnvelope) in1.readObject();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }

                com.sun.sls.internal.common.SlsResult result = server.getHostName(arg1);
                try {
                    java.io.ObjectOutput out = theCall.getResultStream(true);
                    out.writeObject(result);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
            } break;

            case 3:
            {
                com.sun.sls.internal.common.SecurityEnvelope arg1;

                try {
                    java.io.ObjectInput in1 = theCall.getInputStream();
                    arg1 = (com.sun.sls.internal.common.SecurityEnvelope) in1.readObject();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }

                com.sun.sls.internal.common.SlsResult result = server.getPrimaryDomainController(arg1);
                try {
                    java.io.ObjectOutput out = theCall.getResultStream(true);
                    out.writeObject(result);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
            } break;

            case 4:
            {
                com.sun.sls.internal.common.SecurityEnvelope arg1;

                try {
                    java.io.ObjectInput in1 = theCall.getInputStream();
                    arg1 = (com.sun.sls.internal.common.SecurityEnvelope) in1.readObject();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }

                com.sun.sls.internal.common.SlsResult result = server.getServerStatistics(arg1);
                try {
                    java.io.ObjectOutput out = theCall.getResultStream(true);
                    out.writeObject(result);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
            } break;

            case 5:
            {
                com.sun.sls.internal.common.SecurityEnvelope arg1;

                try {
                    java.io.ObjectInput in1 = theCall.getInputStream();
                    arg1 = (com.sun.sls.internal.common.SecurityEnvelope) in1.readObject();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }

                com.sun.sls.internal.common.SlsResult result = server.getSlsServerName(arg1);
                try {
                    java.io.ObjectOutput out = theCall.getResultStream(true);
                    out.writeObject(result);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
            } break;

            case 6:
            {
                // Declared before the try so they are still in scope after the finally block, when
                // the server method is called.
                com.sun.sls.internal.common.SecurityEnvelope arg1;
                java.lang.String arg2;
                com.sun.sls.internal.common.SlsProgressListener arg3;
                boolean arg4;

                try {
                    // Arguments come off the stream in the exact order of the signature: envelope,
                    // new name, progress listener, then the boolean as a primitive via
                    // readBoolean. Reading them in another order would assign them to the wrong
                    // parameters or make the casts fail.
                    java.io.ObjectInput in1 = theCall.getInputStream();
                    arg1 = (com.sun.sls.internal.common.SecurityEnvelope) in1.readObject();
                    arg2 = (java.lang.String) in1.readObject();
                    arg3 = (com.sun.sls.internal.common.SlsProgressListener) in1.readObject();
                    arg4 = in1.readBoolean();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }

                com.sun.sls.internal.common.SlsResult result = server.setDomainName(arg1, arg2, arg3, arg4);
                try {
                    java.io.ObjectOutput out = theCall.getResultStream(true);
                    out.writeObject(result);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
            } break;

            case 7:
            {
                com.sun.sls.internal.common.SecurityEnvelope arg1;
                java.lang.String arg2;
                java.lang.String arg3;
                java.lang.String arg4;
                com.sun.sls.internal.common.SlsProgressListener arg5;
                boolean arg6;

                try {
                    java.io.ObjectInput in1 = theCall.getInputStream();
                    // setDomainRoleAsBDC takes three String arguments in a row, so only their
                    // position tells them apart; they are passed to the server in the order they
                    // were read.
                    arg1 = (com.sun.sls.internal.common.SecurityEnvelope) in1.readObject();
                    arg2 = (java.lang.String) in1.readObject();
                    arg3 = (java.lang.String) in1.readObject();
                    arg4 = (java.lang.String) in1.readObject();
                    arg5 = (com.sun.sls.internal.common.SlsProgressListener) in1.readObject();
                    arg6 = in1.readBoolean();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }

                com.sun.sls.internal.common.SlsResult result = server.setDomainRoleAsBDC(arg1, arg2, arg3, arg4, arg5, arg6);
                try {
                    java.io.ObjectOutput out = theCall.getResultStream(true);
                    out.writeObject(result);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
            } break;

            case 8:
            {
                com.sun.sls.internal.common.SecurityEnvelope arg1;
                java.lang.String arg2;
                java.lang.String arg3;
                com.sun.sls.internal.common.SlsProgressListener arg4;
                boolean arg5;

                try {
                    java.io.ObjectInput in1 = theCall.getInputStream();
                    // Same layout as the BDC case with one String fewer: envelope, two Strings,
                    // listener, boolean.
                    arg1 = (com.sun.sls.internal.common.SecurityEnvelope) in1.readObject();
                    arg2 = (java.lang.String) in1.readObject();
                    arg3 = (java.lang.String) in1.readObject();
                    arg4 = (com.sun.sls.internal.common.SlsProgressListener) in1.readObject();
                    arg5 = in1.readBoolean();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }

                com.sun.sls.internal.common.SlsResult result = server.setDomainRoleAsPDC(arg1, arg2, arg3, arg4, arg5);
                try {
                    java.io.ObjectOutput out = theCall.getResultStream(true);
                    out.writeObject(result);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
            } break;

            case 9:
            {
                com.sun.sls.internal.common.SecurityEnvelope arg1;
                java.lang.String arg2;
                com.sun.sls.internal.common.SlsProgressListener arg3;
                boolean arg4;

                try {
                    java.io.ObjectInput in1 = theCall.getInputStream();
                    // Reads the same four-argument layout as case 6; only the server method called
                    // differs.
                    arg1 = (com.sun.sls.internal.common.SecurityEnvelope) in1.readObject();
                    arg2 = (java.lang.String) in1.readObject();
                    arg3 = (com.sun.sls.internal.common.SlsProgressListener) in1.readObject();
                    arg4 = in1.readBoolean();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
                }
                finally {
                    theCall.releaseInputStream();
                }

                com.sun.sls.internal.common.SlsResult result = server.setSlsServerName(arg1, arg2, arg3, arg4);
                try {
                    java.io.ObjectOutput out = theCall.getResultStream(true);
                    out.writeObject(result);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("Error marshaling return", e);
                }
            } break;

            default:
                // Any opnum outside 0 to 9 is rejected here, after the hash check has passed and
                // without touching the call's streams.
                throw new java.rmi.RemoteException("Method number out of range");
        }
        
    }
    
}
