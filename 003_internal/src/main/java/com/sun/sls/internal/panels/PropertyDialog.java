/*
 * Base window for property dialogs. It adds OK, Cancel and Reset to Defaults buttons to the
 * inherited button panel, routes their clicks and the Escape key to actionPerformed, and sizes
 * itself from the sls.policy property. The base handler only closes the window, so subclasses such
 * as PromoteDialog override actionPerformed and use the button accessors to enable or hide
 * buttons.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class PropertyDialog extends SlsFrame implements ActionListener {

    public static String sccs_id = 
                        "@(#)PropertyDialog.java\t1.13 04/11/00 SMI";
    protected JButton ok;
    protected JButton cancel;
    protected JButton defbutton;

    public PropertyDialog(String str) {
        super(str);
        JPanel topbuttonPanel = new JPanel();
        // The 100-pixel horizontal gap keeps Reset to Defaults, placed in the center, apart from
        // OK and Cancel on the east side.
        topbuttonPanel.setLayout(new BorderLayout(100, 0));
        topbuttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        Container borderButtonPanel = new JPanel();
        borderButtonPanel.setLayout(new GridLayout(1, 2, 7, 0));
        ok = new JButton(SlsMessages.getMessage("OK"));
        cancel = new JButton(SlsMessages.getMessage("Cancel"));
        defbutton = new JButton(SlsMessages.getMessage("Reset to Defaults"));
        SlsUtilities.setMnemonicForComponent(
                    defbutton, "sls.mnemonic.resettodefaults");
        ok.addActionListener(this);
        cancel.addActionListener(this);
        defbutton.addActionListener(this);
        borderButtonPanel.add(ok);
        borderButtonPanel.add(cancel); 
        topbuttonPanel.add(BorderLayout.EAST, borderButtonPanel);
        topbuttonPanel.add(BorderLayout.CENTER, defbutton);
        buttonPanel.add(BorderLayout.EAST, topbuttonPanel);
        // OK becomes the root pane's default button, so pressing Enter triggers it.
        ok.getRootPane().setDefaultButton(ok);

        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // Escape anywhere in the focused window sends the action command "cancel" to
        // actionPerformed, which disposes the dialog.
        getInfoBox().getInfoBarButton().registerKeyboardAction(this, "cancel", ks, JComponent.WHEN_IN_FOCUSED_WINDOW);

        setSize(SlsProperties.getSize("sls.policy"));
    }




    /**
     * SlsFrame's handler runs first. OK, Cancel and the Escape command then close the window,
     * while Reset to Defaults only reaches the superclass.
     */
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        Object source = e.getSource();


        if(source == ok || source == cancel)
            dispose();
        else if(e.getActionCommand().equals("cancel"))
            dispose();
    }




    public JButton getOKButton() { return ok; }
    public JButton getCancelButton() { return cancel; }
    public JButton getDefaultsButton() { return defbutton; }



    /**
     * Example: if sls.policy is 600 by 400, the collapsed size is 450 by 400. When not collapsed,
     * the property size is returned unchanged.
     */
    public Dimension getMySize(boolean collapsed) {
        if(collapsed) {
            Dimension d = SlsProperties.getSize("sls.policy");
            d.setSize(d.width - 150, d.height);
            return d;
        }
        else
            return SlsProperties.getSize("sls.policy");
    }
}
