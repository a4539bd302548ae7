/*
 * Checks log-on through the session manager's wrapper against the shared test server. The server
 * is started and the security context set up once, before any test, and the remote manager is
 * found over RMI. A refused password or user leaves the wrapper usable for a good log-on straight
 * after, whose session lists the managers and is then ended.
 */
package com.sun.sls.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.sls.internal.common.LoginResult;
import com.sun.sls.internal.common.SecurityContext;
import com.sun.sls.internal.common.SessionManager;
import com.sun.sls.internal.common.SessionManagerWrapper;
import com.sun.sls.internal.common.SlsManagerDesc;

import java.rmi.Naming;

import org.junit.BeforeClass;
import org.junit.Test;

/** Log-on through the session manager's wrapper, against the server started by the README's command */
public class LogOnTest {

    @BeforeClass
    public static void start() throws Exception {
	TestServer.start();
	SecurityContext.initialize(true);
    }

    private static LoginResult logOn(SessionManagerWrapper w, String user, String password) throws Exception {
	// Phase one's result goes straight into phase two, so the two phases always run in that order
	// on the same wrapper.
	return w.loginPhase2(w.loginPhase1(user, TestServer.HOST), password, 2.0f, null);
    }

    /** a wrong password or user is refused, and the right one right after still gets in */
    @Test
    public void logOnGetsTheManagers() throws Exception {
	SessionManagerWrapper w = new SessionManagerWrapper(
	    (SessionManager) Naming.lookup("//" + TestServer.HOST + ":" + TestServer.PORT + "/SlsSessionManager"));
	assertFalse(logOn(w, "root", "wrong").isAuthenticated());
	assertFalse(logOn(w, "nobody", TestServer.PASSWORD).isAuthenticated());
	LoginResult ok = logOn(w, "root", TestServer.PASSWORD);
	assertTrue(ok.isAuthenticated());
	SlsManagerDesc[] managers = w.getSlsManagers(ok.getSlsSessionID());
	assertEquals(15, managers.length);
	assertTrue(w.logout(ok.getSlsSessionID()));
    }
}
