package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.ScheduledTask;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsTask;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ScheduledTaskNode;
import com.sun.sls.internal.obj.SlsTaskNode;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.panels.PropertyDialog;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.NameListener;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.rmi.UnmarshalException;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Property dialog for a scheduled task, with a properties tab and a log tab.
 */
public abstract class ScheduleWizardProperties extends PropertyDialog 
        implements ValueListener, ValueAction, WindowListener {

    public static String sccs_id = "@(#)ScheduleWizardProperties.java\t1.43 06/13/01 SMI";

    // the task's name
    JTextField taskName;
    // the repeat radio buttons in the properties tab
    JRadioButton once, daily, weekly, monthly;
    
    // the change... button
    JButton change;
    // the area for the widgets
    protected JPanel widgetArea;
    // the area for the first line of text
    JLabel details;
    
    // the task instance
    protected ScheduledTask task = null;
    
    // the initial task's name
    String origName = null;
    
    // the calendar
    Calendar cal;
    // the calendar at the beginning (to avoid false positives)
    Calendar origCal = null;
    
    // has the calendar changed?
    boolean calendarChanged = false;
    // has the name changed?
    boolean nameChanged = false;
    // our task's name
    String nameOfTask = null;
    // our base node
    protected BaseNode base = null;
    
    // the initial repeat
    int origRepeat = 0;

    // the dialog
    ScheduleChangeDialog scd = null;

    // the other textfield
    private JTextField taskName2;

    // something that can hold the logs
    private FocusEditorPane logArea = null;

    // a scroller for the log
    private JScrollPane scroller = null;

    // the tabbed pane
    protected JTabbedPane tabbed_pane;

    // cached dialog size
    private Dimension realSize = null;

    // our panels
    JPanel propertiesPanel;
    protected JPanel page1;
    protected JPanel page2;

    // has finishInit already run once all interesting values arrived?
	private boolean finishInitCalled = false;
    
    public ScheduleWizardProperties(String title) {
        super (title);
        
	// setup the tabbed pane
	tabbed_pane = new JTabbedPane();

	// setup the first and second pages, put those in the tabbed pane
	page1 = setupPage1();
	page2 = setupPage2();
	tabbed_pane.add(SlsMessages.getMessage("Properties"), page1);
	tabbed_pane.add(SlsMessages.getMessage("Log"), page2);

	// take the main property dialog and replace it's content with a tabbed
	// panel
	mainPanel.setLayout(new BorderLayout());
	mainPanel.add(BorderLayout.CENTER, tabbed_pane);
    }
    
    protected JPanel setupPage1() {
        // create and add the parts
		Container namelabelAndField;
		JPanel schedulePanel;
		Dimension dummy;
		JLabel namelabel;

        propertiesPanel = new JPanel();        
        widgetArea = new JPanel();
        // a label...
        namelabel = new JLabel (SlsMessages.getMessage("Task Name:"));
	namelabel.setFont(SlsProperties.getFont("sls.font.labelfont"));
        // ...a place for it to go...
        taskName = new JTextField(35);
	namelabel.setLabelFor(taskName);
	SlsUtilities.setMnemonicForComponent(namelabel,
				"sls.mnemonic.sched.generic.taskname");
        // and something to hold both
        namelabelAndField = new JPanel();
        namelabelAndField.setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER));
        namelabelAndField.add(namelabel);
        namelabelAndField.add(taskName);
        
        // the properties panel stacks its parts in a column
        propertiesPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        propertiesPanel.setBorder(BorderFactory.createEmptyBorder(15,15,15,15));
        
        // create the radio buttons...
        once = new JRadioButton(SlsMessages.getMessage("Just Once"));
        daily = new JRadioButton(SlsMessages.getMessage("Daily"));
        weekly = new JRadioButton(SlsMessages.getMessage("Weekly"));
        monthly = new JRadioButton(SlsMessages.getMessage("Monthly"));

	// mnemonics
	SlsUtilities.setMnemonicForComponent(once,
			"sls.mnemonic.sched.generic.justonce");
	SlsUtilities.setMnemonicForComponent(daily,
			"sls.mnemonic.sched.generic.daily");
	SlsUtilities.setMnemonicForComponent(weekly,
			"sls.mnemonic.sched.generic.weekly");
	SlsUtilities.setMnemonicForComponent(monthly,
			"sls.mnemonic.sched.generic.monthly");

        // ...a group for them...
        ButtonGroup group = new ButtonGroup();
        group.add(once);
        group.add(daily);
        group.add(weekly);
        group.add(monthly);
        
        RepeatListener listener = new RepeatListener(this);
        
        // ...actioncommands...
        once.setActionCommand("once");
        daily.setActionCommand("daily");
        weekly.setActionCommand("weekly");
        monthly.setActionCommand("monthly");
        
        // ...action listeners for them...
        once.addActionListener(listener);
        daily.addActionListener(listener);
        weekly.addActionListener(listener);
        monthly.addActionListener(listener);
        
        // ...a box to put them in, and borders.
        schedulePanel = new JPanel();
        Container radioButtons = new JPanel();
        radioButtons.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        radioButtons.add(once);
        radioButtons.add(daily);
        radioButtons.add(weekly);
        radioButtons.add(monthly);
        Border margins = BorderFactory.createEmptyBorder(5,20,8,20);
        schedulePanel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(),
					SlsMessages.getMessage("Schedule")),
					margins));
        schedulePanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER));
        schedulePanel.add(radioButtons);
        
        // include the "details" label
        details = new JLabel(SlsMessages.getMessage("Details:"));
	details.setFont(SlsProperties.getFont("sls.font.labelfont"));

        // make it 250 pixels wide, but keep it's height fixed
        dummy = new Dimension(250, details.getPreferredSize().height);
        // The width is fixed at 250 pixels while the height stays at the label's preferred height,
        // so longer detail texts do not widen the panel.
        details.setPreferredSize(dummy);
        
        schedulePanel.add(details);
        
        // now the Change... button
        change = new JButton(SlsMessages.getMessage("Change..."));
	SlsUtilities.setMnemonicForComponent(change,
				"sls.mnemonic.sched.generic.change");
        change.addActionListener(this);
        
        schedulePanel.add(change);
        
        // now add all the parts to the property panel
        propertiesPanel.add(namelabelAndField);
        propertiesPanel.add(widgetArea);
        propertiesPanel.add(schedulePanel);
        
        // default button settings
        defbutton.setVisible(false);
        
        addWindowListener(this);
        
        return propertiesPanel;
    }

    private JPanel setupPage2() {
	    // our second page will be in a panel
	    JPanel page2 = new JPanel();

	    // the component inside of it, a columnlayout of some sort -- made
	    // to hold rows of (label, textfield) and (log_viewer)
	    page2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 15, 15));
	    page2.setBorder(BorderFactory.createEmptyBorder(15,15,15,15));
	
	    // creat the first row
	    JComponent namelabel = new JLabel(SlsMessages.getMessage("Task Name:"));
	    namelabel.setFont(SlsProperties.getFont("sls.font.labelfont"));
	    taskName2 = new JTextField(35);
	    // The copy of the name on the log tab is read-only; it is filled only from the task in
	    // finishInit.
	    taskName2.setEditable(false);

	    Container namelabelAndField = new JPanel();
	    namelabelAndField.setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER));
	    namelabelAndField.add(namelabel);
	    namelabelAndField.add(taskName2);

	    // create the second row
	    logArea = new FocusEditorPane(this);
            logArea.setEditable(false);
            scroller = new JScrollPane(logArea, 
				       JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				       JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            scroller.setPreferredSize(new Dimension(450, 325));
            
            
	    // bundle them up together
	    page2.add(namelabelAndField);
	    page2.add(scroller);

	    return page2;
    }

    public void init(BaseNode _base) {
        base = _base;
        
        // capability testing
        if (!base.getServerInfo().getID().getModifyAccess()) {
            getOKButton().setEnabled(false);
        } else {
            // make the OK button do something
            NameListener listener = new NameListener(getOKButton(), taskName);
            taskName.addKeyListener(listener);
        }
        
        // get the task data
        task = ((SlsTaskNode) base).getTask();
        cal = task.getSchedule();
	// add the log, if we can
	String log = ((SlsTaskNode)base).getLog();
	if (log != null) {
	    logArea.setText(log);
	} else {
	    logArea.setText(SlsMessages.getMessage("<No log available.>"));
	}
        
        // save some attributes!
        origName = task.getDescription();
        origRepeat = task.getRepeatFlag();
        
        // some more capability testing
        if (!base.getServerInfo().getID().getModifyAccess()) {
            change.setEnabled(false);
        }
        
        // register this dialog with the parent node
        ((ScheduledTaskNode)base.getParent()).addDialog(origName, this);
    }
    
    public Dimension getMySize(boolean isntCluster) {
        Dimension returnThis = null;
        
        // The size is captured on the first call and reused, so later resizing of the dialog does
        // not change the result.
        if (realSize == null) {
            realSize = new Dimension(getSize().width, getSize().height);
        }
        
        // For non-cluster tasks a copy 150 pixels narrower is returned, e.g. 600x400 becomes
        // 450x400; the cached size itself is never changed.
        if (isntCluster) {
            // 150 pixels narrower than the full size
            returnThis = new Dimension(realSize.width,realSize.height);
            returnThis.setSize(returnThis.width - 150, returnThis.height);
        } else {
            // The cached Dimension itself is returned, so a caller that changes it changes the
            // cached size.
            returnThis = realSize;
        }
        
        return returnThis;
    }
    
    /**
     * @param isJustOnce whether or not the "Just once" radio button is selected
     */
    protected void setJustOnce(boolean isJustOnce) {
        // Passing false does not change the selection; it only enables the repeat buttons again.
        if (isJustOnce)
            once.setSelected(true);
        
        daily.setEnabled(!isJustOnce);
        weekly.setEnabled(!isJustOnce);
        monthly.setEnabled(!isJustOnce);
    }
    
    public void update(Calendar newCal) {
        update(newCal, false);
    }
    
    public void update(boolean forced) {
        update(cal, forced);
    }
    
    public void update(Calendar newCal, boolean forced) {
        // has it changed from before?
        if (!cal.equals(newCal) || forced) {
            // well if it has...
            calendarChanged = true;
            // The first real change clones the starting calendar into origCal; later updates
            // compare against that copy so returning to the original schedule clears
            // calendarChanged.
            if (origCal==null) {
                SlsDebug.debug("saving original calendar");
                origCal = (Calendar) cal.clone();
                cal = newCal;
                finishInit(true);
            } else {
                SlsDebug.debug("making the change");
                // A return to origCal counts as no change only when the selected radio button also
                // matches origRepeat; any other repeat keeps calendarChanged true.
                if (newCal.equals(origCal)) {
                    // back to the original calendar; if the repeat
                    // setting is the original one too, nothing changed
                    SlsDebug.debug("back to original");
                    switch(origRepeat) {
                        case 0: 
                            if (once.isSelected()) {
                                calendarChanged = false;
                            }
                            break;
                        case 1:
                            if (daily.isSelected()) {
                                calendarChanged = false;
                            }
                            break;
                        case 2:
                            if (weekly.isSelected()) {
                                calendarChanged = false;
                            }
                            break;
                        case 3:
                            if (monthly.isSelected()) {
                                calendarChanged = false;
                            }
                            break;
                    }
                } // origCal
                
                // either way, take the new calendar and refresh the panel
                
                cal = newCal;
                finishInit(true);
            }
        } else {
            SlsDebug.debug("no change");
        }
    }
    
    /**
     * @method finishInit update the panel from the task
     */
    public void finishInit() {
        finishInit(false);
    }
    
    public void setRepeatFlag(int flag) {
        switch(flag) {
            case 0: once.setSelected(true); break;
            case 1: daily.setSelected(true); break;
            case 2: weekly.setSelected(true); break;
            case 3: monthly.setSelected(true); break;
        }
        // A forced update redraws the details label even when the calendar is the same.
        update(true);
    }
    
    public int getRepeatFlag() {
        // Returns 0 for Just Once and also when no button is selected.
        int returnThis = 0;
        if (once.isSelected()) {
            returnThis = 0;
        } else if (daily.isSelected()) {
            returnThis = 1;
        } else if (weekly.isSelected()) {
            returnThis = 2;
        } else if (monthly.isSelected()) {
            returnThis = 3;
        }
        return returnThis;
    }
            
    public Calendar getCal() {
        return cal;
    }
    
    /**
     * @method finishInit update the panel with the given date/timestamp
     *
     * @param fromUi true if the repeat setting and calendar come from the
     * ui, false if they are read from the task
     */
    public void finishInit(boolean fromUi) {
        // Cluster tasks are made read-only here by disabling OK and Change, whatever access the
        // user has.
        if (((SlsTaskNode)base).getOnCluster()) {
            // tasks on a cluster can't be changed here
            getOKButton().setEnabled(false);
            setOtherButtons(false);
        }
        
        int repeatFlag = task.getRepeatFlag();
        // When the data comes from the task, the name fields and the calendar are reset from it;
        // when it comes from the UI, only the repeat flag is read from the selected buttons.
        if (fromUi == false) {
            cal = task.getSchedule();
            taskName.setText(task.getDescription());
	    taskName2.setText(task.getDescription());
        } else {
            if (once.isSelected()) {
                repeatFlag = 0;
            } else if (daily.isSelected()) {
                repeatFlag = 1;
            } else if (weekly.isSelected()) {
                repeatFlag = 2;
            } else if (monthly.isSelected()) {
                repeatFlag = 3;
            }
        }
        
        // the calendar and the time format
        Calendar curCal = Calendar.getInstance();
        
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
        
        // Each case reselects its own radio button, so the buttons and the details label stay in
        // step; a flag outside 0 to 3 leaves the label unchanged.
        switch(repeatFlag) {
            case 3:
                monthly.setSelected(true);
                details.setText(SlsMessages.getFormattedMessage(
					"Details: Day {0} at {1}",
					new Integer(cal.get(Calendar.DATE)),
					time.format(cal.getTime())));
                break;
            case 2:
                weekly.setSelected(true);
                DateFormatSymbols days = new DateFormatSymbols();
                details.setText(SlsMessages.getFormattedMessage(
					"Details: Every {0} at {1}",
					days.getWeekdays()[cal.get(Calendar.DAY_OF_WEEK)],
							time.format(cal.getTime())));
                break;
            case 1:
                daily.setSelected(true);
                details.setText( SlsMessages.getFormattedMessage(
					"Details: Every day at {0}",
					time.format(cal.getTime())));
                break;
            case 0:
                once.setSelected(true);
                DateFormatSymbols months = new DateFormatSymbols();
                details.setText(SlsMessages.getFormattedMessage(
					"Details: {0} {1} at {2}",
                    months.getMonths()[cal.get(Calendar.MONTH)],
                    new Integer(cal.get(Calendar.DATE)),
                    time.format(cal.getTime())));
                break;
        }
    }
    
    /**
     * @method disbleChanges disable all changing of information about the
     * schedule
     */
    protected void disableChanges() {
        // make everything read-only
        taskName.setEditable(false);
        once.setEnabled(false);
        daily.setEnabled(false);
        weekly.setEnabled(false);
        monthly.setEnabled(false);
        change.setEnabled(false);
        getOKButton().setEnabled(false);
        
    }
    
    public void actionPerformed(ActionEvent event) {
        SlsDebug.debug("swp: " + getSize().width + "x" + getSize().height);
        if (event.getSource().equals(cancel)) {
            dispose();
        } else if (event.getSource().equals(ok)) {
            // cool, they're going to dismiss this dialog
            
            if (hasChanged()) {
                // it HAS changed, so take notice!
                SlsDebug.debug("something changed!");
                
                // nameChanged is set only by hasChanged, which must run first, as the condition
                // above does.
                if (nameChanged == true) {
                    // look at the name!
                    if (!((InstanceNode) getServerInfo().getServerNode()).getScheduledTaskNode().checkTaskName(
                            taskName.getText())) {
                        
                        // the name is already taken
                        
                        Object options[] = { SlsMessages.getMessage("OK")};
                        TextPanel msg = new TextPanel();
                        msg.setMaxWidth(400);
			msg.setFont(SlsProperties.getFont("sls.font.dialogfont"));
                        msg.addText(SlsMessages.getFormattedMessage(
					"The name {0} has already been assigned to a " +
					"scheduled task",
					 taskName.getText()));
                        new JOptionPane(msg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options,
                                options[0]).createDialog(this, SlsMessages.getMessage("Name in use")).show();
                        // A duplicate name returns without dispose, so the dialog stays open for
                        // the user to choose another name.
                        return;
                    }
                }
                
                // the name is OK, so apply the changes
                
                new ValueChanger(this, true);
                
            } else {
                SlsDebug.debug("nothing changed!");
            }
            dispose();
        } else if (event.getSource().equals(change)) {
            // Only one schedule dialog exists at a time; a second press reuses it and rebuilds it
            // when its repeat setting no longer matches the selected radio button.
            if (scd == null) {
                // no dialog yet...
                int repeat = 0;
                
                if (once.isSelected()) {
                    repeat = 0;
                } else if (daily.isSelected()) {
                    repeat = 1;
                } else if (weekly.isSelected()) {
                    repeat = 2;
                } else if (monthly.isSelected()) {
                    repeat = 3;
                }

                nameOfTask = task.getDescription();
                String titleForDialog = 
			SlsMessages.getFormattedMessage("Change Schedule for {0}",
							nameOfTask);
                
                scd = new ScheduleChangeDialog(titleForDialog,
					       repeat, this, cal);
                SlsUtilities.positionWindow(scd, this);
                scd.setVisible(true);
            } else {
                // dialog already here!
                
                // figure out what to do now -- and how to do it
                int repeat = -1;
                if (once.isSelected()) {
                    repeat = 0;
                } else if (daily.isSelected()) {
                    repeat = 1;
                } else if (weekly.isSelected()) {
                    repeat = 2;
                } else if (monthly.isSelected()) {
                    repeat = 3;
                }
                
                if (repeat != scd.getRepeatFlag()) {
                    scd.rebuild(repeat);
                }
                
                // bring the existing dialog back to the user
                if (scd.getState() == Frame.ICONIFIED) {
                    // uniconify it.
                    scd.setState(Frame.NORMAL);
                } else {
                    scd.toFront();
                    scd.repaint();
                }
            }
        } else {
            super.actionPerformed(event);
        }
    }
    
    public void removeScheduleChangeDialog(ScheduleChangeDialog scdd) {
        if (scd == scdd) {
            scd = null;
        }
    }
    
    public void updateNode(SlsTaskNode _base) {
        base = _base;
    }
    
    public void dispose() {
        // make sure all the children die with the wizard, too
        if (scd != null)
            scd.dispose();
        
        // unregister this dialog from the parent node
        ((ScheduledTaskNode) base.getParent()).removeDialog(((SlsTaskNode) base).getTask().getDescription());
        
        super.dispose();
    }
    
    long updated = 0;
    public void valueChanged(ValueEvent event) {
        if (event.getStatus() != 4 && event.getStatus() != 1) {
            updateValue(event);
        } else {
            // For statuses 4 and 1, only values this dialog asked for are passed to updateValue;
            // other statuses are always passed on.
            if ( (event.getCommandIndex() & getInterestedValues()) > 0) {
                updateValue(event);
            }
            // Bits from every event of these statuses are collected, interesting or not, so extra
            // bits can keep updated from ever equalling getInterestedValues.
            updated |= event.getCommandIndex();
            // once every interesting value has arrived, fill in the panel
            if (updated == getInterestedValues()) {
                // The panel is filled from the task at most once, even if the full set of
                // interesting values arrives again later.
                if(!finishInitCalled) {
                    finishInitCalled = true;
                    finishInit();
                }
            }
        }
    }
    
    public void valueGetFailed(ValueEvent event) {
    }
    
    public abstract long getInterestedValues();
    
    public abstract void updateValue(ValueEvent event);
    
    public boolean hasChanged() {
        // has it changed?
        if (taskName.getText().equals(origName) == false) {
            SlsDebug.debug("task name changed");
            // well if it has, we're going to need to check the name out
            // TOO
            nameChanged = true;
            return true;
        } else if (calendarChanged) {
            SlsDebug.debug("calendar changed");
            return true;
        }
        
        // otherwise, no.
        return false;
    }
    
    public abstract SlsTask constructTask();
    
    public ValueProvider getServerInfo() {
        return base.getServerInfo();
    }
    
    public void performAction() throws Throwable {
        // remove or clear the existing task before scheduling the new one
        boolean deleted = false;
        
        // A repeating task is always deleted before rescheduling, and a one-shot task is deleted
        // when the status check returns 99; otherwise it is only cleared. A failed delete aborts
        // with an AuthenticationException before any new task is scheduled.
        if (origRepeat != 0) {
            deleted = ((InstanceNode) getServerInfo().getServerNode()).getScheduledTaskNode().deleteTask(
                    (SlsTaskNode) base);
            if (deleted == false) {
                throw new AuthenticationException();
            }
        } else if (getServerInfo().getSchedulingManager().checkTaskStatus(task).getStatus() == 99) {
            deleted = ((InstanceNode) getServerInfo().getServerNode()).getScheduledTaskNode().deleteTask(
                    (SlsTaskNode) base);
            if (deleted == false) {
                throw new AuthenticationException();
            }
        } else {
            ((InstanceNode) getServerInfo().getServerNode()).getScheduledTaskNode().clearTask(task);
        }
        
        // These checks are not chained with else, so the last selected button wins; only one can
        // be selected at a time in the button group.
        int repeat = 0;
        if (once.isSelected()) {
            repeat = 0;
        }
        if (daily.isSelected()) {
            repeat = 1;
        }
        if (weekly.isSelected()) {
            repeat = 2;
        }
        if (monthly.isSelected()) {
            repeat = 3;
        }
        
        // schedule the new task
        SlsTask t = constructTask();
        // The new task is scheduled under the name in the text field, which may differ from
        // origName; the class name is taken from the existing task.
        SlsResult result = getServerInfo().getSchedulingManager().scheduleTask(getServerInfo().getID(), t, cal, repeat,
                taskName.getText(), task.getClassname());
        
        getServerInfo().getCommandLog().writeText(result.getCommandLog());
        ScheduledTask added = (ScheduledTask) (result.getResultObject());
        
        // so, we now have the new thing.
        ScheduledTaskNode scheduledTaskNodeParent = 
				((InstanceNode) getServerInfo().getServerNode()).getScheduledTaskNode();
        scheduledTaskNodeParent.addTaskToTable(added);
        // The visible list is reloaded only when the parent node is the open node; otherwise the
        // new task is just added to its table.
        if (base.getSelectionManager().getOpenNode() == scheduledTaskNodeParent) {
            scheduledTaskNodeParent.loadNewList();
        }
    }
    
    public String getTaskDescription() {
        return SlsMessages.getMessage("Changing Scheduled Task...");
    }
    
    public void actionFailed(Throwable error, boolean tryMore) {
        // nothing
    }
    
    public void actionFinished() {
        dispose();
    }
    
    public void updateActionStatus(String status, float severity) {
        // nothing
    }
    
    public LockType getLockType() {
        // The numeric arguments are passed unchanged to LockType; their meaning is defined there.
        return ( new LockType(0L, 131072L));
    }
    
    public int getBehavior() {
        return 4;
    }
    
    public Object getCenteringObject() {
        return this;
    }
    
    /**
     * the window is closed, so unregister it from the node
     *
     * @param event the window event
     */
    public void windowClosed(WindowEvent event) {
        if (base != null)
            base.removeScheduleDialog(this);
        removeWindowListener(this);
    }
    
    public void windowActivated(WindowEvent event) {
        // NOP
    }

    public void windowClosing(WindowEvent event) {
        // see windowClosed()
    }

    public void windowDeactivated(WindowEvent event) {
        // NOP
    }

    public void windowDeiconified(WindowEvent event) {
        // NOP
    }

    public void windowIconified(WindowEvent event) {
        // NOP
    }

    public void windowOpened(WindowEvent event) {
        // NOP
    }

    static class FocusEditorPane extends JEditorPane {

	private final ScheduleWizardProperties owner;

        FocusEditorPane(ScheduleWizardProperties owner) {
	    this.owner = owner;
        }

	/** 
	 * so that tab will work in the tabbed pane
	 */
        public boolean isManagingFocus() {
            return false;
        }
    }

    /**
     * when the radio buttons are selected, the window needs to be updated
     */
    class RepeatListener implements ActionListener {
        ScheduleWizardProperties swp = null;
        public RepeatListener(ScheduleWizardProperties swp) {
            super();
            this.swp = swp;
        }

        public void actionPerformed(ActionEvent event) {
            // which one?
            String newStuff = event.getActionCommand();
            // Any repeat button forces an update, so the details label switches format even though
            // the calendar itself has not changed.
            if (newStuff.equals("once") || newStuff.equals("daily") || newStuff.equals("weekly") || newStuff.equals("monthly")) {
                swp.update(true);
            }
        }
    }
    
    public void failMiserably(Exception e) {
        String errorMessage = null;
        Object options[] = null;
        
        if (e instanceof DataIntegrityException) {
            errorMessage = SlsMessages.getMessage("PC NetLink Server Manager has detected a problem\n" + 
                    "with the data transmitted between the server and client machines.\n" + 
                    "If this problem persists, use the PC NetLink Server Manager interface\n" + 
                    "to log off the server and then log back on.");
        } else if (e instanceof AuthenticationException) {
            errorMessage =  SlsMessages.getMessage("An authentication error occurred.  Please try logging\n" + 
                    "out and logging back on to the server before retrying\n" + 
                    "this operation.");
        } else if (e instanceof AccessControlException) {
            errorMessage = SlsMessages.getMessage("You do not have the necessary permissions to perform\n" + 
                    "this operation.  Please log on as a user with modify\n" + 
                    "permissions to complete the task.");
                    
        } else if (e instanceof UnmarshalException) {
            errorMessage = SlsMessages.getMessage(
					"A communication problem occurred. There appears to " +
					"be an inconsistency\nbetween the PC NetLink Server " +
					"Manager server component and this application.");
        } else {
            // dunno what happened, but we're finished
            errorMessage =  SlsMessages.getMessage("An authentication error occurred.  Please try logging\n" + 
                    "out and logging back on to the server before retrying\n" + 
                    "this operation.");
        }
        
        // errorMessage is set in every branch above, so the dialog is always shown before dispose.
        if (errorMessage != null) {
            
            options = new Object[] {SlsMessages.getMessage("OK")};
            JOptionPane pane = new JOptionPane(errorMessage, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION,
                    null, options, options[0]);
            pane.createDialog(this, SlsMessages.getMessage("Operation Failed")).show();
        }
        
        // and, kill the dialog.
        dispose();
        
    }
    
    public void setOtherButtons(boolean enable) {
        change.setEnabled(enable);
    }
    
}
