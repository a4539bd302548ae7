package com.sun.sls.internal.obj;

/**
 * A super-interface for actions that are undertaken once a value has been
 * obtained from the ValueProvider.
 */
public interface ValueAction {

    /**
     * Callback contract the ValueChanger uses to run an action, report progress, and signal
     * success or failure.
     */
    public static String sccs_id = "@(#)ValueAction.java\t1.10 10/31/00 SMI";

    /**
     * Value to return from getBehaviour to determine what type of action
     * should follow.
     */
    public static final int NORMAL = 0;

    /**
     * Value to return from getBehaviour to tell the ValueChanger to dequeue
     * the action if it cannot claim the necessary lock(s).
     */
    public static final int DONT_WAIT_FOR_LOCK = 1;

    /**
     * Value to return from getBehaviour to tell the ValueChanger to do the 
     * action synchronously.  It will not return until the action has either
     * completed or failed.
     */
    public static final int BLOCKING = 2;

    /**
     * Value to return from getBehaviour to tell the ValueChanger to bring up
     * a modal dialog box while the action is being performed.
     */
    public static final int DIALOG = 4;


    /**
     * Perform the operation defined in this action.
     */
    public void performAction() throws Throwable;

    /**
     * Get the ValueProvider that this action is going to be performed against.
     * @return ValueProvider
     */
    public ValueProvider getServerInfo();

    /**
     * Get a description of what the task consists of.  This will be displayed
     * to the user.
     * @return The task description
     */
    public String getTaskDescription();

    /**
     * Method to call if the action has not been successful.
     * @param t The cause of the failure
     * @param stoppedAlready Was this action fired off by the stop method
     */
    public void actionFailed(Throwable t, boolean stoppedAlready);

    /**
     * Method to call when the action has completed successfully.
     */
    public void actionFinished();

    /**
     * Update the status of the action so that some kind of feedback can be
     * displayed to the user.
     * @param description A human-readable description of the current progress
     * @param fraction A number between 0 and 1 which is the fraction of the
     * task which has been completed.  If -1 is passed in, do not show a
     * progress bar.
     */
    public void updateActionStatus(String description, float fraction);

    /**
     * Determine whether the action requires a lock.
     * @return The type of lock that the action requires.  Null means no
     * locking is required
     */
    public LockType getLockType();

    /**
     * Get the behavior of this action.
     * @return The behavior. See values above for valid values.
     */
    public int getBehavior();

    /**
     * Return the preferred centering host object for this Action.  Currently
     * used to center JOptionPanes brought up during the performAction() method.
     * @return The object.  This was chosen as an Object instead of JComponent
     * because it is to be used by an interface in the obj package. But, the
     * object returned will be used to center a JOptionPane.  So it must be a
     * JComponent!
     */
    public Object getCenteringObject();
}
