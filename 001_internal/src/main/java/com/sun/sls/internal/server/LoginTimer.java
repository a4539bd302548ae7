package com.sun.sls.internal.server;

class LoginTimer extends Thread
{
    // Set when the timer expires without having been cancelled.
    private boolean       timed_out;

    private int           duration;
    // Reference back to the SlsSessionManager that created the
    // LoginTimer. cancel() clears it so that an expiring timer
    // no longer reports a login timeout.
    private SlsSessionManager session_manager;

    LoginTimer(SlsSessionManager session_manager, int duration)
    {
        this.session_manager = session_manager;
        this.duration = duration;
        this.timed_out = false;
    }

    public void run()
    {
        try
        {
            Thread.sleep(duration);
        }
        catch (InterruptedException intex)
        {
        }
        if (session_manager != null)
        {
            this.timed_out = true;
            session_manager.loginTimeout();
        }
    }

    void cancel()
    {
        session_manager = null;
    }

    boolean isTimedOut()
    {
        return timed_out;
    }
}
