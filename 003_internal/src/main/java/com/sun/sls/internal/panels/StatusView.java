/*
 * Shows a scrollable status page for one server instance: configuration labels (name, domain,
 * role, PDC, IP address, data path, instance number, name services, software version, cluster), a
 * run state with start time, and Change, Promote and Start/Stop buttons. setNode registers this
 * view as a value listener on the node's server info and calls refresh, which resets the labels to
 * "Unknown" and asks the server info to read every value in the interested mask. Each answer
 * arrives in valueChanged, which dispatches on the command index and updates one group of labels.
 * The run state lives in serverstate and is set through setServerState; actionPerformed reads it
 * to decide whether the Start/Stop button starts or stops the server. The constructor must run
 * before setNode, because valueChanged and setNode write to labels the constructor creates.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.DnsEntry;
import com.sun.sls.internal.common.NetbiosPolicy;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDomainRole;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SolarisInformation;
import com.sun.sls.internal.common.SunLinkServerInformation;
import com.sun.sls.internal.common.WinsEntry;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.View;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Acts as a navigator View, as the listener that receives server values, and as the action
 * listener for all three buttons.
 */
public class StatusView extends JScrollPane
    implements  View, ValueListener, ActionListener
{
    static public String sccs_id = "@(#)StatusView.java\t1.90 05/08/01 SMI";
      /**
       * Node whose server info feeds this view; it stays null until setNode, and most methods
       * dereference it.
       */
      private BaseNode node = null;
      /**
       * Set to this by setupPanel; getDisplayComponent returns it, so it is null until the first
       * setNode call.
       */
      private JScrollPane viewComp = null;
      /**
       * Accumulates, by bitwise OR, every command index that valueChanged has received.
       */
      private long returned = 0;

      private JLabel slssname;
      private JLabel domain;
      private JLabel role;
      private JLabel pdc;
      private JLabel pdcl;
      private JLabel slsver;
      private JLabel versionline2;
      private JLabel state;
      private JLabel cluster;
      private JLabel highavail;
      private JLabel timeLabel;
      private JLabel timeField;

      private  JLabel instPath;
      private  JLabel instNum;
      private JLabel inum;
      private JLabel dfl;
      private  JLabel ipaddr;
      private JLabel ipl;
      private  JLabel nameSrv;
      private JLabel nameSrvList;
      private JButton prop;
      private JButton startstop;
      private JButton change;
      /**
       * Run state code as handled by setServerState: 0 unknown, 1 stopped, 2 running, 3 starting,
       * 4 stopping.
       */
      protected int  serverstate = 0;
      /**
       * Set to true only in the cluster-flag branch of valueChanged, for a newer-version instance
       * that reports itself clustered; it then routes the IP address display to the logical-host
       * branch.
       */
      private boolean clustered = false;
    /**
     * Mask of values this view asks for; refresh passes it to readValue and getInts returns it.
     */
    protected static final long interested = 27025996414976221L;
    /**
     * Fallback wrap width, in characters, for the software version; used when the
     * sls.status.infowidth property is zero or negative.
     */
    private static int INFO_COLUMN_WIDTH = 30;
    private int infoColumnWidth = INFO_COLUMN_WIDTH;
    /**
     * Set just before a start or stop is issued; the next running-flag event clears it and
     * requests value 128 so the version and start time are reloaded.
     */
    private boolean stopStartPending = false;
    /**
     * Last server name received; used in the section title and the cluster message, and empty
     * until the first name event, so the initial title is formatted with an empty name.
     */
    String serverName = "";
    SectionBar slsBar;

    /**
     * Builds the layout: a SectionBar whose content is an icon beside infoPanel. infoPanel stacks
     * three rows: general info with the buttons, a second block of info, and the state row. Each
     * row holds a caption column next to a value column.
     */
    public StatusView() {

        JPanel panel      = new JPanel();
	JPanel topPanel;
	JPanel botPanel;
	JPanel temp;
	JPanel temp2;

        panel.setBackground(SlsProperties.getColor("sls.color.white"));
        panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

        // The returned font is not stored; captions and values use the data font loaded below.
        SlsProperties.getFont("sls.font.status.headerfont");

        // The title is rebuilt with setNewTitle once the server name arrives.
        slsBar = new SectionBar(SlsMessages.getFormattedMessage("Configuration Options for {0}", serverName),
                                  "sls.bar.info.sls",
                                  "sls.status.headersize",
                                  false);
        panel.add(slsBar);

        DefaultSectionContents sectionContents = new DefaultSectionContents();
        sectionContents.setBackground(SlsProperties.getColor("sls.color.white"));
        sectionContents.setLayout(new RowLayout(LAYOUT_ALIGNMENT.TOP, 10, 0));
        JLabel lab = new JLabel(SlsImages.largeInstanceOn);
        sectionContents.add(lab);

        JPanel infoPanel = new JPanel();

        infoPanel.setBackground(SlsProperties.getColor("sls.color.white"));
        infoPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 10));
        //
        // First of all, the General Configuration info panel
        //
        topPanel = new JPanel();
        topPanel.setBackground(SlsProperties.getColor("sls.color.white"));
        topPanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.TOP, 25, 0));

        botPanel = new JPanel();
        botPanel.setBackground(SlsProperties.getColor("sls.color.white"));
        botPanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.TOP, 25, 0));

        temp = new JPanel();
        temp.setBackground(SlsProperties.getColor("sls.color.white"));
        temp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

        temp2 = new JPanel();
        temp2.setBackground(SlsProperties.getColor("sls.color.white"));
        temp2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

        Font dataFont = SlsProperties.getFont("sls.font.status.datafont");

        JLabel labl = new JLabel(SlsMessages.getMessage("Server Name:"));
        // Height comes from the caption's preferred size and width from sls.status.labelwidth.
        // Every caption in both caption columns shares this Dimension, so each caption row is the
        // same size and lines up with its value row.
        Dimension d = labl.getPreferredSize();
        d.width = SlsProperties.getInt("sls.status.labelwidth");
        labl.setPreferredSize(d);
        labl.setFont(dataFont);
        labl.setForeground(SlsProperties.getColor("sls.color.black"));
        temp.add(labl);

        labl = new JLabel(SlsMessages.getMessage("Domain:"));
        labl.setPreferredSize(d);
        labl.setFont(dataFont);
        labl.setForeground(SlsProperties.getColor("sls.color.black"));
        temp.add(labl);

        labl = new JLabel(SlsMessages.getMessage("Server Role:"));
        labl.setPreferredSize(d);
        labl.setFont(dataFont);
        labl.setForeground(SlsProperties.getColor("sls.color.black"));
        temp.add(labl);

        // Kept as a field so valueChanged can hide it together with pdc when the server is the
        // primary domain controller.
        pdcl = new JLabel(SlsMessages.getMessage("Domain PDC:"));
        pdcl.setPreferredSize(d);
        pdcl.setFont(dataFont);
        pdcl.setForeground(SlsProperties.getColor("sls.color.black"));
        temp.add(pdcl);

        // Kept as a field because setNode hides it for older versions and the clustered branch of
        // valueChanged retitles it "Logical Host Name:".
        ipl = new JLabel(SlsMessages.getMessage("IP Address:"));
        ipl.setPreferredSize(d);
        ipl.setFont(dataFont);
        ipl.setForeground(SlsProperties.getColor("sls.color.black"));
        temp.add(ipl);

          // dfl, inum and nameSrv are fields so setNode can hide these rows for older-version
          // servers.
          dfl = new JLabel(SlsMessages.getMessage("Data Files Location:"));
          dfl.setPreferredSize(d);
          dfl.setFont(dataFont);
          dfl.setForeground(SlsProperties.getColor("sls.color.black"));
          temp2.add(dfl);

          inum = new JLabel(SlsMessages.getMessage("Instance Number:"));
          inum.setPreferredSize(d);
          inum.setFont(dataFont);
          inum.setForeground(SlsProperties.getColor("sls.color.black"));
          temp2.add(inum);

          nameSrv = new JLabel(SlsMessages.getMessage("Name Services:"));
          nameSrv.setPreferredSize(d);
          nameSrv.setFont(dataFont);
          nameSrv.setForeground(SlsProperties.getColor("sls.color.black"));
          temp2.add(nameSrv);

        labl = new JLabel(SlsMessages.getMessage("Software Version:"));
        labl.setPreferredSize(d);
        labl.setFont(dataFont);
        labl.setForeground(SlsProperties.getColor("sls.color.black"));
        temp2.add(labl);

        // Empty label so the second version line lines up with the data column
        labl = new JLabel("");
        labl.setPreferredSize(d);
        labl.setFont(dataFont);
        temp2.add(labl);

        // Stays blank unless the cluster event sets it to "High Availability:".
        highavail = new JLabel("");
        highavail.setFont(dataFont);
        highavail.setPreferredSize(d);
        highavail.setForeground(SlsProperties.getColor("sls.color.black"));
        temp2.add(highavail);

        // The first caption column goes into the top row and the second into the bottom row; the
        // value columns built next are added in the same order, so each value sits to the right of
        // its caption.
        topPanel.add(temp);
        botPanel.add(temp2);

        temp = new JPanel();
        temp.setBackground(SlsProperties.getColor("sls.color.white"));
        temp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

        temp2 = new JPanel();
        temp2.setBackground(SlsProperties.getColor("sls.color.white"));
        temp2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

        dataFont = SlsProperties.getFont("sls.font.status.datafont");

        slssname = new JLabel(SlsMessages.getMessage("Unknown"));
        // A new Dimension for the value columns: width from sls.status.datawidth, shared by every
        // value label in both columns.
        d = slssname.getPreferredSize();
        d.width = SlsProperties.getInt("sls.status.datawidth");
        slssname.setFont(dataFont);
        slssname.setPreferredSize(d);
        slssname.setForeground(SlsProperties.getColor("sls.color.black"));
        temp.add(slssname);

        domain = new JLabel(SlsMessages.getMessage("Unknown"));
        domain.setFont(dataFont);
        domain.setPreferredSize(d);
        domain.setForeground(SlsProperties.getColor("sls.color.black"));
        temp.add(domain);

        role = new JLabel(SlsMessages.getMessage("Unknown"));
        role.setFont(dataFont);
        role.setPreferredSize(d);
        role.setForeground(SlsProperties.getColor("sls.color.black"));
        temp.add(role);

        pdc = new JLabel(SlsMessages.getMessage("Unknown"));
        pdc.setFont(dataFont);
        pdc.setPreferredSize(d);
        pdc.setForeground(SlsProperties.getColor("sls.color.black"));
        temp.add(pdc);

        ipaddr = new JLabel(SlsMessages.getMessage("Unknown"));
        ipaddr.setFont(dataFont);
        ipaddr.setPreferredSize(d);
        ipaddr.setForeground(SlsProperties.getColor("sls.color.black"));
        temp.add(ipaddr);

          instPath = new JLabel(SlsMessages.getMessage("Unknown"));
          instPath.setFont(dataFont);
          instPath.setPreferredSize(d);
          instPath.setForeground(SlsProperties.getColor("sls.color.black"));
          temp2.add(instPath);

          instNum = new JLabel(SlsMessages.getMessage("Unknown"));
          instNum.setFont(dataFont);
          instNum.setPreferredSize(d);
          instNum.setForeground(SlsProperties.getColor("sls.color.black"));
          temp2.add(instNum);

          nameSrvList = new JLabel(SlsMessages.getMessage("Unknown"));
          nameSrvList.setFont(dataFont);
          nameSrvList.setPreferredSize(d);
          nameSrvList.setForeground(SlsProperties.getColor("sls.color.black"));
          temp2.add(nameSrvList);

        slsver = new JLabel(SlsMessages.getMessage("Unknown"));
        slsver.setFont(dataFont);
        slsver.setPreferredSize(d);
        slsver.setForeground(SlsProperties.getColor("sls.color.black"));
        temp2.add(slsver);

        // Holds the remainder of a software version too long for infoColumnWidth; it stays empty
        // otherwise.
        versionline2 = new JLabel("");
        versionline2.setFont(dataFont);
        versionline2.setPreferredSize(d);
        versionline2.setForeground(SlsProperties.getColor("sls.color.black"));
        temp2.add(versionline2);

        // Paired with highavail; filled only when the cluster flag is true.
        cluster = new JLabel("");
        cluster.setFont(dataFont);
        cluster.setPreferredSize(d);
        cluster.setForeground(SlsProperties.getColor("sls.color.black"));
        temp2.add(cluster);

        topPanel.add(temp);
        botPanel.add(temp2);

        temp = new JPanel();
        temp.setBackground(SlsProperties.getColor("sls.color.white"));
        temp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.CENTER,0,10));

        // buttonSize starts at the Promote preferred size and is widened below to the widest of
        // the three buttons.
        prop = new JButton(SlsMessages.getMessage("Promote..."));
        Dimension buttonSize = prop.getPreferredSize();

        prop.addActionListener(this);
        SlsUtilities.setMnemonicForComponent(prop,"sls.mnemonic.pcnetlinkinformation.promote");

        change = new JButton(SlsMessages.getMessage("Change..."));
        Dimension d4 = change.getPreferredSize();

        change.addActionListener(this);
        SlsUtilities.setMnemonicForComponent(change, "sls.mnemonic.pcnetlinkinformation.change");
        temp.add(change);
        temp.add(prop);

        topPanel.add(temp);
        // Separator above the second block: a 1-pixel top line in the active color, then 10 pixels
        // of padding.
        botPanel.setBorder(BorderFactory.createCompoundBorder(
                           BorderFactory.createMatteBorder(1,0,0,0,SlsProperties.getColor("sls.color.active")),
                           BorderFactory.createEmptyBorder(10,0,0,0)));

        infoPanel.add(topPanel);
        infoPanel.add(botPanel);
        // Stays hidden until a role event reports a backup domain controller.
        prop.setVisible(false);
        //
        // Next, the Start/Stop Info Panel
        //
        topPanel = new JPanel();
        topPanel.setBackground(SlsProperties.getColor("sls.color.white"));
        topPanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER, 25, 0));

        temp = new JPanel();
        temp.setBackground(SlsProperties.getColor("sls.color.white"));
        temp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

        labl = new JLabel(SlsMessages.getMessage("State:"));
        d = labl.getPreferredSize();
        d.width = SlsProperties.getInt("sls.status.labelwidth");
        labl.setPreferredSize(d);
        labl.setFont(dataFont);
        labl.setForeground(SlsProperties.getColor("sls.color.black"));
        temp.add(labl);

        timeLabel = new JLabel(SlsMessages.getMessage("Started:"));
        d = timeLabel.getPreferredSize();
        d.width = SlsProperties.getInt("sls.status.labelwidth");
        timeLabel.setPreferredSize(d);
        timeLabel.setFont(dataFont);
        timeLabel.setForeground(SlsProperties.getColor("sls.color.black"));
        // Shown only when a start time arrives in the server information event.
        timeLabel.setVisible(false);
        temp.add(timeLabel);

        topPanel.add(temp);

        temp = new JPanel();
        temp.setBackground(SlsProperties.getColor("sls.color.white"));
        temp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));

        state = new JLabel(SlsMessages.getMessage("Unknown"));
        d = state.getPreferredSize();
        d.width = SlsProperties.getInt("sls.status.datawidth");
        state.setFont(dataFont);
        state.setPreferredSize(d);
        state.setForeground(SlsProperties.getColor("sls.color.black"));
        temp.add(state);

        timeField = new JLabel("");
        timeField.setFont(dataFont);
        timeField.setForeground(SlsProperties.getColor("sls.color.black"));
        temp.add(timeField);

        topPanel.add(temp);

        // Starts disabled; setServerState sets its text and enabled state once the state is known.
        startstop = new JButton(SlsMessages.getMessage("Stop..."));
        // Takes the widest of Promote, Stop and Change, so the column uses one width for all
        // three.
        buttonSize.width = Math.max(buttonSize.width, startstop.getPreferredSize().width);
        buttonSize.width = Math.max(buttonSize.width, d4.width);

        startstop.setEnabled(false);
        startstop.addActionListener(this);
        SlsUtilities.setMnemonicForComponent(startstop,"sls.mnemonic.pcnetlinkinformation.stop");

        topPanel.add(startstop);
        topPanel.setBorder(BorderFactory.createCompoundBorder(
                           BorderFactory.createMatteBorder(1,0,0,0,SlsProperties.getColor("sls.color.active")),
                           BorderFactory.createEmptyBorder(10,0,0,0)));

        infoPanel.add(topPanel);

        buttonSize.width = Math.max(buttonSize.width, prop.getPreferredSize().width);
        buttonSize.width = Math.max(buttonSize.width, d4.width);

        // Giving all three buttons the same preferred size makes them line up at equal width.
        prop.setPreferredSize(buttonSize);
        startstop.setPreferredSize(buttonSize);
        change.setPreferredSize(buttonSize);

        sectionContents.add(infoPanel);
        sectionContents.setBorder(BorderFactory.createEmptyBorder(10,10,20,10));

        slsBar.setContentPane(sectionContents);

        setViewportView(panel);
        // The panel never scrolls sideways; the version wrap in valueChanged limits how wide the
        // version text gets.
        setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        // A non-positive property value falls back to the constant; for example 0 gives 30.
        infoColumnWidth = SlsProperties.getInt("sls.status.infowidth");
        if (infoColumnWidth <= 0)
            infoColumnWidth = INFO_COLUMN_WIDTH;
    }

    /**
     * Moves this listener from the old node's server info to the new one, then updates the layout
     * for the new node and reloads every value. The node passed in must be non-null, since it is
     * dereferenced right away.
     */
    public void setNode(BaseNode node) {
	if (this.node != null) {
	    // Uses the same mask value as interested, so exactly the registration made below for an
	    // earlier node is removed.
	    this.node.getServerInfo().removeValueListener(this, 27025996414976221L);
	}
	this.node = node;
        this.node.getServerInfo().addValueListener(this, 27025996414976221L);
        // Runs only once, on the first node.
        if (viewComp == null) {
            setupPanel();
        }
        // Without modify access on the server, the Change button is disabled here.
        if (!this.node.getServerInfo().getID().getModifyAccess()) {
            change.setEnabled(false);
	}
        // Older-version servers do not show the data path, instance number, IP address or name
        // service rows.
        if (this.node.getServerInfo().isOlderVersion())
        {

          instPath.setVisible(false);
          instNum.setVisible(false);
          dfl.setVisible(false);
          inum.setVisible(false);
          ipl.setVisible(false);
          ipaddr.setVisible(false);
          nameSrv.setVisible(false);
          nameSrvList.setVisible(false);
        }
	refresh();
    }



    /**
     * Makes this scroll pane the component that getDisplayComponent returns.
     */
    public void setupPanel() {
        viewComp = this;
    }


    /**
     * Each branch expects a specific value type: Integer for the explicit state, Boolean for the
     * running and cluster flags, SlsDomainRole for the role, SunLinkServerInformation for index
     * 128, SolarisInformation for 67108864, a Hashtable of name to Vector for the logical-host
     * table, a Vector for the address list, and a NetbiosPolicy for the name services. Any other
     * type throws a ClassCastException.
     */
    public void valueChanged(ValueEvent v) {
      // Adds the index to returned; for example, with returned at 0, index 4 leaves returned at 4,
      // and a second index 4 leaves it unchanged.
      if ((v.getCommandIndex()&returned) == 0) {
	  returned |= v.getCommandIndex();
        }
      long commandID = v.getCommandIndex();
        // Besides the name label, the section title and the stored serverName are updated, so a
        // later cluster message uses the new name.
        if (commandID == 4L) {
            slssname.setText(v.getNewValue().toString());
            serverName = v.getNewValue().toString();
            slsBar.setNewTitle(SlsMessages.getFormattedMessage("Configuration Options for {0}", serverName));
        } else if (commandID == 536870912L) {
            setServerState(((Integer) v.getNewValue()).intValue());
        } else if (commandID == 1L) {
            if (((Boolean) v.getNewValue()).booleanValue()) {
                setServerState(2);
            } else {
                setServerState(1);
            }

            // The flag is cleared before the request, so one start or stop action triggers exactly
            // one reload of value 128.
            if (stopStartPending) {
                stopStartPending = false;
                node.getServerInfo().getValue(128L, this);
            }
        } else if (commandID == 16L) {
            SlsDomainRole sdr = (SlsDomainRole) v.getNewValue();

            // The Domain PDC row is hidden when this server is itself the primary controller.
            if (sdr.isPrimaryDomainController()) {
               pdc.setVisible(false);
               pdcl.setVisible(false);
            } else {
               pdc.setVisible(true);
               pdcl.setVisible(true);
            }
            // Promote is shown only for a backup controller. It is enabled when the user has
            // modify access and either no promote dialog is stored on the node or the stored one
            // is visible; a stored dialog that is not visible disables it.
            if (sdr.isBackupDomainController()) {
                if (node.getServerInfo().getID().getModifyAccess())
                {
                  if( node.getPromoteDialog() != null && !((Component) node.getPromoteDialog()).isVisible()) {
                    prop.setEnabled( false );

                  } else {
                    prop.setEnabled(true);
                  }
                } else {
                  prop.setEnabled(false);
                }
                prop.setVisible(true);
            } else {
                prop.setVisible(false);
            }

            role.setText(v.getNewValue().toString());
        } else if (commandID == 8L) {
            domain.setText(v.getNewValue().toString());
        } else if (commandID == 64L) {
            pdc.setText(v.getNewValue().toString());
          } else if (commandID == 128L) {
              SunLinkServerInformation slsinfo = (SunLinkServerInformation) v.getNewValue();

          String version1 = slsinfo.getSoftwareVersion();
          String version2 = "";
          // Wrap a long version string onto a second line at the last space
          if (version1.length() > infoColumnWidth) {
              int index = version1.lastIndexOf(' ', infoColumnWidth);
              if (index > 0) {
                  version2 = version1.substring(index+1,version1.length());
                  version1 = version1.substring(0, index);
              }
            }
            slsver.setText(version1);
            versionline2.setText(version2);

            String starttime = ((SunLinkServerInformation) v.getNewValue()).getServerStartTime();

            // A null start time hides the Started row and clears its value, so a time from an
            // earlier run is not left on screen.
            if(starttime != null)
            {
                timeLabel.setVisible(true);
                timeField.setText(starttime);
            }
        	else
        	{
        	    timeLabel.setVisible(false);
        	    timeField.setText("");
        	}

          } else if (commandID == 67108864L) {
            // The data path and instance number come from the node's instance, not from the event
            // value.
            InstanceNode inode = (InstanceNode) node.getServerInfo().getServerNode();
            instPath.setText(inode.getDataPath());
            instNum.setText(Integer.toString(inode.getInstanceNumber()));
            // For older versions the IP comes from the instance; if that is null, the keys of the
            // Solaris IP table are joined with commas. For example, keys a and b give "a,b", in
            // whatever order the Hashtable enumerates them.
            if (inode.getServerInfo().isOlderVersion())
            {
              String ipaddress = inode.getIPAddr();
              if (ipaddress == null) {
                Hashtable ips = ((SolarisInformation) v.getNewValue()).getIPTable();
                Enumeration e = ips.keys();

                boolean first = true;
                ipaddress = "";
                while (e.hasMoreElements()) {
                  if (!first) {
                    ipaddress = ipaddress + ",";
                  }
                  first = false;
                  ipaddress = ipaddress + e.nextElement();
                }

              }
              ipaddr.setText(ipaddress);
            }
        } else if (commandID == 18014398509481984L) {
          // Only for clustered instances. The table maps a name to a Vector of addresses; when the
          // instance IP is in a name's Vector, the label shows "ip (name)", and if several names
          // match, the last one enumerated wins. A null table or no match shows the plain IP.
          // Either way the caption becomes "Logical Host Name:".
          if (clustered) {
            InstanceNode inode = (InstanceNode) node.getServerInfo().getServerNode();
            String ipAddress = inode.getIPAddr();
            boolean found = false;
            Hashtable ips = (Hashtable) v.getNewValue();

            if (ips != null) {
              Enumeration e1 = ips.keys();
              String name = null;

              while (e1.hasMoreElements()) {
                name = e1.nextElement().toString();
                if (ips.get(name)!=null) {

                  Vector adresses = (Vector) ips.get(name);

                  Enumeration e = adresses.elements();

                  while (e.hasMoreElements()) {
                    String item = e.nextElement().toString();
                    if (ipAddress.equals(item)) {
                      ipaddr.setText(ipAddress + " (" + name + ")");
                      found = true;
                    }
                  }
                }
              }

          }
          if (!found)
            ipaddr.setText(inode.getIPAddr());
          ipl.setText(SlsMessages.getMessage("Logical Host Name:"));


          }
        } else if (commandID == 9007199254740992L) {

          InstanceNode inode = (InstanceNode) node.getServerInfo().getServerNode();
          // Only newer-version instances are handled here. Clustered instances return early so the
          // logical-host text from the branch above is not overwritten.
          if (!inode.getServerInfo().isOlderVersion()){
            if (clustered)
              return;

            {
              // With no IP on the instance, the Vector of addresses is joined with commas, for
              // example [a, b] gives "a,b"; otherwise the instance IP is shown.
              if (inode.getIPAddr()== null)
              {
                  Vector ips = (Vector) v.getNewValue();
                  boolean first = true;
                  String ipaddress = "";
                  for (int i =0; i< ips.size(); i++)
                  {
                    if (!first) {
                      ipaddress = ipaddress + ",";
                    }
                    first = false;
                    ipaddress = ipaddress + ips.elementAt(i);
                  }
                  ipaddr.setText(ipaddress);
              }
              else {
                ipaddr.setText(inode.getIPAddr());
              }
            }


        }
        } else if (commandID == 4398046511104L) {
          // A false flag leaves both labels unchanged. For older versions the message is shown
          // without setting clustered; newer versions need the instance to report itself
          // clustered, and only then is clustered set.
          if (((Boolean) v.getNewValue()).booleanValue()) {
            if (node.getServerInfo().isOlderVersion()) {
              highavail.setText(SlsMessages.getMessage("High Availability:"));
              cluster.setText(SlsMessages.getFormattedMessage("{0} is configured in a Sun Cluster", serverName));
            }
            else if (((InstanceNode)node.getServerInfo().getServerNode()).getClustered()) {
              clustered = true;
              highavail.setText(SlsMessages.getMessage("High Availability:"));
              cluster.setText(SlsMessages.getFormattedMessage("{0} is configured in a Sun Cluster", serverName));
            }
          }
        } else if( v.getCommandIndex() == 262144L ) {
          // The WINS and DNS entries are dereferenced, so the policy must supply both objects; the
          // DNS entry may be null, but the WINS entry and its primary and secondary strings may
          // not.
          NetbiosPolicy netbiosPolicy = (NetbiosPolicy) v.getNewValue();
          WinsEntry winsEntry = netbiosPolicy.getWinsEntry();
          DnsEntry   dnsEntry  = netbiosPolicy.getDnsEntry();

          boolean isWins = false;
          if (!winsEntry.getPrimary().equals("") ||
             !winsEntry.getSecondary().equals(""))  {
            isWins = true;
          }

          // Broadcast is always listed. WINS goes in front of it when either WINS server is
          // non-empty, and Solaris Name Services goes in front of that when DNS is enabled. For
          // example, with both, the text is "Solaris Name Services, WINS, Broadcast".
          String res = SlsMessages.getMessage("Broadcast");
          if (isWins) {
            res = SlsMessages.getMessage("WINS") + ", " + res;
          }
          if (dnsEntry != null && dnsEntry.isEnabled()) {
            res = SlsMessages.getMessage("Solaris Name Services") + ", " + res;
          }
          nameSrvList.setText(res);
    }
    }
    public void valueGetFailed(ValueEvent v) {

    }

    /**
     * Records the code and sets the state text and button. Running offers Stop, enabled only if
     * the instance is stoppable; stopped offers Start, enabled only if startable. The transitional
     * and unknown states disable the button. Any other code changes only the field, and the
     * mnemonic is reset only for running and stopped.
     */
    public void setServerState(int serverstate) {
        this.serverstate = serverstate;
        if (serverstate == 2) {
            state.setText(SlsMessages.getMessage("Running"));
            startstop.setText(SlsMessages.getMessage("Stop..."));
            if (((InstanceNode)node.getServerInfo().getServerNode()).isStoppable())
            {
              startstop.setEnabled(true);
            }  else {
              startstop.setEnabled(false);
            }

            SlsUtilities.setMnemonicForComponent(startstop,"sls.mnemonic.pcnetlinkinformation.stop");
        } else if (serverstate == 1) {
            state.setText(SlsMessages.getMessage("Stopped"));
            startstop.setText(SlsMessages.getMessage("Start"));
            if (((InstanceNode)node.getServerInfo().getServerNode()).isStartable())
            {
              startstop.setEnabled(true);
            }  else {
              startstop.setEnabled(false);
            }
            SlsUtilities.setMnemonicForComponent(startstop,"sls.mnemonic.pcnetlinkinformation.start");
        } else if (serverstate == 3) {
            state.setText(SlsMessages.getMessage("Starting..."));
            startstop.setText(SlsMessages.getMessage("Stop..."));
            startstop.setEnabled(false);
        } else if (serverstate == 4) {
            state.setText(SlsMessages.getMessage("Stopping..."));
            startstop.setText(SlsMessages.getMessage("Start..."));
            startstop.setEnabled(false);
        } else if (serverstate == 0) {
            state.setText(SlsMessages.getMessage("Unknown"));
            startstop.setText(SlsMessages.getMessage("Stop..."));
            startstop.setEnabled(false);
        }
    }

    /**
     * Dispatches on which of the three buttons fired.
     */
    public void actionPerformed(ActionEvent e) {

        Object obj = e.getSource();

        if (obj == prop) {
          // One promote dialog is kept per node. The first click creates, stores and positions it;
          // later clicks restore it if iconified or bring it to the front. The stored dialog is
          // cast to Frame and Window, so it must be a Frame.
          if (node.getPromoteDialog() == null) {
            PromoteDialog pd = new PromoteDialog();
            pd.init(node);
            node.setPromoteDialog(pd);
            SlsUtilities.positionWindow(pd, node);
            pd.setVisible(true);
          }
          else {
            if( ((Frame)node.getPromoteDialog()).getState() == Frame.ICONIFIED)
                ((Frame)node.getPromoteDialog()).setState(Frame.NORMAL);
            else
                ((Window)node.getPromoteDialog()).toFront();
          }
        } else
        if (obj == startstop) {
            // Read-only users get a modal Access Denied message and no start or stop is attempted.
            if (!node.getServerInfo().getID().getModifyAccess())
            {
              TextPanel tp = new TextPanel();
	      tp.setMaxWidth(400);
              tp.setFont(SlsProperties.getFont("sls.font.dialogfont"));
              tp.addText(SlsMessages.getFormattedMessage("You are logged on to the server {0} with read-only privileges.  To complete this task, you must log on as root.",node.getServerInfo().getHostName()));
	      Object[] options = new Object[]{SlsMessages.getMessage("OK")};
	      JOptionPane pane = new JOptionPane(tp,JOptionPane.ERROR_MESSAGE,JOptionPane.DEFAULT_OPTION,null,options, options[0]);
	      JDialog dialog = pane.createDialog(node.getSelectionManager().getTopLevelWindow(),SlsMessages.getMessage("Access Denied"));
	      dialog.show();
              return;
            }
            //
            // Use the matching instance of the Solaris server if there is one
            //
            InstanceNode server;
            Object action = null;
            InstanceNode instance = (InstanceNode) node.getServerInfo().getServerNode();
            // Looks up the Solaris server node for this node and takes its instance with the same
            // instance number; if there is none, the node's own server node is used.
            InstanceNode serverNode = (InstanceNode)instance.getSolarisServerInfo().getServerNode(node).getInstance(instance.getInstanceNumber());
            if (serverNode != null)
              server = serverNode;
            else {
              server = (InstanceNode) node.getServerInfo().getServerNode();
            }

            // Before stopping, state 4 is pushed through the server info. If the user cancels the
            // stop, the running flag is read again so the display returns to the real state; that
            // event also clears stopStartPending.
            if (serverstate == 2) {
                if (server.isStoppable()) {
                    node.getServerInfo().valueChanged(536870912L,new Integer(4));
                    SlsDebug.debug("Calling stop on "+server);
                    stopStartPending = true;
                    server.stop();
                    if (server.didUserCancelStop()) {
                        node.getServerInfo().readValue(1L);
                    }
                }
            } else if (serverstate == 1) {
                // State 3 is pushed before the start, and the running flag is re-read right after
                // so the final state reaches valueChanged.
                if (server.isStartable()) {
                    node.getServerInfo().valueChanged(536870912L,new Integer(3));
                    stopStartPending = true;
                    server.start();
                    node.getServerInfo().readValue(1L);
                }
            }
        } else if (obj == change) {
	    // The Server Properties node is taken from the node's grandparent; any failure, including
	    // a cast or null failure, is only written to the debug log.
	    try {
		((InstanceNode) node.getParent().getParent()).getServerPropertiesNode().open();
	    } catch (Exception et) {
		SlsDebug.debug("couldn't bring up Server Properties");
	    }
        }
    }

    public void setSelectionManager(SelectionManager manager) {}

    /**
     * Returns null if setNode has not been called yet.
     */
    public JComponent getDisplayComponent() {
        return viewComp;
    }

    /**
     * Resets the value labels to "Unknown" and clears the second version line. The cluster labels,
     * start time and buttons keep their current values.
     */
    public void clearAll() {
        slssname.setText(SlsMessages.getMessage("Unknown"));
        domain.setText(SlsMessages.getMessage("Unknown"));
        role.setText(SlsMessages.getMessage("Unknown"));
        pdc.setText(SlsMessages.getMessage("Unknown"));
        slsver.setText(SlsMessages.getMessage("Unknown"));
        versionline2.setText("");
        state.setText(SlsMessages.getMessage("Unknown"));
        instPath.setText(SlsMessages.getMessage("Unknown"));
        instNum.setText(SlsMessages.getMessage("Unknown"));
        ipaddr.setText(SlsMessages.getMessage("Unknown"));
        nameSrvList.setText(SlsMessages.getMessage("Unknown"));
    }


    /**
     * Clearing first means values that never arrive show as "Unknown" rather than stale data from
     * an earlier node. Every value in interested is requested, together with a wait message, and
     * each result comes back through valueChanged.
     */
    public void refresh() {
        clearAll();
        node.getServerInfo().readValue(interested, SlsMessages.getMessage("Please wait, getting information..."),true, node, true);
    }

    /**
     * The navigation methods have no effect in this view, which has no selectable items.
     */
    public void deselect(BaseNode node) {}

    public void selectFirst() {}

    public void selectLast() {}

    public void selectNextUp() {}

    public void selectNextDown() {}

    public void selectNextLeft() {}

    public void selectNextRight() {}

    public void openSelected() {}

    /**
     * Lets callers request or listen for the same set of values this view uses.
     */
    public static long getInts() {
        return interested;
    }

    public void removePopup() {}
}
