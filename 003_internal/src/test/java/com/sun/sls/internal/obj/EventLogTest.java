package com.sun.sls.internal.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.sls.internal.TestServer;
import com.sun.sls.internal.common.EventLogEntry;
import com.sun.sls.internal.common.EventLogFilter;
import com.sun.sls.internal.common.EventLogManagerWrapper;
import com.sun.sls.internal.common.SlsResult;

import java.io.File;
import java.io.FileWriter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The event logs of virtual server 1, read and cleared as ServerCache and MainPagePanel do */
public class EventLogTest {
    static ServerInfo info;
    static EventLogManagerWrapper logs;

    @BeforeClass
    public static void logOn() throws Exception {
	info = TestServer.logOn();
	// as InstanceInfo wraps it for an instance node
	logs = new EventLogManagerWrapper(info.getEventLogManager().unwrap(), info.getSessionManager(), false);
	logs.setInstance(1);
    }

    /** ends the session, so that a later log-on as root finds no contention */
    @AfterClass
    public static void logOff() throws Exception {
	TestServer.logOff();
    }

    /** the host's log in records of the form get_event_log prints */
    static void write(String log, int count) throws Exception {
	FileWriter w = new FileWriter(new File(TestServer.state, "inst/1/var/eventlog/" + log));
	for (int i = 0; i < count; i++)
	    w.write("TYPE: Information\nDATE: 12/" + (10 + i / 30) + "/26\nTIME: 0" + (1 + i % 9) + ":00:" + (10 + i % 30)
		    + "PM\nSOURCE: Srv\nCATEGORY: None\nEVENT ID: " + (100 + i) + "\nUSER: N/A\nCOMPUTER: VM_1\n"
		    + "DESCRIPTION: entry " + i + "\nDATA: \n----------\n");
	w.close();
    }

    /** 55 entries come as 50 and 5 more on demand, newest first or oldest first; the log-on event is logged */
    @Test
    public void viewLogsInBlocksOfFifty() throws Exception {
	write("system", 55);
	SlsResult res = logs.getEventLog(new EventLogFilter(EventLogFilter.SYSTEM_EVENT_LOG, EventLogFilter.SORT_BY_TIME_BACKWARD));
	assertEquals(55, res.getStatus());
	EventLogEntry[] first = (EventLogEntry[]) res.getResultObject();
	assertEquals(50, first.length);
	assertEquals("entry 54", first[0].getDescription());
	assertEquals("12/11/26", first[0].getDate());
	assertEquals("01:00:34PM", first[0].getTime());
	assertEquals("154", first[0].getEventID());
	EventLogEntry[] more = logs.getMoreEventLogEntries();
	assertEquals(5, more.length);
	assertEquals("entry 0", more[4].getDescription());
	assertNull(logs.getMoreEventLogEntries());

	res = logs.getEventLog(new EventLogFilter(EventLogFilter.SYSTEM_EVENT_LOG, EventLogFilter.SORT_BY_TIME_FORWARD));
	assertEquals("entry 0", ((EventLogEntry[]) res.getResultObject())[0].getDescription());

	boolean logOn = false;
	for (EventLogEntry e : (EventLogEntry[]) logs.getEventLog(new EventLogFilter(EventLogFilter.APPLICATION_EVENT_LOG, 0)).getResultObject())
	    logOn |= e.getDescription().equals("Attempt to log on by user root successful.");
	assertTrue(logOn);
    }

    /** clearing the security log empties it on the host */
    @Test
    public void clearLog() throws Exception {
	write("security", 2);
	assertEquals(2, logs.getEventLog(new EventLogFilter(EventLogFilter.SECURITY_EVENT_LOG, 0)).getStatus());
	assertEquals(Boolean.TRUE, logs.clearEventLog(EventLogFilter.SECURITY_EVENT_LOG).getResultObject());
	SlsResult res = logs.getEventLog(new EventLogFilter(EventLogFilter.SECURITY_EVENT_LOG, 0));
	assertEquals(0, res.getStatus());
	assertNull(res.getResultObject());
	assertEquals(0, new File(TestServer.state, "inst/1/var/eventlog/security").length());
    }
}
