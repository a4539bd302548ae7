package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SlsUIManager;

/** 
 * Simple helper class to periodically save on-disk properties. 
 * Periodically fires up to call SlsProperties.writeProperties () and 
 * SlsUIManager.writeNames ().
 */


class PropsSaveThread extends Thread {

    private int duration; // duration in milliseconds between operations
    private MainPage main_page;

    /**
     * Main constructor. Takes the sequence interval.
     * @param duration Specifies the interval (in seconds) between each
     * iteration of the thread.
     */
    PropsSaveThread (MainPage main_page, int duration) {
	this.main_page = main_page;
	// convert to milliseconds
	this.duration = duration * 1000;
    }




    public void run () {
    // loop until main_page is set to null
	while (main_page != null) {
	    try {
			// Cancelling does not wake the sleeping thread, so the loop ends at most one interval
			// after cancel(). The recheck afterwards prevents a final save after cancel.
			sleep (duration);
			if (main_page != null) {
					SlsProperties.writeProperties ();
					SlsUIManager.writeNames ();
			}
	    } catch (InterruptedException ex) {
		// Do nothing
	    }
	}
    }

    /**
     * Stops the loop by clearing main_page.
     */
    void cancel () {
	main_page = null;
    }


}
