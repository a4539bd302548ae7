/*
 * Drives a multi-page wizard that lets the user pick repairable server databases, choose whether
 * the server is shut down and restarted, and either run the repair at once or save it as a named
 * scheduled task. The database list and the server running flag arrive through updateValue before
 * finishInit builds one checkbox per repairable database. cbarr stays index-parallel to dblist,
 * and the ticked positions feed constructTask, updateSummary and performAction. navigateForward
 * and navigateBackward route between eight card pages, branching on skip mode and on whether the
 * run is immediate. For an immediate run, setupProgressPanel starts the progress page and hands
 * this wizard to a ValueChanger; repair progress returns through progressUpdate and
 * updateProgress, and actionFinished or actionFailed re-enables Close.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.DatabaseActions;
import com.sun.sls.internal.common.DatabaseDesc;
import com.sun.sls.internal.common.DatabaseManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsTask;
import com.sun.sls.internal.obj.GenericProgressListener;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This wizard allows a user to clean up broken databases. The user is allowed
 * to restart the machine after the cleanup operation is performed. The user can
 * schedule the operation to take place at a certain time.
 */
public class DatabaseCleanup
     extends ScheduleWizard
     implements SlsProgressListener {
     public static String sccs_id = "@(#)DatabaseCleanup.java	1.85 03/19/02 SMI";
     
     DatabaseDesc [] dblist;      // list of databases that we know about
     boolean running = true; // is PCNetLink running?
     TaskWizardHelp help;
     JPanel cbpanel;
     int cbcount = 0; // number selected
     /**
      * Parallel to dblist: entry i is the checkbox for dblist[i], or null when that database does
      * not support repair, so every loop over it checks for null.
      */
     JCheckBox [] cbarr;
     boolean failed = false;
     /**
      * Set in finishInit when checkForWins returns 6 or throws; it leaves the checkbox for
      * identifier 4 unticked and disabled.
      */
     boolean hidewins = false;
     /**
      * Task built by updateSummary when leaving the task-name page, and later given to
      * ScheduleAction when Finish is pressed on a scheduled run.
      */
     SlsTask taskToSched = null;
     
     Color labelcolor = null;
     
     private ProgressPage progress;
     private SummaryPage summary;
     
     /**
      * Create a default instance of this wizard, with the correct literals
      * as defined in the Messages.properties file
      */
     public DatabaseCleanup() {
	  this(new JPanel(), false);
     }
     
     /**
      * Create an instance of this wizard on the given topic panel, in skip mode.
      *
      */
     public DatabaseCleanup(JPanel topic) {
	  this(topic, true);
     }
     
     /**
      * Create an instance of this wizard on the given topic panel.
      *
      * @param topic The topic panel
      * @param skipMode whether the wizard runs in skip mode
      */
     
     public DatabaseCleanup(JPanel topic, boolean skipMode) {
	  // Pages are added in card order Page1 to Page8, which the page indexes 0 to 7 used by
	  // navigation and help refer to: database choice, restart, now-or-later, progress, two
	  // schedule pages, task name, summary.
	  super(SlsMessages.getMessage("Database Cleanup"), topic);
	  setSkipMode(skipMode);
	  
	  // create and add wizard pages
	  JPanel p1 = new JPanel();
	  p1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	  JLabel l;
	  
	  // question
	  l = new JLabel(
			 SlsMessages.getMessage("Select the databases to clean up:"));
	  l.setFont(SlsProperties.getFont("sls.font.labelfont"));
	  labelcolor = l.getForeground();
	  p1.add(l);
	  
	  cbpanel = new JPanel();
	  cbpanel.setLayout(new GridLayout(0, 1));
	  cbpanel.setBorder(BorderFactory.createEmptyBorder(5, 20, 0, 0));
	  p1.add(cbpanel);
	  
	  p1.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
	  
	  getMainPanel().add("Page1", p1);
	  
	  String restarttext = SlsMessages.getMessage("clean up databases");
	  String completeStr = SlsMessages.getMessage("Databases Are Cleaned Up");
	  
	  getMainPanel().add("Page2", getRestartPanel(restarttext, 
                                                      completeStr));
	  getMainPanel().add("Page3", getNowOrLaterPanel());

	  String progressTitle = SlsMessages.getMessage("Progress:");
	  
	  // These two labels are replaced in finishInit by shutdown, one label per database slot and
	  // restart, once the database list is known.
	  String [] progressSteps = {
	       SlsMessages.getMessage("Shutting down PC NetLink Virtual Server"),
                                       SlsMessages.getMessage("Starting PC NetLink Virtual Server"),
	  };
	  
	  String finally_str = SlsMessages.getMessage("Task completed.");
	  
	  progress = new ProgressPage(progressTitle, progressSteps, finally_str);
	  getMainPanel().add("Page4", progress);
	  
	  getMainPanel().add("Page5", getSchedulePanel1());
	  getMainPanel().add("Page6", getSchedulePanel2());
	  getMainPanel().add("Page7", getTaskNamePanel());
	  
	  summary = new SummaryPage(SlsMessages.getMessage("Database Cleanup"));
	  
	  getMainPanel().add("Page8", summary);
	  
	  // we always start on step one, so do the help...
	  
	  help = createHelpUpdater("cdb_");
	  
	  // In skip mode the first page uses its own help code, matching what getHelpCodeForPage
	  // returns for page 0.
	  if (getSkipMode()) {
	       help.init("05_001");
	  }
	  
	  // shutdown/restart
	  
	  help.setPage(getShutDownOk(), "10_010");
	  help.setPage(getRestart(), "10_020");
	  
     }
     
     public String getHelpCodeForPage() {
	  // Maps the current page index to a help suffix; pages 1 and 2 fall through to the base
	  // class, and page 5 uses one code when getRepeat() is 0 and another for any other repeat
	  // value.
	  switch (getCurrentPageNum()) {
	  case 0:
	       if (getSkipMode()) return "05_001";
	       else return "05";
	  case 3:
	       return "40";
	  case 4:
	       return "20";
	  case 5:
	       if (getRepeat() == 0)
		    return "25";
	       else
		    return "27";
	  case 6:
	       return "30";
	  case 7:
	       return "35";
	  default:
	       return super.getHelpCodeForPage();
	  }
     }
     
     // If you are overriding this method... make sure you call
     // init first
     public void finishInit() {
	  // Precondition: dblist must already have been delivered through updateValue, since the
	  // checkbox and label arrays are sized from it.
	  DatabaseManagerWrapper dbinst = getServerInfo().getDatabaseManager();
	  
	  try {
               int r;
	       // Only the result 6 hides the checkbox; any exception from the check is treated the
	       // same way.
	       if ((r=dbinst.checkForWins()) == 6) {
		    // a result of 6 hides the wins checkbox
		    hidewins = true;
	       }
	  } catch (Exception e) {
	       e.printStackTrace();
	       hidewins = true;
	  }
          
	  // Keeps cbcount in step with ticks and enables Next only while it is above zero; for example
	  // unticking when cbcount is 1 drops it to 0 and disables Next.
	  ItemListener l = new ItemListener() {
		    public void itemStateChanged(ItemEvent e) {
			 if (e.getStateChange() == ItemEvent.SELECTED)
			      cbcount++;
			 else
			      cbcount--;
			 
			 if (cbcount > 0)
			      getNextButton().setEnabled(true);
			 else
			      getNextButton().setEnabled(false);
		    }
	       };

	  cbarr = new JCheckBox[dblist.length];
	  // Two extra slots: index 0 is the shutdown step and index dblist.length+1 the restart step,
	  // so database i sits at i+1, the same offsets setupProgressPanel enables.
	  String [] progressSteps = new String[dblist.length+2];
	  progressSteps[0] =
	       SlsMessages.getMessage("Shutting down PC NetLink Virtual Server");
	  
	  for (int i = 0; i < dblist.length; i++) {
	       // Only repair-supported databases get a checkbox, created already ticked and counted in
	       // cbcount; the others leave null in cbarr and in their label slot.
	       if (dblist[i].isRepairSupported()) {
		    cbcount++;
		    cbarr[i] =
			 new JCheckBox(
				  DatabaseDesc.getDatabaseName(dblist[i].getIdentifier()),
				  true);
		    cbarr[i].setFont(SlsProperties.getFont("sls.font.dialogfont"));
		    cbarr[i].addItemListener(l);
		    String key = null;
		    
		    // Each known identifier gets its own help key and mnemonic; any other identifier falls
		    // back to the key 05_000.
		    switch(dblist[i].getIdentifier()) {
		    case 1: 
			 key = "05_010";
			 
			 SlsUtilities.setMnemonicForComponent(cbarr[i],
							      "sls.mnemonic.task.databasecleanup.page1.accesscontrollist(acl)");
			 break;
			 
		    case 2: 
			 key = "05_020";

			 SlsUtilities.setMnemonicForComponent(cbarr[i],
							      "sls.mnemonic.task.databasecleanup.page1.registry");
			 break;
			 
		    case 3: 
			 key = "05_030";

			 SlsUtilities.setMnemonicForComponent(cbarr[i],
							      "sls.mnemonic.task.databasecleanup.page1.securityaccountsmanager(sam)");
			 break;
			 
		    case 4: 
			 key = "05_040";
			 SlsUtilities.setMnemonicForComponent(cbarr[i],
							      "sls.mnemonic.task.databasecleanup.page1.windowsinternetnameservice(wins)");
			 
			 // With hidewins set, this box is shown but unticked and disabled, so it cannot be
			 // chosen for repair.
			 if (hidewins) {
			      cbarr[i].setSelected(false);
			      cbarr[i].setEnabled(false);
			 }
			 break;
			 
		    default: key = "05_000";
		    }
		    if (key != null) help.setPage(cbarr[i], key);
		    
		    cbpanel.add(cbarr[i]);
		    progressSteps[i+1] =
			 DatabaseDesc.getDatabaseName(dblist[i].getIdentifier());
	       }
	  }
	  progressSteps[dblist.length+1] =
	       SlsMessages.getMessage("Starting PC NetLink Virtual Server");
	  
	  progress.setLabels(progressSteps);
	  
	  // Restart defaults to whether the server was reported running.
	  setRestart(running);
	  
	  super.finishInit();
     }
     
     protected int getPageCount() {
	  return 8;
     }
     
     protected int navigateBackward(int page) {
	  // no default backward traversal on page 4
	  int res = 0;
	  // Page 4 is kept out of the default step because its previous page depends on the run
	  // choice.
	  if (page != 4)
	       res = super.navigateBackward(page);
	  
	  
	  // From the summary, an immediate run goes straight back to the now-or-later page, since the
	  // schedule and name pages were passed over on the way forward.
	  if (page == 7) {
	       if (isScheduledNow()) {
		    res = 2;
		    showPage("Page3", 2);
		    updateButtons(2);
	       }
	  }
	  else if (page == 4) {
	       // On an immediate run the base step is applied from page 4 and then from page 3, and
	       // the second result is returned; a scheduled run goes back to the restart page at index
	       // 1.
	       if (isScheduledNow()) {
		    super.navigateBackward(page);
		    res = super.navigateBackward(3);
	       }
	       else {
		    res = 1;
		    showPage("Page2", 1);
		    updateButtons(1);
	       }
	  }
	  return res;
     }
     
     /**
      * Returns the page to show; returning the given page unchanged keeps the wizard where it is,
      * which is how the task-name and date checks block the step.
      */
     protected int navigateForward(int page) {
	  int res = page;
	  SlsDebug.debug("navfor: "+page);
	  
	  if (page == 6) {
	       // A name already used by a scheduled task stops the step with a modal error dialog.
	       if (!((InstanceNode) getServerInfo().getServerNode())
		   .getScheduledTaskNode()
		   .checkTaskName(getTaskName())) {
		    
		    Object[] ok = new Object[]{SlsMessages.getMessage("OK")};
		    TextPanel msg = new TextPanel();
		    msg.setMaxWidth(400);
		    msg.setFont(SlsProperties.getFont("sls.font.dialogfont"));
                    msg.addText(SlsMessages.getFormattedMessage("The name {0} has already been assigned to a scheduled task", getTaskName()));
		    JOptionPane d = new JOptionPane(msg,
						    JOptionPane.ERROR_MESSAGE,
						    JOptionPane.DEFAULT_OPTION,
						    null,
						    ok,
						    ok[0]);
		    JDialog dlg = d.createDialog(this, SlsMessages.getMessage("Name in use"));
		    dlg.show();
		    
		    return res;
	       }
	  }
	  else if (page == 5) {
	       // An invalid date on the second schedule page also keeps the wizard on that page.
	       if (!verifyDate())
		    return res;
	  }
	  
	  // if we're not on page 7 or 1, do the default
	  if (page != 7 && page != 1)
	       res = super.navigateForward(page);
	  
	  // In skip mode the restart page leads directly to the first schedule page at index 4,
	  // bypassing the now-or-later and progress pages.
	  if (page == 1) {
	       if (getSkipMode()) {
		    res = 4;
		    showPage("Page5", 4);
		    updateButtons(4);
	       }
	       else
		    res = super.navigateForward(page);
	  }
	  // Leaving now-or-later: for a scheduled run the base step from page 3 replaces the one from
	  // page 2, passing over the progress page; an immediate run builds the summary and jumps to
	  // it without setting taskToSched.
	  if (page == 2) {
	       if (!isScheduledNow()) {
		    res = super.navigateForward(3);
	       }
	       else {
		    res = 7;
		    updateSummary();
		    showPage("Page8", 7);
		    updateButtons(7);
	       }
	  }
	  
	  else if (page == 3) {
	       // nothing to do here
	       
	  }
	  else if (page == 4) {
	       
	       SlsDebug.debug("going to call updateschedule");
	       updateSchedule();
	  }
	  else if (page == 5) {
	       // nothing to do here
	  }
	  else if (page == 6) {
	       // Keeping the task built here means Finish on the summary page schedules exactly what
	       // was summarised.
	       taskToSched = updateSummary();
	  }
	  else if (page == 7) {
	       if (!isScheduledNow()) {
		    // res stays 7; button state 8 hides Back and Next and disables Close while the
		    // scheduling action runs.
		    new ValueChanger(new ScheduleAction(this, getTaskName(), taskToSched), true);
		    // need to disable other buttons
		    updateButtons(8);
	       }
	       else {
		    // Finish on an immediate run shows the progress page, then setupProgressPanel starts
		    // the repair.
		    res = 3;
		    showPage("Page4", 3);
		    setupProgressPanel();
		    updateButtons(3);
	       }
	  }
	  
	  return res;
     }
     
     /**
      * Applies the base state, then overrides it per page; in states 3 and 8 Back and Next are
      * hidden and Cancel becomes a disabled Close, which actionFinished, actionFailed or
      * updateProgress code 1 re-enables after an immediate run.
      */
     protected void updateButtons(int page) {
	  super.updateButtons(page);
	  if (page == 0) {
	       getNextButton().setEnabled(true);
	  }
	  else if (page == 1) {
	       // Next on the restart page depends on isShutdownOk.
	       getNextButton().setEnabled(isShutdownOk());
	  }
	  else if (page == 3) {
	       getBackButton().setVisible(false);
	       getNextButton().setVisible(false);
	       
	       getCancelButton().setText(SlsMessages.getMessage("Close"));
	       
	       SlsUtilities.setMnemonicForComponent(getCancelButton(),
						    "sls.mnemonic.task.generic.close");
	       getCancelButton().setEnabled(false);
	       getCancelButton().requestFocus();
	       getCancelButton().getRootPane().
		    setDefaultButton(getCancelButton());
	  }
	  else if (page == 6) {
	       // Next on the task-name page needs a non-empty name; null counts as empty.
	       if (getTaskName() == null || getTaskName().equals("")) {
		    getNextButton().setEnabled(false);
	       }
	       else {
		    getNextButton().setEnabled(true);
	       }
	  }
	  else if (page == 8) {
	       getBackButton().setVisible(false);
	       getNextButton().setVisible(false);
	       getCancelButton().setText(SlsMessages.getMessage("Close"));
	       
	       SlsUtilities.setMnemonicForComponent(getCancelButton(),
						    "sls.mnemonic.task.generic.close");
	       getCancelButton().setEnabled(false);
	       getCancelButton().requestFocus();
	       getCancelButton().getRootPane().
		    setDefaultButton(getCancelButton());
	  }
	  else {
	       getBackButton().setVisible(true);
	       getNextButton().setVisible(true);
	       getCancelButton().setText(SlsMessages.getMessage("Cancel"));
	       
	       SlsUtilities.setMnemonicForComponent(getCancelButton(), null);
	       getCancelButton().setEnabled(true);
	       getNextButton().setEnabled(true);
	       getNextButton().requestFocus();
	       getNextButton().getRootPane().
		    setDefaultButton(getNextButton());
	  }
     }
     
     /**
      * Finish runs the same logic as Next on the current page, so on page 7 it schedules the task
      * or starts the immediate run.
      */
     protected void finishWizard(int page) {
	  SlsDebug.debug("finishWizard");
	  navigateForward(page);
     }
     
     /**
      * Here, we want to setup the panel that runs the progress part.
      */
     
     public void setupProgressPanel() {
	  // Progress indexes follow finishInit: 0 is shutdown, enabled only if the server was running;
	  // i tracks cbarr[i-1]; cbarr.length+1 is restart. With three databases and only the second
	  // ticked, steps 0 and 2 are enabled, plus 4 if restart is chosen.
	  progress.setEnabled(0, running); // shutdown
	  
	  for (int i = 1; i <= cbarr.length; i++) {
	       progress.setEnabled(i, cbarr[i-1] != null && cbarr[i-1].isSelected());
	  }
	  
	  progress.setEnabled(cbarr.length+1, doRestart()); // restart
	  
	  // ProgressPage runs on its own thread; the ValueChanger created afterwards is given this
	  // wizard, with its performAction, actionFinished and actionFailed methods.
	  Thread t = new Thread(progress);
	  t.start();
	  
	  // do the initial progress update
	  updateProgress(0, 0);
	  
	  // start caring about progress
	  new ValueChanger(this);
     }
     
     /**
      * Code 0 starts at step -1, code 2 sets index 1 to false and marks step 1, code 7 advances
      * one step, code 1 completes at the last label and re-enables Close; other codes are ignored.
      * Index 1 is what updateValue reads as the running flag, so with restart chosen it goes false
      * after shutdown and true again at the end.
      */
     public void updateProgress(int code, int substep) {
	  // call progress.update
	  if (code == 0) {
	       if (running)
		    getServerInfo().valueChanged(536870912L,
						 new Integer(4));
	       progress.update(-1, true);
	  } else if (code == 2) {
	       getServerInfo().valueChanged(1L, new Boolean(false));
	       progress.update(1, true);
	  } else if (code == 7) {
	       progress.update(progress.getCurrentStep() + 1, true);
	       if (doRestart()) {
		    getServerInfo().valueChanged(536870912L,
						 new Integer(3));
	       }
	  } else if (code == 1) {
	       progress.update(progress.getNumLabels(), true);
	       if (doRestart())
		    getServerInfo().valueChanged(1L,
						 new Boolean(true));
	       getCancelButton().setEnabled(true);
	  }
     }
     
     /**
      * 65537 is 65536 plus 1, the two command indexes updateValue handles.
      */
     public long getInterestedValues() {
	  return 65537L;
     }
     
     /**
      * Both the database list and the running flag must arrive before finishInit runs.
      */
     public void updateValue(ValueEvent e) {
	  long val = e.getCommandIndex();
	  if (val == 65536L) {
	       dblist = (DatabaseDesc [])e.getNewValue();
	  }
	  else if (val == 1L) {
	       running = ((Boolean)e.getNewValue()).booleanValue();
	  }
     }
     
     public void performAction() throws Throwable {
	  // Compacts the ticked positions: with four boxes and boxes 0 and 2 ticked, strays is
	  // {0,2,0,0}, howmany is 2 and strays2 is {0,2}. These are dblist positions, not database
	  // identifiers.
	  int [] strays = new int[cbarr.length];
	  int howmany = 0;
	  
	  for (int i = 0; i < cbarr.length; i++) {
	       if (cbarr[i] != null && cbarr[i].isSelected())
		    strays[howmany++] = i;
	  }
	  int [] strays2 = new int[howmany];
	  for (int i = 0; i < howmany; i++) {
	       strays2[i] = strays[i];
	  }
	  
	  // Progress events from the repair come back through GenericProgressListener to
	  // progressUpdate.
	  SlsResult res = getServerInfo()
	       .getDatabaseManager()
	       .performDatabaseCheckAndRepair(new GenericProgressListener(this),
					      strays2, doRestart());
	  
	  Object [] resarr = (Object[])res.getResultObject();
	  
	  
	  // check the result
	  boolean flag = true;
	  // Success needs a non-negative status and every element of the result array true; otherwise
	  // the raw results become the exception message, which actionFailed splits into lines.
	  if (res.getStatus() < 0) {
	       flag = false;
	  }
	  for (int i = 0; i < resarr.length; i++) {
	       if (!((Boolean)resarr[i]).booleanValue())
		    flag = false;
	  }
	  
	  if (!flag) {
	       // generate error message.
	       
	       throw new Exception(res.getRawResults());
	       
	  }
	  // The command log is written only when the repair succeeded.
	  getServerInfo().getCommandLog().writeText(res.getCommandLog());
     }
     
     public String getTaskDescription() {
	  if (!isScheduledNow())
	       return SlsMessages.getMessage("Scheduling Database Cleanup...");
	  else
	       return SlsMessages.getMessage("Cleaning Up Databases...");
     }
     
     /**
      * Restores the default cursor on both the window and the wizard, marks the progress page
      * failed, re-enables Close, and shows a modal error dialog with each newline-separated line
      * of the exception message as its own indented paragraph.
      */
     public void actionFailed(Throwable res, boolean local) {
	  SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	  setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	  
	  progress.fail(SlsMessages.getMessage("Database Cleanup failed."));
	  // now enable the Cancel button
	  getCancelButton().setEnabled(true);
	  
	  // and show the failure dialog
	  int answer = JOptionPane.NO_OPTION;
	  Object [] answers = null;
	  
	  SlsDebug.debug("Database Cleanup failed: " + res);

          String errorStr = SlsMessages.getMessage("Database Cleanup Failed");
          String informStr =
               SlsMessages.getMessage("The Database Cleanup operation failed with the following error message:");

          TextPanel msg = new TextPanel();

          msg.setMaxWidth(400);
          msg.setFont(SlsProperties.getFont("sls.font.dialogfont"));

          msg.addText(informStr);

          StringTokenizer st = new StringTokenizer(res.getMessage(), "\n");
          while (st.hasMoreElements()) {
               msg.addIndentedParagraph(st.nextToken());
          }


          answers = new Object[]{
               SlsMessages.getMessage("OK")
                    };
	  
          JOptionPane d = new JOptionPane(msg,
                                          JOptionPane.ERROR_MESSAGE,
                                          JOptionPane.DEFAULT_OPTION,
                                          null,
                                          answers,
                                          answers[0]);
          JDialog dlg = d.createDialog(this, errorStr);
          dlg.show();
          
     }
     
     /**
      * Code 1 moves progress to the last label and, when restart was chosen, sets the running flag
      * back to true.
      */
     public void actionFinished() {
	  SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	  setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	  
	  updateProgress(1, 0);
	  getCancelButton().setEnabled(true);
     }
     
     public void updateActionStatus(String status, float amount) {
	  // do nothing
	  
     }
     
     
     
     public LockType getLockType() {
	  // Uses 65536, the same index under which the database list is delivered.
	  return new LockType(0L, 65536L);
     }
     
     public int getBehavior() {
	  return 0;
     }
     
     public void completionNotification(SlsProgressEvent e) {
	  // do nothing
     }
     public void failureNotification(SlsProgressEvent e) {
	  // do nothing
     }
     /**
      * Only the progress code and sub-identifier are passed on; completion and failure events are
      * ignored here, and outcomes arrive through actionFinished and actionFailed.
      */
     public void progressUpdate(SlsProgressEvent e) {
	  // call progress.update
	  updateProgress(e.getProgressCode(), e.getSubIdentifier());
     }
     
     
     /**
      * Builds a SlsTask from the user's choices and shows it in the summary.
      * The returned task is the one that gets scheduled later, so it is kept
      * by the caller.
      */
     
     protected SlsTask updateSummary() {
	  // The databases listed come from the task's own actions, so the summary matches what is
	  // submitted; arr holds dblist positions, the first shown under the Databases heading and the
	  // rest with an empty label.
	  SlsTask task = constructTask();
	  int [] arr;
	  summary.reset();
	  
	  arr = ((DatabaseActions)(Object)task.getActions()).getDatabasesToCleanup();
	  if (arr.length > 0) {
	       summary.addSummaryPair(SlsMessages.getMessage("Databases:"), 
				      DatabaseDesc.getShortDatabaseName(dblist[arr[0]].getIdentifier()));
	       for (int i = 1; i < arr.length; i++) {
		    summary.addSummaryPair("", 
					   DatabaseDesc.getShortDatabaseName(dblist[arr[i]].getIdentifier()));
	       }
	  }
	  
	  summary.addSchedulingInfo(this);
                    summary.addRestartInfo(this, SlsMessages.getMessage("Cleanup"));
	  // Only scheduled runs show the task name; the scheduled-tasks note appears only for
	  // scheduled runs outside skip mode, with the Finish prompt placed after it.
	  if (!isScheduledNow())
	       summary.addNameInfo(this);
	  if (!isScheduledNow() && !getSkipMode()) {
	       StringBuffer buf2 = new StringBuffer();
	       buf2.append(SlsMessages.getMessage("Note: "));
	       buf2.append(SlsMessages.getMessage("This task will be displayed in the list of Scheduled Tasks."));
	       
	       summary.setEnd(buf2.toString());
	       summary.setAfter(SlsMessages.getMessage("Click Finish to confirm your choices."));
	  }
	  else {
	       summary.setEnd(SlsMessages.getMessage("Click Finish to confirm your choices."));
	  }
	  
	  return task;
     }
     
     protected SlsTask constructTask() {
	  // Same compaction as performAction, looping to dblist.length, which equals cbarr.length
	  // because finishInit sizes cbarr from dblist.
	  int [] strays = new int[dblist.length];
	  int howmany = 0;
	  
	  for (int i = 0; i < dblist.length; i++) {
	       if (cbarr[i] != null && cbarr[i].isSelected())
		    strays[howmany++] = i;
	  }
	  int [] strays2 = new int[howmany];
	  for (int i = 0; i < howmany; i++) {
	       strays2[i] = strays[i];
	  }
	  
	  // now strays2 is what we want to actually clean up
	  DatabaseActions act = new DatabaseActions(new int[0], null, strays2, doRestart());
	  SlsTask task = null;
	  
	  try {
	       // DatabaseActions gets an empty first array, a null second argument, the ticked
	       // positions and the restart choice; if generating the task throws, failMiserably is
	       // called and null is returned.
	       task = getServerInfo().getDatabaseManager().generateDatabaseTask(act);
	  } catch (Exception e) {
	       e.printStackTrace();
	       failMiserably(e);
	  }
	  return task;
     }
}
