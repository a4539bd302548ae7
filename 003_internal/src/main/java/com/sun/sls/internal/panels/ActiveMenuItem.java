/*
 * A menu item that owns an ActiveItem broker, which starts it disabled, receives its clicks, and
 * enables or renames it as the SelectionManager reports tree selections.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.util.SlsMenuItem;

import javax.swing.JMenu;

public class ActiveMenuItem extends SlsMenuItem {
    public static String sccs_id = "@(#)ActiveMenuItem.java\t1.2 04/11/00 SMI";

    private ActiveItem ai;

    public ActiveMenuItem(String baseName, int mask, InfoPanel panel, 
        String target, JMenu menu, SelectionManager sm) {

        super(baseName, panel, target, menu, sm);

        ai = new ActiveItem(this, mask);
        addActionListener(ai);
        sm.addSelectionListener(ai);
    }
}
