package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.IconFrame;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.UnmarshalException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A wrapper class whose purpose is to manage locking of tree objects,
 * providing feedback to the use that an operation is occuring, and
 * (possibly) disabling the GUI while that operation is proceeding.
 * The class is initialized with a ValueAction class to be performed,
 * and begins a thread to perform the action.
 *
 * When constructed, the class will spawn a thread to run the operation, 
 * and depending on the options, may put up a dialog, and disable
 * controls until it completes. 
 *
 */

public class ValueChanger implements Runnable {
    
    public static String sccs_id = "@(#)ValueChanger.java	1.42 06/13/01 SMI";
  
    /**
     * The ValueAction to be performed
     */
    ValueAction action;

    /**
     * The ValueProvider to be used for locking, canceling, etc
     */
  
    ValueProvider si;

    /**
     * A handle on the thread to be interrupted (if blocking)
     */

    Thread blocked = null;

    /**
     * The lockType required for the action
     */
    LockType locks = null;

    /**
     * The flag indicating that locks were actually taken.
     */
    boolean locksTaken = false;

    /**
     * A dialog to display busy gears for longer operations.
     */
  
    SetterDialog dialog = null;

    /**
     * Used to time operation.
     */
  
    long dtime = 0;

    /**
     * A separate thread to run the progress gears.
     */
  
    Thread gearthread = null;

    private boolean hasServerInfo;
    /**
     * Constructor for an action to be performed.
     * Takes a ValueAction object, an indication of whether to use
     * gears or not, and an indicator to denote whether the action provides
     * server information, performs the action, optionally displays a busy gear,
     * waiting for the end of the operation if the action is blocking.
     *
     * @param action the ValueAction to be performed
     * @param usingGears are we using gears
     * @param hasUserID whether the ValueAction provides server information
     */
  
    public ValueChanger(ValueAction action, boolean usingGears, boolean hasUserID)  {
      
      this.action = action;
      this.hasServerInfo = hasUserID;
      if (hasUserID) 
	  si = action.getServerInfo();
      else 
	  si = null;

      // Bit 4 of the behavior asks for a progress dialog; any such action, or any caller passing
      // usingGears, gets dialog and start time.
      if (((action.getBehavior() & 4) > 0)
	  || usingGears)  {
	// A nonzero dtime marks that a dialog exists, so run() enforces the minDtime pause only for
	// dialog-backed actions.
	dtime = System.currentTimeMillis();
	
	// Only StartStopAction or explicit gears get the animated icon thread; other dialog actions
	// show a static window with no gear label.
	if ((action instanceof StartStopAction) || usingGears) {
	  dialog = new SetterDialog(this, true);
	  gearthread = new Thread(dialog);
	  gearthread.start();
	} else dialog = new SetterDialog(this, false);
      }
       else dtime = 0;
      
      // The runner is an InterruptThread so that a user Stop both interrupts it and notifies a
      // StoppableValueAction.
      runner = new InterruptThread(this, this);
      runner.start();
      // Bit 1 means the caller waits until locks are taken; run() interrupts this thread after
      // taking them, which ends the join early.
      if ((action.getBehavior() & 1) > 0) {
	blocked = Thread.currentThread();
	// The loop repeats join() after each interrupt, exiting once locks are taken or the runner has
	// died because locking failed.
	while (runner.isAlive() && !locksTaken) {
	  try {
	    runner.join();
	  } catch (InterruptedException ex) {}
	}
      } 

      // Bit 2 means the caller waits for the whole action; interrupts are swallowed so the
      // constructor returns only after the runner ends.
      if ((action.getBehavior() & 2) > 0) {
	while (runner.isAlive()) {
	  try {
	    runner.join();
	  } catch (InterruptedException ex) {}
	}
      }
    }
    
    /**
     * Constructor for an action to be performed.
     * Takes a ValueAction object and an indication of whether to use
     * gears or not and 
     * perform the action, optionally displayed a busy gear, waiting for
     * the end of the operation if the action is blocking.
     *
     * Assumes that the action provides server information.
     *
     * @param action the ValueAction to be performed
     * @param usingGears are we using gears
     */

    public ValueChanger(ValueAction action, boolean usingGears)  {
	// Defaults to hasUserID true, so the action must return a ValueProvider from getServerInfo().
	this(action, usingGears, true);
    }


    /**
     * Constructor for an action to be performed.
     * Takes the super minimal information of a decendant of ValueAction.
     * Assumes that no gears are used and that the action provides
     * server information.
     *
     * @param action the ValueAction to be performed
     */

    public ValueChanger(ValueAction action) {
	// No gears and server info assumed; a dialog may still appear if behavior bit 4 is set.
	this(action, false, true);
    }

    /**
     *  An interrupt flag to let us know we've been interrupted 
     */
    boolean interrupted = false;

    protected boolean getInterrupted() {
      return interrupted;
    }

    Thread runner = null;

    /**
     * Thread whose interrupt also stops a StoppableValueAction; the owner reference gives it
     * access to the action and to cleanup().
     */
    static class InterruptThread extends Thread  {

      private final ValueChanger owner;
      InterruptThread(ValueChanger owner, Runnable runner) {
	super(runner);
	this.owner = owner;
      } 

      /**
       * Locks are released and the dialog closed here, before actionStopped, since run() skips
       * cleanup once interrupted is set.
       */
      public void interrupt() {
	super.interrupt();
	if (owner.action instanceof StoppableValueAction) {
	    SlsDebug.debug("interrupt!");
	  owner.cleanup();
	  ((StoppableValueAction)(owner.action)).actionStopped();
	}
      }
    }

    /**
     * The main run method for the proxy action.
     */

    public void run(){
      
      // Without server info there is no lock manager, so the action runs with no locks, dialog
      // handling or timing.
      if (hasServerInfo){
	    LockManager m = si.getLockManager();
	    locks = action.getLockType();
            
	    // For blocking actions the lock check may refuse; for others takeLocks is called with no
	    // result checked.
	    if ((action.getBehavior() & 1) > 0) {
	      locksTaken = m.checkAndTakeLocks(locks); 
	      // if we couldn't lock, the action is cancelled
	      if (!locksTaken) return;
	      // otherwise interrupt the waiting calling thread,
	      // so the constructor can return
	      blocked.interrupt();
	    } else m.takeLocks(locks);
            
	    Component parent = null;
            
	    Object cobj = action.getCenteringObject();
            
	    // The error dialogs below are parented to the top-level window found from the centering
	    // object; otherwise parent stays null.
	    if (cobj instanceof BaseNode) {
	      parent = 
		((BaseNode)cobj).getSelectionManager().getTopLevelWindow();
	    } else if (cobj instanceof SelectionManager) parent = 
		((SelectionManager)cobj).getTopLevelWindow();
	    else if (cobj instanceof Component) parent = (Component)cobj;       
            
	    try {                                                                
	      action.performAction();                                                 
	    } catch (DataIntegrityException de) {
	      // After a user Stop, InterruptThread has already cleaned up, so failures raised by the
	      // interruption are not reported again.
	      if (!interrupted) {
		cleanup();
		SlsDebug.debug("Data Integrity Exception occurred");
                String s =
		  SlsMessages.getMessage("PC NetLink Server Manager has detected a problem\nwith the data transmitted between the server and client machines.\nIf this problem persists, use the PC NetLink Server Manager interface\nto log off the server and then log back on.");                             
                String o = SlsMessages.getMessage("OK"); 
		Object [] options = new Object[]{o};                            
		JOptionPane pane = new JOptionPane(s,JOptionPane.ERROR_MESSAGE,-1,null,options,o);
		pane.createDialog(parent, SlsMessages.getMessage("Operation Failed")).show();
		
		action.actionFailed(de,true);
	      }
	      return;
	    } catch (AuthenticationException ae) {                    
	      if (!interrupted) {                                       
		cleanup();
		// The major-failure flag lets only the first failure on this provider show a dialog; later
		// ones just notify the action.
		if (!si.getMajorFailure()) {

		  si.setMajorFailure(true);
	    
		  String s = 
		    SlsMessages.getMessage("An authentication error occurred.  Please try logging\nout and logging back on to the server before retrying\nthis operation.");
		  String o = SlsMessages.getMessage("OK"); 
		  Object [] options = new Object[]{o};                            
		  JOptionPane pane = 
		    new JOptionPane(s,JOptionPane.ERROR_MESSAGE,-1,null,options,o);
		  pane.createDialog(parent, SlsMessages.getMessage("Operation Failed")).show();  
		}
		SlsDebug.debug("Authentication Exception occurred");                             
		action.actionFailed(ae,true);
	      }
	      return;	
	    } catch (AccessControlException ce) {
	      if (!interrupted) {
		cleanup();                                                                             
		String s = 
		  SlsMessages.getMessage("You do not have the necessary permissions to perform\nthis operation.  Please log on as a user with modify\npermissions to complete the task.");
		String o = SlsMessages.getMessage("OK"); 
		Object [] options = new Object[]{o};                            
		JOptionPane pane = 
		  new JOptionPane(s,JOptionPane.ERROR_MESSAGE,-1,null,options,o);
		pane.createDialog(parent, SlsMessages.getMessage("Operation Failed")).show();
		SlsDebug.debug("Access Control Exception occurred");
		action.actionFailed(ce,true);
	      }
	      return;

	    } catch (UnmarshalException um) {
	      // An UnmarshalException after a Stop is treated as the interrupt itself and ends the run
	      // quietly.
	      if (!interrupted) {
		cleanup();                                                                             
		if (!si.getMajorFailure()) {
		  
		  si.setMajorFailure(true);
		  
		  String s = 
		    SlsMessages.getMessage("A communication problem occurred. There appears to be an inconsistency\nbetween the PC NetLink Server Manager server component and this application.");
		  String o = SlsMessages.getMessage("OK"); 
		  Object [] options = new Object[]{o};                            
		  JOptionPane pane = 
		    new JOptionPane(s,JOptionPane.ERROR_MESSAGE,-1,null,options,o);
		  pane.createDialog(parent, SlsMessages.getMessage("Operation Failed")).show();  
		}
		SlsDebug.debug("Unmarshal Exception occurred");
		action.actionFailed(um,true);
	      } else {
		SlsDebug.debug("ValueChanger - Solaris interrupt");
	      }
	      return;

	    } catch (Throwable t) {  
	      // Unexpected errors show no dialog here; the false flag passed to actionFailed differs
	      // from the true given for the handled cases above.
	      if (!interrupted) {
		cleanup();                                                                             
		action.actionFailed(t,false);       
	      }
	      return;
	    }  
	    // A Stop that lets performAction return normally must not be reported as completion;
	    // cleanup has already run.
	    if (interrupted) {
	      SlsDebug.debug("ValueChanger - Win32 interrupt");
	      return;
	    }
            
	    // Keeps a shown dialog up for at least minDtime; with a 500 ms action the thread sleeps
	    // 2500 ms before closing it.
	    if (dtime > 0) {
	      dtime = System.currentTimeMillis() - dtime;
	      if (dtime < minDtime) {
		// pause for a bit
		long ptime = minDtime - dtime;
		try {
		  Thread.sleep(ptime);
		} catch (InterruptedException ex) {}
	      }
	    }
            
	    // Locks are released and the dialog closed before the action is told it finished.
	    cleanup();
	    action.updateActionStatus("Completed",(float)1.0);
	    action.actionFinished();
      } else {
	try {
	  action.performAction();
	} catch (Throwable t) { 
	  action.actionFailed(t,false);
	   return;
	}

	action.actionFinished(); 
      }
    }  
    
    /**
     * Called from run() and from InterruptThread.interrupt; needs si set, so it applies only to
     * actions with server info.
     */
    public void cleanup() {

      si.getLockManager().releaseLocks(locks);
          
    // Stopping the gears before dispose ends the animation thread's loop; dropping gearthread lets
    // that thread end without being referenced.
    if (dialog != null) {
          dialog.stopGears(); 
          if (gearthread != null) {
            gearthread = null;
          }
          dialog.dispose();
    }

    }

    /**
     * If a ValueAction takes a "reasonable time", a dialog is displayed
     * with an animated gear icon. If such SetterDialog is required, this is the
     * convenience class to do it.
     */
    
    static class SetterDialog extends IconFrame implements Runnable, ActionListener {

      private int gearcount;

      JLabel gear;
      JButton stopButton;
      boolean inInterrupt;
      private boolean stopme;
      private final ValueChanger owner;
      public SetterDialog(ValueChanger owner, boolean showGears) {

	super(SlsMessages.getMessage("Working"));
        this.owner = owner;

	// The icon index starts at 1, matching the gears1 icon set first, and cycles through 1 to 12.
	gearcount = 1;
        stopButton = null;
        inInterrupt = false;
	stopme = false;

	JComponent c = null;

    
	String messageString = owner.action.getTaskDescription();
	if ((messageString == null) || messageString.equals("")){
	  messageString = SlsMessages.getMessage("Working...");
	}
	
	c = (JComponent)getContentPane();
        
	if (showGears) {
            
	  gear = new JLabel(SlsImages.gears1);
	  gear.getAccessibleContext().setAccessibleName(SlsMessages.getMessage("Working..."));
	  c.setLayout(new BorderLayout());
	  c.add("West", gear);
        
	}
        TextPanel p = null;
        // The Stop button is shown only for a StoppableValueAction that allows stopping; extra
        // text then goes in a wrapped panel instead of a label.
        if (owner.action instanceof StoppableValueAction) {
            StoppableValueAction action = (StoppableValueAction)owner.action;
            if (action.allowStopping()){
                JPanel p2 = new JPanel();
                p2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.CENTER));
                
                stopButton = new JButton(SlsMessages.getMessage("Stop"));
                p2.add(stopButton);
		SlsUtilities.setMnemonicForComponent(stopButton, "sls.mnemonic.wip.stop");
                c.add("South", p2);
                stopButton.addActionListener(this);
                if (action.getExtraText() != null) {
                    p = new TextPanel();
                    p.setMaxWidth(350);
                    p.setFont(SlsProperties.getFont("sls.font.dialogfont"));
                    p.addText(messageString);
                    if (showGears) {
                        p.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 0));
                    }
                    p.addBreak();
                    p.addText(action.getExtraText());
                    c.add("Center", p);
                }
            }
        }
        if (p == null) {
            JLabel message = new JLabel(messageString);
            message.setForeground(SlsProperties.getColor("sls.color.black"));
            if (showGears) {
                message.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
            }
            c.add("Center", message);
        }
        ((JComponent)getContentPane()).setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
          
	pack();
        
        Object cObject = owner.action.getCenteringObject();
        // A null centering object still gets positioned, through the Component overload.
        if (cObject == null)
            SlsUtilities.positionWindow(this, (Component)cObject);
        if (cObject instanceof BaseNode) 
            SlsUtilities.positionWindow(this, (BaseNode)cObject);
        else if (cObject instanceof SelectionManager) 
            SlsUtilities.positionWindow(this, (SelectionManager)cObject);
        else if (cObject instanceof Component) 
            SlsUtilities.positionWindow(this, (Component)cObject);
        // The owning window shows a wait cursor until stopGears restores the default.
        SlsUtilities.getWindow(cObject).setCursor(new Cursor(Cursor.WAIT_CURSOR));
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        
        setVisible(true);
	
}
      
      
      private void changeGear() {

	gearcount++;
	// Wraps after 12 so the animation loops over the twelve gear icons.
	if (gearcount == 13) gearcount = 1;
	
	switch (gearcount) {
	  
	case 1:
	  gear.setIcon(SlsImages.gears1);
	  break;
	  
	case 2:
	  gear.setIcon(SlsImages.gears2);
	  break;
	  
	case 3:
	  gear.setIcon(SlsImages.gears3);
	  break;
	  
	case 4:
	  gear.setIcon(SlsImages.gears4);
	  break;
	  
	case 5:
	  gear.setIcon(SlsImages.gears5);
	  break;
	  
	case 6:
	  gear.setIcon(SlsImages.gears6);
	  break;
	  
	case 7:
	  gear.setIcon(SlsImages.gears7);
	  break;
	  
	case 8:
	  gear.setIcon(SlsImages.gears8);
	  break;
	  
	case 9:
	  gear.setIcon(SlsImages.gears9);
	  break;
	  
	case 10:
	  gear.setIcon(SlsImages.gears10);
	  break;
	  
	case 11:
	  gear.setIcon(SlsImages.gears11);
	  break;
	  
	case 12:
	  gear.setIcon(SlsImages.gears12);
	  break;

    default:
        break;
	  
	}
      }

      /**
       * Run the thread - loop, changing the gear icon every 2/10
       * of a second until the gears are stopped.
       */
      
      public void run() {
	// Changes the icon every 200 ms; a full cycle of twelve icons takes 2.4 seconds.
	while (! stopme){
	changeGear();
	try {
	  Thread.sleep(200);
	} catch (Exception e) {
	    SlsDebug.debug("Exception ex: " + e.getMessage());
	}
      }
	
      }
      
      public void stopGears() {
          
	boolean stopped = false;
	 // Waits while the Stop confirmation is open; if it was open, the action ended meanwhile and
	 // the success text is shown.
	 while (inInterrupt) {
	   stopped = true;
	 }
                
        stopme = true;
        SlsUtilities.getWindow(owner.action.getCenteringObject()).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	if (stopped) {
	  Object [] options = new Object[]{SlsMessages.getMessage("OK")};
	  // Reached only when a Stop confirmation was in progress, which exists only for a
	  // StoppableValueAction, so the cast holds.
	  String smessage  = ((StoppableValueAction)owner.action).getSuccessText();

	  JOptionPane pane = 
	    new JOptionPane(smessage,
			    JOptionPane.INFORMATION_MESSAGE,
			    -1,
			    null,options,
			    options[0]);
	  
	pane.createDialog(SetterDialog.this, SlsMessages.getMessage("Working")).show();   
	}

      }
      public void actionPerformed(ActionEvent ae) {

        if (ae.getSource().equals(stopButton)) {
	  // A Stop press after the gears are stopped is ignored because the action has already ended.
	  if (stopme) return;
	  // inInterrupt keeps stopGears from finishing while the user is still deciding.
	  inInterrupt = true;
	  Object [] options = 
	    new Object[] {SlsMessages.getMessage("Yes"), SlsMessages.getMessage("No")};
	  
	  StoppableValueAction a = (StoppableValueAction)owner.action;
	  
	  TextPanel text = null;
	  if (a.getWarningText() != null) {
	    text = a.getWarningText();
	  } else {
	    text = new TextPanel();
	    text.setMaxWidth(400);
	    text.setFont(SlsProperties.getFont("sls.font.dialogfont"));
	    text.addText( SlsMessages.getMessage("Are you sure you want to stop this operation? If the list of objects displayed is not updated from the server it may contain incorrect information."));
	}
	  JOptionPane pane = 
	    new JOptionPane(text,
		    JOptionPane.WARNING_MESSAGE,
		    -1,
		    null,options,
		    options[1]);
	pane.createDialog(SetterDialog.this, SlsMessages.getMessage("Working")).show(); 
	Object val = pane.getValue();
	inInterrupt = false;
	// a dialog closed without choosing counts as "No"
	if (val == null || !val.equals(SlsMessages.getMessage("Yes"))) return;
	// The flag is set before interrupting so run() sees it and skips failure reporting and
	// completion.
	owner.interrupted = true;
	owner.runner.interrupt();
	}
      }
    }
  

  /**
   * Minimum time in milliseconds a progress dialog stays visible.
   */
  private final static long minDtime = 3000;

}
