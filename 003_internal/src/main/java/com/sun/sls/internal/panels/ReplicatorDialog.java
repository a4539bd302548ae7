/*
 * Adds an Account Information section to the panel inherited from ServiceDialog, holding a user
 * name row, a password row and a confirm password row. Each row is a LabelledPanel that uses the
 * shared label font and a fieldlength of 150. The rows are stacked in a column layout with EXPAND
 * alignment.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.LabelledPanel;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class ReplicatorDialog extends ServiceDialog { 

    JPasswordField passwd;
    JPasswordField confirm;
    JTextField username;
    int fieldlength = 150;

    public ReplicatorDialog () {
        super();

	JPanel accountPanel = new JPanel();

	Font font = SlsProperties.getFont("sls.font.labelfont");

        JTextField uname = new JTextField (17);
        LabelledPanel usernameBox = new LabelledPanel (SlsMessages.getMessage("User Name:"), 
                                                        uname, fieldlength, font);
        JPasswordField pwd = new JPasswordField(17);
        LabelledPanel passwordBox = new LabelledPanel(SlsMessages.getMessage("Password:"), 
                                                            pwd, fieldlength, font);

        JPasswordField pwd2 = new JPasswordField(17);
        LabelledPanel confirmBox = new LabelledPanel(SlsMessages.getMessage("Confirm Password:"), 
                                                            pwd2, fieldlength, font);

	// EXPAND alignment is used for the rows inside this panel.
	accountPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

        accountPanel.add(usernameBox);
        accountPanel.add(passwordBox);
        accountPanel.add(confirmBox);
        // The etched titled border sits outside, and empty padding of 5 at the top, 20 at the
        // sides and 8 at the bottom sits inside it, so the rows stay clear of the title frame.
        Border accountBorder = BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), SlsMessages.getMessage("Account Information"));

        Border emptyBorder = BorderFactory.createEmptyBorder(5, 20, 8, 20);
        CompoundBorder fullBorder = BorderFactory.createCompoundBorder (accountBorder, emptyBorder);
        accountPanel.setBorder(fullBorder);
	mainPanel.add(accountPanel);

    }
}
