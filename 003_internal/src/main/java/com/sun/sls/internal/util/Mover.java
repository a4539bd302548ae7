package com.sun.sls.internal.util;

import com.sun.sls.internal.common.SlsDebug;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A mover is a set of two lists with buttons to move items between them and a bunch of other stuff
 */

public class Mover extends JPanel implements ActionListener, ListSelectionListener {
    
    // FILE INFO
    public static String sccs_id = "@(#)Mover.java	1.6 04/13/01 SMI";
    
    // CONSTANTS
    private int listwidth = 150;
    /**
     * Extra width added to the left label beyond list width and button column, so the right label
     * starts above the right list.
     */
    private int pad = 105;
    
    // CLASS VARS
    JList llist;
    JList rlist;
    private int[] action_list;
    JButton[] button_list;
    Vector left; // current lhs
    Vector right; // current rhs
    Vector origLeft; // initial lhs
    Vector origRight; // initial rhs
    JPanel buttons;
    private boolean justreset = true;
    /**
     * Fixed slot count; button_list and action_list are both sized by it, and a button's slot
     * index is also its action command suffix.
     */
    private int MAX_BUTTONS = 9;
    JLabel c1;
    JLabel c2;
    private Vector listeners = new Vector() ;
    private boolean enabled = true;
    
    /**
     * Without initial data left and right stay null until setLeft and setRight are called, and
     * getListAsVector returns null until then.
     */
    public Mover(String title, String lhsTitle, String rhsTitle)
    {
        this(title, lhsTitle, rhsTitle, null, null);
    }
    
    /**
     * Constructor
     * @param title what title do you want for me
     * @param lhsTitle what title do you want for left half
     * @param rhsTitle what title do you want on right half
     */
    public Mover(String title, String lhsTitle, String rhsTitle, Vector lhs, Vector rhs) 
    {
        // Empty slots stay null; checkButtons and the free-slot search rely on null meaning
        // unused.
        button_list = new JButton [MAX_BUTTONS];
        action_list = new int [MAX_BUTTONS];
        
        setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 5, 2));
        
        JLabel title_label = new JLabel(title);
        this.add(title_label);
        title_label.setBorder(BorderFactory.createEmptyBorder(0, 0, 3, 0));
                
        // first row
        JPanel firstRow = new JPanel();
        firstRow.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
        
        c1 = new JLabel(lhsTitle);
        c2 = new JLabel(rhsTitle);
        firstRow.add(c1);
        firstRow.add(c2);
        this.add(firstRow);
        
        // second row
        JPanel secondRow = new JPanel();
        secondRow.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
        
        // second row, middle panel for buttons
        buttons = new JPanel();
        buttons.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        
        // set up both lists
        llist = new JList();
        rlist = new JList();
        c1.setLabelFor(llist);
        c2.setLabelFor(rlist);
        
        // then add selection listeners to them
        llist.addListSelectionListener(this);
        rlist.addListSelectionListener(this);
        
        // put them in scroll pane
        JScrollPane llistPane = new JScrollPane(llist);
        JScrollPane rlistPane = new JScrollPane(rlist);

        // Only the width is forced; the height keeps the scroll pane's own preferred value.
        Dimension llistDimension = llistPane.getPreferredSize();
        llistDimension.width = listwidth;
        llistPane.setPreferredSize(llistDimension);
        
        Dimension rlistDimension = rlistPane.getPreferredSize();
        rlistDimension.width = listwidth;
        rlistPane.setPreferredSize(rlistDimension);
         
        // widen the left label so the right label lines up over the right list
        Dimension rdim = c1.getPreferredSize();
        Dimension mdim = buttons.getPreferredSize();
        // The button panel is still empty here, so mdim.width is only its empty preferred width,
        // not the width of buttons added later.
        rdim.width = listwidth + mdim.width + pad;
        c1.setPreferredSize(rdim);

        // set up rows
        secondRow.add(llistPane);
        secondRow.add(buttons);
        secondRow.add(rlistPane);
        this.add(secondRow);
        
        // add data for left and right lists
        if (lhs != null) {
            setLeft(lhs);
        }
        if (rhs != null) {
            setRight(rhs);
        }
    }
    
    /** 
     * Set mnemonics for the lists.
     *
     * @param	leftMnemonic		the mnemonic for the left side list
     * @param	rightMnemonic		the mnemonic for the right side list
     */
    public void setMnemonics(String leftMnemonic, String rightMnemonic) {
        
        // setup left side
        SlsUtilities.setMnemonicForComponent(c1, leftMnemonic);
        
        // setup right side
        SlsUtilities.setMnemonicForComponent(c2, rightMnemonic);
        
    }

    /**
     * Add listener for mover events
     * @param listener a mover event listener
     * 
     */
    public void addMoverListener(MoverEventListener listener) {
        
        // already listening
        if (listeners.contains(listener)) {
            // Duplicate registration is ignored, so a listener is called at most once per event.
            return;
        }
        
        // add listener
        listeners.addElement(listener);
    }
  
    /**
     * Remove existing listener
     * @param listener the listener to remove
     */
    public void removeMoverListener(MoverEventListener listener) {
        listeners.removeElement(listener);
    }
    
    /**
     * Notify listeners of mover event
     */
    protected void notifyListeners() 
    {
        
        // no listeners
        if (listeners.size() == 0) {
            return;
        }

        // get the type of event
        int type = 0;

	// lhs is empty or not
        if (llist.getModel().getSize() == 0) {
            // Exactly one of the empty and non-empty flags is set per side, so type is always one
            // of four combinations, e.g. left empty and right non-empty gives 1 | 8 = 9.
            type = type | MoverEvent.LEFT_EMPTY;
        } else {
            type = type | MoverEvent.LEFT_NON_EMPTY;
        }

	// rhs is empty or not
        if (rlist.getModel().getSize() == 0) {
            type = type | MoverEvent.RIGHT_EMPTY;
        } else {
            type = type | MoverEvent.RIGHT_NON_EMPTY;
        }

        SlsDebug.debug("notifyListeners type=" + type);
        
        // notify listeners
        Enumeration e = listeners.elements();
        // One event object is shared by all listeners in registration order.
        MoverEvent me = new MoverEvent(type, this);
        
        while (e.hasMoreElements()) {
            MoverEventListener next = (MoverEventListener)e.nextElement();
            next.valueChanged(me);
        }
    }
    
    /**
     * Implementation of a list selection listener. Sets things properly
     * when the selected items in either of the lists change
     */
    public void valueChanged(ListSelectionEvent e) 
    {
            
        // see if the selection is still being adjusted
        if (e.getValueIsAdjusting())
	    {
		// do nothing, event is ongoing
	    } 
	else 
	    {
            
		// it's a left event
		if (e.getSource().equals(llist)) 
		    {
			// nothing selected from left
			if (llist.getSelectedIndex() == -1) 
			    {
				// Passing the source list first lets checkAction treat passlist as the list that
				// changed and otherlist as the opposite one.
				checkButtons(LEFT, false, llist, rlist);
			    }
			// something selected on left, clear the right selection
			else 
			    {
				checkButtons(LEFT, true, llist, rlist);
				// Clearing the other list fires its own selection event, which runs checkButtons
				// for that side with nothing selected, so selection is only ever active on one
				// side at a time.
				rlist.getSelectionModel().clearSelection();
			    }
		    }
		// it's a right event
		else if (e.getSource().equals(rlist)) 
		    {
			// nothing selected from right
			if (rlist.getSelectedIndex() == -1) 
			    {
				checkButtons(RIGHT, false, rlist, llist);
			    } 
			else 
			    {
				checkButtons(RIGHT, true, rlist, llist);
				llist.getSelectionModel().clearSelection();
			    }
		    }
	    }

        // notify any listeners of an event
        notifyListeners();

    }
    
    /**
     * Set the list of elements which will be shown in the left hand
     * side of the mover
     * @param listItems a list of string objects to be shown in the
     * left hand side of the window
     */ 
    public void setLeft(Vector listItems) 
    {
        llist.setListData(listItems);
        // The caller's vector is kept and later changed in place by moves from the right, while
        // origLeft is a copy that Reset restores from.
        left = listItems;
        origLeft = (Vector)listItems.clone();
        // Selecting the first row fires valueChanged, which updates the buttons and notifies
        // listeners; on an empty list nothing is selected.
        llist.setSelectedIndex(0);
    }
    
    /**
     * Set the list of elements which will be shown in the right hand
     * side of the mover
     * @param listItems a list of string objects to be shown in the
     * right hand side of the window
     */ 
    public void setRight(Vector listItems) 
    {
        rlist.setListData(listItems);
        // Unlike setLeft, no row is selected here, so buttons are not refreshed by this call.
        right = listItems;
        origRight = (Vector)listItems.clone();
    }
    
    /**
     * Get the current items as a vector in either the left
     * or right list
     * @param item which side to get list from: -1 for left,
     * any other value for right
     * @return vector of list items
     */
    public Vector getListAsVector(int item) 
    {
        // Any value other than LEFT, including RIGHT, returns the right side.
        if (item == LEFT) {
            return left;
        } else {
            return right;
        }
    }
    
    /**
     * Get the current items as comma separated 
     * string from either left or right
     * @param item which side to get list from: -1 for left,
     * any other value for right
     * @return comma string of list items
     */
    public String getListAsString(int item) 
    {
        // Built from the displayed model rather than the left and right vectors; an empty list
        // gives an empty string.
        JList jlist;
        if (item == LEFT) {
            jlist = llist;
        } else {
            jlist = rlist;
        }
        String string = "";
        boolean first = true;
        for (int i = 0; i < jlist.getModel().getSize(); i++) {
            if (first) {
                first = false;
            } else {
                string += ",";
            }
            string += jlist.getModel().getElementAt(i).toString();
        }
        return string;
    }

    public void addButton(String text, int type) 
    {
        addButton(text, type, false);
    }

    public void addButton(String text, int type, boolean enableflag) 
    {
        addButton(text, type, enableflag, "");
    }

    public void addButton(String text, int type, boolean enableflag, String mnemonic) 
    {
        // find the first free slot
        int in = -1;
        // Takes the lowest free slot; when all MAX_BUTTONS slots are taken the button is silently
        // not added.
        for (int i = 0; i < MAX_BUTTONS; i++) {
            if (button_list[i] == null) {
                in = i;
                break;
            }
        }
        if (in != -1) {
            addButton(text, type, enableflag, in, mnemonic);
        } else {
            SlsDebug.debug("ERROR");
        }
    }

    /**
     * Passes null, which addButton treats as no mnemonic.
     */
    public void addButton(String text, int type, boolean enableflag, int in) 
    {
	addButton(text, type, enableflag, in, null);
    }

    /**
     * Add a button to do some function to the two lists
     * @param text the textual displayed for the button
     * @param type the action the button performs
     * @param enableflag whether the button is initially enabled
     * @param in index of the button in the button list
     * @param mnemonic the mnemonic of the button
     */
    public void addButton(String text, int type, boolean enableflag, int in, String mnemonic) 
    {
        // The index is not range-checked and an existing button in the slot is replaced in the
        // array without being removed from the panel.
        button_list[in] = new JButton(text);
        buttons.add(button_list[in]);
        button_list[in].setEnabled(enableflag);
        // actionPerformed maps presses back to action_list through this "action" + index command.
        button_list[in].setActionCommand("action" + in);
        button_list[in].addActionListener(this);
        action_list[in] = type;
	// The empty-string test uses reference comparison, so only the shared "" literal from the
	// shorter overload is skipped.
	if (mnemonic != null && mnemonic != "") {
            SlsUtilities.setMnemonicForComponent(button_list[in], mnemonic);
	}
    }
    
    /**
     * Remove a button to do some function to the two lists
     * @param text the textual displayed for the button
     */
    private void removeButton(String text) 
    {
        int in = -1;
        for (int i = 0; i < MAX_BUTTONS; i++) {
            // Empty slots are null, so this loop throws unless every slot holds a button; when
            // several share the text the last match wins.
            if (button_list[i].getText().equals(text)) {
                in = i;
            }
        }
        if (in != -1) {
            button_list[in].removeActionListener(this);
            buttons.remove(button_list[in]);
            button_list[in] = null;
        }
    }

    /**
     * For a particular event decide whether each button should be enabled of not
     * @param width LEFT or RIGHT, the list the selection event came from
     */
    private void checkButtons(int width, boolean doesn, JList passlist, JList otherlist) 
    {
        for (int i = 0; i < MAX_BUTTONS; i++) {
            // While the mover is disabled button states are left unchanged.
            if (button_list[i] != null && enabled) {
                checkAction(action_list[i], width, doesn, button_list[i], passlist, otherlist);
            }
        }
    }
   
    /**
     * For a particular type, see if it should be enabled or not
     * @param type type of button
     * @param horz LEFT or RIGHT, the list the selection event came from
     */
    private void checkAction(int type, int horz, boolean doesn, JButton button, JList passlist, JList otherlist) 
    {

        // something has been selected from the left hand list
        if (horz == LEFT) 
	    {
            
		switch (type) 
		    {
		    // move things from left to right
		    case LEFT_TO_RIGHT:
			if (doesn) {
			    button.setEnabled(true);
			} else {
			    button.setEnabled(false);
			}
			break;

		    // Selecting on the left only disables the opposite-direction buttons; deselecting
		    // leaves them as they were.
		    case RIGHT_TO_LEFT:
			if (doesn) {
			    button.setEnabled(false);
			}
			break;

		    case REMOVE_LEFT:
			if (doesn) {
			    button.setEnabled(true);
			} else {
			    button.setEnabled(false);
			}
			break;
                    
		    case REMOVE_RIGHT:
			if (doesn) {
			    button.setEnabled(false);
			}
			break;

		    // justreset is true until the first move or remove and again after Reset, so Reset
		    // stays disabled then even if the lists differ.
		    case RESET:
			if(justreset)
			    {
				button.setEnabled(false);
			    } 
			else 
			    {
				// Element-wise Vector comparison, so order matters: moving an item out and back
				// still leaves Reset enabled if it returns at the end.
				if (origLeft.equals(left) && origRight.equals(right)) {
				    button.setEnabled(false);
				} else {
				    button.setEnabled(true);
				}
			    }
			break;
                    
		    case SELECT_ALL_LEFT:
			if (passlist.getModel().getSize() == 0) {
			    button.setEnabled(false);
			} else {
			    if (doesn) {
				// Select All on the changed side is disabled only when every row is already
				// selected.
				if (passlist.getModel().getSize() == passlist.getSelectedValues().length) {
				    button.setEnabled(false);
				} else {
				    button.setEnabled(true);
				}
			    } else {
				button.setEnabled(true);
			    }
			}
			break;

		    case DESELECT_ALL_LEFT:
			if (passlist.getModel().getSize() == 0) {
			    button.setEnabled(false);
			} else {
			    if (doesn) {
				button.setEnabled(true);
			    } else {
				button.setEnabled(false);
			    }
			}
			break;

		    case SELECT_ALL_RIGHT:
			if (otherlist.getModel().getSize() == 0) {
			    button.setEnabled(false);
			} else {
			    button.setEnabled(true);
			}
			break;

		    case DESELECT_ALL_RIGHT:
			if (otherlist.getModel().getSize() == 0) {
			    button.setEnabled(false);
			} else if (otherlist.getSelectedIndex() == -1) {
			    button.setEnabled(false);
			} else {
			    button.setEnabled(true);
			}

			break;
		    }
	    } 
        // something selected from the right
        else 
	    {

		switch (type) 
		    {
		    case LEFT_TO_RIGHT:
			if (doesn) {
			    button.setEnabled(false);
			}
			break;

		    case RIGHT_TO_LEFT:
			if (doesn) 
			    {
				button.setEnabled(true);
			    } 
			else 
			    {
				button.setEnabled(false);
			    }
			break;

		    case REMOVE_LEFT:
			if (doesn) 
			    {
				button.setEnabled(false);
			    }
			break;
                    
		    case REMOVE_RIGHT:
			if (doesn) 
			    {
				button.setEnabled(true);
			    } 
			else 
			    {
				button.setEnabled(false);
			    }
			break;
                    
		    case RESET:
			if (justreset) 
			    {
				button.setEnabled(false);
			    } 
			else 
			    {
				if (origLeft.equals(left) && origRight.equals(right)) 
				    {
					button.setEnabled(false);
				    } 
				else 
				    {
					button.setEnabled(true);
				    }
			    }
			break;
                    
		    case SELECT_ALL_LEFT:
			if (otherlist.getModel().getSize() == 0) 
			    {
				button.setEnabled(false);
			    } 
			else 
			    {
				button.setEnabled(true);
			    }
			break;

		    case DESELECT_ALL_LEFT:
			if (otherlist.getModel().getSize() == 0) 
			    {
				button.setEnabled(false);
			    } 
			else if (otherlist.getSelectedIndex() == -1) 
			    {
				button.setEnabled(false);
			    } 
			else 
			    {
				button.setEnabled(true);
			    }
			break;

		    case SELECT_ALL_RIGHT:
			if (passlist.getModel().getSize() == 0) 
			    {
				button.setEnabled(false);
			    } 
			else 
			    {
				if (doesn)
				    {
					if (passlist.getModel().getSize() == passlist.getSelectedValues().length)
					    {
						button.setEnabled(false);
					    } 
					else 
					    {
						button.setEnabled(true);
					    }
				    } 
				else 
				    {
					button.setEnabled(true);
				    }
			    }
			break;

		    case DESELECT_ALL_RIGHT:
			if (passlist.getModel().getSize() == 0) 
			    {
				button.setEnabled(false);
			    } 
			else 
			    {
				if (doesn) 
				    {
					button.setEnabled(true);
				    } 
				else 
				    {
					button.setEnabled(false);
				    }
			    }
			break;
		    }
	    }
    }
    
    /**
     * Handle button presses
     * 
     * @param event	the `ActionEvent' fired
     */
    public void actionPerformed(ActionEvent event) 
    {
        String ac = event.getActionCommand();
        // A press runs the action of its slot, matched by the "action" + index command set in
        // addButton.
        for (int i = 0; i < MAX_BUTTONS; i++) {
            if (ac.equals("action" + i)) {
                doAction(action_list[i]);
            }
        }
    }
   
    private void doAction(int type) 
    {
        switch (type) 
	    {
                
	    case LEFT_TO_RIGHT:
		SlsDebug.debug("LEFT_TO_RIGHT");
		justreset = false;
		// The matching below assumes the selected values come in list order and that items are
		// Strings; it walks left once and matches each selection against the next item, e.g. left
		// [a,b,c] with [a,c] selected moves a then c and leaves [b].
		Object obj[] = llist.getSelectedValues();
		String string;
                
		// create a list of objects that are left in the left,
		// after the new things are put in the right
		Enumeration e = left.elements();
		Vector newleft = new Vector();
		int counter = 0;
		while (e.hasMoreElements()) 
		    {
			string = (String)e.nextElement();
			if (counter < obj.length) 
			    {
				if (string.equals((String)obj[counter])) 
				    {
					// Moved items are appended to the end of right, in place on the current
					// vector.
					right.addElement(string);
					counter++;
				    } 
				else 
				    {
					newleft.addElement(string);
				    }
			    } 
			else 
			    {
				newleft.addElement(string);
			    }
		    }

		// clone the new left and update the right
		left = (Vector)newleft.clone();
		// setListData replaces the model, which clears the selection and so fires valueChanged to
		// refresh buttons and notify listeners.
		llist.setListData(left);
		rlist.setListData(right);
		break;
                
	    case RIGHT_TO_LEFT:
		SlsDebug.debug("RIGHT_TO_LEFT");
		justreset = false;
		Object obj1[] = rlist.getSelectedValues();
		String string1;
                
		// create a list of objects that are left in the right,
		// after the new things are put in the left
		Enumeration e1 = right.elements();
		Vector newright = new Vector();
		int counter1 = 0;
		while (e1.hasMoreElements()) 
		    {
			string1 = (String)e1.nextElement();
			if (counter1 < obj1.length) 
			    {
				if (string1.equals((String)obj1[counter1])) 
				    {
					left.addElement(string1);
					counter1++;
				    } 
				else 
				    {
					newright.addElement(string1);
				    }
			    } 
			else 
			    {
				newright.addElement(string1);
			    }
		    }

		// update lists with new sets
		right = (Vector)newright.clone();
		llist.setListData(left);
		rlist.setListData(right);
		break;
                
	    case REMOVE_LEFT:
		SlsDebug.debug("REMOVE_LEFT");
		justreset = false;
		Object obj2[] = llist.getSelectedValues();
		String string2;
                
		// create a list of objects that are left in the left,
		// after the new things are removed
		Enumeration e2 = left.elements();
		Vector newleft1 = new Vector();
		int counter2 = 0;
		while (e2.hasMoreElements()) 
		    {
			string2 = (String)e2.nextElement();
			// Removed items are dropped rather than moved to the other side.
			if (counter2 < obj2.length) 
			    {
				if (string2.equals((String)obj2[counter2])) 
				    {
					counter2++;
				    } 
				else 
				    {
					newleft1.addElement(string2);
				    }
			    } 
			else 
			    {
				newleft1.addElement(string2);
			    }
		    }

		// update left
		left = (Vector)newleft1.clone();
		llist.setListData(left);
		break;

	    case REMOVE_RIGHT:
		SlsDebug.debug("REMOVE_RIGHT");
		justreset = false;
		Object obj3[] = rlist.getSelectedValues();
		String string3;
                
		// create a list of objects that are left in the right,
		// after the new things are removed
		Enumeration e3 = right.elements();
		Vector newright1 = new Vector();
		int counter3 = 0;
		while (e3.hasMoreElements()) 
		    {
			string3 = (String)e3.nextElement();
			if (counter3 < obj3.length) 
			    {
				if (string3.equals((String)obj3[counter3])) 
				    {
					counter3++;
				    }
				else 
				    {
					newright1.addElement(string3);
				    }
			    } 
			else 
			    {
				newright1.addElement(string3);
			    }
		    }

		// update right
		right = (Vector)newright1.clone();
		rlist.setListData(right);
		break;

	    case RESET:
		SlsDebug.debug("RESET");
		justreset = true;
		// The lists show the original vectors while left and right become copies, so later
		// in-place appends never change the originals.
		llist.setListData(origLeft);
		rlist.setListData(origRight);
		left = (Vector)origLeft.clone();
		right = (Vector)origRight.clone();
		// Re-selecting the first row triggers a button refresh, where Reset is now disabled
		// because justreset is true.
		llist.setSelectedIndex(0);
		break;

	    case SELECT_ALL_LEFT:
		SlsDebug.debug("SELECT_ALL_LEFT");
		// On an empty list the interval is 0 to -1.
		llist.getSelectionModel().setSelectionInterval(0, llist.getModel().getSize() -1);
		break;

	    case DESELECT_ALL_LEFT:
		SlsDebug.debug("DESELECT_ALL_LEFT");
		llist.getSelectionModel().clearSelection();
		break;

	    case SELECT_ALL_RIGHT:
		SlsDebug.debug("SELECT_ALL_RIGHT");
		rlist.getSelectionModel().setSelectionInterval(0, rlist.getModel().getSize() -1);
		break;

	    case DESELECT_ALL_RIGHT:
		SlsDebug.debug("DESELECT_ALL_RIGHT");
		rlist.getSelectionModel().clearSelection();
		break;
	    }
    }
   
    /**
     * Set the action performed by the button at the given index
     * 
     * @param	index		index of the button in the button list
     * @param	type		the action the button performs
     */
    public void setAction(int index, int type) 
    {
        // Only the action changes; the button's text and enabled state stay as they were.
        action_list[index] = type;
    }
   
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Also stops checkButtons from changing individual button states while disabled.
        this.enabled = enabled;
    }
    
    public JButton[] getButtonList() {
	// The live array, null in unused slots.
	return button_list;
    }
    
    // button action types
    public static final int LEFT_TO_RIGHT = 1;
    public static final int RIGHT_TO_LEFT = 2;
    public static final int REMOVE_LEFT = 3;
    public static final int REMOVE_RIGHT = 4;
    public static final int RESET = 5;
    public static final int SELECT_ALL_LEFT = 6;
    public static final int DESELECT_ALL_LEFT = 7;
    public static final int SELECT_ALL_RIGHT = 8;
    public static final int DESELECT_ALL_RIGHT = 9;

    // pseudo constants for communication with the checkbutton code
    public static final int LEFT = -1;
    public static final int RIGHT = -2;
}
