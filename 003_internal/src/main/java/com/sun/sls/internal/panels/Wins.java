/*
 * Presents a modal dialog that edits the WINS part of a NetBIOS policy. setValuesFromPolicy fills
 * a check box, two address fields and a proxy box from the policy's WinsEntry. getPolicyFromValues
 * builds a new NetbiosPolicy that keeps the LANA and DNS entries of curPol and holds a fresh
 * WinsEntry. setValues validates the fields, hides the dialog and asks whether to restart; the
 * answer sets the restart flag before a ValueChanger is created. setPolicy stores the policy,
 * writes the command log and restarts when that flag is set, and getTaskDescription and
 * getLockType also follow the flag.
 */
package com.sun.sls.internal.panels;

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
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Dialog for viewing and changing the WINS client properties
 * of the NetBIOS policy.
 */
public class Wins extends PolicyDialog implements  ValueListener,  ItemListener, WindowListener {

    public static String sccs_id = "@(#)Wins.java\t1.9 07/23/01 SMI";

    private static Font policyFont = SlsProperties.getFont("sls.font.policyfont");

    // WINS entries panel
    static class WinsPanel extends JPanel {
        private Component comp;
        private JLabel jl;
        private final Wins owner;

        /**
         * Places the label before the component in an expanding RowLayout, so the label's
         * preferred width, equalised later in setupPage1, decides where the field starts.
         */
        public WinsPanel (Wins owner, String labelstr, JComponent comp) {
            super();
            this.owner = owner;
            this.comp = comp;
            this.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
            jl = new JLabel(labelstr, SwingConstants.LEFT);
            jl.setFont(SlsProperties.getFont("sls.font.labelfont"));
            this.add(jl);
            this.add(this.comp);

        }

        /**
         * Enables or disables the wrapped field and its label together so the label greys out with
         * the field; super.setEnabled is not called, so the panel's own enabled state stays
         * unchanged.
         */
        public void setEnabled(boolean enabled) {
            comp.setEnabled(enabled);
            jl.setEnabled(enabled);
            jl.repaint();
        }

        /**
         * Exposed so setupPage1 can attach mnemonics, setLabelFor and a common preferred width to
         * the label.
         */
        public JLabel getLabel() {
            return jl;
        }
    }
    
    /**
     * Set by setValues(int) from the restart confirmation, then read by setPolicy,
     * getTaskDescription and getLockType.
     */
    private boolean restart = false;
    /**
     * Last policy loaded or built. getPolicyFromValues copies its LANA and DNS entries, so
     * setValuesFromPolicy must first have run with a NetbiosPolicy.
     */
    private NetbiosPolicy curPol;
    private JCheckBox enable_wins;
    private JTextField primary_wins;
    private JTextField secondary_wins;
    private JCheckBox proxy_wins;
    private WinsPanel primary_winsP;
    private WinsPanel secondary_winsP;
    /**
     * Set only when valueChanged receives a true cluster report, after which the controls stay
     * disabled.
     */
    private boolean clustered = false;
    /**
     * Becomes true after the first cluster report of either value, so the cluster warning can
     * appear at most once and only if the first report is true.
     */
    private boolean clustered_response = false;
    private TableCellRenderer nbrenderer;
    /**
     * Whether WINS was enabled when the policy was loaded; on OK, actionPerformed compares it with
     * the check box to set otherwiseModified.
     */
    private boolean origWins = false;

    private JPanel page1;

    /**
     * Builds only the empty frame; the controls are created in init, so init must run before any
     * policy is loaded. The dialog listens to its own window events so it can unregister from base
     * when closed.
     */
    public Wins() {
    	super(SlsMessages.getMessage("Change WINS Properties"), true);
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getDefaultsButton().setVisible(false);
        this.addWindowListener(this);
    }

    /**
     * The page and its controls are created and added before super.init is called with the same
     * base, and the four controls get help pages under the "netb_" prefix.
     */
    public void init(BaseNode base) {
    	this.base = base;
    	page1 = setupPage1();
    	mainPanel.add(BorderLayout.CENTER, page1);

		PropertyHelp help = new PropertyHelp("netb_", this);
		help.setPage(enable_wins, "020");
		help.setPage(primary_wins, "030");
		help.setPage(secondary_wins, "040");
		help.setPage(proxy_wins, "050");
		
		
    	super.init(base);
    }

    /**
     * Nests the address rows and the proxy box in wp, indented 20 pixels under the enable check
     * box, then places that group in sp inside the returned panel; the item listener on
     * enable_wins toggles the group.
     */
    private JPanel setupPage1() {
        JPanel panel = new JPanel();
        panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,0,15));
        panel.setBorder(BorderFactory.createEmptyBorder(15,15,15,15));
        Color mainfg = SlsProperties.getColor("sls.color.black");
        panel.setForeground(mainfg);

        JPanel sp = new JPanel();
        TitledBorder tb = BorderFactory.createTitledBorder (
			BorderFactory.createEtchedBorder(),
			SlsMessages.getMessage("Windows Internet Name Service (WINS)")
			);
	sp.setLayout(new ColumnLayout());
        sp.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

	enable_wins = new JCheckBox(SlsMessages.getMessage("Enable WINS"));
    enable_wins.setFont(SlsProperties.getFont("sls.font.control"));
	enable_wins.addItemListener(this);
    SlsUtilities.setMnemonicForComponent(enable_wins, "sls.mnemonic.policy.netbios.wins.enablewins");
	sp.add(enable_wins);

	JPanel wp = new JPanel();
	wp.setLayout(new ColumnLayout());
	wp.setBorder(BorderFactory.createEmptyBorder(5, 20, 0, 0));

	// Both address fields are FilteredTextField instances built with the same arguments;
	// checkValues later tests their text with SlsUtilities.checkIPAddr.
	primary_wins = new FilteredTextField("", 12, 15, 4, ".", "");
	primary_winsP = new WinsPanel(this, SlsMessages.getMessage("Primary WINS Server: "), primary_wins);
	primary_winsP.setEnabled(true);
	primary_winsP.getLabel().setLabelFor(primary_wins);
    SlsUtilities.setMnemonicForComponent(primary_winsP.getLabel(), "sls.mnemonic.policy.netbios.wins.primarywinsserver");

	
	wp.add(primary_winsP);

	secondary_wins = new FilteredTextField("", 12, 15, 4, ".", "");
	secondary_winsP = new WinsPanel(this, SlsMessages.getMessage("Secondary WINS Server: "), secondary_wins);
	secondary_winsP.setEnabled(true);
	secondary_winsP.getLabel().setLabelFor(secondary_wins);
    SlsUtilities.setMnemonicForComponent(secondary_winsP.getLabel(), "sls.mnemonic.policy.netbios.wins.secondarywinsserver");
	wp.add(secondary_winsP);

	Dimension p1d = primary_winsP.getLabel().getPreferredSize();
	Dimension p2d = secondary_winsP.getLabel().getPreferredSize();

	// give both labels the same width so the text fields line up
	int w = Math.max(p1d.width, p2d.width);
	
	primary_winsP.getLabel().setPreferredSize(new Dimension(w, p1d.height));
	secondary_winsP.getLabel().setPreferredSize(new Dimension(w, p2d.height));
	
	proxy_wins = new JCheckBox(SlsMessages.getMessage("Act as WINS Proxy"));
	proxy_wins.setFont(SlsProperties.getFont("sls.font.control"));
    SlsUtilities.setMnemonicForComponent(proxy_wins, "sls.mnemonic.policy.netbios.wins.actaswinsproxy");
	wp.add(proxy_wins);
	sp.add(wp);
	panel.add(sp);

	return panel;
    }

    public void dispose() {
        super.dispose();
    }

    /**
     * The value returned here is also ORed into getAllInterestedValues.
     */
    public long getInterestedValue() {
        return 262144L;
    }
    /**
     * Combines this dialog's own value with two more bits; the last one, 0x40000000000L, equals
     * the 4398046511104L command index that valueChanged handles as a cluster report.
     */
    public long getAllInterestedValues() {
    	return getInterestedValue() | 0x80000L | 
    	    0x40000000000L;
    }
    
    
/******************************************************************************
 * 
 * PolicyDialog required Methods
 */

    // loads initial value of edit task into UI
    public void setValuesFromPolicy(SlsPolicy pol)
    {
    	// A non-NetBIOS policy is logged and ignored, leaving the fields and curPol unchanged.
    	if (!(pol instanceof NetbiosPolicy)) {
    		SlsDebug.debug("NP: wrong policy type: " +
    				pol);
    		return;
    	}
		NetbiosPolicy netbios = (NetbiosPolicy) pol;
        curPol = netbios;
		WinsEntry we = netbios.getWinsEntry();

		if (we.getPrimary().equals("") && we.getSecondary().equals("")) {
			enable_wins.setSelected(false);
			origWins = false;
		} else {
			enable_wins.setSelected(true);
			primary_wins.setText(we.getPrimary());
			secondary_wins.setText(we.getSecondary());
			proxy_wins.setSelected(we.getProxy());
			origWins = true;
		}
	    setButtonsState();

    }

    // values to update object, check from text boxes during edit
    public SlsPolicy getPolicyFromValues()
    {
    	
		// Starts from an empty, non-proxy entry, so with the box cleared the stored addresses are
		// empty, which setValuesFromPolicy reads back as disabled.
		WinsEntry we = new WinsEntry("", "", false);

		if (enable_wins.isSelected()) {
			we.setPrimary(primary_wins.getText());
			we.setSecondary(secondary_wins.getText());
			we.setProxy(proxy_wins.isSelected());
		}
		// The new policy replaces curPol, so a later call builds on these values.
		NetbiosPolicy netbios = new NetbiosPolicy(
			curPol.getLanaEntries(),
			we,
			curPol.getDnsEntry()
		);
        curPol = netbios;
		return netbios;
    }
    
    // stores the policy on the server, logs the result and
    // restarts the service if requested
	public void setPolicy(SlsPolicy pol) throws Exception
	{

        // Other policy types are ignored without storing anything or writing a log.
        if (!(pol instanceof NetbiosPolicy)) {
            return;
        }
        NetbiosPolicy netbios = (NetbiosPolicy) pol; 

        SlsResult result = getServerInfo().getPolicyConfigurationManager().
                    setNetbiosPolicy(netbios);
        // Fill in the results of this operation.
        getServerInfo().getCommandLog().writeText(result.getCommandLog());

        // The restart action is started only after setNetbiosPolicy has returned and its log text
        // has been written.
        if (restart)
            new StartStopAction(base,
                6, false, true).performOperation();
		
	}

/******************************************************************************
 * 
 * UI action methods
 */

	public void actionPerformed(ActionEvent e) {
        // OK is recognised by its localized label. otherwiseModified is recomputed on every OK and
        // is true only when the enable state differs from the loaded one, e.g. loaded disabled and
        // now checked.
        if (e.getActionCommand().equals(SlsMessages.getMessage("OK"))) {
            if (origWins != enable_wins.isSelected())
		otherwiseModified = true;
	    else
		otherwiseModified = false;
        }
		super.actionPerformed(e);
    }

    /** Returns the task description for the command log.
     */
    public String getTaskDescription() {
        // The wording depends on restart, which setValues(int) assigns before the change is made.
        if (restart) return SlsMessages.getMessage(
		"Setting the WINS Client properties and restarting.");
        return SlsMessages.getMessage("Setting the WINS Client properties.");
    }

 
    /**
     * With a restart pending, all three buttons are disabled and a LockType built from two zeros
     * is returned in place of the inherited lock.
     */
    public LockType getLockType() {
        if (restart) {
            setButtonEnabled(this.getOKButton(), false );
            this.getCancelButton().setEnabled(false);
            this.getDefaultsButton().setEnabled(false);
            return new LockType(0L, 0L);
        }
        return super.getLockType();
    }

/******************************************************************************
 * 
 * Other methods
 */

	public boolean checkValues() {
		
		// errmsg stays null unless WINS is enabled and a field fails, so a cleared check box
		// always passes validation.
		String errmsg = null;
		String errtitle = null;
		JComponent errobj = null;

		if (enable_wins.isSelected()) {
			if (primary_wins.getText().equals("")) {
				errmsg = SlsMessages.getMessage("If you choose to enable "
					+ "WINS, you must specify a primary WINS server.  Please "
					+ "enter the IP address of your primary "
					+ "WINS server to continue.");
				errtitle = SlsMessages.getMessage(
					"Primary WINS Server Not Specified");
				errobj = primary_wins;

			} else {				

				boolean pri_is_ip =
					SlsUtilities.checkIPAddr(primary_wins.getText());
				
				// An empty secondary counts as valid, so only the primary is required.
				boolean sec_is_ip = true;

				if (!secondary_wins.getText().equals("")) {
					sec_is_ip =
						SlsUtilities.checkIPAddr(secondary_wins.getText());
				}


				// When checkIPAddr rejects both addresses, one combined message is shown and focus
				// goes to the primary field.
				if (!pri_is_ip && !sec_is_ip) {
					errmsg = SlsMessages.getMessage("Your WINS servers must "
						+ "be specified as valid IP addresses in standard "
						+ "dotted quad notation.  Please re-enter your WINS "
						+ "server addresses to continue.");
					errtitle = SlsMessages.getMessage("Invalid WINS Servers");
					errobj = primary_wins;

				} else if (!pri_is_ip) {
					errmsg = SlsMessages.getMessage("Your primary WINS "
						+ "server must be specified as a valid IP address in "
						+ "standard dotted quad notation.  Please re-enter your "
						+ "primary WINS server address to continue.");
					errtitle = SlsMessages.getMessage(
						"Invalid Primary WINS Server");
					errobj = primary_wins;

				} else if (!sec_is_ip) {
					errmsg = SlsMessages.getMessage("Your secondary WINS "
						+ "server must be specified as a valid IP address in "
						+ "standard dotted quad notation.  Please re-enter your "
						+ "secondary WINS server address to continue.");
					errtitle = SlsMessages.getMessage(
						"Invalid Secondary WINS Server");
					errobj = secondary_wins;
				}
			}
		}
		
		if (errmsg == null) {
			return true;
		}

        // The error appears in a modal option pane with a single OK button; after it closes, focus
        // moves to the field named by errobj.
        TextPanel msg = new TextPanel();
        msg.setMaxWidth(300);
        msg.setFont(SlsProperties.getFont("sls.font.dialogfont"));
        msg.addText(errmsg);
        Object[] options = { SlsMessages.getMessage("OK") }; 
        JOptionPane pane = new JOptionPane(
                msg,
                JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION,
                null, options, options[0]);
        JDialog emsg = pane.createDialog(this, errtitle);
		emsg.show();
		
		if (errobj != null) {
			errobj.requestFocus();
		}
		return false;
	}
	

	/**
	 * A failed check keeps the dialog open and returns. Otherwise the dialog is hidden, and the
	 * restart confirmation passes its result through the window listener to setValues(int).
	 */
	public void setValues() {

		if (!checkValues()) {
			return;
		}

		this.setVisible(false);
		RestartConfirmFrame rc = new RestartConfirmFrame(true,
			SlsMessages.getMessage("Any changes you have made will not take" +
						    " effect until the PC NetLink server and the NetBIOS" +
						    " driver have been restarted. You can have them" +
						    " restarted automatically now, or you can restart them" +
						    " manually at a later time."));
		// Closing and closed events go to the same handler, so dismissing the confirmation by its
		// frame still passes its result to setValues(int).
		rc.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent evt) {
				int res = ((RestartConfirmFrame) evt.getWindow()).getResult(); 
				setValues(res);
			}
			public void windowClosing(WindowEvent evt) {
				windowClosed(evt);
			}
		});			
		SlsUtilities.positionWindow(rc, this);
		rc.setVisible(true);
	}

	
	/**
	 * Result 1 saves without a restart and 2 saves and restarts; any other value saves nothing and
	 * leaves restart as it was. restart is assigned before the ValueChanger is created because
	 * setPolicy and getLockType read it.
	 */
	public void setValues(int choice) {
		switch (choice) {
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
	
	public void valueGetFailed(ValueEvent evt) {
	}
	
	/**
	 * OK is enabled exactly when the server ID grants modify access.
	 */
	public void setOKButtonState() {
		boolean enable = true;
		if (!base.getServerInfo().getID().getModifyAccess()) {
			enable = false;
		}			
		this.getOKButton().setEnabled(enable);	
	}

    public void setButtonsState() {
		setOKButtonState();
		boolean archOK = true;
		if (clustered)
			archOK = false;
		else if (base != null) {
			archOK = archOK && base.getServerInfo().getID().getModifyAccess();
		}
    }

    public void valueChanged(ValueEvent e) {

		// This index equals 0x40000000000L, one of the bits from getAllInterestedValues. For
		// servers not reported as older, the event goes straight to the superclass.
		if (e.getCommandIndex() == 4398046511104L) {
	    
		    if (!getServerInfo().isOlderVersion()) {
			super.valueChanged(e);
			return;
		    }
	    
		    // A true value disables OK and every control. The warning and dispose happen only if
		    // no earlier report has set clustered_response.
		    if (((Boolean)e.getNewValue()).booleanValue()) {
			clustered = true;
			setButtonEnabled(getOKButton(), false);
			
			enable_wins.setEnabled(false);
			primary_wins.setEnabled(false);
			secondary_wins.setEnabled(false);
			proxy_wins.setEnabled(false);

			if (!clustered_response) {
			    TextPanel msg = new TextPanel();
			    msg.setMaxWidth(400);
			    msg.setFont(SlsProperties.getFont("sls.font.dialogfont"));
			    msg.addText(SlsMessages.getMessage(
				    "The PC NetLink Server is configured in a "
				    + "Sun Cluster environment. You can not modify the "
				    + "NetBIOS configuration. Please refer to the PC "
				    + "NetLink High Availability Guide for more "
				    + "information."));
			    Object[] options = { SlsMessages.getMessage("OK") }; 
			    JOptionPane pane = new JOptionPane(
				    msg,
				    JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION,
				    null, options, options[0]);
			    JDialog cmsg = pane.createDialog(this, 
				    SlsMessages.getMessage(
					    "Sun Cluster Environment Detected"));
			    cmsg.show();
			    this.dispose();
			}
			clustered_response = true;
		    } else {
			clustered_response = true;
		    }
		}
	
		// Every event reaches the superclass, including cluster reports that were handled here.
		super.valueChanged(e);
    }

	public void itemStateChanged(ItemEvent e) {

		// Toggling the box enables or disables both address rows and the proxy box together; the
		// text is kept, and getPolicyFromValues ignores it while the box is cleared.
		if (e.getSource() == enable_wins) {
			boolean enable = (e.getStateChange() == ItemEvent.SELECTED);
			primary_winsP.setEnabled(enable);
			secondary_winsP.setEnabled(enable);
			proxy_wins.setEnabled(enable);
		}
	}

    /**
     * Without modify access the button is always disabled, whatever enabled requests.
     */
    private void setButtonEnabled(JButton b, boolean enabled) {
		if (!base.getServerInfo().getID().getModifyAccess()) {
			b.setEnabled(false);
		} else {			
			b.setEnabled(enabled);
		}
    }

    public void windowActivated(WindowEvent e) {
    } 
    /**
     * Removes this dialog from base and drops itself as listener, so base no longer holds the
     * closed dialog.
     */
    public void windowClosed(WindowEvent e) {
        if (base != null) {
            base.removeWinsDialog(this);
        }
        this.removeWindowListener(this);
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
