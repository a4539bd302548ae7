package com.sun.sls.internal.server;

//
// Mutex Class (mutual exclusion primitive)
//
class Mutex
{
    private Thread   lock_owner;

    // Waits until the lock is free, then takes it for the calling thread
    synchronized void lock()
    {
        while (lock_owner != null)
        {
            try
            {
                wait();
            }
            catch (InterruptedException intex)
            {
            }
        }

        lock_owner = Thread.currentThread();
    }

    synchronized void unlock()
    {
        lock_owner = null;
        notify();
    }
}
