package com.sun.sls.internal.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.sls.internal.TestServer;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.InstanceManagerWrapper;
import com.sun.sls.internal.common.ServicesManagerWrapper;
import com.sun.sls.internal.common.SlsNTService;
import com.sun.sls.internal.common.SlsResult;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** Virtual servers (C1-C4) and their services (D1-D4), through the wrappers ServerInfo holds */
public class VirtualServerTest {

    static ServerInfo info;

    @BeforeClass
    public static void logOn() throws Exception {
	info = TestServer.logOn();
    }

    static String host(String file) throws Exception {
	File f = new File(TestServer.state, file);
	return f.exists() ? new String(Files.readAllBytes(f.toPath())).trim() : null;
    }

    /** the services wrapper of one instance, as InstanceInfo makes it */
    static ServicesManagerWrapper services(int inst) {
	ServicesManagerWrapper w = new ServicesManagerWrapper(info.getServicesManager().unwrap(), info.getSessionManager(), false);
	w.setInstance(inst);
	return w;
    }

    static int create(String name) throws Exception {
	SlsResult r = info.getInstanceManager().addInstanceAsPDC(name, "NEWDOM", "pw", "/", "10.0.0.9", false, null);
	assertEquals(Boolean.TRUE, r.getResultObject());
	return r.getStatus();
    }

    /** C1: the wizard's PDC call makes a new running instance, named and placed in its domain */
    @Test
    public void createAsPrimary() throws Exception {
	int n = create("VS_NEW");
	Instance[] list = (Instance[]) info.getInstanceManager().listInstances().getResultObject();
	assertEquals("VS_NEW", list[list.length - 1].getName());
	assertEquals(n, list[list.length - 1].getNumber());
	assertEquals("NEWDOM", host("inst/" + n + "/domain"));
	assertEquals("primary", host("inst/" + n + "/role"));
	assertTrue(host("inst/" + n + "/running") != null);
    }

    /** C1: a member server joins the domain the wizard names, through the PDC credentials */
    @Test
    public void createAsMember() throws Exception {
	SlsResult r = info.getInstanceManager().addInstanceAsMember("VS_MEM", "PDC1", "Administrator", "pw", "mp", false,
	    "SLSDOMAIN", "/", "10.0.0.8", false, null);
	assertEquals(Boolean.TRUE, r.getResultObject());
	assertEquals("SLSDOMAIN", host("inst/" + r.getStatus() + "/domain"));
	assertEquals("member", host("inst/" + r.getStatus() + "/role"));
    }

    /** C2: deleting a running instance stops it and removes it from the listing */
    @Test
    public void delete() throws Exception {
	int n = create("VS_DEL");
	info.getInstanceManager().deleteInstance(n);
	for (Instance i : (Instance[]) info.getInstanceManager().listInstances().getResultObject())
	    assertFalse(i.getNumber() == n);
	assertFalse(new File(TestServer.state, "inst/" + n).exists());
    }

    /** C3, C4: stop then start one instance; the other keeps running */
    @Test
    public void stopAndStart() throws Exception {
	int n = create("VS_RUN");
	ServicesManagerWrapper s = services(n);
	assertEquals(Boolean.TRUE, s.stopSlsServer().getResultObject());
	assertEquals(Boolean.FALSE, s.isSlsServerRunning().getResultObject());
	assertEquals(Boolean.TRUE, services(1).isSlsServerRunning().getResultObject());
	assertEquals(Boolean.TRUE, s.startSlsServer().getResultObject());
	assertEquals(Boolean.TRUE, s.isSlsServerRunning().getResultObject());
    }

    /** D1: the fixed service list with each service's state and startup from that instance's lanman.ini */
    @Test
    public void listServices() throws Exception {
	ServicesManagerWrapper s = services(1);
	SlsNTService[] list = s.listNTServices();
	int[] all = new int[list.length];
	for (int i = 0; i < all.length; i++)
	    all[i] = i;
	Boolean[] running = (Boolean[]) s.areNTServicesRunning(all).getResultObject();
	Boolean[] auto = (Boolean[]) s.getNTServicesStartup(all).getResultObject();
	assertEquals("BROWSER", list[1].getNetStartName().toUpperCase());
	assertEquals(Boolean.TRUE, running[1]);
	assertEquals(Boolean.TRUE, auto[1]);
	assertEquals(Boolean.FALSE, running[2]);
	assertEquals(Boolean.FALSE, auto[2]);
    }

    /** D2: start then stop a service of one instance */
    @Test
    public void startAndStopService() throws Exception {
	ServicesManagerWrapper s = services(1);
	int[] timesource = {6};
	assertEquals(0, s.startNTServices(null, timesource).getStatus());
	assertEquals(Boolean.TRUE, ((Boolean[]) s.areNTServicesRunning(timesource).getResultObject())[0]);
	assertEquals(0, s.stopNTServices(null, timesource).getStatus());
	assertEquals(Boolean.FALSE, ((Boolean[]) s.areNTServicesRunning(timesource).getResultObject())[0]);
    }

    /** D3: the automatic services are written to [server] srvservices of that instance's lanman.ini */
    @Test
    public void setStartup() throws Exception {
	int n = create("VS_INI");
	services(n).setNTServicesStartup(new int[] {0, 3, 7});
	assertTrue(host("inst/" + n + "/etc/lanman.ini").indexOf("srvservices=alerter,wins") >= 0);
	assertTrue(host("inst/1/etc/lanman.ini").indexOf("srvservices=alerter,browser,netlogon") >= 0);
    }

    /** D4: WINS runs on the chosen instance only */
    @Test
    public void winsOnOneInstance() throws Exception {
	int n = create("VS_WINS");
	int[] wins = {7};
	assertEquals(0, services(n).startNTServices(null, wins).getStatus());
	assertEquals(Boolean.TRUE, ((Boolean[]) services(n).areNTServicesRunning(wins).getResultObject())[0]);
	assertEquals(Boolean.FALSE, ((Boolean[]) services(1).areNTServicesRunning(wins).getResultObject())[0]);
	assertEquals(0, services(n).stopNTServices(null, wins).getStatus());
	assertEquals(Boolean.FALSE, ((Boolean[]) services(n).areNTServicesRunning(wins).getResultObject())[0]);
    }
}
