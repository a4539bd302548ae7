/*
 * Shows and edits one printer's settings in a dialog: its name, whether it is a local or network
 * printer, the local port or network name, and the driver. init records the node and original
 * name, registers the dialog with the parent printers node, and starts a thread. On that thread,
 * finishInit reads the printer's current settings from the printer manager, sets the controls by
 * clicking them, and records the original values. When OK is pressed, hasChanged compares the
 * controls with those originals, the inputs are checked, and this object is handed as a
 * ValueAction to a ValueChanger; performAction calls addPrinter with the chosen settings, deletes
 * the old printer if the name changed, and reloads the list. Inner listeners enable and disable
 * the port, network-name and driver fields to match the selected radio buttons.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.PrinterItem;
import com.sun.sls.internal.common.PrinterManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.GenericProgressListener;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.PrintNode;
import com.sun.sls.internal.obj.PrintersNode;
import com.sun.sls.internal.obj.ServerNode;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.panels.PropertyDialog;
import com.sun.sls.internal.panels.PropertyHelp;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class PrinterProperties extends PropertyDialog implements
ValueListener, ValueAction, WindowListener, Runnable {
    public static String sccs_id = "@(#)PrinterProperties.java\t1.31 06/13/01 ACME";
    /**
     * These values are read in finishInit and compared against the controls by hasChanged;
     * origName is also the key under which the dialog is registered with the parent printers node.
     */
    String origName = "";
    String origDriver = "";
    String origPort = "";
    String origNetwork = "";
    /**
     * origType comes from the printer item in init; hasChanged treats 1 as matching the Local
     * Printer button and 2 as matching Network Printer, and any other value counts as changed.
     */
    int    origType = 0;



    FilteredTextField printerName;
    JRadioButton local;
    JRadioButton remote;
    JRadioButton parallel;
    JRadioButton other;
    JRadioButton ps;
    JRadioButton pcl;
    JRadioButton raw;
    JRadioButton spec;
    JTextField otherText;
    JTextField specText;
    JTextField networkName;
    /**
     * The node the dialog edits; it is set by init, can be replaced through updateNode, and
     * supplies the server info, the parent printers node and the window position.
     */
    BaseNode base	= null;

    PrinterItem printer = null;


    /**
     * realSize caches the size seen on the first getMySize call. dtime holds the start time taken
     * in init and later the elapsed read time; it keeps the dialog hidden until at least minDtime
     * milliseconds have passed.
     */
    private    Dimension realSize = null;
    private long dtime = 0;
    private static final long minDtime = 3000;

    /**
     * Builds two side-by-side columns: labels on the left, and on the right the name field plus
     * three radio groups (printer type, local port, driver). Each Other choice is paired with a
     * text field that starts disabled. The two columns are separate containers, so each label
     * lines up with its control row only through the padding set on its own panel.
     */
    public PrinterProperties() {
	super(SlsMessages.getMessage("Printer Properties"));
	mainPanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
	mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 30, 30));
       
	Container namePanel1 = new JPanel();
	namePanel1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

	JPanel namePanel4 = new JPanel();
	namePanel4.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	namePanel4.setBorder(BorderFactory.createEmptyBorder(5, 10, 13, 10));
	JLabel namePanel4a = new JLabel(SlsMessages.getMessage("Solaris Printer Name:"));
	namePanel4a.setFont(SlsProperties.getFont("sls.font.labelfont"));
	namePanel4.add(namePanel4a);

	JPanel namePanel5 = new JPanel();
	namePanel5.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	namePanel5.setBorder(BorderFactory.createEmptyBorder(10, 10, 45, 10));
	JComponent  namePanel5a = new JLabel(SlsMessages.getMessage("Printer Type:"));
	namePanel5a.setFont(SlsProperties.getFont("sls.font.labelfont"));
	namePanel5.add(namePanel5a);


	JPanel namePanel6 = new JPanel();
	namePanel6.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	namePanel6.setBorder(BorderFactory.createEmptyBorder(5, 10, 35, 10));
	JComponent  namePanel6a = new JLabel(SlsMessages.getMessage("Local Printer Port:"));
	namePanel6a.setFont(SlsProperties.getFont("sls.font.labelfont"));
	namePanel6.add(namePanel6a);


      

	JPanel namePanel3 = new JPanel();
	namePanel3.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	namePanel3.setBorder(BorderFactory.createEmptyBorder(8, 10, 15, 10));
	JLabel namePanel3a = new JLabel(SlsMessages.getMessage("Printer's Network Name:"));
	namePanel3a.setFont(SlsProperties.getFont("sls.font.labelfont"));
	namePanel3.add(namePanel3a);

     

	JPanel namePanel7 = new JPanel();
	namePanel7.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	namePanel7.setBorder(BorderFactory.createEmptyBorder(7, 10, 10, 10));
	JComponent  namePanel7a = new JLabel(SlsMessages.getMessage("Printer Driver:"));
	namePanel7a.setFont(SlsProperties.getFont("sls.font.labelfont"));
	namePanel7.add(namePanel7a);


		
	namePanel1.add(namePanel4);
	namePanel1.add(namePanel5);
	namePanel1.add(namePanel6);
	namePanel1.add(namePanel3);
	namePanel1.add(namePanel7);
	Container namePanel2 = new JPanel();
	namePanel2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 5, 20));

	JPanel namePanel8 = new JPanel();
	namePanel8.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));
	namePanel8.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
	// The name field filters typed characters; the underscore is added to the characters it lets
	// through.
	printerName = new FilteredTextField("", 22, 14, 7);
	printerName.addAllowableCharacters("_");
	namePanel4a.setLabelFor(printerName);
	SlsUtilities.setMnemonicForComponent(namePanel4a,
	"sls.mnemonic.printerproperties.solarisprintername");

	namePanel8.add(printerName);




	Container namePanel10 = new JPanel();
	namePanel10.setLayout(new GridLayout(0, 1));
	local = new JRadioButton(SlsMessages.getMessage("Local Printer"));
	local.setFont(SlsProperties.getFont("sls.font.control"));
	remote = new JRadioButton(SlsMessages.getMessage("Network Printer"));
	remote.setFont(SlsProperties.getFont("sls.font.control"));
	SlsUtilities.setMnemonicForComponent(local,
	"sls.mnemonic.printerproperties.printertype.localprinter");
	SlsUtilities.setMnemonicForComponent(remote,
	"sls.mnemonic.printerproperties.printertype.networkprinter");

	ButtonGroup group = new ButtonGroup();
	group.add(local);
	group.add(remote);
	// Choosing local or remote switches which of the port and network-name controls are enabled;
	// see TypeListener.
	TypeListener  typeListener = new TypeListener(this);
	local.addActionListener(typeListener);
	remote.addActionListener(typeListener);
	local.setActionCommand("local");
	// These action commands are the strings TypeListener compares.
	remote.setActionCommand("remote");


	namePanel10.add(local);
	namePanel10.add(remote);  

      


	Container namePanel12 = new JPanel();

	namePanel12.setLayout(new GridLayout(0, 1));
	// Parallel starts selected, so the dialog shows a local parallel port until finishInit sets
	// the real values.
	parallel = new JRadioButton(SlsMessages.getMessage("Parallel"), true);
	parallel.setFont(SlsProperties.getFont("sls.font.control"));

	Container spanel12a = new JPanel();
	spanel12a.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

	other = new JRadioButton(SlsMessages.getMessage("Other:"));
	other.setFont(SlsProperties.getFont("sls.font.control"));
	otherText = new JTextField(15);

	SlsUtilities.setMnemonicForComponent(parallel,
	"sls.mnemonic.printerproperties.localport.parallel");
	SlsUtilities.setMnemonicForComponent(other,
	"sls.mnemonic.printerproperties.localport.other");


	ButtonGroup group1 = new ButtonGroup();
	group1.add(parallel);
	group1.add(other);
	portTypeListener pT = new portTypeListener(this);
	parallel.addActionListener(pT);
	other.addActionListener(pT);
	parallel.setActionCommand("parallel");
	other.setActionCommand("other");

	// Because otherText starts disabled, a mouse listener switches the port group to Other when
	// the field is clicked.
	PortListener pL = new PortListener(this, otherText);
	otherText.setEnabled(false);
	otherText.addMouseListener(pL);
       
      

	spanel12a.add(other);
	spanel12a.add(otherText);


	namePanel12.add(parallel);
	namePanel12.add(spanel12a);


       

	Container nPanel15 = new JPanel();
	nPanel15.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));
	networkName = new JTextField(22);
	namePanel3a.setLabelFor(networkName);
	SlsUtilities.setMnemonicForComponent(namePanel3a,
	"sls.mnemonic.printerproperties.printersnetworkname");

	nPanel15.add(networkName);




	Container namePanel22 = new JPanel();
	namePanel22.setLayout(new GridLayout(0, 1));
	// PostScript starts selected, until finishInit sets the real driver.
	ps = new JRadioButton(SlsMessages.getMessage("Generic PostScript Driver"), true);
	ps.setFont(SlsProperties.getFont("sls.font.control"));
	pcl = new JRadioButton(SlsMessages.getMessage("Generic PCL Driver"));
	pcl.setFont(SlsProperties.getFont("sls.font.control"));
	raw = new JRadioButton(SlsMessages.getMessage("RAW"));
	raw.setFont(SlsProperties.getFont("sls.font.control"));

	Container spanel22a = new JPanel();
	spanel22a.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	spec = new JRadioButton(SlsMessages.getMessage("Other:"));
	spec.setFont(SlsProperties.getFont("sls.font.control"));
	specText = new JTextField(15);
	spanel22a.add(spec);
	spanel22a.add(specText);

	SlsUtilities.setMnemonicForComponent(ps,
	"sls.mnemonic.printerproperties.printerdriver.genericpostscriptdriver");
	SlsUtilities.setMnemonicForComponent(pcl,
	"sls.mnemonic.printerproperties.printerdriver.genericpcldriver");
	SlsUtilities.setMnemonicForComponent(raw,
	"sls.mnemonic.printerproperties.printerdriver.raw");
	SlsUtilities.setMnemonicForComponent(spec,
	"sls.mnemonic.printerproperties.printerdriver.other");


	ButtonGroup group2 = new ButtonGroup();
	group2.add(ps);
	group2.add(pcl);
	group2.add(raw);
	group2.add(spec);
	driverTypeListener dT = new driverTypeListener(this);
	ps.addActionListener(dT);
	pcl.addActionListener(dT);
	raw.addActionListener(dT);
	spec.addActionListener(dT);
	ps.setActionCommand("ps");
	pcl.setActionCommand("pcl");
	raw.setActionCommand("raw");
	spec.setActionCommand("spec");

	// As with the port field, clicking the driver text field selects the driver Other button
	// through DriverListener.
	DriverListener dL = new DriverListener(this, specText);
	specText.setEnabled(false);
	specText.addMouseListener(dL);

	namePanel22.add(ps);
	namePanel22.add(pcl);
	namePanel22.add(raw);
	namePanel22.add(spanel22a);




	namePanel2.add(namePanel8);
	namePanel2.add(namePanel10);

	namePanel2.add(namePanel12);
	namePanel2.add(nPanel15);
	namePanel2.add(namePanel22);
	mainPanel.add(namePanel1);
	mainPanel.add(namePanel2);


	// The default button inherited from PropertyDialog is hidden.
	defbutton.setVisible(false);

	// The dialog listens to its own window events so that windowClosed can unregister it from the
	// node.
	addWindowListener(this);
	// Each control gets its own help page, named from the prefix and a numbered suffix.
	PropertyHelp help = new PropertyHelp("prpr_", "menu",this);
	help.setPage(printerName, "010");    
	help.setPage(local, "020");
	help.setPage(remote, "030");
	help.setPage(parallel, "040");
	help.setPage(other, "050");
	help.setPage(networkName, "060");
	help.setPage(ps, "070");
	help.setPage(pcl, "080");
	help.setPage(raw, "090");
	help.setPage(spec, "100");
    }

    /**
     * Returns the size cached on the first call, or, when smaller is true, a copy 150 pixels
     * narrower: a cached 500 by 400 gives 350 by 400. Later resizes do not change the cached
     * value, and in the full-size case the cached object itself is returned.
     */
    public Dimension getMySize(boolean smaller) {
	if (realSize == null) {
	    realSize = new Dimension(getSize().width, getSize().height);
	}
	if (smaller) {
	    Dimension size = new Dimension(realSize.width, realSize.height);
	    size.setSize(size.width - 150, size.height);
	    return size;
	} else {
	    return realSize;
	}
    }

    /**
     * The node passed in must be a PrintNode whose parent is a PrintersNode, since both casts are
     * unchecked. OK is disabled when the server grants no modify access. The dialog is registered
     * under the original name before the value request and the reading thread start. The start
     * time is taken here so finishInit can enforce the minimum delay.
     */
    public void init(BaseNode b) {
	SlsDebug.debug("PrinterProperties: init");
      
	base = b;
	if (!base.getServerInfo().getID().getModifyAccess()) {
	    getOKButton().setEnabled(false);
	}
      
	printer = ((PrintNode)b).getPrinter();
	origName = printer.getName();
        origType = printer.getType();
	((PrintersNode)base.getParent()).addDialog(origName, this);

	dtime = System.currentTimeMillis();
	getServerInfo().getValue(0, this,
	SlsMessages.getMessage("Reading Printer Information..."), false, b,
			       true);
	// The printer query runs on its own thread so that init returns at once.
	new Thread(this).start();
    }

    /**
     * The run method, started in the init method, which returns
     * right away so that the UI can return. This allows the user to
     * continue doing work while the values are gotten.
     */
    public void run() {
	finishInit();
    }

    /**
     * Reads the printer's settings as newline-separated text and parses it by position: the first
     * line is the device, the second is skipped, the third is the driver and the fourth holds
     * options. Each value selects its radio button with doClick, so the listeners enable the
     * matching text fields, and the value as read is stored as the original. Any exception,
     * including running out of lines, is printed, and the dialog is still packed and shown with
     * whatever was filled in.
     */
    public void finishInit() {
	setTitle(SlsMessages.getFormattedMessage(
	"Printer Properties for {0}", printer.getName()));
		     
	try {
	    PrinterManagerWrapper pManager = getServerInfo().getPrinterManager();	    
	    SlsResult pj = null;
	    pj = pManager.getPrinterInfo(new GenericProgressListener(),
		    printer.getName());
	    SlsDebug.debug("getRawResults:getPrinterInfo " +pj.getRawResults()); 
	    printerName.setText(printer.getName());
	    
	    StringTokenizer st = new StringTokenizer(pj.getRawResults(),"\n");
	    String buf = st.nextToken();
	    
	    // Either parallel device selects Local and Parallel and is recorded as origPort
	    // "parallel", the value hasChanged expects. /dev/null means a network printer. Any other
	    // path is a local port typed into the Other field.
	    if (buf.equals("/dev/bpp0") || buf.equals("/dev/ecpp0")) {
		local.doClick();
		parallel.doClick();
		otherText.setText("");
		origPort = "parallel";
	    } else {
		if (buf.equals("/dev/null")) {
		    remote.doClick();
		    otherText.setText("");
		    origPort = "/dev/null";
		} else {
		    local.doClick();
		    other.doClick();
		    otherText.setText(buf);
		    origPort = buf;
		}
	    }

	    String head = st.nextToken();
	    String buf2 = st.nextToken();
	    // The driver values "PS", "unknown" and "hplaserjet" map to the PostScript, RAW and PCL
	    // buttons; anything else is shown as an Other driver name.
	    if (buf2.equals("PS")) {
		ps.doClick();
		specText.setText("");
		origDriver = "PS";
	    } else {
		if (buf2.equals("unknown")) {
		    raw.doClick();
		    specText.setText("");
		    origDriver = "unknown";
		} else {
		    if (buf2.equals("hplaserjet")) {
			pcl.doClick();
			specText.setText("");
			origDriver = "hplaserjet";
		    } else {
			spec.doClick();
			specText.setText(buf2);
			origDriver = buf2;
		    }
		}
	    }
	    
	    String opts = st.nextToken();
	    // A bare "Options:" line means there is no network name. Otherwise the line is split on
	    // '=' and ','; the first piece is dropped and the second kept, so "Options: dest=lp1,x=y"
	    // gives "lp1".
	    if (opts.trim().equals("Options:")) {
		networkName.setText("");
		origNetwork = "";
	    } else {
		StringTokenizer st2 = new StringTokenizer(opts,"=,");
		String trash = st2.nextToken();
	        String network = st2.nextToken();
	        networkName.setText(network);
		origNetwork = network;
	    }
	    
	} catch (Exception e) {
	    e.printStackTrace();
	}
	pack();

	// dtime becomes the elapsed time here. If the read took less than minDtime, the thread sleeps
	// for the remainder (1200 ms elapsed gives an 1800 ms sleep), and then the dialog is placed
	// near the node and shown.
	if (dtime > 0) {
	    dtime = System.currentTimeMillis() - dtime;
	    if (dtime < minDtime) {
		long sleep = minDtime-dtime;
		try {
		    Thread.sleep(sleep);	// Wait a minimum amount of time
		} catch (InterruptedException ie) {
		    // Ignore if the sleep interrupted
		}
	    }
	}
	SlsUtilities.positionWindow(this, base);
	setVisible(true);
    }

    /**
     * Cancel disposes without saving, and OK with nothing changed just disposes. With a change,
     * the checks run in order: name not empty, network name present for a network printer, new
     * name not already in use, no blocking jobs on a rename, and the Other driver and Other port
     * exist. The first failure returns early, leaving the dialog visible and focusing the field at
     * fault. Other events go to the superclass.
     */
    public void actionPerformed(ActionEvent event) {
	int num = 0;
  
	if (event.getSource().equals(cancel)) {
	    dispose();
	} else if (event.getSource().equals(ok)) {
	    if (hasChanged()) {
		//
		// Check for emptiness
		//
		if (printerName.getText().equals("")) {
		    Object options[] = { SlsMessages.getMessage("OK") };
		    JOptionPane optionPane =
		    new JOptionPane(
		    SlsMessages.getMessage("Please enter the Solaris Printer Name."),
				    JOptionPane.WARNING_MESSAGE,
				    JOptionPane.DEFAULT_OPTION,
				    null, options, options[0]);
		    JDialog dialog1 = optionPane.createDialog(this,
			SlsMessages.getMessage("Missing Printer Name"));
		    // The warning dialog blocks until it is dismissed; the property dialog is then made
		    // visible again and the field refocused.
		    dialog1.show();
		    setVisible(true);
		    printerName.requestFocus();
		    return;
		}
		if (remote.isSelected() && networkName.getText().equals("")) {
		    Object options[] = { SlsMessages.getMessage("OK") };
		    JOptionPane optionPane = 
		    new JOptionPane(
		    SlsMessages.getMessage("Please enter the Printer's Network Name."),
				    JOptionPane.WARNING_MESSAGE,
				    JOptionPane.DEFAULT_OPTION,
				    null, options, options[0]);
		    JDialog dialog1 = optionPane.createDialog(this,
		    SlsMessages.getMessage("Missing Network Name"));
		    dialog1.show();
		    setVisible(true);
		    networkName.requestFocus();
		    return;
		}
	
	    
		if (!printerName.getText().equals(origName))    {
		    SlsDebug.debug("printer name changed");

		    try{
			
			// A status of 0 from checkPrinter means a printer with the new name already exists;
			// exceptions from the check are printed and the change goes on.
			if(checkPrinter() == 0){
			    SlsDebug.debug("Printer already exists!");

			    Object options[] = { SlsMessages.getMessage("OK") };
			    JOptionPane optionPane =
				new JOptionPane(
				    SlsMessages.getFormattedMessage("A printer named {0} exists.  Please choose another name.",printerName.getText()),
					    JOptionPane.WARNING_MESSAGE,
					    JOptionPane.DEFAULT_OPTION,
					    null, options, options[0]);
			    JDialog dialog1 = optionPane.createDialog(this,
				SlsMessages.getMessage("Printer Name Exists"));
			    dialog1.show();
			    setVisible(true);
			    printerName.requestFocus();
			    
			    return;
	
			}                  
		    }catch(Throwable t){
			t.printStackTrace();

		    } 
                    SlsDebug.debug("name has changed - check for printer jobs.");     
			
		   
                    // On a rename the printers node checks the old printer's jobs; a false result
                    // keeps the dialog open without applying anything.
                    if (!((ServerNode)getServerInfo().getServerNode()).getPrintersNode().checkPrinterJobs((PrintNode)base, true)) {
                        setVisible(true);
                        return;
                    }
			
            }
	    
		PrinterManagerWrapper pManager = getServerInfo().getPrinterManager();	    
		SlsResult pj = null;	
	    
		// The driver name is verified only for the Other choice, and a nonzero status rejects it.
		if (spec.isSelected()) {
		    try {
			pj = 
			pManager.verifyDriver(new GenericProgressListener(), specText.getText());
			if (pj.getStatus() != 0) {
			    SlsDebug.debug("Bad drivername");
			    ShowErrorDialog(SlsMessages.getMessage("Bad Driver Name"),
                               SlsMessages.getMessage("The Solaris driver name provided does not exist."));

			    setVisible(true);
			    specText.requestFocus();
			    return;
			}
		    } catch (Throwable t) {
			// a failed check does not stop the change
		    }
		}

		// A typed port is verified only for a local printer with Other selected.
		if ((other.isSelected()) && (local.isSelected())) {
		    try {
			pj = 
			pManager.verifyPort(new GenericProgressListener(), otherText.getText());
			if (pj.getStatus() != 0) {
			    SlsDebug.debug("Bad port name");
			    ShowErrorDialog(SlsMessages.getMessage("Bad Port"),
                               SlsMessages.getMessage("The port name provided does not exist."));
			    setVisible(true);
			    otherText.requestFocus();
			    return;
			}
		    } catch (Throwable t) {
			// a failed check does not stop the change
		    }
		}
	    
		// The change is not made here: this object is passed to a ValueChanger, and the dialog is
		// then disposed.
		new ValueChanger(this, true);
	    } else {
		SlsDebug.debug("nothing changed!");
	    }
	    dispose();
	} else {
	    super.actionPerformed(event);
	}
    }

    long updated = 0;
  
    /**
     * Value events go to updateValue, which does nothing, and failed reads are ignored;
     * getInterestedValues reports no values.
     */
    public void valueChanged(ValueEvent e) {
	updateValue(e);
    }
  
    public void valueGetFailed(ValueEvent e) {
  
    }

    public void updateValue(ValueEvent e) {
    }

    public long getInterestedValues() {  
	return 0; 
    }

    /**
     * Returns true at the first difference found, checked in this order: name, then printer type
     * against origType, then for a network printer the network name and driver, and for a local
     * printer only the port. For example, a network printer read as "PS" with PCL now selected
     * returns true at the driver step.
     */
    public boolean hasChanged() {
	SlsDebug.debug("origType == " + origType);
	SlsDebug.debug("origDriver == " + origDriver);
	SlsDebug.debug("origName == " + origName);
	SlsDebug.debug("origPort == " + origPort);
       
	if (!printerName.getText().equals(origName)) {
	    SlsDebug.debug("printer name changed");
	    return true;
	} else {
            if ((origType == 1) && (local.isSelected() == true)) {
                SlsDebug.debug("printer local - no change");
            } else if ((origType == 2) && (remote.isSelected() == true)) {
                SlsDebug.debug("printer remote - no change");
            } else {
                SlsDebug.debug("printer type changed");
                return true;
            }

                
        }

	if (remote.isSelected() == true) {
	    if (!origNetwork.equals(networkName.getText())) {
                SlsDebug.debug("network name changed");
		return true;
            }
            SlsDebug.debug("network name same");
            // origDriver holds the value as read, so "unknown" is the value that matches the RAW
            // button here.
            if ((origDriver.equals("PS")) && (ps.isSelected() == true)) {
                SlsDebug.debug("driver ps - no change");
            } else if ((origDriver.equals("hplaserjet")) && (pcl.isSelected() == true)) {
                SlsDebug.debug("driver hplaserjet - no change");
            } else if ((origDriver.equals("unknown")) && (raw.isSelected() == true)) {
                SlsDebug.debug("driver raw - no change");
            } else if ((origDriver.equals(specText.getText())) && (spec.isSelected() == true)) {
                SlsDebug.debug("driver other - no change");
            } else {
                SlsDebug.debug("other driver - change");
	        return true;
            }
	}

        if (local.isSelected() == true) {
            // origPort is "parallel" for either parallel device and the typed path otherwise, so
            // an Other port matches only if its text is unchanged.
            if ((origPort.equals("parallel")) && (parallel.isSelected() == true)) {
                SlsDebug.debug("port parallel - no change");
            } else if ((origPort.equals(otherText.getText())) && (other.isSelected() == true)) {
                SlsDebug.debug("port other - no change");
            } else {
	        SlsDebug.debug("other port - change");
                return true;

            }
        }

       
	SlsDebug.debug("no changes returning - FALSE");
	return false;
    }

    public ValueProvider getServerInfo() {
	return base.getServerInfo();
    }
  
    /**
     * Maps the controls back to printer-manager values. The driver is "PS", "hplaserjet", "RAW" or
     * the typed name, and pc is the port text or "NONE" when it is empty. A local printer is added
     * on /dev/ecpp0 for parallel or on the typed port, and a network printer on its network name.
     * A nonzero status produces only debug output. On success the command log is recorded, and if
     * the name changed the old printer is deleted only after the add has succeeded.
     */
    public void performAction() throws Throwable {
	int num = 0;
	String pc = "";
	String drive= "";
  
	if (ps.isSelected())
	    drive = "PS";
	else if (pcl.isSelected())
	    drive = "hplaserjet";
	else if (raw.isSelected())
	    drive = "RAW";
	else
	    drive = specText.getText();
	SlsDebug.debug("driverstring :: "+drive);
      
	if (otherText.getText().length() == 0) {
	    pc = "NONE";
	} else {
	    pc = otherText.getText();
	}
	SlsDebug.debug("scriptName :: "+pc);
              
	PrinterManagerWrapper pManager = getServerInfo().getPrinterManager();
	SlsResult pj = null;
	if (local.isSelected()) { 
	    // local
	    if (parallel.isSelected())
		pj = 
		pManager.addPrinter(new GenericProgressListener(),
				    printerName.getText(), true, "/dev/ecpp0", drive, pc,false,false);
	    else                    	
		pj = 
		pManager.addPrinter(new GenericProgressListener(),
				    printerName.getText(), true, otherText.getText(), drive, pc,false,false);
	} else {
	    // remote
	    pj = 
	    pManager.addPrinter(new GenericProgressListener(),
				printerName.getText(), false, networkName.getText(), drive, pc,false,false);
	}
	SlsDebug.debug("addPrinter status = "+ pj.getStatus());
	int status = pj.getStatus();
	if (status != 0) {
	    SlsDebug.debug("Add Printer Failed!");
	    SlsDebug.debug("status: "+status);
	} else {
	    getServerInfo().getCommandLog().writeText(pj.getCommandLog());
	    if (!printerName.getText().equals(origName))    {   
                SlsDebug.debug("going to delete the printer now.");     
               // A false result from deletePrinter ends the action here without reloading the
               // list, and so does a cancelled job delete.
               if(!((ServerNode)getServerInfo().getServerNode()).getPrintersNode().deletePrinter((PrintNode)base,true)) return;
               if(((ServerNode)getServerInfo().getServerNode()).getPrintersNode().wasCancelled()){
                  SlsDebug.debug("the delete of jobs has been canceled");
                  actionFinished();
                  return;
               }
            }
            ((ServerNode)getServerInfo().getServerNode()).getPrintersNode().loadNewList();

	}
    }
    /**
     * Asks the printer manager about the name now in the field and returns the raw status, which
     * actionPerformed reads as "exists" when it is 0. Before returning, the cursor is reset to
     * default and the command log appended; exceptions pass to the caller.
     */
    public int checkPrinter() throws Throwable{
	PrinterManagerWrapper pManager = getServerInfo().getPrinterManager();
	SlsResult pj = null;
	pj = pManager.checkPrinter(new GenericProgressListener(),printerName.getText());
	SlsDebug.debug(Integer.toString(pj.getStatus()));
	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	getServerInfo().getCommandLog().writeText(pj.getCommandLog());
	
	return pj.getStatus();
    }
  
    /**
     * Closes the dialog; performAction calls it when the job delete for a rename was cancelled.
     */
    public void actionFinished() {
        dispose();
    }
 
    public void updateActionStatus(String status, float complete) {
    }

    public void actionFailed(Throwable t, boolean reported) {}
 
    public String getTaskDescription() {
        return SlsMessages.getMessage("Changing Printer Properties...");
    }
    // The amount of locking required
    public LockType getLockType() {
        // Builds a new LockType from two fixed values on each call.
        return new LockType(0L, 134217728L);
    }
  
    public int getBehavior() {
	return 4;
    }
    public Object getCenteringObject() {
        return this;
    }
    
    /**
     * Removes the registration made in init under origName from the current node's parent before
     * closing; after updateNode, that is the new node's parent.
     */
    public void dispose() {
	((PrintersNode)base.getParent()).removeDialog(origName);
	super.dispose();
    }

    /**
     * Replaces the node used for server access, parent lookup and positioning; origName and the
     * controls stay as they were.
     */
    public void updateNode(PrintNode node) {
	base = node;
    }
    /**
     * Show an error message.
     * @param title		title of the dialog
     * @param message 	the error message body
     */
    public void ShowErrorDialog(String title, String message) {
        // Wraps the message in a text panel at most 300 pixels wide and shows it in a warning
        // dialog with a single OK option. createDialog makes that dialog modal, so this method
        // returns only after it is dismissed.
        TextPanel tp = new TextPanel();
        tp.setFont(SlsProperties.getFont("sls.font.policyfont"));
        tp.setForeground(SlsProperties.getColor("sls.color.black"));
        tp.setMaxWidth(300);
        tp.addText(message);

        Object options[] = new Object[1];
        options[0] = SlsMessages.getMessage("OK");
        JOptionPane optionPane = new JOptionPane(tp,
            JOptionPane.WARNING_MESSAGE,
            JOptionPane.DEFAULT_OPTION,
            null, options, options[0]);
        JDialog dialog = optionPane.createDialog(this, title); 
        dialog.show();        
    }
    // window listener methods
    public void windowClosing(WindowEvent e) {}
    /**
     * Unregisters the dialog from the node when the window closes, then removes itself as a window
     * listener.
     */
    public void windowClosed(WindowEvent e) {
      if (base != null) {
        base.removePrinterDialog(this);
      }
      this.removeWindowListener(this);}
    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}

    /**
     * Local disables the network name and enables the port buttons, and re-enables the port text
     * only when Other is already chosen. Remote disables all port controls and enables the network
     * name. The driver controls are not affected by either choice.
     */
    class TypeListener implements ActionListener {
	PrinterProperties pp = null;
	public TypeListener(PrinterProperties pp) {
	    this.pp = pp;
	}
	  
	public void actionPerformed(ActionEvent e) {
	    if (e.getActionCommand().equals("local")) {
		networkName.setEnabled(false);
		parallel.setEnabled(true);
		other.setEnabled(true);
		if (other.isSelected())	{
		    otherText.setEditable(true);
		    otherText.setEnabled(true);
		}
	    }
	    if (e.getActionCommand().equals("remote")) {
		parallel.setEnabled(false);
		other.setEnabled(false);
		otherText.setEnabled(false);
		networkName.setEnabled(true);
	    }
	}
    }

    /**
     * Parallel disables the port text; Other enables it only while Local is selected, so for a
     * network printer the field stays disabled.
     */
    class portTypeListener implements ActionListener {
	PrinterProperties pp = null;
	public portTypeListener(PrinterProperties pp) {
	    this.pp = pp;
	}
	  
	public void actionPerformed(ActionEvent e) {
	    if (e.getActionCommand().equals("parallel")) {
		otherText.setEnabled(false);
	    }
	    if (e.getActionCommand().equals("other")) {
		if (local.isSelected()) {
		    otherText.setEditable(true);
		    otherText.setEnabled(true);
		}
	    }
	}
    }

    /**
     * Only the Other driver enables the driver name field; the three fixed drivers disable it.
     */
    class driverTypeListener implements ActionListener {
	PrinterProperties pp = null;
	public driverTypeListener(PrinterProperties pp) {
	    this.pp = pp;
	}
  
	public void actionPerformed(ActionEvent e) {
	    if (e.getActionCommand().equals("ps") ||
	        e.getActionCommand().equals("pcl") ||
		e.getActionCommand().equals("raw")) {
		specText.setEnabled(false);
	    }
	    if (e.getActionCommand().equals("spec")) {
		specText.setEnabled(true);
	    }
	}
    }

    /**
     * On a click on its field, selects the Other driver and enables and focuses the field. It
     * calls setSelected rather than doClick, so driverTypeListener is not notified, and the field
     * is enabled here directly instead.
     */
    static class DriverListener extends MouseAdapter {
		    
	private final PrinterProperties prop;
	JTextField target;
	DriverListener(PrinterProperties pp, JTextField target) {
	    prop = pp;
	    this.target = target;
	}
	  
	public void mouseClicked(MouseEvent evt) {
	    if (evt.getSource().equals(target)) {
		SlsDebug.debug("mouseClicked on target\n");
		prop.ps.setSelected(false);
		prop.pcl.setSelected(false);
		prop.raw.setSelected(false);
		prop.spec.setSelected(true);
		target.setEnabled(true);
		target.requestFocus();
	    } else {
		SlsDebug.debug("mouseClicked not on target\n");
	    }
	}
     }

     /**
      * Works like DriverListener for the port field, but only while Local is selected; for a
      * network printer, clicks on the field change nothing.
      */
     static class PortListener extends MouseAdapter {
		    
	private final PrinterProperties prop;
	JTextField target;

	PortListener(PrinterProperties pp, JTextField target) {
	    prop = pp;
	    this.target = target;
	}
	  
	public void mouseClicked(MouseEvent evt) {
	    if (evt.getSource().equals(target) && prop.local.isSelected()) {
		SlsDebug.debug("mouseClicked on target\n");
		prop.parallel.setSelected(false);
		prop.other.setSelected(true);
		target.setEnabled(true);
		target.requestFocus();
	    } else {
		SlsDebug.debug("mouseClicked not on target\n");
	    }
	}
    }

}
