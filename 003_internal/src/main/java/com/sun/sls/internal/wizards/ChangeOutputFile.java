/*
 * Shows a dialog where the user picks whether copied accounts go to a passwd-formatted file or an
 * LDIF-formatted file, edits or browses for the output paths and an LDIF template path, and passes
 * the result back to the owning UserAccountMappingProperties. The two radio buttons share this
 * dialog's actionPerformed, which enables only the controls for the chosen format; the template
 * controls are enabled only with LDIF. Each browse button opens a JFileChooser over the server's
 * file system, obtained through the parent. Pressing OK hands all three path texts and a numeric
 * type to the parent and closes the dialog.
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
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.ServerFileSystemView;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class ChangeOutputFile extends PropertyDialog
{

 public static String sccs_id = "@(#)ChangeOutputFile.java	1.5 04/13/01 SMI";

JRadioButton passwdfile;
JRadioButton ldif;
JTextField passwdfilepath, ldiffilepath, tmplpath;
JButton saveldif, savepasswd;
String passPath;
String ldifPath;
String tmplPath;
/**
 * Type code from the caller: 2 starts the dialog on LDIF output, and any other value starts it on
 * passwd output.
 */
int filetype;
JButton btmpl;
JLabel tmplpathlabel;
/**
 * Column count shared by the three path text fields.
 */
int defaultLength = 30;

/**
 * Supplies server info and the var and etc paths, and receives the result on OK; the delegating
 * methods dereference it without a check, so it must not be null.
 */
UserAccountMappingProperties parent;


public ChangeOutputFile(String pass, String ldifFile, String tmpl, int ftype,
			UserAccountMappingProperties parent)
{
	super(SlsMessages.getMessage("Change Solaris Accounts Output File"));
	passPath = pass;
	ldifPath = ldifFile;
	tmplPath = tmpl;
	filetype = ftype;

	this.parent = parent;

	mainPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,
			0, 10));
	mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

	JLabel l1 = new JLabel(SlsMessages.getMessage("Specify the Solaris accounts output file:"));

	mainPanel.add(l1);

	JPanel outp = new JPanel();
	outp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 0));
	outp.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
	passwdfile = new JRadioButton(SlsMessages.getMessage("Passwd-formatted File"));
	ldif = new JRadioButton(SlsMessages.getMessage("LDIF-formatted File"));
	SlsUtilities.setMnemonicForComponent(passwdfile, "sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.changeoutput.passwdformattedfile");
	SlsUtilities.setMnemonicForComponent(ldif, "sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.changeoutput.ldifformattedfile");

	// The group makes the two radio buttons mutually exclusive, so the OK handler only has to test
	// the LDIF button.
	ButtonGroup group = new ButtonGroup();
	group.add(passwdfile);
	group.add(ldif);

	// Radio clicks go to this dialog's actionPerformed, which switches which path controls are
	// enabled.
	passwdfile.addActionListener(this);
	ldif.addActionListener(this);

	outp.add(passwdfile);

	JPanel passwdp = new JPanel();
	passwdp.setLayout(new RowLayout());
	passwdp.setBorder(BorderFactory.createEmptyBorder(0, 20, 10, 0));
	passwdfilepath = new JTextField(defaultLength);
	passwdp.add(passwdfilepath);
	savepasswd = new JButton(SlsMessages.getMessage("Save As..."));
	SlsUtilities.setMnemonicForComponent(savepasswd, "sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.changeoutput.passwdformattedfile.saveas");
	passwdp.add(savepasswd);
	outp.add(passwdp);
	savepasswd.setActionCommand("savepasswd");
	// Opens a chooser over the server file system starting in the var path plus "dirsync/". On
	// approval it writes the canonical path of the chosen file into the passwd field. Cancel
	// leaves the field as it was, and any exception is printed with the field unchanged.
	savepasswd.addActionListener(
		new ActionListener() {
			public void actionPerformed(ActionEvent e) {
		    	if (e.getActionCommand().equals("savepasswd")) {
					try {
						FileSystemManagerWrapper fsm =
						getServerInfo().getFileSystemManager();
						JFileChooser fileopen = new 
							JFileChooser(getVarPath()+"dirsync/",new 
							ServerFileSystemView(fsm));
						fileopen.setApproveButtonText(SlsMessages.getMessage("OK"));
						fileopen.setApproveButtonToolTipText(SlsMessages.getMessage("OK"));
						fileopen.setApproveButtonMnemonic('O');
						fileopen.setDialogTitle(SlsMessages.getMessage("Save As"));
						fileopen.setFileSelectionMode(JFileChooser.FILES_ONLY);
						fileopen.setSize(400, 400);
                  		// A null approve text keeps the "OK" label set just above.
                  		int rtnVal = fileopen.showDialog(mainPanel.getParent(), null);                  
                   		if (rtnVal == JFileChooser.APPROVE_OPTION)
                   		{
                       		if (fileopen.getSelectedFile() != null)
                       		{
                           		passwdfilepath.setText(
				fileopen.getSelectedFile().getCanonicalPath());
                       		}
                   		}
					} catch (Exception ie) { ie.printStackTrace();}
				}
			}
		}
    );
	outp.add(ldif);

	JPanel ldifp = new JPanel();
	ldifp.setLayout(new RowLayout());
	ldifp.setBorder(BorderFactory.createEmptyBorder(0, 20, 10, 0));
	ldiffilepath = new JTextField(defaultLength);
	ldifp.add(ldiffilepath);
	saveldif = new JButton(SlsMessages.getMessage("Save As..."));
	SlsUtilities.setMnemonicForComponent(saveldif, "sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.changeoutput.ldifformattedfile.saveas");
	ldifp.add(saveldif);
	outp.add(ldifp);
	saveldif.setActionCommand("saveldif");
	// Works the same way as the passwd Save As handler, but fills the LDIF path field.
	saveldif.addActionListener(
		new ActionListener() {
			public void actionPerformed(ActionEvent e) {
		    	if (e.getActionCommand().equals("saveldif")) {
					try {
						FileSystemManagerWrapper fsm =
							getServerInfo().getFileSystemManager();
						JFileChooser fileopen = 
							new JFileChooser(getVarPath()+"dirsync/",new 
							ServerFileSystemView(fsm));
						fileopen.setApproveButtonText(SlsMessages.getMessage("OK"));
						fileopen.setApproveButtonToolTipText(SlsMessages.getMessage("OK"));
						fileopen.setApproveButtonMnemonic('O');
						fileopen.setDialogTitle(SlsMessages.getMessage("Save As"));
						fileopen.setFileSelectionMode(JFileChooser.FILES_ONLY);
						fileopen.setSize(400,400);
                  		int rtnVal = fileopen.showDialog(mainPanel.getParent(), null);                  
                   		if (rtnVal == JFileChooser.APPROVE_OPTION)
                   		{
                       		if (fileopen.getSelectedFile() != null)
                       		{
                           		ldiffilepath.setText(
				fileopen.getSelectedFile().getCanonicalPath());
                       		}
                   		}
					} catch (Exception ie) { ie.printStackTrace();}
				}
			}
		}
    );

	// These are only provisional; the filetype branch further down sets the enabled state of every
	// path control again.
	passwdfile.setSelected(true);
	ldiffilepath.setEnabled(false);
	saveldif.setEnabled(false);

	mainPanel.add(outp);

	TextPanel tp3 = new TextPanel();
	tp3.setMaxWidth(400);
	tp3.setFont(SlsProperties.getFont("sls.font.policyfont"));
	tp3.addText(SlsMessages.getMessage("If accounts are to be placed in an " +
			"LDIF-formatted file, you can specify the LDIF template " +
			"file to use."));
	mainPanel.add(tp3);

	tmplpathlabel = new JLabel(SlsMessages.getMessage("LDIF Template File:"));
	JPanel tmplp = new JPanel();
	tmplp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT,
			0, 2));
	tmplp.add(tmplpathlabel);

	JPanel panel1 = new JPanel();
	panel1.setLayout(new RowLayout());
	tmplp.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
	tmplpath = new JTextField(defaultLength);
	tmplpathlabel.setLabelFor(tmplpath);
	SlsUtilities.setMnemonicForComponent(tmplpathlabel, "sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.changeoutput.ldiftemplatefile");
	btmpl = new JButton(SlsMessages.getMessage("Browse..."));
	SlsUtilities.setMnemonicForComponent(btmpl, "sls.mnemonic.sched.copyuseraccounts.pcnltosolaris.changeoutput.browse");
	panel1.add(tmplpath);
	panel1.add(btmpl);
	tmplp.add(panel1);
	mainPanel.add(tmplp);
	btmpl.setActionCommand("btmpl");
	// Unlike the two Save As handlers, the template chooser starts in the parent's etc path.
	btmpl.addActionListener(
		new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getActionCommand().equals("btmpl")) {
					try {
						FileSystemManagerWrapper fsm =
                            getServerInfo().getFileSystemManager();
						JFileChooser fileopen = new JFileChooser(getEtcPath(), 
							new ServerFileSystemView(fsm));
						fileopen.setApproveButtonText(SlsMessages.getMessage("OK"));
						fileopen.setApproveButtonToolTipText(SlsMessages.getMessage("OK"));
						fileopen.setApproveButtonMnemonic('O');
						fileopen.setDialogTitle(SlsMessages.getMessage("Save As"));
						fileopen.setFileSelectionMode(JFileChooser.FILES_ONLY);
						fileopen.setSize(400, 400);
						int rtnVal = fileopen.showDialog(mainPanel.getParent(),
									null);
						if (rtnVal == JFileChooser.APPROVE_OPTION) {
							if (fileopen.getSelectedFile() != null) {
								tmplpath.setText(
									fileopen.getSelectedFile().getCanonicalPath());
							}
						}
                    } catch (Exception ie) { ie.printStackTrace();}
		   		}
           	}
		}
    );
	// Template controls start disabled; only the LDIF branch below turns them back on.
	tmplpath.setEnabled(false);

	tmplpathlabel.setEnabled(false);
	btmpl.setEnabled(false);

	// file type 2 is LDIF output, anything else is passwd output
	if (filetype == 2) {
		saveldif.setEnabled(true);
		ldiffilepath.setEnabled(true);

		savepasswd.setEnabled(false);
		passwdfilepath.setEnabled(false);

        tmplpath.setEnabled(true);
        tmplpathlabel.setEnabled(true);
        btmpl.setEnabled(true);

		ldif.setSelected(true);
	} else {
		savepasswd.setEnabled(true);
		passwdfilepath.setEnabled(true);

		saveldif.setEnabled(false);
		ldiffilepath.setEnabled(false);

        tmplpath.setEnabled(false);
        tmplpathlabel.setEnabled(false);
        btmpl.setEnabled(false);

		passwdfile.setSelected(true);
	}

	// Both output paths are filled whatever the type, so a disabled field still shows its incoming
	// value when the user switches format.
	passwdfilepath.setText(passPath);
	ldiffilepath.setText(ldifPath);
	tmplpath.setText(tmplPath);


	// Hides the default button inherited from PropertyDialog.
	defbutton.setVisible(false);

	// Ties help page ids to individual controls, with "20_000" as the page for the dialog as a
	// whole.
	PropertyHelp ph = new PropertyHelp("cps_", "task", this, "20_000");
	ph.setPage(passwdfile, "20_010");
	ph.setPage(passwdfilepath, "20_010");
	ph.setPage(ldif, "20_020");
	ph.setPage(ldiffilepath, "20_020");
	ph.setPage(tmplpath, "20_030");
	ph.init("20_000");
}

/**
 * Delegates to the parent, so the file choosers browse the same server as the owning properties
 * panel.
 */
public ValueProvider getServerInfo() {
	return (parent.getServerInfo());
}

protected String getVarPath()
{
	return parent.getVarPath();
}

protected String getEtcPath()
{
	return parent.getEtcPath();
}

/**
 * Dispatches on the event source. The radio buttons repeat the enable pattern from the
 * constructor's filetype branch. OK reports the result to the parent and closes the dialog, and
 * any other source is left to PropertyDialog.
 */
public void actionPerformed(ActionEvent e) {
	Object src = e.getSource();

	if (src == passwdfile) {
		savepasswd.setEnabled(true);
		passwdfilepath.setEnabled(true);

		saveldif.setEnabled(false);
		ldiffilepath.setEnabled(false);

		tmplpath.setEnabled(false);
		tmplpathlabel.setEnabled(false);
		btmpl.setEnabled(false);
	} else if (src == ldif) {
		saveldif.setEnabled(true);
		ldiffilepath.setEnabled(true);

		savepasswd.setEnabled(false);
		passwdfilepath.setEnabled(false);

		tmplpath.setEnabled(true);
		tmplpathlabel.setEnabled(true);
		btmpl.setEnabled(true);
	} else if (src == ok) {
		// This local hides the field, so the field keeps the value the constructor received.
		int filetype;

		// 2 = LDIF output, 1 = passwd output
		if (ldif.isSelected()) {
			filetype = 2;
		} else {
			filetype = 1;
		}

		// All three texts are passed even when disabled. For example, with LDIF selected the
		// parent receives the passwd text, the LDIF text, the template text and 2.
		parent.setOutFiles(passwdfilepath.getText(),
				ldiffilepath.getText(), tmplpath.getText(), filetype);

		// The dialog is closed only after the parent has the values.
		dispose();
	} else {
		super.actionPerformed(e);
	}
}

}
