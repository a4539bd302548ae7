/*
 * Task node labelled "Add Solaris Server" whose open starts a LoginAction instead of showing
 * children. Its constructor enables only the first available action, turns off the command log,
 * alerts and the instance wizard, and sets task icons and a help page.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.util.SlsImages;

public class AddServerNode extends BaseNode {

    public static String sccs_id = "@(#)AddServerNode.java	1.2 03/01/01 SMI";

    /** Creates new AddServerNode */
    public AddServerNode(SelectionManager sm) {
        super(sm, SlsMessages.getMessage("Add Solaris Server"), false);

        setAvailableActions(true, false, false, false, false, false, false);
        setCommandLog(false);
        setShowAlerts(false);
        setInstanceWizard(false);

        setLargeIcon(SlsImages.largeTask);
        setSmallIcon(SlsImages.smallTask);

        setUrl("/main/main_005.htm");

    }

    public void open() {

        new LoginAction(sm);

    }

}
