/*
 * Builds and drives a tabbed policy dialog that controls how client file activity maps onto the
 * host file system: a security tab, a default permissions tab, a record locking tab and, for
 * servers that are not an older version, a DOS attribute storage tab. setValuesFromPolicy spreads
 * a FileSystemIntegrationPolicy over the controls, getPolicyFromValues reads them back into a new
 * policy, and setPolicy sends that policy to the server's policy configuration manager and logs
 * the result. The constructor builds the first three tabs, and init must then add the fourth tab
 * and the help pages before calling super.init. setValues compares only the DOS attribute setting
 * to decide whether to ask about a restart, and keeps the answer in the restart field that
 * setPolicy, getLockType and getTaskDescription read.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.FileSystemIntegrationPolicy;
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
import com.sun.sls.internal.util.ExpandComponentAdapter;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.MultiLineCheckBox;
import com.sun.sls.internal.util.MultiLineRadioButton;
import com.sun.sls.internal.util.PDLabel;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Gui for file system integration dialog.
 * Version: 1.54 04/09/01 SMI
 * @see com.sun.sls.internal.common.FileSystemIntegrationPolicy
 */

public class FileSystemIntegration extends PolicyDialog {

    public static String sccs_id = "@(#)FileSystemIntegration.java\t1.54 04/09/01 SMI";

    // Local instance attributes
    //
    private PermissionsPanel file;
    /**
     * Default folder permission panel; unlike the file panel declared above it, it receives the
     * whole folder permission value, so its setuid and setgid boxes reflect bits 11 and 10 of that
     * value.
     */
    private PermissionsPanel directory;
    /**
     * Groups the three file creation radio buttons on the security tab, so at most one of dirs,
     * write and read is selected, and setValuesFromPolicy always selects one of them.
     */
    private ButtonGroup permissions;
    /**
     * Groups grpDOS, grpExec and grpEA; these and grpStore are created only by setupPage4, which
     * init calls only for servers that are not an older version, so their other uses in this class
     * sit behind the same version check, and actionPerformed reaches them only through grpStore's
     * own action command.
     */
    private ButtonGroup groupId;
    private MultiLineCheckBox locking;
    private MultiLineCheckBox solsec;
    private JRadioButton grpDOS;
    private JRadioButton grpExec;
    private JRadioButton grpEA;
    private JCheckBox grpStore;
    private MultiLineRadioButton dirs;
    private MultiLineRadioButton read;
    private MultiLineRadioButton write;
    /**
     * Copied from the loaded policy and handed back unchanged by getPolicyFromValues; no control
     * on the dialog edits it.
     */
    private boolean rootnfs = false;

    /**
     * Bits of the loaded file permission value above the nine rwx bits (mask 0xFFFFFE00), held
     * aside so getPolicyFromValues and getDefaultPolicy can put them back; for a loaded value of
     * octal 4755 it holds 04000, which is 2048.
     */
    private int oldperms = 0;
    private JTabbedPane jtp;
    /**
     * Assigned in init, which also registers the tab change listener that uses it.
     */
    private PropertyHelp help;
    /**
     * Set by setValues(int) from the restart prompt; while true, setPolicy restarts the server
     * after storing the policy, getLockType disables the dialog buttons, and getTaskDescription
     * mentions restarting.
     */
    private boolean restart = false;

    /**
     * Column of a label plus read, write and execute boxes for one class of user; shift picks
     * which octal digit of a Unix mode the boxes edit, 2 for user, 1 for group and 0 for other, as
     * PermissionsPanel passes them.
     */
    static class PermissionsCheckBox extends JPanel {
        
        /**
         * Bit values of read, write and execute within one octal digit, before shifting into
         * place.
         */
        public final int r = 4, w = 2, x = 1;
        private JCheckBox read, write, execute;
        private JLabel lbl;
        private int shift;
        /**
         * Used only to fetch the control font for the three check boxes.
         */
        private final FileSystemIntegration dialog;

        public PermissionsCheckBox(FileSystemIntegration dialog,
            String label, int shift)
        {
            this.dialog = dialog;
            this.shift = shift;
            setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
            lbl = new PDLabel(label);
            add (lbl);
            read  = new JCheckBox(SlsMessages.getMessage("Read"));
            read.setFont(dialog.getMyFont());
            write = new JCheckBox(SlsMessages.getMessage("Write"));
            write.setFont(dialog.getMyFont());
            execute = new JCheckBox(SlsMessages.getMessage("Execute"));
            execute.setFont(dialog.getMyFont());
            add (read);
            add (write);
            add (execute);
        }

        /**
         * Builds the digit from the selected boxes, then shifts it left by three bits per shift
         * step; with read and execute selected and shift 2, perm is 5 and the result is 5 << 6 =
         * 320, octal 0500.
         */
        public int getPermissions () {
            int perm = 0;
            if (read.getModel().isSelected())
                perm |= (r);
            if (write.getModel().isSelected())
                perm |= (w);
            if (execute.getModel().isSelected())
                perm |= (x);
            return (perm << shift*3);
        }

        /**
         * Extracts this column's digit with a shift of shift*3 and a mask of 7, then sets every
         * box from its bit, so other digits and higher bits are ignored; for p = octal 0754 and
         * shift 1 the digit is 5, selecting read and execute and clearing write.
         */
        public void setPermissions(int p) {
            int perm = (p >> (shift*3)) & 7;
            if ((perm & r) > 0)
                read.getModel().setSelected(true);
            else
                read.getModel().setSelected(false);
            if ((perm & w) > 0)
                write.getModel().setSelected(true);
            else
                write.getModel().setSelected(false);
            if ((perm & x) > 0)
                execute.getModel().setSelected(true);
            else
                execute.getModel().setSelected(false);
        }

        /**
         * Passes the state to the label and each box, since enabling or disabling a Swing
         * container does not change its children.
         */
        public void setEnabled (boolean b) {
            lbl.setEnabled(b);
            read.setEnabled(b);
            write.setEnabled(b);
            execute.setEnabled(b);
        }

        public JCheckBox getReadCB() {
            return read;
        }

        public JCheckBox getWriteCB() {
            return write;
        }

        public JCheckBox getExecuteCB() {
            return execute;
        }
        
        public JLabel getLabel() {
            return lbl;
        }
    }

    /**
     * Combines three PermissionsCheckBox columns into one nine-bit mode value and keeps identity
     * check boxes for bits 11 and 10; the mnemonic arguments are property keys handed to
     * SlsUtilities.setMnemonicForComponent for the user, group and other labels.
     */
    static class PermissionsPanel extends JPanel {
        private PermissionsCheckBox u, g, o;
        private JCheckBox idUser, idGroup;
        private final FileSystemIntegration dialog;

        public PermissionsPanel (FileSystemIntegration dialog, 
                String userMnemonic, String groupMnemonic, String 
                otherMnemonic) {

            this.dialog = dialog;
            setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 10));

            // northPanel's Layout is a row containing three 
            // PermissionsCheckBox panels for user, group, and other
            JPanel northPanel = new JPanel();
            northPanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
            u = new PermissionsCheckBox(dialog, 
                SlsMessages.getMessage("User:"), 2);
            g = new PermissionsCheckBox(dialog, 
                SlsMessages.getMessage("Group:"), 1);
            o = new PermissionsCheckBox(dialog, 
                SlsMessages.getMessage("Other:"), 0);
            // Each label is bound to its column's read box, so the label's mnemonic moves focus to
            // that box.
            u.getLabel().setLabelFor(u.getReadCB());
            SlsUtilities.setMnemonicForComponent(u.getLabel(), userMnemonic);
            g.getLabel().setLabelFor(g.getReadCB());
            SlsUtilities.setMnemonicForComponent(g.getLabel(), groupMnemonic);
            o.getLabel().setLabelFor(o.getReadCB());
            SlsUtilities.setMnemonicForComponent(o.getLabel(), otherMnemonic);
            northPanel.add(u);
            northPanel.add(g);
            northPanel.add(o);
            // add it to this panel
            add(northPanel);
            
            // southPanel = a column holding the two identity check boxes;
            // it is not added to this panel
            JPanel southPanel = new JPanel();
            southPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
            idUser = new JCheckBox (SlsMessages.getMessage(
                "Assume identity of user on execution"));
            idUser.setFont(dialog.getMyFont());
            idGroup = new JCheckBox (SlsMessages.getMessage(
                "Assume identity of group on execution"));
            idGroup.setFont(dialog.getMyFont());
            southPanel.add(idUser);
            southPanel.add(idGroup);
        }

        /**
         * Each column takes its own digit out of p, then bits 10 and 11 set the group and user
         * identity boxes; for p = octal 2755, (p >> 9) is 2, so only the group box is checked.
         */
        public void setPermissions (int p) {
            u.setPermissions (p);
            g.setPermissions (p);
            o.setPermissions (p);
            // bits 10 and 11 are the setgid and setuid bits respectively
            if (((p >> 9) & 2) > 0)
                setGid(true);
            else 
                setGid(false);
            if (((p >> 9) & 4) > 0)
                setUid(true);
            else
                setUid(false);
        }

        /**
         * ORs the three shifted digits, which never overlap, then adds 1 << 10 for the group box
         * and 1 << 11 for the user box, the inverse of setPermissions; bit 9 and bits above 11 are
         * never produced here.
         */
        public int getPermissions () {
            int perm = (int) (u.getPermissions() | g.getPermissions() | o.getPermissions());
            if (getGid())
                perm |= (1 << 10);
            if (getUid())
                perm |= (1 << 11);
            return perm;
        } 

        public void setUid (boolean b) {
            idUser.getModel().setSelected(b);
        }

        public boolean getUid () {
            return (idUser.getModel().isSelected());
        }

        public void setGid (boolean b) {
            idGroup.getModel().setSelected(b);
        }

        public boolean getGid () {
            return (idGroup.getModel().isSelected());
        }

        /**
         * Same propagation as PermissionsCheckBox.setEnabled, extended to both identity boxes.
         */
        public void setEnabled (boolean b) {
            u.setEnabled(b);
            g.setEnabled(b);
            o.setEnabled(b);
            idGroup.setEnabled(b);
            idUser.setEnabled(b);
        }

        public PermissionsCheckBox getUserCB () {
            return u;
        }

        public PermissionsCheckBox getGroupCB () {
            return g;
        }

        public PermissionsCheckBox getOtherCB () {
            return o;
        }
    }

    
    /**
     * Constructs the gui.
     */
    public FileSystemIntegration () {
        super (SlsMessages.getMessage("Solaris File System Integration Properties"));
        jtp = new JTabbedPane();
        // Tabs are added in a fixed order; init and TabChangeListener address them by index 0, 1
        // and 2, and index 3 is the DOS tab that init may append.
        jtp.add(SlsMessages.getMessage("Security"), setupPage1());
        jtp.add(SlsMessages.getMessage("Permissions"), setupPage2());
        jtp.add(SlsMessages.getMessage("File Locking"), setupPage3());
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        mainPanel.setBackground(SlsProperties.getColor(
            "sls.color.tabbedbackground"));
        mainPanel.add("Center", jtp);
        addComponentListener(new ExpandComponentAdapter(mainPanel, jtp, 
            3, 10, 10));
    }

    /**
     * Adds the DOS attributes tab for newer servers and sets up the property help.
     * Call the super.init(node) method <b>last</b>.
     */
    public void init (BaseNode node) {

        // The DOS tab and its fields exist only after this call, and only for servers that are not
        // an older version; the help setup below and the grp field uses elsewhere rely on the same
        // check, so the two must stay in step.
        if (!node.getServerInfo().isOlderVersion())
            jtp.add(SlsMessages.getMessage("DOS Attributes"), setupPage4());

        // Initialize the help
        help = new PropertyHelp("fsi_", this);
        // Each tab's help id here matches the id TabChangeListener picks for the same index, so
        // the two tables must change together.
        help.setPage(jtp.getComponentAt(0), "s000");
        help.setPage(jtp.getComponentAt(1), "p000");
        help.setPage(jtp.getComponentAt(2), "f000");
        
        if (!node.getServerInfo().isOlderVersion()) {
            help.setPage(jtp.getComponentAt(3), "d000");
            help.setPage(grpStore, "d010");
            help.setPage(grpDOS, "d020");
            help.setPage(grpExec, "d030");
            help.setPage(grpEA, "d040");
        }
        help.setPage(solsec.getCheckBox(), "s010");
        help.setPage(dirs.getRadioButton(), "s020");
        help.setPage(write.getRadioButton(), "s030");
        help.setPage(read.getRadioButton(), "s040");
        // File and folder panels share the p010 to p090 ids, so the help for a box depends only on
        // its class of user and its bit, not on which panel holds it.
        help.setPage(file.getUserCB().getReadCB(), "p010");
        help.setPage(file.getUserCB().getWriteCB(), "p020");
        help.setPage(file.getUserCB().getExecuteCB(), "p030");
        help.setPage(file.getGroupCB().getReadCB(), "p040");
        help.setPage(file.getGroupCB().getWriteCB(), "p050");
        help.setPage(file.getGroupCB().getExecuteCB(), "p060");
        help.setPage(file.getOtherCB().getReadCB(), "p070");
        help.setPage(file.getOtherCB().getWriteCB(), "p080");
        help.setPage(file.getOtherCB().getExecuteCB(), "p090");
        help.setPage(directory.getUserCB().getReadCB(), "p010");
        help.setPage(directory.getUserCB().getWriteCB(), "p020");
        help.setPage(directory.getUserCB().getExecuteCB(), "p030");
        help.setPage(directory.getGroupCB().getReadCB(), "p040");
        help.setPage(directory.getGroupCB().getWriteCB(), "p050");
        help.setPage(directory.getGroupCB().getExecuteCB(), "p060");
        help.setPage(directory.getOtherCB().getReadCB(), "p070");
        help.setPage(directory.getOtherCB().getWriteCB(), "p080");
        help.setPage(directory.getOtherCB().getExecuteCB(), "p090");
        help.setPage(locking.getCheckBox(), "f010");

        // Add a change listener for switching help pages
        jtp.addChangeListener(new TabChangeListener(jtp, help));

        // Set the default help page
        help.setPage(getInfoBox().getInfoBarButton(), "s000");
        help.setPage(getOKButton(), "s000");
        help.setPage(getCancelButton(), "s000");
        help.setPage(getDefaultsButton(), "s000");
        help.init("s000");
        
        super.init(node);
    }

    /**
     * Listener for tab changes; switches the help page.
     */
    private class TabChangeListener implements ChangeListener {
        private JTabbedPane jtp;
        PropertyHelp help;

        public TabChangeListener(JTabbedPane jtp,
            PropertyHelp help) {
            
            this.jtp = jtp;
            this.help = help;
        }

        /**
         * Maps the selected index to a help id, falling back to s000 for any index without its own
         * page, such as -1 when no tab is selected; on an older server index 3 never occurs.
         */
        public void stateChanged(ChangeEvent e) {
            // Switch to the new help page
            int selectedIndex = jtp.getSelectedIndex();
            String pageId = null;

            switch (selectedIndex) {
            
            case 0: pageId = "s000"; break;
            case 1: pageId = "p000"; break;
            case 2: pageId = "f000"; break;
            case 3: pageId = "d000"; break;
            default: pageId = "s000"; 
            }

            // Repoints the info bar button and all three dialog buttons before reloading help with
            // the new page, then returns focus to the tab strip.
            help.setPage(getInfoBox().getInfoBarButton(), pageId);
            help.setPage(getOKButton(), pageId);
            help.setPage(getCancelButton(), pageId);
            help.setPage(getDefaultsButton(), pageId);
            help.init(pageId);
            jtp.requestFocus();
        }
    }

    /**
     * Setup the "Security" tab.
     */
    public JPanel setupPage1() {
        final JPanel page = new JPanel();
        page.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        page.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));

        // This box governs the three radio buttons below: the listener enables them only while it
        // is checked, and getPolicyFromValues ignores their choice while it is unchecked.
        solsec = new MultiLineCheckBox(SlsMessages.getMessage(
            "Observe Solaris File and Folder Security, \n" +
            "With the Following Qualifications:"), getFont());
        SlsUtilities.setMnemonicForComponent(solsec, 
            "sls.mnemonic.policy.filesystemintegration.security.observesolarisfileandfoldersecuritywiththefollowingqualifications");
        page.add(solsec);

        final JPanel box = new JPanel();
        box.setBorder(new CompoundBorder(new CompoundBorder(
            BorderFactory.createEmptyBorder(5, 20, 5, 20),
            BorderFactory.createEtchedBorder()), 
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        box.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));

        final TextPanel text = new TextPanel();
        text.setMaxWidth(375);
        text.setFont(SlsProperties.getFont("sls.font.labelfont"));
        text.setForeground((new JLabel()).getForeground());
        text.addText (SlsMessages.getMessage(
            "For users to create files, parent folder must be:"));
        box.add(text);

        // A box to contain the radio buttons.
        final JPanel radioButtonBox = new JPanel();
        radioButtonBox.setLayout(new ColumnLayout());
        radioButtonBox.setBorder(BorderFactory.createEmptyBorder(3, 10, 5, 10));
        permissions = new ButtonGroup();

        dirs = new MultiLineRadioButton( SlsMessages.getMessage(
            "A PC NetLink Folder"), getFont());
        dirs.setFont(getFont());
        SlsUtilities.setMnemonicForComponent(dirs, 
            "sls.mnemonic.policy.filesystemintegration.security.apcnetlinkfolder");
        permissions.add(dirs.getRadioButton());
        radioButtonBox.add(dirs);

        write = new MultiLineRadioButton (SlsMessages.getMessage(
            "Any Folder with Solaris Write Permission"), getFont());
        SlsUtilities.setMnemonicForComponent(write, 
            "sls.mnemonic.policy.filesystemintegration.security.anyfolderwithsolariswritepermission");
        permissions.add(write.getRadioButton());
        radioButtonBox.add(write);

        read = new MultiLineRadioButton (SlsMessages.getMessage(
            "Any Folder with Solaris Read Permission"), getFont());
        SlsUtilities.setMnemonicForComponent(read, 
            "sls.mnemonic.policy.filesystemintegration.security.anyfolderwithsolarisreadpermission");
        permissions.add(read.getRadioButton());
        radioButtonBox.add(read);

        // Keeps the radio buttons enabled only while the box is checked; setValuesFromPolicy sets
        // the same enablement itself, so loading a policy does not depend on this listener firing.
        solsec.getCheckBox().addItemListener(new ItemListener() {
            public void itemStateChanged (ItemEvent e) {
                boolean b = (e.getStateChange () == ItemEvent.SELECTED);
                dirs.setEnabled (b);
                write.setEnabled (b);
                read.setEnabled (b);
            }});

        box.add(radioButtonBox);
        page.add(box);

        mainPanel.addComponentListener(new ExpandComponentAdapter(mainPanel,page));
        page.addComponentListener(new ExpandComponentAdapter(page, box, 1, 10, 0));
        return page;
    }

    public JPanel setupPage2() {
        JPanel page = new JPanel();
        page.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));
        page.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

        // The file and folder panels get distinct mnemonic keys, so their user, group and other
        // labels never share a key.
        file = new PermissionsPanel (this, 
            "sls.mnemonic.policy.filesystemintegration.permissions.file.user",
            "sls.mnemonic.policy.filesystemintegration.permissions.file.group",
            "sls.mnemonic.policy.filesystemintegration.permissions.file.other");
        file.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
            SlsMessages.getMessage("Default File Permissions")));
        page.add(file);

        directory = new PermissionsPanel(this, 
            "sls.mnemonic.policy.filesystemintegration.permissions.folder.user",
            "sls.mnemonic.policy.filesystemintegration.permissions.folder.group",
            "sls.mnemonic.policy.filesystemintegration.permissions.folder.other");
        directory.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
            SlsMessages.getMessage("Default Folder Permissions")));
        page.add(directory);

        mainPanel.addComponentListener(new ExpandComponentAdapter(mainPanel, page));
        page.addComponentListener(new ExpandComponentAdapter(page, directory, 1, 10, 0));
        page.addComponentListener(new ExpandComponentAdapter(page, file, 1, 10, 0));
        return page;
    }

    public JPanel setupPage3() {
        JPanel page = new JPanel();
        page.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));
        page.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Single box that setValuesFromPolicy and getPolicyFromValues map to the policy's use of
        // Unix locks.
        locking = new MultiLineCheckBox (SlsMessages.getMessage(
           "Reflect Client-Created Record Locks \nin Solaris File System"), getFont());
        SlsUtilities.setMnemonicForComponent(locking, 
           "sls.mnemonic.policy.filesystemintegration.filelocking.reflectclient-createdrecordlocksinsolarisfilesystem");
        page.add(locking);

        return page;
    }
    
    // Set up the DOS attributes tab
    public JPanel setupPage4() {
        JPanel page = new JPanel();
        page.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        page.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

        // Text explaining default (recommended) store location
        TextPanel topText = new TextPanel();
        topText.setMaxWidth(350);
        topText.setFont(SlsProperties.getFont("sls.font.policyfont"));
        topText.setForeground(SlsProperties.getColor("sls.color.black"));
        topText.addText(SlsMessages.getMessage("By default, DOS file attributes are stored in Solaris groups."));
        page.add(topText);

        // Main box containing store info
        JPanel box = new JPanel();
        box.setLayout(new ColumnLayout (LAYOUT_ALIGNMENT.FIT, 5, 2));
        box.setBorder(BorderFactory.createEmptyBorder(20, 0, 5, 10));
        groupId = new ButtonGroup();

        // Checkbox for storing attributes
        grpStore = new JCheckBox(SlsMessages.getMessage("Store DOS Attributes"));
        grpStore.setFont(getFont());
        // The action command routes clicks to actionPerformed, which enables or disables the three
        // location buttons to match this box.
        grpStore.setActionCommand("grpStore");
        grpStore.addActionListener(this);
        SlsUtilities.setMnemonicForComponent(grpStore, "sls.mnemonic.policy.filesystemintegration.dosattributes.storedosattributes");
        box.add(grpStore);

        // Label for the box containing store location choices
        JPanel labelBox = new JPanel();
        labelBox.setLayout(new ColumnLayout());
        labelBox.add(new JLabel(SlsMessages.getMessage("Store attributes in:")));
        labelBox.setBorder(BorderFactory.createEmptyBorder(5, 25, 0, 0));
        box.add(labelBox);

        // Box for storing location info
        JPanel storeBox = new JPanel();
        storeBox.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 5, 2));
        storeBox.setBorder(BorderFactory.createEmptyBorder(0, 25, 0, 0));

        // grpDOS, grpExec and grpEA stand for group id settings 1, 2 and 3 in changedValues,
        // getPolicyFromValues and setValuesFromPolicy; setting 0 is grpStore unchecked.
        grpDOS = new JRadioButton(SlsMessages.getMessage("Solaris Groups"));
        grpDOS.setFont(getFont());
        groupId.add(grpDOS);
        storeBox.add(grpDOS);

        grpExec = new JRadioButton(SlsMessages.getMessage("UNIX Execute Bits"));
        grpExec.setFont(getFont());
        groupId.add(grpExec);
        storeBox.add(grpExec);

        grpEA = new JRadioButton(SlsMessages.getMessage("Solaris File System"));
        grpEA.setFont(getFont());
        groupId.add(grpEA);
        storeBox.add(grpEA);

        SlsUtilities.setMnemonicForComponent(grpDOS, "sls.mnemonic.policy.filesystemintegration.dosattributes.solarisgroups");
        SlsUtilities.setMnemonicForComponent(grpExec, "sls.mnemonic.policy.filesystemintegration.dosattributes.unixexecutebits");
        SlsUtilities.setMnemonicForComponent(grpEA, "sls.mnemonic.policy.filesystemintegration.dosattributes.solarisfilesystem");

        // storeBox is nested inside labelBox, so its 25 pixel left border adds to the label box's
        // own 25 pixel indent.
        labelBox.add(storeBox);
        page.add(box);

        return page;
    }

    public long getInterestedValue () {
        return 2048L;
    }

    /** 
     * Returns whether the DOS attribute storage setting differs from the
     * original policy.
     */
    public boolean changedValues() {
        
        // The policy as originally loaded.
        FileSystemIntegrationPolicy o = (FileSystemIntegrationPolicy)(getOrigValue());

        // Get the gui settings.
        // Group id setting: 0 = not stored, 1 = Solaris groups,
        // 2 = UNIX execute bits, 3 = Solaris file system
        int gid = 1;

        // Older servers have no DOS tab, so gid stays 1 and a change is reported only when the
        // loaded setting is not 1; edits to permissions, security or locking never count here, so
        // they never bring up the restart prompt.
        if (!base.getServerInfo().isOlderVersion()) {

            // An unchecked store box outranks any radio selection; grpDOS needs no branch because
            // it is the remaining case, 1. Example: store checked with grpEA selected gives 3,
            // which against a loaded setting of 1 returns true.
            if (!grpStore.isSelected())             // Store?
                gid = 0;
            else if (grpExec.isSelected())          // UNIX executable bits
                gid = 2;
            else if (grpEA.isSelected())            // Solaris file system
                gid = 3;
        }

        // Have they been changed?
        if (o.getGroupIdSetting() != gid) 
            return true;
        return false;
    }

    /**
     * Set the new values.
     * If the DOS attribute setting changed, asks whether to restart the server first.
     */
    public void setValues() {
        
        // Hides the dialog first, on both the prompt path and the direct path.
        setVisible (false);
        
        // Only a changed DOS attribute setting brings up the restart prompt; otherwise the values
        // are applied at once and restart keeps whatever value it already had.
        if (changedValues ()) {
            final RestartConfirmFrame frame = new RestartConfirmFrame (true,
                SlsMessages.getMessage(
                "Changes to Solaris File System Integration will not take effect " +
                "until the PC NetLink server has been restarted."));
            frame.addWindowListener (new WindowAdapter () {
                    public void windowClosed (WindowEvent e) {
                        // The frame's result is read when it closes and passed to setValues(int),
                        // which decides whether and how to apply.
                        int answer = ((RestartConfirmFrame) e.getWindow ()).getResult();
                        setValues(answer);
                    }
                    // A window manager close is handled like a normal close, so dismissing the
                    // frame also delivers its result.
                    public void windowClosing(WindowEvent e) {
                        windowClosed (e);
                    }
                    
                });
            SlsUtilities.positionWindow(frame, this);
            frame.setVisible (true);
        } else {
            new ValueChanger(this, true);
        }
    }
    
    // Handle restart confirmation: 1 = apply without restart, 2 = apply and restart.
    public void setValues (final int answer) {

        // restart is assigned before each ValueChanger is created, so code reading the flag during
        // the update sees this answer; any other answer applies nothing, and because setValues()
        // already hid the dialog, it stays hidden.
        switch (answer) {
        case 1:
            restart = false;
            new ValueChanger (this, true);
            break;

        case 2:
            restart = true;
            new ValueChanger (this, true);
            break;

        default:
            break;
       }
    }
    
    /**
     * Update the data model with values from the <code>Policy</code>
     */
    public void setValuesFromPolicy(SlsPolicy newvalue) {
        // A policy of another type is logged and ignored, leaving every control as it was.
        if (!(newvalue instanceof FileSystemIntegrationPolicy)) {
            SlsDebug.debug("FSIP: wrong policy type: " + newvalue);
            return;
        }

        FileSystemIntegrationPolicy o = (FileSystemIntegrationPolicy) newvalue;
        // The policy stores a bypass flag, so the check box shows its inverse; the radio
        // enablement is set here as well, matching the item listener in setupPage1.
        boolean b = !o.getBypassAllUnixPermissions();
        solsec.setSelected(b);
        dirs.setEnabled(b);
        read.setEnabled(b);
        write.setEnabled(b);

        // File creation permission: 2 = read, 0 = write, otherwise PC NetLink folder
        int fcp = o.getFileCreationPermission();
        // fcp 2 selects read, 0 selects write, and any other value, such as 1, selects dirs;
        // getPolicyFromValues maps these back to 2, 0 and 1.
        if (fcp == 2) {
            permissions.setSelected(read.getRadioButton().getModel(), true);
        } else if (fcp == 0) {
            permissions.setSelected(write.getRadioButton().getModel(), true);
        } else
            permissions.setSelected(dirs.getRadioButton().getModel(), true);
        
        int fp = o.getUnixFilePermissions();
        // The nine rwx bits go to the file panel and everything above them is held in oldperms, so
        // the file panel's identity boxes always load unchecked; for octal 4755 the panel gets
        // 0755 and oldperms keeps 04000.
        oldperms = fp & 0xFFFFFE00;
        file.setPermissions(fp & 0x00001FF);
        // The folder value is passed whole, so its bits 10 and 11 reach the folder panel's
        // identity boxes; since that panel's getPermissions returns only bits 0 to 8, 10 and 11,
        // bit 9 and bits above 11 of the folder value do not round-trip.
        directory.setPermissions(o.getUnixDirectoryPermissions());
        locking.setSelected(o.getUseUnixLocks());
        if (o.getRootOwnsFilesCreatedOnNfs())
            rootnfs = true;
        else 
            rootnfs = false;

        // Set the GID store and radio buttons...depends on the GID setting
        if (!base.getServerInfo().isOlderVersion()) {

            // Case 0 selects grpDOS but disables all three buttons, so checking the store box
            // later enables them with grpDOS already chosen; a setting outside 0 to 3 leaves the
            // DOS controls as they were.
            switch((int)o.getGroupIdSetting()) {

            case 0:     // not stored
                grpStore.setSelected(false);
                grpDOS.setSelected(true);
                grpDOS.setEnabled(false);
                grpExec.setEnabled(false);
                grpEA.setEnabled(false);
                break;

            case 1:     // Solaris groups
                grpStore.setSelected(true);
                grpDOS.setSelected(true);
                grpDOS.setEnabled(true);
                grpExec.setEnabled(true);
                grpEA.setEnabled(true);
                break;

            case 2:     // UNIX execute bits
                grpStore.setSelected(true);
                grpExec.setSelected(true);
                grpDOS.setEnabled(true);
                grpExec.setEnabled(true);
                grpEA.setEnabled(true);
                break;

            case 3:     // Solaris file system
                grpStore.setSelected(true);
                grpEA.setSelected(true);
                grpDOS.setEnabled(true);
                grpExec.setEnabled(true);
                grpEA.setEnabled(true);
                break;
            default:
                break;
            }
        }
        repaint();
    }
    
    /**
     * Update the <code>Policy</code> with values from the data model
     */
    public SlsPolicy getPolicyFromValues() {
        // With security bypassed, filecreate stays 2 whatever radio button is selected.
        boolean bypassAll = !solsec.isSelected();
        int filecreate = 2;
        if (!bypassAll) {
            // Picks the value by identity of the selected button model; an empty selection returns
            // null, matches neither model and falls to 1, the same as dirs.
            if (permissions.getSelection() == read.getRadioButton().getModel())
                filecreate = 2;
            else if (permissions.getSelection() == write.getRadioButton().getModel())
                filecreate = 0;
            else
                filecreate = 1;
        }

        // Restores the bits held in oldperms; a panel value of 0755 with oldperms 04000 gives
        // 04755.
        int filePerms = file.getPermissions() | oldperms;
        int folderPerms = directory.getPermissions();
        boolean useLock = locking.isSelected();
        int groupID = 1;

        // Same mapping and older-server default of 1 as changedValues, so the value that method
        // compares is the value stored.
        if (!base.getServerInfo().isOlderVersion()) {

            if (!grpStore.isSelected())             // Store?
                groupID = 0;
            else if (grpExec.isSelected())          // Unix Exec bits
                groupID = 2;
            else if (grpEA.isSelected())            // Solaris file system
                groupID = 3;
        }

        FileSystemIntegrationPolicy policy =
            new FileSystemIntegrationPolicy(bypassAll, filecreate, filePerms, folderPerms, useLock, rootnfs, groupID);
        SlsDebug.debug(policy.toString());
        return policy;
    }

    /**
     * Update the server with a new value for <code>Policy</code>.
     */
    public void setPolicy(SlsPolicy newvalue) throws Exception {

        // A policy of another type is skipped without contacting the server.
        if (!(newvalue instanceof FileSystemIntegrationPolicy))
            return;

        FileSystemIntegrationPolicy o = (FileSystemIntegrationPolicy) newvalue;
        SlsResult result = getServerInfo().getPolicyConfigurationManager().
          setFileSystemIntegrationPolicy(o);

        // The command log from the policy call is written first; then, only when setValues(int)
        // received answer 2 and set restart, a StartStopAction on base is performed.
        getServerInfo().getCommandLog().writeText(result.getCommandLog());
        
        // Possibly restart PC NetLink here
        if (restart)  // User said yes!
            new StartStopAction (base, 2, false, true).performOperation();
    }
    
    /**
     * Get the default <code>Policy</code>.
     */
    public SlsPolicy getDefaultPolicy() {
        // Keeps only the default's nine rwx bits and ORs in oldperms, since & binds tighter than
        // |; a default of 0644 with oldperms 04000 gives 04644.
        FileSystemIntegrationPolicy newpolicy = (FileSystemIntegrationPolicy) super.getDefaultPolicy();
        newpolicy.setUnixFilePermissions(newpolicy.getUnixFilePermissions() & 0x000001FF | oldperms);
        return newpolicy;
    }
    
    /**
     * Returns the sls.font.control property font, which the setup methods pass to the controls
     * they build.
     */
    public Font getFont () {
        return SlsProperties.getFont("sls.font.control");
    }
    
    /**
     * The wording follows restart, so it reflects the answer last given to setValues(int).
     */
    public String getTaskDescription () {
        if (restart)
            return SlsMessages.getFormattedMessage("Setting the value of {0} and restarting.",
                base.getName());
        else
            return SlsMessages.getFormattedMessage("Setting the value of {0}",
                base.getName());
    }

    public LockType getLockType () {
        // While restarting, the OK, Cancel and Defaults buttons are disabled and a LockType built
        // from two zero values is returned instead of the superclass lock.
        if (restart) {
            getOKButton().setEnabled(false);
            getCancelButton().setEnabled(false);
            getDefaultsButton().setEnabled(false);
            return new LockType (0L, 0L);
        } else {
            return super.getLockType ();
        }
    }

    /**
     * Handles ActionEvents.
     */
    public void actionPerformed(ActionEvent e) {

        // Only the grpStore command is handled here; every other command goes to
        // PolicyDialog.actionPerformed.
        String com = e.getActionCommand();

        if (com.equals("grpStore")) {
            // Reads the model state after the click, so an unchecked box disables all three
            // location buttons and a checked one enables them.
            boolean en = grpStore.getModel().isSelected();
            grpDOS.setEnabled(en);
            grpExec.setEnabled(en);
            grpEA.setEnabled(en);
        }
        else
            super.actionPerformed(e);
    }
}
