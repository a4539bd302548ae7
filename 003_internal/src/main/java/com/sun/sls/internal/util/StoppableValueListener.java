package com.sun.sls.internal.util;

/**
 * All classes that implement StoppableValueListener must provide a way for
 * the provider to notify this listener that the provider has been stopped.
 */

public interface StoppableValueListener extends ValueListener 
{

    /**
     * Besides plain values, a listener of this kind is told when its provider stops and supplies
     * the texts to show then.
     */
    public static String sccs_id = 
	"@(#)StoppableValueListener.java	1.1 05/24/01 SMI";

    /**
     * notification to the application that the value provider has stopped.
     */
    public void valueStopped();

	/*
     * the extra text of this listener
     */
    public String getExtraText();

    /*
     * the TextPanel representing the warning/wrong text
     */
    public TextPanel getWarningText();

    /*
     * the String representing the success text
     */
    public String getSuccessText();

}
