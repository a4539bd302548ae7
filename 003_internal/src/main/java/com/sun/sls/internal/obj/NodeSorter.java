package com.sun.sls.internal.obj;

import com.sun.sls.internal.util.GenericSorter;
import com.sun.sls.internal.util.TableSorter;

import java.util.Vector;

/**
   Sorts Nodes in an Array in 
   ascending order
*/
public class NodeSorter extends GenericSorter {

    public static String sccs_id =
	"@(#)NodeSorter.java	1.3 01/25/01 SMI";

    /**
       Sorts Nodes in a Vector and places them
       in a BaseNode
    */
    public void doSort(Vector nodes, BaseNode rootNode) {
	Object[] ar = nodes.toArray();
	// For an empty vector the sort is called with 0 and -1 and the loop adds nothing.
	qsort(ar, 0, ar.length-1);
	for (int j=0; j<ar.length; j++) {
	    // Nodes are appended in sorted order, after any children rootNode already has.
	    rootNode.add((BaseNode)ar[j]);
	}

    }

    /**
       Compares two objects by comparing them as BaseNode
       Objects and then comparing their names
       @param obj1 Object 1
       @param obj2 Object 2
    */
    protected int compare(Object obj1, Object obj2) {
	BaseNode node1 = (BaseNode)obj1;
	BaseNode node2 = (BaseNode)obj2;
	String name1 = node1.getName ();
	String name2 = node2.getName ();
	
	// Compares with a collator, so the order follows locale rules rather than raw character codes.
	return TableSorter.realCollator.compare (name1,name2);
    }

}
