/*
 * Asks the server for one of two account lists and shows the result in a single-selection list
 * once the answer arrives. The constructor builds the panel and sends the query through
 * parent.getServerInfo().getValue, with this dialog as the listener. valueChanged stores the
 * returned array and calls init. init starts a Runner thread that sorts and loads the list, then
 * positions and shows the window. OK passes the selected account's text to the parent's
 * selectAccount, and disposing removes the dialog from the parent.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.GenericSorter;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.StoppableValueListener;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.TypeList;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class AccountListDialog extends PropertyDialog
	implements StoppableValueListener {

	public static String sccs_id =
	    "@(#)AccountListDialog.java	1.6 07/20/01 SMI";

	public AccountListDialog(
		String title,
		String listLabelText,
		String listCaptionText,
		MapAccounts parent,
		String helpKey,
		int acctType) {

		super(title);

		this.parent = parent;

		gs= new GenericSorter();

		mainPanel.setLayout(new ColumnLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

		JLabel acctListLabel = new JLabel(listLabelText);
		mainPanel.add(acctListLabel);

		JPanel subPanel = new JPanel();
		subPanel.setLayout(
			new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 5, 0));
		subPanel.add(new JLabel(listCaptionText));

		acctList = new TypeList();
		acctList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		acctList.setFixedCellWidth(100);
		// size each list cell to the height of one line of text
		JLabel tmpLabel = new JLabel("test");
		tmpLabel.setFont(acctList.getFont());
		Double cellHeight = new Double(tmpLabel.getPreferredSize().getHeight());
		// Cell height is one line of text in the list's font plus 2 pixels of padding, and 13 such
		// rows are visible.
		acctList.setFixedCellHeight(cellHeight.intValue() + 2);
		acctList.setVisibleRowCount(13);

		subPanel.add(new JScrollPane(acctList));
		subPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 0, 0));
		mainPanel.add(subPanel);

		defbutton.setVisible(false);


		long query;
		// SOLARIS (0) picks the first query code; any other acctType, including NETLINK, picks the
		// second. valueChanged matches on the same two codes.
		if (acctType == SOLARIS) {
			query = 2251799813685248L;
		} else {
			query = 1125899906842624L;
		}
		// The dialog is not shown here; it appears through valueChanged and init once the server
		// returns data.
		parent.getServerInfo().getValue(
			query,
			this,
			SlsMessages.getMessage("Looking for User Accounts..."),
			false,
			parent.base,
			true,
			true);

		new PropertyHelp("mua_", this, helpKey).init(helpKey);

	}

	/**
	 * Called once data is set: the Runner sorts and loads the list on its own thread while this
	 * method positions and shows the window.
	 */
	public void init() {
		Runner tmpRun = new Runner(this);
		tmpRun.start();
		
		SlsUtilities.positionWindow(this, parent);

		setVisible(true);
	}

	public void valueChanged(ValueEvent ve) {
		// Each query's result is an Object[] of accounts; both branches store it and show the
		// dialog.
		if (ve.getCommandIndex() == 2251799813685248L) {
			data = (Object[]) ve.getNewValue();
			init();
		} else if (ve.getCommandIndex() == 1125899906842624L) {
			data = (Object[]) ve.getNewValue();
			init();
		}
	}

	public void valueGetFailed(ValueEvent ve) {

	}

	public String getExtraText() {
		return SlsMessages.getMessage("Depending on the number of user accounts that exist, this process could take several minutes.");
	}

	public TextPanel getWarningText() {
		TextPanel tp = new TextPanel();
		tp.setMaxWidth(300);
		tp.setFont(SlsProperties.getFont("sls.font.dialogfont"));
		tp.addText(
			SlsMessages.getMessage(
				"Are you sure you want to stop loading user accounts?"));
		return tp;
	}

	public String getSuccessText() {
		return SlsMessages.getMessage("User accounts have been loaded successfully.");
	}

	public void valueStopped() {
		dispose();
	}

	/**
	 * Calls parent.removeDialog before disposing the frame, so closing through valueStopped also
	 * unregisters the dialog.
	 */
	public void dispose() {
		parent.removeDialog(this);
		super.dispose();
	}

	static class Runner extends Thread {
		private final AccountListDialog dialog;

		Runner(AccountListDialog dialog){
            this.dialog = dialog;
        }

		public void run() {
			// sorted stops a second init from sorting and reloading the list again.
			if (!dialog.sorted) {
				dialog.gs.doSort(dialog.data);
				dialog.acctList.setListData(dialog.data);
				dialog.sorted = true;
				// give the list focus
				dialog.acctList.requestFocus();
				// select the first item in the list
				dialog.acctList.setSelectedIndex(0);
			}
		}
	}

	public void actionPerformed(ActionEvent evt) {
		// Reads the current selection, which the Runner sets to the first item after loading; the
		// base class then handles the same event as well.
		if (evt.getSource() == ok) {
			parent.selectAccount(acctList.getSelectedValue().toString(),this); 
		}
		super.actionPerformed(evt);
	}

	MapAccounts parent;

	TypeList acctList;
	Object[] data;

	boolean sorted = false;

	GenericSorter gs;

	/**
	 * acctType values for the constructor.
	 */
	public static int SOLARIS = 0;
	public static int NETLINK = 1;

}
