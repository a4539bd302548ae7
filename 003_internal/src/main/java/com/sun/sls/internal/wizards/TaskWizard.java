/*
 * Base frame for multi-page task wizards: pages are stacked in mainPanel under a CardLayout, and
 * the Back, Next and Cancel buttons step through them while pageShown counts the current page.
 * init checks modify access and registers for the subclass's values and the server name on the
 * server's ValueProvider. valueChanged then gathers replies until every requested bit has arrived
 * and calls finishInit once to show the window. Subclasses supply the pages, the values they need,
 * the handling of each value and the action hooks; finishWizard and cancelWizard default to
 * closing. An optional stop-and-restart page and a mapping from exceptions to error dialogs are
 * shared helpers.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.panels.SlsFrame;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.MultiLineCheckBox;
import com.sun.sls.internal.util.MultiLineLabel;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.rmi.UnmarshalException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public abstract class TaskWizard extends SlsFrame 
    implements ValueAction, ValueListener, ActionListener, WindowListener {
    public static String sccs_id = "@(#)TaskWizard.java\t1.42 04/09/01 SMI";
    protected BaseNode base;
    protected JButton back, next, cancel;
    /**
     * Zero-based index of the card on screen; it must move with every cards.next or cards.previous
     * call, or button state and Finish detection drift.
     */
    private int pageShown = 0;
    protected CardLayout cards;
    protected TaskWizardHelp twh = null;
    protected boolean finishInitCalled = false;
    protected boolean nameSet = false;
    /**
     * Holds the start time of init when no values are requested, and later the elapsed time; zero
     * means no minimum display delay applies.
     */
    private long dtime = 0;
    /**
     * Minimum milliseconds between init and showing the window when no values are awaited.
     */
    private final static long minDtime = 3000;
    private boolean hostPolicy = false;
    /**
     * Command bit used to request the server name for the title: init sets it to 4 normally and to
     * 32 when hostPolicy is set.
     */
    private long nameValue = 4L;

    // This panel displays the "When this task is run:" page
    private JPanel restartPage = null;
    /**
     * Created only by setupStopPage, so these stay null until getRestartPanel is first called and
     * the getters below return null before then.
     */
    private MultiLineCheckBox shutdownok;
    private MultiLineCheckBox restart;
    private String titleServerName = null;

    /**
     * The convenience constructors all funnel into the four-argument one, defaulting to a new
     * empty panel, type 1 and hostPolicy false.
     */
    public TaskWizard (String title) {
	this(title, new JPanel());
    }
    public TaskWizard (String title, JPanel panel) {
	this(title, panel, 1);
    }
    public TaskWizard (String title, boolean hostPolicy) {
	this(title, new JPanel(), hostPolicy);
    }
    public TaskWizard (String title, JPanel panel, boolean hostPolicy) {
	this(title, panel, 1, hostPolicy);
    }
    public TaskWizard (String title, JPanel panel, int type) {
	this(title, panel, type, false);
    }

    public TaskWizard (String title, JPanel panel, int type, boolean hostPolicy) {
	super(title, panel, type);
	this.hostPolicy = hostPolicy;
	JPanel buttons = new JPanel();
	buttons.setLayout(new GridLayout(1, 3, 7, 0));

	buttons.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
	back = new JButton(SlsMessages.getMessage("<Back"));
	next = new JButton(SlsMessages.getMessage("Next>"));
	cancel = new JButton(SlsMessages.getMessage("Cancel"));

	SlsUtilities.setMnemonicForComponent(back, "sls.mnemonic.task.generic.back");
	SlsUtilities.setMnemonicForComponent(next, "sls.mnemonic.task.generic.next");

	back.addActionListener(this);
	next.addActionListener(this);
	cancel.addActionListener(this);
	back.setEnabled(false);

	buttons.add(back);
	buttons.add(next);
	buttons.add(cancel);

	buttonPanel.add("East", buttons);
	cards = new CardLayout();
	mainPanel.setLayout(cards);

	// No pages exist yet, so the page count is 0 and isLastPage(0) is false: Back stays disabled
	// and Next keeps its Next> label until pages are added and the buttons are refreshed.
	updateButtons(pageShown);
        setSize(SlsProperties.getSize("sls.wizard"));
        next.getRootPane().setDefaultButton(next);

	// Create a keystroke for Escape and attach it to the
	// InfoBarButton so that escape cancels the wizard.
	KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	// The "cancel" command lets actionPerformed treat Escape like the Cancel button, even though
	// the event source is the info bar button.
	getInfoBox().getInfoBarButton().registerKeyboardAction(this, 
	    "cancel", escapeKey, JComponent.WHEN_IN_FOCUSED_WINDOW);

	// We need to dispose the wizards gracefully.
	addWindowListener(this);
    }

    public void init (BaseNode base) {
	this.base = base;
	// Without modify access the wizard shows a modal notice and closes itself before any listener
	// is registered.
	if (!this.base.getServerInfo().getID().getModifyAccess()) {
	    TextPanel tp = new TextPanel();
            tp.setMaxWidth(400);
	    tp.setFont(SlsProperties.getFont("sls.font.dialogfont"));
	    tp.addText(SlsMessages.getFormattedMessage("You are logged on to the server {0} with read-only privileges.  To complete this task, you must log on as root.", this.base.getServerInfo().getHostName()));
	    Object[] options = {SlsMessages.getMessage("OK")};
	    JOptionPane jop = new JOptionPane(tp, JOptionPane.OK_OPTION, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
	    JDialog jd = jop.createDialog(this.base.getSelectionManager().getTopLevelWindow(), SlsMessages.getMessage("Access Denied"));
	    jd.show();
	    dispose();
	    return;
	}
	// The listener is registered before the requests so that no reply is missed; each reply then
	// arrives through valueChanged.
	this.base.getServerInfo().addValueListener(this, getInterestedValues());
	// The start time is recorded only when nothing but the name is awaited; it later enforces the
	// minimum display delay.
	if (getInterestedValues() == 0) {
	    dtime = System.currentTimeMillis();
	}
	this.base.getServerInfo().getValue(getInterestedValues(), this,
	    SlsMessages.getMessage("Initializing Wizard..."), false,
	    this.base, true);
	if (hostPolicy)
	    nameValue = 32L;
	else
            nameValue = 4L;
	// The name is requested separately; its reply sets the title and counts toward the completion
	// bits.
	this.base.getServerInfo().getValue(nameValue, this);
    }

    public abstract long getInterestedValues();

    public abstract void updateValue(ValueEvent changed);

    public void finishInit() {
        SlsUtilities.positionWindow(this, base);
        setVisible(true);
    }

    // Creates the panel for the page when retart or allowing shutdown is
    // needed.
    protected JPanel getRestartPanel(String restartAction, String future) {
	// Built once; arguments passed on later calls are ignored.
	if (restartPage == null) {
	    restartPage = setupStopPage(restartAction, future);
	}
	return restartPage;
    }

    /**
     * Returns false until the stop page exists, so callers need not know whether it was built.
     */
    protected boolean isShutdownOk() {
        if (restartPage == null) {
            return false;
        }
        return shutdownok.isSelected();
    }

    protected JCheckBox getShutDownOk() {
        return shutdownok;
    }

    protected JCheckBox getRestart() {
        return restart;
    }

    protected boolean doRestart() {
        if (restartPage == null) {
            return false;
        }
        return restart.isSelected();
    }

    protected void setRestart(boolean state) {
        if (restartPage != null) {
            restart.setSelected(state);
        }
    }

    /**
     * Returns the value provider for this particular server
     */
    public ValueProvider getServerInfo() {
	return base.getServerInfo();
    }

    /**
     * Jumps directly to a named card and records the page number, but does not refresh the
     * buttons; callers must pass the number that matches the card.
     */
    public void showPage(String id, int pageNum) {
	this.pageShown = pageNum;
	cards.show(mainPanel, id);
    }
    
    public String getTitleServerName() {
	return titleServerName;
    }
    
    /**
     * Bit set of the command indexes received so far; it is compared against getInterestedValues()
     * | nameValue to detect completion.
     */
    long updated = 0;
    public void valueChanged(ValueEvent changed) {
	// Only statuses 4 and 1 count as replies toward completion; any other status goes straight to
	// updateValue without being recorded.
	if (changed.getStatus() != 4 &&
	    changed.getStatus() != 1) {
	    updateValue(changed);
	} else {
    	    if (changed.getCommandIndex() == nameValue) {
       	        SlsDebug.debug("TaskWizard newname: " + changed.getNewValue());
	        String title = getTitle();
	        String computerName = (String)changed.getNewValue();
   	        // The title is suffixed only once, using the title as it stood before, so repeated
   	        // name replies do not stack.
   	        if (!nameSet) {
	            nameSet = true;
		    setTitle(SlsMessages.getFormattedMessage("{0} for {1}", 
		        title, computerName));
		    titleServerName = computerName;
	        }
	    } else if ((changed.getCommandIndex() & getInterestedValues()) > 0) {
	        updateValue(changed);
	    }
            // Example: interested values 3 with nameValue 4 need updated to reach 7; replies with
            // indexes 1, 2 and 4, in any order, get there, and finishInitCalled stops a second
            // call.
            updated |= changed.getCommandIndex();
            if (updated == (getInterestedValues() | nameValue) && 
	        !finishInitCalled) {
	        finishInitCalled = true;
	        // When a start time was recorded, the window is held back until 3000 ms have passed
	        // since init; e.g. after 1200 ms the thread sleeps 1800 ms. The sleep runs on the
	        // thread delivering the value.
	        if (dtime > 0) {
	            dtime = System.currentTimeMillis() - dtime;
		    if (dtime < minDtime) {
		        long sleepTime = minDtime - dtime;
		        try {
			    Thread.sleep(sleepTime);
		        } catch (InterruptedException e) {
		        }
	            }
	        }
	        finishInit();
	    }
	}
    }

    public void valueGetFailed(ValueEvent failed) { }

    public void dispose() {
	// Stops value delivery before the frame goes away.
	base.getServerInfo().removeValueListener(this, getInterestedValues());
	super.dispose();
    }

    /**
     * Method that is called when a command is hit.
     */
    public void actionPerformed(ActionEvent e) {
        // Superclass handling runs first, then navigation is chosen by the event source.
        super.actionPerformed(e);
	Object o = e.getSource();

	if (o == back) {
	    pageShown = navigateBackward(pageShown);
	} else if (o == next) {
	    if (isLastPage(pageShown)) {
		finishWizard(pageShown);
	    } else {
	    	pageShown = navigateForward(pageShown);
	    }
	} else if (o == cancel || e.getActionCommand().equals("cancel")) {
	    cancelWizard(pageShown);
	}
	// After any action the help updater, if one was created, loads help for the source component.
	if (twh != null) {
	   twh.loadPage((Component)o);
	}
    }

    public void windowActivated(WindowEvent e) {}
    
    /**
     * Once the frame is gone, unregisters from the base node and stops listening to its own window
     * events.
     */
    public void windowClosed(WindowEvent e) {
	if (base != null)
	    base.removeWizard(this);
	removeWindowListener(this);
    }
    
    public void windowClosing(WindowEvent e) {}

    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}

    /**
     * The default finish and cancel only close the window; subclasses override them to act on the
     * displayed page.
     */
    protected void finishWizard(int displayedPageNum) {
	dispose();
    }

    protected void cancelWizard(int displayedPageNum) {
	dispose();
    }

    /**
     * Card and counter move together with no bounds check, so callers rely on Back being disabled
     * on page 0.
     */
    protected int navigateBackward(int displayedPageNum) {
	cards.previous(mainPanel);
	displayedPageNum--;
	this.pageShown = displayedPageNum;
	updateButtons(displayedPageNum);
	return displayedPageNum;
    }

    protected int navigateForward(int displayedPageNum) {
	cards.next(mainPanel);
	displayedPageNum++;
	this.pageShown = displayedPageNum;
	updateButtons(pageShown);
	return displayedPageNum;
    }

    protected boolean isFirstPage(int displayedPageNum) {
	if (displayedPageNum == 0) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * True when the page is the last child of mainPanel; with no pages, no page qualifies, since
     * the count minus one is -1.
     */
    protected boolean isLastPage(int displayedPageNum) {
	if (displayedPageNum == getPageCount()-1) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Each page is one child component of mainPanel.
     */
    protected int getPageCount() {
	return mainPanel.getComponentCount();
    }

    /**
     * Updates the back and next buttons
     * @param displayedPageNum the page (0 based) page that is shown on the UI
     */
    protected void updateButtons(int displayedPageNum) {
	// Back is disabled on page 0; on the last page Next becomes Finish with its own mnemonic.
	// Focus then goes to the info bar button.
	if (isFirstPage(displayedPageNum)) {
	    back.setEnabled(false);
	} else {
	    back.setEnabled(true);
	}
	if (isLastPage(displayedPageNum)) {
	    next.setText(SlsMessages.getMessage("Finish"));
	    SlsUtilities.setMnemonicForComponent(next, "sls.mnemonic.task.generic.finish");
	} else {
	    next.setText(SlsMessages.getMessage("Next>"));
	    SlsUtilities.setMnemonicForComponent(next, "sls.mnemonic.task.generic.next");
	}
	getInfoBox().getInfoBarButton().requestFocus();
    }
    
    public int getCurrentPageNum() {
	return pageShown;
    }

    public JButton getBackButton() {
	return back;
    }

    public JButton getNextButton() {
	return next;
    }

    public JButton getCancelButton() {
	return cancel;
    }

    public TaskWizardHelp createHelpUpdater(String location) {
	twh = new TaskWizardHelp(location, this);
	return twh;
    }

    public String getHelpCodeForPage() {
	// The help code is the one-based page number times five, padded to two digits: page 0 gives
	// "05", page 1 gives "10", page 19 gives "100".
	String s = Integer.toString((getCurrentPageNum()+1)*5);
	if (s.length() == 1) {
	    s = "0" + s;
	}
	return s;
    }

    public Object getCenteringObject() {
	return this;
    }

    public BaseNode getBaseNode() {
        return base;
    }

    /**
     * The subset size is the configured wizard size made 150 pixels narrower; the height is
     * unchanged.
     */
    public Dimension getMySize(boolean subset) {
	if (subset) {
	    Dimension dim = SlsProperties.getSize("sls.wizard");
	    dim.setSize(dim.width-150, dim.height);
	    return dim;
	}
        return SlsProperties.getSize("sls.wizard");
    }

    public void failMiserably(Exception e) {
	JOptionPane jop = null;
	String msg = null;
	// Each known exception type picks its own message, and any other type reuses the
	// authentication message, so msg is always set below. The wizard is disposed after the modal
	// dialog closes.
	if (e instanceof DataIntegrityException) {
	    msg = SlsMessages.getMessage("PC NetLink Server Manager has detected a problem\n" +
	        "with the data transmitted between the server and client machines.\n" +
	        "If this problem persists, use the PC NetLink Server Manager interface\n" +
	        "to log off the server and then log back on.");
	} else if (e instanceof AuthenticationException) {
	    msg = SlsMessages.getMessage("An authentication error occurred.  Please try logging\n" +
	        "out and logging back on to the server before retrying\n" +
	        "this operation.");
	} else if (e instanceof AccessControlException) {
	    msg = SlsMessages.getMessage("You do not have the necessary permissions to perform\n" +
	"this operation.  Please log on as a user with modify\n" +
	"permissions to complete the task.");
	} else if (e instanceof UnmarshalException) {
	    msg = SlsMessages.getMessage("A communication problem occurred. There appears to be an inconsistency\n" +
	"between the PC NetLink Server Manager server component and this application.");
	} else {
	    // Any other failure falls back to the authentication error message.
	    msg = SlsMessages.getMessage("An authentication error occurred.  Please try logging\n" +
	        "out and logging back on to the server before retrying\n" +
	        "this operation.");
	}
	if (msg != null) {
	    Object[] options = {SlsMessages.getMessage("OK")};
	    (new JOptionPane(msg,
		JOptionPane.OK_OPTION,
		JOptionPane.DEFAULT_OPTION, null, options,
		options[0])).createDialog(this,
		SlsMessages.getMessage("Operation Failed")).show();
	}
	dispose();
    }

    private JPanel setupStopPage(String restartAction, String future) {
	JPanel output = new JPanel();
	output.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));

	JComponent text = new MultiLineLabel(SlsMessages.getFormattedMessage("To {0}, you must allow the virtual server to be stopped.", restartAction));
	text.setFont(SlsProperties.getFont("sls.font.policyfont"));
	text.setForeground(SlsProperties.getColor("sls.color.black"));
	output.add(text);

	JPanel modal = new JPanel();
	JLabel label = new JLabel(SlsMessages.getMessage("When This Task is Run:"));
	modal.setLayout(new ColumnLayout());
	modal.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
	modal.add(label);

	JPanel buttons = new JPanel();
	buttons.setLayout(new GridLayout(0, 1));

	// Stopping starts unchecked, and restart starts checked but disabled. Checking the stop box
	// enables both the restart box and the Next button; unchecking it disables them, so Next
	// follows the stop box once the user toggles it.
	shutdownok = new MultiLineCheckBox(SlsMessages.getMessage("Allow the Virtual Server To Be Stopped"), false,
	    SlsProperties.getFont("sls.font.control"));
	restart = new MultiLineCheckBox(SlsMessages.getFormattedMessage("Automatically Start the Virtual Server After {0}", future),
	    true,
            SlsProperties.getFont("sls.font.control"));

	SlsUtilities.setMnemonicForComponent(shutdownok, "sls.mnemonic.task.generic.allowthevirtualservertobestopped");
	SlsUtilities.setMnemonicForComponent(restart, "sls.mnemonic.task.generic.automaticallystartthevirtualserverafter");
	shutdownok.getCheckBox().addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent ie) {
		boolean state = (ie.getStateChange() == ItemEvent.SELECTED);
	        restart.setEnabled(state);
		getNextButton().setEnabled(state);
	    }
	});
	
	restart.setEnabled(false);

	buttons.add(shutdownok);
	buttons.add(restart);
	buttons.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 25));

	output.add(modal);
	output.add(buttons);
	output.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 30));
	
	return output;
    }

    public abstract LockType getLockType();
    public abstract int getBehavior();
    /**
     * Subclasses describe and run the task through these ValueAction hooks: the lock type, the
     * behavior, the work itself, and the completion, failure and progress callbacks.
     */
    public abstract void performAction() throws Throwable;
    public abstract void actionFinished();
    public abstract void actionFailed(Throwable throwable, boolean ovCheck);
    public abstract void updateActionStatus(String status, float percent);
    public abstract String getTaskDescription();
}
