/*
 * Performs server, service and NetBIOS start, stop and restart operations as a ValueAction. The
 * work goes through the ServicesManagerWrapper obtained from the node's server info.
 * performOperation only constructs a ValueChanger on this object; performAction does the calls,
 * and actionFinished or actionFailed follows. An StProgressListener created in each constructor
 * receives remote progress events. On the first progress event it lazily opens an StDialog, whose
 * gear icon is animated by a separate thread until hideDialog or removeDialog stops it. The
 * command log of each SlsResult is appended to the server info's command log, and published values
 * are updated through the ValueProvider.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.ServicesManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.panels.ServiceDialog;
import com.sun.sls.internal.util.IconFrame;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.BorderLayout;
import java.rmi.RemoteException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class StartStopAction implements ValueAction, ValueListener {
    
    public static String sccs_id = "@(#)StartStopAction.java\t1.46 04/09/01 SMI";
    
    /**
     * Operation codes stored in the operation field. They select the branch in every switch in
     * this class.
     */
    public static final int START_SERVER = 0;
    public static final int STOP_SERVER = 1;
    public static final int RESTART_SERVER = 2;
    public static final int START_SERVICE = 3;
    public static final int STOP_SERVICE = 4;
    public static final int RESTART_SERVICE = 5;
    public static final int RESTART_NETBIOS = 6;
    
    
    /**
     * CHANGE_PROPERTIES has a dialog title and a failure message, but performAction and
     * getTaskDescription have no case for it.
     */
    public static final int CHANGE_PROPERTIES = 7;

    /**
     * A progress window with the title text in the centre, a gear icon on the west side and a
     * progress message at the bottom. It becomes visible at the end of its constructor. run()
     * cycles the gear icon until stopGears() is called.
     */
    static class StDialog extends IconFrame implements Runnable {
        
        private int count;
        private JLabel mesg;
        private int gearcount;
        JLabel gear;
        private boolean stopme;
        
        private final StartStopAction owner;
        
        public StDialog( StartStopAction owner, String t, BaseNode baseNode ) {
            super();
            
            this.owner = owner;
            count = 0;
            gearcount = 1;
            stopme = false;
            
            JPanel top = new JPanel();
            top.setLayout( new BorderLayout() );
            top.setBorder( BorderFactory.createEmptyBorder( 20, 20, 20, 20 ) );
            
            JLabel label = new JLabel( t );
            label.setForeground(SlsProperties.getColor("sls.color.black"));
            top.add( "Center", label );
            label.setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 0 ) );
            
            gear = new JLabel( SlsImages.gears1 );
            gear.getAccessibleContext().setAccessibleName(SlsMessages.getMessage("Working..."));
            top.add( "West", gear );            
            
            // The message label starts empty and is filled later by update().
            mesg = new JLabel( "", SwingConstants.CENTER );
            top.add( "South", mesg );
            
            getContentPane().add( top );
            pack();
            
            // The window is positioned relative to the node before it is made visible.
            SlsUtilities.positionWindow(this, baseNode);
            
            setVisible( true );
        }
        
        /**
         * The label is invalidated and the content pane revalidated so that a message of a
         * different length is laid out again.
         */
        public void update( SlsProgressEvent event ) {
            mesg.setText( event.getMessage() );
            mesg.invalidate();
            getContentPane().validate();
        }
        
        private void changeGear() {
            
            // The count is incremented before the icon is picked and wraps from 13 back to 1, so
            // it cycles 1..12. The constructor shows gears1 with a count of 1, so the first call
            // shows gears2, and the call after gears12 shows gears1.
            gearcount++;
            if ( gearcount == 13 ) {
                gearcount = 1;
            }

            switch (gearcount) {
            case 1:
                gear.setIcon( SlsImages.gears1 );
                break;
            case 2:
                gear.setIcon( SlsImages.gears2 );
                break;
            case 3:
                gear.setIcon( SlsImages.gears3 );
                break;
            case 4:
                gear.setIcon( SlsImages.gears4 );
                break;
            case 5:
                gear.setIcon( SlsImages.gears5 );
                break;
            case 6:
                gear.setIcon( SlsImages.gears6 );
                break;
            case 7:
                gear.setIcon( SlsImages.gears7 );
                break;
            case 8:
                gear.setIcon( SlsImages.gears8 );
                break;
            case 9:
                gear.setIcon( SlsImages.gears9 );
                break;
            case 10:
                gear.setIcon( SlsImages.gears10 );
                break;
            case 11:
                gear.setIcon( SlsImages.gears11 );
                break;
            case 12:
                gear.setIcon( SlsImages.gears12 );
                break;
            }
        }
        
        /**
         * stopme is checked once per loop. After stopGears(), the thread can still make one more
         * icon change and one more 200 ms sleep before it exits. An interrupted sleep is logged
         * and the loop continues.
         */
        public void run() {
            
            // Change the gear image every 200 ms
            while(!stopme) {
                changeGear();
                try {
                    Thread.sleep(200);
                }
                catch (Exception ex) {
                    SlsDebug.debug("Exception ex: " + ex.getMessage());
                }
            }
        }
        
        public void stopGears() {
            stopme = true;
        }
        
    }
    
    /**
     * The thread that runs the current StDialog's animation; createDialog sets it.
     */
    Thread t = null;
    
    private BaseNode base;
    /**
     * Stays null if exporting the listener failed, because that exception is only logged.
     */
    private SlsProgressListener sl;

    private int operation;
    /**
     * Stays -1 unless the index constructor is used. The service calls and valueChanged use it as
     * the position of the service.
     */
    private int index = -1;
    /**
     * When false, hideDialog leaves the progress dialog open.
     */
    private boolean close = true;
    /**
     * When true, getBehavior adds BLOCKING. Only the four-argument constructor can set it; the
     * other constructors leave it false.
     */
    private boolean wait = false;
    
    private StDialog st = null;
    
    public StartStopAction( BaseNode base_, int op, boolean close_ ) {
        this (base_, op, close_, false);
    }
    /**
     * Failure to create the remote listener does not abort construction.
     */
    public StartStopAction( BaseNode base_, int op, boolean close_, boolean wait_ ) {
        base = base_;
        operation = op;
        close = close_;
        wait = wait_;
        try {
            sl = new StProgressListener( this );
        } catch ( RemoteException ex ) {
            SlsDebug.debug( "remote exception trying to create action" );
        }

        ticks = 6;
    }
    
    
    /**
     * This is the constructor that supplies a service index; wait stays false.
     */
    public StartStopAction( BaseNode base_, int op, int index_, boolean close_ ) {
        
        base = base_;
        operation = op;
        close = close_;
        index = index_;
        
        try {
            sl = new StProgressListener( this );
        } catch ( RemoteException ex ) {
            SlsDebug.debug( "remote exception trying to create action" );
        }

        ticks = 6;
    }
    
    public void performOperation() {
        
        // The only step is constructing a ValueChanger with this action.
        ValueChanger vc = new ValueChanger( this );
        
    }
    
    public SlsProgressListener getProgressListener() {
        return sl;
    }
    
    /**
     * The title follows the operation code, and an unmatched code leaves it null. StDialog becomes
     * visible inside its constructor, so setTitle runs after the window is shown and before the
     * gear thread starts.
     */
    public void createDialog() {
        
        String title = null;
        switch( operation ) {
        case START_SERVER:
            title = SlsMessages.getMessage( "Starting PC NetLink Virtual Server" );
            break;
        case STOP_SERVER:
            title = SlsMessages.getMessage( "Stopping PC NetLink Virtual Server" );
            break;
        case RESTART_SERVER:
            title = SlsMessages.getMessage( "Restarting PC NetLink server" );
            break;
        case START_SERVICE:
            title = SlsMessages.getMessage( "Starting service" );
            break;
        case STOP_SERVICE:
            title = SlsMessages.getMessage( "Stopping service" );
            break;
        case RESTART_SERVICE:
            title = SlsMessages.getMessage( "Restarting service" );
            break;
        case RESTART_NETBIOS:
            title = SlsMessages.getMessage( "Restarting PC NetLink server and NetBIOS driver" );
            break;
        case CHANGE_PROPERTIES:
            title = SlsMessages.getMessage( "Changing PC NetLink server configuration" );
            break;
            
        }
        st = new StDialog( this, title, base );
        t = new Thread(st);
        st.setTitle( title );
        t.start();
    }
    
    /**
     * The gears are stopped before dispose() so the animation loop can end. The thread reference
     * is dropped without waiting for the thread. Unlike hideDialog, st is not set to null here.
     */
    public void removeDialog() {
        if ( st != null ) {
            st.stopGears();
        }
        if (t != null) {
            // just dereference the gear thread
            t = null;
        }
        if ( st != null ) {
            st.dispose();
        }
    }
    
    public void updateDialog( SlsProgressEvent event ) {
        
        SlsDebug.debug( "update: " + event );
        
        // START_SERVICE and STOP_SERVICE never get a dialog. For every other operation, the dialog
        // is created by the first progress event, so it appears only if the server sends progress.
        // RESTART_SERVICE is not excluded, so it does get one.
        if ( operation != START_SERVICE &&
                operation != STOP_SERVICE ) {
            if ( st == null ) {
                createDialog();
            }
            
            st.update( event );
        } else {
            SlsDebug.debug( "no dialog" );
        }
    }
    
    /**
     * Completion and failure close the dialog the same way. The final event's message is shown,
     * the gears are stopped and the window is disposed. Clearing st means a later progress event
     * would open a new dialog. Nothing happens when close is false or no dialog exists.
     */
    public void hideDialog( SlsProgressEvent event , boolean completed ) {
        SlsDebug.debug( "completed!" );
        if ( close == true && st != null ) {
            st.update( event );
            st.stopGears();
            st.dispose();
            st = null;
        }
    }
    
    
    public void performAction() throws Throwable {
        
        // ServicesManager is the one who does this work.
        
        ServicesManagerWrapper sm = base.getServerInfo().getServicesManager();
        base.getServerInfo().getDomainConfigurationManager();
        
        // A one-element array that carries the single service index to the service-level calls.
        int indexes[] = new int[1];
        indexes[0] = index;
        SlsResult result = null;
        
        switch(operation) {
        case START_SERVER:
            // In every branch, command 536870912L receives 4 before any stop call and 3 before any
            // start call.
            base.getServerInfo().valueChanged( 536870912L, new Integer(3) );
            result = sm.startSlsServer();
            // Only a result object equal to Boolean false counts as failure; any other value is
            // treated as success. The thrown exception makes the caller run actionFailed.
            if ( result.getResultObject().equals( new Boolean( false ) ) ) {
                throw new Exception( "problem with START_SERVER" );
            }
            break;
        case STOP_SERVER:
            base.getServerInfo().valueChanged( 536870912L, new Integer(4) );
            result = sm.stopSlsServer();
            if ( result.getResultObject().equals( new Boolean( false ) ) ) {
                throw new Exception( "problem with STOP_SERVER" );
            }
            break;
            
        // The sequence is: stop, publish false on command 1, log the stop output, then start and
        // publish true. Only the start result is checked.
        case RESTART_SERVER:
            base.getServerInfo().valueChanged( 536870912L, new Integer(4) );
            result = sm.stopSlsServer();
            base.getServerInfo().valueChanged( 1L,
                    new Boolean( false ) );
            base.getServerInfo().getCommandLog().writeText( result.getCommandLog() );
            base.getServerInfo().valueChanged( 536870912L,
                    new Integer(3) );
            result = sm.startSlsServer();
            base.getServerInfo().valueChanged( 1L,
                    new Boolean( true ) );
            if ( result.getResultObject().equals( new Boolean( false ) ) ) {
                throw new Exception( "problem with RESTART_SERVER" );
            }
            break;
            
        case START_SERVICE:
            SlsDebug.debug( "start service: " + sl + "," + indexes );
            result = sm.startNTServices( sl, indexes );
            
            // Service calls return a Boolean array, and element 0 corresponds to the single index
            // sent.
            if ( ((Boolean[])result.getResultObject())[0].equals( new Boolean( false ) ) ) {
                throw new Exception( "problem with START_SERVICE" );
            }
            break;
            
        case STOP_SERVICE:
            SlsDebug.debug( "stop service: " + sl + "," + indexes );
            result = sm.stopNTServices( sl, indexes );
            if ( ((Boolean[])result.getResultObject())[0].equals( new Boolean( false ) ) ) {
                throw new Exception( "problem with STOP_SERVICE" );
            }
            break;
            
        case RESTART_SERVICE:
            // The stop output is logged here. The start output is logged by the write after the
            // switch.
            result = sm.stopNTServices( sl, indexes );
            base.getServerInfo().getCommandLog().writeText( result.getCommandLog() );
            result = sm.startNTServices( sl, indexes );
            if ( ((Boolean[])result.getResultObject())[0].equals( new Boolean( false ) ) ) {
                throw new Exception( "problem with RESTART_SERVICE" );
            }
            break;
            
        // The sequence is: stop the server, publish false, stop NetBIOS, start NetBIOS, start the
        // server, publish true. Each intermediate output is logged in order, and only the final
        // server start is checked.
        case RESTART_NETBIOS:
            base.getServerInfo().valueChanged( 536870912L, new Integer(4) );
            result = sm.stopSlsServer();
            base.getServerInfo().valueChanged( 1L,
                    new Boolean( false ) );
            base.getServerInfo().getCommandLog().writeText( result.getCommandLog() );
            result = sm.stopNetbios();
            base.getServerInfo().getCommandLog().writeText( result.getCommandLog() );
            result = sm.startNetbios();
            base.getServerInfo().getCommandLog().writeText( result.getCommandLog() );
            
            base.getServerInfo().valueChanged( 536870912L,
                    new Integer(3) );
            result = sm.startSlsServer();
            base.getServerInfo().valueChanged( 1L,
                    new Boolean( true ) );
            
            if ( result.getResultObject().equals( new Boolean( false ) ) ) {
                throw new Exception( "problem with RESTART_NETBIOS" );
            }
            break;
            
            
        }
        
        // Only the last result is written here, because earlier steps were logged inside their
        // branches. For CHANGE_PROPERTIES no case matches, result stays null and nothing is
        // logged.
        if ( result != null ) {
            base.getServerInfo().getCommandLog().writeText( result.getCommandLog() );
        }
    }
    
    
    /**
     * Runs after success. Start and restart operations clear the provider cache. STOP_SERVER
     * publishes false on command 1 and re-reads command 2. Service operations request command 2
     * with this object as listener, and the answer arrives in valueChanged.
     */
    public void actionFinished() {
        
        ValueProvider pr = base.getServerInfo();
        
        if ( operation == START_SERVER || operation == RESTART_SERVER ||
                operation == RESTART_NETBIOS ) {
            
            pr.clearCache();
        }
        
        if ( operation == STOP_SERVER ) {
            pr.valueChanged( 1L, 
                    new Boolean(false), 3 );
            pr.readValue( 2L );
        }
        
        if ( operation == START_SERVICE ||
                operation == STOP_SERVICE ||
                operation == RESTART_SERVICE ) {
            // in these cases need to query new status
            // prime the search
            pr.getValue( 2L, this );
        }
        
        // Both restart and start of a service record true, and stop records false. This value is
        // what valueChanged writes into the service status array.
        which = true;
        if ( operation == STOP_SERVICE ) {
            which = false;
        }
        
    }
    
    private boolean which;
    
    /**
     * Only events for command 2 are handled. The array from the event is changed in place at index
     * and then published again. For example, STOP_SERVICE with index 2 sets newValues[2] to false.
     */
    public void valueChanged( ValueEvent event ) {
        
        if ( event.getCommandIndex() == 2L ) {
            Object[] newValues = (Object[])event.getNewValue();
            newValues[ index ] = new Boolean( which );
            base.getServerInfo().valueChanged( 2L,
                    newValues, 3 );
        }
    }
    
    public void valueGetFailed( ValueEvent event ) {
    }
    
    /**
     * Runs on failure. First the published values touched by start or stop are re-read. Then a
     * message is chosen by operation code, with a generic text for unmatched codes.
     */
    public void actionFailed( Throwable t, boolean stoppedAlready ) {
        
        SlsDebug.debug( "Server action failed due to: " + t );
        
        if ( operation == START_SERVER || operation == STOP_SERVER ) {
            base.getServerInfo().readValue( 1L );
        }
        if ( operation == START_SERVICE || operation == STOP_SERVICE ) {
            // read again, to get it back.
            base.getServerInfo().readValue( 2L );
        }
        
        String line = null;
        switch( operation ) {
        case START_SERVER:
            line = SlsMessages.getMessage( "Starting the PC NetLink server failed." );
            break;
        case STOP_SERVER:
            line = SlsMessages.getMessage( "Stopping the PC NetLink server failed." );
            break;
        case RESTART_SERVER:
            line = SlsMessages.getMessage( "Restarting the server failed." );
            break;
        case START_SERVICE:
            line = SlsMessages.getMessage( "Starting the service failed." );
            break;
        case STOP_SERVICE:
            line = SlsMessages.getMessage( "Stopping the service failed." );
            break;
        case RESTART_SERVICE:
            line = SlsMessages.getMessage( "Restarting the service failed." );
            break;
        case RESTART_NETBIOS:
            line = SlsMessages.getMessage( "Restarting PC NetLink server and NetBIOS driver failed." );
            break;
        case CHANGE_PROPERTIES:
            line = SlsMessages.getMessage( "Changing server configuration failed." );
            break;
            
        default:           
            line = SlsMessages.getMessage( "Server operation failed." );
        }
        
        
        // only do this once, no matter what.
        if ( !base.getServerInfo().getMajorFailure() ) {
            // The major-failure flag is set before the dialog is shown, so later failures on the
            // same server info skip the error dialog.
            base.getServerInfo().setMajorFailure( true );
            
            TextPanel msg = new TextPanel();
            msg.setMaxWidth(400);
            msg.setFont(SlsProperties.getFont("sls.font.dialogfont"));
            msg.addText(SlsMessages.getFormattedMessage("{0} Please refer to the PC NetLink Administration Guide for guidance on how to resolve this problem.", line));

            
            Object[] options = {SlsMessages.getMessage( "OK" )};
            JOptionPane pane =
                    new JOptionPane( msg, JOptionPane.ERROR_MESSAGE,
                    JOptionPane.DEFAULT_OPTION,
                    null,
                    options, options[0] );

            // JOptionPane.createDialog returns a modal dialog centred on the top-level window, so
            // show() blocks until OK is pressed.
            pane.createDialog(base.getSelectionManager().getTopLevelWindow(),
                              SlsMessages.getMessage( "Server Error" )).show();
        }
        
        // Only a ServiceNode's open service dialog is closed after a failure.
        if ( base instanceof ServiceNode && base.getServiceDialog() != null ) {
            ServiceDialog d = base.getServiceDialog();
            if ( d.isVisible() ) {
                d.dispose();
            }
        }
    }
    
    public ValueProvider getServerInfo() {
        return base.getServerInfo();
    }
    
    /**
     * CHANGE_PROPERTIES and unmatched codes return null.
     */
    public String getTaskDescription() {
        
        String line = null;
        switch( operation ) {
        case START_SERVER:
            line = SlsMessages.getMessage( "Starting PC NetLink Virtual Server..." );
            break;
        case STOP_SERVER:
            line = SlsMessages.getMessage( "Stopping PC NetLink Virtual Server..." );
            break;
        case RESTART_SERVER:
            line = SlsMessages.getMessage( "Restarting PC NetLink server..." );
            break;
        case START_SERVICE:
            line = SlsMessages.getMessage( "Starting service..." );
            break;
        case STOP_SERVICE:
            line = SlsMessages.getMessage( "Stopping service..." );
            break;
        case RESTART_SERVICE:
            line = SlsMessages.getMessage( "Restarting service..." );
            break;
        case RESTART_NETBIOS:
            line = SlsMessages.getMessage( "Restarting PC NetLink server and NetBIOS driver..." );
            break;
        }
        return line;
    }
    
    /**
     * Both constructors set this to 6; nothing in this class reads it.
     */
    public int ticks;

    /**
     * Status updates are ignored here; the progress shown comes from the remote listener's events.
     */
    public void updateActionStatus(String description, float fraction) {
    }
    
    /**
     * Determine whether the action requires a lock.
     * @return The type of lock that the action requires.
     */
    public LockType getLockType() {
        switch (operation) {
            // The start/stop server operations take the wide lock
        case START_SERVER:
        // The server-level operations (start, stop, restart and restart NetBIOS) return the
        // LockType with the large second argument. All other operations use LockType(0L, 2L).
        case STOP_SERVER:
        case RESTART_SERVER:
        case RESTART_NETBIOS:
            return new LockType(0L, 144115185928372223L);
            
        default:
            return new LockType(0L, 2L);
        }
    }

    /**
     * Get the behavior of this action.
     * @return The behavior. See ValueAction for valid values.
     */
    public int getBehavior() {
	// DIALOG is set only for START_SERVER and STOP_SERVER, and BLOCKING is set when wait is true.
	// For example, STOP_SERVER with wait gives 4 | 2 = 6, and a service operation without wait
	// gives 0.
	int behavior = 0;
	if (operation == START_SERVER || operation == STOP_SERVER) {
	    behavior |= DIALOG;
	}
    if (wait) {
        behavior |= BLOCKING;
    }
	return behavior;
    }

    /**
     * Return the component that will be used for centering all the JOptionPanes
     * for this action.
     * @return The component.
     */
    public Object getCenteringObject() {
	// Returns the node itself.
	return base;
    }

}
