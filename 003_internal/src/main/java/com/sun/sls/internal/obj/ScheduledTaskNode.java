/*
 * Builds the navigation node that lists a server's scheduled tasks, each as a child with
 * frequency, next run and status columns, plus a "Schedule a Task" wizard entry. Data arrives
 * asynchronously: populateNode asks the server info object for the interested commands, and
 * valueChanged collects the replies, decides between a blank view and a list view from the cluster
 * check, and calls rebuild once every interested bit has been seen. While loading, a GearDialog
 * animates on its own thread until dataLoaded is set at the end of rebuild. Deletion goes through
 * deleteTask, which cancels the task and then feeds a fresh list back through valueChanged.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.ScheduledTask;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.nav.DetailsView;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;
import com.sun.sls.internal.wizards.ScheduleWizardProperties;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class ScheduledTaskNode extends BaseNode implements NodeListener, ValueListener, ValueAction {

    //class variables and constants
    public static String sccs_id = "@(#)ScheduledTaskNode.java\t1.62 06/20/01 SMI";
    
    //instance variables

    protected ScheduledTask[] list = null;
    /**
     * Task chosen for the next deleteTask() call; it is cleared once the cancel succeeds.
     */
    SlsTaskNode nodeToDelete = null;
    /**
     * When false, deleteTask skips the server cancel and only reloads the list.
     */
    boolean isScheduled = true;
    /**
     * Maps task description to its SlsTaskNode; checkTaskName reads it to reject names already in
     * use, so descriptions act as unique keys and a duplicate overwrites.
     */
    private Hashtable nodeTable = null;
    /**
     * Open schedule property dialogs keyed by task description, so rebuild can reattach them to
     * the newly created task nodes.
     */
    private Hashtable dialogTable = null;
    /**
     * Set by valueChanged just before it calls rebuild and cleared at the end of rebuild, so a
     * second matching event cannot start a rebuild while one is running.
     */
    private boolean loading = false;
    /**
     * Keeps init from registering this node as a value listener more than once.
     */
    private boolean listening = false;
    private boolean popupwarning = false;
    /**
     * True when the cluster check chose the blank view instead of the task list.
     */
    private boolean blank = false;
    /**
     * True on a clustered server of an older version that still has tasks; rebuild then leaves out
     * the wizard entry, marks each task as on a cluster and may show a warning.
     */
    private boolean clusterhack = false;

    //command bits for the scheduled task list and the cluster check
    private long interested = 4398046642176L;
    /**
     * Bits from status-4 events that fall inside interested; rebuild runs only once this equals
     * interested.
     */
    private long retrieved = 0;

    //gearspinning dialog
    boolean dataLoaded = false;
    /**
     * Only one loading dialog at a time: populateNode creates one only when this is null, and
     * rebuild nulls it when loading ends.
     */
    GearDialog gear  = null;
    Thread gearthread = null;
    Frame nullframe = null;
    private boolean populating = false;
    
    //start time of the loading dialog, later the time it has been shown
    long dtime = 0;

    //Minimum time that the loading dialog will display
    private static final long minDtime = 3000;


    //Classes looked up by name on first use
    static Class scheduleATaskClass;
    /**
     * Cached Class objects filled lazily through classForName, so each name is resolved only on
     * its first use.
     */
    static Class databaseScheduledTaskPropertiesClass;
    static Class blankScheduledViewClass;




    //CONSTRUCTORS

    /**
     * Creates a new <code>ScheduledTaskNode</code> instance.
     * @param sm the selection manager
     * @param name the node name
     */
    public ScheduledTaskNode(SelectionManager sm, String name) {
	super(sm, name);
	// Only the first action flag is enabled for the container node; view 8 is the details view
	// that setAvailableViews and setViewWithoutEvent use here.
	setAvailableActions(true, false, false, false, false, false, false);
	setAvailableViews(8);
	// Three header, alignment and tooltip groups must stay in the same order as the three details
	// values rebuild adds to each task: frequency, next run, status.
	addDetailsHeader(SlsMessages.getMessage("Frequency"));
	addDetailsAlignment(SwingConstants.LEFT);
	addDetailsTooltip(SlsMessages.getMessage("How Often the Task Runs"));
	addDetailsHeader(SlsMessages.getMessage("Next Run"));
	addDetailsAlignment(SwingConstants.LEFT);
	addDetailsTooltip(SlsMessages.getMessage("When the Task Will Run Next"));
	addDetailsHeader(SlsMessages.getMessage("Status"));
	addDetailsAlignment(SwingConstants.LEFT);
	addDetailsTooltip(SlsMessages.getMessage("Status of the Most Recent Run"));
	addDetailsValue(SlsMessages.getMessage("View and edit pending tasks."));
	setRootedCount(1);
	setViewWithoutEvent(8);
	setLargeIcon(SlsImages.largeSchedNode);
	setSmallIcon(SlsImages.smallSchedNode);
	setViewProperty("sls.view.details");
	setSortProperty("sls.sort.schedtasks");
	setUrl("/main/main_100.htm");
	setOpenUrl("/main/msct_000.htm");
	setRefreshable(true);
	sm.addNodeListener(this);
	dialogTable = new Hashtable();
    }
    

    //INTERFACE METHOD IMPLEMENTATIONS

    //Node methods

    public void init() {
	// Starts a fresh name table, then asks for the task list command value.
	nodeTable = new Hashtable();
	getServerInfo().readValue(131072L);
	if(listening == false) {
	    getServerInfo().addValueListener(this, interested);
	    listening = true;
	}

    }


    public void open() {
	super.open();
	refresh(true);
    }


    /**
     * Reading from file never shows the loading dialog; any other load does.
     */
    public void populateNode(boolean fromFile) {
	populateNode(fromFile, false, !fromFile);
    }


    public void populateNode(boolean fromFile, boolean popupwarning_arg) {
	populateNode(fromFile, popupwarning_arg, !fromFile);
    }


    /**
     * The loading parameter shadows the field of the same name and only decides whether the gear
     * dialog appears.
     */
    public void populateNode(boolean fromFile, boolean popupwarning_arg, boolean loading) {

	// Ignores calls made while a populate is still running; rebuild clears the flag at the very
	// end.
	if(!populating) {

	    populating = true;

	    if(nodeTable == null) {
		nodeTable = new Hashtable();
	    }

	    popupwarning = popupwarning_arg;

	    //gearspinning dialog
	    dataLoaded = false;
	    if(loading && gear == null) {
		// The dialog is created and shown here; its run loop on the new thread ends when
		// dataLoaded becomes true.
		gear = new GearDialog(this, nullframe, true);
		dtime = System.currentTimeMillis();
		gearthread = new Thread(gear);
		gearthread.start();
	    }


	    // Requests every command in interested with this node as listener; replies come back
	    // through valueChanged, which triggers rebuild.
	    getServerInfo().getValue(interested, this, null, !fromFile, this, false);
	}

    }


    public void openChildrenEvent(NodeEvent ne) {}


    public void showPanelEvent(NodeEvent ne) {}

    public void showDialogEvent(NodeEvent ne) {}


    public void changeViewEvent(NodeEvent ne) {}


    public void logoutEvent(NodeEvent ne) {}
    

    /**
     * Used for status-3 list updates so checkTaskName sees new names before the next rebuild adds
     * real child nodes.
     */
    public void addTaskToTable(ScheduledTask task) {

	
	SlsDebug.debug("addTaskToTable: " + task.getDescription());
	//Records the task under its name in the table without adding it as a child
	SlsTaskNode stn = new SlsTaskNode(sm, task.getDescription(), false, task);
	nodeTable.put(task.getDescription(), stn);
    }


    public void refreshEvent(NodeEvent ne) {
	if(sm.getOpenNode() == this) {
	    // Stores the current column widths before reloading, because rebuild reads them back from
	    // the same properties; the cast expects the details view to be current.
	    saveWidths(((DetailsView)sm.getTopLevelWindow().getViewManager().getCurrentView()).getTable());
	    refresh();
	}
    }


    public void rebuild() {

	// Clears both the name table and the children so the tree and the table are refilled together
	// from list.
	nodeTable.clear();
	this.removeAllChildren();
	SlsDebug.debug("Removed all nodes");
	int tmpwidths[] = new int[4];
	// Column order is name, frequency, next run, status, matching the keys that saveWidths writes.
	tmpwidths[0] = SlsProperties.getInt("sls.column.sched.name");
	tmpwidths[1] = SlsProperties.getInt("sls.column.sched.frequency");
	tmpwidths[2] = SlsProperties.getInt("sls.column.sched.next");
	tmpwidths[3] = SlsProperties.getInt("sls.column.sched.status");
	setWidths(tmpwidths);


	BaseNode bn = new BaseNode(sm, SlsMessages.getMessage("Schedule a Task"), false);
	bn.setAvailableActions(true, false, false, false, false, false, false);
	bn.setAvailableViews(0);
	bn.setOpenAction(2);
	bn.setSmallIcon(SlsImages.smallTask);
	// The wizard entry opens the ScheduleATask class and adds three blank details values so it
	// fills the same columns as task rows.
	bn.setOpenClass(scheduleATaskClass == null ? (scheduleATaskClass = classForName("com.sun.sls.internal.wizards.ScheduleATask")) : scheduleATaskClass);
	bn.setUrl("/task/sti_000.htm");
	bn.addDetailsValue(" ");
	bn.addDetailsValue(" ");
	bn.addDetailsValue(" ");

	if(!clusterhack) {
	    this.add(bn);
	} else {
	    // In the cluster branch the wizard entry is not added and the rooted count drops from 1 to
	    // 0.
	    setRootedCount(0);
	    // Shown only when the populate was started with the warning flag, as open() does through
	    // refresh(true).
	    if(popupwarning) {
		TextPanel message = new TextPanel();
		message.setMaxWidth(400);
		message.setFont(SlsProperties.getFont("sls.font.policyfont"));
		message.addText(SlsMessages.getMessage("Scheduled tasks have been found for this server."));
		message.addBreak();
		message.addText(SlsMessages.getMessage("However, scheduled tasks are not supported on a virtual server that is part of a cluster. In the event of a failover, these scheduled tasks will not run correctly."));
		message.addBreak();
		message.addText(SlsMessages.getMessage("These tasks will not be able to be edited, and should be deleted."));
		Object[] options = { SlsMessages.getMessage("OK") };
		JOptionPane optionPane = new JOptionPane(message, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0]);    
		
		JDialog dialog = optionPane.createDialog(sm.getTopLevelWindow(), SlsMessages.getMessage("Scheduled Tasks on a Cluster"));
		dialog.show();
	    }
	}
	    
	
	//might be null, so check for null
	if(list != null) {
	    
	    // Each task becomes a deletable child with three details values: frequency, next run,
	    // status.
	    for(int i = 0; i < list.length; i++ ) {

		ScheduledTask st = list[i];
		SlsTaskNode sn2 = new SlsTaskNode(sm, st.getDescription(), false, st);
		sn2.setAvailableActions(false, true, false, false, false, false, false);
		sn2.setDeletable(true);
		if(clusterhack) {
		    sn2.setOnCluster(true);
		}
		
		//Database backups use the SaveServerState properties class

		String name = st.getClassname();
		// Database backups have no properties class of their own, so they reuse the
		// SaveServerState one.
		if(name.endsWith("DatabaseBackup")) {
		    name = "com.sun.sls.internal.wizards.SaveServerState";
		}

		// For example a classname ending in Backup maps to "...SaveServerState" and then
		// "...SaveServerStateProperties".
		String propertyclassname = name + "Properties";

		try {

		    // If this class cannot be loaded, the exception is printed and the node keeps no
		    // property class, default action or help page.
		    Class propertyclass = Class.forName(propertyclassname);
		    sn2.setDefaultAction(1);
		    sn2.setPropertyClass(propertyclass);
		    SlsDebug.debug("set open class: " + propertyclassname);

		    // Database task properties get their own help page; all others share the generic task
		    // page.
		    if(propertyclass.equals(databaseScheduledTaskPropertiesClass == null ? (databaseScheduledTaskPropertiesClass = classForName("com.sun.sls.internal.common.DatabaseScheduledTaskProperties")) : databaseScheduledTaskPropertiesClass)) {
			sn2.setUrl("/menu/ldbm_000.htm");
		    } else {
			sn2.setUrl("/task/sti_010.htm");
		    }

		    
		} catch(Exception e) {
		    e.printStackTrace();
		}
		
		String s1 = " ";
		// Repeat flags 0 to 3 map to once, daily, weekly and monthly; any other value leaves a
		// single space.
		switch(st.getRepeatFlag()) {
		case 0:
		    s1 = SlsMessages.getMessage("Just Once");
		    break;
		case 1:
		    s1 = SlsMessages.getMessage("Daily");
		    break;
		case 2:
		    s1 = SlsMessages.getMessage("Weekly");
			break;
		case 3:
		    s1 = SlsMessages.getMessage("Monthly");
			break;
		}

		sn2.addDetailsValue(s1);
			
		try {
		    
		    
		    // The result object is a Long time of the most recent run, where 0 means the task has
		    // no recorded status yet.
		    SlsResult sr = getServerInfo().getSchedulingManager().checkTaskStatus(st);
		    Long l = (Long)sr.getResultObject();
		    // With no status, the next-run column gets computeNext and the status column a blank.
		    if(l.longValue() == 0) {
			SlsDebug.debug("no task status");
			s1 = computeNext(st);
			sn2.addDetailsValue(s1);
			s1 = " ";
			sn2.addDetailsValue(s1);
			
		    } else {
			SlsDebug.debug("had a task status");
			Date date = new Date(l.longValue());
				
			DateFormat dft = DateFormat.getDateTimeInstance(DateFormat.SHORT,
									DateFormat.SHORT);
			dft.setTimeZone(TimeZone.getDefault());
			s1 = dft.format(date);
				
			String s2 = " ";
			String s3 = "";
				
			// The raw result text is kept on the node as its log.
			sn2.setLog(sr.getRawResults());
				
			int ret = sr.getStatus();
			// Status 0 means still running; 1 and 2 set the completion wording. Any other code
			// leaves that wording empty but still produces a "Completed" line.
			if(ret == 0) {
			    s2 = SlsMessages.getMessage("In progress...");
			} else if(ret == 1) {
			    s3 =  SlsMessages.getMessage("successfully");
			} else if(ret == 2) {
			    s3 = SlsMessages.getMessage("with errors");
			}
				
			// Repeating tasks show the last completion in status and a computed next run, for
			// example "Last completed successfully, <date>". A one-time task shows "Completed ..."
			// and a blank next run.
			if(st.getRepeatFlag() != 0) {
			    if(ret != 0) {
				s2 = SlsMessages.getFormattedMessage("Last completed {0}, {1}", s3, s1);
			    }
			    s1 = computeNext(st);
			} else {
			    if(ret != 0) {
				s2 = SlsMessages.getFormattedMessage("Completed {0}, {1}", s3, s1);
			    }
			    s1 = " ";
			}

			sn2.addDetailsValue(s1);
			s1 = s2;
			sn2.addDetailsValue(s1);
			SlsDebug.debug("setcolval with: " + s1);

		    }
		} catch(Exception e) {
		    e.printStackTrace();
		}
		
		sn2.setSmallIcon(SlsImages.smallSched);
		SlsDebug.debug("Added: " + st.getDescription());
		this.add(sn2);
		nodeTable.put(st.getDescription(), sn2);

		// Reattaches a schedule dialog that was opened for a node of the same description before
		// the rebuild.
		if(dialogTable.get(st.getDescription()) != null) {
		    sn2.addScheduleDialog((ScheduleWizardProperties)dialogTable.get(st.getDescription()));
		}
	    }
	}
	
	
	// The view, repaint and cursor reset happen only if this node is still the one open.
	if(sm.getOpenNode() == this) {
	    if(blank) {
		setViewWithoutEvent(0);
	    } else {
		setDefaultView();
	    }
	    sm.viewChanged(this);
	    SlsUIManager.repaintViews(this, true);
	    getSelectionManager().getTopLevelWindow().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	} 
	
	loading = false;
	
	// Keeps the loading dialog up for at least minDtime: if loading took 1200 ms, the thread
	// sleeps another 1800 ms.
	if(dtime > 0) {
	    dtime = System.currentTimeMillis() - dtime;
	    if(dtime < minDtime) {
		long foo = (minDtime - dtime);
		try {
		    Thread.sleep(foo);
		} catch(InterruptedException iex) {}
	    }
	}

	// Setting dataLoaded ends the GearDialog run loop, which then hides and disposes the dialog.
	dataLoaded=true; 
	gear = null;
	populating = false;

    }


    /**
     * Returns the next run as a short date-time string built from the task's schedule and the
     * current time, or null for a repeat flag outside 0 to 3.
     */
    public String computeNext(ScheduledTask st) {
	
	int sched = st.getRepeatFlag();
	Calendar cal = st.getSchedule();
	String s1 = null;

	
	Calendar today = Calendar.getInstance();

	DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
						       DateFormat.SHORT);
	
	switch(sched) {
	    
	// One-time tasks: the scheduled month, day and time in the current year; if that has passed,
	// the same date next year.
	case 0:
	{
	    Calendar thecal = (Calendar)cal.clone();
	    thecal.set(today.get(Calendar.YEAR), cal.get(Calendar.MONTH),
		       cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
		       cal.get(Calendar.MINUTE));
	    
	    if(today.before(thecal)) {
		SlsDebug.debug("today before cal");
		s1 = df.format(thecal.getTime());
	    } else {
		SlsDebug.debug("today not before cal");
		thecal.set(today.get(Calendar.YEAR) + 1, cal.get(Calendar.MONTH),
			   cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
			   cal.get(Calendar.MINUTE));
		s1 = df.format(thecal.getTime());
	    }
	    break;
	}

	// Daily: today at the scheduled time, or tomorrow if that time is not after now. For 09:30
	// checked at 10:00, the result is tomorrow 09:30.
	case 1:

	{

	    Calendar thecal = (Calendar)cal.clone();
	    thecal.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
		       today.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
		       cal.get(Calendar.MINUTE));

	    if(today.before(thecal)) {
		s1 = df.format(thecal.getTime());
	    } else {
		thecal.add(Calendar.DATE,1);
		s1 = df.format(thecal.getTime());
	    }
	    break;
	}

	case 2:
	{
	    Calendar thecal = (Calendar)cal.clone();
	    // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7.
	    int tDay = today.get(Calendar.DAY_OF_WEEK);
	    int cDay = thecal.get(Calendar.DAY_OF_WEEK);
	    SlsDebug.debug("today: " + tDay);
	    SlsDebug.debug("cal: " + cDay);
	    // Scheduled day already passed this week: move back by the difference, then forward 7.
	    // Today Thursday (5) and schedule Monday (2) gives 5 - 2 = 3, so 3 days back plus 7 lands
	    // on next Monday.
	    if(tDay > cDay) {
		tDay = tDay - cDay;
		SlsDebug.debug("going to change day by +7-" + tDay);
		thecal.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
			   today.get(Calendar.DAY_OF_MONTH)-tDay+7, cal.get(Calendar.HOUR_OF_DAY),
			   cal.get(Calendar.MINUTE));
		Date date = thecal.getTime();
		SlsDebug.debug(date.toString());
		s1 = df.format(date);
	    } else if(tDay < cDay) {
		tDay = cDay - tDay;
		SlsDebug.debug("going to change day by +" + tDay);
		thecal.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
			   today.get(Calendar.DAY_OF_MONTH) + tDay, cal.get(Calendar.HOUR_OF_DAY),
			   cal.get(Calendar.MINUTE));
		Date date = thecal.getTime();
		SlsDebug.debug(date.toString());
		s1 = df.format(date);
	    } else {
		// Same weekday: today if the time is still ahead, otherwise 7 days later.
		thecal.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
			   today.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
			   cal.get(Calendar.MINUTE));
		if(today.before(thecal)) {
		    SlsDebug.debug("currenttime before sched");
		    Date date = thecal.getTime();
		    SlsDebug.debug(date.toString());
		    s1 = df.format(date);
		} else {
		    SlsDebug.debug("current time after sched, date++");
		    thecal.add(Calendar.DATE, 7);
		    Date date = thecal.getTime();
		    SlsDebug.debug(date.toString());
		    s1 = df.format(date);
		}
	    }
	    
	    break;
	}

	case 3:
	{

	    Calendar thecal = (Calendar)cal.clone();
	    // Monthly: the scheduled day of month in the current month; Calendar's lenient set rolls
	    // day numbers past the month end into the next month.
	    thecal.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
		       cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
		       cal.get(Calendar.MINUTE));
	    
	    // Day already passed this month moves to next month, so day 15 checked on the 20th gives
	    // the 15th of next month.
	    if(today.get(Calendar.DATE) > cal.get(Calendar.DATE)) {
		thecal.add(Calendar.MONTH, 1);
		s1 = df.format(thecal.getTime());
	    } else if(today.get(Calendar.DATE) < cal.get(Calendar.DATE)) {
		s1 = df.format(thecal.getTime());
	    } else {
		// On the scheduled day itself, the time of day decides between today and one month later.
		thecal.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
			   today.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
			   cal.get(Calendar.MINUTE));
		if(today.before(thecal)) {
		    s1 = df.format(thecal.getTime());
		} else {
		    thecal.add(Calendar.MONTH, 1);
		    s1 = df.format(thecal.getTime());
		}
	    }
	    
	    break;
	    
	}
	
	default:
	    break;
	}
		    
	return s1;
    }
    


    public void refresh() {
	refresh(false);
    }


    /**
     * The flag becomes popupwarning, so open() can show the cluster warning while refreshEvent
     * does not; nothing happens unless this node is open.
     */
    public void refresh(boolean boo) {
	SlsDebug.debug("scheduledtasknode: refresh");
	if(sm.getOpenNode() == this) {
	    getSelectionManager().getTopLevelWindow().setCursor(new Cursor(Cursor.WAIT_CURSOR));

	    populateNode(false, boo, true);
	}
    }



    //Value Listener methods


    public void valueChanged(ValueEvent ev) {

	// Only status-4 events for interested commands are recorded as retrieved.
	if(ev.getStatus() == 4 && ((ev.getCommandIndex() & interested) > 0)) {

	    retrieved |= ev.getCommandIndex();
	}


	if((ev.getStatus() == 4) || (ev.getStatus() == 3)) {

	    // The cluster check result: clustered servers of the older version show the blank view
	    // only when the task list is empty, otherwise the list in cluster mode; newer clustered
	    // servers always get the blank view.
	    if(ev.getCommandIndex() == 4398046511104L) {
		if(((InstanceNode)this.getServerInfo().getServerNode()).getClustered()) {
		    
		    if(getServerInfo().isOlderVersion()) {
			
			if(list == null || list.length == 0) {
			    setOpenClass(blankScheduledViewClass == null ? (blankScheduledViewClass = classForName("com.sun.sls.internal.panels.BlankScheduledView")) : blankScheduledViewClass);
			    setOpenAction(1);
			    setAvailableViews(0);
			    blank = true;
			    clusterhack = false;
			} else {
			    setOpenClass(null);
			    setOpenAction(0);
			    setAvailableViews(8);
			    blank = false;
			    clusterhack = true;
			}

		    } else {

			setOpenClass(blankScheduledViewClass == null ? (blankScheduledViewClass = classForName("com.sun.sls.internal.panels.BlankScheduledView")) : blankScheduledViewClass);
			setOpenAction(1);
			setAvailableViews(0);
			blank = true;
		    }

		} else {
		    setOpenClass(null);
		    setOpenAction(0);
		    setAvailableViews(8);
		    blank = false;
		}

	    } else if(ev.getCommandIndex() == 131072L) {
		list = (ScheduledTask[])ev.getNewValue();

		// Status-3 updates only register new names in nodeTable; they do not rebuild the tree.
		if(ev.getStatus() == 3) {
		    list = (ScheduledTask[])ev.getNewValue();
		    SlsDebug.debug("new list recieved");
		    for(int i = 0; i < list.length; i ++) {

			if(nodeTable.get(list[i].getDescription()) == null) {
			    //Add the name to the table if it is not present
			    addTaskToTable(list[i]);
			}
		    }
		} 
	    }
	}

	if((ev.getStatus() == 4) && ((ev.getCommandIndex() & interested) > 0)) {
	    // A rebuild starts only after every interested bit has arrived once and no rebuild is in
	    // progress. Later status-4 events for interested commands, including those from
	    // loadNewList, rebuild again because retrieved keeps its bits.
	    if(retrieved == interested && loading == false) {
		loading = true;
		rebuild();
	    }
	}
    }


    public void valueGetFailed(ValueEvent ev) {}


    //state accessor methods

    public boolean deleteTask(SlsTaskNode stn) {
	setNodeToDelete(stn);
	setDeleteMode(true);
	boolean stateflag = deleteTask();

	return stateflag;
    }




    public boolean deleteTask() {
    try {

	if(isScheduled) {
	    
	    // Cancels on the server and copies the server's command log into the local command log.
	    SlsResult sr = getServerInfo().getSchedulingManager().cancelScheduledTask(getServerInfo().getID(), nodeToDelete.getTask());
	    getServerInfo().getCommandLog().writeText(sr.getCommandLog());
	}
	
	nodeToDelete = null;
	
	// Reloads through valueChanged; a failure here is caught below and yields false even though
	// the cancel already ran.
	loadNewList();  //reloads the task list

	return true;
    } catch (AccessControlException ace) {

	// A permissions failure is reported in a modal error dialog, and the method then returns
	// false.
	String ss = SlsMessages.getMessage("You do not have the necessary permissions to perform\nthis operation.  Please log on as a user with modify\npermissions to complete the task.");
	
	Object[] options = { SlsMessages.getMessage("OK") };
	JOptionPane jop = new JOptionPane(ss, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
	JDialog jd = jop.createDialog(sm.getTopLevelWindow(), SlsMessages.getMessage("Operation Failed"));
	jd.show();
	SlsDebug.debug("Access Control Exception occurred");

    } catch(Exception ex) {
	ex.printStackTrace();
    }

    return false;

    }



    public void setNodeToDelete(SlsTaskNode stn) {
	nodeToDelete = stn;
    }




    public void setDeleteMode(boolean boo) {
	isScheduled = boo;
    }



    public void clearTask(ScheduledTask st) {
	try {
	    getServerInfo().getSchedulingManager().clearTask(getServerInfo().getID(), st);
	}catch(Exception ex) {
	    ex.printStackTrace();
	}
    }


    /**
     * Returns false only when a task with this description is already in the table; with no table
     * yet, any name is accepted.
     */
    public boolean checkTaskName(String str) {

	if(nodeTable == null) {
	    return true;
	} else {
	    if(nodeTable.get(str) != null) {
		return false;
	    } else {
		return true;
	    }
	}
    }


    public void loadNewList() throws Exception {
	ScheduledTask[] st = getServerInfo().getSchedulingManager().getScheduledTasks();
	// Wraps the fetched list in a status-4 event for the task list command, so valueChanged treats
	// it like a server reply and rebuilds.
	ValueEvent ve = new ValueEvent(131072L, null, st, 4);
	valueChanged(ve);
    }



    //ValueAction implementation


    public void performAction() throws Throwable {
	// Deletes whatever nodeToDelete and the delete mode currently hold; callers set them first.
	deleteTask();
    }


    public String getTaskDescription() {
	return SlsMessages.getMessage("Deleting scheduled task and reloading task list...");
    }


    public void actionFailed(Throwable t, boolean b) {}


    public void actionFinished() {
	// Resets the warning flag so later rebuilds do not repeat the cluster popup, then selects this
	// node again.
	popupwarning = false;

	sm.setSelectedNode(this);

    }

    public void updateActionStatus(String str, float f) {}
    

    public LockType getLockType() {
	// Locks the same task list command that init and loadNewList use.
	return new LockType(0, 131072L);
    }


    public int getBehavior() {
	return 4;
    }


    public Object getCenteringObject() {
	return this;
    }    

    public void removeDialog(String str) {
	dialogTable.remove(str);
    }


    public void addDialog(String str, ScheduleWizardProperties swp) {
	dialogTable.put(str,swp);
    }


    /**
     * Writes the four column widths under the keys rebuild reads, in name, frequency, next run,
     * status order.
     */
    public void saveWidths(JTable ptable) {
	SlsDebug.debug("writing column sizes");
	SlsProperties.setProperty("sls.column.sched.name",ptable.getColumnModel().getColumn(0).getPreferredWidth());
	SlsProperties.setProperty("sls.column.sched.frequency",ptable.getColumnModel().getColumn(1).getPreferredWidth());
	SlsProperties.setProperty("sls.column.sched.next",ptable.getColumnModel().getColumn(2).getPreferredWidth());
	SlsProperties.setProperty("sls.column.sched.status",ptable.getColumnModel().getColumn(3).getPreferredWidth());
    }


    //utility methods

    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch(ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}

    }



    //nested classes

    static class GearDialog extends JDialog implements Runnable {
	/**
	 * Frame index 1 to 12, choosing which gear image is shown.
	 */
	private int gearcount;
	private final ScheduledTaskNode owner;


	JLabel gear;

	//CONSTRUCTORS
	public GearDialog(ScheduledTaskNode owner, Frame frame, boolean modal) {
	    // The dialog belongs to the node's nullframe and is positioned relative to the owner node.
	    super(frame, SlsMessages.getMessage("Working"));
	    this.owner = owner;
	    gearcount = 1;
	    JComponent cont = (JComponent)getContentPane();
	    gear = new JLabel(SlsImages.gears1);
	    gear.getAccessibleContext().setAccessibleName(SlsMessages.getMessage("Working..."));
	    cont.setLayout(new BorderLayout());
	    cont.add("West", gear);
	    JLabel label = new JLabel(SlsMessages.getMessage("Looking for Scheduled Tasks..."));
	    label.setForeground(SlsProperties.getColor("sls.color.black"));
	    label.setBorder(BorderFactory.createEmptyBorder(0,10,0,0));
	    cont.add("Center", label);
	    ((JComponent)getContentPane()).setBorder(BorderFactory.createEmptyBorder(15,20,15,20));
	    pack();

	    SlsUtilities.positionWindow(this, owner);
	    setCursor(new Cursor(Cursor.WAIT_CURSOR));
	    // The dialog is shown from the constructor, so creating it in populateNode is enough to
	    // display it.
	    setVisible(true);
	    
	}





	/**
	 * Moves to the next of twelve images and wraps from 12 back to 1.
	 */
	private void changeGear() {
	    gearcount++;
	    if(gearcount == 13) {
		gearcount = 1;
	    }
	    
	    switch(gearcount) {
	    case 1:
		gear.setIcon(SlsImages.gears1);
		break;
	    case 2:
		gear.setIcon(SlsImages.gears2);
		break;
	    case 3:
		gear.setIcon(SlsImages.gears3);
		break;
	    case 4:
		gear.setIcon(SlsImages.gears4);
		break;
	    case 5:
		gear.setIcon(SlsImages.gears5);
		break;
	    case 6:
		gear.setIcon(SlsImages.gears6);
		break;
	    case 7:
		gear.setIcon(SlsImages.gears7);
		break;
	    case 8:
		gear.setIcon(SlsImages.gears8);
		break;
	    case 9:
		gear.setIcon(SlsImages.gears9);
		break;
	    case 10:
		gear.setIcon(SlsImages.gears10);
		break;
	    case 11:
		gear.setIcon(SlsImages.gears11);
		break;
	    case 12:
		gear.setIcon(SlsImages.gears12);
	    }
	}

	/**
	 * Swaps the image every 200 ms, a full cycle in about 2.4 seconds, until the owner sets
	 * dataLoaded, then hides and disposes the dialog.
	 */
	public void run() {
	    while(!owner.dataLoaded) {
		changeGear();
		try {
		    Thread.sleep(200);
		} catch(Exception ex) {
		    SlsDebug.debug("Exception ex: " + ex.getMessage());
		}
	    }
	    setVisible(false);
	    dispose();
	}
    }

}
