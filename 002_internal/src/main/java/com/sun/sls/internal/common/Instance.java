package com.sun.sls.internal.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * One server instance on the host, as listed by list_instances: name, number and install
 * prefix (the path), plus its IP address. Number -1 is the single instance of an older
 * server that has no instance directories.
 */
public class Instance implements Serializable {

    private String name;
    private int number;
    private String path;
    private String ip_addr = null;
    private boolean clustered = false;

    public Instance( String name, int number, String path ) {
        this.name = name;
        this.number = number;
        this.path = path;
    }

    public Instance( String name, int number ) {
        this( name, number, null );
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    /**
     * The install prefix, "/" for a root install.
     */
    public String getPath() {
        return path;
    }

    /**
     * The prefix without its trailing slash ("" for a root install).
     */
    private String prefix() {
        if (path == null)
            return "";
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private String subdir() {
        return number == -1 ? "" : number + "/";
    }

    public String getVarPath() {
        return prefix() + "/var/opt/lanman/" + subdir();
    }

    public String getEtcPath() {
        return prefix() + "/etc/opt/lanman/" + subdir();
    }

    /**
     * The default folder for new user home directories.
     */
    public String getUsersPath() {
        return "/export/home";
    }

    public String getIPAddr() {
        return ip_addr;
    }

    public void setIPAddr( String ip_addr ) {
        this.ip_addr = ip_addr;
    }

    public boolean getClustered() {
        return clustered;
    }

    public void setClustered( boolean clustered ) {
        this.clustered = clustered;
    }

    /**
     * The instances of cur whose number is not in old (all of cur when old is null).
     */
    public static Instance[] addedInstances( Instance[] old, Instance[] cur ) {
        return missing( cur, old );
    }

    /**
     * The instances of old whose number is not in cur.
     */
    public static Instance[] removedInstances( Instance[] old, Instance[] cur ) {
        return missing( old, cur );
    }

    /**
     * The instances of cur whose number is in old but whose content differs.
     */
    public static Instance[] changedInstances( Instance[] old, Instance[] cur ) {
        Vector v = new Vector();
        for (int i = 0; cur != null && i < cur.length; i++) {
            Instance o = find( old, cur[i].number );
            if (o != null && !o.equals( cur[i] ))
                v.addElement( cur[i] );
        }
        Instance[] result = new Instance[v.size()];
        v.copyInto( result );
        return result;
    }

    private static Instance[] missing( Instance[] from, Instance[] in ) {
        Vector v = new Vector();
        for (int i = 0; from != null && i < from.length; i++) {
            if (find( in, from[i].number ) == null)
                v.addElement( from[i] );
        }
        Instance[] result = new Instance[v.size()];
        v.copyInto( result );
        return result;
    }

    private static Instance find( Instance[] list, int number ) {
        for (int i = 0; list != null && i < list.length; i++) {
            if (list[i].number == number)
                return list[i];
        }
        return null;
    }

    private static boolean same( Object a, Object b ) {
        return a == null ? b == null : a.equals( b );
    }

    public boolean equals( Object o ) {
        if (!(o instanceof Instance))
            return false;
        Instance i = (Instance) o;
        return number == i.number && clustered == i.clustered && same( name, i.name )
            && same( path, i.path ) && same( ip_addr, i.ip_addr );
    }

    public int hashCode() {
        return number;
    }

    public String toString() {
        return "Instance: " + name + " " + number + " " + path + " " + ip_addr + " " + clustered;
    }
}
