package com.sun.sls.internal.panels;

import java.awt.Container;

import javax.swing.JLabel;

/**
 * The default SectionContents to display.
 *
 */
public class DefaultSectionContents 
    extends SectionContents {

    public static String sccs_id = "@(#)DefaultSectionContents.java\t1.3 04/11/00 SMI";
    
    public void displayProperties() {}

    public void drillDown() {}

    /**
     * Nothing to do when the alert is clicked
     */
    public void alertClicked() {
    }

    /**
     * Returns a placeholder container with a label rather than a copy of this object.
     */
    public Object clone() {
	Container c = new DefaultSectionContents();
	c.add(new JLabel("Need to subclass!"));
	return c;
    }
}
