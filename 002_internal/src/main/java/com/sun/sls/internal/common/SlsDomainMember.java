package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * A server of the domain and its type: as listed "Primary", "Backup" or "Workstation or
 * Server"; when added, "BACKUP_DOMAIN_CONTROLLER" or "MEMBER_SERVER".
 */
public class SlsDomainMember implements Serializable {

    private String server_name;
    private String server_type;

    public SlsDomainMember( String server_name, String server_type ) {
        this.server_name = server_name;
        this.server_type = server_type;
    }

    public String getServerName() {
        return server_name;
    }

    public String getServerType() {
        return server_type;
    }

    public boolean equals( Object o ) {
        return (o instanceof SlsDomainMember) && toString().equals( o.toString() );
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return "SlsDomainMember: " + server_name + " " + server_type;
    }
}
