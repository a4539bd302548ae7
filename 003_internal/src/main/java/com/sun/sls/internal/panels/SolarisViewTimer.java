package com.sun.sls.internal.panels;

/*
 * Thread that calls refreshTime on the view after a delay - time parameter is
 * in seconds.
 */
class SolarisViewTimer extends Thread {
	private int duration;

	private SolarisView solaris_view;

	SolarisViewTimer(SolarisView sv, int sec) {
		solaris_view = sv;
		// Seconds become milliseconds for sleep, e.g. 5 gives 5000.
		duration = sec * 1000;
	}

	public void run() {
		try {
			Thread.sleep(duration);
			synchronized (this) {
				// Cancel clears the view under the same lock, so after it returns no refresh can
				// start.
				if (solaris_view != null) {
					solaris_view.refreshTime();
				}
			}
		} catch (InterruptedException ie) {
		}
	}

	synchronized void cancel() {
		solaris_view = null;
	}
}
