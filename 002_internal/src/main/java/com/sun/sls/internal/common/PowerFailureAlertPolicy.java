/*
 * Holds one power-failure alert setting: whether UPS service is on, an address, a message text and
 * an int interval. The constructor and setters store values exactly as given with no checks, so
 * null strings and any int, including zero or negative, are kept, and the getters return them
 * unchanged. Objects are Serializable and travel as the policy argument of
 * setPowerFailureAlertPolicy. toString renders all four fields, one per line.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

public class PowerFailureAlertPolicy
    extends SlsPolicy
    implements Serializable
{


    //-------------------------------------------------------------------------
    // Constructor.
    //-------------------------------------------------------------------------

    public PowerFailureAlertPolicy(boolean ups_service_enabled,
                                   String power_fail_address,
                                   String message,
                                   int power_message_interval)
    {
        // Field names shadow the parameters, so the this. prefix is what makes these assignments
        // reach the fields.
        this.ups_service_enabled	= ups_service_enabled;
        this.power_fail_address	= power_fail_address;
        this.message 		= message;
        this.power_message_interval	= power_message_interval;
    }


    //-------------------------------------------------------------------------
    //  getMessage
    //-------------------------------------------------------------------------

    public String getMessage()
    {
        return message;
    }


    //-------------------------------------------------------------------------
    //  getPowerFailAddress
    //-------------------------------------------------------------------------

    public String getPowerFailAddress()
    {
        return power_fail_address;
    }


    //-------------------------------------------------------------------------
    //  getPowerMessageInterval
    //-------------------------------------------------------------------------

    public int getPowerMessageInterval()
    {
        return power_message_interval;
    }


    //-------------------------------------------------------------------------
    //  getUpsServiceEnabled
    //-------------------------------------------------------------------------

    public boolean getUpsServiceEnabled()
    {
        return ups_service_enabled;
    }

    //-------------------------------------------------------------------------
    //  setMessage
    //-------------------------------------------------------------------------

    public void setMessage(String message)
    {
        this.message = message;
    }


    //-------------------------------------------------------------------------
    //  setPowerFailAddress
    //-------------------------------------------------------------------------

    public void setPowerFailAddress(String power_fail_address)
    {
        this.power_fail_address = power_fail_address;
    }


    //-------------------------------------------------------------------------
    //  setPowerMessageInterval
    //-------------------------------------------------------------------------

    public void setPowerMessageInterval(int power_message_interval)
    {
        // Any int is accepted, zero and negative included.
        this.power_message_interval = power_message_interval;
    }


    //-------------------------------------------------------------------------
    //  setUpsServiceEnabled
    //-------------------------------------------------------------------------

    public void setUpsServiceEnabled(boolean ups_service_enabled)
    {
        this.ups_service_enabled = ups_service_enabled;
    }


    //-------------------------------------------------------------------------
    //  toString.
    //-------------------------------------------------------------------------

    public String toString()
    {
        String buf;
        
        // Each label is left-padded to 22 characters, the length of power_message_interval, so the
        // colons line up in a column.
        buf =    "PowerFailureAlertPolicy:\n";
        buf += "   ups_service_enabled: " + ups_service_enabled + "\n";
        // String concatenation turns a null address or message into the text null instead of
        // throwing.
        buf += "    power_fail_address: " + power_fail_address + "\n";
        buf += "               message: " + message + "\n";
        buf += "power_message_interval: " + power_message_interval + "\n";
        
        // For new PowerFailureAlertPolicy(true, null, "Down", 5), the result is five
        // newline-terminated lines: the header, then ups_service_enabled: true,
        // power_fail_address: null, message: Down and power_message_interval: 5.
        return buf;
    }

    
    //-------------------------------------------------------------------------
    //  Data members.
    //-------------------------------------------------------------------------
    
    private boolean	ups_service_enabled;
    /**
     * None of these fields is transient, so serialization carries all four, and nulls stay null on
     * the receiving side.
     */
    private String  power_fail_address;
    private String	message;
    private int		power_message_interval;
}
