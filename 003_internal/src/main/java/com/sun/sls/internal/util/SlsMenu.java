/*
 * Makes a menu that, when it loses selection, switches an info panel back to the current node's
 * page after a short delay. hidePage picks the URL, showPage stores it and starts a fresh thread,
 * and run sleeps 100 ms before posting InfoPanel.setPage to the Swing event thread. The thread
 * handle is static, so all instances of this class share it.
 */
package com.sun.sls.internal.util;

import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.panels.InfoPanel;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/** Handles JMenu component for nested JMenu things.  
 *
 */
public class SlsMenu 
    extends JMenu
    implements Runnable
{
    static public String sccs_id = "@(#)SlsMenu.java\t1.2 04/11/00 SMI";

    private static final String pathPrefix = SlsProperties.getProperty("sls.helploc") + "/menu/";

    private static final long delay = 100;

    protected InfoPanel info = null;
    protected boolean shown = false;
    
    protected SelectionManager sm;

    public SlsMenu(String title, InfoPanel info, SelectionManager sm) {
        super(title);
	this.info = info;
	this.sm = sm;
    }

    public void setSelected(boolean state) {
	super.setSelected(state);
	if (!state) {
	    hidePage();
	}
    }
    
    public void hidePage() {
	BaseNode selectedNode = sm.getSelectedNode();
	BaseNode openNode = sm.getOpenNode();
	String openUrl;

	// A selected node that differs from the open node wins. Otherwise openNode must be non-null,
	// and its open URL is used, falling back to its plain URL.
	if ((selectedNode != null) && (openNode != selectedNode)) {
	    showPage(selectedNode.getUrl());
	} else {
	    openUrl = openNode.getOpenUrl();
	    if (openUrl == null) {
		openUrl = openNode.getUrl();
	    }
	    showPage(openUrl);
	}
    }

    protected String pageToShow = null;

    protected void showPage(String url) {
	if ((info == null) || (url == null)) {
	    return;
	}
	pageToShow = url;
	if (timer != null) {
	    stopTimer();
	}
	timer = new Thread(this);
	timer.start();
    }

    protected static volatile Thread timer;

    protected static void stopTimer() {
	if (timer != null) {
	    Thread t = timer;
	    timer = null;
	    t.interrupt();
	}
    }

    public void run() {
	// Wait a short delay
	try {
	    Thread.sleep(delay);
	} catch (InterruptedException e) {}

	// timer is null here only if stopTimer ran with no newer showPage after it, and then the page
	// is left unchanged.
	if (timer != null) {
	    SwingUtilities.invokeLater
		(
		 new Runnable() {
		     public void run() {
			 info.setPage(SlsUtilities.createURLString(pageToShow));
		     }
		 }
		 );
	}
    }

}
