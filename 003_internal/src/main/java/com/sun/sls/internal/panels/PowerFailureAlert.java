package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.PowerFailureAlertPolicy;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsPolicy;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.StartStopAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 ** UPS Power Failure Notification Properties: whether power failure messages
 ** are sent, to whom, the message text and how often it is repeated.
 */
public class PowerFailureAlert extends PolicyDialog implements ItemListener {

    JCheckBox send;
    JComboBox sendTo;
    JTextArea message;
    JRadioButton noRepeat;
    JRadioButton repeat;
    JComboBox interval;
    private boolean restart = false;

    /** Repeat intervals offered, in minutes; they match the interval names. */
    static final int[] MINUTES = {1, 2, 3, 4, 5, 10};
    static final String[] NAMES = {"1 minute", "2 minutes", "3 minutes",
				   "4 minutes", "5 minutes", "10 minutes"};

    public PowerFailureAlert()
    {
	super(SlsMessages.getMessage("UPS Power Failure Notification Properties"));
	mainPanel.setLayout(new BorderLayout(0, 10));
	mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

	send = new JCheckBox(SlsMessages.getMessage("Send Power Failure Messages"));
	send.setFont(SlsProperties.getFont("sls.font.control"));
	send.addItemListener(this);

	Box to = Box.createHorizontalBox();
	to.add(new JLabel(SlsMessages.getMessage("Send To:")));
	to.add(Box.createHorizontalStrut(10));
	// "All users" stands for the address "*"; any other name can be typed.
	sendTo = new JComboBox(new String[] {SlsMessages.getMessage("All users")});
	sendTo.setEditable(true);
	to.add(sendTo);
	Box top = Box.createVerticalBox();
	top.add(send);
	top.add(Box.createVerticalStrut(10));
	top.add(to);
	top.add(Box.createVerticalStrut(10));
	top.add(new JLabel(SlsMessages.getMessage("Message:")));
	mainPanel.add("North", top);

	message = new JTextArea(4, 30);
	message.setLineWrap(true);
	message.setWrapStyleWord(true);
	mainPanel.add("Center", new JScrollPane(message));

	noRepeat = new JRadioButton(SlsMessages.getMessage("Don't Repeat"));
	repeat = new JRadioButton(SlsMessages.getMessage("Repeat Every:"));
	ButtonGroup g = new ButtonGroup();
	g.add(noRepeat);
	g.add(repeat);
	repeat.addItemListener(this);
	interval = new JComboBox();
	for (int i = 0; i < NAMES.length; i++)
	    interval.addItem(SlsMessages.getMessage(NAMES[i]));
	Box rp = Box.createHorizontalBox();
	rp.add(noRepeat);
	rp.add(Box.createHorizontalStrut(10));
	rp.add(repeat);
	rp.add(interval);
	rp.add(Box.createHorizontalGlue());
	mainPanel.add("South", rp);
    }

    public long getInterestedValue()
    {
	return 4096L;
    }

    /** Enables the fields only while messages are sent, and the interval only when repeating. */
    public void itemStateChanged(ItemEvent e)
    {
	boolean on = send.isSelected();
	sendTo.setEnabled(on);
	message.setEnabled(on);
	noRepeat.setEnabled(on);
	repeat.setEnabled(on);
	interval.setEnabled(on && repeat.isSelected());
    }

    public void setValuesFromPolicy(SlsPolicy p)
    {
	if (!(p instanceof PowerFailureAlertPolicy)) {
	    SlsDebug.debug("PFAP: wrong policy type: " + p);
	    return;
	}
	PowerFailureAlertPolicy pfp = (PowerFailureAlertPolicy)p;
	send.setSelected(pfp.getUpsServiceEnabled());
	if ("*".equals(pfp.getPowerFailAddress()))
	    sendTo.setSelectedIndex(0);
	else
	    sendTo.setSelectedItem(pfp.getPowerFailAddress());
	message.setText(pfp.getMessage());
	// 0 means the message is sent once; an interval not offered shows the nearest longer one.
	int min = pfp.getPowerMessageInterval();
	int i = 0;
	while (i < MINUTES.length - 1 && MINUTES[i] < min)
	    i++;
	interval.setSelectedIndex(i);
	if (min > 0)
	    repeat.setSelected(true);
	else
	    noRepeat.setSelected(true);
	itemStateChanged(null);
    }

    public SlsPolicy getPolicyFromValues()
    {
	String to = (String)sendTo.getSelectedItem();
	if (to == null || to.equals(SlsMessages.getMessage("All users")))
	    to = "*";
	int min = repeat.isSelected() ? MINUTES[interval.getSelectedIndex()] : 0;
	return new PowerFailureAlertPolicy(send.isSelected(), to,
					   message.getText(), min);
    }

    /**
     * Asks whether to restart the server, since the change only takes
     * effect after a restart; the answer comes back through setValues(int).
     */
    public void setValues()
    {
	setVisible(false);
	RestartConfirmFrame frame = new RestartConfirmFrame(true,
	    SlsMessages.getMessage("Changes to UPS Power Failure Notification will not take effect " +
				   "until the PC NetLink server has been restarted."));
	frame.addWindowListener(new PowerFailureWindowListener(this));
	SlsUtilities.positionWindow(frame, this);
	frame.setVisible(true);
    }

    /** 1 = apply without restart, 2 = apply and restart, anything else drops the change. */
    public void setValues(int answer)
    {
	if (answer == 1 || answer == 2) {
	    restart = (answer == 2);
	    new ValueChanger(this, true);
	}
    }

    /** During a restart nothing is locked, since the restart takes the locks itself; the buttons are disabled instead. */
    public LockType getLockType()
    {
	if (!restart)
	    return super.getLockType();
	getOKButton().setEnabled(false);
	getCancelButton().setEnabled(false);
	getDefaultsButton().setEnabled(false);
	return new LockType(0L, 0L);
    }

    public void setPolicy(SlsPolicy p) throws Exception
    {
	if (!(p instanceof PowerFailureAlertPolicy)) {
	    return;
	}
	SlsResult sr = getServerInfo().getPolicyConfigurationManager().
	    setPowerFailureAlertPolicy((PowerFailureAlertPolicy)p);
	getServerInfo().getCommandLog().writeText(sr.getCommandLog());
	if (restart)
	    new StartStopAction(base, 2, false, true).performOperation();
    }
}
