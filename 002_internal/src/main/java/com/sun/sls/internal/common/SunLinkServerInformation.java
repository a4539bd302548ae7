package com.sun.sls.internal.common;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

/**
 * What the server reports about its own software: version text, install date, patches,
 * protocol version, and when the server process started (null when it is not running).
 * The start time is either the server's text, when it could not be read as a date, or a
 * date shown in the reader's locale.
 */
public class SunLinkServerInformation implements Serializable {

    private String software_version;
    private String install_date;
    private String patch_info;
    private float server_version;
    private String server_start_text = null;
    private Date server_start_date = null;

    public SunLinkServerInformation( String software_version, String install_date, String patch_info,
                                     float server_version, String server_start_time ) {
        this.software_version = software_version;
        this.install_date = install_date;
        this.patch_info = patch_info;
        this.server_version = server_version;
        this.server_start_text = server_start_time;
    }

    public SunLinkServerInformation( String software_version, String install_date, String patch_info,
                                     float server_version, Date server_start_time ) {
        this( software_version, install_date, patch_info, server_version, (String) null );
        this.server_start_date = server_start_time;
    }

    public String getSoftwareVersion() {
        return software_version;
    }

    public String getServerStartTime() {
        if (server_start_date == null)
            return server_start_text;
        return DateFormat.getDateInstance( DateFormat.MEDIUM ).format( server_start_date ) + " "
            + DateFormat.getTimeInstance( DateFormat.SHORT ).format( server_start_date );
    }
}
