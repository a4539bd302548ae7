/*
 * Makes a menu item that shows its own help page in an info panel while the pointer is over it. It
 * puts the node's page back when the pointer leaves, clicks or is released. Page changes use the
 * same delayed-thread scheme as SlsMenu, but this class has its own static timer.
 */
package com.sun.sls.internal.util;

import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.panels.InfoPanel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuDragMouseEvent;
import javax.swing.event.MenuDragMouseListener;

/** Handles JMenu component of items. 
 *
 */
public class SlsMenuItem extends JMenuItem
    implements MouseListener, 
    MenuDragMouseListener,
    Runnable
{
    static public String sccs_id = "@(#)SlsMenuItem.java\t1.6 04/11/00 SMI";

    private static final String pathPrefix = SlsProperties.getProperty("sls.helploc") + "/menu/";

    private static final long delay = 100;

    protected String pageName = null;
    protected InfoPanel info = null;
    protected boolean shown = false;
    
    protected SelectionManager sm;

    public SlsMenuItem(String title, InfoPanel info, String pageName, 
			JMenu menu, SelectionManager sm) {
        super(title);
	this.info = info;
	this.sm = sm;
	// Example: with sls.helploc set to /h and pageName set to item.html, the stored name is
	// /h/menu/item.html. pathPrefix is read once, when the class loads.
	this.pageName = pathPrefix + pageName;

	// The item also hears its parent menu's mouse events, so mouseEntered checks the event source.
	// menu must be non-null.
	menu.addMouseListener(this);
	addMouseListener(this);
	addMenuDragMouseListener(this);
	this.menu = menu;

    }

    private JMenu menu = null;
    public void setPageName(String pageName) {
	this.pageName = pathPrefix + pageName;
    }

    public void mouseEntered(MouseEvent e) {
	if (e.getComponent() == this) {
	    showPage();
	}
    }

    public void mouseExited(MouseEvent e) {
	// While the parent menu stays selected, leaving keeps the help page showing.
	if (!menu.isSelected())
	    hidePage();
    }

    public void mouseClicked(MouseEvent e) {
	hidePage();
    }
    public void mousePressed(MouseEvent e) {
    }
    public void mouseReleased(MouseEvent e)
    {
	hidePage();
    }
    public void menuDragMouseDragged(MenuDragMouseEvent e) {
    }
    public void menuDragMouseEntered(MenuDragMouseEvent e) {
	showPage();
    }
    public void menuDragMouseExited(MenuDragMouseEvent e) {
	if (!menu.isSelected()) {
	    hidePage();
	}
    }	
    public void menuDragMouseReleased(MenuDragMouseEvent e)
    {
	hidePage();
    }

    public void showPage() {
	if ((info == null) || (pageName == null)) {
	    return;
	}
	showPage(pageName);
    }

    public void hidePage() {
	BaseNode selectedNode = sm.getSelectedNode();
	BaseNode openNode = sm.getOpenNode();
	String openUrl;

	// Same choice as SlsMenu.hidePage: a selected node different from the open node wins,
	// otherwise the open node's open URL or plain URL is used.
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

	// pageToShow is read when the posted task runs, so it carries the latest URL given to this
	// item.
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
