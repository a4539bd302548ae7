package com.sun.sls.internal.common;

import static org.junit.Assert.*;

import org.junit.Test;

public class SlsNTServiceTest {

    /** The services list shows each service by the name that goes with its id. */
    @Test
    public void namedByIdentifier() {
	assertEquals(SlsMessages.getMessage("Windows Internet Name Service"),
		     new SlsNTService(9, "WINS", true).getServiceName());
	assertEquals(SlsMessages.getMessage("Unknown Service"),
		     new SlsNTService(7, "NONE", true).getServiceName());
    }
}
