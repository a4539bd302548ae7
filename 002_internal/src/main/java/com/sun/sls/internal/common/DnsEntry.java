package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * The DNS settings of the host as used for NetBIOS names: whether DNS is used, the host
 * name services (nsswitch "hosts:"), the passwd sources (nsswitch "passwd:"), and the
 * domain, name servers and search suffixes of the resolver.
 */
public class DnsEntry implements Serializable {

    private boolean enabled;
    private String[] services;
    private String reserved;
    private String domain;
    private String[] servers;
    private String[] suffixes;
    private String[] passes;

    /**
     * The third argument is not read back; callers pass "".
     */
    public DnsEntry( boolean enabled, String[] services, String reserved, String domain, String[] servers,
                     String[] suffixes, String[] passes ) {
        this.enabled = enabled;
        this.services = services;
        this.reserved = reserved;
        this.domain = domain;
        this.servers = servers;
        this.suffixes = suffixes;
        this.passes = passes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String[] getServices() {
        return services;
    }

    public String getDomain() {
        return domain;
    }

    public String[] getServers() {
        return servers;
    }

    public void setServers( String[] servers ) {
        this.servers = servers;
    }

    public String[] getSuffixes() {
        return suffixes;
    }

    public void setSuffixes( String[] suffixes ) {
        this.suffixes = suffixes;
    }

    public String[] getPasses() {
        return passes;
    }

    private static String list( String[] a ) {
        if (a == null)
            return "null";
        String str = "";
        for (int i = 0; i < a.length; i++)
            str += (i > 0 ? " " : "") + a[i];
        return str;
    }

    public String toString() {
        String str = "DnsEntry:\n";
        str += " enabled: " + enabled + "\n";
        str += "services: " + list( services ) + "\n";
        str += "reserved: " + reserved + "\n";
        str += "  domain: " + domain + "\n";
        str += " servers: " + list( servers ) + "\n";
        str += "suffixes: " + list( suffixes ) + "\n";
        str += "  passes: " + list( passes ) + "\n";
        return str;
    }
}
