/*
 * Asks whether to restart the server now or later and keeps the choice for getResult. The message
 * defaults to a fixed restart warning, and showAllOptions decides whether the Restart Later button
 * is shown. Each handled command sets result and then hides and disposes the frame.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.IconFrame;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.TextPanel;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The frame to confirm restart of the server
 */
public class RestartConfirmFrame extends IconFrame implements ActionListener {
	public static String sccs_id = "@(#)RestartConfirmFrame.java\t1.18 09/29/00 SMI";

    private static Font font;
    /**
     * The three values that result can take, stored by actionPerformed and read through getResult.
     */
    public static final int RESTART_CANCEL = 0;
    public static final int RESTART_LATER = 1;
    public static final int RESTART_NOW = 2;

    /**
     * Starts at RESTART_LATER, so a frame closed before any handled command reports later.
     */
    protected int result = RESTART_LATER;
    protected boolean showLater = true;
    public JButton now;
    public JButton later;
    
    /**
     * Constructor
     */
    public RestartConfirmFrame(boolean showAllOptions) {
            this(showAllOptions, SlsMessages.getMessage("The operation you have selected requires " +
                        "restarting the PC NetLink server.  If you choose to restart later, " +
                        "please be aware that your changes will not take effect " + 
                        "until you restart PC NetLink."));
    }

    /**
     * Constructor
     */
    public RestartConfirmFrame(boolean showAllOptions, String msg) {
        super(SlsMessages.getMessage("Confirm Server Restart"));

        showLater = showAllOptions;

        // set up the container
        JComponent contentPane = (JComponent)getContentPane();
        contentPane.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.CENTER, 0, 10));
        contentPane.setBorder(BorderFactory.createEmptyBorder(15, 25, 15, 25));

        // setup the text message
        TextPanel tp = new TextPanel();
        Font tmp_font = SlsProperties.getFont("sls.font.dialogfont");
        tp.setFont(tmp_font);
        tp.setMaxWidth(400);
        tp.addText(msg);
        contentPane.add(tp);

        // set up the buttons
        now = new JButton(SlsMessages.getMessage("Restart Now"));
        // Fixed action commands let actionPerformed match the buttons whatever the localized label
        // text is.
        now.setActionCommand("now");
        now.addActionListener(this);

        later = new JButton(SlsMessages.getMessage("Restart Later"));
        later.setActionCommand("later");
        later.addActionListener(this);

        JPanel buttonPanel = new JPanel();
        // The grid has three columns but receives only one or two buttons.
        buttonPanel.setLayout(new GridLayout(1, 3, 7, 0));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        buttonPanel.add(now);
        // With showAllOptions false, only Restart Now is added.
        if (showLater)
            buttonPanel.add(later);

        contentPane.add(buttonPanel);

        later.getRootPane().setDefaultButton(later);

        // Placed at the sls.loginwindow.location point; pack then sizes the frame to its content.
        setLocation(SlsProperties.getPoint("sls.loginwindow.location"));
        pack();
    }

    public int getResult() {
        return result;
    }

    /**
     *  Handle button presses
     */
    public void actionPerformed(ActionEvent e) {
        // Each recognized command sets result before hiding and disposing; any other command
        // leaves result and the frame unchanged.
        if(e.getActionCommand().equals("now")) {
            result = RESTART_NOW;
            setVisible(false);
            dispose();
        }
        else if(e.getActionCommand().equals("later")) {
            result = RESTART_LATER;
            setVisible(false);
            dispose();
        }
        else if (e.getActionCommand().equals("cancel")) {
            result = RESTART_CANCEL;
            setVisible(false);
            dispose();
        }
    }
}
