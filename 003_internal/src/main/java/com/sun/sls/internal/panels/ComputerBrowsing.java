package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.BrowserServicesPolicy;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsPolicy;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.ExpandComponentAdapter;
import com.sun.sls.internal.util.FilteredComboBox;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.PDLabel;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** Computer Browsing Properties Dialogbox
 */
public class ComputerBrowsing extends PolicyDialog{



    public static String sccs_id = "@(#)ComputerBrowsing.java\t1.27 04/02/01 SMI";


    // Used to prevent multiple error alerts. When one error is generated, other errors 
    // happen as a chain reaction causing the same warning again and again.
    boolean hadError = false;

    /** The component that displays the update interval on master bowsers */
    FilteredComboBox masterUpdate;

    /** The component that displays the update interval on backup browsers */
    FilteredComboBox backupUpdate;

    /** The component that displays the election recovery interval on backup browsers */
    FilteredComboBox recovery;

    /** The component that displays the additional logging of computer browsing events */
    JCheckBox additional;

    /** Construct the Computer Browsing Dialogbox */
    public ComputerBrowsing()
    {
        super(SlsMessages.getMessage("Computer Browsing Properties"));

        mainPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

	// Add border to frame
	mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

	JPanel masterUpdatePanel = new JPanel();
	// Each section gets its own listener on mainPanel, so the master, backup and logging panels
	// are resized separately when the main panel changes size.
	mainPanel.addComponentListener(new ExpandComponentAdapter(mainPanel,
		masterUpdatePanel, 1, 30, 
		0));
							  
	masterUpdatePanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
						 
	// Calculate number of digits allowed for this field
	int digits = Integer.toString(Integer.MAX_VALUE).length();

	// Create the combo box for the master update interval
	masterUpdate = new FilteredComboBox(null, 4,
					digits, 4);

	// These entries are only suggestions; the boxes stay editable and setValues checks whatever is
	// typed.
	masterUpdate.addItem("5");
	masterUpdate.addItem("10");
	masterUpdate.addItem("12");
	masterUpdate.addItem("15");
	masterUpdate.addItem("30");


	String strMasterUpdate = "Update Interval:";
	PDLabel dl = new PDLabel(SlsMessages.getMessage(strMasterUpdate), 
			     SwingConstants.RIGHT);

	// Fixed 180 pixel width lines up the right-aligned labels across all three sections; the
	// height follows the label font.
	FontMetrics masterUpdateFontMetrics = getFontMetrics(dl.getFont());

	dl.setPreferredSize(new Dimension(180, 
					  masterUpdateFontMetrics.getHeight()));

	dl.setLabelFor(masterUpdate);

	SlsUtilities.setMnemonicForComponent(dl, "sls.mnemonic.policy.computerbrowsing.masterbrowser.updateinterval");

	masterUpdatePanel.add(dl);
	masterUpdatePanel.add(masterUpdate);
	masterUpdatePanel.add(new PDLabel(SlsMessages.getMessage("minutes")));

	masterUpdatePanel.setBorder(
	  BorderFactory.createCompoundBorder(
	    BorderFactory.createTitledBorder(
		    BorderFactory.createEtchedBorder(),
		    SlsMessages.getMessage("Master Browser")),
	    BorderFactory.createEmptyBorder(5,20,8,20)));

	// Add the master update panel to the main panel
	mainPanel.add(masterUpdatePanel);



	JPanel backupUpdatePanel = new JPanel();
	mainPanel.addComponentListener(new ExpandComponentAdapter(mainPanel,
		backupUpdatePanel, 1, 30, 
		0));
							  
	// Column layout stacks the update and recovery rows inside the one titled Backup Browser box.
	backupUpdatePanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	// Create the combo box for the backup update interval
	backupUpdate = new FilteredComboBox(null, 4,
					digits, 4);

	backupUpdate.addItem("5");
	backupUpdate.addItem("10");
	backupUpdate.addItem("12");
	backupUpdate.addItem("15");
	backupUpdate.addItem("30");


	String strBackupUpdate = "Update Interval:";
	dl = new PDLabel(SlsMessages.getMessage(strBackupUpdate), 
			     SwingConstants.RIGHT);

	FontMetrics backupUpdateFontMetrics = getFontMetrics(dl.getFont());

	dl.setPreferredSize(new Dimension(180, 
					  backupUpdateFontMetrics.getHeight()));

	dl.setLabelFor(backupUpdate);

	SlsUtilities.setMnemonicForComponent(dl, "sls.mnemonic.policy.computerbrowsing.backupbrowser.updateinterval");

	JPanel leftBackupBrowserPanel = new JPanel();
	leftBackupBrowserPanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));

	leftBackupBrowserPanel.add(dl);
	leftBackupBrowserPanel.add(backupUpdate);
	leftBackupBrowserPanel.add(new PDLabel(SlsMessages.getMessage("minutes")));

	backupUpdatePanel.add(leftBackupBrowserPanel);

	// Create the combo box for the backup recovery interval
	recovery = new FilteredComboBox(null, 4,
					digits, 4);

	recovery.addItem("15");
	recovery.addItem("30");
	recovery.addItem("45");

	dl = new PDLabel(SlsMessages.getMessage("Recovery Interval:"), 
			     SwingConstants.RIGHT);

	FontMetrics fontMetrics = getFontMetrics(dl.getFont());

	dl.setPreferredSize(new Dimension(180, 
					  fontMetrics.getHeight()));

	dl.setLabelFor(recovery);

	SlsUtilities.setMnemonicForComponent(dl, "sls.mnemonic.policy.computerbrowsing.backupbrowser.recoveryinterval");

	JPanel backupBrowser = new JPanel();
	backupBrowser.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));

	backupBrowser.add(dl);
	backupBrowser.add(recovery);
	backupBrowser.add(new PDLabel(SlsMessages.getMessage("minutes")));
	backupUpdatePanel.add(backupBrowser);

	backupUpdatePanel.setBorder(
	  BorderFactory.createCompoundBorder(
	    BorderFactory.createTitledBorder(
		    BorderFactory.createEtchedBorder(),
		    SlsMessages.getMessage("Backup Browser")),
	    BorderFactory.createEmptyBorder(5,20,8,20)));

	// Add the backup update panel to the main panel
	mainPanel.add(backupUpdatePanel);



	JPanel additionalLoggingPanel = new JPanel();
	mainPanel.addComponentListener(new ExpandComponentAdapter(mainPanel,
		additionalLoggingPanel, 1, 30, 
		0));
							  
	additionalLoggingPanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
							  
	// Create the check box for recording all computer browsing events
	additional =
		   new JCheckBox(SlsMessages.getMessage("Record All Computer Browsing Events"));

	additional.setFont(SlsProperties.getFont("sls.font.control"));

	SlsUtilities.setMnemonicForComponent(additional, "sls.mnemonic.policy.computerbrowsing.additionallogging.recordallcomputerbrowsingevents");
    
	additionalLoggingPanel.add(additional);

	additionalLoggingPanel.setBorder(
	  BorderFactory.createCompoundBorder(
	    BorderFactory.createTitledBorder(
		    BorderFactory.createEtchedBorder(),
		    SlsMessages.getMessage("Additional Logging")),
	    BorderFactory.createEmptyBorder(5,20,8,20)));

	// Add the additional logging panel to the main panel
	mainPanel.add(additionalLoggingPanel);

	// add help as property
        PropertyHelp ph = new PropertyHelp("cbrw_", this);
        // Help is attached to the editor component of each combo box, since that is what takes
        // focus while the user types.
        ph.setPage(masterUpdate.getEditor().getEditorComponent(), "010");
        ph.setPage(backupUpdate.getEditor().getEditorComponent(), "020");
        ph.setPage(recovery.getEditor().getEditorComponent(), "030");
        ph.setPage(additional,"040");

    }

    /**
     * Bit mask for the value this dialog listens for; its meaning is defined by the value
     * provider, not here.
     */
    public long getInterestedValue()
    {
	return 256L;
    }

    /**
     * Over ride the setValues, first validate the data entered in the superclass
     */
    public void setValues()
    {

	// Reset on every attempt so an error from an earlier attempt does not block a corrected entry.
	hadError = false;

	FilteredComboBox valueToCheck[] = {masterUpdate, backupUpdate, recovery};
	String valueLabel = "";
	String field = "";

	// Loop index picks the field name for the message; the order here must match the array above.
	for(int i = 0; i < valueToCheck.length; i++) {
	    FilteredComboBox cb = valueToCheck[i];
	    valueLabel = "";
	    switch(i) {
	    case 0:
		valueLabel = SlsMessages.getMessage("Master Browser Update Interval");
		break;

	    case 1:
		valueLabel = SlsMessages.getMessage("Backup Browser Update Interval");
		break;

	    case 2:
		valueLabel = SlsMessages.getMessage("Backup Browser Recovery Interval");
		break;
	    }
	    // A null value lands in the NullPointerException handler below and gets the "must enter a
	    // value" message.
	    field = cb.getValue();
	    
	    // Values are in minutes; the valid range is 1 to 35000000 inclusive. Every bad field gets
	    // its own alert and takes focus in turn, so the last bad field ends up focused.
	    try {
		Integer x = new Integer(field);
		if(x.intValue() < 1) {

		    Object[] options = {SlsMessages.getMessage("OK")};
		    JOptionPane pane = 
			new JOptionPane(SlsMessages.getFormattedMessage("The value you have entered for {0} is too small.  You must enter a new value.", valueLabel), 
				    JOptionPane.ERROR_MESSAGE,
				    JOptionPane.DEFAULT_OPTION,
				    null, options, options[0]);
		    
		    JDialog alert = pane.createDialog(this, SlsMessages.getMessage("Invalid value entered"));
		    
		    alert.show();
		    
		    pane.getValue();
		    hadError = true;
		    cb.requestFocus();
		} else if(x.intValue() > 35000000) {

		    // Upper limit for the interval in minutes

		    Object[] options = {SlsMessages.getMessage("OK")};
		    JOptionPane pane = 
			new JOptionPane(SlsMessages.getFormattedMessage("The value you have entered for {0} is too large.  You must enter a new value.", valueLabel), 
				    JOptionPane.ERROR_MESSAGE,
				    JOptionPane.DEFAULT_OPTION,
				    null, options, options[0]);
		    
		    JDialog alert = pane.createDialog(this, SlsMessages.getMessage("Invalid value entered"));
		    
		    alert.show();
		    
		    pane.getValue();
		    hadError = true;
		    cb.requestFocus();
		}
	    } catch (NumberFormatException nfe) {
		Object[] options = {SlsMessages.getMessage("OK")};
		JOptionPane pane = 
		    new JOptionPane(SlsMessages.getFormattedMessage("The value you have entered for {0} is invalid.  You must enter a new value.", valueLabel), 
				    JOptionPane.ERROR_MESSAGE,
				    JOptionPane.DEFAULT_OPTION,
				    null, options, options[0]);
		JDialog alert = pane.createDialog(this, SlsMessages.getMessage("Invalid value entered"));
		
		alert.show();
		
		pane.getValue();
		hadError = true;
		cb.requestFocus();
	    } catch (NullPointerException npe) {
		Object[] options = {SlsMessages.getMessage("OK")};
		JOptionPane pane = 
		    new JOptionPane(SlsMessages.getFormattedMessage("You must enter a value for {0}.", valueLabel), 
				    JOptionPane.ERROR_MESSAGE,
				    JOptionPane.DEFAULT_OPTION,
				    null, options, options[0]);
		JDialog alert = pane.createDialog(this, SlsMessages.getMessage("Invalid value entered"));
		
		alert.show();
		
		pane.getValue();
		hadError = true;
		cb.requestFocus();
	    }
	}

	// The superclass only runs when all three fields passed, so no policy is built from invalid
	// input.
	if(!hadError) {
	    super.setValues();
	}
    }


    /** Update the current settings with the values from the policy */
    public void setValuesFromPolicy(SlsPolicy policy)
    {
        // Any other policy type is logged and ignored, leaving the fields unchanged.
        if (!(policy instanceof BrowserServicesPolicy)) {
            SlsDebug.debug("BSP: wrong policy type: "+policy);
            return;
        }

        BrowserServicesPolicy pol = (BrowserServicesPolicy)policy;

	// The policy stores seconds and the dialog shows minutes, so 720 s shows as 12. Integer
	// division drops any remainder: 90 s shows as 1.
	String sMUI = String.valueOf(pol.getMasterUpdateInterval()/60);
	// The value is added as a new combo item, so a value already in the list can appear twice.
	masterUpdate.addItem(sMUI);

	String sBUI = String.valueOf(pol.getBackupUpdateInterval()/60);
	backupUpdate.addItem(sBUI);

	String sBRI = String.valueOf(pol.getBackupRecoveryInterval()/60);
	recovery.addItem(sBRI);

	additional.getModel().setSelected(pol.getRecordBrowsingEvents());
    }


    /** Return the settings in the dialogbox as a policy */
    public SlsPolicy getPolicyFromValues()
    {
	try {
	    // try to read the policy
	    int mui = Integer.parseInt(masterUpdate.getValue());
	    int bui = Integer.parseInt(backupUpdate.getValue());
	    int bri = Integer.parseInt(recovery.getValue());

	    // change back into seconds...
	    mui = mui * 60;
	    bui = bui * 60;
	    bri = bri * 60;

	    boolean rbe = additional.getModel().isSelected();

	    SlsPolicy pol = new BrowserServicesPolicy(mui, bui, bri, rbe);
	    return pol;
	} catch (NumberFormatException nfe) {
	    // a value could not be parsed, so send back uninitialized policy
	    return new BrowserServicesPolicy(0,0,0,true);
	}
    }

    public void actionFailed(Throwable x, boolean canceled)
    {
	// Buttons are re-enabled on every failure so the user can retry or leave.
	getOKButton().setEnabled(true);
	getCancelButton().setEnabled(true);
	getDefaultsButton().setEnabled(true);

	// If an error was already reported by setValues, do nothing here
	if(!hadError) {
	    super.actionFailed(x, canceled);
	}
    }


    /** Actually set the policy */
    public void setPolicy(SlsPolicy policy) throws Exception
    {
        // Other policy types are silently skipped and nothing is sent to the server.
        if (!(policy instanceof BrowserServicesPolicy)) {
            return;
        }
	    
	// Actually send the command to the server and retrieve the result        
        BrowserServicesPolicy bsp = (BrowserServicesPolicy)policy;
        SlsResult pResult = 
	    getServerInfo().getPolicyConfigurationManager().setBrowserServicesPolicy(bsp);
	
	// Write any output to the command log
        getServerInfo().getCommandLog().writeText(
			 pResult.getCommandLog());
    }

    /**
     * A bad data exception is thrown when the data on the form
     * is somehow invalidated.
     */
    class BadDataException extends Exception {
	BadDataException(String s) {
	    super(s);
	}
    }

}
