package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.DnsEntry;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.ReorderingPanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * This class extends SlsFrame and lets the user edit the DNS server and
 * domain suffix search orders shown by SolarisNameService. Each list can be
 * added to, removed from and reordered.
 *
 * @see com.sun.sls.internal.common.DnsEntry
 */
public class DnsFrame extends SlsFrame implements ActionListener {

    private ReorderingPanel servers;
    private ReorderingPanel suffixes;
    private JTextField ip;
    private JTextField suffix;

    /**
     * Stays false until OK is pressed; Cancel and Escape leave it false.
     */
    private boolean oked = false;

    /**
     * Constructs a DnsFrame showing the servers and suffixes of the entry.
     * @param dnse the DnsEntry to display
     * @param owner the name service dialog that opened this frame; it places
     *        and listens to the frame itself
     */
    public DnsFrame(DnsEntry dnse, SolarisNameService owner) {
	super(SlsMessages.getMessage("Configure Search Order"));
	mainPanel.setLayout(new GridLayout(2, 1, 0, 10));
	mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

	// IP addresses are typed as digits and dots only.
	ip = new FilteredTextField("", 15, 15, FilteredTextField.TYPE_NUMERIC);
	((FilteredTextField) ip).addAllowableCharacters(".");
	servers = new ReorderingPanel(new String[0]);
	mainPanel.add(makeListPanel(SlsMessages.getMessage("DNS Server Search Order:"),
				    SlsMessages.getMessage("IP Address:"), ip, servers, "server"));
	suffix = new JTextField(15);
	suffixes = new ReorderingPanel(new String[0]);
	mainPanel.add(makeListPanel(SlsMessages.getMessage("Domain Suffix Search Order:"),
				    SlsMessages.getMessage("Domain Suffix:"), suffix, suffixes, "suffix"));

	JButton ok = new JButton(SlsMessages.getMessage("OK"));
	ok.setActionCommand("ok");
	ok.addActionListener(this);
	JButton cancel = new JButton(SlsMessages.getMessage("Cancel"));
	cancel.setActionCommand("cancel");
	cancel.addActionListener(this);
	JPanel bp = new JPanel();
	bp.setLayout(new GridLayout(1, 2, 7, 0));
	bp.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	bp.add(ok);
	bp.add(cancel);
	buttonPanel.add("East", bp);

	setValueFromDnsEntry(dnse);

	ok.getRootPane().setDefaultButton(ok);
	// Escape sends the same "cancel" command as the Cancel button.
	KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	getInfoBox().getInfoBarButton().registerKeyboardAction(this, "cancel", ks,
		JComponent.WHEN_IN_FOCUSED_WINDOW);

	// The frame is opened by the Configure Search Order button, so it shares that help page.
	PropertyHelp ph = new PropertyHelp("snrd_", this);
	ph.setPage(servers.getList(), "040");
	ph.setPage(suffixes.getList(), "040");
	ph.init("040");
    }

    /**
     * Builds one titled list with its up/down buttons, an entry field and
     * Add/Remove buttons whose commands are "add" or "remove" plus the name.
     */
    private JPanel makeListPanel(String title, String label, JTextField field,
				 ReorderingPanel rp, String name) {
	JPanel p = new JPanel(new BorderLayout(5, 5));
	p.add("North", new JLabel(title));
	p.add("Center", new JScrollPane(rp.getList()));
	Box ud = Box.createVerticalBox();
	ud.add(rp.getUpButton());
	ud.add(Box.createVerticalStrut(5));
	ud.add(rp.getDownButton());
	ud.add(Box.createVerticalGlue());
	p.add("East", ud);
	Box row = Box.createHorizontalBox();
	JLabel l = new JLabel(label);
	l.setLabelFor(field);
	row.add(l);
	row.add(Box.createHorizontalStrut(5));
	row.add(field);
	row.add(Box.createHorizontalStrut(5));
	JButton b = new JButton(SlsMessages.getMessage("Add"));
	b.setActionCommand("add" + name);
	b.addActionListener(this);
	row.add(b);
	row.add(Box.createHorizontalStrut(5));
	b = new JButton(SlsMessages.getMessage("Remove"));
	b.setActionCommand("remove" + name);
	b.addActionListener(this);
	row.add(b);
	p.add("South", row);
	return p;
    }

    /**
     * Returns the entries of a list in the order shown.
     */
    private static String[] shown(ReorderingPanel rp) {
	String[] s = new String[rp.getList().getModel().getSize()];
	for (int i = 0; i < s.length; i++)
	    s[i] = (String) rp.getList().getModel().getElementAt(i);
	return s;
    }

    /**
     * Adds the field's text to the end of the list, or removes the selected
     * row when text is null; the list is reset in its shown order.
     */
    private void change(ReorderingPanel rp, String text) {
	String[] old = shown(rp);
	int sel = rp.getList().getSelectedIndex();
	if (text == null && sel < 0)
	    return;
	String[] s = new String[text == null ? old.length - 1 : old.length + 1];
	for (int i = 0, j = 0; i < old.length; i++)
	    if (text != null || i != sel)
		s[j++] = old[i];
	if (text != null)
	    s[old.length] = text;
	rp.setEntries(s);
    }

    /**
     * Resets the lists to the servers and suffixes of the DnsEntry.
     * @param dnse the DnsEntry to display
     */
    public void setValueFromDnsEntry(DnsEntry dnse) {
	servers.setEntries(dnse.getServers());
	suffixes.setEntries(dnse.getSuffixes());
    }

    /**
     * @return true if "OK" was pressed
     */
    public boolean getOked() {
	return oked;
    }

    /**
     * @return the DNS servers in search order
     */
    public String[] getDnsEntries() {
	return shown(servers);
    }

    /**
     * @return the domain suffixes in search order
     */
    public String[] getDomainEntries() {
	return shown(suffixes);
    }

    public void actionPerformed(ActionEvent e) {
	String cmd = e.getActionCommand();
	if (cmd.equals("ok") || cmd.equals("cancel")) {
	    oked = cmd.equals("ok");
	    setVisible(false);
	    dispose();
	} else if (cmd.equals("addserver") || cmd.equals("addsuffix")) {
	    JTextField f = cmd.equals("addserver") ? ip : suffix;
	    // Empty text adds nothing.
	    if (f.getText().trim().length() > 0) {
		change(cmd.equals("addserver") ? servers : suffixes, f.getText().trim());
		f.setText("");
	    }
	} else if (cmd.equals("removeserver")) {
	    change(servers, null);
	} else if (cmd.equals("removesuffix")) {
	    change(suffixes, null);
	} else {
	    super.actionPerformed(e);
	}
    }
}
