package com.sun.sls.internal.common;

import java.io.Serializable;

/**
* The <i>WinsEntry</i> class is responsible for storing the WINS information.
*
*/
public class WinsEntry implements Serializable {

    /**
     * Server names are stored as given; null or empty values are not rejected.
     */
    private String primary;
    private String secondary;
    private boolean proxy;

    /**
    * Construct a <i>WinsEntry</i> object with the given parameters.
    */
    public WinsEntry( String primary, String secondary, boolean proxy ) {
        // No check that primary and secondary differ, or that either is set.
        this.primary = primary;
        this.secondary = secondary;
        this.proxy = proxy;
    }

    /**
    * Get the primary WINS server of this <i>WinsEntry</i> object.
    */
    public String getPrimary() {
        return primary;
    }

    /**
    * Get the secondary WINS server of this <i>WinsEntry</i> object.
    */
    public String getSecondary() {
        return secondary;
    }

    /**
    * Get the proxy flag of this <i>WinsEntry</i> object.
    */
    public boolean getProxy() {
        return proxy;
    }

    /**
    * Set the primary WINS server of this <i>WinsEntry</i> object.
    */
    public void setPrimary( String primary ) {
        this.primary = primary;
    }

    /**
    * Set the secondary WINS server of this <i>WinsEntry</i> object.
    */
    public void setSecondary( String secondary ) {
        this.secondary = secondary;
    }

    /**
    * Set the proxy flag of this <i>WinsEntry</i> object.
    */
    public void setProxy( boolean proxy ) {
        this.proxy = proxy;
    }

    public String toString() {
        String str = "WinsEntry:\n";
        // A missing server prints as null, and the labels are padded so the colons line up.
        str += "  primary: " + primary + "\n";
        str += "secondary: " + secondary + "\n";
        str += "    proxy: " + proxy + "\n";

        return str;
    }
}
