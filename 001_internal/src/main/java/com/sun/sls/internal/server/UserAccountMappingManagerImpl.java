/*
 * Copies user accounts between the SAM side and Unix passwd or LDIF data by running helper
 * programs from the server bin directory, either at once or through generated shell scripts for
 * scheduled tasks. Each remote entry point calls validateManager, most also call
 * validateModifyAccess, and each checks the security envelope when data integrity is enforced.
 * Several then build a 16-byte key from the session user OWF and encrypt a string with it before
 * it goes to a helper or back to the client. The add methods clear the create-user flag through
 * unsetCreateUnixUser before running helpers and set it back afterwards, and generateScript writes
 * the same save-and-restore into its scripts. performFilter, filterLdif and parse_ldif trim output
 * files and mapping scripts down to the requested accounts, and setPaths, run from init, turns the
 * static helper names into absolute paths.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.Enhanced;
import com.sun.sls.internal.common.EnhancedKey;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsTask;
import com.sun.sls.internal.common.UserAccount;
import com.sun.sls.internal.common.UserAccountActions;
import com.sun.sls.internal.common.UserAccountArgs;
import com.sun.sls.internal.common.UserAccountMappingManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Writer;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * All instances share the static helper names and instance_count; the constructor counts instances
 * so that setPaths can recognise the first one.
 */
public class UserAccountMappingManagerImpl extends SlsManagerImpl
		implements UserAccountMappingManager
{
	public UserAccountMappingManagerImpl() throws RemoteException
	{
		// Runs before init, and setPaths only prefixes the helper names while this count equals 1.
		instance_count++;
	}


		// The commands are by default assumed to be in the server bin directory 

	private static String SAM2PASSWD_ADD = "sam2passwd_add";
	/**
	 * The helper names are not final because setPaths rewrites each one in place to an absolute
	 * path under the bin directory.
	 */
	private static String SAM2LDIF_ADD = "sam2ldif_add";
	private static String PASSWD2SAM_ADD = "passwd2sam_add";
	private static String LDIF2SAM_ADD = "ldif2sam_add";
	private static String S2P_PARSE = "s2p_parse";
	private static String FIND_ACCOUNT = "find_account";
	private static String PARSE_MAPUNAME = "parse_mapuname";
	private static String P2S_MAPUNAME = "p2s_mapuname";
	private static String L2S_MAPUNAME = "l2s_mapuname";
	private static String MAP_ACCOUNTS = "map_accounts";
	private static String UNMAP_ACCOUNT = "unmap_account";
	private static String FIND_LDIF_TOKEN = "find_ldif_token";
	private static String FIND_LDIF_ACCOUNT = "find_ldif_account";
	private static String REPORT_TASK_STATUS = "report_task_status";
	private static String GET_CREATE_USER = "get_create_user";
	private static String SET_CREATE_USER = "set_create_user";
	private static String GET_DIRSYNC_COUNT = "get_dirsync_count";

	/**
	 * These are absolute paths that setPaths never touches; cleanup builds rm commands from
	 * REMOVE, and generated scripts copy their input with COPY.
	 */
	private static final String REMOVE = "/bin/rm";
	private static final String COPY = "/bin/cp";
	/**
	 * Suffix of the flattened temporary copy that filterLdif writes next to its LDIF input and
	 * deletes when it is done.
	 */
	private static final String LDIFONE = ".ldif1";
	/**
	 * Suffixes added to a schedule file name: NAMES marks the bare account-name list read by
	 * l2s_mapuname, and NSFILE the path given to the scheduler and to p2s_mapuname; cleanup
	 * removes both.
	 */
	protected static final String NAMES = ".names";
	protected static final String NSFILE = ".nsswitch";
	private static final String JAVA_PATH = "/usr/j2se/bin/java";
	/**
	 * Written to the task's data file instead of an encrypted value when
	 * generateAccountMappingTask has none.
	 */
	private static final String NO_PASSWORD_FLAG = "NO_PASSWORD_SPECIFIED";

	private static String bin_directory = "";
	public static String sccs_id = "@(#)UserAccountMappingManagerImpl.java\t1.34 06/19/01 EXA";
	/**
	 * Every constructor increments this and nothing decrements it.
	 */
	private static int instance_count = 0;

	/**
	 * Runs sam2passwd_add, or sam2ldif_add when type is 2, then filters the files it produced down
	 * to the requested accounts through performFilter. usernames must hold the Object[] of account
	 * names at index 0, because performFilter casts usernames[0]. The result object is [Boolean
	 * success, count, count], or [false, null, null] when the helper or the filter fails, and the
	 * status code is 0 only when both succeed.
	 */
	public SlsResult
		sam2passwdAdd(
			SecurityEnvelope auth,
			SlsProgressListener listener,
			String domain_name,
			String domain_create_password,
			String uid,
			String gid, 
			String gecos, 
			String home_dir, 
			String nt_password, 
			Object[] usernames,
			int type,boolean type_change, 
			String solaris_out_file,
			String template, 
			String directory_to_fill,
			int instance
		) throws RemoteException, 
			DataIntegrityException, 
			AuthenticationException, 
			AccessControlException, 
			IOException
	{
		boolean			request_status = false;
		int				command_status = -1;
		String			message = "";
		String			result_label = "";
		String			details = "";
		Object[]		security_envelope_items = null;
		String			password_data = null;
		String			nt_password_data = null;
		byte[]			owf_password = null;
		Object[]		result_data = null;
		
		String password_file = getInstanceManager().getVarPath(instance) + "dirsync/sam2passwd.passwd";
		
		logProtocol(this, "sam2passwdAdd");

		validateManager();
		validateModifyAccess();

		// decrypt the message and check the data integrity

		if (data_integrity_enforced) {
  		// Every argument except the envelope and the listener goes into the checked list, in
  		// declaration order, with primitives boxed.
  		security_envelope_items = new Object[]{domain_name, domain_create_password, uid, gid, gecos, 
											home_dir, nt_password, usernames, new Integer(type), new Boolean(type_change), solaris_out_file, template, directory_to_fill,
												new Integer(instance)
											};
				checkSecurityEnvelope(
					auth,
					sls_session_id,
					session_manager,
					security_envelope_items
				);
		}

		int OWF_SIZE = 16;
		owf_password = session_manager.getUserOWF();
		
		// The user OWF is copied into a fixed 16-byte key. A shorter hash is padded with zeros, so
		// 12 bytes leave 4 trailing zeros, and a longer one is cut to its first 16 bytes.
		if (owf_password != null) {
			byte key_owf[] = new byte[OWF_SIZE];
			byte text_owf[];
			for (int i = 0; i < OWF_SIZE; i++) {
				key_owf[i] = 0;
				if (i < owf_password.length) {
					key_owf[i] = owf_password[i];
				}
			}

			Enhanced encryptor = new Enhanced();
			EnhancedKey enhanced_key = encryptor.enhanced_key(OWF_SIZE, key_owf);

			  // encrypt the password sent from the client and set it to encrypted variable
			password_data = encryptor.enhanced(enhanced_key, OWF_SIZE, domain_create_password.getBytes("8859_1"));
			// Both passwords are encrypted with the same key. password_data is later sent on
			// standard input, while nt_password_data goes on the command line.
			nt_password_data = encryptor.enhanced(enhanced_key, OWF_SIZE, nt_password.getBytes("8859_1"));

			key_owf = null;
			text_owf = null;
			enhanced_key = null;
		}
		else {
			// With no hash, both encrypted values stay null and the method carries on.
			System.out.println("UserAccountMappingManagerImpl.sam2passwdAdd encountered null user password hash.");
		}

		String exe = "";
		// type 2 selects the LDIF helper and any other value selects the passwd helper. Arguments
		// are joined with single spaces and end with a trailing space, so uid 100 and gid 10 give
		// sam2passwd_add DOM 100 10 followed by gecos, home and the encrypted NT value.
		if (type == 2) {
	 		exe = SAM2LDIF_ADD + ' ' + domain_name + ' ' + uid + ' ' +  gid + ' ' + gecos + ' ' +
	 				home_dir + ' ' + nt_password_data + ' ';
		}
		else {
 			exe = SAM2PASSWD_ADD + ' ' + domain_name + ' ' + uid + ' ' +  gid + ' ' + gecos + ' ' +
				home_dir + ' ' + nt_password_data + ' ';
		}

		// Reads the create-user flag and clears it if it is set, before the helper runs. The
		// Boolean it returns tells this method whether to set the flag back to 1 at the end.
		SlsResult result = unsetCreateUnixUser(instance);
		SlsCommand cmd = new SlsCommand(exe, false, instance, false);
		// Standard input carries the encrypted password on the first line and, for LDIF, the
		// template path on the second.
		String cmd_input = password_data + "\n";
		if (type == 2) {
			cmd_input = cmd_input + template + "\n";
		}

              	SlsDebug.debug("cmd: " + exe);
              	SlsDebug.debug("cmd_input: [hidden]");
		
		cmd.setExecutionInput(cmd_input);
		command_status = cmd.execute();

		// Filtering only runs after the helper succeeds; otherwise result_data is built further
		// down as [false, null, null].
		if (command_status == 0) {
		boolean type1 = false;
		Object[] array1 = null;

		// For LDIF with type_change, the name list is read again through performS2P and placed at
		// index 0 of a two-slot array, the shape performFilter expects. If that lookup throws, the
		// caller's usernames are used and type1 is forced to true, so performFilter takes the
		// whole-file s2p_parse path instead of filtering each account.
		if (type == 2 && type_change) {
			try {
			SlsResult sls_result = getUserAccountRetrievalManager().performS2P(domain_name, domain_create_password, instance);
			array1 = new Object[2];
			Vector list = (Vector) sls_result.getResultObject();
			String array2[] = new String [list.size()];
			for (int i = 0; i < list.size(); i++) {
				UserAccount account = (UserAccount) list.elementAt(i);
				array2[i] = account.getUsername();
			}
			array1[0] = array2;
			}
			catch(Exception ex) {
				ex.printStackTrace();
				array1 = usernames;
				type1 = true;
			}
		}
		else {
			// Otherwise the caller's list and the type_change flag are passed through unchanged.
			array1 = usernames;
			type1 = type_change;
		}

		Object array2[] = null;
		array2 = performFilter(array1,type,instance,solaris_out_file,directory_to_fill,type1, template);
		// A failed filter makes the whole call fail even though the helper succeeded.
		if (!((Boolean) array2[0]).booleanValue()) 
			command_status = -1;
		
		result_data = array2;
		}

		// This is still null only when the helper failed.
		if (result_data == null) {
			result_data = new Object[3];
		}

		if( command_status == 0 ) {
			result_data[0] = new Boolean(true);
		}
		else {
			result_data[0] = new Boolean(false);
			result_data[1] = null;
			result_data[2] = null;
		}

		// The flag is restored on success and on failure alike, as long as it was set on entry.
		boolean status = ((Boolean)result.getResultObject()).booleanValue();

		if (status) {
			setCreateUnixUser(1, instance);
		}

  	// Progress event 22 is sent only when the call succeeds overall.
  	if( listener != null && command_status == 0) {
			listener.progressUpdate(
				new SlsProgressEvent(this, 22)
			);
		}

		return new SlsResult(command_status, result_label, result_data, details, 0, message);
	}
	
	/**
	 * Writes the selected accounts to an input file named with the current time and runs
	 * passwd2sam_add, or ldif2sam_add when type is 2, on it. It then reads two counts from the
	 * helper log and runs the matching mapuname helper to map the accounts. The result object is
	 * [Boolean success, count, count], with the counts null when the log cannot be parsed; if any
	 * Throwable occurs its trace is printed and the method returns null.
	 */
	public SlsResult
		passwd2samAdd(
			SecurityEnvelope auth,
			SlsProgressListener listener,
			String domain_name,
			String domain_create_password,
			Vector users,
			String uid,
			String gid, 
			String gecos, 
			String home_dir, 
			String login_shell, 
			String template, 
			String nt_password,
			String pdc_name,
			boolean status,
                        String first_creation_group,
			int type,
                        boolean type_change, 
                        String directory_to_read, 
                        int instance
		) throws RemoteException, 
			DataIntegrityException, 
			AuthenticationException, 
			AccessControlException,
			IOException
	{
		int				command_status = -1;
		Vector			user_accounts = null;
		boolean			request_status = false;
		String			message = "";
		String			result_label = "";
		String			details = "";
		String			all_messages = "";
		String			password_data = null;
		byte[]			owf_password = null;
		String[] 		username_array;
		Object[]		result_object;
		SlsResult		result = null;
		Object array[] = null;
		Object orig[] = null;
		String nt_password_data = null;

		logProtocol(this, "passwd2samAdd");

		validateManager();
		validateModifyAccess();
		
		// Slots 1 and 2 stay null unless the log counts are read successfully.
		result_object = new Object[3];

  		if (data_integrity_enforced) {
	  	Object[] security_envelope_items = 
	  		new Object[]
				{
      	domain_name, 
      	domain_create_password, 
      	users, 
      	uid, 
      	gid, 
      	gecos, 
      	home_dir, 
      	login_shell, 
      	template, 
      	nt_password,
      	pdc_name,
      	new Boolean(status),
      	first_creation_group,
      	new Integer(type),
				new Boolean(type_change),
				directory_to_read,
				new Integer(instance)
    			};


			// decrypt the message and check the data integrity

				checkSecurityEnvelope(
					auth,
					sls_session_id,
					session_manager,
					security_envelope_items
				);
		}

		// Builds the same 16-byte key from the user OWF as sam2passwdAdd does.
		int OWF_SIZE = 16;
		owf_password = session_manager.getUserOWF();
		if (owf_password != null) {
			byte key_owf[] = new byte[OWF_SIZE];
			byte text_owf[];
			for (int i = 0; i < OWF_SIZE; i++) {
				key_owf[i] = 0;
				if (i < owf_password.length) {
					key_owf[i] = owf_password[i];
				}
			}

			Enhanced encryptor = new Enhanced();
			EnhancedKey enhanced_key = encryptor.enhanced_key(OWF_SIZE, key_owf);

			  // encrypt the password sent from the client and set it to encrypted variable
			password_data = encryptor.enhanced(enhanced_key, OWF_SIZE, domain_create_password.getBytes("8859_1"));
			nt_password_data = encryptor.enhanced(enhanced_key, OWF_SIZE, nt_password.getBytes("8859_1"));
			key_owf = null;
			text_owf = null;
			enhanced_key = null;

		}
		else {
			System.out.println("UserAccountMappingManagerImpl.passwd2samAdd encountered null user password hash.");
		}

		try {	

		long time1 = (new Date()).getTime();
		// The name ends with the current time in milliseconds, for example dirsync/p2s1000, so
		// calls made in different milliseconds write different files.
		String file_name = getInstanceManager().getVarPath(instance) + "dirsync/" + "p2s" + time1;
		Vector vect;
		boolean type1 = type_change;

		// In the LDIF case the input file receives the matching entries filtered from
		// directory_to_read, and array keeps the bare names for the .names file written later.
		if (type == 2) {
			BufferedWriter writer = new BufferedWriter(new FileWriter(file_name));
			vect = new Vector();

			// With type_change the names come from performP2S in mode 2. On any exception the list
			// is reset and type1 drops to false, so the caller's users are used instead.
			if (type1) {
				try {
				SlsResult sls_result = ((UserAccountMappingManagerImpl)this).getUserAccountRetrievalManager().performP2S(domain_name, domain_create_password, directory_to_read, 2, first_creation_group, instance);
				Vector list = (Vector) sls_result.getResultObject();
				for (int i = 0; i < list.size(); i++) {
					vect.addElement((String) ((UserAccount) list.elementAt(i)).getUsername());
				}
				}
				catch(Exception ex) {
					vect = new Vector();
					type1 = false;
				}
			}

			if (!type1) {
				for (int i = 0; i < users.size(); i++) {
					UserAccount account = (UserAccount) users.elementAt(i);
					vect.addElement(account.getUsername());
				}
			}
			array = vect.toArray();

			// first_creation_group is passed in the template_file position, so parse_ldif reads it
			// as the LDIF template that holds the uid placeholder.
			filterLdif(
			directory_to_read, 
			first_creation_group, 
			writer, 
			instance, 
			array);
			writer.close();
		}
		else {
		// In the passwd case the input file is written in passwd format from UserAccount objects.
		// These come from performP2S in mode 1, or from the caller's users if that lookup fails.
		vect = new Vector();	

		if (type1) {
			try {
			SlsResult sls_result = getUserAccountRetrievalManager().performP2S(domain_name, domain_create_password, directory_to_read, 1, first_creation_group, instance);
			Vector list = (Vector) sls_result.getResultObject();
			for (int i = 0; i < list.size(); i++) {
				UserAccount account = (UserAccount) list.elementAt(i);
				vect.addElement(account);
			}
			}
			catch(Exception ex) {
				vect = new Vector();
				type1 = false;
			}
		}

		if (!type1) {
			vect = users;
		}
  	write_file(vect, file_name);
		}

		 
  	String exe = "";

		// For passwd2sam_add, status true appends 0 and status false appends 1 as the last
		// argument; the LDIF helper gets no such flag.
		if (type == 2) {
			exe = LDIF2SAM_ADD + ' ' + domain_name + ' ' + file_name + ' ' +  gid + ' ' + gecos + ' ' +
				home_dir + ' ' + login_shell + ' ' + template + ' ' + nt_password_data + ' ';
		}
		else {
			exe = PASSWD2SAM_ADD + ' ' + domain_name + ' ' + file_name + ' ' +  gid + ' ' + gecos + ' ' +
				home_dir + ' ' + login_shell + ' ' + template + ' ' + nt_password_data + ' ';
			if (status) {
				exe = exe + '0';
			}
			else {
				exe = exe + '1';
			}
			exe = exe + ' ';
		}
		// orig is only read in the LDIF branch, where array holds the account names.
		orig = array;

		SlsResult result1 = unsetCreateUnixUser(instance);
		SlsCommand cmd = new SlsCommand(exe, false, instance, false);
		// Standard input holds the encrypted password, then the uid, then for LDIF the creation
		// group, one value per line.
		String cmd_input = password_data + "\n" +
													 uid + "\n";
		if (type == 2) {
			cmd_input = cmd_input + first_creation_group + "\n";
		}

		cmd.setExecutionInput(cmd_input);
		command_status = cmd.execute();
		// The helper's output becomes the raw messages of the returned result.
		all_messages = cmd.getExecutionOutput();
		cmd.dispose();

		// Event 23 reports the add step; event 24 further down reports the mapping step.
		if (listener != null && command_status == 0) {
		  listener.progressUpdate(
			  new SlsProgressEvent(this, 23)
	    );
    }
		if (command_status != 0) {
				SlsDebug.debug("p2s failed");
		}
		else {
		// The log read here belongs to the helper that just ran. get_dirsync_count should print
		// two integers on separate lines, so 12 and 10 on two lines give counts 12 and 10; a
		// missing or non-numeric line leaves both counts null.
		if (type == 2) {
			exe = GET_DIRSYNC_COUNT + ' ' + getInstanceManager().getVarPath(instance) + "dirsync/ldif2sam.log";
		}
		else {
			exe = GET_DIRSYNC_COUNT + ' ' + getInstanceManager().getVarPath(instance) + "dirsync/passwd2sam.log";
		}

                SlsCommand cmd1 = new SlsCommand(exe, false, instance, false);
                int command_status1 = cmd1.execute();

                String count_output = cmd1.getExecutionOutput();

                try {
                        StringTokenizer st = new StringTokenizer( count_output, "\n");
                        result_object[1] = new Integer (st.nextToken());
                        result_object[2] = new Integer (st.nextToken());
                }
                catch(Exception e){
                        result_object[1] = null;
                        result_object[2] = null;
                }

		cmd1.dispose();
		
		String file_name1;
		// For LDIF, the names file gets one bare account name per line, and only when status is
		// true; l2s_mapuname reads it together with pdc_name. For passwd input, p2s_mapuname reads
		// the passwd-format input file directly.
		if (type == 2) {
			String name = file_name + NAMES;
			BufferedWriter writer = new BufferedWriter(new FileWriter(name));
			if (status) {
			for (int i = 0; i < orig.length; i++) {
				writer.write(orig[i] + "\n");
			}
			writer.close();
			}
			file_name1 = L2S_MAPUNAME + ' ' + file_name + NAMES + ' ' + pdc_name;
		}
		else {
			file_name1 = P2S_MAPUNAME + ' ' + file_name + ' ' + pdc_name;
		}

		SlsCommand cmd2 = new SlsCommand(file_name1, false, instance, false);
		// The mapping status replaces the add status, so the returned code reflects the mapping
		// step.
		command_status = cmd2.execute();
		cmd2.dispose();
	}
  
		// Sets the create-user flag back only if unsetCreateUnixUser cleared it.
		if(((Boolean)result1.getResultObject()).booleanValue()) {
			setCreateUnixUser(1, instance);
		}

		if (listener != null && command_status == 0) {
		  listener.progressUpdate(
			  new SlsProgressEvent(this, 24)
	    );
    }

		if (command_status == 0) {
			result_object[0] = new Boolean(true);
		}
		else {
			result_object[0] = new Boolean(false);
		}

		details = "";
		result_label = message;
		result = new SlsResult(command_status,result_label,result_object,details,0,all_messages);
		
		}
		catch(Throwable ex) {
			// After any Throwable the trace is printed and result stays null, which is what the
			// caller receives.
			ex.printStackTrace();
		}
  
		return result;
	}

	/**
	 * Builds the shell script for a scheduled account task and passes it, with the actions and the
	 * session id, to the scheduling manager. The label argument is encrypted with the session key,
	 * and generateScript stores it in the task's data file. Throws AuthenticationException when no
	 * scheduling manager is available.
	 */
	public SlsTask generateAccountMappingTask(
					  SecurityEnvelope auth,
					  UserAccountActions data,
					  String label,
					  int instance)
    throws RemoteException, 
           DataIntegrityException, 
           AuthenticationException, 
           AccessControlException,
           IOException {

	Object[] array = null;

	logProtocol(this, "generateAccountMappingTask");

	validateManager();

  if (data_integrity_enforced) {
  	array = new Object[] {data, label, new Integer(instance)};
				checkSecurityEnvelope(
					auth,
					sls_session_id,
					session_manager,
					array
				);
  }

	SchedulingManagerImpl sm = getSchedulingManager();

	if (sm == null) {
		throw new AuthenticationException(SlsMessages.getMessage("This message does not have a valid session.")); 
	}

        int OWF_SIZE = 16;
	byte[] owf_password = null;
	String password_data = null;
        owf_password = session_manager.getUserOWF();
	if (owf_password != null) {
			byte key_owf[] = new byte[OWF_SIZE];
			byte text_owf[];
			for (int i = 0; i < OWF_SIZE; i++) {
				key_owf[i] = 0;
				if (i < owf_password.length) {
					key_owf[i] = owf_password[i];
				}
			}

			Enhanced encryptor = new Enhanced();
			EnhancedKey enhanced_key = encryptor.enhanced_key(OWF_SIZE, key_owf);
			  // encrypt the password sent from the client and set it to encrypted variable
			password_data = encryptor.enhanced(enhanced_key, OWF_SIZE, label.getBytes("8859_1"));
			key_owf = null;
			text_owf = null;
			enhanced_key = null;
	}

	if (password_data != null) {
		password_data = password_data.trim();
	}
	// If there is no key, or the encrypted value is blank after trimming, NO_PASSWORD_FLAG is used
	// instead, so a non-empty value is always passed on.
	if (password_data == null || password_data.length() == 0) {
		password_data = NO_PASSWORD_FLAG;
	}
	// generateScript also sets the data file and schedule file paths on data, and it runs first so
	// that the task is created from actions that already carry them.
	String script = generateScript(data, password_data, instance);

	SlsTask task = sm.generateSlsTask(sls_session_id,data,script);

	return (task);

	}


	/**
	 * Reads stored data through DataReader.readData for the given argument and returns it,
	 * encrypted under the session key, as a string in the result object.
	 */
	public SlsResult readOther(
		SecurityEnvelope auth,
		String directory_path_and_or_user_name
	) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, IOException {

		int command_status = 0;
		String result_label = null;
		String details = "";
		byte[] user_owf = null;
		Object[] security_envelope_items = null;

		logProtocol(this, "readOther");

		validateManager();
		validateModifyAccess();

                // decrypt the message and check the data integrity

  		if (data_integrity_enforced) {
	  		security_envelope_items = new Object[]{directory_path_and_or_user_name};

				checkSecurityEnvelope(
					auth,
					sls_session_id,
					session_manager,
					security_envelope_items
				);

		}

		String command_output = DataReader.readData(directory_path_and_or_user_name);
    byte[] text_owf = null;
		byte key_owf[] = null;
		byte text_owf1[] = null;
		String password_data = null;

    try {
			user_owf = session_manager.getUserOWF();
    }
    catch(RemoteException e) {
    }

 		int OWF_SIZE = 16;
		// Only the first 16 bytes of the data are encrypted. A 5-character value is padded with 11
		// zero bytes, and a 20-character value loses its last 4.
		text_owf = command_output.getBytes("8859_1"); 

		key_owf = new byte[OWF_SIZE];
		text_owf1 = new byte[OWF_SIZE];

		for (int i = 0; i < OWF_SIZE; i++) {
			key_owf[i] = 0;
			text_owf1[i] = 0;
			if (i < user_owf.length) {
				key_owf[i] = user_owf[i];
			}
			if (i < text_owf.length) {
				text_owf1[i] = text_owf[i];
			}
		}

		Enhanced encryptor = new Enhanced();
		EnhancedKey enhanced_key = encryptor.enhanced_key(OWF_SIZE, key_owf);
	
		// encrypt the stored data with the session key
		password_data = encryptor.enhanced(enhanced_key, OWF_SIZE, text_owf1);

		key_owf = null;
		text_owf1 = null;
		text_owf = null;
		enhanced_key = null;

		return ( new SlsResult(command_status, "", password_data, details, 0, result_label) );
  }


        /**
         * Deletes the files a generated task left behind by running /bin/rm on the schedule file
         * and its .names and .nsswitch companions, and on the data file path with 1 appended. The
         * Boolean result is true when removing the schedule file or the data file exits with 0.
         * The status code comes from whichever ran last of the .nsswitch removal and the data-file
         * removal, and is 0 when neither ran.
         */
        public SlsResult cleanup(
                SecurityEnvelope auth,
                SlsTask task
        ) throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException {

                int command_status = 0;
                String result_label = null;
                Object[] security_envelope_items = null;

                logProtocol(this, "cleanup");

                validateManager();
		    		validateModifyAccess();

				// decrypt the message and check the data integrity

				if (data_integrity_enforced) {
					security_envelope_items = new Object[]{task};

						checkSecurityEnvelope(
							auth,
							sls_session_id,
							session_manager,
							security_envelope_items
						);
				}

                Boolean errors = new Boolean (false);

				// The actions are cast to UserAccountActions, so a task holding another actions
				// type throws ClassCastException here.
				UserAccountActions data = (UserAccountActions) task.getActions();

        String file_names;

				if (data.getSchedFile() != null) {
                file_names = REMOVE + ' ' + data.getSchedFile();
                SlsCommand cmd = new SlsCommand(file_names, false);
                int remove_status = cmd.execute();
                result_label = cmd.getExecutionOutput();
                cmd.dispose();
                if( remove_status == 0 ) {
								errors = new Boolean(true);
								}
								// Failures of the .names and .nsswitch removals do not change
								// errors, but the exit code of the .nsswitch removal becomes the
								// status.
								file_names = REMOVE + ' ' + data.getSchedFile() + NAMES;
								SlsCommand cmd1 = new SlsCommand(file_names, false);
								cmd1.execute();
								cmd1.dispose();
								file_names = REMOVE + ' ' + data.getSchedFile() + NSFILE;
								SlsCommand cmd2 = new SlsCommand(file_names, false);
								command_status = cmd2.execute();
								cmd2.dispose();
        }				

				if (data.getOtherFile() != null) {
                file_names = REMOVE + ' ' + data.getOtherFile() + "1";
                SlsCommand cmd = new SlsCommand(file_names, false);
                command_status = cmd.execute();
								result_label = cmd.getExecutionOutput();
                cmd.dispose();
                if (command_status == 0) {
										errors = new Boolean(true);
								}
				}

				return new SlsResult(command_status, "",errors,"",0,result_label);
        }

	/**
	 * Runs map_accounts with the local machine name and the domain joined by a colon, followed by
	 * the user list as given, for example map_accounts HOST:DOM followed by the list. The result
	 * object is true only on exit code 0, and the helper output is returned as the raw messages.
	 */
	public SlsResult
		mapAccounts(
			SecurityEnvelope auth,
			String domain_name,
			String username_list,
			int instance
		) throws RemoteException, 
			DataIntegrityException, 
			AuthenticationException, 
			AccessControlException
	{
		int				command_status = 0;
		String			message = "";
		String			result_label = "";
		String			details = "";
		SlsResult		result;
		Boolean		result_object;
		Object[]		security_envelope_items = null;
		
		logProtocol(this, "mapAccounts");

		validateManager();

		// decrypt the message and check the data integrity

		if (data_integrity_enforced) {
	  	security_envelope_items = 
				new Object[]{domain_name, username_list, new Integer(instance)};

				checkSecurityEnvelope(
					auth,
					sls_session_id,
					session_manager,
					security_envelope_items
				);
		}

		DomainConfigurationManagerImpl dcm = (DomainConfigurationManagerImpl)getDomainConfigurationManager();
		String machine_name = dcm.getDomainNameLocal(instance);

		String exe = MAP_ACCOUNTS + ' ' + machine_name + ':' + domain_name
					+ ' ' + username_list;
		
		SlsCommand cmd = new SlsCommand(exe, false, instance);
		command_status = cmd.execute();

		if (command_status == 0) {
			result_object = new Boolean(true);
		}
		else {
			result_object = new Boolean(false);
		}

		String all_messages = cmd.getExecutionOutput();

		cmd.dispose();

		result = new SlsResult(command_status,result_label,result_object,details,0,all_messages);

		return result;

	}

        /**
         * Runs unmap_account with the same machine:domain and list arguments as mapAccounts,
         * followed by the two booleans printed as true or false, for example unmap_account
         * HOST:DOM, then the list, then true false. Success is reported the same way as in
         * mapAccounts.
         */
        public SlsResult
                setMappingProperties(
                        SecurityEnvelope auth,
                        String domain_name,
                        String username_list,
			boolean type,
			boolean status,
			int instance
                ) throws RemoteException,
                        DataIntegrityException,
                        AuthenticationException,
                        AccessControlException
        {
                int                             command_status = 0;
                String                  message = "";
                String                  result_label = "";
                String                  details = "";
                SlsResult               result;
                Boolean         result_object;
                Object[]                security_envelope_items = null;

                logProtocol(this, "setMappingProperties");

                validateManager();

                // decrypt the message and check the data integrity

                if (data_integrity_enforced) {
                  security_envelope_items =
                                new Object[]{domain_name, username_list, new Boolean(type), new Boolean(status), new Integer(instance)};

				checkSecurityEnvelope(
					auth,
					sls_session_id,
					session_manager,
					security_envelope_items
				);
		}

		DomainConfigurationManagerImpl dcm = (DomainConfigurationManagerImpl)getDomainConfigurationManager();
		String machine_name = dcm.getDomainNameLocal(instance);

		String exe = UNMAP_ACCOUNT + ' ' + machine_name + ':' + domain_name
					+ ' ' + username_list + ' ' + type + ' ' + status;
		
		SlsCommand cmd = new SlsCommand(exe, false, instance);
		command_status = cmd.execute();

		if (command_status == 0) {
			result_object = new Boolean(true);
		}
		else {
			result_object = new Boolean(false);
		}

		String all_messages = cmd.getExecutionOutput();

		cmd.dispose();

		result = new SlsResult(command_status,result_label,result_object,details,0,all_messages);

		return result;

	}

	/**
	 * For 2 this yields four lines, if [ ${status2} -ne 0 ], then, report_task_status ${status2},
	 * fi. A failing step therefore reports its own exit code when it happens, and the closing
	 * report_task_status line reports all codes again.
	 */
	private String testForFailure(int status_number) {
		// takes as input index of status variables, eg "1" if the status variable is "status1".
		// returns the string to check if the status of the previous command is a failure.
		String test = "";
		test = test + "if [ $" + "{status" + status_number + "} " + "-ne 0 ]\n";
		test = test + "then\n";
		test = test + REPORT_TASK_STATUS;		
		test = test + " $" + "{status" + status_number + "}\n";
		test = test + "fi\n";
		return test;
	}

	/**
	 * Builds a Bourne-shell script for a scheduled task. Along the way it writes the encrypted
	 * password to the task's data file, may set the task's data and schedule paths, and may write
	 * input files or serialize the task. Each helper call is followed by statusN=$? and a
	 * testForFailure block, with N counting up from 1. Direction 1 runs passwd2sam_add or
	 * ldif2sam_add, direction 0 runs sam2passwd_add or sam2ldif_add, and any other value gets only
	 * the opening and closing lines.
	 */
	private String generateScript(UserAccountActions task,String password, int instance) { 

                String result = "";
                StringBuffer script = new StringBuffer("");
                int count = 0;

		Vector user_names = task.getUsers();

		long time1 = (new Date()).getTime();
		String username = "NONE";

		// PCNL_INSTANCE is exported, so every helper the script starts inherits the instance
		// number.
		script.append("PCNL_INSTANCE=" + instance + "\n");
		script.append("export PCNL_INSTANCE\n");
		String lang_var = SchedulingManagerImpl.getLocaleString();
		if (lang_var != null)
		{
			script.append(lang_var);
		}

		// Saves the create-user flag in the shell variable createuser and clears it while the task
		// runs; the closing lines set it back to 1 only if it was 1.
		script.append("createuser=`" + GET_CREATE_USER + "`\n");
                script.append("if [ $createuser -eq 1 ]; then\n");
                script.append(SET_CREATE_USER + " 0\n");
                script.append("fi\n");

    String d_file = null;
    
		// An existing data file path is reused, so generating the same task again overwrites that
		// file; otherwise the path is dirsync/.d followed by the current milliseconds.
		if (task.getOtherFile() == null) {
		d_file = getInstanceManager().getVarPath(instance) + "dirsync/" + ".d" + time1;
		task.setOtherFile(d_file);
		} else {
			d_file = task.getOtherFile();
		}

    // When it runs, the script reads this file back through DataReader into $d and pipes it to the
    // helpers.
    DataReader.writeData(d_file,password);

		if (task.getDirection() == 1) {

		try {
		String sched_file = null;
		Object array2[] = null;

		// Dynamic passwd-type tasks (filetype 0) with mapping are serialized to
		// datafiles/p2s<millis>.ser and run through UserAccountScheduler, whose first argument is
		// the .ser path with .nsswitch appended. sched_file becomes the literal NONE, which is
		// then passed as the input file argument of passwd2sam_add.
		if (task.getDynamic() && task.getFiletype() == 0) {
			
			if (task.getMapping()) {
						String ser_file = null;
						if (task.getSchedFile() == null) {
							ser_file = getInstanceManager().getVarPath(instance) + "datafiles" + "/" + "p2s" + time1  + ".ser";
							task.setSchedFile(ser_file);
						}
						else {
							ser_file = task.getSchedFile();
						}

						// setSchedFile runs before writeObject, so the serialized task carries its
						// own .ser path.
						ObjectOutputStream s
							= new ObjectOutputStream(new FileOutputStream(ser_file));
     					s.writeObject(task);
      	  			s.close();

						script.append("CLASSPATH=/opt/lanman/lib/java/server.jar:/opt/lanman/lib/java/common.jar:/opt/lanman/lib/java/jce1_2_1.jar:/opt/lanman/lib/java/local_policy.jar:/opt/lanman/lib/java/sunjce_provider.jar:/opt/lanman/lib/java/US_export_policy.jar\n");
						script.append("export CLASSPATH\n");
                		script.append(JAVA_PATH + " " + "com.sun.sls.internal.server.UserAccountScheduler" + " " + ser_file + NSFILE + " " +
								instance + " " + getInstanceManager().getVarPath(instance));
                		script.append("\n");

                		count++;
                		script.append("status" + count + "=$?\n");
                		script.append(testForFailure(count));
						}
				sched_file = username;
		}
		else if (task.getFiletype() == 2) {

						// Static LDIF tasks filter the entries now into dirsync/p2s<millis> and
						// keep the bare names in array2 for the .names file. Dynamic ones get a cp
						// line instead, so the input is copied when the script runs.
						if (task.getDynamic() == false) {
						if (task.getSchedFile() == null) {
							sched_file = getInstanceManager().getVarPath(instance) + "dirsync/" + "p2s" + time1;
						}
						else {
							sched_file = task.getSchedFile();
						}
	
						BufferedWriter writer = new BufferedWriter(new FileWriter(sched_file));
						Vector vect = new Vector();

						for (int i = 0; i < task.getUsers().size(); i++) {
							UserAccount account = (UserAccount) task.getUsers().elementAt(i);
							vect.addElement(account.getUsername());	
						}	
						array2 = vect.toArray();

						filterLdif(
						task.getSolarisInput(), 
						task.getTemplate(), 
						writer, 
						instance, 
						array2);

						writer.close();
						task.setSchedFile(sched_file);
						}
						else {
						sched_file = getInstanceManager().getVarPath(instance) + "dirsync/" + "p2s" + time1;
						script.append(COPY + " \"" + task.getSolarisInput() + '"' + ' ' + sched_file + '\n');
						task.setSchedFile(sched_file);
						}
				}
				else {
					// For other file types, dynamic tasks copy the input when the script runs, and
					// static ones write the task's accounts now in passwd format.
					if (task.getDynamic()) {
    				sched_file = getInstanceManager().getVarPath(instance) + "dirsync/" + "p2s" + time1;
						script.append(COPY + " \"" + task.getSolarisInput() + '"' + ' ' + sched_file + '\n');
						task.setSchedFile(sched_file);
					}
					else {
						if (task.getSchedFile() == null) {
      				sched_file = getInstanceManager().getVarPath(instance) + "dirsync/" + "p2s" + time1; 
						}
						else {
							sched_file = task.getSchedFile();
						}
    				write_file(task.getUsers(),sched_file);
						task.setSchedFile(sched_file);
					}
				}

  			UserAccountArgs args = task.getArgs();
  			String exe = "";
			if (task.getFiletype() == 2) {
				// Dynamic LDIF tasks with mapping first run UserAccountScheduler on the .names
				// path with the quoted template, before the add step.
				if (task.getMapping() && task.getDynamic()) {
					script.append("CLASSPATH=/opt/lanman/lib/java/server.jar:/opt/lanman/lib/java/common.jar:/opt/lanman/lib/java/jce1_2_1.jar:/opt/lanman/lib/java/local_policy.jar:/opt/lanman/lib/java/sunjce_provider.jar:/opt/lanman/lib/java/US_export_policy.jar\n");
					script.append("export CLASSPATH\n");
					script.append(JAVA_PATH + " " + "com.sun.sls.internal.server.UserAccountScheduler" + " " + sched_file + NAMES + " " +
							instance + " " + getInstanceManager().getVarPath(instance) + " " + '"' + task.getTemplate() + '"');

				script.append("\n");
				count++;
				script.append("status" + count + "=$?\n");
				script.append(testForFailure(count));

				}
  				script.append("CLASSPATH=/opt/lanman/lib/java/server.jar:/opt/lanman/lib/java/common.jar:/opt/lanman/lib/java/jce1_2_1.jar:/opt/lanman/lib/java/local_policy.jar:/opt/lanman/lib/java/sunjce_provider.jar:/opt/lanman/lib/java/US_export_policy.jar\n");
					script.append("export CLASSPATH\n");
					// $d receives what DataReader prints for the data file, and its exit code is
					// checked like that of any helper.
					script.append("d=`" + JAVA_PATH + " " + "com.sun.sls.internal.server.DataReader" + " " + task.getOtherFile() + "`");
					script.append("\n");	
					count++;
					script.append("status" + count + "=$?\n");
					script.append(testForFailure(count));
					// ldif2sam_add reads $d, the second group and the template, joined by \n
					// escapes, from the echo; its fifth argument is the literal NONE.
					script.append("echo \"$d\\n" + task.getArgs().getSecondGroup() + "\\n" + task.getTemplate() + "\\n" + "\" | ");
					exe = LDIF2SAM_ADD + " " + args.getUserName() + " " + sched_file + " " + 
							args.getConnect() + " " + args.getLocalPath() + " " + "NONE" + " " + args.getLogonScript() + " " +
							args.getProfile() + " " + args.getUpass() + " ";
			}
			else {
                		script.append("CLASSPATH=/opt/lanman/lib/java/server.jar:/opt/lanman/lib/java/common.jar:/opt/lanman/lib/java/jce1_2_1.jar:/opt/lanman/lib/java/local_policy.jar:/opt/lanman/lib/java/sunjce_provider.jar:/opt/lanman/lib/java/US_export_policy.jar\n");
                		script.append("export CLASSPATH\n");
                		script.append("d=`" + JAVA_PATH + " " + "com.sun.sls.internal.server.DataReader" + " " + task.getOtherFile() + "`");
                		script.append("\n");
				count++;
				script.append("status" + count + "=$?\n");
				script.append(testForFailure(count));
				// passwd2sam_add reads $d and the second group from the echo; its last argument is
				// 0 with mapping and 1 without.
				script.append("echo \"$d\\n" + task.getArgs().getSecondGroup() + "\\n" + "\" | ");

				exe = PASSWD2SAM_ADD + " " + args.getUserName() + " " + sched_file + " " + 
							args.getConnect() + " " + args.getLocalPath() + " " + "NONE" + " " + args.getLogonScript() + " " +
							args.getProfile() + " " + args.getUpass() + " ";
	  		if (task.getMapping()) {
						exe = exe + '0';
	  		}
	  		else {
						exe = exe + '1';
      	}

				exe = exe + " ";
			}

    		script.append(exe);
      	script.append("\n");
      	count++;
      	script.append("status" + count + "=$?\n");
      	script.append(testForFailure(count));
		  
				// For the LDIF mapping step, static tasks write the names collected in array2 to
				// the .names file now, while dynamic ones write nothing here. In both cases
				// l2s_mapuname reads that path together with the task's domain name.
				if (task.getFiletype() == 2) {
 					if (task.getMapping()) {
						if (!task.getDynamic()) {
  					String file_name = sched_file + NAMES;
  					BufferedWriter writer = new BufferedWriter(new FileWriter(file_name));
  					if (task.getMapping()) {
  					for (int i = 0; i < array2.length; i++) {
	  					writer.write(array2[i] + "\n");
							}
							writer.close();
						}
						}
      				String file_name2 = sched_file + NAMES;
      				exe = L2S_MAPUNAME + ' ' + file_name2 + ' ' + task.getDomainName();
    					script.append(exe + '\n');
      				count++;
      				script.append("status" + count + "=$?\n");
      				script.append(testForFailure(count));
					}
				}
				else {
	    		// For passwd input, p2s_mapuname reads the schedule file, or, for dynamic filetype
	    		// 0, the .ser path with .nsswitch appended that was given to the scheduler.
	    		if (task.getMapping()) {
					if (task.getDynamic() && task.getFiletype() == 0) {
	      				sched_file = task.getSchedFile() + NSFILE;
					}
      				exe = P2S_MAPUNAME + ' ' + sched_file + ' ' + task.getDomainName();
    					script.append(exe + '\n');
      				count++;
      				script.append("status" + count + "=$?\n");
      				script.append(testForFailure(count));
				}
				}
				}
		catch(Throwable ex) {
			// An exception ends this branch early; the partial script still gets its closing lines
			// and is returned.
			ex.printStackTrace();
		}
		}
		else if (task.getDirection() == 0) {
		try {
	
  		String sched_file = "NONE";

                script.append("CLASSPATH=/opt/lanman/lib/java/server.jar:/opt/lanman/lib/java/common.jar:/opt/lanman/lib/java/jce1_2_1.jar:/opt/lanman/lib/java/local_policy.jar:/opt/lanman/lib/java/sunjce_provider.jar:/opt/lanman/lib/java/US_export_policy.jar\n");
                script.append("export CLASSPATH\n");
		script.append("d=`" + JAVA_PATH + " " + "com.sun.sls.internal.server.DataReader" + " " + task.getOtherFile() + "`");
                script.append("\n");

		count++;
		script.append("status" + count + "=$?\n");
		script.append(testForFailure(count));

  		UserAccountArgs args = task.getArgs();
			String exe = "";
			if (task.getFiletype() == 2) {
				// sam2ldif_add reads $d and the template from the echo; sam2passwd_add reads only
				// $d.
				script.append("echo \"$d\\n" + task.getTemplate() + "\" | ");
				exe = SAM2LDIF_ADD + " " + args.getUserName() + " " + args.getGid() + " " + 
	  			args.getShell() + " " + args.getDirPath() + " " + args.getUid() + " " +
	  			args.getUpass() + " ";
			}
			else {
				script.append("echo $d | ");
				exe = SAM2PASSWD_ADD + " " + args.getUserName() + " " + args.getGid() + " " + 
	  			args.getShell() + " " + args.getDirPath() + " " + args.getUid() + " " +
	  			args.getUpass() + " ";
			}
				
     		script.append(exe);
      	script.append("\n");
      	count++;
      	script.append("status" + count + "=$?\n");
      	script.append(testForFailure(count));

      	// Dynamic non-LDIF tasks append an s2p_parse call whose here-document supplies the output
      	// file and the mapping script. All other tasks are serialized to datafiles/s2p<millis>.ser
      	// and run through UserAccountScheduler.
      	if (task.getDynamic() && task.getFiletype() != 2) {
					String file_name = null;
					String file_name1 = null;
					if (task.getFiletype() == 2) {
						file_name = getInstanceManager().getVarPath(instance) + "dirsync/sam2ldif.ldif";
						file_name1 = getInstanceManager().getVarPath(instance) + "dirsync/sam2ldif.mapunames";
					}
					else {
						file_name = getInstanceManager().getVarPath(instance) + "dirsync/sam2passwd.passwd";
						file_name1 = getInstanceManager().getVarPath(instance) + "dirsync/sam2passwd.mapunames";
					}
					exe = S2P_PARSE + ' ' + file_name + ' ' + file_name1;
      		script.append(exe + " << EOF\n");
      		script.append(task.getSolarisOutFile()+"\n");
      		script.append(task.getMappingScript()+"\n");
      		script.append("EOF\n");
      		count++;
      		script.append("status" + count + "=$?\n");
      		script.append(testForFailure(count));
				}
        else {
					String ser_file = null;
					if (task.getSchedFile() == null) {
						ser_file = getInstanceManager().getVarPath(instance) + "datafiles" + "/" + "s2p" + time1  + ".ser";
						task.setSchedFile(ser_file);
					}
					else {
						ser_file = task.getSchedFile();
					}

				ObjectOutputStream s
					= new ObjectOutputStream(new FileOutputStream(ser_file));
     			s.writeObject(task);
      	  		s.close();

			script.append("CLASSPATH=/opt/lanman/lib/java/server.jar:/opt/lanman/lib/java/common.jar:/opt/lanman/lib/java/jce1_2_1.jar:/opt/lanman/lib/java/local_policy.jar:/opt/lanman/lib/java/sunjce_provider.jar:/opt/lanman/lib/java/US_export_policy.jar\n");
                	script.append("export CLASSPATH\n");
                	script.append(JAVA_PATH + " " + "com.sun.sls.internal.server.UserAccountScheduler" + " " + ser_file + " " +
						instance + " " + getInstanceManager().getVarPath(instance));
                	script.append("\n");
                	count++;
                	script.append("status" + count + "=$?\n");
                	script.append(testForFailure(count));
         	}

		}
		catch(Throwable ex) {
			ex.printStackTrace();
		}
	}
	// The closing lines restore the create-user flag and report every collected status; with three
	// steps the last line is report_task_status ${status1} ${status2} ${status3}.
	script.append("if [ $createuser -eq 1 ]; then\n");
	script.append(SET_CREATE_USER + " 1\n");
	script.append("fi\n");
      	script.append(REPORT_TASK_STATUS);		

                for (int i=1; i<=count; i++) {
                        script.append( " ${status" + i + "}" );
                }

	script.append("\n");
        result = script.toString();

                return result;
        }

	/**
	 * Initializes the base manager and then turns the helper names into absolute paths through
	 * setPaths.
	 */
	void init() {
		super.init();
		
		setPaths();
    }

        /**
         * Holds what parse_ldif returns: the text just before the uid placeholder, the single
         * character after it, and count.
         */
        class ldifParser {
               String beforeTok;
       	       String afterTok;
               int count;

               ldifParser(String beforeTok, String afterTok, int count) {
                       this.beforeTok = beforeTok;
                       this.afterTok = afterTok;
                       this.count = count;
               }

               String getBeforeTok() {
                       return beforeTok;
               }

               String getAfterTok() {
                       return afterTok;
               }

               int getCount() {
                       return count;
               }

               public String toString() {
                       String mystring = "";
                       mystring = mystring + "beforeTok: " + beforeTok + "\n";
                       mystring = mystring + "afterTok: " + afterTok + "\n";
                       mystring = mystring + "count: " + count + "\n";

                       return mystring;
                }
        }

	/**
	 * Finds the first dn: line of the template file and looks in it for the placeholder built from
	 * token, uid and token. Returns null when the dn line has no placeholder, and a parser with
	 * null fields and count 0 when the file has no dn: line. For example, with token % and dn:
	 * uid=%uid%,ou=people, the placeholder is the first token, so beforeTok is the last
	 * space-separated word before it, uid=, and afterTok is the comma that follows.
	 */
	private ldifParser parse_ldif(
			String file_name, 
			String token
	) throws IOException {

			BufferedReader reader = new BufferedReader(new FileReader(file_name));
			String line;
			String beforeTok = null;
			String afterTok = null;
			int count = 0;

			line = reader.readLine();
			while (line != null) {
					// Lines before the first dn: line are skipped.
					if (line.startsWith("dn:")) {
							break;
					}
					line = reader.readLine();
			}
			
			if (line != null) {
					String uid = new String(token + "uid" + token);
					int pos = line.indexOf(uid);
					if (pos == -1)
						return null;
					int pos1 = line.indexOf(token);
					int pos2 = 0;

					if (pos1 != pos) {
						String line1 = line;
						while (pos1 < pos) {
							count++;
							line1 = line1.substring(pos1);
							pos2 = pos1;
							pos1 = line1.indexOf(token);
						}
					}

					// afterTok is exactly one character, so a placeholder at the very end of the
					// line makes substring throw StringIndexOutOfBoundsException.
					afterTok = line.substring(pos + uid.length(), pos + uid.length() + 1);
					beforeTok = line.substring(pos2, pos);
					// Only the text after the last space is kept, which drops the dn: prefix.
					if (beforeTok.lastIndexOf(" ") != -1) {
						beforeTok = beforeTok.substring(beforeTok.lastIndexOf(" ") + 1);
					}

					reader.close();
        }

        ldifParser parser = new ldifParser(beforeTok, afterTok, count);
        return parser;
	}

	/**
	 * Asks find_ldif_token for the token that marks placeholders and joins flattened LDIF lines,
	 * falling back to % when the helper exits non-zero.
	 */
	private String findLdifToken(int instance) {
        SlsCommand cmd = new SlsCommand(FIND_LDIF_TOKEN, false, instance, false);
        int command_status = cmd.execute();
		String command_output = cmd.getExecutionOutput();
		String token;
		if (command_status != 0) {
			token = "%";
		}
		else {
			token = command_output.trim();
		}
        	cmd.dispose();
		return token;
	}

	/**
	 * Filters without writing any mapping script, so the value it returns is always 0.
	 */
	private int filterLdif(
			String file_name,
			String template_file, 
			BufferedWriter writer,
			int instance,
			Object[] array2) throws IOException
	{
		return filterLdif(file_name, template_file, null, writer, null, instance, array2);
	}

	/**
	 * Copies the LDIF entries of the named accounts from file_name to writer, each attribute on
	 * its own line with a blank line after each entry. When names_writer is given, it also
	 * appends, for each account found, an echo line and the parse_mapuname output, and returns how
	 * many accounts it mapped.
	 */
	private int filterLdif(
			String file_name, 
			String template_file, 
			String map_name_file,
			BufferedWriter writer,
			BufferedWriter names_writer,
			int instance,
                	Object[] array2) throws IOException
	{
                String long_account_name;
		int mapped_accounts = 0;

		String token = findLdifToken(instance);
		ldifParser parser = null;	

                parser = parse_ldif(template_file, token);

		BufferedReader reader = new BufferedReader(new FileReader(file_name));
		// Flattens the input to one entry per line in the .ldif1 file. Comment lines are dropped,
		// each dn: line starts a new line, and every trimmed line is followed by the token, so
		// with token % the lines dn: uid=a and cn: A become dn: uid=a%cn: A%.
		BufferedWriter temp1 = new BufferedWriter(new FileWriter(file_name + LDIFONE));
		String line = reader.readLine();
                while (line != null) {
					if (line.startsWith("#")) {
						line = reader.readLine();
						continue;
					}
					if (line.startsWith("dn:")) {
						temp1.write("\n");
					}
					temp1.write(line.trim());
					temp1.write(token);
					line = reader.readLine();
				}
                temp1.write("\n");
		reader.close();
		temp1.close();

		for (int i1 = 0; i1 < array2.length; i1++) {
          		// find_ldif_account receives the account name and the two markers from parse_ldif
          		// as arguments, and the path of the flattened file on standard input.
          		String temp = FIND_LDIF_ACCOUNT + ' ' + array2[i1] + ' ' + parser.getBeforeTok() + ' ' + parser.getAfterTok();
			SlsCommand cmd = new SlsCommand(temp, false, instance, false);
			cmd.setExecutionInput(file_name + LDIFONE + "\n");
			int command_status = cmd.execute();		
			String command_output = cmd.getExecutionOutput();
			cmd.dispose();
			if (command_status == 0) {
					// StringTokenizer treats each character of token as a separate delimiter and
					// skips empty pieces, so a multi-character token splits on any of its
					// characters.
					StringTokenizer st = new StringTokenizer(command_output, token);
					while(st.hasMoreTokens()) {
							writer.write(st.nextToken());
							writer.write('\n');
					}
					writer.write('\n');
					if (names_writer != null) {
                    	String temp2 = PARSE_MAPUNAME + ' ' + array2[i1] + ' ' + map_name_file;
                    	SlsCommand cmd1 = new SlsCommand(temp2, false, instance, false);
                    	cmd1.execute();
                    	String command_output1 =cmd1.getExecutionOutput();
                    	cmd1.dispose();
                		// The long name is the text between the first -a and the last space of the
                		// helper output, so x -a DOM:jdoe y gives DOM:jdoe. The short name is what
                		// follows its first colon, or the whole name when there is no colon.
                		long_account_name = command_output1.substring(command_output1.indexOf("-a ") + 3,
                            	command_output1.lastIndexOf(" "));
                    	String short_account_name = long_account_name.substring(long_account_name.indexOf(":") + 1);
						names_writer.write("echo \"Mapping PDC account [" + long_account_name + "] -> Solaris account [" + short_account_name + "] wait...\"\n");
                    	names_writer.write(command_output1);
                    	names_writer.write("\n");
						mapped_accounts++;
					}
			}
		}		

		File file_one = new File(file_name + LDIFONE);
		// The flattened copy is removed once every account has been searched.
		file_one.delete();
		return mapped_accounts;
	}

	/**
	 * Returns [Boolean success, Integer, Integer]. With type1 set, it runs s2p_parse over the full
	 * output and map files and takes both counts from the helper log. Otherwise it writes .new
	 * copies that hold only the accounts in usernames[0], runs s2p_parse on those, and returns the
	 * number requested and the number mapped. Any failure gives [false, null, null].
	 */
	private Object[] performFilter(
            		Object[] usernames,
					int type,
                    int instance,
					String in1, 
					String in2,
                                        boolean type1,
                                        String template_file
					) throws IOException
	{
		Object array[] = new Object[3];
		array[1] = null;
		array[2] = null;
		int mapped_accounts = 0;
		String file_one = null;
		String file_two = null;

		if (type == 2) {
				file_one = getInstanceManager().getVarPath(instance) + "dirsync/sam2ldif.ldif";
				file_two = getInstanceManager().getVarPath(instance) + "dirsync/sam2ldif.mapunames";
		}
		else {
				file_one = getInstanceManager().getVarPath(instance) + "dirsync/sam2passwd.passwd";
				file_two = getInstanceManager().getVarPath(instance) + "dirsync/sam2passwd.mapunames";
		}

		if (type1) {
			String cmd = S2P_PARSE + ' ' + file_one + ' ' + file_two;
	 		SlsCommand cmd1 = new SlsCommand(cmd, false, instance, false);
	 		// in1 and in2, the output file and directory passed by the caller, are fed to
	 		// s2p_parse one per line.
	 		cmd1.setExecutionInput(in1 + "\n" + in2 + "\n");
	 		int command_status = cmd1.execute();
	 		cmd1.dispose();
	 		if (command_status == 0) {
				array[0] = new Boolean(true);
				String temp;
				if (type == 2) {
					temp = GET_DIRSYNC_COUNT + ' ' + getInstanceManager().getVarPath(instance) + "dirsync/sam2ldif.log";
				}
				else {
					temp = GET_DIRSYNC_COUNT + ' ' + getInstanceManager().getVarPath(instance) + "dirsync/sam2passwd.log";
				}

				SlsCommand cmd2 = new SlsCommand(temp, false, instance, false);
				int command_status1 = cmd2.execute();

				String all_messages = cmd2.getExecutionOutput();
				
				try {
					// The counts are the first two lines of get_dirsync_count output. If either is
					// missing or not a number, both stay null while success stays true.
					StringTokenizer st = new StringTokenizer(all_messages, "\n");
					array[1] = new Integer(st.nextToken());
					array[2] = new Integer(st.nextToken());

				}
				catch(Exception ex) {
					array[1] = null;
					array[2] = null;
				}


				cmd2.dispose();
			}
			else {
			array[0] = new Boolean(false);
			}

			return array;
		}
		else {
		try {
		String file_three = file_one + ".new";
		String file_four = file_two + ".new";

		BufferedWriter temp1 = new BufferedWriter(new FileWriter(file_three));

		BufferedReader temp2 = new BufferedReader(new FileReader(file_two));
		BufferedWriter temp3 = new BufferedWriter(new FileWriter(file_four));

		// The map file's leading comment lines are copied into the new map script, followed by an
		// export of PCNL_INSTANCE.
		String line = temp2.readLine();
		while(line != null && line.startsWith("#")) {
			temp3.write(line);
			temp3.write("\n");
			line = temp2.readLine();
		}
          	temp3.write("\n");
                temp3.write("PCNL_INSTANCE=" + instance + "\n");
                temp3.write("export PCNL_INSTANCE\n");
                temp3.write("\n");
		temp2.close();

                // usernames[0] must be an Object[] of names. Slot 1 records how many were
                // requested, so 5 names give 5 even if only 3 are found.
                Object[] temp4 = (Object[]) usernames[0];
		array[1] = new Integer(temp4.length);

		if (type != 2) {
                	for (int i = 0; i < temp4.length; i++) {
                        	// For passwd output, each name is looked up with find_account in the
                        	// full file, and only accounts that are found are copied and mapped.
                        	String temp = FIND_ACCOUNT + ' ' + temp4[i] + ' ' + file_one;
                    		SlsCommand cmd = new SlsCommand(temp, false, instance, false);
                        	int command_status = cmd.execute();
                        	String command_output = cmd.getExecutionOutput();
				cmd.dispose();
                        	if (command_status == 0) {
                                	temp1.write(command_output);
                                	temp1.write("\n");
                                	String temp5 = PARSE_MAPUNAME + ' ' + temp4[i] + ' ' + file_two;
                              		SlsCommand cmd1 = new SlsCommand(temp5, false, instance, false);
                              		cmd1.execute();
                              		String command_output1 = cmd1.getExecutionOutput();
				cmd1.dispose();
                                	String long_account_name = command_output1.substring(command_output1.indexOf("-a ") + 3, 				command_output1.lastIndexOf(" "));
									String short_account_name = long_account_name.substring(long_account_name.indexOf(":") + 1);
                                	temp3.write("echo \"Mapping PDC account [" + long_account_name + "] -> Solaris account [" + short_account_name + "] wait...\"\n");
                                	temp3.write(command_output1);
                                	temp3.write("\n");
                                	mapped_accounts++;
                        	}
				}
				}
				else {
					// For LDIF output, filterLdif does the lookup, writes the map script lines and
					// returns the mapped count.
					mapped_accounts = filterLdif(file_one, template_file, file_two, temp1, temp3, instance, temp4);
				}
                	// Both writers are closed before s2p_parse reads the .new files, so all
                	// buffered lines are on disk by then.
                	temp1.close();
                	temp3.close();

                	String cmd2 = S2P_PARSE + ' ' + file_three + ' ' + file_four;
                	SlsCommand cmd3 = new SlsCommand(cmd2, false, instance, false);
                	cmd3.setExecutionInput(in1 + "\n" + in2 + "\n");
                	int command_status1 = cmd3.execute();
                	cmd3.dispose();
                	if (command_status1 != 0) {
                        	array[0] = new Boolean(false);
                        	array[1] = null;
                        	array[2] = null;
                        	return array;
                	}
                	else {
							array[0] = new Boolean(true);
							// On success slot 2 holds the mapped count, for example 3 when 5 were
							// requested.
							array[2] = new Integer((int)mapped_accounts);
                			return array;
                	}

		} catch(Exception ex) {
				ex.printStackTrace();
					array[0] = new Boolean(false);
                        	array[1] = null;
                        	array[2] = null;
						return array;
			}
		}
	}

	/**
	 * Overwrites the file with one passwd-style line per account, seven fields joined by colons:
	 * name:password:uid:gid:gecos:home:shell. An empty vector gives an empty file, and a null
	 * field makes write throw NullPointerException.
	 */
	private static void write_file(
		Vector user_accounts, 
		String file_name
	) throws IOException, FileNotFoundException {

		int user_accounts_size = user_accounts.size();
  	Writer out = new BufferedWriter(new FileWriter(file_name));

		for( int i=0; i != user_accounts_size; i++){
			UserAccount item = (UserAccount)user_accounts.elementAt(i);
			String temp = item.getUsername();
			out.write(temp);
			out.write(':');
			out.write(item.getPassword());
			out.write(':');
			out.write(item.getUid());
			out.write(':');
			out.write(item.getGid());
			out.write(':');
			out.write(item.getGcos_field());
			out.write(':');
			out.write(item.getHome_dir());
			out.write(':');
			out.write(item.getLogin_shell());
			out.write('\n');
		}
		out.close();
	
	}
	/**
	 * Reads the create-user flag through get_create_user. When it is 1, the flag is set to 0 and
	 * the result object is true, which tells the caller to restore it; any other output, including
	 * non-numeric text, counts as 0 and leaves the flag alone.
	 */
	private SlsResult
		unsetCreateUnixUser(int instance)
	{
		int				command_status = 0;
		String			message = "";
		String			result_label = "";
		String			details = "";
		Boolean		result_object;

		String exe = GET_CREATE_USER ;
		SlsCommand cmd = new SlsCommand(exe, false, instance, false);
		command_status = cmd.execute();
		String command_output = cmd.getExecutionOutput();
		SlsResult result = new SlsResult(0, "", null, "", 0, command_output);	
		// The helper output is read back through getRawResults of a temporary SlsResult before it
		// is parsed.
		String mystring = result.getRawResults();
		int test = 0;
		try { 
			test = (new Integer (mystring.trim())).intValue();
		}
		catch(Exception e) {
			test = 0;
		}
		if (test == 1) {
			result_object = new Boolean(true);
			setCreateUnixUser(0, instance);
		}
		else {
			result_object = new Boolean(false);
		}

		result = new SlsResult(command_status, "", result_object, "", 0, mystring);
		return result;
	}

	/**
	 * Runs set_create_user with the value as its only argument. The result object is true on exit
	 * code 0 and the helper output goes into the raw messages; the callers shown ignore the
	 * result.
	 */
	private SlsResult
		setCreateUnixUser(
			int value,
			int instance
		)
	{
		int				command_status = 0;
		String			message = "";
		String			result_label = "";
		String			details = "";
		SlsResult		result;
		Boolean		result_object;

		String exe = SET_CREATE_USER + " " + value ;
		SlsCommand cmd = new SlsCommand(exe, false, instance, false);
		command_status = cmd.execute();
		String command_output = cmd.getExecutionOutput();
		if (command_status != 0) {
			result_object = new Boolean(false);
		} else {
			result_object = new Boolean(true);
		}

		result = new SlsResult(command_status, "", result_object, "", 0, command_output);
		return result;
	}

	/**
	 * Prefixes each static helper name with the bin directory and a slash, so sam2passwd_add
	 * becomes the bin path followed by /sam2passwd_add. All instances share these names, so the
	 * prefix is applied only while instance_count is 1, during the first instance's init; without
	 * that check, each later init would add the prefix again to names that are already absolute.
	 */
	void setPaths() {
		if (instance_count == 1) {
			String temp = getBinDirectory();
			SAM2PASSWD_ADD = temp + '/' + SAM2PASSWD_ADD;
			SAM2LDIF_ADD = temp + '/' + SAM2LDIF_ADD;
			PASSWD2SAM_ADD = temp + '/' + PASSWD2SAM_ADD;
			LDIF2SAM_ADD = temp + '/' + LDIF2SAM_ADD;
			S2P_PARSE = temp + '/' + S2P_PARSE;
			FIND_ACCOUNT = temp + '/' + FIND_ACCOUNT;
			PARSE_MAPUNAME = temp + '/' + PARSE_MAPUNAME;
			P2S_MAPUNAME = temp + '/' + P2S_MAPUNAME;
			L2S_MAPUNAME = temp + '/' + L2S_MAPUNAME;
			MAP_ACCOUNTS = temp + '/' + MAP_ACCOUNTS;
			UNMAP_ACCOUNT = temp + '/' + UNMAP_ACCOUNT;
			FIND_LDIF_TOKEN = temp + '/' + FIND_LDIF_TOKEN;
			FIND_LDIF_ACCOUNT = temp + '/' + FIND_LDIF_ACCOUNT;
			REPORT_TASK_STATUS = temp + '/' + REPORT_TASK_STATUS;
			GET_CREATE_USER = temp + '/' + GET_CREATE_USER;
			SET_CREATE_USER = temp + '/' + SET_CREATE_USER;
			GET_DIRSYNC_COUNT = temp + '/' + GET_DIRSYNC_COUNT;
		}
	}
}
