/*
 * Counts active readers, active writers and writers blocked in takeWrite, all under the object's
 * monitor. takeRead waits while a writer holds or awaits the lock, so a queued writer stops new
 * readers. takeWrite waits until no readers or writers remain. Each release wakes all waiters so
 * they test again.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsDebug;

/**
 * Read/write lock: any number of readers or a single writer.  Waiting
 * writers take precedence over new readers.
 */
class ReadWriteLock {
    
    long readers;
    long writers;
    /**
     * wtw rises when takeWrite is entered and falls once that call gets the lock; while it is
     * nonzero, takeRead and checkTakeRead turn away new readers.
     */
    long wtw;
    
    ReadWriteLock() {
        readers = 0;
        writers = 0;
        wtw = 0;
    }
    
    public synchronized void takeRead() {
        while ((wtw != 0 ) || (writers != 0)) {
            // An interrupt is swallowed and the loop tests again, so the method returns only once
            // the lock is granted.
            try {
                SlsDebug.debug(Thread.currentThread().getName() + " Waiting for read lock", 
                               8);
                wait();
            }
            catch (InterruptedException e) {}
        }
        SlsDebug.debug(Thread.currentThread().getName() + " Acquired read lock", 
                       8);
        readers += 1;
    }
    
    public synchronized boolean checkTakeRead() {
        if ((wtw == 0) && (writers == 0)) {
            SlsDebug.debug(Thread.currentThread().getName() + " Acquired read lock", 
                           8);
            readers += 1;
            return true;
        }
        return false;
    }
    
    public synchronized void releaseRead() {
        readers -= 1;
        notifyAll();
    }
    
    public synchronized void takeWrite() {
        // Raised before waiting, so readers who arrive meanwhile queue behind this writer.
        wtw += 1;
        while ((readers != 0) || (this.writers != 0)) {
            try {
                SlsDebug.debug(Thread.currentThread().getName() + " Waiting for write lock", 8);
                wait();
            }
            catch (InterruptedException e) {}
        }
        SlsDebug.debug(Thread.currentThread().getName() + " Acquired write lock", 8);
        wtw -= 1;
        writers += 1;
    }
    
    public synchronized boolean checkTakeWrite() {
        // Unlike the read checks, waiting writers are not tested here; this succeeds whenever
        // nobody holds the lock.
        if ((readers == 0) && (writers == 0)) {
            SlsDebug.debug(Thread.currentThread().getName() + " Acquired write lock", 8);
            writers += 1;
            return true;
        }
        return false;
    }
    
    public synchronized void releaseWrite() {
        writers -= 1;
        notifyAll();
    }
}
