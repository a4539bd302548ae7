/*
 * Edits an existing scheduled task that copies user accounts between Solaris and PC NetLink, in a
 * tabbed window with General, Accounts and Log tabs. init reads the stored UserAccountActions and
 * builds one card per copy direction on the General and Accounts tabs. It also asks the server
 * node for the NetBIOS policy and group list, which updateValue stores; finishInit then fills and
 * shows the card for the stored direction. Sub-dialogs report back through setNewUsers,
 * setOutFiles, setAcctSource, setCurrentSolarisType and setAuth, which update widgets and the new*
 * fields. On OK, hasChanged rebuilds the arguments with setNewArgs and compares every edit with
 * the stored task, and constructTask later assembles the replacement task from those widgets and
 * fields.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.FileSystemManagerWrapper;
import com.sun.sls.internal.common.NetbiosPolicy;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsTask;
import com.sun.sls.internal.common.UserAccountActions;
import com.sun.sls.internal.common.UserAccountArgs;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.panels.PropertyHelp;
import com.sun.sls.internal.panels.SlsFrame;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.KeyThunker;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.MultiLineLabel;
import com.sun.sls.internal.util.PDLabel;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.ServerFileSystemView;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Direction 0 means PC NetLink to Solaris (the "pcToSol" cards) and direction 1 means Solaris to
 * PC NetLink (the "solToPC" cards), as finishInit maps them. The ItemListener side serves only the
 * shell combo, through itemStateChanged.
 */
public class UserAccountMappingProperties extends ScheduleWizardProperties implements ItemListener {

    public static String sccs_id =
	"@(#)UserAccountMappingProperties.java\t1.19 05/25/01 SMI";

    /**
     * The stored task's settings, used as defaults when filling widgets and as the baseline
     * hasChanged compares against; assigned in init, so every method that reads it needs init to
     * have run first.
     */
    private UserAccountActions    actions = null;
    /**
     * Starts as an empty Vector, is replaced in init by the stored list, and later by setNewUsers;
     * its size becomes the account count in constructTask.
     */
    private Vector                newUsers = new Vector();
    /**
     * Built only by setNewArgs, which hasChanged calls on each run; constructTask reads it, so it
     * depends on hasChanged having run after the last edit.
     */
    private UserAccountArgs       newArgs = null;
    /**
     * True when accounts are generated dynamically instead of taken from newUsers; finishInit
     * loads it from the stored task and setNewUsers changes it.
     */
    private boolean               newDynamic = true;
    /**
     * Authorization password from setAuth; constructTask passes it once to
     * generateAccountMappingTask and then sets it back to null.
     */
    private String                newPass=null;
    /**
     * Set by setAuth; when non-null, constructTask writes it into newArgs as the user name,
     * overriding the stored one copied by setNewArgs.
     */
    private String                newUser=null;
    /**
     * Solaris source format for the Solaris to PC NetLink direction: 0 name services, 1 passwd
     * file, 2 LDIF, matching the switches in finishInit and setAcctSource.
     */
    private int                   newType=0;

    /*--- Page 0 Widgets ---*/
    // control widgets for "Solaris->PC NetLink"
    public JTextField             solToPCFrom;
    /**
     * Template location, made visible only when the source format is LDIF (type 2).
     */
    public JTextField             solToPCTmplLoc;
    /**
     * Shows either the account count or "Generate Dynamically"; finishInit and setNewUsers write
     * it.
     */
    public JLabel                 solToPCNum;
    public JLabel                 solToPCType;
    public JLabel                 solToPCTmplLabel;
    /**
     * Read by constructTask in both directions, although it is placed only on the Solaris to PC
     * NetLink card.
     */
    public JCheckBox              solToPCMap;
    public JButton                solToPCChange;

    public JButton                solToPCAccountButton;
    /**
     * Count label of the PC NetLink to Solaris card, written the same way as solToPCNum.
     */
    public JLabel                 pcToSolNum;
    // widgets for "PC NetLink -> Solaris"
    public JLabel                 pcToSolFileFormat;
    public JLabel                 pcToSolTmplLabel;
    /**
     * Read-only output file path; only setOutFiles and finishInit change it.
     */
    public JTextField             pcToSolFileLoc;
    /**
     * Editable path of the mapping script; the Save As chooser can fill it with a canonical server
     * path.
     */
    public JTextField             pcToSolMap;
    public JTextField             pcToSolTmplLoc;
    public JButton                pcToSolAccountButton;
    public JButton		  pcToSolChange;
    public JButton		  pcToSolSaveAs;

    // text to explain the operation
    public MultiLineLabel         solToPCDir;
    /**
     * Direction text of the PC NetLink to Solaris card, filled in finishInit.
     */
    public MultiLineLabel         pcToSolDir;

    /**
     * Column count for most text fields; the output file and template fields of the PC NetLink to
     * Solaris card use this plus 4.
     */
    public int		fieldlength = 25;

    /**
     * Switches widgetArea between the "solToPC" and "pcToSol" cards; morecards does the same on
     * accountsPage with cards of the same names.
     */
    public CardLayout             cards;
    public CardLayout             morecards;
    /**
     * The Accounts tab, inserted at index 1 by the constructor and given its cards in setupPage3.
     */
    protected JPanel 		  accountsPage;
    
    // name service entries shown as the Solaris account source
    private String[]                passList;
    /**
     * Group names from the server, stored by updateValue; while still null, finishInit leaves
     * sgroup with only its None entry.
     */
    private Vector                  groupList;

    // var and etc directories of the server
    String varpath;
    /**
     * Server etc directory; getEtcPath appends file names directly, as in the default LDIF
     * template path.
     */
    String etcpath;

    /*--- Page 2 Widgets ---*/
    JTextField  userID ;                     JTextField            directory ;
    /**
     * Solaris account fields on the "pcToSol" card of the Accounts tab, read by setNewArgs for
     * direction 0.
     */
    JTextField  group ;                     JTextField  shellText ;
    JPasswordField        specifyText;                     JCheckBox             allowLogin ;
    /**
     * sLabel is enabled and disabled together with shellCombo and shellText when Allow Solaris
     * Logins toggles.
     */
    JComboBox shellCombo;                     JLabel sLabel ;                     JRadioButton randomButton;
    JRadioButton nullButton;                     JRadioButton specifyButton;
    
    /**
     * BOURNE, C, KORN and OTHER are the only items put in the shell combo; NONE is never listed
     * and its path is written as the shell when Solaris logins are not allowed.
     */
    protected final ShellItem BOURNE =
	new ShellItem(SlsMessages.getMessage("Bourne"), "/bin/sh");
    protected final ShellItem C =
	new ShellItem(SlsMessages.getMessage("C"), "/bin/csh");
    protected final ShellItem KORN =
	new ShellItem(SlsMessages.getMessage("Korn"), "/bin/ksh");
    protected final ShellItem NONE = 
	new ShellItem(SlsMessages.getMessage("None"), "/bin/false");

    // path is a path for the selected shell, it will be null for "other"
    protected final ShellItem OTHER = new ShellItem(SlsMessages.getMessage("Other"),
						    null);

    /**
     * PC NetLink account fields on the "solToPC" card of the Accounts tab, read by setNewArgs for
     * direction 1.
     */
    JTextField            scriptName;                     JTextField  uProfilePath ;
    JTextField            localPath;                     JTextField            connectTo ;
    JTextField            pgroup ;                     JPasswordField        specifyPasswd ;
    /**
     * cnct holds the part written before the colon of the connect value; connectTo holds the part
     * after it.
     */
    JComboBox sgroup ;                     FilteredTextField            cnct ; 
    JRadioButton                  localButton;
    JRadioButton                  connectButton;
    JRadioButton                  random2Button;
    JRadioButton                  null2Button;
    JRadioButton                  specify2Button;

    /**
     * Maps widgets to help pages; the tab listener and init keep repointing it.
     */
    PropertyHelp    help;

    /**
     * Help page of the Accounts tab; finishInit replaces it by direction, and TabChangeListener
     * reads the field at each switch, so it picks up the later value.
     */
    String tabOneHelp = "p000";

    // placeholder shown in place of an already stored password
    public static final String DISPLAY_STRING = "********";

    /**
     * page2 is removed and added back after accountsPage so the tabs end up General (0), Accounts
     * (1), Log (2); the help pages set by index below and the switch in TabChangeListener depend
     * on that order.
     */
    public UserAccountMappingProperties() {
        super(SlsMessages.getMessage("Copy User Accounts Properties"));
	tabbed_pane.setTitleAt(0, SlsMessages.getMessage("General"));
	tabbed_pane.remove(page2);
	accountsPage = new JPanel();
	tabbed_pane.add(SlsMessages.getMessage("Accounts"), accountsPage);
	tabbed_pane.add(SlsMessages.getMessage("Log"), page2);

	// The task name and each schedule choice get their own pages; the tab and buttons start on the
	// General page.
	help = new PropertyHelp("sch_", "task", this);
	help.setPage(taskName, "p010");
	help.setPage(once, "p080");
	help.setPage(daily, "p080");
	help.setPage(weekly, "p080");
	help.setPage(monthly, "p080");

	help.setPage(tabbed_pane.getComponentAt(0), "p000");
	help.setPage(tabbed_pane.getComponentAt(1), tabOneHelp);
	help.setPage(tabbed_pane.getComponentAt(2), "l000");
	help.setPage(getOKButton(), "p000");
	help.setPage(getCancelButton(), "p000");
	help.setPage(getInfoBox().getInfoBarButton(), "p000");

	// Keeps the button help in step with whichever tab is selected.
	tabbed_pane.addChangeListener(new TabChangeListener(tabbed_pane, help));
	help.init("p000");
    }

    /**
     * On each tab switch, points the info bar, OK, Cancel and Defaults buttons at the selected
     * tab's help page, reloads help and moves focus to the info bar button; an index outside 0 to
     * 2 leaves the page null.
     */
    private class TabChangeListener implements ChangeListener {
	private JTabbedPane jtp;
	PropertyHelp help;

	public TabChangeListener(JTabbedPane jtp, PropertyHelp help) {
	    this.jtp = jtp;
	    this.help = help;
	}

	public void stateChanged(ChangeEvent e) {
	    int i = jtp.getSelectedIndex();
	    String pg = null;
	    switch (i) {
	      case 0:
		pg = "p000";
		break;
	      case 1:
		// Read from the outer field at switch time, not captured at construction, so the
		// direction-specific page from finishInit is used.
		pg = tabOneHelp;
		break;
	      case 2:
		pg = "l000";
		break;
	    }
	    help.setPage(getInfoBox().getInfoBarButton(), pg);
	    help.setPage(getOKButton(), pg);
	    help.setPage(getCancelButton(), pg);
	    help.setPage(getDefaultsButton(), pg);
	    help.init(pg);
	    getInfoBox().getInfoBarButton().requestFocus();
	}
    }


    /**
     *      Builds both direction cards and requests the values needed
     *      from the server node.
     *
     *      @param node the node clicked upon
     *
     */
    public void init(BaseNode node) {
	super.init(node);
        // actions comes from the task read after super.init, and the paths come from the server
        // node; both must be set before the pages are built because later steps use them.
        actions = (UserAccountActions)(Object)task.getActions();
	newUsers = actions.getUsers();
        varpath = ((InstanceNode)getServerInfo().getServerNode()).getVarPath();
	etcpath = ((InstanceNode)getServerInfo().getServerNode()).getEtcPath();

	// The help calls below must follow these builders, since sgroup, shellCombo and the other
	// widgets are created only inside them.
	finishSetupPage1(actions.getDirection());
	setupPage3();
	
	help.setPage(solToPCMap, "p077");
	help.setPage(pcToSolMap, "p072");
	
	// For the editable secondary-group combo, help is attached to its editor component, which is
	// the part that takes focus.
	help.setPage(sgroup.getEditor().getEditorComponent(),
		     "task/csp_20_010");
	help.setPage(scriptName, "task/csp_20_020");
	help.setPage(uProfilePath, "task/csp_20_030");
	help.setPage(cnct, "task/csp_20_050");
	help.setPage(connectTo, "task/csp_20_050");
	help.setPage(localPath, "task/csp_20_040");
	help.setPage(localButton, "task/csp_20_040");
	help.setPage(connectButton, "task/csp_20_050");
	help.setPage(random2Button, "task/csp_20_060");
	help.setPage(null2Button, "task/csp_20_070");
	help.setPage(specify2Button, "task/csp_20_080");
	help.setPage(specifyPasswd, "task/csp_20_080");
	
	help.setPage(userID, "task/cps_15_010");
	help.setPage(group, "task/cps_15_020");
	help.setPage(allowLogin, "task/cps_15_030");
	help.setPage(shellCombo.getEditor().getEditorComponent(),
		     "task/cps_15_030");
	help.setPage(shellText, "task/cps_15_030");
	help.setPage(directory, "task/cps_15_040");
	help.setPage(randomButton, "task/cps_15_050");
	help.setPage(nullButton, "task/cps_15_060");
	help.setPage(specifyButton, "task/cps_15_070");
	help.setPage(specifyText, "task/cps_15_060");

	// get the values needed from the ServerNode
	getServerInfo().addValueListener(this, getInterestedValues());

	getServerInfo().getValue(getInterestedValues(), this,
                SlsMessages.getMessage("Reading Scheduling Information..."),
				 false, node, true);
    }

    /**
     * Paths are built by plain concatenation, such as this value followed by "dirsync/", so no
     * separator is added here.
     */
    protected String getVarPath() {
        return varpath;
    }

    protected String getEtcPath() {
        return etcpath;
    }

    /**
     * Builds the two General-tab cards inside widgetArea under a CardLayout, one per direction;
     * finishInit later shows only the one matching the stored direction. Returns the superclass's
     * propertiesPanel.
     */
    protected JPanel finishSetupPage1(int direction) {
	widgetArea.setBorder(BorderFactory.createTitledBorder
			     (BorderFactory.createEtchedBorder(),
			      SlsMessages.getMessage("Copy User Accounts")));
	cards = new CardLayout();
	widgetArea.setLayout(cards);
	
	JPanel  spanel = new JPanel();
	spanel.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
	GridBagLayout       sgridbag = new GridBagLayout();
	// One constraints object is reused for every component; GridBagLayout.setConstraints stores a
	// copy, so each later change to sc affects only components added afterwards.
	GridBagConstraints  sc = new GridBagConstraints();
	spanel.setLayout(sgridbag);
	sc.fill = GridBagConstraints.HORIZONTAL;
	sc.weightx = 1.0;
	sc.weighty = 1.0;
	sc.gridwidth = 1;
	sc.gridheight = 1;
	sc.anchor = GridBagConstraints.WEST;

	Container  displayPane = new JPanel();	
	GridBagLayout  dgridbag = new GridBagLayout();
	displayPane.setLayout(dgridbag);
	JLabel  direct = new JLabel(SlsMessages.getMessage("Copy Direction:"));
        
	sc.gridwidth = 1;
	sc.weightx = 0.0;
	sc.fill = GridBagConstraints.NONE;
	sc.insets = new Insets(0, 0, 0, 10);
	dgridbag.setConstraints(direct, sc);
	displayPane.add(direct);

        
	// REMAINDER ends the row, so the direction text fills the rest of the line after its label.
	sc.gridwidth = GridBagConstraints.REMAINDER;
	sc.fill = GridBagConstraints.HORIZONTAL;
	sc.insets = new Insets(0, 0, 2, 0);
	sc.weightx = 1.0;
	solToPCDir = new MultiLineLabel();
        	
	solToPCDir.setHorizontalAlignment(SwingConstants.LEFT);
	// The label is disabled but given a black foreground, keeping the text readable.
	solToPCDir.setEnabled(false);
	solToPCDir.setForeground(SlsProperties.getColor("sls.color.black"));
	dgridbag.setConstraints(solToPCDir, sc);
	displayPane.add(solToPCDir);

	sc.gridwidth = GridBagConstraints.REMAINDER;
	sc.gridheight = 3;
	sc.insets = new Insets(0, 0, 0, 0);
	sgridbag.setConstraints(displayPane, sc);
	spanel.add(displayPane);
	
	JLabel sourceTitle = new JLabel(SlsMessages.getMessage("Solaris Accounts Source:"));
	sc.fill = GridBagConstraints.HORIZONTAL;
	sc.gridwidth = GridBagConstraints.REMAINDER;
	sc.insets = new Insets(10, 0, 0, 0);
	sc.gridheight = 1;
	sgridbag.setConstraints(sourceTitle, sc);
	spanel.add(sourceTitle);
	// RELATIVE puts the source fields next to the Change button, which then takes REMAINDER to
	// close the row.
	sc.gridwidth = GridBagConstraints.RELATIVE;
	sc.insets = new Insets(0, 0, 0, 0);

	// now the padded interior of the elements
	JPanel conform = new JPanel();
	conform.setLayout(new ColumnLayout());
	conform.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 0));
                
	// generate the Solaris->PC NetLink form labels and values
	solToPCType = new JLabel("");
	solToPCType.setForeground(SlsProperties.getColor("sls.color.black"));
	conform.add(solToPCType);
	solToPCFrom = new JTextField(fieldlength);
	// The source path is read-only here; it changes only through the Change dialog and
	// setAcctSource.
	solToPCFrom.setEditable(false);
	conform.add(solToPCFrom);
	solToPCTmplLabel = new JLabel("Template");
	solToPCTmplLabel.setForeground(SlsProperties.getColor("sls.color.black"));
	conform.add(solToPCTmplLabel);
	solToPCTmplLoc = new JTextField(fieldlength);
	solToPCTmplLoc.setEditable(false);
	conform.add(solToPCTmplLoc);
	sgridbag.setConstraints(conform, sc);
	spanel.add(conform);

	// Spans three grid rows, beside the source type, path and template rows.
	solToPCChange = new JButton(SlsMessages.getMessage("Change..."));
	solToPCChange.addActionListener(this);
	sc.insets = new Insets(0, 0, 0, 0);
	sc.gridheight = 3;
	sc.gridwidth = GridBagConstraints.REMAINDER;
	sc.fill = GridBagConstraints.NONE;
	sgridbag.setConstraints(solToPCChange, sc);
	spanel.add(solToPCChange);
	sc.gridheight = 1;
	sc.weighty = 1.0;
	sc.fill = GridBagConstraints.HORIZONTAL;
	SlsUtilities.setMnemonicForComponent(solToPCChange,
		"sls.mnemonic.sched.copyuseraccounts.general.change");

	JLabel accountsTitle = new JLabel(SlsMessages.getMessage("Accounts to Copy:"));
	sc.gridwidth = 1;
	sc.weightx = 0.0;
	sc.insets = new Insets(0, 0, 0, 10);
	sgridbag.setConstraints(accountsTitle, sc);
	spanel.add(accountsTitle);

	sc.gridwidth = GridBagConstraints.RELATIVE;
	sc.weightx = 1.0;
	sc.fill = GridBagConstraints.NONE;
	sc.insets = new Insets(0, 0, 0, 0);
	solToPCNum = new JLabel();
	solToPCNum.setHorizontalAlignment(SwingConstants.LEFT);
	solToPCNum. setForeground(SlsProperties.getColor("sls.color.black"));
	sgridbag.setConstraints(solToPCNum, sc);
	spanel.add(solToPCNum);

	solToPCAccountButton = new JButton(SlsMessages.getMessage("Accounts..."));
	sc.gridwidth = GridBagConstraints.REMAINDER;
	sgridbag.setConstraints(solToPCAccountButton, sc);
	spanel.add(solToPCAccountButton);
	solToPCAccountButton.addActionListener(this);
	SlsUtilities.setMnemonicForComponent(solToPCAccountButton,
		"sls.mnemonic.sched.copyuseraccounts.general.accounts");

	sc.fill = GridBagConstraints.NONE;
	sc.gridwidth = GridBagConstraints.REMAINDER;
	solToPCMap = new JCheckBox(SlsMessages.getMessage("Map User Accounts"));
	sgridbag.setConstraints(solToPCMap, sc);
	spanel.add(solToPCMap);
	SlsUtilities.setMnemonicForComponent(solToPCMap,
		"sls.mnemonic.sched.copyuseraccounts.solaristopcnl.general.mapuseraccounts");
	//- equalize the button widths
	Dimension d1 = solToPCChange.getPreferredSize();
	Dimension d2 = solToPCAccountButton.getPreferredSize();
	int maxx = Math.max(d1.width, d2.width);
	solToPCChange.setPreferredSize(new Dimension(maxx, d1.height));
	solToPCAccountButton.setPreferredSize(new Dimension(maxx, d2.height));
				
	// The card name must match the strings passed to cards.show in finishInit.
	widgetArea.add("solToPC", spanel);
	
	// Second card
	//- I need two cards, each with it's own layout!
	// otherwise the gridbag gives some items less width than their
	// less widths because incompatible components were laid out before
	JPanel pcselection = new JPanel();
	// Same grid-bag scheme as the first card, with its own layout and constraints object pc.
	pcselection.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	GridBagLayout       pselectionbag = new GridBagLayout();
	GridBagConstraints  pc = new GridBagConstraints();
	pcselection.setLayout(pselectionbag);
	pc.fill = GridBagConstraints.HORIZONTAL;
	pc.weightx = 1.0;
	pc.weighty = 1.0;
	pc.gridwidth = 1;
	pc.gridheight = 1;
	pc.anchor = GridBagConstraints.WEST;

	Container  pdisplayPane = new JPanel();	
	GridBagLayout  pdgridbag = new GridBagLayout();
	pdisplayPane.setLayout(pdgridbag);
	
	MultiLineLabel pdirect = 
		new MultiLineLabel(SlsMessages.getMessage("Copy Direction:"));
        
	pc.gridwidth = 1;
	pc.insets = new Insets(0, 0, 10, 0);
	pdgridbag.setConstraints(pdirect, pc);
	pdisplayPane.add(pdirect);
	
	pc.gridwidth = GridBagConstraints.REMAINDER;
	pcToSolDir = new MultiLineLabel();
        	
	pcToSolDir.setForeground(SlsProperties.getColor("sls.color.black"));
	pdgridbag.setConstraints(pcToSolDir, pc);
	pdisplayPane.add(pcToSolDir);

	JLabel paccountsTitle = new JLabel(SlsMessages.getMessage("Accounts to Copy:"));
	pc.gridwidth = 1;
	pc.insets = new Insets(0, 0, 10, 5);
	pdgridbag.setConstraints(paccountsTitle, pc);
	pdisplayPane.add(paccountsTitle);

	pc.gridwidth = GridBagConstraints.RELATIVE;
	pc.insets = new Insets(0, 0, 10, 0);
	pc.fill = GridBagConstraints.NONE;
	pcToSolNum = new JLabel();
	pcToSolNum.setForeground(SlsProperties.getColor("sls.color.black"));
	pdgridbag.setConstraints(pcToSolNum, pc);
	pdisplayPane.add(pcToSolNum);

	// The direction and count block spans two columns and two rows, leaving the last column for
	// the Accounts button.
	pc.gridwidth = 2;
	pc.gridheight = 2;
	pc.insets = new Insets(0, 0, 0, 0);
	pselectionbag.setConstraints(pdisplayPane, pc);
	pcselection.add(pdisplayPane);

	pcToSolAccountButton = new JButton(SlsMessages.getMessage("Accounts..."));
	pc.gridwidth = GridBagConstraints.REMAINDER;
	pselectionbag.setConstraints(pcToSolAccountButton, pc);
	pcselection.add(pcToSolAccountButton);
	pcToSolAccountButton.addActionListener(this);
	SlsUtilities.setMnemonicForComponent(pcToSolAccountButton,
		"sls.mnemonic.sched.copyuseraccounts.general.accounts");

	// Fixed caption followed by pcToSolFileFormat, which shows the current output format.
	JPanel outputTitle = new JPanel();
	outputTitle.setLayout(new RowLayout());

	JLabel description  = new JLabel(SlsMessages.getMessage("Solaris Accounts Output:"));
	outputTitle.add(description);
	pcToSolFileFormat  = new JLabel();
	pcToSolFileFormat.setForeground(SlsProperties.getColor("sls.color.black"));
	outputTitle.add(pcToSolFileFormat);
	pc.gridwidth = GridBagConstraints.REMAINDER;
	pc.gridheight = 1;
	pc.anchor=GridBagConstraints.WEST;
	pc.fill = GridBagConstraints.HORIZONTAL;
	pselectionbag.setConstraints(outputTitle, pc);
	outputTitle.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
	pcselection.add(outputTitle);

	// Labels and fields sit in two parallel columns, so each label lines up with its field row.
	JPanel checkboxes = new JPanel();
	checkboxes.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 5, 0));
	checkboxes.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

	Container checklabels = new JPanel();
	checklabels.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 5, 8));

	Container checkcheckbox = new JPanel();
	checkcheckbox.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	JLabel pcToSolFileRadio = new JLabel(SlsMessages.getMessage("File:"));
	pcToSolFileRadio.setHorizontalAlignment(SwingConstants.LEFT);
	checklabels.add(pcToSolFileRadio);
	pcToSolFileLoc = new JTextField(fieldlength + 4);
	pcToSolFileLoc.setEditable(false);
	checkcheckbox.add(pcToSolFileLoc);

	pcToSolTmplLabel = new JLabel(SlsMessages.getMessage("Template:"));
	pcToSolTmplLabel.setHorizontalAlignment(SwingConstants.LEFT);
	checklabels.add(pcToSolTmplLabel);
	pcToSolTmplLoc = new JTextField(fieldlength + 4);
	pcToSolTmplLoc.setEditable(false);
	checkcheckbox.add(pcToSolTmplLoc);
	checkboxes.add(checklabels);
	checkboxes.add(checkcheckbox);

	pc.gridwidth = GridBagConstraints.RELATIVE;
	pc.gridheight = 3;
	pselectionbag.setConstraints(checkboxes, pc);
	pcselection.add(checkboxes);

	// now equalize the widths
	Dimension d3 = pcToSolFileRadio.getPreferredSize();
	Dimension d4 = pcToSolTmplLabel.getPreferredSize();
	int maxy = Math.max(d3.width, d4.width);
	pcToSolFileRadio.setPreferredSize(new Dimension(maxy, d3.height));
	pcToSolTmplLabel.setPreferredSize(new Dimension(maxy, d4.height));	

	// NORTHWEST anchors the tall three-row button at the top of its cell.
	pcToSolChange = new JButton(SlsMessages.getMessage("Change..."));
	pcToSolChange.addActionListener(this);
	pc.insets = new Insets(0, 0, 0, 0);
	pc.gridheight = 3;
	pc.gridwidth = GridBagConstraints.REMAINDER;
	pc.fill = GridBagConstraints.NONE;
	pc.anchor = GridBagConstraints.NORTHWEST;
	pselectionbag.setConstraints(pcToSolChange, pc);
	pcselection.add(pcToSolChange);
	pc.gridheight = 1;
	pc.weighty = 1.0;
	pc.fill = GridBagConstraints.HORIZONTAL;
	SlsUtilities.setMnemonicForComponent(pcToSolChange,
		"sls.mnemonic.sched.copyuseraccounts.general.change");

	JLabel pcToSolMapScript= new JLabel(SlsMessages.getMessage("Mapping Script:"));
	pc.weighty = 1.0;
	pc.gridheight = 1;
	pc.anchor=GridBagConstraints.WEST;
	pc.gridwidth = GridBagConstraints.REMAINDER;
	pc.fill = GridBagConstraints.HORIZONTAL;
	pselectionbag.setConstraints(pcToSolMapScript, pc);
	pcselection.add(pcToSolMapScript);

	pc.gridwidth = GridBagConstraints.RELATIVE;
	pc.insets = new Insets(0, 0, 0, 10);
	pcToSolMap = new JTextField(fieldlength);
	pselectionbag.setConstraints(pcToSolMap, pc);
	pcselection.add(pcToSolMap);
	pcToSolMapScript.setLabelFor(pcToSolMap);
	SlsUtilities.setMnemonicForComponent(pcToSolMapScript,
		"sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.general.mappingscript");

	// now equalize the widths
	Dimension dader = pcToSolFileLoc.getPreferredSize();
	Dimension dharder = pcToSolMap.getPreferredSize();
	pcToSolFileLoc.setPreferredSize(new Dimension(Math.max(dader.width, dharder.width), dader.height));
	
	pcToSolSaveAs = new JButton(SlsMessages.getMessage("Save As..."));
	pcToSolSaveAs.setActionCommand("pcToSolSaveAs");
	// Opens a chooser over the server's file system, starting in the dirsync directory under the
	// var path, and writes the chosen file's canonical path into the mapping script field.
	pcToSolSaveAs.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("pcToSolSaveAs")) {
		    try {
			FileSystemManagerWrapper fsm = 
			    getServerInfo().getFileSystemManager();
			JFileChooser fileChooser = new JFileChooser(getVarPath()
				+ "dirsync/", new ServerFileSystemView(fsm));
			fileChooser.setApproveButtonText(SlsMessages.getMessage("OK"));
			fileChooser.setApproveButtonToolTipText(SlsMessages.getMessage("OK"));
			fileChooser.setApproveButtonMnemonic(79);
			fileChooser.setDialogTitle(SlsMessages.getMessage("Save As"));
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fileChooser.setSize(400, 400);
			int retval = fileChooser.showDialog(mainPanel.getParent(), null);
			if (retval == JFileChooser.APPROVE_OPTION) {
			    // Cancel or a null selection leaves the field unchanged.
			    if (fileChooser.getSelectedFile() != null) {
				pcToSolMap.setText(
				    	    fileChooser.getSelectedFile().getCanonicalPath());
			    }
		    }
		    } catch (Exception ex) {
			// Any exception, including one from getCanonicalPath, is printed and passed to
			// failMiserably.
			ex.printStackTrace();
			failMiserably(ex);
		    }
		}
	    }
	});
	pc.gridwidth = GridBagConstraints.REMAINDER;
	pc.insets = new Insets(0, 0, 0, 0);
	pc.fill = GridBagConstraints.NONE;
	pselectionbag.setConstraints(pcToSolSaveAs, pc);
	pcselection.add(pcToSolSaveAs);
	SlsUtilities.setMnemonicForComponent(pcToSolSaveAs,
		"sls.mnemonic.sched.copyuseraccounts.general.saveas");
	
	//- equalize the button widths
	Dimension da1 = pcToSolSaveAs.getPreferredSize();
	Dimension da2 = pcToSolChange.getPreferredSize();
	Dimension da3 = pcToSolAccountButton.getPreferredSize();
	// The three buttons take the widest preferred width of the three; maxx is reused from the
	// first card.
	maxx = Math.max(da1.width, Math.max(da2.width, da3.width));
	pcToSolSaveAs.setPreferredSize(new Dimension(maxx, da1.height));
	pcToSolChange.setPreferredSize(new Dimension(maxx, da2.height));
	pcToSolAccountButton.setPreferredSize(new Dimension(maxx, da3.height));

	// Registered under the same name finishInit shows for direction 0.
	widgetArea.add("pcToSol", pcselection);
        return propertiesPanel;
    }

    
    /**
     * Builds the Accounts tab as two cards under morecards: "pcToSol" holds the Solaris account
     * fields and "solToPC" the PC NetLink ones; finishInit shows the one matching the stored
     * direction.
     */
    protected void setupPage3() {
	//new multilayout
	morecards = new CardLayout();
	accountsPage.setLayout(morecards);
	
	// first, the solaris accounts
	JPanel SolarisPanel = new JPanel();
	SolarisPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 10, 10));
	SolarisPanel.setBorder(BorderFactory.createEmptyBorder(20, 15 ,0 ,15));
	SolarisPanel.add(new JLabel(SlsMessages.getMessage("Solaris Account Information:")));

	JPanel interiorPanel = new JPanel();
	interiorPanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
	interiorPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

	Container  labelPanel = new JPanel();
	// Right-aligned label column; its vertical gaps are set so each label sits level with its
	// field in fieldPanel.
	labelPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.RIGHT, 0, 14));
	JLabel usernameLabel = new PDLabel(SlsMessages.getMessage("Starting User ID: "));
	JLabel groupLabel = new PDLabel(SlsMessages.getMessage("Primary Group: "));
	PDLabel shellLabel = new PDLabel(SlsMessages.getMessage("Login Shell: "));
	JLabel dirLabel = new PDLabel(SlsMessages.getMessage("Directory: "));
	PDLabel specifyLabel = new PDLabel(SlsMessages.getMessage("Password: "));

	labelPanel.add(usernameLabel);
	labelPanel.add(groupLabel);
	labelPanel.add(shellLabel);
	// Directory and password labels get their own column with a top gap, so they sit level with
	// their fields below the taller shell block.
	JPanel dpw = new JPanel();
	dpw.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 10, 15));
	dpw.setBorder(BorderFactory.createEmptyBorder(30, 0, 0, 0));
	dpw.add(dirLabel);
	dpw.add(specifyLabel);
	labelPanel.add(dpw);

	// all of the field items into a column
	Container fieldPanel = new JPanel();
	fieldPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 2, 8));
	userID = new JTextField(6);
	userID.setEnabled(true);
	userID.setHorizontalAlignment(SwingConstants.RIGHT);
	usernameLabel.setLabelFor(userID);
	SlsUtilities.setMnemonicForComponent(usernameLabel,
		"sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.solarisaccounts.startinguserid");

	group = new JTextField(6);
	group.setEnabled(true);
	group.setHorizontalAlignment(SwingConstants.RIGHT);
	groupLabel.setLabelFor(group);
	SlsUtilities.setMnemonicForComponent(groupLabel,
		"sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.solarisaccounts.primarygroup");

	Container  shellPane = new JPanel();
	shellPane.setLayout(new ColumnLayout());
	allowLogin = new JCheckBox(SlsMessages.getMessage("Allow Solaris Logins"));
	shellPane.add(allowLogin);
	SlsUtilities.setMnemonicForComponent(allowLogin,
		"sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.solarisaccounts.allowsolarislogins");
        JPanel shellRow = new JPanel();
	shellRow.setLayout(new RowLayout());	
	// Holds only the four shell items; selecting one rewrites shellText through itemStateChanged.
	shellCombo = new JComboBox();
        shellCombo.setEditable(false);
	shellCombo.addItem(BOURNE);
	shellCombo.addItem(C);
	shellCombo.addItem(KORN);
	shellCombo.addItem(OTHER);
	shellCombo.addItemListener(this);
	shellText = new JTextField(10);
	shellCombo.setFont(SlsProperties.getFont("sls.font.wizardfont"));
	shellCombo.setEditable(false);
	// The initial Bourne path is not editable, because only OTHER has a null path.
	shellText.setText(BOURNE.getPath());
	shellText.setEditable(BOURNE.isPathEditable());
	// Logins start allowed, so the shell controls start enabled.
	allowLogin.setSelected(true);
	sLabel = new JLabel(SlsMessages.getMessage("Solaris Shell:"));
	shellRow.add(sLabel);
	shellRow.add(shellCombo);
	shellRow.add(shellText);
	shellRow.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
	shellPane.add(shellRow);
	sLabel.setLabelFor(shellCombo);
	SlsUtilities.setMnemonicForComponent(sLabel,
		"sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.solarisaccounts.solarisshell");
	allowLogin.addActionListener(this);

	directory = new JTextField(24);
	dirLabel.setLabelFor(directory);
	SlsUtilities.setMnemonicForComponent(dirLabel,
		"sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.solarisaccounts.directory");

	randomButton = new JRadioButton(SlsMessages.getMessage("Randomly generated"), true);
	randomButton.setFont(SlsProperties.getFont("sls.font.control"));
	nullButton = new JRadioButton(SlsMessages.getMessage("Null password"));
	nullButton.setFont(SlsProperties.getFont("sls.font.control"));
	specifyButton= new JRadioButton(SlsMessages.getMessage("Specify: "));
	specifyButton.setFont(SlsProperties.getFont("sls.font.control"));
	SlsUtilities.setMnemonicForComponent(randomButton,
		"sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.solarisaccounts.randomlygenerated");
	SlsUtilities.setMnemonicForComponent(nullButton,
		"sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.solarisaccounts.nullpassword");
	SlsUtilities.setMnemonicForComponent(specifyButton,
		"sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.solarisaccounts.specify");

	// The group allows only one of the three choices to be selected, which the if-else chain in
	// setNewArgs relies on.
	ButtonGroup  passAccess = new ButtonGroup();
	passAccess.add(randomButton);
	passAccess.add(nullButton);
	passAccess.add(specifyButton);

	Container  spCont = new JPanel();        
	spCont.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	spCont.add(specifyButton);
	specifyText = new JPasswordField(17);
	// Disabled until Specify is chosen; actionPerformed toggles it.
	specifyText.setEnabled(false);
	spCont.add(specifyText);

	/* Add action listeners to buttons to "listen for password change. */
	randomButton.addActionListener(this);
	nullButton.addActionListener(this);
	specifyButton.addActionListener(this);

	Container  passGroup = new JPanel();
	passGroup.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
	passGroup.add(randomButton);
	passGroup.add(nullButton);
	passGroup.add(spCont);

	fieldPanel.add(userID);
	fieldPanel.add(group);
	fieldPanel.add(shellPane);
	fieldPanel.add(directory);
	fieldPanel.add(passGroup);

	interiorPanel.add(labelPanel);
	interiorPanel.add(fieldPanel);
	SolarisPanel.add(interiorPanel);
	accountsPage.add("pcToSol", SolarisPanel);

	//Then build a new CP for the PC NetLink stuff
	JPanel pcnlpanel = new JPanel();
	pcnlpanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 10, 20));
	pcnlpanel.setBorder(BorderFactory.createEmptyBorder(20, 15 ,0 ,0));
	pcnlpanel.add(new JLabel(SlsMessages.getMessage("PC NetLink Account Information:")));
	
	JLabel primg = new PDLabel(SlsMessages.getMessage("Primary Group: "));
	JLabel secg = new PDLabel(SlsMessages.getMessage("Secondary Group: "));
	JLabel slnm = new PDLabel(SlsMessages.getMessage("Logon Script Name: "));
	JLabel uspth = new PDLabel(SlsMessages.getMessage("User Profile Path: "));
	PDLabel dirpth = new PDLabel(SlsMessages.getMessage("Home Directory: "));
	JLabel tlab = new PDLabel(SlsMessages.getMessage(" to "));
	PDLabel pwdlab = new PDLabel(SlsMessages.getMessage("Password: "));

	Container  holder = new JPanel();
	holder.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 5, 0));
		
	Container  labels = new JPanel();
	labels.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.RIGHT, 0, 13));
	 Container  lone = new JPanel();
	lone.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.RIGHT, 0, 13));
	lone.add(primg);
	lone.add(secg);
	lone.add(slnm);
	lone.add(uspth);
	 Container  ltwo = new JPanel();
	ltwo.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.RIGHT, 3, 44));
	ltwo.add(dirpth);
	ltwo.add(pwdlab);
	labels.add(lone);
	labels.add(ltwo);

	 Container  field = new JPanel();
	field.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 3, 7));
        // The primary group is fixed and not editable; finishInit leaves "Domain Users" out of the
        // secondary group list for the same reason.
        pgroup = new JTextField(SlsMessages.getMessage("Domain Users"), 20);
        pgroup.setEditable(false);
        pgroup.setFont(SlsProperties.getFont("sls.font.control"));
	primg.setLabelFor(pgroup);
	SlsUtilities.setMnemonicForComponent(primg,
		"sls.mnemonic.sched.copyuseraccounts.solaristopcnl.pcnetlinkaccounts.primarygroup");

	// Editable, so a group name not in the list can be typed; setNewArgs reads the selected item's
	// text.
	sgroup = new JComboBox(new String[] { SlsMessages.getMessage("None") });
        sgroup.setEditable(true);
        sgroup.setFont(SlsProperties.getFont("sls.font.wizardfont"));
	secg.setLabelFor(sgroup);
	SlsUtilities.setMnemonicForComponent(secg,
		"sls.mnemonic.sched.copyuseraccounts.solaristopcnl.pcnetlinkaccounts.secondarygroup");
	scriptName = new JTextField(25);
	scriptName.setEnabled(true);
	slnm.setLabelFor(scriptName);
	SlsUtilities.setMnemonicForComponent(slnm,
		"sls.mnemonic.sched.copyuseraccounts.solaristopcnl.pcnetlinkaccounts.logonscriptname");

	uProfilePath = new JTextField(25);
	uProfilePath.setEnabled(true);
	uspth.setLabelFor(uProfilePath);
	SlsUtilities.setMnemonicForComponent(uspth,
		"sls.mnemonic.sched.copyuseraccounts.solaristopcnl.pcnetlinkaccounts.userprofilepath");

	 Container  ftwo = new JPanel();
	ftwo.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 3, 7));
	ftwo.add(pgroup);
	ftwo.add(sgroup);
	ftwo.add(scriptName);
	ftwo.add(uProfilePath);

	 Container  fthr = new JPanel();
	fthr.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 3, 3));
        // Local starts selected; finishInit switches to Connect only when a stored connect value
        // exists.
        localButton = new JRadioButton(SlsMessages.getMessage("Local:"), true);
        localButton.setFont(SlsProperties.getFont("sls.font.control"));
	SlsUtilities.setMnemonicForComponent(localButton,
		"sls.mnemonic.sched.copyuseraccounts.solaristopcnl.pcnetlinkaccounts.local");
        connectButton = new JRadioButton(SlsMessages.getMessage("Connect"));
        connectButton.setFont(SlsProperties.getFont("sls.font.control"));
	SlsUtilities.setMnemonicForComponent(connectButton,
		"sls.mnemonic.sched.copyuseraccounts.solaristopcnl.pcnetlinkaccounts.connect");
	localPath = new JTextField(16);
	localPath.setEnabled(true);
	connectTo = new JTextField(10);
	connectTo.setEnabled(true);
	tlab.setLabelFor(connectTo);
	SlsUtilities.setMnemonicForComponent(tlab,
		"sls.mnemonic.sched.copyuseraccounts.solaristopcnl.pcnetlinkaccounts.to");
	cnct = new FilteredTextField("", 3, 1, 3);
	cnct.setEditable(true);

	KeyThunker keyThunker = new KeyThunker();
	cnct.addKeyListener(keyThunker);

	// Local and Connect exclude each other; setNewArgs writes the path of one and "NONE" for the
	// other.
	ButtonGroup  connect = new ButtonGroup();
	connect.add(localButton);
	connect.add(connectButton);

	 Container  localCont = new JPanel();
	localCont.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
	localCont.add(localButton);
	localCont.add(localPath);
	
	 Container  connectCont = new JPanel();
	connectCont.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
	connectCont.add(connectButton);
	connectCont.add(cnct);
	connectCont.add(tlab);
	connectCont.add(connectTo);

	fthr.add(localCont);
	fthr.add(connectCont);

	 Container  fforth = new JPanel();
	fforth.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 3, 0));
        random2Button = new JRadioButton(SlsMessages.getMessage("Randomly generated"), true);
        random2Button.setFont(SlsProperties.getFont("sls.font.control"));
        null2Button = new JRadioButton(SlsMessages.getMessage("Null password"));
        null2Button.setFont(SlsProperties.getFont("sls.font.control"));
        specify2Button= new JRadioButton(SlsMessages.getMessage("Specify: "));
        specify2Button.setFont(SlsProperties.getFont("sls.font.control"));
	SlsUtilities.setMnemonicForComponent(random2Button,
		"sls.mnemonic.sched.copyuseraccounts.solaristopcnl.pcnetlinkaccounts.randomlygenerated");
	SlsUtilities.setMnemonicForComponent(null2Button,
		"sls.mnemonic.sched.copyuseraccounts.solaristopcnl.pcnetlinkaccounts.nullpassword");
	SlsUtilities.setMnemonicForComponent(specify2Button,
		"sls.mnemonic.sched.copyuseraccounts.solaristopcnl.pcnetlinkaccounts.specify");

	ButtonGroup  passAccess2 = new ButtonGroup();
	passAccess2.add(random2Button);
	passAccess2.add(null2Button);
	passAccess2.add(specify2Button);

	Container  spCont2 = new JPanel();        
	spCont2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	spCont2.add(specify2Button);
	specifyPasswd = new JPasswordField(15);
	// Disabled until the second Specify button is chosen.
	specifyPasswd.setEnabled(false);
	spCont2.add(specifyPasswd);

	// Add action listeners to buttons to "listen for password change.
        random2Button.addActionListener(this);
        null2Button.addActionListener(this);
        specify2Button.addActionListener(this);
	
	fforth.add(random2Button);
	fforth.add(null2Button);
	fforth.add(spCont2);
	
	field.add(ftwo);
	field.add(fthr);
	field.add(fforth);

	holder.add(labels);
	holder.add(field);
	pcnlpanel.add(holder);

	// Card names must match the strings given to morecards.show in finishInit.
	accountsPage.add("solToPC", pcnlpanel);
    }

    /**
     * Fills the widgets from the stored task for its direction, selects the matching cards and
     * help page, then sizes, positions and shows the window. It reads passList and groupList, so
     * it relies on updateValue having stored them.
     */
    public void finishInit() {
	super.finishInit();
	int de = actions.getDirection();
	newDynamic = actions.getDynamic();
	newType = actions.getFiletype();

	DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
	DateFormat dd = DateFormat.getDateInstance(DateFormat.LONG);
	new DateFormatSymbols();
	SlsMessages.getFormattedMessage("Just Once, {0}, {1}", dd.format(cal.getTime()),
			 df.format(cal.getTime()));


	// Direction 1, Solaris to PC NetLink.
	if (de == 1) {
	    tabOneHelp = "task/csp_20_000";
	    help.setPage(tabbed_pane.getComponentAt(1), tabOneHelp);
	    solToPCDir.setText(SlsMessages.getFormattedMessage("Solaris {0} PC NetLink", SlsImages.getImgTag("sls.images.right")));
	    if (actions.getDynamic()) {
		solToPCNum.setText(SlsMessages.getMessage("Generate Dynamically"));
	    } else {
		solToPCNum.setText(Integer.toString(actions.getNumber()));
	    }
	    
	    // For name services the source field shows the entries joined by commas; for example
	    // {"files","nis"} gives "files,nis", and an empty array gives "".
	    if (actions.getFiletype() == 0) {
		// join the name service entries with commas
		String stringList = "";
		boolean first=true;
		for (int i=0;i<passList.length;i++) {
		    if (first) {
			first=false;
		    } else {
			stringList += ",";
		    }
		    stringList += passList[i];
		}
		solToPCFrom.setText(stringList);
	    } 
	    else {
		solToPCFrom.setText(actions.getSolarisInput());
	    }
	    // Type 2 alone shows the template row; any other value leaves the type label and template
	    // row as they were.
	    switch(actions.getFiletype()) {
	      case 0:
		solToPCType.setText(SlsMessages.getMessage("Solaris Name Services"));
		solToPCTmplLabel.setVisible(false);
		solToPCTmplLoc.setVisible(false);
		break;
	      case 1:
		solToPCType.setText(SlsMessages.getMessage("Passwd-formatted File"));
		solToPCTmplLabel.setVisible(false);
		solToPCTmplLoc.setVisible(false);
		break;
	      case 2:
		solToPCType.setText(SlsMessages.getMessage("LDIF-formatted File"));
		solToPCTmplLabel.setVisible(true);
		solToPCTmplLoc.setVisible(true);
		solToPCTmplLoc.setText(actions.getTemplate());
		break;
	    }
	    
	    solToPCMap.setSelected(actions.getMapping());
	    cards.show(widgetArea, "solToPC");

	    // Shows the PC NetLink account card and renames tab 1 to match.
	    morecards.show(accountsPage, "solToPC");
	    tabbed_pane.setTitleAt(1, SlsMessages.getMessage("PC NetLink Accounts"));

	    // create the group lists
	    UserAccountArgs args = actions.getArgs();
	    // "NONE" marks an unset field in the stored arguments, so such fields are left blank.
	    if (!(args.getLogonScript().equals("NONE"))) {
		scriptName.setText(args.getLogonScript());
	    }
	    
	    // Rebuilds the list as the localized None followed by each trimmed group name, leaving out
	    // "Domain Users".
	    if (groupList != null) {
		sgroup.removeAllItems();
		sgroup.addItem(SlsMessages.getMessage("None"));
		for (int i = 0; i < groupList.size(); i++) {
		    if (!groupList.elementAt(i).toString().trim().equals("Domain Users")) {
			sgroup.addItem(groupList.elementAt(i).toString().trim());
		    }
		}
	    }
	    
	    // A stored group found in the list is selected; "NONE" selects None; any other value is
	    // appended and selected, so the stored group still shows.
	    if(groupList != null && groupList.contains(args.getSecondGroup())) {
		sgroup.setSelectedItem(args.getSecondGroup());
	    } else if (args.getSecondGroup().equals("NONE")) {
		sgroup.setSelectedItem(SlsMessages.getMessage("None"));
	    } else {
		sgroup.addItem(args.getSecondGroup());
		sgroup.setSelectedItem(args.getSecondGroup());
	    }
	    if (!(args.getProfile().equals("NONE"))) {
		uProfilePath.setText(args.getProfile());
	    }

	    // If both a local path and a connect value are stored, Connect ends up selected because it
	    // is set second.
	    if (!(args.getLocalPath().equals("NONE"))) {
		localPath.setText(args.getLocalPath());
		localButton.setSelected(true);
	    }

	    if (!(args.getConnect().equals("NONE"))) {
		connectTo.setText(args.getConnect());
		connectButton.setSelected(true);
	    }

	    // "NONE" means a random password and "NULL" a null one; any other stored value is
	    // specified and shown as the placeholder.
	    String upass = args.getUpass();
	    if (upass.equals("NONE")) {
		random2Button.setSelected(true);
	    } else if (upass.equals("NULL")) {
		null2Button.setSelected(true);
	    } else {
		specify2Button.setSelected(true);
		specifyText.setText(DISPLAY_STRING);
	    }
	} else {
	    // Direction 0, PC NetLink to Solaris.
	    tabOneHelp = "task/cps_15_000";
	    help.setPage(tabbed_pane.getComponentAt(1), tabOneHelp);

	    pcToSolDir.setText(SlsMessages.getFormattedMessage("PC NetLink {0} Solaris", SlsImages.getImgTag("sls.images.right")));
	    if (actions.getDynamic()) {
		pcToSolNum.setText(SlsMessages.getMessage("Generate Dynamically"));
	    } else {
		pcToSolNum.setText(Integer.toString(actions.getNumber()));
	    }

	    pcToSolFileLoc.setText(actions.getSolarisOutFile());
	    // Output format 2 is shown as LDIF with its template; any other value is shown as a passwd
	    // file with the template row hidden.
	    if(actions.getSolarisOutFormat() == 2) {
		pcToSolFileFormat.setText(SlsMessages.getMessage("LDIF"));
		pcToSolTmplLoc.setText(actions.getTemplate());
		pcToSolTmplLoc.setVisible(true);
		pcToSolTmplLabel.setVisible(true);
	    } else {
		pcToSolFileFormat.setText(SlsMessages.getMessage("Passwd File"));
		pcToSolTmplLoc.setVisible(false);
		pcToSolTmplLabel.setVisible(false);
	    }

	    pcToSolMap.setText(actions.getMappingScript());
	    
	    cards.show(widgetArea, "pcToSol");

	    // Shows the Solaris account card and renames tab 1 to match.
	    morecards.show(accountsPage, "pcToSol");
	    tabbed_pane.setTitleAt(1, SlsMessages.getMessage("Solaris Accounts"));

	    UserAccountArgs args = actions.getArgs();
	    if (!(args.getUid().equals("NONE"))) {
		userID.setText(args.getUid());
	    }
	    if (!(args.getGid().equals("NONE"))) {
		group.setText(args.getGid());
	    }
	    if(!(args.getDirPath().equals("NONE"))) {
		directory.setText(args.getDirPath());
	    }
	    String shell = args.getShell();
	    // The NONE shell path means logins were not allowed: the checkbox is cleared and the shell
	    // controls are disabled, with Bourne shown as the fallback choice.
	    if(shell.equals(NONE.getPath())) {
		allowLogin.setSelected(false);
		shellCombo.setSelectedItem(BOURNE);
		shellText.setText(BOURNE.getPath());
		shellText.setEditable(NONE.isPathEditable());
		shellCombo.setEnabled(false);
		shellText.setEnabled(false);
		sLabel.setEnabled(false);
	    } else {
		// Any other shell turns logins on and selects the combo item whose path matches; a path
		// matching none of the three selects OTHER.
		allowLogin.setSelected(true);
		shellText.setText(shell);
		shellText.setEnabled(true);
		shellCombo.setEnabled(true);
		sLabel.setEnabled(true);
		if (shell.equals(BOURNE.getPath())) {
		    shellCombo.setSelectedItem(BOURNE);
                    shellText.setEditable(BOURNE.isPathEditable());
		} else if (shell.equals(C.getPath())) {
		    shellCombo.setSelectedItem(C);
                    shellText.setEditable(C.isPathEditable());
		} else if (shell.equals(KORN.getPath())) {
		    shellCombo.setSelectedItem(KORN);
                    shellText.setEditable(KORN.isPathEditable());
		} else {
		    shellCombo.setSelectedItem(OTHER);
                    shellText.setEditable(OTHER.isPathEditable());
		}
	    }

	    String upass = args.getUpass();
	    if (upass.equals("NONE")) {
		randomButton.setSelected(true);
	    } else if (upass.equals("NULL")) {
		nullButton.setSelected(true);
	    } else {
		specifyButton.setSelected(true);
		specifyText.setText(DISPLAY_STRING);
	    }

	}

	// Passes true when the stored task uses a fixed account list rather than dynamic generation.
	setJustOnce(!actions.getDynamic());
	pack();
        SlsUtilities.positionWindow(this, base);

        show();
    }

    /**
     * The returned mask is the sum of the two command indexes updateValue checks, 262144 +
     * 281474976710656 = 281474976972928, so both values are requested.
     */
    public long getInterestedValues() {
        // NetBIOS policy (262144L) and group list (281474976710656L)
        return 281474976972928L;
    }

    /**
     * Stores the name service entries or the group list depending on which command index the event
     * carries; events with other indexes are ignored.
     */
    public void updateValue(ValueEvent event) {
	if (event.getCommandIndex() == 262144L) {
	    passList=((NetbiosPolicy)event.getNewValue()).getDnsEntry().getPasses();
	} else if (event.getCommandIndex() == 281474976710656L){
	    groupList=(Vector)event.getNewValue();
	}
    }

    /**
     * Rebuilds newArgs from the Accounts-tab widgets of the given direction, writing "NONE" for
     * each empty field; the user name is always copied from the stored arguments.
     */
    private void setNewArgs(int direction) {
	newArgs = new UserAccountArgs();
	if(direction == 0) {
	    if (userID.getText().equals("")) {
		newArgs.setUid("NONE");
	    } else {
		newArgs.setUid(userID.getText());
	    }
	    if (group.getText().equals("")) {
		newArgs.setGid("NONE");
	    } else {
		newArgs.setGid(group.getText());
	    }
	    if (directory.getText().equals("")) {
		newArgs.setDirPath("NONE");
	    } else {
		newArgs.setDirPath(directory.getText());
	    }
	    // Without Solaris logins the NONE shell path is stored, whatever shellText holds.
	    if (allowLogin.isSelected() == true) {
		newArgs.setShell(shellText.getText());
	    } else {
		newArgs.setShell(NONE.getPath());
	    }
	    // Random stores "NONE" and null stores "NULL". An untouched placeholder keeps the stored
	    // password: a task loaded with a stored password shows "********", and if that text is
	    // left as is, the stored value is copied back unchanged.
	    if (randomButton.isSelected() == true) {
		newArgs.setUpass("NONE");
	    } else if (nullButton.isSelected() == true) {
		newArgs.setUpass("NULL");
	    } else if (new String(specifyText.getPassword()).equals(DISPLAY_STRING)) {
                // password not changed, so use the old one
		newArgs.setUpass(actions.getArgs().getUpass());
	    } else {
		String pass = new String(specifyText.getPassword());
		newArgs.setUpass(pass);
	    }
	} else {
	    // An empty entry or the localized None both store "NONE".
	    if ((sgroup.getSelectedItem().toString().equals(""))||(sgroup.getSelectedItem().toString().equals(SlsMessages.getMessage("None")))) {
		newArgs.setSecondGroup("NONE");
	    } else {
		newArgs.setSecondGroup(sgroup.getSelectedItem().toString());
	    }
	    if (scriptName.getText().equals("")) {
		newArgs.setLoginScript("NONE");
	    } else {
		newArgs.setLoginScript(scriptName.getText());
	    }
	    if (uProfilePath.getText().equals("")) {
		newArgs.setProfile("NONE");
	    } else {
		newArgs.setProfile(uProfilePath.getText());
	    }
	    // Connect mode stores cnct, trimmed, then a colon, then the processed connectTo text. For
	    // example cnct " H " with connectTo \\srv\\home gives H:\srv\home, and the local path
	    // becomes "NONE".
	    if (localButton.isSelected() == false) {
                // a backslash is kept and the character after it is dropped
                String temp = "";
                String old = connectTo.getText();
                for(int i=0; i < old.length(); i++) {
                    if (old.charAt(i) == '\\') {
                        temp = temp + "\\";
                        i++;
                    } else {
                        temp = temp + old.charAt(i);
                    }
                }
		newArgs.setConnect(cnct.getText().trim() + ":" + temp);
		newArgs.setLocalPath("NONE");
	    } else {
		if (localPath.getText().equals("")) {
		    newArgs.setLocalPath("NONE");
		} else {
		    newArgs.setLocalPath(localPath.getText());
		}
		newArgs.setConnect("NONE");
	    }
	    // Separate ifs; the button group allows only one to be selected, so at most one assignment
	    // runs.
	    if (random2Button.isSelected() == true) {
		newArgs.setUpass("NONE");
	    }
	    if (null2Button.isSelected() == true) {
		newArgs.setUpass("NULL");
	    }
	    if (specify2Button.isSelected() == true) {
		// Specify with an empty field falls back to "NONE", the same as random.
		if (specifyPasswd.getPassword().length == 0) {
		    newArgs.setUpass("NONE");
		} else {
		    newArgs.setUpass(new String(specifyPasswd.getPassword()));
		}
	    }
	}
	newArgs.setUserName((actions.getArgs()).getUserName());
    }

    /**
     * Returns true if the superclass reports a change or any direction-specific setting differs
     * from the stored task. setNewArgs runs every time, even when the superclass already reported
     * a change, so newArgs is always current for constructTask.
     */
    public boolean hasChanged() {
	boolean hasChanged=false;
	hasChanged = super.hasChanged();
	if (hasChanged) {
	    SlsDebug.debug("super changed");
	}
	setNewArgs(actions.getDirection());
	if (!hasChanged) {
	    // compare every edited item with the stored task

	    if (actions.getDirection() == 0) {
		// Direction 0 compares the mapping script, output file, output format, template, account
		// source and arguments.
		if (!(actions.getMappingScript().equals(pcToSolMap.getText()))) {
		    hasChanged = true;
		    SlsDebug.debug("mapping script changed");
		}
		if (!(pcToSolFileLoc.getText().equals(actions.getSolarisOutFile()))) {
		    hasChanged = true;
		    SlsDebug.debug("file loc changed");
		}
		// The format is compared through the label text; for LDIF the template path is compared
		// too.
		if (actions.getSolarisOutFormat() == 2) {
		    if (!(pcToSolFileFormat.getText().equals(SlsMessages.getMessage("LDIF")))) {
			hasChanged=true;
			SlsDebug.debug("file format changed");
		    }
		    if (!(pcToSolTmplLoc.getText().equals(actions.getTemplate()))) {
			hasChanged=true;
			SlsDebug.debug("template changed");
		    }
		} else {
		    if (!(pcToSolFileFormat.getText().equals(SlsMessages.getMessage("Passwd File")))) {
			hasChanged=true;
			SlsDebug.debug("file format changed");
		    }
		}
		// Both dynamic means no change and exactly one dynamic means a change; for example a
		// dynamic task switched to a fixed list of three users counts as changed. Only when
		// neither is dynamic are the user Vectors compared element by element, in order.
		if ((actions.getDynamic()) && (newDynamic)) {
		    SlsDebug.debug("both dynamic");
		} else if ((newDynamic) || (actions.getDynamic())) {
		    hasChanged=true;
		    SlsDebug.debug("dynamic changed");
		} else {
		    if (newUsers != null) {
			if (!newUsers.equals(actions.getUsers())) {
			    hasChanged=true;
			    SlsDebug.debug("users changed");
			}
		    }
		}
		if (newArgs != null) {
		    SlsDebug.debug("old args:"+actions.getArgs());
		    SlsDebug.debug("new args:"+newArgs);
		    if (!newArgs.equals(actions.getArgs())){
			hasChanged=true;
			SlsDebug.debug("Args changed");
		    }
		}
	    } else {
		// Direction 1 compares the source text only when the source type is unchanged, since a
		// type change already counts.
		if (newType != actions.getFiletype()) {
		    hasChanged=true;
		    SlsDebug.debug("types changed");
		} else if (!(solToPCFrom.getText().equals(actions.getSolarisInput()))) {
		    hasChanged=true;
		    SlsDebug.debug("files changed");
		}
		if (solToPCMap.isSelected() != actions.getMapping()) {
		    hasChanged=true;
		    SlsDebug.debug("mapping changed");
		}
		if (newArgs != null) {
		    SlsDebug.debug("old args:"+actions.getArgs());
		    SlsDebug.debug("new args:"+newArgs);
		    if (!newArgs.equals(actions.getArgs())){
			hasChanged=true;
			SlsDebug.debug("Args changed");
		    }
		}
		if ((actions.getDynamic()) && (newDynamic)) {
		    SlsDebug.debug("both dynamic");
		} else if ((newDynamic) || (actions.getDynamic())) {
		    hasChanged=true;
		    SlsDebug.debug("dynamic changed");
		} else {
		    if (newUsers != null) {
			if (!newUsers.equals(actions.getUsers())) {
			    hasChanged=true;
			    SlsDebug.debug("users changed");
			}
		    }
		}
	    }
	}
	return hasChanged;
    }

    /**
     * Builds the replacement task from the widgets and new* fields, then has the server's account
     * mapping manager generate it with the pending authorization password. Relies on newArgs from
     * a previous hasChanged. Returns null if generation throws, after reporting the failure.
     */
    public SlsTask constructTask() {
        int users;
        boolean map;
	int outFormat;

	// The account count is the size of newUsers, or 0 when it is null.
	if (newUsers != null) {
	    users = newUsers.size();
	} else {
	    users = 0;
	}

	map = solToPCMap.isSelected();

	// The output format comes from the label text: 2 for LDIF, 1 otherwise.
	if (pcToSolFileFormat.getText().equals(SlsMessages.getMessage("LDIF"))) {
	    outFormat=2;
	} else {
	    outFormat=1;
	}

	int inFormat;
	String template;

	// Direction 0 uses the output format as the input format and the output template; direction 1
	// uses newType and the source template.
	if (actions.getDirection() == 0) {
	    inFormat= outFormat;
	    template = pcToSolTmplLoc.getText();
	} else {
	    inFormat = newType;
	    template = solToPCTmplLoc.getText();
	}
	
	if (newUser != null) {
	    newArgs.setUserName(newUser);
	}

	UserAccountActions action;
	// The direction and domain name are carried over unchanged from the stored task.
	action =
	    new UserAccountActions(actions.getDirection(),
				   users,
				   solToPCFrom.getText(),
				   map,
				   pcToSolFileLoc.getText(),
				   outFormat,
				   pcToSolMap.getText(),
				   template,
				   newUsers,
				   newArgs, 
				   inFormat,
				   newDynamic,
				   actions.getDomainName());
	// The schedule and other file names are copied from the stored task; the constructor does not
	// take them.
	action.setSchedFile(actions.getSchedFile());
	action.setOtherFile(actions.getOtherFile());
	
        SlsTask    task= null;
        try {
            task = getServerInfo().getUserAccountMappingManager()
                .generateAccountMappingTask(action, this.newPass);
	    // Cleared after use, so the password is never passed again.
	    this.newPass = null;
        } catch(Exception e) {
	    e.printStackTrace();
            failMiserably(e);
        }
	return task;
    }
    
    /**
     * One entry of the shell combo: the name is displayed and the path is stored. A null path
     * marks the free-form OTHER choice.
     */
    class ShellItem {
      private String path;
      private String name;
      public ShellItem(String name, String path) {
	this.name = name;
	this.path = path;
      }
      public String getName() {
        return name;
      }

      /**
       * Null is reported as "", so OTHER clears shellText when selected.
       */
      public String getPath() {
	if (path == null) {
	  return "";
	} else {
	  return path;
	}
      }
      /**
       * Only the item with a null path, OTHER, lets the user type a shell path.
       */
      public boolean isPathEditable() {
	return (path == null);
      }
      /**
       * JComboBox shows items by toString, so the combo lists the localized names.
       */
      public String toString() {
        return name;
      }

    }

    /**
     * Copies the selected item's path and editability into shellText; it reads the current
     * selection, so the deselect and select events of one change both give the same result.
     */
    public void itemStateChanged(ItemEvent e) {
      ShellItem item = (ShellItem)shellCombo.getSelectedItem();
      shellText.setText(item.getPath());
      shellText.setEditable(item.isPathEditable());
    }

    /**
     * Dispatches by the event source: Change and Accounts buttons open sub-dialogs, the login
     * checkbox and password radio buttons enable their fields, and OK checks for changes before
     * asking for authorization. Any other source goes to the superclass.
     */
    public void actionPerformed(ActionEvent e) {

	String passwdTextFile;
	String ldifTextFile;
	String ldifTmplFile;
	int ofform;
	Object source = e.getSource();

	// The output dialog gets the current file for the current format, plus default dirsync and etc
	// paths for the other format.
	if (source == pcToSolChange) {
	    if (pcToSolFileFormat.getText().equals(SlsMessages.getMessage("LDIF"))) {
		ldifTextFile=pcToSolFileLoc.getText();
		ldifTmplFile=pcToSolTmplLoc.getText();
		passwdTextFile=getVarPath()+"dirsync/sam2passwd.passwd";
		ofform=2;
	    } else {
		passwdTextFile=pcToSolFileLoc.getText();             
		ldifTextFile=getVarPath()+"dirsync/sam2ldif.ldif";
		ldifTmplFile=getEtcPath()+"ldif.tmpl";             
		ofform=1;
	    }
	    // The dialog receives this window along with the four values that setOutFiles accepts.
	    SlsFrame username = new ChangeOutputFile(passwdTextFile, ldifTextFile, ldifTmplFile, ofform, this);
	    SlsUtilities.positionWindow(username, this);
	    username.setVisible(true);
	} else if (source == solToPCChange) {
	    // The source dialog gets the current type, source text, stored template and name service
	    // entries.
	    SlsFrame username = new ChangeAccountSource(this, newType, solToPCFrom.getText(), actions.getTemplate(),passList);
	    SlsUtilities.positionWindow(username, this);
	    username.setVisible(true);
	} else if ((source == pcToSolAccountButton) ||
		   (source == solToPCAccountButton)) {
	    int direction = actions.getDirection();
	    ChangeAccountList change = 
		new ChangeAccountList(direction, this, actions);
	    SlsUtilities.positionWindow(change, this);
	    change.init();
	    change.setVisible(true);
	} else if (source == allowLogin) {
            if (allowLogin.isSelected() == true) {
		shellCombo.setEnabled(true);
		shellText.setEnabled(true);
		sLabel.setEnabled(true);
	    } else {
		shellCombo.setEnabled(false);
		shellText.setEnabled(false);
		sLabel.setEnabled(false);
	    }
        } else if (source == randomButton) {
            specifyText.setEnabled(false);                
        } else if (source == nullButton) {
            specifyText.setEnabled(false);                
        } else if (source == specifyButton) {
            specifyText.setEnabled(true);
        } else if (source == random2Button) {
            specifyPasswd.setEnabled(false);
        } else if (source == null2Button) {
            specifyPasswd.setEnabled(false);
        } else if (source == specify2Button) {
            specifyPasswd.setEnabled(true);
        } else if (e.getSource().equals(ok)) {
	    if (hasChanged()) {
		SlsDebug.debug("something changed!");
		AuthFrame auth = new AuthFrame(this);
		ok.setEnabled(false);
                cancel.setEnabled(false);
		SlsUtilities.positionWindow(auth, this);
		auth.setVisible(true);
	    } else {
		SlsDebug.debug("nothing changed!");
		dispose();
	    }	    
	} else {
	    super.actionPerformed(e);
	}
    }

    /**
     * Enables OK and Cancel again after authorization is abandoned.
     */
    public void cancelChange() {
	ok.setEnabled(true);
        cancel.setEnabled(true);
    }


    /**
     * Called with the authorization outcome. A failure, or a changed task name that checkTaskName
     * rejects, shows an error and enables OK and Cancel again; otherwise a ValueChanger is created
     * for this window and it closes.
     */
    public void makeChange(boolean auth) {

	if (!auth) {
	    Object options[] = { SlsMessages.getMessage("OK") };
	    TextPanel  txt = new TextPanel(); 
	    txt.setMaxWidth(400);
	    txt.setFont(SlsProperties.getFont("sls.font.dialogfont"));
	    txt.addText(SlsMessages.getMessage("The authorization information entered is not correct."));
	    JOptionPane dlg = new JOptionPane(txt, JOptionPane.ERROR_MESSAGE,
		JOptionPane.DEFAULT_OPTION,
		null, options, options[0]);
	    JDialog dialog = dlg.createDialog(this, SlsMessages.getMessage("Authorization Failed"));
	    dialog.show();
	    ok.setEnabled(true);
	    cancel.setEnabled(true);
	    return;
	} else if (nameChanged && !(((InstanceNode)getServerInfo().getServerNode()).getScheduledTaskNode().checkTaskName(taskName.getText()))) {
	    Object options[] = { SlsMessages.getMessage("OK") };
	    TextPanel  txt = new TextPanel(); 
	    txt.setMaxWidth(400);
	    txt.setFont(SlsProperties.getFont("sls.font.dialogfont"));
	    txt.addText(SlsMessages.getFormattedMessage("The name {0} has already been assigned to a scheduled task", taskName.getText()));
	    JOptionPane dlg = new JOptionPane(txt, JOptionPane.ERROR_MESSAGE,
		JOptionPane.DEFAULT_OPTION,
		null, options, options[0]);
	    JDialog dialog = dlg.createDialog(this, SlsMessages.getMessage("Name in use"));
	    dialog.show();
	    ok.setEnabled(true);
	    cancel.setEnabled(true);
	    return;
	}
	new ValueChanger(this, true);
	dispose();
    }

    /**
     * Stores the list and dynamic flag from the account dialog and updates the count label of the
     * stored direction; for example four users and no dynamic generation show "4".
     */
    public void setNewUsers(Vector newUsers, boolean newDynamic) {
	this.newUsers = newUsers;
	this.newDynamic = newDynamic;
	int direction = actions.getDirection();
	if (newDynamic) {
	    if (direction == 1) {
		solToPCNum.setText(SlsMessages.getMessage("Generate Dynamically"));
	    } else {
		pcToSolNum.setText(SlsMessages.getMessage("Generate Dynamically"));
	    }
	} else {
	    int num = newUsers.size();
	    if (direction == 1) {
		solToPCNum.setText(Integer.toString(num));
	    } else {
		pcToSolNum.setText(Integer.toString(num));
	    }
	}
    }

    /**
     * Holds the credentials until constructTask uses them.
     */
    public void setAuth(String pass, String user) {
	newPass=pass;
	newUser=user;
    }

    /**
     * Form 2 shows the LDIF file and template; any other form shows the passwd file and hides the
     * template row. The label text written here is what hasChanged and constructTask read back as
     * the format.
     */
    public void setOutFiles(String passfile, String ldiffile, String tmplfile,
			    int form) {
	if (form == 2) {
	    pcToSolFileFormat.setText(SlsMessages.getMessage("LDIF"));
	    pcToSolTmplLoc.setText(tmplfile);
	    pcToSolFileLoc.setText(ldiffile);
	    pcToSolTmplLoc.setVisible(true);
	    pcToSolTmplLabel.setVisible(true);
	} else {
	    pcToSolFileFormat.setText(SlsMessages.getMessage("Passwd File"));
	    pcToSolFileLoc.setText(passfile);
	    pcToSolTmplLoc.setVisible(false);
	    pcToSolTmplLabel.setVisible(false);
	}
    }

    /**
     * Records the Solaris source format without touching any widget.
     */
    public void setCurrentSolarisType(int newType) {
	this.newType=newType;
    }

    /**
     * Name services (type 0) have no input file, so "NONE" is returned; otherwise the source field
     * text is returned.
     */
    public String getSolarisInput() {
	if (newType == 0) {
	    return "NONE";
	} else {
	    return this.solToPCFrom.getText();
	}
    }

    /**
     * Sets newType and shows the type label, source text and template for that form; for a form
     * other than 0, 1 or 2 the widgets keep their previous values.
     */
    public void setAcctSource(int form, String passwdfile, String ldiffile,
			      String tmplfile, String nis) {
	newType = form;
	switch(newType) {
	  case 0:
	    solToPCType.setText(SlsMessages.getMessage("Solaris Name Services"));
	    solToPCFrom.setText(nis);
	    solToPCTmplLoc.setVisible(false);
	    solToPCTmplLabel.setVisible(false);
	    break;
	  case 1:
	    solToPCType.setText(SlsMessages.getMessage("Passwd-formatted File"));
	    solToPCFrom.setText(passwdfile);
	    solToPCTmplLoc.setVisible(false);
	    solToPCTmplLabel.setVisible(false);
	    break;
	  case 2:
	    solToPCType.setText(SlsMessages.getMessage("LDIF-formatted File"));
	    solToPCFrom.setText(ldiffile);
	    solToPCTmplLoc.setText(tmplfile);
	    solToPCTmplLoc.setVisible(true);
	    solToPCTmplLabel.setVisible(true);
	    break;
	}
    }
}
