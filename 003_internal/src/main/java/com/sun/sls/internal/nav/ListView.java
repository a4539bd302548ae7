/*
 * Shows the children of one node as a single left-aligned column of icons in a vertically
 * scrolling pane, and handles clicks, Enter and up/down selection. setNode rebuilds one ViewIcon
 * per child in child order, and keyboard moves step through that order by index rather than by
 * screen position. select passes each choice to the SelectionManager, which must be set first. The
 * pop field and the dispose flag shared through SlsUtilities let the click that closes a menu be
 * skipped.
 */
package com.sun.sls.internal.nav;

import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class ListView extends JPanel implements AccessibleView,
						MouseListener,
						KeyListener,
						PopupMenuListener 

{
    public static String sccs_id = "@(#)ListView.java	1.17 04/09/01 SMI";

    /**
     * Receives every selection and supplies the node for popup menus; it stays null until
     * setSelectionManager is called.
     */
    protected SelectionManager sm;

    /**
     * Highlighted icon or null; up/down moves start from its index among the children.
     */
    protected ViewIcon selected = null;

    /**
     * Menu currently open; it is set back to null when the menu starts to hide.
     */
    private JPopupMenu pop 	= null;

    protected JScrollPane scroller;

    /**
     * Create a new scrollable icon view.
     */
    public ListView() {
	super();
	// The pane is what getDisplayComponent returns, so the Enter key listener is on it rather than
	// on this panel.
	scroller = new JScrollPane (this);
	scroller.addKeyListener (this);
	scroller.setBackground(SlsProperties.getColor("sls.color.white"));
	scroller.setViewportView (this);
	scroller.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	scroller.getVerticalScrollBar().setUnitIncrement (95);
	// Stacks the icons top to bottom, so child order is also the on-screen order that selectNextUp
	// and selectNextDown rely on.
	setLayout (new ColumnLayout (LAYOUT_ALIGNMENT.LEFT));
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
	// Every child is checked, so all icons whose node equals node_in get the new icon.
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
	// Drops the previous icons, so an icon still held in selected is no longer a child here.
	removeAll();
        Component comp;
	BaseNode child_node;
	int count = node.getBaseNodeChildCount ();

	for (int i = 0; i < count; i++) {
	    child_node = node.getBaseNodeChildAt (i);
	    comp = new ViewIcon (child_node, 3, this);
	    // Each icon reports its clicks to this view, so mouseClicked sees the clicked icon as the
	    // event source.
	    comp.addMouseListener (this);
	    add (comp);
	}    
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
    }


    /**
     * deselect.
     */
    public void deselect (BaseNode node) {
	// Identity check: nothing changes unless the given node is the one selected here.
	if ((selected != null) && (node == selected.getNode ())) {
	    selected.deselect ();
	    selected = null;
	}
    }


    /**
     * select.
     */
    public void select (ViewIcon icon) {
	// The manager fires its selection events before the icon is highlighted.
	sm.setSelectedNode ((BaseNode)(icon.getNode ()));
	selected = icon;
	selected.select();
    }

    /**
     * mouseClicked.
     */
    public void mouseClicked (MouseEvent e) {

	// Ignore the click that follows the closing of a popup menu.
	if (SlsUtilities.getDisposeNext()) {
	    return;
	}

	// Gives focus to the container holding the scroll pane before acting on the click.
	scroller.getParent().requestFocus();

	// if this is a double click and no popup has been flagged
	// then open its default action; a single click selects the node.

	if ((e.getClickCount() == 2) && 
	    (!SlsUtilities.isPopupTrigger(e)))
		{
	    ((ViewIcon)e.getSource()).getNode().invokeDefaultAction ();
	} else if (e.getClickCount() == 1) {
	    // A single click also sets selected, which showPopup uses as the menu's invoker.
	    select ((ViewIcon)e.getSource());
	}

	// if the event was a popup trigger then open the popup

	if (SlsUtilities.isPopupTrigger(e)) {
	    // The coordinates are relative to the clicked icon.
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
     * selectFirst.  Select first icon.  Used for keyboard traversal.
     */
    public void selectFirst () {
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
	    Component comps[] = getComponents ();
	    int n = -1;
	    // Linear search by identity. If selected is no longer a child, for example after setNode,
	    // n stays -1.
	    for (int i=0;i<comps.length && n == -1;i++) {
		if (comps[i] == selected) {
		    n = i;
		}
	    }

	    // Requiring n > 0 means a first icon or a missing icon leaves the selection as it is. For
	    // example, a selection at index 2 moves to index 1.
	    if (n > 0) {
		if (comps[n-1] instanceof ViewIcon) {
		    select((ViewIcon)comps[n-1]);
		}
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
	    Component comps[] = getComponents ();
	    int n = -1;
	    for (int i=0;i<comps.length && n == -1;i++) {
		if (comps[i] == selected) {
		    n = i;
		}
	    }
	    // Moves only if selected was found and is not the last child. For example, with 4 icons,
	    // index 3 stays put.
	    if ((n >= 0 ) && ((n + 1) < comps.length)) {
		if (comps[n+1] instanceof ViewIcon) {
		    select ((ViewIcon)comps[n+1]);
		}
	    }
	}
    }


    /**
     * selectNextLeft. Not supported in the list view.
     */
    public void selectNextLeft () {
    }


    /**
     * selectNextRight. Not supported in the list view.
     */
    public void selectNextRight () {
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
	// Setting the shared dispose flag makes the next mouseClicked return early, so the closing
	// click is not also treated as a selection.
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
	// Passes the icon's position in this panel as the offset from the selected icon.
	showPopup (vi.getX (), vi.getY ());
    }


    /**
     * showPopup.
     */
    private void showPopup (int x, int y) {
	// Builds a new menu from the manager's selected node each time; the listener lets
	// popupMenuWillBecomeInvisible reset pop.
	pop = sm.getSelectedNode ().constructPopupMenu ();
	pop.addPopupMenuListener (this);
	pop.show (selected, x, y);
    }


    /**
     * removePopup.
     */
    public void removePopup () {
	// Hiding the menu fires popupMenuWillBecomeInvisible, which clears pop and sets the dispose
	// flag.
	if (pop != null) {
	    pop.setVisible(false);
	}
    }


    public void keyPressed(KeyEvent e) {
	switch (e.getKeyCode()) {
	    
	// Enter opens the selected node if there is one, and the event is consumed.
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
}
