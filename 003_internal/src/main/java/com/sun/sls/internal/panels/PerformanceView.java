package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.Alert;
import com.sun.sls.internal.common.AlertEvent;
import com.sun.sls.internal.common.CascadeThroughput;
import com.sun.sls.internal.common.CpuUtilization;
import com.sun.sls.internal.common.DatabaseManagerWrapper;
import com.sun.sls.internal.common.DiskConsumer;
import com.sun.sls.internal.common.DiskConsumption;
import com.sun.sls.internal.common.DiskThroughput;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.InstanceManager;
import com.sun.sls.internal.common.NetworkThroughput;
import com.sun.sls.internal.common.NetworkThroughputSample;
import com.sun.sls.internal.common.PerformanceAlert;
import com.sun.sls.internal.common.PerformanceMonitoringManagerWrapper;
import com.sun.sls.internal.common.PerformanceMonitoringPolicy;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SwapSpace;
import com.sun.sls.internal.obj.AlertRepository;
import com.sun.sls.internal.obj.AlertRepositoryListener;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class PerformanceView
    extends JScrollPane
    implements AlertRepositoryListener, NewWindowListener, ValueListener, ItemListener {

  public static String sccs_id =
      "@(#)PerformanceView.java\t1.156 03/01/02 SMI";
  // constants used to identify the graphs and for placement
  final static int CPU_SECTION    = 1;
  final static int SWAP_SECTION   = 2;
  final static int DISK_CONSUMPTION_SECTION = 3;
  final static int DISK_THROUGHPUT_SECTION = 4;
  final static int NETWORK_SECTION = 5;
  final static int CASCADE_SECTION = 6;
  // maximum number of disk devices per row before wrapping
  final static int DISK_THRU_PER_ROW = 5;

  final static int PREFERRED_SECTION_HEIGHT = 130;
  final static int PREFERRED_SECTION_WIDTH = 540;

  final static String GRAPH_ORDER_PROPERTY =
      "sls.performance.graphorder";

  final static Color ALLOCATED_COLOR =
      SlsProperties.getColor("sls.color.performance.allocated");
  final static Color AVAILABLE_COLOR =
      SlsProperties.getColor("sls.color.performance.available");
  final static Color CONSUMED_COLOR =
      SlsProperties.getColor("sls.color.performance.consumed");
  final static Color RESERVED_COLOR =
      SlsProperties.getColor("sls.color.performance.reserved");
  final static Color THRESHOLD_COLOR =
      SlsProperties.getColor("sls.color.performance.threshold");
  final static Color TIME_LINE_COLOR =
      SlsProperties.getColor("sls.color.performance.timeline");

  // initial order of the sections
  private static int[] graph_order = { 0, 1, 2, 3, 4, 5 };

  protected int cascade_warning_threshold = 2000;
  private int cpu_warning_threshold = 90;

  private AlertRepository alert_repository;
  private BaseNode base_node = null;
  protected CascadeDataFactory cascade_data_factory = null;
  private Window cascade_new_window;
  private PerformancePanel cascade_performance_panel;
  private int cascade_sample_interval = 30;
  private SectionBar cascade_section_bar;
  private CascadeSectionContents cascade_section_contents;
  private BlankPanel blankp;
  private CascadeThread cascade_thread = null;

  private NetstatDataSource collisions_data_source;
  private CpuConsumerWindow cpu_consumer_window = null;
  private CpuDataSource cpu_data_source = null;
  private Window cpu_new_window;
  private PerformancePanel cpu_performance_panel;
  private int cpu_sample_interval = 10;
  private SectionBar cpu_section_bar;
  private CpuSectionContents cpu_section_contents;
  private CpuThread cpu_thread = null;
  private int currentInstance = 0;
  private DatabaseManagerWrapper database_manager;
  private Vector detached_windows;
  private Window disk_cons_new_window;
  private DiskConsSectionContents disk_cons_section_contents;
  private SectionBar disk_cons_section_bar;
  private DiskConsDataSource disk_cons_data_source = null;
  private PerformancePanel disk_cons_performance_panel;
  private int disk_cons_sample_interval = 60;
  private DiskConsThread disk_cons_thread = null;
  private DiskConsumersWindow disk_consumption_window;
  private Window disk_thru_new_window;
  private DiskThruSectionContents disk_thru_section_contents;
  private SectionBar disk_thru_section_bar;
  private DiskThruDataSource[] disk_thru_data_sources = null;
  private PerformancePanel disk_thru_performance_panel;
  private int disk_thru_sample_interval = 60;
  private DiskThruThread disk_thru_thread = null;
  private DiskThroughputWindow disk_throughput_window;
  private NetstatDataSource errors_data_source = null;
  private boolean first_cpu_update = true;
  private boolean first_disk_cons_update = true;
  private boolean first_disk_thru_update = true;
  private String hostname;
  private Instance[] ilist = null;
  private PerformanceAlert[] last_cascade_alert = null;
  private PerformanceAlert last_cpu_alert;
  private PerformanceAlert last_disk_cons_alert;
  private PerformanceAlert last_disk_thru_alert;
  private PerformanceAlert last_netstat_alert;
  private PerformanceAlert last_swap_alert;
  private int lastInstNum = 0;
  private String lastInstName = null;
  private CascadeThroughput[] last_cascade_throughput;
  private Vector listeners;
  private LmstatDataWindow lmstat_data_window;
  private double[][] netstat_data = null;
  private Window netstat_new_window;
  private PerformancePanel netstat_performance_panel;
  private NetstatSectionContents netstat_section_contents;
  private SectionBar netstat_section_bar;
  private int netstat_sample_interval = 30;
  private NetstatThread netstat_thread = null;
  private int number_of_cpus = 1;
  private NetstatDataSource packets_data_source = null;
  private PerformanceMonitoringManagerWrapper perfmon_manager;
  private boolean performance_monitoring_active = true;
  private Vector section_bars;
  private boolean server_error_encountered = false;
  protected ValueProvider server_info;
  private SocketDataWindow socket_data_window;
  private SwapConsumerWindow swap_consumer_window = null;
  private SwapDataSource swap_data_source = null;
  private Window swap_new_window;
  private PerformancePanel swap_performance_panel;
  private int swap_sample_interval = 60;
  private SectionBar swap_section_bar;
  private SwapSectionContents swap_section_contents;
  private SwapThread swap_thread = null;
  private boolean threads_suspended = false;
  private JComponent view_component = null;
  private JPanel view_panel;
  private Vector pmlisteners = null;
  static Class objectClass;

  public PerformanceView(BaseNode base_node) {
    this.base_node = base_node;

    section_bars = new Vector();
    listeners = new Vector();
    detached_windows = new Vector();

    // Server handles must be fetched before processProperties and addCharts, because chart
    // creation asks perfmon_manager for the disk count.
    server_info = base_node.getServerInfo();
    hostname = server_info.getHostName();
    perfmon_manager = server_info.getPerformanceMonitoringManager();
    database_manager = server_info.getDatabaseManager();
    alert_repository = server_info.getAlertRepository();
    // One slot per possible instance, so that alert indexes by instance number minus 1 stay in
    // range.
    last_cascade_alert = new PerformanceAlert[InstanceManager.MAX_INSTANCES];

    processProperties();

    view_panel = new JPanel();
    view_panel.setBackground(SlsProperties.getColor("sls.color.white"));
    view_panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 0, 0));
    setViewportView(view_panel);
    setHorizontalScrollBarPolicy(
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    setVerticalScrollBarPolicy(
        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

    // Create the graph sections
    addCharts(view_panel);

    // The default scroll amount is very slow for the
    // amount of screen real-estate that the charts occupy so increase
    // the amount it scrolls with each click of an arrow button.
    JScrollBar v_scroll = getVerticalScrollBar();
    if (v_scroll != null) {
      v_scroll.setUnitIncrement(20);
    }

    view_component = this;

    // load the performance monitoring policy managed by the server.
    processPerformanceMonitoringPolicy(null);

    // Listeners are added after the charts exist, because alert and value callbacks write to the
    // section bars and contents.
    alert_repository.addAlertRepositoryListener(this);
    // listen for the instance list
    server_info.addValueListener(this,
        140737488355328L);
    server_info.getValue(140737488355328L, this);
    // Sampling starts last, after the intervals have been loaded from the policy, so each thread
    // begins with the server's rates.
    startDataSampling();

    //setup help...
    MiscHelp help = new MiscHelp("mper_", "main",
        base_node.getSelectionManager().
        getTopLevelWindow().getInfoPanel());

    // set the property pages

    help.setPage(cpu_section_bar.getPropertiesButton(), "010");
    help.setPage(swap_section_bar.getPropertiesButton(), "010");
    help.setPage(disk_cons_section_bar.getPropertiesButton(), "010");
    help.setPage(disk_thru_section_bar.getPropertiesButton(), "010");
    help.setPage(netstat_section_bar.getPropertiesButton(), "010");
    help.setPage(cascade_section_bar.getPropertiesButton(), "010");

    // set the drill-down pages

    help.setPage(cpu_section_bar.getDrillDownButton(), "020");
    help.setPage(swap_section_bar.getDrillDownButton(), "020");
    help.setPage(disk_cons_section_bar.getDrillDownButton(), "020");
    help.setPage(disk_thru_section_bar.getDrillDownButton(), "020");
    help.setPage(netstat_section_bar.getDrillDownButton(), "020");
    help.setPage(cascade_section_bar.getDrillDownButton(), "020");

    // set the new-window pages

    help.setPage(cpu_section_bar.getNewWindowButton(), "030");
    help.setPage(swap_section_bar.getNewWindowButton(), "030");
    help.setPage(disk_cons_section_bar.getNewWindowButton(), "030");
    help.setPage(disk_thru_section_bar.getNewWindowButton(), "030");
    help.setPage(netstat_section_bar.getNewWindowButton(), "030");
    help.setPage(cascade_section_bar.getNewWindowButton(), "030");

    // set the expander pages

    help.setPage(cpu_section_bar.getExpander(), "000");
    help.setPage(swap_section_bar.getExpander(), "000");
    help.setPage(disk_cons_section_bar.getExpander(), "000");
    help.setPage(disk_thru_section_bar.getExpander(), "000");
    help.setPage(netstat_section_bar.getExpander(), "000");
    help.setPage(cascade_section_bar.getExpander(), "000");

    // set the section contents to use the first page

    help.setPage(cpu_section_contents, "000");
    help.setPage(swap_section_contents, "000");
    help.setPage(disk_cons_section_contents, "000");
    help.setPage(disk_thru_section_contents, "000");
    help.setPage(netstat_section_contents, "000");
    help.setPage(cascade_section_contents, "000");

    // set the alert page

    help.setPage(cpu_section_bar.getAlertButton(), "menu/alarm_000");
    help.setPage(swap_section_bar.getAlertButton(), "menu/alarm_000");
    help.setPage(disk_cons_section_bar.getAlertButton(), "menu/alarm_000");
    help.setPage(disk_thru_section_bar.getAlertButton(), "menu/alarm_000");
    help.setPage(netstat_section_bar.getAlertButton(), "menu/alarm_000");
    help.setPage(cascade_section_bar.getAlertButton(), "menu/alarm_000");
  }

  /**
   * Add a monitoring status listener to this view.
   *
   * @param listener the new monitoring status listener.
   */
  public void addMonitoringStatusListener(MonitoringStatusListener listener) {
    listeners.addElement(listener);
  }

  /**
   * remove a static popup menu.
   */
  public void removePopup() {
    // pmlisteners is created in addCharts, so this relies on the constructor having run.
    for (Enumeration e = pmlisteners.elements(); e.hasMoreElements();) {
      PerformanceMouseListener pm = (PerformanceMouseListener) e.nextElement();
      pm.removePopup();
    }
  }

  /**
   * Add a performance mouse listener to this view.
   *
   * @param listener the new performance mouse listener.
   */
  public void addPerformanceMouseListener(PerformanceMouseListener listener) {
    pmlisteners.addElement(listener);
  }

  /**
   * Return the active instance in the cascade panel.
   *
   * @return active instance in the cascade panel.
   */
  public Instance getActiveInstance() {
    return cascade_section_bar.getActiveInstance();
  }

  /**
   * Invoked when the performance alert icon is clicked.
   *
   * @param contents the performance section contents.
   */
  public void alertClicked(SectionContents contents) {
    base_node.showAlerts();
  }

  /**
   * Invoked when an alert is added to the alert repository.
   *
   * @param event the alert repository event.
   */
  public void alertAdded(AlertEvent event) {
    Alert alert = event.getAlert();
    PerformanceAlert performance_alert;
    if (alert instanceof PerformanceAlert && !alert.isObsolete()) {
      performance_alert = (PerformanceAlert)alert;
      switch (performance_alert.getPerformanceIdentifier()) {
        case CPU_SECTION:
          cpu_section_bar.setAlertVisible(true);
          cpu_section_contents.setAlertVisible(true);
          if (cpu_performance_panel != null) {
            cpu_performance_panel.setAlertVisible(true);
          }
          last_cpu_alert = (PerformanceAlert)alert;
          break;
        case SWAP_SECTION:
          swap_section_bar.setAlertVisible(true);
          swap_section_contents.setAlertVisible(true);
          if (swap_performance_panel != null) {
            swap_performance_panel.setAlertVisible(true);
          }
          last_swap_alert = (PerformanceAlert)alert;
          break;
        case DISK_CONSUMPTION_SECTION:
          disk_cons_section_bar.setAlertVisible(true);
          disk_cons_section_contents.setAlertVisible(true);
          if (disk_cons_performance_panel != null) {
            disk_cons_performance_panel.setAlertVisible(true);
          }
          last_disk_cons_alert = (PerformanceAlert)alert;
          break;
        case DISK_THROUGHPUT_SECTION:
          disk_thru_section_bar.setAlertVisible(true);
          disk_thru_section_contents.setAlertVisible(true);
          if (disk_thru_performance_panel != null) {
            disk_thru_performance_panel.setAlertVisible(true);
          }
          last_disk_thru_alert = (PerformanceAlert)alert;
          break;
        case NETWORK_SECTION:
          netstat_section_bar.setAlertVisible(true);
          netstat_section_contents.setAlertVisible(true);
          if (netstat_performance_panel != null) {
            netstat_performance_panel.setAlertVisible(true);
          }
          last_netstat_alert = (PerformanceAlert)alert;
          break;
        // Cascade alerts are tracked per instance in last_cascade_alert, which has MAX_INSTANCES
        // slots. The global alert icon stays on while any slot is set.
        case CASCADE_SECTION: {
            cascade_section_bar.setAlertVisible(true);
            int i = performance_alert.getInstanceNumber();

            // instance numbers start at 1; 0 is treated as the first instance
            if (i == 0) {
              i = 1;
            }

            cascade_section_bar.addAlertInstance(i);

            cascade_section_contents.setAlertVisible(true);
            if (cascade_performance_panel != null) {
              cascade_performance_panel.setAlertVisible(true);
            }
            last_cascade_alert[i - 1] = (PerformanceAlert)alert;
          }
          break;
      }
    }
  }

  /**
   * Invoked when an alert is expired.
   *
   * @param event the alert repository event.
   */
  public void alertExpired(AlertEvent event) {
    Alert alert = event.getAlert();
    PerformanceAlert performance_alert;
    if (alert instanceof PerformanceAlert) {
      performance_alert = (PerformanceAlert)alert;
      switch (performance_alert.getPerformanceIdentifier()) {
        case CPU_SECTION:

          // Only the alert currently shown for the section may clear it. Expiry of an older alert
          // of the same section leaves the icon visible.
          if (alert.equals(last_cpu_alert)) {
            cpu_section_bar.setAlertVisible(false);
            cpu_section_contents.setAlertVisible(false);
            if (cpu_performance_panel != null) {
              cpu_performance_panel.setAlertVisible(false);
            }
            last_cpu_alert = null;
          }
          break;
        case SWAP_SECTION:
          if (alert.equals(last_swap_alert)) {
            swap_section_bar.setAlertVisible(false);
            swap_section_contents.setAlertVisible(false);
            if (swap_performance_panel != null) {
              swap_performance_panel.setAlertVisible(false);
            }
            last_swap_alert = null;
          }
          break;
        case DISK_CONSUMPTION_SECTION:
          if (alert.equals(last_disk_cons_alert)) {
            disk_cons_section_bar.setAlertVisible(false);
            disk_cons_section_contents.setAlertVisible(false);
            if (disk_cons_performance_panel != null) {
              disk_cons_performance_panel.setAlertVisible(false);
            }
            last_disk_cons_alert = null;
          }
          break;
        case DISK_THROUGHPUT_SECTION:
          if (alert.equals(last_disk_thru_alert)) {
            disk_thru_section_bar.setAlertVisible(false);
            disk_thru_section_contents.setAlertVisible(false);
            if (disk_thru_performance_panel != null) {
              disk_thru_performance_panel.setAlertVisible(false);
            }
            last_disk_thru_alert = null;
          }
          break;
        case NETWORK_SECTION:
          if (alert.equals(last_netstat_alert)) {
            netstat_section_bar.setAlertVisible(false);
            netstat_section_contents.setAlertVisible(false);
            if (netstat_performance_panel != null) {
              netstat_performance_panel.setAlertVisible(false);
            }
            last_netstat_alert = null;
          }
          break;
        case CASCADE_SECTION: {
            int i = performance_alert.getInstanceNumber();

            // instance numbers start at 1; 0 is treated as the first instance
            if (i == 0) {
              i = 1;
            }

            if (alert.equals(last_cascade_alert[i - 1])) {
              cascade_section_bar.removeAlertInstance(i);

              last_cascade_alert[i - 1] = null;

              // look thru the alerts for any that are not null.
              // if they are all null, turn off the global alert.
              boolean alert_found = false;
              // The cascade icon is cleared only when no instance still has an active alert.
              for (int j = 0; j < last_cascade_alert.length; j++) {
                if (last_cascade_alert[j] != null) {
                  alert_found = true; // found one
                  break;
                }
              }
              if (!alert_found) {
                cascade_section_bar.setAlertVisible(false);
                cascade_section_contents.setAlertVisible(false);
                if (cascade_performance_panel != null) {
                  cascade_performance_panel.setAlertVisible(false);
                }
              }
            }
          }
          break;
      }
    }
  }

  /**
   * Invoked when all alerts are expired.
   *
   * @param event the alert repository event.
   */
  public void allAlertsExpired(AlertEvent event) {
  }

  /**
   * Invoked when all alerts are disabled.
   *
   * @param event the event from the alert repository.
   */
  public void alertsDisabled(EventObject event) { }

  /**
   * Invoked when alert generation is enabled.
   *
   * @param event the event from the alert repository.
   */
  public void alertsEnabled(EventObject event) { }

  /**
   * Invoked when this view is deselected in the navigation area.
   *
   * @param node the selected node.
   */
  public void deselect(BaseNode node) {
    threads_suspended = true;
  }

  /**
   * Invoked to drill-down the specified section.
   *
   * @param contents the section contents.
   */
  public void drillDown(SectionContents contents) {
    if (contents instanceof CpuSectionContents) {
      cpu_consumer_window = new CpuConsumerWindow(this, hostname,
          server_info, cpu_sample_interval);
      cpu_consumer_window.setVisible(true);
      detached_windows.addElement(cpu_consumer_window);
    } else if (contents instanceof SwapSectionContents) {
      swap_consumer_window = new SwapConsumerWindow(this, hostname,
          server_info, swap_sample_interval);
      swap_consumer_window.setVisible(true);
      detached_windows.addElement(swap_consumer_window);
    } else if (contents instanceof DiskConsSectionContents) {
      disk_consumption_window = new DiskConsumersWindow(this, hostname,
          server_info, disk_cons_sample_interval);
      disk_consumption_window.setVisible(true);
      detached_windows.addElement(disk_consumption_window);
    } else if (contents instanceof DiskThruSectionContents) {
      disk_throughput_window = new DiskThroughputWindow(this, hostname,
          server_info, disk_thru_sample_interval);
      disk_throughput_window.setVisible(true);
      detached_windows.addElement(disk_throughput_window);
    } else if (contents instanceof NetstatSectionContents) {
      socket_data_window = new SocketDataWindow(this, hostname,
          server_info, netstat_sample_interval);
      socket_data_window.setVisible(true);
      detached_windows.addElement(socket_data_window);
    } else if (contents instanceof CascadeSectionContents) {
      CascadeSectionContents lm_contents = (CascadeSectionContents)contents;
      // A detached cascade window drills into its own instance. Otherwise the instance selected in
      // the drop-down is used.
      if (lm_contents.isDetached()) {
        lmstat_data_window = new LmstatDataWindow(this,
            ((PerformancePanel)lm_contents.getParent()).getInstance(),
            server_info, cascade_sample_interval);
      } else {
        lmstat_data_window = new LmstatDataWindow(this,
            cascade_section_bar.getActiveInstance(),
            server_info, cascade_sample_interval);
      }
      lmstat_data_window.setVisible(true);
      detached_windows.addElement(lmstat_data_window);
    }
  }

  /**
   * Return the component that represents this view.
   *
   * @return the component that represents this view.
   */
  public JComponent getDisplayComponent() {
    return view_component;
  }

  /**
   * Invoked when the user logout of the server.
   */
  public void logout() {
    // cancel sampling threads
    if (cpu_thread != null) {
      cpu_thread.cancel();
      cpu_thread = null;
    }

    if (swap_thread != null) {
      swap_thread.cancel();
      swap_thread = null;
    }

    if (disk_cons_thread != null) {
      disk_cons_thread.cancel();
      disk_cons_thread = null;
    }

    if (disk_thru_thread != null) {
      disk_thru_thread.cancel();
      disk_thru_thread = null;
    }

    if (netstat_thread != null) {
      netstat_thread.cancel();
      netstat_thread = null;
    }

    if (cascade_thread != null) {
      cascade_thread.cancel();
      cascade_thread = null;
    }

    // close all floating windows

    int size = detached_windows.size();
    // Always disposes the head element, so removing it keeps the loop valid as the vector shrinks.
    // size is captured before the loop begins.
    for (int i = 0; i < size; i++) {
      ((Window) detached_windows.elementAt(0)).dispose();
      detached_windows.removeElementAt(0);
    }

    alert_repository.removeAlertRepositoryListener(this);
    server_info.removeValueListener(this, 140737488355328L);
    // Listener registrations from the constructor and the instance-list handling are undone so
    // that no callbacks arrive after logout.
    cascade_section_bar.removeDropDownListener(this);
  }

  /**
   * Invoked when a new window is created for the specified section.
   *
   * @param contents the section contents.
   */
  public void newWindow(SectionContents contents) {
    if (contents == cpu_section_contents) {
      cpu_section_bar.createNewWindow();
    } else if (contents == swap_section_contents) {
      swap_section_bar.createNewWindow();
    } else if (contents == disk_cons_section_contents) {
      disk_cons_section_bar.createNewWindow();
    } else if (contents == disk_thru_section_contents) {
      disk_thru_section_bar.createNewWindow();
    } else if (contents == netstat_section_contents) {
      netstat_section_bar.createNewWindow();
    } else if (contents == cascade_section_contents) {
      cascade_section_bar.createNewWindow(
          cascade_section_bar.getActiveInstance());
    }
  }

  /**
   * This method is used to add or relocate the charts to reflect the
   * user defined graph order.
   *
   * @param order the order in which the charts should be displayed.
   */
  public void processGraphOrder(int[] order) {
    if (order != null) {
      graph_order = new int[order.length];
      System.arraycopy(order, 0, graph_order, 0, order.length);
    }

    // Rebuilds the panel from section_bars in graph_order. Each entry is an index into
    // section_bars, not a section id. When there are no disks only four bars exist, so indexes 4
    // and 5 of the default order would be out of range.
    view_panel.removeAll();
    for (int i = 0; i < graph_order.length; i++) {
      view_panel.add((Component) section_bars.elementAt(graph_order[i]));
    }
    validate();
  }

  /**
   * Process the specified performance monitoring policy. If the policy
   * is null, update the policy based on the current policy managed by
   * the server.
   *
   * @param policy the performance monitoring policy.
   */
  public void processNewPolicy(PerformanceMonitoringPolicy policy) {
    processPerformanceMonitoringPolicy(policy);

    // Request the instance list from the server again.
    server_info.getValue(140737488355328L, this);
  }

  /**
   * Remove a monitoring status listener from the view.
   *
   * @param listener the monitoring status listener.
   */
  public void removeMonitoringStatusListener(MonitoringStatusListener
      listener) {
    listeners.removeElement(listener);
  }

  /**
   * Invoked when this view is selected in the navigation area.
   *
   * @param node the selected node.
   */
  public void reselect(BaseNode node) {
    // reset server error flag

    server_error_encountered = false;

    // reload the performance monitoring policy managed by the server.

    processPerformanceMonitoringPolicy(null);

    processProperties();

    // use the order in the property file
    processGraphOrder(null);

    server_info.getValue(140737488355328L, this);
  }

  /**
   * Invoked when a new window is closed.
   *
   * @param event the new window event.
   */
  public void windowClosed(NewWindowEvent event) {
    // The window must match both the source bar and the window stored for it. A close from a
    // replaced window does not clear the current reference.
    if (event.getSource() == cpu_section_bar &&
        event.getWindow() == cpu_new_window) {
      detached_windows.removeElement(event.getWindow());
      cpu_new_window = null;
      cpu_performance_panel = null;
    } else if (event.getSource() == swap_section_bar &&
        event.getWindow() == swap_new_window) {
      detached_windows.removeElement(event.getWindow());
      swap_new_window = null;
      swap_performance_panel = null;
    } else if (event.getSource() == disk_cons_section_bar &&
        event.getWindow() == disk_cons_new_window) {
      detached_windows.removeElement(event.getWindow());
      disk_cons_new_window = null;
      disk_cons_performance_panel = null;
    } else if (event.getSource() == disk_thru_section_bar &&
        event.getWindow() == disk_thru_new_window) {
      detached_windows.removeElement(event.getWindow());
      disk_thru_new_window = null;
      disk_thru_performance_panel = null;
    } else if (event.getSource() == netstat_section_bar &&
        event.getWindow() == netstat_new_window) {
      detached_windows.removeElement(event.getWindow());
      netstat_new_window = null;
      netstat_performance_panel = null;
    } else if (event.getSource() == cascade_section_bar &&
        event.getWindow() == cascade_new_window) {
      detached_windows.removeElement(event.getWindow());
      cascade_new_window = null;
      cascade_performance_panel = null;
    }
  }

  /**
   * Invoked when a new window is opened.
   *
   * @param event the new window event.
   */
  public void windowOpened(NewWindowEvent event) {
    if (event.getSource() == cpu_section_bar) {
      cpu_new_window = event.getWindow();
      detached_windows.addElement(cpu_new_window);
      cpu_performance_panel = (PerformancePanel) event.getContent();
    } else if (event.getSource() == swap_section_bar) {
      swap_new_window = event.getWindow();
      detached_windows.addElement(swap_new_window);
      swap_performance_panel = (PerformancePanel) event.getContent();
    } else if (event.getSource() == disk_cons_section_bar) {
      disk_cons_new_window = event.getWindow();
      detached_windows.addElement(disk_cons_new_window);
      disk_cons_performance_panel = (PerformancePanel) event.getContent();
    } else if (event.getSource() == disk_thru_section_bar) {
      disk_thru_new_window = event.getWindow();
      detached_windows.addElement(disk_thru_new_window);
      disk_thru_performance_panel = (PerformancePanel) event.getContent();
    } else if (event.getSource() == netstat_section_bar) {
      netstat_new_window = event.getWindow();
      detached_windows.addElement(netstat_new_window);
      netstat_performance_panel = (PerformancePanel) event.getContent();
    } else if (event.getSource() == cascade_section_bar) {
      cascade_new_window = event.getWindow();
      detached_windows.addElement(cascade_new_window);
      cascade_performance_panel = (PerformancePanel) event.getContent();
    }
  }

  /**
   * Display the property dialog and set the property page to show the
   * default page for the specified section contents.
   *
   * @param contents the section contents.
   */
  void displayProperties(SectionContents contents) {
    // Show the property dialog
    int id = CPU_SECTION;
    // The dialog is opened first so that getPolicyDialog returns it. Unknown contents default to
    // the CPU page.
    base_node.editProperties();

    // Set the initial page
    PerformancePolicies pp =
        (PerformancePolicies)base_node.getPolicyDialog();
    if (contents instanceof CpuSectionContents) {
      id = CPU_SECTION;
    } else if (contents instanceof SwapSectionContents) {
      id = SWAP_SECTION;
    } else if (contents instanceof DiskConsSectionContents) {
      id = DISK_CONSUMPTION_SECTION;
    } else if (contents instanceof DiskThruSectionContents) {
      id = DISK_THROUGHPUT_SECTION;
    } else if (contents instanceof NetstatSectionContents) {
      id = NETWORK_SECTION;
    } else if (contents instanceof CascadeSectionContents) {
      id = CASCADE_SECTION;
    }
    pp.setSectionID(id);
  }

  /**
   * Returns true if performance monitoring is active; otherwise false
   * is returned.
   *
   * @return true if performance monitoring is active.
   */
  boolean isPerformanceMonitoringActive() {
    return performance_monitoring_active;
  }

  /**
   * If this method returns true, sampling threads should suspend sampling.
   *
   * @param thread the thread to test for suspension.
   *
   * @return true if the thread should suspend operation.
   */
  boolean isThreadSuspended(Thread thread) {
    boolean suspended = false;

    // A server error suspends every thread. A deselected view only suspends threads whose section
    // has no detached window, so detached graphs keep updating.
    if (server_error_encountered) {
      suspended = true;
    } else if (threads_suspended) {
      if ((thread == cpu_thread && cpu_new_window == null) ||
          (thread == swap_thread && swap_new_window == null) ||
          (thread == disk_cons_thread && disk_cons_new_window == null) ||
          (thread == disk_thru_thread && disk_thru_new_window == null) ||
          (thread == netstat_thread && netstat_new_window == null) ||
          (thread == cascade_thread && cascade_new_window == null)) {
        suspended = true;
      }
    }
    return suspended;
  }

  /**
   * Position the specified window relative to the base node.
   *
   * @param window the window to position
   */
  void positionWindow(Window window) {
    SlsUtilities.positionWindow(window, base_node);
  }

  /**
   * Remove data window after it as been closed.
   *
   * @param frame the window to remove.
   */
  void removeDetailsWindow(JFrame frame) {
    if (frame == cpu_consumer_window) {
      detached_windows.removeElement(frame);
      cpu_consumer_window = null;
    } else if (frame == swap_consumer_window) {
      detached_windows.removeElement(frame);
      swap_consumer_window = null;
    } else if (frame == disk_consumption_window) {
      detached_windows.removeElement(frame);
      disk_consumption_window = null;
    } else if (frame == disk_throughput_window) {
      detached_windows.removeElement(frame);
      disk_throughput_window = null;
    } else if (frame == socket_data_window) {
      detached_windows.removeElement(frame);
      socket_data_window = null;
    } else if (frame == lmstat_data_window) {
      detached_windows.removeElement(frame);
      lmstat_data_window = null;
    }
  }

  /**
   * Called when the value of a performance monitoring command is changed.
   *
   * @param event the value event
   */
  public void valueChanged(ValueEvent event) {
    final Object value = event.getNewValue();
    final long command = event.getCommandIndex();
    // A bare java.lang.Object as the new value marks a command the server does not support. The
    // Class is looked up once and cached in objectClass. A null value would throw here before any
    // dispatch.
    if (value.getClass() == (objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass)) {
      // unsupported command, just leave
      return;
    }
    // Chart and section-bar updates must run on the Swing event thread. Values that arrive from
    // sampling or server threads are re-posted with invokeLater.
    if (SwingUtilities.isEventDispatchThread()) {
      doUpdateValueChanged(command, value);
    } else {
      SwingUtilities.invokeLater(new Runnable() {

            public void run() {
              doUpdateValueChanged(command, value);
            }
          });
    }
  }

  /**
   * Dispatches on the command index from the value event. Each constant must match the one used
   * when the value was requested, or the value is ignored.
   */
  private void doUpdateValueChanged(long command, Object value) {
    if (command == 4294967296L) {
      // CPU utilization
      updateCpuChart((CpuUtilization) value);
    } else if (command == 8589934592L) {
      // swap space
      updateSwapChart((SwapSpace) value);
    } else if (command == 17179869184L) {
      // disk consumption; then request database consumption per instance
      updateDiskConsChart(
          (DiskConsumption[]) value);
      // Disk consumption starts a chained walk over the instance list. One database-consumption
      // request is made per instance, and each reply at 1073741824L asks for the next, so
      // currentInstance must only be reset here.
      currentInstance = 0;
      if (ilist != null) {
        if (ilist.length > 0) {
          // A NullPointerException from the request ends the walk early. The chart is still told
          // the database pass is over, so it does not wait forever.
          try {
            server_info.getValue(1073741824L,
                this, ilist[currentInstance]);
          } catch (NullPointerException np) {
            SlsDebug.debug("GET_DB_CONS Exception");
            updateDiskConsChart(false);
          }
        } else {
          updateDiskConsChart(false);
        }
      } else {
        updateDiskConsChart(false);
      }
    } else if (command == 1073741824L) {
      // database consumption of the current instance
      updateDiskConsChart((DiskConsumer[]) value);
      // This reply path assumes ilist is non-null, because it is only reached after the
      // disk-consumption branch issued a request for ilist[0]. The chart is marked done when the
      // last instance has answered.
      if ((ilist.length - 1) > currentInstance) {
        currentInstance++;
        server_info.getValue(1073741824L,
            this, ilist[currentInstance]);
      } else {
        updateDiskConsChart(true);
      }
    } else if (command == 34359738368L) {
      // disk throughput
      updateDiskThruChart((DiskThroughput[]) value);
    } else if (command == 68719476736L) {
      // network throughput
      updateNetstatChart((NetworkThroughput) value);
    } else if (command == 137438953472L) {
      // cascade throughput
      if (server_info.isOlderVersion()) {
        updateCascadeChart((CascadeThroughput) value);
      } else {
        updateCascadeChart((CascadeThroughput[]) value);
      }
    } else if (command == 140737488355328L) {
      // instance list
      ilist = (Instance[]) value;
      // A single instance needs no drop-down, so its name goes in the title. No instances swaps in
      // the blank explanatory panel. Several instances enable the drop-down and restore
      // per-instance alert markers.
      if (ilist.length == 1) {
        cascade_section_bar.setTitleName(ilist[0]);
        cascade_section_bar.setDropDown(false);
        cascade_section_bar.removeDropDownListener(this);
      } else if (ilist.length == 0) { // no instances to report.
        cascade_section_bar.setContentPane(blankp);
        cascade_section_bar.setTitleName(null);
        cascade_section_bar.setDropDown(false);
        cascade_section_bar.removeDropDownListener(this);
      } else {
        cascade_section_bar.setTitleName(null);
        cascade_section_bar.setDropDown(true);
        // The drop-down data is reset only when the list differs, so that a repeated instance list
        // does not disturb the user's current selection.
        if (!(cascade_section_bar.isDropDownData(ilist))) {
          cascade_section_bar.setDropDownData(ilist);
        }
        cascade_section_bar.addDropDownListener(this);

        if (last_cascade_alert != null) {
          // last_cascade_alert is indexed by instance number minus 1, so slot i marks instance i +
          // 1.
          for (int i = 0; i < InstanceManager.MAX_INSTANCES; i++) {
            if (last_cascade_alert[i] != null) {
              cascade_section_bar.addAlertInstance(i + 1);
            }
          }
        }
      }
      // After an empty list the real contents replace the blank panel again. Instance numbers are
      // 1-based, so the content index is the number minus 1, and -1 maps to 0.
      if (ilist.length != 0) {
        cascade_section_bar.setContentPane(cascade_section_contents);
        // An instance number of -1 is treated as the first instance.
        if (ilist[0].getNumber() == -1) {
          cascade_section_contents.setInstanceNum(0);
        } else {
          cascade_section_contents.setInstanceNum(
              ilist[0].getNumber() - 1);
        }
      }
      cascade_section_bar.setDropDownEnabled(isPerformanceMonitoringActive());
    }
  }

  /**
   * Called when the retrieval of a performance monitoring value failed.
   *
   * @param event information about the value that was not retrieved.
   */
  public void valueGetFailed(ValueEvent event) {
    // Only status 5 is treated as a server failure. It suspends every sampling thread through
    // isThreadSuspended until reselect clears server_error_encountered.
    if (event.getStatus() == 5) {
      server_error_encountered = true;
      threads_suspended = true;
      notifyListeners(false, false);
      setSectionBarsActive(false, false);
    }
  }

  /**
   * Update cascade chart with new data.
   *
   * @param cascade_throughput new cascade throughput data.
   */
  void updateCascadeChart(CascadeThroughput cascade_throughput) {
    int instanceNum = 0;
    if (cascade_throughput != null) {
      cascade_data_factory.update(cascade_throughput);
      cascade_section_contents.setYAxisMax(
          cascade_data_factory.getMaxServiceTime(instanceNum));
      if (cascade_performance_panel != null) {
        SectionContents sc = cascade_performance_panel.getSectionContents();
        if (sc instanceof CascadeSectionContents) {
          ((CascadeSectionContents)sc).setYAxisMax(
              cascade_data_factory.getMaxServiceTime(instanceNum));
        }
      }
    }
  }

  /**
   * Invoked when one of the item-state in the drop-down menu is changed.
   *
   * @param event the item event generated for the combo box.
   */
  public void itemStateChanged(ItemEvent event) {
    refreshCascadeChart();
  }

  /**
   * Refresh the cascade chart on the active instance.
   */
  private void refreshCascadeChart() {
    // Redraws from the last array received so that changing the drop-down selection shows the new
    // instance at once, without waiting for the next sample.
    if (last_cascade_throughput != null) {
      updateCascadeChart(last_cascade_throughput);
    }
  }

  /**
   * Update cascade chart with new data.
   *
   * @param cascade_throughput new cascade throughput data.
   */
  void updateCascadeChart(CascadeThroughput[] cascade_throughput) {
    int instanceNum = 0;
    if (cascade_throughput != null) {
      last_cascade_throughput = cascade_throughput;
      cascade_data_factory.update(cascade_throughput);

      // The active instance number is 1-based, while the factory and contents use 0-based indexes.
      // With no active instance, index 0 is used.
      if (getActiveInstance() != null) {
        instanceNum = getActiveInstance().getNumber();
        cascade_section_contents.setYAxisMax(
            cascade_data_factory.getMaxServiceTime(instanceNum - 1));
        cascade_section_contents.setInstanceNum(
            getActiveInstance().getNumber() - 1);
      } else {
        cascade_section_contents.setYAxisMax(
            cascade_data_factory.getMaxServiceTime(instanceNum));
      }
      // A detached cascade window keeps its own instance index, so its axis is scaled for that
      // instance and not for the active one.
      if (cascade_performance_panel != null) {
        SectionContents sc = cascade_performance_panel.getSectionContents();
        if (sc instanceof CascadeSectionContents) {
          ((CascadeSectionContents)sc).setYAxisMax(
              cascade_data_factory.getMaxServiceTime(
              ((CascadeSectionContents)sc).getInstanceNum()));
        }
      }
    }
  }

  /**
   * Update CPU chart with new data.
   *
   * @param cpu_util new CPU utilization data.
   */
  void updateCpuChart(CpuUtilization cpu_util) {
    if (cpu_util != null) {
      // The CPU count is read only from the first sample. It fixes the data source and the Y axis,
      // and later changes are ignored.
      if (first_cpu_update) {
        first_cpu_update = false;
        number_of_cpus = cpu_util.getNumberOfCpus();
        cpu_data_source.setNumberOfCpus(number_of_cpus);
        cpu_section_contents.updateYAxis(number_of_cpus);
      }
      double[][] data = cpu_util.getTotalUtilization();
      cpu_data_source.update(data);
    }
  }

  /**
   * Update disk consumption chart with new data.
   *
   * @param done flag specifying whether all databases being refreshed
   */
  void updateDiskConsChart(boolean done) {
    disk_cons_data_source.setdbDone(done);
    disk_cons_data_source.redrawGraph();
  }

  /**
   * Update disk consumption chart with new data.
   *
   * @param disk_cons_info new disk consumption data.
   */
  void updateDiskConsChart(DiskConsumption[] disk_cons_info) {
    String labels[] = null;

    if (disk_cons_info != null) {
      int numDisks = disk_cons_info.length;

      // Labels are built only on the first sample. Later samples update values but never relabel,
      // so a change in disk count is not reflected.
      if (first_disk_cons_update) {
        first_disk_cons_update = false;
        labels = new String[numDisks];
      }

      for (int i = 0; i < numDisks; i++) {
        DiskConsumption consumption = disk_cons_info[i];
        if (consumption != null) {
          String mountPoint;
          // The values are passed to update in this order, as named: capacity goes in as consumed
          // and percent consumed goes in as available.
          int consumed = consumption.getCapacity();
          int available = consumption.getPercentConsumed();
          disk_cons_data_source.update(i,
              consumed, available);
          if (labels != null) {
            consumption.getDevice();
            mountPoint = consumption.getMountPoint();
            labels[i] = mountPoint;
          }
        }
      }

      if (labels != null) {
        disk_cons_data_source.setPointLabels(labels);
        disk_cons_section_contents.setPointLabels(labels);
      }
    }
  }

  /**
   * Update disk consumption chart with new data.
   *
   * @param db_cons new disk consumption data.
   */
  void updateDiskConsChart(DiskConsumer[] db_cons) {
    if (db_cons != null) {
      for (int i = 0; i < db_cons.length; i++) {
        DiskConsumer dto = db_cons[i];
        if (dto != null) {
          int consumed = dto.getConsumption();
          String dbName = dto.getLocation();
          disk_cons_data_source.updateDatabases(
              consumed, dbName);
        }
      }
    }
  }

  /**
   * Update disk throughput chart with new data.
   *
   * @param disk_thru_info new disk throughput data.
   */
  void updateDiskThruChart(DiskThroughput[] disk_thru_info) {
    String labels[] = null;

    if (disk_thru_info != null) {
      int numDisks = disk_thru_info.length;

      if (first_disk_thru_update) {
        first_disk_thru_update = false;
        labels = new String[numDisks];
      }

      for (int i = 0; i < numDisks; i++) {
        DiskThroughput throughput = disk_thru_info[i];
        if (throughput != null) {
          // Per-second rates are scaled to per-minute. For example, 2.5 transfers per second
          // becomes 150.0.
          double transfers = throughput.getTransfersPerSecond() * 60.0;
          double kilobytes = throughput.getKilobytesPerSecond() * 60.0;
          double service_time = throughput.getAverageServiceTime();
          int dataSourceNum;

          for (dataSourceNum = 0;
              dataSourceNum < disk_thru_data_sources.length;
              dataSourceNum++) {
            // Every data source gets every disk index, and each one keeps only the indexes inside
            // its own start..end range.
            disk_thru_data_sources[dataSourceNum].
                update(i, transfers, kilobytes, service_time);
          }

          if (labels != null) {
            String mountPoint;
            throughput.getDevice();
            mountPoint = throughput.getMountPoint();
            labels[i] = mountPoint;
          }
        }
      }

      if (labels != null) {
        for (int dataSourceNum = 0;
            dataSourceNum < disk_thru_data_sources.length;
            dataSourceNum++) {
          disk_thru_data_sources[dataSourceNum].setPointLabels(labels);
        }

        disk_thru_section_contents.setPointLabels(labels);
      }

      for (int dataSourceNum = 0;
          dataSourceNum < disk_thru_data_sources.length;
          dataSourceNum++) {
        disk_thru_data_sources[dataSourceNum].redrawGraph();
      }
    }
  }

  /**
   * Update network throughput chart with new data.
   *
   * @param throughput new network throughput data.
   */
  void updateNetstatChart(NetworkThroughput throughput) {
    if (throughput != null) {
      NetworkThroughputSample[] data = throughput.
          getNetworkThroughputSamples();
      int[] times = throughput.getTimes();
      // The buffer is reused and reallocated only when the sample count changes. Row 0 holds times
      // and rows 1 to 3 hold packets, errors and collisions. The three sources share the same
      // array.
      if ((netstat_data == null) ||
          (netstat_data[0].length != data.length)) {
        netstat_data = new double[4][data.length];
      }
      for (int i = 0; i < data.length; i++) {
        netstat_data[0][i] = times[i];
        netstat_data[1][i] = data[i].getPackets();
        netstat_data[2][i] = data[i].getErrors();
        netstat_data[3][i] = data[i].getCollisions();
      }

      packets_data_source.update(netstat_data);
      errors_data_source.update(netstat_data);
      collisions_data_source.update(netstat_data);
    }
  }

  /**
   * Update swap chart with new data.
   *
   * @param swap new swap data.
   */
  void updateSwapChart(SwapSpace swap) {
    if (swap != null) {
      // Integer division by 1000. For example, 2048500 becomes 2048 and the fraction is dropped.
      swap_data_source.update(
          swap.getAllocated() / 1000,
          swap.getReserved() / 1000,
          swap.getUsed() / 1000,
          swap.getAvailable() / 1000);
    }
  }

  /**
   * Create the charts that display the performance data.
   *
   * @param panel destination panel for the data charts.
   */
  private void addCharts(JPanel panel) {
    int numberOfDisks = 0;
    Integer numberObject = null;
    pmlisteners = new Vector();

    // CPU Utilization
    cpu_data_source = new CpuDataSource(cpu_warning_threshold);
    cpu_section_contents =
        new CpuSectionContents(this, cpu_data_source);
    cpu_section_bar = new SectionBar(
        SlsMessages.getMessage("% CPU Capacity in Use"),
            true, true, true, false, "sls.bar.performance.cpu",
            "sls.performance.headersize");
    cpu_section_bar.setContentPane(cpu_section_contents);
    cpu_section_bar.setNewWindowTitle(
        SlsMessages.getFormattedMessage("% CPU Capacity in Use on {0}",
        hostname));
    cpu_section_bar.addNewWindowListener(this);
    section_bars.addElement(cpu_section_bar);

    // Swap Space utilization
    swap_data_source = new SwapDataSource();
    swap_section_contents =
        new SwapSectionContents(this, swap_data_source);
    swap_section_bar = new SectionBar(
        SlsMessages.getMessage("Virtual Memory"),
            true, true, true, false, "sls.bar.performance.swap",
            "sls.performance.headersize");
    swap_section_bar.setContentPane(swap_section_contents);
    swap_section_bar.setNewWindowTitle(
        SlsMessages.getFormattedMessage("Virtual Memory on {0}", hostname));
    swap_section_bar.addNewWindowListener(this);
    section_bars.addElement(swap_section_bar);

    // Number of disks
    SlsResult result = null;
    try {
      result = perfmon_manager.getNumberOfDiskPartitions();
    } catch (Exception e) {
      result = null;
    }

    // Any failure to get the disk count leaves it at 0, and the two disk sections are then left
    // out.
    if (result != null) {
      numberObject = (Integer) result.getResultObject();
      numberOfDisks =  numberObject.intValue();
    }

    // Disk consumption chart
    if (numberOfDisks > 0) {
      disk_cons_data_source = new DiskConsDataSource(numberOfDisks);
      disk_cons_section_contents =
          new DiskConsSectionContents(this, numberOfDisks, disk_cons_data_source);
      disk_cons_section_bar = new SectionBar(
          SlsMessages.getMessage("Disk Usage"),
              true, true, true, false, "sls.bar.performance.diskcons",
              "sls.performance.headersize");
      disk_cons_section_bar.setContentPane(disk_cons_section_contents);
      disk_cons_section_bar.setNewWindowTitle(
          SlsMessages.getFormattedMessage("Disk Usage on {0}",
          hostname));
      disk_cons_section_bar.addNewWindowListener(this);
      section_bars.addElement(disk_cons_section_bar);

      generateDiskThruDataSources(numberOfDisks);

      disk_thru_section_contents =
          new DiskThruSectionContents(this, numberOfDisks,
          disk_thru_data_sources);
      disk_thru_section_bar = new SectionBar(
          SlsMessages.getMessage("Disk Throughput"),
              true, true, true, false, "sls.bar.performance.diskthru",
              "sls.performance.headersize");
      disk_thru_section_bar.setContentPane(disk_thru_section_contents);
      disk_thru_section_bar.setNewWindowTitle(
          SlsMessages.getFormattedMessage("Disk Throughput on {0}",
          hostname));
      disk_thru_section_bar.addNewWindowListener(this);
      section_bars.addElement(disk_thru_section_bar);
    }

    // Netstat data sources
    packets_data_source = new NetstatDataSource(NetstatDataSource.PACKETS);
    errors_data_source = new NetstatDataSource(NetstatDataSource.ERRORS);
    collisions_data_source =
        new NetstatDataSource(NetstatDataSource.COLLISIONS);
    netstat_section_contents =
        new NetstatSectionContents(this, packets_data_source,
        errors_data_source, collisions_data_source);
    netstat_section_bar = new SectionBar(
        SlsMessages.getMessage("Network Throughput"),
            true, true, true, false, "sls.bar.performance.netstat",
            "sls.performance.headersize");
    netstat_section_bar.setContentPane(netstat_section_contents);
    netstat_section_bar.setNewWindowTitle(
        SlsMessages.getFormattedMessage("Network Throughput on {0}", hostname));
    netstat_section_bar.addNewWindowListener(this);
    section_bars.addElement(netstat_section_bar);

    // cascade data sources
    cascade_data_factory = new CascadeDataFactory();
    CascadeDataSource service_time_data_source =
        new CascadeDataSource(cascade_data_factory,
        CascadeDataSource.SERVICE_TIME, 0, cascade_warning_threshold);
    CascadeDataSource sent_data_source =
        new CascadeDataSource(cascade_data_factory,
        CascadeDataSource.BYTES_SENT, 0);
    CascadeDataSource recv_data_source =
        new CascadeDataSource(cascade_data_factory,
        CascadeDataSource.BYTES_RECEIVED, 0);
    cascade_section_contents =
        new CascadeSectionContents(this,
        service_time_data_source, sent_data_source, recv_data_source);

    // panel shown when the server has no virtual servers
    blankp = new BlankPanel(SlsMessages.getFormattedMessage(
        "Throughput information for PC NetLink virtual servers is not " +
        "available because there are currently no PC NetLink virtual " +
        "servers on {0}.",
        hostname), this);
    cascade_section_bar = new SectionBar(
        SlsMessages.getMessage("PC NetLink Throughput"), true, true, true, false,
            "sls.bar.performance.cascade", "sls.performance.headersize");
    cascade_section_bar.setContentPane(cascade_section_contents);
    cascade_section_bar.setNewWindowTitle(
        SlsMessages.getFormattedMessage("PC NetLink Throughput on {0}",
        hostname));
    cascade_section_bar.setInfoPanel(
        base_node.getSelectionManager().
        getTopLevelWindow().getInfoPanel());
    cascade_section_bar.addNewWindowListener(this);
    section_bars.addElement(cascade_section_bar);
    // Applies the order read by processProperties to the bars just created.
    processGraphOrder(null);
  }

  /**
   * Generate the disk throughput data sources for disk throughput graphs.
   * Create the data sources in such a way as to segment the throughput
   * data into multiple throughput charts.
   *
   * @param number_of_disks the number of disks in use on the server.
   */
  private void generateDiskThruDataSources(int number_of_disks) {
    // Ceiling division: 12 disks with DISK_THRU_PER_ROW 5 gives 2 full rows plus a remainder, so 3
    // data sources. Zero disks would make numSources 0 and the division below fail, which is why
    // addCharts calls this only when numberOfDisks > 0.
    int numSources = number_of_disks / DISK_THRU_PER_ROW;
    if ((number_of_disks % DISK_THRU_PER_ROW) > 0) {
      numSources++;
    }
    disk_thru_data_sources = new DiskThruDataSource[numSources];

    // Disks are spread evenly over the sources rather than filling rows of 5. For 12 disks over 3
    // sources this gives 4 per row, and for 11 disks it gives 4, 4 and 3.
    int numDisksPerRow = number_of_disks / numSources;
    if ((number_of_disks % numSources) > 0) {
      numDisksPerRow++;
    }

    for (int i = 1; i <= numSources; i++) {
      // Index ranges are inclusive and zero-based. With 4 per row, source 1 covers 0..3 and source
      // 2 covers 4..7.
      int startIndex = ((i - 1) * numDisksPerRow);
      int endIndex = ((i * numDisksPerRow) - 1);

      // Only the last source can run past the end. With 11 disks and 4 per row it would cover
      // 8..11, so it is clamped to 8..10.
      if (endIndex > (number_of_disks - 1)) { // limit this graph source
        endIndex = number_of_disks - 1;
      }

      disk_thru_data_sources[i - 1] =
          new DiskThruDataSource(startIndex, endIndex);
    }
  }

  /**
   * Initialize alerts show on startup.
   */
  private void initializeAlerts() {
    Alert[] alerts = alert_repository.getAlerts();
    for (int i = 0; i < alerts.length; i++) {
      if (alerts[i] instanceof PerformanceAlert) {
        alertAdded(new AlertEvent(this, alerts[i]));
      }
    }
  }

  /**
   * Notify the monitoring status listeners. The listeners are notified in
   * the order by which they were added.
   *
   * @param isMonitoring specifies whether performance monitoring should be on
   * @param alertsActive specifies whether alerts should be visible
   */
  private void notifyListeners(boolean isMonitoring,
      boolean alertsActive) {
    if (listeners.size() > 0) {
      MonitoringStatusEvent msEvent = new
          MonitoringStatusEvent(this, isMonitoring, alertsActive);
      Vector localCopy;
      // The listener vector is copied under the monitor, so a listener may add or remove listeners
      // during notification without disturbing the loop.
      synchronized (this) {
        localCopy = (Vector) listeners.clone();
      }
      for (int i = 0; i < localCopy.size(); i++) {
        MonitoringStatusListener listener = (MonitoringStatusListener)
            localCopy.elementAt(i);
        listener.monitoringStatusChange(msEvent);
      }
    }
  }

  /**
   * Process the specified performance monitoring policy. If the policy
   * is null, update the policy based on the current policy managed by
   * the server.
   *
   * @param policy the performance monitoring policy.
   */
  private void processPerformanceMonitoringPolicy(
      PerformanceMonitoringPolicy policy) {
    // check if a policy was specified; if not get the current policy
    // managed by the server.
    if (policy == null) {
      try {
        policy = perfmon_manager.getPerformanceMonitoringPolicy();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // update based on the current policy
    if (policy != null) {
      // get sampling rates
      cpu_sample_interval = policy.getCpuSamplingRate();
      if (cpu_thread != null) {
        cpu_thread.setSampleInterval(cpu_sample_interval);
      }
      if (cpu_consumer_window != null) {
        cpu_consumer_window.setSampleInterval(cpu_sample_interval);
      }
      swap_sample_interval = policy.getSwapSamplingRate();
      if (swap_thread != null) {
        swap_thread.setSampleInterval(swap_sample_interval);
      }
      if (swap_consumer_window != null) {
        swap_consumer_window.setSampleInterval(swap_sample_interval);
      }
      disk_cons_sample_interval = policy.getDiskConsSamplingRate();
      if (disk_cons_thread != null) {
        disk_cons_thread.setSampleInterval(disk_cons_sample_interval);
      }
      if (disk_consumption_window != null) {
        disk_consumption_window.setSampleInterval(disk_cons_sample_interval);
      }
      disk_thru_sample_interval = policy.getDiskThruSamplingRate();
      if (disk_thru_thread != null) {
        disk_thru_thread.setSampleInterval(disk_thru_sample_interval);
      }
      if (disk_throughput_window != null) {
        disk_throughput_window.setSampleInterval(disk_thru_sample_interval);
      }
      netstat_sample_interval = policy.getNetworkSamplingRate();
      if (netstat_thread != null) {
        netstat_thread.setSampleInterval(netstat_sample_interval);
      }
      if (socket_data_window != null) {
        socket_data_window.setSampleInterval(netstat_sample_interval);
      }
      cascade_sample_interval = policy.getCascadeSamplingRate();
      if (cascade_thread != null) {
        cascade_thread.setSampleInterval(cascade_sample_interval);
      }
      if (lmstat_data_window != null) {
        lmstat_data_window.setSampleInterval(cascade_sample_interval);
      }
      cpu_warning_threshold = policy.getCpuAlertThreshold();
      if (cpu_data_source != null) {
        cpu_data_source.setAlertThreshold(cpu_warning_threshold);
      }
      cascade_warning_threshold = policy.getCascadeAlertThreshold();
      if (cascade_section_contents != null) {
      }

      // Set suspension flag
      boolean was_suspended = threads_suspended;

      performance_monitoring_active = policy.isPerformanceMonitoringActive();
      threads_suspended = !performance_monitoring_active;
      boolean alerts_active = policy.isAlertGenerationActive();

      // cpu_section_contents is null during the constructor's first call only if addCharts has not
      // run. Here it has, so listeners and alerts are set up on each call.
      if (cpu_section_contents != null) {
        // Notify monitoring status listeners
        notifyListeners(performance_monitoring_active, alerts_active);

        // Wake up suspended threads if monitoring was resumed
        if (was_suspended && !threads_suspended) {
          synchronized (this) {
            notifyAll();
          }
        }

        // Add alerts if activated
        if (alert_repository != null) {
          if (performance_monitoring_active && alerts_active) {
            // Replays alerts already in the repository so that icons reflect alerts raised before
            // this view listened or while monitoring was off.
            initializeAlerts();
          }
        }
      }

      // Set section bars active flags
      setSectionBarsActive(performance_monitoring_active, alerts_active);
    }
  }

  /**
   * Process performance monitoring specific properties. The performance
   * view specific properties are:
   *
   * <ul>
   *      <li>sls.performance.graphorder
   * </ul>
   */
  private void processProperties() {
    // graph order
    String graphOrder = SlsProperties.getProperty(GRAPH_ORDER_PROPERTY);
    if (graphOrder != null) {
      int index = 0;
      StringTokenizer token = new StringTokenizer(graphOrder);
      // Tokens are whitespace-separated, for example "0 2 1 3 4 5". A token that is not a number
      // becomes 0, which shows the first bar again.
      graph_order = new int[token.countTokens()];
      while (token.hasMoreTokens()) {
        int i;
        try {
          i = Integer.parseInt(token.nextToken());
        } catch (NumberFormatException e) {
          i = 0;
        }
        graph_order[index++] = i;
      }
    }
  }

  /**
   * Set the section bars active based on the active flags specified.
   *
   * @param performance_monitoring_active specifies whether performance
   *                                      monitoring is active.
   * @param alert_generation_active specifies whether alerts should be
   *                                generated.
   */
  private void setSectionBarsActive(boolean performance_monitoring_active,
      boolean alert_generation_active) {
    for (int i = 0; i < section_bars.size(); i++) {
      SectionBar bar = (SectionBar) section_bars.elementAt(i);
      bar.setDisabled(!performance_monitoring_active);
      bar.setDrillDownActive(performance_monitoring_active);
      bar.setNewWindowActive(performance_monitoring_active);
      // Disabling alert generation hides the icons. Enabling it does not re-show them here; that
      // is left to later alert events.
      if (!alert_generation_active) {
        bar.setAlertVisible(false);
      }
    }
  }

  /**
   * Start all data sampling threads.
   */
  private void startDataSampling() {
    // start sampling threads. These threads are always created even if
    // monitoring is not active.
    cpu_thread = new CpuThread(this, server_info, cpu_sample_interval);
    cpu_thread.start();

    swap_thread = new SwapThread(this, server_info, swap_sample_interval);
    swap_thread.start();

    disk_cons_thread = new DiskConsThread(this, server_info,
        disk_cons_sample_interval);
    disk_cons_thread.start();

    disk_thru_thread = new DiskThruThread(this, server_info,
        disk_thru_sample_interval);
    disk_thru_thread.start();

    netstat_thread = new NetstatThread(this, server_info,
        netstat_sample_interval);
    netstat_thread.start();

    cascade_thread = new CascadeThread(this, server_info,
        cascade_sample_interval);
    cascade_thread.start();
  }

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
