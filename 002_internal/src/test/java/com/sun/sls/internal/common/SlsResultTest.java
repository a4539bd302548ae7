package com.sun.sls.internal.common;

import static org.junit.Assert.*;

import org.junit.Test;

public class SlsResultTest {

    private static final String RAW = "slscmd:PCNL_INSTANCE=2; export PCNL_INSTANCE \n"
	+ "MYDOMAIN\n"
	+ "slscmd:# To obtain the domain name\n"
	+ "slscmd:getdomain\n";

    /** The command log shows the commands (instance line too), the raw text only the output. */
    @Test
    public void commandLinesGoToTheLogOnly() {
	SlsResult r = new SlsResult(0, "", null, "get_domain_name", 0, RAW);
	assertEquals("PCNL_INSTANCE=2; export PCNL_INSTANCE \n# To obtain the domain name\ngetdomain\n",
		     r.getCommandLog());
	assertEquals("MYDOMAIN\n", r.getRawResults());
	assertEquals(RAW, r.getOrigText());
    }
}
