package com.sun.sls.internal.server;

import com.sun.sls.internal.common.SlsSessionID;
import com.sun.sls.internal.common.SlsSessionListener;

import java.rmi.ConnectException;
import java.rmi.RemoteException;

/** 
    SessionPinger is a support class of SlsSessionManager.  It is a Java Thread
    whose sole purpose is to invoke the ping method on the client's 
    SlsSessionListener object.  If, after invoking the ping method, this 
    thread determines that client is no longer listening, it notifies the 
    SlsSessionManager so the session can be terminated.

    @see SlsSessionManager
**/
class SessionPinger extends Thread
{

    // Constructor:
    // ============

    /**
       Create a new SessionPinger for a client's SlsSessionListener, which 
       will be called back every interval milliseconds.

       @param session_manager The SlsSessionManager that is managing the
                              client session.

       @param session_listener The client's remote SlsSessionListener instance.

       @param session_id The unique SlsSessionID for the client's session.

       @param interval The interval along which the SlsSessionManager will
                       call back on the client's SlsSessionListener.
    **/
    SessionPinger(SlsSessionManager session_manager, 
                  SlsSessionListener session_listener,
                  SlsSessionID session_id,
                  int interval) 
    {
        // Initialize:
        this.session_manager = session_manager;
        this.session_listener = session_listener;
        this.session_id = session_id;
        this.interval = interval;
        this.client_alive = true;
    }

    /**
       This performs the bulk of the work for the SessionPinger Java Thread.
    **/
    public void run() 
    {


	while (true)
	{

            try
            {
                // Let's ping the client session listener every 'interval' milliseconds.
                Thread.sleep(interval);
            
                // Now, see if our session listener is still connected...
                try
                {
                    session_listener.ping();
                }
                catch (ConnectException ex)
                {
                    // We had a network problem, so the client is no
                    // longer alive.
                    client_alive = false;
                }
                catch (RemoteException ex)
                {
                    // Unknown problem, so we'll log the exception here,
                    // but NOT invalidate the client session.
                    if (session_manager != null) // null when we're cancelled
                        session_manager.logException(ex);
                }
            }
            catch (InterruptedException ex)
            {
                // Consume the exception....
            }

                
            if (client_alive == false)
            {
                // Notify the session manager that we can no longer contact the SlsSessionListener object.
                if (session_manager != null) // null if we're canceled
                    session_manager.sessionDisconnected(session_id); 
                break;
            }
        }
    }

    /**
       Cancels and terminates this SessionPinger.
    **/
    void cancel() 
    {
        this.session_manager = null;
        client_alive = false;
    }

    /**
       Getter method which returns client_alive (boolean) as indicated
       by this SessionPinger.
    **/
    boolean isClientAlive() 
    {
        return this.client_alive;
    }

    // Class attributes:
    private SlsSessionManager session_manager;
    private SlsSessionListener session_listener;
    private SlsSessionID session_id;
    private boolean client_alive;
    private int interval;

}
