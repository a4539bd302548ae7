/*
 * A scrolling Swing panel that shows a server node's NetBIOS name resolution settings: the search
 * order, use of Solaris name services and DNS, the WINS client settings, and whether a WINS server
 * is running on one of the node's instances. The constructor builds a fixed grid of label rows
 * once. setNode swaps in a node, registers this view for policy and instance list events, and
 * calls refresh. refresh resets the rows and asks the node's ServerInfo for those values, and
 * valueChanged fills the rows from the events that come back. Instance list events also register
 * the view on each new instance for service status events, and unregisterListeners undoes both
 * kinds of registration. The three buttons open or raise per-node dialogs for changing the
 * settings.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.DnsEntry;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.NetbiosPolicy;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsNTService;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.WinsEntry;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.View;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.InstanceInfo;
import com.sun.sls.internal.obj.ServerInfo;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class NameServiceView extends JScrollPane 
    implements View, ValueListener, ActionListener
{
    public static String sccs_id =
        "@(#)NameServiceView.java\t1.12 03/20/02 SMI";

    /**
     * Placeholder text that every value label starts with and that clearAll puts back before each
     * fetch.
     */
    protected static final String UNKNOWN =
        SlsMessages.getMessage("Unknown");
    
    public static final int FRAME_DNS = 1;
    public static final int FRAME_WINS = 2;
    public static final int FRAME_WINSSERV = 3;

    /* a bunch of doo dads that is used to build and destroy swing objects */
    private GridBagLayout layout;

    /**
     * Main grid panel; newBar and the three-argument newLabelPair add their rows here using
     * layout.
     */
    private JPanel view;
    /**
     * Card panel that holds either the Solaris rows ("sol") or the old-version note ("noSol");
     * setNode chooses which card shows.
     */
    private JPanel mid;
    private CardLayout cards;
    
    private BaseNode curNode;
    /**
     * Last instance list received. It is used to find newly added instances and to know which
     * instances to unregister from.
     */
    private Instance [] curInstList;
    /**
     * Instance on which WINS was last found running, or null when none.
     */
    private Instance curInst;

    /* Stuff we need to access to change their values and we created with
       newLabelPair */
    private LabelPair nb_order;

    private LabelPair sol_resolv;
    private LabelPair sol_order;
    private LabelPair dns_info;
    private LabelPair dns_servers;
    private LabelPair dns_suffixes;

    private LabelPair wins_resolv;
    private LabelPair wins_pserver;
    private LabelPair wins_sserver;
    private LabelPair wins_proxy;
    
    private LabelPair wins_server;

    /* netbios policy (262144) and instance list (140737488355328) events */
    private static final long interested = 140737488617472L;

    private JButton winsServButton;
    private JButton winsClientButton;
    private JButton solarisButton;
    
    /**
     * Dialogs are also stored on the node, so pressing a button again reuses the same window
     * instead of opening another.
     */
    private Wins winsFrame;
    private SolarisNameService dnsFrame;
    private WinsServiceFrame winsServFrame;

    /* thing that describes a 'line' */
    class LabelPair {
	/**
	 * newLabelPair has already added both labels to a panel; the pair only keeps them so their
	 * text and enabled state can change later.
	 */
	private JLabel name;
	private JLabel value;
	
	public LabelPair(JLabel name, JLabel value) {
	    this.name = name;
	    this.value = value;
	}

	public JLabel getNameLabel() {
	    return name;
	}

	public JLabel getValueLabel() {
	    return value;
	}

	public void setText(String s) {
	    value.setText(s);
	}

	/**
	 * Greys out the name and the value together so the row reads as one unit.
	 */
	public void setEnabled(boolean en) {
	    name.setEnabled(en);
	    value.setEnabled(en);
	}
    }
    
    public NameServiceView() {
        // setup the add panel
        JPanel addPanel = new JPanel();
        // The grid sits at "North" of this wrapper so it keeps its preferred height at the top
        // instead of stretching over the viewport.
        addPanel.setLayout(new BorderLayout());
        addPanel.setOpaque(true);
        addPanel.setBackground(SlsProperties.getColor("sls.color.white"));
        
        view = new JPanel();

        layout = new GridBagLayout();
        GridBagConstraints bar, icon, name, value, button, separator;
        bar = new GridBagConstraints();
        icon = new GridBagConstraints();
        name = new GridBagConstraints();
        value = new GridBagConstraints();
        button = new GridBagConstraints();
	separator = new GridBagConstraints();
        
        // first row comp
        bar.gridx = 0; bar.gridwidth = GridBagConstraints.REMAINDER;
        // REMAINDER width plus BOTH fill makes each header strip run across all four columns.
        bar.fill = GridBagConstraints.BOTH;
        bar.ipady = 0;
	bar.insets = new Insets(5, 0, 5, 0);

        icon.gridx = 0;
        icon.anchor = GridBagConstraints.WEST;
        icon.insets = new Insets(0, 5, 0, 2);
        
        // second row comp
        name.gridx = 1;
        name.anchor = GridBagConstraints.WEST;
        name.insets = new Insets(1, 5, 1, 0);

        // Only the value column has weight, so extra width goes to the values and the buttons stay
        // at the right edge.
        value.gridx = 2; value.weightx = 1.0;
        value.anchor = GridBagConstraints.WEST;
        value.insets = new Insets(1, 10, 1, 5);

        // A height of two rows lets a button sit beside its own row and the one below it, pinned
        // to the top right.
        button.gridx = 3; button.gridheight = 2;
        button.anchor = GridBagConstraints.NORTHEAST;
        button.insets = new Insets(1, 5, 1, 10);

	separator.gridx = 0; separator.gridwidth = GridBagConstraints.REMAINDER;
	separator.fill = GridBagConstraints.HORIZONTAL;
	separator.insets = new Insets(1, 5, 1, 5);

        view.setLayout(layout);
        // add our elements
        view.setBackground(SlsProperties.getColor("sls.color.white"));
	
	// The first header has no top inset so it sits flush at the top; the usual 5 pixel inset is
	// put back right after.
	bar.insets = new Insets(0, 0, 5, 0);
        newBar(SlsMessages.getMessage("PC NetLink Name Services (Overview)"),
	       bar);
	bar.insets = new Insets(5, 0, 5, 0);
        JLabel compimage = new JLabel(SlsImages.bigComputerOn);
        layout.setConstraints(compimage, icon);
        view.add(compimage);
        nb_order = newLabelPair(SlsMessages.getMessage("NetBIOS Search Order:"),
                                name, value);
        newBar(SlsMessages.getMessage("Use of Solaris Name Services by PC NetLink"), bar, SlsProperties.getFont("sls.font.status.actionsfont"));
	
	mid = new JPanel();
	cards = new CardLayout();
	mid.setLayout(cards);

	JPanel csPanel = new JPanel();
	JPanel ncsPanel = new JPanel();
	
	csPanel.setBackground(SlsProperties.getColor("sls.color.white"));
	ncsPanel.setBackground(SlsProperties.getColor("sls.color.white"));
	
	GridBagLayout cslayout = new GridBagLayout();
	csPanel.setLayout(cslayout);

	GridBagLayout ncslayout = new GridBagLayout();
	ncsPanel.setLayout(ncslayout);
	

	// The Solaris rows are indented 45 pixels to group them under their header; the DNS detail
	// rows below go further to 55.
	name.insets = new Insets(1, 45, 1, 0);
        sol_resolv = newLabelPair(SlsMessages.getMessage("Resolve Names via Solaris:"), name, value,
			    csPanel, cslayout);
        solarisButton = new JButton(SlsMessages.getMessage("Change..."));
	solarisButton.setActionCommand("ChangeSol");
	SlsUtilities.setMnemonicForComponent(solarisButton,
	    "sls.mnemonic.nameservices.solaris.change");
        cslayout.setConstraints(solarisButton, button);
        csPanel.add(solarisButton);
	solarisButton.addActionListener(this);

        sol_order = newLabelPair(SlsMessages.getMessage("Solaris Name Service List:"), name, value,
			   csPanel, cslayout);

	dns_info = newLabelPair(SlsMessages.getMessage("DNS Information:"), name, value,
			  csPanel, cslayout);
        
	// indent the dns details further
	name.insets = new Insets(2, 55, 2, 0);

        dns_servers = newLabelPair(SlsMessages.getMessage("DNS Servers to Search:"), name, value,
			     csPanel, cslayout);

        dns_suffixes = newLabelPair(SlsMessages.getMessage("DNS Suffixes to Search:"), name, value,
			      csPanel, cslayout);

	name.insets = new Insets(2, 5, 2, 0);// reset the insets of the constraints

        // the text for the card shown if the version is too old.
	JLabel l = new JLabel();
	// Takes its foreground colour from a plain JLabel so the note matches the other labels, and
	// wraps at 500 pixels.
	TextPanel t = new TextPanel();
	t.setMaxWidth(500);
	t.setForeground(l.getForeground());
	t.setBackground(SlsProperties.getColor("sls.color.white"));
	t.setFont(SlsProperties.getFont("sls.font.dialogfont"));
	t.addText(SlsMessages.getMessage("Note to PC NetLink 2.0 users: Use of Solaris Name Services is not supported on earlier versions of PC NetLink."));

	// This NORTHWEST anchor stays on the shared bar constraints for the card panel too, until the
	// WINS header sets CENTER again.
	bar.anchor = GridBagConstraints.NORTHWEST;
	ncslayout.setConstraints(t, bar);
	ncsPanel.add(t);
	
	mid.add("sol", csPanel);
	mid.add("noSol", ncsPanel);

	// Default card until setNode checks the server version.
	cards.show(mid, "sol");
	
        // This is the name inset used by every later row, replacing the 2 pixel vertical insets
        // set when the DNS rows were done.
        name.insets = new Insets(1, 5, 1, 0);
	
	// Zero insets so the card panel's own rows line up with the main grid without extra padding.
	bar.insets = new Insets(0, 0, 0, 0);
	// add the mid which is the card layout
	layout.setConstraints(mid, bar);
	bar.insets = new Insets(5, 0, 5, 0);// reset the insets of the constraints

	view.add(mid);
	
        bar.anchor = GridBagConstraints.CENTER;
        newBar(SlsMessages.getMessage("Use of Windows Internet Name Service by PC NetLink"), bar, SlsProperties.getFont("sls.font.status.actionsfont"));
        wins_resolv = newLabelPair(SlsMessages.getMessage("Resolve Names via WINS:"), name, value);

        winsClientButton = new JButton(SlsMessages.getMessage("Change..."));
	SlsUtilities.setMnemonicForComponent(winsClientButton,
	    "sls.mnemonic.nameservices.wins.change");
	winsClientButton.setActionCommand("ChangeWINSC");
        layout.setConstraints(winsClientButton, button);
        view.add(winsClientButton);
	winsClientButton.addActionListener(this);
	
        wins_pserver = newLabelPair(SlsMessages.getMessage("Primary WINS Server:"), name, value);
        wins_sserver = newLabelPair(SlsMessages.getMessage("Secondary WINS Server:"), name, value);
        wins_proxy = newLabelPair(SlsMessages.getMessage("Acts as a WINS Proxy:"), name, value);

	// A one pixel bottom border in the active colour draws a rule between the WINS client rows and
	// the WINS server row; the minimum size keeps it from collapsing.
	JComponent sep = new JPanel();
	sep.setOpaque(true);
	sep.setBackground(SlsProperties.getColor("sls.color.white"));
	sep.setBorder(BorderFactory.createMatteBorder(0,0,1,0, SlsProperties.getColor("sls.color.active")));
	sep.setMinimumSize(new Dimension(0, 1));
	layout.setConstraints(sep, separator);
	view.add(sep);

	// The extra 10 pixels on top leave room below the separator; both insets are reset right after
	// the row is added.
	name.insets = new Insets(10, 5, 1, 0);
	value.insets = new Insets(10, 10, 1, 5);
        wins_server =
	    newLabelPair(SlsMessages.getMessage("WINS Server:"), name, value);
	name.insets = new Insets(1, 5, 1, 0); // reset the name insets
	value.insets = new Insets(1, 10, 1, 5); // reset the value insets
	
        // Unlike the other buttons, this one is pinned to grid row 10 and spans one row, with the
        // same 10 pixel top inset as the WINS Server row.
        button.gridy = 10; button.gridheight = 1;
        button.insets = new Insets(10, 5, 1, 10);

        winsServButton = new JButton(SlsMessages.getMessage("Start..."));
	SlsUtilities.setMnemonicForComponent(winsServButton,
	    "sls.mnemonic.nameservices.start");
	winsServButton.setActionCommand("ChangeWINSS");
        layout.setConstraints(winsServButton, button);
	
        view.add(winsServButton);
	winsServButton.addActionListener(this);
	
	addPanel.add("North", view);
	setViewportView(addPanel);

        SlsDebug.debug("Viewport: " + getViewport().getViewSize());
        SlsDebug.debug("Real    : " + view.getSize());
        SlsDebug.debug("Panel   : " + addPanel.getSize());
        SlsDebug.debug("Scroll  : " + this.getSize());

        setHorizontalScrollBarPolicy
            (JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        setVerticalScrollBarPolicy
            (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    }

    private void newBar(String label, GridBagConstraints gbc) {
        // The two-argument form uses the regular header font; the section headers pass the smaller
        // actions font.
        newBar(label, gbc, SlsProperties.getFont("sls.font.status.headerfont"));
    }
    /**
     * Builds one header strip. It is opaque so its background colour shows, and a 5 pixel left
     * border in the same colour pads the text from the edge.
     */
    private void newBar(String label, GridBagConstraints gbc, Font f) {
        JComponent header;
        header = new JLabel(label);
        header.setForeground(SlsProperties.getColor("sls.color.black"));
        header.setBackground(SlsProperties.getColor("sls.color.active"));
	header.setOpaque(true);
        header.setFont(f);
        header.setBorder(BorderFactory.createMatteBorder(0,5,0,0, SlsProperties.getColor("sls.color.active")));
        layout.setConstraints(header, gbc);
        view.add(header);
    }

    private LabelPair newLabelPair(String name, GridBagConstraints gbc_name,
				   GridBagConstraints gbc_value) {
	// Rows added through this form go into the main grid.
	return newLabelPair(name, gbc_name, gbc_value, view, layout);
    }
    /* Create a name label with a value label to the right of it */
    private LabelPair newLabelPair(String name, GridBagConstraints gbc_name,
				   GridBagConstraints gbc_value,
				   JPanel myView, GridBagLayout myLayout) {
        JLabel rowName;
        JLabel rowValue;
        
	rowName = new JLabel(name);
        // The value label starts as UNKNOWN until the first policy event fills it.
        rowValue = new JLabel(UNKNOWN);

	rowName.setFont(SlsProperties.getFont("sls.font.status.datafont"));
	rowName.setForeground(SlsProperties.getColor("sls.color.black"));
	rowValue.setForeground(SlsProperties.getColor("sls.color.black"));
	rowValue.setBackground(SlsProperties.getColor("sls.color.white"));
	rowValue.setFont(SlsProperties.getFont("sls.font.status.datafont"));
        
	// GridBagLayout.setConstraints stores a copy, so the constructor's later changes to the shared
	// constraint objects do not move rows already added.
	myLayout.setConstraints(rowName, gbc_name);
        myView.add(rowName);

	myLayout.setConstraints(rowValue, gbc_value);
        myView.add(rowValue);

	return new LabelPair(rowName, rowValue);
    }
        
    /**
     * Drops the old node's registrations first (this does nothing when no node was set yet). It
     * then chooses the card by server version, disables the three buttons when the node's ID lacks
     * modify access, registers for the interested events and refetches everything.
     */
    public void setNode(BaseNode newNode) {
	unregisterListeners(this, curInstList, curNode, interested);
	
        curNode = newNode;
        if (curNode.getServerInfo().isOlderVersion()) {
	    cards.show(mid, "noSol");
	} else {
	    cards.show(mid, "sol");
	}

        if (curNode.getServerInfo().getID().getModifyAccess() == false) {
            winsServButton.setEnabled(false);
            winsClientButton.setEnabled(false);
            solarisButton.setEnabled(false);
        }

        curNode.getServerInfo().addValueListener(this, interested);
        refresh();
    }

    // ==========================================================
    // = Here begins the support for ValueListener's            =
    // ==========================================================
    /** This method is called when any valueListener added via
     *  ServerInfo.addValueListener() has its value changed.
     *  In a change, some number of fields will be added to the
     *  event. The valueListeners should register for 
     *  Events being sent with a particular command that
     *  corresponds to particular fields.
     *  (i.e. commands describe particular events)
     */
    public void valueChanged(ValueEvent event) {
	// netbios policy changed
	if (event.getCommandIndex() == 262144L) {
	    // have new Policy, make it so!
	    NetbiosPolicy netbios = (NetbiosPolicy)event.getNewValue();

	    // When dns is null, the Solaris and DNS rows keep whatever text they had, which is UNKNOWN
	    // after clearAll.
	    WinsEntry wins = netbios.getWinsEntry();
	    DnsEntry dns = netbios.getDnsEntry();

	    // WINS counts as in use when either the primary or the secondary server is non-empty.
	    boolean winEn = (!(wins.getPrimary().equals("")) ||
			     !(wins.getSecondary().equals("")));

	    // set the first panel
	    String nbor = SlsMessages.getMessage("Broadcast");
	    // Entries are put in front, so with WINS set and DNS enabled the order reads Solaris Name
	    // Services, WINS, Broadcast, using the localised messages.
	    if (winEn) nbor =
		SlsMessages.getMessage("WINS") + ", " + nbor;
	    
	    if (dns != null && dns.isEnabled()) nbor = SlsMessages.getMessage("Solaris Name Services") + ", " + nbor;
	    
	    nb_order.setText(nbor);

	    if (dns != null) {
		if (dns.isEnabled()) {
		    sol_resolv.setText(SlsMessages.getMessage("Yes"));
		    sol_order.setEnabled(true);
		} else {
		    sol_resolv.setText(SlsMessages.getMessage("No"));
		    sol_order.setEnabled(false);
		}

		String soltext = "";
		String[] sol = dns.getServices();
		boolean hasDns = false;

		// Joins the service names with ", " and notes whether any entry is "dns" in any case. For
		// example, {"files", "DNS"} gives "files, DNS" and sets hasDns.
		for (int i=0; i < sol.length; i++) {
		    if (i != 0) soltext += ", ";
		    soltext += sol[i];
		    if (sol[i].equalsIgnoreCase("dns")) hasDns = true;
		}
		
		sol_order.setText(soltext);
		
		// The DNS rows are enabled only when dns is in the list and Solaris resolution is on. When
		// dns is not in the list they are greyed out and show the "not in use" and "None" texts.
		if (hasDns) {
		    dns_info.setEnabled(dns.isEnabled());
		    dns_servers.setEnabled(dns.isEnabled());
		    dns_suffixes.setEnabled(dns.isEnabled());

		    dns_info.setText("");
		    // Do the dns servers
		    String[] dnss = dns.getServers();
		    String dnstext = "";
		
		    for (int i=0; i < dnss.length; i++) {
			if (i != 0) dnstext += ", ";
			dnstext += dnss[i];
		    }
		    dns_servers.setText(dnstext);

		    // do the dns suffixes
		    String[] dns_s = dns.getSuffixes();
		    String dns_stext = "";

		    for (int i=0; i < dns_s.length; i++) {
			if (i != 0) dns_stext += ", ";
			dns_stext += dns_s[i];
		    }
		    dns_suffixes.setText(dns_stext);
		} else {
		    dns_info.setEnabled(false);
		    dns_servers.setEnabled(false);
		    dns_suffixes.setEnabled(false);
		    dns_info.setText(SlsMessages.getMessage("DNS not in use"));
		    dns_servers.setText(SlsMessages.getMessage("None"));
		    dns_suffixes.setText(SlsMessages.getMessage("None"));
		}
	    }
	    // wins stuff
	    wins_pserver.setEnabled(winEn);
	    wins_sserver.setEnabled(winEn);
	    wins_proxy.setEnabled(winEn);

	    // This is the negation of winEn: no servers means every WINS row shows No or None.
	    if (wins.getPrimary().equals("") &&
		wins.getSecondary().equals("")) {
		wins_resolv.setText(SlsMessages.getMessage("No"));

		wins_pserver.setText(SlsMessages.getMessage("None"));
		wins_sserver.setText(SlsMessages.getMessage("None"));
		wins_proxy.setText(SlsMessages.getMessage("No"));
	    } else {
		wins_resolv.setText(SlsMessages.getMessage("Yes"));
		wins_pserver.setText(wins.getPrimary());
		wins_sserver.setText(wins.getSecondary());
		if (wins.getProxy()) {
		    wins_proxy.setText(SlsMessages.getMessage("Yes"));
		} else {
		    wins_proxy.setText(SlsMessages.getMessage("No"));
		}
	    }
	}

	// instance list changed
	if (event.getCommandIndex() == 140737488355328L) {
	    // Each instance that Instance.addedInstances reports gets a service status listener (2L),
	    // so later WINS starts and stops come to this method; instances without an InstanceInfo
	    // are skipped.
	    Instance[] instances = (Instance[])event.getNewValue();
	    Instance[] changes = Instance.addedInstances(curInstList,
							 instances);
	    SlsDebug.debug("NSV: New instance list: " + changes.length + " changes");
	    for (int i=0; i < changes.length; i++) {
	      SlsDebug.debug("NSV: Registering on new Instance " + changes[i]);
	      InstanceInfo ii = ((ServerInfo)curNode.getServerInfo()).
		findInstanceInfo(changes[i].getNumber());
	      if (ii != null) {
		// listen for service status changes
		ii.addValueListener(this, 2L);
	      }
	    }

	    curInstList = instances;
	    
	    // Recomputed against the new list; the server button switches its text and mnemonic
	    // between Stop and Start to match.
	    curInst = getWinsInstance(curInstList, curNode);
	    if (curInst != null) {
		wins_server.setText(SlsMessages.getMessage("Running on ") + curInst.getName());
		winsServButton.setText(SlsMessages.getMessage("Stop..."));
		SlsUtilities.setMnemonicForComponent(winsServButton,
		    "sls.mnemonic.nameservices.stop");
	    } else {
		wins_server.setText(SlsMessages.getMessage("Not Running"));
		winsServButton.setText(SlsMessages.getMessage("Start..."));
		SlsUtilities.setMnemonicForComponent(winsServButton,
		    "sls.mnemonic.nameservices.start");
	    }
	}

	// service status changed
	if (event.getCommandIndex() == 2L) {
	    // The row is updated only when the running instance changed: it stopped (now null),
	    // started, or moved to another instance. When both the old and new values are null,
	    // nothing happens.
	    Instance newCurInst = getWinsInstance(curInstList, curNode);

	    if ( ((newCurInst == null) && (curInst != null)) ||
		 ((newCurInst != null) && newCurInst.equals(curInst) == false)) {
		curInst = newCurInst;
		SlsDebug.debug("curInst set to: " + curInst);
		if (curInst != null) {
		    wins_server.setText(SlsMessages.getMessage("Running on ") + curInst.getName());
		    winsServButton.setText(SlsMessages.getMessage("Stop..."));
		} else {
		    wins_server.setText(SlsMessages.getMessage("Not Running"));
		    winsServButton.setText(SlsMessages.getMessage("Start..."));
		}
	    }
	}
    }

    /**
     * Empty, so a failed fetch leaves the rows at the UNKNOWN text set by clearAll.
     */
    public void valueGetFailed(ValueEvent event) {
    }

    /** Will get the wins index for the passed InstanceInfo */
    public static int getWinsIndex(InstanceInfo ii) {
	// Returns the position in listNTServices of the first service with identifier 9, or -1 when
	// there is none or the listing throws. For example, identifiers [3, 9, 12] give 1.
	try {
	    SlsNTService[] services = ii.getServicesManager().listNTServices();

	    for (int i=0; i < services.length; i++) {
		// 9 identifies the WINS service
		if (services[i].getIdentifier() == 9) {
		    return i;
		}
	    }
	} catch (Exception e) {
            e.printStackTrace();
	    SlsDebug.debug("Exception: " + e);
	}
	return -1;
    }

    /** Will get the instance on which the wins server is running, null
     *  if not running.
     */
    public static Instance getWinsInstance(Instance [] instances, BaseNode base) {
	// Checks instances in list order and returns the first whose WINS service reports running. It
	// returns null at once when an instance has no InstanceInfo or no WINS service, so later
	// instances are not checked; a failing run query skips only that instance.
	if (instances == null) return null;
	
	for (int i=0; i < instances.length; i++) {
	    ServerInfo si = (ServerInfo)base.getServerInfo();
	    SlsDebug.debug("Checking if wins running on instance " + instances[i].getName());
	    InstanceInfo ii = si.findInstanceInfo(instances[i].getNumber());
  	    // Check if it is running
	    if (ii == null) return null;
	    SlsDebug.debug("ii not null");
	    int widx = getWinsIndex(ii);
	    if (widx == -1) return null;
	    SlsDebug.debug("winsIdx not null");

	    // areNTServicesRunning takes an array of service indexes; a one-element array asks about
	    // WINS alone, and the result holds one Boolean.
	    int[] temp = new int[1];
	    temp[0] = widx;
	    
	    try {
		Boolean[] wRun  = (Boolean[])ii.getServicesManager().
		    areNTServicesRunning(temp).getResultObject();

		SlsDebug.debug("result was: " + wRun[0]);
		if (wRun[0].booleanValue())
		  return instances[i];
	    } catch (Exception e) { ; }
	}
	return null;
    }

    /**
     * Static, so any listener can use it. It removes the masked registration from the node and the
     * service status registration (2L) from each listed instance that still has an InstanceInfo; a
     * null node means nothing was registered.
     */
    public static void unregisterListeners(ValueListener vl,
					   Instance[] iinst, BaseNode node, 
					   long mask) {
	if (node == null) return;// if node is null then we didn't have one.
	// make us not listen for the masked server events
	node.getServerInfo().removeValueListener(vl, mask);
	if (iinst != null) {
	    for(int i=0; i < iinst.length; i++) {
		// unreg service status change always
		InstanceInfo ii = ((ServerInfo)node.
		    getServerInfo()).findInstanceInfo(iinst[i].getNumber());
		if (ii != null) {
		    ii.removeValueListener(vl, 2L);
		}
	    }
	}
    }
    // ==========================================================
    // = Here begins the support for ActionListener's           =
    // ==========================================================
    public void actionPerformed(ActionEvent e) {
        // Each dialog is kept one per node. An existing one is restored if iconified or else
        // brought to the front; a new one is stored on the node before init is called.
        if (e.getActionCommand().equals("ChangeSol")) {
	    dnsFrame = curNode.getSolarisNameService();

	    if (dnsFrame != null) {
		if (dnsFrame.getState() == Frame.ICONIFIED) 
		    dnsFrame.setState(Frame.NORMAL);
		else 
		    dnsFrame.toFront();
	    } else {
		dnsFrame = new SolarisNameService();
		curNode.setSolarisNameService(dnsFrame);
		dnsFrame.init(curNode);
	    }
        } else if (e.getActionCommand().equals("ChangeWINSC")) {
	    winsFrame = curNode.getWinsDialog();

	    if (winsFrame != null) {
		if (winsFrame.getState() == Frame.ICONIFIED) 
		    winsFrame.setState(Frame.NORMAL);
		else 
		    winsFrame.toFront();
	    } else {
		winsFrame = new Wins();
		curNode.setWinsDialog(winsFrame);
		winsFrame.init(curNode);
	    }
        } else if (e.getActionCommand().equals("ChangeWINSS")) {
	    winsServFrame = curNode.getWinsServiceDialog();

	    if (winsServFrame != null) {
		if (winsServFrame.getState() == Frame.ICONIFIED)
		    winsServFrame.setState(Frame.NORMAL);
		else
		    winsServFrame.toFront();
		// A reused server dialog is also pointed at the current node.
		winsServFrame.setCurrentNode(curNode);
	    } else {
		winsServFrame = new WinsServiceFrame();
		curNode.setWinsServiceDialog(winsServFrame);
		winsServFrame.init(curNode);
	    }
        }
    }

    // ==========================================================
    // = Here begins the support for View interface.            =
    // ==========================================================
    public void refresh() {
        // Clears first so values from the previous node are not shown while the fetch is pending,
        // then passes a wait message along with the request.
        clearAll();
	curNode.getServerInfo().getValue(interested, this, 
		SlsMessages.getMessage("Please wait, getting information..."),
		true, curNode, true);
    }

    public void clearAll() {
        nb_order.setText(UNKNOWN);
	sol_resolv.setText(UNKNOWN);
        sol_order.setText(UNKNOWN);
	// The DNS info row is blank rather than UNKNOWN because it only carries text when DNS is not
	// in use.
	dns_info.setText("");
        dns_servers.setText(UNKNOWN);
        dns_suffixes.setText(UNKNOWN);
  
        wins_resolv.setText(UNKNOWN);
        wins_pserver.setText(UNKNOWN);
        wins_sserver.setText(UNKNOWN);
        wins_proxy.setText(UNKNOWN);
        
        wins_server.setText(UNKNOWN);
    }

    /**
     * The selection methods are empty because this view has no selectable items.
     */
    public void openSelected() {}
    public void setSelectionManager(SelectionManager sm) {}
    public void selectFirst() {}
    public void selectLast() {}
    public void selectNextUp() {}
    public void selectNextDown() {}
    public void selectNextLeft() {}
    public void selectNextRight() {}
    public JComponent getDisplayComponent() { return this; }
    public void removePopup() {}
    /**
     * Stops events for the current node and its instances; the node argument itself is not used.
     */
    public void deselect(BaseNode node) {
	unregisterListeners(this, curInstList, curNode, interested);
    }
}
