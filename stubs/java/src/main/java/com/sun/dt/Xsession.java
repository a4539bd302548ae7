/*
 * Stand-in for the desktop session call that sets the window's restart
 * command for the X session manager. It does nothing.
 */
package com.sun.dt;

import java.awt.Frame;

public class Xsession {
    public static void WMcommand(Frame frame, String command) {
    }
}
