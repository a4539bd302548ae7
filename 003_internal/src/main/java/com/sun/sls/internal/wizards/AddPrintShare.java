/*
 * Runs a five-page wizard that shares one or more printers under a new share name. The first page
 * takes the name and, on Next, asks the server's printer manager whether the name is taken,
 * keeping the user there if it is. The second page lists printers delivered through updateValue;
 * the third sets a user limit and an optional comment; the fourth summarizes the choices. On
 * Finish, performAction sends the request, recording the outcome in installfailed. actionFinished
 * then writes the outcome on the fifth page and re-enables the Close button.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.PrinterItem;
import com.sun.sls.internal.common.PrinterManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.Mover;
import com.sun.sls.internal.util.MoverEvent;
import com.sun.sls.internal.util.MoverEventListener;
import com.sun.sls.internal.util.NameListener;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Wizard to add a printer share.
 *
 * @version	@(#)AddPrintShare.java	1.23, 06/21/01
 */

public class AddPrintShare extends TaskWizard {
    // Track source code version.
    public static String sccs_id = "@(#)AddPrintShare.java\t1.23 06/21/01 SMI";

    /**
     * Share name from page one; its text is sent to the name check and the share request and shown
     * on the summary.
     */
    FilteredTextField nameField;
    /**
     * User limit typed on page three; read only when the Specify button is selected, and disabled
     * otherwise.
     */
    FilteredTextField limNum;
    /**
     * Optional comment; an empty field is sent as null and left off the summary.
     */
    JTextField remarkField;
    JTextField usersField;
    JRadioButton unlim;
    JRadioButton lim;
    TextPanel finalText;

    /**
     * Set by performAction and read by actionFinished to pick a success or failure message.
     */
    boolean installfailed = false;

    /**
     * Printers received through updateValue; stays null until such an event arrives, and while
     * null the selection page is not refilled.
     */
    PrinterItem[] printerList = null;

    /**
     * Two-list chooser for printers; its selected side, read with getListAsString(-2), is what
     * gets shared, and a comma in that string is taken to mean more than one printer.
     */
    Mover devices;

    /**
     * Maps components to help codes built on the "aps_" prefix.
     */
    TaskWizardHelp help;
    private SummaryPage summary;	// Summary page

    public AddPrintShare() {
	super(SlsMessages.getMessage("Share Printers"));

	JPanel p = null;
	JLabel lbl = null;

	// First page - name entry.
	p = new JPanel();
	// Page one holds only the name field; Next is tied to it through a NameListener.
	p.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	lbl = new JLabel(SlsMessages.getMessage(
	    "Enter a name for your new printer share:"));
	lbl.setFont(SlsProperties.getFont("sls.font.labelfont"));
	JPanel p1 = new JPanel();
	p1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
	p1.add(lbl);
	p1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	JPanel p2 = new JPanel();
	p2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 10, 20));
	p2.setBorder(BorderFactory.createEmptyBorder(5, 30, 0, 0));
	nameField = new FilteredTextField("", 13, 12, 7, "_-", "");
	lbl.setLabelFor(nameField);
	SlsUtilities.setMnemonicForComponent(lbl,
	    "sls.mnemonic.task.shareprinters.page1.enteranameforyournewprintershare");

	NameListener nl = new NameListener(next, nameField);
	nameField.addKeyListener(nl);

	p2.add(nameField);
	p1.add(p2);
	p.add(p1);
	p.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
	getMainPanel().add("Page1", p);

	// Second page - printer selection.
	p = new JPanel();
	// Page two: the Mover starts empty and is filled from printerList when the wizard reaches this
	// page.
	p.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	devices = new Mover(SlsMessages.getMessage(
	    "Select the Solaris printer(s) to be shared."),
	    SlsMessages.getMessage("Available Printers:"),
	    SlsMessages.getMessage("Selected Printers:"));
	devices.setMnemonics(
            "sls.mnemonic.task.shareprinters.page2.availableprinters",
	    "sls.mnemonic.task.shareprinters.page2.selectedprinters");
	devices.addButton(SlsMessages.getMessage("Add >"),
	    1, false,
            "sls.mnemonic.task.shareprinters.page2.add");
	devices.addButton(SlsMessages.getMessage("< Remove"),
	    2, false,
            "sls.mnemonic.task.shareprinters.page2.remove");
	// Enables or disables Next as printers are moved between the two lists.
	DeviceListener dl = new DeviceListener(next);
	devices.addMoverListener(dl);
	p.add(devices);
	p.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
	getMainPanel().add("Page2", p);

	// Third page - other parameter settings
	p = new JPanel();
	p.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	lbl = new JLabel(SlsMessages.getMessage(
	    "How many users can access this share at a time?"));
	lbl.setFont(SlsProperties.getFont("sls.font.labelfont"));

	p.add(lbl);
	JPanel p3 = new JPanel();
	p3.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
	unlim = new JRadioButton(SlsMessages.getMessage("Maximum Allowed"));
	unlim.setFont(SlsProperties.getFont("sls.font.control"));
	// Maximum Allowed is the default, so limNum starts disabled further down.
	unlim.setSelected(true);
	lim = new JRadioButton(SlsMessages.getMessage("Specify"));
	lim.setFont(SlsProperties.getFont("sls.font.control"));
	//Mnemonics
	SlsUtilities.setMnemonicForComponent(unlim,
            "sls.mnemonic.task.shareprinters.page3.maximumallowed");
	SlsUtilities.setMnemonicForComponent(lim,
            "sls.mnemonic.task.shareprinters.page3.specify");

	ButtonGroup bg = new ButtonGroup();
	bg.add(unlim);
	bg.add(lim);
	JPanel p1a = new JPanel();
	p1a.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	p1a.setBorder(BorderFactory.createEmptyBorder(5, 30, 0, 0));
	p1a.add(unlim);
	JPanel p4 = new JPanel();
	p4.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
	p4.add(lim);
	JPanel p5 = new JPanel();
	lbl = new JLabel(SlsMessages.getMessage("User Limit:"),
	    SwingConstants.RIGHT);
	limNum = new FilteredTextField("", 3, 2, 4);
	lbl.setLabelFor(limNum);
	// Mnemonic
	SlsUtilities.setMnemonicForComponent(lbl,
            "sls.mnemonic.task.shareprinters.page3.userlimit");
	p5.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT, 15, 0));
	p5.setBorder(BorderFactory.createEmptyBorder(5, 30, 0, 0));
	p5.add(lbl);
	p5.add(limNum);
	// One listener serves both radio buttons, told apart by their action commands, and also
	// handles clicks on the limit field.
	UserListener ul = new UserListener(this, limNum, next);
	lim.setActionCommand("limited");
	lim.addActionListener(ul);
	unlim.setActionCommand("unlimited");
	unlim.addActionListener(ul);
	// A click on the limit field, even while it is disabled, selects Specify through
	// UserListener.mouseClicked.
	limNum.addMouseListener(ul);
	limNum.setEnabled(false);
	// A separate NameListener ties Next to the limit field's contents.
	NameListener nl1 = new NameListener(next, limNum);
	limNum.addKeyListener(nl1);
	p4.add(p5);
	p1a.add(p4);
	p3.add(p1a);

	JPanel p6 = new JPanel();
	p6.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
	lbl = new JLabel(SlsMessages.getMessage("Comment:"));
	lbl.setFont(SlsProperties.getFont("sls.font.labelfont"));
	p6.add(lbl);
	lbl.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
	remarkField = new JTextField(20);
	lbl.setLabelFor(remarkField);
	//Mnemonic
	SlsUtilities.setMnemonicForComponent(lbl,
            "sls.mnemonic.task.shareprinters.page3.comment");
	p6.add(remarkField);
	p6.setBorder(BorderFactory.createEmptyBorder(45, 0, 0, 0));
	p3.add(p6);
	p.add(p3);
	p.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
	// Pages are added in order, so Page1 to Page5 get indices 0 to 4; navigateForward and
	// updateButtons rely on these indices.
	getMainPanel().add("Page3", p);

	// Fourth page - summary page
	summary = new SummaryPage(SlsMessages.getMessage(
	    "Share Printers Summary:"), SlsMessages.getMessage(
	    "Click Finish to confirm your choices."));
	getMainPanel().add("Page4", summary);

	// Fifth page - text panel
	p = new JPanel();
	p.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.TOP));
	// Result page text; navigateForward writes a progress line into it and actionFinished replaces
	// it with the outcome.
	finalText = new TextPanel();
	finalText.setMaxWidth(400);
	finalText.setFont(SlsProperties.getFont("sls.font.policyfont"));
	p.add(finalText);
	p.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
	getMainPanel().add("Page5", p);

	// Help is attached to the name field and to the Mover's two buttons; pages two to four get
	// their codes from getHelpCodeForPage.
	help = createHelpUpdater("aps_");
	help.setPage(nameField, "05_010");
	help.setPage(devices.getButtonList()[0], "10_010");
	help.setPage(devices.getButtonList()[1], "10_020");
    }

    /**
     * Returns fixed help codes for page numbers 2, 3 and 4 and leaves all other pages to the
     * superclass.
     */
    public String getHelpCodeForPage() {
	switch (getCurrentPageNum()) {
	    case 2: return "20";
	    case 3: return "30";
	    case 4: return "45";
	    default: return super.getHelpCodeForPage();
	}
    }

    /**
      * Called when user presses Finish.
      */
    protected void finishWizard(int pageIndex) {
	// Creates a ValueChanger for this wizard and then moves forward from the summary page (index
	// 3) to the result page.
	SlsDebug.debug("finishWizard");
	new ValueChanger(this, true);
	navigateForward(3);
    }

    /**
     * On page 0, Next starts disabled whatever the superclass set. On the last index, Back and
     * Next are hidden and Cancel becomes Close, disabled until actionFinished enables it.
     */
    protected void updateButtons(int index) {
	super.updateButtons(index);

	if (index == 0)
	    getNextButton().setEnabled(false);
	else if (index == getPageCount()) {
	    getBackButton().setVisible(false);
	    getNextButton().setVisible(false);
	    getCancelButton().setText(SlsMessages.getMessage("Close"));
	    // Mnemonic
	    SlsUtilities.setMnemonicForComponent(getCancelButton(),
                "sls.mnemonic.task.generic.close");
	    // Close stays disabled until the action has finished.
	    getCancelButton().requestFocus();
	    getCancelButton().getRootPane().setDefaultButton(
		getCancelButton());
	    getCancelButton().setEnabled(false);
	}
    }

    /**
     * The result page's index equals this count, which is how updateButtons recognizes it.
     */
    protected int getPageCount() {
	return 4;
    }

    /**
     * Builds the request from the page three fields: "Unlimited" when Maximum Allowed is selected,
     * otherwise the typed limit.
     */
    public void performAction() throws Throwable {
	SlsDebug.debug("gonna create a share!");
	PrinterManagerWrapper printmgr = getServerInfo().getPrinterManager();
	SlsResult res = null;
	String limit;
	String comment;
	if (unlim.isSelected())
	    limit = "Unlimited";
	else
	    limit = limNum.getText();
	if (remarkField.getText().length() > 0)
	    comment = remarkField.getText();
	else
	    comment = null;
	try {
	    res = printmgr.addPrintShare(
                nameField.getText(),
                devices.getListAsString(-2),
                limit,
                comment
	    );
	    // Success is a result object equal to Boolean true; only then are the command log written
	    // and the print-share list reloaded.
	    if (res.getResultObject().equals(new Boolean(true))) {
	        installfailed = false;
		getServerInfo().getCommandLog().writeText(res.getCommandLog());
	        ((InstanceNode) getServerInfo().getServerNode()
		    ).getPrintShareListNode().loadNewList();
	    } else
	        installfailed = true;
	} catch (Exception e) {
	    // Exceptions from the request go to failMiserably rather than setting installfailed.
	    failMiserably(e);
	}
    }

    /**
     * Chooses one of four messages from the printer count (a comma in the selected list means
     * several) and installfailed.
     */
    public void actionFinished() {
    // Print the status here
	SlsDebug.debug("actionFinished");
	finalText.removeAllLabels();

	if (devices.getListAsString(-2).indexOf(",") == -1)
	    if (!installfailed)
		finalText.addText(
		    SlsMessages.getMessage("Printer shared successfully."));
	    else
		finalText.addText(
		    SlsMessages.getMessage("Unable to share printer."));
	else
	    if (!installfailed)
		finalText.addText(
		    SlsMessages.getMessage("Printers shared successfully."));
	    else
		finalText.addText(SlsMessages.getMessage(
		    "Unable to share printers."));
	// Invalidating the text panel and validating its parent lays the new text out before it is
	// repainted.
	finalText.invalidate();
	finalText.getParent().validate();
	finalText.repaint();

	// Re-enables the Close button that updateButtons disabled on the result page.
	getCancelButton().setEnabled(true);
    }

    public String getTaskDescription() {
	return SlsMessages.getMessage(
	    "Adding printer share and reloading share list...");
    }

    public void actionFailed(Throwable e, boolean cancelled) {
	SlsDebug.debug("actionfailed");
    }

    public LockType getLockType() {
	return new LockType(0L, 0L);
    }

    /**
     * Returns a fixed behavior code to the framework.
     */
    public int getBehavior() {
	return 4;
    }

    /**
     * Progress reports are ignored; the result page shows only the text set before and after the
     * action.
     */
    public void updateActionStatus(String status, float progress) {
    }

    /**
     * Only events whose command index matches the value from getInterestedValues are used; their
     * new value replaces printerList.
     */
    public void updateValue(ValueEvent e) {
	if (e.getCommandIndex() == 134217728L) {
	    printerList = (PrinterItem[])e.getNewValue();
	}
    }

    public long getInterestedValues() {
	return 134217728L;
    }


    /**
     * Re-enables Next after any step back, so a page left disabled by an earlier check can be
     * passed again.
     */
    protected int navigateBackward(int pageIndex) {
	int retVal = super.navigateBackward(pageIndex);
	getNextButton().setEnabled(true);
	return retVal;
    }

    protected int navigateForward(int pageIndex) {
	int retVal;
	int currentPage = pageIndex;
	// The name is checked only when leaving page 0. Statuses 1, 2 and 3 each show a modal error
	// naming the conflicting use and keep the wizard on page 0. Any other status falls through to
	// the normal page change.
	if (pageIndex == 0) {
	    try {
		int checkStatus = checkPrinter();
		if (checkStatus == 1) {
		    // Disable Next and Back buttons
		    getNextButton().setEnabled(false);
		    getBackButton().setEnabled(false);

		    // Popup message that alias has already been shared by PCNL and return to current page.
		    Object[] options = { SlsMessages.getMessage("OK") };
		    TextPanel msgText = new TextPanel();
		    msgText.setMaxWidth(400);
		    msgText.setFont(SlsProperties.getFont("sls.font.dialogfont"));
		    msgText.addText(SlsMessages.getFormattedMessage(
			"The name {0} is being used by a PC NetLink directory share.  You must enter a different name.",
			nameField.getText()));
		    JOptionPane msgBox = new JOptionPane(msgText,
			JOptionPane.ERROR_MESSAGE,
			JOptionPane.DEFAULT_OPTION,
			null, options, options[0]);
		    JDialog d = msgBox.createDialog(
			this, SlsMessages.getMessage("Name in Use"));
		    d.show();
		    // Allow user to re-enter name
		    if (msgBox.getValue().equals(SlsMessages.getMessage("OK"))) {
			getNextButton().setEnabled(true);
			getBackButton().setEnabled(false);
			return currentPage;
		    }
		} else if (checkStatus == 2) {
		    // Disable Next and Back buttons
		    getNextButton().setEnabled(false);
		    getBackButton().setEnabled(false);

		    // Popup message that alias is already used by a printer share and return to current page.
		    Object[] options = { SlsMessages.getMessage("OK") };
		    TextPanel msgText = new TextPanel();
		    msgText.setMaxWidth(400);
		    msgText.setFont(SlsProperties.getFont("sls.font.dialogfont"));
		    msgText.addText(SlsMessages.getFormattedMessage(
			"The name {0} is already in use by a printer share.  You must enter a different name.",
			nameField.getText()));
		    JOptionPane msgBox = new JOptionPane(msgText,
			JOptionPane.ERROR_MESSAGE,
			JOptionPane.DEFAULT_OPTION,
			null, options, options[0]);
		    JDialog d = msgBox.createDialog(
			this, SlsMessages.getMessage("Name in Use"));
		    d.show();
		    // Allow user to re-enter name
		    if (msgBox.getValue().equals(SlsMessages.getMessage("OK"))) {
			getNextButton().setEnabled(true);
			getBackButton().setEnabled(false);
			return currentPage;
		    }
		} else if (checkStatus == 3) {
		    // Disable Next and Back buttons
		    getNextButton().setEnabled(false);
		    getBackButton().setEnabled(false);

		    // Popup message that alias is used by a Solaris printer and return to current page.
		    Object[] options = { SlsMessages.getMessage("OK") };
		    TextPanel msgText = new TextPanel();
		    msgText.setMaxWidth(400);
		    msgText.setFont(SlsProperties.getFont("sls.font.dialogfont"));
		    msgText.addText(SlsMessages.getFormattedMessage(
			"The name {0} is being used by a Solaris printer.  You must enter a different name.",
			nameField.getText()));
		    JOptionPane msgBox = new JOptionPane(msgText,
			JOptionPane.ERROR_MESSAGE,
			JOptionPane.DEFAULT_OPTION,
			null, options, options[0]);
		    JDialog d = msgBox.createDialog(
			this, SlsMessages.getMessage("Name in Use"));
		    d.show();
		    // Allow user to re-enter name
		    if (msgBox.getValue().equals(SlsMessages.getMessage("OK"))) {
			getNextButton().setEnabled(true);
			getBackButton().setEnabled(false);
			return currentPage;
		    }
		}
	    } catch (Throwable e) {
		e.printStackTrace();
		SlsUtilities.getWindow(this).setCursor(
		    new Cursor(Cursor.DEFAULT_CURSOR));
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		failMiserably((Exception)e);
	    }
	}

	// The superclass returns the index of the page now shown; the blocks below prepare pages 1 and
	// 3.
	retVal = super.navigateForward(currentPage);

	// Entering the selection page refills the available list from printerList and clears the
	// selected list, so earlier choices are dropped; Next stays off until a printer is added.
	if (retVal == 1) {
	    if (printerList != null) {
	        Vector v = new Vector();
	        for (int i = 0; i < printerList.length; i++)
		    v.addElement(printerList[i].getName());
	        devices.setLeft(v);
	        devices.setRight(new Vector());
	        getNextButton().setEnabled(false);
	    }
	} else if (retVal == 3) {
	    updateSummaryPage();
	    finalText.removeAllLabels();
	    if (devices.getListAsString(-2
		).indexOf(",") == -1)
		finalText.addLabel(SlsMessages.getMessage(
		    "Sharing printer..."));
	    else
		finalText.addLabel(SlsMessages.getMessage(
		    "Sharing printers..."));
	}

	return retVal;
    }

    /**
     * Rebuilds the summary from scratch on each visit. A typed limit of "25" is shown as the
     * message for "25 Users"; an empty comment adds no row.
     */
    private void updateSummaryPage() {
	summary.reset();

	// Summary information.
	summary.addSummaryPair(
	    SlsMessages.getMessage("Share Name:"), nameField.getText());
	summary.addSummaryPair(SlsMessages.getMessage(
	    "Solaris Printers:"),
	    devices.getListAsString(-2));
	if (remarkField.getText().length() > 0)
	    summary.addSummaryPair(SlsMessages.getMessage("Comment:"),
		remarkField.getText());
	if (unlim.isSelected())
	    summary.addSummaryPair(SlsMessages.getMessage("User Limit:"),
		SlsMessages.getMessage("Maximum Allowed"));
	else
	    summary.addSummaryPair(SlsMessages.getMessage("User Limit:"),
		SlsMessages.getMessage(limNum.getText() + " Users"));
    }

    /**
     * Shows a wait cursor on both the window and the wizard while the server checks the name,
     * restores the default cursor, and returns the result's status code, which navigateForward
     * maps to its three name-conflict messages.
     */
    public int checkPrinter() throws Throwable {
	SlsUtilities.getWindow(this).setCursor(
	    new Cursor(Cursor.WAIT_CURSOR));
	this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	PrinterManagerWrapper printmgr = getServerInfo().getPrinterManager();
	SlsResult res = null;
	res = printmgr.checkPrinterShare(nameField.getText());
	SlsUtilities.getWindow(this).setCursor(
	    new Cursor(Cursor.DEFAULT_CURSOR));
	this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	return res.getStatus();
    }


    /**
     * List whose selected rows are turned into printer names through the owner's printerList, so
     * row i must match printerList[i].
     */
    static class DeviceList extends JList {
	private final AddPrintShare	owner;

        public DeviceList(AddPrintShare owner) {
	    this.owner = owner;
        }

        /**
         * Joins the selected printers' names with commas and no trailing separator; for example,
         * rows {0, 2} of printers a, b, c give "a,c". With nothing selected it returns "".
         */
        public String getDevices() {
            int[] idx = getSelectedIndices();
            boolean first = true;
            String devs = "";
            for (int i = 0; i < idx.length; i++) {
                if (first) {
	                first = false;
                } else {
		    devs += ",";
                }
	    devs += owner.printerList[idx[i]].getName();
	    }
            return devs;
        }
    }

    /**
     * Keeps Next in step with the Mover: an event type with bit 8 set enables it, otherwise bit 2
     * disables it, and other types leave it as it is.
     */
    class DeviceListener implements MoverEventListener {
	JButton next;

	DeviceListener(JButton n) {next = n;}

	public void valueChanged(MoverEvent e) {
	    if ((e.getType() & 8) != 0)
		next.setEnabled(true);
	    else if ((e.getType() & 2) != 0)
		next.setEnabled(false);
	}
    }

    /**
     * Keeps the limit field and Next consistent with the user-limit radio buttons.
     */
    static class UserListener extends MouseAdapter implements ActionListener {
	JTextField target;
	JButton next;
	private final AddPrintShare owner;

	UserListener(AddPrintShare owner, JTextField target, JButton next) {
	    this.owner = owner;
	    this.target = target;
	    this.next = next;
	}

	/**
	 * "limited" enables the field and blocks Next while the field is empty; any other command
	 * disables the field and allows Next, since no number is needed.
	 */
	public void actionPerformed(ActionEvent e) {
	    if (e.getActionCommand().equals("limited")) {
		target.setEnabled(true);
		if (target.getText().equals(""))
		    next.setEnabled(false);
	    } else {	// Unlimited.
		target.setEnabled(false);
		next.setEnabled(true);
	    }
	}

	/**
	 * Selecting the radio button with setSelected fires no action event, so this method repeats
	 * the "limited" handling itself.
	 */
	public void mouseClicked(MouseEvent e) {
	    if (e.getSource().equals(target)) {
		owner.unlim.setSelected(false);
		owner.lim.setSelected(true);
		target.setEnabled(true);
		target.requestFocus();	// Make sure target is in focus.
		if (target.getText().equals(""))
		    next.setEnabled(false);
	    }
	}
    }
}
