/*
 * Builds a tabbed properties dialog for performance monitoring and alarm policy. It has a General
 * tab with on/off switches, email notification and graph order, plus six tabs that each hold a
 * sampling-rate slider and alarm threshold sliders. Policy values flow into the sliders and
 * checkboxes through setValuesFromPolicy, and back out through getPolicyFromValues, which
 * assembles a new PerformanceMonitoringPolicy. On OK, setValues checks each registered slider
 * against its FieldInfo bounds and hands off to the base dialog only if all pass. setPolicy then
 * sends the policy to the server's monitoring manager, pushes it and the chosen graph order to an
 * open performance view, and stores the order in a property. Checkbox events drive
 * setComponentsEnabled, so alarm settings stay usable only while monitoring is on, and tab changes
 * re-point context help at the selected tab.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.AlertNotificationPolicy;
import com.sun.sls.internal.common.PerformanceMonitoringPolicy;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsPolicy;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsSessionID;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.ExpandComponentAdapter;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.NameListener;
import com.sun.sls.internal.util.ReorderingEvent;
import com.sun.sls.internal.util.ReorderingListener;
import com.sun.sls.internal.util.ReorderingPanel;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SliderCombo;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  Beyond the base <code>SlsDialog</code> behavior, this dialog is
 *  different in that the "OK" button is enabled according to whether
 *  the "send notification" checkbox is checked and according to whether
 *  or not an email address has been entered into the "email address"
 *  text field.  Also, the OK button cannot be enabled if the user doesn't
 *  have modify access.
 */

public class PerformancePolicies extends PolicyDialog implements ItemListener, ReorderingListener {
	/**
	 * page0 is the General tab and page1 to page6 are the metric tabs, in the order they are added
	 * to tabbed_pane; setSectionID and the validation path select tabs through these references.
	 */
	private JPanel page0, page1, page2, page3, page4, page5, page6;
	/**
	 * Staging copies of the two master switches. Both are still false when setupPage0 builds the
	 * checkboxes from them, so the boxes start unchecked until setValuesFromPolicy runs.
	 */
	private boolean alert_generation_active;
	private boolean performance_monitoring_active;
	private JCheckBox alerts_active;
	private ReorderingPanel reordering_panel;
  	/**
  	 * Length of the stored graph order. setDefaultGraphOrder builds an identity order of exactly
  	 * this length, so a stored order with fewer tokens also shortens the default.
  	 */
  	private int number_of_graphs;
	/**
	 * Master switch: while unchecked, setComponentsEnabled disables the alarm switch, the graph
	 * order list and every slider.
	 */
	private JCheckBox monitoring_active;

	private JTextField email_address;

	/** label for email address field, just outside the field on the left */
	private JLabel eLabel;

	/**
	 * While this is checked and alarms are active, a blank email address keeps OK disabled.
	 */
	private JCheckBox send_notification;
	private javax.swing.JTabbedPane tabbed_pane;
	/**
	 * The *_value ints only stage numbers between a policy and the sliders, in both directions;
	 * the sliders hold the state the user edits.
	 */
	private int cpu_rate_value;
	private int cascade_rate_value;
	private int disk_cons_rate_value;
	private int disk_thru_rate_value;
	private int network_rate_value;
	private int swap_rate_value;
	private int cascade_threshold_value;
	private int cpu_threshold_value;
	private int disk_cons_threshold_value;
	private int disk_thru_threshold_value;
	private int network_threshold_value;
	private int swap_threshold_value;
	private int cpu_duration_value;
	private SliderCombo cpu_rate_slider;
	private SliderCombo cascade_rate_slider;
	private SliderCombo disk_cons_rate_slider;
	private SliderCombo disk_thru_rate_slider;
	private SliderCombo network_rate_slider;
	private SliderCombo swap_rate_slider;
	private SliderCombo cascade_threshold_slider;
	private SliderCombo cpu_threshold_slider;
	private SliderCombo disk_cons_threshold_slider;
	private SliderCombo disk_thru_threshold_slider;
	private SliderCombo network_threshold_slider;
	private SliderCombo swap_threshold_slider;
	private SliderCombo cpu_duration_slider;

	/**
	 * Display names for the graphs. A graph's number in an order array is its index here, and the
	 * names follow the same sequence as tabs 1 to 6.
	 */
	private static String[] graph_list = {
		SlsMessages.getMessage("CPU Usage"),
		SlsMessages.getMessage("Virtual Memory"),
		SlsMessages.getMessage("Disk Usage"),
		SlsMessages.getMessage("Disk Throughput"),
		SlsMessages.getMessage("Network Throughput"),
		SlsMessages.getMessage("PC NetLink Throughput")
	};

	/**
	 * FieldInfo entries in the order the setupPage methods add them: CPU rate, threshold and
	 * duration, then virtual memory, disk usage, disk throughput, network and PC NetLink.
	 * setValues checks them in this order and reports only the first one that is out of range.
	 */
	private Vector field_vector;	

	/**
	 * Holds the alarm icon and heading from every setupAlertPanel call, so setComponentsEnabled
	 * can gray them along with the threshold sliders.
	 */
	private Vector alert_labels;	// Alarm text	

	public static String sccs_id = "@(#)PerformancePolicies.java\t1.66 04/23/01 SMI";

	/**
	 * Holds the per-tab notes pointing to the General tab's email setup; init hides them together
	 * with the email controls for older servers.
	 */
	private Vector emailLabels;

	/**
	 * Set by setValues when a field fails validation and left set until the next setValues, so
	 * actionFailed shows no base failure report in the meantime.
	 */
	private boolean had_error = false;	// set if there's an error

	private PerformanceMonitoringPolicy performance_monitoring_policy;

	/**
	 *  Constructor.
	 */
	
	public PerformancePolicies() {
		super(SlsMessages.getMessage("Performance and Alarms Properties"), true);

		// Get the graph order and number of graphs

		int[] graph_order = getGraphOrder();
		// The stored order decides how many graphs the reorder list shows and how long the default
		// order built by setDefaultGraphOrder is.
		number_of_graphs = graph_order.length;

		// These vectors must exist before the setupPage methods run, because each page appends its
		// fields and labels to them; building them later would fail on the first addElement.
		field_vector = new Vector();
		alert_labels = new Vector();
		emailLabels = new Vector();


		tabbed_pane = new JTabbedPane();

		//
		// The pane
		//

		page0 = setupPage0(graph_order);
		// Pages are built in tab order, which fixes the order of field_vector and so decides which
		// invalid field is reported first.
		page1 = setupPage1();
		page2 = setupPage2();
		page3 = setupPage3();
		page4 = setupPage4();
		page5 = setupPage5();
		page6 = setupPage6();

		//
		// Add the tabs
		//

		tabbed_pane.add(SlsMessages.getMessage("General"), page0);
		// Tab indexes 0 to 6 here must stay in step with setSectionID, the help keys assigned
		// below, and the switch statements in both tab listeners.
		tabbed_pane.add(SlsMessages.getMessage("CPU Usage"), page1);
		tabbed_pane.add(SlsMessages.getMessage("Virtual Memory"), page2);
		tabbed_pane.add(SlsMessages.getMessage("Disk Usage"), page3);
		tabbed_pane.add(SlsMessages.getMessage("Disk Throughput"), page4);
		tabbed_pane.add(SlsMessages.getMessage("Network Throughput"), page5);
		tabbed_pane.add(SlsMessages.getMessage("PC NetLink Throughput"), page6);
		mainPanel.setLayout(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(1, 3, 3, 3));
		mainPanel.setBackground(SlsProperties.getColor("sls.color.tabbedbackground"));
		mainPanel.add("Center", tabbed_pane);
		addComponentListener(new ExpandComponentAdapter(mainPanel, tabbed_pane,
							3, 10, 10));

		//
		// Context help setup
		//

		PropertyHelp ph = new PropertyHelp("pmon_", this);

		// The bottom buttons start with the General tab's help key; TabChangeListener and
		// TabFocusListener later re-point them to whichever tab is selected.
		ph.setPage(getOKButton(), "g000");
		ph.setPage(getCancelButton(), "g000");
		ph.setPage(getDefaultsButton(), "g000");
		ph.setPage(getInfoBox().getInfoBarButton(), "g000");

		ph.setPage(tabbed_pane.getComponentAt(0), "g000");
		ph.setPage(tabbed_pane.getComponentAt(1), "c000");
		ph.setPage(tabbed_pane.getComponentAt(2), "m000");
		ph.setPage(tabbed_pane.getComponentAt(3), "u000");
		ph.setPage(tabbed_pane.getComponentAt(4), "t000");
		ph.setPage(tabbed_pane.getComponentAt(5), "n000");
		ph.setPage(tabbed_pane.getComponentAt(6), "p000");

		// Both listeners share the same PropertyHelp, so help follows the tab whether it changes
		// by selection or the tab strip only regains focus.
		tabbed_pane.addChangeListener(new TabChangeListener(tabbed_pane,
								    ph));
		tabbed_pane.addFocusListener(new TabFocusListener(tabbed_pane,
								    ph));

		// These lookups need reordering_panel, which setupPage0 creates only when it gets a
		// non-null order; getGraphOrder never returns null, so the panel always exists here.
		ph.setPage(monitoring_active, "g010");
		ph.setPage(alerts_active, "g020");
		ph.setPage(reordering_panel.getList(), "g030");
		ph.setPage(reordering_panel.getUpButton(), "g040");
		ph.setPage(reordering_panel.getDownButton(), "g050");
		ph.setPage(send_notification, "g070");
		ph.setPage(email_address, "g080");

		// A slider and its text field share one help key, so the same help shows whichever part
		// has focus.
		ph.setPage(cpu_rate_slider.getSlider(), "c010");
		ph.setPage(cpu_rate_slider.getTextField(), "c010");
		ph.setPage(cpu_threshold_slider.getSlider(), "c020");
		ph.setPage(cpu_threshold_slider.getTextField(), "c020");
		ph.setPage(cpu_duration_slider.getSlider(), "c030");
		ph.setPage(cpu_duration_slider.getTextField(), "c030");
		ph.setPage(swap_rate_slider.getSlider(), "m010");
		ph.setPage(swap_rate_slider.getTextField(), "m010");
		ph.setPage(swap_threshold_slider.getSlider(), "m020");
		ph.setPage(swap_threshold_slider.getTextField(), "m020");
		ph.setPage(disk_cons_rate_slider.getSlider(), "u010");
		ph.setPage(disk_cons_rate_slider.getTextField(), "u010");
		ph.setPage(disk_cons_threshold_slider.getSlider(), "u020");
		ph.setPage(disk_cons_threshold_slider.getTextField(), "u020");
		ph.setPage(disk_thru_rate_slider.getSlider(), "t010");
		ph.setPage(disk_thru_rate_slider.getTextField(), "t010");
		ph.setPage(disk_thru_threshold_slider.getSlider(), "t020");
		ph.setPage(disk_thru_threshold_slider.getTextField(), "t020");
		ph.setPage(network_rate_slider.getSlider(), "n010");
		ph.setPage(network_rate_slider.getTextField(), "n010");
		ph.setPage(network_threshold_slider.getSlider(), "n020");
		ph.setPage(network_threshold_slider.getTextField(), "n020");
		ph.setPage(cascade_rate_slider.getSlider(), "p010");
		ph.setPage(cascade_rate_slider.getTextField(), "p010");
		ph.setPage(cascade_threshold_slider.getSlider(), "p020");
		ph.setPage(cascade_threshold_slider.getTextField(), "p020");

		// Help starts on the General page because the first tab added, page0, is the one shown
		// first.
		ph.init("g000");
	}

	///////////////////////////////////////////////////////////////////

	/** Set the tab management panel */
	public void setSectionID(int section_id) {
		// Sections 1 to 6 select the matching metric tab; any other number, including 0 or a
		// negative, falls back to the General tab.
		if (section_id == 1) {
			tabbed_pane.setSelectedComponent(page1);
		} else if (section_id == 2) {
			tabbed_pane.setSelectedComponent(page2);
		} else if (section_id == 3) {
			tabbed_pane.setSelectedComponent(page3);
		} else if (section_id == 4) {
			tabbed_pane.setSelectedComponent(page4);
		} else if (section_id == 5) {
			tabbed_pane.setSelectedComponent(page5);
		} else if (section_id == 6) {
			tabbed_pane.setSelectedComponent(page6);
		} else {
			tabbed_pane.setSelectedComponent(page0);
		}
	}

	/**
	 * Re-targets context help whenever the selected tab changes. The info-bar, OK, Cancel and
	 * Defaults buttons are pointed at the new tab's page, and help is re-initialized with it.
	 */
	private class TabChangeListener implements ChangeListener {
		private JTabbedPane jtp;
		PropertyHelp help;
		public TabChangeListener(JTabbedPane parent, PropertyHelp p_help) {
			jtp = parent;
			help = p_help;
		}
		public void stateChanged(ChangeEvent e) {
			int index = jtp.getSelectedIndex();
			String helpKey = null;
			// An index of -1 (no tab selected) or any value past 6 reaches the default and uses
			// the General key.
			switch (index) {
				case 0:
					helpKey = "g000";
					break;
				case 1:
					helpKey = "c000";
					break;
				case 2:
					helpKey = "m000";
					break;
				case 3:
					helpKey = "u000";
					break;
				case 4:
					helpKey = "t000";
					break;
				case 5:
					helpKey = "n000";
					break;
				case 6:
					helpKey = "p000";
					break;
				default:
					helpKey = "g000";
					break;
			}
			help.setPage(getInfoBox().getInfoBarButton(), helpKey);
			help.setPage(getOKButton(), helpKey);
			help.setPage(getCancelButton(), helpKey);
			help.setPage(getDefaultsButton(), helpKey);
			help.init(helpKey);
			jtp.requestFocus();
		}
	}

	/**
	 * Applies the same tab-to-help-key mapping as TabChangeListener, but when the tab strip gains
	 * keyboard focus instead of when the selection changes.
	 */
	private class TabFocusListener implements FocusListener {
		private JTabbedPane tabbed_pane;
		private PropertyHelp help;

		public TabFocusListener(JTabbedPane jtp, PropertyHelp ph) {
			tabbed_pane = jtp;
			help = ph;
		}

		public void focusGained(FocusEvent e) {
			// Find out which component gained the focus

			Component focused = null;

			// Only focus events whose source is the tab pane itself update help; focus on any
			// other component leaves focused null and the block below is skipped.
			if (e.getComponent() == tabbed_pane) {
				focused = tabbed_pane;
			}

			if (focused == tabbed_pane) {
				String helpKey = null;
				switch (tabbed_pane.getSelectedIndex()) {
					case 0:
						helpKey = "g000";
						break;
					case 1:
						helpKey = "c000";
						break;
					case 2:
						helpKey = "m000";
						break;
					case 3:
						helpKey = "u000";
						break;
					case 4:
						helpKey = "t000";
						break;
					case 5:
						helpKey = "n000";
						break;
					case 6:
						helpKey = "p000";
						break;
					default:
						helpKey = "g000";
						break;
				}
				help.setPage(getInfoBox().getInfoBarButton(), helpKey);
				help.setPage(getOKButton(), helpKey);
				help.setPage(getCancelButton(), helpKey);
				help.setPage(getDefaultsButton(), helpKey);
				help.init(helpKey);
			}
		}

		public void focusLost(FocusEvent e) {}
	}

	///////////////////////////////////////////////////////////////////

	public long getInterestedValue() {
		return 268435456L;
	}

	/**
	 * Something went wrong. We stack error messages up, so only stop
	 * and deliver the first one. We make sure to always enable the
	 * buttons so user can retry, edit, or cancel.
	 */

	public void actionFailed(Throwable x, boolean minor) {
		// The buttons are re-enabled even when the report below is skipped. The skip happens while
		// had_error is still set by a validation failure in setValues, whose own invalid-value
		// dialog has already been shown.
		getOKButton().setEnabled(true);
		getCancelButton().setEnabled(true);
		getDefaultsButton().setEnabled(true);

		// We just have a display flag for stopping
		if (!had_error) super.actionFailed(x, minor);
	}

	///////////////////////////////////////////////////////////////////

	/**
	 * When you actually ask for an OK, verify the values are in range.
	 */

	public void setValues() {
		// Cleared first so that a failure from an earlier OK does not block this attempt.
		had_error = false;
		int i = 0;
		// The do-while reads element 0 before checking the size, so it relies on field_vector
		// being non-empty; the constructor registers thirteen fields. The loop stops at the first
		// failure. For example, a CPU rate of 3 is below its minimum of 5, so only that field is
		// reported and the other twelve are not checked.
		do {
			FieldInfo fi = (FieldInfo) field_vector.elementAt(i);
			int val = fi.getValue();
			// Bounds are inclusive: a value equal to the minimum or maximum passes both tests.
			if (val < fi.getMinimum()) {
				had_error = true;
				issueInvalidValue(true,
						  fi.getFieldName(),
						  fi.getTabPanel(),
						  fi.getComponent());
			} else if (val > fi.getMaximum()) {
				had_error = true;
				issueInvalidValue(false,
						  fi.getFieldName(),
						  fi.getTabPanel(),
						  fi.getComponent());
			}
			i++;
		} while (!had_error && i < field_vector.size());

		// Act normally if we didn't fail verification
		if (!had_error) {
			// The base setValues runs only when every field passed.
			super.setValues();
		}
	}

	/** Set the values into the dialog's components */

	public void setValuesFromPolicy(SlsPolicy p_policy) {
		PerformanceMonitoringPolicy pmp;
		AlertNotificationPolicy anp;
		String email_string;

		// Set the global values

		if (p_policy instanceof PerformanceMonitoringPolicy) {
			pmp = (PerformanceMonitoringPolicy) p_policy;
			performance_monitoring_active =
				pmp.isPerformanceMonitoringActive();
			alert_generation_active = pmp.isAlertGenerationActive();
			monitoring_active.setSelected(
				performance_monitoring_active);
			alerts_active.setSelected(
				alert_generation_active);

			// A null notification policy leaves the email field and checkbox as they were.
			anp = pmp.getAlertNotificationPolicy();
			if (anp != null) {
				email_string = anp.getAddress();
				email_address.setText(email_string);
				boolean send_note = anp.isEmailAlertsActive();
				send_notification.setSelected(send_note);
			}

			// setComponentsEnabled runs only when at least one switch is off. With both on, the
			// enabled states left by earlier calls, including the OK and email state, stay
			// unchanged.
			if (!performance_monitoring_active ||
			    !alert_generation_active) {
				setComponentsEnabled(
					performance_monitoring_active,
					alert_generation_active);
			}

			// Set the values for CPU policy 

			cpu_rate_value = pmp.getCpuSamplingRate();
			cpu_threshold_value = pmp.getCpuAlertThreshold();
			cpu_duration_value = pmp.getCpuAlertDuration();
			cpu_rate_slider.setValue(cpu_rate_value);
			cpu_threshold_slider.setValue(cpu_threshold_value);
			cpu_duration_slider.setValue(cpu_duration_value);

			// Set the values for Swap policy

			swap_rate_value = pmp.getSwapSamplingRate();
			swap_threshold_value = pmp.getSwapAlertThreshold();
			swap_rate_slider.setValue(swap_rate_value);
			swap_threshold_slider.setValue(swap_threshold_value);

			// Set the values for disk consumption policy

			disk_cons_rate_value = pmp.getDiskConsSamplingRate();
			disk_cons_threshold_value =
				pmp.getDiskConsAlertThreshold();
			disk_cons_rate_slider.setValue(disk_cons_rate_value);
			disk_cons_threshold_slider.setValue(
				disk_cons_threshold_value);

			// Set the values for disk throughput policy

			disk_thru_rate_value = pmp.getDiskThruSamplingRate();
			disk_thru_threshold_value =
				pmp.getDiskThruAlertThreshold();
			disk_thru_rate_slider.setValue(disk_thru_rate_value);
			disk_thru_threshold_slider.setValue(
				disk_thru_threshold_value);

			// Set the values for the network policy

			network_rate_value = pmp.getNetworkSamplingRate();
			network_threshold_value =
				pmp.getNetworkAlertThreshold();
			network_rate_slider.setValue(network_rate_value);
			network_threshold_slider.setValue(
				network_threshold_value);

			// Set the values for the cascade policy

			cascade_rate_value = pmp.getCascadeSamplingRate();
			cascade_threshold_value =
				pmp.getCascadeAlertThreshold();
			cascade_rate_slider.setValue(cascade_rate_value);
			cascade_threshold_slider.setValue(
				cascade_threshold_value);
		}
		repaint();
	}

	/** Get the policy from the dialog's components */	

	public SlsPolicy getPolicyFromValues() {
		PerformanceMonitoringPolicy rpmp = null;
		AlertNotificationPolicy anp = null;
		try {
			// Reads both switches and all thirteen sliders into the staging fields, then builds
			// the notification policy from the checkbox and the raw email text.
			performance_monitoring_active =
			  monitoring_active.isSelected();
			alert_generation_active =
			  alerts_active.isSelected();

			// Set the values for CPU policy

			cpu_rate_value = cpu_rate_slider.getValue();
			cpu_threshold_value = cpu_threshold_slider.getValue();
			cpu_duration_value = cpu_duration_slider.getValue();

			// Set the values for disk consumption policy

			disk_cons_rate_value = disk_cons_rate_slider.getValue();
			disk_cons_threshold_value =
			  disk_cons_threshold_slider.getValue();

			// Set the values for disk throughput policy

			disk_thru_rate_value = disk_thru_rate_slider.getValue();
			disk_thru_threshold_value =
			  disk_thru_threshold_slider.getValue();

			// Set the values for the network policy

			network_rate_value = network_rate_slider.getValue();
			network_threshold_value =
			  network_threshold_slider.getValue();

			// Set the values for swap policy

			swap_rate_value = swap_rate_slider.getValue();
			swap_threshold_value =
			  swap_threshold_slider.getValue();

			// Set the values for the cascade policy

			cascade_rate_value = cascade_rate_slider.getValue();
			cascade_threshold_value =
			  cascade_threshold_slider.getValue();

  			anp = new AlertNotificationPolicy(
				 send_notification.isSelected(),
				 email_address.getText()); 
   		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
	
		// The constructor takes the groups in the order CPU, swap, disk usage, disk throughput,
		// network, PC NetLink, then notification. That differs from the read order above, which is
		// harmless because every value is staged first.
		rpmp = new PerformanceMonitoringPolicy(
			performance_monitoring_active,
			alert_generation_active, cpu_rate_value,
			cpu_threshold_value, cpu_duration_value,
			swap_rate_value, swap_threshold_value,
			disk_cons_rate_value, disk_cons_threshold_value,
			disk_thru_rate_value, disk_thru_threshold_value,
			network_rate_value, network_threshold_value,
			cascade_rate_value, cascade_threshold_value, anp);

		return rpmp;
	}

	/* The dialog needs to hide things if it's an older version.
	 */
	public void init(BaseNode p_host) {
		// If the server is an older version, hide the email setups.
		if (p_host.getServerInfo().isOlderVersion()) {
			// These are hidden rather than disabled, so later setEnabled calls from
			// setComponentsEnabled or itemStateChanged cannot bring them back into view.
			send_notification.setVisible(false);
			email_address.setVisible(false);
			eLabel.setVisible(false);
			for (int i=0; i<emailLabels.size(); i++) {
				((JLabel) emailLabels.elementAt(i)).setVisible(false);
			}
		}
		super.init(p_host);
	}

	/**
	 * Requests made through this method are gated on the session's modify access; without it, OK
	 * is disabled whatever the caller passes.
	 */
	public void setOKEnabled(boolean enable) {
		if (getServerInfo().getID().getModifyAccess())
		  getOKButton().setEnabled(enable);
		else
		  getOKButton().setEnabled(false);
	}

	/**
	 *  Handles the "monitor performance", "generate alarms" and
	 *  "send notification" checkboxes, so the OK button enabling is
	 *  not updated with every keystroke.
	 */
	public void itemStateChanged(ItemEvent e) {
		ItemSelectable ic = e.getItemSelectable();

		// Each master switch passes its own new state together with the other checkbox's current
		// state, so setComponentsEnabled always sees both. For example, unchecking monitoring
		// gives (false, alarms), which disables the alarm controls too.
		if (ic == monitoring_active) {
			boolean gray_check = e.getStateChange() == ItemEvent.DESELECTED;
			setComponentsEnabled(!gray_check, alerts_active.isSelected());
		} else if (ic == alerts_active) {
			boolean gray_check = e.getStateChange() == ItemEvent.DESELECTED;
			setComponentsEnabled(monitoring_active.isSelected(), !gray_check);
		} else if (ic == send_notification) {
			// Unchecking email removes the address requirement, so OK is enabled (subject to
			// modify access). Checking it with a blank or whitespace-only address disables OK;
			// with a nonblank address, OK is left as it was.
			if (e.getStateChange() == ItemEvent.DESELECTED) {
				email_address.setEnabled(false);
				eLabel.setEnabled(false);
				setOKEnabled(true);
			} else {
				email_address.setEnabled(true);
				eLabel.setEnabled(true);
				if (email_address.getText().trim().length() == 0) setOKEnabled(false);
			}
		}
	}

	/** Mark that a reordering occurred */
	public void reorderingPerformed(ReorderingEvent e) {
		// The graph order is not part of the policy built by getPolicyFromValues, so a reorder is
		// recorded only through the inherited otherwiseModified flag.
		otherwiseModified = true;
	}


	/** set the policy for this dialog */
	public void setPolicy(SlsPolicy p_policy) throws Exception {
		
		if (p_policy instanceof PerformanceMonitoringPolicy) {
			// The policy is sent to the server first. The view update and the property save below
			// happen only if that call returns without throwing, since the exception propagates
			// out of setPolicy.
			SlsSessionID sid = base.getServerInfo().getID();
			getServerInfo().getPerformanceMonitoringManager().
				setPerformanceMonitoringPolicy(sid, 
					(PerformanceMonitoringPolicy) p_policy);

			// Set the correct graph order if there's a perview selected

			int[] new_order = reordering_panel.getOrder();
			// The graph order comes from the reorder list, not from the policy.
			PerformanceView pcpos_view = getPerformanceView();
			// The view is null when no Performance node is selected; in that case only the
			// property is saved.
			if (pcpos_view != null) { 
				pcpos_view.processNewPolicy( 
				 (PerformanceMonitoringPolicy) p_policy); 
				pcpos_view.processGraphOrder(new_order); 
			}

			// write out the properties
			saveProperties(new_order);
		}
	}
	
	/** set the policy to the default values */
	public SlsPolicy getDefaultPolicy() {
		PerformanceMonitoringPolicy default_policy =
			(PerformanceMonitoringPolicy) super.getDefaultPolicy();
		// Defaults also resets the reorder list as a side effect, so the graph order returns to
		// 0..n-1 along with the policy values.
		setDefaultGraphOrder();
		return default_policy;
	}


	/** return the saved graph order */
	private int[] getGraphOrder() {
		// Used only when the property is absent: the identity order of the six graphs in
		// graph_list.
		int graph_order[] = {0, 1, 2, 3, 4, 5}; 

		// initialized in case we need to return something

		String graph_order_string = SlsProperties.getProperty(
				"sls.performance.graphorder");	

		// When the property is present, each whitespace-separated token becomes one entry. "2 0 1"
		// gives {2,0,1} and three graphs. A non-numeric token becomes 0, so "x 4" gives {0,4}. A
		// blank value gives an empty array, which is still not null.
		if (graph_order_string != null)
		{
			StringTokenizer st = new StringTokenizer(graph_order_string);
			graph_order = new int[st.countTokens()];
			int i = 0;

			while (st.hasMoreTokens()) {
				int int_string = 0;
				try {
					int_string = Integer.parseInt(st.nextToken());
				} catch (NumberFormatException nfe) {
				}
				graph_order[i] = int_string;
				i++;
			}
			return(graph_order);
		}
		return(graph_order);
	}

	///////////////////////////////////////////////////////////////////

	/** get the perview object of this host */

	private PerformanceView getPerformanceView() {
		PerformanceView retval = null;
		SelectionManager sm = base.getSelectionManager();

		// A view is returned only when a selection manager exists, the selected node's name equals
		// the localized "Performance", and that node has a performance node.
		if (sm != null)
		{
		  BaseNode bn = sm.getSelectedNode();
		  if (bn.getName().equals(SlsMessages.getMessage("Performance"))) {
		    PerformanceNode pn = bn.getPerformanceNode();
		    if (pn != null) retval = pn.getPerformanceView();
		  }
		}
		return(retval);
	}

	private void issueInvalidValue(boolean p_too_small,
				String p_field_name,
				JPanel p_panel,
				JComponent p_component)
	{

    		// Set up the buttons

		Object[] options = new Object[1];
		options[0] =  SlsMessages.getMessage("OK");		

    		// Set up the dialog

		tabbed_pane.setSelectedComponent(p_panel);

		// The too-small text is the starting point and is replaced by the too-large text when
		// p_too_small is false.
		String msg_text = SlsMessages.getFormattedMessage("The value you have entered for \"{0}\"\nis too small.  You must enter a new value.", p_field_name);
		if (!p_too_small) { 
    			msg_text = SlsMessages.getFormattedMessage("The value you have entered for \"{0}\"\nis too large.  You must enter a new value.", p_field_name);		
		}

 		JOptionPane jop = new JOptionPane(msg_text,
						  JOptionPane.ERROR_MESSAGE,
						  JOptionPane.DEFAULT_OPTION,
						  null,
						  options,
						  options[0]);

		JDialog dlog = jop.createDialog(this,
					SlsMessages.getMessage("Invalid value entered"));

		// The dialog from JOptionPane.createDialog is modal, so show() blocks until it is
		// dismissed and focus moves to the field only afterwards.
		dlog.show();

		// Get the result -- only 1, so don't sweat it

		Object s = jop.getValue();
		p_component.requestFocus();
	}

	///////////////////////////////////////////////////////////////////

	private void saveProperties(int[] p_graph_order)
	{
		String graph_order_string = "";
		// Entries are joined with single spaces and no trailing space. For example, {2,0,1}
		// becomes "2 0 1", the same format getGraphOrder parses back.
		for (int ii=0; ii<p_graph_order.length; ii++) {
			graph_order_string = graph_order_string + "" +
					p_graph_order[ii];
			if (ii < p_graph_order.length-1)
			  graph_order_string = graph_order_string + " ";
		}

		SlsProperties.setProperty("sls.performance.graphorder",
					       graph_order_string);
	}

	/** Enable or disable the components based on global rules */

	private void setComponentsEnabled(boolean p_monitoring_status,
					  boolean p_alert_status) {

		// The monitoring flag alone governs the alarm switch, the graph order list and all six
		// rate sliders.
		boolean status_change = p_monitoring_status;

		// Do the whole cheese if we can change

		if (status_change) {
			alerts_active.setEnabled(true);
			reordering_panel.setEnabled(true);
			cpu_rate_slider.setEnabled(true);
			swap_rate_slider.setEnabled(true);
			disk_cons_rate_slider.setEnabled(true);
			disk_thru_rate_slider.setEnabled(true);
			network_rate_slider.setEnabled(true);
			cascade_rate_slider.setEnabled(true);
		} else {
			alerts_active.setEnabled(false);
			reordering_panel.setEnabled(false);
			cpu_rate_slider.setEnabled(false);
			swap_rate_slider.setEnabled(false);
			disk_cons_rate_slider.setEnabled(false);
			disk_thru_rate_slider.setEnabled(false);
			network_rate_slider.setEnabled(false);
			cascade_rate_slider.setEnabled(false);
		}

 		// Do the alert-specific stuff if we fall through
		
		if (p_alert_status && status_change) {
			cpu_threshold_slider.setEnabled(true);
			cpu_duration_slider.setEnabled(true);
			swap_threshold_slider.setEnabled(true);
			disk_cons_threshold_slider.setEnabled(true);
			disk_thru_threshold_slider.setEnabled(true);
			network_threshold_slider.setEnabled(true);
			cascade_threshold_slider.setEnabled(true);

			send_notification.setEnabled(true);
			// With email notification chosen, OK requires a nonblank address, the same rule
			// itemStateChanged applies.
			if (send_notification.isSelected()) {
				if (email_address.getText().trim().length() == 0) setOKEnabled(false);
				else setOKEnabled(true);
				email_address.setEnabled(true);
				eLabel.setEnabled(true);
			} else {
				email_address.setEnabled(false);
				eLabel.setEnabled(false);
			}
		} else { // disable alert stuff
			cpu_threshold_slider.setEnabled(false);
			cpu_duration_slider.setEnabled(false);
			swap_threshold_slider.setEnabled(false);
			disk_cons_threshold_slider.setEnabled(false);
			disk_thru_threshold_slider.setEnabled(false);
			network_threshold_slider.setEnabled(false);
			cascade_threshold_slider.setEnabled(false);

			send_notification.setEnabled(false);

			// Make sure the OK button gets enabled
			email_address.setEnabled(false);
			eLabel.setEnabled(false);
			setOKEnabled(true);

		}
		// The alarm headings follow the same combined flag as the threshold sliders.
		for (int i=0; i<alert_labels.size(); i++) {
			((JLabel) alert_labels.elementAt(i)).setEnabled(p_alert_status && status_change);
		}
	}


	/** Set the default graph order */
	
	private void setDefaultGraphOrder() {
		// The identity order 0..n-1, using the count taken from the stored order at construction.
		int default_graph_order[] = new int[number_of_graphs];
		for (int ii=0; ii<default_graph_order.length; ii++) {
			default_graph_order[ii] = ii;
		}

		// This marks that they've changed the reordering only if we
		// changed the thing from a different one

		if (reordering_panel != null) {
			// The previous order is captured before setOrder overwrites it, so the comparison
			// below can tell whether anything really changed.
			int[] ordering = reordering_panel.getOrder();

			reordering_panel.setOrder(default_graph_order);

			// For example, a previous order of {1,0,2,3,4,5} differs at index 0 and marks the
			// dialog modified. An identical order leaves the flag untouched, and a length mismatch
			// always marks it.
			if (ordering.length == default_graph_order.length) {
				for (int jj=0; jj<default_graph_order.length; jj++) {
					if (ordering[jj] != default_graph_order[jj]) {
						otherwiseModified = true;
					}
				}
			} else {
				otherwiseModified = true;
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////

	private JPanel setupAlertPanel() {
		// Each call makes a fresh icon-and-heading row and registers both labels in alert_labels,
		// so the heading on every metric tab grays with the alarm switch.
		JPanel perfpolicyalarm_panel = new JPanel();
		perfpolicyalarm_panel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER));
		perfpolicyalarm_panel.add(Box.createVerticalStrut(40));

		JLabel alarm = new JLabel(SlsImages.alarm, SwingConstants.LEFT);
		perfpolicyalarm_panel.add(alarm);
		alert_labels.add(alarm);

		JLabel perfpolicyalarm_text = new JLabel(SlsMessages.getMessage("Generate an Alarm When"));

		perfpolicyalarm_panel.add(perfpolicyalarm_text);
		alert_labels.add(perfpolicyalarm_text);
		return perfpolicyalarm_panel;
	}

	private JPanel setupPage0(int[] graph_order) {
		JPanel perfpolicy_panel = new JPanel();
		perfpolicy_panel.setBorder(BorderFactory.createEmptyBorder(
						10, 10, 10, 10));
		perfpolicy_panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		// Setup the perform check box

		monitoring_active = new JCheckBox(
			SlsMessages.getMessage("Monitor Performance"),
			performance_monitoring_active);

		SlsUtilities.setMnemonicForComponent(monitoring_active,
		"sls.mnemonic.performance.general.monitorperformance");
		// All three checkboxes on this tab report to itemStateChanged, which tells them apart by
		// event source.
		monitoring_active.addItemListener(this);
		perfpolicy_panel.add(monitoring_active);

		// Set up the alert generation checkbox

		alerts_active = new JCheckBox(SlsMessages.getMessage("Generate Alarms"),
				alert_generation_active);

		SlsUtilities.setMnemonicForComponent(alerts_active,
		"sls.mnemonic.performance.general.generatealarms");

		alerts_active.addItemListener(this);
		perfpolicy_panel.add(alerts_active);

		// Setup the notification check box

		JPanel buffer_panel = new JPanel();
		buffer_panel.setLayout(new ColumnLayout());
		buffer_panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));

		send_notification =
			new JCheckBox(SlsMessages.getMessage("Send Alarm Notifications by Email"));

		send_notification.addItemListener(this);
		SlsUtilities.setMnemonicForComponent(send_notification,
		"sls.mnemonic.performance.general.sendalarmnotificationbyemail");
		buffer_panel.add(send_notification);

		// Setup the email address

		JPanel email_address_panel = new JPanel();
		email_address_panel.setLayout(new RowLayout());
		email_address_panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));

		eLabel = new JLabel(SlsMessages.getMessage("Email Address:"));
		email_address_panel.add(eLabel);

		email_address = new JTextField(30);
		eLabel.setLabelFor(email_address);

		SlsUtilities.setMnemonicForComponent(eLabel,
			"sls.mnemonic.performance.general.emailaddress");

		NameListener nl = new NameListener(getOKButton(), email_address);
		email_address.addKeyListener(nl);

		email_address_panel.add(email_address);

		buffer_panel.add(email_address_panel);
		perfpolicy_panel.add(buffer_panel);

		// Setup the graph order

		if (graph_order != null) { 
			Box reordering_container = Box.createVerticalBox();
			JLabel graph_order_header = new JLabel(SlsMessages.getMessage("Graph Order:"));

			graph_order_header.setFont(SlsProperties.getFont("sls.font.labelfont"));
			graph_order_header.setBorder(BorderFactory.createEmptyBorder(20, 0, 5, 0));
			Box gh_container = Box.createHorizontalBox();
			gh_container.add(graph_order_header);
			gh_container.add(Box.createHorizontalGlue());

			reordering_container.add(gh_container);

			// Add the reordering panel
		
			reordering_panel = new ReorderingPanel(graph_list, graph_order);
			reordering_panel.addReorderingListener(this);

			graph_order_header.setLabelFor(reordering_panel.getList());
			SlsUtilities.setMnemonicForComponent(graph_order_header,
			      "sls.mnemonic.performance.general.graphorder");

			// The arrow icons are replaced by localized text, and the text buttons get their
			// mnemonics below.
			reordering_panel.getUpButton().setIcon(null);
			reordering_panel.getUpButton().setText(SlsMessages.getMessage("Up"));
			reordering_panel.getDownButton().setIcon(null);
			reordering_panel.getDownButton().setText(SlsMessages.getMessage("Down"));
			SlsUtilities.setMnemonicForComponent(reordering_panel.getUpButton(),
			"sls.mnemonic.performance.general.up");
			SlsUtilities.setMnemonicForComponent(reordering_panel.getDownButton(),
			"sls.mnemonic.performance.general.down");

			// Flow the list and the buttons

			Box flowing_container = Box.createHorizontalBox();
			JScrollPane list_scrollpane = new JScrollPane(reordering_panel.getList());
			// Six visible rows match the six names in graph_list.
			reordering_panel.getList().setVisibleRowCount(6);

			flowing_container.add(list_scrollpane);
			flowing_container.add(Box.createHorizontalStrut(10));


			JPanel button_container = new JPanel();
			button_container.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
			button_container.add(reordering_panel.getUpButton());
			button_container.add(reordering_panel.getDownButton());

			flowing_container.add(button_container);
			flowing_container.add(Box.createHorizontalGlue());

			reordering_container.add(flowing_container);
			perfpolicy_panel.add(reordering_container);
		}

		mainPanel.addComponentListener(new ExpandComponentAdapter(mainPanel,
					perfpolicy_panel));
		return (perfpolicy_panel);
	}

	private JPanel setupPage1() {
		JPanel cpu_panel = new JPanel();
		cpu_panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		cpu_panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		// Settup the update rate

		String update_cpu_message = SlsMessages.getMessage("Update CPU Usage Graph Every:");
		cpu_rate_slider = new SliderCombo(
			update_cpu_message,
			SlsMessages.getMessage("seconds"), 5, 60, 30, 10, 2);

		cpu_rate_slider.getSliderLabel().setLabelFor(
			cpu_rate_slider.getTextField());
		SlsUtilities.setMnemonicForComponent(
			cpu_rate_slider.getSliderLabel(),
			"sls.mnemonic.performance.cpu.updatecpuusagegraphevery");
		cpu_panel.add(cpu_rate_slider);
		// setValues enforces the bounds passed to FieldInfo, here 5 and 60. They are separate
		// literals from the numbers given to the slider, so changing one does not change the
		// other.
		field_vector.addElement(new FieldInfo(cpu_rate_slider, cpu_panel,
			update_cpu_message, 5, 60));		

		// Add the alert threshold stuff

		JPanel alarm_panel = setupAlertPanel();
		cpu_panel.add(alarm_panel); 

		String cpu_util_msg = SlsMessages.getMessage("CPU Utilization Exceeds:");
		cpu_threshold_slider = new SliderCombo(
			cpu_util_msg,
			SlsMessages.getMessage("% per CPU"),
			25, 100, 25, 5, 3);

		cpu_threshold_slider.getSliderLabel().setLabelFor(
			cpu_threshold_slider.getTextField());
		SlsUtilities.setMnemonicForComponent(
			cpu_threshold_slider.getSliderLabel(),
			"sls.mnemonic.performance.cpu.cpuutilizationexceeds");
		cpu_panel.add(cpu_threshold_slider);
		field_vector.addElement(new FieldInfo(cpu_threshold_slider, cpu_panel,
			cpu_util_msg, 25, 100));		

		String cpu_duration_msg = SlsMessages.getMessage("For a Duration of:");
		cpu_duration_slider = new SliderCombo(
			cpu_duration_msg, 
			SlsMessages.getMessage("seconds"),
			5, 300, 100, 50, 3);

		cpu_duration_slider.getSliderLabel().setLabelFor(
			cpu_duration_slider.getTextField());
		SlsUtilities.setMnemonicForComponent(
			cpu_duration_slider.getSliderLabel(),
			"sls.mnemonic.performance.cpu.foradurationof");
		cpu_panel.add(cpu_duration_slider);
		// The duration field is validated against 5 to 300.
		field_vector.addElement(new FieldInfo(cpu_duration_slider, cpu_panel,
			cpu_duration_msg, 5, 300));		

		mainPanel.addComponentListener(new ExpandComponentAdapter(mainPanel,
					cpu_panel));

		// Note about global settings

		JLabel note = new JLabel(
			SlsMessages.getMessage("Set up email alarm notification on the General tab."));
		note.setFont(SlsProperties.getFont("sls.font.policyfont"));
		
		note.setForeground(SlsProperties.getColor("sls.color.black"));
		cpu_panel.add(note);
		// The note is registered so init can hide it along with the email controls on older
		// servers.
		emailLabels.addElement(note);

		return(cpu_panel);
	}

	private JPanel setupPage2() {
		JPanel swap_panel = new JPanel();
		swap_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		swap_panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		//////////////// Set up the rate stuff

		String virt_graph_msg = SlsMessages.getMessage(
			"Update Virtual Memory Graph Every:");

		swap_rate_slider = new SliderCombo(
			virt_graph_msg,
			SlsMessages.getMessage("seconds"), 30, 600, 300, 100, 3);

		swap_rate_slider.getSliderLabel().setLabelFor(
			swap_rate_slider.getTextField());
		SlsUtilities.setMnemonicForComponent(
			swap_rate_slider.getSliderLabel(),
			"sls.mnemonic.performance.virtualmemory.updatevirtualmemorygraphevery");		swap_panel.add(swap_rate_slider); 
		// Virtual memory sampling is validated against 30 to 600, a wider range than the 5 to 60
		// used by the CPU and throughput rates.
		field_vector.addElement(new FieldInfo(swap_rate_slider, swap_panel,
			virt_graph_msg, 30, 600));		

		//////////////// Set up the alert stuf

		JPanel alarm_panel = setupAlertPanel();
		swap_panel.add(alarm_panel); 

		String vm_mem_msg = SlsMessages.getMessage("Virtual Memory Usage Exceeds:");
		swap_threshold_slider = new SliderCombo(
			vm_mem_msg,
			SlsMessages.getMessage("% consumed"),
			25, 100, 25, 5, 3);

		swap_threshold_slider.getSliderLabel().setLabelFor(
			swap_threshold_slider.getTextField());
		SlsUtilities.setMnemonicForComponent(
			swap_threshold_slider.getSliderLabel(),
			"sls.mnemonic.performance.virtualmemory.virtualmemoryusageexceeds");
		swap_panel.add(swap_threshold_slider);
		// This threshold is validated against 25 to 100, the same bounds as the CPU and disk usage
		// thresholds.
		field_vector.addElement(new FieldInfo(swap_threshold_slider, swap_panel,
			vm_mem_msg, 25, 100));		

		mainPanel.addComponentListener(new ExpandComponentAdapter(mainPanel,
					swap_panel));

		// Note about global settings

		JLabel note = new JLabel(
			SlsMessages.getMessage("Set up email alarm notification on the General tab."));
		note.setFont(SlsProperties.getFont("sls.font.policyfont"));
		
		note.setForeground(SlsProperties.getColor("sls.color.black"));
		swap_panel.add(note);
		emailLabels.addElement(note);
		return(swap_panel);
	}

	private JPanel setupPage3() {
		JPanel disk_consumption_panel = new JPanel();
		disk_consumption_panel.setBorder(BorderFactory.createEmptyBorder(
						10, 10, 10, 10));
		disk_consumption_panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		//////////////// Set up the rate stuff

		String disk_usage_msg = SlsMessages.getMessage("Update Disk Usage Graph Every:");
		disk_cons_rate_slider = new SliderCombo(
			disk_usage_msg, 
			SlsMessages.getMessage("seconds"),
			30, 600, 300, 100, 3);

		disk_cons_rate_slider.getSliderLabel().setLabelFor(
			disk_cons_rate_slider.getTextField());
		SlsUtilities.setMnemonicForComponent(
			disk_cons_rate_slider.getSliderLabel(),
			"sls.mnemonic.performance.diskusage.updatediskusagegraphevery");
		disk_consumption_panel.add(disk_cons_rate_slider);
		// Disk usage sampling shares the 30 to 600 bounds of the virtual memory rate.
		field_vector.addElement(new FieldInfo(disk_cons_rate_slider,
			disk_consumption_panel, disk_usage_msg, 30, 600));		

		//////////////// Set up the alert threshold stuff

		JPanel gunpowder_panel = setupAlertPanel();
		disk_consumption_panel.add(gunpowder_panel); 

		String disk_cons_msg = SlsMessages.getMessage("Disk Consumption Exceeds:");
		disk_cons_threshold_slider = new SliderCombo(
			disk_cons_msg,
			SlsMessages.getMessage("% consumed"),
			25, 100, 25, 5, 3);

		disk_cons_threshold_slider.getSliderLabel().setLabelFor(
			disk_cons_threshold_slider.getTextField());
		SlsUtilities.setMnemonicForComponent(
			disk_cons_threshold_slider.getSliderLabel(),
			"sls.mnemonic.performance.diskusage.diskconsumptionexceeds");
		disk_consumption_panel.add(disk_cons_threshold_slider);
		// This threshold is validated against 25 to 100.
		field_vector.addElement(new FieldInfo(disk_cons_threshold_slider,
			disk_consumption_panel, disk_cons_msg, 25, 100));		

		mainPanel.addComponentListener(new ExpandComponentAdapter(mainPanel,
					disk_consumption_panel));

		// Note about global settings

		JLabel note = new JLabel(
			SlsMessages.getMessage("Set up email alarm notification on the General tab."));
		note.setFont(SlsProperties.getFont("sls.font.policyfont"));
		
		note.setForeground(SlsProperties.getColor("sls.color.black"));
		disk_consumption_panel.add(note);
		emailLabels.addElement(note);
		return(disk_consumption_panel);
	}

	private JPanel setupPage4() {
		JPanel disk_throughput_panel = new JPanel();
		disk_throughput_panel.setBorder(BorderFactory.createEmptyBorder(
						10, 10, 10, 10));
		disk_throughput_panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		//////////////// Set up the rate stuff

		String throughput_msg = SlsMessages.getMessage("Update Disk Throughput Graph Every:");
		disk_thru_rate_slider = new SliderCombo(
			throughput_msg, 
			SlsMessages.getMessage("seconds"),
			5, 60, 30, 10, 2);

		disk_thru_rate_slider.getSliderLabel().setLabelFor(
			disk_thru_rate_slider.getTextField());
		SlsUtilities.setMnemonicForComponent(
			disk_thru_rate_slider.getSliderLabel(),
			"sls.mnemonic.performance.diskthroughput.updatediskthroughputgraphevery");
		disk_throughput_panel.add(disk_thru_rate_slider);
		// Disk throughput sampling is validated against 5 to 60.
		field_vector.addElement(new FieldInfo(disk_thru_rate_slider,
			disk_throughput_panel, throughput_msg, 5, 60));		

		//////////////// Set up the alert threshold stuff

		JPanel gunpowder_panel = setupAlertPanel();
		disk_throughput_panel.add(gunpowder_panel); 
		String avg_service_msg = SlsMessages.getMessage("Average Service Time Exceeds:");
		disk_thru_threshold_slider = new SliderCombo(
			avg_service_msg,
			SlsMessages.getMessage("milliseconds"), 1000, 10000, 5000, 1000, 5);

		disk_thru_threshold_slider.getSliderLabel().setLabelFor(
			disk_thru_threshold_slider.getTextField());
		SlsUtilities.setMnemonicForComponent(
			disk_thru_threshold_slider.getSliderLabel(),
			"sls.mnemonic.performance.diskthroughput.averageservicetimeexceeds");
		disk_throughput_panel.add(disk_thru_threshold_slider);
		// Average service time here is validated against 1000 to 10000.
		field_vector.addElement(new FieldInfo(disk_thru_threshold_slider,
			disk_throughput_panel, avg_service_msg, 1000, 10000));		

		mainPanel.addComponentListener(new ExpandComponentAdapter(mainPanel,
					disk_throughput_panel));

		// Note about global settings

		JLabel note = new JLabel(
			SlsMessages.getMessage("Set up email alarm notification on the General tab."));
		note.setFont(SlsProperties.getFont("sls.font.policyfont"));
		
		note.setForeground(SlsProperties.getColor("sls.color.black"));
		disk_throughput_panel.add(note);
		emailLabels.addElement(note);



		return(disk_throughput_panel);
	}


	private JPanel setupPage5() {
		JPanel network_panel = new JPanel();
		network_panel.setBorder(BorderFactory.createEmptyBorder(
						10, 10, 10, 10));
		network_panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		//////////////// Set up the rate stuff

		String network_msg = SlsMessages.getMessage("Update Network Throughput Graph Every:");
		network_rate_slider = new SliderCombo(
			network_msg,
			SlsMessages.getMessage("seconds"),
			5, 60, 30, 10, 2);

		network_rate_slider.getSliderLabel().setLabelFor(
			network_rate_slider.getTextField());
		SlsUtilities.setMnemonicForComponent(
			network_rate_slider.getSliderLabel(),
			"sls.mnemonic.performance.networkthroughput.updatenetworkthroughputgraphevery");
		network_panel.add(network_rate_slider);
		// Network sampling is validated against 5 to 60.
		field_vector.addElement(new FieldInfo(network_rate_slider,
			network_panel, network_msg, 5, 60));		

		//////////////// Set up the alert threshold stuff

		JPanel gunpowder_panel = setupAlertPanel();
		network_panel.add(gunpowder_panel); 

		String error_packet_msg = SlsMessages.getMessage("Error-to-Packet Ratio Exceeds:");
		network_threshold_slider = new SliderCombo(
			error_packet_msg,
			SlsMessages.getMessage("%"), 0, 25, 5, 1, 3);

		network_threshold_slider.getSliderLabel().setLabelFor(
			network_threshold_slider.getTextField());
		SlsUtilities.setMnemonicForComponent(
			network_threshold_slider.getSliderLabel(),
			"sls.mnemonic.performance.networkthroughput.error-to-packetratioexceeds");
		network_panel.add(network_threshold_slider);
		// The minimum is 0, so an error-to-packet threshold of 0 passes validation.
		field_vector.addElement(new FieldInfo(network_threshold_slider,
			network_panel, error_packet_msg, 0, 25));		

		mainPanel.addComponentListener(new ExpandComponentAdapter(mainPanel,
					network_panel));

		// Note about global settings

		JLabel note = new JLabel(
			SlsMessages.getMessage("Set up email alarm notification on the General tab."));
		note.setFont(SlsProperties.getFont("sls.font.policyfont"));
		
		note.setForeground(SlsProperties.getColor("sls.color.black"));
		network_panel.add(note);
		emailLabels.addElement(note);
		return(network_panel);
	}


	private JPanel setupPage6() {
		JPanel cascade_panel = new JPanel();
		cascade_panel.setBorder(BorderFactory.createEmptyBorder(
						10, 10, 10, 10));
		cascade_panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		//////////////// Set up the rate stuff

		String cascade_msg = SlsMessages.getMessage("Update PC NetLink Throughput Graph Every:");
		cascade_rate_slider = new SliderCombo(
			cascade_msg,
			SlsMessages.getMessage("seconds"),
			5, 60, 30, 10, 2);

		cascade_rate_slider.getSliderLabel().setLabelFor(
			cascade_rate_slider.getTextField());
		SlsUtilities.setMnemonicForComponent(
			cascade_rate_slider.getSliderLabel(),
			"sls.mnemonic.performance.pcnetlinkthroughput.updatepcnetlinkthroughputgraphevery");
		cascade_panel.add(cascade_rate_slider);
		// PC NetLink sampling is validated against 5 to 60.
		field_vector.addElement(new FieldInfo(cascade_rate_slider,
			cascade_panel, cascade_msg, 5, 60));		

		//////////////// Set up the alert threshold stuff

		JPanel gunpowder_panel = setupAlertPanel();
		cascade_panel.add(gunpowder_panel); 

		String cascade_service_msg = SlsMessages.getMessage(
			"Average Service Time Exceeds:");
		cascade_threshold_slider = new SliderCombo(
			cascade_service_msg,
			SlsMessages.getMessage("milliseconds"), 100, 10000, 5000, 1000, 5);

		cascade_threshold_slider.getSliderLabel().setLabelFor(
			cascade_threshold_slider.getTextField());
		SlsUtilities.setMnemonicForComponent(
			cascade_threshold_slider.getSliderLabel(),
			"sls.mnemonic.performance.pcnetlinkthroughput.averageservicetimeexceeds");
		cascade_panel.add(cascade_threshold_slider);
		// This threshold reuses the disk throughput label text but is validated against 100 to
		// 10000, a lower minimum than the disk tab's 1000.
		field_vector.addElement(new FieldInfo(cascade_threshold_slider,
			cascade_panel, cascade_service_msg, 100, 10000));		

		mainPanel.addComponentListener(new ExpandComponentAdapter(mainPanel,
					cascade_panel));

		// Note about global settings

		JLabel note = new JLabel(
			SlsMessages.getMessage("Set up email alarm notification on the General tab."));
		note.setFont(SlsProperties.getFont("sls.font.policyfont"));
		
		note.setForeground(SlsProperties.getColor("sls.color.black"));
		cascade_panel.add(note);
		// The last note registered; emailLabels now holds one note for each of the six metric
		// tabs.
		emailLabels.addElement(note);
		return(cascade_panel);
	}

}
