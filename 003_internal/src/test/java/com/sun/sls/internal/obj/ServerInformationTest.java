package com.sun.sls.internal.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.sls.internal.TestServer;
import com.sun.sls.internal.common.DomainConfigurationManagerWrapper;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.SessionManagerWrapper;
import com.sun.sls.internal.common.SolarisInformation;
import com.sun.sls.internal.common.SunLinkServerInformation;

import org.junit.BeforeClass;
import org.junit.Test;

/** The host's virtual servers, Solaris Information and Configuration Options, read through ServerInfo's wrappers */
public class ServerInformationTest {
    static ServerInfo info;

    @BeforeClass
    public static void logOn() throws Exception {
	info = TestServer.logOn();
    }

    /** B1: each listed instance reads its own name, domain, role and running state */
    @Test
    public void virtualServersListWithDomainRoleAndState() throws Exception {
	Instance[] list = (Instance[])info.getInstanceManager().listInstances().getResultObject();
	assertEquals(1, list[0].getNumber());
	DomainConfigurationManagerWrapper dcm = info.getDomainConfigurationManager();
	dcm.setInstance(1);
	info.getServicesManager().setInstance(1);
	assertEquals("SLSDOMAIN", dcm.getDomainName().getResultObject().toString());
	assertEquals(list[0].getName(), dcm.getSlsServerName().getResultObject().toString());
	assertNotNull(dcm.getDomainRole().getResultObject());
	assertEquals(Boolean.TRUE, info.getServicesManager().isSlsServerRunning().getResultObject());
    }

    /** B2: the session manager's own call (which logs no protocol line) returns this machine's figures */
    @Test
    public void solarisInformation() throws Exception {
	SolarisInformation s = info.getSessionManager().getSolarisInformation();
	assertTrue(Integer.parseInt(s.getMemory()) > 0);
	assertTrue(s.getUptime().startsWith("up "));
    }

    /** B3: Configuration Options of a virtual server */
    @Test
    public void configurationOptions() throws Exception {
	SessionManagerWrapper smr = info.getSessionManager();
	smr.setInstance(1);
	SunLinkServerInformation s = smr.getSunLinkServerInformation();
	assertNotNull(s.getSoftwareVersion());
	assertNotNull(s.getServerStartTime());
    }
}
