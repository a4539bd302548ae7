/*
 * Collects an administrator user name and password and promotes a Backup Domain Controller to
 * Primary through the server's domain configuration manager. init must run first: it binds the
 * dialog to a BaseNode, whose server info is then read by getServerInfo, performAction and
 * dispose, and it subscribes to value index 16, whose values the listener casts to SlsDomainRole.
 * Pressing OK hides the dialog and hands it to a ValueChanger as its ValueAction. performAction
 * marks the role as promotion in progress, calls promote, and throws PromoteException on a failed
 * result, which actionFailed turns into an error box. Both actionFinished and actionFailed end in
 * dispose, which unregisters the dialog and re-reads the role.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.DomainConfigurationManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDomainRole;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.GenericProgressListener;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.LabelledPanel;
import com.sun.sls.internal.util.NameListener;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 *  Dialog that promotes a Backup Domain Controller to Primary.
 */
public class PromoteDialog extends PropertyDialog 
    implements WindowListener, ValueListener, ValueAction, SlsProgressListener {

    public static String sccs_id = "@(#)PromoteDialog.java\t1.19 03/06/02 SMI";

    /**
     * Its text is passed unchanged as the user argument of promote.
     */
    FilteredTextField pdcUserName;
    JPasswordField pdcPassword;
    /**
     * Set only by init. dispose dereferences it without a null check, so disposing before init
     * throws NullPointerException; windowClosed does guard against null.
     */
    BaseNode base = null;
    /**
     * Width argument given to the LabelledPanel of both the user and the password row.
     */
    int fieldlength = 150;

    public PromoteDialog() {
        super(SlsMessages.getMessage("Promote to Primary Domain Controller"));
        mainPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

        mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

        TextPanel promotePanel = new TextPanel();
        Font tmp_font = SlsProperties.getFont("sls.font.policyfont");
        promotePanel.setFont(tmp_font);
        promotePanel.setMaxWidth(400);
        promotePanel.addText(
                SlsMessages.getMessage("Promoting a Backup Domain " + 
                "Controller to Primary requires an administrative password " +
                "for the domain."));

        promotePanel.addBreak();
        mainPanel.add(promotePanel);

        Container dataPanel = new JPanel();
        dataPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

        pdcUserName = new FilteredTextField
                            ("", 17, 17, -1, "", "/\\[]:;|=,+*?<>");
        pdcUserName.setEditable(true);
        // Pre-filled, so in the usual case only the password has to be typed.
        pdcUserName.setText("Administrator");

        LabelledPanel user = new LabelledPanel(SlsMessages.getMessage(
                        "User Name:"), pdcUserName, fieldlength, 
                        SlsProperties.getFont("sls.font.labelfont"));
        user.getLabel().setLabelFor(pdcUserName);
        SlsUtilities.setMnemonicForComponent(user.getLabel(), 
                        "sls.mnemonic.promote.username");

        NameListener oklistener = new NameListener(ok, pdcUserName);
        pdcUserName.addKeyListener(oklistener);

        pdcPassword = new JPasswordField(17);


        LabelledPanel password = new LabelledPanel(SlsMessages.getMessage(
                        "Password:"), pdcPassword, fieldlength, 
                        SlsProperties.getFont("sls.font.labelfont"));
        password.getLabel().setLabelFor(pdcPassword);
        SlsUtilities.setMnemonicForComponent(password.getLabel(), 
                    "sls.mnemonic.promote.password");

        dataPanel.add(user);
        dataPanel.add(password);
                                                                                
        mainPanel.add(dataPanel);



        Container infoBox = Box.createVerticalBox();
        infoBox.add(new JLabel(""));


        // Gap height comes from the sls.promote.message property, so it can be tuned without a
        // code change.
        infoBox.add(Box.createVerticalStrut(
                            SlsProperties.getInt("sls.promote.message")));

        TextPanel message = new TextPanel();
        message.setMaxWidth(375);
        message.setFont(SlsProperties.getFont("sls.font.policyfont"));
        message.addText(SlsMessages.getMessage("Press OK to promote the " + 
                "Backup Domain Controller to Primary. Client connections " + 
                "to the Backup Domain Controller will be closed, as will " +
                "client connections to the Primary, if a Primary exists. " +
                "This operation may take a few minutes."));

        infoBox.add(message);
        mainPanel.add(infoBox);

        // Promotion has no defaults to restore, so the inherited Reset to Defaults button is
        // hidden.
        defbutton.setVisible(false);

        // Lets windowClosed detach the dialog from its node when the window is closed without
        // going through dispose here.
        addWindowListener(this);
        // Maps the info button, OK, Cancel and Reset to help pages under the menu directory with
        // prefix prom_, and shows page 000 at once.
        new PropertyHelp("prom_", "menu", this);
    }




    /**
     * OK is deliberately not passed to the superclass, whose handler would dispose the dialog on
     * OK; here the dialog is only hidden so it can remain the running ValueAction.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        String action = e.getActionCommand();

        // Cancel is recognized either by its source button or by its localized label, and closes
        // the dialog directly.
        if (source == cancel || action.equals(SlsMessages.getMessage("Cancel"))) {
            dispose();
        } else if (action.equals(SlsMessages.getMessage("OK"))) {
            // Both buttons are disabled and the window hidden before the ValueChanger starts, so
            // OK cannot be pressed a second time while the promotion runs.
            getOKButton().setEnabled(false);
            getCancelButton().setEnabled(false);
            setVisible(false);
            // The dialog is not disposed here; actionFinished and actionFailed each call dispose
            // when the action ends.
            new ValueChanger(this, true);
        } else {
            // Any other command, such as the Escape key's "cancel" when it differs from the
            // localized label, goes to PropertyDialog, which disposes on it.
            super.actionPerformed(e);
        }  
    }

    /**
     * Disables OK when the server identity lacks modify access, and subscribes to index 16 so that
     * a change of role seen elsewhere can close the dialog.
     */
    public void init(BaseNode b) {
        base = b;
        if (base.getServerInfo().getID().getModifyAccess() == false)
            getOKButton().setEnabled(false);
        base.getServerInfo().addValueListener(
                                this, 16L);
    }



    /**
     * Closes the dialog once the reported role is Primary; other roles and other indexes are
     * ignored. The cast assumes every value sent for index 16 is an SlsDomainRole.
     */
    public void valueChanged(ValueEvent e) {
        if (e.getCommandIndex() == 16L) {
            SlsDomainRole role = (SlsDomainRole)e.getNewValue();
            if (role.isPrimaryDomainController())
                dispose();
        }
    }

    public void valueGetFailed(ValueEvent e) {}

    /**
     * The dialog stops listening before readValue refreshes index 16, so the refreshed role is not
     * delivered back into valueChanged, which would call dispose again.
     */
    public void dispose() {
        base.removePromoteDialog(this);
        base.getServerInfo().removeValueListener(
                                this, 16L);
        base.getServerInfo().readValue(16L);
        super.dispose();
    }




    /**
     * The role is set to in progress before promote is called, so it stays in that state if
     * promote throws.
     */
    public void performAction() throws Throwable {

        // mark the domain role as promotion in progress
        base.getServerInfo().valueChanged(16L,
             new SlsDomainRole(2));

        // getServerInfo here is the dialog's own accessor, which returns the node's server info.
        DomainConfigurationManagerWrapper domainManager =
                getServerInfo().getDomainConfigurationManager();
        SlsResult result = null;
        String strippedPassword = "";

        // Copies the password characters out of the field into a String for the promote call.
        strippedPassword = new String(pdcPassword.getPassword());

        result = domainManager.promote(pdcUserName.getText(), 
                                        strippedPassword, 
                                        new GenericProgressListener (this));
        // Two failure tests are applied: a result object equal to Boolean false, or raw results
        // ending in the character 1. Either one throws PromoteException with the raw results as
        // its message.
        Object bresult = result.getResultObject();
        if( bresult.equals(new Boolean(false))) { 
                throw new PromoteException(this, result.getRawResults());
        } else if (result.getRawResults().endsWith("1")) {
                throw new PromoteException(this, result.getRawResults());
        } else { 
                // The command output is written to the server's command log only after both
                // failure tests pass.
                getServerInfo().getCommandLog().writeText(
                                                    result.getCommandLog());
                SlsDebug.debug(result.getRawResults());
        }

    }

    public String getTaskDescription() {
        return SlsMessages.getMessage("Promoting Backup Domain Controller...");
    }



    /**
     * Skips the error box when the action was aborted. In every case the dialog is disposed at the
     * end.
     */
    public void actionFailed(Throwable t, boolean was_aborted) {
        if (!was_aborted) {
            String msg = null;
            if (t instanceof PromoteException) {
                // extract the error number from the raw results
                int len = t.getMessage().length();
                String eString = "";

                if (t.getMessage().trim().endsWith("1")) {
                    eString = (t.getMessage().substring((len-4), (len-3)));
                    SlsDebug.debug("Promote Error number: " + eString);
                }
                
                // eString stays empty when the message does not end in 1, for example after the
                // Boolean false test; the plain message is then shown.
                if (!eString.equals("")) {
                    msg = SlsMessages.getFormattedMessage("Unable to promote BDC.  Error: " +
                                    "{0}.", eString);
                } else {
                    msg = SlsMessages.getMessage("Unable to promote BDC.");
                }

            } else {
                    // Throwables other than PromoteException get the plain message; their details
                    // go only to the debug log.
                    msg = SlsMessages.getMessage("Unable to promote BDC.");
            }

            Object[] buttons = { SlsMessages.getMessage("OK") };
            JOptionPane pane = new JOptionPane(msg,
                                               JOptionPane.ERROR_MESSAGE,
                                               JOptionPane.DEFAULT_OPTION,
                                               null, buttons, buttons[0]);
            String title = SlsMessages.getMessage("Set values failed");
            // createDialog builds a modal dialog, so show blocks and dispose below runs only after
            // the user dismisses the box.
            JDialog dialog = pane.createDialog(this,title);
            dialog.show();

            SlsDebug.debug("Policy set error: " + t);
        }
        dispose();
    }

    public void updateActionStatus(String operation_desc, float percent_complete) {}

    /**
     * Records the role as Primary on the node's server info, then closes the dialog.
     */
    public void actionFinished() {
        // Change the state to Primary domain.
        base.getServerInfo().valueChanged(16L,
                     new SlsDomainRole(1));
        SlsDebug.debug("changed DOMAIN_ROLE");
        dispose();
    }






    public LockType getLockType() {
        return new LockType(0L, 144115185928372223L);
    }




    public int getBehavior() {
        return 4;
    }




    /**
     * The dialog centers on itself.
     */
    public Object getCenteringObject() {
        return this;
    }




    public ValueProvider getServerInfo() {
        return base.getServerInfo();
    }

    /**
     * Marks failures raised by performAction so that actionFailed can parse the message, which
     * holds the raw promote results, for an error number.
     */
    static class PromoteException extends Exception {
        private final PromoteDialog dialog;
        PromoteException(PromoteDialog dialog, String msg) {
            super(msg);
            this.dialog = dialog;
        }
    }

    /**
     * <code>completionNotification</code> - <code>SlsProgressListener</code>
     * @param event a <code>SlsProgressEvent</code>
     * method to indicate the completion of some issued command
     * or task
     *  @see com.sun.sls.internal.common.SlsProgressEvent
     */

    public void completionNotification(SlsProgressEvent event) {
    }


    /**
     * <code>failureNotification</code> - other module failure (module errors)
     *
     * @param event a <code>SlsProgressEvent</code>
     * @see com.sun.sls.internal.common.SlsProgressEvent
     */

    public void failureNotification(SlsProgressEvent event) {
    }


    /**
     * <code>progressUpdate</code>
     *
     * @param event a <code>SlsProgressEvent</code>
     * a method to update the progress for a particular action
     * @see com.sun.sls.internal.common.SlsProgressEvent
     */
    
    public void progressUpdate(SlsProgressEvent event) {
    }

    public void windowActivated(WindowEvent e) {};
    /**
     * Detaches the dialog from its node if init ran, and removes this window listener so later
     * window events no longer reach it.
     */
    public void windowClosed(WindowEvent e) {
        if( base != null) {
            base.removePromoteDialog(this);
        }
        this.removeWindowListener(this);
    }
    public void windowClosing(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {};
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}

}
