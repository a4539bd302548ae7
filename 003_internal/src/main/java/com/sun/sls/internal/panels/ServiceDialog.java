/*
 * Properties dialog for one service. It shows the service name, its current status with a
 * Start/Stop button, and Automatic/Manual startup radio buttons. init binds the dialog to a
 * ServiceNode, registers it with the parent ServiceListNode, subscribes to value index 2 and
 * requests indexes 4 and 2. valueChanged then updates the title (index 4) or the status row (index
 * 2). On OK, a changed startup mode is applied by running the dialog itself as a ValueAction
 * through a ValueChanger. performAction delegates to the parent list node, and both actionFinished
 * and actionFailed close the dialog. dispose and windowClosed undo the registrations made in init.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ServiceListNode;
import com.sun.sls.internal.obj.ServiceNode;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ServiceDialog extends PropertyDialog implements ValueListener, ValueAction, WindowListener {

    public static String sccs_id = "@(#)ServiceDialog.java	1.27 06/08/01 SMI";

    /**
     * Bound by init or refresh. It is null before init, and getServerInfo returns null in that
     * case.
     */
    ServiceNode sn = null;
    Font font = null;
    JLabel currentState = null;
    JButton changeButton = null;
    /**
     * Startup mode at bind time, 2 for manual and 1 for anything else. OK compares the selected
     * radio button with it.
     */
    int origState = 0;
    JRadioButton auto, manual = null;
    String srvname = null;
    /**
     * Target startup mode stored by changeAutoState and read by performAction.
     */
    int newstate = 0;
    JLabel namelabel = null;
    JPanel fields;
    JPanel values;
    JPanel radioPanel;
    JPanel sMainPanel;
    
    public ServiceDialog() {
        
        super( "" );
        
        SlsDebug.debug( "start of sd const" );
        // The inherited defaults button has no role in this dialog.
        defbutton.setVisible( false );
        
        font = SlsProperties.getFont( "sls.font.labelfont" );
        
        JPanel mainfield = new JPanel();
        mainPanel.setLayout( new ColumnLayout( LAYOUT_ALIGNMENT.EXPAND ) );
        mainfield.setLayout( new RowLayout( LAYOUT_ALIGNMENT.TOP ) );
        
        mainPanel.setBorder( BorderFactory.createEmptyBorder( 15, 15, 15, 15 ) );
        
        fields = new JPanel();
        fields.setLayout( new ColumnLayout( LAYOUT_ALIGNMENT.RIGHT, 5, 10 ) );
        
        JLabel l1 = new JLabel( SlsMessages.getMessage( "Service: " ) );
        l1.setFont( font );
        fields.add( l1 );
        JLabel l3 = new JLabel( SlsMessages.getMessage( "Status: " ) );
        l3.setFont( font );
        fields.add( l3 );
        JLabel l4 = new JLabel( SlsMessages.getMessage( "Startup: " ) );
        l4.setFont( font );
        fields.add( l4 );
        mainfield.add( fields );
        
        values = new JPanel();
        values.setLayout( new ColumnLayout( LAYOUT_ALIGNMENT.LEFT, 5, 5 ) );
        namelabel = new JLabel();
        namelabel.setFont( font );
        values.add( namelabel );
        
        JPanel stateRow = new JPanel();
        stateRow.setLayout( new RowLayout( LAYOUT_ALIGNMENT.EXPAND ) );
        currentState = new JLabel( SlsMessages.getMessage( "Unknown" ) );
        currentState.setFont( font );
        // Fixes the status label's width at 200 px whatever text it holds.
        Dimension d = currentState.getPreferredSize();
        d.width = 200;
        currentState.setPreferredSize( d );
        stateRow.add( currentState );
        changeButton = new JButton( SlsMessages.getMessage( "Start" ) );
        SlsUtilities.setMnemonicForComponent( changeButton, "sls.mnemonic.serviceproperties.start" );
        stateRow.add( changeButton );
        changeButton.addActionListener( this );
        changeButton.setEnabled( false );
        values.add( stateRow );
         
        radioPanel = new JPanel();
        radioPanel.setLayout( new ColumnLayout( LAYOUT_ALIGNMENT.LEFT ) );
        ButtonGroup radioButtonGroup = new ButtonGroup();
        auto = new JRadioButton( SlsMessages.getMessage( "Automatic" ), true );
        manual = new JRadioButton( SlsMessages.getMessage( "Manual" ), false );
        auto.setFont( font );
        manual.setFont( font );
        SlsUtilities.setMnemonicForComponent( auto, "sls.mnemonic.serviceproperties.automatic" );
        SlsUtilities.setMnemonicForComponent( manual, "sls.mnemonic.serviceproperties.manual" );
        radioButtonGroup.add( auto );
        radioButtonGroup.add( manual );
        radioPanel.add( auto );
        radioPanel.add( manual );
        values.add( radioPanel );
        // Adds 10 px of height to the "Startup:" label and 20 px to the radio panel.
        d = radioPanel.getPreferredSize();
        Dimension e = l4.getPreferredSize();
        l4.setPreferredSize( new Dimension( e.width, e.height + 10 ) );
        radioPanel.setPreferredSize( new Dimension( d.width, d.height + 20 ) );

        mainfield.add( values );
        
        mainPanel.add( mainfield );
        mainPanel.setPreferredSize( new Dimension( 450, 300 ) );
        
        SlsDebug.debug( "end of sd const" );
        // Listens to its own window events so that windowClosed can detach the dialog from the
        // node.
        addWindowListener( this );
        
        new PropertyHelp( "svp_", "menu", this );
    }
    
    /**
     * n must be a ServiceNode whose parent is a ServiceListNode, or a cast fails. A read-only
     * login disables OK. doClick selects Manual, and the button group deselects Automatic. A
     * service that cannot be stopped gets both radio buttons disabled.
     */
    public void init( BaseNode n ) {
        
        SlsDebug.debug( "start of sd init" );
        
        sn = (ServiceNode)n;
        if( sn.getServerInfo().getID().getModifyAccess() == false ) {
            getOKButton().setEnabled( false );
        }
        // auto state 2 is manual, 1 is automatic
        if( sn.getAutoState() == 2 ) {
            manual.doClick();
            origState = 2;
        } else {
            origState = 1;
        }
        
	if( !sn.isServiceStoppable() ) {
	  auto.setEnabled( false );
	  manual.setEnabled( false );
      }
        
        ServiceListNode sln = (ServiceListNode)sn.getParent();
        // Stored under the node's index; dispose removes it using the same index.
        sln.storeDialog( this, sn.getIndex() );
        
        namelabel.setText( sn.getName() );
        String title = SlsMessages.getFormattedMessage( "{0} Properties", n.getName() );
        setTitle( title );
        
        // The listener keeps later index-2 changes arriving. The two getValue calls fetch the
        // title host and the current state now.
        sn.getServerInfo().addValueListener( this, 2L );
        sn.getServerInfo().getValue( 4L, this );
        sn.getServerInfo().getValue( 2L, this );
    }
    
    /**
     * Rebinds to a new node. The button stays disabled and the status reads "Unknown" until the
     * next index-2 value arrives and changeStateText runs.
     */
    public void refresh( ServiceNode n ) {
        sn = n;
        if( sn.getAutoState() == 2 ) {
            manual.doClick();
            origState = 2;
        } else {
            origState = 1;
        }
	changeButton.setEnabled( false );
	currentState.setText( SlsMessages.getMessage( "Unknown" ) );
        sn.getServerInfo().getValue( 2L, this );
    }
    
    /**
     * Assumes init has bound sn. It unsubscribes, removes the dialog from the parent list, then
     * closes the window.
     */
    public void dispose() {
        sn.getServerInfo().removeValueListener( this, 2L );
        ServiceListNode sln = (ServiceListNode)sn.getParent();
        sln.removeDialog( sn.getIndex() );
        super.dispose();
    }
    
    /**
     * OK starts a change only when the selection differs from origState. For example, origState 2
     * with Automatic selected calls changeAutoState(1), and the dialog closes later in
     * actionFinished. With no difference, the dialog closes at once.
     */
    public void actionPerformed( ActionEvent e ) {
        Object obj = e.getSource();
        if( obj == cancel ) {
            dispose();
        } else if( obj == ok ) {
            if( auto.isSelected() && (origState == 2) ) {
                changeAutoState( 1 );
            } else if( manual.isSelected() && (origState == 1) ) {
                changeAutoState( 2 );
            } else {
                dispose();
            }
        } else if( obj == changeButton ) {
            /* check access and report error if improper */
            if( sn.getServerInfo().getID().getModifyAccess() == false ) {
	        TextPanel tp = new TextPanel();
		tp.setMaxWidth( 400 );
		tp.setFont( SlsProperties.getFont( "sls.font.dialogfont" ) );
		tp.addText( SlsMessages.getFormattedMessage( "You are logged on to the server {0} with read-only privileges.  To complete this task, you must log on as root.", sn.getServerInfo().getHostName() ) );
		Object []buttons = { SlsMessages.getMessage( "OK" ) };
		JOptionPane op = new JOptionPane( tp,
                    JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, buttons, buttons[0] );
		JDialog d = op.createDialog( this, SlsMessages.getMessage( "Access Denied" ) );
		d.show();
                return;
	    }
            // The action is chosen by comparing the shown text with the localized "Running" and
            // "Stopped" strings. Any other text does nothing. The button stays disabled until a
            // later state update enables it again.
            if( currentState.getText().equals( SlsMessages.getMessage( "Running" ) ) == true ) {
                currentState.setText( SlsMessages.getMessage( "Stopping..." ) );
                changeButton.setEnabled( false );
                sn.serviceStartStop( false );
            } else if( currentState.getText().equals( SlsMessages.getMessage( "Stopped" ) ) == true ) {
                currentState.setText( SlsMessages.getMessage( "Starting..." ) );
                changeButton.setEnabled( false );
                sn.serviceStartStop( true );
            }
        } else {
             super.actionPerformed( e );
        }
    }
    
    /**
     * Index 2 redraws the status row from the node's state. Index 4 supplies the value placed
     * after "on" in the title.
     */
    public void valueChanged( ValueEvent e ) {
        
        if( e.getCommandIndex() == 2L ) {
            
            Object []l = (Object[])e.getNewValue();
            changeStateText();
            
        } else if( e.getCommandIndex() == 4L ) {
            
            Object h = e.getNewValue();
            String title = SlsMessages.getFormattedMessage( "{0} Properties on {1}", sn.getName(), h );
            setTitle( title );
            
        }
    }
    
    /**
     * A failed fetch leaves the title and status as they were.
     */
    public void valueGetFailed( ValueEvent e ) {
    }
    /**
     * States 2 and 3 label the button Stop, and states 1 and 4 label it Start; other states keep
     * the current label. The button is enabled only for a state outside 0, 3, 4, 5 and 6, and only
     * when the service can be stopped and the login has modify access. For example, state 3 shows
     * Stop but disabled.
     */
    public void changeStateText() {
        int state = sn.getState();
        currentState.setText( sn.getCurrentText() );
        if( (state == 2) || (state == 3) ) {
            changeButton.setText( SlsMessages.getMessage( "Stop" ) );
            SlsUtilities.setMnemonicForComponent( changeButton, "sls.mnemonic.serviceproperties.stop" );
        } else if( ((state == 1) || (state == 4)) ) {
            changeButton.setText( SlsMessages.getMessage( "Start" ) );
            SlsUtilities.setMnemonicForComponent( changeButton, "sls.mnemonic.serviceproperties.start" );
        }
        if( (state == 4) || (state == 3) ||
	    (state == 0) || (state == 5) ||
	    (state == 6) ) {
            changeButton.setEnabled( false );
	} else {
	    if( sn.isServiceStoppable() ) {
	      if( sn.getServerInfo().getID().getModifyAccess() == true ) {
                changeButton.setEnabled( true );
	      } else {
		changeButton.setEnabled( false );
	      }
	    } else {
		changeButton.setEnabled( false );
          }
	}
        repaint();
    }
    /**
     * Stores the target mode, then hands this dialog to a ValueChanger as the ValueAction, which
     * leads to performAction.
     */
    public void changeAutoState( int newstate ) {
        this.newstate = newstate;
        if( this.newstate == 1 ) {
             SlsDebug.debug( "Changing to Automatic" );
        } else {
            SlsDebug.debug( "Changing to Manual" );
        }
        ValueChanger vc = new ValueChanger( this );
    }
    
    /**
     * The parent ServiceListNode carries out the change for this node.
     */
    public void performAction() throws Throwable {
        ServiceListNode sln = (ServiceListNode)sn.getParent();
        sln.changeAutoState( sn, newstate );
    }
    
    public String getTaskDescription( ) {
        return( SlsMessages.getFormattedMessage( "Changing Startup State for {0}", srvname ) );
    }
    /**
     * A failure closes the dialog without a message to the user.
     */
    public void actionFailed(final Throwable e, final boolean b) {
        SlsDebug.debug( "Action Failed!" );
        dispose();
    }
    public void actionFinished() {
        dispose();
    }
    public void updateActionStatus( String str, float done ) {
    }
    public LockType getLockType() {
        return( new LockType( 0L, 512L ) );
    }
    public int getBehavior() {
        return( 0 );
    }
    public Object getCenteringObject() {
        return( this );
    }
    /**
     * Returns null until init or refresh has bound a node.
     */
    public ValueProvider getServerInfo() {
        if( sn == null ) {
            return( null );
        } else {
            return( sn.getServerInfo() );
        }
    }

    /* WindowListener */
    public void windowActivated(WindowEvent e) {}
    /**
     * The null check covers a window closed before init. The listener removes itself so that this
     * method runs only once.
     */
    public void windowClosed(WindowEvent e) {
	if( sn != null )
	    sn.removeServiceDialog( this );
	removeWindowListener( this );
    }
    public void windowClosing(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
}
