/*
 * Shows a tri-state check box whose label may span several lines, stacked in a column. The first
 * line of the text goes on a TriStateCheckBox and each later line on an indented JLabel.
 * Selection, indeterminate state and enabling are forwarded to that box, which the constructor's
 * setText call creates before any of them can be used.
 */
package com.sun.sls.internal.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * This is a GUI component which allows you to show a component which can
 * have three states: SELECTED, DESELECTED and INDETERMINANT
 *
 * @see TriStateCheckBox
 */
public class MultiLineTriStateCheckBox extends JPanel {
    static public String sccs_id = "@(#)MultiLineTriStateCheckBox.java	1.2 07/31/00 SMI";

    protected TriStateCheckBox tri = null;
    protected String fulltext = null;

    public MultiLineTriStateCheckBox(String s, Font f) {
	super();
	if (f != null)
	    setFont(f);
	setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,0,0));
	setText(s);
	setAlignmentY(Component.TOP_ALIGNMENT);
    }

    public MultiLineTriStateCheckBox(String s) {
	this(s,null);
    }

    /**
     * Rebuilds the children by splitting the text on newlines. For "Apply\nto all", the first pass
     * gives "Apply" to the box, and the search from index 1 finds the newline at 5. The second
     * pass starts at 6 and takes "to all" as a label, after which no newline remains and the loop
     * ends. The box is reused, so its state survives.
     */
    public void setText(String s) {
	int nextLineIndex = 0;
	int thisLineIndex = 0;

	removeAll();
	fulltext = s;
	while (thisLineIndex != -1) {
	    nextLineIndex = fulltext.indexOf('\n', thisLineIndex+1);
	    String line;

	    int offset = (thisLineIndex == 0 ? thisLineIndex : thisLineIndex + 1);
	    if (nextLineIndex == -1) {
		line = fulltext.substring(offset);
	    } else {
		line = fulltext.substring(offset, nextLineIndex);
	    }
	    if (thisLineIndex != 0) {
		JComponent l = new JLabel("    " + line);
		// Fonts and colours are copied when a label is made, so a later setFont reaches only lines
		// built afterwards.
		l.setFont(getFont());
		l.setForeground(getForeground());
		l.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
		add(l);
	    } else {
		if (tri == null) {
		    tri = new TriStateCheckBox(line);
		} else {
		    tri.setText(line);
		}
		tri.setFont(getFont());
		add(tri);
	    }
	    thisLineIndex = fulltext.indexOf('\n',thisLineIndex+1);
	}
    }

    public TriStateCheckBox getCheckBox() {
	return tri;
    }

    public void setSelected(boolean b) {
	tri.setSelected(b);
    }

    public void setIndeterminant(boolean b) {
	tri.setIndeterminant(b);
    }

    public boolean isSelected() {
	return tri.isSelected();
    }

    public boolean isIndeterminant() {
	return tri.isIndeterminant();
    }

    public void setEnabled(boolean b) {
	super.setEnabled(b);
	tri.setEnabled(b);
	int comps, i;
	comps = getComponentCount();
	for (i=0; i < comps; i++) {
	    Component c = getComponent(i);
	    // Only continuation labels are recoloured; disabled lines take the look-and-feel's
	    // disabled check box text colour.
	    if ( c instanceof JLabel) {
		if (b == true) {
		    c.setForeground(tri.getForeground());
		} else {
		    c.setForeground((Color) UIManager.get("CheckBox.disabledText"));
		}
	    }
	}
    }
}
