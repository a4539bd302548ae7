package com.sun.sls.internal.util;

import com.sun.sls.internal.common.DatabaseManagerWrapper;
import com.sun.sls.internal.common.ServerStateActions;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.wizards.TaskWizard;

import java.awt.Cursor;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * A <code>ValueAction</code> that validates database and server
 * state backup and restore locations on the server.
 *
 * <P>
 * For restore operations, the backups found at the location are
 * available from {@link #getDBList()} or {@link #getImageList()}
 * once the action has completed. {@link #isLocationOK()} returns -1
 * if no backups were found.
 * </P>
 */
public class DatabaseLocationValidator implements ValueAction {
    public static String sccs_id = "@(#)DatabaseLocationValidator.java\t1.21 03/29/01 SMI";
    protected JFrame parent;
    protected ValueProvider si;
    protected String location;
    protected boolean restore = false;
    protected boolean serverstate = false;
    protected int result = -1;
    protected Integer[] dblist;
    protected ServerStateActions[] ssi_list;
    private boolean finished = false;
    private Thread waitThread = null;
    private Exception currentException = null;
    private String typeString;
    private boolean noMsg = false;

    /**
     * Backup location validation.
     *
     * @param parent Where messages will be parented
     * @param si Existing ServerInfo to use connection from
     * @param location Location string to validate
     * @param restore false for backups, true for restore
     */
    public DatabaseLocationValidator(JFrame parent, ValueProvider si,
				     String location, boolean restore) {
	this(parent, si, location, restore, false, false);
    }
    
    /**
     * Backup location validation.
     *
     * @param parent Where messages will be parented
     * @param si Existing ServerInfo to use connection from
     * @param location Location string to validate
     * @param restore false for backups, true for restore
     * @param serverstate Server state validation
     */
    public DatabaseLocationValidator(JFrame parent, ValueProvider si,
				     String location, boolean restore,
				     boolean serverstate) {
	this(parent, si, location, restore, serverstate, false);
    }

    /**
     * Backup location validation.
     *
     * @param parent Where messages will be parented
     * @param si Existing ServerInfo to use connection from
     * @param location Location string to validate
     * @param restore false for backups, true for restore
     * @param serverstate Server state validation
     * @param noMsg Don't generate messages based on result?
     */
    public DatabaseLocationValidator(JFrame parent, ValueProvider si,
				     String location, boolean restore,
				     boolean serverstate, boolean noMsg) {
	this.parent = parent;
	this.si = si;
	this.location = location;
	this.restore = restore;
	this.serverstate = serverstate;
	this.noMsg = noMsg;
    }

    /**
     * Start validation process.
     */
    public void init() {
	String serverStateLabel = SlsMessages.getMessage("server state");
	String databaseLabel = SlsMessages.getMessage("database");
	if (serverstate == true) {
	    typeString = serverStateLabel;
	} else {
	    typeString = databaseLabel;
	}
	// The calling thread is recorded so actionFailed() can interrupt its polling loop in
	// handleResult().
	waitThread = Thread.currentThread();
	// Constructing the ValueChanger starts the action; performAction() and the completion
	// callbacks come back through this object.
	new ValueChanger(this);
    }
    
    /**
     * Get the result of the validation.
     *
     * @return Result
     */
    public int getResult() {
	return result;
    }

    /**
     * Obtain validity result.
     *
     * @return Validity of location
     */
    public int isLocationOK() {
	// For restore, a zero status only counts when at least one backup was found; an empty list
	// yields -1 just like a failure.
	int rval = -1;

	if (restore == true) {
	    if (serverstate == false) {
		if ((result == 0) &&
		    (dblist.length > 0)) {
		rval = result;
		}
	    } else {
		if ((result == 0) &&
		    (ssi_list.length > 0)) {
		    rval = result;
		}
	    }
	} else {
	    // Backup validation passes the raw status through, so codes 1 to 4 reach the caller
	    // unchanged.
	    rval = result;
	}
	
	return rval;
    }

    /**
     * Get pre-fetched list of images at the location specified.
     *
     * @return List of database backups found
     */
    public Integer[] getDBList() {
	return dblist;
    }

    /**
     * Get pre-fetched list of images at the location specified.
     *
     * @return List of server state backups found
     */
    public ServerStateActions[] getImageList() {
	return ssi_list;
    }

    /**
     * Generates a {@link javax.swing.JOptionPane} based on the result
     * of the validator.
     *
     * <P> Results referring to the wrong type of location receive a
     * <code>JOptionPane.ERROR_MESSAGE</code> pane. Other results are
     * questions that give the user a chance to continue if they want.
     *
     * <P> A message dialog can be disabled with the
     * constructor variant that accepts a "noMsg" boolean.
     */
    public void handleResult() {
	// Polls once a second until actionFinished() or actionFailed() sets the flag; an interrupt
	// from actionFailed() ends the wait early.
	try {
	    while (!finished) {
		Thread.sleep(1000);
	    }
	} catch (InterruptedException ie) {
	    
	}
	
	// With noMsg set, the caller reads getResult() or isLocationOK() and no dialog is shown.
	if (noMsg == true) {
	    return;
	}
	
	String detailString = null;
	int messageType = JOptionPane.QUESTION_MESSAGE;
	String title;

	if (serverstate == false) {
	    title = SlsMessages.getMessage("Invalid Database Location");
	} else {
	    title = SlsMessages.getMessage("Invalid Backup Location");
	}

	SlsDebug.debug("DLV result is: " + result);
	switch (result) {
	case -1: // validation failed
	    // Failures reach the wizard only when the parent is a TaskWizard and performAction()
	    // captured an Exception; other Throwables are not stored.
	    if ((parent instanceof TaskWizard) && (currentException != null)) {
		((TaskWizard)parent).failMiserably(currentException);
	    }
	    break;
	case 0: // valid location
	    if (restore == true) {
		if (serverstate == false) {
		    // A zero status with no backups still becomes an error dialog for restore.
		    if (dblist.length == 0) {
			detailString =
			    SlsMessages.getFormattedMessage(
				"No {0} backups were found in the specified " +
				"location.", typeString);
			messageType = JOptionPane.ERROR_MESSAGE;
		    }
		} else {
		    if (ssi_list.length == 0) {
			detailString = SlsMessages.getFormattedMessage
			    ("No valid backup was found for this PC NetLink " +
			     "virtual server in {0}.", location);
			messageType = JOptionPane.ERROR_MESSAGE;
		    }
		}
	    }
	    break;
	case 1: // location does not exist
	    if (restore == true) {
		detailString =
		    SlsMessages.getMessage
		    ("The location you specified does not exist " +
		     "on the PC NetLink server.");
		messageType = JOptionPane.ERROR_MESSAGE;
	    }
	    break;
	case 2: // location is not a directory
	    if (restore == true) {
		detailString = SlsMessages.getFormattedMessage
		    ("The location you specified is not a folder. " +
		     "The {0} location should be a folder " +
		     "on the PC NetLink server.", typeString);
		messageType = JOptionPane.ERROR_MESSAGE;
	    } else {
		// For a server state backup, a non-directory location produces no dialog and the result
		// stays 2.
		if (serverstate == false) {
		    detailString = SlsMessages.getFormattedMessage
			(
		    "The location you specified is not a directory. " +
		    "The {0} location should be a directory residing on " +
		    "the PC NetLink server. You may continue with this " +
		    "operation, but be advised that it will fail when " +
		    "the task runs if PC NetLink Server Manager does not find " +
		    "a directory with the specified name. Do you want " +
		    "to continue?", typeString);
		}
	    }
	    break;
	case 3: // root may not write to the location
	    detailString = SlsMessages.getMessage(
					"It appears that root does not have " +
					"permission to write to " +
					"the specified location. You may " +
					"continue with this " +
					"operation, but be advised that it may " +
					"fail unless you assign write " +
					"permissions for root before " +
					"the task runs. Do you want to " +
					"continue?");
	    break;
	case 4: // location is not readable
	    detailString = SlsMessages.getMessage(
					"The location you specified is not " +
					"readable.");
	    messageType = JOptionPane.ERROR_MESSAGE;
	    break;
	default:
	    break;
	}

	if (detailString != null) {
	    TextPanel tp = new TextPanel();
	    tp.setFont(SlsProperties.getFont("sls.font.dialogfont"));
	    tp.setMaxWidth(400);
	    tp.addText(detailString);

	    Object[] options;
	    Object initialValue;
	    // Question dialogs default to "No", so pressing Enter declines to continue.
	    if (messageType == JOptionPane.QUESTION_MESSAGE) {
		options = new Object[2];
		options[0] = SlsMessages.getMessage("Yes");
		options[1] = SlsMessages.getMessage("No");
		initialValue = options[1];
	    } else {
		options = new Object[1];
		options[0] = SlsMessages.getMessage("OK");
		initialValue = options[0];
	    }

	    JOptionPane oframe = new JOptionPane(tp, messageType,
						 JOptionPane.DEFAULT_OPTION,
						 null, options, initialValue);
	    JDialog dialog = oframe.createDialog(parent, title);
	    dialog.show();
	    
	    // Choosing "No" turns the result into -1, making isLocationOK() report failure; OK on an
	    // error dialog leaves the code unchanged.
	    if (oframe.getValue().equals(SlsMessages.getMessage("No"))) {
		result = -1;
	    }
	}
    }

    // ***********
    // ValueAction implementation follows...
    // ***********

    public void performAction() throws Throwable {
	// The wait cursor is restored at the end of this method on success, or in actionFailed() after
	// a throw.
	parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	Integer[] intObj;
	try {
	    DatabaseManagerWrapper dmw = si.getDatabaseManager();

	    if (restore == false) {
		if (serverstate == true) {
		    result = si.getServerStateManager()
			.validateBackupLocation(location);
		} else {
		    result = dmw.validateBackupLocation(location);
		}
	    } else {
		// Get the list of backups (images, actually)
		if (serverstate == false) {
		    SlsResult res = dmw.validateRestoreLocation(location);
		    result = res.getStatus();
		    // The status and the backup list come back together in one SlsResult; the list is cast
		    // to the type expected for this mode.
		    intObj = (Integer[])res.getResultObject();
		    dblist = intObj;
		} else {
		    SlsResult res = si.getServerStateManager()
			.validateRestoreLocation(location);
		    result = res.getStatus();
		    ssi_list = (ServerStateActions[])res.getResultObject();
		}
	    }
	} catch (Throwable thr) {
	    thr.printStackTrace();
	    // The failure is flagged on the provider and rethrown so the ValueChanger can report it
	    // through actionFailed().
	    si.setMajorFailure(true);
	    if (thr instanceof Exception) {
		currentException = (Exception)thr;
	    }
	    throw thr;
	}
	parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public ValueProvider getServerInfo() {
	return si;
    }

    public String getTaskDescription() {
	// typeString is set in init(), so this text depends on init() having run first.
	if (restore == true) {
	    return SlsMessages.getFormattedMessage(
				      "Validating {0} location.", typeString);
	} else {
	    return SlsMessages.getFormattedMessage(
				      "Validating {0} backup location.",
						   typeString);
	}
    }

    public void actionFailed(Throwable t, boolean networkError) {
	// Wakes the thread sleeping in handleResult() so it sees the failure without waiting out the
	// full second.
	waitThread.interrupt();
	result = -1;
	finished = true;

	parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void actionFinished() {
        finished = true;
    }

    public void updateActionStatus(String msg, float completed) {
	// Nothing to do in this implementation
    }

    public LockType getLockType() {
	return new LockType(0L, 65536L);
    }

    public int getBehavior() {
	return 0;
    }

    public Object getCenteringObject() {
        return parent;
    }
}
