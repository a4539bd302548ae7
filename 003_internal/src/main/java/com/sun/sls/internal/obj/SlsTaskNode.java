/*
 * A tree node that wraps one ScheduledTask and also holds a log string and an on-cluster flag,
 * both of which can be changed after construction. Deleting the node does not remove anything
 * directly: delete() sets up the parent ScheduledTaskNode for one of two deletion modes and then
 * constructs a ValueChanger on that parent. Only the ValueChanger constructor is called, and the
 * reference to it is not kept.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.ScheduledTask;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.nav.SelectionManager;

import java.util.Vector;

/*
 * class of ScheduledTask entries
 */
public class SlsTaskNode extends BaseNode {
  
    public static String sccs_id = "@(#)SlsTaskNode.java\t1.8 04/18/01 SMI";

    /**
     * Set only by the constructor and exposed through getTask(); there is no setter.
     */
    ScheduledTask task = null;
    // it is allowed to change these
    private String log = null;
    private boolean oncluster = false;

  /**
   * The selection manager, name and add flag go unchanged to BaseNode.
   */
  public SlsTaskNode( SelectionManager sm, String name, boolean add, ScheduledTask t ) {
    super( sm, name, add );
    task = t;
  }

  public ScheduledTask getTask() {
    return task;
  }

   /**
    * delete() calls setDeleteMode and setNodeToDelete on the parent before it builds the
    * ValueChanger, so that the changer sees the configured state. If the parent is not a
    * ScheduledTaskNode, nothing is removed and only a debug line is written.
    */
   public void delete() {
        BaseNode par = (BaseNode)getParent();
        if (par instanceof ScheduledTaskNode) {
            ScheduledTaskNode stn = (ScheduledTaskNode)par;
            // a repeating task is removed entirely
            if (getTask().getRepeatFlag() != 0) {
                stn.setDeleteMode(true);
                stn.setNodeToDelete(this);
                ValueChanger vc = new ValueChanger( stn, true );
            } else {
                // Column 3 of the detail values decides the branch: a non-null entry other than a
                // single space means the task has run. For example, " " takes the delete-mode
                // branch, and a real value takes the clear branch.
                Vector vec = getDetailsValues();
                // if the task has been run, we just clear this one and leave the
                // rest alone.
                if (vec.elementAt(3) != null && !vec.elementAt(3).toString().equals(" ")) {
                    // This branch clears the task on the parent and turns delete mode off, so only
                    // this task's entry is cleared.
                    stn.clearTask(getTask());
                    stn.setNodeToDelete(this);
                    stn.setDeleteMode(false);
                    ValueChanger vc = new ValueChanger( stn, true );
                } else {
                    // otherwise, delete it using the delete mode.
                    stn.setDeleteMode(true);
                    stn.setNodeToDelete(this);
                    ValueChanger vc = new ValueChanger( stn, true );
                }
            }
        } else {
            SlsDebug.debug("not stn!");
        }
    }

  public String getLog() {
    return log;
  }
  public void setLog( String ll ) {
    log = ll;
  }

  public boolean getOnCluster() {
    return oncluster;
  }
  public void setOnCluster( boolean oc ) {
    oncluster = oc;
  }
}
