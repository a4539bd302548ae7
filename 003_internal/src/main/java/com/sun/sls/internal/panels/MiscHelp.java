package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Hashtable;

/**
 * Is an adapter class for a FocusListener that sets
 * the InfoPanel to the given help page when the
 * specified components get focus.
 *
 */
public class MiscHelp extends FocusAdapter{
    static public String  sccs_id =
	"@(#)MiscHelp.java	1.3 04/11/00 SMI";

    private static final String pathPrefix =
	SlsProperties.getProperty("sls.helploc");    

    protected String prefix;
    protected InfoPanel info;
    protected Hashtable hash;

    public MiscHelp(String parName, String subName, InfoPanel infoPanel) {

	this.info = infoPanel;

	// No separator goes between parName and the page name, so the page name is appended directly
	// to it, e.g. parName "disk" and page "Usage" give ".../disk" + "Usage.htm".
	prefix = pathPrefix+"/"+subName+"/"+parName;
	hash = new Hashtable();
    }

    public void setPage(Component comp, String URLString) {

	// The same listener serves every registered component; calling this twice for one component
	// adds a second listener, while the map keeps only the latest page.
	comp.addFocusListener(this);
	hash.put(comp, URLString);
    }


    public void focusGained(FocusEvent evt) {
	Component comp = (Component)evt.getComponent();

	// Components never passed to setPage map to null and leave the panel unchanged.
	Object o = hash.get(comp);

	if (o != null) {
	    Object url = null;
	    String path = (String)o;

	    // a page name containing "/" is relative to the help root
	    if (path.indexOf("/") != -1)
		path = pathPrefix+"/"+path+".htm";
	    else
		path = prefix+path+".htm";

	    info.setPage(SlsUtilities.createURLString(path));
	}
    }
}
