/*
 * Label that swaps the help page shown in an InfoPanel as the mouse moves over it: entering shows
 * a menu help page, and leaving, clicking or releasing shows a main help page. Each request starts
 * a short-lived thread that sleeps for the delay and then loads the page, so the panel only
 * changes after a pause. The thread reference is static, so all labels share one pending update,
 * and a new request interrupts any earlier one.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

public class SlsJLabel extends JLabel implements MouseListener,
         ItemListener, Runnable {

    public static String sccs_id = "@(#)SlsJLabel.java\t1.2 03/15/02 SMI";
    String pathPrefix = SlsProperties.getProperty("sls.helploc") + "/menu/";
    String pPrefix = SlsProperties.getProperty("sls.helploc") + "/main/";
    String pageToShow = null;
    String pageName = "view_75.htm";
    String pName = "mper_000.htm";
    InfoPanel info = null;

    /**
     * Shared by every instance; volatile so a sleeping thread reads the latest value that
     * stopTimer or showPage stored.
     */
    static volatile Thread timer = null;
    static final long  delay = 100L;

    public SlsJLabel (String title, int align, InfoPanel peb) {
        super(title, align);
	this.info = peb;
        addMouseListener(this);
    }

    public void mouseEntered(MouseEvent e) {
	SlsDebug.debug("SlSJLABEL: mouse entered:: " + e);
	showPage();
    }

    public void mouseExited(MouseEvent e) {
        hidePage();
    }

    public void mouseClicked(MouseEvent e) {
        hidePage();
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
        hidePage();
    }

    public void itemStateChanged(ItemEvent ie){
       showPage();
    }

    void showPage() {
	    if (info  != null) {
		if (pageName != null) {
                    pageToShow = pathPrefix + pageName;
		    showPage(pageToShow);
		}
	    }
    }


    void hidePage() {
	if (info  != null) {
	    if (pName != null) {
		pageToShow = pPrefix + pName;
                showPage(pageToShow);
            }
        }
    }

    /**
     * A null page is ignored; otherwise any pending update is stopped before a new delayed one
     * starts.
     */
    void showPage(String page) {
	if( page != null ) {
	    if ( timer != null ) {
		stopTimer();
	    }

	    timer = new Thread(this);
	    timer.start();
	}
    }

    void stopTimer() {
	if (timer != null) {
	    // The shared field is cleared before the interrupt, which ends the old thread's sleep
	    // early.
	    Thread oldtimer = timer;
	    timer = null;
	    oldtimer.interrupt();
	}
    }

    public void run() {

	try {
		// Let user hover over button listening for the
		// enter and exit events. If the user stays here
		// continue processing.
		Thread.sleep(delay);
	} catch (InterruptedException ie) {
		// let go button has been released or mouse has
		// exited
	}

	// cancelled ?
	if (timer == null ) {
	    return;
	}

	// Update the popup help window to reflect the
	// current menu item, holding the info panel's lock.

	synchronized(info) {
	    // Loads the page last stored in this label's pageToShow, turned into a URL string by
	    // SlsUtilities.
	    if (info != null ) {
	    	info.setPage(SlsUtilities.createURLString(pageToShow));
            }
	}
    }
}
