package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsDebug;

/** LockManager is a class used to manage the locks 
  * that a Server manager can have.
  * These lock numbers should conform to the
  * locks on the server.
  * <p>
  * Used in calls that support locks, this class provides
  * an API to wait for a lock 
  * (a call will not return until the lock has been
  * acquired). 
  * <br>
  * There will be 64 locks (64 bit number)
  * LockType supplies the reader and writer lock masks
  * which are passed to these methods.
  */
public class LockManager {
    public static String sccs_id = "@(#)LockManager.java\t1.15 04/11/00 SMI";

    // the number of locks
    private static final int LOCK_MAX = 64;

    // there should be enough locks for all the server locks
    // same array is shared for read and write locks
    private ReadWriteLock[] locks = new ReadWriteLock[LOCK_MAX];
	
    // constructor
    public LockManager() {
	// create a lock for each slot
	for(int i = 0 ; i < LockManager.LOCK_MAX ; i++) {
	    this.locks[i] = new ReadWriteLock();
	}
    }

    /** takeLocks(lockType)
      * is the interface for a method to take a set of locks.
      * Once all locks are taken, then we have exclusive 
      * access. The caller must then call releaseLocks
      * to release all locks.
      * This method does a hard-wait for all locks, regardless
      * of what has been acquired.
      */
    public void takeLocks(LockType l) {
	Long lock = l.getReaderLocks();
	Long writeFlag = l.getWriterLocks();
	Long locksToTake = new Long(lock.longValue() | writeFlag.longValue());
	// find the lowest number in locksToTake
	// and then seek to the next bit high
	int offset = 1;
	while (locksToTake.longValue() > 0) {
	    if ((locksToTake.longValue() & 1) == 1) {
		if ((writeFlag.longValue() & 1) == 1) {
		    takeWrite(offset);
		} else {
		    takeRead(offset);
		}
	    }
	    locksToTake = new Long(locksToTake.longValue() >>> 1);
	    writeFlag = new Long(writeFlag.longValue() >>> 1);
	    lock = new Long(lock.longValue() >>> 1);
	    offset++;
	}
    }

    /** checkAndTakeLocks(lockType)
      * This method performs the same task as takeLocks with 
      * two differences. 
      * It does a test-and-wait for all the locks, instead of
      * a hard-wait, so that if all the locks cannot 
      * be acquired, then none of them will be taken.
      * Also, it returns a boolean
      * to indicate whether the locks were all taken and are
      * now held by this thread
      */
    public boolean checkAndTakeLocks(LockType l) {
	Long lock = l.getReaderLocks();
	Long writeFlag = l.getWriterLocks();
	Long locksToTake = new Long(lock.longValue() | writeFlag.longValue());
	// find the lowest number in locksToTake
	// and then seek to the next bit high
	int offset = 1;
	while (locksToTake.longValue() > 0) {
	    if ((locksToTake.longValue() & 1) == 1) {
		boolean result = false;
		if ((writeFlag.longValue() & 1) == 1) {
		    result = checkTakeWrite(offset);
		} else {
		    result = checkTakeRead(offset);
		}
		if (result == false) {
		    // put back all lock numbers less than this one
		    releaseLocks(l, (offset-1));
		    return false;
		}
	    }
	    locksToTake = new Long(locksToTake.longValue() >>> 1);
	    writeFlag = new Long(writeFlag.longValue() >>> 1);
	    lock = new Long(lock.longValue() >>> 1);
	    offset++;
	}
	return true;
    }

    /** this method releases the locks contained in l
      * it assumes that you really do have these locks
      */
    public void releaseLocks(LockType l) {
	Long lock = l.getReaderLocks();
	Long writeFlag = l.getWriterLocks();
	Long locksToTake = new Long(lock.longValue() | writeFlag.longValue());
	// find the lowest number in locksToTake
	// and then seek to the next bit high
	int offset = 1;
	while (locksToTake.longValue() > 0) {
	    if ((locksToTake.longValue() & 1) == 1) {
		if ((writeFlag.longValue() & 1) == 1) {
		    releaseWrite(offset);
		} else {
		    releaseRead(offset);
		}
	    }
	    locksToTake = new Long(locksToTake.longValue() >>> 1);
	    writeFlag = new Long(writeFlag.longValue() >>> 1);
	    lock = new Long(lock.longValue() >>> 1);
	    offset++;
	}
    }

    /** this method puts back the locks contained in l
      * up to and including lock number max
      */
    public void releaseLocks(LockType l, long max) {
	Long lock = l.getReaderLocks();
	Long writeFlag = l.getWriterLocks();
	Long locksToTake = new Long(lock.longValue() | writeFlag.longValue());
	// find the lowest number in locksToTake
	// and then seek to the next bit high
	int offset = 1;
	while (locksToTake.longValue() > 0 && offset <= max) {
	    if ((locksToTake.longValue() & 1) == 1) {
		if ((writeFlag.longValue() & 1) == 1) {
		    releaseWrite(offset);
		} else {
		    releaseRead(offset);
		}
	    }
	    locksToTake = new Long(locksToTake.longValue() >>> 1);
	    writeFlag = new Long(writeFlag.longValue() >>> 1);
	    lock = new Long(lock.longValue() >>> 1);
	    offset++;
	}
    }

    private void takeWrite(int offset) {
	SlsDebug.debug(Thread.currentThread().getName()+" Taking Write Lock Num. "+offset, 8);
	locks[offset].takeWrite();
    }

    private boolean checkTakeWrite(int offset) {
	SlsDebug.debug(Thread.currentThread().getName()+" Checking and Taking Write Lock Num. "+offset, 8);
	return locks[offset].checkTakeWrite();
    }

    private void releaseWrite(int offset) {
	SlsDebug.debug(Thread.currentThread().getName()+" Releasing Write Lock Num. "+offset, 8);
	locks[offset].releaseWrite();
    }

    private void takeRead(int offset) {
	SlsDebug.debug(Thread.currentThread().getName()+" Taking Read Lock Num. "+offset, 8);
	locks[offset].takeRead();
    }

    private boolean checkTakeRead(int offset) {
	SlsDebug.debug(Thread.currentThread().getName()+" Checking and Taking Read Lock Num. "+offset, 8);
	return locks[offset].checkTakeRead();
    }

    private void releaseRead(int offset) {
	SlsDebug.debug(Thread.currentThread().getName()+" Releasing Read Lock Num. "+offset, 8);
	locks[offset].releaseRead();
    }
}
