package com.sun.sls.internal.util;

import javax.swing.JFrame;

/*
 * A Cascader Icon for the JFrame window manager Icon.
 */

public class IconFrame extends JFrame {
    public static String sccs_id = 
        "@(#)IconFrame.java	1.2 10/02/00 SMI";

    /**
     * Create a Frame with the given title and a cascader icon.
     * 
     * @param title The String to be used in title etc.            
     */
	
    public IconFrame(String title) {
	super(title);
	// Every frame built here carries the same 32-pixel cascade icon.
	this.setIconImage(SlsImages.cascadeIcon32.getImage());
    }
    
    /**
     * Create a Frame with a cascader icon.
     */
    public IconFrame() {
        super();        
        this.setIconImage(SlsImages.cascadeIcon32.getImage());
    } 
}
