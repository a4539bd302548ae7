package com.sun.sls.internal.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.sls.internal.TestServer;
import com.sun.sls.internal.common.DomainConfigurationManagerWrapper;
import com.sun.sls.internal.common.SlsDomainMember;
import com.sun.sls.internal.common.SlsDomainRole;
import com.sun.sls.internal.common.SlsResult;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Domain name, role and members (jobs G1-G8), each on virtual servers of its own */
public class DomainConfigurationTest {
    static ServerInfo info;
    static int last;	// the instance made last

    @BeforeClass
    public static void start() throws Exception {
	info = TestServer.logOn();
    }

    /** the domain wrapper for instance n, as InstanceInfo makes it */
    static DomainConfigurationManagerWrapper dcm(int n) {
	DomainConfigurationManagerWrapper w = new DomainConfigurationManagerWrapper(
	    info.getDomainConfigurationManager().unwrap(), info.getSessionManager(), false);
	w.setInstance(last = n);
	return w;
    }

    /** a new primary controller of a new domain, as CreateServer asks for it */
    static DomainConfigurationManagerWrapper pdc(String name, String domain) throws Exception {
	SlsResult r = info.getInstanceManager().addInstanceAsPDC(name, domain, "pw", "", "", false, null);
	return dcm(r.getStatus());
    }

    static DomainConfigurationManagerWrapper bdc(String name, String pdc, String domain) throws Exception {
	SlsResult r = info.getInstanceManager().addInstanceAsBDC(name, pdc, "Administrator", "pw", false,
	    domain, "", "", false, null);
	return dcm(r.getStatus());
    }

    static int role(DomainConfigurationManagerWrapper w) throws Exception {
	return ((SlsDomainRole)w.getDomainRole().getResultObject()).getDomainRole();
    }

    static List members(DomainConfigurationManagerWrapper w) throws Exception {
	return Arrays.asList((SlsDomainMember[])w.getDomainMembers().getResultObject());
    }

    /** G1: a backup controller is renamed once check_domain finds its PDC fit for its role */
    @Test
    public void renameBackupController() throws Exception {
	pdc("G1P", "G1DOM");
	DomainConfigurationManagerWrapper b = bdc("G1B", "G1P", "G1DOM");
	SlsResult r = b.setSlsServerNameAsBDC("G1B2", "G1P", "Administrator", "pw", null, false, null);
	assertEquals(Boolean.TRUE, r.getResultObject());
	assertEquals("G1B2", b.getSlsServerName().getResultObject());
    }

    /** G2: a PDC's domain is renamed; a domain in use fails the name check */
    @Test
    public void changeDomainName() throws Exception {
	DomainConfigurationManagerWrapper p = pdc("G2P", "G2DOM");
	assertEquals(Boolean.FALSE, p.domainNameCheck("G2DOM").getResultObject());
	assertEquals(Boolean.TRUE, p.setDomainName("G2NEW", null, false, null).getResultObject());
	assertEquals("G2NEW", p.getDomainName().getResultObject());
    }

    /** G3: the credentials check gives the PDC's domain (or "contact"); the server then joins it as a member */
    @Test
    public void changeDomainRole() throws Exception {
	DomainConfigurationManagerWrapper p = pdc("G3P", "G3DOM");
	DomainConfigurationManagerWrapper m = pdc("G3M", "G3OLD");
	assertEquals("G3DOM", m.checkPDCCredentials("G3P", "Administrator", "pw").getRawResults().trim());
	assertTrue(m.checkPDCCredentials("G3X", "Administrator", "pw").getRawResults().indexOf("contact") != -1);
	assertEquals(Boolean.FALSE, p.setDomainRoleAsPDC("G3NEW", "pw", "G3P", false, null, null, false).getResultObject());
	SlsResult r = m.setDomainRoleAsMember("G3P", "Administrator", "pw", "G3M", "pw2", false, false,
	    "G3DOM", null, null, false);
	assertEquals(Boolean.TRUE, r.getResultObject());
	assertEquals(SlsDomainRole.MEMBER_SERVER, role(m));
	assertEquals("G3DOM", m.getDomainName().getResultObject());
    }

    /** G4: a new address goes into the instance's lanman.ini */
    @Test
    public void changeAddress() throws Exception {
	DomainConfigurationManagerWrapper p = pdc("G4P", "G4DOM");
	assertEquals(Boolean.TRUE, p.setIP(null, false, "192.0.2.4").getResultObject());
	String ini = new String(Files.readAllBytes(Paths.get(TestServer.state.getPath(), "inst",
	    "" + last, "etc", "lanman.ini")));
	assertTrue(ini.indexOf("ipaddress=192.0.2.4") != -1);
    }

    /** G5: a backup controller becomes primary and the old primary backup */
    @Test
    public void promoteBackupController() throws Exception {
	DomainConfigurationManagerWrapper p = pdc("G5P", "G5DOM");
	DomainConfigurationManagerWrapper b = bdc("G5B", "G5P", "G5DOM");
	assertEquals(Boolean.TRUE, b.promote("Administrator", "pw", null).getResultObject());
	assertEquals(SlsDomainRole.PRIMARY_DOMAIN_CONTROLLER, role(b));
	assertEquals(SlsDomainRole.BACKUP_DOMAIN_CONTROLLER, role(p));
	assertEquals(Boolean.FALSE, b.promote("Administrator", "pw", null).getResultObject());
    }

    /** G6: the members of a domain with their types */
    @Test
    public void listMembers() throws Exception {
	DomainConfigurationManagerWrapper p = pdc("G6P", "G6DOM");
	bdc("G6B", "G6P", "G6DOM");
	assertEquals(Arrays.asList(new SlsDomainMember("G6P", "Primary"), new SlsDomainMember("G6B", "Backup")),
	    members(p));
    }

    /** G7: a computer account is added once */
    @Test
    public void addMember() throws Exception {
	DomainConfigurationManagerWrapper p = pdc("G7P", "G7DOM");
	SlsDomainMember ws = new SlsDomainMember("G7WS", "MEMBER_SERVER");
	assertEquals(Boolean.TRUE, p.addDomainMember(ws).getResultObject());
	assertEquals(Boolean.FALSE, p.addDomainMember(ws).getResultObject());
	assertTrue(members(p).contains(new SlsDomainMember("G7WS", "Workstation or Server")));
    }

    /** G8: a computer account is deleted; an unknown one fails */
    @Test
    public void deleteMember() throws Exception {
	DomainConfigurationManagerWrapper p = pdc("G8P", "G8DOM");
	p.addDomainMember(new SlsDomainMember("G8BDC", "BACKUP_DOMAIN_CONTROLLER"));
	assertEquals(Boolean.TRUE, p.deleteDomainMember(new SlsDomainMember("G8BDC", "Backup")).getResultObject());
	assertEquals(1, members(p).size());
	assertEquals(Boolean.FALSE, p.deleteDomainMember(new SlsDomainMember("G8BDC", "Backup")).getResultObject());
    }
}
