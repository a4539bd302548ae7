/*
 * Serializable, read-only description of one database and of what the server supports for it:
 * repair, backup and restore, and migration. The two constructors fill different fields. The
 * name-based one leaves identifier at 0 and the consumption script null; the id-based one leaves
 * the instance name null. Callers that need a display name should therefore use the static lookups
 * with getIdentifier().
 */
package com.sun.sls.internal.common;

public class DatabaseDesc implements java.io.Serializable
{
    private String database_name;
    private boolean repair_supported;
    private String repair_script;
    private boolean backup_supported;
    private String database_file;
    private boolean domain_name_required;
    private int identifier;
    private String consumption_script;
    private boolean migration_supported;

    public DatabaseDesc( String dn, boolean rs, String rscpt, 
			 boolean bs, String df, boolean dnr )
    {
	database_name = dn;
	repair_supported = rs;
	repair_script = rscpt;
	backup_supported = bs;
	database_file = df;
	domain_name_required = dnr;
    }

    /**
     * Ids: 1 ACL, 2 Registry, 3 SAM, 4 WINS; the names come from the id, see getDatabaseName(int).
     */
    public DatabaseDesc( int id, boolean rs, String rscpt,
			 boolean bs, String df, boolean dnr,
			 String cscpt, boolean ms )
    {
	// Passing null here means getDatabaseName() returns null for descriptors built from an id.
	this( null, rs, rscpt, bs, df, dnr );
	identifier = id;
	consumption_script = cscpt;
	migration_supported = ms;
    }

    public int getIdentifier()
    {
	return identifier;
    }

    public String getConsumptionScript()
    {
	return consumption_script;
    }

    public boolean isMigrationSupported()
    {
	return migration_supported;
    }

    public static String getDatabaseName( int id )
    {
	// Ids outside 1 to 4, including the 0 left by the name-based constructor, fall through to the
	// default text.
	switch ( id ) {
	case 1: return SlsMessages.getMessage( "Access Control List (ACL)" );
	case 2: return SlsMessages.getMessage( "Registry" );
	case 3: return SlsMessages.getMessage( "Security Accounts Manager (SAM)" );
	case 4: return SlsMessages.getMessage( "Windows Internet Name Service (WINS)" );
	default: return SlsMessages.getMessage( "Unknown Database" );
	}
    }

    /**
     * Uses the same ids as getDatabaseName(int) but shorter texts; both pass the chosen text
     * through SlsMessages.getMessage.
     */
    public static String getShortDatabaseName( int id )
    {
	switch ( id ) {
	case 1: return SlsMessages.getMessage( "ACL" );
	case 2: return SlsMessages.getMessage( "Registry" );
	case 3: return SlsMessages.getMessage( "SAM" );
	case 4: return SlsMessages.getMessage( "WINS" );
	default: return SlsMessages.getMessage( "Unknown Database" );
	}
    }

    public String getDatabaseFile()
    {
	return database_file;
    }

    public String getDatabaseName()
    {
	return database_name;
    }

    public String getRepairScript()
    {
	return repair_script;
    }

    public boolean isBackupAndRestoreSupported()
    {
	return backup_supported;
    }

    public boolean isDomainNameRequired()
    {
	return domain_name_required;
    }

    public boolean isRepairSupported()
    {
	return repair_supported;
    }

    public String toString()
    {
	// Prints Object's class-name@hash form, then the name and two support flags; the scripts,
	// file, id and migration flag are left out.
	String str_rep = super.toString() + "\n";
	str_rep += "\t\t    name: " + database_name + "\n";
	str_rep += "\trepair_supported: " + repair_supported + "\n";
	str_rep += "\tbackup_supported: " + backup_supported + "\n";
	return str_rep;
    }
}
