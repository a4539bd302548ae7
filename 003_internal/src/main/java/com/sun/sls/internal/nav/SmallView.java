/*
 * Shows the children of one node as a grid of icons in a vertically scrolling panel and keeps one
 * icon selected for mouse, arrow-key and Enter use. setNode rebuilds the icons and sizes the panel
 * from the column count fixed in the constructor. select passes the chosen node to the
 * SelectionManager, so setSelectionManager must be called before any click, selection or popup.
 * Popups are built from that manager's selected node and anchored to the selected icon, and hiding
 * one sets a flag that makes mouseClicked ignore clicks.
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

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class SmallView extends JPanel 
    implements AccessibleView, MouseListener,
		KeyListener, PopupMenuListener {

    /** A string containing Source Code Control System (SCCS) information */
    public static String sccs_id =  "@(#)SmallView.java\t1.19 04/09/01 SMI";

    protected SelectionManager sm;
    protected ViewIcon selected = null;
    protected ViewLayout vl;
    private JPopupMenu pop = null;
    protected JScrollPane scroller;
    
    /**
     * Both are computed once in the constructor, so a later change to the view panel's width does
     * not change the grid.
     */
    int cols = 0;
    int width = 0;

    private static final Dimension sviSize =
        SlsProperties.getSize("sls.smallview.size");

    public SmallView() {
	scroller = new JScrollPane(this);
	scroller.addKeyListener(this);
	scroller.setBackground(SlsProperties.getColor("sls.color.white"));
	scroller.setViewportView(this);
	scroller.setHorizontalScrollBarPolicy(
	    JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	// scroll faster than with the default unit increment
	scroller.getVerticalScrollBar().setUnitIncrement(25);
	width = MainPage.getViewPanelWidth();
	SlsDebug.debug("Width: " + width);
	// Integer division truncates before rounding, so with a width of 500 and an icon width of 95
	// the result is 500 / 100 = 5 columns.
	cols = (int) Math.round(width / (sviSize.width + 5));
	SlsDebug.debug("Across: " + cols);
	if (cols < 1)
	    cols = 1;
	vl = new ViewLayout(0);
	setLayout(vl);
	setBackground(SlsProperties.getColor("sls.color.white"));
    }

    public void setSelectionManager(SelectionManager sm) {
	this.sm = sm;
    }

    public void changeIcon(BaseNode currentNode, Icon ic) {
       for(int i = 0 ; i < this.getComponentCount() ; i++)
	    if(((ViewIcon)this.getComponent(i)).getNode().equals(currentNode)) {
		((ViewIcon)this.getComponent(i)).setIcon(ic);
		this.getComponent(i).repaint();
	    }
    }

    public void setNode(BaseNode bn) {
	Component comp;
	removeAll();
	BaseNode node;
	int count = bn.getBaseNodeChildCount();

	for (int i = 0; i < count; i++) {
	    node = bn.getBaseNodeChildAt(i);
	    comp = new ViewIcon(node, 2, this);
	    comp.addMouseListener(this);
	    add(comp);
	}

	SlsDebug.debug("count: " + count);
	// With 12 children and 5 columns this gives 2 rows, and the leftover check below raises it to
	// 3.
	int rows = (int) Math.round(count / cols);
	// add a row for the leftovers when count is not a multiple of cols
	if ((rows * cols) < count)
	    rows += 1;

	SlsDebug.debug("rows: " + rows);
	// The preferred height is 5 pixels taller than the icon for each row, which lets the vertical
	// scroll bar cover every row, while the width stays at the panel width because horizontal
	// scrolling is disabled.
	int topbottom = rows * (sviSize.height + 5);
	SlsDebug.debug("topbottom: " + topbottom);

	setPreferredSize(new Dimension(width, topbottom));
	invalidate();
	scroller.validate();
    }

    public JComponent getDisplayComponent() {
	return  scroller;
    }

    public void refresh() {
    }

    public void deselect(BaseNode node) {
	if (selected != null) {
	    // The nodes are compared by reference, so only the exact node object held by the selected
	    // icon clears the selection.
	    if (node == selected.getNode()) {
		selected.deselect();
		selected = null;
		validate(); 
	    }
	}
    }


    public void select(ViewIcon v) {
	sm.setSelectedNode(v.getNode());
	selected = v;
	vl.dontLayout();
	v.select();
	validate();
    }

    public void mouseClicked(MouseEvent e) {
	// The flag is set when a popup hides, so it discards the click that dismissed the menu instead
	// of letting it select or open an icon.
	if (SlsUtilities.getDisposeNext()) {
	    return;
	    }
	scroller.getParent().requestFocus();
	// A single click selects the icon before any popup is shown, so showPopup can anchor the menu
	// to that icon.
	if((e.getClickCount() == 2) && (!(SlsUtilities.
			isPopupTrigger(e))))
	    ((ViewIcon) e.getSource()).getNode().invokeDefaultAction();
	else if (e.getClickCount() == 1)
	    select((ViewIcon) e.getSource());
	if (SlsUtilities.isPopupTrigger(e))
	    showPopup(e.getX(), e.getY());
    }

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    public void mousePressed(MouseEvent e) {}

    public void mouseReleased(MouseEvent e) {}

    public void selectFirst() {
	Component[] components = getComponents();
	if((components.length > 0) && (components[0] 
					instanceof ViewIcon))
	    select((ViewIcon) components[0]);
    }

    public void selectLast() {
	Component[] components = getComponents();
	if ((components.length > 0) && (components[components.length-1] instanceof
					ViewIcon))
	    select((ViewIcon) components[components.length-1]);
    }

    public void selectNextUp() {
	if (selected == null) {
	    selectFirst();
	} else {
	    // Each arrow method probes a point one icon size away from the selected icon; if that
	    // point has no ViewIcon, as at the grid's edge, the selection stays where it is.
	    Point newpoint = new Point(selected.getLocation());
	    newpoint.translate(0, -sviSize.height);
	    Component c = getComponentAt(newpoint);
	    if (c instanceof ViewIcon)
	       select((ViewIcon) c);
	}
    }

    public void selectNextDown() {
	if (selected == null) {
	    selectFirst();
	} else {
	    Point newpoint = new Point(selected.getLocation());
	    newpoint.translate(0, sviSize.height + 5);
	    Component c = getComponentAt(newpoint);
	    if (c instanceof ViewIcon)
	       select((ViewIcon) c);
	}
    }

    public void selectNextLeft() {
	if (selected == null) {
	    selectFirst();
	} else {
	    Point newpoint = new Point(selected.getLocation());
	    newpoint.translate(-sviSize.width, 0);
	    Component c = getComponentAt(newpoint);
	    if (c instanceof ViewIcon)
	       select((ViewIcon) c);
	}
    }

    public void selectNextRight() {
	if (selected == null) {
	    selectFirst();
	} else {
	    Point newpoint = new Point(selected.getLocation());
	    newpoint.translate(sviSize.width + 5, 0);
	    Component c = getComponentAt(newpoint);
	    if (c instanceof ViewIcon)
	       select((ViewIcon) c);
	}


    }

    public void openSelected() {
	if (selected != null) {
	   selected.getNode().invokeDefaultAction();
	}
    }

    public void popupMenuCanceled(PopupMenuEvent e) {}

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	pop = null;
	SlsUtilities.setDisposeNext(true);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}

    public void showPopup(ViewIcon v) {
	showPopup(v.getX(), v.getY());
    }

    private void showPopup(int x, int y) {     
	// This reads the selection manager's node and anchors on selected, so it depends on a prior
	// call to select.
	pop = sm.getSelectedNode().constructPopupMenu();
	pop.addPopupMenuListener(this);
	pop.show(selected, x, y);
    }
    
    public void removePopup() {
	if (pop != null)
	   pop.setVisible(false);
    }

    /**
     * This listener is attached to the scroll pane in the constructor, so Enter opens the selected
     * icon only while the scroll pane has keyboard focus.
     */
    public void keyPressed(KeyEvent e) {
	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	    openSelected();
	    e.consume();
	}
    }

    public void keyReleased(KeyEvent e) {}

    public void keyTyped(KeyEvent e) {}

}
