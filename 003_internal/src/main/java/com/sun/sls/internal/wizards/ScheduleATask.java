/*
 * Runs the first page of a wizard that asks which kind of task to schedule, then hands the shared
 * main panel to the wizard for the chosen task. init maps localized task names to wizard classes,
 * sorts the names, and makes one radio button per name with its help page and mnemonic. When
 * navigation leaves page 0, navigateForward builds the selected class through its JPanel
 * constructor, initializes it with the same node and disposes this wizard. init must run before
 * navigation, because it creates the button and class arrays.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.GenericSorter;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.GridLayout;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Prompts for the task to be scheduled by the user. Performs
 * initialization for the specific type of task being scheduled.
 */
public class ScheduleATask extends TaskWizard {
    public static String sccs_id = "@(#)ScheduleATask.java\t1.30 03/20/01 SMI";

    /**
     * cbarr and classes are parallel: classes[i] is the wizard class for button cbarr[i], both in
     * tlist's sorted order.
     */
    JRadioButton[] cbarr;
    Class[] classes;
    String []tlist;
    /**
     * Counts the entries init puts into its table and sizes cbarr, classes and tlist, so it has to
     * equal the number of distinct keys in that table.
     */
    int count=0;
    TaskWizardHelp help;
    private GenericSorter gs = new GenericSorter();

    JPanel page1 = new JPanel();

    /**
     * Held across instances, so each wizard class goes through Class.forName only the first time
     * init needs it.
     */
    static Class databaseCleanupClass = null;
    static Class serverRestartClass = null;
    static Class userAccountMappingClass = null;
    static Class saveServerStateClass = null;


    public ScheduleATask() {
	super(SlsMessages.getMessage("Schedule a Task"));

	page1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	JLabel lbl1 =
	    new JLabel(SlsMessages.getMessage("What task do you want to schedule?"));
	lbl1.setFont(SlsProperties.getFont("sls.font.labelfont"));
	page1.add(lbl1);
	page1.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
	getMainPanel().add("Page1", page1);
    }

    /**
     * Always adds backup. Does not add server stop and start and
     * copy user account mapping when in older version of the server.
     */
    public void init(BaseNode node) {
	// Keys are localized display names and values are wizard classes; each ternary fills its
	// static cache on first use.
	Hashtable h = new Hashtable();

	h.put(SlsMessages.getMessage("Database Cleanup"),
	    (databaseCleanupClass != null) ? databaseCleanupClass : 
	        (databaseCleanupClass = loadClass("com.sun.sls.internal.wizards.DatabaseCleanup")));
	count++;
	// Stop and start and account copying are added only for servers that are not an older version,
	// so a first init offers either two or four tasks.
	if (!node.getServerInfo().isOlderVersion()) {
	    h.put(SlsMessages.getMessage("Server Stop and Start"),
	        (serverRestartClass != null) ? serverRestartClass : 
		    (serverRestartClass = loadClass("com.sun.sls.internal.wizards.ServerRestart")));
	    count++;
	    h.put(SlsMessages.getMessage("Copy User Accounts"),
		(userAccountMappingClass != null) ? userAccountMappingClass : 
		    (userAccountMappingClass = loadClass("com.sun.sls.internal.wizards.UserAccountMapping")));
	    count++;
	}
	h.put(SlsMessages.getMessage("Backup"),
	    (saveServerStateClass != null) ? saveServerStateClass :
	        (saveServerStateClass = loadClass("com.sun.sls.internal.wizards.SaveServerState")));
	count++;

	Enumeration e = h.keys();
	int i=0;
	cbarr = new JRadioButton[count];

	classes = new Class[count];
	ButtonGroup group = new ButtonGroup();
	JPanel panel = new JPanel();
	panel.setLayout(new GridLayout(0,1));
	panel.setBorder(BorderFactory.createEmptyBorder(5, 20, 0, 0));

	tlist = new String[count];
	// Hashtable key order is unspecified, so the names are copied out and sorted before the
	// buttons are built.
	while (e.hasMoreElements()) {
	    tlist[i] = e.nextElement().toString();
	    i++;
	}

	help = this.createHelpUpdater("sat_");

	gs.doSort(tlist); // sort value of variable tlist

	for (i=0;i<count;i++) {
            String value = tlist[i];
	    cbarr[i] = new JRadioButton(value);
	    // Looking the class up by the sorted name keeps classes aligned with cbarr.
	    classes[i] = (Class)h.get(value);

	    // Help page ids and mnemonic keys are picked by comparing against the same localized names
	    // used as keys; an unmatched name gets only the general help page.
	    if (value.equals(SlsMessages.getMessage("Database Cleanup"))) {
		help.setPage(cbarr[i], "05_030");
		SlsUtilities.setMnemonicForComponent(cbarr[i], "sls.mnemonic.task.scheduleatask.page1.databasecleanup");
	    }
	    else if (value.equals(SlsMessages.getMessage("Database Backup"))) {
		help.setPage(cbarr[i], "05_010");
		SlsUtilities.setMnemonicForComponent(cbarr[i], "sls.mnemonic.task.scheduleatask.page1.backup");
	    }
	    else if (value.equals(SlsMessages.getMessage("Backup"))) {
		help.setPage(cbarr[i], "05_010");
		SlsUtilities.setMnemonicForComponent(cbarr[i], "sls.mnemonic.task.scheduleatask.page1.backup");
	    }
	    else if (value.equals(SlsMessages.getMessage("Server Stop and Start"))) {
		help.setPage(cbarr[i], "05_040");
		SlsUtilities.setMnemonicForComponent(cbarr[i], "sls.mnemonic.task.scheduleatask.page1.serverstopandstart");
	    }
	    else if (value.equals(SlsMessages.getMessage("Copy User Accounts"))) {
		help.setPage(cbarr[i], "05_020");
		SlsUtilities.setMnemonicForComponent(cbarr[i], "sls.mnemonic.task.scheduleatask.page1.copyuseraccounts");
	    }
	    else {
		help.setPage(cbarr[i], "05_000");
	    }

	    panel.add(cbarr[i]);
	    group.add(cbarr[i]);
	}
	// Preselecting the first button means navigateForward always finds a selected button.
	cbarr[0].setSelected(true);

	page1.add(panel);
	super.init(node);
    }

    /**
     * Leaving page 0 replaces this wizard: the selected class must be a ScheduleWizard with a
     * public JPanel constructor. It receives the emptied mainPanel to build its own pages on, is
     * initialized with base and marked as not scheduled now, and this wizard is disposed. If
     * construction throws, the stack trace is printed and rc is returned.
     */
    protected int navigateForward(int step) {
	int rc = super.navigateForward(step);
	if (step == 0) {
	    for (int i=0;i<cbarr.length ;i++ ) {
		if ( cbarr[i].isSelected()) {
		    Class cc = classes[i];
		    try {
			SlsDebug.debug("classname: " + cc);

			Constructor c =
			    ((Class)cc).getConstructor(Class.forName("javax.swing.JPanel"));
			mainPanel.removeAll();
			ScheduleWizard blah = (ScheduleWizard)c.newInstance(mainPanel);
			blah.init(base);
			blah.setScheduledNow(false);
			dispose();
			return rc;
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
	    }
	}
	return rc;
    }

    public LockType getLockType() {
	return new LockType(0L, 0L);
    }

    protected int getPageCount() {
        return 2;
    }

    public String getTaskDescription() {
        return SlsMessages.getMessage("Schedule A Task");
    }

    public long getInterestedValues() {
	return 0L;
    }

    public void updateValue(ValueEvent evt) {}
    public int getBehavior() {
	return 0;
    }

    /**
     * This wizard performs no action of its own; the work falls to the wizard navigateForward
     * hands over to.
     */
    public void performAction() {}

    public void actionFinished() {}

    public void actionFailed(
	    Throwable t, boolean causeInconsistentState) {}

    public void updateActionStatus(String text, float percentDone) {}

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can
     * sit inside init's expressions.
     */
    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
