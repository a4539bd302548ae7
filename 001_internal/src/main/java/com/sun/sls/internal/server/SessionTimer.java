/*
 * Sleeps for duration milliseconds, then marks the session timed out and notifies the manager;
 * reset restarts the wait, and cancel suppresses the notification.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.SlsSessionID;

//
// The SessionTimer class provides timeouts for SLS Sessions.
//
class SessionTimer extends Thread {
	SessionTimer(SlsSessionManager sesssion_manager,
				 SlsSessionID sid,
				 int duration) {

		this.session_manager = sesssion_manager;
		this.session_id = sid;
		this.duration = duration;
		timed_out = false;
		timer_reset = false;
	}

    public void run() {
		do {
			timer_reset = false;
			try {
				Thread.sleep(duration);
			} catch (InterruptedException e) {
				// Any interrupt, including the one reset sends, restarts a full sleep rather than
				// firing the timeout.
				timer_reset = true;
			}
			if(!timer_reset) {
				timed_out = true;
				if(session_manager != null)
					session_manager.sessionTimeout(session_id,
												   duration);
			}
		} while(timer_reset);
	}

	void cancel() {
		// The thread keeps running, so isTimedOut can still become true without a callback.
		session_manager = null;
	}

	boolean isTimedOut() {
		return timed_out;
	}

	void reset() {
		timer_reset = true;
		interrupt();
	}

	private SlsSessionManager session_manager;
	private SlsSessionID session_id;
	private int duration;
	private boolean timed_out;
	private boolean timer_reset;
}
