package com.sun.sls.internal.util;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * The UI for the MultiLine CheckBox component.
 *
 */

public class MultiLineCheckBoxUI extends MultiLineRadioButtonUI {

    // SCCS Info
    public static String sccs_id = "@(#)MultiLineCheckBoxUI.java	1.2 10/02/00 SMI";

    /**
     * An instance of the MultiLineCheckBoxUI
     */
    private static final MultiLineCheckBoxUI checkboxUI = new MultiLineCheckBoxUI();

    // whether the defaults have been installed
    private boolean defaults_initialized = false;

    // prefix for looking up defaults
    private static final String propertyPrefix = "CheckBox" + ".";
            
    /**
     * Return the shared instance of the CheckBoxUI
     *
     * @param	c	the component to create the ui
     * @return	the shared UI
     */
    public static ComponentUI createUI(JComponent c)
    {
        // One shared instance serves every check box, so per-instance state such as
        // defaults_initialized is shared too.
        return checkboxUI;
    }

    public String getPropertyPrefix() {
	return propertyPrefix;
    }

    /**
     * Install the defaults.  Lookup up values in the defaults table
     * corresponding to the ComponentUI property names defined in
     * this class.
     */
    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        // The icon is looked up once and kept until uninstallDefaults clears the flag.
        if(!defaults_initialized) {
	    String pp = getPropertyPrefix();
	    icon = UIManager.getIcon(pp + "icon");
            defaults_initialized = true;
	}
    }

    /**
     * Restore the components defaults and allow them to be
     * installed again.
     *
     * @see #installDefaults
     */
    protected void uninstallDefaults(AbstractButton b) {
        super.uninstallDefaults(b);
        defaults_initialized = false;
    }

}
