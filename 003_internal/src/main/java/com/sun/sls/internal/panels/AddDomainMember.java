/*
 * A dialog that adds a computer account to a domain, either as a workstation or member server or
 * as a backup domain controller. The constructor builds the name field and role buttons, and
 * init(BaseNode) then checks modify access, closing with an error if it is missing. Otherwise init
 * requests value 4L from the node's ValueProvider, and valueChanged stores the returned server
 * name and calls finishInit, which sets the title and shows the dialog. On OK, actionPerformed
 * rejects names already listed under a DomainMembersNode parent, records name and type, and hands
 * itself to a ValueChanger. performAction, the ValueAction hook, sends the new member to the
 * domain configuration manager.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.DomainConfigurationManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDomainMember;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.DomainMemberNode;
import com.sun.sls.internal.obj.DomainMembersNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.KeyThunker;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SecureNameListener;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class AddDomainMember extends PropertyDialog
                    implements WindowListener, ValueListener, ValueAction {

    public static String sccs_id = "@(#)AddDomainMember.java\t1.15 07/20/01 SMI";

    /**
     * Both role buttons share one ButtonGroup, so only backup.isSelected() is checked when
     * choosing the member type; workstation is the default.
     */
    private JRadioButton workstation;
    private JRadioButton backup;
    private FilteredTextField nameField;
    private TextPanel finalText;
    private SlsDomainMember member=null;
    /**
     * The node the dialog was opened from; it supplies the server info, the selection manager and
     * the parent list, and windowClosed uses it to unregister the dialog. updateNode can replace
     * it.
     */
    private BaseNode base=null;
    /**
     * memberName and memberType are filled only by hasChanged and read by performAction, so
     * hasChanged must run before the action is performed.
     */
    private String memberName;
    private String memberType;
    /**
     * Filled by valueChanged and used in the title by finishInit.
     */
    private String serverName;
    private long dtime=0;


    /**
     * The dialog is built here but not shown; it only becomes visible through finishInit, once
     * init's server-name request has answered.
     */
    public AddDomainMember() {
    
        super(SlsMessages.getMessage("Add Computer Account to Domain"));

        mainPanel.setLayout(new BorderLayout());

        JPanel nfield = new JPanel();
        nfield.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,5,10));    
        nfield.setBorder(BorderFactory.createEmptyBorder(25,15,15,15));

        // Width of JLabels
        Dimension lwidth = new Dimension(120, 25) ;

        JPanel narea = new JPanel();
        narea.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT));
        narea.setBorder(BorderFactory.createEmptyBorder(5,5,10,0));

        JLabel namelab = new JLabel(SlsMessages.getMessage("Computer Name: "),
                                    JLabel.RIGHT);

        namelab.setFont(SlsProperties.getFont("sls.font.labelfont"));

        nameField = new FilteredTextField("", 17, 15, 7, 
                "-.~!#$%^&()_{}@'", "");
        // The KeyThunker is added before init adds the SecureNameListener, so the name field has
        // both key listeners by the time the dialog appears.
        KeyThunker kthunker = new KeyThunker();
        nameField.addKeyListener(kthunker);

        namelab.setLabelFor(nameField);
        namelab.setPreferredSize(lwidth);           // fix width

        SlsUtilities.setMnemonicForComponent(namelab, "sls.mnemonic.adddomainmember.computername");

        narea.add(namelab);
        narea.add(nameField);

        JPanel typefield = new JPanel();
        typefield.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT));
        typefield.setBorder(BorderFactory.createEmptyBorder(5,5,10,0));
        JLabel rolelab = new JLabel(SlsMessages.getMessage("Domain Role: "),
                                       JLabel.RIGHT);
        rolelab.setFont(SlsProperties.getFont("sls.font.labelfont"));
        rolelab.setPreferredSize(lwidth);           // fix width
        Container rpanel = new JPanel();
        rpanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND)); 
        workstation = new 
                JRadioButton(SlsMessages.getMessage("Workstation or Member Server"));
        workstation.setFont(SlsProperties.getFont("sls.font.control"));
        // Preselecting workstation makes MEMBER_SERVER the type when the user does not choose a
        // role.
        workstation.setSelected(true);
        backup = new
                JRadioButton(SlsMessages.getMessage("Backup Domain Controller (BDC)"));
        backup.setFont(SlsProperties.getFont("sls.font.control"));

        SlsUtilities.setMnemonicForComponent(workstation, "sls.mnemonic.adddomainmember.workstationormemberserver");
        SlsUtilities.setMnemonicForComponent(backup, "sls.mnemonic.adddomainmember.backupdomaincontroller(bdc)");
        
        rpanel.add(workstation);
        rpanel.add(backup);

        ButtonGroup bg = new ButtonGroup();
        bg.add(workstation);
        bg.add(backup);

        typefield.add(rolelab);
        typefield.add(rpanel);
        nfield.add(narea);
        nfield.add(typefield);
        mainPanel.add(nfield);

        // The inherited default button is hidden, so only OK and Cancel reach actionPerformed from
        // the button row.
        defbutton.setVisible(false);

        // Registered so that windowClosed can detach the dialog from its node.
        addWindowListener( this );

        // Register help page
        new PropertyHelp("acd_", this, "010").init("010");
    }

    /**
     * Requires a non-null node with server info. Without modify access it shows an Access Denied
     * box over the tree's top-level window, disposes and returns before any listener or request is
     * set up, so the dialog never appears.
     */
    public void init(BaseNode b) {
	this.base = b;
        if (!this.base.getServerInfo().getID().getModifyAccess()) {

            TextPanel permsfailed = new TextPanel();
            permsfailed.setMaxWidth(400);
            permsfailed.setFont(SlsProperties.getFont("sls.font.dialogfont"));
            permsfailed.addText(SlsMessages.getFormattedMessage("You are logged on to the server {0} with read-only privileges.  To complete this task, you must log on as root.", this.base.getServerInfo().getHostName()));

            Object [] opts = new Object[1];
            opts[0] = SlsMessages.getMessage("OK");

            JOptionPane pane = new JOptionPane(permsfailed,
                            JOptionPane.ERROR_MESSAGE,
                            JOptionPane.DEFAULT_OPTION, null,
                            opts, opts[0]);
            JDialog dialog = pane.createDialog(this.base.getSelectionManager().getTopLevelWindow(),  SlsMessages.getMessage("Access Denied"));
            dialog.show();
            dispose();
            return;
        }

        // Select what is valid for name field
        SecureNameListener sl = new SecureNameListener(getOKButton(), nameField, 
				this.base);
        // The SecureNameListener is built from the OK button, the name field and the node, and is
        // added as a key listener so it sees every keystroke typed into the name.
        nameField.addKeyListener(sl);    
   
        // without modify access the OK button stays disabled
        if (!this.base.getServerInfo().getID().getModifyAccess()) {
            getOKButton().setEnabled(false);
        }

        // server name not yet known

        dtime = System.currentTimeMillis();

        // Asynchronous request for value 4L on behalf of the node, shown as "Initializing..."; the
        // answer arrives in valueChanged, which also needs the listener registered on the next
        // line.
        getServerInfo().getValue( 
            4L,
            this,
            SlsMessages.getMessage("Initializing..."),
            false,
            this.base,
            true);

        getServerInfo().addValueListener( this, 4L );

        // OK starts disabled; any later enabling goes through setOKEnabled, which keeps it off
        // without modify access.
        setOKEnabled(false);
    }

    /**
     * Runs once the server name is known: the title shows that name and the window is positioned
     * relative to the node before being made visible.
     */
    public void finishInit() {

        setTitle(SlsMessages.getFormattedMessage("Add Computer Account to Domain for {0}", serverName));

        SlsUtilities.positionWindow(this, base);

        setVisible(true);
    }

    /**
     * Only events for command 4L with status 4 are used. The isVisible test makes the first such
     * event show the dialog; later ones just overwrite serverName and leave the title as it was.
     */
    public void valueChanged(ValueEvent event) {
        if ((event.getCommandIndex() == 4L) &&
            (event.getStatus() == 4)) {

            serverName = (event.getNewValue()).toString();
            if (!isVisible()) {
                finishInit();
            }
        }
    }

    /**
     * Nothing is done on failure, so if the server name never arrives finishInit is not called and
     * the dialog stays hidden.
     */
    public void valueGetFailed( ValueEvent event) {}

    /**
     * Reads through base on every call, so after updateNode the new node's provider is used.
     */
    public ValueProvider getServerInfo() {
        return base.getServerInfo();
    }

    public void updateNode(DomainMemberNode b) {
	base = b;
    }

    public void dispose() {
        super.dispose();
    }

    /**
     * Has side effects: it stores the upper-cased name and the type string. For example "pc01"
     * with backup selected gives "PC01" and BACKUP_DOMAIN_CONTROLLER. It returns true only for a
     * non-empty name.
     */
    private boolean hasChanged() {

        memberName = nameField.getText().toUpperCase();
        if (backup.isSelected()) {
            memberType = "BACKUP_DOMAIN_CONTROLLER";
        } else {
            memberType = "MEMBER_SERVER";
        }

        boolean changed = false;        

        if (!memberName.equals("")) {
            changed = true;
            SlsDebug.debug("Domain Member NAME field has changed.");
        } else {
            SlsDebug.debug("Domain Member NAME field has NOT changed.");
        }
        return changed; 
    }

    /**
     * Cancel closes the dialog. OK first checks for a duplicate, then starts the add only when the
     * name is non-empty, and closes the dialog either way. Any other source goes to
     * PropertyDialog.
     */
    public void actionPerformed(ActionEvent ae) {

        if (ae.getSource().equals(cancel)) {
            dispose(); 
        } else if (ae.getSource().equals(ok)) {
            if (base.getParent() instanceof DomainMembersNode) { 
                // The duplicate check uses the raw field text, not the upper-cased name that
                // hasChanged later builds.
                if (((DomainMembersNode)base.getParent()).isDomainMember(nameField.getText())) {

                // The computer account already exists.

                Object [] opts = new Object[1];
                String message;

                opts[0] = SlsMessages.getMessage("OK");

                message = SlsMessages.getFormattedMessage("The computer account {0} already exists.", nameField.getText());

                JOptionPane pane = new JOptionPane(
                                message,
                                JOptionPane.ERROR_MESSAGE,
                                JOptionPane.DEFAULT_OPTION, null,
                                opts, opts[0]);
                JDialog dialog = pane.createDialog(this,  SlsMessages.getMessage("Computer Account Exists"));
                dialog.show();
                // Returning here keeps the dialog open, so the user can correct the name after the
                // error box closes.
                return;
                }
	    }
            if (hasChanged()) {
                SlsDebug.debug("Creating new domain member");
                SlsDebug.debug("New Domain Member NAME="+memberName);
                // The dialog passes itself as the ValueAction and is disposed straight away;
                // performAction still reads the name and type fields and the backup button
                // afterwards.
                new ValueChanger(this, true);   
                dispose();   
            }  else {
                dispose();
            }
        } else {
            super.actionPerformed(ae);
        }
    }

//
// Begin action interface methods
//

    public int getBehavior() {
        return 4;
    }

    public void actionFailed(Throwable t, boolean rc) {}

    public Object getCenteringObject() {
        return this;
    }

    public void updateActionStatus(String status, float progress) {}

    /**
     * Disposes again when the action completes, though actionPerformed has already disposed the
     * dialog.
     */
    public void actionFinished() {
        dispose();
    }

    public String getTaskDescription() {
        return SlsMessages.getMessage("Adding Domain Member...");
    }

    /**
     * Sends memberName and memberType to the server's domain configuration manager. Success
     * requires a result object equal to Boolean true; a null result object would throw on the
     * equals call.
     */
    public void performAction() throws Throwable {
        DomainConfigurationManagerWrapper mgr=
        getServerInfo().getDomainConfigurationManager();
        SlsResult r=null;
        r = mgr.addDomainMember(new SlsDomainMember(memberName, memberType));
        if (((r.getResultObject()).equals(new Boolean(true)))) {
            // On success the server's command output is appended to the command log before the
            // tree list is updated.
            getServerInfo().getCommandLog().writeText(r.getCommandLog());
            // this adds the new member to the displayed list
            if (base.getParent() instanceof DomainMembersNode) { 
                // The list entry uses display strings ("Backup" or "Workstation or Server"), not
                // the type constants sent to the server.
                String type = null;
                if (backup.isSelected()) {
                    type = "Backup";
                } else {
                    type = "Workstation or Server";
                }
                ((DomainMembersNode)base.getParent()).addToList(new SlsDomainMember(memberName, type));
            }
	} else {
            // Any result other than true is shown as an error box over this dialog; nothing is
            // added to the list.
            Object [] opts = new Object[1];

            opts[0] = SlsMessages.getMessage("OK");
            JOptionPane pane = new JOptionPane(
                            SlsMessages.getMessage("Add Domain Member failed."),
                            JOptionPane.ERROR_MESSAGE,
                            JOptionPane.DEFAULT_OPTION, null,
                            opts, opts[0]);
            JDialog dialog = pane.createDialog(this, SlsMessages.getMessage("Add Domain Member failed"));
            dialog.show();    
	} 
    }

    public LockType getLockType() {
        return new LockType(0L,0L);
    }        

//
// Begin WindowListener methods
//

    public void windowActivated(WindowEvent e) {}

    /**
     * The dialog removes itself from the node's set of domain member dialogs, and also drops its
     * own window listener so it gets no further window events.
     */
    public void windowClosed(WindowEvent e) {

        if (base != null)
            base.removeDomainMemberDialog(this);

        removeWindowListener(this); 
    }

    public void windowClosing(WindowEvent e) {}

    public void windowDeactivated(WindowEvent e) {}

    public void windowDeiconified(WindowEvent e) {}

    public void windowIconified(WindowEvent e) {}

    public void windowOpened(WindowEvent e) {}


//
// Used for failures
//

    public void failMiserably(Exception e) {        

        String message = null;
        Object [] opts = new Object[1];

        if (e instanceof com.sun.sls.internal.common.DataIntegrityException) {
            message = 
                SlsMessages.getMessage("PC NetLink Server Manager has detected a problem\n"+
                "with the data transmitted between the server and client machines.\n"+
                "If this problem persists, use the PC NetLink Server Manager interface\n"+
                "to log off the server and then log back on.");


        } else if (e instanceof com.sun.sls.internal.common.AuthenticationException) {
            message = 
                SlsMessages.getMessage("An authentication error occurred.  Please try logging\n"+
                "out and logging back on to the server before retrying\n"+
                "this operation.");


        } else if (e instanceof com.sun.sls.internal.common.AccessControlException) {
            message = 
                SlsMessages.getMessage(
                "You do not have the necessary permissions to perform\n" +
                "this operation.  Please log on as a user with modify\n"+
                "permissions to complete the task.");


        } else if (e instanceof java.rmi.UnmarshalException) {
            message = 
                SlsMessages.getMessage(
                "A communication problem occurred. There appears to be an inconsistency\n" +
                "between the PC NetLink Server Manager server component and this application.");
        } else {
            message = SlsMessages.getMessage("An authentication error occurred.  Please try logging\n"+"out and logging back on to the server before retrying\n"+"this operation.");
        }

        if (message != null) {

            opts[0] = SlsMessages.getMessage("OK");

            JOptionPane pane = new JOptionPane(message,
                                               JOptionPane.ERROR_MESSAGE,
                                               JOptionPane.DEFAULT_OPTION, null,
                                               opts, opts[0]);
            JDialog dialog = pane.createDialog(this, SlsMessages.getMessage("Operation Failed"));

            dialog.show();
        }

        dispose();
    }

    /**
     * Modify access overrides the requested state: without it, setOKEnabled(true) still leaves OK
     * disabled.
     */
    private void setOKEnabled(boolean onoff) {
        if (!this.base.getServerInfo().getID().getModifyAccess()) {
            getOKButton().setEnabled(false);
        } else {
            getOKButton().setEnabled(onoff);
        }
    }
}
