/*
 * Dialog that shows one existing account mapping and lets the admin unmap it, unsynchronize its
 * passwords, or both. init and updateNode read the AccountMapping from an AccountNode, and
 * updateFields fills the read-only fields and picks one of two option cards by the mapping's
 * password sync value. OK hides the dialog and starts a ValueChanger only when a checkbox asks for
 * a change. performAction sends the unmap and unsync flags to the mapping manager, and
 * actionFinished updates the parent MappingNode's list and disposes. getUnMap and getUnSync read
 * the checkboxes on each call, and since the dialog is hidden, both callbacks see the same
 * choices.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.AccountMapping;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.UserAccountMappingManagerWrapper;
import com.sun.sls.internal.obj.AccountNode;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.MappingNode;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *
 * <p>MappedAccountProperties allows admin to unmap and/or unsynchronize password for
 * mapped accounts.  UI varies depending on account mapping status and state of 
 * checkboxes.
 */

public class MappedAccountProperties extends PropertyDialog implements WindowListener, ValueAction, ItemListener {

    public static String sccs_id = "@(#)MappedAccountProperties.java\t1.10 05/24/01 SMI";

    JTextField unameWin;
    JTextField unameSol;
    JTextField mapped;
    JTextField pass;
    JPanel options;
    CardLayout cards;
    JCheckBox unsync;
    JCheckBox unmap;
    JCheckBox unmapNoSync;

    /**
     * The mapping shown. Its password sync value (2, 1 or 0) selects the option card and decides
     * which checkboxes getUnMap and getUnSync read.
     */
    AccountMapping accountInfo;
    BaseNode base;

    /**
     * Taken from the parent MappingNode in init. It only changes the password status text when the
     * sync value is 0.
     */
    private boolean memSrv = false;
    
    public MappedAccountProperties() {
	super(SlsMessages.getMessage("Mapped User Accounts Properties"));

	mainPanel.setLayout(new ColumnLayout());
	
	mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

	/*
	 * Labels column
	 */

	JPanel labelColumn = new JPanel();
	labelColumn.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 5, 15));

	labelColumn.add(new JLabel(SlsMessages.getMessage("PC NetLink Account:")));
	labelColumn.add(new JLabel(SlsMessages.getMessage("Solaris Account:")));
	labelColumn.add(new JLabel(SlsMessages.getMessage("Mapping Status:")));
	labelColumn.add(new JLabel(SlsMessages.getMessage("Password Status:")));

	JPanel fieldColumn = new JPanel();
	fieldColumn.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 5, 10));

	/*
	 * Values column
	 */
	
	int cols = 20;

	unameWin = new JTextField(cols);
	unameWin.setEditable(false);

	fieldColumn.add(unameWin);

	unameSol = new JTextField(cols);
	unameSol.setEditable(false);

	fieldColumn.add(unameSol);

	mapped = new JTextField(cols);
	mapped.setEditable(false);
  
	fieldColumn.add(mapped);

	pass = new JTextField(cols);
	pass.setEditable(false);

	fieldColumn.add(pass);

	JPanel layout = new JPanel();
	layout.setLayout(new RowLayout(LAYOUT_ALIGNMENT.FIT, 10, 5));

	layout.add(labelColumn);
	layout.add(fieldColumn);

	mainPanel.add(layout);

	/*
	 * Selectable options, one card per password sync state
	 */

	options = new JPanel();
	// Two cards share one area: "pSync" holds unsync and unmap, and "noSync" holds unmapNoSync and
	// the note on how to synchronize.
	cards = new CardLayout();
	options.setLayout(cards);
	options.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
	
	/*
	 * Set up option panel when sync is enabled
	 */

	JPanel syncRow = new JPanel();
	syncRow.setLayout(new RowLayout());

	JPanel labelPanel = new JPanel();
	labelPanel.setLayout(new ColumnLayout());

	labelPanel.add(new JLabel(SlsMessages.getMessage("Options:")));
	labelPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
	syncRow.add(labelPanel);

	JPanel syncPanel = new JPanel();
	syncPanel.setLayout(new ColumnLayout());

	unsync = new JCheckBox(SlsMessages.getMessage("Unsynchronize Passwords"));
	unmap = new JCheckBox(SlsMessages.getMessage("Unmap Accounts"));

	SlsUtilities.setMnemonicForComponent(unsync, "sls.mnemonic.mappeduserproperties.unsynchronizepasswords");
	SlsUtilities.setMnemonicForComponent(unmap, "sls.mnemonic.mappeduserproperties.unmapaccounts");

	// unmap starts disabled and is enabled only while unsync is checked, through itemStateChanged.
	unsync.addItemListener(this);
	unmap.setEnabled(false);

	syncPanel.setBorder(BorderFactory.createEmptyBorder(0, 80, 0, 0));

	syncPanel.add(unsync);
	syncPanel.add(unmap);

	syncRow.add(syncPanel);
	options.add("pSync", syncRow);

	/*
	 * Set up option panel for synchronization disabled.
	 */

	JPanel noSyncCol = new JPanel();
	noSyncCol.setLayout(new ColumnLayout());
	
	JPanel labelPanelNoSyncCol = new JPanel();
	labelPanelNoSyncCol.setLayout(new ColumnLayout());
	labelPanelNoSyncCol.add(new JLabel(SlsMessages.getMessage("Options:")));
	
	JPanel optionsPanelNoSyncCol = new JPanel();
	optionsPanelNoSyncCol.setLayout(new ColumnLayout());
	
	unmapNoSync = new JCheckBox(SlsMessages.getMessage("Unmap Accounts"));
	SlsUtilities.setMnemonicForComponent(unmapNoSync, "sls.mnemonic.mappeduserproperties.unmapaccounts");
	optionsPanelNoSyncCol.add(unmapNoSync);
	optionsPanelNoSyncCol.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));

	labelPanelNoSyncCol.add(optionsPanelNoSyncCol);
	noSyncCol.add(labelPanelNoSyncCol);
	labelPanelNoSyncCol.setBorder(BorderFactory.createEmptyBorder(0, 0, 25, 0));

	JComponent unavailableLabel = new JLabel(SlsMessages.getMessage("To synchronize passwords:"));
	unavailableLabel.setForeground(SlsProperties.getColor("sls.color.black"));

	JPanel synchronizePasswordsPanel = new JPanel();
	synchronizePasswordsPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 0));
        TextPanel synchronizePasswordsText = new TextPanel();
        synchronizePasswordsText.setMaxWidth(350);
        synchronizePasswordsText.setFont( SlsProperties.getFont("sls.font.policyfont") );
        synchronizePasswordsText.addText(
            SlsMessages.getMessage("Several steps are required to synchronize passwords. For more information, see About Password Synchronization."));
        
	synchronizePasswordsPanel.add(unavailableLabel);
	synchronizePasswordsPanel.add(synchronizePasswordsText);
	noSyncCol.add(synchronizePasswordsPanel);

	options.add("noSync", noSyncCol);

	PropertyHelp help;
	mainPanel.add(options);
	
	defbutton.setVisible(false);

	addWindowListener(this);

	/*
	 * Set up context-sensitive help.
	 */

	help = new PropertyHelp("mua_", this, "050");
	help.init("050");
    }

    public void init(BaseNode b) {
	base = b;

	// Read-only users still see the properties, but OK is disabled so no change can be sent.
	if (!base.getServerInfo().getID().getModifyAccess()) {
	    getOKButton().setEnabled(false);
	}
	
	// memSrv stays false when the parent is not a MappingNode.
	if (base.getParent() instanceof MappingNode) {
	    MappingNode mappings = (MappingNode)base.getParent();
	    memSrv = mappings.getMemSrv();
	}
	    
	// base must be an AccountNode. The title becomes the constructor title followed by the Windows
	// and Solaris names joined with a slash.
	accountInfo = ((AccountNode)base).getAccountMapping();
	setTitle(SlsMessages.getFormattedMessage("{0} for {1}", 
		  getTitle(), accountInfo.getWinName()+"/"+accountInfo.getSolarisName()));

	updateFields();

	SlsUtilities.positionWindow(this, base);

	setVisible(true);
    }

    /**
     * Rebinds the open dialog to another node and refreshes the fields; the title and window
     * position are kept.
     */
    public void updateNode(BaseNode b) {
	base = b;
	accountInfo = ((AccountNode)base).getAccountMapping();
	updateFields();
    }
    
    protected void updateFields() {
	SlsDebug.debug("AccountMapping: "+accountInfo);
	// Value 2 shows the sync card with "Synchronized". Values 1 and 0 show the no-sync card, and
	// for 0 the text depends on memSrv. Any other value leaves the card and password text
	// unchanged.
	if (accountInfo.getPasswordSync() == 2) {
	    cards.show(options, "pSync");
	    pass.setText(SlsMessages.getMessage("Synchronized"));
	} else if (accountInfo.getPasswordSync() == 1) {
	    cards.show(options, "noSync");
	    pass.setText(SlsMessages.getMessage("Independent"));
	} else if (accountInfo.getPasswordSync() == 0) {
	    cards.show(options, "noSync");
	    if (!memSrv)
	      pass.setText(SlsMessages.getMessage("Synchronization Not Enabled"));
	    else
	      pass.setText(SlsMessages.getMessage("Not Applicable"));
	}
	unameWin.setText(accountInfo.getWinName());
	unameSol.setText(accountInfo.getSolarisName());
	mapped.setText(SlsMessages.getMessage("Mapped"));
    }

    /**
     * Tells the parent MappingNode to forget this dialog, keyed by the Windows account name,
     * before closing.
     */
    public void dispose() {
	((MappingNode)base.getParent()).removeDialog(accountInfo.getWinName());
	super.dispose();
    }
    
    /**
     * updates state of the unmap checkbox depending on whether or not
     * the unsynchronize checkbox is selected
      *
     * @param e The event for the state change.
     */

    public void itemStateChanged(ItemEvent e) {
	Object o = e.getSource();
	
	// Unchecking unsync disables unmap but keeps its checked state; getUnMap ignores that state in
	// this case.
	if (o == unsync) {
	    
	    boolean pass = e.getStateChange() == ItemEvent.SELECTED;
	    unmap.setEnabled(pass);
	}
    }

    /**
     * When the user hits the "OK" button, first checks that changes have
     * actually been made.  If no changes were made, no need to go through 
     * ValueChanger and command line.
     * 
     */

    public void actionPerformed(ActionEvent ae) {
	Object o = ae.getSource();
	
	// When no checkbox asks for a change, the dialog is only hidden and no ValueChanger runs.
	if (o == ok) {
	    getOKButton().setEnabled(false);
	    getCancelButton().setEnabled(false);
	    setVisible(false);
	    if (hasChanges()) {
		ValueChanger vc = new ValueChanger(this, true);
	    }
	} else {
	    super.actionPerformed(ae);
	}
    }

    /**
     * Determines if changes have been made to the accountmapping.
      *
     * @return boolean True if the values are changed.
     */
    
    private boolean hasChanges() {
	// True when an unmap or an unsync is requested under the rules of getUnMap and getUnSync.
	if ((getUnMap() || getUnSync()) == true) {
	    return true;
	}
	return false;
    }

    /**
     * Determines if account is to be unmapped.
      *
     * @return boolean True if account is to be unmapped.
     */

    private boolean getUnMap() {
	// In the sync state, unmap counts only while unsync is checked. For example, checking unsync,
	// ticking unmap, then clearing unsync gives false. Other states read the no-sync card's
	// unmapNoSync box.
	if (accountInfo.getPasswordSync() == 2) {
	    if (unsync.isSelected()) { 
		return unmap.isSelected();
	    } else {
		return false;
	    }
	} else {
	    return unmapNoSync.isSelected();
	}
    }
    
    /**
     * 
     * Determines if password sync is to be unset.
      *
     * @return boolean True if password sync is to be unset.
     */

    private boolean getUnSync() {
	// Only a synchronized mapping (value 2) can be unsynchronized; every other state gives false.
	if (accountInfo.getPasswordSync() == 2) {
	    return unsync.isSelected();
	} else {
	    return false;
	}
    }

    /**
     * Called by ValueChanger; executes command line command to 
     * unmap and/or unsync a mapped account.
      *
     * @exception Throwable If command line fails to execute.
     */

    public void performAction() throws Throwable {
        UserAccountMappingManagerWrapper mapper = getServerInfo().getUserAccountMappingManager();
        // The names come from the stored mapping, not from the text fields.
        SlsResult result = mapper.setMappingProperties(accountInfo.getWinName(), accountInfo.getSolarisName(), 
                        getUnMap(), getUnSync());

        // A Boolean false result counts as failure: an error box is shown and the command log is
        // not written.
        if ( result.getResultObject().equals( new Boolean(false) ) ) {
	    Object[] buttons = { SlsMessages.getMessage("OK") };
	    JOptionPane jop = new JOptionPane(SlsMessages.getMessage("Change Account Mapping Properties failed."), JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, 
                        buttons, buttons[0]);
	    JDialog dialog = jop.createDialog(this, SlsMessages.getMessage("Change Account Mapping Properties failed"));
            dialog.show();
        } else {

            /*
             * Write the result to the commandLog
             */
            getServerInfo().getCommandLog().writeText(result.getCommandLog());
        }
    }

    public String getTaskDescription() {
        return SlsMessages.getMessage("Setting Mapping Properties...");
    }

    /**
     * Called by ValueChanger if it fails to unmap and/or unsync an
     * account.
     * 
     */

    public void actionFailed(Throwable e, boolean done) {
    }
    
    /**
     * Called by ValueChanger if executing the command line resulted
     * in mappedaccountproperties successfully unmapping and/or
     * unsyncing an account.
     * 
     */
 
    public void actionFinished() {
	SlsDebug.debug("mapping finished");
	if (base.getParent() instanceof MappingNode) {
	    MappingNode mappings = (MappingNode)base.getParent();

	    // Unmapping removes the entry. Otherwise the entry is replaced with a new sync value: 2
	    // with unsync gives 1, 2 without unsync stays 2, 1 stays 1, and 0 falls through to the
	    // default 0.
	    if (getUnMap())
		mappings.removeFromList(accountInfo);
	    else {
		int psync = 0;
		if (accountInfo.getPasswordSync()  == 2) {
		    if (getUnSync()) {
			psync = 1;
		    } else {
			psync = 2;
		    }
		} else if (accountInfo.getPasswordSync()  == 1) {
		    psync = 1;
		}
		mappings.replaceInList(accountInfo, new AccountMapping(accountInfo.getWinName(), accountInfo.getSolarisName(), psync));
	    }
	}
	// Disposal also unregisters the dialog from the parent MappingNode.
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

    public ValueProvider getServerInfo()  {
	return base.getServerInfo();
    }

    /**
     * Called by the system; used for catching when the window has
     * gained focus.
     */

    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
	// Unregisters from the base node; the guard covers a window closed before init set base.
	if ( base != null ) base.removeMappingProperties( this );
	this.removeWindowListener( this );
    }
    
    public void windowClosing(WindowEvent e) {
    }
    
    public void windowDeactivated(WindowEvent e) {
    }
    
    public void windowDeiconified(WindowEvent e) {
    }
    
    public void windowIconified(WindowEvent e) {
    }
    
    public void windowOpened(WindowEvent e) {
    }
}
