/*
 * Remote-call contract for database maintenance: backup, restore, check and repair, consumption,
 * migration and backup-location queries. Every method takes a SecurityEnvelope first. Most come in
 * pairs whose second form adds a trailing server number, which DatabaseManagerWrapper uses once an
 * instance is set and the server is not marked older. listDatabases, migrateDatabase and
 * validateBackupLocation have only the single form.
 */
package com.sun.sls.internal.common;

public interface DatabaseManager extends SlsManager
{

    /**
     * Backup, restore and migrate also declare IOException; they are the only methods here that
     * do.
     */
    SlsResult backupDatabases(SecurityEnvelope envelope_rep, SlsProgressListener listener, int[] int_array, String backup_location, boolean restart_server)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * serverNumber comes from DatabaseManagerWrapper's instance field, and it is never -1 when the
     * wrapper calls this form.
     */
    SlsResult backupDatabases(SecurityEnvelope envelope_rep, SlsProgressListener listener, int[] int_array, String backup_location, boolean restart_server, int serverNumber)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * Returns an int status rather than an SlsResult, as validateBackupLocation also does.
     */
    int checkForWins(SecurityEnvelope envelope_rep)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    int checkForWins(SecurityEnvelope envelope_rep, int serverNumber)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Returns an SlsTask for the given DatabaseActions; the wrapper envelopes the actions object
     * as its only argument.
     */
    SlsTask generateDatabaseTask(SecurityEnvelope envelope_rep, DatabaseActions actions)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsTask generateDatabaseTask(SecurityEnvelope envelope_rep, DatabaseActions actions, int serverNumber)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getDatabaseConsumption(SecurityEnvelope envelope_rep)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getDatabaseConsumption(SecurityEnvelope envelope_rep, int serverNumber)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Returns the location string directly, not wrapped in an SlsResult.
     */
    String getDefaultBackupLocation(SecurityEnvelope envelope_rep)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    String getDefaultBackupLocation(SecurityEnvelope envelope_rep, int serverNumber)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    DatabaseDesc[] listDatabases(SecurityEnvelope envelope_rep)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Takes one database index and a domain name rather than an int array, and has no
     * server-number form; DatabaseManagerWrapper does not wrap it, so from the wrapper it is
     * reachable only through unwrap().
     */
    SlsResult migrateDatabase(SecurityEnvelope envelope_rep, int database_index, String domain_name, String backup_location)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * DatabaseManagerWrapper passes its auto_repair argument into restart_server.
     */
    SlsResult performDatabaseCheckAndRepair(SecurityEnvelope envelope_rep, SlsProgressListener listener, int[] int_array, boolean restart_server)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult performDatabaseCheckAndRepair(SecurityEnvelope envelope_rep, SlsProgressListener listener, int[] int_array, boolean restart_server, int serverNumber)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult restoreDatabases(SecurityEnvelope envelope_rep, SlsProgressListener listener, int[] int_array, String backup_location, boolean restart_server)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    SlsResult restoreDatabases(SecurityEnvelope envelope_rep, SlsProgressListener listener, int[] int_array, String backup_location, boolean restart_server, int serverNumber)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException, java.io.IOException;

    /**
     * The only validator without a server-number form; its restore counterpart returns an
     * SlsResult instead of an int.
     */
    int validateBackupLocation(SecurityEnvelope envelope_rep, String dir_name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult validateRestoreLocation(SecurityEnvelope envelope_rep, String dir_name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult validateRestoreLocation(SecurityEnvelope envelope_rep, String dir_name, int serverNumber)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

}
