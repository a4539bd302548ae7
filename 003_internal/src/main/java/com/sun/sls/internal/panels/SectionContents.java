package com.sun.sls.internal.panels;

import javax.swing.JPanel;

/**
 * This class defines an abstract contents pane for a section bar
 */
public abstract class SectionContents
	extends JPanel
	implements Cloneable
{
    /**
     * Legacy SCCS meta-information
     */
    public static String sccs_id = "@(#)SectionContents.java\t1.3 04/11/00 SMI";

    /**
     * Subclasses supply the actions behind the bar's properties, drill-down and alert buttons.
     */
    public abstract void displayProperties();
    public abstract void drillDown();
    /**
     * Must return a JComponent that can stand alone, since SectionBar shows the clone in a
     * separate window.
     */
    public abstract Object clone();
    public abstract void alertClicked();
}
