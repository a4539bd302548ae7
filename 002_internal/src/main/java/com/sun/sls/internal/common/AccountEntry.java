package com.sun.sls.internal.common;

/**
 * One row of the client's account synchronization lists: whether it is checked, the two
 * account names and the direction between them ("s2p", "p2s" or "equal"), which names the
 * arrow icon drawn.
 */
public class AccountEntry {

    private boolean check;
    private String sam_user;
    private String arrow;
    private String solaris_user;

    public AccountEntry( boolean check, String sam_user, String arrow, String solaris_user ) {
        this.check = check;
        this.sam_user = sam_user;
        this.arrow = arrow;
        this.solaris_user = solaris_user;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck( boolean check ) {
        this.check = check;
    }

    public String getSamUser() {
        return sam_user;
    }

    public String getArrow() {
        return arrow;
    }

    public String getSolarisUser() {
        return solaris_user;
    }
}
