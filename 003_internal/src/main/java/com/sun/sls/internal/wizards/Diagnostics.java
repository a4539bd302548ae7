/*
 * Runs six server-side diagnostic tests in a three-page wizard and shows suggestion text for the
 * result. Leaving the introduction page calls setupProgressPanel, which resets the progress page,
 * starts its thread and creates a ValueChanger on this wizard. performAction sends the six
 * SlsDiagnostic objects to the services manager with a GenericProgressListener that wraps this
 * wizard, and progress events come back through progressUpdate into updateProgress, which
 * advances, fails or skips steps on prog. A failed test, and actionFinished, make loadText append
 * a suggestion file to jep, which page 3 shows with Select All and Copy buttons. The caret and
 * component listeners keep Copy's enabled state and the text selection in step with the pane.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDiagnostic;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.GenericProgressListener;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Listens to its own progress events, to caret moves in the suggestion pane and to its own moves
 * and resizes.
 */
public class Diagnostics extends TaskWizard
				implements SlsProgressListener,
					CaretListener,
					ComponentListener {

    public static String sccs_id =
	"@(#)Diagnostics.java\t1.32 07/17/01 SMI";

    // GUI components
    JPanel page1, page3;
    private int lastUpdate = -1;
    private int state = -1;
    TaskWizardHelp help;
    Color labelcolor = null;
    JEditorPane jep = null;
    /**
     * Set to true when updateProgress gets a code other than -1, 12 or 13; cleared only by reset.
     */
    boolean skipped = false;
    JButton copy;
    JButton selAll = null;
    /**
     * Progress page for the six tests; created by setupProgressPage, shown as Page2 and driven
     * only through updateProgress and reset.
     */
    ProgressPage prog;

    // index of the suggestion text shown when all tests pass
    private static final int SUCCESS = 6;

    /**
     * Builds the three cards: introduction, progress and suggestions.
     */
    public Diagnostics() {
	super(SlsMessages.getMessage("PC NetLink Diagnostics"));
	page1 = new JPanel();
	page1.setLayout(new ColumnLayout(
					LAYOUT_ALIGNMENT.EXPAND));

	// Instructions:
	TextPanel infoMessage = new TextPanel();
	infoMessage.setMaxWidth(400);
	infoMessage.setFont(
			SlsProperties.getFont("sls.font.labelfont"));
	JLabel tmpLabel = new JLabel();
	// The throwaway label only supplies the default label foreground, so both text panels match
	// ordinary JLabel text colour.
	infoMessage.setForeground(tmpLabel.getForeground());
	infoMessage.addText(SlsMessages.getMessage("This wizard contains a set of automatic tests designed to help you diagnose common PC NetLink problems."));
	infoMessage.addBreak();
	infoMessage.addText(SlsMessages.getMessage("The tests are followed by suggestions for further diagnostic investigation and corrective actions."));
	page1.add(BorderLayout.CENTER, infoMessage);
	// add some space
	JComponent filler = new JLabel( " ");
	Dimension d = filler.getPreferredSize();
	// Only the height comes from the property; the width stays the blank label's preferred width.
	d.height = SlsProperties.getInt("sls.diagnostics.message");
	filler.setPreferredSize(d);
	page1.add(filler);
	// add prompt message
	TextPanel message = new TextPanel();
	message.setMaxWidth(400);
	message.setFont(
			SlsProperties.getFont("sls.font.labelfont"));
	message.setForeground(tmpLabel.getForeground());
	message.addText(SlsMessages.getMessage("Click Next to perform the automatic diagnostic tests."));
	page1.add(BorderLayout.SOUTH, message);
	page1.setBorder(
			BorderFactory.createEmptyBorder(30, 25, 0, 0));
	getMainPanel().add("Page1", page1);

	// progress panel
	setupProgressPage();
	// prog is null until the setupProgressPage call just above has run, so that call must come
	// first.
	getMainPanel().add("Page2", prog);

	// create page3 with 3 components
	page3 = new JPanel();
	// set layout for page3
	page3.setLayout(new ColumnLayout(
					LAYOUT_ALIGNMENT.EXPAND));
	// text
	jep = new JEditorPane() {
		// Returning false keeps the pane from managing focus, so Tab moves focus out of the text
		// instead of being used inside it.
		public boolean isManagingFocus() {
		    return false;
		}

		// Tracking the viewport width makes the text wrap to the scroll pane, which fits the
		// horizontal scrollbar being turned off below.
		public boolean getScrollableTracksViewportWidth() {
		    return true;
		}
	    };
	jep.setEditable(false);
	// The same charset property is used by loadText to decode the suggestion files, so both sides
	// agree.
	jep.setContentType("text/plain; charset="+
			SlsProperties.getProperty("sls.html.charenc"));
	jep.setBackground(page3.getBackground());
	JScrollPane scroll = new JScrollPane(jep);
	scroll.setPreferredSize(new Dimension(415, 260));
	scroll.setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	scroll.setVerticalScrollBarPolicy(
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	scroll.getVerticalScrollBar().setUnitIncrement(15);
	// text field label
	JLabel info = new JLabel(SlsMessages.getMessage("Suggestions for Further Diagnostic Investigation:"));
	info.setFont(SlsProperties.getFont("sls.font.labelfont"));
	// copy button
	JPanel temp = new JPanel();
	temp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.RIGHT));
	JPanel jp2 = new JPanel();
	jp2.setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER, 10, 0));
	jp2.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
	copy = new JButton(SlsMessages.getMessage("Copy"));
	selAll = new JButton(SlsMessages.getMessage("Select All"));
	jp2.add(selAll);
	jp2.add(copy);
	// Set enable copy = false, caretUpdate() will enable it
	// whenever text is selected
	copy.setEnabled(false);
	temp.add(jp2);
	SlsUtilities.setMnemonicForComponent(copy,
			"sls.mnemonic.task.diagnostics.page3.copy");
	SlsUtilities.setMnemonicForComponent(selAll,
			"sls.mnemonic.task.diagnostics.page3.selectall");
	// These commands are handled in actionPerformed; every other command is passed on to the
	// superclass.
	copy.setActionCommand("copy");
	selAll.setActionCommand("selectAll");
	copy.addActionListener(this);
	selAll.addActionListener(this);
	// add all components to page3
	page3.add(info);
	page3.add(scroll);
	page3.add(temp);
	page3.setBorder(BorderFactory.createEmptyBorder(
				30, 25, 0, 0));
	getMainPanel().add("Page3", page3);

	// help
	help = createHelpUpdater("dia_");

	// register to listen to component and caret changes
	addComponentListener(this);
	jep.addCaretListener(this);
    }

    public void setupProgressPage() {
	String [] labels = new String[6];
	// must set the labels
	labels[0] = SlsMessages.getMessage("Server machine accessible?");
	labels[1] = SlsMessages.getMessage("NetBIOS daemon running?");
	labels[2] = SlsMessages.getMessage("PC NetLink processes running?");
	labels[3] = SlsMessages.getMessage("Verified PC NetLink connectivity?");
	labels[4] = SlsMessages.getMessage("Shares exported?");
	labels[5] = SlsMessages.getMessage("User accounts accessible?");
	String title = SlsMessages.getMessage("Diagnostics Progress:");
	String end = SlsMessages.getMessage("All tests have been run. No problems were found. Click Next to see suggestions for further diagnostic investigation.<br>");
	prog = new ProgressPage(title, labels, end);
    }

    /**
     * After Select All, focus is moved to the pane so the selection can be seen and copied. After
     * Copy, the selection collapses to its end; caretUpdate then sees dot equal to mark and
     * disables Copy again.
     */
    public void actionPerformed(ActionEvent e) {
	String command = e.getActionCommand();
	if (command.equals("selectAll")) {
	    jep.selectAll();
	    jep.requestFocus();
	} else if (command.equals("copy")) {
	    jep.copy();
	    // collapse the selection after copying
	    jep.select(jep.getSelectionEnd(), jep.getSelectionEnd());
	} else {
	    super.actionPerformed(e);
	}
    }

    public long getInterestedValues() {
	return (long)0;
    }

    public void updateValue(ValueEvent e) {} // not used

    /**
     * Diagnostic numbers 0 to 5 follow the order of the progress labels and of cases 0 to 5 in
     * loadText. If the server call throws, the Throwable leaves this method and the command log is
     * not written.
     */
    public void performAction() throws Throwable {
	SlsDiagnostic functions[] = new SlsDiagnostic[6];
	functions[0] = new SlsDiagnostic(0);
	functions[1] = new SlsDiagnostic(1);
	functions[2] = new SlsDiagnostic(2);
	functions[3] = new SlsDiagnostic(3);
	functions[4] = new SlsDiagnostic(4);
	functions[5] = new SlsDiagnostic(5);
	// calls the server and waits execution to finish or error thrown
	SlsResult result =
	    getServerInfo().getServicesManager().
		performSlsDiagnostics(functions, new
			GenericProgressListener(this));
	Boolean [] tmp = (Boolean [])result.getResultObject();
	// Always write out the contents of the command log
	getServerInfo().getCommandLog().writeText(
			result.getCommandLog());
    }

    /**
     * Re-enables Next and Back, which navigateForward disabled, so the user can leave the progress
     * page after a failure.
     */
    public void actionFailed(Throwable t, boolean retry) {
	next.setEnabled(true);
	getBackButton().setEnabled(true);
    }

    /**
     * SUCCESS (6) selects the success text; because loadText appends to text already present, it
     * follows any failure text loaded earlier.
     */
    public void actionFinished() {
	// call loadText with final value
	loadText(SUCCESS);
	next.setEnabled(true);
	getBackButton().setEnabled(true);
    }

    public void updateActionStatus(String message, float done) {
	// not needed
    }

    protected int getPageCount() {
	return 3;
    }

    public LockType getLockType() {
	return new LockType(0L, 0L);
    }

    public String getTaskDescription() {
	return SlsMessages.getMessage("Performing Diagnostics");
    }

    /**
     * Called with showing 0, it locks Next and Back and starts the tests; called with 1, it
     * disables Next on the last page.
     */
    protected int navigateForward(int showing) {
	int shown = super.navigateForward(showing);

	if (showing == 0) {
	    getNextButton().setEnabled(false);
	    getBackButton().setEnabled(false);
	    setupProgressPanel();
	} else if (showing == 1) {
	    getNextButton().setEnabled(false);
	}
	return shown;
    }

    /**
     * Called with 1, it resets, so a rerun starts with an empty progress page and empty
     * suggestions; called with 2, it clears the selection and disables Copy.
     */
    protected int navigateBackward(int showing) {
	int shown = super.navigateBackward(showing);
	if (showing == 1) {
	    // back at introduction, renable next button
	    SlsDebug.debug("reset diagnostics");
	    getNextButton().setEnabled(true);
	    reset();
	} else if (showing == 2) {
	    getNextButton().setEnabled(true);
	    jep.setSelectionStart(0);
	    jep.setSelectionEnd(0);
	    copy.setEnabled(false);
	}
	return shown;
    }

    /**
     * On page 2 the Cancel button reads Close and the superclass update is skipped; on any other
     * page the label is restored, its mnemonic cleared with null, and the superclass runs.
     */
    protected void updateButtons(int showing) {
	if (showing == 2) {
	    getCancelButton().setText(SlsMessages.getMessage("Close"));
	    SlsUtilities.setMnemonicForComponent(getCancelButton(), "sls.mnemonic.task.generic.close");
	    return;
	}
	getCancelButton().setText(SlsMessages.getMessage("Cancel"));
	SlsUtilities.setMnemonicForComponent(getCancelButton(), null);
	super.updateButtons(showing);
    }

    ///////////////////////////////////////////////////////////////////
    // info gatherer methods
    //

    public void completionNotification(SlsProgressEvent e) {}

    public void failureNotification(SlsProgressEvent e) { }

    /**
     * Passes the event's code and sub-identifier to updateProgress.
     */
    public void progressUpdate(SlsProgressEvent e) {
	updateProgress(e.getProgressCode(), e.getSubIdentifier());
    }

    /**
     * Code -1 starts the page, 12 marks the current step passed, 13 marks it failed, and any other
     * code treats it as skipped.
     */
    public void updateProgress(int code, int subIdentifier) {
	String debugStr = "Step: " + prog.getCurrentStep() +
			    " Code: " + code + " = ";
	if (code == -1) {
	    // begin
	    prog.update(-1, true);
	} else if (code == 12) {
	    // test passed
	    debugStr += "Passed";
	    // Moves to the next step index with true, marking the current step passed.
	    prog.update(prog.getCurrentStep()+1, true);
	} else if (code == 13) {
	    // test failed
	    debugStr += "Failed";
	    // load in different text depending on which test failed now
	    loadText(subIdentifier);
	    String prob = SlsMessages.getMessage("A problem has been found.");
	    String not = SlsMessages.getMessage("Some tests were not attempted because of this problem.");
	    String click = SlsMessages.getMessage("Click Next to see suggestions for further diagnostic investigation and corrective actions.");
	    // Example: a failure at step 2 with subIdentifier 2 loads pcnl_ps0.txt, disables steps 3
	    // to 5 and fails step 2 with the "not attempted" text.
	    if (prog.getCurrentStep() < 4) {
		for (int i = prog.getCurrentStep()+1; i < prog.getNumLabels();
				i++) {
		    prog.setEnabled(i, false);
		}
		// Call fail() to report an error on the current step
		prog.fail(prob + " " + not + " " + click);
	    } else if (prog.getCurrentStep() == 4) {
		// At step 4 the progress moves on to step 5 with false, and the problem message replaces
		// the end text instead of failing a step.
		prog.update(prog.getCurrentStep()+1, false);
		// Call setEnd to report an error at the end of progress panel
		prog.setEnd(prob + " " + click);
	    } else { // at user accounts, so end is next
		// At step 5 no later tests exist, so the message leaves out the "not attempted" sentence.
		prog.fail(prob + " " + click);
	    }
	} else {
	    debugStr += "Skipped";
	    skipped = true;
	    // The skipped step is greyed out and the progress moves past it with false.
	    prog.setEnabled(prog.getCurrentStep(), false);
	    // move on past the skipped step
	    prog.update(prog.getCurrentStep()+1, false);
	}
	SlsDebug.debug(debugStr);
    }

    /**
     * Sends code -1 first so prog is at its starting state before its animation thread begins
     * running.
     */
    public void setupProgressPanel() {
	// init here
	updateProgress(-1, 0);
	// start the progress panel animation
	new Thread(prog).start();
	// start the value changer to trigger server action
	ValueChanger vc = new ValueChanger(this);
    }

    /**
     * Clears the progress page and text before the superclass finishes setting up the wizard.
     */
    public void finishInit() {
	reset();
	super.finishInit();
    }

    public int getBehavior() {
	return 0;
    }

    ///////////////////////////////////////////////////////////////////
    // report frame methods
    //

    // required for CaretListener
    public void caretUpdate(CaretEvent e) {
	// Copy is enabled exactly when the selection is not empty, that is when dot and mark differ;
	// events from other sources are ignored.
	if (e.getSource().equals(jep)) {
	    if (e.getDot() != e.getMark())
		copy.setEnabled(true);
	    else
		copy.setEnabled(false);
	}
    }

    /**
     * Sets the current selection again after the wizard moves or resizes; does nothing when no
     * text is selected.
     */
    private void redrawLog() {
	if (jep.getSelectedText() != null) {
	    int start, end;
	    start = jep.getSelectionStart();
	    end = jep.getSelectionEnd();
	    jep.setSelectionStart(start);
	    jep.setSelectionEnd(end);
	}
    }

    // required for ComponentListener
    public void componentHidden(ComponentEvent e) {}

    public void componentMoved(ComponentEvent e) {
	// Reacts only to events for the wizard itself, not for its child components.
	if (e.getComponent().equals(this))
	    redrawLog();
    }

    public void componentResized(ComponentEvent e) {
	if (e.getComponent().equals(this))
	    redrawLog();
    }

    public void componentShown(ComponentEvent e) {}

    // clears the progress page and the suggestion text
    public void reset() {
	// Clearing jep matters because loadText appends to any text already there.
	prog.reset();
	skipped = false;
	jep.setText("");
    }

    ///////////////////////////////////////////////////////////////////
    // textbox methods
    //

    // load in the text from a file
    public void loadText(int which) {
	// filename stays null for any value outside 0 to 6, so nothing is loaded; 0 to 5 are the tests
	// and 6 is SUCCESS.
	String filename = null;
	switch (which) {
	    case 0:
		filename = "/diag/srvracc0.txt";
		break;
	    case 1:
		filename = "/diag/netbios0.txt";
		break;
	    case 2:
		filename = "/diag/pcnl_ps0.txt";
		break;
	    case 3:
		filename = "/diag/pcnlcon0.txt";
		break;
	    case 4:
		filename = "/diag/shares_0.txt";
		break;
	    case 5:
		filename = "/diag/useracc0.txt";
		break;
	    case 6:
		filename = "/diag/pcnl_ok0.txt";
	    default:
		break;
	}
	if (filename != null) {
	    FileInputStream fis = null;
	    // The resource path is turned into a file name to open; when that returns null, nothing is
	    // read.
	    String fname = SlsUtilities.createFileString(filename);
	    if (fname != null) {
	    try {
			// Decodes with sls.html.charenc, the charset the pane was given.
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fname),
				    SlsProperties.getProperty("sls.html.charenc")));
		String line = in.readLine();
		StringBuffer result = new StringBuffer();
		while (line != null) {
		    SlsDebug.debug("oneline: "+line);
		    // Each line gets "\n" again, because readLine strips the line ending.
		    result.append(line + "\n");
		    line = in.readLine();
		}
		in.close();
		// set output in jep
		// might already have file contents
		if (jep.getText().equals(""))
		    jep.setText(result.toString());
		else {
		    String oldText = jep.getText();
		    jep.setText(oldText + result.toString());
		}
	    } catch (FileNotFoundException fnfe) {
		// A missing file or a read error is only logged and leaves the pane unchanged.
		SlsDebug.debug("file not found: " + fname);
	    } catch (IOException ioe) {
		SlsDebug.debug("IOException: " + ioe.toString());
	    }
	}
	}
    }

}
