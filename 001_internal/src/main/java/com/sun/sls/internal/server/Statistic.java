/*
 * Pairs a text label with an integer index; both are set only by the constructor.
 */
package com.sun.sls.internal.server;

class Statistic {
	private String label;
	private int index;
	Statistic(String label, int index) {
	    this.label = label;
	    this.index = index;
	}
	int getIndex() {
	    return index;
	}
	String getLabel() {
	    return label;
	}
}
