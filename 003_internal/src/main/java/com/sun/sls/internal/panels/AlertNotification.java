/*
 * Shows a dialog for the alert notification policy, with an "alerts by e-mail" check box and an
 * e-mail address field. setValuesFromPolicy copies an AlertNotificationPolicy into the widgets.
 * getPolicyFromValues builds a new policy from them, and setPolicy sends it to the server's alert
 * manager under the current session ID. The OK button is switched only through setOKEnabled, which
 * also checks the session's modify access. That switching is driven by the check box listener, by
 * clicks on the address field and by policy loading.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.AlertNotificationPolicy;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsPolicy;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsSessionID;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.LabelledPanel;
import com.sun.sls.internal.util.SecureNameListener;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Represents the alarm notification policy info dialog
 *
 * @version	@(#)AlertNotification.java	1.10	12/05/00
 *
 */
public class AlertNotification extends PolicyDialog
    implements ItemListener
{
    public static String sccs_id = "@(#)AlertNotification.java\t1.10 12/05/00 SMI";

    // email address
    //
    JTextField address;

    // send alerts by email box
    //
    JCheckBox send_alerts_email;

    // Length of the Textfield
    //
    int fieldlength = 150;

    /**
     * Labelled wrapper around the address field; itemStateChanged and AddressListener enable or
     * disable it as the check box changes.
     */
    LabelledPanel lp1;

    public AlertNotification()
    {
        super (SlsMessages.getMessage("Alarm Notification"), true);

        mainPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 5, 15));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

        send_alerts_email = new JCheckBox(SlsMessages.getMessage("Send alerts by E-mail"));
        // Every toggle of the box, including the programmatic ones in setValuesFromPolicy and
        // AddressListener, runs itemStateChanged.
        send_alerts_email.addItemListener(this);
        mainPanel.add(send_alerts_email);


        JPanel p1 = new JPanel();
        p1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

        address = new JTextField(16);
        lp1 = new LabelledPanel(SlsMessages.getMessage("E-mail address:"),
                                address, fieldlength, SlsProperties.getFont("sls.font.labelfont"));
        p1.add(lp1);

        mainPanel.add(p1);
        // A click on the address field ticks the check box and re-enables the labelled panel, so
        // the user can start typing without ticking the box first.
        AddressListener mal = new AddressListener(this);
        address.addMouseListener(mal);
    }

    public void init(BaseNode node) {
        // The key listener needs the OK button and the node, so it is attached here rather than in
        // the constructor, before the base class initialises with the node.
        SecureNameListener enl = new SecureNameListener(ok, address, node);
        address.addKeyListener(enl);
        super.init(node);
    }

    public void setValuesFromPolicy (SlsPolicy policy) {
        SlsDebug.debug("policy: " + policy);
        if (policy instanceof AlertNotificationPolicy) {
            AlertNotificationPolicy p = (AlertNotificationPolicy) policy;

            // Setting the box can fire itemStateChanged while the field still holds its old text:
            // if that text is empty, OK is disabled, and the check below re-enables it once the
            // new address is present.
            if (p.isEmailAlertsActive()) {
                send_alerts_email.setSelected (true);
            } else {
                send_alerts_email.setSelected (false);
            }
            address.setText (p.getAddress());
            // An empty address leaves OK in whatever state the check box handler left it.
            if (address.getText().length() != 0) {
                setOKEnabled(true);
            }
        }
    }

    /**
     * Returns the same fixed constant on every call, independent of the dialog's state.
     */
    public long getInterestedValue() {
        return 70368744177664L;
    }

    public SlsPolicy getPolicyFromValues() {
        // The address is taken as typed, even when the box is unticked, so an unticked policy can
        // still carry an address.
        return new AlertNotificationPolicy(send_alerts_email.isSelected(),
                                           address.getText());
    }

    public void setPolicy(SlsPolicy policy)
        throws Exception {
        // Other policy types are ignored without error; the session ID comes from the base node's
        // server info.
        if (policy instanceof AlertNotificationPolicy) {
            SlsSessionID sid = base.getServerInfo().getID();
            getServerInfo().getAlertManager().setAlertNotificationPolicy(sid, (AlertNotificationPolicy) policy);
        }
    }

    public String getTaskDescription() {
        return SlsMessages.getMessage("Setting the value of Alarm Notification");
    }

    // Implements ItemListener interface
    //
    public void itemStateChanged (ItemEvent e) {
        ItemSelectable source = e.getItemSelectable();
        // Starts true so that events from any other source leave the address panel enabled.
        boolean receiveAlerts = true;

        if (source == send_alerts_email) {
            // Unticking always allows OK (subject to access); ticking with an empty address blocks
            // OK; ticking with an address present leaves OK unchanged.
            if (e.getStateChange() == ItemEvent.DESELECTED) {
                receiveAlerts = false;
                setOKEnabled(true);
            } else {
                if (address.getText().length() == 0) {
                    setOKEnabled(false);
                }
            }
        }

        lp1.setEnabled(receiveAlerts);
    }

    /**
     * Without modify access on the session, OK stays disabled whatever is passed in.
     */
    private void setOKEnabled(boolean enabled) {
        if (base.getServerInfo().getID().getModifyAccess() == false) {
            getOKButton().setEnabled(false);
        } else {
            getOKButton().setEnabled(enabled);
        }
    }

    /**
     * Static nested listener holding an explicit reference to its dialog, so it can reach the
     * package-visible fields.
     */
    static class AddressListener extends MouseAdapter
    {
        private final AlertNotification notification;

        AddressListener(AlertNotification notification) {
            this.notification = notification;
        }

        // A mouse was clicked
        //
        public void mouseClicked (MouseEvent e) {
            if (e.getSource().equals(notification.address)) {
                notification.lp1.setEnabled(true);
                notification.setOKEnabled(true);
                // If the box was unticked, this fires itemStateChanged, which disables OK again
                // when the address is still empty, undoing the enable just above.
                notification.send_alerts_email.setSelected(true);
                notification.address.requestFocus();
            }
        }
    }

    /**
     * Only delegates to the base dialog.
     */
    public void dispose() {
        super.dispose();
    }
}
