/*
 * Table cell renderer that draws AccountEntry cells with the entry's arrow icon and clears the
 * icon for null cells.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.AccountEntry;
import com.sun.sls.internal.util.SlsImages;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

public class UserAccountRenderer extends DefaultTableCellRenderer {
    public static String sccs_id = "@(#)UserAccountRenderer.java	1.1 02/15/01 SMI";
    
    
    /**
     * Only null and AccountEntry values change the icon.
     */
    protected void setValue(Object value) {
        if (value == null) {
            setIcon((Icon)null);
        } else if (value instanceof AccountEntry) {
            setIcon(((AccountEntry)value).getArrow());
        }
    }

    /**
     * Maps a direction name to a shared image: "s2p" and "p2s" both give the right arrow, "equal"
     * the equal sign, and any other name the left arrow.
     */
    public void setIcon(String name) {
	    if (name.equals("s2p")) {
            setIcon(SlsImages.right);
	    } else if (name.equals("p2s")) {
            setIcon(SlsImages.right);
        } else if (name.equals("equal")) {
            setIcon(SlsImages.equal);
        } else {
            setIcon(SlsImages.left);
	    }
    }
}
