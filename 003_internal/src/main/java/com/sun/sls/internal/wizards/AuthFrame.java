/*
 * Collects an administrator user name and password in a small frame and passes the verdict back to
 * the owning UserAccountMappingProperties. Pressing OK does not check the credentials at once. It
 * asks the parent's server info for value 64, with this frame as the listener. The answer arrives
 * later in valueChanged as a directory string. That directory, the typed name and the password go
 * to the domain configuration manager's checkPDCCredentials, and the outcome is passed to
 * parent.makeChange before the frame closes. Cancel instead closes the frame and calls
 * parent.cancelChange.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.DomainConfigurationManagerWrapper;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.IconFrame;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.UIManager;

public class AuthFrame
    extends IconFrame
    implements ActionListener, ValueListener
{
    public static String   sccs_id =
	"@(#)AuthFrame.java\t1.4 03/20/01 SMI";
    FilteredTextField      username;
    JPasswordField         password;
    JButton                ok, cancel;
    /**
     * Owner that receives makeChange, setAuth or cancelChange, and that supplies the server info
     * used for the lookup and the credential check.
     */
    UserAccountMappingProperties parent;

    public AuthFrame(UserAccountMappingProperties parent)
    {
	super( SlsMessages.getMessage("Authorization for Changes") );
	this.parent = parent;

	JComponent content =
	    (JComponent)getContentPane();

        // Column layout for content pane
	content.setLayout
	    (new ColumnLayout
	     (LAYOUT_ALIGNMENT.CENTER, 0, 10));
	content.setBorder
	    (BorderFactory.createEmptyBorder(10,10,10,10));

	// Set up "intro panel" with icon
	Container intro =
	    new JPanel();
	intro.setLayout(new RowLayout());
	intro.add
	    (new JLabel(UIManager.getIcon
			("OptionPane.questionIcon")));
	// Now add the message
	TextPanel textPan =
	    new TextPanel();
	textPan.setFont
	    (SlsProperties.getFont
	     ("sls.font.policyfont"));
	textPan.setMaxWidth(400);
	textPan.addText
	    (SlsMessages.getMessage
	     ("This task requires administrator priviledges, "+
	      "please enter your administrative user name "+
	      "and password."));
	intro.add(textPan);
        // add "intro panel" to frame content
	content.add(intro);

        //   Set up username/password panel
	GridBagLayout grob =
	    new GridBagLayout();
	GridBagConstraints c =
	    new GridBagConstraints();
	// One constraints object serves all four cells. Before each setConstraints call, the code
	// rewrites gridwidth and insets, and GridBagLayout stores a copy of the current values.
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weightx = 1.0;
	c.weighty = 1.0;
	c.gridwidth = 1;
	c.gridheight = 1;
	c.anchor = GridBagConstraints.WEST;

	Container entry =
	    new JPanel();
	entry.setLayout(grob);

	// username label
	JLabel ulab =
	    new JLabel(SlsMessages.getMessage("User name:"));
	// The right inset of 10 keeps the label off its field. This bottom inset of 5, plus the top
	// inset of 5 on the password row, gives a 10-pixel gap between the rows.
	c.insets = new Insets(0,0,5,10);
	grob.setConstraints(ulab, c);
	entry.add(ulab);
	// username textfield
	c.gridwidth = GridBagConstraints.REMAINDER;
	// The REMAINDER set just above makes the field the last cell of its row, so the password label
	// begins a new row.
	c.insets = new Insets(0,0,5,0);
	// user name - invalid chars are filtered out
	username =
	    new FilteredTextField("", 17, 17, -1, "",
							"/\\[]:;|=,+*?<>");
	// Prefilled default name, which the user may overwrite.
	username.setText("Administrator");
	grob.setConstraints(username, c);
	entry.add(username);
	ulab.setLabelFor(username);
	SlsUtilities.setMnemonicForComponent(
		ulab, "sls.mnemonic.sched.copyuseraccounts.authorization.username");

	// password label
	c.gridwidth = 1;
	c.insets = new Insets(5,0,0,10);
	JLabel plab =
	    new JLabel(SlsMessages.getMessage("Password:"));
	grob.setConstraints(plab, c);
	entry.add(plab);
	// password field
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.insets = new Insets(5,0,0,0);
	password =
	    new JPasswordField(17);
	grob.setConstraints(password, c);
	entry.add(password);
	plab.setLabelFor(password);
	SlsUtilities.setMnemonicForComponent(
		plab, "sls.mnemonic.sched.copyuseraccounts.authorization.password");

	// Add username/password panel to content
	content.add(entry);

     	JPanel buttons =
	    new JPanel();
	ok =
	    new JButton(SlsMessages.getMessage("OK"));
	cancel =
	    new JButton(SlsMessages.getMessage("Cancel"));
	buttons.add(ok);
	buttons.add(cancel);
	ok.addActionListener(this);
	cancel.addActionListener(this);
	content.add(buttons);
	// This call must follow adding the button panel to the content pane, because getRootPane walks
	// up the parent chain and finds nothing while the button is unattached. Pressing Enter in
	// either field then triggers OK.
	ok.getRootPane().setDefaultButton(ok);

	pack();
    }

    public void actionPerformed(ActionEvent e)
    {
	Object source =
	    e.getSource();
	// OK only starts an asynchronous lookup. No check happens here, and the frame stays open until
	// valueChanged handles the reply.
	if ( source == ok )
        {
	    int result =
		JOptionPane.OK_OPTION;
	    // Get account on which to perform check - use any dir
	    (parent.getServerInfo()).getValue
		(64L, this);
	    // then go to valueChanged()
        }
	else if ( source == cancel )
        {
	    // Closes the frame, then tells the parent the change is abandoned.
	    dispose();
	    parent.cancelChange();
        }
    }

    public void valueChanged(ValueEvent e)
    {
	// Only the reply to the request for 64 made in actionPerformed is handled; other command
	// indexes are ignored.
	if ( e.getCommandIndex() == 64L )
        {
	    String directory =
		e.getNewValue().toString();
	    // Now check DCM for username and password
	    DomainConfigurationManagerWrapper dcm =
		(parent.getServerInfo()).getDomainConfigurationManager();
	    boolean ret =
		false;
	    // ret stays false on any exception, including a null result object failing on equals, so a
	    // failed call counts the same as rejected credentials.
	    try
            {
		SlsResult result =
		    dcm.checkPDCCredentials
		    (directory, username.getText(), new String(password.getPassword()));
		if ( result.getResultObject().equals(new Boolean(true)) )
		    ret = true;
            }
	    catch ( Exception ex )
            {
		ex.printStackTrace();
            }
	    // makeChange receives the verdict. setAuth is called afterwards whatever the verdict, with
	    // the password rebuilt as a String from the field's char array.
	    parent.makeChange(ret);
	    parent.setAuth
		(new String(password.getPassword()), username.getText());
	    dispose();
        }
    }

    public void valueGetFailed(ValueEvent e)
    {
	// This method required by ValueListener, but not used
    }

    public void setVisible(boolean b)
    {
	super.setVisible(b);
	// Focus goes to the password because the user name field already holds a default.
	if ( b == true )
	    password.requestFocus();
    }
}
