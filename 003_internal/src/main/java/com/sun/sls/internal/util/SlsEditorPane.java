/*
 * Editor pane for HelpFrame that stays out of focus traversal and reports a null preferred size
 * when the superclass computation throws.
 */
package com.sun.sls.internal.util;

import java.awt.Dimension;

import javax.swing.JEditorPane;

class SlsEditorPane extends JEditorPane {

    private final HelpFrame frame;
    
    public SlsEditorPane(HelpFrame frame) {
        super();
        this.frame = frame;
    }

    public boolean isFocusTraversable() {
        return false;
    }

    public Dimension getPreferredSize() {
        try {
            return super.getPreferredSize();
        } catch (Exception e) {
            return null;
        }
    }
}
