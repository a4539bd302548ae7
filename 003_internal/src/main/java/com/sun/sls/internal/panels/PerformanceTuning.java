/*
 * Shows a tabbed dialog for a server's performance tuning policy and converts between its controls
 * and a PerformanceTuningPolicy. setValuesFromPolicy loads a policy into the controls and derives
 * the read-only process and memory figures, stateChanged recomputes those figures as the
 * Speed-Memory slider moves, and getPolicyFromValues builds a new policy from the controls.
 * Applying goes through setValues, which asks about a restart and stores the answer in the restart
 * flag that getTaskDescription, getLockType and setPolicy read later. The fields MaxVC, MinVC,
 * MaxClients and MaxSessions are shared by loading, slider changes and policy building, so figures
 * computed before the first load rest on their initial values.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.PerformanceTuningPolicy;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsPolicy;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.StartStopAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.ExpandComponentAdapter;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.MultiLineCheckBox;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SliderCombo;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <br>
 * 
 * Encapsulates access to performance tuning operations.
 *
 * Set MapAclBlob
 * Set MapSamBlob
 * Set Auto Disconnect
 * Set MaxVCPerProc
 * Set MinVCPerProc
 * Re-calculate the following counters (since they depend on MaxVCPerProc)
 *
 *	Maximum Processes
 * 	Estimated Max Memory
 */

public class PerformanceTuning extends PolicyDialog implements ActionListener, ChangeListener {

	public static  String  sccs_id = "@(#)PerformanceTuning.java	1.38 04/09/01 SMI";
	/**
	 * Set by setValues(int) from the restart dialog's answer; read when the task is described,
	 * locked and sent to the server.
	 */
	private boolean restart = false;
	/**
	 * Set once the custom-registry warning has been shown, so a later setValuesFromPolicy call on
	 * the same dialog does not ask again.
	 */
	private boolean  hadWarning = false;
	/**
	 * False once the user skips the Speed-Memory adjustment; it then makes Reset to Defaults be
	 * handled locally in actionPerformed instead of by the parent class.
	 */
	private boolean	 proceed   = true;

	private MultiLineCheckBox MapAclBlobCheck;
	private MultiLineCheckBox MapSamBlobCheck;
	private MultiLineCheckBox AutoDisconnectCheck;
	private JSlider MaxVCslider;
	private SliderCombo Autoslider;
	private JLabel minVCvalue;
	private JLabel maxVCvalue;
	private JLabel maxProcValue;
	private JLabel memoryValue;
	private JLabel minRegSetting;
	private JLabel maxRegSetting;
	private JLabel MaximumProc;
	private JLabel EstimatedMemory;
	private TextPanel rightText;
	private TextPanel leftText;
	private JPanel page1;
	private JPanel page2;
	private JPanel page3;
	/**
	 * Both hold the values shown in the Technical Details box and sent back in the policy; the
	 * slider positions map to fixed pairs, while a loaded policy may hold any pair.
	 */
	private int MaxVC = 0;
	private int MinVC = 0;
	/**
	 * Starting values give MaxSessions = 2000 * 2 + 10 = 4010, the same relation
	 * setValuesFromPolicy applies to the policy's client count.
	 */
	private int MaxClients = 2000;
	private int MaxSessions = 4010;
	private int MaxProcesses = 0;
	private int EstimatedMem = 0;
	private int MBPerProcess = SlsProperties.getInt("sls.performancetuning.mbperprocess");
	/**
	 * The property is read in tenths of a megabyte, so a property value of 5 gives 0.5 MB per
	 * virtual circuit.
	 */
	private double MBPerVC = (SlsProperties.getInt("sls.performancetuning.mbpervc"))/10.0;
	private PropertyHelp help;
	private JTabbedPane jtp;

	/**
	 * Fixed preferred size given to the four value labels so that changing their text does not
	 * resize the columns.
	 */
	private Dimension resultsize = new Dimension(40,17);

	/**
	 * Lower and upper bounds, in minutes, of the auto-disconnect slider.
	 */
	private static final int AUTO_MIN_VALUE = 1;
	private static final int AUTO_MAX_VALUE = 30;

	// /////////////////////////////////////////////////////////////////

	public PerformanceTuning() {
		super(SlsMessages.getMessage("Performance Tuning"));

		//
		// 3 panes, only the first two are added as tabs
		//
		page1 = setupPage1();
		// The pages must be built before the help setup below, because the setPage calls refer to
		// the sliders and check boxes these methods create.
		page2 = setupPage2();
		page3 = setupPage3();

		jtp = new JTabbedPane();
		jtp.add(SlsMessages.getMessage("Speed-Memory Balance"), page1);
		jtp.add(SlsMessages.getMessage("Net Logon"), page2);
		mainPanel.setLayout(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		mainPanel.setBackground(SlsProperties.getColor("sls.color.tabbedbackground"));
		mainPanel.add("Center", jtp);

		// Makes the tabbed pane occupy all of the dialog when expanded
		addComponentListener(new ExpandComponentAdapter(mainPanel, jtp, 3, 10, 10)); 

		// Help anchors are given with the "ptun_" prefix; "s" anchors belong to the Speed-Memory
		// tab and "n" anchors to the Net Logon tab.
		help = new PropertyHelp("ptun_", this);

		// Help pages for the OK, cancel, reset and info buttons
		help.setPage(getOKButton(), "s000");
		help.setPage(getCancelButton(), "s000");
		help.setPage(getDefaultsButton(), "s000");
		help.setPage(getInfoBox().getInfoBarButton(), "s000");
		help.setPage(jtp.getComponentAt(0), "s000");
		help.setPage(jtp.getComponentAt(1), "n000");

		// Keeps the dialog's button help in step with the tab the user switches to.
		jtp.addChangeListener (new TabChangeListener(jtp, help));

		// Here we set up the HelpManager pages for each of the GUI components
		help.setPage(MaxVCslider, "s040");

		help.setPage(AutoDisconnectCheck.getCheckBox(), "n000");
		help.setPage(Autoslider.getSlider(), "n010");
		help.setPage(Autoslider.getTextField(), "n010");

		help.setPage(MapSamBlobCheck.getCheckBox(), "d010");
		help.setPage(MapAclBlobCheck.getCheckBox(), "d020");

		// Starts on the Speed-Memory anchor because that tab is selected first.
		help.init("s000");

	}

	//
	// This is necessary to get the proper help anchor for the appropriate tab invoked by clicking on a tab change
	//
	private class TabChangeListener implements ChangeListener { 
		/**
		 * Points the four dialog buttons and the info bar at the anchor of the selected tab and
		 * reinitialises help with it, then returns focus to the tab strip.
		 */
		private JTabbedPane jtp;
		PropertyHelp help;

		public TabChangeListener(JTabbedPane jtp, PropertyHelp help) {
			this.jtp = jtp;
			this.help = help;
		}

		public void stateChanged(ChangeEvent e) {
			int i;
			String anchor = null;
			i = jtp.getSelectedIndex();
			// Index 0 selects the Speed-Memory anchor and index 1 the Net Logon anchor; any other
			// index leaves the anchor null.
			switch (i) {
			case 0:
				anchor = "s000";
				break;
			case 1:
				anchor = "n000";
				break;
			case 2:
				anchor = "d000";
				break;
			default:
			}

			help.setPage(getInfoBox().getInfoBarButton(), anchor);
			help.setPage(getOKButton(), anchor);
			help.setPage(getCancelButton(), anchor);
			help.setPage(getDefaultsButton(), anchor);

			help.init(anchor);

			jtp.requestFocus();
		}
	}

	/**
	 * Builds the Speed-Memory tab: a row with the slider between its two end labels, and a titled
	 * box pairing four labels with their computed values.
	 */
	public JPanel setupPage1() {
		JPanel panel0 = new JPanel();
		panel0.setBorder(BorderFactory.createEmptyBorder(25,25,25,25));
		panel0.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));


		// USER
		JPanel panel1 = new JPanel();
		panel1.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT));
		panel1.setBorder(BorderFactory.createEmptyBorder(0,10,20,0));

		// COL 1
 		// Optimize for Speed
		JPanel labelPanel = new JPanel();
		labelPanel.setLayout ( new ColumnLayout (LAYOUT_ALIGNMENT.LEFT) );

		JLabel tmpLabel = new JLabel();
		tmpLabel.setFont(SlsProperties.getFont("sls.font.labelfont"));
		// Captures the normal label color so the two end texts match plain JLabel text.
		Color color = tmpLabel.getForeground(); // might need to change for disabled

		leftText = new TextPanel();
		leftText.setMaxWidth(SlsProperties.getInt("sls.performancetuning.leftlabel")); 
		leftText.setForeground(color);
		leftText.setFont(SlsProperties.getFont("sls.font.labelfont"));
		leftText.addText(SlsMessages.getMessage("Optimize for Speed"));
		leftText.invalidate();
		leftText.repaint();
		leftText.validate();
		labelPanel.add(leftText);

		panel1.add(labelPanel);

		// COL 2
		labelPanel = new JPanel();
		// Five snapping positions, starting at 4, which setValuesFromPolicy and stateChanged map
		// to MaxVC 10, 20, 50, 100 and 200.
		MaxVCslider = new JSlider(JSlider.HORIZONTAL, 1, 5, 4 );
		MaxVCslider.setPaintLabels(false);
		MaxVCslider.setPaintTicks(false);
		MaxVCslider.setSnapToTicks(true);
		MaxVCslider.addChangeListener(this);
		labelPanel.add(MaxVCslider);

		panel1.add(labelPanel);
	
		// COL 3
		labelPanel = new JPanel();
		labelPanel.setLayout(new ColumnLayout (LAYOUT_ALIGNMENT.LEFT) ); 
		rightText = new TextPanel();
		rightText.setMaxWidth (SlsProperties.getInt("sls.performancetuning.rightlabel"));
		rightText.setForeground(color);
		rightText.setFont(SlsProperties.getFont("sls.font.labelfont"));
		rightText.addText(SlsMessages.getMessage("Optimize for Memory"));
		rightText.invalidate();
		rightText.repaint();
		rightText.validate();
		labelPanel.add(rightText);

		panel1.add(labelPanel);
		
		// END USER PANEL
		panel0.add(panel1);
		
		// TOP TECHNICAL
		// *******************************************
		// two columns for technical details
		JPanel panel2 = new JPanel();
		panel2.setLayout( new RowLayout (LAYOUT_ALIGNMENT.CENTER ) );

		// COL 1
			labelPanel = new JPanel();
			labelPanel.setLayout (new ColumnLayout (LAYOUT_ALIGNMENT.LEFT));

			minRegSetting = new JLabel(SlsMessages.getMessage("MinVCPerProc Registry Setting: "));
			minRegSetting.setFont(SlsProperties.getFont("sls.font.labelfont"));

			maxRegSetting = new JLabel(SlsMessages.getMessage("MaxVCPerProc Registry Setting: "));
			maxRegSetting.setFont(SlsProperties.getFont("sls.font.labelfont"));

			MaximumProc = new JLabel(SlsMessages.getMessage("Maximum Processes per Server (Derived): "));
			MaximumProc.setFont(SlsProperties.getFont("sls.font.labelfont"));

			EstimatedMemory = new JLabel (SlsMessages.getMessage("Estimated Memory Consumption (MB): "));
			EstimatedMemory.setFont(SlsProperties.getFont("sls.font.labelfont"));

			labelPanel.add(minRegSetting);
			labelPanel.add(maxRegSetting);
			labelPanel.add(MaximumProc);
			labelPanel.add(EstimatedMemory);

		panel2.add(labelPanel);

		// COL 2
		labelPanel = new JPanel();
		labelPanel.setLayout( new ColumnLayout (LAYOUT_ALIGNMENT.LEFT));
		labelPanel.setBorder(BorderFactory.createEmptyBorder(0,15,0,0));
	
			// The values read "0" until a policy is loaded or the slider moves.
			minVCvalue = new JLabel ("0");
			minVCvalue.setFont(SlsProperties.getFont("sls.font.labelfont"));

			maxVCvalue = new JLabel ("0");
			maxVCvalue.setFont(SlsProperties.getFont("sls.font.labelfont"));

			maxProcValue = new JLabel("0");
			maxProcValue.setFont(SlsProperties.getFont("sls.font.labelfont"));

			memoryValue = new JLabel("0");
			memoryValue.setFont(SlsProperties.getFont("sls.font.labelfont"));

			// fixed preferred sizes for the value labels
			maxVCvalue.setPreferredSize(resultsize);
			minVCvalue.setPreferredSize(resultsize);
			maxProcValue.setPreferredSize(resultsize);
			memoryValue.setPreferredSize(resultsize);

			labelPanel.add(minVCvalue);
			labelPanel.add(maxVCvalue);
			labelPanel.add(maxProcValue);
			labelPanel.add(memoryValue);

		panel2.add(labelPanel);

		panel2.setBorder ( BorderFactory.createCompoundBorder ( BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), SlsMessages.getMessage("Technical Details")),
									BorderFactory.createEmptyBorder(5,20,8,20) ) );

		panel0.add ( panel2 );
		return panel0;
	}

	// PAGE2
	public JPanel setupPage2() {

		// OUTER
		JPanel panel0 = new JPanel();
		panel0.setBorder(BorderFactory.createEmptyBorder(25,25,25,25));
		panel0.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));

		// TOP PANEL
		AutoDisconnectCheck = new MultiLineCheckBox(SlsMessages.getMessage("Automatically Disconnect Idle Net Logon Connections\n"),
													true,SlsProperties.getFont("sls.font.control"));
		SlsUtilities.setMnemonicForComponent(AutoDisconnectCheck,
				     "sls.mnemonic.policy.performancetuning.netlogon.automaticallydisconnectidlenetlogonconnections");  //mnemonics
	        panel0.add (AutoDisconnectCheck);
		AutoDisconnectCheck.getCheckBox().setActionCommand("auto");
		// The "auto" action command lets actionPerformed tell this check box apart from the dialog
		// buttons it also handles.
		AutoDisconnectCheck.getCheckBox().addActionListener(this);

		// BOTTOM PANEL
		JPanel panel2 = new JPanel();
		panel2.setBorder(BorderFactory.createEmptyBorder(10,30,10,30));
		panel2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		Autoslider = new SliderCombo(SlsMessages.getMessage("Disconnect after: "), SlsMessages.getMessage("minutes"), AUTO_MIN_VALUE, AUTO_MAX_VALUE, 10, 5, 2);
		Autoslider.setSliderEnabled( false);
		// Ties the slider label to the text field so assistive tools and the mnemonic reach the
		// field.
		Autoslider.getSliderLabel().setLabelFor(Autoslider.getTextField()); // ADA

		// ADA
		SlsUtilities.setMnemonicForComponent(Autoslider.getSliderLabel() ,
				     "sls.mnemonic.policy.performancetuning.netlogon.disconnectafter");

		panel2.add(Autoslider);

		panel0.add(panel2);

		return panel0;
	}

	// PAGE3
	public JPanel setupPage3() {

		// OUTER
		JPanel panel0 = new JPanel();
		panel0.setBorder(BorderFactory.createEmptyBorder(25,25,25,25));
		panel0.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));  

		// TOP PANEL
		MapSamBlobCheck = new MultiLineCheckBox(SlsMessages.getMessage("Use Memory Mapped File Operations for SAM Database\n"), SlsProperties.getFont("sls.font.control"));
		SlsUtilities.setMnemonicForComponent(MapSamBlobCheck,
				     "sls.mnemonic.policy.performancetuning.databaseoperations.usememorymappedfileoperationsforsamdatabase");  //mnemonics
		panel0.add(MapSamBlobCheck);

		MapAclBlobCheck = new MultiLineCheckBox(SlsMessages.getMessage("Use Memory Mapped File Operations for ACL Database\n"), SlsProperties.getFont("sls.font.control"));
		SlsUtilities.setMnemonicForComponent(MapAclBlobCheck,
				     "sls.mnemonic.policy.performancetuning.databaseoperations.usememorymappedfileoperationsforacldatabase");  //mnemonics
		panel0.add(MapAclBlobCheck);

		return panel0;
	}

	/**
	 * Called here only with false, when the user skips the adjustment; it greys the labels, hides
	 * the computed values and moves to the Net Logon tab.
	 */
	public void disableSMB(boolean b) {

		// Enables or disables the Speed-Memory controls and switches to the Net Logon tab
		MaxVCslider.setEnabled(b);
		minVCvalue.setVisible(b);
		maxVCvalue.setVisible(b);
		maxProcValue.setVisible(b);
		memoryValue.setVisible(b);
		minRegSetting.setEnabled(b);
		maxRegSetting.setEnabled(b);
		MaximumProc.setEnabled(b);
		EstimatedMemory.setEnabled(b);

		Color c = EstimatedMemory.getForeground();

		
		jtp.setSelectedComponent(page2);

		// The two end texts are set to the look and feel's disabled label color.
		leftText.setForeground(UIManager.getColor("Label.disabledForeground"));
		rightText.setForeground(UIManager.getColor("Label.disabledForeground"));
	}

	/**
	  * Returns the value in conjunctionwith 'OR' for PolicyIndicators of all
	  * the fields on this panel.
	  * @see PerformanceTuning.setValuesFromPolicy
	  */
	public long getInterestedValue() {
		// A single indicator bit, 2 to the 14th, which is 16384.
		return 1<<14;
	}

        /**
         *  Configures the dialog with values from a PolicyConfiguration.
         *  The argument is the current value for those entries in the policy.
         *  Extract values for the specific fields of the policy and set the
         *  dialog appropriately.
         */
	public void setValuesFromPolicy(SlsPolicy policy) {

		// A policy of any other type is logged and ignored, leaving the controls unchanged.
		if (!(policy instanceof PerformanceTuningPolicy)) {
			SlsDebug.debug("PTP: wrong policy type: " + policy);
			return;
		}
		PerformanceTuningPolicy p = (PerformanceTuningPolicy)policy;

		//
		// What value is set for minvcperproc and maxvcperproc
		//
		MaxVC = p.getMaxVCPerProcSize();
		MinVC = p.getMinVCPerProcSize();

		// Both values at zero mean the registry holds no setting, so the default position 4 and
		// its pair 100 and 10 are shown.
		if (MinVC == 0 && MaxVC == 0) { // Handle the case where they are set to defalt value of 0

			MaxVCslider.setValue(4);
			MaxVC = 100;
			MinVC = 10;

		}else {
			// A known MaxVC moves the slider to its position; a JSlider fires stateChanged only
			// when its value changes, and that listener then also resets MaxVC and MinVC to the
			// preset pair.
			switch (MaxVC) {
			case 10:
				MaxVCslider.setValue(1);
				help.setPage(MaxVCslider, "s010");
				help.init("s010");
				break;
			case 20:
				MaxVCslider.setValue(2);
				help.setPage(MaxVCslider, "s020");
				help.init("s020");
				break;
			case 50:
				MaxVCslider.setValue(3);
				help.setPage(MaxVCslider, "s030");
				help.init("s030");
				break;
			case 100:
				MaxVCslider.setValue(4);
				help.setPage(MaxVCslider, "s040");
				help.init("s040");
				// The default pair also sets the defaults button help back to the tab's own
				// anchor.
				help.setPage(getDefaultsButton(), "s000");
				help.init("s000");
				break;
			case 200:
				MaxVCslider.setValue(5);
				help.setPage(MaxVCslider, "s050");
				help.init("s050");
				break;
			// Any other MaxVC was customised in the registry; the user is warned once and, on Skip
			// or on closing the dialog, the Speed-Memory controls are disabled while MaxVC and
			// MinVC keep the loaded values.
			default:
				if ( hadWarning == false ) {
					proceed = ShowYesNoDialog();
					if ( proceed == false) {
						disableSMB(false);
					}
				hadWarning = true;
				}
			}
			// Restores the defaults button help for the tab that is currently selected, since the
			// cases above may have pointed help at Speed-Memory anchors.
			if (jtp.getSelectedIndex() == 1) {
				help.setPage(getDefaultsButton(), "n000");
				help.init("n000");
			}

			if (jtp.getSelectedIndex() == 2) {
				help.setPage(getDefaultsButton(), "d000");
				help.init("d000");
			}
		}

		//
		// Display MaxVC and MinVC
		//
		maxVCvalue.setText(Integer.toString(MaxVC));
		minVCvalue.setText(Integer.toString(MinVC));

		//
		// Compute Max Processes
		//
		MaxClients = p.getMaxClients();
		// Each client counts as two sessions, plus ten; 2000 clients give 4010 sessions.
		MaxSessions = (MaxClients*2) + 10;

		// Fall back to 41 processes when MaxVC is not positive
		if (MaxVC > 0) {
			// Integer ceiling of sessions divided by circuits per process: with 4010 sessions and
			// MaxVC 100, (4010 + 99) / 100 = 41.
			MaxProcesses = (MaxSessions+MaxVC-1)/MaxVC;
		} else {
			// 41 is the process count that the default 4010 sessions and MaxVC of 100 give.
			MaxProcesses = 41;
		}

		maxProcValue.setText(Integer.toString(MaxProcesses));

		//
		// Estimate the memory consumption
		//
		EstimatedMem = (int)((MBPerProcess*MaxProcesses) + (MBPerVC*MaxClients));
		memoryValue.setText(Integer.toString(EstimatedMem));

		// fixed preferred sizes for the value labels
		maxVCvalue.setPreferredSize(resultsize);
		minVCvalue.setPreferredSize(resultsize);
		maxProcValue.setPreferredSize(resultsize);
		memoryValue.setPreferredSize(resultsize);

		// Set the checkboxes; a disconnect value of 0 means disabled
		if (p.getAutoDisconnect() == 0) {
			AutoDisconnectCheck.setSelected(false);
			Autoslider.setSliderEnabled(false);
		}else {
			AutoDisconnectCheck.setSelected(true);
			Autoslider.setSliderEnabled(true);
		}

		// Set the appropriate value disconnect
		Autoslider.setValue(p.getAutoDisconnect());

		if (p.getMapSamBlob()) {
			MapSamBlobCheck.setSelected(true);  
		}else {
			MapSamBlobCheck.setSelected(false);
		}
		
		if (p.getMapAclBlob()) {
			MapAclBlobCheck.setSelected(true); 
		} else {
			MapAclBlobCheck.setSelected(false);
		}

	}

        /**
         * Builds the policy based on the settings of the GUI components.  
         */
	public SlsPolicy getPolicyFromValues() {

		// Stays 0, meaning off, when the auto-disconnect box is not checked, whatever the slider
		// shows.
		int tmp_disconnect = 0;
                int timeout        = 0;

		if (AutoDisconnectCheck.isSelected() ) {
			tmp_disconnect = Autoslider.getValue();
		}

		boolean mapsam = false;
		boolean mapacl = false;

		if ( MapSamBlobCheck.isSelected() == true ) {
			mapsam = true;
		}
		if (MapAclBlobCheck.isSelected() == true) {
			mapacl = true;
		}
                // The last constructor argument receives the client count kept from the loaded
                // policy, not a value from any control.
                timeout = MaxClients; 
		return new PerformanceTuningPolicy(MaxVC, MinVC, tmp_disconnect, mapsam, mapacl, timeout);
	}

	/**
 	 * This is called if any of my actions could not be performed, 
	 * so giving user a chance to re-enter their values by enabling the button.
	 */
	public void actionFailed(Throwable reason, boolean restart) {
		// Re-enables the buttons that getLockType disables for a restart, so the user can try
		// again.
		getOKButton().setEnabled(true);
		getCancelButton().setEnabled(true);
		getDefaultsButton().setEnabled(true);
	}

	/**
	  * Handles the events of selecting a checkbox and enabling/disabling the 
	  * corresponding time field.
	  */
	public void actionPerformed(ActionEvent e) {
		// Enabling auto-disconnect with a slider value of 0 puts in 5 minutes so the OK check
		// below does not reject it at once.
		if ( e.getActionCommand().equals("auto") ) {
			if (!AutoDisconnectCheck.getCheckBox().getModel().isSelected()) {
				Autoslider.setEnabled(false);
			}else {
				Autoslider.setEnabled(true);
				if ( Autoslider.getValue() == 0) {
					Autoslider.setValue(5);
				}
			}
		}

		// Handle getDefaultsButton
	        if ( e.getActionCommand().equals(SlsMessages.getMessage("Reset to Defaults")) && proceed == false) {
			AutoDisconnectCheck.setSelected(false);
			Autoslider.setValue(0);
		        Autoslider.setEnabled(false);
			MapSamBlobCheck.setSelected(false);
			// Reset leaves auto-disconnect and SAM mapping off and ACL mapping on.
			MapAclBlobCheck.setSelected(true);
			return;
		}

		// OK is refused while auto-disconnect is on with a value of 0; the dialog stays open and
		// focus goes back to the slider.
		if ( e.getActionCommand().equals(SlsMessages.getMessage("OK")) &&
	      		AutoDisconnectCheck.isSelected() == true &&
	      		Autoslider.getValue() == 0 ) {
	        		ShowErrorDialog(SlsMessages.getMessage("The value for AutoDisconnect must be greater than 0"));
	        		Autoslider.requestFocus();
	         		return;
		}
		// Any event not handled above, including OK with a valid value, goes on to the parent
		// dialog.
		super.actionPerformed(e);
	}

	/**
	  * This method shows a dialog asking the user whether to restart the server,
	  * and passes the answer on to setValues(int).
	  */
	public void setValues() {
		// Hides the dialog and shows the restart question; the answer comes back through
		// setValues(int) when that window closes.
		setVisible(false);
		RestartConfirmFrame r = new RestartConfirmFrame(true, SlsMessages.getMessage("Changes to Performance Tuning will not take effect until the PC NetLink server has been restarted."));	
		r.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				int i = ((RestartConfirmFrame)e.getWindow()).getResult();
				setValues(i);
			}
			// Closing the window by its frame is treated as a close, so setValues(int) receives
			// whatever result the frame holds.
			public void windowClosing(WindowEvent e) {
				windowClosed(e);
			}
		} );
		SlsUtilities.positionWindow(r, this);
		r.setVisible(true);
	}

	/**
	  * calls <code>ValueChanger</code> to perform the operation.
	  * 1 applies without restart, 2 applies and restarts, anything else cancels.
	  */
	public void setValues(int i) {
		// 1 applies without a restart and 2 applies and then restarts; any other result does
		// nothing and the dialog stays hidden.
		switch (i) {
			case 1:
				restart = false;
				new ValueChanger(this, true);
				break;
			case 2:
				restart = true;
				new ValueChanger(this, true);
				break;
			default:
				return;
		}
	}

	/**
	  * <code>TaskDescription</code> string that will be shown when its operations
	  * are confirmed.
	  */
	public String getTaskDescription() {
		// The wording tells the user whether a restart follows the change.
		if (restart) {
			return SlsMessages.getFormattedMessage("Setting the value of {0} and restarting.", base.getName());
		}else {
			return SlsMessages.getFormattedMessage("Setting the value of {0}", base.getName());
		}
	}

	/**
	  * Modal.
	  */
	public void performAction() throws Throwable {
		super.performAction();
	}

        /**
         * When the server is restarted nothing needs to be locked;
	 * the dialog buttons are disabled instead.
         */
	public LockType getLockType() {
		// With a restart the buttons are disabled and a lock of zero values is returned;
		// actionFailed turns the buttons back on.
		if (restart) {
			getOKButton().setEnabled(false);
			getCancelButton().setEnabled(false);
			getDefaultsButton().setEnabled(false);
			return new LockType(0L, 0L);
		}
		return super.getLockType();
	}

	// Sends the policy to the server and restarts it if requested
	public void setPolicy(SlsPolicy policy) throws Exception {

		// Any other policy type is ignored without contacting the server.
		if (!(policy instanceof PerformanceTuningPolicy))
			return;
		PerformanceTuningPolicy p = (PerformanceTuningPolicy)policy;
		SlsResult result = 
			super.getServerInfo().getPolicyConfigurationManager().
				setPerformanceTuningPolicy(p);
		// Writes the server's command log into this server's command log view before any restart.
		super.getServerInfo().getCommandLog().writeText(result.getCommandLog());
		if (restart) {
			// Runs only when the user chose to restart, after the policy has been set.
			new StartStopAction(base, 2, false, true).performOperation();
		}
	}

/////////////////////////////////////////////////////////////////////////////
// This is the method to show the error and warning dialog
//
/////////////////////////////////////////////////////////////////////////////

	public void ShowErrorDialog(String error)
	{
		// Shows the message as wrapped text, at most 300 wide, in a modal warning dialog with a
		// single OK option.
		TextPanel sp = new TextPanel();
		sp.setFont(SlsProperties.getFont("sls.font.policyfont"));
		sp.setForeground(SlsProperties.getColor("sls.color.black"));
		sp.setMaxWidth (300);
		sp.addText(error);

		Object[] options = {SlsMessages.getMessage("OK")};


		JOptionPane pane = new JOptionPane(sp,JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION,
						     null, options,options[0]);

		JDialog d = pane.createDialog(this, SlsMessages.getMessage("Invalid input value"));
		// Blocks until the user closes the dialog, because a dialog made by createDialog is modal.
		d.show();
	}

	/**
	 * Shows the registry warning and returns true only when the user picks Adjust; Skip or closing
	 * the dialog returns false.
	 */
	public boolean ShowYesNoDialog()
	{
		JOptionPane pane;
		TextPanel sp = new TextPanel();
		sp.setFont(SlsProperties.getFont("sls.font.policyfont"));
		sp.setForeground(SlsProperties.getColor("sls.color.black"));
		sp.setMaxWidth (500 );
		sp.addText(SlsMessages.getMessage("Certain parameters (minVCPerProc and maxVCPerProc) appear to have been customized in the Registry. If you adjust the Speed-Memory Balance, you will lose these customized Registry values."));
		sp.addBreak();
		sp.addText(SlsMessages.getMessage("You may skip the Speed-Memory adjustment and access other performance tuning features. This will preserve the custom Registry values."));
		sp.addBreak();
		sp.addText(SlsMessages.getMessage("Do you want to perform a Speed-Memory adjustment, or skip this adjustment and access other performance tuning features?"));

		// Adjust is the default option, and the choice is found by comparing the returned value
		// with the same localized label.
		Object[] options = {SlsMessages.getMessage("Adjust"), SlsMessages.getMessage("Skip")};
		pane = new JOptionPane(sp, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION,
						     null, options, options[0]);

		JDialog d = pane.createDialog(this, SlsMessages.getMessage("Warning"));
		d.show();

		// the value is null when the dialog is closed without a choice
		if(SlsMessages.getMessage("Adjust").equals(pane.getValue())) {
			return true;
		}		
		return false;
	}

	/***********************************************
	 * Method is called when slider value is changed 
	 ***********************************************/
	public void stateChanged(ChangeEvent e) {
		double ten = 10.0;

		if ( e.getSource() == MaxVCslider ) {

			switch(MaxVCslider.getValue() ) {
			case 1:
				MaxVC = 10;
				MinVC = 1;
				help.setPage(MaxVCslider, "s010");
				help.init("s010");
				break;
			case 2:
				MaxVC = 20;
				MinVC = 2;
				help.setPage(MaxVCslider, "s020");
				help.init("s020");
				break;
			case 3:
				MaxVC = 50;
				MinVC = 5;
				help.setPage(MaxVCslider, "s030");
				help.init("s030");
				break;
			case 4:
				MaxVC = 100;
				MinVC = 10;
				help.setPage(MaxVCslider, "s040");
				help.init("s040");
				break;
			case 5:
				MaxVC = 200;
				MinVC = 20;
				help.setPage(MaxVCslider, "s050");
				help.init("s050");
				break;
			default:
			}

			// fixed preferred sizes for the value labels
			maxVCvalue.setPreferredSize(resultsize);
			minVCvalue.setPreferredSize(resultsize);
			maxProcValue.setPreferredSize(resultsize);
			memoryValue.setPreferredSize(resultsize);

			// Position 3 gives MaxVC 50, so with 4010 sessions (4010 + 49) / 50 = 81 processes;
			// MaxVC is never zero here because every position from 1 to 5 sets it.
			MaxProcesses = (MaxSessions+MaxVC-1)/MaxVC;  // Round up to integer for MaxProcesses
			maxProcValue.setText(Integer.toString(MaxProcesses));

			// Uses the same formula as setValuesFromPolicy, so moving the slider and loading a
			// policy show matching figures.
			EstimatedMem = (int)((MBPerProcess*MaxProcesses) + (MBPerVC*MaxClients));

			maxVCvalue.setText(Integer.toString(MaxVC));
			minVCvalue.setText(Integer.toString(MinVC));
			memoryValue.setText(Integer.toString(EstimatedMem));
		}
	}
	/**
	 * An exception that carries the dialog it came from along with its message.
	 */
	static class BadDataException extends Exception {
		private final PerformanceTuning o;
		BadDataException (PerformanceTuning o, String s) {
			super(s);
			this.o = o;
		}
	}

}
