package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.ShareEntry;
import com.sun.sls.internal.common.ShareManager;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Manages share pool definitions.
 *
 * @version 	1.15, 06/21/01
 * 
 */
public class ShareManagerImpl extends SlsManagerImpl implements ShareManager {


    public static String 	sccs_id = "@(#)ShareManagerImpl.java\t1.15 06/21/01 SMI";

	public ShareManagerImpl() throws RemoteException{

		super();
		instance_count++;
	}

	/**
	 * Add a new share pool definition
	 *
     * @param		env		A security envelope for user authentication
     * @param		share_entry	The share pool definition
     * @param		instance_num	The instance number
     * @return		SlsResult	The result of the create operation
     */

	public SlsResult addShare(SecurityEnvelope env,
							  ShareEntry share_entry,
							  int instance_num)throws 
		RemoteException,
		DataIntegrityException,
		AuthenticationException,
		AccessControlException {
		
		SlsCommand 	cmd			= null;
		Boolean		result		= null;
		String		cmd_input = null;
		int			exit_val = 0;
		String 		net_string = "";

		logProtocol(this, "addShare");
		SlsDebug.debug("addShare");
		validateManager();
		validateModifyAccess();

		if(data_integrity_enforced) {
			Object[] args = {share_entry, new Integer(instance_num)};
            SlsManagerImpl.checkSecurityEnvelope(env,
											sls_session_id,
											session_manager,
											args);
		}

		//create the command to add a new share
		cmd = new SlsCommand(ADD_SHARE, true, instance_num);

		//Build the commands standard input
		cmd_input = share_entry.getName()+"\n"
			+share_entry.getResource()+"\n"
			+share_entry.getUserLimit()+"\n"
			+share_entry.getRemark()+"\n";
			
		SlsDebug.debug("Add share input: "+cmd_input);
		cmd.setExecutionInput(cmd_input);
		exit_val = cmd.execute();
		net_string = cmd.getExecutionOutput();

		if(exit_val == 0) {
			result = new Boolean(true);
		} else {
			result = new Boolean(false);
		}
		
		SlsResult returnResult = new SlsResult(exit_val,
											   "",
											   result,
											   cmd.getCommand() ,
											   0,
											   net_string);
		return returnResult;
	}

	/**
	 * Get a list of existing share pool definitions. 
	 *
     * @param		env			A security envelope for user authentication
     * @param		instance_num	The instance ID number
     * @return		SlsResult	The result of the getshares operation.
     */

	public SlsResult getShares(SecurityEnvelope env,
							   int instance_num)throws 
		RemoteException,
		DataIntegrityException,
		AuthenticationException,
		AccessControlException {

		SlsCommand 	cmd				= null;
		Vector 			share_set 	= new Vector();
		String 			net_string 	= "";
		BufferedReader	reader		= null;
		int				exit_val 	= 0;
		String 			net_exp		= "";
		String			line		= "";
		boolean 		done 		= false;
		ShareEntry[] 	shares		= null;
		StringTokenizer tokens		= null;
		String 			resource	= "";
		String 			limit 		= "";
		String 			remark 		= "";
		String 			net_String 	= "";
		String 			shareString = GET_SHARES+" ";

		logProtocol(this, "getShares");
		SlsDebug.debug("getShares");
		validateManager();

		if(data_integrity_enforced) {
			Object[] args = {new Integer(instance_num)};
            SlsManagerImpl.checkSecurityEnvelope(env,
												sls_session_id,
												session_manager,
												args);
		}

		SlsDebug.debug("command string "+shareString);
		cmd = new SlsCommand(shareString, false, instance_num);
		exit_val = cmd.execute();
		net_string = cmd.getExecutionOutput();

		reader = new BufferedReader(new StringReader(net_string));

		try {
			while(! done ) {
				line = reader.readLine();

				SlsDebug.debug("netString "+line);

				if(line == null) break;

				if(line.startsWith("slscmd:")) {
                    net_exp = net_exp + line;
                    net_exp = net_exp + "\n";
                } else {
                	tokens = new StringTokenizer(line, ":");
                	String shareName = null;
                	if(tokens.countTokens() >= 3) {
                    	shareName = tokens.nextToken();
						SlsDebug.debug("share name: "+shareName);
                    	resource = tokens.nextToken();
                    	limit = tokens.nextToken();
                   		if(tokens.hasMoreTokens()) {
							remark = tokens.nextToken();
                   		} else {
                       	remark = "";
                    }

                    while(tokens.hasMoreTokens()) {
                        remark = remark+tokens.nextToken()+" ";
                    }

					share_set.addElement(new ShareEntry(shareName, 
														resource, 
														remark, 
														limit));

					shareName = "";
					resource = "";
					limit = "";
					remark = "";
                }
            }
		}
        reader.close();
        } catch (IOException ex) {
			System.out.println("exception");
		}
		cmd.dispose();
		
		shares = new ShareEntry[share_set.size()];

		for(int i=0; i< share_set.size(); i++) {
			shares[i] = (ShareEntry)share_set.elementAt(i);
		}

		SlsResult result = new SlsResult(exit_val,
										 net_String,
										 shares , 
										 cmd.getCommand(),
										 0,
										 net_exp);

		return result;
	}

	/**
	 * Remove a share pool definition
	 *
     * @param		env			A security envelope for user authentication
     * @param		share 		The name of the share pool
     * @param		instance_num	The instance ID number
     * @return		SlsResult The result of the removeshare operation
     */
	public SlsResult removeShare(SecurityEnvelope env,
								 ShareEntry share,
								 int instance_num) throws 
		RemoteException,
		DataIntegrityException,
		AuthenticationException,
		AccessControlException {

		SlsCommand 	cmd 		= null;
		Boolean		result 		= null;
		int			exit_val 	= 0;
		String 		net_string 	= "";

		logProtocol(this, "removeShare");
		SlsDebug.debug("removeShare");
		validateManager();
		validateModifyAccess();

		if(data_integrity_enforced) {
			Object[] args = {share, new Integer(instance_num)};
            SlsManagerImpl.checkSecurityEnvelope(env,
											sls_session_id,
											session_manager,
											args);
		}

		//create a command to remove share
		cmd = new SlsCommand(REMOVE_SHARE, true, instance_num);

		//build the string that will be sent through standard in
		cmd.setExecutionInput(share.getName()+"\n");
		exit_val= cmd.execute();
		net_string = cmd.getExecutionOutput();

		if(exit_val == 0) {
			result = new Boolean(true);
		} else {
			result = new Boolean(false);
		}

		SlsResult returnResult = new SlsResult(exit_val, 
											   "", 
											   result, 
											   cmd.getCommand(),
											   0,
											   net_string);
		return returnResult;
	}

	/**
	 * Change a share pool definition.
	 *
     * @param		env 	A security envelope for user authentication
     * @param		a_share	The share information block
     * @return		SlsResult The result of the changeshare operation
     */
	public SlsResult changeShare(SecurityEnvelope env,
								 ShareEntry a_share,
								 int instance_num)throws 
		RemoteException,
		DataIntegrityException,
		AuthenticationException,
		AccessControlException {

		SlsCommand 	cmd 		= null;
		Boolean		result 		= null;
		int			exit_val 	= 0;
		String 		net_string 	= "";
		String		cmd_input 	= "";

		logProtocol(this, "changeShare");
		SlsDebug.debug("changeShare");
		validateManager();
		validateModifyAccess();

		if(data_integrity_enforced) {
			Object[] args = {a_share, new Integer(instance_num)};
            SlsManagerImpl.checkSecurityEnvelope(env,
											sls_session_id,
											session_manager,
											args);
		}

		//create a command to change specified share
		cmd = new SlsCommand(CHANGE_SHARE, true, instance_num);

		// build the string that will specify the share to change
		cmd_input = a_share.getName()+"\n"
			+a_share.getUserLimit()+"\n"
			+a_share.getRemark()+"\n";

		cmd.setExecutionInput(cmd_input);
		exit_val= cmd.execute();
		net_string =cmd.getExecutionOutput();

		if(exit_val == 0) {
			result = new Boolean(true);
		} else {
			result = new Boolean(false);
		}

		SlsResult returnResult = new SlsResult(exit_val, 
											   "", 
											   result, 
											   cmd.getCommand(), 
											   0,
											   net_string);
		return returnResult;
	}
	/**
	 * Check if a share pool definition exists.
	 *
     * @param		env		A security envelope for user authentication
     * @param		share_name	The name of the share pool
     * @return		SlsResult	The result of the checksharexists operation. A
     * 				non-null returnString means true, null means false
     */

	public SlsResult checkShareExists(SecurityEnvelope env,
									  String share_name,
									  int instance_num)throws 
		RemoteException,
		DataIntegrityException,
		AuthenticationException,
		AccessControlException {

		SlsCommand cmd = new SlsCommand("");
		String net_string = "";
		String return_string = null;
		int exit_val = -1;

		logProtocol(this, "checkShareExists");
		SlsDebug.debug("checkShareExists");
		validateManager();

		if(data_integrity_enforced) {
			Object[] args = {share_name, new Integer(instance_num)};
            SlsManagerImpl.checkSecurityEnvelope(env,
											sls_session_id,
											session_manager,
											args);
		}

		//get all the instances
		SlsResult ret = getInstanceManager().listInstances();
		Instance[] instance_list = (Instance[])ret.getResultObject();

		//create a command of checking if a given share exists
		String share_check = SHARE_CHECK+" "+instance_num+" ";
		cmd = new SlsCommand(share_check, false);
       
		cmd.setExecutionInput(share_name+"\n");
		exit_val = cmd.execute();

		// a non-zero exit value is the number of the instance that has the share
		if(exit_val != 0) {
			for(int i=0; i< instance_list.length; i++) {
				if(instance_list[i].getNumber() == exit_val)  {
					return_string = instance_list[i].getName();
					break;
				}
			}
        }

		cmd.dispose();

		SlsResult result = new SlsResult(exit_val, 
										 "", 
										 return_string , 
										 cmd.getCommand(),
										 0,
										 net_string);

        return result;
	}

	/**
	 * Initializes the share manager.
	 */
	void init() {
		super.init();
		setPaths();
	}

	/** 
	 * update the paths containing the scripts.
	 */
	private void setPaths() {

		// if this is the first instance then set path
		if(instance_count == 1) {
			String bin_dir = getBinDirectory();
			ADD_SHARE = bin_dir+"/"+ADD_SHARE;
			GET_SHARES = bin_dir+"/"+GET_SHARES;
			REMOVE_SHARE = bin_dir+"/"+REMOVE_SHARE;
			CHANGE_SHARE = bin_dir+"/"+CHANGE_SHARE;
			SHARE_CHECK = bin_dir+"/"+SHARE_CHECK;
		}
	}

	private static String ADD_SHARE= "add_share";
	private static String GET_SHARES = "get_shares";
	private static String REMOVE_SHARE = "remove_share";
	private static String CHANGE_SHARE = "change_share";
	private static String SHARE_CHECK = "share_check";

	private static int instance_count = 0;

	private static final String SEPARATOR = "--------------------------";

}
