/*
 * Editor pane for the info panel that stays out of focus traversal and returns null as its
 * preferred size when the base computation throws.
 */
package com.sun.sls.internal.panels;

import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JEditorPane;

class SlsEditorPane extends JEditorPane {
    private final InfoPanel ip;

    public SlsEditorPane(InfoPanel ip) throws IOException {
	this.ip = ip;
    }

    public boolean isFocusTraversable() {
	return false;
    }

    public Dimension getPreferredSize() {
	try {
	    return super.getPreferredSize();
	} catch(Exception e)  {
	}
	return null;
    }
}
