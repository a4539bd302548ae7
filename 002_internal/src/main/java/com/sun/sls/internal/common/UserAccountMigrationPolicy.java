package com.sun.sls.internal.common;

import java.io.Serializable;

/**
* This <i>UserAccountMigrationPolicy</i> class is responsible for storing the policy information
* used for user account migration purposes.
*
*/
public class UserAccountMigrationPolicy extends SlsPolicy implements Serializable {

    private boolean create_unix_users;
    private boolean force_unique_unix_account;
    /**
     * Held as free text; this class does not parse or check the range format.
     */
    private String user_id_exclusion_range;
    private String user_shell;
    private String user_comment;
    private String user_remark;
    /**
     * Any int is accepted, including zero and negatives; no units or range are enforced here.
     */
    private int group_update_interval;
    private boolean sync_unix_home_directory;
    private boolean password_sync;
    private int dynamic_home;
    private String dynamic_home_remark;

    /**
    * Construct a <i>UserAccountMigrationPolicy</i> object with the given parameters.
    */
    public UserAccountMigrationPolicy( boolean create_unix_users,
                                       boolean force_unique_unix_account,
                                       String user_id_exclusion_range,
                                       String user_shell,
                                       String user_comment,
                                       String user_remark,
                                       int group_update_interval,
                                       boolean sync_unix_home_directory ) {

        // All values are stored as given, with no checks; strings may be null.
        this.create_unix_users = create_unix_users;
        this.force_unique_unix_account = force_unique_unix_account;
        this.user_id_exclusion_range = user_id_exclusion_range;
        this.user_shell = user_shell;
        this.user_comment = user_comment;
        this.user_remark = user_remark;
        this.group_update_interval = group_update_interval;
        this.sync_unix_home_directory = sync_unix_home_directory;
    }

    /**
    * Construct a <i>UserAccountMigrationPolicy</i> object that also holds the password
    * synchronization flag and the dynamic home directory setting and remark.
    */
    public UserAccountMigrationPolicy( boolean create_unix_users,
                                       boolean force_unique_unix_account,
                                       String user_id_exclusion_range,
                                       String user_shell,
                                       String user_comment,
                                       String user_remark,
                                       int group_update_interval,
                                       boolean sync_unix_home_directory,
                                       boolean password_sync,
                                       int dynamic_home,
                                       String dynamic_home_remark ) {

        this( create_unix_users, force_unique_unix_account, user_id_exclusion_range, user_shell,
              user_comment, user_remark, group_update_interval, sync_unix_home_directory );
        this.password_sync = password_sync;
        this.dynamic_home = dynamic_home;
        this.dynamic_home_remark = dynamic_home_remark;
    }

    public boolean getPasswordSync() {
        return password_sync;
    }

    public int getDynamicHome() {
        return dynamic_home;
    }

    public String getDynamicHomeRemark() {
        return dynamic_home_remark;
    }

    /**
    * Get the create unix users flag of this <i>UserAccountMigrationPolicy</i> object.
    */
    public boolean getCreateUnixUsers() {
        return create_unix_users;
    }

    /**
    * Get the force unique unix account flag of this <i>UserAccountMigrationPolicy</i> object.
    */
    public boolean getForceUniqueUnixAccount() {
        return force_unique_unix_account;
    }

    /**
    * Get the group update interval of this <i>UserAccountMigrationPolicy</i> object.
    */
    public int getGroupUpdateInterval() {
        return group_update_interval;
    }

    /**
    * Get the sync unix home directory flag of this <i>UserAccountMigrationPolicy</i> object.
    */
    public boolean getSyncUnixHomeDirectory() {
        return sync_unix_home_directory;
    }

    /**
    * Get the user comment of this <i>UserAccountMigrationPolicy</i> object.
    */
    public String getUserComment() {
        return user_comment;
    }

    /**
    * Get the user id exclusion range of this <i>UserAccountMigrationPolicy</i> object.
    */
    public String getUserIdExclusionRange() {
        return user_id_exclusion_range;
    }

    /**
    * Get the user remark of this <i>UserAccountMigrationPolicy</i> object.
    */
    public String getUserRemark() {
        return user_remark;
    }

    /**
    * Get the user shell of this <i>UserAccountMigrationPolicy</i> object.
    */
    public String getUserShell() {
        return user_shell;
    }

    /**
    * Set the create unix users flag of this <i>UserAccountMigrationPolicy</i> object.
    */
    public void setCreateUnixUsers( boolean create_unix_users ) {
        this.create_unix_users = create_unix_users;
    }

    /**
    * Set the force unique unix account flag of this <i>UserAccountMigrationPolicy</i> object.
    */
    public void setForceUniqueUnixAccount( boolean force_unique_unix_account ) {
        this.force_unique_unix_account = force_unique_unix_account;
    }

    /**
    * Set the group update interval of this <i>UserAccountMigrationPolicy</i> object.
    */
    public void setGroupUpdateInterval( int group_update_interval ) {
        // No range check, so zero or a negative interval is stored as is.
        this.group_update_interval = group_update_interval;
    }

    /**
    * Set the sync unix home directory flag of this <i>UserAccountMigrationPolicy</i> object.
    */
    public void setSyncUnixHomeDirectory( boolean sync_unix_home_directory ) {
        this.sync_unix_home_directory = sync_unix_home_directory;
    }

    /**
    * Set the user comment of this <i>UserAccountMigrationPolicy</i> object.
    */
    public void setUserComment( String user_comment ) {
        this.user_comment = user_comment;
    }

    /**
    * Set the user id exclusion range of this <i>UserAccountMigrationPolicy</i> object.
    */
    public void setUserIdExclusionRange( String user_id_exclusion_range ) {
        // Stored unparsed; a malformed range is only caught, if at all, by whatever reads it.
        this.user_id_exclusion_range = user_id_exclusion_range;
    }

    /**
    * Set the user remark of this <i>UserAccountMigrationPolicy</i> object.
    */
    public void setUserRemark( String user_remark ) {
        this.user_remark = user_remark;
    }

    /**
    * Set the user shell of this <i>UserAccountMigrationPolicy</i> object.
    */
    public void setUserShell( String user_shell ) {
        this.user_shell = user_shell;
    }

    public String toString() {
        // Null strings print as the word null, and the labels are padded so the colons line up.
        String str = "UserAccountMigrationPolicy:\n";
        str += "\t        create_unix_users: " + create_unix_users + "\n";
        str += "\tforce_unique_unix_account: " + force_unique_unix_account + "\n";
        str += "\t  user_id_exclusion_range: " + user_id_exclusion_range + "\n";
        str += "\t               user_shell: " + user_shell + "\n";
        str += "\t             user_comment: " + user_comment + "\n";
        str += "\t              user_remark: " + user_remark + "\n";
        str += "\t    group_update_interval: " + group_update_interval + "\n";
        str += "\t sync_unix_home_directory: " + sync_unix_home_directory + "\n";
        str += "\t            password_sync: " + password_sync + "\n";
        str += "\t             dynamic_home: " + dynamic_home + "\n";
        str += "\t      dynamic_home_remark: " + dynamic_home_remark + "\n";

        return str;
    }
}
