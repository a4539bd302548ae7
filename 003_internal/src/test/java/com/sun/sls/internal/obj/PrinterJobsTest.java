package com.sun.sls.internal.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sun.sls.internal.TestServer;
import com.sun.sls.internal.common.PrinterItem;
import com.sun.sls.internal.common.PrinterManagerWrapper;
import com.sun.sls.internal.common.PrinterShare;

import java.io.File;
import java.io.FileWriter;

import org.junit.BeforeClass;
import org.junit.Test;

/** Printers (F1-F4) and the printer shares of instance 1 (F5-F8), through the wrapper ServerInfo holds */
public class PrinterJobsTest {
    static PrinterManagerWrapper printers;

    @BeforeClass
    public static void start() throws Exception {
	printers = TestServer.logOn().getPrinterManager();
	printers.setInstance(1);
    }

    static PrinterItem printer(String name) throws Exception {
	for (PrinterItem p : printers.getListPrinter())
	    if (p.getName().equals(name))
		return p;
	return null;
    }

    static PrinterShare share(String name) throws Exception {
	for (PrinterShare s : (PrinterShare[])printers.getPrinterShares().getResultObject())
	    if (s.getName().equals(name))
		return s;
	return null;
    }

    static void install(String name) throws Exception {
	assertEquals(0, printers.addPrinter(new GenericProgressListener(), name, true, "/dev/ecpp0", "PS", "standard", false, true).getStatus());
    }

    /** F1, F2: a local and a network printer are installed and listed with their driver; a bad port is refused */
    @Test
    public void installAndListPrinters() throws Exception {
	install("f2local");
	assertEquals(0, printers.addPrinter(new GenericProgressListener(), "f2net", false, "printhost", "hplaserjet", "standard", false, true).getStatus());
	assertEquals("Generic PS", printer("f2local").getDriver());
	assertEquals("Generic PCL", printer("f2net").getDriver());
	assertNotEquals(0, printers.addPrinter(new GenericProgressListener(), "f2bad", true, "/dev/nosuchport", "PS", "standard", false, true).getStatus());
	assertEquals(null, printer("f2bad"));
    }

    /** F3: a new driver is checked, then the printer is added again over itself */
    @Test
    public void changePrinter() throws Exception {
	install("f3");
	assertNotEquals(0, printers.verifyDriver(new GenericProgressListener(), "nosuchdriver").getStatus());
	assertEquals(0, printers.verifyDriver(new GenericProgressListener(), "hplaserjet").getStatus());
	assertEquals(0, printers.addPrinter(new GenericProgressListener(), "f3", true, "/dev/ecpp0", "hplaserjet", "standard", false, false).getStatus());
	assertEquals("Generic PCL", printer("f3").getDriver());
    }

    /** F4: queued jobs are seen and cancelled, then the printer goes */
    @Test
    public void deletePrinterWithJobs() throws Exception {
	install("f4");
	FileWriter w = new FileWriter(new File(TestServer.state, "printers/f4/jobs"));
	w.write("f4-1 root 100 Dec 12 10:00\n");
	w.close();
	assertNotEquals(0, printers.arePrinterJobs(new GenericProgressListener(), "f4").getStatus());
	printers.cancelPrinterJobs(new GenericProgressListener(), "f4");
	assertEquals(0, printers.arePrinterJobs(new GenericProgressListener(), "f4").getStatus());
	assertEquals(0, printers.removePrinter(new GenericProgressListener(), "f4").getStatus());
	assertEquals(null, printer("f4"));
    }

    /** F5, F6: a shared printer is listed with its printer; the name is then in use */
    @Test
    public void shareAPrinter() throws Exception {
	install("f6");
	assertEquals(0, printers.checkPrinterShare("f6share").getStatus());
	assertEquals(Boolean.TRUE, printers.addPrintShare("f6share", "f6", "Unlimited", "by test").getResultObject());
	assertEquals("f6", share("f6share").getPrinters());
	assertNotEquals(0, printers.checkPrinterShare("f6share").getStatus());
    }

    /** F7: the comment of a printer share changes */
    @Test
    public void changePrintShare() throws Exception {
	install("f7");
	printers.addPrintShare("f7share", "f7", "Unlimited", null);
	assertEquals(Boolean.TRUE, printers.changePrintShare("f7share", "4", "changed").getResultObject());
	assertEquals("changed", share("f7share").getComments());
	assertTrue(printers.getPrintShareInfo("f7share").getRawResults().startsWith("changed"));
    }

    /** F8: a deleted printer share leaves the listing */
    @Test
    public void deletePrintShare() throws Exception {
	install("f8");
	printers.addPrintShare("f8share", "f8", "Unlimited", null);
	assertEquals(0, printers.deletePrintShare("f8share").getStatus());
	assertEquals(null, share("f8share"));
    }
}
