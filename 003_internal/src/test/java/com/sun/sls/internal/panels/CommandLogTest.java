package com.sun.sls.internal.panels;

import static org.junit.Assert.assertTrue;

import com.sun.sls.internal.TestServer;
import com.sun.sls.internal.obj.ServerInfo;

import org.junit.Test;

/** B4: Show Commands lists the host commands the server ran, without the instance lines on a one-instance host */
public class CommandLogTest {

    @Test
    public void commandsOfAReadShowWithoutInstanceLines() throws Exception {
	ServerInfo info = TestServer.logOn();
	info.getDomainConfigurationManager().setInstance(1);
	CommandLog log = new CommandLog();
	log.setInstanceCount(1);
	String ran = info.getDomainConfigurationManager().getDomainName().getCommandLog();
	assertTrue(ran, ran.indexOf("export PCNL_INSTANCE") >= 0);
	log.writeText(ran);
	assertTrue(log.textlog, log.textlog.indexOf("srvconfig -g workstation,domain") >= 0);
	assertTrue(log.textlog.indexOf("export PCNL_INSTANCE") < 0);
    }
}
