/*
 * A panel that pairs a JSlider with a numeric FilteredTextField and two labels, and keeps the two
 * controls in step both ways. Moving the slider writes its value into the field through
 * stateChanged. A value typed in the field arrives through valueEntered and moves the slider; the
 * value_entered flag stops the change event this causes from writing the text back. getValue
 * prefers the field's text and falls back to the slider. The slider's tick labels are JLabels
 * built by generateLabelTable, so enabling or disabling the panel also greys them.
 */
package com.sun.sls.internal.util;

import java.awt.Container;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SliderCombo extends JPanel implements ChangeListener, FilteredTextFieldListener {
    public static String sccs_id = "@(#)SliderCombo.java\t1.17 04/11/00 SMI";

    /**
     * SliderCombo is the a JPanel-derived object that is contains a
     * JSlider object, a JTextField object and it's associated JLabels.
     */
    public SliderCombo(String slider_label, String textfield_label, 
		int min, int max, int major_tick_spacing, int minor_tick_spacing,
		int width) {

  	this.min = min;
	this.max = max;
	this.major_tick_spacing = major_tick_spacing;

	setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0,0));

	Container column1 = new JPanel();
 	column1.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT, 0,0));

	JPanel column2 = new JPanel();
	column2.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT));
	column2.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

	this.slider_label = new JLabel(slider_label);
	column1.add(this.slider_label);

	// The slider starts at max.
	slider = new JSlider(min, max, max);
	slider.setMajorTickSpacing(major_tick_spacing);
	slider.setMinorTickSpacing(minor_tick_spacing);
	slider.setPaintTicks(false);
	slider.setLabelTable(generateLabelTable(min, 
					max, 
					major_tick_spacing, 
					true));
	slider.setPaintLabels(true);
	slider.addChangeListener(this);
	column2.add(slider);
	column2.add(Box.createHorizontalStrut(10));
	// The field reports values typed into it back to this panel through valueEntered.
	textfield = new FilteredTextField("", width, width, min, max, this);
	column2.add(textfield);
	this.textfield_label = new JLabel(textfield_label);
	column2.add(this.textfield_label);

	add(column1);
	add(column2);
    }

    public int getValue() {
	
	int returnvalue;

	try {
	  // Text that does not parse, such as an empty field, gives the slider's value instead.
	  returnvalue = Integer.parseInt(textfield.getText());
	} catch (NumberFormatException e) {
	  returnvalue = slider.getValue();
	}

	return(returnvalue);
    }

    public void requestFocus() {

      textfield.requestFocus();

    }

  /**
   * JPanel.setEnabled does not reach child components, so each child is switched separately first.
   */
  public void setEnabled(boolean enabled) {
    setSliderEnabled(enabled);
    super.setEnabled(enabled);
  }

    public void setValue(int value) {
	slider.setValue(value);
	textfield.setText("" + value);
    }

    public void stateChanged(ChangeEvent event) {
	if(event.getSource() == slider) {
	    // The flag is set only when the change came from a typed value, so the text the user
	    // entered is left as it is.
	    if(value_entered == false) {
		int value = slider.getValue();
		textfield.setText("" + value);
	    }
	    else {
		// Clearing the flag lets the next slider drag update the text again.
		value_entered = false;
	      }
	}
    }

    public void valueEntered (FilteredTextFieldEvent event) {
	int value = event.getNewValue();

	// Set value_entered in order to avoid recursion:
	value_entered = true;
	slider.setValue(value);
    }

    private Hashtable generateLabelTable(int min, 
					int max, 
					int major_tick_spacing, 
					boolean include_endpoints) {
	Hashtable table = new Hashtable();	
	
	if (include_endpoints)
	    table.put(new Integer(min), new JLabel("" + min));
	// Rounds the first tick down to a multiple of the spacing. Example: min 3 with spacing 10
	// gives 13 - 3 = 10, then 20, 30 and so on. A spacing of zero throws ArithmeticException here.
	int tick_value = min + major_tick_spacing;
	tick_value = tick_value - (tick_value % major_tick_spacing);
	// The strict comparison stops a tick at max from duplicating the endpoint label added below.
	while (tick_value < max) {
	    table.put(new Integer(tick_value), new JLabel("" + tick_value));
	    tick_value += major_tick_spacing;
	}
	if (include_endpoints)
	    table.put(new Integer(max), new JLabel("" + max));
	return table;
    }


    public void setSliderEnabled(boolean enabled) {
	slider.setEnabled(enabled);
	slider_label.setEnabled(enabled);
	textfield.setEnabled(enabled);
	textfield_label.setEnabled(enabled);
	// Every value in the label table is a JLabel made by generateLabelTable, so the cast holds.
	Enumeration labels = slider.getLabelTable().elements();
	while (labels.hasMoreElements())
	    ((JLabel)labels.nextElement()).setEnabled(enabled);
    }

    public JSlider getSlider() {
	return slider;
    }

    public JTextField getTextField() {
	return textfield;
    }
    
    public JLabel getSliderLabel() {
	return slider_label;
    }

    private JSlider slider;
    private FilteredTextField textfield;
    private JLabel slider_label;
    private JLabel textfield_label;
    private boolean value_entered = false;
    private int max, min, major_tick_spacing;
}
