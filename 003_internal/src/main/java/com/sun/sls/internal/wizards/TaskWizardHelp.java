/*
 * Shows context help in the wizard's info panel as focus moves between components. Each registered
 * component maps to a help code in a table, and on focus gain loadPage turns that code into an
 * .htm path under the task help root and loads it. The code "000" marks components whose help
 * should follow the wizard's current page, which is fetched from getHelpCodeForPage at focus time.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.panels.InfoPanel;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Hashtable;

public class TaskWizardHelp extends FocusAdapter {
    public static String sccs_id = "@(#)TaskWizardHelp.java	1.13 06/08/01 SMI";

    /**
     * Help root read from the sls.helploc property; every page path built here starts with it.
     */
    private static final String pathPrefix =
        SlsProperties.getProperty("sls.helploc") + "/task/";

    protected InfoPanel info;
    protected String prefix;
    protected Hashtable hash;
    protected TaskWizard wizard;

    public TaskWizardHelp(String prefix, TaskWizard wiz) {

        info = wiz.getInfoBox();
        wizard = wiz;

        // The per-task prefix is joined directly to codes, with no separator.
        this.prefix= pathPrefix + prefix;

        hash = new Hashtable();

        Component c = info.getInfoBarButton();
        c.addFocusListener(this);
        // The four wizard controls share "000", so their help tracks whichever page the wizard is
        // showing.
        hash.put(c, "000");

        c = wizard.getBackButton();
        c.addFocusListener(this);
        hash.put(c, "000");

        c = wizard.getNextButton();
        c.addFocusListener(this);
        hash.put(c, "000");

        c = wizard.getCancelButton();
        c.addFocusListener(this);
        hash.put(c, "000");


        info.setPage(SlsUtilities.createURLString(
            this.prefix + "05_000.htm"));
    }

    public void init(String html) {
        info.setPage(SlsUtilities.createURLString(prefix + html + ".htm"));
    }

    public void setPage(Component source, String code) {
        source.addFocusListener(this);
        // One code is kept per component; registering it again overwrites the earlier code.
        hash.put(source, code);
     }



    /**
     * Walks depth-first so every nested child, and then the container itself, is given the same
     * page.
     */
    public void setPageForCompositeComponent(Component c, String page) {
        if(c instanceof Container) {
            Component [] components = (((Container) c).getComponents());
            for(int i =0; i < components.length;i++) {
                setPageForCompositeComponent(components[i], page);
            }
        }
        setPage(c, page);
    }


    public void focusGained(FocusEvent fe) {
        loadPage(fe.getComponent());
    }

    public void loadPage(Component source) {
        String code = "";
        Object o = hash.get(source);

		SlsDebug.debug("original string: " + o.toString());

        // "000" becomes the wizard's current page code, with "_000" appended if it has no
        // underscore, e.g. "03" becomes "03_000".
        if (((String)o).equals("000")) {
            String currentPage=wizard.getHelpCodeForPage();
            if (currentPage.indexOf("_") != -1) {
                o = currentPage;
            }
            else {
                o = currentPage + "_000";
            }
        }


        String urlOverride=null;
		SlsDebug.debug("now: " + o.toString());

        code = (String)o;
        // Two or more underscores mean the code carries its own prefix, e.g. "abc_02_000" loads
        // root/task/abc_02_000.htm.
        if ( (code != null) && (code.indexOf("_") != -1)) {
            if ((code.indexOf("_") != code.lastIndexOf("_"))) {
                // code carries its own page prefix: resolve against the task help root
                urlOverride = pathPrefix+code+".htm";
                SlsDebug.debug("override: " + urlOverride);
            }
        }

        /* no overridden code or suffix */
        if (urlOverride != null)
            code = urlOverride;
        else {
            // Other codes, e.g. "02_000" with prefix "x", become root/task/x02_000.htm.
            code = prefix + (String)o + ".htm";
            SlsDebug.debug("no override: " + code);
        }

        if (o != null) {
		    SlsDebug.debug("TWH: loadPage: " + code);
            info.setPage(SlsUtilities.createURLString(code));
        }
        else {
            info.setPage(SlsUtilities.createURLString("../help/nohelp.html"));
        }
    }


}
