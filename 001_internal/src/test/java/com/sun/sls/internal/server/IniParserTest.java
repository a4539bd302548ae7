/*
 * Tests IniParser by writing a small INI file to a temporary folder, parsing it, editing it and
 * writing it out, then parsing the output again to check that the edits survived.
 */
package com.sun.sls.internal.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IniParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** what main does: parse, change, remove, add a group, write; the written file reads back the same */
    @Test
    public void roundTrip() throws Exception {
	File in = folder.newFile("lanman.ini");
	FileWriter w = new FileWriter(in);
	// The group headers have spaces inside and after the brackets, and the list values use both
	// ',' and ';' as separators, so the assertions cover trimming and splitting.
	w.write("[ server ] \nsrvservices=alerter,browser\n[ lmxserver ] \nappsources=a;b\nsyssources=c:\\sys;d\n");
	w.close();
	IniParser ini = new IniParser(in.getPath());
	assertEquals(Arrays.asList("c:\\sys", "d"), ini.getValue("lmxserver", "syssources"));
	ini.changeValue("server", "srvservices", "alerter,browser,foobar");
	ini.removeValue("lmxserver", "appsources");
	// Changing a value in a group that does not exist adds the group, as the read-back of foo/bar
	// shows.
	ini.changeValue("foo", "bar", "baz;quux");
	File out = new File(folder.getRoot(), "lanman.ini.new");
	ini.writeFile(out.getPath());

	IniParser back = new IniParser(out.getPath());
	assertEquals(Arrays.asList("alerter", "browser", "foobar"), back.getValue("server", "srvservices"));
	assertNull(back.getValue("lmxserver", "appsources"));
	assertEquals(Arrays.asList("c:\\sys", "d"), back.getValue("lmxserver", "syssources"));
	assertEquals(Arrays.asList("baz", "quux"), back.getValue("foo", "bar"));
	// Equal toString output checks the whole parsed structure, not just the keys looked up above.
	assertEquals(ini.toString(), back.toString());
    }
}
