/*
 * Tests for the policy screens on instance 1: each test sets a policy through the wrapper and
 * reads it back, some after restarting NetBIOS or the server. Before logging on, the class saves
 * the bytes of five local files, notes the outermost parent directory it would have to create for
 * each missing one, and seeds the two NetBIOS files with minimal content if they are absent. After
 * all tests, each saved file is written back, each file that had no saved copy is deleted, and
 * each noted directory is removed with rm -r. The policy and services wrappers are static, shared
 * by all tests and aimed at instance 1 once.
 */
package com.sun.sls.internal.obj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.sls.internal.TestServer;
import com.sun.sls.internal.common.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The policy screens (L1-L11) through the wrappers they use, on instance 1: a new value is kept and read back.
 * This machine's files the NetBIOS policy names (and the server's settings file) are put back after.
 */
public class PolicyTest {

    /**
     * The order of this array matters. Indices 0 and 1 are the NetBIOS files that start() seeds,
     * and index 2 is the file nameServices() parses.
     */
    static final String[] FILES = { "/etc/opt/SUNWlznb/netbios.conf", "/var/opt/SUNWlznb/fnbwins.info",
				    "/etc/nsswitch.conf", "/etc/resolv.conf",
				    System.getProperty("user.home") + "/.slsadmin.properties" };
    /**
     * A null entry means the file did not exist before the tests ran.
     */
    static byte[][] saved = new byte[FILES.length][];
    /**
     * A non-null entry is the outermost directory that was missing, removed whole in restore().
     */
    static File[] made = new File[FILES.length];
    static PolicyConfigurationManagerWrapper pol;
    static ServicesManagerWrapper svc;

    @BeforeClass
    public static void start() throws Exception {
	// For a missing file, the inner loop climbs through missing ancestors and keeps the last one.
	// For example, if /var/opt is missing but /var exists, made holds /var/opt for fnbwins.info.
	// It stays null when the parent directory exists.
	for (int i = 0; i < FILES.length; i++) {
	    File f = new File(FILES[i]);
	    if (f.exists())
		saved[i] = Files.readAllBytes(f.toPath());
	    else
		for (File d = f.getParentFile(); !d.exists(); d = d.getParentFile())
		    made[i] = d;
	}
	// an installed host has both NetBIOS files
	for (int i = 0; i < 2; i++)
	    if (saved[i] == null) {
		// Creates any missing directories, which the loop above has already recorded for removal.
		new File(FILES[i]).getParentFile().mkdirs();
		Files.write(new File(FILES[i]).toPath(), (i == 0 ? "0\tlo\n" : "\n\nproxy no\n").getBytes());
	    }
	ServerInfo info = TestServer.logOn();
	pol = info.getPolicyConfigurationManager();
	svc = info.getServicesManager();
	pol.setInstance(1);
	svc.setInstance(1);
    }

    @AfterClass
    public static void restore() throws Exception {
	// A seeded NetBIOS file has no saved copy, so it is deleted here.
	for (int i = 0; i < FILES.length; i++) {
	    File f = new File(FILES[i]);
	    if (saved[i] != null)
		Files.write(f.toPath(), saved[i]);
	    else
		f.delete();
	    // The file is deleted before its made directory is removed with rm -r, which also takes
	    // anything left inside.
	    if (made[i] != null)
		new ProcessBuilder("rm", "-r", made[i].getPath()).start().waitFor();
	}
    }

    /**
     * Asserts a status of 0 before it casts the result object.
     */
    static NetbiosPolicy netbios() throws Exception {
	SlsResult r = pol.getNetbiosPolicy();
	assertEquals(0, r.getStatus());
	return (NetbiosPolicy) r.getResultObject();
    }

    /**
     * The server is stopped before NetBIOS is restarted and started again after it, each step
     * asserting a status of 0.
     */
    static void restartNetbios() throws Exception {
	assertEquals(0, svc.stopSlsServer().getStatus());
	assertEquals(0, svc.stopNetbios().getStatus());
	assertEquals(0, svc.startNetbios().getStatus());
	assertEquals(0, svc.startSlsServer().getStatus());
    }

    static void restartServer() throws Exception {
	assertEquals(0, svc.stopSlsServer().getStatus());
	assertEquals(0, svc.startSlsServer().getStatus());
    }

    /** L1: LANA bindings with a scope are kept; NetBIOS restarts */
    @Test
    public void netbiosBindings() throws Exception {
	NetbiosPolicy p = netbios();
	// The second binding has a null scope.
	p.setLanaEntries(new LanaEntry[] { new LanaEntry("0", "lo", "corp"), new LanaEntry("1", "eth0", null) });
	assertEquals(0, pol.setNetbiosPolicy(p).getStatus());
	restartNetbios();
	LanaEntry[] l = netbios().getLanaEntries();
	assertEquals(2, l.length);
	assertEquals("0 lo corp", l[0].getLanaID() + " " + l[0].getEthernetInterface() + " " + l[0].getScope());
	assertEquals("eth0", l[1].getEthernetInterface());
    }

    /** L2: the session timeout is kept */
    @Test
    public void security() throws Exception {
	SecurityPolicy old = (SecurityPolicy) pol.getSecurityPolicy().getResultObject();
	// The old policy is put back in finally, so the changed timeout does not outlast this test,
	// even on failure.
	try {
	    pol.setSecurityPolicy(new SecurityPolicy(old.getIntegrityEnabled(), true, 120000));
	    SecurityPolicy p = (SecurityPolicy) pol.getSecurityPolicy().getResultObject();
	    assertTrue(p.getSessionTimeoutEnabled());
	    assertEquals(120000, p.getSessionTimeoutDuration());
	} finally {
	    pol.setSecurityPolicy(old);
	}
    }

    /** L3: the overview reads the Solaris name service order from this machine's nsswitch.conf */
    @Test
    public void nameServices() throws Exception {
	// Keeps the hosts line's services, cut before any bracketed action. For example, "hosts: files
	// dns [NOTFOUND=return]" gives "files dns". With no hosts line, the expected value stays "",
	// so the DNS entry's services must be empty.
	String hosts = "";
	for (String line : new String(Files.readAllBytes(new File(FILES[2]).toPath())).split("\n"))
	    if (line.trim().startsWith("hosts:"))
		hosts = line.trim().substring(6).trim().split("\\s*\\[")[0];
	assertEquals(hosts, String.join(" ", netbios().getDnsEntry().getServices()));
	SlsNTService[] services = svc.listNTServices();
	int wins = -1;
	// Records the array index of the service whose identifier is 9, the last match if there are
	// several. areNTServicesRunning takes that index and must return one Boolean.
	for (int i = 0; i < services.length; i++)
	    if (services[i].getIdentifier() == 9)
		wins = i;
	assertTrue(wins >= 0);
	assertEquals(1, ((Boolean[]) svc.areNTServicesRunning(new int[] { wins }).getResultObject()).length);
    }

    /** L4: WINS servers and proxy are kept */
    @Test
    public void wins() throws Exception {
	NetbiosPolicy p = netbios();
	p.setWinsEntry(new WinsEntry("10.0.0.5", "10.0.0.6", true));
	assertEquals(0, pol.setNetbiosPolicy(p).getStatus());
	WinsEntry w = netbios().getWinsEntry();
	assertEquals("10.0.0.5 10.0.0.6 true", w.getPrimary() + " " + w.getSecondary() + " " + w.getProxy());
    }

    /** L5: DNS use, search order, domain and name servers are kept */
    @Test
    public void dns() throws Exception {
	NetbiosPolicy p = netbios();
	// Carries over the current passes value, so only the other DNS fields change.
	DnsEntry d = new DnsEntry(true, new String[] { "dns", "files" }, "", "example.com",
				  new String[] { "10.0.0.53" }, new String[] { "example.com" }, p.getDnsEntry().getPasses());
	// Keeps the current LANA and WINS entries and replaces only the DNS entry.
	assertEquals(0, pol.setNetbiosPolicy(new NetbiosPolicy(p.getLanaEntries(), p.getWinsEntry(), d)).getStatus());
	d = netbios().getDnsEntry();
	assertTrue(d.isEnabled());
	assertArrayEquals(new String[] { "dns", "files" }, d.getServices());
	assertEquals("example.com", d.getDomain());
	assertArrayEquals(new String[] { "10.0.0.53" }, d.getServers());
    }

    /** L6: browser intervals and event recording are kept */
    @Test
    public void browsing() throws Exception {
	// Set and read-back policies are compared through their toString text.
	assertEquals(0, pol.setBrowserServicesPolicy(new BrowserServicesPolicy(600, 700, 900, true)).getStatus());
	assertEquals(new BrowserServicesPolicy(600, 700, 900, true).toString(),
		     pol.getBrowserServicesPolicy().getResultObject().toString());
    }

    /** L7: file name mapping is kept */
    @Test
    public void fileNameMapping() throws Exception {
	FileNameSpaceMappingPolicy p = new FileNameSpaceMappingPolicy(1, "^", 4, false);
	assertEquals(0, pol.setFileNameSpaceMappingPolicy(p).getStatus());
	assertEquals(p.toString(), pol.getFileNameSpaceMappingPolicy().getResultObject().toString());
    }

    /** L8: file system integration is kept; the server restarts */
    @Test
    public void fileSystemIntegration() throws Exception {
	// 0644 and 0755 are octal literals, 420 and 493 in decimal.
	FileSystemIntegrationPolicy p = new FileSystemIntegrationPolicy(false, 0, 0644, 0755, true, true, 0);
	assertEquals(0, pol.setFileSystemIntegrationPolicy(p).getStatus());
	// The server restarts before the policy is read back.
	restartServer();
	assertEquals(p.toString(), pol.getFileSystemIntegrationPolicy().getResultObject().toString());
    }

    /** L9: power failure notification is kept */
    @Test
    public void powerFailure() throws Exception {
	PowerFailureAlertPolicy p = new PowerFailureAlertPolicy(true, "admins", "Power is out.", 5);
	assertEquals(0, pol.setPowerFailureAlertPolicy(p).getStatus());
	assertEquals(p.toString(), pol.getPowerFailureAlertPolicy().getResultObject().toString());
    }

    /** L10: user account policy is kept */
    @Test
    public void userAccounts() throws Exception {
	UserAccountMigrationPolicy p = new UserAccountMigrationPolicy(true, true, "0 - 200", "/bin/sh", "NT user",
								      "made here", 1800, true, true, 1, "Home");
	assertEquals(0, pol.setUserAccountMigrationPolicy(p).getStatus());
	UserAccountMigrationPolicy q = (UserAccountMigrationPolicy) pol.getUserAccountMigrationPolicy().getResultObject();
	assertEquals(p.toString(), q.toString());
	assertEquals("true 1 Home", q.getPasswordSync() + " " + q.getDynamicHome() + " " + q.getDynamicHomeRemark());
    }

    /** L11: performance tuning is kept; the server restarts */
    @Test
    public void performanceTuning() throws Exception {
	PerformanceTuningPolicy old = (PerformanceTuningPolicy) pol.getPerformanceTuningPolicy().getResultObject();
	// Only the first three values change; the two blob maps and the client limit are copied from
	// the current policy.
	PerformanceTuningPolicy p = new PerformanceTuningPolicy(50, 5, 15, old.getMapSamBlob(), old.getMapAclBlob(),
								old.getMaxClients());
	assertEquals(0, pol.setPerformanceTuningPolicy(p).getStatus());
	restartServer();
	assertEquals(p.toString(), pol.getPerformanceTuningPolicy().getResultObject().toString());
    }
}
