/*
 * Shows the children of one node as a grid of large icons inside a vertically scrolling pane, and
 * turns clicks, Enter and keyboard moves into selections, default actions and popup menus. setNode
 * rebuilds one ViewIcon per child and sizes the panel from the column count fixed in the
 * constructor. select passes the chosen node to the SelectionManager, which must be set before any
 * click or keyboard selection. The pop field and the dispose flag shared through SlsUtilities link
 * showPopup, the popup listener and mouseClicked, so the click that closes a menu is not also
 * handled as a selection.
 */
package com.sun.sls.internal.nav;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.panels.MainPage;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class LargeView extends JPanel implements AccessibleView,
						 MouseListener, 
						 KeyListener,
						 PopupMenuListener,
					         PropertyChangeListener
{
    public static String sccs_id = "@(#)LargeView.java	1.24 04/09/01 SMI";

    /**
     * Receives every selection made here and supplies the node whose popup menu is built; it stays
     * null until setSelectionManager is called.
     */
    protected SelectionManager sm;

    /**
     * Icon currently highlighted in this view, or null; keyboard moves start from it and popup
     * menus are shown relative to it.
     */
    protected ViewIcon selected = null;

    private ViewLayout lm;

    /**
     * Menu currently open; it is set back to null when the menu starts to hide.
     */
    private JPopupMenu pop 	= null;

    protected JScrollPane scroller;

    /**
     * Columns per row, computed once in the constructor and used by setNode to count rows; width
     * is the panel width that setNode uses as the preferred width.
     */
    int cols 	= 0;
    int width = 0;

    /**
     * Size of one large icon cell, read once from properties; the 5 added in several places is the
     * spacing between cells that setNode also uses.
     */
    private final static Dimension lviSize 	= SlsProperties.getSize("sls.largeview.size");

    /**
     * Create a new scrollable icon view.
     */
    public LargeView() {
	super();
	// The pane wraps this panel and is what getDisplayComponent hands out, so the key and property
	// listeners are registered on it rather than on the panel.
	scroller = new JScrollPane (this);
	scroller.addKeyListener (this);
	scroller.setBackground(SlsProperties.getColor("sls.color.white"));
	scroller.setViewportView (this);

	// Only vertical scrolling is possible, so the fixed column count has to fit the panel width.
	scroller.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

	scroller.getVerticalScrollBar().setUnitIncrement(95);

	// Any property change on the pane calls refresh, which lays this panel out again.
	scroller.addPropertyChangeListener(this);

	width 		= MainPage.getViewPanelWidth();
	// Integer division counts whole cells. For example, a width of 500 with cells 95 wide gives
	// 500 / 100 = 5 columns. A narrower panel still gets one column.
	cols 	= Math.round(width / (lviSize.width+5));
	if (cols < 1) cols = 1;

	lm = new ViewLayout (0);
	setLayout (lm);
	setBackground(SlsProperties.getColor("sls.color.white"));
    }


    /**
     * setSelectionManager.
     */
    public void setSelectionManager (SelectionManager sm) {
	this.sm = sm;
    }    


    /**
     * notify the view that this node's icon has changed
     */
    public void changeIcon (BaseNode node_in, Icon icon_in) {
	for (int i=0;i<getComponentCount ();i++) {
	    if ((((ViewIcon)getComponent(i)).getNode ()).equals (node_in)) {
		((ViewIcon)getComponent(i)).setIcon (icon_in);
		getComponent(i).repaint ();
	    }
	}
    }
 
 
    /**
     * setNode.
     */
    public void setNode (BaseNode node) {    
	// Drops the previous node's icons, so an icon still held in selected no longer belongs to this
	// panel.
	removeAll();
	
	Component comp;
	int top_bottom = 0;
	BaseNode child_node;
	int rows;
	
	int count = node.getBaseNodeChildCount ();

	for (int i = 0; i < count; i++) {
	    child_node = node.getBaseNodeChildAt (i);
	    // Each child gets its own icon with this view as mouse listener, so a click on any icon
	    // reaches mouseClicked with that icon as the event source.
	    comp = new ViewIcon(child_node, 1, this);
	    comp.addMouseListener (this);
	    add (comp);
	}   
	SlsDebug.debug ("count: " + count);

	// Rows round up. For example, 7 children in 3 columns give 7 / 3 = 2, and since 2 * 3 = 6 < 7,
	// rows becomes 3.
	rows = Math.round (count / cols);
	if (cols*rows < count) rows++;
	SlsDebug.debug ("rows: " + rows);
	// The height is rows of cells plus a 5-pixel gap between rows. For example, 3 rows of 95 give
	// 285 + 10 = 295. With no children, rows is 0 and this gives -5.
	top_bottom = (rows * (lviSize.height)) + ((rows - 1 ) * 5);
	SlsDebug.debug ("topbottom: " + top_bottom);

	invalidate ();

	// The preferred height tells the scroll pane how far it can scroll vertically.
	setPreferredSize (new Dimension(width, top_bottom));

	scroller.setViewportView (this);
	scroller.validate ();
    }


    /**
     * getDisplayComponent.
     */
    public JComponent getDisplayComponent () {
	return scroller;
    }


    /**
     * refresh.
     */
    public void refresh () {
	invalidate ();
	scroller.setViewportView (this);
	scroller.validate ();
    }


    /**
     * deselect.
     */
    public void deselect (BaseNode node) {
	// Compares by identity, so nothing changes unless the node is the one shown as selected here.
	if ((selected != null) && (node == selected.getNode ())) {
	    selected.deselect ();
	    selected = null;
	    validate ();
	}
    }


    /**
     * select.
     */
    public void select (ViewIcon icon) {
	// The manager is told first, so it fires its deselect and select events before the icon itself
	// is highlighted.
	sm.setSelectedNode ((BaseNode)(icon.getNode ()));
	selected = icon;
	lm.dontLayout ();
	selected.select();
	validate ();
    }


    /**
     * mouseClicked.
     */
    public void mouseClicked (MouseEvent e) {

	// Ignore the click that follows the closing of a popup menu.
	if (SlsUtilities.getDisposeNext()) {
	    return;
	}

	// Gives focus to the container that holds the scroll pane before the click is acted on.
	scroller.getParent().requestFocus();

	/*
	 * if this is a double click and no popup has been flagged,
	 * open the node's default action; a single click selects the node.
	 */
	if ((e.getClickCount() == 2) && 
	    (!SlsUtilities.isPopupTrigger(e)))
		{
	    ((ViewIcon)e.getSource()).getNode().invokeDefaultAction ();
	} else if (e.getClickCount() == 1) {
	    // A single click also sets selected, which showPopup below uses as the invoker for the
	    // menu.
	    select((ViewIcon)e.getSource());
	}

	// if the event was a popup trigger then open the popup

	if (SlsUtilities.isPopupTrigger(e)) {
	    // The event coordinates are relative to the clicked icon, which after a single click is
	    // also the selected icon that the menu is shown against.
	    showPopup ( e.getX(), e.getY () );
	}
    }


    /**
     * mouseEntered.
     */
    public void mouseEntered(MouseEvent e) 
    {
    }
     
     
    /**
     * mouseExited.
     */
    public void mouseExited(MouseEvent e) 
    {
    }
     

    /**
     * mousePressed.
     */
    public void mousePressed(MouseEvent e)
    {
    }
     

    /**
     * mouseReleased.
     */
    public void mouseReleased(MouseEvent e)
    {
    }    


    /**
     * selectFirst.  select first icon
     */
    public void selectFirst () {
	// Children are in the order setNode added them, so index 0 is the node's first child and the
	// last index is its last.
	Component comps[] = getComponents ();
	if (comps.length > 0 && comps[0] instanceof ViewIcon) {
	    select((ViewIcon)comps[0]);
	}
    }


    /**
     * selectLast.  select last icon
     */
    public void selectLast () {
	Component comps[] = getComponents ();
	if (comps.length > 0 && comps[comps.length - 1] instanceof ViewIcon) {
	    select((ViewIcon)comps[comps.length - 1]);
	}
    }


    /**
     * selectNextUp. Keyboard selection
     */
    public void selectNextUp () {
	if (selected == null) {
	    selectFirst ();
	} else {
	    Point selloc = new Point (selected.getLocation ());
	    // Probes a point a little less than one cell height above the selected icon's corner. When
	    // no icon is there, getComponentAt returns the panel itself, which is not a ViewIcon, so
	    // on the top row the selection is kept.
	    selloc.translate (0, -(lviSize.height-5));
	    Component newcomp = getComponentAt (selloc);
	    if (newcomp instanceof ViewIcon) {
		select ((ViewIcon)newcomp);
	    }
	}
    }


    /**
     * selectNextDown. Keyboard selection
     */
    public void selectNextDown () {
	if (selected == null) {
	    selectFirst ();
	} else {
	    Point selloc = new Point (selected.getLocation ());
	    // Probes one cell plus the gap below. Past the last row no icon is found, and the
	    // selection stays where it was.
	    selloc.translate (0, lviSize.height+5);
	    Component newcomp = getComponentAt (selloc);
	    if (newcomp instanceof ViewIcon) {
		select ((ViewIcon)newcomp);
	    }
	}
    }


    /**
     * selectNextLeft. Keyboard selection
     */
    public void selectNextLeft () {
	if (selected == null) {
	    selectFirst ();
	} else {
	    Point selloc = new Point (selected.getLocation ());
	    // Same probe to the left, a little less than one cell width; in the first column the panel
	    // itself is found and nothing changes.
	    selloc.translate (-(lviSize.width-5), 0);
	    Component newcomp = getComponentAt (selloc);
	    if (newcomp instanceof ViewIcon) {
		select ((ViewIcon)newcomp);
	    }
	}
    }


    /**
     * selectNextRight. Keyboard selection
     */
    public void selectNextRight () {
	if (selected == null) {
	    selectFirst ();
	} else {
	    Point selloc = new Point (selected.getLocation ());
	    selloc.translate (lviSize.width+5, 0);
	    Component newcomp = getComponentAt (selloc);
	    if (newcomp instanceof ViewIcon) {
		select ((ViewIcon)newcomp);
	    }
	}
    }


    /**
     * openSelected. fire the open event when enter is pressed
     */
    public void openSelected () {
	if (selected != null) {
	    selected.getNode ().invokeDefaultAction ();
	}
    }


    /**
     * popupMenuCanceled.
     */
    public void popupMenuCanceled(PopupMenuEvent event) {}


    /**
     * popupMenuWillBecomeInvisible.
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
	// Setting the shared dispose flag makes the next mouseClicked return early, so the click that
	// dismissed the menu does not also select or open an icon.
	pop = null;
        SlsUtilities.setDisposeNext(true);
    }


    /**
     * popupMenuWillBecomeVisible.
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
    }


    /**
     * showPopup.
     */
    public void showPopup (ViewIcon vi) {
	// The icon's position within this panel is used as the offset from the selected icon.
	showPopup (vi.getX (), vi.getY ());
    }


    /**
     * showPopup.
     */
    private void showPopup (int x, int y) {
	// Builds a new menu each time from the manager's selected node, which select sets. Registering
	// this view lets popupMenuWillBecomeInvisible clear pop afterwards.
	pop = sm.getSelectedNode ().constructPopupMenu ();
	pop.addPopupMenuListener (this);
	pop.show (selected, x, y);
    }


    /**
     * removePopup.
     */
    public void removePopup () {
	if (pop != null) {
	    // Hiding the menu fires popupMenuWillBecomeInvisible, which nulls pop and sets the dispose
	    // flag.
	    pop.setVisible(false);
	}
    }


    public void keyPressed(KeyEvent e) {
	switch (e.getKeyCode()) {
	    
	// Enter opens the selected node, or does nothing if none is selected; the event is consumed
	// after it is handled.
	case KeyEvent.VK_ENTER:
	    openSelected ();
	    e.consume ();
	    break;

	}
    }
     

    /**
     * keyReleased.
     */
    public void keyReleased(KeyEvent e) {}
    

    /**
     * keyTyped.
     */
    public void keyTyped(KeyEvent e) {}


    public void propertyChange(PropertyChangeEvent evt) {
        refresh();
    }
     
}
