package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.ClientVersionNotSupportedException;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.WrongNameException;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.panels.LoginFrame;
import com.sun.sls.internal.util.IconFrame;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.ConnectException;
import java.rmi.ConnectIOException;
import java.rmi.NotBoundException;
import java.rmi.UnknownHostException;
import java.rmi.UnmarshalException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.Border;

/**
 * Logs on to a server. Action code 25 adds a new server; any other code logs on to the existing
 * base node. The logged-in states used here are 0 for logged in, 1 for not logged in, and 2 for a
 * logon in progress.
 */
public class LoginAction implements ValueAction {
    /** sccs id. */
    public static String sccs_id = 
	"@(#)LoginAction.java\t1.54 03/22/02 SMI";

    private int action;
    ServerNode base;
    private WaitDialog waitDialog;
    private String user;
    private String serverdef;
    private String userdef;
    private SelectionManager sm;
    Thread gearthread = null;
    LoginFrame lf;

    /**
     * creates a login action for a new server to add.
     * @param sm SelectionManager
     */
    public LoginAction(SelectionManager sm) {
	// Action 25 with no base node means adding a new server, with "root" offered as the default
	// user.
	this(null, 25, null, "root", sm);
    }

    /**
     * creates a new login action for the base given.
     * @param base The ServerNode used as the base.
     * @param action The action that takes place if login is successful.
     */
    public LoginAction(ServerNode base, int action, String serv, String user) {
	this(base, action, serv, user, base.getSelectionManager());
    }

    /**
     * creates a new login action for the base given.
     * @param base The ServerNode used as the base.
     * @param action The action that takes place if login is successful.
     * @param sm The SelectionManager used for positioning.
     */
    public LoginAction(ServerNode base, int action, String serv, String user, 
	SelectionManager sm) {

	this.action = action;
	this.base = base;
	serverdef = serv;
	userdef = user;
	this.sm = sm;

	// action 25 adds a new server
	if (this.action != 25) {
	    // A logon is started only from the not-logged-in state (1). Setting the state to 2 then
	    // stops a second LoginAction from opening another frame while this one is pending.
	    if (this.base.getServerInfo().isLoggedIn() != 1) {
		return;
	    }
	    ((ServerInfo)this.base.getServerInfo()).setLoggedIn(2);
	    // If a login frame is already attached to the server, it is brought to the front instead
	    // of opening a second one.
	    if (((ServerInfo)this.base.getServerInfo()).getLoginFrame() !=
		null) {
		lf = ((ServerInfo)this.base.getServerInfo()).getLoginFrame();
		lf.toFront();
	    } else {
		if (this.base.getName().equals("NODETOADD"))
		    lf = new LoginFrame(serverdef, userdef, true);
		else
		    lf = new LoginFrame(this.base.getName(), userdef, false);
		((ServerInfo)this.base.getServerInfo()).setLoginFrame(lf);
	    }

	    lf.addWindowListener (new WindowAdapter() {
		/**
		* Invoked when a window has been closed.
		* @param e WindowEvent
		*/
		public void windowClosed(WindowEvent e) {
		    // When the user logged in, the ValueChanger runs this action. Otherwise the frame is
		    // detached and the state goes back to 1, so a later logon attempt is allowed.
		    if (lf.getLoggedIn() == true) {
			((ServerInfo)base.getServerInfo()).setLoginFrame(
				    null);
			new ValueChanger(LoginAction.this, false, false);
		    } else {
			if (base.getServerInfo() != null) {
			    ((ServerInfo)base.getServerInfo()).setLoginFrame(
					null);
			    ((ServerInfo)base.getServerInfo()).setLoggedIn(1);
			}
		    }
		}

		/**
		* Invoked when a window is in the process of being closed.
		* The close operation can be overridden at this point.
		* @param e WindowEvent
		*/
		public void windowClosing(WindowEvent e) {
		    // Closing through the window decoration runs the same handling as a programmatic
		    // close.
		    windowClosed(e);
		}
	    });
	} else {
	    // For a new server, nothing is stored on a ServerInfo yet, because no ServerNode exists
	    // until performAction creates one.
	    lf = new LoginFrame(serverdef, userdef, true);
	    lf.addWindowListener (new WindowAdapter() {
		/**
		* Invoked when a window has been closed.
		* @param e WindowEvent
		*/
		public void windowClosed(WindowEvent e) {
		    if (lf.getLoggedIn() == true) {
			new ValueChanger(LoginAction.this, false, false);
		    }
		}

		/**
		* Invoked when a window is in the process of being closed.
		* The close operation can be overridden at this point.
		* @param e WindowEvent
		*/
		public void windowClosing(WindowEvent e) {
		    windowClosed(e);
		}
	    });
	}

        SlsUtilities.positionWindow (lf, sm); 
        lf.setVisible (true);
    }

    /**
     * The method that wants the username.
     * @throws Throwable Error when perfoming the action.
     */
    public void performAction() throws Throwable {

        // Change cursor to an hourglass.

	String uname = lf.getUsername();
	String passwd = lf.getPassword();
	// The server name is re-read from the frame because the user may have edited it. Both the wait
	// dialog and a new ServerNode use it.
	serverdef = lf.getServername();

	waitDialog = new WaitDialog(this, SlsMessages.getMessage("Please Wait"), 
	    serverdef);
	SlsUtilities.positionWindow(waitDialog, sm);
	waitDialog.setVisible(true);
	sm.getTopLevelWindow().setCursor(
	    new Cursor(Cursor.WAIT_CURSOR));
	SlsDebug.debug("cursor set to watch");
	// The gear animation runs on its own thread, while login runs on the caller's thread;
	// stopGears ends the animation.
	gearthread = new Thread(waitDialog);
	gearthread.start();
	user = uname;
	if (action != 25)
	{
	    base.login(uname, passwd, serverdef);
	}
	else
	{
	    // The node is created only after the user confirms, and it is added to the tree after
	    // login returns. A failed login throws before addServer, so no node is added.
	    base = new ServerNode(sm, serverdef);
	    base.login(uname, passwd, serverdef);
	    sm.getTopLevelWindow().getTreeManager().addServer(base);
	}
    }

    public void stopGears() {
	if (waitDialog != null) {
	    waitDialog.stopGears();
	    gearthread = null;
	    waitDialog.dispose();
	}
    }

    static class WaitDialog extends IconFrame implements Runnable{
	JLabel gear;
	private int gearcount;
	private boolean stopme;
	private final LoginAction loginAction;

	/**
	 * WaitDialog.
	 * @param loginAction LoginAction
	 * @param title String
	 * @param serverName String
	 */
	public WaitDialog(LoginAction loginAction, String title, 
	    String serverName) {

	    super(title);
	    this.loginAction = loginAction;
	    gearcount = 1;
	    stopme = false;
	    Border b;

	    JComponent c1 = new JLabel(
		SlsMessages.getFormattedMessage("Logging on to server {0}...", 
		    serverName));

	    c1.setForeground(SlsProperties.getColor("sls.color.black"));

	    b = BorderFactory.createEmptyBorder (0, 10, 0, 0);

	    c1.setBorder (b);

	    gear = new JLabel(SlsImages.gears1);
	    gear.getAccessibleContext().setAccessibleName(
		SlsMessages.getMessage("Working..."));
	    JComponent contentPane = (JComponent)this.getContentPane ();
	    contentPane.setLayout (new BorderLayout());
	    contentPane.add (BorderLayout.WEST, gear);
	    contentPane.add (BorderLayout.CENTER, c1);

	    b =  BorderFactory.createEmptyBorder (15, 10, 15, 10);

	    contentPane.setBorder (b);
	    this.pack();
	    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}

	/**
	 * setVisible.
	 * @param vis boolean
	 */
	public void setVisible(boolean vis) {
	    super.setVisible(vis);
	    if (vis == true) {
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	    }
	}

	/**
	 * Cycles through icons 1 to 12, wrapping from 12 back to 1. At 200 ms per frame, one full turn
	 * takes 2.4 seconds.
	 */
	private void changeGear() {
	    gearcount++;
	    if (gearcount == 13) {
		gearcount = 1;
	    }
	    switch (gearcount) {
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
		break;
	    }
	}

	/**
	 * The method to call when running.
	 */
	public void run() {
	    // The loop polls stopme, so it stops within about one 200 ms sleep after stopGears is
	    // called.
	    while (stopme == false) {
		changeGear();
		try {
		    Thread.sleep(200);
		} catch (Exception et) {
		    SlsDebug.debug("Exception ex: " + et.getMessage());
		}
	    }
	}

	/**
	 * stops the running of gears.
	 */
	public void stopGears() {
	    stopme = true;
	}

    }

    /**
     * This method is called when the action has completed correctly.
     */
    public void actionFinished() {

	SlsDebug.debug("Action finished");
	((ServerInfo)base.getServerInfo()).setLoginFrame(null);
	((ServerInfo)base.getServerInfo()).setUserName(user);
	// Only a newly added server is registered with the UI manager. An existing server instead has
	// its user changed after setupNode.
	if (action == 25) 
            SlsUIManager.addServer (base, user);
	((ServerInfo)base.getServerInfo()).setLoggedIn (0, base);
	base.setupNode (true, this);
	if (action != 25)
	    SlsUIManager.changeUser (base, user);
    }

    /**
     * This method is called when the action failed.
     * @param error the error.
     * @param preValueChange whether or not a value has changed.
     */
    public void actionFailed(Throwable error, boolean preValueChange) {
	// For connection, version and security errors, retrying with other credentials cannot help, so
	// the login frame is not reopened for them.
	boolean retryPossible = true;
	
	if (waitDialog != null)
	    waitDialog.dispose();
	sm.getTopLevelWindow().setCursor(
	    new Cursor(Cursor.DEFAULT_CURSOR));
	
	String msgserver=null;

	// The server name for the message is taken from the node if there is one, then from the typed
	// name, and otherwise a localized "Unknown" is used.
	if (base != null)
	    msgserver=base.getName();
	else if (serverdef != null)
	    msgserver=serverdef;
	else
	    msgserver=SlsMessages.getMessage("Unknown");

	String message;
	    SlsDebug.debug("loginactionfailed");
	    SlsDebug.debug("ex: " + error);
	if (error instanceof UnknownHostException) {
	    message = SlsMessages.getFormattedMessage("The hostname {0} could not be resolved.  Please check your spelling and try again.", msgserver);
	} else  if (error instanceof ConnectException) {
	    message = SlsMessages.getFormattedMessage("Unable to connect to the server {0}, because there is no PC NetLink Server Manager process running on that server. See the Solaris PC NetLink Administration Guide for instructions on starting the server process, and, if needed, the Solaris PC NetLink Installation Guide for instructions on installing the PC NetLink Server Manager software.", msgserver);
	    retryPossible = false;
	} else if (error instanceof ConnectIOException) {
	    message = SlsMessages.getFormattedMessage("Unable to connect to {0}.  The server may be down.", msgserver);
	    retryPossible = false;
        } else if (error instanceof NotBoundException) {
	    message = SlsMessages.getFormattedMessage("Unable to communicate with the PC NetLink Server Manager process on {0}.  Make sure that the process has finished initializing and try again.", msgserver);
	} else if (error instanceof IllegalArgumentException) {
	    message = SlsMessages.getFormattedMessage("Unable to add {0} because it has the same name as a server that has already been added.", msgserver);
        } else if (error instanceof ClientVersionNotSupportedException) {
	    message = SlsMessages.getFormattedMessage("Unable to add {0} because it does not support the current version of the client.  Please upgrade this client application.", msgserver);
	    retryPossible = false;
	} else if (error instanceof UnmarshalException) {
	    message = SlsMessages.getFormattedMessage("Unable to connect to {0}. The PC NetLink Server Manager is running on {0} but it may be a different version than this client application.", msgserver);
	    retryPossible = false;
	} else if ((error instanceof NoSuchAlgorithmException)
            || (error instanceof InvalidKeyException)) {
	    message = SlsMessages.getMessage("An error occurred in setting up the security infrastructure. This indicates that there is a problem with your Java Run-time Environment.");
	    retryPossible = false;
	} else if (error instanceof WrongNameException) {
	    message = SlsMessages.getFormattedMessage("You cannot log on using the PC NetLink server name {0}.  You must use a Solaris server name.", ((WrongNameException)error).getHostname());
	} else {
            message = SlsMessages.getMessage("The user name or password entered was invalid.  Please note that Solaris user names and passwords are case sensitive.");
	}

	TextPanel t = new TextPanel();
	t.setFont (SlsProperties.getFont("sls.font.dialogfont"));
	t.setMaxWidth (400);
	t.addText (message);
	
	Object[] options = {SlsMessages.getMessage("OK")};
	JOptionPane pane = new JOptionPane(t, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
	JDialog dialog = pane.createDialog(sm.getTopLevelWindow(), 
    	    SlsMessages.getMessage("Log On Failed"));
	dialog.show();
	// The state is reset to 1 before doLogin, because doLogin's LoginAction returns early unless
	// the state is 1.
	if (base.getServerInfo() != null) {
	    ((ServerInfo)(base.getServerInfo())).setLoginFrame(null);
	    SlsDebug.debug("Not logged on: " + error);
	    ((ServerInfo)base.getServerInfo()).setLoggedIn(1);
	    
	    if (retryPossible) {
		if (action == 25) {
		    base.doLogin(base, action, base.getName(), user);
		} else {
		    base.doLogin(base, action, base.getName(), user);
		}
	    }
	}
    }

    /**
     * ServerNode for the Action.
     * @return the server info
     */
    public ValueProvider getServerInfo() {
	return base.getServerInfo();
    }

    /**
     * Short description of the task to be performed.
     * @return the task description
     */
    public String getTaskDescription() {
	return null;
    }

    /**
     * Callback method.
     * @param phase String
     * @param percent float
     */
    public void updateActionStatus(String phase, float percent) {

    }

    /**
     * Returns a list of locks that are needed for this Action, can
     * return null if no tree locks are needed.
     * @return LockType
     */
    public LockType getLockType() {
        // Login needs no reader locks and takes every server lock as a writer.
        return new LockType(LockType.LOCK_NONE, LockType.LOCK_SERVER);
    }

    /**
     * Fetches the behavior of this Action.  If it is BLOCKING, then
     * all other actions must be blocked until this one is completed.
     * @return BlockType the behavior
     */
    public int getBehavior() {

        // Behavior 0 means this action does not block other actions.
        return 0;

    }

    /**
     * Gets the object to center on.
     * @return Object
     */
    public Object getCenteringObject() {
        return base;
    }

}
