package com.sun.sls.internal.common;

/**
 * As with the data store manager, every method takes an envelope that is null when integrity is
 * not enforced.
 */
public interface DatabaseManager extends SlsManager
{
    public SlsResult backupDatabases( SecurityEnvelope envelope, 
				      SlsProgressListener pl, 
				      int[] databases_to_backup, 
				      String directory_to_backup_to,
				      boolean return_script_only ) 
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException,
	       java.io.IOException;

    public SlsResult cancelScheduledTask( SecurityEnvelope envelope )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    public DatabaseScheduledTask getScheduledTask( SecurityEnvelope envelope )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    public DatabaseDesc[] listDatabases( SecurityEnvelope envelope )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    public SlsResult performDatabaseCheckAndRepair( SecurityEnvelope envelope,
						    SlsProgressListener pl,
						    int[] databases,
						    boolean auto_repair )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    public SlsResult restoreDatabases( SecurityEnvelope envelope, 
				       SlsProgressListener pl, 
				       int[] databases_to_restore, 
				       String backup_location,
				       boolean return_script_only ) 
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException,
	       java.io.IOException;

    public SlsResult scheduleDatabaseTask( SecurityEnvelope envelope,
					   DatabaseScheduledTask task )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;
}
