/*
 * Copies accounts each way between a Windows domain's user list and a Solaris passwd file on
 * instance 1 of the test server, and checks the counts and files that result. The test seeds two
 * accounts on each side by appending to files under the state folder, enumerates both sides
 * through the retrieval wrapper, and then copies just one account each way through the mapping
 * wrapper. The account that was not chosen shows that only the chosen one was copied. read, write
 * and find are small helpers for files and enumerated lists.
 */
package com.sun.sls.internal.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.sls.internal.TestServer;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.UserAccount;
import com.sun.sls.internal.common.UserAccountMappingManagerWrapper;
import com.sun.sls.internal.common.UserAccountRetrievalManagerWrapper;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

/** H5 copy now: the accounts the wizard enumerates, chosen ones copied each way, with the counts it shows */
public class CopyAccountsNowTest {

    static String read(File f) throws Exception {
	return new String(Files.readAllBytes(f.toPath()));
    }

    static void write(File f, String s) throws Exception {
	f.getParentFile().mkdirs();
	// Appending keeps whatever the server or earlier tests already wrote to a shared file, such as
	// the domain's user list.
	FileWriter w = new FileWriter(f, true);
	w.write(s);
	w.close();
    }

    /** the account named n of an enumerated list */
    static UserAccount find(Vector v, String n) {
	for (int i = 0; i < v.size(); i++)
	    if (((UserAccount) v.elementAt(i)).getUsername().equals(n))
		return (UserAccount) v.elementAt(i);
	return null;
    }

    @Test
    public void copyBothWays() throws Exception {
	ServerInfo info = TestServer.logOn();
	UserAccountRetrievalManagerWrapper urm = info.getUserAccountRetrievalManager();
	UserAccountMappingManagerWrapper umm = info.getUserAccountMappingManager();
	urm.setInstance(1);
	umm.setInstance(1);
	File inst = new File(TestServer.state, "inst/1");
	File ds = new File(inst, "var/dirsync");
	// The domain's folder is named by the instance's domain file, and trim drops any trailing
	// newline so that the path is exact.
	File users = new File(inst, "var/domains/" + read(new File(inst, "domain")).trim() + "/users");
	write(users, "h5win:Win One:x::::\nh5skip:Win Two:x::::\n");
	File src = new File(TestServer.state, "h5.passwd");
	write(src, "h5sol:x:2101:10:Sol One:/home/h5sol:/bin/sh\nh5left:x:2102:10:Sol Two:/home/h5left:/bin/sh\n");

	// The result is an array: its first element lists the domain's Windows accounts and its second
	// the accounts read from src. Later steps pick accounts out of these lists by name.
	Object[] lists = (Object[]) urm.EnumAll(null, true, true, "Administrator", "pw", src.getPath(), 1, "NONE").getResultObject();
	assertTrue(find((Vector) lists[0], "h5skip") != null);

	// Windows to Solaris: one of the two domain accounts, into the passwd file the wizard offers first, with a mapping script
	File out = new File(ds, "sam2passwd.passwd");
	File script = new File(ds, "h5out.mapunames");
	SlsResult r = umm.sam2passwdAdd(null, "Administrator", "pw", "1", "/bin/sh", "/export/home", "5000", "NONE",
					new Object[] {new Object[] {"h5win"}, null}, 1, false, out.getPath(), "NONE", script.getPath());
	Object[] c = (Object[]) r.getResultObject();
	assertEquals(Boolean.TRUE, c[0]);
	assertEquals(1, c[2]);
	assertTrue(read(out).startsWith("h5win:x:500"));
	assertFalse(read(out).contains("h5skip"));
	assertTrue(read(script).contains("SLSDOMAIN:h5win h5win"));

	// Solaris passwd file to Windows: one of its two accounts, not mapped
	Vector chosen = new Vector();
	chosen.addElement(find((Vector) lists[1], "h5sol"));
	r = umm.passwd2samAdd(null, "Administrator", "pw", chosen, "None", "NONE", "/home", "NONE", "NONE",
			      "NONE", "secret1", "VM_1", false, "NONE", 1, false, src.getPath());
	c = (Object[]) r.getResultObject();
	assertEquals(Boolean.TRUE, c[0]);
	assertEquals(1, c[1]);
	assertEquals(1, c[2]);
	assertTrue(read(users).contains("h5sol:Sol One:"));
	assertFalse(read(users).contains("h5left"));
    }
}
