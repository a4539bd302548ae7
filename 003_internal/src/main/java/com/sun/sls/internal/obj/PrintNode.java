/*
 * Tree node for one printer that keeps its PrinterItem. delete passes the work to a PrintersNode
 * parent, which checks the printer's jobs first, and the removal is started only when that check
 * returns true.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.PrinterItem;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.nav.SelectionManager;

public class PrintNode extends BaseNode {
    public static String sccs_id =
	"@(#)PrintNode.java	1.4 04/11/00 SMI";

    PrinterItem printer = null;

    public PrintNode(SelectionManager managerIn, String nameIn, boolean flagIn,
		PrinterItem printerIn) {

	super(managerIn, nameIn, flagIn);
	printer = printerIn;

    }

    public PrinterItem getPrinter() {
	return printer;
    }

    public void delete() {

	BaseNode thisParent = (BaseNode)getParent();
	// Only a PrintersNode parent can handle the delete; under any other parent nothing is removed.
	if (thisParent instanceof PrintersNode) {
	    PrintersNode pn = (PrintersNode)thisParent;
	    pn.setNodeToDelete(this);
	    SlsDebug.debug("PrintNode delete: new ValueChanger");
	    boolean goodtogo = pn.checkPrinterJobs();
	    if (goodtogo) {
		// The removal is handed to a new ValueChanger built on the parent printers node.
		ValueChanger vchanger = new ValueChanger(pn, true);
	    } else {
		SlsDebug.debug("remove printer jobs cancelled - or something.");
	    }
	} else {
	    SlsDebug.debug("not printer node!");
	}
    }
	
}
