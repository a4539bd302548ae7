/*
 * Dialog that edits the server's security policy: one checkbox for data integrity and user
 * authentication checks, and a session timeout that is entered in minutes but stored in
 * milliseconds. setValuesFromPolicy fills the controls from a SecurityPolicy, getPolicyFromValues
 * builds one back from them, and setPolicy passes it to the policy configuration manager. On OK,
 * setValues checks the timeout and, if anything changed, asks through a LogoffConfirmFrame whether
 * to log off. setValues(int) then starts a ValueChanger, and actionFinished logs the user out and
 * back in when that choice was made. TimeoutListener keeps the minutes field enabled only while
 * the timeout checkbox is ticked.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SecurityPolicy;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsPolicy;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.obj.LogoutAction;
import com.sun.sls.internal.obj.ServerNode;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.MultiLineCheckBox;
import com.sun.sls.internal.util.PDLabel;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class Security extends PolicyDialog {

    public static String sccs_id = "@(#)Security.java	1.38 04/09/01 SMI";

    /**
     * 10080 = 7 × 24 × 60, one week in minutes; it is passed to the timeout field's constructor
     * next to the value 1.
     */
    private static final int MINUTES_PER_WEEK = 10080;

    /**
     * Checkbox taken from the multi-line box; changedValues compares it with the policy's
     * integrity flag.
     */
    private JCheckBox enable;
    /**
     * Cache written by both setValuesFromPolicy and getPolicyFromValues; the duration beside it is
     * held in milliseconds.
     */
    private boolean session_timeout_enabled;
    private int session_timeout_duration;
    JTextField timeout_active;
    JCheckBox timeout_enable;
    JLabel l1, l2;
    /**
     * Set by setValues when the timeout is rejected and cleared at the start of each call; while
     * true, actionFailed does not call the superclass handler.
     */
    boolean hadError = false;
    /**
     * Chosen in setValues(int) and read in actionFinished to decide whether the session is closed
     * and a new login started.
     */
    boolean logoff = false;

    public Security() {

        super( SlsMessages.getMessage( "PC NetLink Server Manager Security Properties" ), true );

        mainPanel.setLayout( new ColumnLayout( LAYOUT_ALIGNMENT.FIT, 0, 15 ) );

        mainPanel.setBorder( BorderFactory.createEmptyBorder( 15, 15, 15, 15 ) );
        mainPanel.setForeground( SlsProperties.getColor( "sls.color.black" ) );

        TitledBorder b = BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(), SlsMessages.getMessage( "Transaction Security" ) );
        Border eb = BorderFactory.createEmptyBorder( 5, 20, 8, 20 );
        JPanel t = new JPanel();
        t.setBorder( BorderFactory.createCompoundBorder( b, eb ) );
        t.setLayout( new ColumnLayout( LAYOUT_ALIGNMENT.FIT ) );
        
        MultiLineCheckBox mcheck = new MultiLineCheckBox( SlsMessages.getMessage(
                "Check Data Integrity and User Authentication on\nEvery Transaction Performed with PC NetLink\nServer Manager"),
                SlsProperties.getFont( "sls.font.control" ) );
        enable = mcheck.getCheckBox();
        SlsUtilities.setMnemonicForComponent( mcheck, "sls.mnemonic.policy.security.checkdataintegrityanduserauthenticationoneverytransactionperformedwithpcnetlinkservermanager" );
        t.add( mcheck );
        mainPanel.add( t );

        b = BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(), SlsMessages.getMessage( "Connection Timeout" ) );
        eb = BorderFactory.createEmptyBorder( 5, 20, 8, 20 );
        JPanel th = new JPanel();
        th.setBorder( BorderFactory.createCompoundBorder( b, eb ) );
        th.setLayout( new ColumnLayout( LAYOUT_ALIGNMENT.FIT ) );

        MultiLineCheckBox h1 = new MultiLineCheckBox( SlsMessages.getMessage( "Enforce Timeout on PC NetLink Server Manager\nConnections" ),
                SlsProperties.getFont( "sls.font.control" ) );
        SlsUtilities.setMnemonicForComponent( h1, "sls.mnemonic.policy.security.enforcetimeoutonpcnetlinkservermanagerconnections" );
        timeout_enable = h1.getCheckBox();

        // One listener instance; it reacts only to the "enable" action command set on the checkbox
        // just below.
        TimeoutListener l = new TimeoutListener();

        timeout_enable.setActionCommand( "enable" );
        timeout_enable.addActionListener( l );

        th.add( h1 );

	JPanel p1 = new JPanel();
	p1.setLayout( new RowLayout( LAYOUT_ALIGNMENT.RIGHT ) );
        timeout_active = new FilteredTextField( "", 5, 5, 1, MINUTES_PER_WEEK, null );
        l1 = new PDLabel( SlsMessages.getMessage( "Timeout:" ), JLabel.RIGHT );
        l1.setLabelFor( timeout_active );
	SlsUtilities.setMnemonicForComponent( l1, "sls.mnemonic.policy.security.timeout" );
        p1.add( l1 );
	// Widens the "Timeout:" label by 17 px beyond its preferred width.
	Dimension d = l1.getPreferredSize();
	l1.setPreferredSize( new Dimension( d.width + 17, d.height ) );
        p1.add( timeout_active );
        l2 = new PDLabel( SlsMessages.getMessage( "minutes" ) );
        p1.add( l2 );

	th.add( p1 );
        mainPanel.add( th );

        // Registers a help page for each of the three controls under the "sec_" prefix.
        PropertyHelp ph = new PropertyHelp( "sec_", this );
        ph.setPage( enable, "010" );
        ph.setPage( timeout_enable, "020" );
        ph.setPage( timeout_active, "030" );
    }

    public long getInterestedValue() {
        return 8192L;
    }

    /**
     * Turns the three dialog buttons back on so the user can try again.
     */
    public void actionFailed( Throwable e, boolean doDialog ) {
	getOKButton().setEnabled( true );
	getCancelButton().setEnabled( true );
	getDefaultsButton().setEnabled( true );
        if (!hadError) {
            super.actionFailed( e, doDialog );
        }
    }

    /**
     * Runs the superclass step first. With logoff set, it builds a LogoutAction for the server
     * node, runs it through a ValueChanger, repaints every view, resets the node and starts a new
     * login before reopening base.
     */
    public void actionFinished() {
	super.actionFinished();
        if (logoff == true) {
            SlsDebug.debug( "logging off\n" );
            ServerNode n = (ServerNode)base.getServerInfo().getServerNode();
            ValueAction a = new LogoutAction( n, true );
            ValueChanger vc = new ValueChanger( a );
            SlsUIManager.repaintViews( null, false );
            n.reset();
            n.doLogin( n, 2 );
            base.open();
        }
    }
    
    static class BadDataException extends Exception {
        private final Security security;
        
        BadDataException( Security security, String s ) { 
            super(s);
            this.security = security;
        }
    }
    
    /**
     * Stops at the first difference it finds. Example: a stored 1800000 ms and the text "30" give
     * 30 × 60000 = 1800000, so nothing has changed. Text that is not a number throws
     * NumberFormatException.
     */
    public boolean changedValues() {
        boolean changed = false;
        SecurityPolicy sp = (SecurityPolicy)getOrigValue();
        if( sp.getIntegrityEnabled() != enable.isSelected() ) {
            changed = true;
        } else if( sp.getSessionTimeoutEnabled() != timeout_enable.isSelected() ) {
            changed = true;
        } else if( sp.getSessionTimeoutDuration() !=
                (( Integer.parseInt( timeout_active.getText() ))*60000)) { // in millisecond
            changed = true;
        }
        return( changed );
    }

    /**
     * Text that is not a number throws NumberFormatException before any check runs. A value below
     * 1 shows a modal error, moves the focus back to the field and leaves the dialog open.
     */
    public void setValues() {
	hadError = false;
        int val = new Integer(timeout_active.getText()).intValue();
	if( val < 1 ) {
	    Object []buttons = { SlsMessages.getMessage( "OK" ) };
	    JOptionPane op = new JOptionPane(
                SlsMessages.getMessage( "The value you have entered for Connection Timeout is too small.  You must enter a new value." ),
		JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, buttons, buttons[0] );
	    JDialog d = op.createDialog( this, SlsMessages.getMessage( "Invalid value entered" ) );
 	    d.show();
	    op.getValue();
	    timeout_active.requestFocus(); // start at field that has error
	    hadError = true;
	}
	if( !hadError ) {
	// The dialog is hidden before the confirmation frame appears. If nothing changed, the values
	// are applied straight away without asking.
	setVisible( false );
        if (this.changedValues()) {
            LogoffConfirmFrame l = new LogoffConfirmFrame( true, SlsMessages.getMessage(
        "Changes to Session Timeout settings will not take effect until the next PC NetLink Server Manager session is started." ));
	    // windowClosing forwards to windowClosed, so closing the frame from its title bar still
	    // passes the frame's result to setValues(int).
	    l.addWindowListener(
                new WindowAdapter() {
		    public void windowClosed( WindowEvent e ) {
			int result = ((LogoffConfirmFrame)e.getWindow()).getResult();
			setValues( result );
		    }
		    public void windowClosing( WindowEvent e ) {
			windowClosed( e );
		    }
		}
	    );
	    SlsUtilities.positionWindow( l,this );
            l.setVisible( true );
        } else {
            ValueChanger vc = new ValueChanger( this, true );
        }
	}
    }
    
    
    /**
     * Result 1 applies the policy and keeps the session. Result 2 applies it and makes
     * actionFinished log off. Any other result returns without applying anything.
     */
    public void setValues( int command ) {
	switch( command ) {
	    case 1:
		logoff = false;
		ValueChanger vc = new ValueChanger( this, true );
		break;
	    case 2:
		logoff = true;
		vc = new ValueChanger( this, true );
		break;
	    default:
		return;
	}
    }

    public String getTaskDescription() {
        return( SlsMessages.getFormattedMessage( "Setting the value of {0}.", base.getName() ) );
    }

    /**
     * A policy of another type is logged and ignored. Minutes come from integer division, so
     * 1800000 ms shows as "30" and 90000 ms as "1".
     */
    public void setValuesFromPolicy( SlsPolicy p ) {
        if( !(p instanceof SecurityPolicy) ) {
            SlsDebug.debug( "SP: wrong policy type: " + p );
            return;
        }
        SecurityPolicy sp = (SecurityPolicy) p;
        enable.getModel().setSelected( sp.getIntegrityEnabled() );
	session_timeout_enabled = sp.getSessionTimeoutEnabled();
	session_timeout_duration = sp.getSessionTimeoutDuration();
	/* is stored in milliseconds, shown in minutes */
	timeout_enable.setSelected( session_timeout_enabled );
	timeout_active.setText( Integer.toString( session_timeout_duration/(60*1000)) );
	// setSelected does not fire an ActionEvent, so TimeoutListener does not run here; the field's
	// enabled state is synced by hand.
	if( sp.getSessionTimeoutEnabled() ) {
	    timeout_active.setEnabled( true );
	} else {
	    timeout_active.setEnabled( false );
	}
    }

    /**
     * Reads the controls and overwrites the cached timeout fields. Example: "30" becomes 30 ×
     * 60000 = 1800000 ms. Text that is not a number throws NumberFormatException.
     */
    public SlsPolicy getPolicyFromValues() {
        boolean integrityDefaultSelection = enable.getModel().isSelected();
	session_timeout_enabled = timeout_enable.isSelected();
	session_timeout_duration = (Integer.parseInt( timeout_active.getText() ));
	session_timeout_duration *= (60*1000); // in millisecond
        return( new SecurityPolicy( integrityDefaultSelection, session_timeout_enabled, session_timeout_duration ) );
    }

    /**
     * A policy of another type is ignored without a message. Exceptions from the configuration
     * manager propagate to the caller.
     */
    public void setPolicy( SlsPolicy p ) throws Exception {
        if( !(p instanceof SecurityPolicy) ) {
            return;
        }
        SecurityPolicy sp = (SecurityPolicy) p;
        getServerInfo().getPolicyConfigurationManager().setSecurityPolicy( sp );
    }
    
    /**
     ** Listen for checkbox to enable/disable timeout text field. 
     **/
    class TimeoutListener implements ActionListener {
	
	/**
	 * Other action commands are ignored; for "enable", the minutes field follows the checkbox
	 * state.
	 */
	public void actionPerformed( ActionEvent e ) {
	    if( (e.getActionCommand()).equals( "enable" ) ) {
		if( timeout_enable.isSelected() ) {
		    /* enable timeout_active */
		    timeout_active.setEnabled( true );
		} else {
		    timeout_active.setEnabled( false );
		}
	    }
	}
    }
}
