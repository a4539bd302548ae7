/*
 * Runs a multi-page Swing wizard that changes a PC NetLink virtual server's name, domain, domain
 * role and, on newer non-clustered servers, its IP address. updateValue seeds the original values
 * once from server-info value events, and the radio-button and key listeners track the user's
 * edits. navigateForward checks each page, asking the domain configuration manager to check names
 * and PDC credentials, and chooses which pages to skip for the chosen role; navigateBackward
 * mirrors those skips. finishWizard shows the progress page, and performAction then picks one set
 * of configuration-manager calls from what changed and pushes the new values back into the server
 * info. On failure it shows its own dialog, sets internalError and throws, so actionFailed does
 * not show a second message.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.DomainConfigurationManagerWrapper;
import com.sun.sls.internal.common.ServicesManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDomainRole;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.GenericProgressListener;
import com.sun.sls.internal.obj.InstanceInfo;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.KeyThunker;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.LabelledPanel;
import com.sun.sls.internal.util.NameListener;
import com.sun.sls.internal.util.PDLabel;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.rmi.ServerException;
import java.rmi.UnmarshalException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Wizard task that also acts as the progress listener handed to every configuration call through
 * GenericProgressListener(this); progressUpdate turns those events into steps on the progress
 * page.
 */
public class ServerProperties extends TaskWizard
    implements SlsProgressListener {

	public static String sccs_id=
	    "@(#)ServerProperties.java\t1.106 03/19/02 SMI";

	/**
	 * Card pages: index 0 is page1 (names and role), 1 is page2 (PDC credentials), 2 is page3
	 * (new-domain password), 3 is page4 (member password), 4 is the restart page, 5 the summary, 6
	 * the progress page and 7 the IP page shown through showPage.
	 */
	JPanel page1;
	JPanel page2;
	JPanel page3;
	JPanel page4;
	JPanel page5;
	ProgressPage prog;
	SummaryPage summary;

	/**
	 * Name fields that reject separator, wildcard, quote and space characters; their text is
	 * compared case-insensitively against the originals in changesMade and navigateForward.
	 */
	FilteredTextField serverName;
	FilteredTextField domainName;
    FilteredTextField pdcName;
	JRadioButton pdc;
	JRadioButton bdc;
	JRadioButton member;
	JTextField pdcUserName;
	JTextField readOnlyUserName;
    JTextField readOnlyUserName2;
	JPasswordField pdcPassword;
	JPasswordField newPassword;
	JPasswordField confirmPassword;
	JPasswordField memberPass;
	JPasswordField confirmMemberPass;

	/**
	 * Original values, each filled by the first value event of its kind in updateValue; null, or 0
	 * for origRole, means that event has not arrived yet, and later events never overwrite them.
	 */
	String origDomainName = null;
    String origServerName = null;
	String origIP = null;
	int origRole;
	/**
	 * Role chosen on page 1, set by RoleListener from the radio buttons and reset to origRole when
	 * the original role arrives; 0 until then.
	 */
	int newRole = 0;
	String origPDC = null;

	/**
	 * Role codes shared by origRole, newRole and DomainListener; performAction builds
	 * SlsDomainRole values with the same numbers.
	 */
	protected static final int PRIMARY=1;
	protected static final int BACKUP=2;
	protected static final int MEMBER=3;

	JPanel changeInfo = null;

	DomainListener dl = null;
	/**
	 * Mirrors the boolean value event at index 1; it enables the shutdown progress step and picks
	 * the "not restarted" or "not started" wording in the failure message.
	 */
	private boolean running = true;
	TaskWizardHelp help;

	/**
	 * Set by performAction just before it throws, so actionFailed knows an error dialog was
	 * already shown.
	 */
	protected boolean internalError = false;

	/**
	 * Foreground colour taken from the warning label in setupPage1.
	 */
	Color labelcolor=null;

	/**
	 * Set when actionFailed runs.
	 */
	boolean failed = false;

	/**
	 * Label column width in pixels; the constructor replaces the default with the
	 * sls.wizard.labelsize property before any page is built.
	 */
	int fieldlength = 110;
	/**
	 * RoleListener enables Next on a role change only when this is false.
	 */
	boolean firsttime = true;

	JPanel changeIPPage;
	JComboBox changeIP;
	JLabel ipLabel;
	JPanel ipText;
	/**
	 * Cleared by init for older server versions and for clustered instances; when false the IP
	 * page is skipped and getNewIP returns null.
	 */
	boolean useIPPage = true;
	/**
	 * Candidate addresses for the IP page, replaced by value events; the DC list is offered for
	 * PDC and BDC targets, the member list for member servers.
	 */
	Vector unusedDCIPs = new Vector();
	Vector unusedMemIPs = new Vector();
    /**
     * Set on page 0 when the target role is not PDC and checkAccountExists finds an account; it
     * skips the credential page and is passed through to the set-role calls.
     */
    boolean skipPassword = false;

	/**
	 * Opens the wizard with the default localized title, not in command-line mode.
	 */
	public ServerProperties() {
		this(SlsMessages.getMessage("Change PC NetLink Server Configuration"), false);
	}

	/**
	 * The label width must be read before setupPages, since every page's labels are sized with
	 * fieldlength; updateButtons(0) then sets up the first page's buttons.
	 */
	public ServerProperties(String title, boolean commandline) {
		super(title, commandline);
SlsDebug.debug("in const");
		fieldlength = SlsProperties.getInt("sls.wizard.labelsize");
		setupPages();
		firsttime = true;
		updateButtons(0);
	}

	/**
	 * Pages are added to the main panel in this order, and setupHelp comes last because it refers
	 * to components made by the page builders.
	 */
	protected void setupPages() {
		setupPage1();
		setupPage2();
		setupPage3();
		setupPage4();
		setupPage5();
		setupPage6();
		setupPage7();
		setupChangeIPPage();
		setupHelp();
	}

	/**
	 * Binds focus components to help topics under the csc_ prefix; the shutdown and restart
	 * controls come from the restart page built by the superclass.
	 */
	protected void setupHelp() {
		help = createHelpUpdater("csc_");
		help.setPage(serverName, "05_010");
		help.setPage(domainName, "05_020");
		help.setPage(pdc, "05_030");
		help.setPage(bdc, "05_040");
		help.setPage(member, "05_050");
		help.setPage(pdcName, "10_010");
		help.setPage(pdcUserName, "10_020");
		help.setPage(pdcPassword, "10_030");
		help.setPage(newPassword, "15_010");
		help.setPage(confirmPassword, "15_010");
		help.setPage(memberPass, "15_010");
		help.setPage(confirmMemberPass, "15_010");
		help.setPage(getShutDownOk(), "20_010");
		help.setPage(getRestart(), "20_020");
	}

	/**
	 * Maps page indices 3 to 8 to help codes, including 7 for the IP page; indices 0 to 2 and any
	 * others fall back to the superclass.
	 */
	public String getHelpCodeForPage() {
		switch(getCurrentPageNum()) {
			case 3:
				return "15";
			case 4:
				return "20";
			case 5:
				return "25";
			case 6:
				return "30";
			case 7:
				return "07";
			case 8:
				return "08";
			default:
				return super.getHelpCodeForPage();
		}
	}

	/**
	 * Builds the first page: a warning column, the server and domain name fields and the three
	 * role buttons, laid out as two rows of label and control columns.
	 */
	protected void setupPage1() {
		page1 = new JPanel();
		page1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

		// The warning label's foreground is kept in labelcolor, and its width is set to
		// fieldlength so the icon lines up with the label column below.
		PDLabel icon = new PDLabel(SlsMessages.getMessage("Warning:"), UIManager.getIcon("OptionPane.warningIcon"), 4);
		labelcolor = icon.getForeground();

		JPanel p = new JPanel();
		p.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.RIGHT, 0, 52));
		icon.setPreferredSize(new Dimension(fieldlength, icon.getPreferredSize().height));
		p.add(icon);

		JPanel textPanel = new JPanel();
		textPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.RIGHT, 0, 11));
		PDLabel text5 = new PDLabel(SlsMessages.getMessage("Server Name:"), 4);
		text5.setPreferredSize(new Dimension(fieldlength, text5.getPreferredSize().height));
		textPanel.add(text5);
		PDLabel text4 = new PDLabel(SlsMessages.getMessage("Domain Name:"), 4);
		text4.setPreferredSize(new Dimension(fieldlength, text4.getPreferredSize().height));
		textPanel.add(text4);
		PDLabel text6 = new PDLabel(SlsMessages.getMessage("Domain Role:"), 4);
		// The role label is 7 pixels taller than the others so it lines up with the first radio
		// button rather than with the text fields.
		text6.setPreferredSize(new Dimension(fieldlength, text6.getPreferredSize().height + 7));
		textPanel.add(text6);

		JPanel textPanel2 = new JPanel();
		textPanel2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 8));

		TextPanel text3 = new TextPanel();
		text3.setFont(SlsProperties.getFont("sls.font.policyfont"));
		text3.setMaxWidth(310);
		text3.addText(SlsMessages.getMessage("Changing the configuration of an established PC NetLink server can have unintended consequences, and may require reconfiguration of client systems."));
		text3.addBreak();
		text3.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		textPanel2.add(text3);


		// Both name fields deny the same characters, so a name with a bracket, slash, colon,
		// comma, quote, equals sign or space cannot be typed.
		serverName = new FilteredTextField("", 17, 15);
		serverName.addDeniedCharacters("][/\\*:+;<>,?\"= ");
		domainName = new FilteredTextField("", 17, 15);
		domainName.addDeniedCharacters("][/\\*:+;<>,?\"= ");
		text5.setLabelFor(serverName);
		SlsUtilities.setMnemonicForComponent(text5, "sls.mnemonic.task.changeserverconfiguration.page1.servername");
		text4.setLabelFor(domainName);
		SlsUtilities.setMnemonicForComponent(text4, "sls.mnemonic.task.changeserverconfiguration.page1.domainname");
		serverName.setEditable(true);
		domainName.setEditable(true);
		// TextChangeListener gets the Next button and both name fields and watches keystrokes in
		// either one.
		TextChangeListener textListener = new TextChangeListener(super.next, serverName,
												domainName);
		serverName.addKeyListener(textListener);
		domainName.addKeyListener(textListener);

		JPanel text = new JPanel();
		text.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 8));
		text.add(serverName);
		text.add(domainName);

		// KeyThunker is added to the server name field only.
		KeyThunker k = new KeyThunker();
		serverName.addKeyListener(k);

		pdc = new JRadioButton(SlsMessages.getMessage("Primary Domain Controller (PDC)"));
		bdc = new JRadioButton(SlsMessages.getMessage("Backup Domain Controller (BDC)"));
		member = new JRadioButton(SlsMessages.getMessage("Member Server"));
		SlsUtilities.setMnemonicForComponent(pdc, "sls.mnemonic.task.changeserverconfiguration.page1.primarydomaincontroller(pdc)");
		SlsUtilities.setMnemonicForComponent(bdc, "sls.mnemonic.task.changeserverconfiguration.page1.backupdomaincontroller(bdc)");
		SlsUtilities.setMnemonicForComponent(member, "sls.mnemonic.task.changeserverconfiguration.page1.memberserver");

		// The button group keeps exactly one role selected; updateValue later disables the roles
		// that cannot be reached without a domain change.
		ButtonGroup bg = new ButtonGroup();

		pdc.setFont(SlsProperties.getFont("sls.font.control"));
		bdc.setFont(SlsProperties.getFont("sls.font.control"));
		member.setFont(SlsProperties.getFont("sls.font.control"));

		bg.add(pdc);
		bg.add(bdc);
		bg.add(member);

		// These action commands are the strings RoleListener compares to set newRole.
		pdc.setActionCommand("pdc");
		bdc.setActionCommand("bdc");
		member.setActionCommand("member");

		RoleListener rl = new RoleListener(this, super.next);
		pdc.addActionListener(rl);
		bdc.addActionListener(rl);
		member.addActionListener(rl);
		// DomainListener watches keystrokes in the domain field and re-enables the role buttons
		// that updateValue disabled.
		dl = new DomainListener(pdc, bdc, member);
		domainName.addKeyListener(dl);

		JPanel rolePanel = new JPanel();
		rolePanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
		rolePanel.add(pdc);
		rolePanel.add(bdc);
		rolePanel.add(member);

		text.add(rolePanel);


		JPanel p1 = new JPanel();
		p1.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
		p1.add(p);
		p1.add(textPanel2);

		JPanel p2 = new JPanel();
		p2.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
		p2.add(textPanel);
		p2.add(text);

		page1.add(p1);
		page1.add(p2);
		page1.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
		getMainPanel().add("Page1", page1);

	}

	/**
	 * Builds the PDC credential page; the PDC name is prefilled by navigateForward when leaving
	 * page 0, and NameListener watches both the PDC and user name fields.
	 */
	protected void setupPage2() {

		page2 = new JPanel();
		page2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		TextPanel text = new TextPanel();
		text.setFont(SlsProperties.getFont("sls.font.policyfont"));
		text.setMaxWidth(400);
		text.addText(SlsMessages.getMessage("The change you requested " +
		    "requires that you specify the domain PDC and an account " +
		    "with administrative credentials in that domain."));
		text.addBreak();
		page2.add(text);

        pdcName = new FilteredTextField("", 17, 15);
		pdcName.addDeniedCharacters("][/\\*:+;<>,?\"= ");
        pdcName.setEditable(true);

        KeyThunker t = new KeyThunker();
		pdcName.addKeyListener(t);

        LabelledPanel pdcNamePanel = new LabelledPanel(SlsMessages.getMessage("PDC:"), pdcName, fieldlength, SlsProperties.getFont("sls.font.labelfont"));
		pdcNamePanel.getLabel().setLabelFor(pdcName);
		SlsUtilities.setMnemonicForComponent(pdcNamePanel.getLabel(), "sls.mnemonic.task.changeserverconfiguration.page2.pdc");
		page2.add(pdcNamePanel);

		// User names deny the separator and wildcard characters given here; resetToOrig restores
		// the Administrator default when the user comes back to page 0.
		pdcUserName = new FilteredTextField("", 17, 17, -1, "",  "/\\[]:;|=,+*?<>");
		pdcUserName.setEditable(true);
		pdcUserName.setText("Administrator");
		LabelledPanel userPanel = new LabelledPanel(SlsMessages.getMessage("User Name:"),
		    pdcUserName, fieldlength, SlsProperties.getFont("sls.font.labelfont"));
		userPanel.getLabel().setLabelFor(pdcUserName);
		SlsUtilities.setMnemonicForComponent(userPanel.getLabel(), "sls.mnemonic.task.changeserverconfiguration.page2.username");
		page2.add(userPanel);

		pdcPassword = new JPasswordField(17);
		LabelledPanel passwordPanel = new LabelledPanel(SlsMessages.getMessage("Password:"),
		    pdcPassword, fieldlength, SlsProperties.getFont("sls.font.labelfont"));
		passwordPanel.getLabel().setLabelFor(pdcPassword);
		SlsUtilities.setMnemonicForComponent(passwordPanel.getLabel(), "sls.mnemonic.task.changeserverconfiguration.page2.password");
		page2.add(passwordPanel);

		// NameListener gets the Next button and both name fields; updateButtons(1) applies the
		// same non-empty rule when the page is shown.
		NameListener nl = new NameListener(super.next, pdcName,
		    pdcUserName);
		pdcName.addKeyListener(nl);
		pdcUserName.addKeyListener(nl);

		page2.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
		getMainPanel().add("Page2", page2);
	}

	/**
	 * Builds the page used when the server becomes a PDC; the user name is fixed and
	 * navigateForward(2) rejects the page unless the password and confirmation match.
	 */
	protected void setupPage3() {

		page3 = new JPanel();
		page3.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		TextPanel text = new TextPanel();
		text.setFont(SlsProperties.getFont("sls.font.policyfont"));
		text.setMaxWidth(375);
		text.addText(SlsMessages.getMessage("Please supply an " +
		    "administrative password for the new domain."));
		text.addBreak();
		page3.add(text);

		// Read-only display of the account whose password is being set; it is never sent to the
		// configuration manager.
		readOnlyUserName = new JTextField("Administrator", 17);
		readOnlyUserName.setEditable(false);
		LabelledPanel userPanel = new LabelledPanel(SlsMessages.getMessage("User Name:"),
		    readOnlyUserName, fieldlength, SlsProperties.getFont("sls.font.labelfont"));
		page3.add(userPanel);

		newPassword = new JPasswordField(17);
		LabelledPanel passwordPanel = new LabelledPanel(SlsMessages.getMessage("Password:"),
		    newPassword, fieldlength, SlsProperties.getFont("sls.font.labelfont"));
		passwordPanel.getLabel().setLabelFor(newPassword);
		SlsUtilities.setMnemonicForComponent(passwordPanel.getLabel(), "sls.mnemonic.task.changeserverconfiguration.page3.password");
		page3.add(passwordPanel);

		confirmPassword = new JPasswordField(17);
		LabelledPanel confirmPanel = new LabelledPanel(SlsMessages.getMessage("Confirm:"),
		    confirmPassword, fieldlength, SlsProperties.getFont("sls.font.labelfont"));
		confirmPanel.getLabel().setLabelFor(confirmPassword);
		SlsUtilities.setMnemonicForComponent(confirmPanel.getLabel(), "sls.mnemonic.task.changeserverconfiguration.page3.confirm");
		page3.add(confirmPanel);

		page3.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
		getMainPanel().add("Page3", page3);

	}

	/**
	 * Builds the page for the member server's local administrator password; navigateForward(3)
	 * rejects it unless both fields match, and performAction passes memberPass to
	 * setDomainRoleAsMember.
	 */
	protected void setupPage4() {

		page4 = new JPanel();
		page4.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		TextPanel text = new TextPanel();
		text.setFont(SlsProperties.getFont("sls.font.policyfont"));
		text.setMaxWidth(400);
		text.addText(SlsMessages.getMessage("Please supply a password to be " +
		    "used for the local administrative account on the " +
		    "member server."));
		text.addBreak();
		page4.add(text);

		readOnlyUserName2 = new JTextField("Administrator", 17);
		readOnlyUserName2.setEditable(false);
		LabelledPanel userPanel = new LabelledPanel(SlsMessages.getMessage("User Name:"),
		    readOnlyUserName2, fieldlength, SlsProperties.getFont("sls.font.labelfont"));
		page4.add(userPanel);

		memberPass = new JPasswordField(17);
		LabelledPanel passwordPanel = new LabelledPanel(SlsMessages.getMessage("Password:"),
		    memberPass, fieldlength, SlsProperties.getFont("sls.font.labelfont"));
		passwordPanel.getLabel().setLabelFor(memberPass);
		SlsUtilities.setMnemonicForComponent(passwordPanel.getLabel(), "sls.mnemonic.task.changeserverconfiguration.page4.password");
		page4.add(passwordPanel);

		confirmMemberPass = new JPasswordField(17);
		LabelledPanel confirmPanel = new LabelledPanel(SlsMessages.getMessage("Confirm:"),
		    confirmMemberPass, fieldlength, SlsProperties.getFont("sls.font.labelfont"));
		confirmPanel.getLabel().setLabelFor(confirmMemberPass);
		SlsUtilities.setMnemonicForComponent(confirmPanel.getLabel(), "sls.mnemonic.task.changeserverconfiguration.page4.confirm");
		page4.add(confirmPanel);

		page4.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
		getMainPanel().add("Page4", page4);

	}

	/**
	 * The restart page comes from the superclass; its shutdown and restart controls decide
	 * isShutdownOk and doRestart, which performAction and getLockType read.
	 */
	protected void setupPage5() {
		page5 = getRestartPanel(SlsMessages.getMessage("Change the Configuration"), SlsMessages.getMessage("the Configuration is Changed"));
		getMainPanel().add("Page5", page5);
	}

	/**
	 * The summary text is rebuilt by updateSummary each time the user moves past the restart page.
	 */
	protected void setupPage6() {
		summary = new SummaryPage(
		    SlsMessages.getMessage("Change PC NetLink Server Configuration Summary:"),
		    SlsMessages.getMessage("Click Finish to make the server " +
		    "configuration changes. This operation may take a few " +
		    "minutes."));
		summary.setPadding(5, 0);
		getMainPanel().add("Page6", summary);
	}

	/**
	 * Three progress steps; updateProgress moves them on by state code, and setupProgressPanel
	 * enables the first and last by running and doRestart.
	 */
	protected void setupPage7() {
		String progressLabel = SlsMessages.getMessage("Progress:");
		String text[] = {
		    SlsMessages.getMessage("Shutting down PC NetLink Virtual Server"),
		    SlsMessages.getMessage("Changing configuration"),
		    SlsMessages.getMessage("Starting PC NetLink Virtual Server")};
		String finalText = SlsMessages.getMessage("Configuration change completed.");

		prog = new ProgressPage(progressLabel, text, finalText);
		getMainPanel().add("Page7", prog);
	}

	/**
	 * Builds the IP page; navigateForward fills the combo box and warning panel each time page 0
	 * is left, so they always reflect the role chosen then.
	 */
	protected void setupChangeIPPage() {
		changeIPPage = new JPanel();
		changeIPPage.setLayout(new ColumnLayout());
		// This field label is re-texted by navigateForward with the chosen role; the local ipLabel
		// declared below is a separate label for the combo box.
		ipLabel = new JLabel(SlsMessages.getMessage("You may optionally change the IP address for this virtual server"));
		ipLabel.setFont(SlsProperties.getFont("sls.font.policyfont"));
		ipLabel.setForeground(SlsProperties.getColor("sls.color.black"));
		changeIPPage.add(ipLabel);

		JPanel combo = new JPanel();
		combo.setLayout(new RowLayout());
		combo.setBorder(BorderFactory.createEmptyBorder(20, 20, 0, 0));
		// Not editable, so setSelectedItem cannot pick an address that is not in the list.
		changeIP =  new JComboBox();
		changeIP.setEditable(false);
		changeIP.setFont(SlsProperties.getFont("sls.font.policyfont"));
		JLabel ipLabel = new JLabel(SlsMessages.getMessage("IP Address:"));
		ipLabel.setLabelFor(changeIP);
		SlsUtilities.setMnemonicForComponent(ipLabel, "sls.mnemonic.task.newvirtualserver.page3.ipaddress");
		combo.add(ipLabel);
		combo.add(changeIP);
		changeIPPage.add(combo);

		// Holds the warning that navigateForward adds when the current address is not among the
		// offered ones.
		ipText = new JPanel();
		ipText.setLayout(new ColumnLayout());
		ipText.setBorder(BorderFactory.createEmptyBorder(30, 0, 0, 0));
		changeIPPage.add(ipText);

		changeIPPage.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
		getMainPanel().add("changeIPPage", changeIPPage);
	}

	/**
	 * True only when both name fields are empty; RoleListener uses it to keep Next disabled on a
	 * blank page.
	 */
	boolean emptyText() {
		if (serverName.getText().length() != 0) return false;
		else if (domainName.getText().length() != 0) return false;
		return true;
	}

	/**
	 * Registers for value events at index 4 before super.init, then decides whether the IP page is
	 * used: older servers, and instance nodes whose server node is clustered, do without it.
	 */
	public void init(BaseNode node) {
		node.getServerInfo().addValueListener(this, 4L);
		if (node.getServerInfo().isOlderVersion()) {
			useIPPage = false;
		} else if (node.getServerInfo() instanceof InstanceInfo &&
				((InstanceNode)node.getServerInfo().getServerNode())
					.getClustered()) {
			useIPPage = false;
		}
		super.init(node);
	}

	/**
	 * Removes the same index-4 listener that init added, using the base node kept by the
	 * superclass.
	 */
	public void dispose() {
		super.base.getServerInfo().removeValueListener(this, 4L);
		super.dispose();
	}

	/**
	 * Index-4 events are passed to updateValue here and then handed on to the superclass as well.
	 */
	public void valueChanged(ValueEvent e) {
		if (e.getCommandIndex() == 4L) {
			updateValue(e);
		}
		super.valueChanged(e);
	}

	/**
	 * Fixed bit mask of the value indices this wizard wants from the server info.
	 */
	public long getInterestedValues() {
		SlsDebug.debug("getInterestedValues");
		return 108086391056891993L;
	}

	/**
	 * Called by updateButtons(0) once origPDC is known, so going back to page 0 discards typed
	 * credentials and passwords and restores the PDC name and default user.
	 */
	public void resetToOrig() {
		pdcName.setText(origPDC);
		pdcUserName.setText("Administrator");
		pdcPassword.setText("");
	    newPassword.setText("");
	    confirmPassword.setText("");
		memberPass.setText("");
		confirmMemberPass.setText("");
	}

	/**
	 * Seeds the wizard from server-info events by index: 8 domain name, 4 server name, 16 role, 64
	 * PDC name, 1 running flag, plus the two unused-IP lists. For example, a first index-8 event
	 * carrying "sales" sets origDomainName and the field to "SALES"; a later index-8 event is
	 * ignored because origDomainName is no longer null.
	 */
	public void updateValue(ValueEvent e) {
		SlsDebug.debug("SrvProp: updatevalue:"+e.getCommandIndex());
		if (e.getCommandIndex() == 8L) {
			// setup the future name if this is the first time we get called.
			if (origDomainName == null) {
				origDomainName = e.getNewValue().toString().toUpperCase();
				domainName.setText(origDomainName.toUpperCase());
			}
		} else if (e.getCommandIndex() == 4L) {
			if (origServerName == null) {
				origServerName = e.getNewValue().toString().toUpperCase();
SlsDebug.debug("servername set to: "+origServerName);
				serverName.setText(origServerName.toUpperCase());
			}
		} else if (e.getCommandIndex() == 16L) {
			if (origRole == 0) {
				SlsDomainRole role = (SlsDomainRole)e.getNewValue();
				// A PDC can only become a BDC or member through a domain change, so both are
				// disabled; a BDC or member only has PDC disabled, and DomainListener re-enables
				// these buttons on domain edits.
				if (role.isPrimaryDomainController()) {
					origRole = PRIMARY;
					pdc.setSelected(true);
					bdc.setEnabled(false);
					member.setEnabled(false);
				} else if (role.isBackupDomainController()) {
					origRole = BACKUP;
					bdc.setSelected(true);
					pdc.setEnabled(false);
				} else if (role.isMemberServer()) {
					origRole = MEMBER;
					member.setSelected(true);
					pdc.setEnabled(false);
				} else { // now what?, assume PDC to be on the safe side
					// An unrecognised role is treated as a PDC, so the same buttons are disabled
					// as for a real PDC.
					origRole = PRIMARY;
					pdc.setSelected(true);
					bdc.setEnabled(false);
					member.setEnabled(false);
				}
				// DomainListener needs the original role to know which buttons to re-enable, and
				// newRole starts equal to it so changesMade sees no role change until a radio
				// button is clicked.
				dl.setOrigRole(origRole);
				newRole = origRole;
			}
		} else if (e.getCommandIndex() == 64L) {
			if (origPDC == null) {
				origPDC = e.getNewValue().toString();
				pdcName.setText(origPDC);
			}
		} else if (e.getCommandIndex() == 1L) {
			// Unlike the other values, the running flag is updated on every event, including the
			// ones updateProgress raises during the change.
			running = ((Boolean)e.getNewValue()).booleanValue();
		} else if (e.getCommandIndex() == 36028797018963968L) {
			// Older servers never use the IP page, so their address lists are left as the empty
			// vectors.
			if (!getServerInfo().isOlderVersion()) {
				unusedDCIPs = (Vector)e.getNewValue();
			}
		} else if (e.getCommandIndex() == 72057594037927936L)  {
			if (!getServerInfo().isOlderVersion()) {
				unusedMemIPs = (Vector)e.getNewValue();
			}
		}
	}

	/**
	 * Adjusts the buttons for the page shown after the superclass sets its defaults; pages 1, 4
	 * and 5 gate Next on input, and page 6 turns Cancel into a disabled Close.
	 */
	protected void updateButtons(int page) {
		super.updateButtons(page);
		if (page == 0) {
SlsDebug.debug("updateButtons[0]:"+firsttime);
			getNextButton().setVisible(true);
			getBackButton().setVisible(true);
			getCancelButton().setText(SlsMessages.getMessage("Cancel"));
			SlsUtilities.setMnemonicForComponent(getCancelButton(), "sls.mnemonic.task.generic.cancel");
			getCancelButton().setEnabled(true);
			getNextButton().getRootPane().setDefaultButton(getNextButton());
			getNextButton().setEnabled(true);
			// origPDC being set shows the values have arrived, so returning to page 0 clears
			// everything typed on the later pages.
			if (origPDC != null) {
				resetToOrig();
			}
		} else if (page == 1) {
	        // Next stays disabled while the PDC name or user name is empty; NameListener keeps
	        // this current as the user types.
	        if ((pdcName.getText().length() == 0) ||
			        pdcUserName.getText().length() == 0)
			    getNextButton().setEnabled(false);
		    else
			    getNextButton().setEnabled(true);
		} else if (page == 2) {
			getNextButton().setEnabled(true);
		} else if (page == 3) {
			getNextButton().setEnabled(true);
		} else if (page == 4) {
			// On the restart page, Next follows the shutdown confirmation.
			getNextButton().setEnabled(isShutdownOk());
		} else if (page == 5) {
			// Finish is enabled only if something actually changed, so an unchanged configuration
			// cannot be submitted.
			getNextButton().setEnabled(changesMade());
			getNextButton().getRootPane().setDefaultButton(getNextButton());
		} else if (page == 6) {
			// The progress page hides Back and Next; Close stays disabled until actionFinished or
			// actionFailed enables it.
			getBackButton().setVisible(false);
			getNextButton().setVisible(false);
			getCancelButton().setText(SlsMessages.getMessage("Close"));
			SlsUtilities.setMnemonicForComponent(getCancelButton(), "sls.mnemonic.task.generic.close");
			getCancelButton().setEnabled(false);
			getCancelButton().requestFocus();
			getCancelButton().getRootPane().setDefaultButton(getCancelButton());
		} else if (page == 7) {
			// On the IP page both navigation buttons are enabled, since any listed address is a
			// valid choice.
			getNextButton().setEnabled(true);
			getBackButton().setEnabled(true);
		}
	}

	/**
	 * Compares names case-insensitively, then role, then IP if the IP page is used. For example,
	 * original SRV1 in SALES as BDC, fields "srv1" and "Sales", role BDC and no IP page gives
	 * false. It needs origIP set by navigateForward(0) whenever useIPPage is true.
	 */
	protected boolean changesMade() {
		if (origDomainName.toLowerCase().equals(domainName.getText().toLowerCase()) &&
				origServerName.toLowerCase().equals(serverName.getText().toLowerCase()) &&
				origRole == newRole) {
			// Names and role are unchanged here, so only a different IP address counts as a
			// change.
			if (useIPPage) {
				if (origIP.equals(getNewIP())) {
					return false;
				}
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Checks the page being left, returns the index of the page to show, and on any rejection
	 * shows a dialog and returns the same page. After super.navigateForward it reroutes by role,
	 * and it recurses to skip pages. Pages 1 to 3 are skipped by calling itself again with the
	 * next index.
	 */
	protected int navigateForward(int currentpage) {
SlsDebug.debug("navFor: "+currentpage);
		// Kept so every error path can return to the page the user was on, even after currentpage
		// has been reassigned.
		int origpage = currentpage;
		DomainConfigurationManagerWrapper dw = getServerInfo().getDomainConfigurationManager();

		if (currentpage == 0) {
			// Only BDC and member targets can reuse an existing machine account; a new PDC always
			// clears skipPassword so the credential and password pages are not skipped by mistake.
			if (newRole != PRIMARY) {
				if (checkAccountExists()) skipPassword = true;
			} else {
				skipPassword = false;
			}
			// The local rule failures below only record a message, and a later failing rule
			// overwrites an earlier one, so only the last message is shown. Both remote name
			// checks run and may show their own dialog before it.
			boolean err=false;
			String errString = null;

			// Example: original PDC, new role BDC, domain "SALES" left as "sales" gives this
			// error, since a switch to or from PDC needs a new domain.
			if (origDomainName.toLowerCase().equals(domainName.getText().toLowerCase()) &&
			    ((origRole == PRIMARY || newRole == PRIMARY) && origRole != newRole)) {
				err=true;
				errString = SlsMessages.getMessage("You cannot change a server "+
						"to or from being a Primary Domain Controller "+
						"without also changing its domain.");
			}
			if (domainName.getText().toLowerCase().equals(serverName.getText().toLowerCase())) {
				err=true;
				errString = SlsMessages.getMessage("The server name " +
						"and the domain name cannot be the same.");
			}
			// Compared with the original server name, so a domain cannot take the name the server
			// had before this change.
			if (domainName.getText().toLowerCase().equals(origServerName.toLowerCase())) {
				err=true;
				errString = SlsMessages.getMessage("You cannot change the domain " +
						"name to be the same as the current server name.  " +
						"Change the server name first and then rerun the "+
						"Change Server Configuration task to change the " +
						"domain name (or choose a different domain name)");
			}
			// Applies only when names and role are otherwise equal: "sales" to "SALES" with
			// nothing else changed is rejected, while the same case change along with a role
			// change is allowed.
			if (!domainName.getText().equals(origDomainName) &&
			    domainName.getText().toLowerCase().equals(origDomainName.toLowerCase()) &&
			    serverName.getText().toLowerCase().equals(origServerName.toLowerCase()) && origRole == newRole) {
				err=true;
				errString = SlsMessages.getMessage("Domain names are case insensitive. " +
						"Changing only the case of the domain name is not a " +
						"valid change.");
			}
			if (!serverName.getText().equals(origServerName) &&
			    domainName.getText().toLowerCase().equals(origDomainName.toLowerCase()) &&
			    serverName.getText().toLowerCase().equals(origServerName.toLowerCase()) && origRole == newRole) {
				err=true;
				errString = SlsMessages.getMessage("Server names are case insensitive. "+
						"Changing only the case of the server name is not a "+
						"valid change.");
			}

			// The remote name check runs only when the server name really changes, ignoring case;
			// the wait cursor is set on both the window and the wizard and restored on every path.
			if (!serverName.getText().toLowerCase().equals(origServerName.toLowerCase())) {
				SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
				this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				try {
					SlsResult res = dw.serverNameCheck(serverName.getText());
					SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					// A false result object means the name is taken; a null result lets navigation
					// go on.
					if (res != null && res.getResultObject().equals(new Boolean(false))) {
						TextPanel text2 = new TextPanel();
						text2.setMaxWidth(300);
						text2.setFont(SlsProperties.getFont("sls.font.policyfont"));
						text2.addText(SlsMessages.getFormattedMessage("The server name {0} is already in use by another machine.", serverName.getText()));
						Object[] options2 = { SlsMessages.getMessage("OK") };
						JOptionPane p = new JOptionPane(text2, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options2, options2[0]);
						JDialog d = p.createDialog(this, SlsMessages.getMessage("Server Name in Use"));
						d.show();
						return origpage;
					}
				} catch (Exception e) {
					boolean display=true;
					// A ServerException wrapping an UnmarshalException is ignored and navigation
					// goes on; any other exception shows an error and keeps the user on page 0.
					if (e instanceof ServerException && ((ServerException)e).detail instanceof UnmarshalException) {
						display=false; // ignore the error on null result
					}

					SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					if (display) {
						TextPanel text2 = new TextPanel();
						text2.setMaxWidth(300);
						text2.setFont(SlsProperties.getFont("sls.font.policyfont"));
						text2.addText(SlsMessages.getFormattedMessage("There was an error while trying to check the name {0}", serverName.getText()));
						Object[] options2 = { SlsMessages.getMessage("OK") };
						JOptionPane p = new JOptionPane(text2, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options2, options2[0]);
						JDialog d = p.createDialog(this, SlsMessages.getMessage("Server Name in Use"));
						d.show();
						return origpage;
					}
				}
			}

			// Domain uniqueness is checked only when this server becomes a PDC of a domain other
			// than its own; BDC and member targets join an existing domain.
			if (!domainName.getText().toLowerCase().equals(origDomainName.toLowerCase()) &&
			        newRole == PRIMARY) {
				SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
				this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				try {
					SlsResult res = dw.domainNameCheck(domainName.getText());
					SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					if (res != null && res.getResultObject().equals(new Boolean(false))) {
						TextPanel text2 = new TextPanel();
						text2.setMaxWidth(300);
						text2.setFont(SlsProperties.getFont("sls.font.policyfont"));
						text2.addText(SlsMessages.getFormattedMessage("The domain name {0} is already in use by another PDC.", domainName.getText()));
						Object[] options2 = { SlsMessages.getMessage("OK") };
						JOptionPane p = new JOptionPane(text2, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options2, options2[0]);
						JDialog d = p.createDialog(this, SlsMessages.getMessage("Domain Name in Use"));
						d.show();
						return origpage;
					}
				} catch (Exception e) {
					boolean display=true;
					if (e instanceof ServerException && ((ServerException)e).detail instanceof UnmarshalException) {
						display=false; // ignore the error on null result
					}

					SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					if (display) {
						TextPanel text2 = new TextPanel();
						text2.setMaxWidth(300);
						text2.setFont(SlsProperties.getFont("sls.font.policyfont"));
						text2.addText(SlsMessages.getFormattedMessage("There was an error while trying to check the name {0}", domainName.getText()));
						Object[] options2 = { SlsMessages.getMessage("OK") };
						JOptionPane p = new JOptionPane(text2, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options2, options2[0]);
						JDialog d = p.createDialog(this, SlsMessages.getMessage("Domain Name in Use"));
						d.show();
						return origpage;
					}
				}
			}
			if (err) {
				TextPanel text2 = new TextPanel();
				text2.setMaxWidth(300);
				text2.setFont(SlsProperties.getFont("sls.font.policyfont"));
				text2.addText(errString);
				Object[] options2 = { SlsMessages.getMessage("OK") };
				JOptionPane p = new JOptionPane(text2, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options2, options2[0]);
				JDialog d = p.createDialog(this, SlsMessages.getMessage("Error"));
				d.show();
				return origpage;
			}
		} else if (currentpage == 1) {
			// Credentials are checked only when the account is not being reused and PDC is not
			// selected, since a new PDC has no other PDC to log in to.
			if (!skipPassword && !pdc.isSelected()) {
				// The password is turned into a String only to pass it to the remote check.
				String pdcpass = new String(pdcPassword.getPassword());

				SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
				this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				try {
					SlsResult res = dw.checkPDCCredentials(pdcName.getText(), pdcUserName.getText(), pdcpass);
					SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					// On failure the raw result text is searched for "contact" to tell an
					// unreachable PDC from rejected credentials.
					if (res.getResultObject().equals(new Boolean(false))) {
						String msg = null;
						if (res.getRawResults().indexOf("contact") != -1) {
							msg = SlsMessages.getFormattedMessage("The PDC {0} could not be contacted.  It does not exist on the network or the server is not running.", pdcName.getText());
						} else {
							msg = SlsMessages.getFormattedMessage("The administrative user name and password were not accepted by the PDC {0}.", pdcName.getText());
						}
						TextPanel text2 = new TextPanel();
						text2.setMaxWidth(300);
						text2.setFont(SlsProperties.getFont("sls.font.policyfont"));
						text2.addText(msg);
						Object[] options2 = { SlsMessages.getMessage("OK") };
						JOptionPane p = new JOptionPane(text2, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options2, options2[0]);
						JDialog d = p.createDialog(this, SlsMessages.getMessage("Authentication Failed"));
						d.show();
						return origpage;
					} else {
						// check that we are the correct PDC we want
						if (!res.getRawResults().trim().toLowerCase().equals(domainName.getText().trim().toLowerCase())) {
							TextPanel text2 = new TextPanel();
							text2.setMaxWidth(300);
							text2.setFont(SlsProperties.getFont("sls.font.policyfont"));
							text2.addText(SlsMessages.getFormattedMessage("The machine {0} is not the PDC of the domain {1}", pdcName.getText(), domainName.getText()));
							Object[] options2 = { SlsMessages.getMessage("OK") };
							JOptionPane p = new JOptionPane(text2, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options2, options2[0]);
							JDialog d = p.createDialog(this, SlsMessages.getMessage("Authentication Failed"));
							d.show();
							return origpage;
						}
						// The command log of a successful check is added to the server's log
						// before moving on.
						getServerInfo().getCommandLog().writeText(res.getCommandLog());
					}
				} catch (Exception e) {
					// Any exception during authentication keeps the user on this page with a
					// general error.
					SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					TextPanel text2 = new TextPanel();
					text2.setMaxWidth(300);
					text2.setFont(SlsProperties.getFont("sls.font.policyfont"));
					text2.addText(SlsMessages.getFormattedMessage("There was an error while trying to authenticate against PDC {0}", pdcName.getText()));
					Object[] options2 = { SlsMessages.getMessage("OK") };
					JOptionPane p = new JOptionPane(text2, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options2, options2[0]);
					JDialog d = p.createDialog(this, SlsMessages.getMessage("Authentication Failed"));
					d.show();
					return origpage;
				}
			}
		} else if (currentpage == 2) {
			// New-domain passwords matter only for a PDC target; for other roles this page is
			// skipped and its fields are ignored.
			if (newRole == PRIMARY) {
				if (!String.copyValueOf(newPassword.getPassword()).equals(String.copyValueOf(confirmPassword.getPassword()))) {
					TextPanel text2 = new TextPanel();
					text2.setMaxWidth(300);
					text2.setFont(SlsProperties.getFont("sls.font.policyfont"));
					text2.addText(SlsMessages.getMessage("The two passwords entered do not match."));
					Object[] options2 = { SlsMessages.getMessage("OK") };
					JOptionPane p = new JOptionPane(text2, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options2, options2[0]);
					JDialog d = p.createDialog(this, SlsMessages.getMessage("Password Mismatch"));
					d.show();
					return origpage;
				}
			}
		} else if (currentpage == 3) {
			// Only a member target uses these fields, so other roles skip the comparison.
			if (newRole == MEMBER) {
				if (!String.copyValueOf(memberPass.getPassword()).equals(String.copyValueOf(confirmMemberPass.getPassword()))) {
					TextPanel text2 = new TextPanel();
					text2.setMaxWidth(300);
					text2.setFont(SlsProperties.getFont("sls.font.policyfont"));
					text2.addText(SlsMessages.getMessage("The two passwords entered do not match."));
					Object[] options2 = { SlsMessages.getMessage("OK") };
					JOptionPane p = new JOptionPane(text2, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options2, options2[0]);
					JDialog d = p.createDialog(this, SlsMessages.getMessage("Password Mismatch"));
					d.show();
					return origpage;
				}
			}
		}
		// Prefills the PDC name before leaving page 0. A server that was the PDC has no other PDC
		// to offer, and a new domain may have a different PDC, so both clear it. Only an unchanged
		// domain, compared case-sensitively, reuses origPDC.
		if (currentpage == 0) {
			if (origRole == PRIMARY) {
				pdcName.setText("");
			} else if (!origDomainName.equals(domainName.getText())) {
				// if the domain is changing, we cannot assume the pdc name
				pdcName.setText("");
			} else {
				pdcName.setText(origPDC);
			}
		}

		// The superclass gives the default next index; the routing below replaces it for pages 0,
		// 7, 1 and 2.
		int ret = super.navigateForward(currentpage);

		// Leaving page 0 goes to the IP page when it is used, otherwise to page 1 or past it.
		if (currentpage == 0) {
			String roleString = null;
			if (newRole == PRIMARY) roleString = SlsMessages.getMessage("PDC");
			else if (newRole == BACKUP) roleString = SlsMessages.getMessage("BDC");
			else if (newRole == MEMBER) roleString = SlsMessages.getMessage("Member Server");
			else roleString = SlsMessages.getMessage("server");

			if (useIPPage) {
				ipLabel.setText(SlsMessages.getFormattedMessage("Specify the IP address for this virtual {0}.", roleString));
				// The address the instance node reports now, used for the preselection and, on the
				// first pass, as origIP.
				String orig = ((InstanceNode)getServerInfo().getServerNode()).getIPAddr();
				// The combo box is refilled each time page 0 is left, so the list matches the role
				// just chosen.
				if (changeIP.getItemCount() > 0) changeIP.removeAllItems();
				if (newRole == MEMBER) {
					for (int i=0; i<unusedMemIPs.size(); i++) {
						changeIP.addItem(unusedMemIPs.elementAt(i));
SlsDebug.debug("unusedMemIPs["+i+"]: "+unusedMemIPs.elementAt(i));
					}
				} else {
					for (int i=0; i<unusedDCIPs.size(); i++) {
						changeIP.addItem(unusedDCIPs.elementAt(i));
SlsDebug.debug("unusedDCIPs["+i+"]: "+unusedDCIPs.elementAt(i));
					}
				}
				// With no candidate addresses the user is sent back to page 0 with an error, and
				// ret is set so the wizard stays there.
				if (changeIP.getItemCount() == 0) {
					ret=currentpage;
					showPage("Page1", 0);
					updateButtons(0);
					Object[] options = { SlsMessages.getMessage("OK") };
					TextPanel t = new TextPanel();
					t.setFont(SlsProperties.getFont("sls.font.dialogfont"));
					t.setMaxWidth(400);
					t.addText(SlsMessages.getMessage("Cannot create a Domain Controller; no unique IP addresses are available."));
					t.addBreak();
					t.addText(SlsMessages.getMessage("Refer to the Solaris PC NetLink Administration Guide for more information."));
					JOptionPane m = new JOptionPane(t,
					    JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null,
					    options, options[0]);

					JDialog d = m.createDialog(this, SlsMessages.getMessage("No IP Addresses Available"));
					d.show();
					return ret;
				}
				// Because the combo box is not editable, an address missing from the list leaves
				// the first added item selected, which is when the warning below is shown.
				changeIP.setSelectedItem(orig);
				ipText.removeAll();
				if (!changeIP.getSelectedItem().equals(orig)) {
					JPanel ip = new JPanel();
					ip.setLayout(new RowLayout());


					JLabel warn = new JLabel(UIManager.getIcon("OptionPane.warningIcon"));
					warn.setForeground(SlsProperties.getColor("sls.color.black"));
					warn.setVerticalAlignment(JLabel.TOP);

					TextPanel panel = new TextPanel();
					panel.setFont(SlsProperties.getFont("sls.font.policyfont"));
					panel.setMaxWidth(350);
					panel.addText(SlsMessages.getFormattedMessage("The existing IP address of this virtual server is not an IP address suitable for a {0} and is, therefore, not listed above.", roleString));
					panel.addBreak();
					panel.addText(SlsMessages.getFormattedMessage("The IP address of a {0} cannot be used by any other virtual servers.", roleString));
					ip.add(warn);
					ip.add(panel);
					ipText.add(ip);
				}
				// Saved only once, so coming back to the IP page later keeps the address the
				// server started with.
				if (origIP == null) {
					origIP = orig;
				}
				// Index 7 is outside the count returned by getPageCount, so the IP page is shown
				// directly here instead of by the superclass.
				ret = 7;
				showPage("changeIPPage", ret);
				updateButtons(ret);
			} else {
				// Without an IP page, a PDC target or a reused account skips the credential page
				// through the recursive call, which then applies the page-1 routing.
				ret = 1;
				if (pdc.isSelected() || skipPassword) {
					ret = navigateForward(ret);
				}
			}
		} else if (currentpage == 7) {
			// Leaving the IP page applies the same credential-page skip, showing page 2's card
			// first so the recursive call starts from index 1.
			if (pdc.isSelected() || skipPassword) {
				currentpage = 1;
				showPage("Page2", currentpage);
				updateButtons(currentpage);
				ret = navigateForward(currentpage);
			} else {
				ret = 1;
				showPage("Page2", ret);
				updateButtons(ret);
			}
		} else if (currentpage == 1) {
			// With an unchanged role the new-domain password page is skipped for every role; it is
			// kept only when the role changes to PDC.
			if (origRole == newRole) {
				if (origRole != PRIMARY) {
					ret = navigateForward(ret);
				} else if (origRole == PRIMARY) {
					ret = navigateForward(ret);
				}
			} else if (newRole == PRIMARY) {
			} else {
				ret = navigateForward(ret);
			}
		} else if (currentpage == 2) {
			// A member that stays a member of the same domain keeps its local account, so the
			// member password page is skipped; BDC and PDC targets never use it.
			if (newRole == MEMBER) {
				if (origDomainName.toLowerCase().equals(domainName.getText().toLowerCase()) && origRole == MEMBER) {
					ret = navigateForward(ret);
				}
			} else ret = navigateForward(ret);
		} else if (currentpage == 3) {
			// Leaving page 3 passes through the skipStop hook, which returns the page unchanged
			// here.
			ret = skipStop(ret, true);
		} else if (currentpage == 4) {
			// The summary is rebuilt just before it is shown, so it always reflects the final
			// field values.
			updateSummary();
		}

SlsDebug.debug("returning: "+ret);
		return ret;
	}

	/**
	 * Hook that lets a subclass redirect navigation around the restart page; here it keeps the
	 * page chosen.
	 */
	protected int skipStop(int page, boolean forward) {
		return page;
	}

	/**
	 * Rebuilds the summary pairs from the original fields and the current inputs; the closing line
	 * depends on changesMade, the same test that gates Finish.
	 */
	protected void updateSummary() {
		summary.reset();
		if (changesMade()) {
			summary.setEnd(SlsMessages.getMessage("Click Finish to make the server " +
				"configuration changes. This operation may take a few " +
				"minutes."));
		} else {
			summary.setEnd(SlsMessages.getMessage("No changes to existing configuration chosen."));
		}
		summary.addSummaryPair(SlsMessages.getMessage("Old Server Name:"), origServerName);
		summary.addSummaryPair(SlsMessages.getMessage("Old Domain Name:"), origDomainName);
		// Any original role other than PDC or BDC is shown as a member server.
		if (origRole == PRIMARY)
			summary.addSummaryPair(SlsMessages.getMessage("Old Role:"), SlsMessages.getMessage("Primary Domain Controller (PDC)"));
		else if (origRole == BACKUP)
			summary.addSummaryPair(SlsMessages.getMessage("Old Role:"), SlsMessages.getMessage("Backup Domain Controller (BDC)"));
		else // assume MEMBER by default
			summary.addSummaryPair(SlsMessages.getMessage("Old Role:"), SlsMessages.getMessage("Member Server"));
		// Empty pairs act as spacers between the old, new and restart sections.
		summary.addSummaryPair("", "");

		summary.addSummaryPair(SlsMessages.getMessage("New Server Name:"), serverName.getText());
		summary.addSummaryPair(SlsMessages.getMessage("New Domain Name:"), domainName.getText());
		// The new role is read from the radio buttons rather than from newRole.
		if (pdc.isSelected())
			summary.addSummaryPair(SlsMessages.getMessage("New Role:"), SlsMessages.getMessage("Primary Domain Controller (PDC)"));
		else if (bdc.isSelected())
			summary.addSummaryPair(SlsMessages.getMessage("New Role:"), SlsMessages.getMessage("Backup Domain Controller (BDC)"));
		else
			summary.addSummaryPair(SlsMessages.getMessage("New Role:"), SlsMessages.getMessage("Member Server"));
		summary.addSummaryPair("", "");

		// Adds the restart choice from the restart page to the summary.
		summary.addRestartInfo(this, SlsMessages.getMessage("Restart"));
	}

	/**
	 * Mirrors the forward skips so Back lands on the last page the user actually saw; the
	 * superclass result is kept only for pages 3 to 5 when no rule below applies.
	 */
	protected int navigateBackward(int currentpage) {
SlsDebug.debug("navback: "+currentpage);
		int ret = super.navigateBackward(currentpage);
		// Going back from the summary passes through the same skipStop hook used going forward.
		if (currentpage == 5) {
			ret = skipStop(ret, false);
		} else if (currentpage == 4) {
			// move to the last non-skipped
			if (newRole == PRIMARY) {
				// A PDC that stays a PDC never saw the password pages, so Back goes to the IP page
				// or to page 0; a new PDC returns to the new-domain password page.
				if (origRole == PRIMARY) {
					if (useIPPage) { // go to the change IP page
SlsDebug.debug("returning to changeIPPage");
						ret = 7;
						showPage("changeIPPage", ret);
						updateButtons(ret);
					} else {
SlsDebug.debug("return to page0");
						ret = 0;
						showPage("Page1", ret);
						updateButtons(ret);
					}
				} else {
SlsDebug.debug("returning to page2");
					ret = 2;
					showPage("Page3", ret);
					updateButtons(ret);
				}
			} else if (newRole == BACKUP) {
				// A BDC that reused its account skipped the credential page, so Back goes to page
				// 0; otherwise it goes to the credentials.
				if (skipPassword) {
					ret = 0;
					showPage("Page1", ret);
					updateButtons(ret);
				} else {
SlsDebug.debug("returning to page1");
					ret = 1;
					showPage("Page2", ret);
					updateButtons(ret);
				}
			} else if (newRole == MEMBER &&
					origDomainName.toLowerCase().equals(domainName.getText().toLowerCase()) &&
						origRole == MEMBER) {
				// This is the member case that skipped page 3 going forward; any other member
				// target falls through to the superclass result, which is the member password
				// page.
				if (skipPassword) {
					ret = 0;
					showPage("Page1", ret);
					updateButtons(ret);
				} else {
					ret = 1;
					showPage("Page2", ret);
					updateButtons(ret);
				}
			} 
		} else if (currentpage == 3) {
			// From the member password page, go back past the credential page when it was skipped.
			if (newRole == MEMBER) {
				if (skipPassword) {
					ret=0;
					showPage("Page1", ret);
					updateButtons(ret);
				} else {
SlsDebug.debug("returning to page1");
					ret = 1;
					showPage("Page2", ret);
					updateButtons(ret);
				}
			} else if (newRole == BACKUP && skipPassword) {
				// A BDC with a reused account reaches page 3 only through the superclass step
				// back, so it is sent straight to page 0.
				ret=0;
				showPage("Page1", ret);
				updateButtons(ret);
			}
		} else if (currentpage == 2) {
			// Only a PDC target reaches page 2 directly from the IP page or page 0.
			if (newRole == PRIMARY) {
				if (useIPPage) { // go to the change IP page
SlsDebug.debug("returning to changeIPPage");
					ret = 7;
					showPage("changeIPPage", ret);
					updateButtons(ret);
				} else {
SlsDebug.debug("return to page0");
					ret = 0;
					showPage("Page1", ret);
					updateButtons(ret);
				}
			} 
		} else if (currentpage == 1) {
			// The credential page was reached from the IP page when it is used, otherwise from
			// page 0.
			if (useIPPage) { // go to the change IP page
SlsDebug.debug("returning to changeIPPage");
				ret = 7;
				showPage("changeIPPage", ret);
				updateButtons(ret);
			} else {
SlsDebug.debug("return to page0");
				ret = 0;
				showPage("Page1", ret);
				updateButtons(ret);
			}
		} else if (currentpage == 7) {
SlsDebug.debug("return to page0");
			// The IP page is always entered from page 0.
			ret = 0;
			showPage("Page1", ret);
			updateButtons(ret);
		}
SlsDebug.debug("navback returns: "+ret);
		return ret;
	}

	/**
	 * Six steps for the superclass; the IP page at index 7 is reached only through showPage calls
	 * in this class.
	 */
	protected int getPageCount() {
		return 6;
	}

	/**
	 * Shows the progress card as index 6, starts the progress display and hides navigation before
	 * the change runs.
	 */
	protected void finishWizard(int currentpage) {
		showPage("Page7", 6);
		setupProgressPanel();
		updateButtons(6);
	}

	/**
	 * Thrown by performAction after it has shown its own failure dialog; it keeps a reference to
	 * the wizard.
	 */
	static class ServerPropertiesException extends Exception {

		private final ServerProperties owner;

		ServerPropertiesException(ServerProperties w, String msg) {
			super(msg);
			owner = w;
		}
	}

	/**
	 * Makes the change with the configuration manager. A role change uses one set-role call, a
	 * domain change for the same role uses setDomainName or a rejoin, a case-only or no change
	 * just stops and restarts, and a name or IP change uses its own call. Each success writes the
	 * command log and pushes the new values into the server info. Each failure sets a flag that
	 * picks the error text.
	 */
	public void performAction() throws Throwable {
		// Failure flags: namefailed and domainfailed come from name and domain calls, and
		// rolefailed covers role, restart and IP calls.
		int rolefailed = 0;
		int namefailed = 0;
		int domainfailed = 0;
		SlsResult res = null;

		// The restart choice is read once so every call below and the final step use the same
		// value.
		boolean restart = doRestart();

		DomainConfigurationManagerWrapper dw = getServerInfo().getDomainConfigurationManager();
		ServicesManagerWrapper sm = getServerInfo().getServicesManager();

		// All buttons stay disabled while the change runs; actionFinished or actionFailed enables
		// them again.
		getCancelButton().setEnabled(false);
		getNextButton().setEnabled(false);
		getBackButton().setEnabled(false);

SlsDebug.debug("ServerProperties performAction()");

		// The checks in this block only log which parts are changing; they do not affect the calls
		// below.
		if (origRole == newRole) {
SlsDebug.debug("Role not changing");
		} else {
SlsDebug.debug("Role IS changing");
		}
		if (origServerName.equals(serverName.getText())) {
SlsDebug.debug("Name not changing");
		} else {
SlsDebug.debug("Name IS changing");
		}
		if (origDomainName.equals(domainName.getText())) {
SlsDebug.debug("Domain not changing");
		} else {
SlsDebug.debug("Domain IS changing");
		}
		if (useIPPage) {
			if (origIP.equals(getNewIP())) {
SlsDebug.debug("IP not changing");
			} else {
SlsDebug.debug("IP IS changing");
			}
		} else {
SlsDebug.debug("IP not changing");
		}

		// Role changes: the boolean after the server name is false when the name stays the same
		// and true when it changes in the same call. A new PDC sends the new-domain password; BDC
		// and member targets send the PDC credentials, skipPassword and the new domain.
		if (origRole != newRole) {
			if (origServerName.equals(serverName.getText())) {
				if (newRole == PRIMARY) {
					String password = new String(newPassword.getPassword());
					res = dw.setDomainRoleAsPDC(domainName.getText(), password, serverName.getText(), false, getNewIP(), new GenericProgressListener(this), restart);
					// A false result object marks the role change as failed; the server-info
					// values are then left untouched.
					if (res.getResultObject().equals(new Boolean(false))) rolefailed = 1;
					else {
						getServerInfo().getCommandLog().writeText(res.getCommandLog());
						// These calls push the new role and domain into the server info so other
						// listeners see them; updateValue ignores them because the original fields
						// are already set.
						getServerInfo().valueChanged(16L, new SlsDomainRole(1));
						getServerInfo().valueChanged(8L, domainName.getText());
					}
				}
				if (newRole == BACKUP) {
					String password = new String(pdcPassword.getPassword());
					res = dw.setDomainRoleAsBDC(pdcName.getText(), pdcUserName.getText(), password, serverName.getText(), false, skipPassword, domainName.getText(), getNewIP(), new GenericProgressListener(this), restart);
					if (res.getResultObject().equals(new Boolean(false))) {
						rolefailed = 1;
SlsDebug.debug("rolefailed!");
SlsDebug.debug("result: "+res);
					} else {
						getServerInfo().getCommandLog().writeText(res.getCommandLog());
						getServerInfo().valueChanged(16L, new SlsDomainRole(2));
						getServerInfo().valueChanged(8L, domainName.getText());
						getServerInfo().valueChanged(64L, pdcName.getText().toUpperCase());
					}
				}
				if (newRole == MEMBER) {
					String password = new String(pdcPassword.getPassword());
					String memPasser = new String(memberPass.getPassword());
					res = dw.setDomainRoleAsMember(pdcName.getText(), pdcUserName.getText(), password, serverName.getText(), memPasser, false, skipPassword, domainName.getText(), getNewIP(), new GenericProgressListener(this), restart);
					if (res.getResultObject().equals(new Boolean(false))) {
						rolefailed = 1;
SlsDebug.debug("rolefailed!");
SlsDebug.debug("result: "+res);
					} else {
						getServerInfo().getCommandLog().writeText(res.getCommandLog());
						getServerInfo().valueChanged(16L, new SlsDomainRole(3));
						getServerInfo().valueChanged(8L, domainName.getText());
						getServerInfo().valueChanged(64L, pdcName.getText().toUpperCase());
					}
				}
			} else {
				// Same calls as above with the rename flag set, and the new server name is also
				// pushed upper-cased at index 4.
				if (newRole == PRIMARY) {
					String password = new String(newPassword.getPassword());
					res = dw.setDomainRoleAsPDC(domainName.getText(), password, serverName.getText(), true, getNewIP(), new GenericProgressListener(this), restart);
					if (res.getResultObject().equals(new Boolean(false))) rolefailed = 1;
					else {
						getServerInfo().getCommandLog().writeText(res.getCommandLog());
						getServerInfo().valueChanged(16L, new SlsDomainRole(1));
						getServerInfo().valueChanged(8L, domainName.getText());
						getServerInfo().valueChanged(4L, serverName.getText().toUpperCase());
					}
				}
				if (newRole == BACKUP) {
					String password = new String(pdcPassword.getPassword());
					res = dw.setDomainRoleAsBDC(pdcName.getText(), pdcUserName.getText(), password, serverName.getText(), true, skipPassword, domainName.getText(), getNewIP(), new GenericProgressListener(this), restart);
					if (res.getResultObject().equals(new Boolean(false))) rolefailed = 1;
					else {
						getServerInfo().getCommandLog().writeText(res.getCommandLog());
						getServerInfo().valueChanged(16L, new SlsDomainRole(2));
						getServerInfo().valueChanged(8L, domainName.getText());
						getServerInfo().valueChanged(4L, serverName.getText().toUpperCase());
						getServerInfo().valueChanged(64L, pdcName.getText().toUpperCase());
					}
				}
				if (newRole == MEMBER) {
					String password = new String(pdcPassword.getPassword());
					String memPasser = new String(memberPass.getPassword());
					res = dw.setDomainRoleAsMember(pdcName.getText(), pdcUserName.getText(), password, serverName.getText(), memPasser, true, skipPassword, domainName.getText(), getNewIP(), new GenericProgressListener(this), restart);
					if (res.getResultObject().equals(new Boolean(false))) rolefailed = 1;
					else {
						getServerInfo().getCommandLog().writeText(res.getCommandLog());
						getServerInfo().valueChanged(16L, new SlsDomainRole(3));
						getServerInfo().valueChanged(8L, domainName.getText());
						getServerInfo().valueChanged(4L, serverName.getText().toUpperCase());
						getServerInfo().valueChanged(64L, pdcName.getText().toUpperCase());
					}
				}
			}
		} else if (!origDomainName.equals(domainName.getText())) { // the roles are the same
			// Same role with a new domain and a new name: a PDC renames its domain without
			// restarting and then renames the server, restarting if requested, with each call
			// tracked by its own flag.
			if (!origServerName.equals(serverName.getText())) {
				if (newRole == PRIMARY) {
					res = dw.setDomainName(domainName.getText(), new GenericProgressListener(this), false, getNewIP()); // config changes only
					if (res.getResultObject().equals(new Boolean(false))) domainfailed = 1;
					else {
						getServerInfo().getCommandLog().writeText(res.getCommandLog());
						getServerInfo().valueChanged(8L, domainName.getText());
					}
					res = dw.setSlsServerName(serverName.getText(), new GenericProgressListener(this), restart, getNewIP());
					if (res.getResultObject().equals(new Boolean(false))) namefailed = 1;
					else {
						getServerInfo().getCommandLog().writeText(res.getCommandLog());
						getServerInfo().valueChanged(4L, serverName.getText().toUpperCase());
					}
				} else {
					// A BDC or member is rejoined only if the PDC name differs, ignoring case,
					// from the original; with the same PDC the change is counted as a role
					// failure.
					if (!origPDC.equals(pdcName.getText().toUpperCase())) { // check that there really was a PDC change...
						if (newRole == BACKUP) {
							String password = new String(pdcPassword.getPassword());
							res = dw.setDomainRoleAsBDC(pdcName.getText(), pdcUserName.getText(), password, serverName.getText(), true, skipPassword, domainName.getText(), getNewIP(), new GenericProgressListener(this), restart);
							if (res.getResultObject().equals(new Boolean(false))) rolefailed = 1;
							else {
								getServerInfo().getCommandLog().writeText(res.getCommandLog());
								getServerInfo().valueChanged(4L, serverName.getText().toUpperCase());
								getServerInfo().valueChanged(8L, domainName.getText());
								getServerInfo().valueChanged(64L, pdcName.getText().toUpperCase());
							}
						} else if (newRole == MEMBER) {
							String password = new String(pdcPassword.getPassword());
							String memPasser = new String(memberPass.getPassword());
							res = dw.setDomainRoleAsMember(pdcName.getText(), pdcUserName.getText(), password, serverName.getText(), memPasser, true, skipPassword, domainName.getText(), getNewIP(), new GenericProgressListener(this), restart);
							if (res.getResultObject().equals(new Boolean(false))) rolefailed = 1;
							else {
								getServerInfo().getCommandLog().writeText(res.getCommandLog());
								getServerInfo().valueChanged(4L, serverName.getText().toUpperCase());
								getServerInfo().valueChanged(8L, domainName.getText());
								getServerInfo().valueChanged(64L, pdcName.getText().toUpperCase());
							}
						}
					} else rolefailed = 1;
				}
			} else {
				// just the domain changed
				if (newRole == PRIMARY) {
					// Only the domain changes: a PDC renames its domain with the restart choice,
					// while a BDC or member rejoins through its set-role call with the rename flag
					// false and the outcome is counted as a domain failure.
					res = dw.setDomainName(domainName.getText(), new GenericProgressListener(this), restart, getNewIP());
					if (res.getResultObject().equals(new Boolean(false))) {
						domainfailed = 1;
SlsDebug.debug("domainfailed!");
SlsDebug.debug("result: "+res);
					} else {
						getServerInfo().getCommandLog().writeText(res.getCommandLog());
						getServerInfo().valueChanged(8L, domainName.getText());
					}
				} else {
					if (newRole == BACKUP) {
						String password = new String(pdcPassword.getPassword());
						res = dw.setDomainRoleAsBDC(pdcName.getText(), pdcUserName.getText(), password, serverName.getText(), false, skipPassword, domainName.getText(), getNewIP(), new GenericProgressListener(this), restart);
					} else if (newRole == MEMBER) {
						String password = new String(pdcPassword.getPassword());
						String memPasser = new String(memberPass.getPassword());
						res = dw.setDomainRoleAsMember(pdcName.getText(), pdcUserName.getText(), password, serverName.getText(), memPasser, false, skipPassword, domainName.getText(), getNewIP(), new GenericProgressListener(this), restart);
					}
					if (res.getResultObject().equals(new Boolean(false))) {
						domainfailed = 1;
SlsDebug.debug("domainfailed!");
SlsDebug.debug("result: "+res);
					} else {
						getServerInfo().getCommandLog().writeText(res.getCommandLog());
						getServerInfo().valueChanged(8L, domainName.getText());
						getServerInfo().valueChanged(64L, pdcName.getText().toUpperCase());
					}
				}
			}
		} else if (origServerName.toLowerCase().equals(serverName.getText().toLowerCase()) && (
				!useIPPage || origIP.equals(getNewIP()))) {
			// just restart the server
			res = sm.stopSlsServer();
			// Case-only changes, or no change, reach here; a successful stop moves the progress
			// through codes 2 and 12, and a successful start through code 1.
			if (res.getResultObject().equals(new Boolean(true))) {
				updateProgress(2,0);
				updateProgress(12,0);
				getServerInfo().getCommandLog().writeText(res.getCommandLog());
			} else {
				rolefailed = 1;
			}
			if (restart) {
				res = sm.startSlsServer();
				if (res.getResultObject().equals(new Boolean(true))) {
					updateProgress(1,0);
					getServerInfo().getCommandLog().writeText(res.getCommandLog());
				} else {
					rolefailed = 1;
				}
			}
		} else if (!origServerName.toLowerCase().equals(serverName.getText().toLowerCase())) {
			// A PDC renames itself directly; a BDC or member also passes the PDC credentials to
			// setSlsServerNameAsBDC.
			if (newRole == PRIMARY) {
				res = dw.setSlsServerName(serverName.getText(), new GenericProgressListener(this), restart, getNewIP());
			} else {
				String password = new String(pdcPassword.getPassword());
				res = dw.setSlsServerNameAsBDC(serverName.getText(),
						pdcName.getText(), pdcUserName.getText(),
						password, new GenericProgressListener(this),
						restart, getNewIP());
			}
			if (res.getResultObject().equals(new Boolean(false))) {
				namefailed = 1;
SlsDebug.debug("namefailed");
SlsDebug.debug("result: "+res);
			} else {
				getServerInfo().getCommandLog().writeText(res.getCommandLog());
				getServerInfo().valueChanged(4L, serverName.getText().toUpperCase());
			}
		} else {
			// just the IP changed
			res = dw.setIP(new GenericProgressListener(this), restart, getNewIP());
			// Only the IP changes; a failed setIP call is counted as a role failure.
			if (res.getResultObject().equals(new Boolean(false))) {
				rolefailed = 1;
SlsDebug.debug("rolefailed");
SlsDebug.debug("result: "+res);
			} else {
				getServerInfo().getCommandLog().writeText(res.getCommandLog());
			}

		}

		// The last call's raw output is logged for debugging; res is null only if no branch made a
		// call.
		if (res != null)  SlsDebug.debug(res.getRawResults());

		String msg = null;
		TextPanel text2 = new TextPanel();
		text2.setFont(SlsProperties.getFont("sls.font.policyfont"));
		text2.setMaxWidth(400);
		// Only one message is shown: name and domain failures together come first, then name, then
		// domain, then role.
		if (namefailed != 0 && domainfailed != 0) {
			text2.addText(SlsMessages.getMessage("Attempt to change " +
			    "names for domain and server failed: Double-check " +
			    "your entries and try again, or use the setdomainname " +
			    "and setservername commands on the PC NetLink command line."));
			msg = SlsMessages.getMessage("Changes Failed");
		} else if (namefailed != 0) {
			text2.addText(SlsMessages.getMessage("Attempt to change " +
			    "server name failed: Double-check your entries and " +
			    "try again, or use the setservername command on the " +
			    "PC NetLink command line."));
			msg = SlsMessages.getMessage("Server Name Change Failed");
		} else if (domainfailed != 0) {
			text2.addText(SlsMessages.getMessage("Attempt to change domain name failed: Double-check " +
			    "your entries and try again, or use the setdomainname " +
			    "command on the PC NetLink command line."));
			msg = SlsMessages.getMessage("Domain Name Change Failed");
		} else if (rolefailed != 0) {
			text2.addText(SlsMessages.getMessage("Attempt to change one " +
			    "or more of the following failed: Server role, " +
			    "server name, domain name. Double-check your " +
			    "entries and try again, or use the joindomain command " +
			    "on the PC NetLink command line."));
			msg = SlsMessages.getMessage("Changes Failed");
		}

		// The running note is appended in every case but is only seen when a failure dialog is
		// shown.
		if (running) {
			text2.addBreak();
			text2.addText(SlsMessages.getMessage("The PC NetLink processes were not restarted."));
		} else {
			text2.addBreak();
			text2.addText(SlsMessages.getMessage("The PC NetLink processes were not started."));
		}

		if (msg != null) {
			Object[] options2 = { SlsMessages.getMessage("OK") };
			JOptionPane p = new JOptionPane(text2, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options2, options2[0]);
			JDialog d = p.createDialog(this, msg);
			d.show();
			// Reads the choice after the modal dialog closes; the value is not used.
			p.getValue();
			// Marks the failure as already reported, so actionFailed will not show a second dialog
			// for this exception.
			internalError = true;
			throw new ServerPropertiesException(this, SlsMessages.getMessage("failed"));
		}
	}

	/**
	 * The address chosen on the IP page, or null when the page is not used; that null is passed to
	 * every configuration call.
	 */
	private String getNewIP() {
		if (useIPPage) return changeIP.getSelectedItem().toString();
		return null;
	}

	/**
	 * Restores the cursor, marks the last progress step and enables Close. When an IP was chosen
	 * it is stored on the instance node and the server info is asked to read that value again.
	 */
	public void actionFinished() {
	    SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		updateProgress(1,0);
		getCancelButton().setEnabled(true);
		if (getNewIP() != null) {
			((InstanceNode)getServerInfo().getServerNode()).setIPAddr(getNewIP());
			getServerInfo().readValue(9007199254740992L);
		}
	}

	public void updateActionStatus(String description, float percent) {}

	/**
	 * Resets the cursor and brings back the navigation buttons with Next disabled and Cancel
	 * relabelled, then marks the progress page as failed. A dialog is shown only when the failure
	 * is not silent and performAction has not already reported it.
	 */
	public void actionFailed(Throwable e, boolean silent) {
	    SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		failed = true;
		getCancelButton().setEnabled(true);
		getBackButton().setEnabled(true);
		getBackButton().setVisible(true);
		getNextButton().setVisible(true);
		getNextButton().setEnabled(false);
		getCancelButton().setText(SlsMessages.getMessage("Cancel"));
		prog.fail(SlsMessages.getMessage("Change Server Configuration failed."));
		if (!silent && !this.internalError) {
			TextPanel text2 = new TextPanel();
			text2.setMaxWidth(300);
			text2.setFont(SlsProperties.getFont("sls.font.policyfont"));
			text2.addText(SlsMessages.getFormattedMessage("Unable to change server configuration of server {0}", e));
			Object[] options = { SlsMessages.getMessage("OK") };
			JOptionPane dd = new JOptionPane(text2, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
			JDialog d = dd.createDialog(this, SlsMessages.getMessage("Configuration Change Failed"));
			d.show();
SlsDebug.debug("Property set error: "+e);
			e.printStackTrace();
		}
	}

	/**
	 * Returns one of two fixed lock masks depending on whether the server will be restarted.
	 */
	public LockType getLockType() {
		if (doRestart()) {
			return new LockType(0L, 93L);
		} else {
			return new LockType(0L, 144115185928372223L);
		}
	}

	public String getTaskDescription() {
		return SlsMessages.getMessage("Changing Server Configuration...");
	}

	public int getBehavior() {
		return 0;
	}

	/**
	 * Sets the wait cursor, enables each progress step as needed and starts the progress page on
	 * its own thread before marking the first step.
	 */
	public void setupProgressPanel() {
		SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// The shutdown step is enabled only if the server was running, and the restart step only
		// if a restart was chosen.
		prog.setEnabled(0, running);
		prog.setEnabled(1, true);
		prog.setEnabled(2, doRestart());
		new Thread(prog).start();
		updateProgress(0, 0);
		new ValueChanger(this);
	}

	private int state = -1;
	private int lastUpdate = -1;

	/**
	 * Maps progress codes to steps: 0 starts the display, 2 marks shutdown and records the server
	 * as not running, 12 marks the configuration step, and 1 marks the start step and records the
	 * server as running only when restarting. A plain restart in performAction, for example, sends
	 * 2, 12 and then 1.
	 */
	public void updateProgress(int state, int value) {
		if (state == 0) {
			prog.update(-1, true);
		} else if (state == 2) {
			prog.update(1, true);
			// Updating the index-1 value also reaches updateValue, which keeps running in step
			// with the server.
			getServerInfo().valueChanged(1L, new Boolean(false));
		} else if (state == 12) {
			prog.update(2, true);
		} else if (state == 1) {
			prog.update(3, true);
			if (doRestart()) {
				getServerInfo().valueChanged(1L, new Boolean(true));
			}
		}
	}

	public void completionNotification(SlsProgressEvent e) {}

	public void failureNotification(SlsProgressEvent e) {}

	/**
	 * Forwards the event's progress code and sub identifier; updateProgress acts on the code
	 * alone.
	 */
	public void progressUpdate(SlsProgressEvent e) {
SlsDebug.debug("progress: "+e);
		updateProgress(e.getProgressCode(), e.getSubIdentifier());
	}

	/**
	 * Asks the configuration manager whether a machine account for this server already exists in
	 * the target domain as a backup or member. A PDC target gets an empty type and never asks, and
	 * any exception or null result counts as no account.
	 */
	public boolean checkAccountExists() {
		String stype="";
		String domain=domainName.getText();

		if (newRole == BACKUP) {
			stype="backup";
		} else if (newRole == MEMBER) {
			stype="member";
		}
		if (stype != "") {
			DomainConfigurationManagerWrapper dw = getServerInfo().getDomainConfigurationManager();
			try {
				SlsResult res = dw.checkAccountExists(serverName.getText(), stype, domain);
				if (res != null && res.getResultObject().equals(new Boolean(true))) {
					return true;
				}
			} catch (Exception e) {
			}
		}

		return false;
	}

	/**
	 * Re-enables the role buttons updateValue disabled once any key is typed in the domain field,
	 * because those roles become valid after a domain change. It does not compare the text, so
	 * typing a key and deleting it still leaves them enabled, and navigateForward rejects the role
	 * change if the domain is unchanged.
	 */
	class DomainListener
	    implements KeyListener {

		JRadioButton pdc;
		JRadioButton bdc;
		JRadioButton member;
		/**
		 * Copy of the original role, set by updateValue; while it is 0 keystrokes enable nothing.
		 */
		int oRole = 0;

		public DomainListener(JRadioButton pdc, JRadioButton bdc,
		    JRadioButton member) {
			this.pdc = pdc;
			this.bdc = bdc;
			this.member = member;
		}

		public void setOrigRole(int r) {
			oRole = r;
		}

		public void keyPressed(KeyEvent e) {}

		public void keyReleased(KeyEvent e) {}

		/**
		 * A former PDC gets both other roles back; a BDC or member only has PDC to re-enable,
		 * since nothing else was disabled for it.
		 */
		public void keyTyped(KeyEvent e) {
			if (oRole == PRIMARY) {
				bdc.setEnabled(true);
				member.setEnabled(true);
			} else if (oRole == BACKUP) {
				pdc.setEnabled(true);
			} else if (oRole == MEMBER) {
				pdc.setEnabled(true);
			}
		}
	}

	/**
	 * Turns radio-button clicks into newRole values and may enable Next; it never disables Next.
	 */
	class RoleListener
	    implements ActionListener {
		ServerProperties sp;
		JButton next;

		public RoleListener(ServerProperties sp, JButton next) {
			this.sp = sp;
			this.next = next;
		}

		/**
		 * Sets newRole from the action command, so it must match the commands set on the buttons
		 * in setupPage1.
		 */
		public void actionPerformed(ActionEvent a) {
			if (a.getActionCommand().equals("pdc")) {
				sp.newRole = PRIMARY;
			} else if (a.getActionCommand().equals("bdc")) {
				sp.newRole = BACKUP;
			} else if (a.getActionCommand().equals("member")) {
				sp.newRole = MEMBER;
			}
			// Next is enabled only when the role differs from the original, firsttime is false and
			// at least one name field has text; choosing the original role back leaves Next as it
			// was.
			if (sp.newRole != sp.origRole) {
				if (!sp.firsttime && !sp.emptyText())
					next.setEnabled(true);
			}
		}
	}
}
