/*
 * A JLabel that takes its font from the "sls.font.labelfont" property; each constructor calls init
 * after the superclass has set text, icon and alignment.
 */
package com.sun.sls.internal.util;

import com.sun.sls.internal.common.SlsProperties;

import javax.swing.Icon;
import javax.swing.JLabel;

public class PDLabel extends JLabel {
    static public String sccs_id = "@(#)PDLabel.java	1.5 04/11/00 SMI";

    public PDLabel(String text) {
	super(text);
	init();
    }

    public PDLabel(String text, int alignment) {
	super(text, alignment);
	init();
    }

    public PDLabel(String text, Icon icon, int alignment) {
	super(text, icon, alignment);
	init();
    }

    /**
     * Calling init again re-reads the property and reapplies the font.
     */
    public void init() {
	setFont(SlsProperties.getFont("sls.font.labelfont"));
    }
}
