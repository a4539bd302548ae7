package com.sun.sls.internal.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.sun.sls.internal.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The client's log-on path, as LoginAction runs it */
public class ClientLogOnTest {

    @BeforeClass
    public static void start() throws Exception {
	TestServer.start();
    }

    /** a wrong password fails with the plain error that the dialog reports as an invalid password */
    @Test
    public void wrongPasswordThenLogOnFillsTheCache() throws Exception {
	TestServer.logOff();
	try {
	    ServerTable.setupServer(TestServer.HOST, "root", "wrong", null);
	    fail();
	} catch (Exception e) {
	    assertEquals(Exception.class, e.getClass());
	}
	ServerTable.setupServer(TestServer.HOST, "root", TestServer.PASSWORD, null);
	ServerInfo info = ServerTable.getServer(TestServer.HOST);
	assertNotNull(info.getCache());
	assertNotNull(info.getInstanceManager());
	assertNotNull(info.getShareManager());
    }
}
