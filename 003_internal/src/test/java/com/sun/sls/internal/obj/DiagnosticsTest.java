/*
 * Runs the six server diagnostics on instance 1, first while the server runs and then after it is
 * stopped, when the first two still pass and the last four fail. The server is restarted in
 * finally so that later tests find it running, and the session is ended after the class.
 */
package com.sun.sls.internal.obj;

import static org.junit.Assert.assertArrayEquals;

import com.sun.sls.internal.TestServer;
import com.sun.sls.internal.common.ServicesManagerWrapper;
import com.sun.sls.internal.common.SlsDiagnostic;

import org.junit.AfterClass;
import org.junit.Test;

/** The six tests of wizards.Diagnostics on virtual server 1, running and stopped */
public class DiagnosticsTest {

    static Object[] run(ServicesManagerWrapper services) throws Exception {
	SlsDiagnostic[] tests = new SlsDiagnostic[6];
	for (int i = 0; i < 6; i++)
	    tests[i] = new SlsDiagnostic(i);
	// Each diagnostic is named by its index, 0 to 5, and the result holds one Boolean per test in
	// that order.
	return (Boolean[]) services.performSlsDiagnostics(tests, null).getResultObject();
    }

    @AfterClass
    public static void logOff() throws Exception {
	TestServer.logOff();
    }

    @Test
    public void stoppedServerFailsTheTestsThatNeedIt() throws Exception {
	ServerInfo info = TestServer.logOn();
	// as InstanceInfo wraps it for an instance node
	ServicesManagerWrapper services = new ServicesManagerWrapper(info.getServicesManager().unwrap(), info.getSessionManager(), false);
	services.setInstance(1);
	assertArrayEquals(new Boolean[] { true, true, true, true, true, true }, run(services));
	services.stopSlsServer();
	try {
	    assertArrayEquals(new Boolean[] { true, true, false, false, false, false }, run(services));
	} finally {
	    services.startSlsServer();
	}
    }
}
