/*
 * Routes incoming RMI calls to a GUISessionListener for the ping, serverStopped and
 * sessionTerminated operations. dispatch first settles which operation is meant, either from a
 * per-method hash or from an index checked against interfaceHash. It then casts the target, reads
 * the SlsSessionEvent argument where one exists, releases the input stream and calls the listener
 * method. Finally it opens the result stream to report a normal return. Stream failures are
 * wrapped as UnmarshalException or MarshalException.
 */
package com.sun.sls.internal.obj;

public final class GUISessionListener_Skel implements java.rmi.server.Skeleton {
    private static final long interfaceHash = 8396435988016633797L;

    /**
     * Array position is the operation number: entries 0 to 2 must stay in the same order as the
     * cases in dispatch.
     */
    private static final java.rmi.server.Operation[] operations = {
        new java.rmi.server.Operation("void ping()"),
        new java.rmi.server.Operation("void serverStopped(com.sun.sls.internal.common.SlsSessionEvent)"),
        new java.rmi.server.Operation("void sessionTerminated(com.sun.sls.internal.common.SlsSessionEvent)")
    };

    public java.rmi.server.Operation[] getOperations() {
        // A clone is returned so callers cannot reorder the shared array that defines the
        // operation numbers.
        return (java.rmi.server.Operation[]) operations.clone();
    }

    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash) throws Exception {
        // A negative opnum means the caller named the method by its hash rather than by index;
        // each known hash maps to one case, and any other hash is rejected.
        if (opnum < 0) {
            if (hash == 5866401369815527589L) {
                opnum = 0;
            } else if (hash == 4586557258617311763L) {
                opnum = 1;
            } else if (hash == 4711849059190479124L) {
                opnum = 2;
            } else {
                throw new java.rmi.UnmarshalException("invalid method hash");
            }
        } else {
            // With an explicit index, the caller's interface hash must match, so an index built
            // against a different method list is refused before it is used.
            if (hash != interfaceHash) {
                throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
            }
        }
        GUISessionListener server = (GUISessionListener) obj;
        switch (opnum)
        {
        default:
            throw new java.rmi.UnmarshalException("invalid method number");
        case 0: // ping()V
        {
            // ping takes no arguments, so the input stream is released at once.
            call.releaseInputStream();
            server.ping();
            try {
                // getResultStream(true) marks a normal return; these methods return void, so
                // nothing further is written.
                call.getResultStream(true);
            } catch(java.io.IOException ex) {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
        }
        break;
        case 1: // serverStopped(Lcom/sun/sls/internal/common/SlsSessionEvent;)V
        {
            com.sun.sls.internal.common.SlsSessionEvent $param_SlsSessionEvent_1;
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_SlsSessionEvent_1 = (com.sun.sls.internal.common.SlsSessionEvent) in.readObject();
            } catch(java.io.IOException ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            } catch(java.lang.ClassNotFoundException ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            } finally {
                // The finally releases the input even when reading the event fails, and always
                // before the listener runs.
                call.releaseInputStream();
            }
            // An exception thrown by the listener method propagates out of dispatch.
            server.serverStopped($param_SlsSessionEvent_1);
            try {
                call.getResultStream(true);
            } catch(java.io.IOException ex) {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
        }
        break;
        case 2: // sessionTerminated(Lcom/sun/sls/internal/common/SlsSessionEvent;)V
        {
            com.sun.sls.internal.common.SlsSessionEvent $param_SlsSessionEvent_1;
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_SlsSessionEvent_1 = (com.sun.sls.internal.common.SlsSessionEvent) in.readObject();
            } catch(java.io.IOException ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            } catch(java.lang.ClassNotFoundException ex) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
            } finally {
                call.releaseInputStream();
            }
            server.sessionTerminated($param_SlsSessionEvent_1);
            try {
                call.getResultStream(true);
            } catch(java.io.IOException ex) {
                throw new java.rmi.MarshalException("error marshalling return", ex);
            }
        }
        break;
        }
    }
}
