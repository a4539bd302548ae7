/*
 * Client-side front for a DatabaseManager that adds the SecurityEnvelope and chooses between the
 * single-server and per-instance overloads. The instance field starts at -1 and is changed through
 * setInstance. A call goes to the overload taking a server number only when the server is not
 * marked older and an instance has been set. Most envelopes come from the private helper, which
 * appends the instance; listDatabases and validateBackupLocation build theirs another way.
 */
package com.sun.sls.internal.common;

public class DatabaseManagerWrapper
{
    private DatabaseManager manager;
    private SessionManagerWrapper session_manager;
    /**
     * When true, calls always use the single-server overloads and the helper sends -1 as the
     * instance.
     */
    private boolean older;
    /**
     * -1 means no instance has been chosen; any other value is passed on as the server number.
     */
    private int instance = -1;

    public DatabaseManagerWrapper( DatabaseManager m, 
				   SessionManagerWrapper sm, boolean older )
    {
	this.older = older;
	manager = m;
	session_manager = sm;
    }

    public SlsResult backupDatabases( SlsProgressListener pl, 
				      int[] databases_to_backup, 
				      String directory_to_backup_to,
				      boolean return_script_only ) 
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException,
	       java.io.IOException
    {
	SecurityEnvelope envelope = null;
	if( session_manager.isDataIntegrityEnforced() )
	{
	    // Two extra slots follow the ids: backupDatabases(pl, {1, 3}, dir, false) envelopes [1, 3,
	    // dir, false], four entries.
	    Object[] args = new Object[databases_to_backup.length + 2];
	    for( int i = 0; i < databases_to_backup.length; i++ )
		args[i] = new Integer( databases_to_backup[i] );
	    args[databases_to_backup.length] = directory_to_backup_to;
	    args[databases_to_backup.length + 1] =
		new Boolean( return_script_only );
	    envelope = envelope( args );
	}
	// Until setInstance is called, or whenever older is true, the call below takes the
	// single-server path.
	if( !older && instance != -1 )
	    return manager.backupDatabases( envelope, pl, databases_to_backup, directory_to_backup_to,
					    return_script_only, instance );
	return manager.backupDatabases( envelope, pl, 
					databases_to_backup, 
					directory_to_backup_to,
					return_script_only );
    }

    public DatabaseDesc[] listDatabases()
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException
    {
	SecurityEnvelope envelope = null;
	if( session_manager.isDataIntegrityEnforced() )
	{
	    // This method goes straight to SecurityContext rather than through the helper, so no
	    // instance number is added, and the single listDatabases form is used.
	    envelope = SecurityContext.getSecurityEnvelope
		       ( session_manager.getServersPublicKey(), null );
	}
	return manager.listDatabases( envelope );
    }

    public SlsResult performDatabaseCheckAndRepair( SlsProgressListener pl,
						    int[] databases,
						    boolean auto_repair )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException
    {
	SecurityEnvelope envelope = null;
	if( session_manager.isDataIntegrityEnforced() )
	{
	    // One slot after the ids holds the auto-repair flag, so {2} with true becomes [2, true].
	    Object[] args = new Object[databases.length + 1];
	    for( int i = 0; i < databases.length; i++ )
		args[i] = new Integer( databases[i] );
	    args[databases.length] = new Boolean( auto_repair );
	    envelope = envelope( args );
	}
	if( !older && instance != -1 )
	    return manager.performDatabaseCheckAndRepair( envelope, pl, databases, auto_repair, instance );
	return manager.performDatabaseCheckAndRepair( envelope, pl, 
						      databases, auto_repair );
    }

    public SlsResult restoreDatabases( SlsProgressListener pl, 
				       int[] databases_to_restore, 
				       String backup_location,
				       boolean return_script_only ) 
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException,
	       java.io.IOException
    {
	SecurityEnvelope envelope = null;
	if( session_manager.isDataIntegrityEnforced() )
	{
	    // Same layout as backupDatabases, with the backup location placed after the ids.
	    Object[] args = new Object[databases_to_restore.length + 2];
	    for( int i = 0; i < databases_to_restore.length; i++ )
		args[i] = new Integer( databases_to_restore[i] );
	    args[databases_to_restore.length] = backup_location;
	    args[databases_to_restore.length + 1] =
		new Boolean( return_script_only );
	    envelope = envelope( args );
	}
	if( !older && instance != -1 )
	    return manager.restoreDatabases( envelope, pl, databases_to_restore, backup_location,
					     return_script_only, instance );
	return manager.restoreDatabases( envelope, pl,
					 databases_to_restore, 
					 backup_location,
					 return_script_only );
    }

    /**
     * 6 when the server has no WINS database file, 0 otherwise.
     */
    public int checkForWins()
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException
    {
	// The envelope is requested whether or not integrity is enforced, here with null parameters
	// before the helper appends the instance.
	if( older || instance == -1 )
	    return manager.checkForWins( envelope( null ) );
	return manager.checkForWins( envelope( null ), instance );
    }

    public SlsTask generateDatabaseTask( DatabaseActions actions )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException
    {
	if( older || instance == -1 )
	    return manager.generateDatabaseTask( envelope( new Object[] { actions } ), actions );
	return manager.generateDatabaseTask( envelope( new Object[] { actions } ), actions, instance );
    }

    public SlsResult getDatabaseConsumption()
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException
    {
	if( older || instance == -1 )
	    return manager.getDatabaseConsumption( envelope( null ) );
	return manager.getDatabaseConsumption( envelope( null ), instance );
    }

    public String getDefaultBackupLocation()
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException
    {
	if( older || instance == -1 )
	    return manager.getDefaultBackupLocation( envelope( null ) );
	return manager.getDefaultBackupLocation( envelope( null ), instance );
    }

    public int validateBackupLocation( String location )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException
    {
	// Always makes the single-form call, and the envelope comes straight from the session wrapper
	// with only the location and no instance appended.
	return manager.validateBackupLocation(
	    session_manager.getSecurityEnvelope( new Object[] { location } ), location );
    }

    public SlsResult validateRestoreLocation( String location )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException
    {
	if( older || instance == -1 )
	    return manager.validateRestoreLocation( envelope( new Object[] { location } ), location );
	return manager.validateRestoreLocation( envelope( new Object[] { location } ), location, instance );
    }

    /**
     * Gives the raw manager for calls this wrapper does not cover, such as migrateDatabase; those
     * calls need an envelope built by the caller.
     */
    public DatabaseManager unwrap() {
	return manager;
    }

    /**
     * Has no effect on servers marked older; a value of -1 brings back the single-server calls.
     */
    public void setInstance(int instance) {
	this.instance = instance;
    }

    /**
     * The envelope for the parameters, with the instance number added last when the call goes
     * to an instance.
     */
    private SecurityEnvelope envelope(Object[] parameters) {
	// When older is true, the helper receives -1 even if an instance is set, which matches the
	// single-server call the methods then make.
	return session_manager.getSecurityEnvelope(
	    SessionManagerWrapper.addInstance(parameters, older ? -1 : instance));
    }

}
