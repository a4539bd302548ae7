/*
 * A wizard that stops, starts or restarts the PC NetLink virtual server, either immediately or as
 * a named scheduled task. Its seven cards are Page1 to Page7, numbered 0 to 6 by the navigation
 * code, and navigateForward and navigateBackward route between them according to skip mode and the
 * "now or later" choice. Running now opens the progress card and starts the ProgressPage on a new
 * thread, which calls back into performAction. performAction does the stop before the start and
 * reports each finished step through updateProgress and a value-change event. Scheduling later
 * builds an SlsTask from the same radio-button choice and hands it to a ScheduleAction.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.ServerRestartActions;
import com.sun.sls.internal.common.ServicesManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsTask;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.MultiLineLabel;
import com.sun.sls.internal.util.MultiLineRadioButton;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The ServerRestart class contains the wizard for
 * Scheduling and Performing Server Stop and Start tasks.
 */
public class ServerRestart extends ScheduleWizard implements SlsProgressListener {

    public static String sccs_id = "@(#)ServerRestart.java\t1.25 03/19/02 SMI";

    /**
     * Starts true; updateValue overwrites it with the Boolean carried by events on command index
     * 1, which performAction posts as false after a stop and true after a start.
     */
    boolean running = true;
    TaskWizardHelp help;

    JPanel cbpanel;
    MultiLineRadioButton restart;
    MultiLineRadioButton stop;
    MultiLineRadioButton start;

    JPanel page1;
    ProgressPage prog;

    JPanel labelpanel;

    private SummaryPage summary;

    /**
     * Set only in actionFailed.
     */
    boolean failed = false;

    boolean hidewins = false;

    /**
     * Task built by updateSummary when leaving the task-name card (card 5), then wrapped in a
     * ScheduleAction on the summary card; null if constructTask failed.
     */
    SlsTask taskToSched = null;

    Color labelcolor = null;


    /**
     * Constructor, when called without parameters defaults to operating like
     * a frame.
     */
    public ServerRestart() {
        // A fresh standalone panel with skip mode off, so the now-or-later card is part of the
        // flow.
        this(new JPanel(), false);
    }

    /**
     * Constructor invocation, when application is operating embedded within
     * another application
     *
     * @param p is a JPanel in which this wizard will run
     */
    public ServerRestart(JPanel p) {
        // Embedded use turns skip mode on, which makes card 0 go straight to the schedule cards
        // and never run the task immediately.
        this(p, true);
    }

    /**
     * Constructor
     *
     * @param p is a JPanel in which this wizard will run
     * @param b argument sets the skip mode for the Task Wizard
     */
    public ServerRestart(JPanel p, boolean b) {
        super(SlsMessages.getMessage("Server Stop and Start"), p);

        // Set before the pages are built, because navigation and updateSummary read it on every
        // step.
        setSkipMode(b);

        //
        // page 1: main task ================================================
        //
        page1 = new JPanel();
	page1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 5, 20));

	MultiLineLabel intro = new MultiLineLabel(
					SlsMessages.getMessage( "This task allows you to affect the state (started or stopped) of the PC NetLink virtual server." ));
	intro.setForeground(SlsProperties.getColor("sls.color.black"));
	intro.setFont(SlsProperties.getFont("sls.font.policyfont"));
	page1.add(intro);
			
	JLabel label = new JLabel(
		SlsMessages.getMessage( "What kind of task would you like to perform on the server?" ));
	page1.add(label);

	restart =  new MultiLineRadioButton(SlsMessages.getMessage("Restart"));
	stop =  new MultiLineRadioButton(SlsMessages.getMessage("Stop"));
	start =  new MultiLineRadioButton(SlsMessages.getMessage("Start"));
        restart.setFont(SlsProperties.getFont("sls.font.control"));
        stop.setFont(SlsProperties.getFont("sls.font.control"));
        start.setFont(SlsProperties.getFont("sls.font.control"));

        SlsUtilities.setMnemonicForComponent(restart, 
            "sls.mnemonic.task.serverstopandstart.page1.restart");
        SlsUtilities.setMnemonicForComponent(stop, 
            "sls.mnemonic.task.serverstopandstart.page1.stop");
        SlsUtilities.setMnemonicForComponent(start, 
            "sls.mnemonic.task.serverstopandstart.page1.start");

	// The three choices are mutually exclusive, and stopServer/startServer derive the actions from
	// whichever one is selected.
	ButtonGroup bg = new ButtonGroup();
	bg.add(restart);
	bg.add(stop);
	bg.add(start);

	JPanel cbpanel = new JPanel();
	cbpanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 10, 5));
	cbpanel.add(restart);
	cbpanel.add(stop);
	cbpanel.add(start);
	// Restart is preselected, so one option is already chosen on first display.
	restart.setSelected(true);
	cbpanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 35, 0));
	page1.add(cbpanel);

	JPanel lp = new JPanel();
	lp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 10, 5));
	MultiLineLabel note = new MultiLineLabel(
					  SlsMessages.getMessage( "If the virtual server is already stopped or started when PC NetLink attempts to stop or start it, the action will be ignored."));
	note.setFont(SlsProperties.getFont("sls.font.policyfont"));
	note.setForeground(SlsProperties.getColor("sls.color.black"));

	lp.setBorder(BorderFactory.createEmptyBorder(0, 10, 35, 0));
	lp.add(note);
	page1.add(lp);
        page1.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 30));

        // Card names and numbers must agree with the showPage calls in navigation: "PageN" is card
        // N-1.
        getMainPanel().add("Page1", page1);

        //
        // page 2: now or later =============================================
        //
        getMainPanel().add("Page2", getNowOrLaterPanel());

        //
        // page 3: progress panel ==========================================
        //
        String msg = SlsMessages.getMessage("Server Stop and Start progress:");
        // Step 0 is the stop and step 1 is the start; setupProgressPanel enables each one from
        // stopServer() and startServer() in this same order.
        String[] steps = {SlsMessages.getMessage("Stopping PC NetLink Virtual Server"),
                          SlsMessages.getMessage("Starting PC NetLink Virtual Server")};

        String text = SlsMessages.getMessage("Task completed.");

        // ProgressPage is run as a Runnable in setupProgressPanel and calls back into this
        // wizard's performAction, actionFinished and actionFailed.
        prog = new ProgressPage(msg, steps, text);
        getMainPanel().add("Page3", prog);

        //
        // page 4 get schedule info 
        //
        getMainPanel().add("Page4", getSchedulePanel1());

        //
        // page 5 get more schedule info
        //
        getMainPanel().add("Page5", getSchedulePanel2());

        //
        // page 6  name task
        //
        getMainPanel().add("Page6", getTaskNamePanel());

        //
        // page 7: summary panel ===========================================
        //
        summary = new SummaryPage(
                SlsMessages.getMessage("Server Stop and Start Summary:"),
                // action string
                SlsMessages.getMessage("Click Finish to confirm your choices."));
        getMainPanel().add("Page7", summary);

        //------------------------
        // help information 
        //------------------------
        help = createHelpUpdater("sss_");
        // Each radio button is tied to its own help page code.
        help.setPage(restart, "05_010");
        help.setPage(stop, "05_020");
        help.setPage(start, "05_030");
    }

    /**
     * getHelpCodeForPage - overrides superclass method
     *
     * @return String help code string
     */
    public String getHelpCodeForPage() {
        String ret = "";
        // Page 2 has a fixed code, and page 4 picks "25" or "27" depending on whether a repeat is
        // set (getRepeat() equal to 0 or not); every other page uses the inherited lookup.
        switch (getCurrentPageNum()) {
            case 2:
                ret = "40";
                break;
            case 4:
                if (getRepeat() == 0) {
                    ret = "25";
                } else {
                    ret = "27";
                }
                break;
            default:
                return super.getHelpCodeForPage();
        }
        return ret;
    }

    /**
     * @return integer representing number of pages in the frame
     */
    protected int getPageCount() {
        // Must match the seven cards added in the constructor.
        return 7;
    }

    /**
     * Implementation required by superclass: navigates wizard
     * backwards
     *
     * @param cardnum  integer representing current card number
     * @return integer representing previous card number
     */
    protected int navigateBackward(int cardnum) {
        SlsDebug.debug("navBack: " + cardnum);
        int ret = cardnum;

        switch (cardnum) {
            // Back from the first schedule card (Page4) goes to the now-or-later card, or to the
            // task card in skip mode, where the now-or-later card is never shown.
            case 3:
                if (!getSkipMode()) {
                    showPage("Page2", 1);
                    updateButtons(1);
                    ret = 1;
                } else {
                    showPage("Page1", 0);
                    updateButtons(0);
                    ret = 0;
                }
                break;
            // Back from the summary depends on the path taken: an immediate run came straight from
            // the now-or-later card, while a scheduled task came through the task-name card
            // (Page6, card 5).
            case 6:
                if (isScheduledNow() ) {
                    showPage("Page2", 1);
                    updateButtons(1);
                    ret = 1;
                } else {
                    showPage("Page6", 5);
                    updateButtons(5);
                    ret = 5;
                }
                break;
            default:
                ret = super.navigateBackward(cardnum);
                break;
        }
        return ret;
    }


    /**
     * Implementation overrides superclass navigateForward; navigates wizard
     * forwards
     *
     * @param curcard  integer representing current card number
     * @return integer representing next card number
     */
    protected int navigateForward(int curcard) {

        SlsDebug.debug("navfor: " + curcard);

        int ret = curcard;
        switch (curcard) {
            // Skip mode forces a scheduled run and jumps over the now-or-later card to the first
            // schedule card.
            case 0:           // page 1
                if (getSkipMode()) {
                    setScheduledNow(false);
                    showPage("Page4", 3);
                    updateButtons(3);
                    ret = 3;       // interstitial page
                } else {
                    ret = super.navigateForward(ret);
                }
                break;
            // An immediate run skips all scheduling and naming cards. The summary is refreshed
            // first so it shows the current choice.
            case 1:  // summary  and finish/finish&&launch     
                if (isScheduledNow() ) {
		    updateSummary();
                    showPage("Page7", 6);
                    updateButtons(6);
                    ret = 6;      // summary page
                } else {
                    showPage("Page4", 3);
                    updateButtons(3);
                    ret = 3;       
                }
                break;
            // Schedule fields are stored before moving on, so later cards and the summary see
            // them.
            case 3:          // inside the scheduler
                updateSchedule();
                ret = super.navigateForward(3);
                break;
            // An invalid date keeps the user on this card; returning curcard leaves the card
            // unchanged.
            case 4:
                if (!verifyDate()) {
                    return curcard;    // stay here until they fix it
                } else {
                    ret = super.navigateForward(4);
                }
                break;
            case 5:
                InstanceNode root = (InstanceNode)(getServerInfo().getServerNode());
                // Task names must be unique among the server's scheduled tasks. A clash shows a
                // modal error and keeps the user on the naming card.
                if (!root.getScheduledTaskNode().checkTaskName(getTaskName())) {
                    Object[] options = {SlsMessages.getMessage("OK")};
                    TextPanel text = new TextPanel();
                    text.setMaxWidth(400);
                    text.setFont(SlsProperties.getFont("sls.font.dialogfont"));
                    text.addText(SlsMessages.getFormattedMessage("The name {0} has " +
                            "already been assigned to a scheduled task",
                            getTaskName()));
                    Dialog d = (new JOptionPane(text,
                            JOptionPane.ERROR_MESSAGE,
                            JOptionPane.DEFAULT_OPTION,
                            null,
                            options,
                            options[0])).createDialog(this, SlsMessages.getMessage("Name in use"));
                    d.show();
                    return curcard;    // stay here until they fix it
                } else {
                    // The task is built here rather than on the summary card, so the summary shows
                    // it and card 6 can schedule it.
                    taskToSched = updateSummary();
    		    ret = super.navigateForward(5);
		}
		break;
            // Finish on the summary. An immediate run switches to the progress card and starts the
            // work. A scheduled run hands the saved task to a ScheduleAction, applies the card-2
            // button state, and returns 6 without switching cards.
            case 6:  // request task registration
                if (isScheduledNow() ) {
                    showPage("Page3", 2);
                    updateButtons(2);
                    ret = 2;
                    setupProgressPanel();
                } else {
                    ValueChanger vc = new ValueChanger(
				new ScheduleAction(this, getTaskName(), taskToSched),
                                true);
                    updateButtons(2);
                }

                break;
            default:
                ret = super.navigateForward(curcard);
                break;
        }
        return ret;
    }

    /**
     * Implementation required by superclass: updates buttons so proper
     * ones are displayed for current wizard frame card
     *
     * @param cardnum  integer representing current card number
     */
    protected void updateButtons(int cardnum) {
        super.updateButtons(cardnum);
        // While the progress card is showing, only the Cancel button remains, relabelled Close. It
        // is disabled until actionFinished or actionFailed enables it, so the window can't be
        // closed mid-operation.
        if (cardnum == 2) {
            getBackButton().setVisible(false);
            getNextButton().setVisible(false);
            getCancelButton().setText(SlsMessages.getMessage("Close"));
            SlsUtilities.setMnemonicForComponent(getCancelButton(), 
               "sls.mnemonic.task.generic.close");
            getCancelButton().setEnabled(false);
            getCancelButton().requestFocus();
            getCancelButton().getRootPane().setDefaultButton(getCancelButton());
        }
    }

    /**
     * method detailing what to do when finish button is pressed
     *
     * @param curcard integer representing current card number
     */
    protected void finishWizard(int curcard) {
        SlsDebug.debug("finishWizard");
        // Finish runs the same logic as Next on the current card, so card 6 either starts the run
        // or schedules the task.
        navigateForward(curcard);
    }

    /**
     * Method launching thread that does the actual server stop/start tasks
     */
    public void setupProgressPanel() {

        SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // Steps not implied by the selection are disabled. For example, Stop enables only step 0,
        // while Restart enables both.
        prog.setEnabled(0, stopServer());
        prog.setEnabled(1, startServer());


        // The progress page runs on its own thread so the Swing event thread stays free while the
        // server is stopped and started.
        new Thread(prog).start();   // go go go !

        // State 0 maps to prog.update(-1, true), marking the start of progress before any step
        // completes.
        updateProgress(0, 0);
        ValueChanger vc = new ValueChanger(this);

    }


    // data for updateProgress() 
    private int state = -1;
    private int lastUpdate = -1;

    /** update progress()
     */
    public void updateProgress(int state, int reps) {
        // Maps progress states to ProgressPage indexes: 0 gives -1, 2 (server stopped) gives 1,
        // and 1 (server started) gives 2. Other states are ignored, and reps is not used.
        if (state == 0) {
            prog.update(-1 , true);
        } else if (state ==  2) {
            prog.update(1 , true);
        } else if (state ==  1) {
            prog.update(2 , true);
        }
    }


    /**
     * Method from superclass
     * triggers update of the progress bar in running the scheduled
     * task
     *
     * @return long one of more of the flags "or"ed together
     */
    public long getInterestedValues() {
        // Mask 1 matches the command index tested in updateValue and posted by performAction.
        return 1L;
    }

    /**
     * Method from superclass
     * do different things based on which property changed
     *
     * @param ve ValueEvent object reference
     */
    public void updateValue(ValueEvent ve) {

        // Only command index 1 is handled; its new value must be a Boolean, or the cast fails.
        if (ve.getCommandIndex() == 1L) {
            running = ((Boolean)ve.getNewValue()).booleanValue();
        }
    }

    /**
     * Method from ProgressPage Interface required class
     * implements code to perform stop/start server actions
     */
    public void performAction() throws Throwable {
        ServicesManagerWrapper sm  = 
            base.getServerInfo().getServicesManager();
        SlsResult sr;

        boolean unsuccessful;

        // do we need to stop the server?
        if (stopServer()) {
            // Stop always runs before start, so a restart is a stop followed by a start. The
            // command log receives the output whether or not the stop succeeded.
            sr = sm.stopSlsServer();
            base.getServerInfo().getCommandLog().writeText(sr.getCommandLog());

            // Only an explicit Boolean false counts as failure; any other result object is treated
            // as success.
            unsuccessful = sr.getResultObject().equals(new Boolean(false));

            if (unsuccessful) {
                throw new Exception(
                         SlsMessages.getMessage("Stopping the PC NetLink server failed."));
                //=======>>>>> end method early
            }

            // --------------------------------------------------------
            // server is stopped
            // --------------------------------------------------------
            updateProgress(2, 0);
            // Listeners on command index 1, including updateValue here, learn the server is now
            // down.
            getServerInfo().valueChanged(
                    1L, new Boolean(false));
        }
        // If the stop threw, execution never reaches this point, so a failed restart never
        // attempts the start.
        if (startServer()) {
            // This event is posted before the start command runs.
            getServerInfo().valueChanged(536870912L, 
                new Integer(3));

            sr = sm.startSlsServer();
            base.getServerInfo().getCommandLog().writeText(sr.getCommandLog());

            // Same rule as for the stop: only a result equal to Boolean false is a failure.
            unsuccessful = sr.getResultObject().equals(new Boolean(false));

            if (unsuccessful) {
                throw new Exception(
                    SlsMessages.getMessage("Starting the PC NetLink server failed."));
                    //=======>>>>> end method early
            }
            // --------------------------------------------------------
            // server is started
            // --------------------------------------------------------
            updateProgress(1, 0);
            // Announces on command index 1 that the server is up again.
            getServerInfo().valueChanged(
                    1L, new Boolean(true));
        }
    }


    public String getTaskDescription() {
        // The text depends on whether the task runs now or is being scheduled.
        if (!isScheduledNow()) {
            return SlsMessages.getMessage("Scheduling Server Stop and Start...");
        } else {
        return 
            SlsMessages.getMessage("Performing Server Stop and Start...");
        }
    }

    /**
     * Notification issued by the ProgressPage  when the action has
     * failed.
     *
     */
    public void actionFailed(Throwable e, boolean success) {
        SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
 
        // Restores the cursor set in setupProgressPanel, marks the progress page failed and
        // re-enables Close. The error dialog lists each newline-separated line of the exception
        // message as its own indented paragraph.
        failed = true;
        prog.fail(SlsMessages.getMessage("Server Stop and Start failed."));
        
        // reset buttons
        getCancelButton().setEnabled(true);
        
        String title = null;
        String msg = null;
        Object value = null;

        SlsDebug.debug("Server Stop and Start failed: " + e);
        title = SlsMessages.getMessage("Server Stop and Start Failed");
        msg = SlsMessages.getMessage("The Server Stop and Start operation failed with the following error message:");

        TextPanel text = new TextPanel();
        text.setMaxWidth(400);
        text.setFont(SlsProperties.getFont("sls.font.dialogfont"));
        text.addText(msg);
        StringTokenizer tokens = new StringTokenizer(e.getMessage(), "\n");
        while (tokens.hasMoreTokens()) {
            text.addIndentedParagraph(tokens.nextToken());
        }

        final Object[] options = {SlsMessages.getMessage("OK")};
        Dialog d = (new JOptionPane(text,
                JOptionPane.ERROR_MESSAGE,
                JOptionPane.DEFAULT_OPTION,
                null,
                options,
                options[0])).createDialog(this, title);

        d.show();
        return;
    }

    /**
     * Restores the cursor set in setupProgressPanel and re-enables Close. updateProgress(1, 0)
     * marks the start step done, which is reached even for a stop-only run.
     */
    public void actionFinished() {
        SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        updateProgress(1, 0);
        getCancelButton().setEnabled(true);
    }

    /**
     * Intentionally does nothing; status text is not shown.
     */
    public void updateActionStatus(String s, float minutes) {
    }

    /**
     * getLockType()
     *
     * @return the lock this task requires
     */
    public LockType getLockType() {
        // The lock requested for this task, built from two fixed values.
        return new LockType(0L, 65536L);
    }

    public int getBehavior() {
        return 0;
    }

    /**
     * completionNotification
     * */
    public void completionNotification(SlsProgressEvent spg) {
    }

    /**
     * failureNotification
     * */
    public void failureNotification(SlsProgressEvent spg) {
    }

    /**
     * Forwards progress events to the progress page
     */
    public void progressUpdate(SlsProgressEvent spg) {
        // Progress codes from events go through the same state mapping as the local calls.
        updateProgress(spg.getProgressCode(), spg.getSubIdentifier());
    }


    /**
     * True for Restart and Stop.
     */
    private boolean stopServer() {
        return (restart.isSelected() || stop.isSelected());
    }

    /**
     * True for Restart and Start. Each selection therefore maps to one case: Restart does both,
     * Stop only stops, and Start only starts.
     */
    private boolean startServer() {
        return (restart.isSelected() || start.isSelected());
    }

    /**
     * Rebuilds the summary from scratch on each call, so revisiting the card doesn't duplicate
     * entries, and returns the freshly built task.
     */
    protected SlsTask updateSummary() {

        SlsTask t = constructTask();
       
        summary.reset();
        String taskname = SlsMessages.getMessage("Task:");
        // The button group allows only one selection, so exactly one Task line is added.
        if (restart.isSelected()) {
            summary.addSummaryPair(taskname, SlsMessages.getMessage("Restart PC NetLink Virtual Server"));
        }
       
        if (stop.isSelected()) {
            summary.addSummaryPair(taskname, SlsMessages.getMessage("Stop PC NetLink Virtual Server"));
        }
       
        if (start.isSelected()) {
            summary.addSummaryPair(taskname, SlsMessages.getMessage("Start PC NetLink Virtual Server"));
        }
        // Name information applies only to a scheduled task. The "displayed in Scheduled Tasks"
        // note appears only when scheduling outside skip mode; otherwise the closing text is just
        // the Finish prompt.
        summary.addSchedulingInfo(this);

        if (!isScheduledNow()) {   
            summary.addNameInfo(this);
        }

        if (!isScheduledNow() && !getSkipMode()) {
            String end = SlsMessages.getMessage("Note: ") + 
                SlsMessages.getMessage("This task will be displayed in the list of Scheduled Tasks.");
        
            summary.setEnd(end);
            summary.setAfter(SlsMessages.getMessage("Click Finish to confirm your choices."));
        } else {
            summary.setEnd(SlsMessages.getMessage("Click Finish to confirm your choices."));
        }

        // if construct task failed, this will be a  null
        return t;    
        
    }

    /** Creates a server start stop task object */
    protected SlsTask constructTask() {
        SlsTask task = null;
       
        // The actions carry the same stop/start flags used by performAction, so a scheduled task
        // does what an immediate run would.
        ServerRestartActions actions = new ServerRestartActions(stopServer(), startServer());

        SlsDebug.debug("\tactions = " + actions);

        // A failure is printed and swallowed, leaving task null for callers to pass on.
        try {
            task = getServerInfo().getServicesManager().generateServerRestartTask(actions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task;
    }
 
}
