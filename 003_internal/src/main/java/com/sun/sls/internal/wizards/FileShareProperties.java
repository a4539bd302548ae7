/*
 * Shows and edits the properties of one directory share. The constructor builds the form: share
 * name, shared directory with a Browse button, comment, and a user-limit choice. init binds the
 * dialog to a share node, asks the server whether it is running, and leaves filling and showing
 * the window to a background thread. On OK, hasChanged compares the fields with the orig* snapshot
 * and sets needNewShare. If anything differs, the dialog hands itself, as a ValueAction, to a
 * ValueChanger. performAction then either deletes and re-adds the share or changes it in place,
 * the latter only while serverrunning is true.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.FileSystemManagerWrapper;
import com.sun.sls.internal.common.ShareEntry;
import com.sun.sls.internal.common.ShareManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ShareNode;
import com.sun.sls.internal.obj.SharesNode;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.panels.PropertyDialog;
import com.sun.sls.internal.panels.PropertyHelp;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FileBrowse;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SecureNameListener;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.rmi.UnmarshalException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class FileShareProperties extends PropertyDialog
	implements ValueListener,
		WindowListener,
		ValueAction,
		Runnable {
	
	public static String sccs_id =
		"@(#)FileShareProperties.java\t1.15 06/21/01 SMI";
        protected JTabbedPane tabbed_pane;	
	/**
	 * Entry read from the node in init; finishInit copies its values into the form and into the
	 * orig* snapshot.
	 */
	ShareEntry share = null;
	BaseNode base = null;
	FilteredTextField nameField;
	/**
	 * origName is compared by hasChanged and is also the key under which the dialog is registered
	 * with, and later removed from, the parent SharesNode.
	 */
	String origName = "";
	String origRemark = ""; 
	JTextField remarkField;
	JRadioButton unlim;
	JRadioButton lim;
	FilteredTextField limNum;
	/**
	 * MAX_USERS when the share's limit is "UNLIMITED", otherwise the parsed numeric limit;
	 * compared against the radio choice in hasChanged.
	 */
	int origMax = 0;
	String origLoc = "";
	/**
	 * Set by hasChanged: true when the name or directory changed, which makes performAction delete
	 * the old share and add a new one instead of changing it in place.
	 */
	private boolean needNewShare = false;
	/**
	 * Sentinel stored in origMax to stand for an unlimited share, so one int can record both
	 * cases.
	 */
	private static final int MAX_USERS = 65535;
	/** 
 	  * The start time of this dialog's initialization.
	*/
	private long dtime=0;
	/** 
 	  * Minimum amount of time that initialization is supposed to take.
	*/
	private static final long minDtime=3000;	
	/**
	 * Starts true, so an in-place change is attempted if no status value has arrived yet;
	 * valueChanged overwrites it for command 1.
	 */
	private boolean serverrunning = true;
	JTextField loc;
	JButton bbrowseButton;
	/**
	 * Last non-empty directory returned by the browser; it survives between browses, so a
	 * cancelled browse can restore it.
	 */
	String dir = "";
	String newdir, dir2, newdir2;

        /**
         * Builds the four rows of the form and their listeners; the fields stay empty until init
         * and finishInit load a share.
         */
        public FileShareProperties() {
	super(SlsMessages.getMessage("Directory Share Properties"));
	mainPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,
					5, 10));
	mainPanel.setBorder(BorderFactory.createEmptyBorder(15,15,15,15));

	// set up the subpanels

	Dimension d = new Dimension(120,25);

	JPanel p1 = new JPanel();
	p1.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	p1.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
	JLabel l1 = new JLabel(SlsMessages.getMessage("Share Name:"), SwingConstants.RIGHT);
	l1.setPreferredSize(d);
	nameField = new FilteredTextField("", 13, 12);
	// Characters rejected in share names.
	nameField.addDeniedCharacters("\"/\\:|<>?*[]+=;,");
	p1.add(l1);
	p1.add(nameField);
	l1.setLabelFor(nameField);
	SlsUtilities.setMnemonicForComponent(l1, "sls.mnemonic.directoryprop.sharename");
	
	JPanel p2 = new JPanel();
	p2.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT));
	p2.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
	JLabel l2 = new JLabel(SlsMessages.getMessage("Shared Directory:"), SwingConstants.RIGHT);
 	l2.setFont(SlsProperties.getFont("sls.font.labelfont"));
        l2.setPreferredSize(d);
	

	JPanel locp = new JPanel();
	locp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));
	locp.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
	loc = new JTextField(25);
	l2.setLabelFor(loc);
	SlsUtilities.setMnemonicForComponent(l2, "sls.mnemonic.directoryprop.shareddirectory");
	bbrowseButton = new JButton(SlsMessages.getMessage("Browse..."));
	SlsUtilities.setMnemonicForComponent(bbrowseButton, "sls.mnemonic.directoryprop.browse");
	bbrowseButton.setActionCommand("bbrowseButton");
	// Opens a file browser rooted at the current text. An empty result keeps the previous pick;
	// for example, after an earlier pick of /export/a, a cancelled browse sets the field back to
	// /export/a.
	bbrowseButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ev) {
                	if (ev.getActionCommand().equals("bbrowseButton")) {
				try {
				FileSystemManagerWrapper filemgr = getServerInfo().getFileSystemManager();
				FileBrowse bwse = new FileBrowse(getMainPanel().getParent(),
									filemgr, loc.getText(), 1);	
				newdir = bwse.getLocation();

                		SlsDebug.debug("newdir"+newdir);
                		if (!(newdir.equals("")))
					dir = newdir;


                			// With no pick ever made, a blank field is refilled with the share's
                			// original directory, so the directory is not left empty.
                			if (dir.equals(""))
                  			{
                        			if ((loc.getText()).length() == 0)
                                			loc.setText(origLoc);
                 			
					}else { 
                                		 loc.setText(dir);
                                	}
				}
				catch (Exception e){
					// Any failure while getting the file system manager or browsing ends in
					// failMiserably, which shows an error and closes this dialog.
					failMiserably(e);
				}
                        }

		} // end of action performed
	}); 
	locp.add(loc);
	locp.add(bbrowseButton);
	p2.add(l2);

	p2.add(locp);

	JPanel p3 = new JPanel();
	p3.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	p3.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
	JLabel l3 = new JLabel(SlsMessages.getMessage("Comment:"), SwingConstants.RIGHT);
	remarkField = new JTextField(20);
	l3.setPreferredSize(d);
	l3.setLabelFor(remarkField);
	SlsUtilities.setMnemonicForComponent(l3, "sls.mnemonic.directoryprop.comment");

	p3.add(l3);
	p3.add(remarkField);
	
	JPanel p4 = new JPanel();
	p4.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
	p4.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT));
	JComponent l4 = new JLabel(SlsMessages.getMessage("User Limit:"), SwingConstants.RIGHT);
	l4.setPreferredSize(d);
	JPanel limit = new JPanel();
	limit.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	
	unlim = new JRadioButton(SlsMessages.getMessage("Maximum Allowed"));
        unlim.setFont(SlsProperties.getFont("sls.font.control"));

	lim = new JRadioButton(SlsMessages.getMessage("Specify"));
        lim.setFont(SlsProperties.getFont("sls.font.control"));

	ButtonGroup bg = new ButtonGroup();
	bg.add(unlim);
	bg.add(lim);

	SlsUtilities.setMnemonicForComponent(unlim, "sls.mnemonic.directoryprop.maximumallowed");
	SlsUtilities.setMnemonicForComponent(lim, "sls.mnemonic.directoryprop.specify");

	JPanel limChoice = new JPanel();
	limChoice.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	
	JPanel limNumFrame = new JPanel();
	limNumFrame.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT, 15, 0));
	limNumFrame.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 0));

	JLabel numLabel = new JLabel(SlsMessages.getMessage("User Limit:"));
	limNum = new FilteredTextField("", 3, 2, 4);
	numLabel.setLabelFor(limNum);
	limNumFrame.add(numLabel);
	limNumFrame.add(limNum);

	limChoice.add(lim);
	limChoice.add(limNumFrame);
	SlsUtilities.setMnemonicForComponent(numLabel, "sls.mnemonic.directoryprop.userlimit");

	// hook up the listeners

	UserListener ul = new UserListener(this, limNum);

	// UserListener branches on these commands: "limited" enables the number field, and any other
	// command disables it and re-enables OK.
	unlim.setActionCommand("unlimited");
	unlim.addActionListener(ul);
	lim.setActionCommand("limited");
	lim.addActionListener(ul);
	// Clicking the limit field switches the choice to Specify through UserListener.mouseClicked.
	limNum.addMouseListener(ul);
	// Stays disabled until Specify is chosen or finishInit finds a numeric limit.
	limNum.setEnabled(false);

	// put this together

	limit.add(unlim);
	limit.add(limChoice);
	p4.add(l4);
	p4.add(limit);
	
	mainPanel.add(p1);
	mainPanel.add(p2);
	mainPanel.add(p3);
	mainPanel.add(p4);

	defbutton.setVisible(false);



	this.addWindowListener(this);
	// Help pages are mapped per component; the directory field and Browse share one page, and all
	// three limit controls share another.
	PropertyHelp help = new PropertyHelp("dsp_", "menu", this);
	help.setPage(nameField, "000");
	help.setPage(loc, "010");
	help.setPage(bbrowseButton, "010");
	help.setPage(remarkField, "020");
	help.setPage(unlim, "030");
	help.setPage(lim, "030");
	help.setPage(limNum, "030");

	}

	/**
	 * Requires base to be a ShareNode whose parent is a SharesNode; the casts below fail with
	 * ClassCastException otherwise.
	 */
	public void init(BaseNode base) {
	this.base = base;
        // Listener for OK whenever there's text
        SecureNameListener nameListener = new SecureNameListener(ok, nameField, this.base);
        nameField.addKeyListener(nameListener);
        SecureNameListener limNumListener = new SecureNameListener(ok, limNum, this.base);
        limNum.addKeyListener(limNumListener);
        // Without modify access, OK and Browse start disabled, and setOKEnabled keeps OK disabled
        // later as well.
        if(!(this.base.getServerInfo().getID().getModifyAccess())){
                getOKButton().setEnabled(false);
                bbrowseButton.setEnabled(false);
        }

	share = ((ShareNode)base).getShare();
	origName = share.getName();
	nameField.setText(origName);
	((SharesNode)this.base.getParent()).addDialog(origName, this);

        // Start time, which finishInit uses to stretch initialization to at least minDtime.
        dtime=System.currentTimeMillis();

	 // find out whether the server is running
        this.getServerInfo().getValue(1L, this,
                                SlsMessages.getMessage("Reading Directory Share Information..."),
                                false, base, true);
        // Registered for command 1 so that later status events keep serverrunning current.
        this.getServerInfo().addValueListener(this, 1L);
        // finish initialization on another thread so Swing is not blocked
        (new Thread(this)).start();
}

	// because of the weirdness with having to initialize how we do, we want
	// to reread our data on init so that it stays uptodate
	public void run() {
		// Runs on the thread started at the end of init.
		finishInit ();
	}

        public void finishInit () {
	
	// Loads the form from share, snapshots the original values used by hasChanged, waits out the
	// minimum time, then positions and shows the window.
	setTitle(SlsMessages.getFormattedMessage("Directory Share Properties for {0}", share.getName()));	
        nameField.setText(share.getName());
	remarkField.setText(share.getRemark());
	// Any limit other than "UNLIMITED" must parse as an int; for example, "25" selects Specify,
	// fills in 25 and sets origMax to 25.
	if (share.getUserLimit().equals("UNLIMITED")) {
		unlim.setSelected(true);
		limNum.setEnabled(false);
		origMax = MAX_USERS;
		}
	else {
		lim.setSelected(true);
		limNum.setText(share.getUserLimit());
		origMax = Integer.parseInt(share.getUserLimit());
		limNum.setEnabled(true);
	}
	loc.setText(share.getResource());
	origName = share.getName();
	origRemark = share.getRemark();
    	origLoc  = share.getResource();

           // Pads initialization to minDtime: if loading took 1200 ms, the thread sleeps 1800 ms
           // so the window appears 3000 ms after init. An interrupt silently cuts the wait short.
           if (dtime>0) {
               dtime = System.currentTimeMillis()-dtime;
               if (dtime < minDtime) {
	           long ms = minDtime - dtime;
 	           try {Thread.sleep (ms);} catch (InterruptedException ie) { }
               }
           }
	SlsUtilities.positionWindow(this, base);
        setVisible(true);
	}

   /**
     * Called when a value has been retrieved or when a subsequent event occurs
     * (such as a net connection has gone down).
     */
    public void valueChanged (ValueEvent ve) {
        // Only command 1 is handled, and its value must be a Boolean.
        if (ve.getCommandIndex() == 1L) {
            serverrunning = ((Boolean)ve.getNewValue()).booleanValue();
        }
    }


   /**
     * Called when a value could not be retrieved.
     */
    public void valueGetFailed (ValueEvent ve) {}


    public ValueProvider getServerInfo() {
	return base.getServerInfo();
}

	/**
	 * Swaps the node used for server access and parent lookups; the orig* snapshot and the form
	 * are left as they are.
	 */
	public void updateNode (ShareNode node) {
	base = node;
	}

	/**
	 * Unregisters under origName, which finishInit may have reset from the share, so it must match
	 * the key used in init.
	 */
	public void dispose() {
	((SharesNode)base.getParent()).removeDialog(origName);
	super.dispose();
	}

	/**
	 * The checks run in order, so a name or directory change wins and sets needNewShare true;
	 * later branches set it false. For example, an unchanged name and directory with an edited
	 * comment returns true with needNewShare false.
	 */
	private boolean hasChanged() {
	if (!(nameField.getText().equals(origName))) {
		needNewShare = true;
		return true;	
	} else if (!(loc.getText().equals(origLoc))) {
		needNewShare = true;
		return true;
	} else if (!(remarkField.getText().equals(origRemark))) {
		needNewShare = false;
		return true;
	} else if (unlim.isSelected() && (origMax != MAX_USERS)) {
		needNewShare = false;
		return true;
	} else if (lim.isSelected() && (origMax != Integer.parseInt(limNum.getText()))) {
		needNewShare = false;
		return true;
	} else 
		return false;
	}

	/**
	 * An unchanged OK just closes the dialog. A changed one starts the ValueChanger and then
	 * disposes the dialog at once.
	 */
	public void actionPerformed(ActionEvent ae) {
	if (ae.getSource().equals(cancel))
		dispose();
	else if (ae.getSource().equals(ok)) {
		if (hasChanged()) {
			SlsDebug.debug("Has changed");
                	new ValueChanger(this, true);
                } else {
                        SlsDebug.debug("Has NOT changed");
                }
		dispose();
	}
	else
		super.actionPerformed(ae);
	}

	public int getBehavior() {
                return 4;
        }

        public void actionFailed (Throwable e, boolean cleaningUp) {
        }

        /**
         * Returns the object or component  to be used for centering the action dialog.
         */
        public Object getCenteringObject() {
                return this;
        }

        /**
         * Updates the status of this action. This is called by individual actions.
         * @param message The message describing this action's current status.
         * @param percent The percent of the action that has been performed.
         */
        public void updateActionStatus(String message, float percent) {
        }

        /**
         * Closes the dialog once the change action reports that it has finished.
         */
        public void actionFinished () {
		dispose();
	}

        /**
         * Returns a localized task description.
         */
	public String getTaskDescription() {
		return SlsMessages.getMessage("Changing Directory Share Properties...");
	}

        /**
         * Performs this action, recreating the share if its name or directory
         * changed and otherwise changing it in place.
         */
        public void performAction () throws Throwable {
	// Replaces the share: it deletes the old one first, and if the delete reports false it returns
	// without adding. Exceptions from the delete are printed and rethrown to the caller.
	if (needNewShare) {
		SlsDebug.debug("Need to create a new share");
               try {
		if (!((InstanceNode)(this.getServerInfo().getServerNode())).getSharesNode().deleteShare((ShareNode)base)) {
			SlsDebug.debug("delete failed!");
			return;
		}
	}
	catch (Exception e) {
		e.printStackTrace(); throw e;
	}
	ShareManagerWrapper shareMgr = getServerInfo().getShareManager();
	String maxnum = null;
	// Uses the same "UNLIMITED" literal that finishInit reads, so an unlimited share reloads with
	// Maximum Allowed selected.
	if (unlim.isSelected())
		maxnum = "UNLIMITED";
	else 
		maxnum=limNum.getText();
	// A blank comment is sent as an empty string.
	String rem = "";
	if (remarkField.getText().length() > 0)
		rem = remarkField.getText();
	SlsResult result =
	shareMgr.addShare(new ShareEntry(nameField.getText(), loc.getText(), rem, maxnum));
	 // The command log is written only when the result object is not Boolean false. The share list
	 // is reloaded in either case.
	 if(!((result.getResultObject()).equals(new Boolean(false))))
                      this.getServerInfo().getCommandLog().
                                    writeText(result.getCommandLog());
		 else
		  SlsDebug.debug("To err is human!");
               ((InstanceNode)(this.getServerInfo().getServerNode())).getSharesNode().loadNewList();
              }
              else {
                 // Only the comment or the limit changed, so the existing share is modified under
                 // its current name.
                 SlsDebug.debug("Don't need to create a new share"); 
                 ShareManagerWrapper shareMgr = getServerInfo().getShareManager();
                 String maxnum = null;
                 if (unlim.isSelected())
                        maxnum = "UNLIMITED";
                 else
                        maxnum=limNum.getText();
                 String rem = "";
                 if (remarkField.getText().length() > 0)
                        rem = remarkField.getText();
                 ShareEntry shareentry= new ShareEntry(nameField.getText(), loc.getText(), rem, maxnum);	 

		// The in-place change is sent only while the server is reported running; otherwise an
		// error dialog explains that the server must be started.
		if(this.serverrunning == true) {
                SlsResult result =
                shareMgr.changeShare(shareentry);
                 // On failure nothing is logged and the list is not reloaded; on success the
                 // command log is written and the share list refreshed.
                 if (result.getResultObject().equals(new Boolean(false))) {
                      SlsDebug.debug("change fshare failed!");
                }
                else { 
                      SlsDebug.debug("change fshare success"); 
                      this.getServerInfo().getCommandLog().writeText(result.getCommandLog());
                	((InstanceNode)(this.getServerInfo().getServerNode())).getSharesNode().loadNewList();
		}
		}
		else {
			Object [] options = { SlsMessages.getMessage("OK") };
	                TextPanel tp = new TextPanel();
                        tp.setMaxWidth(400);
                        tp.setFont(SlsProperties.getFont("sls.font.dialogfont"));
                        tp.addText(SlsMessages.getMessage(
                                "The operation you have selected cannot be performed while the server is not running.  Start the PC NetLink server in order to perform this operation."));
                        JOptionPane pane3 = new JOptionPane (tp,
                                JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
                        JDialog dialog3 = pane3.createDialog (this,
                                                SlsMessages.getMessage("Operation Failed"));
                        dialog3.show();
		}
             
                }

        }

        public LockType getLockType() {
                return new LockType(0L, 0L);
        }

       public void windowActivated(WindowEvent e) {}
       /**
        * Detaches the dialog from its node and removes itself as a window listener, so this
        * cleanup runs at most once.
        */
       public void windowClosed(WindowEvent e) {
		if (base != null)
			base.removeFileShareDialog(this);
		removeWindowListener(this);
		}
       public void windowClosing(WindowEvent e) {}
       public void windowDeactivated(WindowEvent e) {}
       public void windowDeiconified(WindowEvent e) {}
       public void windowIconified(WindowEvent e) {}
       public void windowOpened(WindowEvent e) {}	

	/**
	 * Maps the exception type to a message, and any other type falls back to the authentication
	 * text. The message is therefore never null, so the error dialog is always shown before the
	 * dialog closes.
	 */
	public void failMiserably(Exception e) {
        // figure out an error string

        String failMessage = null;

        if (e instanceof DataIntegrityException)
                failMessage = SlsMessages.getMessage(
                 "PC NetLink Server Manager has detected a problem\nwith the data transmitted between the server and client machines.\nIf this problem persists, use the PC NetLink Server Manager interface\nto log off the server and then log back on.");
        else if (e instanceof AuthenticationException)
                failMessage = SlsMessages.getMessage(
                        "An authentication error occurred.  Please try logging\nout and logging back on to the server before retrying\nthis operation.");
        else if (e instanceof AccessControlException)
                failMessage = SlsMessages.getMessage(
                        "You do not have the necessary permissions to perform\nthis operation.  Please log on as a user with modify\npermissions to complete the task.");
        else if (e instanceof UnmarshalException)
                failMessage = SlsMessages.getMessage(
                 "A communication problem occurred. There appears to be an inconsistency\nbetween the PC NetLink Server Manager server component and this application.");
        else
                failMessage = SlsMessages.getMessage(
                        "An authentication error occurred.  Please try logging\nout and logging back on to the server before retrying\nthis operation.");

        // now do the error dialog
        if (failMessage != null){
	Object [] options = { SlsMessages.getMessage("OK") };
	JOptionPane pane2 = new JOptionPane (failMessage,
				JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
	JDialog dialog2 = pane2.createDialog (this, SlsMessages.getMessage("Operation Failed"));
	dialog2.show();
        }	
	dispose();
	}

	/**
	 * Modify access overrides the request: users without it never get an enabled OK.
	 */
	private void setOKEnabled(boolean enabled) 
	{
		if  (!(base.getServerInfo().getID().getModifyAccess()))  {
			getOKButton().setEnabled(false);
		}
		else {
        	getOKButton().setEnabled(enabled);
	
	}
	}


	/**
	 * Keeps the limit field's enabled state and the OK button in step with the user-limit radio
	 * buttons.
	 */
	static class UserListener extends MouseAdapter implements ActionListener {

	JTextField target;
	private final FileShareProperties dialog;

	UserListener(FileShareProperties d, JTextField t) {
		dialog = d;
		target = t;
	}

	/**
	 * Choosing Specify with an empty number disables OK; choosing Maximum Allowed disables the
	 * number field and re-enables OK.
	 */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getActionCommand().equals("limited")) {
			target.setEnabled(true);	
			if (target.getText().equals(""))
				dialog.setOKEnabled(false);
		}
		else {
			target.setEnabled(false);
			dialog.setOKEnabled(true);
		}
	}

	/**
	 * A click in the limit field selects Specify by hand and focuses the field, disabling OK while
	 * it is empty.
	 */
	public void mouseClicked(MouseEvent e) {
		if (e.getSource().equals(target)) {
			dialog.unlim.setSelected(false);
			dialog.lim.setSelected(true);
			target.setEnabled(true);
			target.requestFocus();	
			if (target.getText().equals(""))
				dialog.setOKEnabled(false);
		}
	}	
	
	}

}
