/*
 * Server-side RMI skeleton for UserAccountMappingManagerImpl: it receives a remote call, reads the
 * arguments from the call's input stream, invokes the matching method on the target object, and
 * writes the return value to the call's result stream. dispatch picks the method either by a
 * numeric index into the operations table or, when that index is negative, by a per-method hash.
 * Every case follows the same order: read all arguments, release the input stream, invoke the
 * method, then open the result stream and write the result. Read failures become
 * UnmarshalException and write failures become MarshalException, while exceptions thrown by the
 * invoked method leave dispatch unchanged.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsTask;
import com.sun.sls.internal.common.UserAccountActions;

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
import java.util.Vector;

public final class UserAccountMappingManagerImpl_Skel
    implements Skeleton
{
    /**
     * Descriptors for the seven remote methods, in alphabetical order by method name. A method's
     * position in this array is the operation number used in the index-based form of dispatch; for
     * example, index 3 is passwd2samAdd, which is handled by case 3 below.
     */
    private static final Operation operations[] = {
        new Operation("com.sun.sls.internal.common.SlsResult cleanup(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsTask)"),
        new Operation("com.sun.sls.internal.common.SlsTask generateAccountMappingTask(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.UserAccountActions, java.lang.String, int)"),
        new Operation("com.sun.sls.internal.common.SlsResult mapAccounts(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, java.lang.String, int)"),
        new Operation("com.sun.sls.internal.common.SlsResult passwd2samAdd(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, java.lang.String, java.lang.String, java.util.Vector, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean, java.lang.String, int, boolean, java.lang.String, int)"),
        new Operation("com.sun.sls.internal.common.SlsResult readOther(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String)"),
        new Operation("com.sun.sls.internal.common.SlsResult sam2passwdAdd(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.Object[], int, boolean, java.lang.String, java.lang.String, java.lang.String, int)"),
        new Operation("com.sun.sls.internal.common.SlsResult setMappingProperties(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, java.lang.String, boolean, boolean, int)")
    };
    /**
     * Identifies the remote interface as a whole. In the index-based form, dispatch compares the
     * caller's hash against this same value and rejects the call if they differ.
     */
    private static final long interfaceHash = 6042410863196479840L;

    /**
     * The remote argument must be a UserAccountMappingManagerImpl, because it is cast to that type
     * once the method has been resolved. opnum is either an index into operations or negative, and
     * hash is interpreted according to which of those it is.
     */
    public void dispatch(Remote remote, RemoteCall remotecall, int opnum, long hash)
        throws Exception
    {
        // A negative operation number means the method is selected by its hash
        if(opnum < 0)
        {
            // Each recognised method hash is mapped to an opnum from 0 to 6, and the switch below
            // then handles it exactly like an index-based call. An unrecognised hash fails the
            // call with UnmarshalException before any argument is read.
            if(hash == -5224190616583542566L)
                opnum = 0;
            else
            if(hash == -3737297083669790144L)
                opnum = 1;
            else
            if(hash == -4848059093598583608L)
                opnum = 2;
            else
            if(hash == 8696371713247136918L)
                opnum = 3;
            else
            if(hash == 6948531261037318468L)
                opnum = 4;
            else
            if(hash == 6152399111864962145L)
                opnum = 5;
            else
            if(hash == 2559433733766184877L)
                opnum = 6;
            else
                throw new UnmarshalException("invalid method hash");
        } else
        if(hash != 6042410863196479840L)
            throw new SkeletonMismatchException("interface hash mismatch");
        // The cast happens only after both the hash and the opnum checks, so a call rejected by
        // those checks never touches the target object.
        UserAccountMappingManagerImpl useraccountmappingmanagerimpl = (UserAccountMappingManagerImpl)remote;
        // The case labels are not in numeric order, but each case is selected by its opnum, so the
        // textual order has no effect on which method runs.
        switch(opnum)
        {
        // passwd2samAdd takes 19 arguments. They must be read in the same order and with the same
        // primitive or object reads that the caller used to write them, because a single mismatch
        // misaligns every later read.
        case 3: // '\003'
            SecurityEnvelope securityenvelope;
            SlsProgressListener slsprogresslistener;
            String stringArg;
            String stringArg1;
            Vector vector;
            String stringArg2;
            String stringArg3;
            String stringArg4;
            String stringArg5;
            String stringArg6;
            String stringArg7;
            String stringArg8;
            String stringArg9;
            String stringArg10;
            boolean booleanArg;
            String stringArg11;
            int intArg3;
            boolean booleanArg1;
            int intArg4;
            try
            {
                // The boolean and int parameters are read with readBoolean and readInt rather than
                // readObject, because they travel as raw values and not as objects.
                ObjectInput objectinput = remotecall.getInputStream();
                securityenvelope = (SecurityEnvelope)objectinput.readObject();
                slsprogresslistener = (SlsProgressListener)objectinput.readObject();
                stringArg = (String)objectinput.readObject();
                stringArg1 = (String)objectinput.readObject();
                vector = (Vector)objectinput.readObject();
                stringArg2 = (String)objectinput.readObject();
                stringArg3 = (String)objectinput.readObject();
                stringArg4 = (String)objectinput.readObject();
                stringArg5 = (String)objectinput.readObject();
                stringArg6 = (String)objectinput.readObject();
                stringArg7 = (String)objectinput.readObject();
                stringArg8 = (String)objectinput.readObject();
                stringArg9 = (String)objectinput.readObject();
                booleanArg = objectinput.readBoolean();
                stringArg10 = (String)objectinput.readObject();
                intArg3 = objectinput.readInt();
                booleanArg1 = objectinput.readBoolean();
                stringArg11 = (String)objectinput.readObject();
                intArg4 = objectinput.readInt();
            }
            catch(IOException ex2)
            {
                throw new UnmarshalException("error unmarshalling arguments", ex2);
            }
            catch(ClassNotFoundException ex3)
            {
                throw new UnmarshalException("error unmarshalling arguments", ex3);
            }
            finally
            {
                // Runs whether unmarshalling succeeded or failed, so the input stream is released
                // before either the method runs or the unmarshalling error leaves dispatch.
                remotecall.releaseInputStream();
            }
            // The call is made outside any try block, so an exception thrown by passwd2samAdd is
            // not wrapped in MarshalException and passes straight out of dispatch.
            SlsResult slsresult2 = useraccountmappingmanagerimpl.passwd2samAdd(securityenvelope, slsprogresslistener, stringArg, stringArg1, vector, stringArg2, stringArg3, stringArg4, stringArg5, stringArg6, stringArg7, stringArg8, stringArg9, booleanArg, stringArg10, intArg3, booleanArg1, stringArg11, intArg4);
            try
            {
                // getResultStream(true) marks the reply as a normal return, and the method's
                // result is the only object written to it.
                ObjectOutput objectoutput1 = remotecall.getResultStream(true);
                objectoutput1.writeObject(slsresult2);
            }
            catch(IOException ex4)
            {
                throw new MarshalException("error marshalling return", ex4);
            }
            // Without this break, control would fall into case 5 and read further arguments from a
            // stream that has already been released.
            break;

        // sam2passwdAdd takes 16 arguments. The Object[] is read as one object, while the two ints
        // and the boolean are read as raw values in their positional order.
        case 5: // '\005'
            SecurityEnvelope securityenvelope1;
            SlsProgressListener slsprogresslistener1;
            String stringArg13;
            String stringArg14;
            String stringArg15;
            String stringArg16;
            String stringArg17;
            String stringArg18;
            String stringArg19;
            Object objectArgs[];
            int intArg1;
            boolean booleanArg2;
            String stringArg20;
            String stringArg21;
            String stringArg22;
            int intArg5;
            try
            {
                ObjectInput objectinput2 = remotecall.getInputStream();
                securityenvelope1 = (SecurityEnvelope)objectinput2.readObject();
                slsprogresslistener1 = (SlsProgressListener)objectinput2.readObject();
                stringArg13 = (String)objectinput2.readObject();
                stringArg14 = (String)objectinput2.readObject();
                stringArg15 = (String)objectinput2.readObject();
                stringArg16 = (String)objectinput2.readObject();
                stringArg17 = (String)objectinput2.readObject();
                stringArg18 = (String)objectinput2.readObject();
                stringArg19 = (String)objectinput2.readObject();
                objectArgs = (Object[])objectinput2.readObject();
                intArg1 = objectinput2.readInt();
                booleanArg2 = objectinput2.readBoolean();
                stringArg20 = (String)objectinput2.readObject();
                stringArg21 = (String)objectinput2.readObject();
                stringArg22 = (String)objectinput2.readObject();
                intArg5 = objectinput2.readInt();
            }
            catch(IOException ex8)
            {
                throw new UnmarshalException("error unmarshalling arguments", ex8);
            }
            catch(ClassNotFoundException ex9)
            {
                throw new UnmarshalException("error unmarshalling arguments", ex9);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            SlsResult slsresult5 = useraccountmappingmanagerimpl.sam2passwdAdd(securityenvelope1, slsprogresslistener1, stringArg13, stringArg14, stringArg15, stringArg16, stringArg17, stringArg18, stringArg19, objectArgs, intArg1, booleanArg2, stringArg20, stringArg21, stringArg22, intArg5);
            try
            {
                ObjectOutput objectoutput4 = remotecall.getResultStream(true);
                objectoutput4.writeObject(slsresult5);
            }
            catch(IOException ex10)
            {
                throw new MarshalException("error marshalling return", ex10);
            }
            break;

        // generateAccountMappingTask is the only operation here that returns an SlsTask instead of
        // an SlsResult. Its four arguments end with an int that is read as a raw value.
        case 1: // '\001'
            SecurityEnvelope securityenvelope2;
            UserAccountActions useraccountactions;
            String stringArg23;
            int intArg2;
            try
            {
                ObjectInput objectinput4 = remotecall.getInputStream();
                securityenvelope2 = (SecurityEnvelope)objectinput4.readObject();
                useraccountactions = (UserAccountActions)objectinput4.readObject();
                stringArg23 = (String)objectinput4.readObject();
                intArg2 = objectinput4.readInt();
            }
            catch(IOException ex12)
            {
                throw new UnmarshalException("error unmarshalling arguments", ex12);
            }
            catch(ClassNotFoundException ex13)
            {
                throw new UnmarshalException("error unmarshalling arguments", ex13);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            SlsTask slstask = useraccountmappingmanagerimpl.generateAccountMappingTask(securityenvelope2, useraccountactions, stringArg23, intArg2);
            try
            {
                ObjectOutput objectoutput6 = remotecall.getResultStream(true);
                objectoutput6.writeObject(slstask);
            }
            catch(IOException ex14)
            {
                throw new MarshalException("error marshalling return", ex14);
            }
            break;

        // readOther takes just the envelope and one String, both read as objects.
        case 4: // '\004'
            SecurityEnvelope securityenvelope4;
            String stringArg30;
            try
            {
                ObjectInput objectinput7 = remotecall.getInputStream();
                securityenvelope4 = (SecurityEnvelope)objectinput7.readObject();
                stringArg30 = (String)objectinput7.readObject();
            }
            catch(IOException ex18)
            {
                throw new UnmarshalException("error unmarshalling arguments", ex18);
            }
            catch(ClassNotFoundException ex19)
            {
                throw new UnmarshalException("error unmarshalling arguments", ex19);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            SlsResult slsresult8 = useraccountmappingmanagerimpl.readOther(securityenvelope4, stringArg30);
            try
            {
                ObjectOutput objectoutput10 = remotecall.getResultStream(true);
                objectoutput10.writeObject(slsresult8);
            }
            catch(IOException ex20)
            {
                throw new MarshalException("error marshalling return", ex20);
            }
            break;

        // mapAccounts reads two Strings as objects and then an int as a raw value; this order has
        // to match the operation descriptor at index 2.
        case 2: // '\002'
            SecurityEnvelope securityenvelope3;
            String stringArg28;
            String stringArg29;
            int intArg6;
            try
            {
                ObjectInput objectinput5 = remotecall.getInputStream();
                securityenvelope3 = (SecurityEnvelope)objectinput5.readObject();
                stringArg28 = (String)objectinput5.readObject();
                stringArg29 = (String)objectinput5.readObject();
                intArg6 = objectinput5.readInt();
            }
            catch(IOException ex15)
            {
                throw new UnmarshalException("error unmarshalling arguments", ex15);
            }
            catch(ClassNotFoundException ex16)
            {
                throw new UnmarshalException("error unmarshalling arguments", ex16);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            SlsResult slsresult6 = useraccountmappingmanagerimpl.mapAccounts(securityenvelope3, stringArg28, stringArg29, intArg6);
            try
            {
                ObjectOutput objectoutput8 = remotecall.getResultStream(true);
                objectoutput8.writeObject(slsresult6);
            }
            catch(IOException ex17)
            {
                throw new MarshalException("error marshalling return", ex17);
            }
            break;

        // setMappingProperties reads two Strings, then two raw booleans, then a raw int, in that
        // order.
        case 6: // '\006'
            SecurityEnvelope securityenvelope5;
            String stringArg31;
            String stringArg32;
            boolean booleanArg3;
            boolean booleanArg4;
            int intArg7;
            try
            {
                ObjectInput objectinput8 = remotecall.getInputStream();
                securityenvelope5 = (SecurityEnvelope)objectinput8.readObject();
                stringArg31 = (String)objectinput8.readObject();
                stringArg32 = (String)objectinput8.readObject();
                booleanArg3 = objectinput8.readBoolean();
                booleanArg4 = objectinput8.readBoolean();
                intArg7 = objectinput8.readInt();
            }
            catch(IOException ex21)
            {
                throw new UnmarshalException("error unmarshalling arguments", ex21);
            }
            catch(ClassNotFoundException ex22)
            {
                throw new UnmarshalException("error unmarshalling arguments", ex22);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            SlsResult slsresult10 = useraccountmappingmanagerimpl.setMappingProperties(securityenvelope5, stringArg31, stringArg32, booleanArg3, booleanArg4, intArg7);
            try
            {
                ObjectOutput objectoutput11 = remotecall.getResultStream(true);
                objectoutput11.writeObject(slsresult10);
            }
            catch(IOException ex23)
            {
                throw new MarshalException("error marshalling return", ex23);
            }
            break;

        // cleanup receives a serialized SlsTask along with the envelope and returns an SlsResult.
        case 0: // '\0'
            SecurityEnvelope securityenvelope6;
            SlsTask slstask1;
            try
            {
                ObjectInput objectinput10 = remotecall.getInputStream();
                securityenvelope6 = (SecurityEnvelope)objectinput10.readObject();
                slstask1 = (SlsTask)objectinput10.readObject();
            }
            catch(IOException ex24)
            {
                throw new UnmarshalException("error unmarshalling arguments", ex24);
            }
            catch(ClassNotFoundException ex25)
            {
                throw new UnmarshalException("error unmarshalling arguments", ex25);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            SlsResult slsresult11 = useraccountmappingmanagerimpl.cleanup(securityenvelope6, slstask1);
            try
            {
                ObjectOutput objectoutput13 = remotecall.getResultStream(true);
                objectoutput13.writeObject(slsresult11);
            }
            catch(IOException ex26)
            {
                throw new MarshalException("error marshalling return", ex26);
            }
            break;

        // This case is reached only by a non-negative opnum of 7 or more that arrived with the
        // correct interface hash, because the hash-based form always resolves to a value from 0 to
        // 6.
        default:
            throw new UnmarshalException("invalid method number");
        }
    }

    /**
     * Returns a copy of the array, so a caller cannot reorder or replace entries in the static
     * table that defines the operation numbers; the Operation objects inside are still shared.
     */
    public Operation[] getOperations()
    {
        // Cloning an array throws no checked exception; the catch block hands any Throwable to
        // rethrow, which throws it again unchanged.
        try
        {
            return (Operation[])operations.clone();
        }
        catch(Throwable thrown)
        {
            throw UserAccountMappingManagerImpl_Skel.<RuntimeException>rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, including a checked one, be thrown from a method
     * that callers see as throwing only RuntimeException. The RuntimeException return type lets a
     * caller write "throw rethrow(x)" so its own control flow ends there, although the method
     * never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T
    {
        throw (T)ex;
    }

    /**
     * No per-instance state is needed, since the operation table and the interface hash are
     * static.
     */
    public UserAccountMappingManagerImpl_Skel()
    {
    }
}
