package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.ShareEntry;
import com.sun.sls.internal.nav.SelectionManager;

/**
 * Tree node for one directory share, carrying the ShareEntry it was built from.
 */
public class ShareNode extends BaseNode 
{
    public static String sccs_id = "@(#)ShareNode.java\t1.3 08/17/00 SMI";
    ShareEntry share = null;

    /**
     * Construct a ShareNode for a share entry
     * @ param sm - SelectionManager matches the Swing TreeDataModel
     * @ name     - node name for the tree view  
     * @ droppable - true indicates this node can be a drop recepient
     *               false is neither a drag source or target
     * @ shareEntry - Com.sun.sls.internal.common.ShareEntry to
     *              reference in this Node.
     */
    public ShareNode(SelectionManager sm, String name, boolean droppable, 
                                        ShareEntry shareEntry) 
    {
        super(sm, name, droppable);
        share = shareEntry;
    }

    /** 
     * Obtain this files ShareEntry object
     * @ return ShareEntry
     */
    public ShareEntry getShare() { 
        return share;
    }

    /**
     * Delete this share.
     */
    public void delete() {
       // Deletion runs only under a SharesNode parent; any other parent makes this a no-op.
       BaseNode parent = (BaseNode)getParent();
       if (parent instanceof SharesNode) {
	       SharesNode sn = (SharesNode) parent;
	       // The target must be set before the ValueChanger starts, because performAction reads
	       // nodeToDelete.
	       sn.setNodeToDelete(this);
	       new ValueChanger(sn,true);
       } 
    }
}
