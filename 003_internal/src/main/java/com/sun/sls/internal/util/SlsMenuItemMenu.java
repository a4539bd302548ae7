package com.sun.sls.internal.util;

import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.panels.InfoPanel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuDragMouseEvent;
import javax.swing.event.MenuDragMouseListener;

/**
 * Menu that shows its help page in the InfoPanel while the mouse is
 * over it, and switches back to the page of the selected or open node
 * when the mouse leaves it.
 *
 */
public class SlsMenuItemMenu extends JMenu implements MouseListener,
	MenuDragMouseListener,
        Runnable
{

    public static String sccs_id = "@(#)SlsMenuItemMenu.java	1.1 07/30/01 SMI";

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
     * Constructs an SlsMenuItemMenu with the specified
     * label, info panel, help page and menu.
     *
     * @param label	  The label of the menu item
     * @param info	  The info panel to set text in
     * @param pageName	  The suffix of the page to load in the info panel
     * @param menu	  The menu that this menu item belongs to
     * @param sm 	  The SelectionManager for this item
     */
    public SlsMenuItemMenu(String label, InfoPanel info,
		      String pageName, JMenu menu,
		      SelectionManager sm) {

	super(label);
	this.info = info;
	this.sm = sm;
	this.pageName = pathPrefix + pageName;
	// Listens on the parent menu too, so leaving it also restores the previous page; mouseEntered
	// filters out events from the parent.
	menu.addMouseListener(this);
	addMouseListener(this);
	addMenuDragMouseListener(this);
	this.menu = menu;

    }

    /**
     * change the page name
     */
    public void setPageName(String str) {
	pageName = pathPrefix + str;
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
	    if (e.getComponent() == this) {
	        showPage();
	    }
    }

    /**
     * listens for mouse exited events from the component.  If the
     * menu isn't selected, the help screen is switched back to
     * the previous screen.
     *
     * @param e the MouseEvent
     */
    public void mouseExited(MouseEvent e) {
	// While the parent menu is still selected the help page stays, so moving within the open menu
	// does not flicker back.
	if (!menu.isSelected()) {
	    hidePage();
	}
    }

    /**
     * NOP.
     *
     * @param e the MouseEvent
     */
   public void mousePressed(MouseEvent e) { }

    /**
     * This method sets the help page to be the previous page.
     *
     * @param e the MouseEvent
     */
     public void mouseClicked(MouseEvent e) {
	hidePage();
    }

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

	if (!menu.isSelected()) {
	    hidePage();
	}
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
	// open page, or its plain page when there is none.
	BaseNode root = sm.getSelectedNode();
	BaseNode leaf = sm.getOpenNode();
	if (root != null && leaf != root) {
	    showPage(root.getUrl());
	    return;
	}
	// Throws a NullPointerException when neither a selected nor an open node exists.
	String pghelp = leaf.getOpenUrl();
	if (pghelp == null) pghelp = leaf.getUrl();
        showPage(pghelp);
    }
 
    protected String pageToShow = null;

    // loads the page after a short delay, cancelling any pending load
    protected void showPage(String str) {
        if (info != null && str != null) {  
	    // pageToShow is read by the delayed load, so a newer call before the delay ends replaces
	    // the page the pending load will show.
	    pageToShow = str;
            // Only one load may be pending across all menus; interrupting the old thread and
            // clearing the field makes its run() skip the load.
            if (SlsMenuItemMenu.timer != null) stopTimer();
            timer = new Thread(this);
            timer.start();
        }
    }

    /**
     * Shared by every SlsMenuItemMenu; a running load thread checks it after sleeping and does
     * nothing if it was cleared.
     */
    protected static volatile Thread timer = null;

    protected static void stopTimer() {
        Thread tmp = timer;
        if (tmp != null) { 
            // The field is cleared before the interrupt so the woken thread sees null and skips
            // its page load.
            timer = null;
            tmp.interrupt();
        }
    }

    /**
     * Waits the delay, then loads pageToShow on the event thread unless stopTimer cleared the
     * shared timer meanwhile.
     */
    public void run() {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
        }
        // An interrupt ends the sleep early, so this check decides whether the load still happens;
        // a newer thread started in between also passes it.
        if (timer != null) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    info.setPage(SlsUtilities.createURLString(pageToShow));
                }
            });
        }
    }
}
