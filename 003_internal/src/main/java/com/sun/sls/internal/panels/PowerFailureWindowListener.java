/*
 * Passes a RestartConfirmFrame's result to the PowerFailureAlert's setValues when that window
 * closes; a close request is handled the same way, so either event delivers the result.
 */
package com.sun.sls.internal.panels;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PowerFailureWindowListener extends WindowAdapter {

    PowerFailureWindowListener(PowerFailureAlert pfa) {
        this.pfa = pfa;
    }

    public void windowClosed(WindowEvent we) {
	int value = ((RestartConfirmFrame) we.getWindow()).getResult();
	pfa.setValues(value);
    }

    public void windowClosing(WindowEvent we) {
	windowClosed(we);
    }

    private final PowerFailureAlert pfa;
}
