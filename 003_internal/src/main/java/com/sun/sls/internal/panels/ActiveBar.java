/*
 * Toolbar panel that keeps its items in a list and rebuilds its whole row each time an item is
 * added. Buttons made by createButton and createSButton each wrap an ActiveItem or StartStopItem.
 * That item listens both to the button's clicks and to selection changes from the SelectionManager
 * passed in. Labels and spaces go into the same list. The bar registers itself with that
 * SelectionManager as its toolbar during construction.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.NoFocusButton;
import com.sun.sls.internal.util.RowLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ActiveBar extends JPanel {
    
    public static String sccs_id = "@(#)ActiveBar.java	1.13 06/08/01 SMI";

    public static final int BUTTON_SPACING_WIDTH = 4;
    public static final int BUTTON_SPACING_HEIGHT = 4;

    public static final int ICON_SIZE = 24;

    /**
     * Items in display order; barLayout adds them back from this list.
     */
    private Vector icons;
    /**
     * Background given to each button as it is added. setBackground updates it, so only buttons
     * added afterwards get the new color.
     */
    private Color bgColor;
    private SelectionManager sm; 

    public ActiveBar(SelectionManager sm) {
        this.sm = sm; 
	setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER,2,5));
	bgColor = getBackground();
	icons = new Vector(); // JLabel/JButton/NoFocusButton/Strut in display order
	barLayout();

        // register the toolbar with the selection manager
        this.sm.setToolbar(this); 
    }
 
    private void addComponent(JComponent c) {
	// Wrap the component's existing border inside a 1-pixel empty top inset.
	c.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder( 1, 0, 0, 0), c.getBorder()));
	addComponentNoBorder(c);
    }

    /**
     * Takes Component rather than JComponent so Box struts can be added without a border; every
     * add triggers a full relayout.
     */
    private void addComponentNoBorder(Component c) {
	icons.addElement(c);
	barLayout();
    }

    public void setBackground(Color bgColor) {
	this.bgColor = bgColor;
	super.setBackground(bgColor);
    }

    /**
     * Clears the panel and adds, in order, the strut, each item, and trailing horizontal glue.
     * invalidate and validate then apply the new layout immediately.
     */
    public void barLayout() {
	removeAll();

	// fixed-height strut keeps the bar at a constant height
	add(Box.createVerticalStrut(32));
	Enumeration e = icons.elements();
	while (e.hasMoreElements()) {
	    Component c = (Component) e.nextElement();
	    add(c);
	}

	add(Box.createHorizontalGlue());
	invalidate();
	validate();
    }

    static class ActiveButton extends NoFocusButton {
	private ActiveItem ai;
	private final ActiveBar bar;
	
	public ActiveButton( ActiveBar bar, Icon ico, int commandNumber, SelectionManager sm) {
	    super(ico);
            this.bar = bar;
	    // The ActiveItem receives both clicks and selection changes from sm, along with this
	    // button's command number.
	    ai = new ActiveItem( this, commandNumber); 
	    addActionListener(ai);
            sm.addSelectionListener(ai); 
	}
    }

    static class StartStopButton extends NoFocusButton {
	private StartStopItem ai;
	private final ActiveBar bar;
	
	public StartStopButton( ActiveBar bar, Icon ico, boolean currentCondition, SelectionManager sm) {
	    super(ico);
            this.bar = bar;
	    // Same wiring as ActiveButton, but with a StartStopItem built from the initial condition.
	    ai = new StartStopItem( this, currentCondition); 
	    addActionListener(ai);
            sm.addSelectionListener(ai); 
	}
    }

    /**
     * Adds a 28x28 button tied to commandNumber and returns it so the caller can keep a reference.
     */
    public JButton createButton( Icon ico, int commandNumber, String tooltip) {
	JButton button = new ActiveButton(this, ico, commandNumber, sm);
	button.setPreferredSize(new Dimension(28,28)); 
	((JComponent)button).setToolTipText(tooltip);
	addButton(button);
	return button;
    }

    public JButton createSButton(Icon ico, boolean currentCondition, String tooltip){
	JButton button = new StartStopButton(this, ico, currentCondition, sm);
	button.setPreferredSize(new Dimension(28,28)); 
	((JComponent)button).setToolTipText(tooltip);
	addButton(button);
	return button;
    }


    /**
     * Also accepts buttons made elsewhere: the border is painted, the bar's current background is
     * applied, the top inset is added, and the bar is rebuilt.
     */
    public void addButton(AbstractButton button) {
	button.setBorderPainted(true); 
        button.setBackground(bgColor);
	addComponent((JComponent)button);
    }

    public JLabel createLabel(String s) {
	JLabel label = new JLabel(s);
	addLabel(label);
	return label;
    }

    public JLabel createLabel(Icon icon) {
	JLabel label = new JLabel(icon);
	addLabel(label);
	return label;
    }

    public void addLabel(JLabel label) {
	addComponent((JComponent)label);
    }

    /**
     * Adds a horizontal gap of w pixels at the current end of the bar.
     */
    public void createSpace(int w){
	addComponentNoBorder(Box.createHorizontalStrut(w));
    }

}
