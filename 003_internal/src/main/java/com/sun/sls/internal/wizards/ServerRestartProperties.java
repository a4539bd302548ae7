/*
 * Shows a properties dialog for a scheduled server stop/start task, adding three mutually
 * exclusive radio buttons (Restart, Stop, Start) to the widget area that ScheduleWizardProperties
 * provides. finishInit reads the stop and start flags from the task's ServerRestartActions to
 * preselect a button. stopServer and startServer turn the current selection back into those two
 * flags, which hasChanged compares with the originals and constructTask passes to the services
 * manager. init registers this object for value index 16 and requests it, and updateValue stores
 * the domain role that arrives. An inner change listener keeps the context help in step with the
 * selected tab.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.ServerRestartActions;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDomainRole;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsTask;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.panels.PropertyHelp;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.MultiLineRadioButton;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ServerRestartProperties extends ScheduleWizardProperties {

    static public String sccs_id = "@(#)ServerRestartProperties.java\t1.8 03/22/01 SMI";

    /**
     * Switches the context help whenever the tabbed pane's selection changes, so the info bar, OK,
     * Cancel and Defaults buttons all point at the page for the visible tab.
     */
    private class TabChangeListener implements ChangeListener {

	private JTabbedPane jtp;
	PropertyHelp help;

	public TabChangeListener(JTabbedPane jtp, PropertyHelp help) {
	    this.jtp = jtp;
	    this.help = help;
	}

	public void stateChanged(ChangeEvent ce) {

	    int selectedTabIndex = jtp.getSelectedIndex();
	    String help_file = null;

	    /* set the help file appropriate for the currently selected tab */
	    switch(selectedTabIndex) {
	    // The first tab maps to page p000 and the second to l000; for any other index help_file
	    // stays null when it is passed on below.
	    case 0:
		help_file = "p000";
		break;
	    case 1:
		help_file = "l000";
		break;

	    default:
		break;
	    }

	    help.setPage(getInfoBox().getInfoBarButton(), help_file);
	    help.setPage(getOKButton(), help_file);
	    help.setPage(getCancelButton(), help_file);
	    help.setPage(getDefaultsButton(), help_file);
	    help.init(help_file);
	    // Moves focus to the info bar button after each tab switch.
	    getInfoBox().getInfoBarButton().requestFocus();
	}
    }



    /**
     * Shared by the constructor, finishInit and the tab listener, so every help page set in this
     * class goes through this one object.
     */
    private PropertyHelp help = 
	new PropertyHelp("sch_", "task", this);

    private MultiLineRadioButton restart;
    private MultiLineRadioButton stop;
    private MultiLineRadioButton start;    

    private ServerRestartActions actions;

    private SlsDomainRole domain_role;

    public ServerRestartProperties() {
        super(SlsMessages.getMessage("Server Stop and Start Properties"));

	// Help pages for the name field and the four repeat choices are set before the tabs; all four
	// repeat choices share one page.
	help.setPage(taskName, "p010");
	help.setPage(once, "p080");
	help.setPage(daily, "p080");
	help.setPage(weekly, "p080");
	help.setPage(monthly, "p080");

	/* Tabs */
	help.setPage(tabbed_pane.getComponentAt(0), "p000");
	help.setPage(tabbed_pane.getComponentAt(1), "l000");

        help.setPage(getOKButton(), "p000");
        help.setPage(getCancelButton(), "p000");
	help.setPage(getInfoBox().getInfoBarButton(), "p000");

	// Registered after the initial pages are set, so each later tab change replaces the p000 pages
	// set on the buttons above.
	tabbed_pane.addChangeListener(new TabChangeListener(tabbed_pane, help));
	help.init("p000");
    }


    public void init(BaseNode base) {
        super.init(base);

	// Registers for value 16 before reading it, so that updateValue receives the domain role.
	getServerInfo().addValueListener(this, getInterestedValues());

	getServerInfo().getValue(getInterestedValues(), this,
			  SlsMessages.getMessage("Reading Scheduling Information..."),
			  false, base, true);
    }

    public void finishInit() {
        super.finishInit();

	propertiesPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 5, 15));
	
	GridBagLayout layout = new GridBagLayout();
	GridBagConstraints constraints = new GridBagConstraints();
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.weightx = 1;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.gridheight = 1;
	constraints.weighty = 1;

	widgetArea.setLayout(layout);

	Border padding = BorderFactory.createEmptyBorder(0, 10, 5, 0);
	TitledBorder oldSchedulerBorder = BorderFactory.createTitledBorder(
		BorderFactory.createEtchedBorder(),
		SlsMessages.getMessage("Start and Stop Task"));
	widgetArea.setBorder(BorderFactory.createCompoundBorder(oldSchedulerBorder,
							  padding));

	restart = new MultiLineRadioButton(SlsMessages.getMessage("Restart"), false, 
					   SlsProperties.getFont("sls.font.control"));
	stop = new MultiLineRadioButton(SlsMessages.getMessage("Stop"), false, 
					SlsProperties.getFont("sls.font.control"));
	start = new MultiLineRadioButton(SlsMessages.getMessage("Start"), false, 
					 SlsProperties.getFont("sls.font.control"));

	SlsUtilities.setMnemonicForComponent(restart, 
	    "sls.mnemonic.sched.serverstopandstart.restart");
	SlsUtilities.setMnemonicForComponent(stop, 
	    "sls.mnemonic.sched.serverstopandstart.stop");
	SlsUtilities.setMnemonicForComponent(start, 
	    "sls.mnemonic.sched.serverstopandstart.start");

	help.setPage(restart, "p012");
	help.setPage(stop, "p012");
	help.setPage(start, "p012");

	ButtonGroup radioGroup = new ButtonGroup();
	radioGroup.add(restart);
	radioGroup.add(stop);
	radioGroup.add(start);
	
	layout.setConstraints(restart, constraints);
	widgetArea.add(restart);
	layout.setConstraints(stop, constraints);
	widgetArea.add(stop);
	layout.setConstraints(start, constraints);
	widgetArea.add(start);

	// The cast requires the task shown here to hold ServerRestartActions; any other actions type
	// throws ClassCastException at this point.
	actions = (ServerRestartActions)task.getActions();

	// The three tests are mutually exclusive, so at most one button is selected, and with both
	// flags false none is. Example: stop=true and start=true select Restart, and stopServer() and
	// startServer() then both return true again.
	if (getRestart(actions)) {
	    restart.setSelected(true);
	}
	if (getStopServer(actions)) {
	    stop.setSelected(true);
	}
	if (getStartServer(actions)) {
	    start.setSelected(true);
	}

	// The dialog is packed, positioned relative to the base node and shown only after the buttons
	// and the preselection are in place.
	pack();
	SlsUtilities.positionWindow(this, base);
	setVisible(true);
    }

    /**
     * Restart stands for both flags being set.
     */
    private boolean getRestart(ServerRestartActions actions) {
	if (actions.getStopServer() && actions.getStartServer()) {
	    return true;
	} else {
	    return false;
	}
    }

    private boolean getStopServer(ServerRestartActions actions) {
	if (actions.getStopServer() && (!actions.getStartServer())) {
	    return true;
	} else {
	    return false;
	}
    }

    private boolean getStartServer(ServerRestartActions actions) {
	if (actions.getStartServer() && (!actions.getStopServer())) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * True when the chosen button stops the server: Restart or Stop.
     */
    private boolean stopServer() {
	return ((restart.isSelected()) || (stop.isSelected()));
    }


    /**
     * True when the chosen button starts the server: Restart or Start.
     */
    private boolean startServer() {
	return ((restart.isSelected()) || (start.isSelected()));
    }


    // value index of the domain role
    public long getInterestedValues() {
	return 16L;
    }

 
    /**
     * Keeps only the value with command index 16, the one requested in init; other events are
     * ignored.
     */
    public void updateValue(ValueEvent ve) {
	if (ve.getCommandIndex() == 16L) {
	    domain_role = (SlsDomainRole)ve.getNewValue();
	}
    }


    public boolean hasChanged () {

        // check superclass changes
        boolean has_changed = false;
        SlsDebug.debug("ServerRestartProperties::hasChanged()");
        
        // A change reported by the superclass is enough. Only otherwise are the flags rebuilt from
        // the buttons and compared with the actions read in finishInit.
        if (super.hasChanged() == true) {
            has_changed = true;
        } else {
            // check specific changes
            ServerRestartActions new_actions =
                 new ServerRestartActions(stopServer(), startServer());

	    SlsDebug.debug("\tnew_actions = "+new_actions);
            SlsDebug.debug("        old_actions = "+actions);
                
            if (!actions.equals(new_actions)) {
                has_changed = true;
            } 
        }

	return has_changed;
    }


    /**
     * Builds a fresh ServerRestartActions from the current buttons and asks the services manager
     * for a matching task. If that call throws, the stack trace is printed and null is returned,
     * so callers must handle a null task.
     */
    public SlsTask constructTask() {
	
        SlsTask new_task = null;
	SlsDebug.debug("ServerRestartProperties::constructTask()");

	ServerRestartActions new_actions =
	    new ServerRestartActions(stopServer(), startServer());

	SlsDebug.debug("\tnew_actions = "+new_actions);

        try {
            new_task = getServerInfo().getServicesManager()
                .generateServerRestartTask(new_actions);
        } catch (Exception e) {
            e.printStackTrace();
        }
      
	return new_task;
    }

}
