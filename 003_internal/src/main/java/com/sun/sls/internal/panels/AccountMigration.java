/*
 * Edits the user account migration policy in a dialog. setValuesFromPolicy copies a
 * UserAccountMigrationPolicy into the controls. getPolicyFromValues builds a new policy from them,
 * keeping the fields the dialog does not show from the policy last read. On OK, setValues hides
 * the dialog and asks through a RestartConfirmFrame whether to restart. Through setValues(int),
 * the answer decides whether a ValueChanger applies the change and whether setPolicy restarts the
 * server. The domain role arriving in valueChanged sets memberServer, which makes initPD show a
 * notice instead of the dialog.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDomainRole;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsPolicy;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.UserAccountMigrationPolicy;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.StartStopAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 ** User Accounts Properties: how new PC NetLink accounts map to Solaris
 ** accounts, password synchronization and home directories. Only domain
 ** controllers have this policy.
 */
public class AccountMigration extends PolicyDialog implements ItemListener {

    JCheckBox create;
    JRadioButton existing;
    JRadioButton always;
    JCheckBox allowLogin;
    JComboBox shell;
    JCheckBox passwordSync;
    JCheckBox syncHome;
    JCheckBox mountHome;
    JTextField homeComment;
    /**
     * Policy last loaded; while it is null, getPolicyFromValues returns null.
     */
    private UserAccountMigrationPolicy cur;
    /**
     * Set only from a domain role event and read by initPD.
     */
    private boolean memberServer = false;
    /**
     * Holds the last restart answer; setValues(int) writes it, and getLockType and setPolicy read
     * it.
     */
    private boolean restart = false;

    /** Shell given to new Solaris accounts that may not log in. */
    static final String NO_LOGIN = "/bin/false";

    public AccountMigration()
    {
	super(SlsMessages.getMessage("User Accounts Properties"));
	mainPanel.setLayout(new GridLayout(3, 1, 0, 5));
	mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

	create = new JCheckBox(SlsMessages.getMessage("When a New PC NetLink Account is Created, Map It to a Solaris Account"));
	existing = new JRadioButton(SlsMessages.getMessage("Use Existing Solaris Account When User Names Match"));
	always = new JRadioButton(SlsMessages.getMessage("Always Create a New Solaris Account in /etc/passwd"));
	ButtonGroup g = new ButtonGroup();
	g.add(existing);
	g.add(always);
	allowLogin = new JCheckBox(SlsMessages.getMessage("Allow Solaris Logins"));
	shell = new JComboBox(new String[] {"/bin/sh", "/bin/csh", "/bin/ksh"});
	// Editable, so a shell path other than the three listed can be typed.
	shell.setEditable(true);
	Box sh = Box.createHorizontalBox();
	sh.add(allowLogin);
	sh.add(Box.createHorizontalStrut(10));
	sh.add(new JLabel(SlsMessages.getMessage("Solaris Shell:")));
	sh.add(shell);
	// The label is passed in as a component, so it gets the same font and left alignment as the
	// controls.
	mainPanel.add(section("Mapping", new JComponent[] {create, existing, always,
		new JLabel(SlsMessages.getMessage("When a Solaris Account is Created:")), sh}));

	passwordSync = new JCheckBox(SlsMessages.getMessage("Enable Password Synchronization"));
	mainPanel.add(section("Password Synchronization", new JComponent[] {passwordSync}));

	syncHome = new JCheckBox(SlsMessages.getMessage("Synchronize Home Directories"));
	mountHome = new JCheckBox(SlsMessages.getMessage("Automatically Mount Solaris Home Directories of Mapped Users"));
	homeComment = new JTextField(30);
	mainPanel.add(section("Home Directories", new JComponent[] {syncHome, mountHome,
		new JLabel(SlsMessages.getMessage("Comment for Dynamic Home Directory Share:")), homeComment}));

	// itemStateChanged reads only these three boxes, so only they need the listener.
	create.addItemListener(this);
	allowLogin.addItemListener(this);
	mountHome.addItemListener(this);
    }

    /** A titled box holding the components one below the other. */
    private Box section(String title, JComponent[] comps)
    {
	Box b = Box.createVerticalBox();
	for (int i = 0; i < comps.length; i++) {
	    // Alignment 0 keeps every component flush left within the vertical box.
	    comps[i].setFont(SlsProperties.getFont("sls.font.control"));
	    comps[i].setAlignmentX(0.0f);
	    b.add(comps[i]);
	}
	b.setBorder(BorderFactory.createCompoundBorder(
	    BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
					     SlsMessages.getMessage(title)),
	    BorderFactory.createEmptyBorder(5, 20, 8, 20)));
	return b;
    }

    public long getInterestedValue()
    {
	return 32768L;
    }

    /** The domain role (16) is read too, since member servers have no such policy. */
    public long getAllInterestedValues()
    {
	// 32768 | 16 = 32784, so events with command index 16 also reach valueChanged.
	return getInterestedValue() | 16L;
    }

    public void valueChanged(ValueEvent ve)
    {
	// Other command indexes, or a value that is not an SlsDomainRole, leave memberServer as it
	// was.
	if (ve.getCommandIndex() == 16L && ve.getNewValue() instanceof SlsDomainRole)
	    memberServer = ((SlsDomainRole)ve.getNewValue()).isMemberServer();
	super.valueChanged(ve);
    }

    /** On a member server the dialog is not shown; a notice says why. */
    public void initPD(Object value)
    {
	if (!memberServer) {
	    super.initPD(value);
	} else if (!isVisible()) {
	    Object[] options = {SlsMessages.getMessage("OK")};
	    new JOptionPane(SlsMessages.getMessage("User Accounts Policy settings are only available to domain controllers (PDC or BDC)."),
			    JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION,
			    null, options, options[0]).createDialog(this,
			    SlsMessages.getMessage("User Accounts Policy Unavailable")).show();
	    dispose();
	}
    }

    /** Mapping options apply only when mapping, the shell only with logins, the comment only when mounting. */
    public void itemStateChanged(ItemEvent e)
    {
	// The event is not read, which lets setValuesFromPolicy call this method with null.
	existing.setEnabled(create.isSelected());
	always.setEnabled(create.isSelected());
	allowLogin.setEnabled(create.isSelected());
	// For example, clearing create disables the shell even while Allow Solaris Logins stays
	// checked.
	shell.setEnabled(create.isSelected() && allowLogin.isSelected());
	homeComment.setEnabled(mountHome.isSelected());
    }

    public void setValuesFromPolicy(SlsPolicy p)
    {
	if (!(p instanceof UserAccountMigrationPolicy)) {
	    SlsDebug.debug("UAMP: wrong policy type: " + p);
	    return;
	}
	cur = (UserAccountMigrationPolicy)p;
	create.setSelected(cur.getCreateUnixUsers());
	always.setSelected(cur.getForceUniqueUnixAccount());
	existing.setSelected(!cur.getForceUniqueUnixAccount());
	// Only the NO_LOGIN shell clears the box; any other shell, null included, counts as logins
	// allowed.
	allowLogin.setSelected(!NO_LOGIN.equals(cur.getUserShell()));
	if (allowLogin.isSelected())
	    shell.setSelectedItem(cur.getUserShell());
	passwordSync.setSelected(cur.getPasswordSync());
	syncHome.setSelected(cur.getSyncUnixHomeDirectory());
	// Any nonzero value checks the box, and saving writes 1, so a stored 2 comes back as 1.
	mountHome.setSelected(cur.getDynamicHome() != 0);
	homeComment.setText(cur.getDynamicHomeRemark());
	// setSelected fires item events only on a real change, so this call makes enablement match
	// even when nothing changed.
	itemStateChanged(null);
    }

    /** The values this dialog does not show are kept from the policy last read. */
    public SlsPolicy getPolicyFromValues()
    {
	if (cur == null)
	    return null;
	// With logins off, the shell in the combo box is ignored and NO_LOGIN is saved.
	String sh = allowLogin.isSelected() ? (String)shell.getSelectedItem() : NO_LOGIN;
	// Exclusion range, user comment, user remark and group update interval are not shown, so they
	// are copied from cur.
	return new UserAccountMigrationPolicy(create.isSelected(), always.isSelected(),
		cur.getUserIdExclusionRange(), sh, cur.getUserComment(),
		cur.getUserRemark(), cur.getGroupUpdateInterval(),
		syncHome.isSelected(), passwordSync.isSelected(),
		mountHome.isSelected() ? 1 : 0, homeComment.getText());
    }

    /** Asks whether to restart the server, since changes only take effect after a restart. */
    public void setValues()
    {
	// The dialog is hidden before the question is asked and stays hidden whatever the answer.
	setVisible(false);
	RestartConfirmFrame frame = new RestartConfirmFrame(true,
	    SlsMessages.getMessage("Changes to User Accounts will not take effect until the PC NetLink " +
				   "server has been restarted."));
	frame.addWindowListener(new WindowAdapter() {
		public void windowClosed(WindowEvent e) {
		    // Closing the frame from its title bar also goes through here, so the frame's result
		    // is read in both cases.
		    setValues(((RestartConfirmFrame)e.getWindow()).getResult());
		}
		public void windowClosing(WindowEvent e) {
		    windowClosed(e);
		}
	    });
	SlsUtilities.positionWindow(frame, this);
	frame.setVisible(true);
    }

    /** 1 = apply without restart, 2 = apply and restart, anything else drops the change. */
    public void setValues(int answer)
    {
	if (answer == 1 || answer == 2) {
	    restart = (answer == 2);
	    // restart holds this answer for getLockType and setPolicy when they run for the change.
	    new ValueChanger(this, true);
	}
    }

    /** During a restart nothing is locked, since the restart takes the locks itself; the buttons are disabled instead. */
    public LockType getLockType()
    {
	// Without a restart, PolicyDialog decides the locks.
	if (!restart)
	    return super.getLockType();
	getOKButton().setEnabled(false);
	getCancelButton().setEnabled(false);
	getDefaultsButton().setEnabled(false);
	return new LockType(0L, 0L);
    }

    public void setPolicy(SlsPolicy p) throws Exception
    {
	if (!(p instanceof UserAccountMigrationPolicy)) {
	    // A policy of any other type is ignored without an error.
	    return;
	}
	SlsResult sr = getServerInfo().getPolicyConfigurationManager().
	    setUserAccountMigrationPolicy((UserAccountMigrationPolicy)p);
	getServerInfo().getCommandLog().writeText(sr.getCommandLog());
	// The restart follows storing the policy and logging its commands; answer 1 leaves the server
	// running.
	if (restart)
	    new StartStopAction(base, 2, false, true).performOperation();
    }
}
