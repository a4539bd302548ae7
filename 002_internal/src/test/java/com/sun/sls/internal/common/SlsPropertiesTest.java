/*
 * Tests that a size and a point set in SlsProperties are written to a file in the user's home
 * directory and read back after initializing again. user.home is pointed at a new temporary
 * directory for the test and restored afterwards.
 */
package com.sun.sls.internal.common;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class SlsPropertiesTest {

    /** Window size and place survive a restart: set, written, read back from the user's file. */
    @Test
    public void sizeAndPointComeBackAsWritten() throws Exception {
	String home = System.getProperty("user.home");
	File dir = Files.createTempDirectory("slsprops").toFile();
	// Redirecting user.home keeps the test file out of the real home directory; the finally block
	// restores the old value even when an assertion fails.
	System.setProperty("user.home", dir.getPath());
	try {
	    SlsProperties.initialize(".slstest.properties");
	    // The size is expected to be 10 by 20 before anything is set or written.
	    assertEquals(new Dimension(10, 20), SlsProperties.getSize("sls.test.size"));
	    SlsProperties.setProperty("sls.test.size", new Dimension(640, 480));
	    SlsProperties.setProperty("sls.test.location", new Point(3, 4));
	    SlsProperties.writeProperties();

	    // Initializing a second time is expected to read the values just written into the file in
	    // the temporary directory.
	    SlsProperties.initialize(".slstest.properties");
	    assertTrue(new File(dir, ".slstest.properties").exists());
	    assertEquals(new Dimension(640, 480), SlsProperties.getSize("sls.test.size"));
	    assertEquals(new Point(3, 4), SlsProperties.getPoint("sls.test.location"));
	    // Keys that were never set are expected to give null for both sizes and points.
	    assertNull(SlsProperties.getSize("sls.test.missing"));
	    assertNull(SlsProperties.getPoint("sls.test.missing"));
	} finally {
	    System.setProperty("user.home", home);
	}
    }
}
