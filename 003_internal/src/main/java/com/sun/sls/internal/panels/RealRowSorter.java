package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.DiskConsumer;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.util.GenericSorter;
import com.sun.sls.internal.util.TableSorter;

import java.util.Vector;

/**
 * The default sort for the instance/consumer column is more complex. First by
 * instance name, then by consumer description within that.
 */
class RealRowSorter extends GenericSorter {
    DiskConsumersWindow window = null;
    Object[] retval;

    RealRowSorter (DiskConsumersWindow window) { this.window = window; }

    /**
     * Override the superclass to show debugging
     */
    public void doSort(Vector v) {
	SlsDebug.debug("doSort");
	for (int i = 0; i < v.size(); i++) {
	    Object o[] = (Object[]) v.elementAt(i);
	    SlsDebug.debug(((DiskConsumer)o[0]).getDescription() +" "+ o[1]);
	}
	// Sorts a copy of the rows. The result is read back through getSort(), which returns null
	// until doSort has run.
	Object[] new_array = v.toArray();
	this.qsort(new_array, 0, new_array.length - 1);
	retval = new_array;
    }

    /**
     * The default sort for the instance/consumer column is more complex. First by
     * instance name, then by consumer description within that.
     */
    protected int compare(Object o1, Object o2) {
	/* first we sort on the instance names */
	Object[] o1_array = (Object[]) o1;
	Object[] o2_array = (Object[]) o2;
	// Each row is {DiskConsumer, Integer instance key}. Rows are ordered first by instance name
	// using the locale collator, and ties are broken by consumer description.
	String e1 = ((Instance) window.getInstances().get((Integer) o1_array[1])).getName();
	String e2 = ((Instance) window.getInstances().get((Integer) o2_array[1])).getName();
	int result = TableSorter.realCollator.compare(e1, e2);
	if (result != 0) {
	    return result;
	}
	e1 = ((DiskConsumer)o1_array[0]).getDescription();
	e2 = ((DiskConsumer)o2_array[0]).getDescription();
	result = TableSorter.realCollator.compare(e1, e2);
	return result;
    }

    public Object[] getSort() {
	return retval;
    }
}
