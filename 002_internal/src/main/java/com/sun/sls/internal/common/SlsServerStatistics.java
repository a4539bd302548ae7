/*
 * Holds a snapshot of fourteen integer counters for a server process, plus the string since_when
 * marking the start of counting. It is built once, either from explicit arguments or from an int
 * array, and is then only read through getters or dumped by toString. All values are stored as
 * given, with no range or consistency checks.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 *	This entity holds the statistics of an Sls server process, counted
 *	since the time given by since_when.
 *
 */

public class SlsServerStatistics implements Serializable {
    private int big_buffers_exhausted;
    private int communication_devices_accessed;
    private int files_accessed;
    /**
     * Kilobyte counts are stored as int exactly as received; no conversion from bytes happens in
     * this class.
     */
    private int kilobytes_received;
    private int kilobytes_sent;
    private int mean_response_time;
    private int password_violations;
    private int permission_violations;
    private int print_jobs_spooled;
    private int request_buffers;
    private int sessions_accepted;
    private int sessions_errored_out;
    private int sessions_timed_out;
    /**
     * Kept as text exactly as supplied; no date parsing happens here.
     */
    private String since_when;
    private int system_errors;

    /**
     * The parameter order differs from the field declaration order and follows the array layout of
     * the other constructor, so swapping two int arguments still compiles but mixes up the
     * counters.
     */
    public SlsServerStatistics(String since_when, int sessions_accepted, int sessions_timed_out, int sessions_errored_out, int kilobytes_sent, int kilobytes_received, int mean_response_time, int system_errors, int permission_violations, int password_violations, int files_accessed, int communication_devices_accessed, int print_jobs_spooled, int big_buffers_exhausted, int request_buffers) {
	this.since_when = since_when;
	this.sessions_accepted = sessions_accepted;
	this.sessions_timed_out = sessions_timed_out;
	this.sessions_errored_out = sessions_errored_out;
	this.kilobytes_sent = kilobytes_sent;
	this.kilobytes_received = kilobytes_received;
	this.mean_response_time = mean_response_time;
	this.system_errors = system_errors;
	this.permission_violations = permission_violations;
	this.password_violations = password_violations;
	this.files_accessed = files_accessed;
	this.communication_devices_accessed = communication_devices_accessed;
	this.print_jobs_spooled = print_jobs_spooled;
	this.big_buffers_exhausted = big_buffers_exhausted;
	this.request_buffers = request_buffers;
    }

    /**
     * Expects at least 14 elements in a fixed order: sessions accepted, timed out and errored out,
     * kilobytes sent and received, mean response time, system errors, permission violations,
     * password violations, files, communication devices, print jobs, big buffers exhausted and
     * request buffers. A shorter array throws ArrayIndexOutOfBoundsException, a null array throws
     * NullPointerException, and any elements after the fourteenth are ignored.
     */
    public SlsServerStatistics(String since_when, int[] array) {
	this.since_when = since_when;
	sessions_accepted = array[0];
	sessions_timed_out = array[1];
	sessions_errored_out = array[2];
	kilobytes_sent = array[3];
	kilobytes_received = array[4];
	mean_response_time = array[5];
	system_errors = array[6];
	permission_violations = array[7];
	password_violations = array[8];
	files_accessed = array[9];
	communication_devices_accessed = array[10];
	print_jobs_spooled = array[11];
	big_buffers_exhausted = array[12];
	request_buffers = array[13];
    }

    public int getBigBuffersExhausted() {
	return big_buffers_exhausted;
    }

    public int getCommunicationDevicesAccessed() {
	return communication_devices_accessed;
    }

    public int getFilesAccessed() {
	return files_accessed;
    }

    public int getKilobytesReceived() {
	return kilobytes_received;
    }

    public int getKilobytesSent() {
	return kilobytes_sent;
    }

    public int getMeanResponseTime() {
	return mean_response_time;
    }

    public int getPasswordViolations() {
	return password_violations;
    }

    public int getPermissionViolations() {
	return permission_violations;
    }

    public int getPrintJobsSpooled() {
	return print_jobs_spooled;
    }

    public int getRequestBuffers() {
	return request_buffers;
    }

    public int getSessionsAccepted() {
	return sessions_accepted;
    }

    public int getSessionsErroredOut() {
	return sessions_errored_out;
    }

    public int getSessionsTimedOut() {
	return sessions_timed_out;
    }

    public String getSinceWhen() {
	return since_when;
    }

    public int getSystemErrors() {
	return system_errors;
    }

    /**
     * Starts with Object's class-name-and-hash text, then writes one line per field, with each
     * name right-aligned to the width of the longest, communication_devices_accessed, so the
     * values line up in a column.
     */
    public String toString() {
	String msg = super.toString() + "\n";
	msg += "\tsince_when = " + since_when + "\n";
	msg += "\t             sessions_accepted: " + sessions_accepted + "\n";
	msg += "\t            sessions_timed_out: " + sessions_timed_out + "\n";
	msg += "\t          sessions_errored_out: " + sessions_errored_out + "\n";
	msg += "\t                kilobytes_sent: " + kilobytes_sent + "\n";
	msg += "\t            kilobytes_received: " + kilobytes_received + "\n";
	msg += "\t            mean_response_time: " + mean_response_time + "\n";
	msg += "\t                 system_errors: " + system_errors + "\n";
	msg += "\t         permission_violations: " + permission_violations + "\n";
	msg += "\t           password_violations: " + password_violations + "\n";
	msg += "\t                files_accessed: " + files_accessed + "\n";
	msg += "\tcommunication_devices_accessed: " + communication_devices_accessed + "\n";
	msg += "\t            print_jobs_spooled: " + print_jobs_spooled + "\n";
	msg += "\t         big_buffers_exhausted: " + big_buffers_exhausted + "\n";
	msg += "\t              request_buffers : " + request_buffers + "\n";
	return msg;
    }
}
