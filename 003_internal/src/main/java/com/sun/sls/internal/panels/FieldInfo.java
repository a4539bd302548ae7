package com.sun.sls.internal.panels;

import com.sun.sls.internal.util.SliderCombo;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 ** Tuple of field name/JComponent/JPanel (or null) tuples.
 **/

class FieldInfo {
    
    // Maximum legal value for this field, minimum legal value
    private int maximum;
    private int minimum;

    // Field's GUI component (JTextField, SliderCombo)
    private JComponent component;
    private JTextField text_field;  // null if not JTextField
    private SliderCombo slider_combo;   // null if not SliderCombo

    // Name of field the GUI component represents
    private String field_name;

    // The tab panel this field is in or null if no tab panel
    private JPanel tab_panel;

    /**
     * Only JTextField and SliderCombo get a typed reference; any other component leaves both null,
     * so getValue returns 0 for it.
     */
    FieldInfo(JComponent component,
	      JPanel tab_panel,
	      String field_name, 
	      int minimum,
	      int maximum) {
	this.slider_combo = null;
	this.text_field = null;
	this.component = component;
	if (component instanceof JTextField) {
	    text_field = (JTextField)component;
	} else if (component instanceof SliderCombo) {
	    slider_combo = (SliderCombo)component;
	}
	this.tab_panel = tab_panel;
	this.field_name = field_name;
	this.minimum = minimum;
	this.maximum = maximum;
    }

    JComponent getComponent() {
	return component;
    }

    String getFieldName() {
	return field_name;
    }

    int getMaximum() {
	return maximum;
    }

    int getMinimum() {
	return minimum;
    }

    JPanel getTabPanel() {
	return tab_panel;
    }

    /**
     ** Get current value from panel as an integer.
     **/

    int getValue() {
	// Yields 0 when the text is not a decimal integer (empty, blank, "12a") or the component is
	// neither supported kind; minimum and maximum are not applied here.
	int ret = 0;
	if (this.text_field != null) {
	    try {
		ret = Integer.parseInt(this.text_field.getText());
	    } catch (NumberFormatException e) {}
	} else if (this.slider_combo != null) {
	    ret = this.slider_combo.getValue();
	}
	return ret;
    }
}
