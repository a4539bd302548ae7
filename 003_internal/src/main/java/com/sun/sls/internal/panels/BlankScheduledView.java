/*
 * A BlankView whose only content is a fixed message that clustered virtual servers cannot have
 * scheduled tasks.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;

public class BlankScheduledView extends BlankView {
     public static String sccs_id = "@(#)BlankScheduledView.java\t1.2 05/07/01 SMI";

    public BlankScheduledView() {
        super(SlsMessages.getMessage("Tasks cannot be scheduled for virtual servers that are part of a cluster."));
    }
}
