package com.sun.sls.internal.common;

import java.util.Vector;

/**
 * The actions of a user account mapping task, as the user account mapping wizard sets them.
 * The server notes the files it writes for the task with setSchedFile and setOtherFile.
 */
public class UserAccountActions implements SlsActions {

    private int direction;
    private int number;
    private String solaris_input;
    private boolean mapping;
    private String solaris_out_file;
    private int solaris_out_format;
    private String mapping_script;
    private String template;
    private Vector users;
    private UserAccountArgs args;
    private int filetype;
    private boolean dynamic;
    private String domain_name;
    private String sched_file;
    private String other_file;

    public UserAccountActions(int direction, int number, String solarisInput, boolean mapping,
			      String solarisOutFile, int solarisOutFormat, String mappingScript,
			      String template, Vector users, UserAccountArgs args, int filetype,
			      boolean dynamic, String domainName) {
	this.direction = direction;
	this.number = number;
	solaris_input = solarisInput;
	this.mapping = mapping;
	solaris_out_file = solarisOutFile;
	solaris_out_format = solarisOutFormat;
	mapping_script = mappingScript;
	this.template = template;
	this.users = users;
	this.args = args;
	this.filetype = filetype;
	this.dynamic = dynamic;
	domain_name = domainName;
    }

    public String getTaskType() {
	return "UserAccountMappingTask";
    }

    /** 0 from the server to Solaris, 1 from Solaris to the server. */
    public int getDirection() { return direction; }
    public int getNumber() { return number; }
    public String getSolarisInput() { return solaris_input; }
    public boolean getMapping() { return mapping; }
    public String getSolarisOutFile() { return solaris_out_file; }
    /** 1 passwd, 2 LDIF. */
    public int getSolarisOutFormat() { return solaris_out_format; }
    public String getMappingScript() { return mapping_script; }
    public String getTemplate() { return template; }
    public Vector getUsers() { return users; }
    public UserAccountArgs getArgs() { return args; }
    /** 0 name services, 1 passwd, 2 LDIF. */
    public int getFiletype() { return filetype; }
    public boolean getDynamic() { return dynamic; }
    public String getDomainName() { return domain_name; }

    /**
     * The administrator login the accounts are read with (the user name of the arguments).
     */
    public String getLogin() { return args.getUserName(); }

    public String getSchedFile() { return sched_file; }
    public void setSchedFile(String file) { sched_file = file; }
    public String getOtherFile() { return other_file; }
    public void setOtherFile(String file) { other_file = file; }

    public String toString() {
	return getTaskType() + " " + direction + " " + number + " " + solaris_input + " " + mapping
	    + " " + solaris_out_file + " " + solaris_out_format + " " + mapping_script + " "
	    + template + " " + users + " " + filetype + " " + dynamic + " " + domain_name;
    }
}
