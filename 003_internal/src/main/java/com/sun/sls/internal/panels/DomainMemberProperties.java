/*
 * A read-only properties dialog for one domain member: computer name and domain role sit in
 * non-editable fields, the OK and default buttons are hidden and Cancel is relabelled Close. The
 * constructor only builds the layout. init must follow to bind a DomainMemberNode, register the
 * dialog with the parent DomainMembersNode under the member's server name, and show it. dispose
 * removes that registration, so it relies on init having run. The ValueAction and listener methods
 * are mostly empty; actionFinished closes the dialog.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsDomainMember;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.DomainMemberNode;
import com.sun.sls.internal.obj.DomainMembersNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class DomainMemberProperties extends PropertyDialog implements ValueListener, WindowListener, ValueAction
{			  
   public DomainMemberProperties()
   {
      	super(SlsMessages.getMessage("Domain Member Properties"));

      	mainPanel.setLayout(new BorderLayout()); 

      	JPanel mainInnerPanel = new JPanel();
      	mainInnerPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 5, 10));
      	mainInnerPanel.setBorder(BorderFactory.createEmptyBorder(25,15,15,15));

      	// Both labels get the same preferred size so the two fields start at the same x position.
      	Dimension labelDimension = new Dimension(120, 25);
      	JPanel namePanel = new JPanel();
      	namePanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT));
      	namePanel.setBorder(BorderFactory.createEmptyBorder(5,5,10,0));
      	JLabel nameLabel = new JLabel(SlsMessages.getMessage("Computer Name: "), SwingConstants.RIGHT);
      	nameLabel.setFont(SlsProperties.getFont("sls.font.labelfont"));
      	nameField = new JTextField(10);
      	nameLabel.setLabelFor(nameField);
      	nameLabel.setPreferredSize(labelDimension);
      	SlsUtilities.setMnemonicForComponent(nameLabel,"sls.mnemonic.domainmemberprop.computername");
      	namePanel.add(nameLabel);
      	namePanel.add(nameField);

      	JPanel typePanel = new JPanel();
      	typePanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT));
      	typePanel.setBorder(BorderFactory.createEmptyBorder(5,5,10,0));
      	JLabel typeLabel = new JLabel(SlsMessages.getMessage("Domain Role: "), SwingConstants.RIGHT);
      	typeLabel.setFont(SlsProperties.getFont("sls.font.labelfont"));
      	typeField = new JTextField(20);
      	typeLabel.setLabelFor(typeField);
      	typeLabel.setPreferredSize(labelDimension);
      	typePanel.add(typeLabel);
      	typePanel.add(typeField);
      	SlsUtilities.setMnemonicForComponent(typeLabel,"sls.mnemonic.domainmemberprop.domainrole");

      	mainInnerPanel.add(namePanel);
      	mainInnerPanel.add(typePanel);
      	mainPanel.add(mainInnerPanel);

		//hide default and ok button
      	defbutton.setVisible(false); 
      	ok.setVisible(false);
      	cancel.setText(SlsMessages.getMessage("Close")); 
      	// Making Close the default button lets Enter dismiss the dialog.
      	cancel.getRootPane().setDefaultButton(cancel);

      	// The dialog listens to itself so that windowClosed can detach it from its node.
      	addWindowListener(this);

      	// Connects context help to this dialog using these identifiers.
      	PropertyHelp ph = new PropertyHelp ("acd_", this, "035");
      	ph.init("035"); 

   }

	public void init(BaseNode baseNode) 
	{
        base = baseNode;
		// The casts require a DomainMemberNode whose parent is a DomainMembersNode; any other node
		// throws ClassCastException.
		member = ((DomainMemberNode)base).getMember();
		// The server name is the key used both to register with the parent here and to remove the
		// registration in dispose.
		memberName = member.getServerName();

		((DomainMembersNode)base.getParent()).addDialog(
			memberName, this);

		// Both values pass through the message lookup before they are shown.
		nameField.setText(SlsMessages.getMessage(memberName));
		typeField.setText(SlsMessages.getMessage(((DomainMemberNode)base).getFormattedServerType()));
		nameField.setEditable(false);
		typeField.setEditable(false);
		setTitle(SlsMessages.getFormattedMessage("Domain Member Properties for {0}", memberName));
		// The dialog is positioned relative to the node before it becomes visible.
		SlsUtilities.positionWindow(this, base);
		setVisible(true);
    }

    /**
     * Returns the current locks required for this property panel.
     *
     * @return LockType An empty lock.
     */

    public LockType getLockType()
    {
        // Both parts are zero, so displaying the dialog takes no locks.
        return new LockType(0L, 0L);
    }

    /**
     * Does nothing.
     *
     * @exception Throwable If anything happens.
     */

    public void performAction() throws Throwable 
	{
    }

    public ValueProvider getServerInfo()
    {
        return base.getServerInfo();
    }

    /**
     * Returns the task description.
     *
     * @return String 	Task description.
     */

    public String getTaskDescription()
    {
        return SlsMessages.getMessage("Displaying Domain Member Properties...");
    }

    /**
     * Called when the task failed.
     *
     * @param Throwable	The exception.
     * @param boolean	True if notification should be performed, otherwise
     *                  false.
     */

    public void actionFailed(Throwable t, boolean notify) 
	{
    }

    /**
     * Called to get the object to center to on Windows.
     *
     * @return Object   The object to center to.
     */

    public Object getCenteringObject()
    {
        return this;
    }

    /**
     * Used to update the status of the processing.
     */

    public void updateActionStatus(String msg, float percent_done)
    {

    }
 
    /**
     * Called when the task has finished.
     */

    public void actionFinished() 
	{
        // Closing here also runs the unregistering in dispose.
        dispose();
    }

    /**
     * Uses the current base's parent. If updateNode has swapped in another node, that node's
     * parent is asked to remove memberName.
     */
    public void dispose()
    {
    	((DomainMembersNode)base.getParent()).removeDialog(memberName);
        super.dispose();
    }

    public void updateNode(DomainMemberNode node)
    {
        // Only the node reference changes; name, role and title keep the values set in init.
        base = node;
    }

	public void valueChanged(ValueEvent evt) {}
	public void valueGetFailed(ValueEvent evt) {}

    public void windowClosing(WindowEvent event) {}
    public void windowActivated(WindowEvent event) {}
    public void windowDeactivated(WindowEvent event) {}
    public void windowIconified(WindowEvent event) {}
    public void windowDeiconified(WindowEvent event) {}
    public void windowOpened(WindowEvent event) {}

    public void windowClosed(WindowEvent event)
    {
        // base stays null if init never ran, so nothing is detached in that case.
        if (base != null)
            base.removeDomainPropertiesDialog(this);

        // Stops further window callbacks to this dialog.
        removeWindowListener(this);
    }

	public int getBehavior()
	{
		return 4;
	}
   	
	public static String sccs_id = "@(#)DomainMemberProperties.java\t1.7 07/20/01 SMI";

	/**
	 * Set in init from the node; supplies memberName.
	 */
	private SlsDomainMember member = null;
	private BaseNode base = null;
	private JTextField nameField;
	private JTextField typeField;
	private String memberName; 
}
