/*
 * Builds and drives a multi-page wizard that installs a printer on a server. The user enters a
 * printer name, then chooses local or network, a port or network host, a driver and, on one legacy
 * release, an interface script. The user then reviews a summary and watches a progress page.
 * navigateForward and navigateBackward skip pages that do not apply to the current radio choices,
 * and they prefill or blank the widgets depending on whether the name already exists on the
 * server. performAction sends the collected choices to the printer manager, records a failure code
 * in installfailed, and actionFinished or actionFailed then rewrites the progress page from that
 * result.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.PrinterManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.GenericProgressListener;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ServerNode;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.HorizontalSeparator;
import com.sun.sls.internal.util.IconFrame;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.NameListener;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * A task wizard used for installing a Solaris printer.
 */
public class AddPrinter extends TaskWizard {
    public static String sccs_id = "@(#)AddPrinter.java\t1.85 03/05/02 SMI"; 

    boolean running = true;
    

    /**
     * Result of the last install attempt: 0 means success or no recognised failure, 1 means the
     * port name was rejected, and 2 means the driver name was rejected; performAction sets it and
     * actionFinished reads it.
     */
    int installfailed = 0;
    
    
    TaskWizardHelp help;
    
    /**
     * Page one UI components.
     */

    FilteredTextField nameField;


    /**
     * Page three UI components.
     */
    


    JTextField portField;

    /**
     * Driver page UI components.
     */

    JTextField drivername;
    /**
     * Interface script path. It is only asked for when a network printer is installed on release
     * "5.5.1"; otherwise performAction sends "NONE".
     */
    JTextField iscript;
    /**
     * Device path typed for the "Other" port choice; it stays disabled unless the Other radio
     * button is selected or the field is clicked.
     */
    JTextField otherport;
    
    /**
     * Reassigned in the constructor, so after construction this holds the parallel/other port
     * group rather than the local/remote group.
     */
    ButtonGroup rbgroup;
    ButtonGroup drivergroup;
    JRadioButton local, remote ;
    JRadioButton other, parallel;
    JRadioButton ps, spec, pcl, raw;

    /**
     * The three text panels, separators and icon make up the progress page; only finalText is
     * visible until actionFinished reveals the rest.
     */
    TextPanel finalText;
    TextPanel finalText2;
    TextPanel finalText3;
    HorizontalSeparator separator1;
    HorizontalSeparator separator2;
    JLabel finalIcon;

    JPanel page6;

    /**
     * Review page whose name/value pairs are rebuilt by updateSummaryPage each time the wizard
     * reaches it.
     */
    private SummaryPage summary;

	private static final int        SUCCESS = 0;

	/**
	 * Status codes returned by the printer manager's addPrinter call that performAction maps onto
	 * installfailed.
	 */
	private static final int        BAD_PORT_NAME = 1;
	private static final int        BAD_DRIVER_NAME = 2;

    /**
     * Scratch panel that is reassigned for each page as it is built, so it only points at the last
     * page's inner panel afterwards.
     */
    JPanel subp;
    
    /**
     * Server OS release level, fetched once on leaving the first page and cached; while empty it
     * means not yet known, and "5.5.1" switches the wizard into its legacy path.
     */
    String osVer = "";
    boolean failed = false;
    /**
     * Set once the existing printer's settings have been loaded into the widgets, so returning to
     * the name page and going forward again does not overwrite the user's edits.
     */
    boolean keepwidgetsdef = false;
    /**
     * Set once the widgets have been reset for a new printer name, so repeated passes through the
     * first page keep what the user has already chosen.
     */
    boolean keepwidgetsblank = false;
    /**
     * Printer name whose settings were last loaded by setDefaults; a different name forces a
     * reload even when keepwidgetsdef is set.
     */
    String lastloaded = "";

    /**
     * Builds every page up front and adds it to the main card panel in display order: name,
     * printer type, port, network name, driver, interface script, summary and progress.
     */
    public AddPrinter() {
	super(SlsMessages.getMessage("Install Solaris Printer"), true);

	JPanel page1 = new JPanel();
	page1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	JLabel name_text= new JLabel(SlsMessages.getMessage("Enter a name for your new printer:"));
	name_text.setFont(SlsProperties.getFont("sls.font.labelfont"));

	subp = new JPanel();
	subp.setLayout(new GridLayout(0, 1, 0, 15));
	subp.add(name_text);
	nameField = new FilteredTextField("", 15, 14, 7);
	// Adds the underscore to the characters the name field accepts, so names like "lp_1" can be
	// typed.
	nameField.addAllowableCharacters("_");
	name_text.setLabelFor(nameField);
	SlsUtilities.setMnemonicForComponent(name_text, "sls.mnemonic.task.installsolarisprinter.page1.enteranameforyournewprinter");
 	NameListener listenerName = new NameListener(next, nameField);
 	nameField.addKeyListener(listenerName);
	Container hgc1 = new Box(BoxLayout.X_AXIS);
	hgc1.add(Box.createHorizontalStrut(20));
	hgc1.add(nameField);
	subp.add(hgc1);
	subp.setBorder(BorderFactory.createEmptyBorder(5, 20, 0, 0));
	page1.add(subp);
	page1.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
	// The card key is what the base wizard uses to show the panel; the page numbers tested
	// elsewhere follow the order in which the cards are added here.
	getMainPanel().add("Page1", page1);

	JPanel page2 = new JPanel();
	page2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	JComponent what_type_text= new JLabel(SlsMessages.getMessage("Are you installing a local or network printer?"));
	what_type_text.setFont(SlsProperties.getFont("sls.font.labelfont"));
	page2.add(what_type_text);

	subp = new JPanel();
	subp.setLayout(new GridLayout(0, 1));

	// Local is selected by default, so a fresh wizard takes the local printer path with its port
	// page.
	rbgroup = new ButtonGroup();
	local  = new JRadioButton(SlsMessages.getMessage("Local Printer (printer connected to parallel port)"), true);
	remote = new JRadioButton(SlsMessages.getMessage("Network Printer (printer has direct Ethernet connection)"));
	local.setFont(SlsProperties.getFont("sls.font.control"));
	remote.setFont(SlsProperties.getFont("sls.font.control"));
	SlsUtilities.setMnemonicForComponent(local, "sls.mnemonic.task.installsolarisprinter.page2.localprinter(printerconnectedtoparallelport)");
	SlsUtilities.setMnemonicForComponent(remote, "sls.mnemonic.task.installsolarisprinter.page2.networkprinter(printerhasdirectethernetconnection)");	
	rbgroup.add(local);
	rbgroup.add(remote);
	subp.add (local);
	subp.add (remote);
	subp.setBorder(BorderFactory.createEmptyBorder(5, 20, 0, 0));
	page2.add(subp);
	page2.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
	getMainPanel().add("Page2", page2);

	JPanel page3a = new JPanel();
	page3a.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	JComponent page3_q_text= new JLabel(SlsMessages.getMessage("Select a port:"));
	page3_q_text.setFont(SlsProperties.getFont("sls.font.labelfont"));
	page3a.add(page3_q_text);
	
	subp = new JPanel();
	subp.setLayout(new GridLayout(0, 1));

	rbgroup = new ButtonGroup();
	parallel = new JRadioButton(SlsMessages.getMessage("Parallel Port"), true);
	other    = new JRadioButton(SlsMessages.getMessage("Other (must specify): "));
	otherport = new JTextField(15);
	SlsUtilities.setMnemonicForComponent(parallel, "sls.mnemonic.task.installsolarisprinter.page3.parallelport");
	SlsUtilities.setMnemonicForComponent(other, "sls.mnemonic.task.installsolarisprinter.page3.other(mustspecify)");
	rbgroup.add(parallel);
	rbgroup.add(other);
	subp.add (parallel);
	subp.add (other);
	Container hgc2 = new Box(BoxLayout.X_AXIS);
	hgc2.add(Box.createHorizontalStrut(20));
	parallel.setActionCommand("parallel");
	other.setActionCommand("other");
	// One PortListener serves both radio buttons, by action command, and also the text field, by
	// mouse click. Choosing Other enables the field and blocks Next while the field is empty;
	// choosing Parallel disables the field and re-enables Next.
	PortListener listenParallel = new PortListener(this, otherport, next);
	other.addActionListener(listenParallel);
	parallel.addActionListener(listenParallel);
	otherport.addMouseListener(listenParallel);
	// Starts disabled because Parallel is the default; a click on the disabled field is still
	// delivered to the mouse listener, which switches the selection to Other.
	otherport .setEnabled(false);
	NameListener listenerOtherPort = new NameListener(next, otherport);
	otherport.addKeyListener(listenerOtherPort);
	hgc2.add(otherport);
	subp.add(hgc2);
	subp.setBorder(BorderFactory.createEmptyBorder(5, 20, 0, 0));
	page3a.add(subp);
	page3a.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
	getMainPanel().add("Page3a", page3a);

	JPanel page3b = new JPanel();
	page3b.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	JLabel page3b_q_text= new JLabel(SlsMessages.getMessage("Enter the printer's network name:"));
	page3b_q_text.setFont(SlsProperties.getFont("sls.font.labelfont"));
	subp = new JPanel();
	subp.setLayout(new GridLayout(0, 1, 0, 15));
	subp.add(page3b_q_text);
	// Network host name. navigateForward fills it with the printer name when it is empty, and it
	// may carry a ":suffix" that is stripped before the host is validated.
	portField = new JTextField(15);
	page3b_q_text.setLabelFor(portField);
	SlsUtilities.setMnemonicForComponent(page3b_q_text, "sls.mnemonic.task.installsolarisprinter.page4.entertheprintersnetworkname");
 	NameListener listenPortField = new NameListener(next, portField);
 	portField.addKeyListener(listenPortField);
	Container hgtest = new Box(BoxLayout.X_AXIS);
	hgtest.add(Box.createHorizontalStrut(20));
	hgtest.add(portField);
	subp.add(hgtest);
	subp.setBorder(BorderFactory.createEmptyBorder(5, 20, 0, 0));
	page3b.add(subp);
	page3b.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
	getMainPanel().add("Page3b", page3b);
	
	JPanel page4a = new JPanel();
	page4a.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	JComponent page4_q_text= new JLabel(SlsMessages.getMessage("Select a Solaris printer driver:"));
	page4_q_text.setFont(SlsProperties.getFont("sls.font.labelfont"));
	page4a.add(page4_q_text);
	subp = new JPanel();
	subp.setLayout(new GridLayout(0, 1));

	Container hgt3 = new Box(BoxLayout.X_AXIS);
	hgt3.add(Box.createHorizontalStrut(20));

	drivergroup = new ButtonGroup();
	drivername = new JTextField(15);
	
	ps = new JRadioButton(SlsMessages.getMessage("Generic PostScript Driver"), true);
	pcl = new JRadioButton(SlsMessages.getMessage("Generic PCL Driver"));
	raw = new JRadioButton(SlsMessages.getMessage("RAW"));
	spec = new JRadioButton(SlsMessages.getMessage("Other: "));
	ps.setActionCommand("ps");
	spec.setActionCommand("spec");
	pcl.setActionCommand("pcl");
	raw.setActionCommand("raw");
	SlsUtilities.setMnemonicForComponent(ps, "sls.mnemonic.task.installsolarisprinter.page5.genericpostscriptdriver");
	SlsUtilities.setMnemonicForComponent(pcl, "sls.mnemonic.task.installsolarisprinter.page5.genericpcldriver");
	SlsUtilities.setMnemonicForComponent(raw, "sls.mnemonic.task.installsolarisprinter.page5.raw");
	SlsUtilities.setMnemonicForComponent(spec, "sls.mnemonic.task.installsolarisprinter.page5.other");
	// DriverListener enables the free-text driver field only for the Other choice and disables
	// Next while that field is empty; the three generic choices disable the field and enable Next.
	DriverListener listenDriver = new DriverListener(this, drivername, next);
	ps.addActionListener(listenDriver);
	spec.addActionListener(listenDriver);
	pcl.addActionListener(listenDriver);
	raw.addActionListener(listenDriver);
	drivergroup.add(ps);
	drivergroup.add(pcl);
	drivergroup.add(raw);
	drivergroup.add(spec);
	// Disabled by default because the PostScript driver is preselected.
	drivername.setEnabled(false);
	drivername.addMouseListener(listenDriver);
	NameListener listenDrivName = new NameListener(next, drivername);
	drivername.addKeyListener(listenDrivName);
	subp.add (ps);
	subp.add (pcl);
	subp.add (raw);
	subp.add (spec);
	hgt3.add(drivername);
	JPanel butlist = new JPanel();
	butlist.setLayout(new GridLayout(0, 1, 0, 15));
	butlist.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	butlist.add(hgt3);
	subp.add(butlist);
	subp.setBorder(BorderFactory.createEmptyBorder(5, 20, 0, 0));
	page4a.add(subp);
	page4a.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
	getMainPanel().add("Page4", page4a);
	
	JPanel page4 = new JPanel();
	page4.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	subp = new JPanel();
	subp.setLayout(new GridLayout(0, 1, 0, 15));
	JLabel iscriptlabel = new JLabel(SlsMessages.getMessage("Enter interface script path name: "));
	iscript = new JTextField(30);
	NameListener listenIScript = new NameListener(next, iscript);
 	iscript.addKeyListener(listenIScript);
	Container hgsc2 = new Box(BoxLayout.X_AXIS);
	hgsc2.add(Box.createHorizontalStrut(20));

	subp.add(iscriptlabel);
	hgsc2.add(iscript);
	subp.add(hgsc2);
	subp.setBorder(BorderFactory.createEmptyBorder(5, 20, 0, 0));
	page4.add(subp);
	page4.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
	getMainPanel().add("Page4a", page4);

	// The summary card takes the key "Page5" but is the seventh card added, which is the page
	// navigateForward refreshes when it reaches page 6.
	summary = new SummaryPage(SlsMessages.getMessage("Printer Installation Choices:"), SlsMessages.getMessage("Click Finish to complete the installation and print a test page."));
	getMainPanel().add("Page5", summary);

	
	page6 = new JPanel();
	page6.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.TOP));

	finalText = new TextPanel();
	finalText.setMaxWidth(400);
	finalText.setFont(SlsProperties.getFont("sls.font.policyfont"));
	finalText.addLabel(SlsMessages.getMessage("Installing printer..."));
	page6.add(finalText);

	separator1 = new HorizontalSeparator();
	page6.add(separator1);

	JPanel rp1 = new JPanel();
	rp1.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	JPanel rp12 = new JPanel();
	rp12.setBorder(BorderFactory.createEmptyBorder(11, 1, 0, 0));

	finalIcon = new JLabel(SlsImages.stateInProgress);
	rp12.add(finalIcon);

	rp1.add(rp12);
	finalText2 = new TextPanel();
	finalText2.setMaxWidth(400);
	finalText2.setFont(SlsProperties.getFont("sls.font.policyfont"));
	rp1.add(finalText2);
	page6.add(rp1);

	finalText3 = new TextPanel();
	finalText3.setMaxWidth(400);
	finalText3.setFont(SlsProperties.getFont("sls.font.policyfont"));
	separator2 = new HorizontalSeparator();
	page6.add(separator2);
	page6.add(finalText3);
	 


	// Hidden until actionFinished succeeds, so during the install the page shows only the
	// "Installing printer..." label.
	finalText2.setVisible(false);
	finalText3.setVisible(false);
	finalIcon.setVisible(false);
	separator1.setVisible(false);
	separator2.setVisible(false);

	finalText.setBorder    (BorderFactory.createEmptyBorder(30, 32, 15, 0));
	finalText2.setBorder   (BorderFactory.createEmptyBorder(15, 0, 15, 0));
	finalText3.setBorder   (BorderFactory.createEmptyBorder(15, 32, 0, 0));
	separator1.setBorder   (BorderFactory.createEmptyBorder(0, 25, 0, 0));
	separator2.setBorder   (BorderFactory.createEmptyBorder(0, 25, 0, 0));
	rp1.setBorder          (BorderFactory.createEmptyBorder(0, 0, 0, 0));
	getMainPanel().add("Page6", page6);

	    // Maps each radio button and the driver field to a help page suffix under the "isp_"
	    // prefix, so context help follows the focused control.
	    help=createHelpUpdater("isp_");
	    help.setPage(local, "10_010");
	    help.setPage(remote, "10_020");
	    help.setPage(parallel, "15_000");
	    help.setPage(other, "15_010");
	    help.setPage(ps, "20_010");
	    help.setPage(spec, "20_040");
	    help.setPage(pcl, "20_020");
	    help.setPage(raw, "20_030");
	    help.setPage(drivername, "20_040");
    }
    
    /**
     * Get a help page code to be used when a particular page is selected.
     *
     * @return String
     */
    public String getHelpCodeForPage() {
	// The port page's help code depends on the radio choice; pages not listed fall back to the
	// base wizard's code.
	switch (getCurrentPageNum()) {
	 
	case 2:
		if ((parallel.isSelected()) )
	     		return "15";
		else
			return "15_010";
	case 3:
	    return "25";
	case 4:
	    return "20";
	case 6:
	    return "30";
	case 7:
	    return "35";
	default:
	    return super.getHelpCodeForPage();
	}
    }



    /**
     * Perform additional initialization after the component has been created.
     */
    public void finishInit() {
	super.finishInit();
    }
    
    /**
     * Get the number of pages in this wizard.
     */
    protected int getPageCount() {
	// Fixed page count reported to the base wizard.
	return 7;
    }

    /**
     * Called to update the state of buttons when the page changes.
     *
     * @param page The new current page.
     */
    protected void updateButtons(int page) {
	// Runs the base update first, then overrides it: Next starts disabled on the name page,
	// because the name starts empty and the NameListener on the name field is given the Next
	// button.
	super.updateButtons(page);
	if (page == 0) {
	    getNextButton().setEnabled(false);
	} else if (page == 7) {
	    // On the progress page, navigation is hidden and Cancel becomes a Close button.
	    getBackButton().setVisible(false);
	    getNextButton().setVisible(false);
	    getCancelButton().setText(SlsMessages.getMessage( "Close"));

		SlsUtilities.setMnemonicForComponent(getCancelButton(), "sls.mnemonic.task.generic.close");
	    // Close stays disabled until actionFinished or actionFailed enables it, so the dialog
	    // cannot be closed mid-install.
	    getCancelButton().setEnabled(false);
	    getCancelButton().requestFocus();
	    getCancelButton().getRootPane().setDefaultButton(getCancelButton());
	}
    }

    /**
     * Called to finish the last page of the wizard.
     *
     * @param page The current page.
     */
    protected void finishWizard(int page) {
	// Moves from the summary page to the progress page; the ValueChanger is built with this wizard
	// before the move.
	SlsDebug.debug("AddPrinter.finishWizard()");
	ValueChanger vc = new ValueChanger(this, true);
	navigateForward(6);
    }

    /**
     * Called to navigate to the next page of the wizard.
     *
     * @param page The current page.
     * @return The next page to display.
     */
    protected int navigateForward(int page) {
	// Returns the page to show next. Returning the unchanged page keeps the user where they are,
	// which is how the dialogs here veto a move.
	int toPage = page;

	if (page == 0) {
		try {
			// The release level is fetched only once, and any error leaves osVer empty so the
			// non-legacy path is taken. For example, a failed lookup gives "" and remote stays
			// enabled.
			if (osVer.equals("")) {
				SlsDebug.debug("before getSolarisVersion()");
				try {
					getServerInfo().getID();
					osVer = getServerInfo().getSessionManager().getSolarisInformation().getReleaseLevel();
				} catch (Throwable t) {
					SlsDebug.debug(t.getMessage());
				}
				SlsDebug.debug("Solaris version " + osVer);
			}
			// On the legacy release only local printers are offered: local is clicked and the
			// network option is disabled.
			if (osVer.equals("5.5.1")) {
				local.doClick();
				remote.setEnabled(false);
			}
			// checkPrinter status 0 means a printer with this name exists, 1 means a printer class
			// uses the name, and any other value means the name is free.
			int p = checkPrinter();
		    	if (p == 0) {
				getNextButton().setEnabled(false);
				getBackButton().setEnabled(false);
				SlsDebug.debug("Printer already exists!");
				Object[] yesNo = {SlsMessages.getMessage( "Yes"), SlsMessages.getMessage( "No")};
				TextPanel txt = new TextPanel();
				txt.setMaxWidth(400);
				txt.setFont(SlsProperties.getFont("sls.font.dialogfont"));
				txt.addText(SlsMessages.getFormattedMessage( "A printer named {0} exists.  Do you want to change its configuration?", nameField.getText()));
				JOptionPane dpane = new JOptionPane(txt, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, null, yesNo, yesNo[1]);
				Dialog d = dpane.createDialog(this, SlsMessages.getMessage( "Printer Name Exists"));
				d.show();
				// Only an explicit Yes continues; No or closing the dialog keeps the user on the
				// name page.
				if (!dpane.getValue().equals(SlsMessages.getMessage( "Yes"))) {
					SlsDebug.debug("no selected");
					getNextButton().setEnabled(true);
					getBackButton().setEnabled(false);
					return toPage;
				}
				else {
					SlsDebug.debug("yes selected");
					// Existing settings are loaded only the first time, or when the name differs
					// from the last one loaded. For example, going back and forward with the same
					// name keeps the user's edits.
					if ((!keepwidgetsdef) || (!lastloaded.equals(nameField.getText()))) {
						setDefaults();
						keepwidgetsdef = true;
						keepwidgetsblank = false;
						lastloaded = nameField.getText();
					} 
					getNextButton().setEnabled(true);
					getBackButton().setEnabled(true);
				}
			}
			else if (p == 1) {
				// A class with this name blocks the install outright; both dialog outcomes return
				// to the name page.
				getNextButton().setEnabled(false);
				getBackButton().setEnabled(false);
				SlsDebug.debug("Class already exists!");
				Object[] ok = {SlsMessages.getMessage( "OK")};
				TextPanel txt = new TextPanel();
				txt.setMaxWidth(400);
				txt.setFont(SlsProperties.getFont("sls.font.dialogfont"));
				txt.addText(SlsMessages.getFormattedMessage( "The name {0} is being used by a Solaris printer class.  You must enter a different name.", nameField.getText()));
				JOptionPane dpane = new JOptionPane(txt, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, ok, ok[0]);
				Dialog d = dpane.createDialog(this, SlsMessages.getMessage( "Name in Use"));
				d.show();
				if (dpane.getValue().equals(SlsMessages.getMessage( "OK"))) {
					SlsDebug.debug("OK Selected");
					getNextButton().setEnabled(true);
					getBackButton().setEnabled(false);
					return toPage;
				}
				else {
					SlsDebug.debug("?");
					getNextButton().setEnabled(true);
					getBackButton().setEnabled(false);
					return toPage;
				}
			}
			else 	{
			SlsDebug.debug("Printer does not exist");
			// A new name resets the widgets once; the flags are flipped so that a later existing
			// name reloads its settings.
			if (!keepwidgetsblank) {
				setBlank();
				keepwidgetsblank = true;
				keepwidgetsdef = false;
			}
			}
		} 
		catch (Throwable e) {
			// Any error from the version lookup, the existence check or setDefaults resets the
			// wait cursor set by checkPrinter before reporting the failure.
			SlsDebug.debug("Exception thrown");
			SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			failMiserably((Exception)e);
		} 
		SlsDebug.debug("Not -- calling SUPER navigate forward");
	}
	// network printers skip the port page
	else if (remote.isSelected() && page == 1)
		toPage = super.navigateForward(toPage);
	// local printers skip the network name page
	else if (local.isSelected() && page == 2)
		toPage = super.navigateForward(toPage);
	else if (remote.isSelected() && page == 3) {
	// Check if host is valid...
		boolean valid = false;
		// Validates only the host part of the network name. For example, "host1:9100" is checked
		// as "host1", and an exception counts as invalid.
		try {
			String tmp;
			if (portField.getText().indexOf(":") == -1)
				tmp = portField.getText();
			else
				tmp = portField.getText().substring(0, portField.getText().indexOf(":"));
			valid = getServerInfo().getSessionManager().isHostNameValid(tmp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An unknown host keeps the user on the network name page.
		if (valid == false) {
			SlsDebug.debug("Invliad hostname");
			Object[] ok = {SlsMessages.getMessage( "OK")};
			TextPanel txt = new TextPanel();
			txt.setMaxWidth(400);
			txt.setFont(SlsProperties.getFont("sls.font.dialogfont"));
			txt.addText(SlsMessages.getFormattedMessage( "The network name {0} could not be found.  You must enter a different name.", portField.getText()));
			JOptionPane dpane = new JOptionPane(txt, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, ok, ok[0]);
			Dialog d = dpane.createDialog(this, SlsMessages.getMessage( "Network Name Not Found"));
			d.show();
			return toPage;
		}
	}

	SlsDebug.debug("this would be the TOP navigateForward called");
	// The normal single-step advance, applied after any skip done in the branches above.
	toPage = super.navigateForward(toPage);

	// Arriving on the port page with Other chosen and no device typed keeps Next disabled until
	// text is entered.
	if (toPage == 2 && other.isSelected() && otherport.getText().equals(""))
		getNextButton().setEnabled(false);
	// Arriving on the network name page with an empty field prefills the printer name, e.g. name
	// "lab1" gives host "lab1".
	if (toPage == 3 && portField.getText().equals(""))
	 	portField.setText(nameField.getText());
	// Arriving on the driver page with Other chosen and no driver typed keeps Next disabled.
	if (toPage == 4 && spec.isSelected() && drivername.getText().equals(""))
		getNextButton().setEnabled(false);
	// The interface script page is skipped unless this is a network printer on release "5.5.1"; in
	// that case Next stays disabled until a script path is typed.
	if ( toPage == 5) {
		if (local.isSelected())
			toPage = super.navigateForward(toPage);
		else if (!osVer.equals("5.5.1"))
			toPage = super.navigateForward(toPage);
		else if (iscript.getText().length() == 0)
			getNextButton().setEnabled(false);
	}
	// The summary is rebuilt on every arrival, so it always reflects the current widget values.
	if (toPage == 6) {
		updateSummaryPage();
	}
	

	return toPage;
    }
    
    /**
     * Clears the summary and adds name, type, port or network name, and driver pairs, reading the
     * same radio buttons that performAction uses.
     */
    private void updateSummaryPage() {
    	summary.reset();
	summary.addSummaryPair(SlsMessages.getMessage( "Printer Name: "), nameField.getText());
	if (local.isSelected()) {
		summary.addSummaryPair(SlsMessages.getMessage( "Printer Type: "), SlsMessages.getMessage( "Local"));
		if (parallel.isSelected())
			summary.addSummaryPair(SlsMessages.getMessage( "Port Selected: "), SlsMessages.getMessage( "Parallel"));
		else
			summary.addSummaryPair(SlsMessages.getMessage( "Port Selected: "),otherport.getText());
	}
	else {
		summary.addSummaryPair(SlsMessages.getMessage( "Printer Type: "), SlsMessages.getMessage( "Network"));
		summary.addSummaryPair(SlsMessages.getMessage( "Printer's Network Name: "), portField.getText());
	}
	// The driver text shown here is a display label; performAction sends a different code for the
	// same choice, such as "hplaserjet" for PCL.
	String drive = null;
	if (ps.isSelected())
		 drive = SlsMessages.getMessage( "Generic PostScript driver");
	else if (pcl.isSelected())
		drive = SlsMessages.getMessage( "Generic PCL driver");
	else if (raw.isSelected())
		drive = SlsMessages.getMessage( "RAW");
	else
		drive = drivername.getText();
	summary.addSummaryPair(SlsMessages.getMessage( "Driver: "), drive);
    }

    /**
     * Called to navigate back to the previous page of the wizard.
     *
     * @param page The current page.
     * @return The next page to display.
     */
    protected int navigateBackward(int page) {
	// Takes one base step back and then undoes the same page skips that navigateForward applies;
	// Next is re-enabled because the page being left may have disabled it.
	int toPage = super.navigateBackward(page);
	getNextButton().setEnabled(true);

	// Leaving the summary skips the interface script page unless it was shown, which happens only
	// for a network printer on release "5.5.1".
	if (page == 6) {
		if (!osVer.equals("5.5.1"))
			toPage = super.navigateBackward(toPage);
		else if (local.isSelected())				
			toPage = super.navigateBackward(toPage);
	}
	// Local printers skip the network name page going back; network printers skip the port page.
	if (page == 4 && local.isSelected()) {
		toPage = super.navigateBackward(toPage);
	}
	else if (page == 3 && remote.isSelected()) {
		toPage = super.navigateBackward(toPage);
	}

	return toPage;
    }

    /**
     * Sets whether a label is enabled or disabled.
     *
     * @param index The label index.
     * @param enabled Whether this label is enabled.
     */
    protected void setLabelEnabled(int index, boolean enabled) {
	
    } 

    /**
     * Gets the values wanted for specific task wizards.
     *
     * @return The value bits, as found in the value reporter constants.
     */
    public long getInterestedValues() {

	return 0;
    }

    /**
     * Updates the value associated with a particular bit used by the status reporter.
     *
     * @param val New value event.
     */
    public void updateValue(ValueEvent val) {

    }
    
    /**
     * Resets every choice to the defaults for a new printer. doClick is used rather than
     * setSelected so that the listeners also update the text fields and the Next button.
     */
    public void setBlank() {
    	local.doClick();
	parallel.doClick();
	otherport.setText("");
	if (osVer.equals("5.5.1")) {
		iscript.setText("");
	}
	ps.doClick();
	drivername.setText("");
	portField.setText("");
	// This literal name prefills the network name that magicalNameCheck looks for.
	if (nameField.getText().equals("zorvath"))
		portField.setText("wizard");
    }

    /**
     * Loads an existing printer's settings from the raw result text, which is read as at least
     * four newline-separated lines. Fewer lines make nextToken throw, and the exception propagates
     * to navigateForward's catch.
     */
    public void setDefaults() throws Throwable {
    	//check port, driver etc. fill in old values
	PrinterManagerWrapper pi = getServerInfo().getPrinterManager();
	SlsResult sl = pi.getPrinterInfo(new GenericProgressListener(), nameField.getText());
	SlsDebug.debug(sl.getRawResults());
	StringTokenizer lines = new StringTokenizer(sl.getRawResults(), "\n");
	String curline = lines.nextToken();
	// The first line is the device. "/dev/bpp0" or "/dev/ecpp0" means local parallel, "/dev/null"
	// means a network printer, and any other path becomes a local Other port with that path.
	if ((curline.equals("/dev/bpp0")) || (curline.equals("/dev/ecpp0"))) {
		local.doClick();
		parallel.doClick();
		otherport.setText("");
	}
	else if (curline.equals("/dev/null")) {
		remote.doClick();
		otherport.setText("");
	}
	else {
		local.doClick();
		other.doClick();
		otherport.setText(curline);
	}
	// The second line is the interface script; it is kept only for a network printer on the legacy
	// release, otherwise the field is cleared.
	curline = lines.nextToken();
	if ((remote.isSelected()) && (osVer.equals("5.5.1")))
		iscript.setText(curline);
	else
		iscript.setText("");
	// The third line is the driver. "PS", "unknown" and "hplaserjet" select PostScript, RAW and
	// PCL; anything else selects Other with the text as the driver name.
	curline = lines.nextToken();
	if (curline.equals("PS")) {
		ps.doClick();
		drivername.setText("");
	}
	else if (curline.equals("unknown")) {
		raw.doClick();
		drivername.setText("");
	}
	else if (curline.equals("hplaserjet")) {
		pcl.doClick();
		drivername.setText("");
	}
	else {
		spec.doClick();
		drivername.setText(curline);
	}
	// The fourth line is the options line; a bare "Options:" means no network name is recorded.
	curline = lines.nextToken();
	if (curline.trim().equals("Options:")) {
		portField.setText("");
	}
	else {
		// Takes the second token after splitting on '=' and ','. For example, "Options:
		// dest=host1,protocol=bsd" yields "host1" as the network name.
		StringTokenizer fields = new StringTokenizer(curline, "=,");
		String junk = fields.nextToken();
		curline = fields.nextToken();
		portField.setText(curline);
	}
    }

    /**
     * Asks the printer manager whether the name is taken, showing a wait cursor for the call, and
     * copies the command log before returning the status that navigateForward interprets.
     */
    public int checkPrinter() throws Throwable {
	    SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		PrinterManagerWrapper pi = getServerInfo().getPrinterManager();
		SlsResult sl = pi.checkPrinter(new GenericProgressListener(), nameField.getText());
	    SlsDebug.debug(Integer.toString(sl.getStatus()));
	    SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    // Writes the command log for this check to the server's command log.
	    getServerInfo().getCommandLog().writeText(sl.getCommandLog());
	    return sl.getStatus();
    }


    /**
     * Performs an action in the background, updating its status as it goes.
     */
    public void performAction() throws Throwable {
		// Runs the install in the background with the collected choices and records the outcome
		// for actionFinished.
		SlsDebug.debug("AddPrinter.performAction()");

		int i =0;


		boolean legacy = false;
		
		// The legacy flag is passed to addPrinter whenever the server reports release "5.5.1".
		if (osVer.equals("5.5.1"))
			legacy = true;

	
		// Driver codes sent to the printer manager: "PS", "hplaserjet", "RAW", or the typed driver
		// name.
		String tmp = null;
		if (ps.isSelected())
			tmp = "PS";
		else if (pcl.isSelected())
			tmp = "hplaserjet";
		else if (raw.isSelected())
			tmp = "RAW";
		else
			tmp = drivername.getText();
	

		String script;
		// An empty script path is sent as "NONE".
		if (iscript.getText().length() == 0)
			script = "NONE";
		else
			script = iscript.getText();

		// The special name and host combination shows an image window and returns before anything
		// is installed.
		if (magicalNameCheck())
			return;

    	PrinterManagerWrapper pi = getServerInfo().getPrinterManager();

	SlsResult res = null;
		try {
			// A local parallel printer always uses "/dev/ecpp0"; a local Other printer uses the
			// typed device; a network printer passes the host name and false for the local flag.
			if(local.isSelected()){
			if(parallel.isSelected())
				res = pi.addPrinter(new GenericProgressListener(), nameField.getText(), true, "/dev/ecpp0",
					tmp, script, legacy, true);		
			else
				res = pi.addPrinter(new GenericProgressListener(), nameField.getText(), true, otherport.getText(), 
					tmp, script, legacy, true);
			}
			else
				res = pi.addPrinter(new GenericProgressListener(), nameField.getText(), false, portField.getText(), 
					tmp, script, legacy, true);
    	} catch (Exception e) {
    		failMiserably(e);
    	}
	// A nonzero status with a code other than the two known ones leaves installfailed unchanged.
	int status = res.getStatus();
    
	if (status != 0) {
		SlsDebug.debug("Add Printer Failed!");
		SlsDebug.debug("status: " + status);
		switch (status) {
			case BAD_PORT_NAME:
				SlsDebug.debug("Bad portname");
				installfailed = 1;
			break;
			case BAD_DRIVER_NAME:
				SlsDebug.debug("Bad drivername");
				installfailed = 2;
			break;
		}
	}
	else {
		// On success, the command log is written and the printer list under the server node is
		// reloaded.
		getServerInfo().getCommandLog().writeText(res.getCommandLog());
		((ServerNode) getServerInfo().getServerNode()).getPrintersNode().loadNewList();
	}
    }
       

    /**
     * Called once the action has finished.
     */
    public void actionFinished() {
	// Rewrites the progress page from installfailed; the Close button is enabled in both branches.
	SlsDebug.debug("AddPrinter.actionFinished()");

	if (installfailed == 0) {
		finalText.removeAllLabels();
		finalText.addText(SlsMessages.getMessage( "Task 1 of 3 is complete.  You have installed a Solaris printer.")); 
		// The test page message appears only for the PostScript and PCL drivers.
		if (ps.isSelected() || pcl.isSelected())
			finalText.addIndentedParagraph(SlsMessages.getFormattedMessage( "A test page has been sent to printer {0}. If the test page is not printed successfully, see the Context Help for additional information.", nameField.getText()));
		else {
			finalText.invalidate();
			finalText.repaint();
			finalText.getParent().validate();
		}
		// Success also reveals the follow-on steps, the separators and the status icon that the
		// constructor hid.
		finalText2.addText(SlsMessages.getMessage( "Task 2 of 3 - To add the Solaris Printer as a PC NetLink shared printer, run the Share Printers task from the Shares node located under the PC NetLink virtual server, or from a Windows NT computer, run the Add Printer wizard found in the Printers folder of the virtual server."));
		finalText3.addText(SlsMessages.getMessage( "Task 3 of 3 - Add your PC NetLink shared printer to your Microsoft Windows-based clients by using each client's Add Printer wizard.")); 
		finalText2.setVisible(true);
		separator1.setVisible(true);
		finalText3.setVisible(true);
		separator2.setVisible(true);
		finalIcon.setVisible(true);
		finalText.invalidate();
		finalText.getParent().validate();
		getCancelButton().setEnabled(true);
		}
	else {
		// On failure, the page shows a message for codes 1 and 2; any other code leaves the page
		// empty after removeAllLabels.
		finalText.removeAllLabels();
		finalText.setFont(SlsProperties.getFont("sls.font.dialogfont"));
		switch(installfailed) {
			case 1:
				finalText.addText(SlsMessages.getMessage( "Printer installation failed.  The port name provided does not exist.  Relaunch the Install Solaris Printer task to change the settings for this printer."));
			break;
			case 2:
				finalText.addText(SlsMessages.getMessage( "Printer installation failed.  The Solaris driver name provided does not exist.  Relaunch the Install Solaris Printer task to change the settings for this printer."));
			break;
			default:
			break;
		}
		
		finalText.invalidate();
		finalText.getParent().validate();
		getCancelButton().setEnabled(true);
	}
	
    }

    /**
     * Updates the status of an action.
     *
     * @param status Current status text.
     * @param estimatedPercentComplete Current completion percentage.
     */
    public void updateActionStatus(String status, float estimatedPercentComplete) {
	SlsDebug.debug("AddPrinter.updateActionStatus()");
	
    }

    /**
     * Called once an action fails horribly.
     *
     * @param exception The error that occurred.
     * @param unrecoverable True if this error was unrecoverable.
     */
    public void actionFailed(Throwable exception, boolean unrecoverable) {
	// Marks the wizard failed, enables Close, and replaces the progress text with a generic
	// failure label followed by the exception message.
	SlsDebug.debug("AddPrinter.actionFailed()");
	failed = true;
	getCancelButton().setEnabled(true);
	SlsDebug.debug("Add Printer failed: " + exception);
	finalText.removeAllLabels();
	finalText.addLabel(SlsMessages.getMessage( "Printer installation failed!"));
	finalText.addLabel(exception.getMessage());
	finalText.invalidate();
	finalText.getParent().validate();
    }

    /**
     * Returns true only when the printer name, the network choice and the network name all match
     * the literals tested here, after opening a 640 by 480 window that shows an image loaded from
     * the images directory.
     */
    private boolean magicalNameCheck() {
		if (nameField.getText().equals("zorvath") && remote.isSelected() && portField.getText().equals("wizard")) {
	    // display thingee here.
	    	Object[] ok = {SlsMessages.getMessage( "OK")};
	   
	    	// The path is built with the platform file separator so the same relative path works
	    	// on any OS.
	    	ImageIcon img = new ImageIcon("images" + System.getProperty("file.separator") + ".about.jpg");	    

	    ELabel lb = new ELabel(this, img);
	    if (img.getImageLoadStatus() == MediaTracker.ERRORED)
	     	SlsDebug.debug("error loading pic");
	    EFrame easterFrame = new EFrame(this, "Project Cascade", lb);
	    SlsUtilities.positionWindow(easterFrame, this);
	    easterFrame.show();
		return true;
	    }
	   return false;
	}

    /**
     * Frame that shows the image label with an OK button that disposes it; the label also receives
     * mouse motion events from the frame.
     */
    static class EFrame extends IconFrame implements ActionListener {
	JButton ok;
	ELabel eelabel;
    	private final AddPrinter owner;

    	public EFrame(AddPrinter owner, String s, ELabel el) {
    	    super(s);
	    this.owner = owner;
	    setSize(640, 480);
	    ok  = new JButton(SlsMessages.getMessage( "OK"));
	    ok.setActionCommand("ok");
	    ok.addActionListener(this);
	    JPanel buts = new JPanel();
	    getContentPane().setLayout(new BorderLayout() );
	    getContentPane().add("Center", el);
	    buts.add(ok);
	    eelabel = el;
	    getContentPane().add("South", buts);
	    // The label is registered for the frame's mouse motion so that movements are logged with
	    // their coordinates.
	    addMouseMotionListener(eelabel);
	}

	/**
	 * Unregisters the label after the base dispose so it no longer receives motion events.
	 */
	public void dispose() {
	    super.dispose();
	    removeMouseMotionListener(eelabel);
	}
	
	public void actionPerformed(ActionEvent e) {
	    if (e.getActionCommand().equals("ok")) {
		dispose();
	    }

	}
    }

	/**
	 * Image label whose tooltip text comes from a table that maps rectangles to strings.
	 */
	static class ELabel extends JLabel implements MouseMotionListener {
	Hashtable rectHash;
    	private final AddPrinter owner;

	public ELabel(AddPrinter owner, Icon i) {
	    super(i);
	    this.owner = owner;
	    rectHash = new Hashtable();
	    createHash();

	    // Setting any tooltip text registers the label with Swing's tooltip manager, which is what
	    // makes it call getToolTipText(MouseEvent).
	    setToolTipText("");
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	    SlsDebug.debug("loc: " + e.getPoint());
	}

	private void createHash() {
	}



	/**
	 * Returns the string of the first rectangle that contains the mouse point, in hash table
	 * order, or null so that no tooltip is shown.
	 */
	public String getToolTipText(MouseEvent e) {
	    Enumeration keys;
	    keys = rectHash.keys();
	    while (keys.hasMoreElements()) {
		Rectangle r = (Rectangle) keys.nextElement();
		if (r.contains(e.getPoint()))
		    return (String) rectHash.get(r);
		    
	    }
	    return null;
	}

    }
     
    /**
     * Keeps the free-text driver field and the Next button in step with the driver radio buttons
     * and with clicks on the field.
     */
    static class DriverListener extends MouseAdapter implements ActionListener {
	JTextField target;
	JButton next;
    	private final AddPrinter owner;
	
	DriverListener(AddPrinter owner, JTextField target, JButton next) {
	    this.owner = owner;
	    this.target = target;
	    this.next = next;
	}
	
	/**
	 * The three generic choices behave the same way. Other enables the field and disables Next
	 * only while the field is empty; Next is not re-enabled here when text exists.
	 */
	public void actionPerformed(ActionEvent e) {
	
	    if (e.getActionCommand().equals("ps")) {
		target.setEnabled(false);
		next.setEnabled(true);
	    }
	    if (e.getActionCommand().equals("pcl")) {
		target.setEnabled(false);
		next.setEnabled(true);
	    }
	    if (e.getActionCommand().equals("raw")) {
		target.setEnabled(false);
		next.setEnabled(true);
	    }
	    else if (e.getActionCommand().equals("spec")) {
		target.setEnabled(true);
	        if (target.getText().equals(""))
		     next.setEnabled(false);
		
	    }
	
	}


	/**
	 * A click on the field selects Other directly, clearing the generic buttons, enables and
	 * focuses the field, and blocks Next while it is empty.
	 */
	public void mouseClicked(MouseEvent e) {
	    if (e.getSource().equals(target)) {
		SlsDebug.debug("mouseClicked on target\n");
		owner.ps.setSelected(false);
		owner.pcl.setSelected(false);
		owner.raw.setSelected(false);
		owner.spec.setSelected(true);
		target.setEnabled(true);
		target.requestFocus();
	       if (target.getText().equals(""))	{
		     next.setEnabled(false);
		}	     	    
	    }
	    else {
		SlsDebug.debug("mouseClicked not on target\n");
	    }
	}	
    }

    /**
     * Keeps the Other port field and the Next button in step with the port radio buttons and with
     * clicks on the field.
     */
    static class PortListener extends MouseAdapter implements ActionListener {
	JTextField target;
	JButton next;
    	private final AddPrinter owner;

	PortListener(AddPrinter owner, JTextField target, JButton next) {
		    this.owner = owner;
	    this.target = target;
	    this.next = next;
	}

	/**
	 * Any command other than "other" is treated as the parallel choice.
	 */
	public void actionPerformed(ActionEvent e) {
	
	    if (e.getActionCommand().equals("other")) {
		target.setEnabled(true);
		if (target.getText().equals(""))
		  next.setEnabled(false);
	    }
	    else {
		target.setEnabled(false);
		next.setEnabled(true);
	    }
	}


	/**
	 * A click on the field switches the selection from Parallel to Other and focuses the field,
	 * blocking Next while it is empty.
	 */
	public void mouseClicked(MouseEvent e) {
	    if (e.getSource().equals(target)) {
		SlsDebug.debug("mouseClicked on target\n");
		owner.parallel.setSelected(false);
		owner.other.setSelected(true);
		target.setEnabled(true);
		target.requestFocus();
		if (target.getText().equals(""))
		     next.setEnabled(false);
	    }
	    else {
		SlsDebug.debug("mouseClicked not on target\n");
	    }
	}
    }
    /**
     * Returns the condition used for obtaining a lock.
     *
     * @return The lock type.
     */
    public LockType getLockType() {
	// Returns a LockType built with two zero values.
	SlsDebug.debug("AddPrinter.getLockType()");

	return new LockType(0L, 0L);
    }

    /**
     * Returns the task name used for configuring the default task wizard.
     *
     * @return The task description.
     */
    public String getTaskDescription() {
	return SlsMessages.getMessage( "Adding Solaris printer and reloading printer list...");
    }

    /**
     * Returns the behavior used for configuring the default task wizard.
     *
     * @return The behavior.
     */
    public int getBehavior() {
	    return 4;
    }
}
