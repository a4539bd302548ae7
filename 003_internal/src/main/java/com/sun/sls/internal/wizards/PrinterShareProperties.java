/*
 * A Swing property dialog edits one printer share on two tabs: share name, comment and user limit
 * on the first, and a mover of available versus selected printers on the second. init registers
 * the dialog with the parent share list node and sends an asynchronous request for the server's
 * printer list. The reply reaches valueChanged, which fills the mover and then calls finishInit to
 * read the share's details, fill the fields and show the window. On OK, hasChanged compares the
 * fields with the loaded originals and sets needNewShare, and the dialog is handed to a
 * ValueChanger. performAction then either deletes and re-adds the share or changes it in place.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.PrinterItem;
import com.sun.sls.internal.common.PrinterManagerWrapper;
import com.sun.sls.internal.common.PrinterShare;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.PrintShareListNode;
import com.sun.sls.internal.obj.PrintShareNode;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.panels.PropertyDialog;
import com.sun.sls.internal.panels.PropertyHelp;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.Mover;
import com.sun.sls.internal.util.MoverEvent;
import com.sun.sls.internal.util.MoverEventListener;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SecureNameListener;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.StringReader;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Acts as the listener for the server reply (ValueListener), for its own window events and as the
 * action run by ValueChanger.
 */
public class
PrinterShareProperties extends PropertyDialog
    implements ValueListener, WindowListener, ValueAction
{
    public static String
        sccs_id = "@(#)PrinterShareProperties.java	1.19 06/21/01 SMI";
    /**
     * Tab 0 is Properties and tab 1 is Printers; TabChangeListener picks help pages by these
     * indices, so the order of adds in the constructor matters.
     */
    protected JTabbedPane tabbed_pane;
    /**
     * Set in init from the node; valueChanged reads its comma-separated printer names and
     * finishInit reads its name.
     */
    PrinterShare printer = null;
    BaseNode base = null;
    /**
     * All printers the server reported; valueChanged builds the available list from those not
     * already selected.
     */
    PrinterItem[] printerList = null;

    /**
     * Right side holds the printers the share uses; hasChanged and performAction read the selected
     * list through getListAsVector(-2) and getListAsString(-2).
     */
    Mover dlist;
    FilteredTextField nameField;
    /**
     * Key under which init registers the dialog with the parent node; dispose removes it with the
     * same key, so it must stay as loaded.
     */
    String origName = "";
    String origRemark = "";
    JTextField remarkField;
    JRadioButton unlim;
    JRadioButton lim;
    FilteredTextField limNum;
    /**
     * User limit read from the server; a value of MAX_USERS means "Maximum Allowed" was in effect.
     */
    int origMax = 0;

    /**
     * Baseline copy of the selected printers at load time, compared in hasChanged.
     */
    Vector origDevices = null;

    /**
     * Written by hasChanged and read by performAction: true when the name or printer set changed,
     * which needs a delete and re-add rather than an in-place change.
     */
    private boolean needNewShare = false; 

    PropertyHelp help;

    /**
     * Limit that finishInit and hasChanged treat as unlimited; 65535 is the largest unsigned
     * 16-bit value.
     */
    private static final int MAX_USERS = 65535;

    /**
     * Builds both tabs but loads no data; init must be called afterwards, and the window only
     * becomes visible once the server reply arrives.
     */
    public
    PrinterShareProperties()
    {
        super(SlsMessages.getMessage("Printer Share Properties"));
        tabbed_pane = new JTabbedPane();
        JPanel pane1 = setupPage1();
        JPanel pane2 = setupPage2();
        tabbed_pane.add(SlsMessages.getMessage("Properties"), pane1);
        tabbed_pane.add(SlsMessages.getMessage("Printers"), pane2);
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add("Center", tabbed_pane);
        defbutton.setVisible(false);
        this.addWindowListener(this);
    }

    private JPanel
    setupPage1()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        panel.setBorder(BorderFactory.createEmptyBorder(20,30,15,15));
        // One shared size for the right-aligned labels keeps the three fields lined up in a
        // column.
        Dimension labelSize = new Dimension(85, 25);

        // share name
        JPanel panel1 = new JPanel();
        panel1.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));
        panel1.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT));
        JLabel nameLabel = new JLabel(
                SlsMessages.getMessage("Share Name:"), JLabel.RIGHT);
        nameField = new FilteredTextField("", 13 ,12, 7, "_-","");
        nameLabel.setPreferredSize(labelSize);
        nameLabel.setLabelFor(nameField);
        panel1.add(nameLabel);
        panel1.add(nameField);
        SlsUtilities.setMnemonicForComponent(nameLabel,
                "sls.mnemonic.printershareprop.properties.sharename");

        // comment
        JPanel panel2 = new JPanel();
        panel2.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));
        panel2.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT));
        JLabel remarkLabel = new JLabel(
                SlsMessages.getMessage("Comment:"), JLabel.RIGHT);
        remarkField = new JTextField(20);
        remarkLabel.setPreferredSize(labelSize);
        remarkLabel.setLabelFor(remarkField);
        panel2.add(remarkLabel);
        panel2.add(remarkField);
        SlsUtilities.setMnemonicForComponent(remarkLabel,
                "sls.mnemonic.printershareprop.properties.comment");

        // user limit
        JPanel panel3 = new JPanel();
        panel3.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));
        panel3.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT));
        JLabel limLabel = new JLabel(
                SlsMessages.getMessage("User Limit:"), JLabel.RIGHT);
        limLabel.setPreferredSize(labelSize);

        JPanel limPanel = new JPanel();
        limPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

        unlim = new JRadioButton(SlsMessages.getMessage("Maximum Allowed"));
        unlim.setFont(SlsProperties.getFont("sls.font.control"));

        lim = new JRadioButton(SlsMessages.getMessage("Specify"));
        lim.setFont(SlsProperties.getFont("sls.font.control"));
            SlsUtilities.setMnemonicForComponent(unlim,
                "sls.mnemonic.printershareprop.properties.maximumallowed");
            SlsUtilities.setMnemonicForComponent(lim,
                "sls.mnemonic.printershareprop.properties.specify");
        // Grouping makes the two radio buttons exclusive; neither is selected until finishInit
        // reads the stored limit.
        ButtonGroup bg = new ButtonGroup();
        bg.add(unlim);
        bg.add(lim);
        JPanel userLimPanel = new JPanel();
        userLimPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

        JPanel limPanel2 = new JPanel();
        limPanel2.setLayout(new RowLayout(LAYOUT_ALIGNMENT.LEFT, 15, 0));
        limPanel2.setBorder(BorderFactory.createEmptyBorder(0,30,0,0));
        JLabel userlimLabel = new JLabel(
                SlsMessages.getMessage("User Limit:"));
        limNum = new FilteredTextField("", 3 ,2 ,4);
        userlimLabel.setLabelFor(limNum);
        limPanel2.add(userlimLabel);
        limPanel2.add(limNum);

        userLimPanel.add(lim);
        userLimPanel.add(limPanel2);
        SlsUtilities.setMnemonicForComponent(userlimLabel,
                "sls.mnemonic.printershareprop.properties.userlimit");

        // One UserListener serves both radio buttons, told apart by their action commands, and
        // also clicks on limNum, which switch the choice to Specify.
        UserListener ulistener = new UserListener(this, limNum);
        unlim.setActionCommand("unlimited");
        unlim.addActionListener(ulistener);
        lim.setActionCommand("limited");
        lim.addActionListener(ulistener);
        limNum.addMouseListener(ulistener);
        // The count field starts disabled and is enabled only when Specify is chosen or the stored
        // limit is not MAX_USERS.
        limNum.setEnabled(false);

        limPanel.add(unlim);
        limPanel.add(userLimPanel);
        panel3.add(limLabel);
        panel3.add(limPanel);

        JPanel pspanel = new JPanel();
        pspanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));
        pspanel.add(panel1);
        pspanel.add(panel2);
        pspanel.add(panel3);

        panel.add(pspanel);

        return panel;
    }

    private JPanel
    setupPage2()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        panel.setBorder(BorderFactory.createEmptyBorder(15,15,15,15));

        dlist = new Mover(SlsMessages.getMessage(
                "Select the Solaris printer(s) to be shared."),
                               SlsMessages.getMessage("Available Printers:"),
                               SlsMessages.getMessage("Selected Printers:"));
        dlist.setMnemonics("sls.mnemonic.printershareprop.printers.availableprinters",
                            "sls.mnemonic.printershareprop.printers.selectedprinters");

        // button types: 1 = add, 2 = remove, 5 = reset
        dlist.addButton(SlsMessages.getMessage("Add >"),  1, false,
                "sls.mnemonic.printershareprop.printers.add");
        dlist.addButton(SlsMessages.getMessage("< Remove"),
                2, false,
                "sls.mnemonic.printershareprop.printers.remove");
        dlist.addButton(SlsMessages.getMessage("Reset"), 5, false,
                "sls.mnemonic.printershareprop.printers.reset");

        panel.add(dlist);
        // Mover events toggle the OK button through setOKEnabled.
        DeviceListener dlistener = new DeviceListener();
        dlist.addMoverListener(dlistener);
        return panel;
    }


    /**
     * Must run once, before any data arrives. It wires listeners, disables editing without modify
     * access, reads the share from the node, registers with the parent and sends the server
     * request. Its reply drives valueChanged and then finishInit.
     */
    public void
    init(BaseNode baseNode)
    {
        base = baseNode;

        SecureNameListener ln = new SecureNameListener(ok, nameField, base);
        nameField.addKeyListener(ln);

        SecureNameListener ln2 = new SecureNameListener(ok, limNum, base);
        limNum.addKeyListener(ln2);

        // Without modify access, OK and the mover are disabled here; setOKEnabled repeats the
        // check so later events cannot turn OK back on.
        if (!base.getServerInfo().getID().getModifyAccess()) {
            this.getOKButton().setEnabled(false);
            dlist.setEnabled(false);
        }

        // The cast requires the node to be a PrintShareNode; any other node type throws
        // ClassCastException here.
        printer = ((PrintShareNode)base).getPrinter();

        origName = printer.getName();
        nameField.setText(origName);

        // register this dialog with the share list node
        PrintShareListNode parent = (PrintShareListNode)base.getParent();
        parent.addDialog(origName, this);

        // request the printer list; the reply arrives in valueChanged
        getServerInfo().getValue(134217728L,
                        this, SlsMessages.getMessage("Reading Printer Share Information..."), 
                        false, base, true);

        // Help page ids starting "pp" belong to the Properties tab and "pt" to the Printers tab;
        // all three user-limit controls share one page.
        help = new PropertyHelp("psp_", "menu", this); 
        help.setPage(tabbed_pane.getComponentAt(0), "pp000");
        help.setPage(tabbed_pane.getComponentAt(1), "pt000");
        help.setPage(nameField, "pp010");
        help.setPage(remarkField, "pp020");
        help.setPage(unlim, "pp030");
        help.setPage(lim, "pp030");
        help.setPage(limNum, "pp030");

        // add listener to update help buttons upon tab change
        ChangeListener changeListener = new TabChangeListener(tabbed_pane, help);
        tabbed_pane.addChangeListener(changeListener);

        // The shared dialog buttons start on the Properties page because tab 0 shows first;
        // TabChangeListener repoints them when the tab changes.
        help.setPage(getInfoBox().getInfoBarButton(), "pp000");
        help.setPage(getOKButton(), "pp000");
        help.setPage(getCancelButton(), "pp000");
        help.setPage(getDefaultsButton(), "pp000");
    }

    /**
     * On each tab switch it repoints the common buttons' help to the shown tab's page and
     * reinitialises help with that id. The constructor adds only two tabs, so the selected index
     * is 0 or 1.
     */
    private class 
    TabChangeListener implements ChangeListener
    {
        private JTabbedPane jtp;
        PropertyHelp help;

        public
        TabChangeListener(JTabbedPane jtp, PropertyHelp help)
        {
            this.jtp = jtp;
            this.help = help;
        }

        public void
        stateChanged(ChangeEvent e)
        {
            int tabIndex = jtp.getSelectedIndex();

            String prefix = null;
            switch (tabIndex)
            {
                case 0:
                    prefix = "pp000";
                break;
                case 1:
                    prefix = "pt000";
                break;
            }
            help.setPage(getInfoBox().getInfoBarButton(), prefix);
            help.setPage(getOKButton(), prefix);
            help.setPage(getCancelButton(), prefix);
            help.setPage(getDefaultsButton(), prefix);
            help.init(prefix);

            // Gives focus back to the tab strip after the help buttons are updated.
            jtp.requestFocus();
            return;
        }
    }

    /**
     * Reached from valueChanged once the mover is filled. The raw share info is read line by line:
     * an optional remark line, the "SLS_END_OF_REMARK" marker, then the user limit. For example
     * "Lab\nSLS_END_OF_REMARK\n10" gives the remark "Lab" and the limit "10". Any exception while
     * reading or parsing is printed, and the dialog is still positioned and shown with whatever
     * fields were already set.
     */
    public void
    finishInit()
    {
        setTitle(SlsMessages.getFormattedMessage("Printer Share Properties for {0}", 
                                    printer.getName()));

        try {
            PrinterManagerWrapper pmw = getServerInfo().getPrinterManager();
            SlsResult result = null;

            result = pmw.getPrintShareInfo(printer.getName());

            BufferedReader buffReader = new BufferedReader(
                new StringReader(result.getRawResults()));
            String line = buffReader.readLine();
            String remark = null;
            String max = null;
            // A first line equal to the marker means there is no remark, so the next line is
            // already the limit.
            if (line.equals("SLS_END_OF_REMARK")) {
                remark = "";
                SlsDebug.debug("no remark found, clearing variable");
                max = buffReader.readLine();
            } else {
                // the first line is the remark; skip the end-of-remark marker
                remark = line;
                buffReader.readLine();
                max = buffReader.readLine();
            }
            buffReader.close();

            // process remark
            if (remark.length() > 0) {
                SlsDebug.debug("has remark: " + remark);
                remarkField.setText(remark);
                origRemark = remark;
            } else {
                SlsDebug.debug("no remarks");
            }

            // process user info
            int user = Integer.parseInt(max);
            origMax = user;
            if (user == MAX_USERS) { 
                // unlimited
                unlim.setSelected(true);
            } else {
                lim.setSelected(true);
                limNum.setText(max);
                limNum.setEnabled(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Positioning and showing happen outside the try, so a failed read still opens the dialog.
        SlsUtilities.positionWindow(this, base);
        setVisible(true);
    }

    /**
     * Handles only the reply to init's request; other command indices are ignored. The share's
     * printers, for example "lp1,lp2", become the right list [lp1, lp2]. With server printers lp1,
     * lp2 and lp3, the left list is [lp3]. finishInit runs last, so the dialog never shows before
     * the lists are filled.
     */
    public void
    valueChanged(ValueEvent ev)
    {
        if (ev.getCommandIndex() == 134217728L) {
            printerList = (PrinterItem[])ev.getNewValue();
            String printers = printer.getPrinters();
            StringTokenizer st = new StringTokenizer(printers, ",");
            Vector rvect = new Vector();
            while (st.hasMoreElements()) {
                rvect.addElement(st.nextElement().toString());
            }

            dlist.setRight(rvect);

            // save off original devices list
            origDevices = (Vector)rvect.clone();

            // create lvect
            Vector lvect = new Vector();
            for (int i=0; i < printerList.length; i++) {
                if (!rvect.contains(printerList[i].getName())) {
                    lvect.addElement(printerList[i].getName());
                }
            }
            dlist.setLeft(lvect);

            this.finishInit();
        }
    }

    /**
     * Nothing happens on failure; finishInit, the only place that shows the dialog, is reached
     * only from valueChanged.
     */
    public void
    valueGetFailed(ValueEvent ev)
    {
    }

    public ValueProvider
    getServerInfo()
    {
        return base.getServerInfo();
    }

    /**
     * Replaces the node but keeps origName, so dispose still unregisters under the original key.
     */
    public void
    updateNode(PrintShareNode printShareNode)
    {
        base = printShareNode;
    }


   /**
    * The parent is looked up from the current base, which updateNode may have replaced, and the
    * dialog is removed by origName before the window is disposed.
    */
   public void
   dispose()
   {
       // unregister this dialog from the share list node
       PrintShareListNode parent = (PrintShareListNode)base.getParent();
       parent.removeDialog(origName);
       super.dispose();
   }

   /**
    * Checks run in a fixed order, and the first difference decides needNewShare. A name change
    * wins even if the comment also changed; the recreate path then sends the new comment too. When
    * Specify is selected, limNum must hold digits, because its text goes through Integer.parseInt.
    * For example, Specify with "10" against an origMax of 10 reports no change.
    */
   private boolean
   hasChanged()
   {
       if (!nameField.getText().equals(origName)) {
            needNewShare = true;
            return true; 
       }

       // Vector.equals depends on order, so the same printers in a different order also count as a
       // change that needs a new share.
       Vector newdevices = dlist.getListAsVector(-2);
       if (!newdevices.equals(origDevices)) {
            needNewShare = true;
            return true; 
       }

       if (!remarkField.getText().equals(origRemark)) {
            needNewShare = false;
            return true; 
       }

       if (unlim.isSelected()) {
           if (origMax != MAX_USERS) {
            needNewShare = false;
            return true; 
           }
       } else if (lim.isSelected()) {
           if (origMax != Integer.parseInt(limNum.getText())) {
                needNewShare = false;
                return true; 
           }
       }

       return false;
    }

    /**
     * Cancel only disposes. OK starts a ValueChanger when something changed and then disposes in
     * both cases. Any other button is left to the base dialog.
     */
    public void
    actionPerformed(ActionEvent ev)
    {
        Object source = ev.getSource();
        if (source.equals(cancel)) {
            this.dispose();
        } else if (source.equals(ok)) {
            if (hasChanged()) {
                SlsDebug.debug("Has changed");
                // The dialog passes itself as the ValueAction, so performAction, actionFinished
                // and the other ValueAction methods below belong to this change.
                new ValueChanger(this, true);
            } else {
                SlsDebug.debug("Has NOT changed");
            }
            this.dispose();
        } else { 
            super.actionPerformed(ev);
        }
    }

    /* Implement the ValueAction methods here */

    public int
    getBehavior()
    {
        return 4;
    }


    public void
    actionFailed(Throwable e, boolean bool)
    {
    }

    /**
     * The dialog itself is the window the action's status is centred on.
     */
    public Object
    getCenteringObject()
    {
        return this;
    }

    public void
    updateActionStatus(String s, float f)
    {
    }

    /**
     * Disposing here as well covers the end of the action; dispose unregisters by origName each
     * time.
     */
    public void
    actionFinished()
    {
        this.dispose();
    }

    public String
    getTaskDescription()
    {
        return SlsMessages.getMessage("Changing Printer Share Properties...");
    }

    /**
     * On the recreate path it finds the share list through the server node and deletes the current
     * share. If the delete returns false it stops without adding. Otherwise it adds the share with
     * the new name, the selected printer list, the limit and the comment, then reloads the list.
     * The other path changes limit and comment under the current name and reloads only on success.
     */
    public void
    performAction()
        throws Throwable
    {
        if (needNewShare) {
            SlsDebug.debug("Need to create a new share");
            try {
                // delete old share name
                // if fails to delete, don't add
                PrintShareListNode parent =
                    ((InstanceNode)
                    (getServerInfo().getServerNode())).getPrintShareListNode();
                boolean s = parent.deletePrinter((PrintShareNode)base, true);
                if (!s) {
                    SlsDebug.debug("delete failed!");
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
                throw(e);
            }

            PrinterManagerWrapper pmw = 
                getServerInfo().getPrinterManager();
            SlsResult r = null;
    
            String max = null;
            // Maximum Allowed is sent as the word "Unlimited", not as MAX_USERS; otherwise the
            // field's digits are sent as typed.
            if (unlim.isSelected()) {
                max = "Unlimited";
            } else {
                max = limNum.getText();
            }

            // An empty comment field is passed as null rather than as an empty string.
            String remark = null;
            if (remarkField.getText().length() > 0) {
                remark = remarkField.getText();
            }

            r = pmw.addPrintShare(nameField.getText(),
                              dlist.getListAsString(-2), max, remark);

            // A Boolean false result marks a failed add, and the command log is written only
            // otherwise. The share list is reloaded in both cases.
            if (r.getResultObject().equals(new Boolean(false))) {
                SlsDebug.debug("To err is human!");
            } else {
                getServerInfo().getCommandLog().writeText(r.getCommandLog());
            }

            ((InstanceNode)(getServerInfo().getServerNode())).
                            getPrintShareListNode().loadNewList();

        } else {
            SlsDebug.debug("Don't need to create a new share");
            PrinterManagerWrapper pmw = 
                getServerInfo().getPrinterManager();
            SlsResult r = null;
    
            String max = null;
            if (unlim.isSelected()) {
                max = "Unlimited";
            } else {
                max = limNum.getText();
            }

            String remark = null;
            if (remarkField.getText().length() > 0) {
                remark = remarkField.getText();
            }
            // In this branch the name is unchanged, because hasChanged sends any rename down the
            // recreate path, so nameField still holds origName.
            r = pmw.changePrintShare(nameField.getText(), max, remark);
            if (r.getResultObject().equals(new Boolean(false))) {
                SlsDebug.debug("change pshare failed!");
            } else {
                SlsDebug.debug("change pshare success");
                getServerInfo().getCommandLog().writeText(r.getCommandLog());
                ((InstanceNode)(getServerInfo().getServerNode())).
                                getPrintShareListNode().loadNewList();
            }
        }
    }

    public LockType
    getLockType()
    {
        return new LockType(0,0);
    }

    /**
     * Modify access overrides the requested value, so a user without it never gets an enabled OK
     * button.
     */
    private void
    setOKEnabled(boolean value)
    {
        if (!base.getServerInfo().getID().getModifyAccess()) {
            this.getOKButton().setEnabled(false);
        } else {
            this.getOKButton().setEnabled(value);
        }
    }

    public void
    windowActivated(WindowEvent e)
    {
    }

    /**
     * base is null until init runs, so a window closed before init skips the node cleanup; the
     * dialog also stops listening to its own window events.
     */
    public void
    windowClosed(WindowEvent e)
    {
        if (base != null) {
            base.removePrinterShareDialog(this);
        }
        removeWindowListener(this);
    }

    public void
    windowClosing(WindowEvent e)
    {
    }

    public void
    windowDeactivated(WindowEvent e)
    {
    }

    public void
    windowDeiconified(WindowEvent e)
    {
    }

    public void
    windowIconified(WindowEvent e)
    {
    }

    public void
    windowOpened(WindowEvent e)
    {
    }

    /**
     * The "limited" command enables the count field and disables OK while the field is empty. Any
     * other command, here "unlimited", disables the field and asks for OK to be enabled, subject
     * to modify access. A click on the field selects Specify by hand and focuses it.
     */
    static class
    UserListener extends MouseAdapter implements ActionListener
    {
        JTextField target;
        /**
         * As a static nested class it reaches the radio buttons and setOKEnabled only through this
         * explicit dialog reference.
         */
        private final PrinterShareProperties owner;

        UserListener(PrinterShareProperties owner, JTextField atarget)
        {
            super();
            this.owner = owner;
            target = atarget;
        }

        public void
        actionPerformed(ActionEvent ev)
        {
            String cmd = ev.getActionCommand();
            if (cmd.equals("limited")) {
                target.setEnabled(true);
                if (target.getText().equals("")) {
                    owner.setOKEnabled(false);
                }
            } else {
                target.setEnabled(false);
                owner.setOKEnabled(true);
            }
        }

        public void
        mouseClicked(MouseEvent e)
        {
            Object source = e.getSource();
            if (source.equals(target)) {
               owner.unlim.setSelected(false);
               owner.lim.setSelected(true);
               target.setEnabled(true);
               target.requestFocus();
               if (target.getText().equals("")) {
                   owner.setOKEnabled(false);
               }
            }
        }
    }
    class
    DeviceListener implements MoverEventListener
    {
        /**
         * Bit 8 is tested before bit 2, so a type carrying both, such as 10, enables OK; a type
         * with neither leaves OK unchanged.
         */
        public void
        valueChanged(MoverEvent ev)
        { 
            // event type bits: 8 enables OK, 2 disables it
            if ((ev.getType() & 8) != 0) {
                setOKEnabled(true);
            } else if ((ev.getType() & 2) != 0)
            {
                setOKEnabled(false);
            }
        }
    }
}
