/*
 * Builds the properties dialog for a scheduled database cleanup task: a checkbox for each database
 * the server reports, plus a checkbox to start the server after cleanup. init registers for and
 * requests server values, updateValue stores the database list and domain role, and finishInit
 * builds the widgets from that list, so dblist must be filled before finishInit runs. The starting
 * checkbox states are saved so hasChanged can compare against them, and constructTask turns the
 * current selection into a new task. An inner listener re-points the help pages whenever the user
 * switches tabs.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.DatabaseActions;
import com.sun.sls.internal.common.DatabaseDesc;
import com.sun.sls.internal.common.DatabaseManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDomainRole;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsTask;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.panels.PropertyHelp;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Scheduling Wizard: Database Cleanup Properties Pane

public class DatabaseCleanupProperties extends ScheduleWizardProperties {

    public static String sccs_id = "@(#)DatabaseCleanupProperties.java\t1.18 04/11/00 SMI";

    /**
     * Filled by updateValue; its length sizes cbarr and origCheckBoxes, and all three arrays line
     * up by position.
     */
    DatabaseDesc [] dblist = null;
    SlsDomainRole cdr = null;
    JCheckBox[] cbarr ;       // list of all possible databases

    // for checking for changes from default state
    private boolean origRestart = true;
    /**
     * One entry per checkbox, at the same index as cbarr, recorded once in finishInit.
     */
    private boolean [] origCheckBoxes;

    JCheckBox restart = null;

    // help toc pages for the various cases
    PropertyHelp help = new PropertyHelp("sch_", "task", this);

    // Constructor of a new DatabaseCleanupProperties Window.
    public DatabaseCleanupProperties() 
    {	

	super(SlsMessages.getMessage("Database Cleanup Properties")); 

	// The schedule-type widgets inherited from the superclass all share one help page.
	help.setPage(taskName, "p010");
	help.setPage(once, "p080");
	help.setPage(daily, "p080");
	help.setPage(weekly, "p080");
	help.setPage(monthly, "p080");

	// Tabbed Pane & Info Bar help
	help.setPage(tabbed_pane.getComponentAt(0), "p000");
	help.setPage(tabbed_pane.getComponentAt(1), "l000");
	help.setPage(getOKButton(), "p000");
	help.setPage(getCancelButton(), "p000");

	help.setPage(getInfoBox().getInfoBarButton(), "p000");

	// Keeps the dialog-wide buttons' help in step with the visible tab after construction; the
	// constructor itself starts them on the first tab's page.
	tabbed_pane.addChangeListener(new TabChangeListener(tabbed_pane, help)); 

	help.init("p000");

    } // end of constructor

    // Class to track tab changes and set the help appropriately
    private class TabChangeListener implements ChangeListener {

	private JTabbedPane jtp;
	PropertyHelp help;

	public TabChangeListener(JTabbedPane u, PropertyHelp h) {
	    super();

	    jtp = u;
	    help = h;
	}

	// change the help to match the current tab
	public void stateChanged(ChangeEvent e) {

	    // Tab 0 maps to p000 and tab 1 to l000, the same pages the constructor assigns to those
	    // tabs.
	    int selTab = jtp.getSelectedIndex();
	    String panelID = null;

	    switch(selTab) {
		case 0: 
		    panelID = "p000";

		    break;
		case 1: 
		    panelID = "l000";

		    break;
		default: 
		    ;
	    }

	    help.setPage(getInfoBox().getInfoBarButton(), panelID);
	    help.setPage(getOKButton(), panelID);
	    help.setPage(getCancelButton(), panelID);
	    help.setPage(getDefaultsButton(), panelID);
	    // Focus moves to the info bar button so help opens on the page just set.
	    help.init(panelID);
	    getInfoBox().getInfoBarButton().requestFocus();
	}

    } // end of inner TabChangeListener class


    public void init(BaseNode base){

	super.init(base);

	// 65552 is 65536 plus 16, the two command indexes that updateValue handles.
	getServerInfo().addValueListener(this, getInterestedValues());
        getServerInfo().getValue(getInterestedValues(), this, SlsMessages.getMessage("Reading Scheduling Information..."), false, base, true);

    } // end init method

    public void finishInit()
    {
	super.finishInit();

	widgetArea.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	JLabel databasesLabel = new JLabel(SlsMessages.getMessage("Databases to Clean Up:"));
        databasesLabel.setFont(SlsProperties.getFont("sls.font.labelfont"));
	widgetArea.add(databasesLabel);
	JPanel plist = new JPanel();


	// disable the WINS checkbox if checkForWins reports 6 or fails
	int disableWins = 0;
        DatabaseActions actions;

        DatabaseManagerWrapper ci = getServerInfo().getDatabaseManager();
        try {
            int domainRole = ci.checkForWins();
            if (domainRole == 6) {
                disableWins = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            disableWins = 1;
        }
	    // Every box is created and then cleared, so only the databases named in the task's own
	    // actions end up checked below.
	    cbarr = new JCheckBox[dblist.length];
	    origCheckBoxes = new boolean [dblist.length];
	    for (int j = 0; j < dblist.length; j++) {
		    cbarr[j] = new JCheckBox(DatabaseDesc.getDatabaseName(dblist[j].getIdentifier()), true);
                    cbarr[j].setFont(SlsProperties.getFont("sls.font.control"));
		    cbarr[j].setSelected(false);
		    String pid = null;
		    // Identifiers 1 to 4 each get a help page and mnemonic; any other identifier gets a
		    // checkbox with neither, and only identifier 4 can be disabled.
		    switch (dblist[j].getIdentifier()) {
			case 1:
			    pid = "p020";
			    SlsUtilities.setMnemonicForComponent(cbarr[j], "sls.mnemonic.sched.databasecleanup.accesscontrollist(acl)");
			    break;
			case 2:
			    pid = "p030";
			    SlsUtilities.setMnemonicForComponent(cbarr[j], "sls.mnemonic.sched.databasecleanup.registry");
			    break;
			case 3:
			    pid = "p040";
			    SlsUtilities.setMnemonicForComponent(cbarr[j], "sls.mnemonic.sched.databasecleanup.securityaccountsmanager(sam)");
			    break;
			case 4:
			    pid  = "p050";
			    SlsUtilities.setMnemonicForComponent(cbarr[j], "sls.mnemonic.sched.databasecleanup.windowsinternetnameservice(wins)");
			    if (disableWins != 0) {
				cbarr[j].setEnabled(false);
			    }
			    break;
		    }
		    if (pid != null) {
			help.setPage(cbarr[j], pid);
		    }
		    plist.add(cbarr[j]);
	    }

	    actions = (DatabaseActions) (Object) task.getActions();
	    // This local list shadows the field and holds positions in cbarr rather than database
	    // identifiers, so each entry must be a valid index into cbarr.
	    int [] dblist = actions.getDatabasesToCleanup();
	    for (int j = 0; j < dblist.length; j++) {
		cbarr[dblist[j]].setSelected(true);
	    }

	// save all original settings
	for (int k = 0; k < this.dblist.length; k++) {
	    if (cbarr[k].isSelected()) {
		origCheckBoxes[k] = true;
	    } else {
		origCheckBoxes[k] = false;
	    }
	}

	plist.setLayout(new GridLayout(0, 1));
	plist.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
        widgetArea.add(plist);	

        JLabel afterCleanupLabel = new JLabel(SlsMessages.getMessage("After Cleanup:"));
        afterCleanupLabel.setFont(SlsProperties.getFont("sls.font.labelfont"));
        widgetArea.add(afterCleanupLabel);

	restart = new JCheckBox(SlsMessages.getMessage("Automatically Start Server"));
        restart.setFont(SlsProperties.getFont("sls.font.control"));
	// The restart box starts from the existing task's setting, and that value is saved in
	// origRestart for hasChanged.
	restart.setSelected(actions.getRestartServer());
	SlsUtilities.setMnemonicForComponent(restart, "sls.mnemonic.sched.databasecleanup.automaticallystartserver");
	if (restart.isSelected()) {
	    origRestart = true;
	} else {
	    origRestart = false;
	}

        JPanel plist2 = new JPanel();
	plist2.setLayout(new GridLayout(0, 1));
	plist2.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
	plist2.add(restart);
        widgetArea.add(plist2);

	help.setPage(restart, "p060");

        pack();
	SlsUtilities.positionWindow(this, base);
        setVisible(true);

    } // end finish init

    public long getInterestedValues() {
	return 65552L;
    }


    // pick up the data we request via the server info object.
    public void updateValue(ValueEvent e) {
	if (e.getCommandIndex() == 65536L) {
	    dblist = (DatabaseDesc []) e.getNewValue();
	} else if (e.getCommandIndex() == 16L) {
	    cdr = (SlsDomainRole) e.getNewValue();
	}
    }

    // we've changed if the parent class (schedule wizard properties)
    // has changed, or if any of our own settings differ from the originals.
    public boolean hasChanged() {
	// Relies on finishInit having run, since restart, cbarr and origCheckBoxes are created there.
	if (super.hasChanged()) {
	    return(true);
	}

	// then check for changes in our own personal peculiarities
	if (origRestart != restart.isSelected()) {
	    SlsDebug.debug("restart changed");
	    return true;
	}

	// Stops at the first checkbox that differs from its saved state.
	for (int i = 0; i < dblist.length; i++) {
	    if (cbarr[i].isSelected() != origCheckBoxes[i]) {
		SlsDebug.debug("checkbox " + i + " changed");
		return true;
	    }
	}

	return (false);
    }

    public SlsTask constructTask()
    {
	SlsTask t = null;
	int count = 0;
	// Sized for the worst case where every box is checked; count tracks how many slots are really
	// used.
	int [] tempdblist = new int[dblist.length];

	for (int i = 0; i < dblist.length; i++) {
	    if ((cbarr[i] != null) && (cbarr[i].isSelected())) {
		// Stores the position, not the database identifier, matching how finishInit reads the list
		// back. Example: with three boxes where the first and third are checked, tempdblist
		// becomes [0, 2, 0] and count is 2.
		tempdblist[count++] = i;
	    }
	}

	// Copies only the used slots, so in the example newdblist is [0, 2].
	int [] newdblist = new int[count];
	for (int i = 0; i < count; i++) {
	     newdblist[i] = tempdblist[i];
	}

	// Only the cleanup list and the restart flag come from this pane; the first two arguments are
	// fixed to an empty array and null.
	DatabaseActions da = new DatabaseActions(new int[0], null, newdblist, restart.isSelected());

	try {
	    t = getServerInfo().getDatabaseManager().generateDatabaseTask(da);
	} catch (Exception e) {
	    // If generating the task fails, the stack trace is printed and null is returned to the
	    // caller.
	    e.printStackTrace();
	}

	return (t);
    }

}
