package com.sun.sls.internal.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Provides a simple panel which contains a label and a component
 * It assumes that the component passed in has already been  created.
 */
public class LabelledPanel extends JPanel {
    public static String sccs_id = "@(#)LabelledPanel.java	1.3 10/19/00 SMI";
    
    private Component comp;
    private JLabel pl;
    private Font f;
    
    /**
     * Provides a standard layout for a label and a component.
     * Both <b>comp</b> and the new label are placed in the container using
     * a RowLayout aligned to the top.
     * @param label The label to use.
     * @param comp The component that the label will refer to.
     * @param f The font to use for calculating the label height.
     */
    public LabelledPanel(String label, JComponent comp, Font f) {
        // Defaults the label width to 80 pixels.
        this(label, comp, 80, f);
    }
    
    /**
     * Provides a standard layout for a label and a component.
     * Both <b>comp</b> and the new label are placed in the container using
     * a RowLayout aligned to the top.
     * @param label The label to use.
     * @param comp The component that the label will refer to.
     * @param num_cols The preferred width of the label.
     * @param f The font to use for calculating the label height.
     */
    public LabelledPanel(String label, JComponent comp, int num_cols, Font f) {
        this.comp = comp;
        setLayout(new RowLayout(LAYOUT_ALIGNMENT.TOP));
        pl = new MultiLineLabel(label);
        pl.setHorizontalAlignment(JLabel.RIGHT);
        // The label height is one line of the given font, whatever font the label itself uses.
        FontMetrics fm = getFontMetrics(f);
        // num_cols sets a width in pixels, not a count of characters, so all labels of equal width
        // line up.
        pl.setPreferredSize(new Dimension(num_cols, fm.getHeight()));
        add(pl);
        add(this.comp);
    }
    
    /**
     * Extend the JPanel's <b>setEnabled</b> method to handle
     * both the components in this container.
     */
    public void setEnabled(boolean enabled) {
        comp.setEnabled(enabled);
        pl.setEnabled(enabled);
    }
    
    public JLabel getLabel() {
        return(pl);
    }
}
