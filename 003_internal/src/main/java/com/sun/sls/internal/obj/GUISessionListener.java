package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsSessionEvent;
import com.sun.sls.internal.common.SlsSessionListener;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.util.TextPanel;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * <p>
 * This class responds to timed-out sessions by notifying the user
 * and logging the user out of that particular server.
 * </p>
 */

class GUISessionListener extends UnicastRemoteObject implements
                            SlsSessionListener {
    public static String sccs_id =
        "@(#)GUISessionListener.java	1.14 04/02/01 SMI";

    private ServerInfo si;

    /**
     * si supplies the host name and the server node used on logout and for the dialog owner.
     */
    public GUISessionListener(ServerInfo si) throws RemoteException {
        this.si = si;
    }


    /**
     * Called remotely to check that this object is reachable.
     */
    public void ping() throws RemoteException {
        return;
    }


    /**
     * Called to notify us that a server has stopped running.
     */
    public void serverStopped(SlsSessionEvent event) throws RemoteException {
        SlsDebug.debug(
            "MySessionListener::sessionTerminated()");
        SlsDebug.debug(
            "\tevent.getReason() = " + event.getReason());

        // Logs out, repaints and resets the server node, but shows no dialog.
        logMeOut();
    }



    /**
     * Called from the session object when the session terminates
     * for any reason other than the user signing out.
     */
    public void sessionTerminated(SlsSessionEvent event)
            throws RemoteException {
        SlsDebug.debug(
            "MySessionListener::sessionTerminated()");
        SlsDebug.debug(
            "\tevent.getReason() = " + event.getReason());

        // The logout happens before the dialog is built, so the views are already cleared while
        // the message is showing.
        logMeOut();

        TextPanel dlgText = new TextPanel();
        dlgText.setFont(SlsProperties.getFont("sls.font.dialogfont"));
        dlgText.setMaxWidth(300);

        int milli = event.getIdleTime();
        // Converts milliseconds to whole minutes with integer division: 125000 ms becomes 2.
        Integer idleTime = new Integer(milli / (1000 * 60));

        dlgText.addText(
                SlsMessages.getFormattedMessage(
                    "Your session on server {0} has timed out after " +
                    "{1} minutes of inactivity.  " +
                    "You will need to log on again to continue working " +
                    "with the server {0}.",
                    si.getHostName(), idleTime));

        JOptionPane sessionTimeout;

        Object[] options = {SlsMessages.getMessage("OK")};

        sessionTimeout = new JOptionPane(
                dlgText, JOptionPane.INFORMATION_MESSAGE,
                JOptionPane.DEFAULT_OPTION, null,
                options, options[0]);

        JDialog dialog = sessionTimeout.createDialog(
            si.getServerNode().getSelectionManager().getTopLevelWindow(),
            SlsMessages.getMessage("Session Timed Out"));

        // The dialog uses a single OK option; show() on a dialog blocks until it is dismissed.
        dialog.show();

    }

    private void logMeOut() {

        SlsUIManager.logout(si.getHostName());

        SlsUIManager.repaintViews(null, false);

        ((ServerNode)si.getServerNode()).reset();
    }
}
