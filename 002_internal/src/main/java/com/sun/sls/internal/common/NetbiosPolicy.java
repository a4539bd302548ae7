/*
 * A serializable NetBIOS policy built from an array of LANA entries, one WINS entry and an
 * optional DNS entry.
 */
package com.sun.sls.internal.common;

/**
 * Groups the LANA entries with one WINS entry and one DNS entry.
 */
public class NetbiosPolicy      
     extends SlsPolicy  
     implements java.io.Serializable {

    private LanaEntry lana_entries[];
    private WinsEntry wins_entry;
    private DnsEntry dns_entry;

    public NetbiosPolicy(
	LanaEntry entries[],
	WinsEntry wins_entry
    ) {

	// Copies the array, but not the entries in it; a null array throws a NullPointerException
	// here.
	this.lana_entries = new LanaEntry[entries.length];
	System.arraycopy(entries, 0, lana_entries, 0, entries.length);

	this.wins_entry = wins_entry;
    }

    public NetbiosPolicy(
	LanaEntry entries[],
	WinsEntry wins_entry,
	DnsEntry dns_entry
    ) {
	// The two-argument constructor leaves dns_entry null, and no setter changes it later.
	this(entries, wins_entry);
	this.dns_entry = dns_entry;
    }

    /**
     * Returns the internal array, so changes to it alter this policy.
     */
    public LanaEntry[] getLanaEntries() { return(lana_entries); }
    public WinsEntry getWinsEntry() { return(wins_entry); }
    public DnsEntry getDnsEntry() { return(dns_entry); }

    public void setLanaEntries(LanaEntry entries[]) {

	// Replaces the array with a fresh copy, just as the constructor does.
	this.lana_entries = new LanaEntry[entries.length];
	System.arraycopy(entries, 0, this.lana_entries, 0, entries.length);

    }

    public void setWinsEntry(WinsEntry v) { this.wins_entry = v; }

    public String toString() {

	String text = "NetbiosPolicy:\n";

	// Appends each LANA entry's own text, then the WINS and DNS text; a missing DNS entry prints
	// as "null".
	for (int i=0; i<lana_entries.length; i++)
	text += lana_entries[i];

	text += wins_entry;
	text += dns_entry;

	return(text);

    }

}
