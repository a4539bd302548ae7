/*
 * A remote callback object that the server calls to report the progress of one StartStopAction.
 * Because it extends UnicastRemoteObject, construction exports it, which is why the constructor
 * can throw RemoteException. Completion and failure both go to hideDialog and differ only in the
 * boolean they pass. Progress updates go to updateDialog.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

class StProgressListener extends UnicastRemoteObject
        implements SlsProgressListener {

    public static String sccs_id = "@(#)StProgressListener.java\t1.4 04/11/00 SMI";
    private StartStopAction st;

   protected  StProgressListener( StartStopAction st_ ) throws RemoteException {
        super();
        st = st_;
    }
    public void completionNotification( SlsProgressEvent event ) throws RemoteException {
        st.hideDialog( event, true );
    }
    public void failureNotification( SlsProgressEvent event ) throws RemoteException {
        st.hideDialog( event, false );
    }
    public void progressUpdate( SlsProgressEvent event ) throws RemoteException {
        st.updateDialog( event );
    }
}
