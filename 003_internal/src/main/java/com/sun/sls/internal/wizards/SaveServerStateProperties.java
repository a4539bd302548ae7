/*
 * Lets the user view and edit a scheduled backup task, then rebuilds the task from the dialog's
 * widgets. init asks the server info for the scheduling data and starts a thread. On that thread
 * finishInit reads the task's actions into ssa (newer servers) or dba (older servers) and into the
 * orig_ fields. It then builds the widget panels from those values and shows the window. On OK,
 * actionPerformed compares the widgets with the orig_ snapshot through hasChanged, checks the name
 * and location, and applies the edit. ssa or dba must be set before any setup method runs, because
 * all of them read one of the two.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.DatabaseActions;
import com.sun.sls.internal.common.DatabaseManagerWrapper;
import com.sun.sls.internal.common.ServerStateActions;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDomainRole;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsTask;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.panels.PropertyHelp;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.DatabaseLocationValidator;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.MultiLineCheckBox;
import com.sun.sls.internal.util.MultiLineLabel;
import com.sun.sls.internal.util.MultiLineRadioButton;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Runnable so that the second half of initialization, finishInit, runs on its own thread after
 * init has requested the scheduling data.
 */
public class SaveServerStateProperties extends ScheduleWizardProperties
                                implements Runnable {
    public static String sccs_id =
	"@(#)SaveServerStateProperties.java\t1.21 03/05/02 SMI";

    SlsDomainRole           cdr = null;
    /**
     * Backup type radio pair. hasChanged and constructTask map all to type 1 and dbs to type 2.
     */
    private MultiLineRadioButton all;
    private MultiLineRadioButton dbs;
    /**
     * Database check boxes. getDbTable reads them by name only while dbs is selected;
     * constructTask maps them to codes 0 to 3 for older servers.
     */
    private MultiLineCheckBox acl;
    private MultiLineCheckBox registry;
    private MultiLineCheckBox sam;
    private MultiLineCheckBox wins;
    /**
     * Holds the full path as directory/file; getDirectoryName and getFileName split it at the last
     * slash.
     */
    JTextField filename;
    private JTextField description;
    private MultiLineCheckBox shutdownok;
    private MultiLineCheckBox restart;
    private JButton bbrowseButton;
    private String dbloc;
    /**
     * Set in finishInit when the WINS check returns 6 or throws. While set, the WINS box stays
     * disabled even when the dbs listener enables the other boxes.
     */
    private boolean noWins;
    /**
     * Snapshot of the task as loaded, taken in finishInit and compared with the widgets in
     * hasChanged. orig_type uses 1 for a complete image and 2 for databases only.
     */
    private int orig_type;
    /**
     * Names of the loaded task's databases, such as ACL or WINS, walked by hasChanged.
     */
    private Enumeration orig_dbs;
    private String orig_filename;
    private String orig_description;
    private boolean orig_restart;
    /**
     * Actions of the loaded task: ssa on newer servers, dba on older ones, chosen by
     * isOlderVersion. The null checks throughout pick the code path from these two.
     */
    ServerStateActions ssa = null;
    DatabaseActions dba = null;
    PropertyHelp help;
    /**
     * Start time of the scheduling read. finishInit turns it into elapsed time and pads it up to
     * minDtime, 3000 ms.
     */
    private long dtime = 0;
    private final static long minDtime = 3000;

    /**
     * Keeps the help pages of the dialog buttons in step with the
     * selected tab.
     */
    private class TabChangeListener implements ChangeListener {
	private JTabbedPane jtp;
	PropertyHelp help;

	public TabChangeListener(JTabbedPane jtp, PropertyHelp help) {
	    this.jtp = jtp;
	    this.help = help;
	}

        /**
         * Maps tab 0 and tab 1 to their help codes and points the info bar, OK, Cancel and
         * Defaults buttons at that page. Any other index leaves helpCode null.
         */
        public void stateChanged(ChangeEvent event) {
           int index = jtp.getSelectedIndex();
	   String helpCode = null;

	    switch (index) {
		case 0: helpCode = "p000"; break;
		case 1: helpCode = "l000"; break;
	    }

	    /*
	     * Pass the help codes to the PropertyHelp object
	     */
	    help.setPage(getInfoBox().getInfoBarButton(), helpCode);
	    help.setPage(getOKButton(), helpCode);
	    help.setPage(getCancelButton(), helpCode);
	    help.setPage(getDefaultsButton(), helpCode);
	    help.init(helpCode);

	    getInfoBox().getInfoBarButton().requestFocus();
	}
    }

    /**
     * Constructor
     */
    public SaveServerStateProperties() {

	super(SlsMessages.getMessage("Backup Properties"));

	/*
	 * Context sensitive help
	 */
	help = new PropertyHelp("sch_", "task", this);

	/*
	 * Some components follow the actively selected
	 * tab.  See the TabChangeListener class above.
	 */
	help.setPage(taskName, "p010");
	help.setPage(once, "p080");
	help.setPage(daily, "p080");
	help.setPage(weekly, "p080");
	help.setPage(monthly, "p080");

	// Each tab page gets its own help code. TabChangeListener uses the same codes, so the button
	// help follows the visible page.
	help.setPage(tabbed_pane.getComponentAt(0), "p000");
	help.setPage(tabbed_pane.getComponentAt(1), "l000");

	// The buttons start on the first tab's page. Only TabChangeListener later sets the Defaults
	// button as well.
	help.setPage(getOKButton(), "p000");
	help.setPage(getCancelButton(), "p000");
	help.setPage(getInfoBox().getInfoBarButton(), "p000");

	/*
	 * Add the listener for changing tabs.  We want
	 * some components to react to tab changes.
	 */
	tabbed_pane.addChangeListener(new TabChangeListener(tabbed_pane, help));

	/*
	 * Initialize the help system
	 */
	help.init("p000");
    }

    /**
     * Registers as a value listener and records dtime. It then requests the scheduling data with a
     * progress message and returns without waiting for finishInit.
     */
    public void init(BaseNode b) {
	super.init(b);

	getServerInfo().addValueListener(this, getInterestedValues());
	dtime = System.currentTimeMillis();

	/*
	 * Show a single dialog while the scheduling information is read.
	 */
	getServerInfo().getValue(getInterestedValues(), this,
		SlsMessages.getMessage("Reading Scheduling Information..."),
		false,
		b,
		true);

	/*
	 * The rest of init is done on a separate thread
	 */
	Thread t = new Thread(this);
	// finishInit runs on this thread, so the widgets are built and the window shown from here.
	t.start();
    }

    public void run() {
	finishInit();
    }

    /**
     * Loads the settings into ssa or dba and the orig_ fields, probes for WINS, builds the three
     * panels, then pads the progress time and shows the window. The orig_ fields and ssa or dba
     * must be set before the setup methods run, since those read them.
     */
    public void finishInit() {
	if (getServerInfo().isOlderVersion()) {
	    dba = (DatabaseActions)task.getActions();    
	} else {
	    ssa = (ServerStateActions)task.getActions();
	}

	if (dba != null) {
	    // if dbm, current save_type is 2
	    orig_type = 2;
	    orig_filename = dba.getDirectory();
	    orig_description = taskName.getText();
	    orig_restart = dba.getRestartServer();
	    // Translates the integer codes into the names getDbTable uses; for example {0, 3} becomes
	    // ACL, WINS. Codes outside 0 to 3 are dropped.
	    int []dbs = dba.getDatabasesToBackup();
	    Vector v = new Vector();
	    for (int i = 0; i < dbs.length; i++) {
		switch (dbs[i]) {
		    case 0: v.addElement("ACL"); break;
		    case 1: v.addElement("REGISTRY"); break;
		    case 2: v.addElement("SAM"); break;
		    case 3: v.addElement("WINS"); break;
		}
	    }
	    orig_dbs = v.elements();
	} else {
	    orig_type = ssa.getType();
	    // Joined with a slash so it matches the text setupSaveAsPanel puts in filename. For
	    // example, directory "/a/b" and file "x.bak" give "/a/b/x.bak".
	    orig_filename = ssa.getDirectory() + "/" + ssa.getFileName();
	    orig_dbs = ssa.getDatabases();
	    orig_description = ssa.getDescription();
	    orig_restart = ssa.getRestartServer();
	}

	noWins = false;
	DatabaseManagerWrapper wrapper = getServerInfo().getDatabaseManager();
	try {
	    // A return of 6, or any exception below, marks WINS as unavailable.
	    int answer = wrapper.checkForWins();
	    if (answer == 6) {
		noWins = true;
	    }	
	} catch (Exception e) {
	    e.printStackTrace();
	    noWins = true;
	}

	// Stacks the database choices, the location row and the restart row from top to bottom.
	widgetArea.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,
										  0, 0));
	widgetArea.add(setupComponents());

	widgetArea.add(setupSaveAsPanel());
	widgetArea.add(setupRestartPanel());

	taskName.setColumns(40);

	super.finishInit();

	pack();

	/*
	 * Keep the progress dialog up for at least minDtime milliseconds.
	 */
	if (dtime > 0) {
	    // dtime becomes the elapsed milliseconds. A read that finished in 1200 ms sleeps 1800 ms
	    // more; one that took 4000 ms does not sleep.
	    dtime = System.currentTimeMillis() - dtime;
	    if (dtime < minDtime) {
		long sleep = minDtime - dtime;
		try {
		    Thread.sleep(sleep);
		} catch (InterruptedException e) {
		    // ignore
		}
	    }
	}
    
        SlsUtilities.positionWindow(this, base);
	setVisible(true);
    }

    /**
     * Builds the backup type radios and the four database check boxes, preselecting the boxes from
     * ssa names or dba codes. A listener on dbs enables the boxes only while dbs is selected.
     */
    private JPanel setupComponents() {
	JPanel p = new JPanel();
	p.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 2));

	JComponent jlabel;

	if (!getServerInfo().isOlderVersion()) {
	    jlabel = new MultiLineLabel(
					   SlsMessages.getMessage("Backup Type:"));
	} else {
	    jlabel = new MultiLineLabel(
		SlsMessages.getMessage("Databases to Back Up:"));
	}

	jlabel.setFont(SlsProperties.getFont("sls.font.labelfont"));


	all = new MultiLineRadioButton(
					  SlsMessages.getMessage("Complete Server Image"));
	all.setFont(SlsProperties.getFont("sls.font.control"));

	dbs = new MultiLineRadioButton(
					  SlsMessages.getMessage("Databases Only"));
	dbs.setFont(SlsProperties.getFont("sls.font.control"));
	SlsUtilities.setMnemonicForComponent(all, "sls.mnemonic.sched.backup.completeserverimage");
	SlsUtilities.setMnemonicForComponent(dbs, "sls.mnemonic.sched.backup.databasesonly");

	help.setPage(all, "p015");
	help.setPage(dbs, "p017");

	ButtonGroup bgroup = new ButtonGroup();
	bgroup.add(all.getRadioButton());
	bgroup.add(dbs.getRadioButton());

	p.add(jlabel);

	JPanel top_panel = new JPanel();
	top_panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
	top_panel.setBorder(BorderFactory.createEmptyBorder(0, 20, 5, 0));

	// The radio pair is placed only on newer servers, but it is created either way, so
	// dbs.isSelected still works in getDbTable, hasChanged and constructTask.
	if (!getServerInfo().isOlderVersion()) {
	    top_panel.add(all);
	    top_panel.add(dbs);
	}

	acl = new MultiLineCheckBox(
				    SlsMessages.getMessage("Access Control List (ACL)"),
	    SlsProperties.getFont("sls.font.control"));

	acl.setBackground(SlsProperties.getColor("sls.color.white"));
	// On newer servers boxes are preselected by database name; older servers are handled from
	// dba's codes further down.
	if (ssa != null) {
	    acl.setSelected(ssa.containsDatabase("ACL"));
	}

	SlsUtilities.setMnemonicForComponent(acl, "sls.mnemonic.sched.backup.accesscontrollist(acl)");

	help.setPage(acl, "p020");

	registry = new MultiLineCheckBox(
				    SlsMessages.getMessage("Registry Entries"),
	    SlsProperties.getFont("sls.font.control"));

	registry.setBackground(SlsProperties.getColor("sls.color.white"));
	if (ssa != null) {
	    registry.setSelected(ssa.containsDatabase("REGISTRY"));
	}

	SlsUtilities.setMnemonicForComponent(registry, "sls.mnemonic.sched.backup.registry");

	help.setPage(registry, "p030");

	sam = new MultiLineCheckBox(
				 SlsMessages.getMessage("Security Accounts Manager (SAM)"),
	    SlsProperties.getFont("sls.font.control"));

	sam.setBackground(SlsProperties.getColor("sls.color.white"));
	if (ssa != null) {
	    sam.setSelected(ssa.containsDatabase("SAM"));
	}

	SlsUtilities.setMnemonicForComponent(sam, "sls.mnemonic.sched.backup.securityaccountsmanager(sam)");

	help.setPage(sam, "p040");

	wins = new MultiLineCheckBox(
			 SlsMessages.getMessage("Windows Internet Name Service (WINS)"),
	    SlsProperties.getFont("sls.font.control"));

	wins.setBackground(SlsProperties.getColor("sls.color.white"));
	// Disabled before the stored selection is applied, so a saved WINS choice can still appear
	// checked but cannot be toggled.
	if (noWins) {
	    wins.setEnabled(false);
	}
	if (ssa != null) {
	    wins.setSelected(ssa.containsDatabase("WINS"));
	}

	SlsUtilities.setMnemonicForComponent(wins, "sls.mnemonic.sched.backup.windowsinternetnameservice(wins)");

	help.setPage(wins, "p050");

	// Same 0 to 3 code mapping as finishInit, here used to check the boxes.
	if (dba != null) {
	    int dbs[] = dba.getDatabasesToBackup();
	    for (int i = 0; i < dbs.length; i++) {
		switch (dbs[i]) {
		    case 0: acl.setSelected(true); break;
		    case 1: registry.setSelected(true); break;
		    case 2: sam.setSelected(true); break;
		    case 3: wins.setSelected(true); break;
		}
	    }
	}

	// Registered before dbs.setSelected(true) so the initial selection passes through it. The WINS
	// box is skipped while noWins is set.
	dbs.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
		boolean value = e.getStateChange() == ItemEvent.SELECTED;
		acl.setEnabled(value);
		registry.setEnabled(value);
		sam.setEnabled(value);
		if (!noWins) {
		    wins.setEnabled(value);
		}
	    }
	});
	dbs.setSelected(true);

	// A stored type 1, a complete image, overrides the default dbs selection; the ButtonGroup
	// keeps the two radios exclusive.
	if (ssa != null && ssa.getType() == 1) {
	    all.setSelected(true);
	}

	JComponent jl = new JLabel(
				      SlsMessages.getMessage("Databases"));
	jl.setFont(SlsProperties.getFont("sls.font.dialogfont"));
	jl.setBackground(SlsProperties.getColor("sls.color.white"));
	// Fixes the Databases heading at 425 pixels wide while keeping its natural height.
	jl.setPreferredSize(
		    new Dimension(425, jl.getPreferredSize().height));

	JPanel cb_panel = new JPanel();
	cb_panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 2));
	cb_panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
	    createLineBorder(SlsProperties.getColor("sls.color.black")),
	    BorderFactory.createEmptyBorder(5, 20, 5, 10)));

	cb_panel.setOpaque(true);
	cb_panel.setBackground(SlsProperties.getColor("sls.color.white"));
	cb_panel.setForeground(SlsProperties.getColor("sls.color.black"));

	cb_panel.add(jl);

	JPanel cb_panel2 = new JPanel();
	cb_panel2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 2));
	cb_panel2.setBorder(BorderFactory.createEmptyBorder(2, 20, 2, 10));
	cb_panel2.setBackground(SlsProperties.getColor("sls.color.white"));

	cb_panel2.add(acl);
	cb_panel2.add(registry);
	cb_panel2.add(sam);
	cb_panel2.add(wins);

	cb_panel.add(cb_panel2);

	top_panel.add(cb_panel);

	p.add(top_panel);

	top_panel.invalidate();
	p.validate();
	return p;
    }

    /**
     * Builds the location row: label, text field and Browse button. On newer servers the field
     * shows directory/file from ssa; on older ones it shows only dba's directory.
     */
    private JPanel setupSaveAsPanel() {
	JPanel p = new JPanel();
	p.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));

	JLabel jlabel;
	    if (!getServerInfo().isOlderVersion()) {
		jlabel = new JLabel(
		    SlsMessages.getMessage("Save As:"));
	    } else {
		jlabel = new JLabel(
		    SlsMessages.getMessage("Location:"));
	    }

	jlabel.setFont(SlsProperties.getFont("sls.font.labelfont"));
	// Widens the label to at least 82 pixels, keeping its own height.
	jlabel.setPreferredSize(
	    new Dimension(
			  Math.max(jlabel.getPreferredSize().width, 82),
			  jlabel.getPreferredSize().height));

	filename = new JTextField(30);
	if (ssa != null) {
	    filename.setText(ssa.getDirectory() + "/" + ssa.getFileName());
	} else {
	    filename.setText(dba.getDirectory());
	}

	help.setPage(filename, "p070");

	jlabel.setLabelFor(filename);
	SlsUtilities.setMnemonicForComponent(jlabel, "sls.mnemonic.sched.backup.saveas");

	bbrowseButton = new JButton(SlsMessages.getMessage("Browse..."));
	SlsUtilities.setMnemonicForComponent(bbrowseButton, "sls.mnemonic.sched.backup.browse");
	bbrowseButton.setActionCommand("bbrowseButton");
	bbrowseButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		// Opens the chooser at the directory part of the current text. A null result leaves the
		// field unchanged; otherwise the full selection replaces it.
		FileChooser fd = new FileChooser(SaveServerStateProperties.this,
		    "rstsav",
		    getServerInfo().getServerNode().getLabel(), "");
		fd.setDirectory(getDirectoryName());
		String fullSelection = fd.init();
		if (fullSelection == null) {
		    return;
		}

		filename.setText(fullSelection);
	    }
	});

	JPanel filena_panel = new JPanel();
	filena_panel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	filena_panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
	filena_panel.add(jlabel);
	filena_panel.add(filename);

	p.add(filena_panel);
	p.add(bbrowseButton);

	return p;
    }

    /**
     * Builds the After Backup row, with the restart box preselected from ssa or dba.
     */
    private Box setupRestartPanel() {
	Box v = Box.createHorizontalBox();

	JComponent jl = new JLabel(
				      SlsMessages.getMessage("After Backup:"));
	jl.setFont(SlsProperties.getFont("sls.font.labelfont"));

	restart = new MultiLineCheckBox(
			       SlsMessages.getMessage("Automatically Start Server"));
	restart.setFont(SlsProperties.getFont("sls.font.control"));
	SlsUtilities.setMnemonicForComponent(restart, "sls.mnemonic.sched.backup.automaticallystartserver");

	if (ssa != null) {
	    restart.setSelected(ssa.getRestartServer());
	} else {
	    restart.setSelected(dba.getRestartServer());
	}
	v.add(jl);
	v.add(Box.createHorizontalStrut(10));
	v.add(restart);
	v.add(Box.createHorizontalGlue());

	help.setPage(restart, "p060");

	return v;
    }

    /**
     * Returns everything before the last slash, so "/a/b/x.bak" gives "/a/b". Text with no slash,
     * or a field not yet built, gives null. The browse action uses it to seed the chooser.
     */
    final String getDirectoryName() {
	if (filename == null) {
	    return null;
	}
	String fn = filename.getText();
	int index = fn.lastIndexOf("/");
	if (index == -1) {
	    return null;
	}
	return fn.substring(0, index);
    }

    /**
     * Returns everything after the last slash, so "/a/b/x.bak" gives "x.bak". Text with no slash
     * is returned whole, and "/a/b/" gives an empty string.
     */
    private String getFileName() {
	if (filename == null) {
	    return null;
	}
	String fn = filename.getText();
	int index = fn.lastIndexOf("/");
	if (index == -1) {
	    return fn;
	}
	return fn.substring(index+1);
    }

    /**
     * Uses the keys as a set of selected database names with empty values. While the complete
     * image is chosen the table stays empty, whatever boxes are checked.
     */
    private Hashtable getDbTable() {
	Hashtable h = new Hashtable();
	if (dbs.isSelected()) {
	    if (acl.isSelected()) {
		h.put("ACL","");
	    }
	    if (registry.isSelected()) {
		h.put("REGISTRY","");
	    }
	    if (sam.isSelected()) {
		h.put("SAM","");
	    }
	    if (wins.isSelected()) {
		h.put("WINS","");
	    }
	}
	return h;
    }
	
    /**
     * Returns 0 as the interested values, and init passes that to both the listener registration
     * and the read.
     */
    public long getInterestedValues() {
	return 0;
    }
	
    /**
     * Value updates are ignored.
     */
    public void updateValue(ValueEvent e) {
    }
	
    /**
     * On OK, adds the .bak suffix where needed. If hasChanged reports a change, it checks a
     * renamed task name, validates a changed location, then hands off to ValueChanger. The dialog
     * is disposed unless a check returns early. Other sources go to the superclass.
     */
    public void actionPerformed(ActionEvent e) {
	if (e.getSource().equals(ok)) {

	    String s = filename.getText();
	    SlsDebug.debug("location is: " + s);

	    /*
	     * On newer servers the file name must end in '.bak'.
	     */
	    if (!getServerInfo().isOlderVersion() && !s.endsWith(".bak")) {
		// Appended before hasChanged, so the compared and saved path includes it; for example "x"
		// becomes "x.bak".
		s = s + ".bak";
		filename.setText(s);
	    }

	    /*
	     * If there is no change, then just get out.
	     */
	    boolean value = hasChanged();

	    if (value) {
		SlsDebug.debug("something changed!");

		/*
		 * If the task name has been changed, do name checking.
		 */
		if (nameChanged) {
		    // checkTaskName returning false means the name is taken. An error is shown and the
		    // dialog stays open for another try.
		    InstanceNode instance_node =
			(InstanceNode)(getServerInfo().getServerNode());
		    if (!instance_node.getScheduledTaskNode().checkTaskName(taskName.getText())) {
			Object[] dlgOptions =
			new Object[]{SlsMessages.getMessage("OK")};

			TextPanel tp = new TextPanel();
			tp.setMaxWidth(400);
			tp.setFont(SlsProperties.getFont("sls.font.dialogfont"));
			tp.addText(SlsMessages.getFormattedMessage(
			    "The name {0} has already been assigned to a scheduled task",
			    taskName.getText()));

			JOptionPane dlg =
			new JOptionPane(tp,
			    JOptionPane.ERROR_MESSAGE,
			    JOptionPane.DEFAULT_OPTION,
			    null,
			    dlgOptions,
			    dlgOptions[0]);

			dlg.createDialog(this,
			    SlsMessages.getMessage("Name in use")).show();
			return;
		    }
		}

		/*
		 * Validate the location if it has changed.
		 */
		if (!orig_filename.equals(filename.getText())) {
		    // isLocationOK then selects one of the cases below; any other result falls through to
		    // saving.
		    DatabaseLocationValidator dlv =
			new DatabaseLocationValidator(this,
			base.getServerInfo(),
			filename.getText(),
			false,
			!getServerInfo().isOlderVersion()
		    );

		    dlv.init();
		    dlv.handleResult();
		    int iter = dlv.isLocationOK();
		    switch (iter) {
		    case 1: // location doesn't exist
			Object[] buttons =
			new Object[]{SlsMessages.getMessage("Yes"),
			    SlsMessages.getMessage("No")};
			JOptionPane pane =
			    new JOptionPane(SlsMessages.getMessage(
				"The location you specified does not exist on the PC NetLink server.  Do you want to create that directory?"),
				JOptionPane.QUESTION_MESSAGE,
				JOptionPane.DEFAULT_OPTION,
				null,
				buttons,
				buttons[0]);
			pane.createDialog(this,
			    SlsMessages.getMessage("Directory Does Not Exist")).show();
			// Choosing No returns with the dialog still open; Yes breaks out and goes on to save.
			if (pane.getValue().equals(SlsMessages.getMessage("No"))) {
			    return;
			}
		    break;

		    case 2: // location is a directory
			Object[] buttons2 = new Object[]{SlsMessages.getMessage("Ok")};
			JOptionPane pane2 = new JOptionPane(SlsMessages.getMessage(
				"The location you specified is a directory.  Please specify a file name."),
				JOptionPane.ERROR_MESSAGE,
				JOptionPane.DEFAULT_OPTION,
				null,
				buttons2,
				buttons2[0]);
			pane2.createDialog(this, 
			    SlsMessages.getMessage("Not a File")).show();
			return;
		    case -1: // canceled
			return;
		    }
		}

		// ValueChanger receives the dialog to apply the edit before dispose below.
		new ValueChanger(this, true);
	    } else {
		SlsDebug.debug("nothing changed!");
	    }
	    dispose();
	} else {
	    super.actionPerformed(e);
	}
    }

    /**
     * Returns true at the first difference found, in this order: superclass state, backup type,
     * database count, each original database name, location, restart flag.
     */
    public boolean hasChanged() {
	boolean value = false;

	value = super.hasChanged();
	if (value) {
	    return value;
	}

	// Type as the radios show it: 1 for all, otherwise 2, the same codes as orig_type.
	int type = 2;
	if (all.isSelected()) {
	    type = 1;
	}
	if (orig_type != type) {
	    value = true;
	    return value;
	}
	Hashtable ddt = getDbTable();
	if (ssa != null) {
	    // A count mismatch is enough on its own. With equal counts, every original name must be in
	    // the current set; for example, originals ACL, SAM against current ACL, WINS differ on
	    // SAM.
	    if (ddt.size() != ssa.getNumDatabases()) {
		value = true;
		return value;
	    }
	} else {
	    if (ddt.size() != dba.getDatabasesToBackup().length) {
		value = true;
		return value;
	    }
	}
	Enumeration e = orig_dbs;
	while (e.hasMoreElements()) {
	    String db = (String)e.nextElement();
	    if (!ddt.containsKey(db)) {
		SlsDebug.debug("db mismatch: " + db);
		value = true;
		return value;
	    }
	}
	if (!orig_filename.equals(filename.getText())) {
	    value = true;
	    return value;
	}
	// True when exactly one of the original flag and the checkbox is set.
	if (orig_restart && !restart.isSelected() ||
	    !orig_restart && restart.isSelected()) {
	    value = true;
	    return value;
	}

	return value;
    }

    /**
     * Builds a new task from the widgets. Older servers get DatabaseActions with codes in the
     * order ACL, REGISTRY, SAM, WINS and the whole text as location. Newer servers get
     * ServerStateActions with the directory and file split from the text, the type and getDbTable.
     */
    public SlsTask constructTask() {
	// 1: complete server image, 2: databases only
	int type = 1;
	if (dbs.isSelected()) {
	    type = 2;
	}

	if (getServerInfo().isOlderVersion()) {
	    // For example, ACL and WINS checked give the array {0, 3}.
	    Vector v = new Vector();
	    if (acl.isSelected()) {
		v.add(new Integer(0));
	    }
	    if (registry.isSelected()) {
		v.add(new Integer(1));
	    }
	    if (sam.isSelected()) {
		v.add(new Integer(2));
	    }
	    if (wins.isSelected()) {
		v.add(new Integer(3));
	    }
	    int dbs[] = new int[v.size()];
	    for (int i = 0; i < v.size(); i++) {
		dbs[i] = ((Integer)v.elementAt(i)).intValue();
	    }
	    
	    DatabaseActions da =
		new DatabaseActions(dbs, filename.getText(), new int[0], restart.isSelected());
	    
	    SlsTask task = null;
	    // An exception is passed to failMiserably, and task stays null in the return.
	    try {
		task = getServerInfo().getDatabaseManager().generateDatabaseTask(da);
	    } catch (Exception e) {
		e.printStackTrace();
		failMiserably(e);
	    }

	    return task;
	} else {
	    // This local shadows the ssa field, so the loaded task's actions stay as they were for
	    // hasChanged.
	    ServerStateActions ssa =
		new ServerStateActions(getDirectoryName(),
		getFileName(),
		taskName.getText(),
		type,
		getDbTable(),
		restart.isSelected());

	    SlsTask task = null;
	    // Here a failure is only printed, and null is returned.
	    try {
		task = getServerInfo().getServerStateManager().generateSaveStateTask(ssa);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	    return task;
	}
    }

    /**
     * Keeps the Browse button enabled or disabled together with the superclass's other buttons.
     */
    public void setOtherButtons(boolean value) {
	super.setOtherButtons(value);
	bbrowseButton.setEnabled(value);
    }

}
