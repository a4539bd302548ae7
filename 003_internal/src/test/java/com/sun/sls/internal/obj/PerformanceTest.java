/*
 * Tests for the server's performance samplers, run against this machine through the monitoring
 * wrapper that ServerInfo holds. The @BeforeClass method logs on once and sets a policy with short
 * sample rates, and the static info and perf it fills are shared by every test. Each sampler test
 * polls through sampled() until the figures arrive, then checks them against facts about this
 * machine: the processor count, the test user's processes and the test server's listening port. k7
 * drives all CPUs past the 25% threshold and waits for the alert to reach the repository. k8
 * checks the settings file and then restores the logOn policy with a null alarm address.
 */
package com.sun.sls.internal.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.sls.internal.TestServer;
import com.sun.sls.internal.common.Alert;
import com.sun.sls.internal.common.AlertNotificationPolicy;
import com.sun.sls.internal.common.CascadeThroughput;
import com.sun.sls.internal.common.CpuUtilization;
import com.sun.sls.internal.common.DiskConsumer;
import com.sun.sls.internal.common.DiskConsumption;
import com.sun.sls.internal.common.DiskThroughput;
import com.sun.sls.internal.common.NetworkThroughput;
import com.sun.sls.internal.common.PerformanceMonitoringManagerWrapper;
import com.sun.sls.internal.common.PerformanceMonitoringPolicy;
import com.sun.sls.internal.common.ServerProcess;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SocketData;
import com.sun.sls.internal.common.SwapSpace;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

/** Server › Performance (K1-K8) through the wrappers ServerInfo holds; the samplers read this machine */
public class PerformanceTest {
    private static ServerInfo info;
    private static PerformanceMonitoringManagerWrapper perf;

    @BeforeClass
    public static void logOn() throws Exception {
	info = TestServer.logOn();
	perf = info.getPerformanceMonitoringManager();
	// short sample rates, and a CPU alarm at 25% per CPU for 5 seconds
	perf.setPerformanceMonitoringPolicy(info.getID(), new PerformanceMonitoringPolicy(true, true, 5, 25, 5,
	    30, 90, 30, 95, 5, 1000, 5, 2, 5, 2000, new AlertNotificationPolicy(false, "")));
    }

    /** the result object of a sampler's figures, once the sampler has taken them (within 60 s) */
    private static Object sampled(Callable<SlsResult> read) throws Exception {
	// Makes 120 tries with a 500 ms sleep after each, so it waits at most about 60 s. A null
	// result and a null result object both count as not yet sampled.
	for (int i = 0; i < 120; i++) {
	    SlsResult r = read.call();
	    if (r != null && r.getResultObject() != null)
		return r.getResultObject();
	    Thread.sleep(500);
	}
	// An AssertionError makes JUnit report a failed test rather than an error.
	throw new AssertionError("no sample");
    }

    @Test
    public void k1CpuUtilizationAndConsumers() throws Exception {
	CpuUtilization cpu = (CpuUtilization) sampled(() -> perf.getCpuUtilization());
	// The sampler's CPU count must match what the JVM reports for this machine.
	assertEquals(Runtime.getRuntime().availableProcessors(), cpu.getNumberOfCpus());
	ServerProcess[] top = (ServerProcess[]) perf.getCpuConsumers().getResultObject();
	boolean mine = false;
	// The test passes if any listed top consumer runs under the user who runs the tests.
	for (int i = 0; i < top.length; i++)
	    mine |= System.getProperty("user.name").equals(top[i].getUsername());
	assertTrue(mine);
    }

    @Test
    public void k2SwapSpaceAndConsumers() throws Exception {
	SwapSpace swap = (SwapSpace) sampled(() -> perf.getSwapSpace());
	assertTrue(swap.getAvailable() > 0 && swap.getUsed() > 0);
	assertTrue(((ServerProcess[]) perf.getSwapConsumers().getResultObject()).length > 0);
    }

    @Test
    public void k3DiskConsumptionAndDatabases() throws Exception {
	DiskConsumption[] disks = (DiskConsumption[]) sampled(() -> perf.getDiskConsumption());
	// There must be one DiskConsumption entry for each partition the server reports.
	assertEquals(((Integer) perf.getNumberOfDiskPartitions().getResultObject()).intValue(), disks.length);
	assertTrue(disks[0].getCapacity() > 0);
	// The database manager reports per instance, so it is pointed at instance 1 before the query.
	info.getDatabaseManager().setInstance(1);
	DiskConsumer[] dbs = (DiskConsumer[]) info.getDatabaseManager().getDatabaseConsumption().getResultObject();
	assertTrue(dbs.length > 0);
    }

    @Test
    public void k4DiskThroughput() throws Exception {
	DiskThroughput[] disks = (DiskThroughput[]) sampled(() -> perf.getDiskThroughput());
	assertTrue(disks.length > 0 && disks[0].getMountPoint() != null);
    }

    @Test
    public void k5NetworkThroughputAndSockets() throws Exception {
	NetworkThroughput net = (NetworkThroughput) sampled(() -> perf.getNetworkThroughput());
	assertTrue(net.getNetworkThroughputSamples().length > 0);
	SocketData[] sockets = (SocketData[]) perf.getSocketData().getResultObject();
	boolean listening = false;
	for (int i = 0; i < sockets.length; i++)
	    listening |= sockets[i].getLocalAddress().endsWith("." + TestServer.PORT);
	assertTrue(listening);
    }

    @Test
    public void k6CascadeThroughput() throws Exception {
	// Cascade figures are per instance, so the instance is set before sampling starts.
	perf.setInstance(1);
	CascadeThroughput[] inst = (CascadeThroughput[]) sampled(() -> perf.getCascadeThroughput());
	assertTrue(inst[0].getCascadeThroughputSamples().length > 0);
	String[] details = (String[]) perf.getCascadeThroughputDetails().getResultObject();
	assertTrue(details[0].indexOf("Bytes sent") >= 0);
    }

    /** a CPU load past the 25% threshold raises an alert that reaches the client's repository */
    @Test
    public void k7CpuAlarmReachesTheRepository() throws Exception {
	AlertRepository repository = info.getAlertRepository();
	assertTrue(repository.areAlertsEnabled());
	repository.getAlerts();
	// Starts one busy thread per processor so that each CPU's load can pass the 25% threshold set
	// in logOn.
	Thread[] load = new Thread[Runtime.getRuntime().availableProcessors()];
	// One deadline, 60 s ahead, is shared by the spinning threads and by the polling loop below.
	final long end = System.currentTimeMillis() + 60000;
	for (int i = 0; i < load.length; i++) {
	    // The loop has an empty body and spins until the deadline or an interrupt.
	    load[i] = new Thread(() -> { while (System.currentTimeMillis() < end && !Thread.interrupted()); });
	    load[i].start();
	}
	try {
	    while (repository.getAlerts().length == 0 && System.currentTimeMillis() < end)
		Thread.sleep(500);
	} finally {
	    // Runs in a finally block so the spinning threads stop even if polling throws.
	    for (int i = 0; i < load.length; i++)
		load[i].interrupt();
	}
	Alert[] alerts = repository.getAlerts();
	assertTrue(alerts.length > 0);
	// The first alert in the repository must be the CPU one.
	assertTrue(alerts[0].getMessage().startsWith("CPU Utilization"));
    }

    /** the policy is kept in the server's settings file; a null alarm address is saved as empty */
    @Test
    public void k8PolicyKeptInTheSettingsFile() throws Exception {
	PerformanceMonitoringPolicy p = perf.getPerformanceMonitoringPolicy();
	// Sets swap sampling to 45 and the swap threshold to 80, in place of logOn's 30 and 90, and
	// enables notification to "admin".
	assertTrue(perf.setPerformanceMonitoringPolicy(info.getID(), new PerformanceMonitoringPolicy(true, true, 5, 25, 5,
	    45, 80, 30, 95, 5, 1000, 5, 2, 5, 2000, new AlertNotificationPolicy(true, "admin"))));
	Properties file = new Properties();
	file.load(new FileInputStream(new File(TestServer.state, ".slsadmin.properties")));
	assertEquals("80", file.getProperty("sls.performance.swap.alert_threshold"));
	assertEquals("admin", file.getProperty("sls.alarm.address"));
	assertEquals(45, perf.getPerformanceMonitoringPolicy().getSwapSamplingRate());
	// Restores logOn's figures, but with a null address, which the alert manager must then report
	// as an empty string.
	perf.setPerformanceMonitoringPolicy(info.getID(), new PerformanceMonitoringPolicy(true, true, 5, 25, 5,
	    30, 90, 30, 95, 5, 1000, 5, 2, 5, 2000, new AlertNotificationPolicy(false, null)));
	assertEquals("", info.getAlertManager().getAlertNotificationPolicy().getAddress());
    }
}
