/*
 * Receives remote calls for an AlertRepository and runs them locally. dispatch first turns the
 * caller's operation number, or a method hash when the number is negative, into one of four cases.
 * Each case reads a single serialized event argument, releases the input stream, and calls
 * alertAdded, alertRemoved, alertsDisabled or alertsEnabled on the target. It then opens a result
 * stream for the void return. Argument read errors become UnmarshalException, and result stream
 * errors become MarshalException.
 */
package com.sun.sls.internal.obj;

public final class AlertRepository_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * The order here matches the case numbers in dispatch: index 0 is alertAdded, and so on
     * through index 3, alertsEnabled.
     */
    private static final java.rmi.server.Operation[] operations = {
        new java.rmi.server.Operation("void alertAdded(com.sun.sls.internal.common.AlertEvent)"),
        new java.rmi.server.Operation("void alertRemoved(com.sun.sls.internal.common.AlertEvent)"),
        new java.rmi.server.Operation("void alertsDisabled(java.util.EventObject)"),
        new java.rmi.server.Operation("void alertsEnabled(java.util.EventObject)")
    };
    
    /**
     * Checked only when the caller sends a non-negative operation number, so that an index is
     * never applied to a different interface.
     */
    private static final long interfaceHash = -9112268795246562123L;
    
    public java.rmi.server.Operation[] getOperations() {
        // Cloned so that callers cannot reorder or replace entries in the shared table that
        // defines the index order.
        return (java.rmi.server.Operation[]) operations.clone();
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
        throws java.lang.Exception
    {
        // A negative opnum means the caller names the method by hash. Example: opnum -1 with hash
        // 290554088725098951L becomes 2, which dispatches to alertsDisabled.
        if (opnum < 0) {
            if (hash == 4606120562325137703L) {
                opnum = 0;
            } else if (hash == -4314147645157733301L) {
                opnum = 1;
            } else if (hash == 290554088725098951L) {
                opnum = 2;
            } else if (hash == 6984580545933880369L) {
                opnum = 3;
            } else {
                // An unrecognized hash is rejected before the target is touched.
                throw new java.rmi.UnmarshalException("invalid method hash");
            }
        } else {
            if (hash != interfaceHash)
                throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
        }
        
        // The target must be an AlertRepository, otherwise this cast throws ClassCastException.
        AlertRepository server = (AlertRepository) obj;
        switch (opnum) {
        case 0:
        {
            com.sun.sls.internal.common.AlertEvent $param_AlertEvent_1;
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_AlertEvent_1 = (com.sun.sls.internal.common.AlertEvent) in.readObject();
            } catch (java.io.IOException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } finally {
                // The stream is released in every outcome, including a failed read, and always
                // before the server method runs.
                call.releaseInputStream();
            }
            // Any exception thrown by the server method propagates out of dispatch without a
            // result stream being opened.
            server.alertAdded($param_AlertEvent_1);
            try {
                // The argument true marks a normal return; nothing is written after it because the
                // method returns void.
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 1:
        {
            com.sun.sls.internal.common.AlertEvent $param_AlertEvent_1;
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_AlertEvent_1 = (com.sun.sls.internal.common.AlertEvent) in.readObject();
            } catch (java.io.IOException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            server.alertRemoved($param_AlertEvent_1);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 2:
        {
            java.util.EventObject $param_EventObject_1;
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_EventObject_1 = (java.util.EventObject) in.readObject();
            } catch (java.io.IOException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            server.alertsDisabled($param_EventObject_1);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 3:
        {
            java.util.EventObject $param_EventObject_1;
            try {
                java.io.ObjectInput in = call.getInputStream();
                $param_EventObject_1 = (java.util.EventObject) in.readObject();
            } catch (java.io.IOException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            server.alertsEnabled($param_EventObject_1);
            try {
                call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return", e);
            }
            break;
        }
        
        default:
            // Reached for opnum 4 or above that arrived with a matching interface hash.
            throw new java.rmi.UnmarshalException("invalid method number");
        }
    }
}
