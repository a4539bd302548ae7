/*
 * A read-only form of ServiceDialog. The parent constructor builds the full dialog, then this
 * constructor strips the change button and the auto and manual choices and shows a fixed
 * "Automatic" label and a "Running" state instead. init binds the dialog to a service node,
 * registers it with the parent list node under the node's index, and asks the node's server for
 * values with this dialog as receiver.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.ServiceListNode;
import com.sun.sls.internal.obj.ServiceNode;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;

import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class NoChangeServiceDialog extends ServiceDialog {


    /**
     * Sccs id
     */

    public static String sccs_id = "@(#)NoChangeServiceDialog.java	1.1 04/13/01 SMI";

/**
 * This class extends ServiceDialog and removes the parts that allow
 * the service to be set to manual or auto start
 *
 */

public NoChangeServiceDialog () {
    super();

    values.setLayout(new ColumnLayout (LAYOUT_ALIGNMENT.LEFT, 5, 10));
    // The listener is removed before the button is detached, so a stray event can no longer reach
    // actionPerformed.
    changeButton.removeActionListener (this);
    changeButton.getParent().remove (changeButton);
    auto.getParent().remove (auto);
    manual.getParent().remove (manual);
    JComponent jc = new JLabel (SlsMessages.getMessage("Automatic"));
    jc.setBorder (BorderFactory.createEmptyBorder(5, 0, 0, 0));
    radioPanel.add (jc);
    currentState.setText (SlsMessages.getMessage("Running"));
}

public void init (BaseNode sn) {
    // sn must be a ServiceNode whose parent is a ServiceListNode, or these casts throw
    // ClassCastException.
    this.sn = (ServiceNode) sn;
    ((ServiceListNode) this.sn.getParent()).storeDialog (this, this.sn.getIndex());
    namelabel.setText (this.sn.getName());
    setTitle (SlsMessages.getFormattedMessage("{0} Properties", sn.getName()));
    //start updating
    this.sn.getServerInfo().getValue(4L, this);
}

 public void actionPerformed (ActionEvent e) {
    Object source = e.getSource();

    // OK and Cancel both only dispose, so nothing is written back to the service.
    if (source == cancel || source == ok) {
        dispose();
    }
    else
        super.actionPerformed (e);

}
}
