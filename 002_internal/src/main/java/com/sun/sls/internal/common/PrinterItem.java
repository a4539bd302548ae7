/*
 * Describes one printer for display, and getTypeAsString turns the numeric type into a message
 * text.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * A printer: its name, connection type (1 local, 2 network, 0 other) and driver name.
 */
public class PrinterItem implements Serializable {

    private String name;
    private int type;
    private String driver;

    public PrinterItem( String name, int type, String driver ) {
        this.name = name;
        this.type = type;
        this.driver = driver;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Any type other than 1 or 2, such as 0 or 5, falls through to the "Other" message.
     */
    public String getTypeAsString() {
        if (type == 1)
            return SlsMessages.getMessage( "Local" );
        if (type == 2)
            return SlsMessages.getMessage( "Network" );
        return SlsMessages.getMessage( "Other" );
    }

    public String getDriver() {
        return driver;
    }
}
