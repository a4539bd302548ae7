/*
 * A serializable, editable description of one LANA: its id, its ethernet interface and its scope,
 * all stored as strings, with a clone that builds a new entry from the current values.
 */
package com.sun.sls.internal.common;

public class LanaEntry           
     implements Cloneable, java.io.Serializable {

    private String lana_id;
    private String ethernet_interface;
    private String scope;

    public LanaEntry(
	String lana_id,
	String ethernet_interface,
	String scope
    ) {
	this.lana_id		    = lana_id;
	this.ethernet_interface	    = ethernet_interface;
	this.scope		    = scope;
    }

    public String getEthernetInterface()    { return(ethernet_interface); }
    public String getLanaID() 		    { return(lana_id); }
    public String getScope() 		    { return(scope); }

    public void setEthernetInterface(
	String v ) { this.ethernet_interface = v; }
    public void setLanaID(
	String v ) { this.lana_id = v; }
    public void setScope(
	String v ) { this.scope = v; }

    public String toString() {

	String text = "LanaEntry:\n";
	text += "           lana_id: "+lana_id+"\n";
	text += "ethernet_interface: "+ethernet_interface+"\n";
	text += "              scope: "+scope+"\n";

	return(text);

    }

    /**
     * Builds the copy with the constructor instead of super.clone, so no
     * CloneNotSupportedException can occur; the copy shares the same String objects, which cannot
     * change.
     */
    public Object clone() {

	LanaEntry entry = new LanaEntry(
				lana_id,
				ethernet_interface,
				scope
				);

	return((Object)entry);

    }

}
