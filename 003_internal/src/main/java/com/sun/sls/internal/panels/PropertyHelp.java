/*
 * Shows context help in a frame's info panel. Each registered component maps to a page name, and
 * the page loads when that component gains focus. Names without a slash resolve against
 * pathPrefix/type/prefix, names with a slash against pathPrefix alone, and .htm is appended in
 * both cases. Components without a mapping get a fixed no-help page. The constructor maps the info
 * bar button, plus the three buttons when the frame is a PropertyDialog, to the default page and
 * shows that page at once.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Hashtable;

public class PropertyHelp extends FocusAdapter {

    public static String sccs_id = 
                        "@(#)PropertyHelp.java\t1.16 06/08/01 SMI";

    private static final String pathPrefix = 
	SlsProperties.getProperty("sls.helploc");
    protected InfoPanel info;
    protected String prefix;
    protected Hashtable hash;

    public PropertyHelp(String prefix, SlsFrame frame) {
	this(prefix, "prop", frame);
    }

    public PropertyHelp(String prefix, SlsFrame frame, String def) {
	this(prefix, "prop", frame, def);
    }

    public PropertyHelp(String prefix, String type, SlsFrame frame) {
	this(prefix, type, frame, "000");
    }

    public PropertyHelp(String prefix, String type, SlsFrame frame, String def) {

	info = frame.getInfoBox();
	// Example: prefix prom_, type menu and default 000 resolve to pathPrefix/menu/prom_000.htm.
	this.prefix = pathPrefix + "/" + type + "/" + prefix;
	hash = new Hashtable();

	// InfoBarButton

	Component ib_comp = info.getInfoBarButton();
	ib_comp.addFocusListener(this);
	// Hashtable rejects null values, so def must not be null.
	hash.put(ib_comp, def);

	// OK Button, Cancel Button and Reset to Defaults button

	if(frame instanceof PropertyDialog) {
	    PropertyDialog pd = (PropertyDialog)frame;

	    Component ok_comp = pd.getOKButton();
	    ok_comp.addFocusListener(this);
	    hash.put(ok_comp, def);

	    Component cancel_comp = pd.getCancelButton();
	    cancel_comp.addFocusListener(this);
	    hash.put(cancel_comp, def);

	    Component defaults_comp = pd.getDefaultsButton();
	    defaults_comp.addFocusListener(this);
	    hash.put(defaults_comp, def);
	}

	info.setPage(SlsUtilities.createURLString(this.prefix + def + ".htm"));
    }

    public void init(String filename) {
	if(filename.indexOf("/") == -1)
	    info.setPage(SlsUtilities.createURLString(this.prefix + filename + ".htm"));
	else
	    info.setPage(SlsUtilities.createURLString(pathPrefix + "/" + filename + ".htm"));
    }


    public void setPage(Component comp, String file) {
	comp.addFocusListener(this);
	// Calling this again for the same component replaces its page name.
	hash.put(comp, file);
    }



    /**
     * Children are mapped before the container itself, so every nested component shows the same
     * page.
     */
    public void setPageForCompositeComponent(Component comp, String file) {
	if(comp instanceof Container) {
	    Component comps[] = ((Container)comp).getComponents();
	    for(int i=0; i<comps.length; i++)
		setPageForCompositeComponent(comps[i], file);
	}

	setPage(comp, file);
    }




    public void focusGained(FocusEvent e) {
	update((Component)e.getComponent());
    }



    public void update(Component comp) {
	Object ret = hash.get(comp);

	if(ret != null) {
	    String temp = ret.toString();
	    String str;

	    if(temp.indexOf("/") == -1) {
		str = this.prefix + temp + ".htm";
	    }
	    else {
		str = pathPrefix + "/" + temp + ".htm";
	    }

	    info.setPage(SlsUtilities.createURLString(str));
	} else
	    info.setPage(SlsUtilities.createURLString("../doc/nohelp.html"));
    }
}
