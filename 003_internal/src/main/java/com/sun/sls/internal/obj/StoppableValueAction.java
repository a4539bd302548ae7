package com.sun.sls.internal.obj;

import com.sun.sls.internal.util.TextPanel;

/**
 * An interface that should be implemented by a {@link ValueAction} if it
 * can be prematurely stopped.
 */
public interface StoppableValueAction extends ValueAction {

    /**
     * An action that can be cut short, and the texts shown to the user when asked whether to stop
     * it.
     */
    public static String sccs_id = "@(#)StoppableValueAction.java\t1.1 05/24/01 SMI";

    /**
     * PerformAction has been stopped.
     */
    public void actionStopped();

    /**
     * Called to check whether the action is allowed to be stopped.
     * If false is returned, then the stopping will halt.
     * @return Whether it is okay to stop the action.
     */
    public boolean allowStopping();

    /**
     * Get text explaining what happens if the user chooses not to stop
     * the action.
     * @return The extra text, or null if none.
     */
    public String getExtraText();

    /**
     * A warning to tell the user that there is a side effect to stopping the
     * action.
     * @return The warning text.
     */
    public TextPanel getWarningText();

    /**
     * What is being achieved by letting the action stop normally, shown
     * once it has been decided that the action should be allowed to continue.
     * @return The text.
     */
    public String getSuccessText();
}
