/*
 * Lets the user pick where Solaris accounts come from: the name services, a passwd-format file, or
 * an LDIF file with an optional LDIF template file. It then hands that choice back to the owning
 * UserAccountMappingProperties. The constructor builds three exclusive radio buttons, each with
 * its text field and server-side Browse button, preloads them from the caller's type code, path,
 * template and name-service list, and sets which controls start enabled. actionPerformed keeps the
 * enabled controls in step with the selected button. On OK it reports the chosen type and every
 * field's text to the parent, then disposes the dialog.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.FileSystemManagerWrapper;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.panels.PropertyDialog;
import com.sun.sls.internal.panels.PropertyHelp;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.MultiLineLabel;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.ServerFileSystemView;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Builds on PropertyDialog, which supplies mainPanel, the ok and defbutton buttons, and the
 * fallback actionPerformed. This instance is registered as the radio buttons' listener, so their
 * clicks and the inherited buttons' events all reach the actionPerformed below.
 */
public class ChangeAccountSource extends PropertyDialog
{
    public static String sccs_id = 
        "@(#)ChangeAccountSource.java\t1.6 04/13/01 SMI";

    /**
     * Owner of this dialog: it supplies the server info and etc/var paths, and receives the result
     * through setAcctSource when OK is pressed.
     */
    UserAccountMappingProperties parent;

    /**
     * The three source choices share one ButtonGroup, so selecting one clears the others.
     */
    JRadioButton namesButton;
    JRadioButton passfileButton;
    JRadioButton ldiffileButton;

    /**
     * Each file field is editable only while its own radio button is selected; tmplpathIn is tied
     * to the LDIF choice.
     */
    JTextField passfilename;
    JTextField ldiffilename;
    /**
     * Read-only display of the name-service entries; its text is still sent to the parent on OK.
     */
    JTextField defnamesrv;
    JTextField tmplpathIn;

    JButton bbrowseButton;
    JButton bbrowseButton2;
    JButton btmplIn;
    JLabel tmplpathInLabel;

    /**
     * Column width of the file and template text fields; defnamesrv is built three columns
     * narrower (27).
     */
    int    defaultLength = 30;

    /**
     * Copies of the constructor arguments, read by the constructor to preload the controls.
     */
    int    filetype;
    String initialText;
    String initialTmpl;
    String[] passList;

    /**
     * passList must be non-null whenever filetype is not 0, since its length is read to fill
     * defnamesrv. A filetype outside 0 to 2 matches no case, so the name-services button stays
     * selected with every file control disabled.
     */
    public ChangeAccountSource(UserAccountMappingProperties parent, 
                               int filetype, 
                               String initialText, 
                               String initialTmpl,
                               String[] passList)
    {
        super(SlsMessages.getMessage("Change Solaris Accounts Source"));

        this.parent = parent;
        this.filetype = filetype;
        this.initialText = initialText;
        this.initialTmpl = initialTmpl;
        this.passList = passList;

        mainPanel.setLayout(new ColumnLayout());

        mainPanel.setBorder(BorderFactory.createEmptyBorder(20,15,0,15));

        TextPanel ind7 = new TextPanel();
        ind7.setMaxWidth(400);
        ind7.setFont(SlsProperties.getFont("sls.font.policyfont"));
        ind7.addText(SlsMessages.getMessage("When copying from Solaris, accounts can come from your Solaris name services, or you may specify a file containing the accounts."));
        mainPanel.add(ind7);

        MultiLineLabel inst3 = new MultiLineLabel(SlsMessages.getMessage("What should be used as the Solaris accounts source?"));
        mainPanel.add(inst3);

        JPanel twoCols = new JPanel();
        twoCols.setLayout(new ColumnLayout());

        JPanel col1 = new JPanel();
        col1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 0));
        // Created selected, so it remains the choice when the switch below selects nothing else.
        namesButton = new JRadioButton(SlsMessages.getMessage("Solaris Name Services"), true);
        namesButton.setFont(SlsProperties.getFont("sls.font.control"));
        SlsUtilities.setMnemonicForComponent(namesButton, "sls.mnemonic.sched.copyuseraccounts.solaristopcnl.changesource.solarisnameservices");

        defnamesrv = new JTextField(defaultLength-3);
        defnamesrv.setEditable(false);
        defnamesrv.setFont(SlsProperties.getFont("sls.font.control"));
        col1.add(namesButton);
        JPanel defNamesServices = new JPanel();
        defNamesServices.setLayout(new RowLayout());
        defNamesServices.setBorder(BorderFactory.createEmptyBorder(0,10,0,0));
        defNamesServices.add(defnamesrv);
        // This Browse button is added to the name-services row but is hidden and disabled here,
        // and nothing else refers to it.
        JButton defns = new JButton(SlsMessages.getMessage("Browse..."));
        defNamesServices.add(defns);
        defns.setVisible(false);
        defns.setEnabled(false);

        col1.add(defNamesServices);
        twoCols.add(col1);

        JPanel col2 = new JPanel();
        col2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 0));
        passfileButton = new JRadioButton(SlsMessages.getMessage("Passwd-formatted File"));
        passfileButton.setFont(SlsProperties.getFont("sls.font.control"));
        passfilename = new JTextField(defaultLength);
        passfilename.setEnabled(false);
        SlsUtilities.setMnemonicForComponent(passfileButton, "sls.mnemonic.sched.copyuseraccounts.solaristopcnl.changesource.passwdformattedfile");
        col2.add(passfileButton);
        JPanel col2Two = new JPanel();
        col2Two.setLayout(new RowLayout());
        col2Two.add(passfilename);
        col2Two.setBorder(BorderFactory.createEmptyBorder(0,10,0,0));
        col2.add(col2Two);
        passfilename.setEnabled(false);
        bbrowseButton = new JButton(SlsMessages.getMessage("Browse..."));
        SlsUtilities.setMnemonicForComponent(bbrowseButton, "sls.mnemonic.sched.copyuseraccounts.solaristopcnl.changesource.passwdformattedfile.browse");

        // The listener checks this command string, so changing one without the other makes the
        // button do nothing.
        bbrowseButton.setActionCommand("bbrowseButton");
        bbrowseButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    if (e.getActionCommand().equals("bbrowseButton"))
                    {
                        try
                        {
                            FileSystemManagerWrapper fu = 
                                getServerInfo().getFileSystemManager();
				    
                            String path;
                            // A blank or whitespace-only field opens the chooser at the root "/";
                            // otherwise the field's text is used as the start path unchanged.
                            if (passfilename.getText().trim().equals(""))
                                path = "/";
                            else
                                path = passfilename.getText();
			    
                            // The ServerFileSystemView built on the server's file system manager
                            // makes the chooser list files on the server, not on the local
                            // machine.
                            JFileChooser browser =
                                new JFileChooser(path, new ServerFileSystemView(fu));
                            browser.setApproveButtonText(SlsMessages.getMessage("OK"));
                            browser.setApproveButtonToolTipText(SlsMessages.getMessage("OK"));
                            browser.setApproveButtonMnemonic(KeyEvent.VK_O);
                            browser.setDialogTitle(SlsMessages.getMessage("Accounts Location"));
                            browser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                            browser.setSize(400,400);
                            // Passing null as the approve text keeps the "OK" label set above; the
                            // result is APPROVE_OPTION only when the user confirms.
                            int ret = browser.showDialog(mainPanel.getParent(), null);
                 
                            if ((ret == JFileChooser.APPROVE_OPTION) &&
                                (browser.getSelectedFile() != null))
                            {
                                File selection = browser.getSelectedFile();
                                // The canonical form of the chosen file replaces the field text; a
                                // cancelled chooser leaves the field as it was.
                                passfilename.setText(selection.getCanonicalPath());
                            }
                        }
                        catch (Exception ex)
                        {
                            // Any failure, such as getting the file system manager or resolving
                            // the canonical path, is only printed, and the field keeps its
                            // previous text.
                            ex.printStackTrace();
                        }
                    }
                }
            });

        // Stays disabled until the passwd-file button is selected, either by the switch below or
        // in actionPerformed.
        bbrowseButton.setEnabled(false);
        col2Two.add(bbrowseButton);

        JPanel col3 = new JPanel();
        col3.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 0));
        ldiffileButton = new JRadioButton(SlsMessages.getMessage("LDIF-formatted File"));
        ldiffileButton.setFont(SlsProperties.getFont("sls.font.control"));
        ldiffilename = new JTextField(defaultLength);
        ldiffilename.setEnabled(false);
        SlsUtilities.setMnemonicForComponent(ldiffileButton, "sls.mnemonic.sched.copyuseraccounts.solaristopcnl.changesource.ldifformattedfile");

        col3.add(ldiffileButton);
        JPanel col3Two = new JPanel();
        col3Two.setLayout(new RowLayout());
        col3Two.add(ldiffilename);
        col3Two.setBorder(BorderFactory.createEmptyBorder(0,10,0,0));
        col3.add(col3Two);
        ldiffilename.setEnabled(false);
        bbrowseButton2 = new JButton(SlsMessages.getMessage("Browse..."));
        SlsUtilities.setMnemonicForComponent(bbrowseButton2, "sls.mnemonic.sched.copyuseraccounts.solaristopcnl.changesource.ldifformattedfile.browse");
        bbrowseButton2.setActionCommand("bbrowseButton2");
        bbrowseButton2.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    if (e.getActionCommand().equals("bbrowseButton2"))
                    {
                        try
                        {
                            FileSystemManagerWrapper fu = 
                                getServerInfo().getFileSystemManager();
				    
                            String path;
                            // Same start-path rule as the passwd browser: blank text opens at "/".
                            if (ldiffilename.getText().trim().equals(""))
                                path = "/";
                            else
                                path = ldiffilename.getText();
			    
                            JFileChooser browser = new JFileChooser(
                                path, new ServerFileSystemView(fu));
                            browser.setApproveButtonText(
                                SlsMessages.getMessage("OK"));
                            browser.setApproveButtonToolTipText(
                                SlsMessages.getMessage("OK"));
                            browser.setApproveButtonMnemonic(KeyEvent.VK_O);
                            browser.setDialogTitle(
                                SlsMessages.getMessage("Accounts Location"));
                            browser.setFileSelectionMode(
                                JFileChooser.FILES_ONLY);
                            browser.setSize(400,400);
                            int ret = browser.showDialog(mainPanel.
                                getParent(), null);
                 
                            if ((ret == JFileChooser.APPROVE_OPTION) &&
                                (browser.getSelectedFile() != null))
                            {
                                File selection = browser.getSelectedFile();
                                ldiffilename.setText(
                                    selection.getCanonicalPath());
                            }
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }

                    }
                }
            });
        bbrowseButton2.setEnabled(false);
        col3Two.add(bbrowseButton2);

        twoCols.add(col2);
        twoCols.add(col3);

        twoCols.setBorder(BorderFactory.createEmptyBorder(0, 15, 15, 0));
        mainPanel.add(twoCols);

        // Grouping makes the three buttons mutually exclusive; the group has no listener of its
        // own, so enabling is done in actionPerformed.
        ButtonGroup bg = new ButtonGroup();
        bg.add(namesButton);
        bg.add(passfileButton);
        bg.add(ldiffileButton);

        // Registered after the group is built; later setSelected calls in this constructor do not
        // raise ActionEvents, so the constructor must set enabled states itself.
        namesButton.addActionListener(this);
        passfileButton.addActionListener(this);
        ldiffileButton.addActionListener(this);

        TextPanel ind8 = new TextPanel();
        ind8.setMaxWidth(400);
        ind8.setFont(SlsProperties.getFont("sls.font.policyfont"));
        ind8.addText(SlsMessages.getMessage("If accounts are coming from an LDIF-formatted file, you may specify the LDIF template file to use."));
        mainPanel.add(ind8);

        tmplpathInLabel = new JLabel(SlsMessages.getMessage("LDIF Template File:"));
        JPanel tmplIn = new JPanel();
        tmplIn.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 2));
        tmplIn.add(tmplpathInLabel);
        tmplpathInLabel.setBorder(BorderFactory.createEmptyBorder(0,2,0,0));
        JPanel ctmplIn = new JPanel();
        ctmplIn.setLayout(new RowLayout());
        tmplIn.setBorder(BorderFactory.createEmptyBorder(0,10,0,0));	    

        tmplpathIn = new JTextField(defaultLength);
        // Binding the label to the field lets the label's mnemonic move focus to tmplpathIn.
        tmplpathInLabel.setLabelFor(tmplpathIn);
        SlsUtilities.setMnemonicForComponent(tmplpathInLabel,
                          "sls.mnemonic.sched.copyuseraccounts.solaristopcnl.changesource.ldiftemplatefile");
        btmplIn = new JButton(SlsMessages.getMessage("Browse..."));
        SlsUtilities.setMnemonicForComponent(btmplIn, "sls.mnemonic.sched.copyuseraccounts.solaristopcnl.changesource.ldiftemplatefile.browse");
        ctmplIn.add(tmplpathIn);
        ctmplIn.add(btmplIn);
        tmplIn.add(ctmplIn);
        mainPanel.add(tmplIn);
        btmplIn.setActionCommand("btmplIn");
        btmplIn.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    if (e.getActionCommand().equals("btmplIn"))
                    {
                        try
                        {
                            FileSystemManagerWrapper fu = 
                                getServerInfo().getFileSystemManager();

                            // Unlike the two account-file browsers, this one always opens at the
                            // parent's etc path and ignores what is already typed in the field.
                            String path = getEtcPath();

                            JFileChooser browser = new JFileChooser(
                                path, 
                                new ServerFileSystemView(fu));

                            browser.setApproveButtonText(
                                SlsMessages.getMessage("OK"));
                            browser.setApproveButtonToolTipText(
                                SlsMessages.getMessage("OK"));
                            browser.setApproveButtonMnemonic(KeyEvent.VK_O);
                            browser.setDialogTitle(
                                SlsMessages.getMessage("Save As"));
                            browser.setFileSelectionMode(
                                JFileChooser.FILES_ONLY);
                            browser.setSize(400,400);
                            int ret = browser.showDialog(mainPanel.
                                getParent(), null);
                 
                            if ((ret == JFileChooser.APPROVE_OPTION) &&
                                (browser.getSelectedFile() != null))
                            {
                                File selection = browser.getSelectedFile();
                                tmplpathIn.setText(
                                    selection.getCanonicalPath());
                            }
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
            });

        // Template controls start disabled for every type; only the LDIF case of the switch
        // re-enables them.
        tmplpathIn.setEnabled(false);
        tmplpathInLabel.setEnabled(false);
        btmplIn.setEnabled(false);

        // The template path is filled in whatever the type, so it survives switching to LDIF later
        // and is always returned on OK.
        tmplpathIn.setText(initialTmpl);

        // 0 = name services, 1 = passwd file, 2 = LDIF file
        switch (filetype)
        {
        case 0:
            defnamesrv.setText(initialText);
            namesButton.setSelected(true);
            break;

        // Mirrors the passwd-file branch of actionPerformed, because setSelected does not fire the
        // listener that would otherwise enable these controls.
        case 1:
            passfilename.setText(initialText);
            passfileButton.setSelected(true);
            bbrowseButton.setEnabled(true);
            passfilename.setEnabled(true);
            break;

        // Mirrors the LDIF branch of actionPerformed, enabling the LDIF field, its Browse button
        // and all three template controls.
        case 2:
            ldiffilename.setText(initialText);
            ldiffileButton.setSelected(true);
            bbrowseButton2.setEnabled(true);
            tmplpathIn.setEnabled(true);
            tmplpathInLabel.setEnabled(true);
            btmplIn.setEnabled(true);
            ldiffilename.setEnabled(true);
            break;
        }

        // For any non-zero type, defnamesrv shows passList joined with commas in place of
        // initialText. For example {"files","nis"} becomes "files,nis", and an empty array gives
        // an empty field.
        if (filetype != 0)
        {
            // Show the entries as a comma-separated list.
            String nslist = "";
            boolean first = true;
            for (int x = 0; x < passList.length; x++)
            {
                if (first)
                    first = false;
                else
                    nslist += ",";
                nslist += passList[x];
            }
            defnamesrv.setText(nslist);
        }

        // The inherited default button has no role in this dialog and is hidden.
        defbutton.setVisible(false);

        // Help topics use the "csp_" prefix. Each radio button and its text field share one page,
        // for example passfileButton and passfilename both map to "10_020", and "10_000" is the
        // dialog-wide page passed both here and to init.
        PropertyHelp h = new PropertyHelp("csp_", "task", this,
                                          "10_000");
        h.setPage(namesButton, "10_010");
        h.setPage(passfileButton, "10_020");
        h.setPage(ldiffileButton, "10_030");
        h.setPage(passfilename, "10_020");
        h.setPage(ldiffilename, "10_030");
        h.setPage(tmplpathIn, "10_040");
        h.init("10_000");
    }

    /**
     * Radio clicks set the enabled state of all seven dependent controls in each branch, so no
     * stale state carries over from the previous choice. OK commits the choice, and anything else
     * goes to PropertyDialog's handler.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object src = e.getSource();

        if (src == namesButton)
        {
            passfilename.setEnabled(false);
            ldiffilename.setEnabled(false);
            bbrowseButton.setEnabled(false);
            bbrowseButton2.setEnabled(false);
            tmplpathIn.setEnabled(false);
            tmplpathInLabel.setEnabled(false);
            btmplIn.setEnabled(false);
        }
        else if (src == passfileButton)
        {
            passfilename.setEnabled(true);
            ldiffilename.setEnabled(false);
            bbrowseButton.setEnabled(true);
            bbrowseButton2.setEnabled(false);
            tmplpathIn.setEnabled(false);
            tmplpathInLabel.setEnabled(false);
            btmplIn.setEnabled(false);
        }
        else if (src == ldiffileButton)
        {
            passfilename.setEnabled(false);
            ldiffilename.setEnabled(true);
            bbrowseButton.setEnabled(false);
            bbrowseButton2.setEnabled(true);
            tmplpathIn.setEnabled(true);
            tmplpathInLabel.setEnabled(true);
            btmplIn.setEnabled(true);
        }
        else if (src == ok)
        {
            int typ;

            // LDIF is tested first, then passwd file, and 0 is the fallback. With exactly one
            // button selected by the group, the order matters only if none were selected, in which
            // case the result is 0.
            if (ldiffileButton.isSelected())
                typ = 2;
            else if (passfileButton.isSelected())
                typ = 1;
            else
                typ = 0;

            // All four texts are sent whatever the type, so the parent receives disabled fields'
            // contents too and must use typ to decide which apply.
            parent.setAcctSource(typ,
                                 passfilename.getText(),
                                 ldiffilename.getText(),
                                 tmplpathIn.getText(),
                                 defnamesrv.getText());

            // The dialog closes only on OK here; other closing paths are left to the superclass
            // handler.
            dispose();
        }
        else
            super.actionPerformed(e);
    }

    /**
     * Delegates to the parent; the Browse listeners call this each time to reach the server's file
     * system manager.
     */
    public ValueProvider getServerInfo()
    { return parent.getServerInfo(); }

    /**
     * Delegates to the parent's var path.
     */
    protected String getVarPath()
    { return parent.getVarPath(); }

    /**
     * Delegates to the parent; the template browser uses it as its starting directory.
     */
    protected String getEtcPath()
    { return parent.getEtcPath(); }
}
