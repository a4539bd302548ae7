package com.sun.sls.internal.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.sls.internal.TestServer;
import com.sun.sls.internal.common.AccountMapping;
import com.sun.sls.internal.common.SlsTask;
import com.sun.sls.internal.common.UserAccountActions;
import com.sun.sls.internal.common.UserAccountArgs;
import com.sun.sls.internal.common.UserAccountMappingManagerWrapper;
import com.sun.sls.internal.common.UserAccountRetrievalManagerWrapper;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** Mapped and copied user accounts (H1-H5, O3, O7), through the wrappers the screens use, on instance 1 */
public class AccountMappingTest {

    static UserAccountRetrievalManagerWrapper urm;
    static UserAccountMappingManagerWrapper umm;

    @BeforeClass
    public static void start() throws Exception {
	ServerInfo info = TestServer.logOn();
	urm = info.getUserAccountRetrievalManager();
	umm = info.getUserAccountMappingManager();
	urm.setInstance(1);
	umm.setInstance(1);
	// a copied Solaris account and password sync on
	FileWriter w = new FileWriter(new File(TestServer.state, "passwd"), true);
	w.write("copied:x:1001:1::/home/copied:/bin/sh\n");
	w.close();
	host("set_registry_value", "SYSTEM\\\\CurrentControlSet\\\\Services\\\\AdvancedServer\\\\DirectorySyncParameters",
	     "SyncPasswordsToSolaris", "REG_DWORD", "1");
    }

    static String host(String... cmd) throws Exception {
	cmd[0] = "/opt/lanman/lib/scripts/" + cmd[0];
	ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
	pb.environment().put("SLS_HOST_STATE", TestServer.state.getPath());
	Process p = pb.start();
	String out = new String(p.getInputStream().readAllBytes());
	p.waitFor();
	return out;
    }

    static String mappings() throws Exception {
	String s = "";
	Vector v = (Vector) urm.listMappings().getResultObject();
	for (int i = 0; i < v.size(); i++) {
	    AccountMapping m = (AccountMapping) v.elementAt(i);
	    s += m.getWinName() + ">" + m.getSolarisName() + ":" + m.getPasswordSync() + " ";
	}
	return s.trim();
    }

    /** H1, H2: a new mapping lists as independent, as the map screen adds it; a copied account can be mapped, an unknown one not */
    @Test
    public void mapAndList() throws Exception {
	assertEquals(0, umm.mapAccounts("ann", "copied").getStatus());
	assertEquals(Boolean.FALSE, umm.mapAccounts("bob", "nosuchuser").getResultObject());
	assertEquals("ann>copied:1", mappings());
    }

    /** H3, H4: stopping a synchronized mapping's password sync leaves it independent; unmapping removes it */
    @Test
    public void unsyncThenDelete() throws Exception {
	FileWriter w = new FileWriter(new File(TestServer.state, "inst/1/mappings"), true);
	w.write("cid daemon 0\n");
	w.close();
	assertTrue(mappings().contains("cid>daemon:2"));
	umm.setMappingProperties("cid", "daemon", false, true);
	assertTrue(mappings().contains("cid>daemon:1"));
	umm.setMappingProperties("cid", "daemon", true, false);
	assertFalse(mappings().contains("cid>"));
    }

    /** H5, O3, O7: a scheduled copy to the domain; its script's java steps read the password file and enumerate the accounts */
    @Test
    public void scheduledCopyRunsItsJavaSteps() throws Exception {
	UserAccountArgs args = new UserAccountArgs();
	args.setUserName("Administrator");
	UserAccountActions act = new UserAccountActions(1, 1, "NONE", true, "NONE", 0, "NONE", "NONE",
							new Vector(), args, 0, true, "SLSDOMAIN");
	SlsTask task = umm.generateAccountMappingTask(act, "pw");
	UserAccountActions done = (UserAccountActions) task.getActions();
	String varpath = new File(done.getOtherFile()).getParentFile().getParent() + "/";
	assertEquals(0, java("UserAccountScheduler", done.getSchedFile() + ".nsswitch", "1", varpath).exitValue());
	assertTrue(new String(Files.readAllBytes(new File(done.getSchedFile() + ".nsswitch").toPath())).contains("copied:x:1001:"));
	Process p = java("DataReader", done.getOtherFile());
	assertEquals(4, new String(p.getInputStream().readAllBytes()).trim().length());
    }

    /** runs a server tool as the generated scripts run it */
    static Process java(String tool, String... args) throws Exception {
	String[] cmd = new String[args.length + 2];
	cmd[0] = "/usr/j2se/bin/java";
	cmd[1] = "com.sun.sls.internal.server." + tool;
	System.arraycopy(args, 0, cmd, 2, args.length);
	ProcessBuilder pb = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT);
	pb.environment().put("CLASSPATH", "/opt/lanman/lib/java/server.jar:/opt/lanman/lib/java/common.jar");
	pb.environment().put("JDK_JAVA_OPTIONS", "--add-exports=java.base/com.sun.crypto.provider=ALL-UNNAMED");
	pb.environment().put("PCNL_INSTANCE", "1");
	Process p = pb.start();
	p.waitFor();
	return p;
    }
}
