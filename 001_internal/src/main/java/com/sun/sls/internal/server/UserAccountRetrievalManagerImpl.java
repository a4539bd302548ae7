/*
 * Answers administrator requests that list accounts, groups and account mappings on the server
 * host. Each request runs an external command through SlsCommand and parses either the command's
 * output or an enumeration file the command writes. Each public method logs the call and validates
 * the manager; the enumeration methods also require modify access. When data integrity is
 * enforced, the arguments are checked against the security envelope before any command runs.
 * performS2P and performP2S do the shared enumeration work for EnumS2P, EnumP2S and EnumAll: they
 * encrypt the token with the session user's password hash, pass it on standard input, and
 * overwrite the S2Pusers and P2Susers fields. Command names are static and get the bin directory
 * prefix from init through setPaths, keyed on the instance count that the constructor increments.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AccountMapping;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.Enhanced;
import com.sun.sls.internal.common.EnhancedKey;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.UserAccount;
import com.sun.sls.internal.common.UserAccountRetrievalManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class implements the SLS account retrieval protocols which are invoked
 * by (or on behalf of) an SLS administrator.  The methods in this class are
 * invoked by way of the UserAccountRetrievalManager interface.
 */
public class UserAccountRetrievalManagerImpl extends SlsManagerImpl implements UserAccountRetrievalManager
{
    
    public static String sccs_id = "@(#)UserAccountRetrievalManagerImpl.java\t1.25 06/19/01 SMI";

    /**
     * Last S2P account list for this instance. performS2P replaces it on every run, and EnumAll
     * sets it to null when S2P is not requested, so calls on the same instance overwrite one
     * another's value.
     */
    Vector S2Pusers;
    /**
     * Last P2S account list. performP2S writes it the same way, and EnumAll clears it to null when
     * P2S is not requested.
     */
    Vector P2Susers = null;
    
    /**
     * Constructor --> It is important that instance_count is incremented
     */
    public UserAccountRetrievalManagerImpl() throws RemoteException 
    {
	super();
	// setPaths adds the bin directory to the command names only while this count is exactly 1, so
	// the static names get the prefix once rather than once per instance.
	instance_count++;
    }


    /**
     * Runs the SAM to passwd enumeration for the given domain and returns
     * the enumerated accounts.
     *
     * @param security_env A user-supplied envelope used to verify data integrity.
     * @param listener A progress listener.
     * @param domain The domain passed to the enumeration command.
     * @param token_id The value encrypted with the user password hash and
     * fed to the enumeration command.
     * @param user_password_hash_length Checked for data integrity only.
     * @param user_password_hash Checked for data integrity only.
     * @param session_id An assigned handle for this client/server session.
     */
    public SlsResult EnumS2P( SecurityEnvelope security_env, SlsProgressListener listener, String domain, String token_id, int user_password_hash_length, String user_password_hash, int session_id) throws RemoteException,IOException,DataIntegrityException,AuthenticationException,AccessControlException
    {
	Object[] integrity_fields = null;
	logProtocol(this, "EnumS2P"); 
        // Both validations run before the envelope check and before any command is launched, so a
        // rejected caller starts no enumeration.
        validateManager();
        validateModifyAccess();

	if( data_integrity_enforced == true )
	{
	    // Fields are packed in parameter order (domain, token, hash length, hash, session); the
	    // envelope is checked against exactly this array, so reordering or adding entries changes
	    // what must match.
	    integrity_fields = new Object[5];

	    integrity_fields[0] = domain;
	    integrity_fields[1] = token_id;
	    integrity_fields[2] = new Integer(user_password_hash_length);
	    integrity_fields[3] = user_password_hash;
	    integrity_fields[4] = new Integer(session_id);


	    checkSecurityEnvelope( security_env, sls_session_id, session_manager, integrity_fields );
	}

	// All the work, including the password-hash encryption and the file parsing, happens in
	// performS2P, which also stores the list in S2Pusers.
	return ( performS2P(domain, token_id, session_id ) );

    } // EnumS2P -- 

    /**
     * Runs the passwd (or LDIF) to SAM enumeration for the given domain
     * and returns the enumerated accounts.
     *
     * @param security_env A user-supplied envelope used to verify data integrity.
     * @param listener A progress listener.
     * @param domain The domain passed to the enumeration command.
     * @param token_id The value encrypted with the user password hash and
     * fed to the enumeration command.
     * @param computer_entry_format Data fed to the enumeration command.
     * @param computer_entry_format_length The entry type; 2 selects LDIF,
     * anything else passwd.
     * @param extended_info Extra data fed to the enumeration command for LDIF.
     * @param session_id An assigned handle for this client/server session.
     */
    public SlsResult EnumP2S( SecurityEnvelope security_env, SlsProgressListener listener, String domain, String token_id, String computer_entry_format, int computer_entry_format_length, String extended_info, int session_id ) throws RemoteException,IOException,DataIntegrityException,AuthenticationException,AccessControlException
    {
	Object[] integrity_fields = null;

	logProtocol(this, "EnumP2S"); 

        validateManager();
        validateModifyAccess();

	if( data_integrity_enforced == true )
	{
	    // Six fields in parameter order. The int format value is boxed so that it takes part in
	    // the check like the strings do.
	    integrity_fields = new Object[6];

	    integrity_fields[0] = domain;
	    integrity_fields[1] = token_id;
	    integrity_fields[2] = computer_entry_format;
	    integrity_fields[3] = new Integer(computer_entry_format_length);
	    integrity_fields[4] = extended_info;
	    integrity_fields[5] = new Integer(session_id);


	    checkSecurityEnvelope( security_env, sls_session_id, session_manager, integrity_fields );
	}

	// performP2S chooses LDIF or passwd handling from computer_entry_format_length and stores its
	// list in P2Susers.
	return ( performP2S(domain, token_id, computer_entry_format, computer_entry_format_length, extended_info, session_id) );

    } // EnumP2S -- 




    /**
     * Returns an array holding the S2P accounts, the P2S accounts and
     * the local net users not found in those enumerations.
     *
     */
    public SlsResult EnumAll(SecurityEnvelope security_env, SlsProgressListener listener, boolean S2P, boolean P2S, String domain, String token_id, String computer_entry_format, int computer_entry_format_length,  String extended_info,  int session_id) throws RemoteException, IOException, DataIntegrityException,AuthenticationException,AccessControlException
    {
        // >>> remove Unix accounts when processes local user admin tasks
        String ss = "";
      	int err=0;
	boolean d = false;
	Object[] integrity_fields = null;
	int return_code = 0;
	String origText_s2p, origText_p2s, origText="";

	logProtocol(this, "EnumAll"); 

        validateManager();         
        validateModifyAccess();

	if( data_integrity_enforced == true )
	{
	    // Eight fields. The two flags are boxed first so that a change to either flag also fails
	    // the envelope check.
	    integrity_fields = new Object[8];

	    integrity_fields[0] = new Boolean(S2P);
	    integrity_fields[1] = new Boolean(P2S);
	    integrity_fields[2] = domain;
	    integrity_fields[3] = token_id;
	    integrity_fields[4] = computer_entry_format;
	    integrity_fields[5] = new Integer(computer_entry_format_length);
	    integrity_fields[6] = extended_info;
	    integrity_fields[7] = new Integer(session_id);

	    checkSecurityEnvelope( security_env, sls_session_id, session_manager, integrity_fields );
	}

	// perform an enum_all, then diff the dictionary with the enumerations
	// remove Unix accounts when processes local user admin tasks 
	// Here we choose to arbitrarily enum on s2p first...

	String tmp_user=ENUM_ALL + " ";
	// The local user listing runs before either enumeration; the trailing space ends the command
	// string. This command's exit status becomes the result code of the whole call.
	SlsCommand sls_command = new SlsCommand(tmp_user, false, session_id);

	err=sls_command.execute();

	// Parse all of the users from net_user except Guest and Administrator
	String execution_input = sls_command.getExecutionOutput();

	// The vector holds the local account names, minus Administrator and Guest, and is reduced
	// below to the names that no enumeration covers.
	Vector _netuser_vector = parseNetUser(execution_input);

	ss=_netuser_vector.toString();

	// now, perform s2p

	if  ( S2P ){
	    // performS2P already assigns S2Pusers itself; the field is set again here so that S2Pusers
	    // and the local variable refer to the same list.
	    SlsResult origT = performS2P(domain, token_id, session_id );
	    Vector _S2Pusers = (Vector)origT.getResultObject();
	    origText_s2p=origT.getOrigText();
	    S2Pusers = _S2Pusers;
	    origText=origText_s2p;
	} else 
	{
	    S2Pusers = null;
	    origText_s2p="";
	}

	if  ( P2S ){
	    SlsResult origT = performP2S(domain, token_id, computer_entry_format, computer_entry_format_length, extended_info, session_id );
	    Vector _P2Susers = (Vector)origT.getResultObject();
	    origText_p2s = origT.getOrigText();
	    P2Susers = _P2Susers;
	    // When both enumerations run, the P2S output replaces the S2P output as the text returned
	    // to the client.
	    origText=origText_p2s;
	} else 
	{
	    P2Susers = null;
	    origText_p2s="";
	}
	
	// remove accounts from the net_user list here found in the enumeration files
	// note: if sizeof(netuser_list) == 0 then remove no accounts

      	int s2p_user_end=0;
	int local_user_end=0;
	int counter=0;
	int s2p_users =0;
	int p2s_users =0;
	int iteration=0;
	int local_set_zeroed=0;

	if (S2Pusers != null) {   
	    s2p_users = S2Pusers.size();
	}
	else {
	    s2p_users=0;
	}
	    
	if (P2Susers != null ) { 
	    p2s_users =P2Susers.size();
	}
	else {
	    p2s_users =0;
	}


	// current possiblities include: s2p && local or p2s && local
	
	if ((s2p_users != 0) && (_netuser_vector.size()>0) ){
   
	    // This branch runs only when the S2P list is non-empty and local names remain. For each
	    // S2P account it removes the first local name equal to its username. Example: locals
	    // [alice, bob, carol] with S2P [bob, carol] leaves [alice]: bob is found at index 1 by the
	    // scan, and carol, now the last element, is removed by the tail check.
	    for (int y=0;y<s2p_users;y++){
		iteration=0;
	  	UserAccount tmp=(UserAccount)S2Pusers.elementAt(y);
		// Scans forward until it reaches the object that is the vector's last element, compared by
		// identity. A match ends the scan for this account, and if the vector becomes empty, all
		// later accounts are skipped.
		while ( local_set_zeroed == 0 && ( _netuser_vector.elementAt(counter) != _netuser_vector.lastElement() ) && (s2p_user_end==0) ){
		    if (  (_netuser_vector.elementAt(counter)).toString().equals(tmp.getUsername())){
			_netuser_vector.removeElementAt(counter);
			iteration=0;
			s2p_user_end=1;
			if (_netuser_vector.size() == 0){
			    local_set_zeroed=1;
			}
		    } else {
			counter++;
			iteration++;
		    }
		}
		// The scan stops on the last element without comparing it, so it is tested here. Because
		// counter and iteration rise together from 0, iteration is the same index as counter at
		// this point.
		if  (local_set_zeroed ==0 ) {
		    if ((_netuser_vector.elementAt(counter) == _netuser_vector.lastElement()) 
			&& (s2p_user_end==0 )){
			if ( (_netuser_vector.elementAt(counter)).toString().equals(tmp.getUsername())){
			    _netuser_vector.removeElementAt(iteration);
			    local_set_zeroed=0;
			    if (_netuser_vector.size() == 0){
				local_set_zeroed=1;
			    }
			    int t=iteration;
			    local_user_end=1;
			}
		    }
		}
		// Resets the scan position and the found flag so that the next account searches the
		// remaining names from index 0.
		iteration=0;
		counter=0;
		s2p_user_end=0;
	    }

	}
	else if ((p2s_users != 0) && (_netuser_vector.size()>0) ){   
	    int p2s_user_end=0;

	    for (int y=0;y<p2s_users;y++){   
		iteration=0;
	  	UserAccount tmp=(UserAccount)P2Susers.elementAt(y);
		if (local_set_zeroed==0 ){
		    // Same scan as the S2P branch, using p2s_user_end as the per-account found flag; the
		    // empty-vector check sits outside the loop condition here.
		    while (( _netuser_vector.elementAt(counter) != _netuser_vector.lastElement() ) && (p2s_user_end==0) ){
			if (  (_netuser_vector.elementAt(counter)).toString().equals(tmp.getUsername())){
			    _netuser_vector.removeElementAt(counter);
			    iteration=0;
			    p2s_user_end=1;
			    if (_netuser_vector.size() == 0){
				local_set_zeroed=1;
			    }
			} else {
			    counter++;
			    iteration++;
			}
		    }
		}
		if  (local_set_zeroed==0 ) {
		    if ((_netuser_vector.elementAt(counter) == _netuser_vector.lastElement()) 
			&& (p2s_user_end==0 ) ){
			if ( (_netuser_vector.elementAt(counter)).toString().equals(tmp.getUsername())){
			    _netuser_vector.removeElementAt(iteration);
			    if (_netuser_vector.size() == 0){
				local_set_zeroed=1;
			    }
			    int t=iteration;
			    local_user_end=1;
			}
		    }
		}
		iteration=0;
		counter=0;
		p2s_user_end=0;
	    }
	}

     	// Any error from the enumerations is not reflected in this code; each enumeration's own
     	// status is lost, and only its list and output text are kept.
     	return_code=err;
	
	// Result layout is fixed: [0] S2P accounts or null, [1] P2S accounts or null, [2] remaining
	// local names.
	Object[] res = new Object[3];
	res[0] = S2Pusers;
	res[1] = P2Susers;
	res[2] = _netuser_vector;
	SlsResult return_result = new SlsResult(return_code, "", res, "", 0, origText);

	sls_command.dispose();

	return return_result;
    }

    // Collects the account names listed after the dashed separator line,
    // skipping Administrator and Guest; the final output line is ignored.
    private Vector parseNetUser( String tmpFile ) throws IOException
    {
 	int err=0;
	int nIndex=0;
	int end=0;
	int begin=0;
	String tmp;
	Vector _netuser_vector = new Vector();
	
	BufferedReader reader = null;
	reader = new BufferedReader( new StringReader(tmpFile) );
	boolean done_with_file=false;
	// One line of look-ahead: cur_line is processed only once the next line has been read, so the
	// final line (a status line in the listing) is never tokenised. Empty or single-line input
	// returns an empty vector.
	String cur_line = reader.readLine();
	boolean found_dashes=false;
	String process_line;
	
	while (done_with_file == false)
	{
	    // Reaching the end here breaks before cur_line is examined, which is what drops the last
	    // line.
	    if( (process_line = reader.readLine()) == null ) 
	    {
		done_with_file = true;
		break;
	    }
	    
	    // The flag is set only after a separator line has been handled, so tokens are collected
	    // starting with the line after the dashes. Example: "hdr", dashes, "alice Guest bob",
	    // "done" gives [alice, bob].
	    if (found_dashes == true){
		StringTokenizer potentially_local_user = 
		    new StringTokenizer (cur_line);    
		while (potentially_local_user.hasMoreTokens()) {
		    String tmp_string =   potentially_local_user.nextToken();
		    
		    if ( tmp_string.equals("Administrator") 
			 || tmp_string.equals("Guest")) {
			continue;
		    }
		    else{
		    _netuser_vector.addElement(tmp_string);
		    }
		}
	    }

	    // startsWith allows a separator line longer than the constant; a shorter run of dashes
	    // does not count as the separator.
	    if (cur_line.startsWith( EVENT_SEPARATOR ))
	    {
		found_dashes=true;
	    }
	    
	    cur_line = process_line;
	}

	reader.close();

	return _netuser_vector;
    }


    public SlsResult listGroups( SecurityEnvelope security_env, int session_id ) throws RemoteException, DataIntegrityException, AuthenticationException,AccessControlException, IOException
    {
      	int error_code=0;
	Object[] integrity_fields = null;
	SlsCommand p2s_command = null;
	SlsResult return_result = null;
	Vector g_vector = null;
	String cur_line=null;
	int num_success_lines=3;
	String result_code="FAILURE";
	int result_atom=0;
	boolean SUCCESS = false;

	logProtocol(this, "listGroups");

        validateManager();   
	
	if( data_integrity_enforced == true )
	{
	    integrity_fields = new Object[1];
	    integrity_fields[0] = new Integer(session_id);
	    checkSecurityEnvelope( security_env, sls_session_id, session_manager, integrity_fields );
	} 
	
	SlsCommand listGroup_command = new SlsCommand(LIST_GROUPS,false,session_id);
	error_code = listGroup_command.execute();
	String cur_execution = listGroup_command.getExecutionOutput();	

	if ( error_code == 0 ) {
	    g_vector = new Vector ();
	    
	    BufferedReader reader = new BufferedReader( new StringReader(cur_execution) );
	    
// okay, we ignore these two header lines and read the rest as clean lines
	    reader.readLine();
	    reader.readLine();
	    
	    // The two readLine calls above discard the header; an output with fewer lines simply
	    // yields null here and an empty list.
	    cur_line=reader.readLine();
	    
	    while (cur_line != null) {
		
		// Only lines containing '*' carry group names, and '*' is the sole delimiter, so embedded
		// spaces survive. Example: "*Domain Users*Admins" adds "Domain Users" and "Admins".
		if ( cur_line.indexOf("*") != -1){
		    StringTokenizer process_me = new StringTokenizer( cur_line, "*");
		    
		    while( process_me.hasMoreTokens() == true )
		    {
			g_vector.addElement(process_me.nextToken());
		    }
		}
		cur_line=reader.readLine();	
	    }
	} else {
	    // A failed command still returns an empty vector rather than null, together with the raw
	    // output text.
	    g_vector = new Vector();
	}

	listGroup_command.dispose();

	return (return_result = new SlsResult(error_code, "", g_vector, "", result_atom, cur_execution));
    }

    /**
     * Queries the server host for the account mappings of the local domain.
     *
     * @return A vector of AccountMapping objects.
     * @param session_id An assigned handle for this client/server session.
     */
    public SlsResult listMappings( SecurityEnvelope security_env, int session_id ) throws RemoteException, DataIntegrityException, AuthenticationException,AccessControlException, IOException
    {
	int error_code = 0;
	Object[] integrity_fields = null;
	String execution_output = null;
        Vector resultObject = null;
	SlsCommand slscommand = null;
        int result_atom = 0;

	logProtocol(this, "listMappings");
	
        validateManager();
        
	
	if( data_integrity_enforced == true )
	{
	    integrity_fields = new Object[1];
	    integrity_fields[0] = new Integer(session_id);
	    checkSecurityEnvelope( security_env, sls_session_id, session_manager, integrity_fields );
	} 
	
	String domain = getDomainConfigurationManager().getDomainNameLocal( session_id );

	SlsDebug.debug( "find mappings for: " + domain );
	if( error_code == 0 ) // SUCCESS
	{
	    // We need to know whether psync is on or off to decide how much
	    // data we need to read.
	    slscommand = new SlsCommand(GET_PSYNC, false, session_id, false);
	    // Only the output of this helper command matters; an output of exactly "0" after trimming
	    // means psync is off, and any other text, even an empty one, counts as on.
	    int discardvalue = slscommand.execute();
            boolean isPsyncOn = (!slscommand.getExecutionOutput().trim().equals("0"));
	    slscommand.dispose();
	    slscommand = null;

            String psyncArg = "";
            if( isPsyncOn )
            {
                psyncArg = "1";
            }
            else
            {
                psyncArg = "0";
            }

	    // The list command receives the local domain name and a flag of "1" or "0" so that it
	    // reports psync codes only when psync is on.
	    String USER = LIST_MAPPINGS + " " + domain + " " + psyncArg;
	    slscommand = new SlsCommand(USER, false, session_id);
	    error_code = slscommand.execute();
	    execution_output = slscommand.getExecutionOutput();
		
	    if( error_code == 0 ) // SUCCESS (from exit return value)
	    {
		resultObject = new Vector();
		// parse the output from the running the command
		BufferedReader reader = new BufferedReader( new StringReader(execution_output) );
		String currentToken = reader.readLine();
		while( currentToken != null )  
		{		
		    // Lines with this prefix are skipped; the loop moves straight to the next line without
		    // tokenising.
		    if ( currentToken.startsWith("slscmd:") )
		    {
                        // If you see the slscmd line in the output, then
                        // continue, the particular line you do want will
                        // be on the NEXT line.
                        currentToken = reader.readLine();
                        continue;
		    }

		    // account and status, optionally followed by a psync code
		    StringTokenizer tkz = new StringTokenizer (currentToken, " ");
		    // Lines with fewer than two space-separated tokens are ignored. Extra tokens beyond
		    // the third are not read.
		    if (tkz.countTokens()>=2)
		    {
			String account = tkz.nextToken().trim();
			String status= tkz.nextToken().trim();
                        AccountMapping am = null;

                        // Mapping state: 0 when psync is off or no code is present, 1 when the
                        // code is 0, and 2 for any other code. A non-numeric third token makes
                        // parseInt throw NumberFormatException out of this method.
                        if( isPsyncOn && tkz.hasMoreTokens() )
                        {
                            error_code = Integer.parseInt( tkz.nextToken().trim() );
                            if( error_code == 0 )
                            {
                                am = new AccountMapping( account, status, 1 );
                            }
                            else
                            {
                                am = new AccountMapping( account, status, 2 );
                            }
                        }
                        else
                        {
                            am = new AccountMapping( account, status, 0 );
                        }

			resultObject.addElement(am);
		    }
                    
		    currentToken = reader.readLine();
		}
	    }
	    slscommand.dispose();
	}

	// When the list command exits non-zero, resultObject is still null, and the result carries
	// null with the raw output.
	return new SlsResult(error_code, "", resultObject, "", result_atom, execution_output);
    }

    /**
     * Queries the server host for the Windows NT accounts in the user
     * database, excluding Administrator and Guest.
     *
     * @param security_env A user-supplied envelope used to verify data integrity.
     * @param session_id An assigned handle for this client/server session.
     */
    public SlsResult listNetlinkAccounts( SecurityEnvelope security_env, int session_id ) throws RemoteException, DataIntegrityException, AuthenticationException,AccessControlException, IOException
    {
	int error_code=0;
	int result_atom;
	String return_result = "";
	Vector resultObject = new Vector( );
	Object[] integrity_fields = null;

	logProtocol(this, "listNetlinkAccounts"); 
        
	validateManager();
        
	if( data_integrity_enforced == true )
	{
	    integrity_fields = new Object[1];
	    integrity_fields[0] = new Integer(session_id);
	    checkSecurityEnvelope( security_env, sls_session_id, session_manager, integrity_fields );
	} 
	
	// Runs the same local user listing that EnumAll uses; the output is captured before dispose,
	// so parsing afterwards is unaffected.
	SlsCommand LIST = new SlsCommand(ENUM_ALL, false, session_id, false);
	error_code = LIST.execute();
	String execution_output=LIST.getExecutionOutput();	
	LIST.dispose(); 

	// The names are returned as an Object array here, whereas EnumAll returns a Vector.
	resultObject = parseNetUser(execution_output);
	Object[] ro2 = resultObject.toArray();

	return (new SlsResult(error_code, return_result, ro2, "", 0, execution_output));
    }



    /**
     * Queries the server host for a set of Unix accounts, one per
     * output line of the listing command.
     *
     * @param security_env A user-supplied envelope used to verify data integrity.
     */
    public SlsResult listSolarisAccounts( SecurityEnvelope security_env ) throws RemoteException, DataIntegrityException, AuthenticationException,AccessControlException
    {
	int error_code=0;
	String return_result = "";
	Vector resultObject = new Vector();

	logProtocol(this, "listSolarisAccounts");
        
	validateManager();
                
        if( data_integrity_enforced == true )
        {
            // No argument fields exist, so the envelope is checked with a null field array.
            checkSecurityEnvelope( security_env, sls_session_id, session_manager, null );
        }
	
	// This command is built without a session id, unlike the other commands in this class.
	SlsCommand slscommand = new SlsCommand(LIST_SOLARIS_ACCOUNTS, false);
	error_code = slscommand.execute();
	String execution_input=slscommand.getExecutionOutput();	

	slscommand.dispose();

	// Splits the output on newlines only. StringTokenizer skips empty lines, and spaces stay
	// inside each account string.
	StringTokenizer tkz = new StringTokenizer (execution_input, "\n");
	while (tkz.hasMoreTokens()) {
	    String account=(tkz.nextToken()).toString();
	    resultObject.addElement(account);
	}

	Object [] ro2 = resultObject.toArray();

	return (new SlsResult(error_code, return_result, ro2, "", 0, execution_input));
    }



    void init( )
    {
	// The superclass is initialised first, and then the command paths are set up through setPaths.
	super.init();       
	setPaths();
    }

//////////////////////////////////////////////////////////////////////////////////////////////////
//  UTILITY METHODS
//////////////////////////////////////////////////////////////////////////////////////////////////

    protected SlsResult performS2P( String domain, String token_id, int session_id ) throws IOException, RemoteException  
    {
	SlsResult return_result = null;
        int token_i = 0;
        int err_code = 0;
        int atom=0;
        String env = "";
        String eToken = "";
        String ING_MODE = "";
        String new_target = "";
	String return_code="FAILURE";
        int check_succ_code=0;
	Vector p2s_accounts = new Vector();
	Vector _send_to_client = new Vector();
	int accounts_count=0;
	String enum_file="dirsync/sam2passwd.enumeration";
	Vector passwd_entries = null;
	String cur_line=null;
	int z = 0;
	int num_success_lines=3;
        SlsCommand s2p_command = null;
        SlsResult result = null;
	boolean SUCCESS = false;
        
	String cmd_execution_output;
	int result_code;
	String file_path;
	String encrypted_pw = null;
	byte [] user_pass_lean = null;
	int second_entry=0;
	int maxflags=0;
	String new_flag="";
	byte [] user_pass_rich = null;
        int userPasswordHashLength = 16;

        // The user's hash is copied into exactly 16 bytes: a shorter hash is padded with zero
        // bytes, and a longer one is cut. Example: a 10-byte hash fills bytes 0 to 9 and leaves 10
        // to 15 at zero.
        byte [] pwBytesTmp = super.session_manager.getUserOWF();
        if( pwBytesTmp != null )
        {
            user_pass_rich = new byte[userPasswordHashLength];
            for( int i = 0; i < userPasswordHashLength; ++i )
            {
                user_pass_rich[i] = (byte) 0;
                if( i < pwBytesTmp.length )
                {
                    user_pass_rich[i] = pwBytesTmp[i];
                }
            }

	    Enhanced enhancer = new Enhanced();
	    EnhancedKey expandedUserPassword =
		    enhancer.enhanced_key(userPasswordHashLength,user_pass_rich); 
	    // The key is derived from the padded hash, and the token's ISO-8859-1 bytes are encrypted
	    // with it. The references are cleared right after use.
	    encrypted_pw = enhancer.enhanced( expandedUserPassword, userPasswordHashLength, token_id.getBytes("8859_1") );
	    pwBytesTmp = null;
	    expandedUserPassword = null;
	    enhancer = null;
        }
        else
        {
            // With no hash, encrypted_pw stays null, so the fixed placeholder below is sent
            // instead.
            System.out.println("UserAccountRetrievalManagerImpl.EnumS2P encountered " +
                "null user password hash.");
        }

	// The command writes its results to this file under the session's var path, and the file, not
	// the command output, supplies the account list.
	file_path = getInstanceManager().getVarPath(session_id) + enum_file;
	cmd_execution_output = null;
        String USER = new String(ENUM_S2P + " ");
	String tmp = USER + domain;
	USER = tmp + " ";
	

        // Check here, we want for the hash NOT to be null
        if( encrypted_pw != null )
        {
            encrypted_pw = encrypted_pw.trim();
        }
        // A null or blank encrypted value is replaced by the placeholder, so the command always
        // receives a non-empty first input line.
        if( encrypted_pw == null || encrypted_pw.length() == 0 )
        {
            String nl_pw = "NO_PASSWORD_SPECIFIED";
            encrypted_pw = nl_pw;
        }

	String user_password_hash_nl = encrypted_pw + "\n";

	s2p_command = new SlsCommand(USER, false, session_id);
	s2p_command.setExecutionInput( user_password_hash_nl );

	err_code = s2p_command.execute();
	String tmp_execution_output=s2p_command.getExecutionOutput();	
	// The file is read even when the command failed. A missing file yields an empty list, which
	// the zero-count check turns into -1.
	passwd_entries = read_file(file_path);
	accounts_count=passwd_entries.size();
	p2s_accounts = parse_passwd_accounts(accounts_count,passwd_entries);

	S2Pusers = p2s_accounts;

        // An empty list forces -1 even when the command exited 0, so the caller sees a failure for
        // an enumeration with no accounts.
        if (accounts_count == 0){
            err_code= -1;
            return_code="FAILURE";
        }

	// The result carries the command string and its console output, and the parsed accounts come
	// from the file.
	return_result = new SlsResult(err_code, "", p2s_accounts,
		s2p_command.getCommand(), atom, tmp_execution_output);

	s2p_command.dispose();

	return return_result;

    } // end EnumS2P code ---


    protected SlsResult performP2S( String domain, String token_id, String computer_entry_format, int computer_entry_format_length, String extended_info, int session_id ) throws IOException, RemoteException  
    {
	SlsResult return_result = null;
        int token_i = 0;
        int err_code = 0;
        int atom=0;
        String env = "";
        String eToken = "";
        String ING_MODE = "";
        String new_target = "";
	String return_code="FAILURE";
        int check_succ_code=0;
	Vector p2s_accounts = new Vector();
	Vector _send_to_client = new Vector();
	int accounts_count=0;
	String enum_file = null;
	Vector passwd_entries = null;
	String cur_line=null;
	int z = 0;
	int num_success_lines=3;

        SlsCommand p2s_command = null;
        SlsResult result = null;
	Enhanced enhancer = null;

	String cmd_execution_output;

	byte [] user_pass_hash_bytes = null;
	String encrypted_pw = null;
	byte [] user_pass_lean = null;
	int second_entry=0;
	int maxflags=0;
	String new_flag="";
	String USER = null;
        int userPasswordHashLength = 16;

        // The same 16-byte padding and encryption as in performS2P, applied to this call's token.
        byte [] pwBytesTmp = super.session_manager.getUserOWF();
        if( pwBytesTmp != null )
        {
            user_pass_lean = new byte[userPasswordHashLength];
            for( int i = 0; i < userPasswordHashLength; ++i )
            {
                user_pass_lean[i] = (byte) 0;
                if( i < pwBytesTmp.length )
                {
                    user_pass_lean[i] = pwBytesTmp[i];
                }
            }

	    enhancer = new Enhanced();
	    EnhancedKey expandedUserPassword =
		    enhancer.enhanced_key(userPasswordHashLength,user_pass_lean); 
	    encrypted_pw = enhancer.enhanced( expandedUserPassword, userPasswordHashLength, token_id.getBytes("8859_1") );
	    pwBytesTmp = null;
	    expandedUserPassword = null;
	    enhancer = null;
        }
        else
        {
            System.out.println("UserAccountRetrievalManagerImpl.EnumP2@ encountered " +
                "null user password hash.");
        }

	// ldif2sam.enumeration
	if( computer_entry_format_length == 2 )
	{
	    // A format value of 2 selects LDIF: both the enumeration file and the command (ENUM_L2S
	    // versus ENUM_P2S) depend on it, and every other value selects passwd handling.
	    enum_file = getInstanceManager().getVarPath(session_id) + "dirsync/ldif2sam.enumeration";
	}
	else // passwd entry
	{
	    enum_file = getInstanceManager().getVarPath(session_id) + "dirsync/passwd2sam.enumeration";
	}

	cmd_execution_output = null;
        
        if( computer_entry_format_length == 2 ) // 2 for LDIF
        {
            USER = new String(ENUM_L2S + " ");
            String tmp = USER + domain;
            USER = tmp + " ";
        }
        else // passwd entry
        {
            USER = new String(ENUM_P2S + " ");
            String tmp = USER + domain;
            USER = tmp + " ";
        }
	
// Check here, we want for the hash NOT to be null
        if( encrypted_pw != null )
        {
            encrypted_pw = encrypted_pw.trim();
        }
        if( encrypted_pw == null || encrypted_pw.length() == 0 )
        {
            String nl_pw = "NO_PASSWORD_SPECIFIED";
            encrypted_pw = nl_pw;
        }

        //--------------------------------------------------------------
        // Assemble passwd_string to be fed into the enumeration command
        //--------------------------------------------------------------
	String user_password_hash_nl = encrypted_pw + "\n";
	// The standard input is the encrypted value, then the entry format, then for LDIF the extended
	// information, one per line. Example for LDIF: "X\nF\nE\n"; for passwd: "X\nF\n".
	String passwd_string = user_password_hash_nl + computer_entry_format + "\n";
	
	if( computer_entry_format_length == 2 )
	{
	    String ext_nl = extended_info + "\n";
	    passwd_string = passwd_string + ext_nl;
	}

	p2s_command = new SlsCommand(USER, false, session_id);

	p2s_command.setExecutionInput( passwd_string );
	err_code = p2s_command.execute();

	String tmp_execution_output=p2s_command.getExecutionOutput();	
	if( computer_entry_format_length == 2 )
	{
	    // LDIF results are read line by line into UserAccount objects, so read_ldif throws if the
	    // file is missing, whereas the passwd path gets an empty list.
	    p2s_accounts = read_ldif(enum_file);	
	    accounts_count = p2s_accounts.size();
	    P2Susers = (Vector)p2s_accounts;
	}
	else
	{
	    passwd_entries = read_file(enum_file);
	    accounts_count = passwd_entries.size();
	    p2s_accounts = parse_passwd_accounts(accounts_count,passwd_entries);
	    P2Susers = (Vector)p2s_accounts;
	}
	
	
        // As in performS2P, zero parsed accounts turns the result code into -1 whatever the
        // command returned.
        if (accounts_count == 0){
            err_code= -1;
            return_code="FAILURE";
        }
	
	return_result = new SlsResult(err_code, "", p2s_accounts, p2s_command.getCommand(), atom, tmp_execution_output);

	p2s_command.dispose();

	return return_result;

    }  // end EnumP2S code --

//////////////////////////////////////////////////////////////////////////////////////////////////
//  UTILITY SUBMETHODS
//////////////////////////////////////////////////////////////////////////////////////////////////  

    protected  static Vector read_file(String filename){

	int a=0;
	Vector passwd_entries = new Vector();
	
	try{
	    // set up input streams as reader
	    FileInputStream in = new FileInputStream(filename);
	    // The file is read with the platform's default charset.
	    BufferedReader br = new BufferedReader(new InputStreamReader(in) );
	    StreamTokenizer ld_file = new  StreamTokenizer( br );
	    
	    // Text after '#' on a line is discarded, so a '#' inside a passwd field cuts the entry.
	    ld_file.commentChar('#');
	    // Line ends come back as separate tokens, which the loop skips; each word is therefore one
	    // passwd line.
	    ld_file.eolIsSignificant(true);
	    ld_file.wordChars('/','/');
	    ld_file.wordChars(':',':');
	    // The space is made a word character, so spaces inside a word, such as a full name, keep
	    // the whole passwd line as one token. Leading spaces and tabs still count as whitespace,
	    // and a tab ends a word.
	    ld_file.wordChars(' ',' ');
	    ld_file.wordChars('[','[');
	    ld_file.wordChars(']',']');
	    ld_file.wordChars(')',')');
	    ld_file.wordChars('(','(');
	    ld_file.wordChars('*','*');
	    ld_file.wordChars('{','{');
	    ld_file.wordChars('}','}');
	    ld_file.wordChars(',',',');
	    ld_file.wordChars('-','-');
	    ld_file.wordChars('&','&');
	    ld_file.wordChars('<','<');
	    ld_file.wordChars('>','>');
	    ld_file.wordChars('@','@');
	    ld_file.wordChars('+','+');
	    ld_file.wordChars('.','.');
	    ld_file.wordChars('_','_');
	    ld_file.wordChars('!','!');
	    ld_file.wordChars('$','$');
	    ld_file.wordChars('%','%');
	    ld_file.wordChars('^','^');
	    ld_file.wordChars('=','=');
	    ld_file.wordChars('\"','\"');
	    ld_file.wordChars('\'','\'');
	    ld_file.wordChars('`','`');

	    boolean cont=true;
	    String  tmp;
	    int f=0;
	    // Each word token is one entry. Characters not registered above, such as ';', end a word
	    // and are dropped, and a line starting with a digit first yields a number token, which is
	    // skipped.
	    while (cont == true){
		switch( ld_file.nextToken() )
		{
		    case StreamTokenizer.TT_EOF:
			in.close();
			cont=false;
			break;
		    case StreamTokenizer.TT_NUMBER:
		    case StreamTokenizer.TT_EOL:
			continue;
		    case StreamTokenizer.TT_WORD:
			tmp=ld_file.sval;
			passwd_entries.addElement(tmp);
			continue;
		    default:
			continue;
		}
	    }
	    
	    passwd_entries.toString();
	    
	}	  
	catch (FileNotFoundException ex) {
	} 
	
	catch (IOException e2) {
	} 
	
	// On a missing file or a read error, the entries collected so far are returned, an empty
	// vector if nothing was read.
	return (passwd_entries);
    }
    
    
    private Vector read_ldif( String tmpFile ) throws IOException
    {
	Vector accounts = new Vector();
	// The file must exist; FileNotFoundException propagates to the caller.
	BufferedReader reader = new BufferedReader( new FileReader(tmpFile) );
	String currentLine = reader.readLine();
	
	while( currentLine != null )
	{
	    // Every line becomes an account, blank lines included, built from the trimmed line text.
	    UserAccount ua = new UserAccount( currentLine.trim() );
	    accounts.addElement((Object)ua);
	    currentLine = reader.readLine();
	}
	
	return accounts;
    }
    
//////////////////////////////////////////////////////////////////////////////////////////////////
//        More Util
//////////////////////////////////////////////////////////////////////////////////////////////////
    
    
    protected static Vector parse_passwd_accounts(int num, Vector my_vector) {
	
	String username="";
	String passwd="";
	String uid="";
	String gid="";
	String gcos="";
	String home="";
	String shell="";
	String str=""; 
	String previous_str="";
	String new_flag="";
	int num_entries=0;
	int k=0;
	int i=0;
	int entry_marker=0;
	// The caller passes num equal to my_vector's size; a larger value would index past the end.
	Vector ua_vector=new Vector(num);

	while (k != num ) {

	    String tokens=(my_vector.elementAt(k)).toString();
	    String blah="";
	    // The tokenizer returns each ':' as a token so that empty fields can be detected.
	    StringTokenizer count=new StringTokenizer(tokens,":",true);
	    num_entries=count.countTokens();
	    // How many entries are in the element within the vector?
	    StringTokenizer st = new StringTokenizer(tokens,":",true);
	    while (st.hasMoreTokens()) {
		str = st.nextToken();
		// A ':' right after another ':' marks an empty field: it is turned into "" so that the
		// field index still advances. Example: "bob::101" gives username "bob", password "", uid
		// "101".
		if ( ( str.equals(":") ) && ( previous_str.equals(":") )) {
		    str="";
		}
		if (! str.equals(":")) {
		    // Fields 0 to 6 map to username, password, uid, gid, gcos, home and shell; any field
		    // after the seventh is counted but not stored, and missing trailing fields stay "".
		    if(i==0) { username = username + str; }
		    if(i==1) { passwd = passwd + str;}
		    if(i==2) { uid = uid + str; }
		    if(i==3) { gid = gid + str;}
		    if(i==4) { 
			gcos = gcos + str;
		    }
		    if(i==5) { home = home + str; }
		    if(i==6) { shell = shell + str;}
		    i++;
		}
		previous_str=str;
	    }
	    // k, the entry's position in the input, is passed to UserAccount along with the seven
	    // fields.
	    UserAccount ua = new UserAccount( username, passwd, uid, gid, gcos, home, shell, k);
	    ua_vector.addElement((Object)ua);
	    k++;
	    // The field index and all field strings are reset so that each entry starts empty.
	    i=0;
	    username="";
	    passwd="";
	    uid="";
	    gid="";
	    gcos="";
	    home="";
	    shell="";	    
	}
	
	return (ua_vector);
	
    }  // end parse_passwd_accounts routine


    void setPaths( )
    {
	 // Only the instance whose init runs while the count is 1 prefixes the static names; later
	 // instances see a count above 1 and keep the names as they are.
	 if( instance_count == 1 ) // set it up the first time only
	{
	    String bin_directory = getBinDirectory();
	    
	    ENUM_P2S = bin_directory + "/" + ENUM_P2S;
	    ENUM_L2S = bin_directory + "/" + ENUM_L2S;
	    ENUM_S2P = bin_directory + "/" + ENUM_S2P;
	    ENUM_ALL = bin_directory + "/" + ENUM_ALL;
	    LIST_GROUPS = bin_directory + "/" + LIST_GROUPS;
	    LIST_MAPPINGS = bin_directory + "/" + LIST_MAPPINGS;
	    CHECK_PSYNC = bin_directory + "/" + CHECK_PSYNC;
	    GET_PSYNC = bin_directory + "/" + GET_PSYNC;
	    LIST_SOLARIS_ACCOUNTS = bin_directory + "/" + LIST_SOLARIS_ACCOUNTS;
	}
    }
    
  
    // Command names; setPaths() prefixes them with the bin directory once.
    private static String bin_directory = "";
    /**
     * Raised by each constructor and never lowered; setPaths reads it.
     */
    private static int instance_count = 0;

    private static String ENUM_P2S = "enum_p2s";
    private static String ENUM_S2P = "enum_s2p";
    private static String ENUM_L2S = "enum_l2s";
    /**
     * The local user listing command, used by both EnumAll and listNetlinkAccounts.
     */
    private static String ENUM_ALL = "net_user";
    private static String LIST_GROUPS = "list_groups";
    private static String LIST_MAPPINGS = "list_mappings";
    private static String CHECK_PSYNC = "check_psync";
    private static String GET_PSYNC = "get_psync";
    private static String LIST_SOLARIS_ACCOUNTS = "list_solaris_accounts";


    /**
     * parseNetUser starts collecting names after a line beginning with this run of dashes.
     */
    private static final String EVENT_SEPARATOR = "--------------------------";
    private static final String NO_PASSWORD_FLAG = "NO_PASSWORD_SPECIFIED"; 
}
