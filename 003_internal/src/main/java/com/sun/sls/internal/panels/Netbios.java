/*
 * A modal dialog for a NetBIOS policy that edits its table of Lana entries, each pairing a Lana ID
 * with an Ethernet interface and a scope. LanaTableModel holds the entries, while avail tracks
 * which of the server's interfaces no entry uses yet. Add and Edit open a single shared
 * NetbiosFrame, and its close handler merges the result back into the table. Remove renumbers the
 * remaining IDs. On OK, a changed policy goes through a restart confirmation and then
 * setValues(int), and setPolicy sends it to the policy configuration manager, optionally followed
 * by a StartStopAction.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.DnsEntry;
import com.sun.sls.internal.common.LanaEntry;
import com.sun.sls.internal.common.NetbiosPolicy;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsPolicy;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.WinsEntry;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.StartStopAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.AlignmentCellRenderer;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Listens to its own buttons, to the table's row selection and to value events for the server's
 * interfaces and cluster status.
 */
public class Netbios extends PolicyDialog implements ActionListener, ListSelectionListener, ValueListener {
	public static String sccs_id = "@(#)Netbios.java\t1.86 07/27/01 SMI";
	private static Font f = SlsProperties.getFont("sls.font.policyfont");
	private Vector allif;
	/**
	 * Interfaces not yet assigned to any entry. Each interface-list event rebuilds it, Remove and
	 * an Edit start push an interface back in, and an accepted frame takes its interface out.
	 */
	Vector avail = new Vector();
	private JTable theTable;
	private ListSelectionModel rowSM;
	LanaTableModel jt;
	private JButton add;
	private JButton edit;
	private JButton remove;
	private boolean addEnabled;
	/**
	 * Index of the selected table row, or -1 when nothing is selected.
	 */
	private int currentRow;
	/**
	 * Row that the open frame is editing, or -1 when the frame is adding a new entry; both
	 * doNetbiosFrame and the frame's close handler read it.
	 */
	int editRow;
	/**
	 * Number of entries, which also serves as the next free Lana ID: with entries numbered 0 to 2
	 * it holds 3, and a new entry gets ID "3".
	 */
	int lastLana;
	/**
	 * Static, so only one add/edit frame is open at a time; while it is non-null, selection
	 * changes leave the buttons alone.
	 */
	private static NetbiosFrame nf;
	/**
	 * Set by setValues(int) from the restart choice, and read later by setPolicy,
	 * getTaskDescription and getLockType.
	 */
	private boolean restart;
	private boolean clustered;
	/**
	 * Becomes true after the first cluster-status event, so the cluster warning appears at most
	 * once.
	 */
	private boolean clustered_response;
	private TableCellRenderer nbrenderer;
	private NetbiosPolicy curPol;
	private JPanel page2;
	private static int column_alignments[];
	private static String column_tooltips[];
	protected static int NETBIOS_ADD;
	protected static int NETBIOS_EDIT;
	/**
	 * Lazily loaded Class for java.lang.Object, filled on first use through classForName.
	 */
	static Class objectClass;

	static {
		// One alignment code per table column, all the same, handed to AlignmentCellRenderer
		// together with the per-column tooltips.
		column_alignments = new int[3];
		column_alignments[0] = 2;
		column_alignments[1] = 2;
		column_alignments[2] = 2;

		column_tooltips = new String[3];
		column_tooltips[0] = SlsMessages.getMessage("LAN Adapter number (not editable)");
		column_tooltips[1] = SlsMessages.getMessage("Network interface to which LAN Adapter number is assigned");
		column_tooltips[2] = SlsMessages.getMessage("NetBIOS Scope");
		// Mode values for doNetbiosFrame; they only choose the frame title.
		NETBIOS_ADD = 0;
		NETBIOS_EDIT = 1;
	}

	public Netbios() {
		super(SlsMessages.getMessage("NetBIOS Properties"), true);
		addEnabled = false;
		currentRow = -1;
		editRow = -1;
		lastLana = 0;
		restart = false;
		clustered = false;
		clustered_response = false;
		mainPanel.setLayout(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		getDefaultsButton().setVisible(false);
	}

	public void init(BaseNode basenode) {
		base = basenode;
		page2 = setupPage2();
		mainPanel.add("Center", page2);
		PropertyHelp prophelp = new PropertyHelp("netb_", this, "010");
		prophelp.setPage(theTable, "010");
		super.init(basenode);
	}

	private JPanel setupPage2() {
		JPanel panel = new JPanel();
		panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 2));
		panel.setBorder(BorderFactory.createEmptyBorder(25, 15, 15, 15));
		panel.setForeground(SlsProperties.getColor("sls.color.black"));
		JLabel jlabel = new JLabel(SlsMessages.getMessage("Ethernet Interfaces Currently In Use:"));
		panel.add(jlabel);
		jt = new LanaTableModel();
		theTable = new JTable(jt);
		jlabel.setLabelFor(theTable);
		SlsUtilities.setMnemonicForComponent(jlabel, "sls.mnemonic.policy.netbios.lana.ethernetinterfacescurrentlyinuse");
		// LanaTableModel does not override getColumnClass, so AbstractTableModel reports Object
		// for every column. Wrapping the Object default renderer therefore applies the alignments
		// and tooltips to all three columns.
		TableCellRenderer tablecellrenderer = theTable.getDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
		nbrenderer = new AlignmentCellRenderer(tablecellrenderer, column_alignments, theTable.getColumnModel(), column_tooltips, theTable);
		theTable.setDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass, nbrenderer);
		rowSM = theTable.getSelectionModel();
		// Mode 0 is single selection, so currentRow always names exactly one entry.
		rowSM.setSelectionMode(0);
		rowSM.addListSelectionListener(this);
		theTable.setBackground(SlsProperties.getColor("sls.color.white"));
		theTable.setShowGrid(false);
		theTable.getTableHeader().setReorderingAllowed(false);
		// With auto-resize off, the preferred widths set below stay as given and are not stretched
		// to fit the viewport.
		theTable.setAutoResizeMode(0);
		int i = 0;
		int widths[] = {
				68, 180, 146
		};
		for (int j = 0; j < 3; j++) {
			theTable.getColumnModel().getColumn(j).setPreferredWidth(widths[j]);
			i += widths[j];
		}

		// The custom header cannot take focus, so keyboard traversal passes from the table
		// straight to the buttons.
		SlsTableHeader tableheader = new SlsTableHeader(theTable.getTableHeader().getColumnModel());
		theTable.setTableHeader(tableheader);
		JComponent jcomponent = new JScrollPane(theTable);
		// After the JScrollPane wraps the table, the table's parent is the viewport; painting it
		// white makes the empty area below the rows match the table.
		theTable.getParent().setBackground(SlsProperties.getColor("sls.color.white"));
		jcomponent.setPreferredSize(SlsProperties.getSize("sls.netbiostable.size"));
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new BorderLayout(0, 0));
		jpanel.setBackground(SlsProperties.getColor("sls.color.white"));
		jpanel.setBorder(null);
		jpanel.add("Center", jcomponent);
		panel.add(jpanel);
		JPanel jpanel1 = new JPanel();
		Border border = BorderFactory.createEmptyBorder(4, 0, 0, 0);
		jpanel1.setBorder(border);
		add = new JButton(SlsMessages.getMessage("Add..."));
		add.setActionCommand("add");
		add.addActionListener(this);
		SlsUtilities.setMnemonicForComponent(add, "sls.mnemonic.policy.netbios.lana.add");
		jpanel1.add(add);
		edit = new JButton(SlsMessages.getMessage("Edit..."));
		edit.setActionCommand("edit");
		edit.addActionListener(this);
		// Edit and Remove stay disabled until a row is selected and setButtonsState re-evaluates
		// them.
		edit.setEnabled(false);
		SlsUtilities.setMnemonicForComponent(edit, "sls.mnemonic.policy.netbios.lana.edit");
		jpanel1.add(edit);
		remove = new JButton(SlsMessages.getMessage("Remove"));
		remove.setActionCommand("remove");
		remove.addActionListener(this);
		remove.setEnabled(false);
		SlsUtilities.setMnemonicForComponent(remove, "sls.mnemonic.policy.netbios.lana.remove");
		jpanel1.add(remove);
		panel.add(jpanel1);
		return panel;
	}

	/**
	 * Closes any open add/edit frame and clears the static reference, so a later dialog can open
	 * its own frame.
	 */
	public void dispose() {
		if (nf != null) {
			nf.dispose();
			nf = null;
		}
		super.dispose();
	}

	public long getInterestedValue() {
		return 0x40000L;
	}

	public long getAllInterestedValues() {
		// Combined mask of the three value-event kinds this dialog wants; two of them are handled
		// in valueChanged(ValueEvent).
		return getInterestedValue() | 0x80000L | 0x40000000000L;
	}

	/**
	 * A policy of another type is only logged and leaves the table unchanged. Otherwise the table
	 * receives the copies returned by clone, so later renumbering and replacement act on those
	 * copies. lastLana is reset to the entry count.
	 */
	public void setValuesFromPolicy(SlsPolicy slspolicy) {
		if (!(slspolicy instanceof NetbiosPolicy)) {
			SlsDebug.debug((new StringBuffer()).append("NP: wrong policy type: ").append(slspolicy).toString());
			return;
		}
		NetbiosPolicy netbiospolicy = (NetbiosPolicy) slspolicy;
		curPol = netbiospolicy;
		LanaEntry lanaentries[] = netbiospolicy.getLanaEntries();
		Vector vector = new Vector();
		for (int i = 0; i < lanaentries.length; i++)
			vector.addElement(lanaentries[i].clone());

		jt.setInfo(vector);
		lastLana = lanaentries.length;
		setButtonsState();
	}

	/**
	 * Builds the new entries in table order, but takes the WINS and DNS parts from curPol, so
	 * setValuesFromPolicy must have run first. The result also replaces curPol.
	 */
	public SlsPolicy getPolicyFromValues() {
		Vector vector = jt.getInfo();
		LanaEntry lanaentries[] = new LanaEntry[vector.size()];
		int i = 0;
		for (Enumeration enumeration = vector.elements(); enumeration.hasMoreElements();) {
			LanaEntry lanaentry = (LanaEntry) enumeration.nextElement();
			lanaentries[i++] = lanaentry;
		}

		WinsEntry winsentry = curPol.getWinsEntry();
		DnsEntry dnsentry = curPol.getDnsEntry();
		curPol = new NetbiosPolicy(lanaentries, winsentry, dnsentry);
		return curPol;
	}

	/**
	 * Policies of other types are ignored. The command log from the server call is written before
	 * any restart, so the restart runs only after the policy has been set.
	 */
	public void setPolicy(SlsPolicy slspolicy) throws Exception {
		if (!(slspolicy instanceof NetbiosPolicy))
			return;
		NetbiosPolicy netbiospolicy = (NetbiosPolicy) slspolicy;
		SlsResult slsresult = getServerInfo().getPolicyConfigurationManager().setNetbiosPolicy(netbiospolicy);
		getServerInfo().getCommandLog().writeText(slsresult.getCommandLog());
		if (restart)
			(new StartStopAction(base, 6, false, true)).performOperation();
	}

	public String getTaskDescription() {
		if (restart)
			return SlsMessages.getMessage("Setting the NetBIOS properties and restarting.");
		else
			return SlsMessages.getMessage("Setting the NetBIOS properties.");
	}

	/**
	 * While a restart is pending, OK, Cancel and Defaults are disabled, and a LockType(0, 0) is
	 * returned in place of the superclass's lock.
	 */
	public LockType getLockType() {
		if (restart) {
			setButtonEnabled(getOKButton(), false);
			getCancelButton().setEnabled(false);
			getDefaultsButton().setEnabled(false);
			return new LockType(0L, 0L);
		} else {
			return super.getLockType();
		}
	}

	/**
	 * With no Lana entries, a Yes/No warning appears first: Yes hides the dialog and applies
	 * without restart, while No or closing the warning leaves the dialog open for more editing.
	 * Otherwise the dialog hides and a restart confirmation opens, and its result reaches
	 * setValues(int) when that window closes.
	 */
	public void setValues() {
		if (lastLana == 0) {
			TextPanel textpanel = new TextPanel();
			textpanel.setMaxWidth(300);
			textpanel.setFont(SlsProperties.getFont("sls.font.dialogfont"));
			textpanel.addText(SlsMessages.getMessage("Changes will not take effect until the NetBIOS driver is restarted.  However, the NetBIOS driver cannot be restarted automatically without any Lana entries specified.  If you choose to continue, you will have to provide new configuration information to the NetBIOS driver either by running /opt/SUNWlznb/reconfig-netbios or by running PC NetLink Server Manager again."));
			textpanel.addBreak();
			textpanel.addText(SlsMessages.getMessage("Do you want to continue without any Lana entries defined?"));
			Object options[] = {
					SlsMessages.getMessage("Yes"), SlsMessages.getMessage("No")
			};
			// Message type 2 is WARNING_MESSAGE and option type -1 is DEFAULT_OPTION, with custom
			// options. getValue returns the chosen option object, so only the localized "Yes"
			// string matches below.
			JOptionPane joptionpane = new JOptionPane(textpanel, 2, -1, null, options, options[0]);
			javax.swing.JDialog jdialog = joptionpane.createDialog(this, SlsMessages.getMessage("Continue Without Lana Entries?"));
			jdialog.show();
			if (SlsMessages.getMessage("Yes").equals(joptionpane.getValue())) {
				setVisible(false);
				setValues(1);
			}
			return;
		} else {
			setVisible(false);
			RestartConfirmFrame restartconfirmframe = new RestartConfirmFrame(true, SlsMessages.getMessage("Any changes you have made will not take effect until the PC NetLink server and the NetBIOS driver have been restarted. You can have them restarted automatically now, or you can restart them manually at a later time."));
			restartconfirmframe.addWindowListener(new WindowAdapter() {

				public void windowClosed(WindowEvent windowevent) {
					RestartConfirmFrame restartconfirmframe1 = (RestartConfirmFrame) windowevent.getWindow();
					int i = restartconfirmframe1.getResult();
					setValues(i);
				}

				// Closing from the title bar is routed through windowClosed, so the frame's result
				// is still read and passed on.
				public void windowClosing(WindowEvent windowevent) {
					windowClosed(windowevent);
				}

			});
			SlsUtilities.positionWindow(restartconfirmframe, this);
			restartconfirmframe.setVisible(true);
			return;
		}
	}

	/**
	 * Result 1 applies the policy without a restart, result 2 applies it with one, and any other
	 * value does nothing. restart is set before the ValueChanger is built, so setPolicy and
	 * getTaskDescription see the chosen mode.
	 */
	public void setValues(int i) {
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
	 * getMinSelectionIndex returns -1 when the selection is cleared, which maps to currentRow -1.
	 * Skipping setButtonsState while a frame is open keeps the buttons that doNetbiosFrame
	 * disabled turned off.
	 */
	public void valueChanged(ListSelectionEvent listselectionevent) {
		if (listselectionevent.getSource().equals(rowSM)) {
			int i = ((ListSelectionModel) listselectionevent.getSource()).getMinSelectionIndex();
			if (i >= 0)
				currentRow = i;
			else
				currentRow = -1;
			if (nf == null)
				setButtonsState();
		}
	}

	public void valueGetFailed(ValueEvent valueevent) {
	}

	/**
	 * The OK button depends only on the server's modify-access right.
	 */
	public void setOKButtonState() {
		boolean flag = true;
		if (!base.getServerInfo().getID().getModifyAccess())
			flag = false;
		getOKButton().setEnabled(flag);
	}

	/**
	 * flag is false on a cluster, otherwise it follows modify access, and it stays true when base
	 * is null. The Add button follows flag alone, while addEnabled also needs a free interface, so
	 * an Add click with none free shows a message. Edit needs a selected row, and Remove needs at
	 * least two entries: with one entry, Remove stays disabled.
	 */
	public void setButtonsState() {
		setOKButtonState();
		boolean flag = true;
		if (clustered)
			flag = false;
		else if (base != null)
			flag = base.getServerInfo().getID().getModifyAccess();
		if (avail.size() > 0 && flag)
			addEnabled = true;
		else
			addEnabled = false;
		add.setEnabled(flag);
		if (currentRow != -1 && jt.getInfo().size() != 0 && flag) {
			edit.setEnabled(true);
			if (jt.getInfo().size() > 1)
				remove.setEnabled(true);
			else
				remove.setEnabled(false);
		} else {
			edit.setEnabled(false);
			remove.setEnabled(false);
		}
	}

	/**
	 * Dispatches on the action command: add, edit, remove, the localized OK label, and otherwise
	 * the superclass.
	 */
	public void actionPerformed(ActionEvent actionevent) {
		Vector vector = jt.getInfo();
		String s = actionevent.getActionCommand();
		if (s.equals("add")) {
			if (addEnabled) {
				editRow = -1;
				doNetbiosFrame(NETBIOS_ADD);
				return;
			} else {
				TextPanel textpanel = new TextPanel();
				textpanel.setMaxWidth(300);
				textpanel.setFont(SlsProperties.getFont("sls.font.dialogfont"));
				textpanel.addText(SlsMessages.getMessage("There can only be one Lana entry per Ethernet interface.  All available Ethernet interfaces already have a Lana configured."));
				Object options[] = {
						SlsMessages.getMessage("OK")
				};
				JOptionPane joptionpane = new JOptionPane(textpanel, -1, -1, null, options, options[0]);
				javax.swing.JDialog jdialog = joptionpane.createDialog(this, SlsMessages.getMessage("Cannot Add"));
				jdialog.show();
				return;
			}
		}
		if (s.equals("edit")) {
			editRow = currentRow;
			doNetbiosFrame(NETBIOS_EDIT);
			return;
		}
		if (s.equals("remove")) {
			// Refuses to remove the only remaining entry and shows an error-type (0) message.
			if (lastLana == 1) {
				TextPanel textpanel1 = new TextPanel();
				textpanel1.setFont(SlsProperties.getFont("sls.font.dialogfont"));
				textpanel1.setMaxWidth(300);
				textpanel1.addText(SlsMessages.getMessage("If you remove the last lana entry, no NetBIOS service will be available, and the PC NetLink Server will not start properly."));
				Object options1[] = {
						SlsMessages.getMessage("OK")
				};
				JOptionPane joptionpane1 = new JOptionPane(textpanel1, 0, -1, null, options1, options1[0]);
				javax.swing.JDialog jdialog1 = joptionpane1.createDialog(this, SlsMessages.getMessage("Remove Failed"));
				jdialog1.show();
				return;
			}
			// The freed interface goes to the front of avail, so it can be picked again. Removing
			// ID 1 from 0, 1, 2 leaves the old entry 2 renumbered as 1.
			LanaEntry lanaentry = (LanaEntry) vector.elementAt(currentRow);
			avail.insertElementAt(lanaentry.getEthernetInterface(), 0);
			vector.removeElement(vector.elementAt(currentRow));
			// Renumber the remaining entries so the Lana IDs stay contiguous
			Vector vector1 = new Vector();
			int j = 0;
			for (Enumeration enumeration = vector.elements(); enumeration.hasMoreElements();) {
				LanaEntry lanaentry1 = (LanaEntry) enumeration.nextElement();
				lanaentry1.setLanaID(Integer.toString(j));
				vector1.addElement(lanaentry1);
				j++;
			}

			lastLana = j;
			// When the removed row was the last one, the selection moves up a row: with three
			// entries, removing row 2 leaves lastLana 2 and currentRow 1.
			if (lastLana > 0)
				if (currentRow > lastLana - 1) {
					currentRow--;
					theTable.getSelectionModel().setLeadSelectionIndex(currentRow);
				}
			// The rebuilt vector replaces the model's list, and setInfo fires the table refresh.
			jt.setInfo(vector1);
			setButtonsState();
			return;
		}
		if (s.equals(SlsMessages.getMessage("OK"))) {
			// Goes on to confirmation only when the policy built from the table differs from
			// origValue; an unchanged policy just closes the dialog.
			if (!getPolicyFromValues().equals(origValue))
				setValues();
			else
				dispose();
		} else {
			super.actionPerformed(actionevent);
		}
	}

	public void valueChanged(ValueEvent valueevent) {
		// List of the server's Ethernet interfaces
		if (valueevent.getCommandIndex() == 0x80000L) {
			allif = new Vector();
			avail = new Vector();
			Object interfaces[] = (Object[]) valueevent.getNewValue();
			for (int i = 0; i < interfaces.length; i++) {
				avail.addElement(new String((String) interfaces[i]));
				allif.addElement(new String((String) interfaces[i]));
			}

			Enumeration enumeration = jt.getInfo().elements();
			do {
				if (!enumeration.hasMoreElements())
					break;
				String s = ((LanaEntry) enumeration.nextElement()).getEthernetInterface();
				avail.removeElement(s);
			} while (true);
			setButtonsState();
		// Whether the server runs in a cluster
		} else if (valueevent.getCommandIndex() == 0x40000000000L) {
			// On servers that are not the older version, the cluster status is only passed to the
			// superclass. The early return keeps the superclass from receiving this event twice.
			if (!getServerInfo().isOlderVersion()) {
				super.valueChanged(valueevent);
				return;
			}
			boolean flag = ((Boolean) valueevent.getNewValue()).booleanValue();
			// On a cluster, OK, Add and the whole table are disabled. The first time, a warning
			// (type 2) is shown and the dialog is disposed.
			if (flag) {
				clustered = true;
				setButtonEnabled(getOKButton(), false);
				add.setEnabled(false);
				theTable.setEnabled(false);
				theTable.setRowSelectionAllowed(false);
				theTable.setColumnSelectionAllowed(false);
				theTable.setCellSelectionEnabled(false);
				if (!clustered_response) {
					TextPanel textpanel = new TextPanel();
					textpanel.setMaxWidth(400);
					textpanel.setFont(SlsProperties.getFont("sls.font.dialogfont"));
					textpanel.addText(SlsMessages.getMessage("The PC NetLink Server is configured in a Sun Cluster environment. You can not modify the NetBIOS configuration. Please refer to the PC NetLink High Availability Guide for more information."));
					Object options1[] = {
							SlsMessages.getMessage("OK")
					};
					JOptionPane joptionpane1 = new JOptionPane(textpanel, 2, -1, null, options1, options1[0]);
					javax.swing.JDialog jdialog1 = joptionpane1.createDialog(this, SlsMessages.getMessage("Sun Cluster Environment Detected"));
					jdialog1.show();
					dispose();
				}
				clustered_response = true;
			} else {
				clustered_response = true;
			}
		}
		// Every event, handled here or not, is also passed to the superclass.
		super.valueChanged(valueevent);
	}

	/**
	 * If a frame is already open, it is only brought to the front. Otherwise the buttons are
	 * disabled until the frame closes. An add starts from a new entry with ID lastLana and an
	 * empty interface and scope, and it quits if avail is empty. An edit pushes the entry's own
	 * interface to the front of avail, so the frame offers it.
	 */
	public void doNetbiosFrame(int i) {
		if (nf != null) {
			nf.toFront();
			return;
		}
		add.setEnabled(false);
		edit.setEnabled(false);
		remove.setEnabled(false);
		LanaEntry entry = null;
		if (editRow == -1) {
			if (avail.size() == 0) {
				SlsDebug.debug("No Interfaces available");
				return;
			}
			entry = new LanaEntry(String.valueOf(lastLana), "", "");
		} else {
			entry = (LanaEntry) jt.getInfo().elementAt(editRow);
			avail.insertElementAt(entry.getEthernetInterface(), 0);
		}
		String title = null;
		if (i == NETBIOS_ADD)
			title = SlsMessages.getMessage("Add NetBIOS Entry");
		else
			title = SlsMessages.getMessage("Edit NetBIOS Entry");
		nf = new NetbiosFrame(entry, avail, title);
		nf.addWindowListener(new WindowAdapter() {

			// On OK, an entry with the same Lana ID is replaced at the same index. Otherwise the
			// entry is appended and lastLana grows by one. Either way, the chosen interface leaves
			// avail. On cancel during an edit, element 0, the interface that doNetbiosFrame pushed
			// in, is taken back out.
			public void windowClosed(WindowEvent windowevent) {
				NetbiosFrame netbiosframe = (NetbiosFrame) windowevent.getWindow();
				if (netbiosframe.getOked()) {
					Vector vector = jt.getInfo();
					LanaEntry lanaentry = netbiosframe.getLanaEntry();
					int l1 = 0;
					boolean flag = false;
					// Replace an existing entry with the same Lana ID, otherwise append
					for (Enumeration enumeration = vector.elements(); enumeration.hasMoreElements(); l1++) {
						LanaEntry lanaentry1 = (LanaEntry) enumeration.nextElement();
						if (lanaentry1.getLanaID().equals(lanaentry.getLanaID())) {
							vector.removeElement(lanaentry1);
							vector.insertElementAt(lanaentry, l1);
							flag = true;
						}
					}

					if (flag == false) {
						vector.addElement(lanaentry);
						lastLana++;
					}
					avail.removeElement(lanaentry.getEthernetInterface());
					jt.setInfo(vector);
				} else {
					SlsDebug.debug((new StringBuffer()).append("windowclosed: ").append(avail.size()).toString());
					if (editRow != -1 && avail.size() != 0)
						avail.removeElementAt(0);
				}
				// Clearing the static reference lets selection changes update the buttons again
				// and allows the next frame to open.
				Netbios.setNF(null);
				setButtonsState();
			}

			public void windowClosing(WindowEvent windowevent) {
				windowClosed(windowevent);
			}

		});
		SlsUtilities.positionWindow(nf, this);
		nf.setVisible(true);
	}

	public static void setNF(NetbiosFrame netbiosframe) {
		nf = netbiosframe;
	}

	/**
	 * Without modify access the button is always disabled, whatever flag asks.
	 */
	private void setButtonEnabled(JButton jbutton, boolean flag) {
		if (!base.getServerInfo().getID().getModifyAccess())
			jbutton.setEnabled(false);
		else
			jbutton.setEnabled(flag);
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers can use the
	 * result inline.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	class SlsTableHeader extends JTableHeader {

		public SlsTableHeader(TableColumnModel tablecolumnmodel) {
			super(tablecolumnmodel);
		}

		public boolean isFocusTraversable() {
			return false;
		}
	}

	/**
	 * Three fixed columns: Lana ID, Ethernet interface and scope. getInfo returns the backing
	 * vector itself, so callers that change it in place must call setInfo to refresh the table.
	 */
	class LanaTableModel extends AbstractTableModel {
		private Vector la;

		public LanaTableModel() {
			la = new Vector();
		}

		public int getColumnCount() {
			return 3;
		}

		public int getRowCount() {
			return la.size();
		}

		/**
		 * Rows past the end of the list return null instead of throwing.
		 */
		public Object getValueAt(int row, int column) {
			if (row >= la.size())
				return null;
			LanaEntry lanaentry = (LanaEntry) la.elementAt(row);
			switch (column) {
			case 0:
				return lanaentry.getLanaID();

			case 1:
				return lanaentry.getEthernetInterface();

			case 2:
				return lanaentry.getScope();

			default:
				SlsDebug.debug((new StringBuffer()).append("request for invalid NetBIOS property: ").append(column).toString());
				return null;
			}
		}

		public void setInfo(Vector vector) {
			la = vector;
			fireTableDataChanged();
		}

		public Vector getInfo() {
			return la;
		}

		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return SlsMessages.getMessage("Lana");

			case 1:
				return SlsMessages.getMessage("Ethernet Interface");

			case 2:
				return SlsMessages.getMessage("Scope");

			default:
				return null;
			}
		}
	}

}
