package com.sun.sls.internal.util;

import com.sun.sls.internal.common.SlsMessages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Create a panel with a list of items, plus buttons for reordering those
 * items in the list.  Allows the user to order some set of items without
 * having to drag & drop.
 */
public class ReorderingPanel implements ActionListener,ListSelectionListener {
    /**
     * SCCS id
     */
    static public String sccs_id = "@(#)ReorderingPanel.java	1.11 11/29/00 SMI";

    /**
     * ordered_list[i] is the index into list_entries of the item shown at row i; the model keeps
     * its own copy, and the two must be swapped together.
     */
    private JList list;
    private JButton up_button;
    private JButton down_button;
    private ReorderingPanelListModel list_model;
    private String[] list_entries;
    private int[] ordered_list;
    private Vector listeners;

    /*
     * create a reordering panel with a set of entries that can be reordered.
     *
     * @param entries the initial list entries
     */
    public ReorderingPanel(String[] entries) {
	// The identity order shows the entries as given.
	this(entries, orderedList(entries.length));
    }

    /*
     * create a reordering panel with a set of entries that can be reordered
     * and an ordering
     *
     * @param entries the initial list entries
     * @param order an ordering to apply to the entries
     */
    public ReorderingPanel(String[] entries, int[] order) {
	// The constructor copies its arrays; setEntries later stores the caller's arrays without
	// copying.
	list_entries = new String[entries.length];
	System.arraycopy(entries, 0, list_entries, 0, entries.length);
	ordered_list = new int[order.length];
	System.arraycopy(order, 0, ordered_list, 0, order.length);
	listeners = new Vector();
	list = new JList();
	setEntries(list_entries,ordered_list);

	up_button=new JButton(SlsImages.arrowUp);

	up_button.setEnabled(false);
	up_button.getAccessibleContext().setAccessibleName(SlsMessages.getMessage("Up"));

	down_button=new JButton(SlsImages.arrowDown);
	down_button.getAccessibleContext().setAccessibleName(SlsMessages.getMessage("Down"));

	list.addListSelectionListener(this);
	up_button.addActionListener(this);
	down_button.addActionListener(this);
    }

    /*
     * get the entries
     *
     * @return String array
     */
    public String[] getEntries() {
	return list_entries;
    }

    /*
     * set the entries
     *
     * @param entries the new entries
     */
    public void setEntries(String[] entries) {
	setEntries(entries, orderedList(entries.length));
    }

    /*
     * set the entries and their ordering
     *
     * @param entries the new entries
     * @param order the entry ordering
     */
    public void setEntries(String[] entries, int[] order) {
	// The old selection is kept across the model change; for an empty list the selection is
	// cleared, and with no previous selection the first row is chosen.
	int ind = list.getSelectedIndex();
	list_entries = entries;
	ordered_list = order;
	list_model = new ReorderingPanelListModel(this,list_entries,ordered_list);
	list.setModel(list_model);
	// The event is fired before the selection is restored, so listeners see the new model while
	// the selection may still be the old one.
	fireReorderingEvent(new ReorderingEvent(this));
	if (list_entries.length == 0) {
	    list.setSelectedIndex(-1);
	} else {
	    if (ind == -1) {
		list.setSelectedIndex(0);
	    } else {
		list.setSelectedIndex(ind);
	    }
	}
    }

    /*
     * catch button events
     */
    public void actionPerformed(ActionEvent e) {
	// a stays -1 for any other source, which fails the range check and makes the click a no-op.
	int a = -1; /* one index */
	int b = 0; /* another index */
	if (e.getSource() == up_button) {
	    b = list.getSelectedIndex();
	    a = b - 1;
	} else if (e.getSource() == down_button) {
	    b = list.getSelectedIndex();
	    a = b + 1;
	}
	// Clicking Up on the first row gives a = -1 and Down on the last row gives a = length; both
	// are ignored.
	if (a >= 0 && a < ordered_list.length) {
	    int tmp = ordered_list[a];
	    ordered_list[a] = ordered_list[b];
	    ordered_list[b] = tmp;
	    // The model holds a separate copy of the order, so the same swap has to be applied to it
	    // too.
	    list_model.updateOrder(b, a);
	    list.setSelectedIndex(a);
	    fireReorderingEvent(new ReorderingEvent(this));
	}
    }

    /*
     * get the reordering
     *
     * @return the new ordering
     */
    public int[] getOrder() {
	// Returns the live array; changing it changes the panel's order without updating the model.
	return ordered_list;
    }

    /*
     * set the reordering
     *
     * @param order the new ordering
     */
    public void setOrder(int[] order) {
	ordered_list = new int[order.length];
	System.arraycopy(order, 0, ordered_list, 0, order.length);
	// The model's order is replaced but no change event is fired, so the view updates only on its
	// next repaint.
	list_model.setOrder(order);
    }

    /*
     * add an entry
     *
     * @param entry the new entry
     */
    public void addEntry(String entry) {
	int len = list_entries.length;
	String[] new_e = new String[len+1];
	System.arraycopy(list_entries,0,new_e,0,len);
	new_e[len] = entry;
	int[] new_i = new int[len+1];
	System.arraycopy(ordered_list,0,new_i,0,len);
	// The new entry gets the next index and is shown last: with three entries it becomes index 3
	// at row 3.
	new_i[len] = len;
	setEntries(new_e, new_i);
    }

    /*
     * remove an entry
     *
     * @param x the entry index to remove
     */
    public void removeEntry(int x) {
	// x is an entry index, not a row. Indices above x drop by one so the order stays 0..len-2; for
	// order {2,0,1} and x = 0 the result is {1,0}.
	int len = list_entries.length;
	if (x >= len)
	    return;
	String[] new_e = new String[len-1];
	int[] new_i = new int[len-1];
	int i,j;
	for (i=0,j=0;i<len;i++) {
	    if (ordered_list[i] != x) {
		if (ordered_list[i] > x) {
		    // Entries are copied by row position, so the names follow the current display order
		    // while new_i still refers to the old indexing.
		    new_e[j] = list_entries[i];
		    new_i[j++] = ordered_list[i] - 1;
		} else {
		    new_e[j] = list_entries[i];
		    new_i[j++] = ordered_list[i];
		}
	    }
	}
	setEntries(new_e, new_i);
    }

    /*
     * enable or disable
     *
     * @param on true to enable
     */
    public void setEnabled(boolean on) {
	list.setEnabled(on);
	up_button.setEnabled(on);
	down_button.setEnabled(on);
    }

    /*
     * catch list events to disable up/down buttons
     *
     * @param lse ListSelectionEvent
     */
    public void valueChanged(ListSelectionEvent lse) {
	int selected = list.getSelectedIndex();
	// The up and down buttons are enabled only where a move is possible: not up from the first row
	// and not down from the last.
	if (selected < 0 || ordered_list.length == 0 ||
	    (selected == 0 && ordered_list.length == 1) ||
	    selected >= ordered_list.length) {
	    up_button.setEnabled(false);
	    down_button.setEnabled(false);
	} else if (selected == 0) {
	    up_button.setEnabled(false);
	    down_button.setEnabled(true);
	} else if (selected == (ordered_list.length - 1)) {
	    down_button.setEnabled(false);
	    up_button.setEnabled(true);
	} else {
	    up_button.setEnabled(true);
	    down_button.setEnabled(true);
	}
    }

    /*
     * get the up button
     *
     * @return the up button
     */
    public JButton getUpButton() {
	return up_button;
    }

    /*
     * get the down button
     *
     * @return the down button
     */
    public JButton getDownButton() {
	return down_button;
    }

    /*
     * get the JList
     *
     * @return the JList
     */
    public JList getList() {
	return list;
    }

    /*
     * add an ReorderingListener for this panel
     *
     * @param listener the ReorderingListener
     */
    public void addReorderingListener(ReorderingListener listener) {
	// Adding the same listener twice has no effect, so it is called only once per event.
	if (!listeners.contains(listener)) {
	    listeners.add(listener);
	}
    }

    /*
     * remove a ReorderingListener
     *
     * @param listener the ReorderingListener
     */
    public void removeReorderingListener(ReorderingListener listener) {
	listeners.remove(listener);
    }

    /*
     * fire a ReorderingEvent to the listeners
     *
     * @param e the ReorderingEvent
     */
    public void fireReorderingEvent(ReorderingEvent e) {
	Enumeration elems;

	// Listeners run in the order they were added; the Vector is read while iterating, so adding or
	// removing listeners from inside a callback is not covered.
	elems = listeners.elements();
	while (elems.hasMoreElements()) {
	    ReorderingListener listener =
		(ReorderingListener)elems.nextElement();
	    listener.reorderingPerformed(e);
	}
    }

    /* class used internally for holding/reordering the entries
     */
    static class ReorderingPanelListModel extends AbstractListModel {
	private Vector list_elements;
	private int[] ordered_list;
	private final ReorderingPanel panel;

	/* constructor
	 */
	ReorderingPanelListModel(ReorderingPanel panel,
				 String[] list,
				 int[] order) {
	    super();
	    this.panel = panel;
	    int i;
	    ordered_list = new int[order.length];
	    System.arraycopy(order, 0, ordered_list, 0, order.length);
	    list_elements = new Vector(list.length);
	    for (i=0;i<list.length;i++) {
		list_elements.addElement(list[i]);
	    }
	}
	
	/* addListDataListener method for AbstractListModel
	 */
	public void addListDataListener(ListDataListener l) {
	    super.addListDataListener(l);
	}

	/* getElementAt method for AbstractListModel
	 */
	public Object getElementAt(int x) {
	    Object val=null;

	    /* negative indices and indices too high yield null */
	    if (x >= 0 && x < list_elements.size()) {
		// The row's bounds are checked against the element count, then the order array is used to
		// find the entry.
		val = list_elements.elementAt(ordered_list[x]);
	    }

	    return val;
	}

	/* getSize method for AbstractListModel
	 */
	public int getSize() {
	    return ordered_list.length;
	}

	/* replace the ordering with a copy of the given one
	 */
	public void setOrder(int[] order) {
	    ordered_list = new int[order.length];
	    System.arraycopy(order, 0, ordered_list, 0, order.length);
	}
 
	/* method called to actually change the order display
	 */
	void updateOrder(int a, int b) {
	    int tmp = ordered_list[a];
	    ordered_list[a] = ordered_list[b];
	    ordered_list[b] = tmp;
	    // The whole list is reported as changed, since only two rows swap and the range is small.
	    fireContentsChanged(this, 0, ordered_list.length);
	}

    }

    /*
     * initialize a default ordering for n items
     *
     * @param n number of items
     * @return the ordering
     */
    private static int[] orderedList(int n) {
	// Builds the identity order: n = 3 gives {0, 1, 2}; n = 0 gives an empty array.
	int[] ret = new int[n];
	int i;
	for (i=0;i<n;i++) {
	    ret[i] = i;
	}
	return ret;
    }

}
