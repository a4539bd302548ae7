/*
 * Provides a JTable over a SynchTableModel that writes the model's checked-row count into a label
 * as "<count> <text>". It can also enable an optional button only when the model's count is above
 * zero.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.SlsMessages;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * extended JTable to keep track of selected items in SynchTableModel
 * text    string shown after the count in the JLabel
 * SynchTableModel    Keep track of items in table
 */
public class CountTable extends JTable {

 public static String sccs_id = "@(#)CountTable.java	1.2 05/25/01 SMI";

	JLabel l;
	String text;
	SynchTableModel tm;

	JButton callBack = null;
	/**
	 * When false, updateCount still refreshes the label but leaves the button's enabled state
	 * alone.
	 */
	boolean cbState = true;

	public CountTable(SynchTableModel tm, JLabel lb, String text) {
		this(tm, lb, text, null);
	}

	public CountTable(SynchTableModel tm, JLabel lb, String text, 
		JButton callBack) {
		super(tm);
		this.l = lb;
		this.text = text;
		this.tm = tm;
		this.callBack = callBack;
	}

	public void setCallBackState(boolean state) {
		cbState = state;
	}

	public void resetCount(int count) {
		tm.setCheckCount(count);
		updateCount();
	}

	public void resetCount() {
		tm.resetCount();
		updateCount();
	}

	public void updateCount() {
		updateCount(tm.getCheckCount());
	}

	/**
	 * The label shows the count argument, but the button follows the model's count. For example,
	 * updateCount(5) with a model count of 0 shows "5 <text>" and disables the button.
	 */
	public void updateCount(int count) {
		l.setText(SlsMessages.getFormattedMessage("{0} {1}",
				Integer.toString(count), text));

		if (callBack != null) {
			if (cbState == true) {
				if (tm.getCheckCount() == 0) {
					callBack.setEnabled(false);
				} else {
					callBack.setEnabled(true);
				}
			}
		}
	}
}
