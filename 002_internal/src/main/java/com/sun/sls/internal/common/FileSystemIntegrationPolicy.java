/*
 * A serializable policy that controls how files and directories interact with UNIX permissions,
 * locks and group ownership. It has two constructors: one with six values and one with seven. The
 * six-value form leaves group_id_setting at 0. Most fields have setters, but group_id_setting does
 * not, so it can only be set at construction. toString lists all seven values.
 */
package com.sun.sls.internal.common;

public class FileSystemIntegrationPolicy       
     extends SlsPolicy 
     implements java.io.Serializable {

    /**
     * Codes for file_creation_permission; the value is not checked against them.
     */
    public static final int FILE_CREATION_REQUIRES_WRITE         = 0;
    public static final int FILE_CREATION_IF_CREATED_BY_ASU      = 1;
    public static final int FILE_CREATION_IGNORE_PERMISSIONS     = 2;

    private boolean     bypass_all_unix_permissions;
    private int     file_creation_permission;
    /**
     * The file and directory permission values are plain ints, stored and printed in decimal
     * without any conversion.
     */
    private int     unix_file_permissions;
    private int     unix_directory_permissions;
    private boolean     use_unix_locks;
    private boolean     root_owns_files_created_on_nfs;
    /**
     * How new files get their group: 0 not stored, 1 Solaris groups, 2 UNIX execute bits,
     * 3 Solaris file system.
     */
    private int     group_id_setting;

    /**
     * Leaves group_id_setting at its default of 0, which the field comment describes as not
     * stored.
     */
    public FileSystemIntegrationPolicy(
	boolean bypass_all_unix_permissions,
	int file_creation_permission,
	int unix_file_permissions,
	int unix_directory_permissions,
	boolean use_unix_locks,
	boolean root_owns_files_created_on_nfs
    ) {
	this.bypass_all_unix_permissions	= bypass_all_unix_permissions;
	this.file_creation_permission		= file_creation_permission;
	this.unix_file_permissions		= unix_file_permissions;
	this.unix_directory_permissions		= unix_directory_permissions;
	this.use_unix_locks			= use_unix_locks;
	this.root_owns_files_created_on_nfs	= root_owns_files_created_on_nfs;
    }

    public FileSystemIntegrationPolicy(
	boolean bypass_all_unix_permissions,
	int file_creation_permission,
	int unix_file_permissions,
	int unix_directory_permissions,
	boolean use_unix_locks,
	boolean root_owns_files_created_on_nfs,
	int group_id_setting
    ) {
	// Sets the six shared fields first, then adds the group setting.
	this(bypass_all_unix_permissions, file_creation_permission, unix_file_permissions,
	     unix_directory_permissions, use_unix_locks, root_owns_files_created_on_nfs);
	this.group_id_setting			= group_id_setting;
    }

    public boolean getBypassAllUnixPermissions() 
				{ return(bypass_all_unix_permissions); }
    public int getFileCreationPermission() 
				{ return(file_creation_permission); }
    public boolean getRootOwnsFilesCreatedOnNfs() 
				{ return(root_owns_files_created_on_nfs); }
    public int getUnixDirectoryPermissions() 
				{ return(unix_directory_permissions); }
    public int getUnixFilePermissions() 
				{ return(unix_file_permissions); }
    public boolean getUseUnixLocks() 
				    { return(use_unix_locks); }
    /**
     * Returns 0 for policies built with the six-value constructor.
     */
    public int getGroupIdSetting() 
				{ return(group_id_setting); }

    public void setBypassAllUnixPermissions(
	boolean v ) { this.bypass_all_unix_permissions = v; }
    public void setFileCreationPermission(
	int v ) { this.file_creation_permission = v; }
    public void setRootOwnsFilesCreatedOnNfs(
	boolean v ) { this.root_owns_files_created_on_nfs = v; }
    public void setUnixDirectoryPermissions(
	int v ) { this.unix_directory_permissions = v; }
    public void setUnixFilePermissions(
	int v )  { this.unix_file_permissions = v; }
    /**
     * There is no setter for group_id_setting, so changing it means building a new policy.
     */
    public void setUseUnixLocks(
	boolean v ) { this.use_unix_locks = v; }

    public String toString() {

	String text = "FileSystemIntegrationPolicy:\n";
	text += "\t   bypass_all_unix_permissions: "
	  +bypass_all_unix_permissions+"\n";
	text += "\t      file_creation_permission: "
	  +file_creation_permission+"\n";
	text += "\t         unix_file_permissions: "
	  +unix_file_permissions+"\n";
	text += "\t    unix_directory_permissions: "
	  +unix_directory_permissions+"\n";
	text += "\t                use_unix_locks: "
	  +use_unix_locks+"\n";
	text += "\troot_owns_files_created_on_nfs: "
	  +root_owns_files_created_on_nfs+"\n";
	text += "\t              group_id_setting: "
	  +group_id_setting+"\n";

	return(text);

    }

}
