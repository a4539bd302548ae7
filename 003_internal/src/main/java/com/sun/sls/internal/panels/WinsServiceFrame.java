/*
 * Shows the WINS service status for a node and lets the user start or stop the service on one of
 * the node's instances. init registers this frame as a listener on the node's server info and
 * requests the instance list. valueChanged receives that list, adds per-instance listeners for
 * instances not seen before, rebuilds the run-on control and finds the running instance. When the
 * event status is 4, it also shows the frame. Button presses build a StartStopAction for the
 * chosen instance. setCurrentNode and dispose drop the listeners again.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.InstanceInfo;
import com.sun.sls.internal.obj.ServerInfo;
import com.sun.sls.internal.obj.StartStopAction;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * An object of this class displays informations about Wins
 * Service and helps in controlling it.
 */

public class WinsServiceFrame extends SlsFrame
       implements ActionListener, ValueListener, WindowListener {
    /** SCCS ID string */
    static public String sccs_id = "@(#)WinsServiceFrame.java	1.7 03/14/02 SMI";

    /**
     * One label font shared by every frame of this class, read once from the properties.
     */
    private static Font f = SlsProperties.getFont("sls.font.labelfont");
    /**
     * run_on and jcb take turns in varPanel: run_on shows a single instance, and jcb lists
     * several.
     */
    private JLabel service, status, run_on, run_on_txt;
    private JButton start, close;
    private JComboBox jcb;

    private GridBagLayout layout;
    private JPanel view, varPanel;
    private BaseNode curNode;
    /**
     * Null while the service is not running; actionPerformed uses it to choose between stop and
     * start.
     */
    private Instance curInst;
    /**
     * The most recent instance list; jcb item indexes match its order.
     */
    private Instance[] curInstList;

    /**
     * Holds the request start time in milliseconds while the first fetch is pending, then briefly
     * the elapsed time, then 0.
     */
    private long dtime  = 0;
    private static final long minDtime = 3000;  // 3 seconds

    /**
     * Creation a window to display the Wins Server Service inforamiton
     */
    public WinsServiceFrame() {
	super(SlsMessages.getMessage(
			      "Change WINS Server Properties"));
	
	mainPanel.setLayout(new BorderLayout());

	layout = new GridBagLayout();

	// create a panel to hold the components
	view = new JPanel();
	view.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
	view.setLayout(layout);

	// c places right-aligned captions in column 0, d is a copy moved to column 1 for left-aligned
	// values, and e puts the button in column 2 spanning rows 1 and 2.
	GridBagConstraints c = new GridBagConstraints();
	c.gridx = 0;
	c.anchor = GridBagConstraints.EAST;
	c.insets = new Insets(3,5,3,5);
	GridBagConstraints d = (GridBagConstraints) c.clone();
	d.gridx = 1;
	d.anchor = GridBagConstraints.WEST;

	GridBagConstraints e = new GridBagConstraints();
	e.gridx = 2;
	e.gridy = 1;
	e.anchor = GridBagConstraints.EAST;
	e.gridheight = 2;
	e.insets = new Insets(3,5,3,5);


	JLabel label = new JLabel(SlsMessages.getMessage("Service:"));
	label.setFont(f);
	layout.setConstraints(label, c);
	view.add(label);

	JLabel tmp = new JLabel(SlsMessages.getMessage(
			"Windows Internet Name Service"));
	tmp.setFont(f);
	tmp.setForeground(SlsProperties.getColor("sls.color.black"));
	layout.setConstraints(tmp, d);
	view.add(tmp);

	// Status of the service
	tmp = new JLabel(SlsMessages.getMessage("Status:"));
	tmp.setFont(f);
	layout.setConstraints(tmp, c);
	view.add(tmp);

	status = new JLabel(SlsMessages.getMessage("Unknown"));
	status.setFont(f);
	status.setForeground(SlsProperties.getColor("sls.color.black"));
	layout.setConstraints(status, d);
	view.add(status);

	// Run on
	run_on_txt = new JLabel(SlsMessages.getMessage("Run Service On:"));
	run_on_txt.setFont(f);
	layout.setConstraints(run_on_txt, c);
	view.add(run_on_txt);

	start = new JButton(SlsMessages.getMessage("Start"));
	start.setActionCommand("Start");
	start.addActionListener(this);
	layout.setConstraints(start, e);
	view.add(start);

	/*
	 * This field is replaced by jcb (which lists all the instances)
	 * when there is more than one instance.
	 */
	run_on = new JLabel(SlsMessages.getMessage("Unknown"));
	run_on.setFont(f);
	run_on.setForeground(SlsProperties.getColor("sls.color.black"));
	jcb = new JComboBox<String>();

	varPanel = new JPanel();
	varPanel.setLayout(new BorderLayout());
	layout.setConstraints(varPanel, d);
	view.add(varPanel);

	// The bottom button panel
	JPanel panel = new JPanel();
	panel.setLayout(new GridLayout(1, 3, 7, 0));
	panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

	close = new JButton(SlsMessages.getMessage("Close"));
	close.setActionCommand("Close");
	close.addActionListener(this);
	panel.add(close);
	buttonPanel.add(BorderLayout.EAST, panel);

	// The main view panel
	mainPanel.add(BorderLayout.NORTH, view);
	new PropertyHelp("netb_", this, "070").init("070");
	addWindowListener(this);
    }

    /**
     * Null means not running: the run-on controls are enabled and the button reads Start.
     * Otherwise the selection is locked to the running instance and the button reads Stop. The
     * button's action command stays "Start" in both cases.
     */
    private void setCurrentInstance(Instance i) {
	SlsDebug.debug("setCurrentInstance: " + i);
	if (i == null) {
	    status.setText(SlsMessages.getMessage("Not running"));
	    run_on.setEnabled(true);
	    run_on_txt.setEnabled(true);
	    jcb.setEnabled(true);
	    start.setText(SlsMessages.getMessage("Start"));
	    start.setEnabled(true);
	}
	else {
	    status.setText(SlsMessages.getMessage("Running on ") + i.getName());
	    run_on.setEnabled(false);
	    run_on_txt.setEnabled(false);
	    jcb.setEnabled(false);
	    start.setText(SlsMessages.getMessage("Stop"));
	    start.setEnabled(true);
	}

	curInst = i;
    }

    /**
     * Any length other than 1, including 0, uses the combo box. For example, three instances give
     * three combo items in list order, while a single instance shows its name in the label.
     */
    private synchronized void setInstanceList(Instance[] il) {

	SlsDebug.debug("got new instance list");
	if (il.length!= 1) {
	    varPanel.remove(run_on);
	    jcb.removeAllItems();
	    for (int i = 0; i < il.length; i++) {
			SlsDebug.debug("Adding " + il[i].getName());
			jcb.addItem(il[i].getName());
	    }
	    varPanel.add(BorderLayout.CENTER, jcb);
	} else {
	    varPanel.remove(jcb);
	    varPanel.add(BorderLayout.CENTER, run_on);
	    run_on.setText(il[0].getName());
	}

	// The swapped child only appears after the panels are laid out again.
	varPanel.invalidate();
	mainPanel.validate();
	layout.invalidateLayout(mainPanel);

	curInstList = il;
    }

    /**
     * Sets the current node this frame is monitoring.
     * Unregisters listeners on the old node.
     */
    protected void setCurrentNode(BaseNode node) {
	// clean up previous node - if any
	NameServiceView.unregisterListeners(this, curInstList,
				    curNode, 140737488355328L);

	// Must not be null, because its server info is used on the next line.
	curNode = node;
	// listen for changes to the WINS server instance list
	curNode.getServerInfo().addValueListener(this,
					140737488355328L);
    }

    /**
     * Initialize the current set of data.
     */
    public void init(BaseNode node) {
	// The listener is registered before the request so the reply reaches valueChanged.
	setCurrentNode(node);

        // remember when the request started
        dtime = System.currentTimeMillis();

        // Get the data.
	curNode.getServerInfo().getValue(140737488355328L,
                         this,
                         SlsMessages.getMessage("Please wait, getting information..."),
                         true,
                         curNode,
                         true);
    }

    /** Handle button presses */
    public void actionPerformed (ActionEvent e) {
	if ((e.getActionCommand()).equals("Start")) {
	    if (curNode == null) return;

	    Object uid = null;
	    BaseNode node = null;
	    int command = -1, instType = -1, ii = -1, idx2 = -1;

	    // A running instance is stopped (command 4) on the server node that owns it.
	    if (curInst != null) {
		InstanceInfo ii2 = ((ServerInfo)
		curNode.getServerInfo()).findInstanceInfo(curInst.getNumber());
		node = ii2.getServerNode();
		idx2 = NameServiceView.getWinsIndex(ii2);
		command = 4;
		status.setText(SlsMessages.getMessage("Stopping..."));
		start.setEnabled(false);
	    } else if (curInstList != null && curInstList.length != 0) {
		ServerInfo si = (ServerInfo) curNode.getServerInfo();
		int instNum = curInstList[0].getNumber();
		if (curInstList.length > 1)
		    instNum = curInstList[jcb.getSelectedIndex()].getNumber();
		InstanceInfo ii2 = si.findInstanceInfo(instNum);
		node = ii2.getServerNode();
		idx2 = NameServiceView.getWinsIndex(ii2);
		command = 3;
		status.setText(SlsMessages.getMessage("Starting..."));
		start.setEnabled(false);
	    } else {
		return;
	    }

	    // The start/stop action is built only when a WINS index was found for the instance.
	    if (idx2 != -1) {
		StartStopAction soa = new
				StartStopAction(node, command, idx2, true);
		soa.performOperation();
	    }
	} else if ((e.getActionCommand()).equals("Close")) {
	    this.setVisible(false);
	    this.dispose();
	} else {
	    super.actionPerformed(e);
	}
    }

    /**
     * Implements the value listener interface
     */
    public void valueChanged(ValueEvent ve) {
	// Register the listener to catch instance status changes.
	SlsDebug.debug("ve: " + ve);
	if (ve.getCommandIndex() == 140737488355328L) {
	    SlsDebug.debug("WinsServiceFrame: instance list changed");
	    Instance[] il = (Instance[]) ve.getNewValue();

	    // Only instances missing from the previous list get a per-instance listener, so instances
	    // already seen are not registered twice.
	    Instance[] newi = Instance.addedInstances(curInstList, il);
	    SlsDebug.debug("WinsServiceFrame: found " +
			    newi.length + " new isntances");
	    for (int i = 0; i < newi.length; i++) {
		ServerInfo si = (ServerInfo) curNode.getServerInfo();
		InstanceInfo ii = si.findInstanceInfo(newi[i].getNumber());
		if (ii != null) {
		    ii.addValueListener(this, 2L);
		}
	    }

	    // Must run first, because getWinsInstance reads the curInstList it stores.
	    setInstanceList(il);
	    if (newi.length > 0) {
		SlsDebug.debug("Re-finding current instance");
		Instance i = NameServiceView.getWinsInstance(curInstList,
								curNode);
		setCurrentInstance(i);
	    }
	    if (ve.getStatus() == 4) {
		// stay here for a minimum of minDtime msec.
		if (dtime > 0) {
		    // For example, if the reply comes 1200 ms after init, dtime becomes 1200 and this
		    // thread sleeps 1800 ms before the frame is shown.
		    dtime = System.currentTimeMillis() - dtime;
		    if (dtime < minDtime) {
			long delay = minDtime - dtime;
			try {
			    Thread.sleep(delay);
			} catch (InterruptedException ex) {
			    // ignore
			}
		    }
		}
		// Reset so later events with status 4 do not wait again.
		dtime = 0;
		if (!isVisible()) {
		    SlsUtilities.positionWindow(this, curNode);
		    this.setVisible(true);
		}
	    }
	}
	// A per-instance change re-finds the running instance and refreshes the status and button.
	if (ve.getCommandIndex() == 2L) {
	    Instance i = NameServiceView.getWinsInstance(curInstList, curNode);
	    setCurrentInstance(i);
	}
    }

    /**
     * Implements part of the value listener interface
     */
    public void valueGetFailed(ValueEvent ve) {
    }

    /**
     * Removes the listeners so the frame stops receiving value events once it is gone.
     */
    public void dispose() {
	NameServiceView.unregisterListeners(this, curInstList,
			curNode, 140737488355328L);
	super.dispose();
    }

    public void windowActivated (WindowEvent e) {
    }

    /**
     * Tells the node to forget this dialog and detaches the frame's own window listener.
     */
    public void windowClosed (WindowEvent e) {
	if (curNode != null)
	    curNode.removeWinsServiceDialog(this);
	this.removeWindowListener(this);
    }

    public void windowClosing (WindowEvent e) {
    }

    public void windowDeactivated (WindowEvent e) {
    }

    public void windowDeiconified (WindowEvent e) {
    }

    public void windowIconified (WindowEvent e) {
    }

    public void windowOpened (WindowEvent e) {
    }
}
