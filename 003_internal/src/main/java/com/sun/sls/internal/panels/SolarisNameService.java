/*
 * Provides a dialog for viewing and editing the Solaris name-service order and the DNS settings
 * held in a NetbiosPolicy. setValuesFromPolicy loads the policy's DnsEntry into serviceList,
 * passes, domain and curPol, and into two display-only lists. Button actions then edit serviceList
 * directly, and edit the server and suffix lists through a static DnsFrame shared by every
 * instance. getPolicyFromValues rebuilds a NetbiosPolicy from those fields. On OK, a changed
 * policy goes through a Yes/Cancel warning and then a restart prompt, whose answer sets the
 * restart flag that getTaskDescription, getLockType and setPolicy read later.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.DnsEntry;
import com.sun.sls.internal.common.NetbiosPolicy;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsPolicy;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.StartStopAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.MultiLineCheckBox;
import com.sun.sls.internal.util.MultiLineLabel;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Dialog that allows customer to change Solaris name service settings
 */

public class SolarisNameService extends PolicyDialog implements ActionListener,
		ValueListener, ItemListener, WindowListener {

	public static String sccs_id = "@(#)SolarisNameService.java	1.12 02/20/02 SMI";

	private MultiLineCheckBox dns_in_netbios;

	private MultiLineLabel service_label;

	private JLabel servicesLabel;

	private JButton dns_button;

	private Vector enableLabels;

	private JPanel confPanel;

	private static DnsFrame df;

	private JButton change;

	JList dnsList;

	JList domainList;

	private JPanel page3;

	private JPanel server_panel;

	private JPanel suffix_panel;

	private boolean restart;

	private String[] passes;

	private String domain;

	private NetbiosPolicy curPol;

	private String serviceList;

	PropertyHelp help;

	/**
	 * Basic constructor for this class - creates the main panel, hides the
	 * defaults button, creates a vector to hold the labels that will be grayed
	 * out when needed, and adds the listener needed for handling the closing of
	 * windows.
	 */

	public SolarisNameService() {
		super(SlsMessages.getMessage("Change Use of Solaris Name Services"), true);
		mainPanel.setLayout(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		getDefaultsButton().setVisible(false);
		enableLabels = new Vector();
		// The dialog listens to its own window events so that windowClosed can unregister it from
		// base.
		addWindowListener(this);
	}

	/**
	 * Initialization for this class - sets the BaseNode and the page for the
	 * main panel for the dialog. Also sets the help up.
	 */

	public void init(BaseNode bnIn) {
		// base must be set before setupPage3, which reads the host name from base.getServerInfo()
		// for the warning text.
		base = bnIn;
		page3 = setupPage3();
		SlsDebug.debug("in init");
		mainPanel.add("Center", page3);
		// Help pages are attached only after setupPage3 has created the controls they are keyed
		// on; the page for dns_button is later switched between 020 and 030 as its label toggles.
		help = new PropertyHelp("snrd_", this);
		help.setPage(dns_in_netbios, "010");
		help.setPage(dns_button, "020");
		help.setPage(change, "040");
		super.init(bnIn);
	}

	/**
	 * Constructs the main panel and all of the checkboxes and labels as well as
	 * setting a default state for them.
	 * 
	 * @return JPanel - the panel to be set as the one used for the dialog.
	 */

	private JPanel setupPage3() {
		JPanel p0 = new JPanel();
		int LABELWIDTH = 110;
		int N_CON = 2;
		int FILLER = 10;
		p0.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 5));
		p0.setBorder(BorderFactory.createEmptyBorder(10, 25, 10, 25));
		p0.setForeground(SlsProperties.getColor("sls.color.black"));
		Container temp1 = Box.createHorizontalBox();
		temp1.add(new JLabel(UIManager.getIcon("OptionPane.warningIcon")));
		temp1.add(Box.createHorizontalStrut(10));
		Component temp2 = new JLabel(SlsMessages.getMessage("Warning:"));
		((JLabel) temp2).setFont(SlsProperties.getFont("sls.font.labelfont"));
		((JLabel) temp2).setForeground(SlsProperties.getColor("sls.color.black"));
		Container temp3 = Box.createVerticalBox();
		temp3.add(temp2);
		temp3.add(Box.createVerticalGlue());
		temp1.add(temp3);
		temp1.add(Box.createHorizontalStrut(5));
		temp2 = new MultiLineLabel(SlsMessages.getFormattedMessage(
				"The changes you make will affect Solaris name resolution on {0}"
						+ ", whether or not it is used by PC NetLink.", base
						.getServerInfo().getHostName()));
		((MultiLineLabel) temp2).setFont(SlsProperties.getFont("sls.font.policyfont"));
		((MultiLineLabel) temp2).setForeground(SlsProperties.getColor("sls.color.black"));
		temp1.add(temp2);
		temp1.add(Box.createHorizontalGlue());
		p0.add(temp1);
		dns_in_netbios = new MultiLineCheckBox(SlsMessages
				.getMessage("Use Name Services in the List Below for PC NetLink"));
		dns_in_netbios.setFont(SlsProperties.getFont("sls.font.labelfont"));
		dns_in_netbios.setForeground(SlsProperties.getColor("sls.color.black"));
		SlsUtilities.setMnemonicForComponent(dns_in_netbios,
				"sls.mnemonic.nameservices.solaris.usesolarisnameservicesinpcnetlink");
		p0.add(dns_in_netbios);
		service_label = new MultiLineLabel();
		service_label.setFont(SlsProperties.getFont("sls.font.policyfont"));
		service_label.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createLineBorder(SlsProperties.getColor("sls.color.gray")),
				BorderFactory.createEmptyBorder(2, 2, 2, 2)));
		service_label.setForeground(SlsProperties.getColor("sls.color.black"));
		dns_button = new JButton(SlsMessages.getMessage("Add DNS"));
		SlsUtilities.setMnemonicForComponent(dns_button,
				"sls.mnemonic.nameservices.solaris.adddns");
		dns_button.setActionCommand("add dns");
		dns_button.addActionListener(this);
		temp1 = Box.createVerticalBox();
		servicesLabel = new MultiLineLabel(SlsMessages
				.getMessage("Current Solaris Name Services:"));
		servicesLabel.setFont(SlsProperties.getFont("sls.font.labelfont"));
		Container temp3a = Box.createHorizontalBox();
		temp3a.add(servicesLabel);
		temp3a.add(Box.createHorizontalGlue());
		temp1.add(temp3a);
		temp1.add(temp3a = Box.createHorizontalBox());
		temp3a.add(service_label);
		temp3a.add(Box.createHorizontalStrut(10));
		temp3a.add(Box.createHorizontalGlue());
		temp3a.add(dns_button);
		temp1.add(Box.createVerticalGlue());
		p0.add(temp1);
		confPanel = new JPanel();
		TitledBorder t = BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), SlsMessages.getMessage("DNS Configuration"));
		Border b = BorderFactory.createEmptyBorder(2, 15, 2, 15);
		confPanel.setBorder(BorderFactory.createCompoundBorder(t, b));
		confPanel.setLayout(new BoxLayout(confPanel, BoxLayout.Y_AXIS));
		confPanel.add(Box.createVerticalStrut(10));
		change = new JButton(SlsMessages.getMessage("Configure Search Order..."));
		SlsUtilities.setMnemonicForComponent(change,
				"sls.mnemonic.nameservices.solaris.configuresearchorder");
		change.setActionCommand("change dns");
		change.addActionListener(this);
		temp3a = Box.createHorizontalBox();
		temp3a.add(change);
		temp3a.add(Box.createHorizontalGlue());
		confPanel.add(temp3a);
		confPanel.add(Box.createVerticalStrut(10));
		Component dl = new JLabel(SlsMessages.getMessage("Search Order:"));
		((JLabel) dl).setFont(SlsProperties.getFont("sls.font.labelfont"));
		// Each of the three labels added to enableLabels is greyed out together with the lists by
		// setDnsPanelEnabled.
		enableLabels.add(dl);
		temp3a = Box.createHorizontalBox();
		temp3a.add(dl);
		temp3a.add(Box.createHorizontalGlue());
		confPanel.add(temp3a);
		confPanel.add(Box.createVerticalStrut(5));
		Container panel = new JPanel();
		// N_CON is 2, so the server list and the suffix list get equal halves of one row.
		panel.setLayout(new GridLayout(1, N_CON));
		dl = new JLabel(SlsMessages.getMessage("Domain Servers"));
		((JLabel) dl).setFont(SlsProperties.getFont("sls.font.labelfont"));
		enableLabels.add(dl);
		dnsList = new JList();
		dnsList.setVisibleRowCount(4);
		// The selection model reports no index as selected and the selection as always empty, so
		// the list is display-only and its contents change only through setListData.
		dnsList.setSelectionModel(new DefaultListSelectionModel() {
			public boolean isSelectedIndex(int index) {
				return false;
			}

			public boolean isSelectionEmpty() {
				return true;
			}
		});
		dnsList.setBackground(getBackground());
		JPanel server_panel = new JPanel();
		server_panel.setLayout(new BorderLayout());
		server_panel.add("North", dl);
		server_panel.add("Center", new JScrollPane(dnsList));
		server_panel.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
		panel.add(server_panel);
		dl = new JLabel(SlsMessages.getMessage("Domain Suffixes"));
		((JLabel) dl).setFont(SlsProperties.getFont("sls.font.labelfont"));
		enableLabels.add(dl);
		domainList = new JList();
		domainList.setVisibleRowCount(4);
		domainList.setBackground(getBackground());
		// Same display-only selection model as the server list.
		domainList.setSelectionModel(new DefaultListSelectionModel() {
			public boolean isSelectedIndex(int index) {
				return false;
			}

			public boolean isSelectionEmpty() {
				return true;
			}
		});
		JPanel suffix_panel = new JPanel();
		suffix_panel.setLayout(new BorderLayout());
		suffix_panel.add("North", dl);
		suffix_panel.add("Center", new JScrollPane(domainList));
		suffix_panel.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
		panel.add(suffix_panel);
		confPanel.add(panel);
		confPanel.add(Box.createVerticalStrut(10));
		p0.add(confPanel);
		// The item listener is attached last, so building the panel fires no itemStateChanged;
		// later setSelected calls that change the checkbox state will run setButtonsState.
		dns_in_netbios.addItemListener(this);
		return p0;
	}

	/**
	 * Changes the enable status of all of the labels associated with the name
	 * service section of the dialog.
	 * 
	 * @param checked -- boolean indicating whether the panel should be enabled or
	 *        not.
	 */

	private void setNameServicePanelEnabled(boolean checked) {
		if (checked) {
			// The DNS button is enabled when the list is empty or null, when DNS is the last
			// entry, or when DNS is absent. For example, "files, dns" and "files" both enable it,
			// while "dns, files" disables it because DNS is present but not last.
			if (serviceList == null || serviceList.length() == 0
					|| serviceList.endsWith(", dns")
					|| serviceList.indexOf("dns") == -1) {
				setButtonEnabled(dns_button, true);
			} else {
				setButtonEnabled(dns_button, false);
			}
		} else {
			setButtonEnabled(dns_button, checked);
		}
		// Both service labels follow the checkbox directly, while the button also depends on the
		// service list and on modify access.
		servicesLabel.setEnabled(checked);
		service_label.setEnabled(checked);
	}

	/**
	 * Changes the status of the buttons and labels used to display or set
	 * information relating to DNS.
	 * 
	 * @param checked -- enabled flag
	 */

	private void setDnsPanelEnabled(boolean checked) {
		dnsList.setEnabled(checked);
		domainList.setEnabled(checked);
		change.setEnabled(checked);
		// Greys out or restores the three labels collected in enableLabels while setupPage3 was
		// building the panel.
		Enumeration e = enableLabels.elements();
		while (e.hasMoreElements()) {
			((JLabel) e.nextElement()).setEnabled(checked);
		}
		TitledBorder tb = (TitledBorder) confPanel.getBorder();
		if (checked) {
			tb.setTitleColor(UIManager.getColor("TitledBorder.titleColor"));
		} else {
			tb.setTitleColor(getBackground().darker());
		}
	}

	/**
	 * Disposes of the dialog and closes the DNS Frame if applicable
	 */

	public void dispose() {
		// df is static, so the frame closed here is the one shared by every instance of this
		// dialog; nulling it lets doDnsFrame open a fresh frame next time.
		if (df != null) {
			df.dispose();
			df = null;
		}
		super.dispose();
	}

	// PolicyDialog methods

	public long getInterestedValue() {
		return 262144L;
	}

	/**
	 * Reports the same single value as getInterestedValue.
	 */
	public long getAllInterestedValues() {
		return getInterestedValue();
	}

	public void setValuesFromPolicy(SlsPolicy pol) {
		if (!(pol instanceof NetbiosPolicy)) {
			SlsDebug.debug("NP: wrong policy type: " + pol);
			return;
		}
		NetbiosPolicy np = (NetbiosPolicy) pol;
		// curPol keeps the loaded policy so that getPolicyFromValues can copy its LANA and WINS
		// entries unchanged.
		curPol = np;
		DnsEntry dnse = np.getDnsEntry();
		passes = dnse.getPasses();
		domain = dnse.getDomain();
		String services[] = dnse.getServices();
		// Joins the services with ", ", so {files, dns} becomes "files, dns"; the toggle and the
		// state checks all search this string.
		serviceList = "";
		for (int x = 0; x < services.length; x++) {
			if (x != 0) {
				serviceList = serviceList + ", ";
			}
			serviceList = serviceList + services[x];
		}
		// The button reads Remove DNS only when DNS is last and follows at least one other
		// service, compared ignoring case; a lone "dns" still reads Add DNS.
		if (services.length > 1
				&& services[services.length - 1].equalsIgnoreCase("dns")) {
			dns_button.setText(SlsMessages.getMessage("Remove DNS"));
			SlsUtilities.setMnemonicForComponent(dns_button,
					"sls.mnemonic.nameservices.solaris.removedns");
			help.setPage(dns_button, "030");
		} else {
			dns_button.setText(SlsMessages.getMessage("Add DNS"));
			SlsUtilities.setMnemonicForComponent(dns_button,
					"sls.mnemonic.nameservices.solaris.adddns");
			help.setPage(dns_button, "020");
		}
		service_label.setText(serviceList);
		dnsList.setListData((Object[]) dnse.getServers());
		domainList.setListData((Object[]) dnse.getSuffixes());
		// If this changes the checkbox state, itemStateChanged already runs setButtonsState; the
		// explicit call below covers the case where the state is unchanged.
		dns_in_netbios.setSelected(dnse.isEnabled());
		// An open DnsFrame is refreshed so it does not keep showing the previous entry.
		if (df != null) {
			df.setValueFromDnsEntry(dnse);
		}
		setButtonsState();
	}

	public SlsPolicy getPolicyFromValues() {
		NetbiosPolicy np;
		// Returns null until setValuesFromPolicy has loaded a policy.
		if (curPol == null) {
			return null;
		} else {
			np = null;
		}
		SlsDebug.debug("Service list: " + serviceList);
		// Comma and space are both delimiters, so "files, dns" splits into files and dns, and an
		// empty list yields a zero-length array.
		StringTokenizer st = new StringTokenizer(serviceList, ", ");
		String services[] = new String[st.countTokens()];
		// Counted before any token is consumed, so max matches the array length.
		int max = st.countTokens();
		SlsDebug.debug(max + " tokens");
		for (int y = 0; y < max; y++) {
			String ser = st.nextToken();
			services[y] = ser;
			SlsDebug.debug("Services[" + y + "] = " + services[y]);
		}
		// Servers and suffixes start empty here and are replaced below with the current contents
		// of the two lists.
		DnsEntry dnse = new DnsEntry(dns_in_netbios.isSelected(), services, "",
				domain, new String[0], new String[0],
				passes);
		String[] servers = new String[dnsList.getModel().getSize()];
		for (int i = 0; i < dnsList.getModel().getSize(); i++) {
			servers[i] = (String) dnsList.getModel().getElementAt(i);
		}
		dnse.setServers(servers);
		String[] suffixes = new String[domainList.getModel().getSize()];
		for (int i = 0; i < domainList.getModel().getSize(); i++) {
			suffixes[i] = (String) domainList.getModel().getElementAt(i);
		}
		dnse.setSuffixes(suffixes);
		SlsDebug.debug("DNS: " + dnse);
		// LANA and WINS entries are carried over from the loaded policy; curPol is replaced so the
		// next call builds on this result.
		np = new NetbiosPolicy(curPol.getLanaEntries(), curPol.getWinsEntry(), dnse);
		curPol = np;
		return np;
	}

	/**
	 * Uses the setNetbiosPolicy method from the PolicyConfigurationManager to set
	 * the NetbiosPolicy passed in to the dialog.
	 * 
	 * @param pol -- the policy to be used in the call to the API's
	 *        setNetbiosPolicy() method.
	 * @exception Exception -- whatever could throw an exception during the method
	 *            call.
	 */

	public void setPolicy(SlsPolicy pol) throws Exception {
		if (!(pol instanceof NetbiosPolicy)) {
			return;
		}
		NetbiosPolicy np = (NetbiosPolicy) pol;
		SlsResult sr = getServerInfo().getPolicyConfigurationManager()
				.setNetbiosPolicy(np);
		// The command log returned with the result is appended to the server's command log before
		// any restart runs.
		getServerInfo().getCommandLog().writeText(sr.getCommandLog());
		// restart was set by setValues(int) from the restart prompt; only in that case does the
		// restart operation run, after the policy has been stored.
		if (restart) {
			new StartStopAction(base, 6, false, true)
					.performOperation();
		}
	}

	/**
	 * Returns a text description of the task that the dialog will perform when
	 * it is processed.
	 * 
	 * @return String - Returns a message string that describes the task to the
	 *         user.
	 */

	public String getTaskDescription() {
		if (restart) {
			return SlsMessages.getMessage("Setting the DNS properties "
					+ "and restarting the NetBIOS...");
		} else {
			return SlsMessages.getMessage("Setting the DNS properties...");
		}
	}

	public LockType getLockType() {
		if (restart) {
			// During a restart all three dialog buttons are disabled, so the dialog cannot be used
			// again while the operation runs.
			setButtonEnabled(getOKButton(), false);
			getCancelButton().setEnabled(false);
			getDefaultsButton().setEnabled(false);
			return new LockType(0, 0);
		}
		return super.getLockType();
	}

	// Error checking methods

	/**
	 * Creates a dialog box and shows it to the client. If they select yes to the
	 * message, they have agreed to change the DNS values.
	 * 
	 * @return boolean indicating whether the user chose to continue
	 */

	public boolean checkValues() {
		JOptionPane pane = null;
		Object button = null;
		JComponent focus = null;
		String msg = SlsMessages.getFormattedMessage("The changes you have made will affect Solaris name resolution on {0}, whether or not it is used by PC NetLink.", base.getServerInfo().getHostName());
		// With no message, the change goes ahead without a prompt.
		if (msg == null) {
			return true;
		}
		TextPanel displayPanel = new TextPanel();
		displayPanel.setMaxWidth(300);
		displayPanel.setFont(SlsProperties.getFont("sls.font.dialogfont"));
		displayPanel.addText(msg);
		displayPanel.addBreak();
		displayPanel.addText(SlsMessages.getMessage("Do you want to continue?"));
		Object[] options = { SlsMessages.getMessage("Yes"), SlsMessages.getMessage("Cancel")};
		pane = new JOptionPane(displayPanel, JOptionPane.WARNING_MESSAGE,
					JOptionPane.DEFAULT_OPTION, null, options, options[0]);
		// The dialog from createDialog is modal, so show() blocks until the warning is dismissed
		// and getValue below reads the user's choice.
		pane.createDialog(this, SlsMessages.getMessage("Warning")).show();
		button = pane.getValue();
		if (focus != null) {
			focus.requestFocus();
		}
		// Returns true only when the chosen option equals the Yes text; choosing Cancel or closing
		// the warning returns false.
		if (button != null && button.equals(SlsMessages.getMessage("Yes"))) {
			return true;
		}
		return false;
	}

	// Action methods

	public void setValues() {
		if (!checkValues()) { // User cancelled by saying no to the question
			return; // brought up when OK button is hit.
		}
		// The dialog is only hidden, not disposed, while the restart question is asked;
		// setValues(int) continues with the answer.
		setVisible(false);
		RestartConfirmFrame rcf = new RestartConfirmFrame(true, SlsMessages
				.getFormattedMessage("Any changes you have made will not take "
						+ "effect until all PC NetLink servers on {0} and the NetBIOS driver have "
						+ "been restarted. Do you want to restart them now or restart them manually later?", base.getServerInfo().getHostName()));
		rcf.setTitle(SlsMessages.getMessage("Confirm NetBIOS and Server Restart"));
		rcf.addWindowListener(new WindowAdapter() {
			// Whichever way the confirm frame ends, its result is passed to setValues(int).
			public void windowClosed(WindowEvent e) {
				int val = ((RestartConfirmFrame) e.getWindow()).getResult();
				setValues(val);
			}

			public void windowClosing(WindowEvent e) {
				windowClosed(e);
			}
		});
		SlsUtilities.positionWindow(rcf, this);
		rcf.setVisible(true);
	}

	public void setValues(int action) {
		switch (action) {
		// Result 2 applies the change with a restart and 1 applies it without; any other result
		// applies nothing. restart is set before the ValueChanger is created because
		// getTaskDescription, getLockType and setPolicy read it.
		case 2:
			restart = true;
			new ValueChanger(this, true);
			break;
		case 1:
			restart = false;
			new ValueChanger(this, true);
		default:
			break;
		}
	}

	public void valueGetFailed(ValueEvent ve) {
	}

	/**
	 * setOKButtonState - Enables or disables the OK button depending on the
	 * modify access, the checkbox, the service list and the DNS server list.
	 * 
	 */

	public void setOKButtonState() {
		boolean accept = true;
		// Without modify access, OK is always disabled.
		if (!base.getServerInfo().getID().getModifyAccess()) {
			accept = false;
		} else if (dns_in_netbios.isSelected() && (serviceList.indexOf("dns") != 0)) {
			if (dnsList.getModel().getSize() == 0) {
				accept = false;
			}
		}
		getOKButton().setEnabled(accept);
	}

	/**
	 * setButtonsState - Enables the Configure Search Order button only if the
	 * user has modify access and DNS is in the service list.
	 * 
	 */

	public void setButtonsState() {
		setOKButtonState();
		boolean enable = true;
		if (base != null) {
			enable = base.getServerInfo().getID().getModifyAccess();
		}
		// Configure Search Order starts disabled and is enabled only with modify access and when
		// "dns" appears anywhere in serviceList; a null base counts as having access.
		change.setEnabled(false);
		if (!enable) {
			return;
		}
		if (serviceList != null && serviceList.indexOf("dns") != -1) {
			change.setEnabled(true);
		}
	}

	public void actionPerformed(ActionEvent ae) {
		String cmd = ae.getActionCommand();
		if (cmd.equals("add dns")) {
			// Removal cuts the list at the first ", dns", so "files, dns" becomes "files";
			// otherwise ", dns" is appended, so "files" becomes "files, dns".
			if (serviceList.endsWith(", dns")) {
				serviceList = serviceList.substring(0, serviceList.indexOf(", dns"));
				service_label.setText(serviceList);
				dns_button.setText(SlsMessages.getMessage("Add DNS"));
				change.setEnabled(false);
				help.setPage(dns_button, "020");
			} else {
				serviceList = serviceList + ", dns";
				service_label.setText(serviceList);
				dns_button.setText(SlsMessages.getMessage("Remove DNS"));
				change.setEnabled(true);
				help.setPage(dns_button, "030");
			}
			// Refreshes the help shown for dns_button so it follows the page switched just above.
			help.update(dns_button);
		} else if (cmd.equals("change dns")) {
			doDnsFrame();
		} else if (cmd.equals(SlsMessages.getMessage("OK"))) {
			NetbiosPolicy blep = (NetbiosPolicy) getPolicyFromValues();
			if (!blep.equals(origValue)) {
				setValues();
			} else {
				dispose(); // the user didn't change anything
			}
		} else {
			super.actionPerformed(ae);
		}
	}

	public void valueChanged(ValueEvent ve) {
		super.valueChanged(ve);
	}

	/**
	 * Checks the df variable and creates a new instance of the DNSFrame if df is
	 * null.
	 */

	public void doDnsFrame() {
		// Only one DNS frame exists at a time across all instances because df is static; a second
		// request just brings it to the front.
		if (df != null) {
			df.toFront();
			return;
		}
		// The frame is seeded from the current list contents rather than the loaded policy, so
		// server and suffix edits made earlier in this dialog carry over.
		DnsEntry dnsEntry = new DnsEntry(true, new String[0], "", domain,
				new String[0], new String[0], passes);
		String[] servers = new String[dnsList.getModel().getSize()];
		for (int i = 0; i < dnsList.getModel().getSize(); i++) {
			servers[i] = (String) dnsList.getModel().getElementAt(i);
		}
		dnsEntry.setServers(servers);
		String[] suffixes = new String[domainList.getModel().getSize()];
		for (int i = 0; i < domainList.getModel().getSize(); i++) {
			suffixes[i] = (String) domainList.getModel().getElementAt(i);
		}
		dnsEntry.setSuffixes(suffixes);
		df = new DnsFrame(dnsEntry, this);
		df.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				DnsFrame mydf = (DnsFrame) e.getWindow();
				// The lists are replaced only when the frame was confirmed; in every case the
				// buttons are recomputed and df is cleared, so the next request opens a new frame.
				if (mydf.getOked()) {
					dnsList.setListData(mydf.getDnsEntries());
					domainList.setListData(mydf.getDomainEntries());
				}
				setButtonsState();
				setDF(null);
			}

			public void windowClosing(WindowEvent e) {
				windowClosed(e);
			}
		});
		SlsUtilities.positionWindow(df, this);
		df.setVisible(true);
	}

	/**
	 * Sets the "df" variable for this class according to the parameter passed
	 * to this method.
	 * 
	 * @param adf
	 *          The df to set
	 */

	protected static void setDF(DnsFrame adf) {
		df = adf;
	}

	public void itemStateChanged(ItemEvent ie) {
		// Only the DNS checkbox is handled; toggling it rechecks whether OK and Configure Search
		// Order may be enabled.
		if (ie.getSource() == dns_in_netbios) {
			setButtonsState();
		}
	}

	private void setButtonEnabled(JButton button, boolean enabled) {
		// Without modify access the button is disabled whatever enabled says.
		if (!base.getServerInfo().getID().getModifyAccess()) {
			button.setEnabled(false);
		} else {
			button.setEnabled(enabled);
		}
	}

	public void windowActivated(WindowEvent ev) {
	}

	public void windowClosed(WindowEvent ev) {
		// Unregisters this dialog from base once its window has closed, then stops listening to
		// its own events.
		if (base != null) {
			base.removeSolarisNameService(this);
		}
		removeWindowListener(this);
	}

	public void windowClosing(WindowEvent ev) {
	}

	public void windowDeactivated(WindowEvent ev) {
	}

	public void windowDeiconified(WindowEvent ev) {
	}

	public void windowIconified(WindowEvent ev) {
	}

	public void windowOpened(WindowEvent ev) {
	}
}
