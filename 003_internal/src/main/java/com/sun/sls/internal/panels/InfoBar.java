/*
 * Builds the header strip shown above an InfoPanel, and its contents depend on the panel type.
 * Property dialog and how-to bars get a toggle button with the info icon, which sends the
 * "infopanel" action to the given listener. Main window bars get a static info icon and a Help
 * Topics button that sends "help topics". hideInfoPanel later restyles the toggle and the
 * background to match whether the help text is showing.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.TwoStateButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

class InfoBar extends JPanel
{
    public static String sccs_id = "@(#)InfoPanel.java 1.42 01/06/08 SMI";
    private Vector icons;
    private Color bgColor;
    protected TwoStateButton hide = null;
    protected JButton topics = null;

    public InfoBar(String title, int type, ActionListener ml)
    {
	setLayout(new BorderLayout());
	JPanel panel = new JPanel();
	panel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));

	JComponent icon = null;

	if(type == InfoPanel.PROPERTY_DIALOG || type == InfoPanel.HOWTO)
	{
	    hide = new TwoStateButton(SlsImages.infoIcon);
	    // The toggle is 10 pixels larger than the icon in each direction, so a 16 by 16 icon gives
	    // a 26 by 26 button.
	    hide.setPreferredSize(new Dimension(SlsImages.infoIcon.getIconWidth()+10, SlsImages.infoIcon.getIconHeight()+10));
	    hide.setState(true);
	    hide.setActionCommand("infopanel");
	    hide.setToolTipText(SlsMessages.getMessage("Hide Context Help"));
	    // A null listener is allowed here, and the toggle is then created with no listener.
	    if(ml != null)
		hide.addActionListener(ml);
	}
	else if(type == InfoPanel.MAIN_WINDOW)
	{
	    icon = new JLabel(SlsImages.infoIcon);
	    icon.setBorder(BorderFactory.createEmptyBorder(2,2,2,0));
	}
	    
	JComponent titlepanel= new JLabel(title);
	titlepanel.setFont(new Font("dialog", Font.BOLD, 12));

	if(type == InfoPanel.PROPERTY_DIALOG)
	{
	    // Property dialog titles get a fixed 135-pixel width and an underline in the active color,
	    // while keeping the height the label computed.
	    titlepanel.setPreferredSize(new Dimension(135, titlepanel.getPreferredSize().height));
	    titlepanel.setBorder(BorderFactory.createMatteBorder(0,0,1,0, SlsProperties.getColor("sls.color.active")));
	}
	else if(type == InfoPanel.MAIN_WINDOW)
	   titlepanel.setForeground(SlsProperties.getColor("sls.color.black"));

	// At most one of hide and icon is set, because they come from exclusive type branches. For any
	// other type neither is added.
	if(hide != null)
	    panel.add(hide);

	if(icon != null)
	    panel.add(icon);

	panel.setBackground(SlsProperties.getColor("sls.color.white"));
	panel.add(titlepanel);
	add("West", panel);

	setBackground(SlsProperties.getColor("sls.color.white"));
		       
	if(type == InfoPanel.MAIN_WINDOW)
	{
	    topics = new JButton(SlsMessages.getMessage("Help Topics"));
	    topics.setActionCommand("help topics");
	    topics.addActionListener(ml);
	    add("East", topics);
	    setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,0, SlsProperties.getColor("sls.color.active")),
							 BorderFactory.createEmptyBorder(2,0,2,5)));
	}
	else if(type == InfoPanel.PROPERTY_DIALOG || type == InfoPanel.HOWTO)
	    setBorder(BorderFactory.createEmptyBorder(3, 5, 0, 5));
    }
    
    /**
     * Only call this on bars built as PROPERTY_DIALOG or HOWTO, the only types that create the
     * hide button. Passing true gives a raised button with a "Show Context Help" tooltip on the
     * inactive background. Passing false gives a lowered button with "Hide Context Help" on white.
     */
    public void hideInfoPanel(boolean hide)
    {
	if(hide)
	{
	    this.hide.setState(true);
	    this.hide.setBorder(BorderFactory.createRaisedBevelBorder());
	    this.hide.setBorderPainted(true);
	    this.hide.setToolTipText(SlsMessages.getMessage("Show Context Help"));
	    setBackground(SlsProperties.getColor("sls.color.inactive"));
	}
	else
	{
	    setBackground(SlsProperties.getColor("sls.color.white"));
	    this.hide.setBorder(BorderFactory.createLoweredBevelBorder());
	    this.hide.setState(true);
	    this.hide.setToolTipText(SlsMessages.getMessage("Hide Context Help"));
	}
    }

    /**
     * Returns null for main window bars, which have no toggle.
     */
    public AbstractButton getHideButton() {
	return hide;
    }
}
