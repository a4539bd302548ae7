/*
 * Acts as the server-side RMI skeleton for AlertManagerImpl. Each incoming call is mapped to one
 * of seven operations, identified either by a per-method hash or by an operation number checked
 * against the interface hash. The call's arguments are read from its input stream, the matching
 * AlertManagerImpl method is invoked, and any return value is written to the call's result stream.
 * For every operation the steps run in a fixed order: read all arguments, release the input
 * stream, invoke the server method, then open the result stream.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.Alert;
import com.sun.sls.internal.common.AlertListener;
import com.sun.sls.internal.common.AlertNotificationPolicy;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsSessionID;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * AlertManagerImpl Skeleton
 */
public final class AlertManagerImpl_Skel implements Skeleton {
    /**
     * The position of each entry is the operation number used by dispatch, so the order here must
     * match the case labels in the switch.
     */
    private static final Operation[] operations = {
        new Operation("void addAlertListener(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.AlertListener)"),
        new Operation("com.sun.sls.internal.common.AlertNotificationPolicy getAlertNotificationPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
        new Operation("com.sun.sls.internal.common.Alert getAlerts(com.sun.sls.internal.common.SecurityEnvelope)[]"),
        new Operation("com.sun.sls.internal.common.SlsResult getDefaultAlertNotificationPolicy(com.sun.sls.internal.common.SecurityEnvelope)"),
        new Operation("boolean isAlertGenerationActive(com.sun.sls.internal.common.SecurityEnvelope)"),
        new Operation("void removeAlertListener(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.AlertListener)"),
        new Operation("boolean setAlertNotificationPolicy(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsSessionID, com.sun.sls.internal.common.AlertNotificationPolicy)")
    };
    
    /**
     * Checked only when the caller sends a non-negative operation number, to confirm that caller
     * and skeleton agree on the whole operation table.
     */
    private static final long interfaceHash = -956596055301531216L;
    
    /**
     * The opnum and hash pair selects the operation; the cast, argument types and return type of
     * each case must match the signature string at the same index in operations.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
        throws Exception
    {
        // A negative opnum means the caller identifies the method by its own hash rather than by
        // position; each known hash is turned into the index of that method in operations, so the
        // switch below serves both protocols.
        if (opnum < 0) {
            if (hash == 2380041327947758515L) {
                opnum = 0;
            } else if (hash == 7874195344490652425L) {
                opnum = 1;
            } else if (hash == -845470614181054317L) {
                opnum = 2;
            } else if (hash == 31050690419016557L) {
                opnum = 3;
            } else if (hash == 2348787412947236316L) {
                opnum = 4;
            } else if (hash == -9153652382849815584L) {
                opnum = 5;
            } else if (hash == 29970264587961173L) {
                opnum = 6;
            } else {
                // A negative opnum with an unrecognised hash cannot be routed to any case, so the
                // call is rejected before anything is read from the stream.
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // With a non-negative opnum the number is used directly, which is only meaningful if
            // the interface hash matches exactly.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }
        
        // Every case calls through this reference, so obj must be an AlertManagerImpl or the cast
        // throws before any argument is read.
        AlertManagerImpl server = (AlertManagerImpl) obj;
        switch (opnum) {
        case 0: // addAlertListener(SecurityEnvelope, AlertListener)
        {
            SecurityEnvelope $param_SecurityEnvelope_1;
            AlertListener $param_AlertListener_2;
            // The arguments are read in the same order as the parameters of the signature, and the
            // casts fail if the stream holds objects of other types.
            try {
                ObjectInput in = call.getInputStream();
                $param_SecurityEnvelope_1 =
                    (SecurityEnvelope) in.readObject();
                $param_AlertListener_2 =
                    (AlertListener) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                // Runs on both success and failure, so the input stream is always released before
                // the server method runs or the exception leaves.
                call.releaseInputStream();
            }
            // Exceptions thrown by the server method are not caught here, so they leave dispatch
            // before any result stream is opened.
            server.addAlertListener($param_SecurityEnvelope_1, $param_AlertListener_2);
            try {
                // A void method writes no value, but the result stream is still requested so that
                // a normal return is signalled.
                call.getResultStream(true);
            } catch (IOException e) {
                // Wraps a failure to open the result stream so it is reported as a marshalling
                // error, separate from the unmarshalling errors for the arguments.
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 1: // getAlertNotificationPolicy(SecurityEnvelope)
        {
            SecurityEnvelope $param_SecurityEnvelope_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_SecurityEnvelope_1 =
                    (SecurityEnvelope) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            AlertNotificationPolicy $result =
                server.getAlertNotificationPolicy($param_SecurityEnvelope_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                // The policy returned by the server is serialised as a single object, and a null
                // result is written as a null reference.
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 2: // getAlerts(SecurityEnvelope)
        {
            SecurityEnvelope $param_SecurityEnvelope_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_SecurityEnvelope_1 =
                    (SecurityEnvelope) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Alert[] $result =
                server.getAlerts($param_SecurityEnvelope_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                // The whole Alert array is written as one serialised object rather than element by
                // element.
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 3: // getDefaultAlertNotificationPolicy(SecurityEnvelope)
        {
            SecurityEnvelope $param_SecurityEnvelope_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_SecurityEnvelope_1 =
                    (SecurityEnvelope) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            SlsResult $result =
                server.getDefaultAlertNotificationPolicy($param_SecurityEnvelope_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                // Only this operation returns an SlsResult in place of the policy type itself, as
                // its signature string in operations shows.
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 4: // isAlertGenerationActive(SecurityEnvelope)
        {
            SecurityEnvelope $param_SecurityEnvelope_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_SecurityEnvelope_1 =
                    (SecurityEnvelope) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.isAlertGenerationActive($param_SecurityEnvelope_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                // A primitive boolean result is written with writeBoolean, so the caller must read
                // it with readBoolean rather than readObject.
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 5: // removeAlertListener(SecurityEnvelope, AlertListener)
        {
            SecurityEnvelope $param_SecurityEnvelope_1;
            AlertListener $param_AlertListener_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_SecurityEnvelope_1 =
                    (SecurityEnvelope) in.readObject();
                $param_AlertListener_2 =
                    (AlertListener) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // Uses the same two-argument pattern as addAlertListener and likewise returns nothing
            // beyond the normal-return signal.
            server.removeAlertListener($param_SecurityEnvelope_1, $param_AlertListener_2);
            try {
                call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        case 6: // setAlertNotificationPolicy(SecurityEnvelope, SlsSessionID, AlertNotificationPolicy)
        {
            SecurityEnvelope $param_SecurityEnvelope_1;
            SlsSessionID $param_SlsSessionID_2;
            AlertNotificationPolicy $param_AlertNotificationPolicy_3;
            try {
                ObjectInput in = call.getInputStream();
                // Three objects are read in parameter order (envelope, session ID, policy), and a
                // type mismatch at any position surfaces as a ClassCastException.
                $param_SecurityEnvelope_1 =
                    (SecurityEnvelope) in.readObject();
                $param_SlsSessionID_2 =
                    (SlsSessionID) in.readObject();
                $param_AlertNotificationPolicy_3 =
                    (AlertNotificationPolicy) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.setAlertNotificationPolicy($param_SecurityEnvelope_1, $param_SlsSessionID_2, $param_AlertNotificationPolicy_3);
            try {
                ObjectOutput out = call.getResultStream(true);
                // The success flag from the server is sent back as a primitive boolean, just as in
                // isAlertGenerationActive.
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }
        
        default:
            // Reached only when a non-negative opnum above 6 arrives with a matching interface
            // hash, because the hash path assigns only values 0 to 6.
            throw new UnmarshalException("invalid method number");
        }
    }
    
    public Operation[] getOperations() {
        // Returns a copy so that callers cannot replace entries in the shared static table that
        // defines the operation numbers.
        return (Operation[]) operations.clone();
    }
}
