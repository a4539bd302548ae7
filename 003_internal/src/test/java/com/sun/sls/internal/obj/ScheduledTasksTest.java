/*
 * Tests for scheduled tasks on instance 1. The @BeforeClass method logs on and points the
 * scheduling, services, server state and database wrappers at instance 1. Each task is scheduled
 * for a fixed time next year, and the test checks its line in the test server's crontab file. Some
 * tests run a task's generated script by hand through sh and then check its effects: the running
 * marker of instance 1, backup files, restored data, and the status the scheduler reports. Tasks
 * are matched across calls by their script file path.
 */
package com.sun.sls.internal.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.sls.internal.TestServer;
import com.sun.sls.internal.common.DatabaseActions;
import com.sun.sls.internal.common.ScheduledTask;
import com.sun.sls.internal.common.SchedulingManagerWrapper;
import com.sun.sls.internal.common.ServerRestartActions;
import com.sun.sls.internal.common.ServerStateActions;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsTask;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

/** Scheduled tasks, clean-up, backup, restore and restart of instance 1, through the wrappers ServerInfo holds */
public class ScheduledTasksTest {

    static ServerInfo info;
    static SchedulingManagerWrapper sched;

    @BeforeClass
    public static void start() throws Exception {
	info = TestServer.logOn();
	sched = info.getSchedulingManager();
	sched.setInstance(1);
	info.getServicesManager().setInstance(1);
	info.getServerStateManager().setInstance(1);
	info.getDatabaseManager().setInstance(1);
    }

    /**
     * A crontab file that does not exist reads as an empty string.
     */
    static String crontab() throws Exception {
	File f = new File(TestServer.state, "crontab");
	return f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
    }

    /**
     * The server counts as running while this marker file exists.
     */
    static boolean running() {
	return new File(TestServer.state, "inst/1/running").exists();
    }

    /** 5:30 on the 9th of next year's March */
    static Calendar when() {
	Calendar c = Calendar.getInstance();
	// Calendar months are zero-based, so 2 is March, and the next year keeps the time in the
	// future. Seconds and milliseconds stay those of the current time.
	c.set(c.get(Calendar.YEAR) + 1, 2, 9, 5, 30);
	return c;
    }

    /**
     * Asserts a status of 0 before it casts the result object.
     */
    static ScheduledTask schedule(SlsTask t, int repeat, String name, String cls) throws Exception {
	SlsResult r = sched.scheduleTask(info.getID(), t, when(), repeat, name, cls);
	assertEquals(0, r.getStatus());
	return (ScheduledTask) r.getResultObject();
    }

    /**
     * Returns null when no listed task has the same script file.
     */
    static ScheduledTask listed(ScheduledTask t) throws Exception {
	for (ScheduledTask s : sched.getScheduledTasks())
	    if (s.getScriptFile().equals(t.getScriptFile()))
		return s;
	return null;
    }

    static int run(ScheduledTask t) throws Exception {
	// Runs the script through sh -c so that its output and errors go to the script path plus
	// ".log". It returns the exit code.
	return new ProcessBuilder("sh", "-c", "sh " + t.getScriptFile() + " >" + t.getScriptFile() + ".log 2>&1")
	    .start().waitFor();
    }

    /** I2, I6: a weekly stop-and-start is in the cron table; its script, run by hand, stops and starts the server and reports */
    @Test
    public void scheduleServerRestartAndRunItsScript() throws Exception {
	SlsTask t = info.getServicesManager().generateServerRestartTask(new ServerRestartActions(true, true));
	// The cron lines these tests assert read repeat 1 as daily, 2 as weekly on the weekday and 3
	// as monthly on the 9th. For repeat 0, no cron line is checked.
	ScheduledTask st = schedule(t, 2, "restart", "com.sun.sls.internal.wizards.ServerRestart");
	assertTrue(new File(st.getTaskFile()).isFile());
	// Calendar counts Sunday as 1 and cron counts it as 0, hence the minus one. For example,
	// Wednesday is 4 in Calendar and 3 in the cron line.
	assertTrue(crontab().contains("30 5 * * " + (when().get(Calendar.DAY_OF_WEEK) - 1) + " " + st.getScriptFile() + "\n"));
	assertEquals(0, run(st));
	assertTrue(running());
	SlsResult r = sched.checkTaskStatus(st);
	// After a run, the status is 1 and the raw text contains the task status. Before any run, the
	// status is 99 with a result of 0L.
	assertEquals(1, r.getStatus());
	assertTrue(r.getRawResults().contains("Task status:"));
    }

    /** I6 now: stop, then start */
    @Test
    public void stopAndStartNow() throws Exception {
	// Whether the server is running is judged only by the marker file.
	info.getServicesManager().stopSlsServer();
	assertFalse(running());
	info.getServicesManager().startSlsServer();
	assertTrue(running());
    }

    /** I1: a run-once task is listed with its schedule; before it runs there is no status */
    @Test
    public void listShowsTaskWithoutStatus() throws Exception {
	SlsTask t = info.getServicesManager().generateServerRestartTask(new ServerRestartActions(false, true));
	ScheduledTask st = schedule(t, 0, "once", "com.sun.sls.internal.wizards.ServerRestart");
	ScheduledTask l = listed(st);
	assertEquals(0, l.getRepeatFlag());
	assertEquals(9, l.getSchedule().get(Calendar.DAY_OF_MONTH));
	assertEquals(99, sched.checkTaskStatus(l).getStatus());
	assertEquals(0L, ((Long) sched.checkTaskStatus(l).getResultObject()).longValue());
    }

    /** I3: clean-up now reports, and a daily clean-up task is scheduled */
    @Test
    public void cleanUpNowAndScheduled() throws Exception {
	// As the asserts show, index 0 selects repair_acl and index 1 selects repair_registry. In the
	// daily task below, index 2 selects repair_sam.
	SlsResult r = info.getDatabaseManager().performDatabaseCheckAndRepair(null, new int[] {0, 1}, false);
	assertEquals(0, r.getStatus());
	assertTrue(r.getCommandExecuted().contains("repair_acl") && r.getCommandExecuted().contains("repair_registry"));
	SlsTask t = info.getDatabaseManager().generateDatabaseTask(new DatabaseActions(new int[0], null, new int[] {0, 2}, false));
	ScheduledTask st = schedule(t, 1, "clean", "com.sun.sls.internal.wizards.DatabaseCleanup");
	assertTrue(crontab().contains("30 5 * * * " + st.getScriptFile() + "\n"));
	String script = new String(Files.readAllBytes(new File(st.getScriptFile()).toPath()));
	assertTrue(script.contains("repair_acl") && script.contains("repair_sam") && !script.contains("repair_wins"));
    }

    /** I4, I5: back up all files now, change a file, restore it; a scheduled backup of the ACL database */
    @Test
    public void backUpRestoreAndScheduledBackUp() throws Exception {
	String dir = new File(TestServer.state, "backups").getPath();
	File name = new File(TestServer.state, "inst/1/var/datafiles/registry");
	String before = new String(Files.readAllBytes(name.toPath()));
	// Saves under the name "all" with an empty database table, and a file all.bak is then expected
	// in dir.
	SlsResult r = info.getServerStateManager().saveServerState(null,
	    new ServerStateActions(dir, "all", "all files", 1, new Hashtable(), true));
	assertEquals(Boolean.TRUE, r.getResultObject());
	assertTrue(new File(dir, "all.bak").isFile());
	// Overwrites the registry data so that the restore below has something to undo.
	Files.write(name.toPath(), "CHANGED\n".getBytes());
	// Takes the first image found in dir, which the next line checks is the "all files" backup.
	ServerStateActions[] images = (ServerStateActions[]) info.getServerStateManager()
	    .validateRestoreLocation(dir).getResultObject();
	assertEquals("all files", images[0].getDescription());
	r = info.getServerStateManager().restoreServerState(null, images[0]);
	assertEquals(Boolean.TRUE, r.getResultObject());
	assertEquals(before, new String(Files.readAllBytes(name.toPath())));

	// A table holding only the key "ACL" selects the ACL database for the scheduled backup.
	Hashtable dbs = new Hashtable();
	dbs.put("ACL", "");
	SlsTask t = info.getServerStateManager().generateSaveStateTask(new ServerStateActions(dir, "acl", "acl", 2, dbs, false));
	ScheduledTask st = schedule(t, 3, "backup", "com.sun.sls.internal.wizards.SaveServerState");
	assertTrue(crontab().contains("30 5 9 * * " + st.getScriptFile() + "\n"));
	assertEquals(0, run(st));
	assertTrue(new File(dir, "acl.bak").isFile());
    }

    /** I7: a changed task (as ScheduleWizardProperties does it: delete, then schedule anew) replaces the old cron entry */
    @Test
    public void changeTask() throws Exception {
	SlsTask t = info.getServicesManager().generateServerRestartTask(new ServerRestartActions(true, true));
	ScheduledTask old = schedule(t, 1, "change", "com.sun.sls.internal.wizards.ServerRestart");
	// The old task is cancelled before the new one is scheduled, as ScheduleWizardProperties does
	// it.
	sched.cancelScheduledTask(info.getID(), old);
	t = info.getServicesManager().generateServerRestartTask(new ServerRestartActions(false, true));
	ScheduledTask st = schedule(t, 3, "changed", "com.sun.sls.internal.wizards.ServerRestart");
	assertFalse(crontab().contains(old.getScriptFile()));
	assertTrue(crontab().contains("30 5 9 * * " + st.getScriptFile() + "\n"));
	assertEquals("changed", listed(st).getDescription());
    }

    /** I8: deleting a task takes it off the cron table and removes its files; clearing a ran-once task removes its files */
    @Test
    public void deleteAndClear() throws Exception {
	SlsTask t = info.getServicesManager().generateServerRestartTask(new ServerRestartActions(false, true));
	ScheduledTask st = schedule(t, 1, "delete", "com.sun.sls.internal.wizards.ServerRestart");
	sched.cancelScheduledTask(info.getID(), st);
	assertFalse(crontab().contains(st.getScriptFile()));
	assertFalse(new File(st.getScriptFile()).exists() || new File(st.getTaskFile()).exists());

	t = info.getServicesManager().generateServerRestartTask(new ServerRestartActions(false, true));
	st = schedule(t, 0, "clear", "com.sun.sls.internal.wizards.ServerRestart");
	// The exit code is ignored here. The check that follows is that clearTask removes the task
	// file.
	run(st);
	sched.clearTask(info.getID(), st);
	assertFalse(new File(st.getTaskFile()).exists());
    }
}
