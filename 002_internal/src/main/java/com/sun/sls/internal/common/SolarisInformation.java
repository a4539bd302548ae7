/*
 * Carries a host report from constructor to getters unchanged; the text getters pass each field
 * through known(), so a null field is replaced only when read, while the address table and both
 * dates come back exactly as stored, null included.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

/**
 * What the server reports about its Solaris host: uname fields, hardware, uptime, name
 * services, addresses (IP address to a Vector of host names) and swap, as text. A text field
 * the server could not find reads back as the localized "Unknown".
 */
public class SolarisInformation implements Serializable {

    private String os_name;
    private String node_name;
    private String release_level;
    private String os_version;
    private String machine;
    private String processor_type;
    private String platform;
    private String processors;
    private String memory;
    private String disk_total;
    private String uptime;
    private String boottime;
    private String dns_domain;
    private String name_service;
    private String name_domain;
    private String name_server;
    private String ethernet;
    /**
     * The same table object is handed out by getIPTable, so a caller that changes it changes what
     * later readers of this object see.
     */
    private Hashtable ip_table;
    private String swap_space;
    private Date time_stamp;
    private Date uptime_date;

    /**
     * Every argument is stored as given, nulls included; because the substitution happens in the
     * getters, a serialized copy still carries the nulls and the message is looked up in whichever
     * process reads it.
     */
    public SolarisInformation( String os_name, String node_name, String release_level,
                               String os_version, String machine, String processor_type,
                               String platform, String processors, String memory, String disk_total,
                               String uptime, String boottime, String dns_domain,
                               String name_service, String name_domain, String name_server,
                               String ethernet, Hashtable ip_table, String swap_space,
                               Date time_stamp, Date uptime_date ) {
        this.os_name = os_name;
        this.node_name = node_name;
        this.release_level = release_level;
        this.os_version = os_version;
        this.machine = machine;
        this.processor_type = processor_type;
        this.platform = platform;
        this.processors = processors;
        this.memory = memory;
        this.disk_total = disk_total;
        this.uptime = uptime;
        this.boottime = boottime;
        this.dns_domain = dns_domain;
        this.name_service = name_service;
        this.name_domain = name_domain;
        this.name_server = name_server;
        this.ethernet = ethernet;
        this.ip_table = ip_table;
        this.swap_space = swap_space;
        this.time_stamp = time_stamp;
        this.uptime_date = uptime_date;
    }

    /**
     * Only null is replaced: an empty string passes through as empty, and a field holding the same
     * text as the message for key Unknown cannot be told apart from a missing one once read.
     */
    private static String known( String s ) {
        return s == null ? SlsMessages.getMessage( "Unknown" ) : s;
    }

    public String getOperatingSystem() {
        return known( os_name );
    }

    public String getReleaseLevel() {
        return known( release_level );
    }

    public String getOSVersion() {
        return known( os_version );
    }

    public String getPlatform() {
        return known( platform );
    }

    public String getProcessors() {
        return known( processors );
    }

    public String getMemory() {
        return known( memory );
    }

    public String getDiskTotal() {
        return known( disk_total );
    }

    /**
     * The uptime text and getUptimeDate come from separate constructor arguments; nothing here
     * checks that they agree.
     */
    public String getUptime() {
        return known( uptime );
    }

    public String getBoottime() {
        return known( boottime );
    }

    public String getDNSDomain() {
        return known( dns_domain );
    }

    public String getNameService() {
        return known( name_service );
    }

    public String getNameDomain() {
        return known( name_domain );
    }

    public String getNameServer() {
        return known( name_server );
    }

    public String getEthernet() {
        return known( ethernet );
    }

    /**
     * May return null; unlike the text getters, there is no substitute for a missing table.
     */
    public Hashtable getIPTable() {
        return ip_table;
    }

    public String getSwapSpace() {
        return known( swap_space );
    }

    /**
     * The dates are not passed through known(), so a missing one reads back as null rather than as
     * text.
     */
    public Date getTimeStamp() {
        return time_stamp;
    }

    public Date getUptimeDate() {
        return uptime_date;
    }
}
