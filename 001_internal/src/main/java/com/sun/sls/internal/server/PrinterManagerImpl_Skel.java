/*
 * Serves remote calls on the server side by turning each incoming RemoteCall into a direct call on
 * a PrinterManagerImpl. dispatch first settles which of the 25 operations is wanted, either from a
 * per-method hash or from an operation number checked against a single interface hash. It then
 * reads that operation's arguments from the call's input stream in signature order and releases
 * the stream. Next it invokes the matching overload and writes the single return value to the
 * result stream. The operations table, the hash-to-number chain and the switch cases all share one
 * index order, and getOperations exposes a copy of the table.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.PrinterItem;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsResult;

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
 * Has no instance fields: dispatch works only on its parameters, locals and the two static
 * constants, so the same instance can handle any number of calls without carrying state between
 * them.
 */
public final class PrinterManagerImpl_Skel implements Skeleton
{
    /**
     * Index i describes the method that switch case i invokes, so inserting, removing or
     * reordering an entry shifts every later operation number out of line with dispatch. Each
     * overload has its own slot. For example, addPrinter takes index 1 with a SecurityEnvelope
     * first and index 2 without one. The trailing "[]" on the getListPrinter entries marks their
     * PrinterItem array return type.
     */
    private static final Operation[] operations = {
	new Operation("com.sun.sls.internal.common.SlsResult addPrintShare(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, java.lang.String, java.lang.String, java.lang.String, int)"),
	new Operation("com.sun.sls.internal.common.SlsResult addPrinter(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, java.lang.String, boolean, java.lang.String, java.lang.String, java.lang.String, boolean, boolean)"),
	new Operation("com.sun.sls.internal.common.SlsResult addPrinter(com.sun.sls.internal.common.SlsProgressListener, java.lang.String, boolean, java.lang.String, java.lang.String, java.lang.String, boolean, boolean)"),
	new Operation("com.sun.sls.internal.common.SlsResult arePrinterJobs(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult arePrinterJobs(com.sun.sls.internal.common.SlsProgressListener, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult cancelPrinterJobs(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult cancelPrinterJobs(com.sun.sls.internal.common.SlsProgressListener, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult changePrintShare(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, java.lang.String, java.lang.String, int)"),
	new Operation("com.sun.sls.internal.common.SlsResult checkPrinter(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult checkPrinter(com.sun.sls.internal.common.SlsProgressListener, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult checkPrinterShare(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, int)"),
	new Operation("com.sun.sls.internal.common.SlsResult deletePrintShare(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, int)"),
	new Operation("com.sun.sls.internal.common.PrinterItem getListPrinter()[]"),
	new Operation("com.sun.sls.internal.common.PrinterItem getListPrinter(com.sun.sls.internal.common.SecurityEnvelope)[]"),
	new Operation("com.sun.sls.internal.common.SlsResult getPrintShareComments(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, int)"),
	new Operation("com.sun.sls.internal.common.SlsResult getPrintShareInfo(com.sun.sls.internal.common.SecurityEnvelope, java.lang.String, int)"),
	new Operation("com.sun.sls.internal.common.SlsResult getPrinterInfo(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult getPrinterInfo(com.sun.sls.internal.common.SlsProgressListener, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult getPrinterShares(com.sun.sls.internal.common.SecurityEnvelope, int)"),
	new Operation("com.sun.sls.internal.common.SlsResult removePrinter(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult removePrinter(com.sun.sls.internal.common.SlsProgressListener, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult verifyDriver(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult verifyDriver(com.sun.sls.internal.common.SlsProgressListener, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult verifyPort(com.sun.sls.internal.common.SecurityEnvelope, com.sun.sls.internal.common.SlsProgressListener, java.lang.String)"),
	new Operation("com.sun.sls.internal.common.SlsResult verifyPort(com.sun.sls.internal.common.SlsProgressListener, java.lang.String)")
    };
    
    /**
     * Checked only when the caller names an operation by a non-negative number. A caller whose
     * value differs is refused with SkeletonMismatchException before any argument is read.
     */
    private static final long interfaceHash = -1084228536664546057L;
    
    /**
     * obj is cast to PrinterManagerImpl, so any other implementation fails with ClassCastException
     * before arguments are read. Exceptions raised by the invoked server method are not caught
     * here and leave dispatch as they are, which the throws Exception clause allows.
     */
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the caller identifies the method by hash alone, and the chain below
	// turns that hash into the index used by the switch. For example, opnum -1 with hash
	// -2425283691655228835L becomes opnum 0 and ends in addPrintShare.
	if (opnum < 0) {
	    // Each constant maps to exactly one index from 0 to 24, in the same order as the
	    // operations table. A hash with no match throws UnmarshalException at the final else,
	    // before the input stream is touched.
	    if (hash == -2425283691655228835L)
		opnum = 0;
	    else if (hash == 659707627884219718L)
		opnum = 1;
	    else if (hash == -4737667560362378960L)
		opnum = 2;
	    else if (hash == -659387778072805239L)
		opnum = 3;
	    else if (hash == 4034618912486296492L)
		opnum = 4;
	    else if (hash == -2627570096056949630L)
		opnum = 5;
	    else if (hash == -427468321670271576L)
		opnum = 6;
	    else if (hash == -242105695583128192L)
		opnum = 7;
	    else if (hash == -2995337732580276585L)
		opnum = 8;
	    else if (hash == -1673204380211334458L)
		opnum = 9;
	    else if (hash == 4885018070109992601L)
		opnum = 10;
	    else if (hash == 2980525148750929280L)
		opnum = 11;
	    else if (hash == 2943361545550985596L)
		opnum = 12;
	    else if (hash == 7156227131498474232L)
		opnum = 13;
	    else if (hash == -91466655209523113L)
		opnum = 14;
	    else if (hash == -3111654594823794200L)
		opnum = 15;
	    else if (hash == 7235206196156007928L)
		opnum = 16;
	    else if (hash == -6560307965322196793L)
		opnum = 17;
	    else if (hash == 3806434229720133623L)
		opnum = 18;
	    else if (hash == -6150293671221838569L)
		opnum = 19;
	    else if (hash == 2299009768028600318L)
		opnum = 20;
	    else if (hash == 4353241086010285677L)
		opnum = 21;
	    else if (hash == -3915431913638232869L)
		opnum = 22;
	    else if (hash == -1353479409411574960L)
		opnum = 23;
	    else if (hash == -588599649638766951L)
		opnum = 24;
	    else
		throw new UnmarshalException("invalid method hash");
	} else {
	    // On this path opnum itself is not range-checked. A value such as 30 with the correct
	    // interface hash passes here and is rejected only by the default branch of the switch.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	// Done once, before the switch, so every case calls the same typed reference.
	PrinterManagerImpl server = (PrinterManagerImpl)obj;
	// Holds the return value for the 23 cases whose method returns SlsResult. Cases 12 and 13
	// return PrinterItem arrays and use their own local instead.
	SlsResult result;
	    // Each case follows the same fixed sequence: read all arguments, release the input stream,
	    // call the server, then open the result stream and write one object.
	    switch (opnum) {
	    // addPrintShare with a SecurityEnvelope: the wire order is envelope, four Strings, then
	    // one int.
	    case 0: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		String $param_String_2;
		String $param_String_3;
		String $param_String_4;
		String $param_String_5;
		int $param_int_6;
		// The reads must follow the exact order and types the caller wrote. Reading a String where
		// an int was written would misalign every later value.
		try {
		    in = theCall.getInputStream();
		    // A cast failure here raises ClassCastException, which neither catch clause below
		    // handles. The finally block still releases the stream.
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_String_2 = (String) in.readObject();
		    $param_String_3 = (String) in.readObject();
		    $param_String_4 = (String) in.readObject();
		    $param_String_5 = (String) in.readObject();
		    // The int travels as a raw primitive, so it is read with readInt rather than
		    // readObject.
		    $param_int_6 = in.readInt();
		} catch (IOException e) {
		    // Any stream failure while reading arguments reaches the caller as UnmarshalException,
		    // with the original exception kept as its cause.
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    // A serialized argument whose class cannot be loaded here is reported the same way as
		    // an I/O failure.
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    // Runs whether or not the reads succeed, so the input side is always released before
		    // the server method runs or an unmarshalling error escapes.
		    theCall.releaseInputStream();
		}
		// Runs only after every argument has been read. If it throws, no result stream is
		// requested in this case.
		result = server.addPrintShare($param_SecurityEnvelope_1,
					      $param_String_2,
					      $param_String_3,
					      $param_String_4,
					      $param_String_5,
					      $param_int_6);
		// Only I/O failures while writing the reply are caught. The server call above is outside
		// this try, so its exceptions are not turned into MarshalException.
		try {
		    // Passing true to getResultStream marks the reply as a normal return rather than an
		    // exceptional one.
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    // A failure while writing the reply is reported as MarshalException so it can be told
		    // apart from argument-reading errors.
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // addPrinter with a SecurityEnvelope takes nine values. Its wire order is envelope,
	    // listener, String, boolean, three Strings, then two booleans.
	    case 1: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		SlsProgressListener $param_SlsProgressListener_2;
		String $param_String_3;
		boolean $param_boolean_4;
		String $param_String_5;
		String $param_String_6;
		String $param_String_7;
		boolean $param_boolean_8;
		boolean $param_boolean_9;
		// The booleans are read with readBoolean at the same positions they hold in the signature,
		// between and after the object reads.
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_SlsProgressListener_2 =
			(SlsProgressListener) in.readObject();
		    $param_String_3 = (String) in.readObject();
		    // This first boolean sits between the first String and the next three Strings, not at
		    // the end with the other two.
		    $param_boolean_4 = in.readBoolean();
		    $param_String_5 = (String) in.readObject();
		    $param_String_6 = (String) in.readObject();
		    $param_String_7 = (String) in.readObject();
		    // The last two booleans are consecutive, and their order must match the caller's.
		    $param_boolean_8 = in.readBoolean();
		    $param_boolean_9 = in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		// Resolves to the nine-parameter overload, the one listed at index 1 of the operations
		// table.
		result = server.addPrinter($param_SecurityEnvelope_1,
					   $param_SlsProgressListener_2,
					   $param_String_3,
					   $param_boolean_4,
					   $param_String_5,
					   $param_String_6,
					   $param_String_7,
					   $param_boolean_8,
					   $param_boolean_9);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // addPrinter without a SecurityEnvelope uses the same layout as case 1 minus the envelope,
	    // so the listener is the first value read.
	    case 2: {
		ObjectInput in;
		SlsProgressListener $param_SlsProgressListener_1;
		String $param_String_2;
		boolean $param_boolean_3;
		String $param_String_4;
		String $param_String_5;
		String $param_String_6;
		boolean $param_boolean_7;
		boolean $param_boolean_8;
		try {
		    in = theCall.getInputStream();
		    $param_SlsProgressListener_1 =
			(SlsProgressListener) in.readObject();
		    $param_String_2 = (String) in.readObject();
		    $param_boolean_3 = in.readBoolean();
		    $param_String_4 = (String) in.readObject();
		    $param_String_5 = (String) in.readObject();
		    $param_String_6 = (String) in.readObject();
		    $param_boolean_7 = in.readBoolean();
		    $param_boolean_8 = in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		// Resolves to the eight-parameter overload, the one listed at index 2 of the operations
		// table.
		result = server.addPrinter($param_SlsProgressListener_1,
					   $param_String_2,
					   $param_boolean_3,
					   $param_String_4,
					   $param_String_5,
					   $param_String_6,
					   $param_boolean_7,
					   $param_boolean_8);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // arePrinterJobs with a SecurityEnvelope: envelope, listener, then one String.
	    case 3: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		SlsProgressListener $param_SlsProgressListener_2;
		String $param_String_3;
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_SlsProgressListener_2 =
			(SlsProgressListener) in.readObject();
		    $param_String_3 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.arePrinterJobs($param_SecurityEnvelope_1,
					       $param_SlsProgressListener_2,
					       $param_String_3);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // arePrinterJobs without a SecurityEnvelope: listener, then one String.
	    case 4: {
		ObjectInput in;
		SlsProgressListener $param_SlsProgressListener_1;
		String $param_String_2;
		try {
		    in = theCall.getInputStream();
		    $param_SlsProgressListener_1 =
			(SlsProgressListener) in.readObject();
		    $param_String_2 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.arePrinterJobs($param_SlsProgressListener_1,
					       $param_String_2);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // cancelPrinterJobs with a SecurityEnvelope: envelope, listener, then one String.
	    case 5: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		SlsProgressListener $param_SlsProgressListener_2;
		String $param_String_3;
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_SlsProgressListener_2 =
			(SlsProgressListener) in.readObject();
		    $param_String_3 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.cancelPrinterJobs($param_SecurityEnvelope_1,
						  $param_SlsProgressListener_2,
						  $param_String_3);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // cancelPrinterJobs without a SecurityEnvelope: listener, then one String.
	    case 6: {
		ObjectInput in;
		SlsProgressListener $param_SlsProgressListener_1;
		String $param_String_2;
		try {
		    in = theCall.getInputStream();
		    $param_SlsProgressListener_1 =
			(SlsProgressListener) in.readObject();
		    $param_String_2 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.cancelPrinterJobs($param_SlsProgressListener_1,
						  $param_String_2);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // changePrintShare: envelope, three Strings, then one int. That is one String fewer than
	    // addPrintShare in case 0, so the two layouts cannot be swapped.
	    case 7: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		String $param_String_2;
		String $param_String_3;
		String $param_String_4;
		int $param_int_5;
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_String_2 = (String) in.readObject();
		    $param_String_3 = (String) in.readObject();
		    $param_String_4 = (String) in.readObject();
		    // The trailing int is read raw, after the three object reads.
		    $param_int_5 = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.changePrintShare($param_SecurityEnvelope_1,
						 $param_String_2,
						 $param_String_3,
						 $param_String_4,
						 $param_int_5);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // checkPrinter with a SecurityEnvelope: envelope, listener, then one String.
	    case 8: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		SlsProgressListener $param_SlsProgressListener_2;
		String $param_String_3;
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_SlsProgressListener_2 =
			(SlsProgressListener) in.readObject();
		    $param_String_3 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.checkPrinter($param_SecurityEnvelope_1,
					     $param_SlsProgressListener_2,
					     $param_String_3);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // checkPrinter without a SecurityEnvelope: listener, then one String.
	    case 9: {
		ObjectInput in;
		SlsProgressListener $param_SlsProgressListener_1;
		String $param_String_2;
		try {
		    in = theCall.getInputStream();
		    $param_SlsProgressListener_1 =
			(SlsProgressListener) in.readObject();
		    $param_String_2 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.checkPrinter($param_SlsProgressListener_1,
					     $param_String_2);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // checkPrinterShare: envelope, one String, then one int. Cases 11, 14 and 15 share this
	    // layout and differ only in the method they call.
	    case 10: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		String $param_String_2;
		int $param_int_3;
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_String_2 = (String) in.readObject();
		    $param_int_3 = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.checkPrinterShare($param_SecurityEnvelope_1,
						  $param_String_2,
						  $param_int_3);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // deletePrintShare: envelope, one String, then one int.
	    case 11: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		String $param_String_2;
		int $param_int_3;
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_String_2 = (String) in.readObject();
		    $param_int_3 = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.deletePrintShare($param_SecurityEnvelope_1,
						 $param_String_2,
						 $param_int_3);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // getListPrinter without arguments. No input stream is obtained, but it is still released
	    // before the call so the reply can be written.
	    case 12: {
		theCall.releaseInputStream();
		// Returns an array, written below as a single object.
		PrinterItem[] $result = server.getListPrinter();
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // getListPrinter with a SecurityEnvelope: the envelope is the only argument.
	    case 13: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		// The array result lives in its own local, not in the shared result variable, because its
		// type is PrinterItem[].
		PrinterItem[] $result
		    = server.getListPrinter($param_SecurityEnvelope_1);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // getPrintShareComments: envelope, one String, then one int.
	    case 14: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		String $param_String_2;
		int $param_int_3;
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_String_2 = (String) in.readObject();
		    $param_int_3 = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result
		    = (server.getPrintShareComments
		       ($param_SecurityEnvelope_1, $param_String_2,
			$param_int_3));
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // getPrintShareInfo: envelope, one String, then one int.
	    case 15: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		String $param_String_2;
		int $param_int_3;
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_String_2 = (String) in.readObject();
		    $param_int_3 = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = (server.getPrintShareInfo($param_SecurityEnvelope_1,
						   $param_String_2,
						   $param_int_3));
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // getPrinterInfo with a SecurityEnvelope: envelope, listener, then one String.
	    case 16: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		SlsProgressListener $param_SlsProgressListener_2;
		String $param_String_3;
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_SlsProgressListener_2 =
			(SlsProgressListener) in.readObject();
		    $param_String_3 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = (server.getPrinterInfo($param_SecurityEnvelope_1,
						$param_SlsProgressListener_2,
						$param_String_3));
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // getPrinterInfo without a SecurityEnvelope: listener, then one String.
	    case 17: {
		ObjectInput in;
		SlsProgressListener $param_SlsProgressListener_1;
		String $param_String_2;
		try {
		    in = theCall.getInputStream();
		    $param_SlsProgressListener_1 =
			(SlsProgressListener) in.readObject();
		    $param_String_2 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.getPrinterInfo($param_SlsProgressListener_1,
					       $param_String_2);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // getPrinterShares: envelope, then one int. This is the only operation that reads an int
	    // with no String.
	    case 18: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		int $param_int_2;
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_int_2 = in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = (server.getPrinterShares($param_SecurityEnvelope_1,
						  $param_int_2));
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // removePrinter with a SecurityEnvelope: envelope, listener, then one String.
	    case 19: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		SlsProgressListener $param_SlsProgressListener_2;
		String $param_String_3;
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_SlsProgressListener_2 =
			(SlsProgressListener) in.readObject();
		    $param_String_3 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.removePrinter($param_SecurityEnvelope_1,
					      $param_SlsProgressListener_2,
					      $param_String_3);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // removePrinter without a SecurityEnvelope: listener, then one String.
	    case 20: {
		ObjectInput in;
		SlsProgressListener $param_SlsProgressListener_1;
		String $param_String_2;
		try {
		    in = theCall.getInputStream();
		    $param_SlsProgressListener_1 =
			(SlsProgressListener) in.readObject();
		    $param_String_2 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.removePrinter($param_SlsProgressListener_1,
					      $param_String_2);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // verifyDriver with a SecurityEnvelope: envelope, listener, then one String.
	    case 21: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		SlsProgressListener $param_SlsProgressListener_2;
		String $param_String_3;
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_SlsProgressListener_2 =
			(SlsProgressListener) in.readObject();
		    $param_String_3 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.verifyDriver($param_SecurityEnvelope_1,
					     $param_SlsProgressListener_2,
					     $param_String_3);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // verifyDriver without a SecurityEnvelope: listener, then one String.
	    case 22: {
		ObjectInput in;
		SlsProgressListener $param_SlsProgressListener_1;
		String $param_String_2;
		try {
		    in = theCall.getInputStream();
		    $param_SlsProgressListener_1 =
			(SlsProgressListener) in.readObject();
		    $param_String_2 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.verifyDriver($param_SlsProgressListener_1,
					     $param_String_2);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // verifyPort with a SecurityEnvelope: envelope, listener, then one String.
	    case 23: {
		ObjectInput in;
		SecurityEnvelope $param_SecurityEnvelope_1;
		SlsProgressListener $param_SlsProgressListener_2;
		String $param_String_3;
		try {
		    in = theCall.getInputStream();
		    $param_SecurityEnvelope_1 =
			(SecurityEnvelope) in.readObject();
		    $param_SlsProgressListener_2 =
			(SlsProgressListener) in.readObject();
		    $param_String_3 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.verifyPort($param_SecurityEnvelope_1,
					   $param_SlsProgressListener_2,
					   $param_String_3);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // verifyPort without a SecurityEnvelope: listener, then one String. This is the last index
	    // in the operations table.
	    case 24: {
		ObjectInput in;
		SlsProgressListener $param_SlsProgressListener_1;
		String $param_String_2;
		try {
		    in = theCall.getInputStream();
		    $param_SlsProgressListener_1 =
			(SlsProgressListener) in.readObject();
		    $param_String_2 = (String) in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException
			("error unmarshalling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		result = server.verifyPort($param_SlsProgressListener_1,
					   $param_String_2);
		try {
		    ObjectOutput out = theCall.getResultStream(true);
		    out.writeObject(result);
		} catch (IOException e) {
		    throw new MarshalException
			("error marshalling return", e);
		}
		break;
	    }
	    // Reached only by a non-negative opnum of 25 or more that came with a matching interface
	    // hash. The hash path always yields 0 to 24. Nothing is read or released before this
	    // throw.
	    default:
		throw new UnmarshalException("invalid method number");
	    }
    }
    
    /**
     * Callers receive a fresh array each time, so replacing its slots cannot reorder the table
     * that dispatch's numbering depends on.
     */
    public Operation[] getOperations() {
	// The clone is shallow, so the copy refers to the same Operation objects.
	return (Operation[]) operations.clone();
    }
}
