package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.nav.SlsUIManager;

/**
 * Logs off the base server. A failed logout is only logged, so actionFinished still clears the UI
 * and selects the parent node.
 */
public class LogoutAction implements ValueAction 
{
    /** sccs id. */
    public static String sccs_id = 
	"@(#)LogoutAction.java\t1.17 11/20/00 SMI";

    private ServerNode base;
    private boolean block = false;

    /**
     * creates a new logout action for the base given.
     * @param base The ServerNode used as the base.
     */
    public LogoutAction(ServerNode base) {
	this(base, false);
    }

    /**
     * creates a new logout action for the base given.
     * @param base The ServerNode used as the base.
     * @param b Whether this action flushes the tree.
     */
    public LogoutAction(ServerNode base, boolean b) 
    {
	this.base = base;
	block = b;
    }

    /**
     * Logs off from the server if logged in.
     * @throws Throwable Error for the performAction.
     */
    public void performAction() throws Throwable 
    {
	// Only a fully logged-in server (state 0) is logged out; servers that are not logged in or are
	// still logging on are left as they are.
	if (base.getServerInfo().isLoggedIn() != 0)
	    return;
	
	try {
	    // A false result from the session manager becomes an exception, which is caught and logged
	    // in the same way as a remote failure.
	    if (!base.getServerInfo().getSessionManager().logout(base.
                getServerInfo().getID())) 
                throw new Exception("Failed to log off");
	} catch (Throwable e) {
	    SlsDebug.debug(e.toString());
	}
    }

    /**
     * This method is called when the action has completed correctly.
     */
    public void actionFinished() 
    {
        SlsUIManager.logout (base.getName());
	base.getSelectionManager().setSelectedNode((BaseNode)base.getParent());
	base.getSelectionManager().nodeOpened((BaseNode)base.getParent());
    }


    /**
     * This method is called when the action failed.
     * @param error Throwable
     * @param preValueChange boolean
     */
    public void actionFailed(Throwable error, boolean preValueChange) 
    {
	return;

    }


    /**
     * ServerNode for the Action.
     * @return the server info
     */
    public ValueProvider getServerInfo() 
    {
	return base.getServerInfo();
    }

    /**
     * Callback method.
     * @return the task description.
     */
    public String getTaskDescription() 
    {
	return null;
    }

    /**
     * Callback method.
     * @param phase String
     * @param percent float
     */
    public void updateActionStatus(String phase, float percent) 
    {

    }

    /**
     * Returns a list of locks that are needed for this Action, can
     * return null if no tree locks are needed.
     * @return LockType
     */
    public LockType getLockType() {
	return new LockType(LockType.LOCK_NONE, LockType.LOCK_SERVER);
    }

    /**
     * Fetches the behavior of this Action.  If it is BLOCKING, then
     * all other actions must be blocked until this one is completed.
     * @return BlockType the behavior
     */
    public int getBehavior() 
    {
	// Behavior 2 is returned when the action should block others; 0 is the default non-blocking
	// behavior.
	if (block)
	    return 2;
	return 0;

    }

    /**
     * Gets the object to center on.
     * @return Object
     */
    public Object getCenteringObject()
    {
        return base;
    }

}
