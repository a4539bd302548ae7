/*
 * A serializable record holding one event-log entry as ten strings, all fixed at construction and
 * read through getters.
 */
package com.sun.sls.internal.common;

public class EventLogEntry 
     implements java.io.Serializable {

    private String category;
    private String computer;
    private String data;
    private String date;
    private String description;
    private String event_id;
    private String source;
    private String time;
    private String type;
    private String user;

    /**
     * The argument order (type, date, time, source, category, id, user, computer, description,
     * data) differs from the order the fields are declared in, so match arguments by name.
     */
    public EventLogEntry(
	String type,
	String date,
	String time,
	String source,
	String category,
	String event_id,
	String user,
	String computer,
	String description,
	String data
    ) {

	this.type	= type;
	this.date	= date;
	this.time	= time;
	this.source	= source;
	this.category	= category;
	this.event_id	= event_id;
	this.user	= user;
	this.computer	= computer;
	this.description	= description;
	this.data	= data;

    }

    public String	getCategory()   { return(category); }
    public String	getComputer()	{ return(computer); }
    public String	getData()	{ return(data); }
    public String	getDate()	{ return(date); }
    public String	getDescription(){ return(description); }
    public String	getEventID()	{ return(event_id); }
    public String	getSource()	{ return(source); }
    public String	getTime()	{ return(time); }
    public String	getType()	{ return(type); }
    public String	getUser()	{ return(user); }

    public String toString() {

	// Begins with Object's class-name-and-hash text, then gives one labelled line per field; null
	// fields print as "null".
	String text = super.toString()+"\n";
	text += "\t    type: "+type+"\n";
	text += "\t    date: "+date+"\n";
	text += "\t    time: "+time+"\n";
	text += "\t  source: "+source+"\n";
	text += "\tcategory: "+category+"\n";
	text += "\tevent_id: "+event_id+"\n";
	text += "\t    user: "+user+"\n";
	text += "\tcomputer: "+computer+"\n";
	text += "  description: "+description+"\n";
	text += "\t    data: "+data+"\n";

	return(text);

    }

}
