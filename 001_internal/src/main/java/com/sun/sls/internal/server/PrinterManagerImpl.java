/*
 * Administers printers and print shares on the server by building command lines from a table of
 * program names, running each one through SlsCommand, and returning its exit status, output and a
 * success flag in an SlsResult. Each public entry point follows the same order: log the call,
 * validate the manager, check modify access for changing operations, optionally check the security
 * envelope against the call's arguments, run one or more commands, then dispose the command
 * objects. Most printer operations come as a pair of public overloads that lead into one private
 * method, whose data_integrity_check flag decides whether the envelope is checked. The program
 * names are static and shared by all instances: the constructor counts instances, and init calls
 * setPaths to prefix the names with the binary directory once, so init must run before any
 * operation. getListPrinter, getPrinterShares and cancelPrinterJobs run a listing command and then
 * one further command for each line they parse from its output.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.PrinterItem;
import com.sun.sls.internal.common.PrinterManager;
import com.sun.sls.internal.common.PrinterShare;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Results go back as SlsResult objects. Their status is the command's exit status, sometimes
 * remapped, and their Boolean object is true when that status is zero, except in arePrinterJobs,
 * where true means jobs were found.
 */
public class PrinterManagerImpl extends SlsManagerImpl implements PrinterManager {
   // SCCS identifier
   public static String sccs_id = "@(#)PrinterManagerImpl.java	1.26 02/01/01 SMI";

   /** Default constructor
    *
    * @exception java.rmi.RemoteException Default exception for all remote methods.
    */
   public PrinterManagerImpl() throws java.rmi.RemoteException {
      super();

      // Counts constructed managers in a static field that setPaths compares with one, so the
      // shared program names get their directory prefix only during the first instance's init and
      // not again for each later instance.
      instance_count++;
   }

   /** Get print share info
    *
    * @param security_envelope Security envelope
    *
    * @return SlsResult
    */
   public SlsResult getPrintShareInfo(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				      java.lang.String name,
				      int instance)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException {

      // local variables
      int					status = 0;
      String					results = "";
      SlsCommand				execution = null;
      String					command = null;
      Boolean					result_object = null;
      String					raw_results = null;

      // before executing, check
      // - logging
      logProtocol(this, "getPrintShareInfo");
      // - at server ? (exception: SlsException)
      // - authentication
      // - data integrity (in environment ??)
      validateManager();
      // - authorized ?
      // (not view)
      // (not check access)
      if (data_integrity_enforced) {
	 // The entity array lists this call's arguments in parameter order, with the instance number
	 // boxed as an Integer. It is passed with the envelope and session data to
	 // checkSecurityEnvelope, and the check is skipped entirely when data_integrity_enforced is
	 // false.
	 Object[] entity = new Object[]{name, new Integer(instance) };
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
      // 1) get printer share information
      command = PRINT_SHARE_INFO + " " + name;
      
      // The instance number is passed to SlsCommand along with the command line, as in every
      // print-share command here except the per-share device query in getPrinterShares.
      execution = new SlsCommand(command, false, instance);
      // Only an execute result of exactly zero counts as success in the flag built below. The code
      // itself is also returned unchanged, so callers can tell different failure codes apart.
      status = execution.execute();
      String raw_data = execution.getExecutionOutput();
      
      // Maps status zero to true and any other value, including a negative one, to false. The raw
      // output goes back unparsed, so the client reads the share details from it.
      if ( status == 0 )
	result_object = new Boolean(true);
      else
	result_object = new Boolean(false);
      // The output was already copied into raw_data, so disposing the command here does not lose
      // anything the returned SlsResult needs.
      execution.dispose();
      //handle results at client
      
      return new SlsResult(status, "", result_object, "", 0, raw_data);
   }

   /** Get printer share comments
    *
    */
   public SlsResult getPrintShareComments(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
					  java.lang.String name,
					  int instance)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException {

      // local variables
      int					status = 0;
      String					results = "";
      SlsCommand				execution = null;
      String					command = null;
      Boolean					result_object = null;
      String					raw_results = null;

      // before executing, check
      // - logging
      logProtocol(this, "getPrintShareComments");
      // - at server ? (exception: SlsException)
      // - authentication
      // - data integrity (in environment ??)
      validateManager();
      // - authorized ?
      // (not view)
      // (not check access)
      if (data_integrity_enforced) {
	 // The same envelope check as getPrintShareInfo: the share name followed by the boxed instance
	 // number, in parameter order.
	 Object[] entity = new Object[]{name, new Integer(instance)};
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
      // 1) get printer share comments
      command = PRINT_SHARE_COMMENTS + " " + name;
      
      // Runs the comments program for the named share on the given instance; the exit status and
      // raw output are both returned to the caller.
      execution = new SlsCommand(command, false, instance);
      status = execution.execute();
      String raw_data = execution.getExecutionOutput();
      
      // Success means exit status zero; the comment text itself is not extracted here and travels
      // only in the raw output slot.
      if ( status == 0 )
	result_object = new Boolean(true);
      else
	result_object = new Boolean(false);
      execution.dispose();
      //handle results at client
      
      return new SlsResult(status, "", result_object, "", 0, raw_data);
   }

   /** Get printer info
    *
    * @param result_stream The intermediate result stream.
    * @return SlsResult
    */
   public SlsResult getPrinterInfo(com.sun.sls.internal.common.SlsProgressListener result_stream,
				   java.lang.String name)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {
      
      // Envelope-free overload: passes a null envelope and false, so the private method never
      // checks the envelope on this path, even when data_integrity_enforced is true.
      return getPrinterInfo(null, result_stream, name, false);
   }

   /** Get printer info
    *
    * @param security_envelope Security envelope
    * @param result_stream The intermediate result stream.
    * @return SlsResult
    */
   public SlsResult getPrinterInfo(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				   com.sun.sls.internal.common.SlsProgressListener result_stream,
				   java.lang.String name)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // Passes true, so the envelope is checked whenever data_integrity_enforced is set; the
      // entity contains only the printer name.
      return getPrinterInfo(security_envelope, result_stream, name, true);
   }

   /** Get printer info
    *
    * @param security_envelope Security envelope
    * @param result_stream The intermediate result stream.
    * @return SlsResult
    */
   private SlsResult getPrinterInfo(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				    com.sun.sls.internal.common.SlsProgressListener result_stream,
				    java.lang.String name,
				    boolean data_integrity_check)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {
 
      // local variables
      int					status = 0;
      String					results = "";
      SlsCommand				execution = null;
      String					command = null;
      Boolean					result_object = null;
      String					error_msg = "";
      int					error_code = 0;
      int					result_state = 0;
      Object					error_data = null;
      String					raw_results = "";

      // before executing, check
      // - logging
      logProtocol(this, "getPrinterInfo");
      // - at server ? (exception: SlsException)
      // - authentication
      // - authorized ?
      // (not view)
      // (not check access)
      validateManager();
      // Both the global switch and the caller's flag must be true. Because the null-envelope
      // overload passes false, checkSecurityEnvelope is never called with that overload's null
      // envelope.
      if (data_integrity_enforced && data_integrity_check) {
	 Object[] entity = new Object[]{name};
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
     // 1) get printer info
      command = PRINTER_INFO + " " + name;
      
      // Printer commands use the two-argument SlsCommand constructor without an instance number,
      // unlike the print-share commands.
      execution = new SlsCommand(command, false);
      status = execution.execute();
      String raw_data = execution.getExecutionOutput();
      
      // The listener is optional. When present it gets event code 19 on success, or code 20 on
      // failure; the failure event carries error_code 0 and an empty message, because neither is
      // filled in from the command.
      if (result_stream != null) {
	 if ( status == 0 )
	    result_stream.completionNotification(new SlsProgressEvent(this, 19));
	 else
	    result_stream.failureNotification(new SlsProgressEvent(this,20,error_code,error_msg));
      }
      // The flag is derived after the listener is notified, from the same status, so the event and
      // the returned flag always agree.
      if ( status == 0 )
	result_object = new Boolean(true);
      else
	result_object = new Boolean(false);
      execution.dispose();
      //handle results at client
      
      return new SlsResult(status, results, result_object, "", result_state, raw_data);
   }

   /** Check printer share
    *
    */
   public SlsResult checkPrinterShare(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				      java.lang.String name,
				      int instance)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException {

      // local variables
      int					status = 0;
      String					results = "";
      SlsCommand				execution = null;
      String					command = null;
      Boolean					result_object = null;
      String					raw_results = null;

      // before executing, check
      // - logging
      logProtocol(this, "checkPrinterShare");
      // - at server ? (exception: SlsException)
      // - authentication
      // - data integrity (in environment ??)
      validateManager();
      // - authorized ?
      // (not view)
      // (not check access)
      if (data_integrity_enforced) {
	 // The envelope entity is the share name and the boxed instance number, matching the parameter
	 // order of this method.
	 Object[] entity = new Object[]{name, new Integer(instance)};
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
      // 1) check printer share
      command = CHECK_PRINTER_SHARE + " " + name;
      
      // Runs the share check for the given instance. A non-zero exit status is reported as false,
      // and the raw output is returned for the client to interpret.
      execution = new SlsCommand(command, false, instance);
      status = execution.execute();
      String raw_data = execution.getExecutionOutput();
      
      if ( status == 0 )
	result_object = new Boolean(true);
      else
	result_object = new Boolean(false);
      execution.dispose();
      //handle results at client
      
      return new SlsResult(status, "", result_object, "", 0, raw_data);
   }

   /** Check printer
    *
    */
   public SlsResult checkPrinter(com.sun.sls.internal.common.SlsProgressListener result_stream,
				 java.lang.String name)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {
      
      // Skips the envelope check by passing null and false, like the other envelope-free
      // overloads.
      return checkPrinter(null, result_stream, name, false);
   }

   /** Check printer
    *
    */
   public SlsResult checkPrinter(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				 com.sun.sls.internal.common.SlsProgressListener result_stream,
				   java.lang.String name)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // Enables the envelope check for this call; it still only runs when data_integrity_enforced
      // is true.
      return checkPrinter(security_envelope, result_stream, name, true);
   }

   /** Check printer
    *
    */
   private SlsResult checkPrinter(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				  com.sun.sls.internal.common.SlsProgressListener result_stream,
				  java.lang.String name,
				  boolean data_integrity_check)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {
 
      // local variables
      int					status = 0;
      String					results = "";
      SlsCommand				execution = null;
      String					command = null;
      Boolean					result_object = null;
      String					error_msg = "";
      int					error_code = 0;
      int					result_state = 0;
      Object					error_data = null;
      String					raw_results = "";

      // before executing, check
      // - logging
      logProtocol(this, "checkPrinter");
      // - at server ? (exception: SlsException)
      // - authentication
      // - authorized ?
      // (not view)
      // (not check access)
      validateManager();
      // The entity for the check is just the printer name, because the listener argument is not
      // part of the checked data.
      if (data_integrity_enforced && data_integrity_check) {
	 Object[] entity = new Object[]{name};
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
      // 1) check printer
      command = CHECK_PRINTER + " " + name;
      
      // Runs the printer detection program for the name. Its exit status alone decides success,
      // and the listener and the flag below both follow it.
      execution = new SlsCommand(command, false);
      status = execution.execute();
      String raw_data = execution.getExecutionOutput();
      
      // Event 19 on status zero, event 20 otherwise; both go out before the command object is
      // disposed.
      if (result_stream != null) {
	 if ( status == 0 )
	    result_stream.completionNotification(new SlsProgressEvent(this, 19));
	 else
	    result_stream.failureNotification(new SlsProgressEvent(this, 20,
								   error_code,
								   error_msg));
      }
      if ( status == 0 )
	result_object = new Boolean(true);
      else
	result_object = new Boolean(false);
      execution.dispose();
      //handle results at client
      
      return new SlsResult(status, results, result_object, "", result_state, raw_data);
   }

   /** Change print share
    *
    * @param security_envelope Security envelope
    * @param share_name
    * @param printer_name
    * @param remark
    * @param instance
    *
    * @return SlsResult
    */
   public SlsResult changePrintShare(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				     java.lang.String share_name,
				     java.lang.String printer_name,
				     java.lang.String remark,
				     int instance)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException {

      // local variables
      String command = null;
      String exec_remark = null;
      SlsCommand execution = null;
      String raw_data = null;

      int status = 0;

      // before executing, check
      // - logging
      logProtocol(this, "changePrintShare");
      // - at server ? (exception: SlsException)
      // - authentication
      // - authorized ?
      // modify
      validateManager();
      // Changing operations call validateModifyAccess after validateManager. Both run before the
      // envelope check and before any command line is built.
      validateModifyAccess();

      // - data integrity (in environment ??)
      if (data_integrity_enforced) {
	 // The entity holds the share name, printer name, remark (which may be null) and the boxed
	 // instance number, in parameter order.
	 Object[] entity = new Object[]{share_name, printer_name, remark,
					new Integer(instance)};
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
      // The command line is the program path followed by the share and printer names, separated by
      // single spaces. The remark is not put on the command line; it is sent separately as input.
      command = CHANGE_PRINT_SHARE +
	" " + share_name +
	" " + printer_name;

      // A null remark is replaced by NO_REMARK_FLAG, and the chosen text always ends with a
      // newline. For example, the remark "Lab" becomes "Lab\n", and null becomes the flag followed
      // by "\n".
      if (remark == null)
	 exec_remark = NO_REMARK_FLAG + "\n";
      else
	 exec_remark = remark + "\n";

      // Writes the exact remark input to standard error before the command runs.
      System.err.println("changeprintershare (remark): " + exec_remark);

      execution = new SlsCommand(command, false, instance);
      // The input must be set before execute so that the remark line is available to the command
      // when it runs.
      execution.setExecutionInput(exec_remark);
      status = execution.execute();
      raw_data = execution.getExecutionOutput();

      Boolean result_object = null;
      if ( status == 0 )
	result_object = new Boolean(true);
      else
	result_object = new Boolean(false);
      execution.dispose();

      // Unlike the read-only share methods, this result carries execution.getCommand() in its
      // command slot and not an empty string.
      return new SlsResult(status, "", result_object, execution.getCommand(), 0, raw_data);
   }

   /** Add print share
    *
    */
   public SlsResult addPrintShare(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				  java.lang.String share_name,
				  java.lang.String printer_name,
				  java.lang.String port_name,
				  java.lang.String remark,
				  int instance)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException {
 
      // local variables
      String results = null;
      String command = null;
      String error_msg = null;
      String exec_remark = null;
      SlsCommand execution = null;
      String raw_data = null;

      int status = 0;
      int result_num = 0;
      int result_state = -1;
      
      // before executing, check
      // - logging
      logProtocol(this, "addPrintShare");
      // - at server ? (exception: SlsException)
      // - authentication
      // - authorized ?
      // modify
      validateManager();
      validateModifyAccess();

      // - data integrity (in environment ??)
      if (data_integrity_enforced) {
	 // The entity adds port_name between the printer name and the remark, so it has five elements
	 // in parameter order.
	 Object[] entity = new Object[]{share_name, printer_name, port_name, remark,
					new Integer(instance)};
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
      // 1) add print share
      command = ADD_PRINT_SHARE +
	" " + share_name +
	" " + printer_name +
	" " + port_name;

      // The remark goes through the same null-to-flag replacement and trailing newline as in
      // changePrintShare. For example, null becomes NO_REMARK_FLAG followed by "\n".
      if (remark == null)
	 exec_remark = NO_REMARK_FLAG + "\n";
      else
	 exec_remark = remark + "\n";

      System.err.println("addprintershare (remark): " + exec_remark);

      // The share, printer and port names are on the command line. The remark reaches the command
      // only through the execution input set on the next line.
      execution = new SlsCommand(command, false, instance);
      execution.setExecutionInput(exec_remark);
      status = execution.execute();
      raw_data = execution.getExecutionOutput();
      
      Boolean result_object = null;
      if ( status == 0 )
	result_object = new Boolean(true);
      else
	result_object = new Boolean(false);
      execution.dispose();
      
      // Returns the exit status, a success flag, the command as reported by the SlsCommand object,
      // and the raw output.
      return new SlsResult(status, "", result_object, execution.getCommand(), 0, raw_data);
   }

   /** Add printer
    *
    */
   public SlsResult addPrinter(com.sun.sls.internal.common.SlsProgressListener result_stream,
			       java.lang.String name,
			       boolean local,
			       java.lang.String printer_port,
			       java.lang.String printer_driver,
			       java.lang.String location,
			       boolean required,
			       boolean enabled)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // Envelope-free overload: forwards every printer setting unchanged, with a null envelope and
      // false for the integrity check.
      return addPrinter(null, result_stream, name, local, printer_port, printer_driver, location,
			required, enabled, false);
   }

   /** Add printer
    *
    */
   public SlsResult addPrinter(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
			       com.sun.sls.internal.common.SlsProgressListener result_stream,
			       java.lang.String name,
			       boolean local,
			       java.lang.String printer_port,
			       java.lang.String printer_driver,
			       java.lang.String location,
			       boolean required,
			       boolean enabled)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // Forwards every setting with the envelope and true, so the seven-element entity below is
      // checked when enforcement is on.
      return addPrinter(security_envelope, result_stream, name, local, printer_port, printer_driver, location,
			required, enabled, true);
   }

   /** Add printer
    *
    */
   private SlsResult addPrinter(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				com.sun.sls.internal.common.SlsProgressListener result_stream,
				java.lang.String name,
				boolean local,
				java.lang.String printer_port,
				java.lang.String printer_driver,
				java.lang.String location,
				boolean required,
				boolean enabled,
				boolean data_integrity_check)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {
 
      // local variables
      SlsResult result = null;
      String results = "";
      String command = "";
      String error_msg = "";
      SlsCommand execution = null;
      int error_code = 0;
      int status = 0;
      int result_state = -1;
      int result_number = 0;
      Object error_data = null;

      Boolean result_object = null;

      // before executing, check
      // - logging
      logProtocol(this, "addPrinter");
      // - at server ? (exception: SlsException)
      // - authentication
      // - authorized ?
      // modify
      validateManager();
      validateModifyAccess();
	    
      // - data integrity (in environment ??)
      if (data_integrity_enforced && data_integrity_check) {
	 // Booleans are boxed as Boolean objects in the entity. The order is name, local, port,
	 // driver, location, required, enabled, which differs from how they appear on the command
	 // line.
	 Object[] entity = new Object[]{name, new Boolean(local), printer_port, printer_driver,
					location, new Boolean(required), new Boolean(enabled)};
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
      // 1) add printer (a local printer is passed as 0, otherwise 1)
      command = ADD_PRINTER + " " + 
	name + " " +
	(local ? 0 : 1) +
	" " + printer_port +
	" " + printer_driver +
	" " + location;
      // Appends the required flag and then the enabled flag as "1" or "0". For example, name
      // "lp1", local true, port "/dev/bpp0", driver "PS", location "lab", required true and
      // enabled false give ADD_PRINTER followed by "lp1 0 /dev/bpp0 PS lab 1 0".
      if (required)
	 command = command + " 1";
      else
	 command = command + " 0";
      if (enabled)
	 command = command + " 1";
      else
	 command = command + " 0";
      
      // Runs without an instance number; only the exit status decides success, and the output goes
      // back raw.
      execution = new SlsCommand(command, false);
      status = execution.execute();
      String raw_data = execution.getExecutionOutput();

      if (result_stream != null) {
	 if ( status == 0 )
	    result_stream.completionNotification(new SlsProgressEvent(this, 19));
	 else
	    result_stream.failureNotification(new SlsProgressEvent(this,20,error_code,error_msg));
      }
      if ( status == 0 )
	result_object = new Boolean(true);
      else
	result_object = new Boolean(false);
      execution.dispose();
       
      // The state slot carries result_number, which stays 0 in this method.
      return new SlsResult(status, results, result_object, "", result_number, raw_data);
   }

   /** Get list of printers
    *
    */
   public com.sun.sls.internal.common.PrinterItem [] getListPrinter()
      throws java.rmi.RemoteException,
	  com.sun.sls.internal.common.DataIntegrityException,
	  com.sun.sls.internal.common.AuthenticationException,
	  com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // Envelope-free listing: passes null and false so the envelope is not checked.
      return getListPrinter(null, false);
   }

   /** Get list of printers
    *
    */
   public com.sun.sls.internal.common.PrinterItem [] getListPrinter(com.sun.sls.internal.common.SecurityEnvelope security_envelope)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // Checked listing: the envelope is verified when data_integrity_enforced is set.
      return getListPrinter(security_envelope, true);
}

   /** Get list of printers
    *
    */
   private com.sun.sls.internal.common.PrinterItem [] getListPrinter(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
								boolean data_integrity_check) 
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

		SlsCommand command_entry = null;
		String command = "";

		int status = 0;
		String raw_results = "";
		int result_number = 0;
		String results = "";
		String error_msg = "";
		SlsCommand execution = null;
		int error_code = 0;
		boolean result_object = true;
		int result_state = -1;
	
		//parsing variables
		Vector printer_vector = new Vector();
		String cmd = " ";
		int connection_type = 0;
		String driver = null;

		// before executing, check
		// - logging
		logProtocol(this, "getListPrinter");
		// - at server ? (exception: SlsException)
		// - authentication
		// - authorized ?
		// (not view)
		// (not check access)
		validateManager();
		if (data_integrity_enforced && data_integrity_check) {
		   // The entity is null because the listing takes no arguments to check.
		   checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, null);
		}

		command = LIST_PRINTERS + " ";

		// The listing command's output is copied before dispose, and parsing then works only on
		// that string.
		command_entry = new SlsCommand(command, false);
		status = command_entry.execute();
		raw_results = command_entry.getExecutionOutput();
		SlsDebug.debug("raw_results " + raw_results);
		command_entry.dispose();
		//handle results at client

		BufferedReader input = new BufferedReader(new StringReader(raw_results));
		
		// Reads the output one printer name per line until readLine returns null at the end of the
		// string.
		boolean done = false;
		while (!done) {
		   String printer_name = input.readLine();
		   String port_output = null;
		   // Names equal to "lmxnone" or "lmxnul" are skipped without querying their info. Every
		   // other line leads to one PRINTER_INFO run.
		   if (printer_name == null)
		      done = true;
		   else if (printer_name.equals("lmxnone") ||
			    printer_name.equals("lmxnul")) {
		   } else {
		      // execute getprinterinfo
		      command = PRINTER_INFO + " " + printer_name;
		      // Only the output of this per-printer run is used: the tokens parsed below come from
		      // it.
		      SlsCommand info_execution = new SlsCommand(command, false);
		      info_execution.execute();
		      port_output = info_execution.getExecutionOutput();

		      // connection type: 1 = parallel port, 2 = null device, 0 = other
		      StringTokenizer parser = new StringTokenizer(port_output);
		      // Expects at least three whitespace-separated tokens: the port device, a second
		      // field and the driver keyword. Fewer tokens make nextToken throw
		      // NoSuchElementException out of this method.
		      String port = parser.nextToken();
		      // For example, port "/dev/ecpp0" gives 1, "/dev/null" gives 2, and any other device
		      // path gives 0.
		      if (port.equals("/dev/bpp0") || port.equals("/dev/ecpp0"))
			 connection_type = 1;
		      else if (port.equals("/dev/null"))
			 connection_type = 2;
		      else
			 connection_type = 0;
		      String local = parser.nextToken();
		      driver = parser.nextToken();
		      SlsDebug.debug("=== driver name: " + driver);
		      // Turns driver keywords into display names. "PS" and "hplaserjet" become localized
		      // messages looked up through SlsMessages, "unknown" becomes the literal "RAW", and
		      // any other keyword becomes the "Other" message, so the original keyword is not
		      // kept.
		      if (driver.equals("PS"))
			 driver = SlsMessages.getMessage("Generic PS");
		      else if (driver.equals("unknown"))
			 driver = "RAW";
		      else if (driver.equals("hplaserjet"))
			 driver = SlsMessages.getMessage("Generic PCL");
		      else
			 driver = SlsMessages.getMessage("Other");
		      // Each PrinterItem gets the name, the connection code and the display driver. For
		      // example, info output "/dev/bpp0 x PS" gives code 1 and the "Generic PS" message.
		      printer_vector.addElement(new PrinterItem(printer_name,
								connection_type,
								driver));
		      driver = "";

		      // destroy entry to clean up some memory
		      if (info_execution != null) {
			 // Disposing each info command inside the loop means at most one per-printer command
			 // object is held at a time.
			 info_execution.dispose();
			 info_execution = null;
		      }
		  }
	       }
		printer_vector.toString();

		// convert Vector object to array to return
		PrinterItem[] printer_array = new PrinterItem[printer_vector.size()];
		// Copies the Vector into a typed array in listing order. If no printers are listed the
		// result is an empty array, not null.
		for (int the_printer = 0; the_printer < printer_vector.size(); the_printer++) {
		   printer_array[the_printer] = (PrinterItem)printer_vector.elementAt(the_printer);
		}

		return(printer_array);
   }

   /** Delete print share
    *
    */
   public SlsResult deletePrintShare(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				     java.lang.String name,
				     int instance)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException {

      // local variables
      String results = null;
      String command = null;
      SlsCommand execution = null;

      Boolean result_object = null;
      int status = 0;

      // before executing, check
      // - logging
      logProtocol(this, "deletePrintShare");
      // - at server ? (exception: SlsException)
      // - authentication
      // - authorized ?
      // modify
      validateManager();
      validateModifyAccess();

      // - data integrity (in environment ??)
      if (data_integrity_enforced) {
	 // The entity is the share name and the boxed instance number, in parameter order.
	 Object[] entity = new Object[]{name, new Integer(instance)};
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
      // 1) delete print share
      command = DELETE_PRINT_SHARE +
	" " + name;

      // Runs the delete for the given instance. Unlike removePrinter, a failure status is returned
      // unchanged and not remapped.
      execution = new SlsCommand(command, false, instance);
      status = execution.execute();

      String raw_data = execution.getExecutionOutput();

      if ( status == 0 )
	result_object = new Boolean(true);
      else
	result_object = new Boolean(false);
      execution.dispose();

      // Returns the command as reported by the SlsCommand object, together with the raw output of
      // the delete.
      return new SlsResult(status, "", result_object, execution.getCommand(), 0, raw_data);
   }

   /** Delete printer
    *
    */
   public SlsResult removePrinter(com.sun.sls.internal.common.SlsProgressListener result_stream,
				  java.lang.String name)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // Envelope-free removal: passes null and false.
      return removePrinter(null, result_stream, name, false);
   }

   /** Delete printer
    *
    */
   public SlsResult removePrinter(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				  com.sun.sls.internal.common.SlsProgressListener result_stream,
				  java.lang.String name)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // Removal with the envelope checked when enforcement is on.
      return removePrinter(security_envelope, result_stream, name, true);
   }

   /** Delete printer
    *
    */
   private SlsResult removePrinter(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				   com.sun.sls.internal.common.SlsProgressListener result_stream,
				   java.lang.String name,
				   boolean data_integrity_check)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {
 
      // local variables
      String results = "";
      String command = "";
      String error_msg = "";
      SlsCommand execution = null;

      Boolean result_object = null;
      int error_code = 0;
      int result_number = 0;
      int result_state = -1;
      int status = 0;
      Object error_data = null;

      // before executing, check
      // - logging
      logProtocol(this, "removePrinter");
      // - at server ? (exception: SlsException)
      // - authentication
      // - authorized ?
      // modify
      validateManager();
      // Removal requires modify access; the check runs before the envelope check and before the
      // delete command is built.
      validateModifyAccess();

      // - data integrity (in environment ??)
      if (data_integrity_enforced && data_integrity_check) {
	 Object[] entity = new Object[]{name};
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
      // 1) delete printer
      command = DELETE_PRINTER + " " + name;

      // Runs the delete program for the printer name without an instance number.
      execution = new SlsCommand(command, false);
      status = execution.execute();
     String raw_data = execution.getExecutionOutput();
      
      // The listener is notified from the original exit status, before the remapping below, so it
      // can see success or failure but not the remapped code.
      if (result_stream != null) {
	 if ( status == 0 )
	    result_stream.completionNotification(new SlsProgressEvent(this, 19));
	 else
	    result_stream.failureNotification(new SlsProgressEvent(this, 20,
								   error_code,
								   error_msg));
      }
      if ( status == 0 )
	result_object = new Boolean(true);
      else {
	 // Failure codes are normalised: output ending in "unknown printer" becomes status 1, and any
	 // other non-zero status becomes 2. For example, exit status 5 with output ending "unknown
	 // printer" is returned as 1.
	 if (raw_data.endsWith("unknown printer")) {
	    SlsDebug.debug("Unknown printer");
	    status = 1;
	 } else
	    status = 2;
	 result_object = new Boolean(false);
      }
      execution.dispose();
      // The result is built from raw_data, which was read before any dispose call.
      SlsResult real_results = new SlsResult(status, results, result_object, "", result_number, raw_data);
      // destroy entry to clean up some memory
      if (execution != null) {
	 execution.dispose();
	 execution = null;
      }
       
      return real_results;
   }

   /** Cancel print jobs for printer
    *
    */
   public SlsResult cancelPrinterJobs(com.sun.sls.internal.common.SlsProgressListener result_stream,
				      java.lang.String name)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {
      
      // Envelope-free overload: passes null and false.
      return cancelPrinterJobs(null, result_stream, name, false);
   }

   /** Cancel print jobs for printer
    *
    */
   public SlsResult cancelPrinterJobs(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				      com.sun.sls.internal.common.SlsProgressListener result_stream,
				      java.lang.String name)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // Passes true so the envelope is checked when enforcement is on.
      return cancelPrinterJobs(security_envelope, result_stream, name, true);
   }

   /** Cancel print jobs for printer
    *
    */
   private SlsResult cancelPrinterJobs(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				       com.sun.sls.internal.common.SlsProgressListener result_stream,
				       java.lang.String name,
				       boolean data_integrity_check)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // local variables
      String command = "";
      String results = "";
      String error_msg = "";
      String raw_data = "";
      String cancel_data = "";

      int status = 0;
      int error_code = 0;

      Object error_data = null;
      Boolean result_object = null;
      boolean cancelled_jobs = false;
      
      // before executing, check
      // - logging
      logProtocol(this, "cancelJobsRemovePrinter");
      // The protocol log and debug output use the name cancelJobsRemovePrinter, not the method's
      // own name.
      SlsDebug.debug("cancelJobsRemovePrinter");
      // - at server ? (exception: SlsException)
      // - authentication
      // - authorized ?
      // modify
      validateManager();
      // Cancelling jobs requires modify access, checked before the listing command runs.
      validateModifyAccess();

      // - data integrity (in environment ??)
      if (data_integrity_enforced && data_integrity_check) {
	 Object[] entity = new Object[]{name};
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
      // 1) get list of jobs for the printer
      command = LIST_PRINT_JOBS + " " + name;

      // The jobs are listed first. status starts as the listing's exit status and may be
      // overwritten by the loop below.
      SlsCommand execution = new SlsCommand(command, false);
      status = execution.execute();
      raw_data = execution.getExecutionOutput();

      SlsDebug.debug("LIST_PRINT_JOBS raw_results " + raw_data);
      execution.dispose();

      BufferedReader input = new BufferedReader(new StringReader(raw_data));
      boolean done = false;
      while (!done) {
	 // Each line is handled in one of three ways. A line ending in "unknown printer" sets status 1
	 // and stops the loop, so no later jobs are cancelled. Lines starting with "slscmd" and empty
	 // lines are skipped. Every other line is treated as one job.
	 String line = input.readLine();
	 if (line == null) {
	    done = true;
	 } else if (line.endsWith("unknown printer") ) {
	    SlsDebug.debug("Unknown printer");
	    // return
	    status = 1;
	    done = true;
	 } else if (!line.startsWith("slscmd") && !line.equals("")) {
	    // The job id is the text before the first hyphen. For example, a line "abc-7 x" gives the
	    // job id "abc".
	    StringTokenizer parser = new StringTokenizer(line, "-");
	    String job_id = parser.nextToken();
	    command = CANCEL_PRINT_JOB + " " + job_id;
	    
	    SlsCommand cancel_execution = new SlsCommand(command, false);
	    // Each cancel overwrites status and cancel_data, so the final result reflects the last job
	    // processed. With no job lines, status stays that of the listing and cancel_data stays
	    // empty.
	    status = cancel_execution.execute();
	    cancel_data = cancel_execution.getExecutionOutput();

	    SlsDebug.debug("CANCEL_PRINT_JOB raw_results2 " + cancel_data);
	    cancel_execution.dispose();
	 }
      }
       
      // Event 19 only if the final status is zero. An unknown printer or a failed last cancel
      // sends event 20.
      if (result_stream != null) {
	 if ( status == 0 )
	    result_stream.completionNotification(new SlsProgressEvent(this, 19));
	 else
	    result_stream.failureNotification(new SlsProgressEvent(this, 20,
								   error_code,
								   error_msg));
      }
      if ( status == 0 ) {
	 result_object = new Boolean(true);
      } else {
	 result_object = new Boolean(false);
      }
      execution.dispose();
       
      // The raw data slot carries the output of the last cancel, not the job listing.
      return new SlsResult(status, results, result_object, "", 0, cancel_data);
   }

   /** Check if print jobs for printer exist
    *
    */
   public SlsResult arePrinterJobs(com.sun.sls.internal.common.SlsProgressListener result_stream,
				   java.lang.String name)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {
      
      // Envelope-free overload: passes null and false.
      return arePrinterJobs(null, result_stream, name, false);
   }

   /** Check if print jobs for printer exist
    *
    */
   public SlsResult arePrinterJobs(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				   com.sun.sls.internal.common.SlsProgressListener result_stream,
				   java.lang.String name)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // Passes true so the envelope is checked when enforcement is on.
      return arePrinterJobs(security_envelope, result_stream, name, true);
   }

   /** Check if print jobs for printer exist
    *
    */
   private SlsResult arePrinterJobs(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				    com.sun.sls.internal.common.SlsProgressListener result_stream,
				    java.lang.String name,
				    boolean data_integrity_check)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // local variables
      String command = "";
      String results = "";
      String error_msg = "";
      String raw_data = "";

      int status = 0;
      int error_code = 0;

      Object error_data = null;
      Boolean result_object = null;
      boolean jobs_exist = false;
      
      // before executing, check
      // - logging
      logProtocol(this, "arePrinterJobs");
      SlsDebug.debug("arePrinterJobs");
      // - at server ? (exception: SlsException)
      // - authentication
      // - authorized ?
      // modify
      validateManager();
      // Although this only queries the job list, it requires modify access, like the changing
      // operations.
      validateModifyAccess();

      // - data integrity (in environment ??)
      if (data_integrity_enforced && data_integrity_check) {
	 Object[] entity = new Object[]{name};
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
      // 1) get list of jobs for the printer
      command = LIST_PRINT_JOBS + " " + name;

      // Runs the job listing for the printer. Its exit status is the starting status, and job
      // lines found below replace it with 1.
      SlsCommand execution = new SlsCommand(command, false);
      status = execution.execute();
      raw_data = execution.getExecutionOutput();

      SlsDebug.debug("LIST_PRINT_JOBS raw_results " + raw_data);
      execution.dispose();

      BufferedReader input = new BufferedReader(new StringReader(raw_data));
      boolean done = false;
      // Scans the whole output. Any non-empty line not starting with "slscmd" sets status 1, and
      // the loop does not stop early.
      while (!done) {
	 String line = input.readLine();
	 SlsDebug.debug("nextInputLine: " + line);
	 if (line == null) {
	    done = true;
	 } else if (!line.startsWith("slscmd") && !line.equals("")) {
	    SlsDebug.debug("print jobs exist");
	    status = 1;
	 } else {
	    SlsDebug.debug("line starts with slscmd: -- IGNORE");
	 }
      }
      
      // Success event 19 is sent only when status stays 0, that is, the listing succeeded and had
      // no job lines. Finding jobs is reported as event 20.
      if (result_stream != null) {
	 if ( status == 0 )
	    result_stream.completionNotification(new SlsProgressEvent(this, 19));
	 else
	    result_stream.failureNotification(new SlsProgressEvent(this, 20,
								   error_code,
								   error_msg));
      }
      // The flag is true exactly when status is 1. For example, two job lines give status 1 and
      // true, while a listing failure with another code and no job lines gives false.
      if ( status == 1 ) {
	 result_object = new Boolean(true);
      } else { 
	 result_object = new Boolean(false);
      }
      SlsDebug.debug("remove Printer - status " + status);
      SlsDebug.debug("remove Printer - result object " + result_object);
       
      // Returns the job listing's output as the raw data.
      return new SlsResult(status, results, result_object, "", 0, raw_data);
   }

   /** Examine print port
    *
    */
   public SlsResult verifyPort(com.sun.sls.internal.common.SlsProgressListener result_stream,
			       java.lang.String name)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {
      
      // Envelope-free overload: passes null and false.
      return verifyPort(null, result_stream, name, false);
   }

   /** Examine print port
    *
    */
   public SlsResult verifyPort(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
			       com.sun.sls.internal.common.SlsProgressListener result_stream,
				   java.lang.String name)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // Passes true so the port name is checked against the envelope when enforcement is on.
      return verifyPort(security_envelope, result_stream, name, true);
   }

   /** Examine print port
    *
    */
   private SlsResult verifyPort(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				com.sun.sls.internal.common.SlsProgressListener result_stream,
				java.lang.String name,
				boolean data_integrity_check)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {
 
      // local variables
      int					status = 0;
      String					results = "";
      SlsCommand				execution = null;
      String					command = null;
      Boolean					result_object = null;
      String					error_msg = "";
      int					error_code = 0;
      int					result_state = 0;
      Object					error_data = null;
      String					raw_results = "";

      // before executing, check
      // - logging
      logProtocol(this, "verifyPort");
      // - at server ? (exception: SlsException)
      // - authentication
      // - authorized ?
      // (not view)
      // (not check access)
      validateManager();
      if (data_integrity_enforced && data_integrity_check) {
	 Object[] entity = new Object[]{name};
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
      // 1) check printer logical port
      command = VERIFY_PORT + " " + name;
      
      // Runs the port verification program. Only its exit status decides success and the listener
      // event.
      execution = new SlsCommand(command, false);
      status = execution.execute();
      String raw_data = execution.getExecutionOutput();
      
      if (result_stream != null) {
	 if ( status == 0 )
	    result_stream.completionNotification(new SlsProgressEvent(this, 19));
	 else
	    result_stream.failureNotification(new SlsProgressEvent(this,20,error_code,error_msg));
      }
      if ( status == 0 )
	result_object = new Boolean(true);
      else
	result_object = new Boolean(false);
      execution.dispose();
      //handle results at client
      
      return new SlsResult(status, results, result_object, "", result_state, raw_data);
   }

   /** Verify printer driver
    *
    */
   public SlsResult verifyDriver(com.sun.sls.internal.common.SlsProgressListener result_stream,
				 java.lang.String name)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {
      
      // Envelope-free overload: passes null and false.
      return verifyDriver(null, result_stream, name, false);
   }

   /** Verify printer driver
    *
    */
   public SlsResult verifyDriver(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				 com.sun.sls.internal.common.SlsProgressListener result_stream,
				   java.lang.String name)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // Passes true so the driver name is checked against the envelope when enforcement is on.
      return verifyDriver(security_envelope, result_stream, name, true);
   }

   /** Verify printer driver
    *
    */
   private SlsResult verifyDriver(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				  com.sun.sls.internal.common.SlsProgressListener result_stream,
				  java.lang.String name,
				  boolean data_integrity_check)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {
 
      // local variables
      int					status = 0;
      String					results = "";
      SlsCommand				execution = null;
      String					command = null;
      Boolean					result_object = null;
      String					error_msg = "";
      int					error_code = 0;
      int					result_state = 0;
      Object					error_data = null;
      String					raw_results = "";

      // before executing, check
      // - logging
      logProtocol(this, "verifyDriver");
      // - at server ? (exception: SlsException)
      // - authentication
      // - authorized ?
      // (not view)
      // (not check access)
      validateManager();
      if (data_integrity_enforced && data_integrity_check) {
	 Object[] entity = new Object[]{name};
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
      // 1) verify printer driver
      command = VERIFY_DRIVER + " " + name;
      execution = new SlsCommand(command, false);
      status = execution.execute();
     String raw_data = execution.getExecutionOutput();
      // Empty output forces status 2 even when the exit status was zero. This happens before the
      // listener is notified, so the listener sees a failure too.
      if (raw_data.equals("")) {
	 SlsDebug.debug("raw results for verifyDriver - bad driver name");
	 status = 2;
      }
      SlsDebug.debug("raw_results, verifyDriver:: " + raw_data);

      if (result_stream != null) {
	 if ( status == 0 )
	    result_stream.completionNotification(new SlsProgressEvent(this, 19));
	 else
	    result_stream.failureNotification(new SlsProgressEvent(this,20,error_code,error_msg));
      } 
      if ( status == 0 )
	result_object = new Boolean(true);
      else
	result_object = new Boolean(false);
      execution.dispose();
      //handle results at client
      
      return new SlsResult(status, results, result_object, "", result_state, raw_data);
   }

   /** Get printer shares
    *
    */
   public SlsResult getPrinterShares(com.sun.sls.internal.common.SecurityEnvelope security_envelope,
				     int instance)
      throws java.rmi.RemoteException,
	     com.sun.sls.internal.common.DataIntegrityException,
	     com.sun.sls.internal.common.AuthenticationException,
	     com.sun.sls.internal.common.AccessControlException,
	     IOException {

      // local variables
      String raw_results = "";
      int status = 0;
      String results = "";
      String command = "";
      Vector printer_share_vector = new Vector();
      
      // before executing, check
      // - logging
      logProtocol(this, "getPrinterShares");
      // - at server ? (exception: SlsException)
      // - authentication
      // - authorized ?
      // (not view)
      // (not check access)
      validateManager();
      if (data_integrity_enforced) {
	 // The only checked argument is the boxed instance number.
	 Object[] entity = new Object[]{new Integer(instance)};
	 checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, entity);
      }
      command = LIST_PRINT_SHARES;

      SlsCommand execution = new SlsCommand(command, false, instance);
      // The var path for this instance comes from the instance manager and must be set before
      // execute. Only the listing command gets it; the per-share commands below do not.
      execution.setVarPath(getInstanceManager().getVarPath(instance));

      status = execution.execute();
      raw_results = execution.getExecutionOutput();
      execution.dispose();

      // Output is parsed only when the listing succeeds. Otherwise the method goes straight to the
      // final return, with a null object.
      if (status == 0) {
	 // Splitting on "\n" with StringTokenizer skips empty lines, because consecutive delimiters
	 // produce no empty tokens.
	 StringTokenizer parser = new StringTokenizer(raw_results, "\n");
	 try {
	    // Skips header lines until one starting with eight hyphens; the share names are the lines
	    // after it. An empty output makes this nextToken throw, which sends control to the catch
	    // and returns a null object.
	    String line = parser.nextToken();
	    boolean found_line = false;
	    while (parser.hasMoreTokens() && !found_line) {
	       if (line.startsWith("--------"))
		  found_line = true;
	    else
	       line = parser.nextToken();
	    }
	    String printer_share = null;
	    // Without a separator line, printer_share stays null. The loop below is then skipped, and
	    // an empty array is returned with status zero.
	    if (found_line)
	       printer_share = parser.nextToken();
	    // Reads one line ahead: the current line becomes the share name and the next line is
	    // fetched before processing, and the loop runs only while another line is available.
	    while (printer_share != null && parser.hasMoreTokens()) {
	       String printer_share_name = printer_share;
	       printer_share = parser.nextToken();
	       String devices_command = GET_DEVICES + " " + printer_share_name;
	       // The device query runs without an instance number or var path, once for each share.
	       SlsCommand devices_execution = new SlsCommand(devices_command, false);
	       int devices_status = devices_execution.execute();
	       String devices_output = devices_execution.getExecutionOutput();
	       devices_execution.dispose();
	       // A share whose device query fails is left out of the result entirely.
	       if (devices_status == 0) {
		  String sharing_printer;
		  String printer_remark;
		  sharing_printer = "";
		  // get ports
		  boolean first_token = true;
		  String port_token = "";
		  // Joins the device lines with commas. For example, output "lp1\nlp2" gives "lp1,lp2",
		  // and no output gives an empty string.
		  StringTokenizer port_parser = new StringTokenizer(devices_output, "\n");
		  try {
		     while (port_parser.hasMoreTokens()) {
			String port_name = port_parser.nextToken();
			if (first_token == true) {
			   first_token = false;
			} else {
			   sharing_printer = sharing_printer + ",";
			}
			sharing_printer = sharing_printer + port_name;
		     }
		  } catch (NoSuchElementException e) { 
		     e.printStackTrace();
		  }
		  String info_command = PRINT_SHARE_INFO + " " + printer_share_name;
		  // Share info is fetched through the four-argument SlsCommand constructor, with the
		  // instance number passed through.
		  SlsCommand info_execution = new SlsCommand(info_command, false, instance, false);
		  info_execution.execute();
		  String info_output = info_execution.getExecutionOutput();
		  info_execution.dispose();
	       
		  BufferedReader input = new BufferedReader(new StringReader(info_output));
		  // Only the first line of the info output is used as the remark. Anything after it is
		  // ignored.
		  printer_remark = input.readLine();
		  // no remark: empty output or end-of-remark marker
		  if (printer_remark == null || printer_remark.equals("SLS_END_OF_REMARK"))
		     printer_remark = "";
		  input.close();
		  // Each kept share becomes a PrinterShare holding its name, its comma-joined devices and
		  // its remark.
		  printer_share_vector.addElement(new PrinterShare(printer_share_name,
								  sharing_printer,
								  printer_remark));
	       }
	    }
	    // convert Vector object to array to return
	    PrinterShare[] printer_share_array = new PrinterShare[printer_share_vector.size()];
	    for (int the_printer_share = 0; the_printer_share < printer_share_vector.size(); the_printer_share++) {
	       printer_share_array[the_printer_share] = (PrinterShare)printer_share_vector.elementAt(the_printer_share);
	    }
	    // On success, both the results text and the raw data slot carry the listing output, and
	    // the object is the PrinterShare array.
	    return(new SlsResult(status, raw_results, printer_share_array, execution.getCommand(), 0, raw_results));
	 } catch (NoSuchElementException e) {
	}
      }
      // Reached when the listing status is non-zero or parsing threw NoSuchElementException, for
      // example on empty output. The object is then null.
      return(new SlsResult(status, raw_results, null, execution.getCommand(), 0, raw_results));
   }

   /** Initialize Printer Manager
    *
    */
   void init() {
      // The superclass init runs first. setPaths must then run before any command line is built,
      // because the program names get their directory only here.
      super.init();

      setPaths();
   }

   /** Set paths for binaries
    *
    */
   private void setPaths() {
      // The prefix is added only when the count is exactly one, so later instances do not prefix
      // names that were already prefixed. This requires the first instance's init to run before a
      // second instance is constructed; otherwise the count is already past one and no prefix is
      // ever added.
      if (instance_count == 1) {
	 // add path
	 String path = getBinDirectory();
	 // For example, if getBinDirectory returns "B", ADD_PRINTER becomes "B/add_printer". The same
	 // rewrite applies to each name below.
	 ADD_PRINTER = path + "/" + ADD_PRINTER;
	 CHECK_PRINTER = path + "/" + CHECK_PRINTER;
	 PRINTER_INFO = path + "/" + PRINTER_INFO;
	 DELETE_PRINTER = path + "/" + DELETE_PRINTER;
	 LIST_PRINTERS = path + "/" + LIST_PRINTERS;
	 LIST_PRINT_JOBS = path + "/" + LIST_PRINT_JOBS;
	 CANCEL_PRINT_JOB = path + "/" + CANCEL_PRINT_JOB;
	 VERIFY_PORT = path + "/" + VERIFY_PORT;
	 VERIFY_DRIVER = path + "/" + VERIFY_DRIVER;
	 LIST_PRINT_SHARES = path + "/" + LIST_PRINT_SHARES;
	 PRINT_SHARE_INFO = path + "/" + PRINT_SHARE_INFO;
	 PRINT_SHARE_COMMENTS = path + "/" + PRINT_SHARE_COMMENTS;
	 ADD_PRINT_SHARE = path + "/" + ADD_PRINT_SHARE;
	 DELETE_PRINT_SHARE = path + "/" + DELETE_PRINT_SHARE;
	 GET_DEVICES = path + "/" + GET_DEVICES;
	 CHECK_PRINTER_SHARE = path + "/" + CHECK_PRINTER_SHARE;
	 CHANGE_PRINT_SHARE = path + "/" + CHANGE_PRINT_SHARE;
      }
   }

   // paths
   private static int instance_count = 0;

   /**
    * Bare program names. They are static and not final because setPaths rewrites them in place,
    * and the result is shared by every instance.
    */
   private static String ADD_PRINTER = "add_printer";
   private static String CHECK_PRINTER = "detect_printer";
   private static String PRINTER_INFO = "get_printer_info";
   private static String DELETE_PRINTER = "delete_printer";
   private static String LIST_PRINTERS = "list_printers";
   private static String LIST_PRINT_JOBS = "list_print_jobs";
   private static String CANCEL_PRINT_JOB = "cancel_print_job";
   private static String VERIFY_PORT = "verify_port";
   private static String VERIFY_DRIVER = "verify_driver";

   /**
    * Print-share programs. All of them are run with an instance number except GET_DEVICES, which
    * getPrinterShares runs without one.
    */
   private static String LIST_PRINT_SHARES = "list_print_shares";
   private static String PRINT_SHARE_INFO = "print_share_info";
   private static String PRINT_SHARE_COMMENTS = "print_share_comments";
   private static String ADD_PRINT_SHARE = "add_print_share";
   private static String DELETE_PRINT_SHARE = "delete_print_share";
   private static String GET_DEVICES = "get_print_share_devices";
   private static String CHECK_PRINTER_SHARE = "check_printer_share";
   private static String CHANGE_PRINT_SHARE = "change_print_share";

   /**
    * Sent in place of a null remark, so the input line is never the text "null" that concatenating
    * a null String would produce.
    */
   private static final String NO_REMARK_FLAG = "SLS_NO_REMARK";
}
