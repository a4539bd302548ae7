/*
 * Drives a multi-page Swing wizard that collects a new virtual server's name, domain, role, IP
 * address or cluster logical host, and data directory, then asks the host's instance manager to
 * create it. Two extra cards, the cluster page (index 7) and the IP page (index 8), are placed
 * after page 0 by navigateForward and navigateBackward, which otherwise defer to the
 * ServerProperties page flow. Updates arriving in updateValue fill the state those methods read:
 * the clustered flag, the logical-host table and the lists of unused IP addresses. performAction
 * reads the chosen widgets, calls the role-specific create method with a progress listener built
 * on this wizard, and actionFailed resets the buttons and progress page after a failure.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.InstanceManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDomainRole;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.GenericProgressListener;
import com.sun.sls.internal.obj.InstanceInfo;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.ServerNode;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.panels.SlsFrame;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.KeyThunker;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.MultiLineLabel;
import com.sun.sls.internal.util.NameListener;
import com.sun.sls.internal.util.PDLabel;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * This task wizard asks the user for the information needed to create a new
 * virtual server: the server name, the IP address (or logical host) for it,
 * the domain and domain role it will participate in, and the directory where
 * the server data is stored.
 */

public class CreateServer extends ServerProperties {

    public static String sccs_id = "@(#)CreateServer.java\t1.37 03/19/02 SMI";

    /**
     * Data directory used when the server is not clustered; it starts as "/" and resetToOrig puts
     * "/" back.
     */
    FilteredTextField pathField;
    /**
     * ip lists unused addresses for the chosen role and is refilled each time page 0 is left
     * forward; clusterList holds the keys of logicalHosts; dirList holds the directories of the
     * selected logical host.
     */
    JComboBox ip, clusterList, dirList;
    /**
     * Selecting it enables clusterList and dirList; performAction, updateSummary and backward
     * navigation use its state to choose between the cluster values and the IP values.
     */
    JCheckBox clusterBox;
    /**
     * Set to true only when an update reports the host as clustered, and set to false again when
     * the logical-host table arrives empty. While it is true, leaving page 0 goes to the cluster
     * page instead of the IP page.
     */
    private boolean clustered = false;

    /**
     * Maps each logical host name to a Vector of directory paths. updateValue replaces it as a
     * whole, and actionPerformed reads it when clusterList's selection changes.
     */
    private Hashtable logicalHosts = new Hashtable();
    JPanel ipPage, clusterPage;

    /**
     * Role of the server the wizard was opened on: 1 for PDC, 2 for BDC, 3 for member, and 0 until
     * a role update arrives. It only decides whether that server's own IP is dropped from the
     * member address list.
     */
    int thisRole = 0;

    /**
     * Starts from blank original values and an origRole of -1, so no role counts as unchanged. PDC
     * (newRole 1) is preselected to match the checked pdc button, and useIPPage is cleared; the IP
     * card used here is built by setupIPPage.
     */
    public CreateServer() {
        super(SlsMessages.getMessage("New PC NetLink Virtual Server"), true);
        super.origDomainName = "";
        super.origServerName = "";
        super.origRole = -1;
        super.newRole = 1;
        super.origPDC = "";
        super.pdc.setSelected(true);
        super.useIPPage = false;
    }

    /**
     * setupHelp must run last because it registers help for ip and pathField, which exist only
     * after setupIPPage has run, and for the fields that the page methods create.
     */
    protected void setupPages(){
        setupPage1();
        setupPage2();
        setupPage3();
        setupPage4();
        setupPage5();
        setupPage6();
        setupPage7();
        setupClusterPage();
        setupIPPage();
        setupHelp();
    }

    /**
     * Each component gets a help page key under the "ans_" prefix. ip is registered as a composite
     * component, and the four password fields all share page 15_010.
     */
    protected void setupHelp(){
        super.help = createHelpUpdater("ans_");
        super.help.setPage(super.serverName, "05_010");
        super.help.setPageForCompositeComponent(ip, "05_015");
        super.help.setPage(super.domainName, "05_020");
        super.help.setPage(super.pdc, "05_030");
        super.help.setPage(super.bdc, "05_040");
        super.help.setPage(super.member, "05_050");
        super.help.setPage(pathField, "05_060");
        super.help.setPage(super.pdcName, "10_010");
        super.help.setPage(super.pdcUserName, "10_020");
        super.help.setPage(super.pdcPassword, "10_030");
        super.help.setPage(super.newPassword, "15_010");
        super.help.setPage(super.confirmPassword, "15_010");
        super.help.setPage(super.memberPass, "15_010");
        super.help.setPage(super.confirmMemberPass, "15_010");
        super.help.setPage(getShutDownOk(), "20_010");
        super.help.setPage(getRestart(), "20_020");
    }

    /**
     * Finds the host's ServerNode, either directly or, when the selected node is an instance,
     * through that instance's Solaris server info, and reads how many instances the host already
     * has. When that count equals sls.instance.max, an error dialog is shown and the wizard is
     * disposed before super.init runs. Otherwise normal initialisation follows. Example: with a
     * limit of 4, a host with 4 instances is blocked and a host with 3 proceeds.
     */
    public void init(BaseNode b){
        base = b;
        int max = 0;
        if (b.getServerInfo().getServerNode() instanceof ServerNode)
            max = ((ServerNode)b.getServerInfo().getServerNode()).
                getInstanceCount();
        else
            max = ((ServerNode) ((InstanceNode)b.getServerInfo().
                                    getServerNode()).getSolarisServerInfo().
                                    getServerNode()).getInstanceCount();
        if (max == SlsProperties.getInt("sls.instance.max")){
            TextPanel noMore = new TextPanel();
            noMore.setMaxWidth (400);
            noMore.setFont(SlsProperties.getFont("sls.font.dialogfont"));
            // The host name and the count each fill two placeholders, because at this point the
            // existing count is the same as the limit.
            noMore.addText(SlsMessages.getFormattedMessage("No more PC NetLink virtual " +
                                            "servers can be created on {0}. " +
                                            "The maximum number of virtual " +
                                            "servers is {1}, and {2} already " +
                                            "has {3} virtual servers.",
                      new Object[] {b.getServerInfo().getHostName(),
                                                Integer.toString(max),
                                                b.getServerInfo().getHostName(),
                                                Integer.toString(max)}));
            Object[] ok = {SlsMessages.getMessage("OK")};

            JOptionPane op = new JOptionPane(noMore,
                          JOptionPane.ERROR_MESSAGE,
                          JOptionPane.DEFAULT_OPTION,
                          null,
                          ok, ok[0]);
            JDialog d = op.createDialog(
                        base.getSelectionManager().getTopLevelWindow(),
                        SlsMessages.getMessage("Cannot Create Virtual Server"));
            // The dialog from JOptionPane.createDialog is modal, so dispose runs only after the
            // user closes it.
            d.show();
            dispose();
            return;
        }
        super.init(b);

    }

    /**
     * Builds the first card: a labels column and a fields column side by side, with the three role
     * radio buttons under the server and domain name fields.
     */
    protected void setupPage1 () {
        super.page1 = new JPanel();
        super.page1.setLayout(new ColumnLayout());

        TextPanel intro = new TextPanel();
        intro.setMaxWidth(350);
        intro.setFont(SlsProperties.getFont("sls.font.policyfont"));
        intro.addText(SlsMessages.getMessage("Type in the name of the " +
                                    "virtual server that you want to create, " +
                                    "and then type in the domain. To select a " +
                                    "role for the virtual server, click on " +
                                    "the appropriate radio button."));
        super.page1.add(intro);

        JPanel addServerPanel = new JPanel();
        addServerPanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
        addServerPanel.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 0));

        // now create the 'labels' column
        Container labels = new JPanel();
        labels.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.RIGHT, 0, 60));

        // the left-hand column labels
        Container column1 = new JPanel();
        column1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 14));
        JLabel serverNameLabel = new PDLabel(SlsMessages.getMessage("Server Name:"));
        column1.add(serverNameLabel);

        serverName = new FilteredTextField("", 17,15,7,"-.~!#$%^&()_{}@'","");
        serverNameLabel.setLabelFor(serverName);
        SlsUtilities.setMnemonicForComponent(serverNameLabel, "sls.mnemonic.task.newvirtualserver.page1.servername");

        JLabel domainNameLabel = new PDLabel(SlsMessages.getMessage("Domain Name:"));
        domainName = new FilteredTextField("", 17,15,7,"-.~!#$%^&()_{}@'","");
        domainNameLabel.setLabelFor(domainName);
        SlsUtilities.setMnemonicForComponent(domainNameLabel, "sls.mnemonic.task.newvirtualserver.page1.domainname");

        column1.add(domainNameLabel);

        column1.add(new PDLabel(SlsMessages.getMessage("Domain Role:")));
        labels.add(column1);

        // create the 'fields' column
        Container column2 = new JPanel();
        column2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 8));
        serverName.setEditable(true);
        domainName.setEditable(true);

        NameListener sname = new NameListener(next, serverName, domainName);
        serverName.addKeyListener(sname);
        domainName.addKeyListener(sname);

        column2.add(serverName);
        column2.add(domainName);

        /*
         * The role buttons
         */

        KeyThunker thunker1 = new KeyThunker();
        serverName.addKeyListener(thunker1);

        pdc = new JRadioButton(SlsMessages.getMessage("Primary Domain Controller (PDC)"));
        bdc = new JRadioButton(SlsMessages.getMessage("Backup Domain Controller (BDC)"));
        member = new JRadioButton(SlsMessages.getMessage("Member Server"));

        SlsUtilities.setMnemonicForComponent(pdc, "sls.mnemonic.task.newvirtualserver.page1.primarydomaincontroller(pdc)");
        SlsUtilities.setMnemonicForComponent(bdc, "sls.mnemonic.task.newvirtualserver.page1.backupdomaincontroller(bdc)");
        SlsUtilities.setMnemonicForComponent(member, "sls.mnemonic.task.newvirtualserver.page1.memberserver");
        // The ButtonGroup makes the three role buttons mutually exclusive, so at most one role is
        // selected at a time.
        ButtonGroup bg = new ButtonGroup();

        pdc.setFont(SlsProperties.getFont("sls.font.control"));
        bdc.setFont(SlsProperties.getFont("sls.font.control"));
        member.setFont(SlsProperties.getFont("sls.font.control"));

        bg.add(pdc);
        bg.add(bdc);
        bg.add(member);

        // The action commands let the single shared RoleListener tell which role button fired.
        pdc.setActionCommand("pdc");
        bdc.setActionCommand("bdc");
        member.setActionCommand("member");

        RoleListener rb = new RoleListener(this, next);
        pdc.addActionListener(rb);
        bdc.addActionListener(rb);
        member.addActionListener(rb);

        Container rbpanel = new JPanel();
        rbpanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
        rbpanel.add(pdc);
        rbpanel.add(bdc);
        rbpanel.add(member);

        column2.add(rbpanel);

        addServerPanel.add(labels);
        addServerPanel.add(column2);

        super.page1.add(addServerPanel);


        super.page1.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
        // "Page1" is the card name that showPage uses for index 0 throughout the navigation
        // methods.
        getMainPanel().add("Page1", super.page1);
    }

    /**
     * Builds the cluster card. Both combo boxes start disabled to match the unchecked clusterBox,
     * and this wizard listens to clusterBox and clusterList so actionPerformed can toggle and
     * refill them.
     */
    protected void setupClusterPage() {
        clusterPage = new JPanel();
        clusterPage.setLayout(new ColumnLayout());

        JComponent cluster = new JLabel(SlsMessages.getMessage("Will this virtual server be part of a cluster?"));

        cluster.setFont(SlsProperties.getFont("sls.font.policyfont"));
        cluster.setForeground (SlsProperties.getColor("sls.color.black"));
        clusterPage.add (cluster);

        JPanel part = new JPanel();
        part.setLayout(new ColumnLayout());
        part.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 0));

        clusterBox = new JCheckBox(SlsMessages.getMessage("Server Will Be Part of a Cluster"));
        SlsUtilities.setMnemonicForComponent(clusterBox, "sls.mnemonic.task.newvirtualserver.page2.serverwillbepartofacluster");
        part.add(clusterBox);
        clusterBox.addActionListener(this);
        clusterBox.setSelected(false);

        JPanel logical = new JPanel();
        logical.setLayout(new RowLayout());
        logical.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));

        JLabel logicalHost = new JLabel(SlsMessages.getMessage("Logical Host Name:"));
        logical.add(logicalHost);
        clusterList = new JComboBox();
        logicalHost.setLabelFor(clusterList);
        SlsUtilities.setMnemonicForComponent(logicalHost, "sls.mnemonic.task.newvirtualserver.page2.logicalhostname");
        clusterList.addActionListener(this);
        clusterList.setEditable(false);
        clusterList.setEnabled(false);
        clusterList.setFont(SlsProperties.getFont("sls.font.policyfont"));
        logical.add(clusterList);
        part.add(logical);

        JPanel directory = new JPanel();
        directory.setLayout(new RowLayout());
        directory.setBorder(BorderFactory.createEmptyBorder(10, 60, 0, 0));
        JLabel dirLabel = new JLabel(SlsMessages.getMessage("Directory Path:"));
        directory.add(dirLabel);
        dirList = new JComboBox();
        dirLabel.setLabelFor(dirList);
        SlsUtilities.setMnemonicForComponent(dirLabel, "sls.mnemonic.task.newvirtualserver.page2.directorypath");
        dirList.setEditable(false);
        dirList.setEnabled(false);
        dirList.setFont(SlsProperties.getFont("sls.font.policyfont"));
        directory.add(dirList);
        part.add(directory);

        clusterPage.add(part);

        TextPanel message = new TextPanel();
        message.setFont(SlsProperties.getFont("sls.font.policyfont"));
        message.setMaxWidth (350);
        message.setBorder(BorderFactory.createEmptyBorder(120, 0, 0, 0));

        message.addText(SlsMessages.getMessage("Note: ") +
                        SlsMessages.getMessage("If a virtual server is part of a cluster you will not be " +
                          "able to create <em>scheduled</em> tasks for that server."));

        clusterPage.add (message);
        clusterPage.setBorder(BorderFactory.createEmptyBorder(30, 25, 0, 0));
        // The card name "clusterPage" must match the showPage calls that go to index 7.
        getMainPanel().add("clusterPage", clusterPage);
    }

    /**
     * Builds the IP card: the ip combo box, which navigateForward fills, and pathField for the
     * data directory.
     */
    protected void setupIPPage() {
        ipPage = new JPanel();
        ipPage.setLayout(new ColumnLayout());

        // The field ipLabel keeps this heading so navigateForward can reword it for the chosen
        // role. The later local ipLabel only names the "IP Address:" label.
        ipLabel = new JLabel(SlsMessages.getMessage("Select an IP address for this virtual server."));
        ipLabel.setFont (SlsProperties.getFont("sls.font.policyfont"));
        ipLabel.setForeground (SlsProperties.getColor("sls.color.black"));
        ipPage.add(ipLabel);

        ip = new JComboBox();
        ip.setEditable (false);
        ip.setFont (SlsProperties.getFont("sls.font.policyfont"));

        JPanel auto = new JPanel();
        auto.setLayout (new RowLayout());
        auto.setBorder (BorderFactory.createEmptyBorder(10, 10, 10, 0));

        JLabel ipLabel = new JLabel(SlsMessages.getMessage("IP Address:"));

        ipLabel.setLabelFor (ip);
        SlsUtilities.setMnemonicForComponent(ipLabel, "sls.mnemonic.task.newvirtualserver.page3.ipaddress");
        auto.add (ipLabel);
        auto.add (ip);

        ipPage.add (auto);

        JPanel contents = new JPanel();
        contents.setLayout (new ColumnLayout());
        contents.setBorder (BorderFactory.createEmptyBorder(20, 0, 0, 0));

        TextPanel pathLabel = new TextPanel();
        pathLabel.setMaxWidth (350);
        pathLabel.setFont (SlsProperties.getFont("sls.font.policyfont"));
        pathLabel.addText(SlsMessages.getMessage("Type a path name for data file directories on this server:"));
        contents.add (pathLabel);

        pathField = new FilteredTextField(17);
        pathField.setMaxLength (-1);
        // Spaces are rejected in the path, and "/" is the starting text, which matches what
        // resetToOrig restores.
        pathField.addDeniedCharacters (" ");
        pathField.setText ("/");
        JPanel top = new JPanel();
        top.setLayout (new RowLayout(LAYOUT_ALIGNMENT.TOP));
        MultiLineLabel pathPrompt = new MultiLineLabel(SlsMessages.getMessage("Data Files Location:"));
        pathPrompt.setHorizontalAlignment(SwingConstants.RIGHT);
        pathPrompt.setFont (SlsProperties.getFont("sls.font.labelfont"));

        pathPrompt.setLabelFor (pathField);
        SlsUtilities.setMnemonicForComponent(pathPrompt, "sls.mnemonic.task.newvirtualserver.page3.datafileslocation");
        top.add (pathPrompt);
        top.add (pathField);
        top.setBorder (BorderFactory.createEmptyBorder(10, 10, 0, 0));
        contents.add (top);

        ipPage.add (contents);

        ipPage.setBorder (BorderFactory.createEmptyBorder(30, 25, 0, 0));
        // The card name "ipPage" must match the showPage calls that go to index 8.
        getMainPanel().add ("ipPage", ipPage);
    }

    /**
     * The summary card; updateSummary refills it.
     */
    protected void setupPage6 () {

        summary = new SummaryPage(SlsMessages.getMessage("New PC NetLink Virtual Server Summary:"),
                SlsMessages.getMessage("Click Finish to add the new PC NetLink " +
                                        "server. This operation may take a few minutes."));
        getMainPanel().add("Page6", summary);
    }

    /**
     * A progress card with two steps. setupProgressPanel enables indices 0 and 1, and
     * updateProgress advances the card.
     */
    protected void setupPage7 () {
        String prompt = SlsMessages.getMessage("Progress:");

        String[] proc = {SlsMessages.getMessage("Creating New PC NetLink Virtual Server"),
                     SlsMessages.getMessage("Starting New PC NetLink Virtual Server")};
        String done = SlsMessages.getMessage("Task completed.");

        prog = new ProgressPage(prompt, proc, done);
        getMainPanel().add ("Page7", prog);
    }

    /**
     * Maps reported percentages to progress calls. A value of 0 gives update(-1, true), 21 gives
     * step 1, and 1 gives step 2 and also tells the server info that value 1L is now true. Every
     * other percentage is ignored, so a call sequence of 0, 21, 1 moves through all three branches
     * in order.
     */
    public void updateProgress (int percent, int marker) {
        if (percent == 0) {
            prog.update (-1, true);
        } else if (percent == 21) {
            prog.update (1, true);
        } else if (percent == 1) {
            prog.update (2, true);
            getServerInfo().valueChanged (1L, new Boolean (true));
        }
    }

    /**
     * Handles events from the cluster widgets here and passes every other event to
     * ServerProperties.
     */
    public void actionPerformed (ActionEvent evt) {
        Object source = evt.getSource();
        if (source == this.clusterBox) {
            // Checking the box enables both lists and unchecking disables them; their contents are
            // kept either way.
            ButtonModel m = this.clusterBox.getModel();
            if (m.isSelected()) {
                clusterList.setEnabled(true);
                dirList.setEnabled(true);
            } else {
                clusterList.setEnabled(false);
                dirList.setEnabled(false);
            }
        } else if (source == this.clusterList) {
            // refill the directory list for the selected logical host
            String curSelDir = null;
            // Remembers the current directory so it can be restored if the new host offers the
            // same path. Example: the new host has ["/export/x", "/export/y"]. If "/export/y" was
            // selected before, it is selected again. If "/other" was selected, setSelectedItem on
            // a non-editable combo box changes nothing, so the first added item stays selected.
            if (dirList.getSelectedItem() != null)
                curSelDir = dirList.getSelectedItem().toString();
            dirList.removeAllItems();
            Object selectedItem = clusterList.getSelectedItem();
            // With no host selected, the directory list is left empty.
            if (selectedItem == null)
                return;
            String selItem = selectedItem.toString();
            // A host that has no entry in logicalHosts also leaves the directory list empty.
            Object paths = logicalHosts.get(selItem);
            if (paths != null) {
                Vector curPaths = (Vector)paths;
                for (int j = 0; j < curPaths.size(); j++)
                    dirList.addItem (curPaths.elementAt(j));
            }
            if (curSelDir != null)
                dirList.setSelectedItem(curSelDir);
        } else
            super.actionPerformed(evt);
    }

    /**
     * Returns one constant; nothing in the wizard's state changes it.
     */
    public long getInterestedValues(){
        long ret = 112594388730773520L;
        return ret;
    }

    /**
     * Dispatches on each update's command index and stores the carried value in the state that
     * navigation and the IP list read.
     */
    public void updateValue(ValueEvent vce){
        if (vce.getCommandIndex() == 4398046511104L){
            // Only a true value sets clustered; a false value does not clear a flag that is
            // already set.
            Boolean isCluster = (Boolean) vce.getNewValue();
            if (isCluster.booleanValue())
                clustered = true;
        } else if (vce.getCommandIndex() == 4503599627370496L) {
            // The new table is stored before clusterList is touched, so any selection event raised
            // while the list is refilled looks up directories in the new table. Keys come out in
            // Hashtable enumeration order, which is not sorted.
            logicalHosts = (Hashtable) vce.getNewValue();
            Vector fighter = new Vector();
            Enumeration e = logicalHosts.keys();
            while (e.hasMoreElements())
                fighter.addElement(e.nextElement());
            if (clusterList.getItemCount() > 0)
                clusterList.removeAllItems();
            // An empty table turns clustered off, so leaving page 0 goes to the IP page instead.
            if (fighter.size() == 0)
                clustered = false;
            for (int i = 0; i < fighter.size(); i++) {
                clusterList.addItem(fighter.elementAt(i));
                SlsDebug.debug("logicalhosts[" + i + "]: " + fighter.elementAt(i));
            }
        } else if (vce.getCommandIndex() == 16L) {
            // Any role other than the three recognised ones is recorded as PDC (1).
            SlsDomainRole role = (SlsDomainRole)vce.getNewValue();
            if (role.isPrimaryDomainController())
                thisRole = 1;
            else if (role.isBackupDomainController())
                thisRole = 2;
            else if (role.isMemberServer())
                thisRole = 3;
            else
                thisRole = 1;
        } else if (vce.getCommandIndex() == 36028797018963968L) {
            // For an older server version, the unused domain controller list is left unchanged.
            if (getServerInfo().isOlderVersion()) {
                return;
            }
            super.unusedDCIPs = (Vector) vce.getNewValue();
            // When the wizard runs against an instance, that instance's own IP is removed so it is
            // not offered again for a domain controller.
            if (getServerInfo() instanceof InstanceInfo) {
                String ourIP = ((InstanceNode)getServerInfo().getServerNode()).getIPAddr();
                super.unusedDCIPs.remove(ourIP);
            }
        } else if (vce.getCommandIndex() == 72057594037927936L) {
            if (getServerInfo().isOlderVersion()) {
                return;
            }
            super.unusedMemIPs = (Vector) vce.getNewValue();
            if (getServerInfo() instanceof InstanceInfo) {
                String ourIP = ((InstanceNode)getServerInfo().getServerNode()).getIPAddr();
                // The instance's own IP is removed from the member addresses only when it is a
                // domain controller (thisRole 1 or 2). For a member server (3), or while the role
                // is still unknown (0), the address stays in the list.
                if (thisRole == 1 || thisRole == 2) {
                    super.unusedMemIPs.remove(ourIP);
                }
            }
        }
    }

    /**
     * Places the cluster page (7) and the IP page (8) between page 0 and the base class's next
     * page. From page 0 the base step runs first, and a result of 0 is returned unchanged.
     * Otherwise ip is refilled for the role and the wizard goes to page 7 when clustered, back to
     * page 0 with an error dialog when no address is free, or to page 8. From pages 7 and 8, Page1
     * is shown and the base step from page 0 is replayed, and its result becomes the next page.
     */
    protected int navigateForward(int i){
        int ret = 0;
        SlsDebug.debug ("navfor: " + i);
        if (i == 0) {
            ret = super.navigateForward(i);
            SlsDebug.debug ("finished super navfor");
            if (ret != 0) {
                SlsDebug.debug ("i != 0: ");
                SlsDebug.debug ("clustered: " + clustered);
                String deftype = null;
                // The heading names the role; any newRole outside 1 to 3 reads as "server".
                if (newRole == 1)
                    deftype = SlsMessages.getMessage("PDC");
                else if (newRole == 2)
                    deftype = SlsMessages.getMessage("BDC");
                else if (newRole == 3)
                    deftype = SlsMessages.getMessage("Member Server");
                else
                    deftype = SlsMessages.getMessage("server");
                ipLabel.setText (SlsMessages.getFormattedMessage("Select an IP address for this {0}.", deftype));

                // Clearing the list first stops addresses from an earlier visit or another role
                // from piling up. Member servers draw from unusedMemIPs, while PDCs and BDCs draw
                // from unusedDCIPs.
                if (ip.getItemCount() > 0)
                    ip.removeAllItems();
                if (newRole == 3) {
                    for (int j = 0; j < unusedMemIPs.size(); j++) {
                        ip.addItem(unusedMemIPs.elementAt(j));
                        SlsDebug.debug("unusedMemIPs[" + j + "]: " +
                                            unusedMemIPs.elementAt(j));
                    }
                } else {
                    for (int j = 0; j < unusedDCIPs.size(); j++) {
                        ip.addItem(unusedDCIPs.elementAt(j));
                        SlsDebug.debug("unusedDCIPs[" + j + "]: " +
                                            unusedDCIPs.elementAt(j));
                    }
                }
                // Clustered hosts skip the address check here; page 7 repeats the check if the
                // user leaves clusterBox unchecked.
                if (clustered) {
                    ret = 7;
                    showPage ("clusterPage", 7);
                    updateButtons(7);
                } else if (ip.getItemCount() == 0) {
                    ret = 0;
                    showPage ("Page1", 0);
                    updateButtons(0);
                    Object[] ok = {SlsMessages.getMessage("OK")};
                    TextPanel noMore = new TextPanel();
                    noMore.setFont(SlsProperties.getFont("sls.font.dialogfont"));
                    noMore.setMaxWidth (400);
                    if (newRole == 3)
                        noMore.addText(SlsMessages.getMessage("Cannot create a Member " +
                                                        "Server; all available IP " +
                                                        "addresses are in use by " +
                                                        "Domain Controllers."));
                    else
                        noMore.addText(SlsMessages.getMessage("Cannot create a Domain " +
                                                        "Controller; no unique IP " +
                                                        "addresses are available."));
                    noMore.addBreak();
                    noMore.addText(SlsMessages.getMessage("Refer to the Solaris PC NetLink " +
                                                        "Administration Guide for " +
                                                        "more information."));
                    JOptionPane op = new JOptionPane(noMore,
                                  JOptionPane.ERROR_MESSAGE,
                                  JOptionPane.DEFAULT_OPTION,
                                  null,
                                  ok, ok[0]);
                    JDialog d = op.createDialog(this,
                                                SlsMessages.getMessage("No IP Addresses Available"));
                    // The modal dialog blocks until OK is pressed, after which 0 is returned and
                    // the wizard stays on page 0.
                    d.show();
                 } else {
                    ret = 8;
                    showPage ("ipPage", 8);
                    updateButtons(8);
                 }
            }
            else
                SlsDebug.debug ("i == 0");
        } else if (i == 7) {
            // Checking clusterBox bypasses the IP page, because the logical host and directory are
            // taken from page 7.
            if (clusterBox.isSelected()) {
                showPage ("Page1", 0);
                ret = super.navigateForward(0);
            } else {
                // Without the cluster option a free address is needed, so an empty ip list keeps
                // the wizard on page 7 and shows the same error as page 0.
                if (ip.getItemCount() == 0) {
                    ret = 7;
                    showPage ("clusterPage", 7);
                    updateButtons(7);

                    Object[] ok = {SlsMessages.getMessage("OK")};
                    TextPanel noMore = new TextPanel();
                    noMore.setFont(SlsProperties.getFont("sls.font.dialogfont"));
                    noMore.setMaxWidth (400);
                    if (newRole == 3)
                        noMore.addText(SlsMessages.getMessage("Cannot create a " +
                                            "Member Server; all available IP " +
                                            "addresses are in use by Domain " +
                                            "Controllers."));
                    else
                        noMore.addText(SlsMessages.getMessage("Cannot create a Domain " +
                                                        "Controller; no unique IP " +
                                                        "addresses are available."));
                    noMore.addBreak();
                    noMore.addText(SlsMessages.getMessage("Refer to the Solaris PC NetLink " +
                                                        "Administration Guide for " +
                                                        "more information."));
                    JOptionPane op = new JOptionPane(noMore,
                                  JOptionPane.ERROR_MESSAGE,
                                  JOptionPane.DEFAULT_OPTION,
                                  null,
                                  ok, ok[0]);
                    JDialog d = op.createDialog(this,
                                                SlsMessages.getMessage("No IP Addresses Available"));
                    d.show();
                } else {
                    ret = 8;
                    showPage ("ipPage", 8);
                    updateButtons(8);
                }
            }
        } else if (i == 8) {
            showPage ("Page1", 0);
            ret = super.navigateForward(0);
        } else
            ret = super.navigateForward(i);
        return ret;
    }

    /**
     * Lets the base class choose a page first, then overrides the result for pages whose
     * predecessor is the cluster or IP page. Card names run one ahead of indices: "Page3" is index
     * 2 and "Page2" is index 1.
     */
    protected int navigateBackward(int i){
        SlsDebug.debug("navback: " + i);
        int ret = 0;
        ret = super.navigateBackward (i);
        // From page 4, a PDC goes back to page 8 or 7 when origRole is also PDC, and otherwise to
        // page 2. A BDC goes back to page 1. A member goes back to page 1 only when the domain
        // matches the original (ignoring case) and origRole is member; otherwise the base result
        // stands.
        if (i == 4) {
            if (newRole == 1) {
                if (origRole == 1) {
                    if (!clusterBox.isSelected()) {
                        ret = 8;
                        showPage ("ipPage", 8);
                        updateButtons(8);
                    } else {
                        ret = 7;
                        showPage ("clusterPage", 7);
                        updateButtons(7);
                    }
                } else {
                    SlsDebug.debug ("returning to page2");
                    ret = 2;
                    showPage ("Page3", 2);
                    updateButtons(2);
                }
            } else if (newRole == 2) {
                SlsDebug.debug ("returning to page1");
                ret = 1;
                showPage ("Page2", 1);
                updateButtons(1);
            } else if (newRole == 3) {
                if (origDomainName.toLowerCase().equals(domainName.getText()
                        .toLowerCase()) && (origRole == 3)) {
                    ret = 1;
                    showPage ("Page2", 1);
                    updateButtons(1);
                }
            }
        } else if (i == 2) {
            // From page 2, only a PDC returns to the IP or cluster page; for the other roles the
            // base result stands.
            if (newRole == 1) {
                if (!clusterBox.isSelected()) {
                    ret = 8;
                    showPage ("ipPage", 8);
                    updateButtons(8);
                } else {
                    ret = 7;
                    showPage ("clusterPage", 7);
                    updateButtons(7);
                }
            }
        } else if (i == 1) {
            // Page 1 returns to page 8, or to page 7 when clusterBox is checked.
            if (!clusterBox.isSelected()) {
                ret = 8;
                showPage ("ipPage", 8);
                updateButtons(8);
            } else {
                ret = 7;
                showPage ("clusterPage", 7);
                updateButtons(7);
            }
        } else if (i == 8) {
            // The IP page returns to the cluster page only when the host is clustered, otherwise
            // to page 0. Example: on a clustered host the user leaves the box unchecked and goes
            // 0, 7, 8; Back from 8 then returns to 7.
            if (clustered) {
                ret = 7;
                showPage ("clusterPage", 7);
                updateButtons(7);
            } else {
                ret = 0;
                showPage ("Page1", 0);
                updateButtons(0);
            }
        } else if (i == 7) {
            ret = 0;
            showPage ("Page1", 0);
            updateButtons(0);
        }
        SlsDebug.debug ("navback returns: " + ret);
        return ret;
    }

    /**
     * For pages 0, 7 and 8, sets Back and Next visibility, Cancel's label and the default button
     * before calling the base update. For page 0, Next is set again after the base call, so the
     * first visit starts with Next disabled and later visits enable it.
     */
    protected void updateButtons (int i) {
        if (i == 0) {
            getBackButton().setVisible(true);
            getNextButton().setVisible(true);
            getCancelButton().setText(SlsMessages.getMessage("Cancel"));
            SlsUtilities.setMnemonicForComponent(getCancelButton(), null);
            getCancelButton().setEnabled(true);
            getNextButton().getRootPane().setDefaultButton(getNextButton());
        } else if (i == 7) {
            getBackButton().setVisible(true);
            getNextButton().setVisible(true);
            getBackButton().setEnabled(true);
            getNextButton().setEnabled(true);
            getCancelButton().setText(SlsMessages.getMessage("Cancel"));
            SlsUtilities.setMnemonicForComponent(getCancelButton(), null);
            getCancelButton().setEnabled(true);
            getNextButton().getRootPane().setDefaultButton(getNextButton());
        } else if (i == 8) {
            getBackButton().setVisible(true);
            getNextButton().setVisible(true);
            getBackButton().setEnabled(true);
            getNextButton().setEnabled(true);
            getCancelButton().setText(SlsMessages.getMessage("Cancel"));
            SlsUtilities.setMnemonicForComponent(getCancelButton(), null);
            getCancelButton().setEnabled(true);
            getNextButton().getRootPane().setDefaultButton(getNextButton());
        }
        super.updateButtons(i);
        if (i == 0) {
            if (!firsttime)
                getNextButton().setEnabled(true);
            else {
                getNextButton().setEnabled(false);
                firsttime = false;
                SlsDebug.debug("firsttime set to false");
            }
        }
    }

    /**
     * Reads the cluster widgets when clusterBox is checked and ip and pathField otherwise. It then
     * calls the instance manager method for newRole: 1 creates a PDC with the new password, 2 a
     * BDC with the PDC credentials, and any other value a member with the PDC credentials and a
     * member password. The server name is always sent in upper case. A false result shows an error
     * dialog; any other result logs the command output and requests value 140737488355328L with a
     * listener node for the host.
     */
    public void performAction() throws Throwable{
        SlsDebug.debug ("Creating a new instance...");
        InstanceManagerWrapper mgr = getServerInfo().getInstanceManager();
        SlsResult res = null;
        String ipa = null;
        String patha = null;
        if (clusterBox.isSelected()) {
            patha = clusterList.getSelectedItem().toString();
            ipa = dirList.getSelectedItem().toString();
        } else {
            patha = ip.getSelectedItem().toString();
            ipa = pathField.getText();
        }
        if (newRole == 1) {
            String passone = new String (newPassword.getPassword());
            res = mgr.addInstanceAsPDC (serverName.getText().toUpperCase(),
                                             domainName.getText(), passone,
                                             ipa, patha, clusterBox.isSelected(), new GenericProgressListener (this));
        } else if (newRole == 2) {
            String passone = new String (pdcPassword.getPassword());
            res = mgr.addInstanceAsBDC (serverName.getText().toUpperCase(),
                                             pdcName.getText(), pdcUserName.getText(),
                                             passone, skipPassword, domainName.getText(),
                                             ipa, patha, clusterBox.isSelected(), new GenericProgressListener (this));
        } else {
            String passone = new String (pdcPassword.getPassword());
            String passtwo = new String (memberPass.getPassword());

            res = mgr.addInstanceAsMember (serverName.getText().toUpperCase(),
                                             pdcName.getText(), pdcUserName.getText(),
                                             passone, passtwo, skipPassword,
                                             domainName.getText(), ipa, patha,
                                             clusterBox.isSelected(),
                                             new GenericProgressListener (this));
        }
        if (res.getResultObject().equals (new Boolean (false))) {
            Object[] ok = {SlsMessages.getMessage("OK")};
            JOptionPane op = new JOptionPane(SlsMessages.getMessage("New PC NetLink Server failed."),
                             JOptionPane.ERROR_MESSAGE,
                             JOptionPane.DEFAULT_OPTION,
                             null,
                             ok, ok[0]);
            JDialog d = op.createDialog(this,
                                    SlsMessages.getMessage("New PC NetLink Server failed"));
            d.show();
        } else {
            SlsDebug.debug ("New Instance Added: " + res.getStatus());
            getServerInfo().getCommandLog().writeText (res.getCommandLog());
            // When the wizard was opened on an instance, the listener node comes from that
            // instance's Solaris server info rather than from the instance node itself.
            if (getServerInfo() instanceof InstanceInfo) {
                InstanceNode tmp = (InstanceNode)getServerInfo().
                        getServerNode();
                getServerInfo().getValue(140737488355328L,
                        tmp.getSolarisServerInfo().getServerNode(tmp));
            } else
                getServerInfo().getValue(140737488355328L,
                                    (ValueListener) getServerInfo().getServerNode());
        }
    }

    public String getTaskDescription(){
        return SlsMessages.getMessage("Creating a new PC NetLink Server...");
    }

    /**
     * Extends the base reset by putting pathField back to its starting "/".
     */
    public void resetToOrig () {
        super.resetToOrig();
        pathField.setText("/");
    }

    /**
     * Rebuilds the summary from scratch, choosing between the cluster widgets and ip or pathField
     * on clusterBox in the same way as performAction.
     */
    protected void updateSummary () {
        summary.reset();
        summary.addSummaryPair(SlsMessages.getMessage("Server Name:"), serverName.getText());
        if (clusterBox.isSelected())
            summary.addSummaryPair(SlsMessages.getMessage("Logical Host Name:"),
                                            clusterList.getSelectedItem().toString());
        else
            summary.addSummaryPair(SlsMessages.getMessage("IP Address:"),
                                            ip.getSelectedItem().toString());
        summary.addSummaryPair(SlsMessages.getMessage("Domain Name:"), domainName.getText());

        // The role text follows the radio buttons; when neither pdc nor bdc is selected, the
        // summary shows a member server.
        if (pdc.isSelected())
            summary.addSummaryPair(SlsMessages.getMessage("Domain Role:"),
                            SlsMessages.getMessage("Primary Domain Controller (PDC)"));
        else if (bdc.isSelected())
            summary.addSummaryPair(SlsMessages.getMessage("Domain Role:"),
                            SlsMessages.getMessage("Backup Domain Controller (BDC)"));
        else
            summary.addSummaryPair(SlsMessages.getMessage("Domain Role:"),
                            SlsMessages.getMessage("Member Server"));


        if (clusterBox.isSelected()) 
            summary.addSummaryPair(SlsMessages.getMessage("Data Files Location:"),
                                    dirList.getSelectedItem().toString());
        else
            summary.addSummaryPair(SlsMessages.getMessage("Data Files Location:"), pathField.getText());
    }

    /**
     * Sends skip requests through navigateForward and navigateBackward, so skipped pages follow
     * the same detours through pages 7 and 8.
     */
    protected int skipStop(int id, boolean forward){
        int ret = 0;
        if (forward)
            ret = navigateForward(id);
        else
            ret = navigateBackward(id);
        return ret;
    }

    /**
     * Restores both cursors that setupProgressPanel set to wait, marks the task failed, leaves
     * Back and Cancel usable with Next disabled, and marks the progress page as failed. The error
     * dialog with the throwable's text appears only when showMsg is false and internalError is not
     * set.
     */
    public void actionFailed (Throwable t, boolean showMsg) {
        SlsUtilities.getWindow(this).setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
        setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
        super.failed = true;
        getCancelButton().setEnabled(true);
        getBackButton().setEnabled(true);
        getBackButton().setVisible(true);
        getNextButton().setVisible(true);
        getNextButton().setEnabled(false);
        getCancelButton().setText(SlsMessages.getMessage("Cancel"));
        prog.fail(SlsMessages.getMessage("New PC NetLink Server failed."));
        if (!showMsg && !internalError) {
            TextPanel tp = new TextPanel();
            tp.setMaxWidth(300);
            tp.setFont(SlsProperties.getFont("sls.font.policyfont"));
            tp.addText(SlsMessages.getFormattedMessage("Unabled to add PC NetLink Server {0}",
                                            t));
            Object[] ok = {SlsMessages.getMessage("OK")};
            JOptionPane op = new JOptionPane(tp,
                                          JOptionPane.ERROR_MESSAGE,
                                          JOptionPane.DEFAULT_OPTION,
                                          null,
                                          ok, ok[0]);
            JDialog d = op.createDialog(this,
                                    SlsMessages.getMessage("New PC NetLink Server Failed"));
            d.show();

            SlsDebug.debug ("Property set error: " + t);
            t.printStackTrace();
        }
    }

    /**
     * Switches both the window and this wizard to the wait cursor and enables both progress steps.
     * It then starts the progress page on its own thread and sets its initial state through
     * updateProgress(0, 0) before a ValueChanger is built for this wizard.
     */
    public void setupProgressPanel () {
        SlsUtilities.getWindow(this).setCursor (new Cursor (Cursor.WAIT_CURSOR));
        setCursor (new Cursor (Cursor.WAIT_CURSOR));
        prog.setEnabled(0, true);
        prog.setEnabled(1, true);
        Thread t = new Thread(prog);
        t.start();
        updateProgress (0, 0);
        new ValueChanger(this);
    }

    /**
     * Clears the wizard reference held by the server info before the base dispose runs.
     */
    public void dispose () {
        getServerInfo().setInstanceWizard(null);
        super.dispose();
    }
}
