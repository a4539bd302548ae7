/*
 * Routes remote calls to a FileSystemManagerImpl. Each call is mapped to an operation number, that
 * operation's arguments are read from the call stream, and createDirectory, createFileObject,
 * getHomeDirectory or listDirectoryContents is run. The returned ServerFile or SlsResult is
 * written back to the caller. Selection is by method hash for negative numbers and by index
 * otherwise, with interfaceHash guarding the index path. Case indices 0 to 3 follow the order of
 * the operations table.
 */
package com.sun.sls.internal.server;

public final class FileSystemManagerImpl_Skel implements java.rmi.server.Skeleton {
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash) throws java.lang.Exception {
        // Each of the four known hashes maps to a case index, in the table's order:
        // createDirectory, createFileObject, getHomeDirectory, listDirectoryContents. An unknown
        // hash fails before any argument is read.
        if (opnum < 0) {
            if (hash == 5086457609018685142L) {
                opnum = 0;
            } else if (hash == 6966562085776323179L) {
                opnum = 1;
            } else if (hash == -5062127054647734691L) {
                opnum = 2;
            } else if (hash == 8098782482495896208L) {
                opnum = 3;
            } else {
                throw new java.rmi.UnmarshalException("invalid method hash");
            }
        } else if (hash != interfaceHash) {
            throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
        }
        com.sun.sls.internal.server.FileSystemManagerImpl server = (com.sun.sls.internal.server.FileSystemManagerImpl) obj;
        // Here in2 is the input stream rather than an int, and in3 and in4 hold the File and
        // String arguments.
        com.sun.sls.internal.common.SecurityEnvelope in1 = null;
        java.io.ObjectInput in2;
        java.io.File in3;
        java.lang.String in4;
        switch (opnum) {
        case 0:
            // createDirectory takes three arguments, read in this order: envelope, parent File,
            // subdirectory name. The method then joins the File's absolute path with the name,
            // inserting a slash if needed.
            try {
                in2 = theCall.getInputStream();
                in1 = (com.sun.sls.internal.common.SecurityEnvelope) in2.readObject();
                in3 = (java.io.File) in2.readObject();
                in4 = (java.lang.String) in2.readObject();
            } catch (java.io.IOException ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            } finally {
                theCall.releaseInputStream();
            }
            // Checked exceptions from the server method, such as the access and integrity
            // exceptions it declares, leave dispatch unwrapped.
            com.sun.sls.internal.common.ServerFile $result = server.createDirectory(in1, in3, in4);
            try {
                java.io.ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException ex) {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            break;
        case 1:
            // Reads the envelope and then the file name, matching createFileObject(env, String).
            try {
                in2 = theCall.getInputStream();
                in1 = (com.sun.sls.internal.common.SecurityEnvelope) in2.readObject();
                in4 = (java.lang.String) in2.readObject();
            } catch (java.io.IOException ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            } finally {
                theCall.releaseInputStream();
            }
            com.sun.sls.internal.common.ServerFile $result2 = server.createFileObject(in1, in4);
            try {
                java.io.ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result2);
            } catch (java.io.IOException ex) {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            break;
        case 2:
            try {
                // getHomeDirectory needs only the envelope. Its result is built from the server
                // process's user.home property, not from anything the caller sends.
                in2 = theCall.getInputStream();
                in1 = (com.sun.sls.internal.common.SecurityEnvelope) in2.readObject();
            } catch (java.io.IOException ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            } finally {
                theCall.releaseInputStream();
            }
            com.sun.sls.internal.common.ServerFile $result3 = server.getHomeDirectory(in1);
            try {
                java.io.ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result3);
            } catch (java.io.IOException ex) {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            break;
        case 3:
            try {
                // Same argument shape as case 1, but dispatched to listDirectoryContents. That
                // method's FileNotFoundException or FileNotDirectoryException for a missing or
                // non-directory path propagates out of dispatch.
                in2 = theCall.getInputStream();
                in1 = (com.sun.sls.internal.common.SecurityEnvelope) in2.readObject();
                in4 = (java.lang.String) in2.readObject();
            } catch (java.io.IOException ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            } finally {
                theCall.releaseInputStream();
            }
            com.sun.sls.internal.common.SlsResult $result4 = server.listDirectoryContents(in1, in4);
            try {
                java.io.ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result4);
            } catch (java.io.IOException ex) {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
            break;
        default:
            throw new java.rmi.UnmarshalException("invalid method number");
        }
    }

    /**
     * Returning a clone keeps the static table from being changed through the returned array.
     */
    public java.rmi.server.Operation[] getOperations() {
        return (java.rmi.server.Operation[]) operations.clone();
    }

    private static final java.rmi.server.Operation[] operations = { new java.rmi.server.Operation("com.sun.sls.internal.common.ServerFile createDirectory(com.sun.sls.internal.common.SecurityEnvelope, java.io.File, java.lang.String)"), new java.rmi.server.Operation("com.sun.sls.internal.common.ServerFile createFileObject(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String)"), new java.rmi.server.Operation("com.sun.sls.internal.common.ServerFile getHomeDirectory(com.sun.sls.internal.common.SecurityEnvelope)"), new java.rmi.server.Operation("com.sun.sls.internal.common.SlsResult listDirectoryContents(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String)") };
    /**
     * This is checked only when the caller supplies an explicit operation number.
     */
    private static final long interfaceHash = -5559139572987413114L;
}
