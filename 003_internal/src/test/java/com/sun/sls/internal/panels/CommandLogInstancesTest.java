package com.sun.sls.internal.panels;

import static org.junit.Assert.assertEquals;

import com.sun.sls.internal.TestServer;

import org.junit.Test;

/** B4: with several virtual servers each instance line follows the command after it, and one that ends the output stays last */
public class CommandLogInstancesTest {

    @Test
    public void instanceLinesFollowTheirCommandAndALastOneIsKept() throws Exception {
	TestServer.start();
	CommandLog log = new CommandLog();
	log.setInstanceCount(2);
	log.writeText("PCNL_INSTANCE=2; export PCNL_INSTANCE\ngetrole -r\nPCNL_INSTANCE=3; export PCNL_INSTANCE\n");
	assertEquals("getrole -r\nPCNL_INSTANCE=2; export PCNL_INSTANCE\nPCNL_INSTANCE=3; export PCNL_INSTANCE\n\n", log.textlog);
    }
}
