/*
 * An account value whose identity is its user name alone: equals and hashCode look only at that
 * field, while toString rebuilds the colon-separated line plus the index in brackets.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * One account from a passwd-style list (username:password:uid:gid:gcos:home:shell), with its
 * index in that list. Built from a name alone, the other fields are empty. Accounts are equal
 * when their user names are.
 */
public class UserAccount implements Serializable {

    private String username;
    /**
     * The empty defaults make a name-only account print as "root:::::: (0)", six colons with
     * nothing between them.
     */
    private String password = "";
    private String uid = "";
    private String gid = "";
    private String gcos_field = "";
    private String home_dir = "";
    private String login_shell = "";
    private int line_no = 0;

    public UserAccount( String username ) {
        this.username = username;
    }

    public UserAccount( String username, String password, String uid, String gid, String gcos_field,
                        String home_dir, String login_shell, int line_no ) {
        this.username = username;
        this.password = password;
        this.uid = uid;
        this.gid = gid;
        this.gcos_field = gcos_field;
        this.home_dir = home_dir;
        this.login_shell = login_shell;
        this.line_no = line_no;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getUid() {
        return uid;
    }

    public String getGid() {
        return gid;
    }

    public String getGcos_field() {
        return gcos_field;
    }

    public String getHome_dir() {
        return home_dir;
    }

    public String getLogin_shell() {
        return login_shell;
    }

    public int getLineNo() {
        return line_no;
    }

    /**
     * Two accounts with the same name but different uid or shell are equal; String.valueOf turns a
     * null name into "null", so two null names are equal to each other and to the name "null".
     */
    public boolean equals( Object o ) {
        return (o instanceof UserAccount)
            && String.valueOf( username ).equals( String.valueOf( ((UserAccount) o).username ) );
    }

    /**
     * Built from the same String.valueOf text as equals, so equal accounts always hash alike.
     */
    public int hashCode() {
        return String.valueOf( username ).hashCode();
    }

    public String toString() {
        return username + ":" + password + ":" + uid + ":" + gid + ":" + gcos_field + ":" + home_dir
            + ":" + login_shell + " (" + line_no + ")";
    }
}
