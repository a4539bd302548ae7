package com.sun.sls.internal.util;

import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.panels.InfoPanel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuDragMouseEvent;
import javax.swing.event.MenuDragMouseListener;

/**
 * SLS subclass of JRadioButtonMenuItem. When the mouse enters or exits this
 * menu item, the help page in the InfoPanel will change to this menu item's
 * description. 
 */
public class SlsRadioButtonMenuItem extends JRadioButtonMenuItem implements
	MouseListener,
	MenuDragMouseListener,
        Runnable
{

    public static String sccs_id = "@(#)SlsRadioButtonMenuItem.java	1.5 04/11/00 SMI";

    private static final
    String pathPrefix = SlsProperties.getProperty("sls.helploc") + "/menu/";

    protected String pageName = null;
    protected InfoPanel info = null;
    protected boolean shown = false;
    protected SelectionManager sm;
    private JMenu menu = null;

    // amount of time to wait before loading page.
    private final static long delay = 100;


    /**
     * Constructs an SlsRadioButtonMenuItem with the specified
     * label, info panel, help page and menu.
     *
     * @param label	  The label of the menu item
     * @param info	  The info panel to set text in
     * @param pageName	  The suffix of the page to load in the info panel
     * @param menu	  The menu that this menu item belongs to
     * @param sm 	  The SelectionManager for this item
     */
    public SlsRadioButtonMenuItem(String label, InfoPanel info,
				  String pageName, JMenu menu,
				  SelectionManager sm) {
	super(label);
	this.info = info;
	this.sm = sm;
	this.pageName = pathPrefix + pageName;
	// Also listens on the parent menu; mouseEntered ignores its events, while exits and releases
	// there restore the previous page.
	menu.addMouseListener(this);
	addMouseListener(this);
	addMenuDragMouseListener(this);
	this.menu = menu;
    }

    /**
     * listens for mouse entered events from the component.
     *
     * <p>This method uses showPage to present a new html page to the
     * view.
     *
     * @param e the MouseEvent
     */
    public void mouseEntered(MouseEvent e) {
	if (e.getComponent() == this) showPage();
    }

    /**
     * listens for mouse exited events from the component.  If the
     * menu isn't selected, the help screen is switched back to
     * the previous screen.
     *
     * @param e the MouseEvent
     */
    public void mouseExited(MouseEvent e) {
	if (!menu.isSelected()) hidePage();
    }

    /**
     * This method sets the help page to be the previous page.
     *
     * @param e the MouseEvent
     */
     public void mouseClicked(MouseEvent e) {
	hidePage();
    }

   public void mousePressed(MouseEvent e) { }

    /**
     * This method sets the help page to be the previous page.
     *
     * @param e the MouseEvent
     */
    public void mouseReleased(MouseEvent e) {
	hidePage();
    }

    /**
     * NOP.
     *
     * @param e the MenuDragMouseEvent
     */
    public void menuDragMouseDragged(MenuDragMouseEvent e) { }

    /**
     * This method shows the page.
     *
     * @param e the MenuDragMouseEvent
     */
    public void menuDragMouseEntered(MenuDragMouseEvent e) {
        showPage();
    }

    /**
     * If the menu isn't selected, the help screen is switched back to
     * the previous screen.
     *
     * @param e the MenuDragMouseEvent
     */
    public void menuDragMouseExited(MenuDragMouseEvent e) { 
	if (!menu.isSelected()) hidePage();
    }

    /**
     * This method sets the help page to be the previous page.
     *
     * @param e the MenuDragMouseEvent
     */
    public void menuDragMouseReleased(MenuDragMouseEvent e) {
	hidePage();
    }

    /**
     * sets text in the info panel, according to the pageName field.
     */
    public void showPage() {
	if (info != null && pageName != null) showPage(pageName);
    }

    /**
     * switch back to default page 
     */
    public void hidePage() {
	// Shows the selected node's page when it differs from the open node; otherwise the open node's
	// open page, or its plain page, with no selected or open node throwing.
	BaseNode root = sm.getSelectedNode();
	BaseNode leaf = sm.getOpenNode();
	if (root != null && leaf != root) {
	    showPage(root.getUrl());
	    return;
	}
	String pghelp = leaf.getOpenUrl();
	if (pghelp == null) pghelp = leaf.getUrl();
        showPage(pghelp);
    }
 
    protected String pageToShow = null;

    // loads the page after a short delay, sharing SlsMenuItem's timer
    protected void showPage(String str) {
        if (info != null && str != null) {
            pageToShow = str;
            // Shares SlsMenuItem's timer rather than a field of its own, so a radio item's load
            // and a plain menu item's load cancel each other.
            if (SlsMenuItem.timer != null) stopTimer();
            SlsMenuItem.timer = new Thread(this);
            SlsMenuItem.timer.start();
        }
    }

    /**
     * Clears the shared field before interrupting, so the woken thread sees null and skips its
     * page load.
     */
    protected static void stopTimer() {
        Thread tmp = SlsMenuItem.timer;
        if (tmp != null) { 
            SlsMenuItem.timer = null;
            tmp.interrupt();
        }
    }

    /**
     * After the delay the page is loaded on the event thread only if the shared timer was not
     * cleared meanwhile.
     */
    public void run() {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
        }
        // The interrupt ends the sleep early, so this check alone decides whether the load
        // happens; a newer thread started in between also passes it.
        if (SlsMenuItem.timer != null) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    info.setPage(SlsUtilities.createURLString(pageToShow));
                }
            });
        }
    }
}
