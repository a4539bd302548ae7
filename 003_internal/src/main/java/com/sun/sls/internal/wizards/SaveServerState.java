/*
 * Runs a nine-page backup wizard for a server, covering either the complete server image or chosen
 * databases, and either runs the backup now or schedules it. The pages are cards named Page0 to
 * Page8, and navigateForward and navigateBackward choose which card comes next from the radio
 * buttons, skip mode and the now-or-later choice. On the last page, a later run is handed to a
 * ScheduleAction. A run now shows the progress card and hands the wizard itself to a ValueChanger
 * as the action, so performAction does the work and progress codes come back through
 * progressUpdate into updateProgress. The progress rows and the Close button are driven by the
 * fields running and dbcount and by the restart choice.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.DatabaseActions;
import com.sun.sls.internal.common.DatabaseManagerWrapper;
import com.sun.sls.internal.common.ServerStateActions;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsTask;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.GenericProgressListener;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.DatabaseLocationValidator;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.MultiLineCheckBox;
import com.sun.sls.internal.util.MultiLineLabel;
import com.sun.sls.internal.util.MultiLineRadioButton;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This wizard guides the user through the saving of a servers state to a file.
 */
public class SaveServerState extends ScheduleWizard
			    implements SlsProgressListener {

    public static String sccs_id = "@(#)SaveServerState.java	1.34 03/19/02 SMI";

    /**
     * Whether the server is running; updateValue refreshes it from command index 1, finishInit
     * copies it into the restart choice, and setupProgressPanel and updateProgress use it to
     * decide whether the shutdown step applies.
     */
    private boolean running = true;
    private TaskWizardHelp help;
    private MultiLineRadioButton all;
    private MultiLineRadioButton dbs;
    private MultiLineCheckBox acl;
    private MultiLineCheckBox registry;
    private MultiLineCheckBox sam;
    private MultiLineCheckBox wins;
    private JTextField description;
    FilteredTextField filename;
    private JButton bbrowseButton;
    /**
     * Backup location delivered through updateValue under command index 16777216; older servers
     * start with it as the text of the file field.
     */
    private String			dbloc;
    /**
     * Unique task name chosen in init, kept so that leaving page 3 can rebuild the description as
     * "Complete ..." or "Database ..." from the same base.
     */
    private String			tname;
    private boolean			noWins;
    private ProgressPage		prog;
    private SummaryPage			summary;
    JPanel mainPanel;
    /**
     * Task built by updateSummary when leaving page 7, and scheduled from page 8 when the run is
     * for later.
     */
    private SlsTask			taskToSched = null;
    private Color			labelcolor = null;
    private TextPanel			oldVersion = null;
    /**
     * Database backup steps still to finish; each progress code 6 decrements it, and reaching zero
     * marks the backup step done, so it stays at one unless performAction sets it to the number of
     * selected databases.
     */
    private int				dbcount = 1;

    /**
    * Constructor to be used when starting SaveServerState by itself
    */
    public SaveServerState() {
	// Standalone use gets a fresh panel with skip mode off, so page 0 and the now-or-later page
	// are both offered.
	this(new JPanel(), false);
    }

    /**
    * Constructs the wizard in the given panel with skip mode turned on.
    */
    public SaveServerState(JPanel p) {
	// Skip mode sends the user from the restart page straight to the schedule pages, so the task
	// is always scheduled for later.
	this(p, true);
    }

    /**
     * Constructs a <code>SaveServerState</code> wizard in the specified panel.
     */
    public SaveServerState(JPanel p, boolean skip) {
	super(SlsMessages.getMessage("Backup"), p);
	mainPanel = p;
	setSkipMode(skip);
	// The summary card is created here, not in init, because init adds this same object as Page8.
	summary = new SummaryPage(SlsMessages.getMessage("Backup"));
    }

    public String getHelpCodeForPage() {
	// Maps the current page number to a help topic suffix; page 0 has its own topic in skip mode,
	// and page 6 depends on whether the schedule repeats.
	switch(getCurrentPageNum()) {
	    case 0:
		if (getSkipMode()) {
		    return "05_001";
		} else {
		    return "05";
		}
	    case 1:
		return "07";
	    case 2:
		return "10";
	    case 3:
		return "15";
	    case 4:
		return "40";
	    case 5:
		return "20";
	    case 6:
		if (getRepeat() == 0)
		    return "25";
		else
		    return "27";
	    case 7:
		return "30";
	    case 8:
		return "35";
	    default:
		return super.getHelpCodeForPage();
        }
    }


    /**
     * Sets up the page where the user chooses between saving the complete
     * server image and just the databases.
     */
    private JPanel setupAllPage() {
	JPanel p = new JPanel();
	JComponent l;
	ButtonGroup b;

	p.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));
	p.setBorder(BorderFactory.createEmptyBorder(30, 25, 35, 30));

	l = new MultiLineLabel(
		SlsMessages.getMessage("Specify the type of backup to perform:")
	);
	l.setFont(SlsProperties.getFont("sls.font.labelfont"));
	all = new MultiLineRadioButton(
		SlsMessages.getMessage("Complete Server Image")
	);
	all.setFont(SlsProperties.getFont("sls.font.control"));
	dbs = new MultiLineRadioButton(
		SlsMessages.getMessage("Databases Only")
	);
	dbs.setFont(SlsProperties.getFont("sls.font.control"));
	SlsUtilities.setMnemonicForComponent(all,
		"sls.mnemonic.task.backup.page1.completeserverimage");
	SlsUtilities.setMnemonicForComponent(dbs,
		"sls.mnemonic.task.backup.page1.databasesonly");

	// Grouping the two inner radio buttons makes the choices mutually exclusive; "all" starts
	// selected, so a fresh wizard skips the database page.
	b = new ButtonGroup();
	b.add(all.getRadioButton());
	b.add(dbs.getRadioButton());
	all.setSelected(true);

	p.add(l);
	JPanel p2 = new JPanel();
	p2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	p2.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 20));
	p2.add(all);
	p2.add(dbs);
	p.add(p2);
	return p;
    }


    /**
     * Sets up the page where the user chooses between the individual databases
     * to save.
     */
    private JPanel setupDbsPage() {
	JPanel p = new JPanel();
	JComponent l;

	p.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));
	p.setBorder(BorderFactory.createEmptyBorder(30, 25, 35, 30));

	acl = new MultiLineCheckBox(
		SlsMessages.getMessage("Access Control List (ACL)"),
		SlsProperties.getFont("sls.font.control")
	);
	acl.setBackground(SlsProperties.getColor("sls.color.white"));
	SlsUtilities.setMnemonicForComponent(acl,
		"sls.mnemonic.task.backup.page2."
		+ "accesscontrollist(acl)");

	registry = new MultiLineCheckBox(
		SlsMessages.getMessage("Registry"),
		SlsProperties.getFont("sls.font.control")
	);
	registry.setBackground(SlsProperties.getColor("sls.color.white"));
	SlsUtilities.setMnemonicForComponent(registry,
		"sls.mnemonic.task.backup.page2." + "registry");

	sam = new MultiLineCheckBox(
		SlsMessages.getMessage("Security Accounts Manager (SAM)"),
		SlsProperties.getFont("sls.font.control")
	);
	sam.setBackground(SlsProperties.getColor("sls.color.white"));
	SlsUtilities.setMnemonicForComponent(sam,
		"sls.mnemonic.task.backup.page2."
		+ "securityaccountsmanager(sam)");

	wins = new MultiLineCheckBox(
		SlsMessages.getMessage("Windows Internet Name Service (WINS)"),
		SlsProperties.getFont("sls.font.control")
	);
	wins.setBackground(SlsProperties.getColor("sls.color.white"));
	SlsUtilities.setMnemonicForComponent(wins,
		"sls.mnemonic.task.backup.page2."
		+ "windowsinternetnameservice(wins)");

	// Any checkbox change rechecks page 1, where Next stays enabled only while at least one
	// database is ticked.
	java.awt.event.ItemListener il =
		new java.awt.event.ItemListener() {
	    public void itemStateChanged(java.awt.event.ItemEvent e) {
		updateButtons(1);
	    }
	};
	acl.addItemListener(il);
	registry.addItemListener(il);
	sam.addItemListener(il);
	wins.addItemListener(il);

	l = new MultiLineLabel(
		SlsMessages.getMessage("Select the databases to back up:")
	);
	l.setFont(SlsProperties.getFont("sls.font.labelfont"));
	p.add(l);

	l = new MultiLineLabel(
		SlsMessages.getMessage("Databases")
	);
	l.setFont(SlsProperties.getFont("sls.font.dialogfont"));
	l.setBackground(SlsProperties.getColor("sls.color.white"));

	JPanel p2 = new JPanel();
	p2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));
	p2.setBorder(
	    BorderFactory.createCompoundBorder(
		BorderFactory.createLineBorder(
		    SlsProperties.getColor("sls.color.black")
		),
		BorderFactory.createEmptyBorder(5, 20, 5, 20)
	    )
	);
	p2.setOpaque(true);
	p2.setBackground(SlsProperties.getColor("sls.color.white"));
	p2.setForeground(SlsProperties.getColor("sls.color.black"));
	p2.add(l);

	JPanel p3 = new JPanel();
	p3.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));
	p3.setBorder(BorderFactory.createEmptyBorder(2, 20, 2, 20));
	p3.setBackground(SlsProperties.getColor("sls.color.white"));
	p3.add(acl);
	p3.add(registry);
	p3.add(sam);
	p3.add(wins);

	p2.add(p3);

	p.add(p2);

	JPanel p4 = new JPanel();
	p4.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
	// Hidden until finishInit finds an older server and fills it with the note that only databases
	// can be backed up.
	oldVersion = new TextPanel();
	oldVersion.setMaxWidth(375);
	oldVersion.setFont(SlsProperties.getFont("sls.font.policyfont"));
	p4.setLayout(new ColumnLayout());
	p4.add(oldVersion);
	p.add(p4);
	oldVersion.setVisible(false);
	return p;
    }

    /**
     * Sets up the page where the user chooses the file name to save to.
     */
    private JPanel setupFileNamePage() {
	JPanel p = new JPanel();
	JLabel l;
	p.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));
	p.setBorder(BorderFactory.createEmptyBorder(0, 0, 25, 0));

	/*
	 * Older server versions take a location instead of a file name,
	 * so the user specifies a destination directory there.
	 */
	if (this.getServerInfo().isOlderVersion()) {
	    l = new JLabel(SlsMessages.getMessage("Save the backup to:"));
	} else {
	    l = new JLabel(SlsMessages.getMessage("Save the backup as:"));
	}
	l.setFont(SlsProperties.getFont("sls.font.labelfont"));
	labelcolor = l.getForeground();
	p.add(l);
	// A maximum length of -1 is passed so the path is not cut short.
	filename = new FilteredTextField(25);
	filename.setMaxLength(-1);
	int num = ((InstanceNode)
	    ((TaskWizard)this).base.getServerInfo().getServerNode()).
		getInstanceNumber();
	// The default is a directory ending in "/", for example "/var/opt/lanman/backups/3/" for
	// instance 3, so getFileName is empty and Next stays disabled until the user adds a file name.
	filename.setText("/var/opt/lanman/backups/" + num + "/");
	l.setLabelFor(filename);
	SlsUtilities.setMnemonicForComponent(l,
		"sls.mnemonic.task.backup.page5."
		+ "savethebackupas");

	DocumentListener dl = new DocumentListener() {
	    public void changedUpdate(DocumentEvent e) {
		backupInfoChanged();
	    }
	    public void insertUpdate(DocumentEvent e) {
		backupInfoChanged();
	    }
	    public void removeUpdate(DocumentEvent e) {
		backupInfoChanged();
	    }
	};
	// Each edit rechecks the field, though backupInfoChanged acts only while page 7 is shown.
	filename.getDocument().addDocumentListener(dl);

	bbrowseButton = new JButton(SlsMessages.getMessage("Browse..."));
	SlsUtilities.setMnemonicForComponent(bbrowseButton,
		"sls.mnemonic.task.backup.page5."
		+ "browse");
	bbrowseButton.setActionCommand("bbrowseButton");
	bbrowseButton.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent ev) {
		/*
		 * Fire up the sls file browser.
		 */
		String newlocation = SelectDBLocation.launchBrowserDialog(
		    SaveServerState.this,
		    null,
		    getFileName(),
		    base.getServerInfo(),
		    false);

		// A null result means the browser was dismissed, and the typed path is left as it was.
		if (newlocation != null)
		    filename.setText(newlocation);
	    }
	});

	Box b = Box.createHorizontalBox();
	b.add(filename);
	b.add(Box.createHorizontalStrut(10));
	b.add(bbrowseButton);
	b.add(Box.createHorizontalStrut(10));
	b.add(Box.createHorizontalGlue());
	p.add(b);

	return p;
    }


    /**
     * Sets up the page where the user chooses a description for this task
     * and choosing a location for the backup.
     */
    private JPanel setupDescriptionPage() {
	JPanel p = new JPanel();
	p.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));
	p.setBorder(BorderFactory.createEmptyBorder(30, 25, 35, 30));

	// The file name controls are built as a sub-panel so that the location and the task name share
	// page 7.
	p.add(setupFileNamePage());

	JLabel l = new JLabel(
		SlsMessages.getMessage(
			"Enter a descriptive name for this backup:"
		)
        );
	l.setFont(SlsProperties.getFont("sls.font.labelfont"));
	p.add(l);
	description = new JTextField(25);
	p.add(description);
	l.setLabelFor(description);
	SlsUtilities.setMnemonicForComponent(l,
		"sls.mnemonic.task.backup.page5."
		+ "enteradescriptivenameforthisbackup");

	description.getDocument().addDocumentListener(new DocumentListener() {
	    public void changedUpdate(DocumentEvent e) {
		backupInfoChanged();
	    }
	    public void insertUpdate(DocumentEvent e) {
		backupInfoChanged();
	    }
	    public void removeUpdate(DocumentEvent e) {
		backupInfoChanged();
	    }
	});

	// init overwrites this text with a name not yet used by a scheduled task.
	description.setText(getTaskName());

	return p;
    }


    /**
     * Sets up the page where the task is executed and the progress is shown.
     */
    private JPanel setupProgressPage() {
	String header = SlsMessages.getMessage("Create backup progress:");
	// The three rows, in this order, match the indexes used with prog.setEnabled in
	// setupProgressPanel.
	String actions[] = {
	    SlsMessages.getMessage("Shutting down PC NetLink Virtual Server"),
	    SlsMessages.getMessage("Creating backup"),
	    SlsMessages.getMessage("Starting PC NetLink Virtual Server"),
	};
	String finished = SlsMessages.getMessage("Backup created.");
	prog = new ProgressPage(header, actions, finished);
	return prog;
    }

    /**
     * Initializes the task wizard.
     *
     * @param b the task information
     */
    public void init(BaseNode b) {
	base = b;
	// The card names must be "Page" plus the page number, because navigateTo shows a card by
	// building its name from the number.
	getMainPanel().add("Page0", setupAllPage());
	getMainPanel().add("Page1", setupDbsPage());
	getMainPanel().add("Page2", getRestartPanel(
			SlsMessages.getMessage(
				"perform a backup"),
			SlsMessages.getMessage(
				"Components Are Backed Up")));
	getMainPanel().add("Page3", getNowOrLaterPanel());
	getMainPanel().add("Page4", setupProgressPage());
	getMainPanel().add("Page5", getSchedulePanel1());
	getMainPanel().add("Page6", getSchedulePanel2());
	getMainPanel().add("Page7", setupDescriptionPage());
	getMainPanel().add("Page8", summary);

	help = createHelpUpdater("bdb_");
	help.setPage(getShutDownOk(), "10_010");
	help.setPage(getRestart(), "10_020");
	help.setPage(all, "05_010");
	help.setPage(dbs, "05_020");
	if (getSkipMode()) help.init("05_001");

	// Searches for a task name no scheduled task uses: if the title T is taken, it tries "T 2",
	// then "T 3", and so on until checkTaskName accepts one.
	String taskname = getTitle();
	int num = 2;
	boolean ok = ((InstanceNode)
		(b.getServerInfo().getServerNode())).
			getScheduledTaskNode().
				checkTaskName(taskname);
	if (!ok) {
	    while (!ok) {
		taskname = getTitle() + " " + num;
		ok = ((InstanceNode)(b.getServerInfo().getServerNode())).
			getScheduledTaskNode().
				checkTaskName(taskname);
		num++;
	    }
	}

	description.setText(taskname);

	tname = taskname;
	// The superclass init runs last, after every card and the description field exist.
	super.init(b);
    }

    public void finishInit() {
	int c = 1;
	String db;
	File f = null;

	// Older servers cannot save a complete image, so the databases choice is forced and
	// navigateForward(0), finding "all" unselected, moves to the database page at once.
	if (this.getServerInfo().isOlderVersion()) {
	    dbs.setSelected(true);
	    oldVersion.setText(SlsMessages.getFormattedMessage(
    "Note: You cannot back up the complete server image because {0} is" +
    " running a version of PC NetLink prior to version 2.0",
	    getTitleServerName()));
	    oldVersion.setVisible(true);
	    navigateForward(0);
	}

	// The restart choice starts from the server's current running state.
	setRestart(running);

	String ver = null;
	String verf = null;

	do {
	    db = dbloc + "backup" + c + ".bak";
	    f = new File(db);
	    c++;
	} while (f.exists());

	// Older servers take a location rather than a file, so the field starts at the location
	// delivered under command index 16777216.
	if (this.getServerInfo().isOlderVersion()) {
	    filename.setText(dbloc);
	}

	noWins = false;
	DatabaseManagerWrapper dm =
		getServerInfo().getDatabaseManager();
	try {
	    int w = dm.checkForWins();
	    // 6 means WINS is not available on the server
	    if (w == 6) {
		noWins = true;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    // If the WINS check itself fails, WINS is also treated as unavailable, so its checkbox is
	    // disabled rather than offered.
	    noWins = true;
	}

	if (noWins) {
	    wins.setEnabled(false);
	}

	super.finishInit();
    }

    /**
    * Return total number of pages.
    */
    protected int getPageCount() {
	// Pages are numbered 0 to 8, matching the cards Page0 to Page8 added in init.
	return 9;
    }


    /**
     * Update the buttons.
     * This method updates the enabledness of the next button
     * depending upon whether anything is checked on the database
     * selection page.
     *
     * <br><br>In addition to everything the superclass does, this class:
     * <ul>
     * <li>Makes the close button the default button on the progress page
     * <li>Enables and disables the next button on the database selection
     *     page depending upon whether a database is selected.
     * </ul>
     *
     * @param cur the current page for which to update the buttons
     */
    protected void updateButtons(int cur) {
	super.updateButtons(cur);
	// The superclass state is set first, and each branch below then overrides it for its page.
	if (cur == 1) {
	    getNextButton().setEnabled(acl.isSelected() || registry.isSelected()
					|| sam.isSelected()
					|| wins.isSelected());
	    // On older servers page 0 is skipped by finishInit, so Back is disabled to keep the user
	    // from returning to it.
	    if (getServerInfo().isOlderVersion()) {
		getBackButton().setEnabled(false);
	    }
        } else if (cur == 7) {
	    backupInfoChanged();
	} else if (cur == 2) {
	    getNextButton().setEnabled(isShutdownOk());
	} else if (cur == 4) {
	    getBackButton().setVisible(false);
	    getNextButton().setVisible(false);
	    getCancelButton().setText(SlsMessages.getMessage("Close"));
	    SlsUtilities.setMnemonicForComponent(getCancelButton(),
		"sls.mnemonic.task.generic.close");
	    getCancelButton().setEnabled(false);
	    getCancelButton().requestFocus();
	    getCancelButton().getRootPane().setDefaultButton(
		getCancelButton()
	    );
	} else if (cur == 8) {
	    getNextButton().setText(SlsMessages.getMessage("Finish"));
	} else if (cur == 9) {
	    getBackButton().setVisible(false);
	    getNextButton().setVisible(false);
	    getCancelButton().setText(SlsMessages.getMessage("Close"));
	    SlsUtilities.setMnemonicForComponent(getCancelButton(),
		"sls.mnemonic.task.generic.close");
	    getCancelButton().setEnabled(false);
	    getCancelButton().requestFocus();
	    getCancelButton().getRootPane().setDefaultButton(
		getCancelButton()
	    );
	} else {
	    getBackButton().setVisible(true);
	    getNextButton().setVisible(true);
	    getCancelButton().setText(SlsMessages.getMessage("Cancel"));
	    SlsUtilities.setMnemonicForComponent(getCancelButton(), null);
	    getCancelButton().setEnabled(true);
	    getNextButton().setEnabled(true);
	    getNextButton().requestFocus();
	    getNextButton().getRootPane().setDefaultButton(
		getNextButton()
	    );
	}
    }


    /**
     * Finish the wizard.
     */
    protected void finishWizard(int cur) {
	// Finish on page 8 follows the same path as Next, so case 8 of navigateForward schedules the
	// task or starts the run.
	navigateForward(cur);
    }

    /**
     * Returns the text before the last "/": "/var/b/x.bak" gives "/var/b", "/x.bak" gives "/", and
     * text with no slash gives null.
     */
    final String getDirectoryName() {
	if (filename == null)
	    return null;

	String name = filename.getText();
	int index = name.lastIndexOf("/");
	if (index == -1)
	    return null;
		
	if (index == 0)
	    return name.substring(0, 1);
	else
	    return name.substring(0, index);
    }

    /**
     * Returns the text after the last "/": "/var/b/x.bak" gives "x.bak", "/var/b/" gives an empty
     * string, and text with no slash is returned whole.
     */
    private String getFileName() {
	if (filename == null)
	    return null;

	String name = filename.getText();
	int index = name.lastIndexOf("/");
	if (index == -1)
	    return name;

	return name.substring(index + 1);
    }


    /**
     * Called when the backup file information is changed.  On the name and
     * location page, the next button is enabled only when an absolute file
     * path and a descriptive name have been entered.
     */
    private void backupInfoChanged() {
	// The document listeners fire on every page, including setText calls made by init and by
	// leaving page 3, so checks run only while page 7 is shown.
	if (getCurrentPageNum() != 7)
	    return;

	if (filename.getText() == null) {
	    getNextButton().setEnabled(false);
	    return;
	}

	if (filename.getText().equals("")) {
	    getNextButton().setEnabled(false);
	    return;
	}

	if (!filename.getText().startsWith("/")) {
	    getNextButton().setEnabled(false);
	    return;
	}

	// A path ending in "/", such as the default directory, names no file and is refused.
	if (getFileName().length() == 0) {
	    getNextButton().setEnabled(false);
	    return;
	}

	getNextButton().setEnabled(
		description.getText().trim().length() > 0
	);
    }


    /*
     * Show the given page.
     */
    private int navigateTo(int page) {
	// Card names come from init, so page must be in the range 0 to 8; the buttons are updated for
	// the page just shown.
	showPage("Page" + page, page);
	updateButtons(page);
	return page;
    }


    /**
     * Updates the panel attribute depending on the current panel and performs
     * necessary checks on input.
     *
     * @param cur the current panel
     */
    protected int navigateForward(int cur) {
	SlsDebug.debug("navFor: " + cur);
	int p = cur;
	// Page order: 0 backup type, 1 databases, 2 restart, 3 now or later, 4 progress, 5 and 6
	// schedule, 7 location and name, 8 summary. Cases that break fall through to the next page.
	switch (cur) {
	    case 0:
		// A complete image needs no database choice, so page 1 is skipped.
		if (all.isSelected()) {
			return navigateTo(2);
		}
	        break;
	    case 2:
		if (getSkipMode()) {
        	    setScheduledNow(false);
        	    return navigateTo(5);
        	}
	        break;
	    case 3:
		/* If the backup content of the wizard changes, change the text
		   of the initial backup value and the backup name to remain
		   in sync. */
		if (all.isSelected()) {
		    description.setText(
			SlsMessages.getFormattedMessage(
				"Complete {0}", tname));
		} else {
		    description.setText(
			SlsMessages.getFormattedMessage(
				"Database {0}", tname));
		}
		// Running now skips both schedule pages and goes straight to the location page.
		if (isScheduledNow())
		    return navigateTo(7);
		else
		    return navigateTo(5);
	    case 5:
		updateSchedule();
		break;
	    case 6:
		// An invalid date keeps the user on page 6.
		if (!verifyDate()) {
		    return 6;
		}
		break;
	    case 7: {
		String l = filename.getText();
		SlsDebug.debug("location is: " + l);

		// Newer servers save to a file, so ".bak" is added when missing: "/b/3/mon" becomes
		// "/b/3/mon.bak". Older servers take a location, which is left as typed.
		if (!this.getServerInfo().isOlderVersion() &&
		    !l.endsWith(".bak")) {
		    l += ".bak";
		    filename.setText(l);
		}

		DatabaseLocationValidator e =
			new DatabaseLocationValidator(
				this, // parent
				((TaskWizard)this).base.getServerInfo(), // base
				l, // location
				false, // restore
				!this.getServerInfo().isOlderVersion());
		e.init();
		e.handleResult();
		// Returning p leaves the user on page 7 with the buttons unchanged; only the codes that
		// reach break, or that the default case covers, go on to the summary.
		switch (e.isLocationOK()) {
		    case 1:
			// the directory does not exist
			Object backupDBOptions[] = {
			    SlsMessages.getMessage("Yes"),
			    SlsMessages.getMessage("No")
			};
			JOptionPane notFoundPane = new JOptionPane(
    SlsMessages.getMessage("The location you specified does not exist on the physical host.  Do you want to create that directory?"),
			    JOptionPane.QUESTION_MESSAGE,
			    JOptionPane.DEFAULT_OPTION,
			    null,
			    backupDBOptions,
			    backupDBOptions[0]);
			JDialog notFoundDialog = 
			    notFoundPane.createDialog(
				    this,
				    SlsMessages.getMessage(
					    "Directory Does Not Exist"));
			notFoundDialog.show();
			// getValue is null when the dialog is closed without a choice, and that counts the
			// same as No.
			if (notFoundPane.getValue() == null
			    || notFoundPane.getValue().equals(
			    SlsMessages.getMessage("No"))) {
			      return p;
			    }
			break;
		    case 2:
			// the location is a directory
			Object dbLocationOptions[] = {
			    SlsMessages.getMessage("Ok")
			};
			JOptionPane isDirPane = new JOptionPane(
    SlsMessages.getMessage("The location you specified is a directory.  Please specify a file name."),
			    JOptionPane.ERROR_MESSAGE,
			    JOptionPane.DEFAULT_OPTION,
			    null,
			    dbLocationOptions,
			    dbLocationOptions[0]);
			JDialog isDirDialog = 
			    isDirPane.createDialog(
				    this,
				    SlsMessages.getMessage("Not a File"));
			isDirDialog.show();
			return p;
		    case 8:
			// the file already exists
			Object replaceDBOptions[] = {
			    SlsMessages.getMessage("Yes"),
			    SlsMessages.getMessage("No")
			};
			JOptionPane replacePane = new JOptionPane(
    SlsMessages.getMessage("The file you specified already exists on the physical host.  Do you want to overwrite it?"),
			    JOptionPane.QUESTION_MESSAGE,
			    JOptionPane.DEFAULT_OPTION,
			    null,
			    replaceDBOptions,
			    replaceDBOptions[0]);
			JDialog replaceDialog = 
			    replacePane.createDialog(
				    this,
				    SlsMessages.getMessage("File Exists"));
			replaceDialog.show();
			if (replacePane.getValue() == null
			    || replacePane.getValue().equals(
			    SlsMessages.getMessage("No"))) {
			      return p;
			    }
			break;
		    case -1:
			return p;
		    default:
			break;
		}

		/*
		 * If the task is scheduled for later, don't allow the user
		 * to use a name that is already in use by a scheduled task.
		 */
		if (!isScheduledNow()
				&& !((InstanceNode)
			  	    (getServerInfo().getServerNode())).
				    getScheduledTaskNode().
					checkTaskName(description.getText())) {
		    Object dbLocationOptions[] = {
			SlsMessages.getMessage("OK")
		    };
		    TextPanel tp = new TextPanel();
		    tp.setMaxWidth(400);
		    tp.setFont(SlsProperties.getFont("sls.font.dialogfont"));
		    tp.addText(SlsMessages.getFormattedMessage(
    "The name {0} has already been assigned to a scheduled task",
			description.getText()));
		    JOptionPane isDirPane = new JOptionPane(
			tp,
			JOptionPane.ERROR_MESSAGE,
			JOptionPane.DEFAULT_OPTION,
			null,
			dbLocationOptions,
			dbLocationOptions[0]);
		    JDialog isDirDialog = 
			    isDirPane.createDialog(
				this,
				SlsMessages.getMessage(
				    "Name in use"));
		    isDirDialog.show();
		    return p;
		}

		// The task is built before the summary is shown, so page 8 schedules exactly what the
		// summary describes.
		taskToSched = updateSummary();
		return navigateTo(8);
	    }
	    case 8:
		/*
		 * Now that the settings are finalized write them out to
		 * the server.
		 */
		if (!isScheduledNow()) {
		    if (!getServerInfo().isOlderVersion()) {
			new ValueChanger(
				new ScheduleAction(this,
				    description.getText(),
				    taskToSched,
				    "com.sun.sls.internal.wizards." +
				    "SaveServerState"),
				true);
		    } else {
			new ValueChanger(
				new ScheduleAction(this,
				    description.getText(),
				    taskToSched,
				    "com.sun.sls.internal.wizards." +
				    "DatabaseBackup"),
				true);
		    }
		    // The page stays at 8 while the buttons switch to the disabled Close state.
		    updateButtons(9);
		    return 8;
		} else {
		    // showPage is called directly because navigateTo would also apply the normal button
		    // state, and the progress page needs updateButtons(4) only after the run has been
		    // started.
		    showPage("Page4", 4);
		    setupProgressPanel();
		    updateButtons(4);
		    return 4;
		}
	    default:
	}
	return navigateTo(cur + 1);
    }

    /**
    * Display the previous page.  This method makes sure the
    * buttons are properly set.
    * @param cur The id of the current page we are navigating from.
    */
    protected int navigateBackward(int cur) {
	SlsDebug.debug("navBack: " + cur);
	// Backward moves undo the skips of navigateForward: page 2 returns to 0 when "all" is chosen,
	// page 5 returns to the restart or now-or-later page, and page 7 returns to 3 when running now
	// and otherwise to 6.
	switch (cur) {
		case 0:
			return 0;
		case 2:
			if (all.isSelected()) {
				return navigateTo(0);
			}
			break;
		case 5:
	            if (getSkipMode()) {
			return navigateTo(2);
		    }
		    return navigateTo(3);
		case 7:
		    if (isScheduledNow())
			return navigateTo(3);
			break;
		default:
	}
	return navigateTo(cur - 1);
    }

    public void setupProgressPanel() {
	// Row 0, the shutdown step, applies only if the server was running; row 2, the restart step,
	// applies only if a restart was chosen.
	prog.setEnabled(0, running);
	prog.setEnabled(1, true);
	prog.setEnabled(2, doRestart());
	new Thread(prog).start();
	updateProgress(0, 0);
	// The wizard itself is passed as the action, so the ValueChanger leads to performAction and
	// then to actionFinished or actionFailed.
	new ValueChanger(this);
    }

    public void updateProgress(int progLoc, int node) {
	SlsDebug.debug("Update progress: " + progLoc + "," + node);

	// Progress codes: 0 started, 2 server shut down, 6 one database saved, 1 finished. Each code
	// ticks the matching progress row and passes the server's state on through valueChanged.
	if (progLoc == 0) {
	    // started
	    if (running)
		getServerInfo().valueChanged(
			536870912L,
			new Integer(4));
	    prog.update(-1, true);
	} else if (progLoc == 2) {
	    // server shut down
	    getServerInfo().valueChanged(
			1L,
			new Boolean(false));
	    prog.update(1, true);
	} else if (progLoc == 6) {
	    // one database backup completed
	    dbcount--;
	    // With three databases selected on an older server, only the third code 6 marks the backup
	    // step done and reports the restart.
	    if (dbcount == 0) {
		prog.update(2, true);
		if (doRestart())
		    getServerInfo().valueChanged(
				536870912L,
				new Integer(3));
	    }
	} else if (progLoc == 1) {
	    // finished and restarted
	    prog.update(3, true);
	    if (doRestart())
		getServerInfo().valueChanged(
			1L,
			new Boolean(true));
	    // The progress page left Close disabled, and finishing is the point where the user may
	    // close the wizard.
	    getCancelButton().setEnabled(true);
	}
    }

    public long getInterestedValues() {
	// The value is the sum of the two command indexes that updateValue handles, 1 and 16777216.
	return 16777217L;
    }

    public void updateValue(ValueEvent e) {
	if (e.getCommandIndex() == 1L) {
	    running = ((Boolean) e.getNewValue()).booleanValue();
	} else if (e.getCommandIndex() == 16777216L) {
	    dbloc = (String) e.getNewValue();
	}
    }

    /**
     * Backs up the PC NetLink databases.
     */
    public void performAction() throws Throwable {
	SlsResult res = null;
	if (getServerInfo().isOlderVersion()) {
	    DatabaseManagerWrapper dm =
		getServerInfo().getDatabaseManager();

	    // Database indexes follow checkbox order: ACL 0, Registry 1, SAM 2, WINS 3, so ticking ACL
	    // and SAM gives {0, 2}.
	    Vector v = new Vector();
	    if (acl.isSelected())
		v.add(new Integer(0));
	    if (registry.isSelected())
		v.add(new Integer(1));
	    if (sam.isSelected())
		v.add(new Integer(2));
	    if (wins.isSelected())
		v.add(new Integer(3));

	    int backupDBs[] = new int[v.size()];
	    for (int i = 0; i < v.size(); i++) {
		backupDBs[i] = ((Integer) v.elementAt(i)).intValue();
	    }

	    // One progress code 6 is expected per database, so updateProgress counts down from this
	    // size.
	    dbcount = v.size();
	    res = dm.backupDatabases(
		    new GenericProgressListener(this),
		    backupDBs,
		    filename.getText(),
		    getRestart().isSelected());

	    /*
	     * Check the result.  Progress signals sent by backupDatabases()
	     * come back to the updateProgress method.
	     */
	    Object resBuffer[] = (Object []) res.getResultObject();
	    boolean worked = true;
	    if (res.getStatus() < 0) {
		worked = false;
	    }
	    // The result holds one Boolean per database; a single false, or a negative status, fails
	    // the whole backup.
	    for (int i = 0; i < resBuffer.length; i++) {
		if (!((Boolean) resBuffer[i]).booleanValue()) {
		    worked = false;
		}
	    }
	    if (!worked) {
		// Throwing sends the raw result text to actionFailed, where each line of it becomes its
		// own paragraph.
		throw new Exception(res.getRawResults());
	    }
	    // The command log is written only after a successful backup.
	    getServerInfo().getCommandLog().writeText(res.getCommandLog());
	} else {
	    res = getServerInfo().getServerStateManager().
		saveServerState(
		    new GenericProgressListener(this),
		    getActions());

	    /*
	     * Check the result.  Progress signals sent by saveServerState()
	     * come back to the updateProgress method.
	     */
	    boolean resBuffer = ((Boolean) res.getResultObject()).booleanValue();
	    if (!resBuffer) {
		throw new Exception(res.getRawResults());
	    }
	    getServerInfo().getCommandLog().writeText(res.getCommandLog());
	}

    }

    /**
     * Returns a description for this action.
     *
     * @return a description of this action
     */
    public String getTaskDescription() {
	if (!isScheduledNow()) {
	    return SlsMessages.getMessage("Scheduling Backup...");
	} else {
	    return SlsMessages.getMessage("Backing Up...");
	}
    }

    /**
     * Invoked when the backup fails.
     */
    public void actionFailed(Throwable t, boolean deathOfServer) {
	// Both the window's cursor and this panel's cursor are reset.
	SlsUtilities.getWindow(this).setCursor(
		new Cursor(Cursor.DEFAULT_CURSOR));
	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	prog.fail(SlsMessages.getMessage("Backup failed."));
	getCancelButton().setEnabled(true);
	JDialog jd = null;
	JOptionPane dbLocationPane = null;
	SlsDebug.debug("Backup failed: " + t);
	String title = SlsMessages.getMessage("Backup Failed");
	String msg = SlsMessages.getMessage(
	    "The Backup operation failed with the following error message:");
	TextPanel tp = new TextPanel();
	tp.setMaxWidth(400);
	tp.setFont(SlsProperties.getFont("sls.font.dialogfont"));
	tp.addText(msg);
	// The message is split on newlines so that each line appears as an indented paragraph.
	if (t.getMessage() != null) {
	    StringTokenizer messages =
		new StringTokenizer(t.getMessage(), "\n");
	    while (messages.hasMoreTokens())
		tp.addIndentedParagraph(messages.nextToken());
	} else
	    tp.addIndentedParagraph(SlsMessages.getMessage("<no message>"));
	Object[] options = {
	    SlsMessages.getMessage("OK")
	};
	dbLocationPane = new JOptionPane(
	    tp,
	    JOptionPane.ERROR_MESSAGE,
	    JOptionPane.DEFAULT_OPTION,
	    null,
	    options,
	    options[0]);
	jd =
	    dbLocationPane.createDialog(
			this,
			title);
	jd.show();
    }

    /**
     * Called when the action finishes.
     */
    public void actionFinished() {
	SlsUtilities.getWindow(this).setCursor(
		new Cursor(Cursor.DEFAULT_CURSOR));
	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	// Finishing is reported as progress code 1, which ticks the last row and enables Close.
	updateProgress(1, 0);
    }

    /**
     * Updates the status of the action.
     */
    public void updateActionStatus(String action, float pct) {
    }

    /**
     * Returns the type of lock this action will require.
     */
    public LockType getLockType() {
	return new LockType(0L, 144115185928372223L);
    }

    /**
     * Returns the behavior of this action.
     */
    public int getBehavior() {
	return 0;
    }

    public void completionNotification(SlsProgressEvent e) {
    }

    public void failureNotification(SlsProgressEvent e) {
    }

    public void progressUpdate(SlsProgressEvent e) {
	// Progress events from the backup call are passed to updateProgress, using the event's
	// progress code and sub-identifier.
	updateProgress(e.getProgressCode(), e.getSubIdentifier());
    }

    protected SlsTask updateSummary() {
	// The summary is cleared first, because this runs again each time the user comes back to page
	// 8.
	summary.reset();
	Dimension d;
	SlsTask ret = constructTask();

	if (all.isSelected()) {
	    summary.addSummaryPair(SlsMessages.getMessage("Backup Type:"),
		SlsMessages.getMessage("Complete Server Image"));
        } else {

	    // Older servers can only back up databases, so the backup type line is left out for them.
	    if (!getServerInfo().isOlderVersion()) {
		summary.addSummaryPair(SlsMessages.getMessage("Backup Type:"),
		    SlsMessages.getMessage("Databases Only"));
	    }
	    d = summary.getPadding();
	    // Vertical padding is removed while the database rows are added, so they sit tight
	    // together, and the old padding is restored afterward.
	    summary.setPadding(d.width, 0);
	    String l = SlsMessages.getMessage("Databases:");
	    if (acl.isSelected()) {
		summary.addSummaryPair(l, SlsMessages.getMessage("ACL"));
		// Only the first selected database carries the "Databases:" label; the rows after it get
		// an empty label.
		l = "";
	    }

	    if (registry.isSelected()) {
		summary.addSummaryPair(l, SlsMessages.getMessage("Registry"));
		l = "";
	    }

	    if (sam.isSelected()) {
		summary.addSummaryPair(l, SlsMessages.getMessage("SAM"));
		l = "";
	    }

	    if (wins.isSelected()) {
		summary.addSummaryPair(l, SlsMessages.getMessage("WINS"));
		l = "";
	    }

	    summary.setPadding(d.width, d.height);
        }

	if (!getServerInfo().isOlderVersion()) {
	    summary.addSummaryPair(
	    SlsMessages.getMessage("Saved As:"), filename.getText());
	} else {
	    summary.addSummaryPair(SlsMessages.getMessage("Location:"),
		filename.getText());
	}
	summary.addSchedulingInfo(this);
	summary.addRestartInfo(this, SlsMessages.getMessage("Backup"));
	summary.addSummaryPair(SlsMessages.getMessage("Name:"),
		description.getText());
	// Only a task scheduled for later gets the note that it will appear in the Scheduled Tasks
	// list.
	if (isScheduledNow() || getSkipMode()) {
	    summary.setEnd(SlsMessages.getMessage(
		"Click Finish to confirm your choices."));
	} else {
	    summary.setEnd(SlsMessages.getMessage("Note: ") +
		SlsMessages.getMessage("This task will be displayed in the" +
		    " list of Scheduled Tasks.")
		);
	    summary.setAfter(SlsMessages.getMessage(
		"Click Finish to confirm your choices."));
	}
	return ret;
    }

    /**
     * The local table dbs hides the field of the same name, so the radio button is reached as
     * this.dbs.
     */
    private ServerStateActions getActions() {
	// 1 backs up the complete server image, 2 only the selected databases
	int backuptype = 1;
	// Selected databases are keys with empty values; for a complete image the table stays empty.
	Hashtable dbs = new Hashtable();
	if (this.dbs.isSelected()) {
	    backuptype = 2;

	    if (acl.isSelected())
		dbs.put("ACL", "");

	    if (registry.isSelected())
		dbs.put("REGISTRY", "");

	    if (sam.isSelected())
		dbs.put("SAM", "");

	    if (wins.isSelected())
		dbs.put("WINS", "");
	}
	// The path is split at its last "/" into directory and file name, for example "/b/3/x.bak"
	// into "/b/3" and "x.bak".
	return new ServerStateActions(
		    getDirectoryName(),
		    getFileName(),
		    description.getText(),
		    backuptype,
		    dbs,
		    doRestart());
    }

    protected SlsTask constructTask() {
	// Older servers get a database task built from the same index list that performAction uses;
	// newer servers get a save-state task built from getActions.
	if (getServerInfo().isOlderVersion()) {
	    Vector v = new Vector();
	    if (acl.isSelected())
		v.add(new Integer(0));
	    if (registry.isSelected())
		v.add(new Integer(1));
	    if (sam.isSelected())
		v.add(new Integer(2));
	    if (wins.isSelected())
		v.add(new Integer(3));

	    int backupDBs[] = new int[v.size()];
	    for (int i = 0; i < v.size(); i++) {
		backupDBs[i] = ((Integer) v.elementAt(i)).intValue();
	    }

	    DatabaseActions act = new DatabaseActions(
		backupDBs,
		filename.getText(),
		new int[0],
		getRestart().isSelected());
	    SlsTask task = null;
	    try {
		DatabaseManagerWrapper dm =
		    getServerInfo().getDatabaseManager();
		task = dm.generateDatabaseTask(act);
	    } catch (Exception e) {
		e.printStackTrace();
		// On failure failMiserably is called and the method returns null.
		failMiserably(e);
	    }
	    return task; 
	} else {
	    ServerStateActions act = getActions();
	    SlsTask task = null;
	    try {
		task = getServerInfo().getServerStateManager().
		    generateSaveStateTask(act);
	    } catch (Exception e) {
		e.printStackTrace();
		failMiserably(e);
	    }
	    return task; 
	}
    }
}
