/*
 * Routes incoming remote calls to an EventLogManagerImpl. Each call is first turned into an
 * operation number. The arguments for that operation are then read from the call's input stream in
 * a fixed order, and the matching clearEventLog, getEventLog or getMoreEventLogEntries overload is
 * invoked. Its single return value is written back on the call's result stream. A negative
 * operation number means the caller named the method by a 64-bit hash, which is mapped onto
 * indices 0 to 5; a non-negative number is accepted only when the caller's hash equals
 * interfaceHash. The operations table lists the six signatures in the same index order as the
 * switch cases.
 */
package com.sun.sls.internal.server;

public final class EventLogManagerImpl_Skel implements java.rmi.server.Skeleton {
    public void dispatch(java.rmi.Remote obj,
        java.rmi.server.RemoteCall theCall, int opnum, long hash)
        throws java.lang.Exception {
        // A negative opnum selects by method hash: each known hash is rewritten to the index of
        // its case below, so a call carrying the first hash runs case 0, the one-int
        // clearEventLog. Any other hash ends the call with UnmarshalException before any argument
        // is read.
        if (opnum < 0) {
            if (hash == -4719310981765932102L) {
                opnum = 0;
            } else if (hash == -5854652407648638950L) {
                opnum = 1;
            } else if (hash == 2390480851879731608L) {
                opnum = 2;
            } else if (hash == 5951171337377021454L) {
                opnum = 3;
            } else if (hash == 8605386392618517040L) {
                opnum = 4;
            } else if (hash == -4993152182253601511L) {
                opnum = 5;
            } else {
                throw new java.rmi.UnmarshalException(
                    "invalid method hash");
            }
        } else {
            // With an explicit operation number, the caller's hash must equal interfaceHash; on a
            // mismatch the call fails before any argument is read or the server object is touched.
            if (hash != interfaceHash) {
                throw new java.rmi.server.SkeletonMismatchException(
                    "interface hash mismatch");
            }
        }
        // The cast expects the exported object to be an EventLogManagerImpl; any other Remote
        // passed in makes the cast throw ClassCastException out of dispatch.
        com.sun.sls.internal.server.EventLogManagerImpl server = (com.sun.sls
            .internal.server.EventLogManagerImpl) obj;

        // These argument slots are shared by all cases: in1 always carries the SecurityEnvelope,
        // in2 and in3 the int arguments, and in4 the filter. Each case fills only the slots its
        // overload takes.
        com.sun.sls.internal.common.SecurityEnvelope in1;
        int in2;
        int in3;
        com.sun.sls.internal.common.EventLogFilter in4;
        java.io.ObjectInput in;
        switch (opnum) {
        case 0:

            // Arguments must be read in exactly the order and types the caller wrote them, here
            // the envelope and then one int. Both I/O failures and missing classes are reported as
            // UnmarshalException with the cause attached.
            try {
                in = theCall.getInputStream();
                in1 = (com.sun.sls.internal.common.SecurityEnvelope) in
                    .readObject();
                in2 = in.readInt();
            } catch (java.io.IOException e) {
                throw new java.rmi.UnmarshalException(
                    "error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.rmi.UnmarshalException(
                    "error unmarshalling arguments", e);
            } finally {
                // Releasing the stream in finally frees it on both success and failure, and it
                // happens before the server method runs, so the whole request is consumed before
                // any work is done.
                theCall.releaseInputStream();
            }
            // Exceptions thrown by the server method are not caught here and leave dispatch
            // unchanged.
            com.sun.sls.internal.common.SlsResult $result0 = server
                .clearEventLog(in1, in2);
            try {
                // Passing true asks for a normal-return result stream; only a failure while
                // writing the result becomes a MarshalException.
                java.io.ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result0);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }
            break;

        case 1:

            // Same envelope-and-int pattern as case 0 plus a second int, which selects the
            // three-argument clearEventLog overload.
            try {
                in = theCall.getInputStream();
                in1 = (com.sun.sls.internal.common.SecurityEnvelope) in
                    .readObject();
                in2 = in.readInt();
                in3 = in.readInt();
            } catch (java.io.IOException e) {
                throw new java.rmi.UnmarshalException(
                    "error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.rmi.UnmarshalException(
                    "error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            com.sun.sls.internal.common.SlsResult $result1 = server
                .clearEventLog(in1, in2, in3);
            try {
                java.io.ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result1);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }
            break;

        case 2:

            // Two objects are read, the envelope first and then the EventLogFilter, matching
            // getEventLog(env, filter).
            try {
                in = theCall.getInputStream();
                in1 = (com.sun.sls.internal.common.SecurityEnvelope) in
                    .readObject();
                in4 = (com.sun.sls.internal.common.EventLogFilter) in
                    .readObject();
            } catch (java.io.IOException e) {
                throw new java.rmi.UnmarshalException(
                    "error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.rmi.UnmarshalException(
                    "error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            com.sun.sls.internal.common.SlsResult $result2 = server.getEventLog(
                in1, in4);
            try {
                java.io.ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result2);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }
            break;

        case 3:

            // Order matters here: envelope, then filter, then the int, matching the
            // getEventLog(env, filter, int) signature.
            try {
                in = theCall.getInputStream();
                in1 = (com.sun.sls.internal.common.SecurityEnvelope) in
                    .readObject();
                in4 = (com.sun.sls.internal.common.EventLogFilter) in
                    .readObject();
                in2 = in.readInt();
            } catch (java.io.IOException e) {
                throw new java.rmi.UnmarshalException(
                    "error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.rmi.UnmarshalException(
                    "error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            com.sun.sls.internal.common.SlsResult $result3 = server.getEventLog(
                in1, in4, in2);
            try {
                java.io.ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result3);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }
            break;

        case 4:

            // Only the envelope is read. The EventLogEntry array that getMoreEventLogEntries
            // returns is written back as a single object.
            try {
                in = theCall.getInputStream();
                in1 = (com.sun.sls.internal.common.SecurityEnvelope) in
                    .readObject();
            } catch (java.io.IOException e) {
                throw new java.rmi.UnmarshalException(
                    "error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.rmi.UnmarshalException(
                    "error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            com.sun.sls.internal.common.EventLogEntry[] $result4 = server
                .getMoreEventLogEntries(in1);
            try {
                java.io.ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result4);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }
            break;

        case 5:

            // Same as case 4, with one trailing int read after the envelope.
            try {
                in = theCall.getInputStream();
                in1 = (com.sun.sls.internal.common.SecurityEnvelope) in
                    .readObject();
                in2 = in.readInt();
            } catch (java.io.IOException e) {
                throw new java.rmi.UnmarshalException(
                    "error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.rmi.UnmarshalException(
                    "error unmarshalling arguments", e);
            } finally {
                theCall.releaseInputStream();
            }
            com.sun.sls.internal.common.EventLogEntry[] $result5 = server
                .getMoreEventLogEntries(in1, in2);
            try {
                java.io.ObjectOutput out = theCall.getResultStream(true);
                out.writeObject($result5);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }
            break;

        default:
            // This is reached for a non-negative opnum above 5 that passed the interface-hash
            // check.
            throw new java.rmi.UnmarshalException("invalid method number");
        }

    }

    /**
     * Returns a clone so callers cannot reorder or replace entries of the shared static table; the
     * clone is shallow, so the Operation objects themselves are shared.
     */
    public java.rmi.server.Operation[] getOperations() {
        return (java.rmi.server.Operation[]) operations.clone();
    }

    // private data members
    private static final java.rmi.server.Operation[] operations = {
        new java.rmi.server.Operation(
            "com.sun.sls.internal.common.SlsResult clearEventLog("
                + "com.sun.sls.internal.common.SecurityEnvelope, "
                + "int)"),
        new java.rmi.server.Operation(
            "com.sun.sls.internal.common.SlsResult clearEventLog("
                + "com.sun.sls.internal.common.SecurityEnvelope, "
                + "int, "
                + "int)"),
        new java.rmi.server.Operation(
            "com.sun.sls.internal.common.SlsResult "
                + "getEventLog(com.sun.sls.internal.common.SecurityEnvelope, "
                + "com.sun.sls.internal.common.EventLogFilter)"),
        new java.rmi.server.Operation(
            "com.sun.sls.internal.common.SlsResult "
                + "getEventLog(com.sun.sls.internal.common.SecurityEnvelope, "
                + "com.sun.sls.internal.common.EventLogFilter, "
                + "int)"),
        new java.rmi.server.Operation(
            "com.sun.sls.internal.common.EventLogEntry "
                + "getMoreEventLogEntries(com.sun.sls.internal.common.SecurityEnvelope)[]"

            ),
        new java.rmi.server.Operation(
            "com.sun.sls.internal.common.EventLogEntry "
                + "getMoreEventLogEntries("
                + "com.sun.sls.internal.common.SecurityEnvelope, int)[]") };
    /**
     * This value is compared with the caller's hash only when an explicit operation number is
     * supplied.
     */
    private static final long interfaceHash = 7043859657150466152L;
}
