/*
 * A BlankView whose only content is a fixed message that printer share information is unavailable
 * while the virtual server is stopped.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;

public class BlankPrintShareView extends BlankView {
     public static String sccs_id = "@(#)BlankPrintShareView.java\t1.5 05/07/01 SMI";

    public BlankPrintShareView() {
        super(SlsMessages.getMessage("Printer Share information is not accessible because this PC NetLink virtual server is not currently running."));
    }
}
