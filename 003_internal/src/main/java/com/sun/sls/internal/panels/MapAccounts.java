/*
 * Dialog that collects one PC NetLink account name and one Solaris account name and asks the
 * server to map them. The constructor builds the form with OK disabled. init checks modify access,
 * then registers for and requests two server values, and valueChanged shows the dialog once both
 * have arrived. Each Select button opens at most one AccountListDialog per side, which hands names
 * back through selectAccount and is forgotten through removeDialog. OK hides the dialog and starts
 * a ValueChanger, whose callbacks performAction and actionFinished carry out the mapping and then
 * dispose the dialog and any open list dialogs.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.AccountMapping;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.UserAccountMappingManagerWrapper;
import com.sun.sls.internal.common.UserAccountMigrationPolicy;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.MappingNode;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <p>Dialog displayed allowing the admin  to type in the windows and unix
 * account names.
 *
 */

public class MapAccounts extends PropertyDialog implements ValueAction, WindowListener, ValueListener, DocumentListener {

    public static String sccs_id = "@(#)MapAccounts.java\t1.13 05/24/01 SMI";

    FilteredTextField unameWin;
    FilteredTextField unameSol = null;

    JButton selectWin;
    JButton selectSol;

    BaseNode base = null;
    
    /**
     * One list dialog per side; null means none is open. removeDialog resets it, so the next
     * Select click builds a fresh one.
     */
    AccountListDialog solAccts;
    AccountListDialog winAccts;

    /**
     * Bit set of the value indexes received so far. valueChanged ORs in each index that overlaps
     * the mask, and the dialog opens once this equals getInterestedValues.
     */
    private long retrieved = 0;

    String serverName = null;

    /**
     * Password sync flag read from the migration policy value; performAction turns it into the
     * sync value of the new list entry.
     */
    private boolean psync = false;

    /**
     * Initialize MapAccounts dialog.
     * 
     */

    public MapAccounts() {
	super(SlsMessages.getMessage("Map User Accounts"));

	mainPanel.setLayout(new ColumnLayout());
	
	mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

        TextPanel descriptionText = new TextPanel();
        descriptionText.setMaxWidth(400);
        descriptionText.setFont( SlsProperties.getFont("sls.font.policyfont") );
        descriptionText.addText(
            SlsMessages.getMessage("Identify the existing PC NetLink and Solaris user accounts that are to be mapped."));
        
	mainPanel.add(descriptionText);
	
	// Both name fields get identical filter settings, so the NetLink and Solaris names are
	// filtered the same way.
	unameWin = new FilteredTextField("", 12, 17, -1, "", "/\\[]:;|=,+*?<>");
	unameWin.setEditable( true );

	unameSol = new FilteredTextField("", 12, 17, -1, "", "/\\[]:;|=,+*?<>");
	unameSol.setEditable( true );
	
	// Typing, deleting or pasting in either field fires a document event, which reruns
	// namesChanged to keep OK in step with the field contents.
	unameWin.getDocument().addDocumentListener( this );
	unameSol.getDocument().addDocumentListener( this );

	JLabel unameWinLabel = new JLabel(SlsMessages.getMessage("PC NetLink Account:"));
	JLabel unameSolLabel = new JLabel(SlsMessages.getMessage("Solaris Account:"));

	unameWinLabel.setLabelFor( unameWin );
	SlsUtilities.setMnemonicForComponent(unameWinLabel, "sls.mnemonic.mapuseraccounts.pcnetlinkaccount");

	unameSolLabel.setLabelFor( unameSol );
	SlsUtilities.setMnemonicForComponent(unameSolLabel, "sls.mnemonic.mapuseraccounts.solarisaccount");

	selectWin = new JButton(SlsMessages.getMessage("Select..."));
	selectSol = new JButton(SlsMessages.getMessage("Select..."));
	
	SlsUtilities.setMnemonicForComponent(selectWin, "sls.mnemonic.mapuseraccounts.pcnetlinkaccount.select");
	SlsUtilities.setMnemonicForComponent(selectSol, "sls.mnemonic.mapuseraccounts.solarisaccount.select");

	selectWin.addActionListener( this );
	selectSol.addActionListener( this );

	JPanel fieldRow = new JPanel();
	fieldRow.setLayout(new RowLayout());

	JPanel labelColumn = new JPanel();
	labelColumn.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.RIGHT, 5, 25));

	labelColumn.add(unameWinLabel);
	labelColumn.add(unameSolLabel);
	labelColumn.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));

	JPanel unamesColumn = new JPanel();
	unamesColumn.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 5, 22));

	unamesColumn.add(unameWin);
	unamesColumn.add(unameSol);

	JPanel buttonColumn = new JPanel();
	buttonColumn.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 5, 15));
	
	buttonColumn.add(selectWin);
	buttonColumn.add(selectSol);

	fieldRow.add(labelColumn);
	fieldRow.add(unamesColumn);
	fieldRow.add(buttonColumn);

	fieldRow.setBorder(BorderFactory.createEmptyBorder(15, 0, 30, 0));

	mainPanel.add(fieldRow);

	JComponent unavailableLabel = new JLabel(SlsMessages.getMessage("To synchronize passwords:"));
	unavailableLabel.setForeground(SlsProperties.getColor("sls.color.black"));
	mainPanel.add(unavailableLabel);

        TextPanel unavailableText = new TextPanel();
        unavailableText.setMaxWidth(400);
        unavailableText.setFont( SlsProperties.getFont("sls.font.policyfont") );
        unavailableText.addText(
            SlsMessages.getMessage("Several steps are required to synchronize passwords. For more information, see About Password Synchronization."));

	mainPanel.add(unavailableText);

	defbutton.setVisible(false);

	// Registers itself so windowClosed can unhook the dialog from its base node.
	addWindowListener(this);
	/*
	 * Get context-sensitive help and initialize dialog.
	 */

	PropertyHelp help = new PropertyHelp("mua_", this, "010");
	help.init("010");
	// OK stays disabled until namesChanged sees text in both fields.
	ok.setEnabled( false );
    }

    /**
     * Display the dialog.
     * 
     * @param b            The base node for this dialog.
     */

    public void init(BaseNode b) {
	base = b;

	// Without modify access the dialog never becomes visible: an error box names the host and the
	// dialog is disposed at once. base is already set, so dispose can reach the server info.
	if (!base.getServerInfo().getID().getModifyAccess() ) {
	    TextPanel notRoot = new TextPanel();
	    notRoot.setMaxWidth(400);
	    notRoot.setFont( SlsProperties.getFont( "sls.font.dialogfont" ) );
	    notRoot.addText(
		SlsMessages.getFormattedMessage("You are logged on to the server {0} with read-only privileges.  To complete this task, you must log on as root.", base.getServerInfo().getHostName()));
	    
	    Object[] buttons = { SlsMessages.getMessage("OK") };
	    JOptionPane jop = new JOptionPane(notRoot, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, buttons, buttons[0]);
	    JDialog dialog = jop.createDialog(base.getSelectionManager().getTopLevelWindow(), SlsMessages.getMessage("Access Denied"));
	    dialog.show();
	    dispose();
	    return;
	}
	
	// The listener is added before the request so the answers to getValue reach valueChanged.
	// Nothing is shown here; the dialog appears only from finishInit.
	base.getServerInfo().addValueListener(this, getInterestedValues());
	base.getServerInfo().getValue(getInterestedValues(), this, 
				      SlsMessages.getMessage("Reading Property Information..."), 
				      false, base, true);
    }

    public void finishInit() {
	
	// Stops a second completion from moving or re-showing a dialog that is already on screen. The
	// title uses the server name stored by valueChanged.
	if (!isVisible()) {
	    setTitle(SlsMessages.getFormattedMessage("Map User Accounts for {0}", serverName));
	    
	    SlsUtilities.positionWindow(this, base);

	    setVisible(true);
	}
    }
    
    /**
     * Values required before the dialog is shown: the server name and
     * the policy telling whether password sync'ing is enabled.
     */

    public long getInterestedValues() {
        // The mask joins the two indexes valueChanged handles, 4 for the server name and 32768 for
        // the policy: 4 | 32768 = 32772.
        return 32772L;
    }

    /**
     * Check for new values.
     * 
     */
    
    public void valueChanged(ValueEvent e) {
        // Records any index that overlaps the mask. For example, an event for 4 leaves retrieved
        // at 4; a later event for 32768 makes it 32772, equal to the mask, and finishInit runs.
        // Values are stored only for statuses 4 and 1.
        if ((e.getCommandIndex() & getInterestedValues()) > 0) 
            retrieved |= e.getCommandIndex();
	
	if (e.getStatus() == 4 || e.getStatus() == 1) {
	    
	    if (e.getCommandIndex() == 4L) {
		serverName = e.getNewValue().toString();
	    } 

	    else if (e.getCommandIndex() == 32768L) {
		psync = ((UserAccountMigrationPolicy)e.getNewValue()).getPasswordSync();
	    }

	    // Checked on each accepted event, so the dialog waits until both values are in, whatever
	    // order they arrive in.
	    if (retrieved == getInterestedValues())
	      finishInit();

	}
    }
    
    public void valueGetFailed(ValueEvent e) {
    }


    /**
     * Handle window disposing.
     * 
     */

    public void dispose() {
	
	// Closes any open account list dialogs and stops listening to the server before the window
	// itself goes away.
	if (winAccts != null)
	    winAccts.dispose();

	if (solAccts != null)
	    solAccts.dispose();

	base.getServerInfo().removeValueListener(this, getInterestedValues());

	super.dispose();
    }

    /**
     * Forget one of the account list dialogs.
     * 
     * @param ald          The dialog to remove.
     */

    public void removeDialog(AccountListDialog ald) {
	// Matched by identity; a dialog that is neither current one is ignored.
	if (winAccts == ald)
	    winAccts = null;
	if (solAccts == ald)
	    solAccts = null;
    }
    
    /**
     * Add the username selected by the admin to the appropriate 
     * field in the MapAccounts dialog.
     * 
     */

    protected void selectAccount(String uname, AccountListDialog ald) {
	// Identity decides which field receives the name, and a name from any other dialog is dropped.
	// Setting the text fires the document listener, which updates OK.
	if (ald == winAccts) {
	    unameWin.setText(uname);
	} else if (ald == solAccts) {
	    unameSol.setText(uname);
	}
    }
    
    /**
     * Handler for buttons in the MapAccounts dialog.
     * 
     */
    
    public void actionPerformed(ActionEvent ae) {
	Object o = ae.getSource();
	// Both buttons are disabled and the window hidden before the ValueChanger starts, so the
	// action cannot be started twice. The text fields keep their values for performAction.
	if (o == ok) {
	    getOKButton().setEnabled(false);
	    getCancelButton().setEnabled(false);
	    setVisible(false);
	    ValueChanger vc = new ValueChanger(this, true);
	} else if (o == selectWin) {
	    if (winAccts == null) {
		winAccts = new AccountListDialog(SlsMessages.getMessage("Select PC NetLink Account"), 
						 SlsMessages.getMessage("Select the PC NetLink account to map."), 
						 SlsMessages.getMessage("PC NetLink Accounts:"), this, "020",
						 AccountListDialog.NETLINK);
	    } else { 
		// A second click reuses the open list dialog: it is restored if iconified, otherwise
		// raised.
		if (winAccts.getState() == Frame.ICONIFIED)
		    winAccts.setState(Frame.NORMAL);
		else
		    winAccts.toFront();
	    }
	} else if (o == selectSol) {
	    if (solAccts == null) {
		solAccts = new AccountListDialog(SlsMessages.getMessage("Select Solaris Account"), 
						 SlsMessages.getMessage("Select the Solaris account to map."), 
						 SlsMessages.getMessage("Solaris Accounts:"), this, "030",
						 AccountListDialog.SOLARIS);
	    } else { 
		if (solAccts.getState() == Frame.ICONIFIED)
		    solAccts.setState(Frame.NORMAL);
		else
		    solAccts.toFront();
	    }
	} else {
	    // Any other source, such as the inherited Cancel button, is handled by PropertyDialog.
	    super.actionPerformed(ae);
	}
    }

    /**
     * Map the accounts that the admin has selected.
     * 
     */

    public void performAction() throws Throwable {
	UserAccountMappingManagerWrapper mapper = getServerInfo().getUserAccountMappingManager();

        // The field text is read again here and is not trimmed, unlike the check in namesChanged.
        SlsResult result = mapper.mapAccounts( unameWin.getText(), unameSol.getText());

        // A Boolean false result counts as failure: an error box is shown, and nothing is logged
        // or added to the list.
        if ( result.getResultObject().equals( new Boolean(false) ) ) {
	    Object[] buttons = { SlsMessages.getMessage("OK") };
	    JOptionPane jop = new JOptionPane(SlsMessages.getMessage("Map User Accounts failed."), JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, 
                        buttons, buttons[0]);
	    JDialog dialog = jop.createDialog(this, SlsMessages.getMessage("Map User Accounts failed"));
            dialog.show();
        } else {

            /*
             *Write the result to the commandLog
             */
            getServerInfo().getCommandLog().writeText(result.getCommandLog());

            // The mapping is added only when the base node's parent is a MappingNode. Its sync
            // value is 1 when psync is set, otherwise 0.
            if (base.getParent() instanceof MappingNode) {
                MappingNode mappings = (MappingNode)base.getParent();
                int sync = 0;
                if (psync) sync = 1;
                mappings.addToList(new AccountMapping(unameWin.getText(), unameSol.getText(), sync));
            }
        }
     }

    public String getTaskDescription() {
        return SlsMessages.getMessage("Mapping User Accounts...");
    }

    /**
     * Called by ValueChanger when backend process has failed.
     * 
     */
    
    public void actionFailed(Throwable e, boolean done) {
    }

    /**
     * Called by ValueChanger when backend process completes successfully.
     * 
     */

    public void actionFinished() {
	SlsDebug.debug("mapping finished");
	// Disposal also removes the value listener and closes any open list dialog.
	dispose();
    }

    public void updateActionStatus(String message, float percent) {
	return;
    }

    public LockType getLockType() {
	return new LockType( 0, 0);
    }

    public int getBehavior() {
	return 4;
    }

    public Object getCenteringObject() {
	return this;
    }

    /**
     * Used by performAction to reach the mapping manager and the command log.
     */
    public ValueProvider getServerInfo() {
	return base.getServerInfo();
    }

    /**
     * Called by system; for catching when the window has gained focus.
     * 
     */

    public void windowActivated(WindowEvent e) {
    }
    
    /**
     * Called by system after the dialog has been closed; used for cleaning 
     * up the listeners.
     * 
     */

    public void windowClosed(WindowEvent e) {
	// Unregisters the dialog from its base node; the guard covers a window closed before init set
	// base.
	if ( base != null ) base.removeMapAccounts(this);
	this.removeWindowListener(this);
    }
    
    /**
     * Called by system as dialog is closing; for catching when the window 
     * is actually being closed.
     * 
     */

    public void windowClosing(WindowEvent e) {
    }
    
    /**
     * Called by system; for catching when the window has lost focus.
     * 
     */

    public void windowDeactivated(WindowEvent e) {
    }
    
    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    public void changedUpdate( DocumentEvent e ) {
	namesChanged();
    }
    public void insertUpdate( DocumentEvent e ) {
	namesChanged();
    }
    public void removeUpdate( DocumentEvent e ) {
	namesChanged();
    }

    protected void namesChanged() {
	// Both names must hold non-blank text. A field containing only spaces counts as empty, so OK
	// stays disabled.
	if ( unameWin.getText().trim().length() > 0 && 
	     unameSol.getText().trim().length() > 0 ) {
	    ok.setEnabled(true);
	} else {
	    ok.setEnabled(false);
	}
    }
}
