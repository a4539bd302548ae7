/*
 * Tests the share listing of virtual server 1 on a logged-on test server. Each test adds one or
 * more shares and then reads a fresh listing back through find to check name, path, remark and
 * user limit. All tests share one wrapper and one server state, set up once for the class. Each
 * test uses its own share names (e1a, e2, e3, e4) so that tests do not see each other's shares.
 */
package com.sun.sls.internal.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sun.sls.internal.TestServer;
import com.sun.sls.internal.common.FileSystemManagerWrapper;
import com.sun.sls.internal.common.ServerFile;
import com.sun.sls.internal.common.ShareEntry;
import com.sun.sls.internal.common.ShareManagerWrapper;

import java.io.File;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** Directory shares of instance 1 (E1-E4), through the wrappers ServerInfo holds; each checks the next listing */
public class ShareJobsTest {
    static ServerInfo info;
    static ShareManagerWrapper shares;

    @BeforeClass
    public static void start() throws Exception {
	info = TestServer.logOn();
	shares = info.getShareManager();
	// Every helper and test relies on instance 1 being selected here, before any call on the
	// wrapper.
	shares.setInstance(1);
    }

    /**
     * Asks the server for a new listing on every call, so changes made since the last call are
     * seen; gives null when no share has exactly this name, compared with case.
     */
    static ShareEntry find(String name) throws Exception {
	for (ShareEntry e : (ShareEntry[])shares.getShares().getResultObject())
	    if (e.getName().equals(name))
		return e;
	return null;
    }

    static void add(String name, String limit) throws Exception {
	// mkdirs leaves an existing directory in place, so a state directory left from an earlier run
	// still works.
	File dir = new File(TestServer.state, name);
	dir.mkdirs();
	// The remark is "c " plus the name, so add("e1a", ...) gives "c e1a", which listShares checks;
	// only Boolean.TRUE counts as added.
	assertEquals(Boolean.TRUE, shares.addShare(new ShareEntry(name, dir.getPath(), "c " + name, limit)).getResultObject());
    }

    /** E1: the listing holds the shares added */
    @Test
    public void listShares() throws Exception {
	add("e1a", "UNLIMITED");
	add("e1b", "3");
	assertEquals("3", find("e1b").getUserLimit());
	assertEquals("c e1a", find("e1a").getRemark());
    }

    /** E2: browse the server's folders, make one and share it; a name in use is refused */
    @Test
    public void shareABrowsedDirectory() throws Exception {
	FileSystemManagerWrapper fs = info.getFileSystemManager();
	ServerFile made = fs.createDirectory(fs.createFileObject(TestServer.state.getPath()), "e2");
	File[] listed = (File[])fs.listDirectoryContents(TestServer.state.getPath()).getResultObject();
	assertTrue(Arrays.asList(listed).contains(made));
	assertEquals(Boolean.TRUE, shares.addShare(new ShareEntry("e2", made.getPath(), "", "UNLIMITED")).getResultObject());
	assertEquals(made.getPath(), find("e2").getResource());
	// "E2" differs from the share just added only in case, and the server is expected to refuse
	// it, while find would still tell the two apart.
	assertNotEquals(Boolean.TRUE, shares.addShare(new ShareEntry("E2", made.getPath(), "", "UNLIMITED")).getResultObject());
    }

    /** E3: comment and user limit change in place */
    @Test
    public void changeShare() throws Exception {
	add("e3", "UNLIMITED");
	ShareEntry old = find("e3");
	shares.changeShare(new ShareEntry("e3", old.getResource(), "new comment", "7"));
	assertEquals("new comment", find("e3").getRemark());
	assertEquals("7", find("e3").getUserLimit());
    }

    /** E4: a deleted share leaves the listing */
    @Test
    public void deleteShare() throws Exception {
	add("e4", "UNLIMITED");
	// Passes the entry as the server listed it rather than a new one, so its resource and other
	// fields match the server's copy; the test treats status 0 as success.
	assertEquals(0, shares.removeShare(find("e4")).getStatus());
	assertEquals(null, find("e4"));
    }
}
