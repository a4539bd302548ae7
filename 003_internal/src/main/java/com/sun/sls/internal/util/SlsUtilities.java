package com.sun.sls.internal.util;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.panels.MainPage;
import com.sun.sls.internal.panels.PolicyDialog;
import com.sun.sls.internal.wizards.TaskWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;

/**
 * Utility class used to hold useful functions.
 */

public class SlsUtilities {

    public static String sccs_id = "@(#)SlsUtilities.java	1.25 10/03/00 SMI";

    protected static long disposeNext = 0;

    protected static HelpFrame hf = null;

    /**
     * Gets the window associated with the given object, returns
     * null if there is no associate window.
     *
     * @param obj the object
     */
    public static Window getWindow(Object obj) {
	Window w = null;
	if (obj instanceof BaseNode)
	    w = ((BaseNode)obj).getSelectionManager().getTopLevelWindow();
	else if (obj instanceof SelectionManager)
	    w = ((SelectionManager)obj).getTopLevelWindow();
	else if (obj instanceof Component)
            w = (Window) findParentOfType((Component)obj, Window.class); 
	else w = (Window) findParentOfType((Component)obj, Window.class);

	// return the parent of the wizard or policy dialog.
	if (w instanceof TaskWizard) 
	    w = ((TaskWizard)w).getBaseNode().getSelectionManager().getTopLevelWindow();
	else if (w instanceof PolicyDialog) 
	    w = ((PolicyDialog)w).getBaseNode().getSelectionManager().getTopLevelWindow();
	
	SlsDebug.debug("getWindow: " + w);
	return w;
    }

    /**
     * Positions the given window according to the map location. 
     *
     * @param subWindow the window to position
     * @param sm the SelectionManager whose top level window is used to
     *      calculate position
     */
    public static void positionWindow(Window subWindow, SelectionManager sm) {
	SlsUtilities.positionWindow(subWindow, sm.getTopLevelWindow());
    }

    /**
     * Positions the given window according to the map location. 
     *
     * @param subWindow the window to position
     * @param bn the BaseNode associated with the subWindow.  parentWindow will
     *      be retrieved from the associated SelectionManager
     */
    public static void positionWindow(Window subWindow, BaseNode bn) {
	SlsUtilities.positionWindow(subWindow, 
				    bn.getSelectionManager().getTopLevelWindow());
    }

    /**
     * Positions the given window relative to the window containing
     * <code>parentWindow</code>, or relative to the screen if
     * <code>parentWindow</code> is null.
     *
     * @param subWindow the window to position
     * @param parentWindow the parent window, used to calculate position
     */
    public static void positionWindow(Window subWindow, Component parentWindow) {

        if (subWindow == null) return;

	Component parent = 
	    (Window) SlsUtilities.findParentOfType(parentWindow, Window.class);

        // Find out how big our screen is

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        Point parentLocation;
        Dimension parentSize;
	// With no parent window at all, the whole screen acts as the parent, so the window is centred
	// on the screen.
	if (parent == null && parentWindow == null) {
	    parentLocation = new Point(0, 0);
	    parentSize = screenSize;
	} else if (parent == null) {
	    parentLocation = parentWindow.getLocationOnScreen();
	    parentSize = parentWindow.getSize();
	} else {
	    // getLocation of a top level window is already in screen coordinates, unlike a plain
	    // component, which needs getLocationOnScreen.
	    parentLocation = parent.getLocation();
	    parentSize = parent.getSize();
	}

        // Get dimensions of subwindow
        Dimension dimen = subWindow.getSize();

        // If the window is a main window, see if it is smaller than the
        // screen. If not, resize it to fit the screen and place it at the
        // left corner. Otherwise, just make sure it fits on the screen.

	if (subWindow instanceof MainPage && parentWindow == null) {
            Point rPoint = subWindow.getLocation ();

            if (dimen.width > screenSize.width) {
	        dimen.width = screenSize.width;
                subWindow.setSize(dimen);
                rPoint.x = 0;
            }
            
            if (dimen.height > screenSize.height) {
                dimen.height = screenSize.height;
               	subWindow.setSize(dimen);
                rPoint.y = 0;
            }

            if (rPoint.x + dimen.width <= screenSize.width &&
                rPoint.y + dimen.height <= screenSize.height &&
		rPoint.x >= 0 && rPoint.y >= 0) return;
	}
 
        // If the parent is not much bigger than the subwindow in either
        // direction, the subwindow's origin is set slightly lower and to
        // the right of the parent's origin; otherwise the subwindow is
        // centered over the parent
        int fudge = 50;

	Point thePoint;
        // When the subwindow is nearly as big as the parent in both directions, it is cascaded 30
        // pixels down and right instead of centred; for example a 600 by 400 parent and a 580 by
        // 390 subwindow both fall within the 50 pixel margin.
        if (parentSize.width - fudge < dimen.width &&
            parentSize.height - fudge < dimen.height &&
	    (!(subWindow instanceof MainPage) || parentWindow != null)) {

            // Get suggested origin for subwindow
            final int offset = 30;
            thePoint = new Point();
            thePoint.x = parentLocation.x + offset;
            thePoint.y = parentLocation.y + offset;

            // This shifts by the free screen space, not to the edge, and is not clamped at zero.
            if (thePoint.x + dimen.width > screenSize.width)
                thePoint.x -= (screenSize.width - dimen.width);

            if (thePoint.y + dimen.height > screenSize.height)
                thePoint.y -= (screenSize.height - dimen.height);

        } else {
            // Set origin for subwindow so that it will be centered
            // over the given parent window
            parentLocation.x += parentSize.width/2;
            parentLocation.y += parentSize.height/2;

            thePoint = new Point();
            thePoint.x = parentLocation.x - (dimen.width / 2);
            thePoint.y = parentLocation.y - (dimen.height / 2);

            if (thePoint.x + dimen.width > screenSize.width)
                thePoint.x = screenSize.width - dimen.width;

            if (thePoint.y + dimen.height > screenSize.height)
                thePoint.y = screenSize.height - dimen.height;

	    // Clamped last, so a window wider than the screen is placed at the left edge.
	    if (thePoint.x < 0) thePoint.x = 0;
	    if (thePoint.y < 0) thePoint.y = 0;
        }

        subWindow.setLocation(thePoint);
        return;
    }

    /**
     * Tests for the popup trigger on MouseEvent.  Also treats any
     * event with the third mouse button as a popup trigger.
     */
    public static boolean isPopupTrigger(MouseEvent e) {
 
	if (e.isPopupTrigger()) return true;
	    
	// third mouse button
	if ((e.getModifiers() & InputEvent.BUTTON3_MASK) > 0)
	    return true;

	return false;
    }

    /**
     * Returns true if the dispose flag has been set recently.
     */
    public static boolean getDisposeNext() {
        // The flag expires on its own after 200 milliseconds; cleared, it holds 0, which is always
        // long enough ago.
        long ms = System.currentTimeMillis() - disposeNext;
        if (ms >= 200) return false;
        return true;
    }

    /**
     * If true, sets the disposeNext flag, otherwise clears it.
     */
    public static void setDisposeNext(boolean on) {
        if (on) disposeNext = System.currentTimeMillis();
        else disposeNext = 0;
    }

    /**
     * Prepend the help root and the user directory to the
     * given string and return.  Basically, this method gets a string
     * that can be used to get files from the help system.
     *
     * @param path	the file path, without the "sls.helploc" prefix
     *
     * @return a string path that should always be a valid file name
     */
    public static String createFileString(String path) {
	path = SlsProperties.getProperty("sls.helploc") + path;
        char filesep = System.getProperty("file.separator").charAt(0);
        StringBuffer sb = new StringBuffer("");

	// An empty path after the prefix throws here; a path not starting with '/' is taken as
	// relative to user.dir.
	if (path.charAt(0) != '/') {
            sb.append(System.getProperty("user.dir"));
            sb.append('/');
        }
  
        sb.append(path);
        path = sb.toString();
  
        if (filesep != '/') {
            path = path.replace('/', filesep);
        }
  
        return path;
    }
  
    /**  
     * Prepend "file:" (and the user directory for relative paths) to
     * the string so it can be used to get files from the help system
     * (See createFileString).  Also, the correct file separators are used.
     *
     * @param path 	  the path to the url, If this came from the getUrl
     *			  method, the path will be fully qualified already.
     * @return the URL path
     */
    public static String createURLString(String path) {

        char filesep = System.getProperty("file.separator").charAt(0);
        StringBuffer sb = new StringBuffer("file:");

        // prepend the user dir if string is not full qualified 
	if (path.charAt(0) != '/') {
	    sb.append(System.getProperty("user.dir"));
	    sb.append('/');
	}
  
        sb.append(path);
        path = sb.toString();
 
        // On Windows, for example, "file:/a/b" becomes "file:\a\b".
        if (filesep != '/') {
            path = path.replace('/', filesep);
        }
  
        return path;
    } 
    
    /*
     * method that displays pages on the help system, in a separate
     * window.
     */	
    public static void showHelp(URL address) {
        showHelp(address.toExternalForm());
    }

    public static void showHelp(String str) {
	// Reuses the one help window, restoring it if it is iconified, instead of opening another;
	// removeHelpFrame must be called when it closes so a new one is made.
	if (hf != null) {
	    if (hf.getState() == Frame.ICONIFIED) hf.setState(Frame.NORMAL); 
	    else hf.toFront();
	    hf.loadPage(str);
	} else {
            hf = new HelpFrame(str);
	}
    }

    public static void removeHelpFrame() {
	hf = null;
    }

    // This is used to find the parent of the specified type and is used in 
    // many of the other methods in this class.
    public static Object findParentOfType(Component start, Class stop) {
	// Walks up the parent chain, returning start itself if it already matches, or null when the
	// top is passed.
	if (start == null) return null; // no parent of that type
	if (stop.isInstance(start)) return start; // found a parent
	return SlsUtilities.findParentOfType(start.getParent(), stop); 
    }

    public static boolean checkIPAddr(String ipord) {
	// see if this is a valid IP address 
	StringTokenizer st = new StringTokenizer(ipord, ".", true);
	int noOfDots = 0;
	int noOfTokens = 0;
	boolean firstToken = true;
	while (st.hasMoreTokens()) {
	    String temp = st.nextToken();
	    // Tokens are never empty here, so charAt(0) cannot throw.
	    char firstChar = temp.charAt(0);
	    if (firstChar == '.') {
		// only should contain a dot
		if (!(temp.equals("."))) return false;
		// first token was a dot?
		else if (firstToken) return false;
		noOfDots += 1;
	    } else {
		// a number
		noOfTokens += 1;
		firstToken = false;
		int value = 0;
		try { value = Integer.parseInt(temp); }
		catch (NumberFormatException nfe) { return false; }
		if (value < 0 || value > 255) return false;
		else if (noOfTokens == 4 && (value == 0 || value == 255)) 
		    return false;
	    }
	}
	// must be exactly four numbers separated by three dots
	if (noOfTokens != 4 || noOfDots != 3) return false;
	return true; 
    }

    /**
     * Sets the mnemonic for the component according to the key
     * looked up in SlsProperties.
     *
     * @param c		The component
     * @param key	The key looked up in SlsProperties
     */
    public static void setMnemonicForComponent(JComponent c, String key) {

	// With no key a button loses its mnemonic; other components are left unchanged.
	if (key == null) { 
	    if (c instanceof JButton) ((JButton)c).setMnemonic(0);
	    return;
	}

	char mnemonic = SlsProperties.getChar(key);

	// JRadioButton and JCheckBox are JButton subclasses and JMenuItem shares their base, so the
	// first matching branch handles them the same way.
	if (c instanceof JButton) {
	    ((JButton)c).setMnemonic(mnemonic);
	} else if (c instanceof JRadioButton) {
	    ((JRadioButton)c).setMnemonic(mnemonic);
	} else if (c instanceof JCheckBox) {
	    ((JCheckBox)c).setMnemonic(mnemonic);
	} else if (c instanceof JLabel) {
	    ((JLabel)c).setDisplayedMnemonic(mnemonic);
	} else if (c instanceof MultiLineCheckBox) {
	    ((MultiLineCheckBox)c).getCheckBox().setMnemonic(mnemonic);
	} else if (c instanceof MultiLineRadioButton) {
	    ((MultiLineRadioButton)c).getRadioButton().setMnemonic(mnemonic);
	} else if (c instanceof JMenuItem) {
	    ((JMenuItem)c).setMnemonic(mnemonic);
	}
    }

} // end of class
