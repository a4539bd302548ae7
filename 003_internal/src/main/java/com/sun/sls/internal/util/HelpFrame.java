/*
 * Shows HTML help pages in a window with Back, Forward and Close buttons. Each page change pushes
 * the current URL onto one of two stacks, updates currentURL, then calls setPage, which loads the
 * page and enables each navigation button only while its stack is non-empty. Following a link or
 * calling loadPage clears the forward stack, while Back and Forward move URLs between the two
 * stacks. Load failures go to badURL, which tries a shared not-found page and otherwise shows an
 * error dialog and hides the frame.
 */
package com.sun.sls.internal.util;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HelpFrame extends JFrame
    implements HyperlinkListener, ActionListener, WindowListener  {

    public static String sccs_id = "@(#)HelpFrame.java	1.29 06/01/01 SMI";
    
    /**
     * Shared by all frames and built once by the first constructor from the sls.helploc property;
     * it stays null if that URL is malformed, which sends badURL straight to its error dialog.
     */
    private static URL backupURL = null;
    JButton back;
    JButton next;
    JButton close;
    URL currentURL;
    String href = null;
    JEditorPane jep;
    /**
     * backList holds pages visited before currentURL and forwardList holds pages left by Back;
     * popping an empty stack throws, so the enable states set in setPage guard both pops.
     */
    Stack backList = new Stack();
    Stack forwardList = new Stack();
    /**
     * Records whether the hand cursor is showing, so ENTERED and EXITED events change the cursor
     * only once per transition.
     */
    private boolean handCursor = false;

    public HelpFrame(URL url) { 
	this(url.toExternalForm()); 
    }

    public HelpFrame(String url) {
        super(SlsMessages.getMessage("PC NetLink Server Manager Help"));
	setIconImage(SlsImages.minHelp.getImage());
	if (backupURL == null) {
	    try {
		backupURL = new URL(
		    SlsUtilities.createURLString(SlsProperties.getProperty(
			"sls.helploc") + "/notfound.html"));
		} catch (MalformedURLException e) { badURL(e); }
        }
	Container panel = getContentPane();
	panel.setBackground(SlsProperties.getColor("sls.color.white"));
	panel.setLayout(new BorderLayout());

	// A malformed starting URL goes to badURL and ends construction before the scroller and
	// buttons are added.
	try {
	    currentURL = new URL(url);
	    jep = new SlsEditorPane(this);
	    jep.setEditable(false);
	    jep.setRequestFocusEnabled(false);
	    jep.addHyperlinkListener(this);
	    SyncEditorKit htmlKit = new SyncEditorKit();
	    jep.setEditorKitForContentType("text/html", htmlKit);
	    jep.setContentType(
                "text/html; charset=" +
                SlsProperties.getProperty("sls.html.charenc"));
        } catch (MalformedURLException e) { badURL(e); return; }

	JScrollPane scroller = new JScrollPane(jep);
	scroller.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
	scroller.setBackground(SlsProperties.getColor("sls.color.white"));
	panel.add("Center", scroller);

	JPanel closepanel = new JPanel();
	close = new JButton(SlsMessages.getMessage("Close"));
	close.addActionListener(this);
	JPanel top2 = new JPanel();
	top2.setLayout(new BorderLayout());
	top2.add("East", closepanel);
	closepanel.add(close);

	JPanel bottom = new JPanel();
        bottom.setPreferredSize(closepanel.getPreferredSize());

	JPanel button_panel = new JPanel();
	button_panel.setLayout(new FlowLayout());
	back = new JButton(SlsMessages.getMessage("Back"));
	back.addActionListener(this);
	next = new JButton(SlsMessages.getMessage("Forward"));
	next.addActionListener(this);
	SlsUtilities.setMnemonicForComponent(back, 
	    "sls.mnemonic.morehelp.back");
	SlsUtilities.setMnemonicForComponent(next,
	    "sls.mnemonic.morehelp.forward");

	button_panel.add(back);
	button_panel.add(next);

	top2.add("Center", button_panel);
	panel.add("North", top2);
	this.addWindowListener(this);

        this.setSize(new Dimension(500,600));

	this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	SlsUtilities.positionWindow(this, (Component)null);
	this.setVisible(true);
	setPage(currentURL);

	// Escape anywhere in the window fires actionPerformed with the command "close", which disposes
	// the frame.
	KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	close.registerKeyboardAction(this, "close", escape,
	    JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

    public void actionPerformed(ActionEvent e) {
	if (e.getSource() == back) {
	    forwardList.push(currentURL);
	    currentURL = (URL)backList.pop();
	    setPage(currentURL);
	} else if (e.getSource() == next) {
	    backList.push(currentURL);
	    currentURL = (URL)forwardList.pop();
	    setPage(currentURL);
	} else if ((e.getSource() == close) || (e.getActionCommand().equals(
		"close"))) {
            dispose();
        }
    }

    /**
     * Loads currentURL (every caller passes it as url) under a wait cursor, then sets the button
     * states from the stacks and repaints the pane.
     */
    protected void setPage(URL url) {
	this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	try {
	    jep.setPage(currentURL);
	} catch (IOException e) { badURL(e); }
	back.setEnabled(!backList.empty());
	next.setEnabled(!forwardList.empty());
	// Paints the whole pane synchronously so the new page shows before the cursor goes back to
	// default.
	jep.paintImmediately(new Rectangle(new Point(0,0), jep.getSize()));
	this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Any failure of the fallback, including a missing backupURL (raised here as a
     * NullPointerException), ends in a modal error dialog and then hides the frame.
     */
    protected void badURL(Exception e) {
	try {
	    if (backupURL == null) {
	        throw new NullPointerException();
	    }
	    jep.setPage(backupURL);
	} catch (Exception ee) {
	    Object[] options = { SlsMessages.getMessage("OK") };
	    JOptionPane pane = new JOptionPane(
		SlsMessages.getMessage("Could not locate Help files."),
	        JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, 
		null, options, options[0]);
	    JDialog errorDialog = pane.createDialog(this,
		SlsMessages.getMessage("File Not Found"));
	    errorDialog.show();
	    setVisible(false);
	}
    }
    
    /**
     * Works like following a link: the old page goes onto the back stack and forward history is
     * dropped. A null string is ignored, and a malformed one goes to badURL with history
     * unchanged.
     */
    public void loadPage(String urlString) {
	if (urlString != null) {
	    try {
		URL url = new URL(urlString);
		backList.push(currentURL);
		forwardList.removeAllElements();
		currentURL = url;
		setPage(currentURL);
	    } catch (MalformedURLException f) {
		badURL(f);
	    }
	}
    }
    

    public void hyperlinkUpdate(HyperlinkEvent e) {
	// An activated link uses the URL resolved by the event and updates history the same way
	// loadPage does.
	if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
	    backList.push(currentURL);
	    forwardList.removeAllElements();
	    currentURL = e.getURL();
	    setPage(currentURL);
	} else if (e.getEventType().equals(HyperlinkEvent.EventType.ENTERED)) {
	    if (!handCursor) {
		jep.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		handCursor = true;
	    }
	} else if (e.getEventType().equals(HyperlinkEvent.EventType.EXITED)) {
	    if (handCursor) {
		jep.setCursor(Cursor.getPredefinedCursor
		    (Cursor.DEFAULT_CURSOR));
		handCursor = false;
	    }
	}
    }

    public void windowActivated(WindowEvent e) {}
    /**
     * Runs after dispose from Close, Escape or the close box (DISPOSE_ON_CLOSE), telling
     * SlsUtilities the help frame is gone.
     */
    public void windowClosed(WindowEvent e) {
	SlsUtilities.removeHelpFrame();
	}
    public void windowClosing(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
}
