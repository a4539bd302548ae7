/*
 * Reads a policy value from a node's server, shows it through subclass hooks and writes edits
 * back. init registers for and requests the interested values plus a title value; valueChanged ORs
 * arriving command bits into retrieved, and initPD shows the dialog once every interested bit is
 * present. On OK with changes, setValues hides the dialog and hands it to a ValueChanger as the
 * ValueAction; performAction calls the subclass setPolicy, then actionFinished or actionFailed
 * dispose it. Disposing drops the value listener, and window close unregisters the dialog from its
 * node.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsPolicy;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JOptionPane;

/**
 * A property dialog for displaying and changing policy values.
 */
public abstract class PolicyDialog extends PropertyDialog
implements ValueAction, ValueListener, WindowListener {

    public static String sccs_id =
        "@(#)PolicyDialog.java	1.54 04/02/01 SMI";

    public PolicyDialog(String title) {
        this(title, false);
    }

    public PolicyDialog(String title, boolean policyOfHost) {
        super(title);
        text = title;
        this.policyOfHost = policyOfHost;
        font = SlsProperties.getFont("sls.font.policyfont");

        mainPanel.setFont(font);

        addWindowListener(this);
    }


    /**
     * Requires a node with server info; without modify access OK and defaults are disabled but
     * values are still read and shown.
     */
    public void init(BaseNode base) {
        this.base = base;

        if (!this.base.getServerInfo().getID().getModifyAccess()) {
            getOKButton().setEnabled(false);
            getDefaultsButton().setEnabled(false);
        }


        // Register to get values from the server ...
        this.base.getServerInfo().addValueListener(this, getAllInterestedValues());

        this.base.getServerInfo().getValue(getAllInterestedValues(),
        this, SlsMessages.getMessage("Reading Property Information..."),
        false, this.base, true);

        // Request the value shown in the title ...
        if (policyOfHost) {
            // The title value is requested with command 32 for a host policy and 4 otherwise;
            // valueChanged appends the returned string to the title.
            this.base.getServerInfo().getValue(32L, this);
        } else {
            this.base.getServerInfo().getValue(4L, this);
        }
    }

    public void initPD(Object value) {
        if (value instanceof SlsPolicy) 
            setValuesFromPolicy((SlsPolicy)value);

        // The dialog is positioned and shown only once every interested bit has arrived and it is
        // not yet visible. For example with a mask of 3 and only bit 1 received, retrieved is 1
        // and the dialog stays hidden until bit 2 comes in.
        if (retrieved == getAllInterestedValues()  &&  !isVisible()) {
            // A recenter dialog set on the node is used for one positioning and then cleared.
            if (base.getRecenterDialog() == null) {
                SlsUtilities.positionWindow(this, base);
            } else {
                SlsUtilities.positionWindow(this,
                                            base.getRecenterDialog());
                base.setRecenterDialog(null);
            }

            setVisible(true);
        }
    }

    public abstract void setValuesFromPolicy(SlsPolicy policy);

    public abstract long getInterestedValue();

    /**
     * Defaults to the single interested value; a wider mask from a subclass widens listener
     * registration, retrieval and the lock together.
     */
    public long getAllInterestedValues() {
        return getInterestedValue();
    }

    public abstract SlsPolicy getPolicyFromValues();

    public abstract void setPolicy(SlsPolicy policy) throws Exception;

    /**
     * Returns null before init or when the server's default is not an SlsPolicy; Reset to Defaults
     * passes this result straight to setValuesFromPolicy.
     */
    public SlsPolicy getDefaultPolicy() {
        if (base == null)
            return null;

        Object o = base.getServerInfo().getDefaultValue(getInterestedValue());
        if (o instanceof SlsPolicy)
            return (SlsPolicy)o;
        else
            return null;
    }

    public void setValues() {
        setVisible(false);
        new ValueChanger(this, true);
    }

    public Object getOrigValue() {
        return origValue;
    }


    /**
     * origValue is set only when the command exactly equals the interested value, and it becomes
     * the baseline OK compares against.
     */
    public void valueChanged(ValueEvent vo) {
        if (vo.getCommandIndex() ==
        getInterestedValue()) {
            origValue = vo.getNewValue();
        }

        // Any overlap with the mask counts, and the whole command index is ORed into retrieved.
        if ((vo.getCommandIndex() & getAllInterestedValues()) > 0) {
            retrieved |= vo.getCommandIndex();
        }

        // Only status 4 or 1 can retitle or show the dialog; any other status just reloads the
        // fields when the value is a policy.
        if (vo.getStatus() == 4 ||
        vo.getStatus() == 1) {
            // Commands 4 and 32 are tested before the mask, so those bits retitle rather than
            // initialize; the new title is built from the current one.
            if (vo.getCommandIndex() == 4L) {
                setTitle(SlsMessages.getFormattedMessage("{0} for {1}", getTitle(),
                (String)vo.getNewValue()));
            } else if (vo.getCommandIndex() == 32L) {
                setTitle(SlsMessages.getFormattedMessage("{0} for {1}", getTitle(),
                (String)vo.getNewValue()));
            } else if ((vo.getCommandIndex() & getAllInterestedValues()) > 0) {
                initPD(vo.getNewValue());
            }
        } else {
            if (vo.getNewValue() instanceof SlsPolicy)
                setValuesFromPolicy((SlsPolicy)vo.getNewValue());

        }
    }

    public void valueGetFailed(ValueEvent vo) {
    }

    /**
     * Removes the listener from the node's server info; the overload below removes it from a given
     * provider instead.
     */
    public void dispose() {
        base.getServerInfo().removeValueListener(
        this, getAllInterestedValues());
        super.dispose();
    }

    public void dispose(ValueProvider par) {
        par.removeValueListener(
        this, getAllInterestedValues());
        super.dispose();
    }

    /**
     * Writes the policy built from the current fields through the subclass setPolicy.
     */
    public void performAction() throws Throwable {
        setPolicy(getPolicyFromValues());
    }

    public String getTaskDescription() {
        return SlsMessages.getFormattedMessage("Setting the value of {0}...", 
        base.getName());
    }

    /**
     * Re-enables the buttons getLockType disabled, shows an error dialog unless cancelled, and
     * disposes in both cases.
     */
    public void actionFailed(Throwable t, boolean cancelled) {
        getOKButton().setEnabled(true);
        getCancelButton().setEnabled(true);
        getDefaultsButton().setEnabled(true);

        if (!cancelled) {
            Object[] options = { SlsMessages.getMessage("OK") };

            JOptionPane jp = new JOptionPane(
            SlsMessages.getFormattedMessage(
            "Unable to set values on server {0}.", t),
            JOptionPane.ERROR_MESSAGE,
            JOptionPane.DEFAULT_OPTION,
            null, options, options[0]);

            jp.createDialog(this,
            SlsMessages.getMessage("Set values failed")).show();

            SlsDebug.debug("Policy set error: " + t);
            t.printStackTrace();
        }

        dispose();
    }

    /**
     * Reports the written policy to the server info under the interested command, then closes.
     */
    public void actionFinished() {
        base.getServerInfo().valueChanged(getInterestedValue(), getPolicyFromValues());
        dispose();
    }

    public void updateActionStatus(String status, float per) {
        SlsDebug.debug("uas: " + status + "," + per + "%");
    }

    /**
     * Disables OK, Cancel and Defaults while the change runs; actionFailed re-enables them.
     */
    public LockType getLockType() {
        getOKButton().setEnabled(false);
        getCancelButton().setEnabled(false);
        getDefaultsButton().setEnabled(false);
        return new LockType(0L, getAllInterestedValues());
    }

    public int getBehavior() {
        return 4;
    }

    public Object getCenteringObject() {
        return this;
    }

    /**
     * Commands are matched against the localized button labels. OK writes only when the edited
     * policy differs from origValue (a null origValue always differs) or otherwiseModified is set;
     * otherwise it just closes.
     */
    public void actionPerformed(ActionEvent event) {
        String s = event.getActionCommand();

        if (s.equals(SlsMessages.getMessage(
        "OK"))) {
            if (!getPolicyFromValues().equals(origValue) ||
            otherwiseModified) {
                setValues();
            } else {
                dispose();
            }
        } else if (s.equals(SlsMessages.getMessage(
        "Cancel"))) {
            dispose();
        } else if (s.equals(SlsMessages.getMessage("Reset to Defaults"))) {
            setValuesFromPolicy(getDefaultPolicy());
        } else {
            super.actionPerformed(event);
        }
    }

    public Font getFont() {
        return font;
    }

    public Font getMyFont() {
        return getFont();
    }

    public ValueProvider getServerInfo() {
        return base.getServerInfo();
    }

    public BaseNode getBaseNode() {
        return base;
    }

    public void windowActivated(WindowEvent e) {}

    /**
     * Unregisters the dialog from its node and stops listening, so later window events are
     * ignored.
     */
    public void windowClosed(WindowEvent e) {
        if (base != null)
            base.removePolicyDialog(this);

        removeWindowListener(this);
    }

    public void windowClosing(WindowEvent e) {}

    public void windowDeactivated(WindowEvent e) {}

    public void windowDeiconified(WindowEvent e) {}

    public void windowIconified(WindowEvent e) {}

    public void windowOpened(WindowEvent e) {}


    protected BaseNode base;
    private Font font;
    private long retrieved = 0;
    protected Object origValue = null;
    protected boolean otherwiseModified = false;
    private String text = null;
    private boolean policyOfHost = false;
}
