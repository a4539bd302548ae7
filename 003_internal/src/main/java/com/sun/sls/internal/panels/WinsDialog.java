/*
 * Adds two checks to the change button before the service dialog's own handling runs. A read-only
 * login gets an access-denied message, and nothing else happens. When the service shows as running
 * and the host has more than one installed instance, the user must answer Yes to a warning before
 * the event is passed on. All other events go straight to the superclass.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.ServerNode;
import com.sun.sls.internal.util.TextPanel;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class WinsDialog extends ServiceDialog {

	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == changeButton) {
		    // Access is checked before the state, so a read-only user never sees the stop
		    // confirmation.
		    if (!sn.getServerInfo().getID().getModifyAccess()) {	    
				TextPanel msg = new TextPanel();
				msg.setMaxWidth(400);
				msg.setFont(SlsProperties.getFont("sls.font.dialogfont"));
				msg.addText(SlsMessages.getFormattedMessage("You are logged on to the server {0} with read-only " +
				"privileges.  To complete this task, you must log on as root.", sn.getServerInfo().getHostName()));
				Object[] options = { SlsMessages.getMessage("OK") }; 
				JOptionPane pane = new JOptionPane(
						msg,
						JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION,
						null, options, options[0]);
				JDialog emsg = pane.createDialog(this, SlsMessages.getMessage("Access Denied"));
				emsg.show();
				return;		    
		    }
		    
			// The running state is read from the localized label text; in any other state the
			// change proceeds without confirmation.
			if (currentState.getText().equals(
			SlsMessages.getMessage("Running"))) {
				// The instance count is reached through casts from this server's node to the
				// host's server node, and a count above one triggers the warning.
				boolean multiple_solaris_installs = 
				    ((ServerNode) ((InstanceNode) getServerInfo().getServerNode()).
				    getSolarisServerInfo().getServerNode()).getInstanceCount() > 1;

    			if (multiple_solaris_installs) {
    				TextPanel msg = new TextPanel();
    	    			msg.setFont(SlsProperties.getFont("sls.font.dialogfont"));
    				msg.setMaxWidth(350);

    				msg.addText(SlsMessages.getMessage("Multiple PC NetLink " +
					"servers are installed on this Solaris server. Because " + 
					"the Windows Internet Name Service is shared by all " +
					"installed PC NetLink servers, stopping it will mean " +
					"that this service is not available to any of the PC " +
					"NetLink servers."));
    	    			msg.addBreak();
			    			msg.addText(SlsMessages.getMessage(
						    	"Do you want to continue?"));
    				int messageType = JOptionPane.WARNING_MESSAGE;
    				Object[] buttons = { SlsMessages.getMessage("Yes"), 
					SlsMessages.getMessage("No") }; 

    				JOptionPane pane = new JOptionPane(msg, messageType,
	    					JOptionPane.DEFAULT_OPTION, null, 
					buttons, buttons[0]);
    				JDialog dialog = pane.createDialog(this, 
			    			SlsMessages.getFormattedMessage("Stop {0}?", 
						sn.getName()));
	    			dialog.show();
    				// Any result other than Yes, including closing the pane without choosing,
    				// cancels the change.
    				if (!SlsMessages.getMessage("Yes").equals(
					pane.getValue())) {
	    				return;
    				}
			    }
			}
			super.actionPerformed(e);
		} else {
			super.actionPerformed(e);
		}
	}
}
