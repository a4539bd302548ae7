/*
 * Shows a scrollable status panel of system details for one server node: host and user name, OS
 * version, last reboot and server time, hardware, network addresses and name service. setNode
 * registers the view as a value listener on the node's server info and calls refresh, which resets
 * the labels to the unknown text and asks the provider for the Solaris information value. Each
 * reply reaches valueChanged, which fills only the labels whose data is known, matches the node
 * against the IP table for name and address, and starts a SolarisViewTimer. The timer calls
 * refreshTime, which reads the value again without clearing. deselect cancels the timer.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SolarisInformation;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.View;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.ServerInfo;
import com.sun.sls.internal.obj.ServerNode;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Dimension;
import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

/**
 * The scroll pane is its own display component: its viewport holds the panel tree built in the
 * constructor. The navigation methods of View are empty because nothing here can be selected.
 */
public class SolarisView extends JScrollPane implements View, ValueListener {

	public static String sccs_id = "@(#)SolarisView.java\t1.38 04/09/01 SMI";

	/**
	 * Serves as both the starting text of every value label and the marker for missing data. Each
	 * SolarisInformation getter is compared against it, so a field counts as missing only when the
	 * getter returns exactly this text.
	 */
	protected static final String UNKNOWN = SlsMessages.getMessage("Unknown");

	/**
	 * Stays null until setNode runs, and refresh and refreshTime dereference it, so neither may be
	 * called before a node is set.
	 */
	private BaseNode node = null;

	/**
	 * Stays null until setupPanel runs on the first setNode. Until then getDisplayComponent
	 * returns null.
	 */
	private JScrollPane viewComp = null;

	/**
	 * Collects, by bitwise OR, the command index of every event received. It is only written in
	 * this class.
	 */
	private long returned = 0;

	private JLabel sname; // Server Name

	private JLabel uname; // User Name

	private JLabel hardware; // Hardware Platform

	private JLabel solver; // Solaris Version

	private JLabel procs; // Number of Processors

	private JLabel memory; // Memory

	private JLabel disks; // Hard Disks

	private JLabel nameserv; // Name Service

	private JLabel namedomain; // Name Domain

	private JLabel namemachine; // Name Server

	private JLabel reboot; // Last Reboot

	private JLabel ip; // Server IP Address

	private JLabel ethernet; // Ethernet Address

	private JLabel dns; // DNS domain name

	private JLabel swap; // Swap Space

	private JLabel servertime; // Server Time

	/**
	 * Holds the single pending refresh timer. It is cancelled before each reply is processed and
	 * on deselect, and a new one is created at the end of each handled reply.
	 */
	private SolarisViewTimer timer = null;

	// command index of the Solaris information value
	protected static final long interested = 67108864L;

	/**
	 * Stacks four groups in one column beside a large computer image: general, hardware, network
	 * and name service. Each group is a row holding a column of caption labels and a column of
	 * value labels. Captions take the width from sls.solaris.labelwidth and values take the width
	 * from sls.solaris.datawidth. Each value label starts as UNKNOWN.
	 */
	public SolarisView() {

		JPanel containingPanel = new JPanel();
		containingPanel.setBackground(SlsProperties.getColor("sls.color.white"));

		containingPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));
		SlsProperties.getFont("sls.font.status.headerfont");
		SectionBar sectionBar = new SectionBar(
				SlsMessages.getMessage("Solaris Information"), false, false,
				false, "sls.bar.info.solaris", "sls.status.headersize", false);

		containingPanel.add(sectionBar);

		DefaultSectionContents sectionComponent = new DefaultSectionContents();
		sectionComponent
				.setBackground(SlsProperties.getColor("sls.color.white"));

		sectionComponent.setLayout(new RowLayout(LAYOUT_ALIGNMENT.TOP, 5, 0));
		sectionComponent.add(new JLabel(SlsImages.bigComputerOn));

		JPanel scrollInfo = new JPanel();
		scrollInfo.setBackground(SlsProperties.getColor("sls.color.white"));

		scrollInfo.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
		JPanel leftSide = new JPanel();
		leftSide.setBackground(SlsProperties.getColor("sls.color.white"));

		leftSide.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT,
				5, 4));
		Font dataFont = SlsProperties
				.getFont("sls.font.status.datafont");

		JPanel sVersion = new JPanel();
		sVersion.setBackground(SlsProperties.getColor("sls.color.white"));

		sVersion.setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER,
				25, 0));

		JLabel label = new JLabel(SlsMessages.getMessage("Server Name:"));
		// The height comes from this caption's preferred size and the width from the property. The
		// same Dimension is then given to each caption of the group, so all caption rows line up.
		Dimension size = label.getPreferredSize();
		size.width = SlsProperties
				.getInt("sls.solaris.labelwidth");
		label.setPreferredSize(size);
		label.setFont(dataFont);
		label.setForeground(SlsProperties.getColor("sls.color.black"));

		leftSide.add(label);
		JLabel solLabel = new JLabel(SlsMessages
				.getMessage("Solaris Version:"));
		solLabel.setPreferredSize(size);
		solLabel.setFont(dataFont);
		solLabel.setForeground(SlsProperties.getColor("sls.color.black"));

		leftSide.add(solLabel);
		JLabel rebootLabel = new JLabel(SlsMessages
				.getMessage("Last Reboot:"));
		rebootLabel.setPreferredSize(size);
		rebootLabel.setFont(dataFont);
		rebootLabel.setForeground(SlsProperties.getColor("sls.color.black"));

		leftSide.add(rebootLabel);
		JLabel timeLabel = new JLabel(SlsMessages
				.getMessage("Server Time:"));
		timeLabel.setPreferredSize(size);
		timeLabel.setFont(dataFont);
		timeLabel.setForeground(SlsProperties.getColor("sls.color.black"));

		leftSide.add(timeLabel);
		JLabel userNameLabel = new JLabel(SlsMessages
				.getMessage("User Name:"));
		userNameLabel.setPreferredSize(size);
		userNameLabel.setFont(dataFont);
		userNameLabel.setForeground(SlsProperties.getColor("sls.color.black"));

		leftSide.add(userNameLabel);
		JPanel rightSide = new JPanel();
		rightSide.setBackground(SlsProperties.getColor("sls.color.white"));

		rightSide.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT,
				5, 4));
		sname = new JLabel(UNKNOWN);
		// The value labels of this group share one Dimension built the same way from sname, so all
		// values start at the same column and have equal widths.
		Dimension size2 = sname.getPreferredSize();
		size2.width = SlsProperties
				.getInt("sls.solaris.datawidth");
		sname.setFont(dataFont);
		sname.setPreferredSize(size2);
		sname.setForeground(SlsProperties.getColor("sls.color.black"));

		rightSide.add(sname);
		solver = new JLabel(UNKNOWN);
		solver.setFont(dataFont);
		solver.setPreferredSize(size2);
		solver.setForeground(SlsProperties.getColor("sls.color.black"));

		rightSide.add(solver);
		reboot = new JLabel(UNKNOWN);
		reboot.setFont(dataFont);
		reboot.setPreferredSize(size2);
		reboot.setForeground(SlsProperties.getColor("sls.color.black"));

		rightSide.add(reboot);
		servertime = new JLabel(UNKNOWN);
		servertime.setFont(dataFont);
		servertime.setPreferredSize(size2);
		servertime.setForeground(SlsProperties.getColor("sls.color.black"));

		rightSide.add(servertime);
		uname = new JLabel(UNKNOWN);
		uname.setFont(dataFont);
		uname.setPreferredSize(size2);
		uname.setForeground(SlsProperties.getColor("sls.color.black"));

		rightSide.add(uname);
		sVersion.add(leftSide);
		sVersion.add(rightSide);
		scrollInfo.add(sVersion);
		// The one-pixel strut separates this group from the next one.
		scrollInfo.add(Box.createVerticalStrut(1));

		JPanel hardPanel = new JPanel();
		hardPanel.setBackground(SlsProperties.getColor("sls.color.white"));

		hardPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		JPanel leftHardware = new JPanel();
		// A single compound border object is reused for the hardware, network and name service
		// rows. It draws a one-pixel top rule in the active color, plus one pixel of empty space,
		// above each of those groups.
		Border compound = BorderFactory.createCompoundBorder(BorderFactory
				.createMatteBorder(1, 0, 0, 0, SlsProperties
						.getColor("sls.color.active")), BorderFactory
				.createEmptyBorder(1, 0, 0, 0));
		leftHardware.setBorder(compound);

		leftHardware.setBackground(SlsProperties.getColor("sls.color.white"));

		leftHardware.setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER,
				25, 0));
		JLabel hardLabel = new JLabel(SlsMessages.getMessage("Hardware:"));
		Dimension size3 = hardLabel.getPreferredSize();
		size3.width = SlsProperties
				.getInt("sls.solaris.labelwidth");
		hardLabel.setPreferredSize(size3);
		hardLabel.setFont(dataFont);
		hardLabel.setForeground(SlsProperties.getColor("sls.color.black"));

		hardPanel.add(hardLabel);
		JLabel procLabel = new JLabel(SlsMessages
				.getMessage("Processors:"));
		procLabel.setPreferredSize(size3);
		procLabel.setFont(dataFont);
		procLabel.setForeground(SlsProperties.getColor("sls.color.black"));

		hardPanel.add(procLabel);
		JLabel memLabel = new JLabel(SlsMessages.getMessage("Memory:"));
		memLabel.setPreferredSize(size3);
		memLabel.setFont(dataFont);
		memLabel.setForeground(SlsProperties.getColor("sls.color.black"));

		hardPanel.add(memLabel);
		JLabel disksLabel = new JLabel(SlsMessages
				.getMessage("Hard Disks:"));
		disksLabel.setPreferredSize(size3);
		disksLabel.setFont(dataFont);
		disksLabel.setForeground(SlsProperties.getColor("sls.color.black"));

		hardPanel.add(disksLabel);
		JLabel swapLabel = new JLabel(SlsMessages
				.getMessage("Swap Space:"));
		swapLabel.setPreferredSize(size3);
		swapLabel.setFont(dataFont);
		swapLabel.setForeground(SlsProperties.getColor("sls.color.black"));

		hardPanel.add(swapLabel);
		JPanel rightHardware = new JPanel();
		rightHardware
				.setBackground(SlsProperties.getColor("sls.color.white"));

		rightHardware.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));
		hardware = new JLabel(UNKNOWN);
		Dimension size4 = hardware.getPreferredSize();
		size4.width = SlsProperties
				.getInt("sls.solaris.datawidth");
		hardware.setFont(dataFont);
		hardware.setPreferredSize(size4);
		hardware.setForeground(SlsProperties.getColor("sls.color.black"));

		rightHardware.add(hardware);
		procs = new JLabel(UNKNOWN);
		procs.setFont(dataFont);
		procs.setPreferredSize(size4);
		procs.setForeground(SlsProperties.getColor("sls.color.black"));

		rightHardware.add(procs);
		memory = new JLabel(UNKNOWN);
		memory.setFont(dataFont);
		memory.setPreferredSize(size4);
		memory.setForeground(SlsProperties.getColor("sls.color.black"));

		rightHardware.add(memory);
		disks = new JLabel(UNKNOWN);
		disks.setFont(dataFont);
		disks.setPreferredSize(size4);
		disks.setForeground(SlsProperties.getColor("sls.color.black"));

		rightHardware.add(disks);
		swap = new JLabel(UNKNOWN);
		swap.setFont(dataFont);
		swap.setPreferredSize(size4);
		swap.setForeground(SlsProperties.getColor("sls.color.black"));

		rightHardware.add(swap);
		// The captions go in hardPanel on the left and the values go in rightHardware, placed side
		// by side by the row layout.
		leftHardware.add(hardPanel);
		leftHardware.add(rightHardware);
		scrollInfo.add(leftHardware);
		scrollInfo.add(Box.createVerticalStrut(1));

		JPanel leftDns = new JPanel();
		leftDns
				.setBackground(SlsProperties.getColor("sls.color.white"));

		leftDns.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		JPanel leftDNS = new JPanel();

		leftDNS.setBorder(compound);

		leftDNS.setBackground(SlsProperties.getColor("sls.color.white"));

		leftDNS.setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER, 25,
				0));
		JLabel dnsLabel = new JLabel(SlsMessages.getMessage("DNS Domain:"));
		Dimension size5 = dnsLabel.getPreferredSize();
		size5.width = SlsProperties
				.getInt("sls.solaris.labelwidth");
		dnsLabel.setPreferredSize(size5);
		dnsLabel.setFont(dataFont);
		dnsLabel.setForeground(SlsProperties.getColor("sls.color.black"));

		leftDns.add(dnsLabel);
		JLabel ipLabel = new JLabel(SlsMessages.getMessage("IP Address:"));
		ipLabel.setPreferredSize(size5);
		ipLabel.setFont(dataFont);
		ipLabel.setForeground(SlsProperties.getColor("sls.color.black"));

		leftDns.add(ipLabel);
		JLabel etherLabel = new JLabel(SlsMessages
				.getMessage("Ethernet Address:"));
		etherLabel.setPreferredSize(size5);
		etherLabel.setFont(dataFont);
		etherLabel.setForeground(SlsProperties.getColor("sls.color.black"));

		leftDns.add(etherLabel);
		JPanel rightDns = new JPanel();
		rightDns.setBackground(SlsProperties.getColor("sls.color.white"));
		rightDns.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		dns = new JLabel(UNKNOWN);
		Dimension size6 = dns.getPreferredSize();
		size6.width = SlsProperties
				.getInt("sls.solaris.datawidth");
		dns.setFont(dataFont);
		dns.setPreferredSize(size6);
		dns.setForeground(SlsProperties.getColor("sls.color.black"));

		rightDns.add(dns);
		ip = new JLabel(UNKNOWN);
		ip.setFont(dataFont);
		ip.setPreferredSize(size6);
		ip.setForeground(SlsProperties.getColor("sls.color.black"));

		rightDns.add(ip);
		ethernet = new JLabel(UNKNOWN);
		ethernet.setFont(dataFont);
		ethernet.setPreferredSize(size6);
		ethernet.setForeground(SlsProperties.getColor("sls.color.black"));

		rightDns.add(ethernet);
		// leftDns holds the captions and rightDns holds the values. leftDNS is the bordered row
		// that contains both.
		leftDNS.add(leftDns);
		leftDNS.add(rightDns);
		scrollInfo.add(leftDNS);
		scrollInfo.add(Box.createVerticalStrut(1));

		JPanel leftName = new JPanel();
		leftName
				.setBackground(SlsProperties.getColor("sls.color.white"));

		leftName.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

		JPanel panelName = new JPanel();

		panelName.setBorder(compound);

		panelName.setBackground(SlsProperties.getColor("sls.color.white"));

		panelName.setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER,
				25, 0));
		JLabel nameService = new JLabel(SlsMessages
				.getMessage("Name Service:"));
		Dimension size7 = nameService.getPreferredSize();
		size7.width = SlsProperties
				.getInt("sls.solaris.labelwidth");
		nameService.setPreferredSize(size7);
		nameService.setFont(dataFont);
		nameService
				.setForeground(SlsProperties.getColor("sls.color.black"));

		leftName.add(nameService);
		JLabel nameDomain = new JLabel(SlsMessages
				.getMessage("Name Service Domain:"));
		nameDomain.setPreferredSize(size7);
		nameDomain.setFont(dataFont);
		nameDomain
				.setForeground(SlsProperties.getColor("sls.color.black"));

		leftName.add(nameDomain);
		JLabel nameServer = new JLabel(SlsMessages
				.getMessage("Name Service Server:"));
		nameServer.setPreferredSize(size7);
		nameServer.setFont(dataFont);
		nameServer
				.setForeground(SlsProperties.getColor("sls.color.black"));

		leftName.add(nameServer);
		JPanel rightName = new JPanel();
		rightName
				.setBackground(SlsProperties.getColor("sls.color.white"));

		rightName.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));
		nameserv = new JLabel(UNKNOWN);
		Dimension size8 = nameserv.getPreferredSize();
		size8.width = SlsProperties
				.getInt("sls.solaris.datawidth");
		nameserv.setFont(dataFont);
		nameserv.setPreferredSize(size8);
		nameserv.setForeground(SlsProperties.getColor("sls.color.black"));

		rightName.add(nameserv);
		namedomain = new JLabel(UNKNOWN);
		namedomain.setFont(dataFont);
		namedomain.setPreferredSize(size8);
		namedomain.setForeground(SlsProperties.getColor("sls.color.black"));

		rightName.add(namedomain);
		namemachine = new JLabel(UNKNOWN);
		namemachine.setFont(dataFont);
		namemachine.setPreferredSize(size8);
		namemachine.setForeground(SlsProperties.getColor("sls.color.black"));

		rightName.add(namemachine);
		panelName.add(leftName);
		panelName.add(rightName);
		scrollInfo.add(panelName);
		sectionComponent.add(scrollInfo);

		sectionComponent.setBorder(BorderFactory.createEmptyBorder(1, 10, 1,
				10));

		// sectionComponent is handed to the section bar rather than added to containingPanel
		// directly.
		sectionBar.setContentPane(sectionComponent);

		setViewportView(containingPanel);

		// Horizontal scrolling is turned off, so the fixed label widths must fit the view. A
		// vertical bar appears only when the groups are taller than the viewport.
		this.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		this.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

	}

	/**
	 * Set the node that you are wanting the view to display for.
	 * 
	 * @param node
	 *            BaseNode
	 */
	public void setNode(BaseNode node) {
		// The listener is detached from the previous node first. Otherwise a view reused for
		// another node would keep receiving the old server's replies and overwrite the labels with
		// them.
		if (this.node != null)
			this.node.getServerInfo().removeValueListener(this, interested);

		this.node = node;
		// The new node must not be null, because it is dereferenced here before anything else.
		this.node.getServerInfo().addValueListener(this, interested);

		if (viewComp == null)
			setupPanel();

		// The user name label is filled only here, from the ServerInfo. clearAll never resets it.
		uname.setText(((ServerInfo) node.getServerInfo())
				.getUserName());
		// refresh runs after the listener is registered, so the reply it requests reaches
		// valueChanged.
		refresh();

	}

	/**
	 * Set up the view so it will display for the node asked for.
	 */
	public void setupPanel() {

		// The scroll pane returns itself as its display component, so no separate panel is
		// created.
		viewComp = this;

	}

	/**
	 * Called when a value this view listens for has changed. Updates the
	 * labels from the Solaris information and restarts the timer.
	 * 
	 * @param e
	 *            ValueEvent
	 */
	public void valueChanged(ValueEvent e) {
		// OR-ing an index that is already present leaves the mask unchanged, so this test only
		// skips repeated indexes.
		if ((e.getCommandIndex() & returned) == 0) {
			returned |= e.getCommandIndex();
		}

		// Only an event whose index equals interested exactly updates the labels. Events with any
		// other index are recorded in returned and otherwise ignored.
		if (e.getCommandIndex() == interested) {
			if (timer != null)
				timer.cancel();

			// The cast requires the event's new value to be a SolarisInformation for this index.
			SolarisInformation serverInfo = (SolarisInformation) e
					.getNewValue();

			// We have the solaris information so set each label as appropriate.

			if (!serverInfo.getOperatingSystem().equals(UNKNOWN)
					&& !serverInfo.getReleaseLevel().equals(UNKNOWN)
					&& !serverInfo.getOSVersion().equals(UNKNOWN)) {
				// The version text is set only when all three parts are known. For example, parts
				// A, 5.9 and B give "A 5.9 Version B" through the message pattern.
				String verString = SlsMessages.getFormattedMessage(
						"{0} {1} Version {2}",
						serverInfo.getOperatingSystem(),
						serverInfo.getReleaseLevel(),
						serverInfo.getOSVersion());

				solver.setText(verString);
			}

			// A label whose field is missing keeps its current text. After refresh that text is
			// UNKNOWN, but after a timer-driven refreshTime it is whatever the previous reply set.
			if (!serverInfo.getPlatform().equals(UNKNOWN)) {
				hardware.setText(serverInfo.getPlatform());
			}

			if (!serverInfo.getProcessors().equals(UNKNOWN)) {
				procs.setText(serverInfo.getProcessors());
			}

			if (!serverInfo.getMemory().equals(UNKNOWN)) {
				// Memory, like disks and swap later, gets a localized "MB" suffix. For example,
				// 512 becomes "512 MB".
				memory.setText(SlsMessages.getFormattedMessage("{0} MB",
						serverInfo.getMemory()));
			}

			if (!serverInfo.getDiskTotal().equals(UNKNOWN)) {
				disks.setText(SlsMessages.getFormattedMessage(
						"{0} MB (total, not including swap)", serverInfo
								.getDiskTotal()));
			}

			// The reboot label changes only when both uptime and boot time are known, and it shows
			// them as "boot time, uptime".
			if (!serverInfo.getUptime().equals(UNKNOWN)
					&& !serverInfo.getBoottime().equals(UNKNOWN)) {
				String uptime = serverInfo.getUptime();
				SlsDebug.debug("uptime: " + uptime);

				try {

					// Uptime strings without a colon are rebuilt from their second token. Strings
					// with a colon come from the parsed uptime date when one is available.
					if (uptime.indexOf(":") == -1) {
						// uptime without a colon looks like "up 30 min(s)"
						StringTokenizer st = new StringTokenizer(uptime, " ");
						// If the string has fewer than two tokens, the exception is caught below
						// and uptime keeps its raw text.
						st.nextToken(); // throw away up
						String time = st.nextToken().trim();

						// The unit is chosen by searching for min(s) first, then hr(s), and
						// otherwise day(s). For example, "up 4 hr(s)" gives time 4 and the
						// localized "up 4 hr(s)".
						if (uptime.indexOf("min(s)") != -1) {
							uptime = SlsMessages.getFormattedMessage(
									"up {0} min(s)", time);
						} else if (uptime.indexOf("hr(s)") != -1) {
							uptime = SlsMessages.getFormattedMessage(
									"up {0} hr(s)", time);
						} else {
							uptime = SlsMessages.getFormattedMessage(
									"up {0} day(s)", time);
						}
					} else {
						Date date = serverInfo.getUptimeDate();

						if (date != null) {
							// The date is shown as hours and minutes on a 24-hour clock. For
							// example, a date at 7:05 PM gives "up 19:05".
							SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
							uptime = SlsMessages.getFormattedMessage("up {0}",
									sdf.format(date));
						} else {
							SlsDebug.debug("couldn't find Date");
							// drop the leading "up" and use the rest as is
							uptime = uptime.substring(2).trim();
							// This drops the first two characters. For example, "up 3 day(s),
							// 2:10" becomes "3 day(s), 2:10" and is then re-wrapped as "up 3
							// day(s), 2:10".
							uptime = SlsMessages
									.getFormattedMessage("up {0}", uptime);
						}
					}

				} catch (NoSuchElementException nsee) {
					// Only a short tokenized string gets here, and the reboot label is still set,
					// using the unchanged uptime.
					SlsDebug.debug("nsee thrown" + nsee);
				}

				// get the last reboot time and uptime for the box
				reboot.setText(SlsMessages.getFormattedMessage("{0}, {1}",
						serverInfo.getBoottime(), uptime));
			}

			if (!serverInfo.getDNSDomain().equals(UNKNOWN)) {
				dns.setText(serverInfo.getDNSDomain());
			}

			if (!serverInfo.getSwapSpace().equals(UNKNOWN)) {
				swap.setText(SlsMessages.getFormattedMessage("{0} MB",
						serverInfo.getSwapSpace()));
			}

			// When the name service is unknown, none of the three name service labels change.
			if (!serverInfo.getNameService().equals(UNKNOWN)) {
				// FILES uses no domain or server, so both of those labels show N/A. Any other
				// service shows its name and its domain when the domain is known.
				if (!serverInfo.getNameService().equals("FILES")) {
					nameserv.setText(serverInfo.getNameService());

					if (!serverInfo.getNameDomain().equals(UNKNOWN)) {
						namedomain.setText(serverInfo.getNameDomain());
					}

					// A server is shown only for NIS. Any other non-FILES service shows N/A as its
					// server.
					if (!serverInfo.getNameService().equals("NIS")) {
						namemachine.setText(SlsMessages.getMessage("N/A"));
					}

					else {
						if (!serverInfo.getNameServer().equals(UNKNOWN)) {
							namemachine.setText(serverInfo.getNameServer());
						}

					}

				}

				else {
					nameserv.setText(serverInfo.getNameService());
					namedomain.setText(SlsMessages.getMessage("N/A"));
					namemachine.setText(SlsMessages.getMessage("N/A"));
				}

			}

			// A null timestamp leaves the server time label unchanged. clearAll does not reset
			// this label either, so it keeps the last time received.
			Date now = serverInfo.getTimeStamp();

			if (now != null) {
				// The time is formatted in the default locale as a medium date followed by a short
				// time.
				String new_now = DateFormat.getDateInstance(DateFormat.MEDIUM)
						.format(now)
						+ " "
						+ DateFormat.getTimeInstance(DateFormat.SHORT).format(
								now);

				servertime.setText(new_now);
			}

			if (!serverInfo.getEthernet().equals(UNKNOWN)) {
				ethernet.setText(serverInfo.getEthernet());
			}

			String sx = null;

			// Gets the table of IP's so the node can be matched either with
			// the IP name or IP address.
			Hashtable ipTable = serverInfo.getIPTable();
			// The node name is lower-cased, and entries are compared with exact equals, so table
			// names must be lower case to match.
			String node_lc = ((ServerNode) node.getServerInfo().getServerNode())
					.toString().toLowerCase();

			// In the table, each key is an IP address and each value is a Vector of host names.
			// With a null table, the name and IP labels keep their current text.
			if (ipTable != null) {
				// the node is not an IP address key, so look it up among the names

				if (ipTable.get(node_lc) == null) {
					// When the node is not itself an address key, every name list is searched. The
					// search does not stop at a hit, so if several addresses list the name, the
					// last one enumerated wins, and Hashtable gives no defined order.
					boolean match = false;
					Enumeration keys = ipTable.keys();
					while (keys.hasMoreElements()) {
						String sk = keys.nextElement().toString();

						SlsDebug.debug("trying to match: " + sk);

						// Every value must be a Vector, or this cast fails.
						if (ipTable.get(sk) != null) {
							Enumeration elements = ((Vector) ipTable.get(sk))
									.elements();
							while (elements.hasMoreElements()) {
								String se = elements.nextElement().toString();

								SlsDebug.debug("matching: " + sk + " " + se);

								if (se.equals(node_lc)) {
									ip.setText(sk);
									sname.setText(node_lc);
									match = true;
								}

							}

						}

					}

					// The retry uses the part before the first dot. For example, host1.sub.dom is
					// tried as host1. A name with no dot, or one that starts with a dot, skips the
					// retry.
					if (!match) { // retry with the host name cut at the first dot
						SlsDebug.debug("no match: truncating");
						int dotIndex = node_lc.indexOf('.');
						if (dotIndex > 0) {
							String new_node = node_lc.substring(0, dotIndex);

							Enumeration keys2 = ipTable.keys();
							while (keys2.hasMoreElements()) {
								String sk = keys2.nextElement().toString();
								if (ipTable.get(sk) != null) {
									Enumeration elements = ((Vector) ipTable
											.get(sk)).elements();
									while (elements.hasMoreElements()) {
										String se = elements.nextElement()
												.toString();
										if (se.equals(new_node)) {
											ip.setText(sk);
											sname.setText(new_node);
											match = true;
										}
									}
								}

							}
						}

						// fall back to the first IP address in the table
						if (!match) {
							// With no match at all, the full node name is shown, and the address
							// is whichever key the Hashtable enumerates first. An empty table
							// leaves the IP label unchanged.
							sname.setText(node_lc);
							Enumeration keys3 = ipTable.keys();
							if (keys3.hasMoreElements()) {
								sx = keys3.nextElement().toString();
								ip.setText(sx);
							}

						}
					}
				}

				else {
					// user passed in the ip name as the node so we'll go the
					// other round;
					SlsDebug.debug("thinks the node was the IP name");
					// The node string is itself an address key, so its name list supplies the
					// server name.
					sx = node_lc; // ipname
					Vector names = (Vector) ipTable.get(node_lc);
					// An empty name list leaves the name label as it was, while the IP label still
					// gets the address.
					if (names.size() > 0) {
						sname.setText(names.firstElement().toString());
					}
					ip.setText(sx);
				}
			}

			// A new timer starts only after a handled reply, so each reply schedules the next read
			// through refreshTime. A failed read or an exception in this method starts no new
			// timer.
			timer = new SolarisViewTimer(this, 60);
			timer.start();
		}
	}

	/**
	 * Called by the ValueProvider if the value could not be read.
	 * 
	 * @param e
	 *            ValueEvent
	 */
	public void valueGetFailed(ValueEvent e) {
	}

	/**
	 * Not used by this view.
	 * 
	 * @param selectionManager
	 *            SelectionManager
	 */
	public void setSelectionManager(SelectionManager selectionManager) {
	}

	/**
	 * Return the JComponent that needs to be displayed.
	 * 
	 * @return JComponent
	 */
	public JComponent getDisplayComponent() {
		// Before the first setNode this is null, because viewComp is assigned only in setupPanel.
		return viewComp;
	}

	/**
	 * Remove all current information. Called at the start of refresh.
	 */
	public void clearAll() {
		// Fourteen value labels are reset here. The user name and server time labels are not
		// reset, so they keep their last text.
		sname.setText(UNKNOWN);
		ip.setText(UNKNOWN);
		ethernet.setText(UNKNOWN);
		hardware.setText(UNKNOWN);
		solver.setText(UNKNOWN);
		procs.setText(UNKNOWN);
		memory.setText(UNKNOWN);
		disks.setText(UNKNOWN);
		reboot.setText(UNKNOWN);
		dns.setText(UNKNOWN);
		nameserv.setText(UNKNOWN);
		namedomain.setText(UNKNOWN);
		namemachine.setText(UNKNOWN);
		swap.setText(UNKNOWN);
	}

	/**
	 * Clear the labels and request the Solaris information again.
	 */
	public void refresh() {
		// Clearing first means that any field missing from the coming reply shows UNKNOWN rather
		// than data from an earlier read.
		clearAll();
		ValueProvider provider = node.getServerInfo();
		// The request goes through the node's provider, and the reply is delivered to valueChanged
		// because setNode registered this view for the same index.
		provider.readValue(interested, SlsMessages
				.getMessage("Please wait, getting information..."), true,
				node, true);

		// Any exception from the session ping is ignored, so a failed ping does not interrupt the
		// refresh.
		try {
			provider.getSessionManager().ping(provider.getID());
		} catch (Exception e) {
		}
	}

	/**
	 * Used by the SolarisViewTimer to refresh the time.
	 */
	public void refreshTime() {
		// Unlike refresh, this neither clears the labels nor passes a wait message, so the current
		// values stay visible until the reply updates them.
		ValueProvider provider = node.getServerInfo();
		provider.readValue(interested);
	}

	/**
	 * This is called to indicate that the node is no longer selected or
	 * displayed. This is used to cancel the timer.
	 * 
	 * @param baseNode
	 *            BaseNode
	 */
	public void deselect(BaseNode baseNode) {
		// Only the timer is cancelled. The value listener stays registered until setNode replaces
		// the node.
		if (timer != null)
			timer.cancel();
	}

	/**
	 * Does nothing; this view has nothing to select.
	 */
	public void selectFirst() {
	}

	/**
	 * Does nothing; this view has nothing to select.
	 */
	public void selectLast() {
	}

	/**
	 * Does nothing; this view has nothing to select.
	 */
	public void selectNextUp() {
	}

	/**
	 * Does nothing; this view has nothing to select.
	 */
	public void selectNextDown() {
	}

	/**
	 * Does nothing; this view has nothing to select.
	 */
	public void selectNextLeft() {
	}

	/**
	 * Does nothing; this view has nothing to select.
	 */
	public void selectNextRight() {
	}

	/**
	 * Does nothing; this view has nothing to open.
	 */
	public void openSelected() {
	}

	/**
	 * Returns the command index this view reads and listens for, so other code can request or
	 * filter the same value.
	 */
	public static long getInts() {
		return interested;
	}

	/**
	 * Does nothing; this view shows no popups.
	 */
	public void removePopup() {
	}

}
