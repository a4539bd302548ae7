package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * A file share: its name, the shared path (resource), its remark ("" when none) and its user
 * limit ("UNLIMITED" or a number).
 */
public class ShareEntry implements Serializable {

    private String name;
    private String resource;
    private String remark;
    private String user_limit;

    public ShareEntry( String name, String resource, String remark, String user_limit ) {
        this.name = name;
        this.resource = resource;
        this.remark = remark;
        this.user_limit = user_limit;
    }

    public String getName() {
        return name;
    }

    public String getResource() {
        return resource;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserLimit() {
        return user_limit;
    }

    public String toString() {
        String str = "ShareEntry:\n";
        str += "      name: " + name + "\n";
        str += "  resource: " + resource + "\n";
        str += "    remark: " + remark + "\n";
        str += "user_limit: " + user_limit + "\n";
        return str;
    }
}
