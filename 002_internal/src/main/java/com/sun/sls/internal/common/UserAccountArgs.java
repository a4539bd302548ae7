/*
 * A bag of eleven text options that a caller fills through setters; everything not set stays at
 * the "NONE" it starts with, and equality, hashing and printing all run through the one toString
 * text.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * The options for accounts created by account mapping. A field holds "NONE" when it is not
 * set; for the password "NONE" asks for a random one and "NULL" for an empty one.
 */
public class UserAccountArgs implements Serializable {

    /**
     * Because each field starts as "NONE", a freshly built instance already equals any other unset
     * one.
     */
    private String user_name = "NONE";
    private String uid = "NONE";
    private String gid = "NONE";
    private String shell = "NONE";
    private String dir_path = "NONE";
    private String upass = "NONE";
    private String second_group = "NONE";
    private String logon_script = "NONE";
    private String profile = "NONE";
    private String connect = "NONE";
    private String local_path = "NONE";

    public UserAccountArgs() {
    }

    /**
     * The setters accept any text, null included, and do not check for "NONE" or "NULL".
     */
    public String getUserName() { return user_name; }
    public void setUserName( String user_name ) { this.user_name = user_name; }

    public String getUid() { return uid; }
    public void setUid( String uid ) { this.uid = uid; }

    public String getGid() { return gid; }
    public void setGid( String gid ) { this.gid = gid; }

    public String getShell() { return shell; }
    public void setShell( String shell ) { this.shell = shell; }

    public String getDirPath() { return dir_path; }
    public void setDirPath( String dir_path ) { this.dir_path = dir_path; }

    public String getUpass() { return upass; }
    public void setUpass( String upass ) { this.upass = upass; }

    public String getSecondGroup() { return second_group; }
    public void setSecondGroup( String second_group ) { this.second_group = second_group; }

    public String getLogonScript() { return logon_script; }
    /**
     * Named setLoginScript, it writes the field that getLogonScript reads.
     */
    public void setLoginScript( String logon_script ) { this.logon_script = logon_script; }

    public String getProfile() { return profile; }
    public void setProfile( String profile ) { this.profile = profile; }

    /**
     * "drive:path" of the network home directory.
     */
    public String getConnect() { return connect; }
    public void setConnect( String connect ) { this.connect = connect; }

    public String getLocalPath() { return local_path; }
    public void setLocalPath( String local_path ) { this.local_path = local_path; }

    /**
     * Compares every field through the printed text, upass included; a null field prints as "null"
     * and so equals a field set to the text "null".
     */
    public boolean equals( Object o ) {
        return (o instanceof UserAccountArgs) && toString().equals( o.toString() );
    }

    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * Each label is padded to twelve characters before the colon so the values line up; a new
     * field takes part in equals and hashCode only once it is printed here.
     */
    public String toString() {
        String str = "UserAccountArgs:\n";
        str += "   user_name: " + user_name + "\n";
        str += "         uid: " + uid + "\n";
        str += "         gid: " + gid + "\n";
        str += "       shell: " + shell + "\n";
        str += "    dir_path: " + dir_path + "\n";
        str += "       upass: " + upass + "\n";
        str += "second_group: " + second_group + "\n";
        str += "logon_script: " + logon_script + "\n";
        str += "     profile: " + profile + "\n";
        str += "     connect: " + connect + "\n";
        str += "  local_path: " + local_path + "\n";
        return str;
    }
}
