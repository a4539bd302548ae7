package com.sun.sls.internal.util;

/**
 * Perform generic objects sorting.
 */
public class GenericSorter {
    public static String sccs_id =
		"@(#)GenericSorter.java\t1.3 01/25/01 SMI";

    /**
     * Perform sort of object array.
     *
     * @param o Array to sort
     */
    public void doSort(Object o[]) {
        // An empty array gives right = -1, so qsort does nothing.
        qsort(o, 0, o.length - 1);
    }

    /**
     * Perform quicksort
     *
     * @param ary Object array to perform sort on
     * @param left Left boundary
     * @param right Right boundary
     */
    protected void qsort(Object ary[], int left, int right) {
	int l_hold = left;
	int r_hold = right;

	if (right > left) {
            // The middle element is the pivot; the sort is in place and not stable.
            Object pivot = ary[(left + right) / 2];
            while (l_hold <= r_hold) {
		// Both scans are bounded by the subrange ends, so a comparison result alone never moves
		// them outside it.
		while ( (l_hold < right) &&
			(compare(ary[l_hold], pivot) < 0) ) {
		    l_hold++;
		}
                while ( (r_hold > left) &&
			(compare(ary[r_hold], pivot) > 0) ) {
		    r_hold--;
		}
                if (l_hold <= r_hold) {
                    swap(ary, l_hold, r_hold);
                    l_hold++;
                    r_hold--;
                }
            }
            // Each side is recursed on only when it holds more than one element.
            if (left < r_hold) {
                qsort(ary, left, r_hold);
	    }
            if (l_hold < right) {
                qsort(ary, l_hold, right);
	    }
        }	    
    }

    /**
     * Swap objects in an array.
     *
     * @param o Object array to swap object positions in
     * @param a Index 1
     * @param b Index 2
     */
    protected void swap(Object o[], int a, int b) {
        Object t = o[a];
        o[a] = o[b];
        o[b] = t;
    }

    /**
     * Comparison method for element objects of this type.
     * Expects that a, b are each a String object.
     *
     * @param a Object to compare
     * @param b Object to compare
     */
    protected int compare(Object a, Object b) {
        String s1 = (String)a;
        String s2 = (String)b;
        return TableSorter.realCollator.compare(s1, s2);
    }
}
