package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.PrinterShare;
import com.sun.sls.internal.nav.SelectionManager;

/**
 * This class defines a printer share node.  It holds the printer share
 * object so that the PrintShareListNode class can delete it.  There is
 * one instance of this node per printer share.
 */
public class PrintShareNode extends BaseNode {
    public static String sccs_id = "@(#)PrintShareNode.java	1.2 07/31/00 SMI";
    /**
     * Set once in the constructor; getPrinter returns null only if null was passed in.
     */
    PrinterShare printer = null;

    /**
     * Basic constructor that initializes this object.
     * @param m the selection manager maintaining the navigation.
     * @param name the name of this node.
     * @param use the printer share object associated with this node.
     */
    public PrintShareNode(SelectionManager m, String name, PrinterShare use) {
        super(m, name, false);
        printer = use;
    }

    public PrinterShare getPrinter() {
        return printer;
    }

    /**
     * Delete uses the Value Changer class to set the node to delete and then
     * delete it.
     */
    public void delete() {
        // Deletion is handed to the parent only when that parent is a PrintShareListNode;
        // otherwise nothing happens.
        BaseNode bn = (BaseNode) getParent();
        if (bn instanceof PrintShareListNode) {
            PrintShareListNode pln = (PrintShareListNode) bn;
            pln.setNodeToDelete(this);
            // The ValueChanger is created for its side effect of running the parent's action; the
            // reference itself is not used.
            ValueChanger val = new ValueChanger(pln, true);
        }
    }
}
