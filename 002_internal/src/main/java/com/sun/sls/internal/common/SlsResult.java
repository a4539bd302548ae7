package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 *	This class represents the results of an executed command: its
 *	status, the raw and filtered output, a result object, the command
 *	that was executed and an internal error code.  A status of 0 (zero)
 *	means success.
 *
 */

public class SlsResult implements Serializable {
    private static final String COMMAND_PREFIX = "slscmd:";
    private String command_executed;
    private String filtered_results;
    private int internal_error_code;
    private String raw_results;
    private Object result_object;
    private int status;

    public SlsResult(int status, String filtered_results, Object result_object, String command_executed, int internal_error_code, String raw_results) {
	this.status = status;
	this.filtered_results = filtered_results;
	this.result_object = result_object;
	this.command_executed = command_executed;
	this.internal_error_code = internal_error_code;
	this.raw_results = raw_results;
    }

    public String getCommandExecuted() {
	return command_executed;
    }

    public String getFilteredResults() {
	return filtered_results;
    }

    public int getInternalErrorCode() {
	return internal_error_code;
    }

    /**
     * The raw output without the "slscmd:" lines, which name the commands run (see
     * getCommandLog); getOrigText gives the output with them.
     */
    public String getRawResults() {
	return pickLines(false);
    }

    public String getOrigText() {
	return raw_results;
    }

    public void setOrigText(String raw_results) {
	this.raw_results = raw_results;
    }

    /**
     * The commands run, for the command log: the "slscmd:" lines of the raw output (the
     * instance line "PCNL_INSTANCE=n; export PCNL_INSTANCE" among them), without the prefix,
     * one per line.
     */
    public String getCommandLog() {
	return pickLines(true);
    }

    private String pickLines(boolean commands) {
	if (raw_results == null) {
	    return null;
	}
	StringBuffer text = new StringBuffer();
	String[] lines = raw_results.split("\n", -1);
	boolean first = true;
	for (int i = 0; i < lines.length; i++) {
	    if (lines[i].startsWith(COMMAND_PREFIX) != commands) {
		continue;
	    }
	    if (commands) {
		text.append(lines[i].substring(COMMAND_PREFIX.length())).append("\n");
	    } else {
		text.append(first ? "" : "\n").append(lines[i]);
		first = false;
	    }
	}
	return text.toString();
    }

    public Object getResultObject() {
	return result_object;
    }

    public int getStatus() {
	return status;
    }

    /**
     * Only a status of exactly 0 counts as success; every other value, negative ones included, is
     * a failure.
     */
    public boolean isSuccess() {
	if (status != 0) {
	    return false;
	} else {
	    return true;
	}
    }

    public String toString() {
	String msg = super.toString() + "\n";
	msg += "\tstatus: " + status + "\n";
	msg += "\tfiltered_results: " + filtered_results + "\n";
	msg += "\tresult_object:\n";
	if (result_object != null) {
	    // The cast needs an array of references; a primitive array such as int[] passes isArray()
	    // but throws ClassCastException here.
	    if (result_object.getClass().isArray()) {
		Object[] array = (Object[])result_object;
		for (int i = 0; i < array.length; i++) {
		    msg += "result_object[" + i + "] = " + array[i] + "\n";
		}
	    } else {
		msg += result_object + "\n";
	    }
	} else {
	    msg += "result_object is null\n";
	}
	msg += "\tcommand_executed:\n" + command_executed + "\n";
	msg += "\tinternal_error_code: " + internal_error_code + "\n";
	msg += "\traw_results:\n" + raw_results + "\n";
	return msg;
    }
}
