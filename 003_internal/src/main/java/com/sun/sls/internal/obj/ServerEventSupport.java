package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This wraps up a class that helps in broadcasting ValueEvents for a 
 * ServerInfo object.
 */

class ServerEventSupport {

    public static String sccs_id = "@(#)ServerEventSupport.java\t1.15 10/31/00 SMI";

    private Hashtable listeners;
    private ValueProvider info;
    
    public ServerEventSupport(ValueProvider vp) {
        this.info = vp;
        this.listeners = new Hashtable();
    }
    
    /**
     * Events are pushed only for indexes someone has registered for. A null value triggers a fresh
     * read instead of an event; a non-null value clears the major-failure flag, updates the cache
     * and then notifies listeners. The old value in the event is always null.
     */
    public void valueChanged(long index, Object value, int updateCache) {
        
        // We only support pushing events for things that were requested.
        if (!listeners.containsKey(new Long(index))) {
            SlsDebug.debug("index not found");
            return;
        }
        // If no value was passed, do a GetValue.
        Object oldValue = null;
        if (value == null) {
            info.readValue(index);
            return;
        }
        else {
            info.setMajorFailure(false);
        }
        // A SetValue was performed, and its return value was passed to me 
        // as value.
        
        ValueEvent ve = new ValueEvent(index, oldValue, value, updateCache);
        info.getCache().setValueInCache(index, value);
        
        fireValueEvent(ve);
    }

    /**
     * Listeners are called while this object's monitor is held, so a listener that blocks holds up
     * add, remove and other fires.
     */
    public synchronized void fireValueEvent(ValueEvent e) {
        if (!this.listeners.containsKey(new Long(e.getCommandIndex()))) {
            return;
        }
        Vector vec = (Vector) listeners.get(new Long(e.getCommandIndex()));
        Enumeration elements = vec.elements();
        while (elements.hasMoreElements()) {
            ValueListener listener = (ValueListener) elements.nextElement();
            listener.valueChanged(e);
        }
    }
    
    /**
     * Add a ValueListener for one or more values.
     * The mask is a bit mask of the indexes that this ValueListener 
     * is interested in:  listen for bits one through 64.
     */

    public synchronized void addValueListener(ValueListener l, long index) {
        // The mask is walked bit by bit, keyed by each single-bit value. Example: mask 5 registers
        // l under keys 1 and 4. A mask with the top bit set is negative, so the loop does not run.
        long test = 1;
        while (index > 0) {
            if ((index & 1) > 0) {
                if (!this.listeners.containsKey(new Long(test))) {
                    this.listeners.put(new Long(test), new Vector());
                }
                Vector v = (Vector) this.listeners.get(new Long(test));
                if (!v.contains(l)) {
                    v.addElement(l);
                }
            }
            index >>>= 1;
            test <<= 1;
        }
    }
    
    /**
     * Removes a ValueListener for one or more values.
     * The mask is a bit mask of the indexes that this ValueListener 
     * is interested in:  listen for bits one through 64.
     */
    
    public synchronized void removeValueListener(ValueListener l, long index) {
        long test = 1;
        while (index > 0) {
            if ((index & 1) > 0) {
                // Stops at the first bit whose key or listener is absent, so later bits in the
                // mask stay registered.
                if (!this.listeners.containsKey(new Long(test))) { return; }
                Vector v = (Vector) this.listeners.get(new Long(test));
                if (!v.contains(l)) { return; }
                v.removeElement(l);
            }
            index >>>= 1;
            test <<= 1;
        }
    }
    
}
