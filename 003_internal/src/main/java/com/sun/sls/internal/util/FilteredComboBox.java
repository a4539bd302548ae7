package com.sun.sls.internal.util;

import java.awt.Component;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * JComboBox subclass allowing an editor field that filters the input
 * characters.
 */
public class FilteredComboBox extends JComboBox {
    public static String sccs_id =
    	"@(#)FilteredComboBox.java\t1.6 04/11/00 SMI";

    /**
     * Filter type for filtering only lowercase characters.
     */
    public static final int TYPE_LOWER_CASE = 0x01;

    /**
     * Filter type for filtering only uppercase characters.
     */
    public static final int TYPE_UPPER_CASE = 0x02;

    /**
     * Filter type for filtering only alphabetic characters.
     */
    public static final int TYPE_ALPHABETIC = 0x03;

    /**
     * Filter type for filtering only numeric characters.
     */
    public static final int TYPE_NUMERIC = 0x04;

    /**
     * Filter type for filtering only alphanumeric characters.
     */
    public static final int TYPE_ALPHANUMERIC = 0x07;

    /**
     * Filter type for filtering only whitespace characters.
     */
    public static final int TYPE_WHITESPACE = 0x08;

    /**
     * Filter type for filtering all characters.
     */
    public static final int TYPE_ALL = -1;

    protected int filter;
    
    private Vector vec = new Vector();

    protected FilterEditor fe;

    /**
     * The combo box editor is a FilteredTextField, so typed and pasted text obeys the same filter
     * and length limit.
     */
    static class FilterEditor extends FilteredTextField
	implements ComboBoxEditor {

	private final FilteredComboBox comboBox;
	
	public FilterEditor(FilteredComboBox comboBox, int length,
			    int maxlen, int filter) {
	    super("", length, maxlen, filter);
	    this.comboBox = comboBox;
	}

	public Component getEditorComponent() {
	    return this;
	}

	public Object getItem() {
	    return getText();
	}

	/**
	 * A null item leaves the current text unchanged rather than clearing it.
	 */
	public void setItem(Object o) {
	    if (o == null) {
		return;
	    }
    
	    setText(o.toString());
	}
    }

    static class FilterComboBoxModel extends DefaultComboBoxModel {
	private int filters;
	private final FilteredComboBox comboBox;
	
	public FilterComboBoxModel(FilteredComboBox comboBox,
				   Vector objects, int filters) {
	    super(objects);
	    this.comboBox = comboBox;
	    this.filters = filters;
	}
    }
    
    public FilteredComboBox(Object obj, int length, int maxlen, int filter) {
	super();

	if (obj != null) {
	    vec.addElement(obj);
	}

	this.filter = filter;
	fe = new FilterEditor(this, length, maxlen, filter);
	
	FilterComboBoxModel fcbm = new FilterComboBoxModel(this, vec, filter);
	setEditor(fe);
	setModel(fcbm);

	// The editor has to be set before editing is turned on so the filtered field is the one shown.
	setEditable(true);
    }

  /**
   * Duplicates are skipped, but a fresh model is installed on every call, which then selects the
   * item.
   */
  public void addItem(Object o) {
    if (!vec.contains(o)) {
      vec.addElement(o);
    }
    FilterComboBoxModel m = new FilterComboBoxModel(this, vec, filter);
    setModel(m);
    setSelectedItem(o);
  }

  /**
   * Returns the text currently in the editor, which may not be one of the list items.
   */
  public String getValue() {
    return (String)fe.getItem();
  }
}
