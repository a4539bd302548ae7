/*
 * Draws each row of the navigation tree: the default label is configured first, then the node's
 * own small icon replaces the default icon, and server and instance nodes get a localized suffix
 * after their name. changeSelectionColor switches the selection background between the
 * look-and-feel color and an inactive color, and SelectionManager.valueChanged calls it to show
 * whether the tree row matches the current selection.
 */
package com.sun.sls.internal.nav;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.ServerNode;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Cell renderer for the navigation tree.
 */
public class SlsTreeCellRenderer extends DefaultTreeCellRenderer {

    public static String sccs_id = "@(#)SlsTreeCellRenderer.java	1.13 04/09/01 SMI";

    /**
     * getTreeCellRendererComponent - set appropriate information for the delegate from value
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
						  boolean leaf, int row, boolean hasFocus) {

        // Configures the shared label while holding the tree's lock.
        synchronized(tree.getTreeLock()) {

            // Sets the default text, icon and colors first; the lines below override some of them.
            super.getTreeCellRendererComponent(tree, value, selected, expanded,
                                               leaf, row, hasFocus);
            /*
             * set the icon if value is a BaseNode and the icon is not null
             */
            if (value instanceof BaseNode) {
		BaseNode base = (BaseNode)value;

                // With no small icon, the default leaf or folder icon set by super is kept.
                if (base.getSmallIcon() != null) {
                    setIcon(base.getSmallIcon());
                }
            }
	    // The text set here replaces the one set by super, so the suffix follows the node's name.
	    if (value instanceof ServerNode) {
		BaseNode base = (ServerNode)value;
		setText(base.getName() + " "+
		    SlsMessages.getMessage("(Physical Host)"));
	    }
	    if (value instanceof InstanceNode) {
		BaseNode base = (InstanceNode)value;
		setText(base.getName() + " "+
		    SlsMessages.getMessage("(PC NetLink Server)"));
	    }
            /*
             * set the font for all of the tree
             */
            setFont(SlsProperties.getFont("sls.font.treefont"));
        }
        return(this);
    }

    /**
     * Read once when the class loads; used as the selection background while the row is not the
     * current selection.
     */
    static final Color OpenColor = SlsProperties.getColor("sls.color.inactive");

    public void changeSelectionColor(boolean selected) {
    	// True restores the look-and-feel selection background; false uses the inactive color for
    	// rows drawn from then on.
    	if (selected)
          setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
	else
          setBackgroundSelectionColor(OpenColor);	
    }
}
