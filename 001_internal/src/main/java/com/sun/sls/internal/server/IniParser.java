package com.sun.sls.internal.server;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The ini file parser.
 *
 */
public class IniParser {
    public static String sccs_id = 
        "@(#)IniParser.java	1.4 05/07/01 SMI";

    BufferedReader thefile = null; 
    Hashtable groupList = null;
    String fname = null;
    PrintWriter outfile = null;

    public IniParser(String fname){
	try {
	    groupList = new Hashtable();
	    this.fname = fname;
	    parseFile();
	}catch (Exception e){
	    e.printStackTrace();
	}
    }

    public void writeFile(){
	writeFile(fname);
    }

    public void writeFile(String fileName){
	try {
	    outfile =  new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
	    outfile.print(this.toString());
	    outfile.close();
	}catch (Exception e){
	    e.printStackTrace();
	}
    }

    public void parseFile() throws Exception {
	thefile =  new BufferedReader(new FileReader(fname));

	String thisline = null;
	String thegroup = null; // used as temp holder
	iniGroup group = null;

	// can we open the file?
	if (thefile != null){
	    
	    // read the first line
	    thisline = thefile.readLine();
	    
	    while (thisline != null){
		// first see if this line is a group header
		if (thisline.startsWith("[")){
		    // parse the group header
		    StringTokenizer st = new StringTokenizer(thisline," ");
		    st.nextElement(); // get [, discard
		    
		    thegroup = st.nextElement().toString();
		    
		    // create a new group object
		    group = new iniGroup(thegroup);
		    
		    // put that group into the group list 
		    groupList.put(thegroup,group);
		}else{
		    // have we seen a group yet?
		    // lines before the first group are ignored.
		    if (thegroup == null) {
			thisline = thefile.readLine();
			continue;
		    }

		    String separator = "";

		    // no, we have a property of this group
		    StringTokenizer st;
		    if (thisline.indexOf(',') != -1) {
			st = new StringTokenizer(thisline,"=,");
			separator = ",";
		    }
		    else {
			st = new StringTokenizer(thisline,"=;");
			separator = ";";
		    }
		    
		    // the first item is the value name
		    String valuename = st.nextElement().toString();
		    
		    // the second is the value for this group
		    String thevalue = st.nextElement().toString();
		    
	     	    iniValue civalue = new iniValue(separator);
		    
		    // add the first one we read off the list
		    civalue.addValue(thevalue);
		    
		    // add any others there might be
		    while (st.hasMoreElements()){
			civalue.addValue(st.nextElement().toString());
		    }
		    
		    // now add that value/entry to our group object
		    group.addEntry(valuename,civalue); 
		    
		}
		// read another line
		thisline = thefile.readLine();
	    }
	}
	thefile.close();
    }

    //  Render this ini parser as a string.
    public String toString(){
	String rendered = "";

	Enumeration keys = groupList.keys();

	while(keys.hasMoreElements()){
	    String key =  keys.nextElement().toString();
	    rendered += ((iniGroup)groupList.get(key)).toString();
	}
	return rendered;
    }


    /**
     *  Convert a comma- or semicolon-separated string to a vector
     */
    Vector string2vec(String s) {
	StringTokenizer st = new StringTokenizer(s, ",;");
	Vector v = new Vector();
		
	while (st.hasMoreElements()) {
	    v.addElement(st.nextElement().toString());
	}	
	return v;
    }

    String getSeperator(String s) {
	if (s.indexOf(';') != -1)
	    return ";";
	else
	    return ",";
    }

    /**
     *  Set the values of an entry, creating the group if needed
     */
    public void changeValue(String group, String entryname, String entryval){
	// first check if that group exists
	Vector v = string2vec(entryval);
	String seperator = getSeperator(entryval);
	if (this.groupList.get(group) == null){
	    iniGroup newgrp = new iniGroup(group);
	    groupList.put(group,newgrp);
	    iniValue newval = new iniValue(seperator);
	    newval.addValues(v);
	    newgrp.addEntry(entryname,newval);
	}else{
	    iniGroup updategroup = (iniGroup)groupList.get(group);

	    iniValue newval = new iniValue(seperator);
	    newval.addValues(v);
	    updategroup.addEntry(entryname, newval);
	}
    }

    /**
     *  Remove an entry from a group
     */
    public void removeValue(String group, String entryname){
	if (this.groupList.get(group) == null)
	    return;
	iniGroup updategroup = (iniGroup) this.groupList.get(group);
	updategroup.removeEntry(entryname);
    }
  
    /** 
     * Get value
     */
    public Vector getValue(String group, String entryname){
	if (this.groupList.get(group) == null)
	    return null;
	iniGroup updategroup = (iniGroup)this.groupList.get(group);
       
	if (updategroup.getEntry(entryname) != null)
	    return updategroup.getEntry(entryname);
	else
	    return null;
    }

    //  Individual structures to store ini group and value information
    class iniGroup{
	Hashtable entries = new Hashtable();
	String title;

	iniGroup(String title){
	    this.title = title;
	}

	void addEntry(String name, iniValue value){
	    entries.put(name,value);
	}

	void removeEntry(String name){
	    entries.remove(name);
	}

	Vector getEntry( String entryname){
	    if (entries.get(entryname) != null)
		return  ((iniValue)entries.get(entryname)).getValues();
	    else
		return null;
	}

	public String toString(){
	    String rendered = "";
	    
	    rendered += "[ " + title + " ] \n";

	    Enumeration entrykeys = entries.keys();

	    while(entrykeys.hasMoreElements()){
		String key =  entrykeys.nextElement().toString();
		rendered += key +"=" +((iniValue)entries.get(key)).toString();
	    }
	    return rendered;
	}

    }

    class  iniValue{
	Vector values = new Vector();
	String seperator;

	iniValue(String seperator){
	    this.seperator = seperator;
	}

	Vector getValues(){ 
	    return values;
	}

	void addValues(Vector vec){
	    Enumeration e = vec.elements();
	    while (e.hasMoreElements())
		addValue(e.nextElement().toString());
	}	

	void addValue(String val){
	    if ( ! values.contains(val) )
		values.addElement(val);
	}

	void removeValue(String var){
	    values.removeElement(var);
	}

	void removeAllValues()
	{    
	    // remove all elements
	    values.removeAllElements();

	}

	void changeValue(String oldvalue, String newvalue){
	    removeValue(oldvalue);
	    addValue(newvalue);
	}

	public String toString(){
	    String rendered = "";

	    Enumeration e = values.elements();
	    
	    while (e.hasMoreElements()){
		rendered += e.nextElement();
		if (e.hasMoreElements())
		    rendered += seperator;
	    }
	    return rendered + "\n";
	}
    }

    public static void main (String args[]){
	IniParser iniparser = new IniParser("lanman.ini");

	// first test the parser by having it write scattered info.
	System.out.println(iniparser);

	System.out.println("changing value");
	// now lets update a value
	iniparser.changeValue("server", "srvservices","alerter,browser,foobar");

	System.out.println("removing value");
	// lets remove an entry from one of the groups
	iniparser.removeValue("lmxserver","appsources");

	System.out.println("new value");
	//lets create a new group.
	iniparser.changeValue("foo","bar","baz;quux");

	System.out.println("false delete");
	//  now lets erase one that is not present
	iniparser.removeValue("this","does");

	System.out.println("new value:");
	// write it out
	System.out.println(iniparser);

	System.out.println("getValue for lmxserver, syssources");
	System.out.println(iniparser.getValue("lmxserver", "syssources").toString());

	System.out.println("getValue for bar, foo");
	System.out.println(iniparser.getValue("bar", "foo"));

	// Write new file out
	iniparser.writeFile("lanman.ini.new");
    }
}
