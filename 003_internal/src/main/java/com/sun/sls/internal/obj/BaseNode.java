/*
 * Models one node of the navigation tree of an administration console, extending a Swing tree node
 * with icons, help links, a bitmask of the actions the user may take, the views it can be shown in
 * and the columns of its details table. Children are kept in leafChildren, and only those marked
 * inTree are also added to the Swing tree, so hidden nodes still have this node as parent. Popup
 * and view menus are built from the action and view masks, and menu clicks come back through
 * actionPerformed, which matches the localized label text to choose open, start, stop, delete,
 * properties or a view change. Property and open windows are made by reflection from propertyClass
 * and openClass and remembered in fields, so a second request raises the existing window; each
 * window hands itself back through a remove method when it closes. Server-wide state such as
 * login, access rights, the command log and the alert window is reached through getServerInfo,
 * which walks up the parent chain.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.DetailsView;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.TreeManager;
import com.sun.sls.internal.nav.View;
import com.sun.sls.internal.panels.AddDomainMember;
import com.sun.sls.internal.panels.DomainMemberProperties;
import com.sun.sls.internal.panels.EventViewer;
import com.sun.sls.internal.panels.MapAccounts;
import com.sun.sls.internal.panels.MappedAccountProperties;
import com.sun.sls.internal.panels.PerformanceNode;
import com.sun.sls.internal.panels.PerformancePolicies;
import com.sun.sls.internal.panels.PolicyDialog;
import com.sun.sls.internal.panels.PromoteDialog;
import com.sun.sls.internal.panels.PropertyDialog;
import com.sun.sls.internal.panels.ServiceDialog;
import com.sun.sls.internal.panels.SolarisNameService;
import com.sun.sls.internal.panels.Wins;
import com.sun.sls.internal.panels.WinsServiceFrame;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.wizards.CreateServer;
import com.sun.sls.internal.wizards.FileShareProperties;
import com.sun.sls.internal.wizards.HowToHelper;
import com.sun.sls.internal.wizards.PrinterProperties;
import com.sun.sls.internal.wizards.PrinterShareProperties;
import com.sun.sls.internal.wizards.ScheduleWizardProperties;
import com.sun.sls.internal.wizards.TaskWizard;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Also serves as the action listener for every menu item it builds, so a node and its menus talk
 * to each other without separate listener classes.
 */
public class BaseNode extends DefaultMutableTreeNode implements ActionListener {

  public static String sccs_id = "@(#)BaseNode.java\t1.109 07/23/01 ACME";


  /**
   * Each action is a distinct power of two, so several can be held together in the actions mask
   * and tested with a bitwise AND.
   */
  public static final int ACTION_NONE = 0;
  public static final int ACTION_PROPERTIES = 1;
  public static final int ACTION_OPEN = 2;
  public static final int ACTION_START = 4;
  public static final int ACTION_STOP = 8;
  public static final int ACTION_LOGIN = 16;
  public static final int ACTION_REMOVE = 32;
  public static final int ACTION_LOGOUT = 64;
  public static final int ACTION_COMMANDLOG = 128;
  public static final int ACTION_ADD_INSTANCE = 256;
  public static final int ACTION_DELETE = 512;
  public static final int ACTION_SHOW_ALERTS = 1024;
  public static final int ACTION_SORT = 2048;

  /**
   * View values are single bits tested against the views mask; VIEW_ALL is -1, which has every bit
   * set, so any view test against it passes.
   */
  public static final int VIEW_NONE = 0;
  public static final int VIEW_CUSTOM = 0;
  public static final int VIEW_LARGE = 1;
  public static final int VIEW_LIST = 2;
  public static final int VIEW_SMALL = 4;
  public static final int VIEW_DETAILS = 8;
  public static final int VIEW_ALL = -1;

  // not all nodes are shown in the tree; the others are kept as leaf children only
  protected boolean inTree = true;

  /**
   * Holds every child added through add, whether or not it is in the Swing tree; this is what
   * getBaseNodeChildCount and getBaseNodeChildAt read.
   */
  protected Vector leafChildren = new Vector();

  /**
   * Shared selection manager, used to find the open node, report opened nodes and view changes,
   * and reach the top-level window.
   */
  protected SelectionManager sm;

  protected String name;

  protected Icon largeIcon;

  protected Icon smallIcon;

  /**
   * Only ACTION_OPEN makes open() launch openClass; with the default ACTION_NONE, open() just
   * reports the node as opened.
   */
  protected int openAction = ACTION_NONE;

  protected int defaultAction = ACTION_OPEN;

  /**
   * Bitmask of ACTION_ values the node allows, built up by the set... flag methods.
   */
  protected int actions;

  /**
   * The current view, one VIEW_ bit; setView only accepts a bit that is also in views.
   */
  protected int view = VIEW_LARGE;

  /**
   * Mask of the views the user may choose; constructViewPane offers one radio item per bit set
   * here.
   */
  protected int views = VIEW_ALL;

  protected boolean refreshable = false;

  // BaseNode details views
  protected Vector detailsHeaders = new Vector();

  /**
   * The four details vectors are parallel columns: the same index gives a column's header,
   * alignment, tooltip and this node's value in it.
   */
  protected Vector detailsAlignments = new Vector();

  protected Vector detailsTooltips = new Vector();

  protected Vector detailsValues = new Vector();

  /**
   * These two flags record whether an icon was chosen explicitly; while false, add() switches the
   * icons to folder icons.
   */
  private boolean largeIconSet = false;

  private boolean smallIconSet = false;

  /**
   * Class instantiated by editProperties through its no-argument constructor.
   */
  protected Class propertyClass = null;

  /**
   * Class instantiated by open when openAction is ACTION_OPEN.
   */
  protected Class openClass = null;

  /**
   * Help page location, always the sls.helploc property followed by a path; setUrl keeps the same
   * prefix.
   */
  protected String myUrl =
      SlsProperties.getProperty("sls.helploc") + "/default.html";

  protected String openUrl = null;

  protected String howtoUrl = null;

  protected int rootedCount = 0;

  protected int tablewidths[] = null;

  protected int cgroups[] = null;

  /**
   * Each of these fields holds the single open window of its kind for this node, so a repeat
   * request raises it instead of making another; the matching remove method clears it when that
   * window goes away.
   */
  private TaskWizard taskWizard = null;

  private PolicyDialog policyDialog = null;

  private ServiceDialog serviceDialog = null;

  private ScheduleWizardProperties scheduleDialog = null;

  private PrinterProperties printDialog = null;

  private PerformanceNode performanceNode = null;

  private PromoteDialog promoteDialog = null;

  private PrinterShareProperties pshareDialog = null;

  private FileShareProperties fshareDialog = null;

  private AddDomainMember addDMember = null;

  private DomainMemberProperties dmemberDialog = null;

  private MapAccounts mapAccounts = null;

  private MappedAccountProperties accountProp = null;

  private WinsServiceFrame winsServiceDialog = null;

  private Wins winsDialog = null;

  private SolarisNameService dnsDialog = null;

  private PropertyDialog recenter = null;

  private String sortProperty = null;

  /**
   * Property key under which setView stores the chosen view and setDefaultView reads it back.
   */
  String viewProp = "sls.view.default";

  /**
   * Same as the two-argument constructor, then marks whether the node shows in the tree; add()
   * reads this flag, so it must be set before the node is added to a parent.
   */
  public BaseNode(SelectionManager sm, String name, boolean inTree) {
    this(sm, name);
    this.inTree = inTree;
  }

  public BaseNode(SelectionManager sm, String name) {
    super(name);
    this.sm = sm;
    this.name = name;
    // Every node starts with one details column, Name, whose value is the node itself, so its
    // label is what appears in that cell.
    detailsHeaders.addElement(" " + SlsMessages.getMessage("Name") + " ");
    detailsAlignments.addElement(new Integer(SwingConstants.LEFT));
    detailsTooltips.addElement(SlsMessages.getMessage("Name of the Item"));
    detailsValues.addElement(this);
    // Default icons are set through the setters, which mark them as chosen, so the flags are
    // cleared right after; the defaults then count as unset and add() may still replace them with
    // folder icons.
    this.setLargeIcon(SlsImages.genericFileIcon);
    this.setSmallIcon(SlsImages.newWindowIcon);
    largeIconSet = false;
    smallIconSet = false;
  }

  /**
   * Clearing leafChildren in both branches keeps it in step with the Swing children; a node
   * outside the tree only has its parent link cleared, since the superclass never held it.
   */
  public void remove(MutableTreeNode aChild) {
    if (aChild instanceof BaseNode && !((BaseNode) aChild).inTree) {
      leafChildren.removeElement(aChild);
      aChild.setParent(null);
    } else {
      leafChildren.removeElement(aChild);
      super.remove(aChild);
    }
  }

  /**
   * A node outside the tree is recorded in leafChildren and given this node as parent without
   * entering the Swing child list, so the tree never shows it but getServerInfo and getPathString
   * still walk up through this node.
   */
  public void add(MutableTreeNode child) {
    if (child instanceof BaseNode && !((BaseNode) child).inTree) {
      leafChildren.addElement(child);
      child.setParent(this);
    } else {
      leafChildren.addElement(child);
      super.add(child);
    }
    // The first child turns a node into a folder unless an icon was chosen explicitly; for example
    // a node built with defaults gets SlsImages.folder on its first add, while one whose
    // setLargeIcon was called after construction keeps that icon.
    if (!largeIconSet) {
      this.setLargeIcon(SlsImages.folder);
    }
    if (!smallIconSet) {
      this.setSmallIcon(SlsImages.folderIcon);
    }
  }

  /**
   * Clears both lists together so in-tree and hidden children are all dropped.
   */
  public void removeAllChildren() {
    leafChildren.removeAllElements();
    super.removeAllChildren();
  }

  public int getBaseNodeChildCount() {
    return leafChildren.size();
  }

  /**
   * The cast throws ClassCastException if the child at index was not a BaseNode.
   */
  public BaseNode getBaseNodeChildAt(int index) {
    return (BaseNode) leafChildren.elementAt(index);
  }

  public String getName() {
    return name;
  }

  /**
   * The label shown for this node, which is its name.
   */
  public String getLabel() {
    return getName();
  }

  /**
   * The value is appended as it stands to the help location, so it must carry its own leading
   * separator, as in the default "/default.html".
   */
  public void setUrl(String value) {
    myUrl = SlsProperties.getProperty("sls.helploc") + value;
  }

  public String getUrl() {
    return myUrl;
  }

  public void setOpenUrl(String value) {
    openUrl = SlsProperties.getProperty("sls.helploc") + value;
  }

  public String getOpenUrl() {
    return openUrl;
  }

  public void setHowToUrl(String value) {
    howtoUrl = SlsProperties.getProperty("sls.helploc") + value;
  }

  public String getHowToUrl() {
    return howtoUrl;
  }

  /**
   * Notifies the tree model so the tree redraws the new label; this needs sm, its top-level window
   * and the tree manager to exist.
   */
  public void setName(String name) {
    super.setUserObject(name);
    ((DefaultTreeModel) sm.getTopLevelWindow().getTreeManager().getModel())
        .nodeChanged(this);
    this.name = name;
  }

  public void setLargeIcon(Icon largeIcon) {
    this.largeIcon = largeIcon;
    largeIconSet = true;
  }

  public Icon getLargeIcon() {
    return largeIcon;
  }

  public void setSmallIcon(Icon smallIcon) {
    this.smallIcon = smallIcon;
    smallIconSet = true;
  }

  public Icon getSmallIcon() {
    return smallIcon;
  }

  public void setOpenAction(int openAction) {
    this.openAction = openAction;
  }

  public int getOpenAction() {
    return openAction;
  }

  public void setDefaultAction(int defaultAction) {
    this.defaultAction = defaultAction;
  }

  public int getDefaultAction() {
    return defaultAction;
  }

  /**
   * Double-click and similar default gestures land here; setOpenable(true) resets the default to
   * ACTION_OPEN.
   */
  public void invokeDefaultAction() {
    invokeAction(defaultAction);
  }

  /**
   * Takes one action value at a time; any value without a case, such as ACTION_NONE or a combined
   * mask, is ignored.
   */
  public void invokeAction(int action) {
    SlsDebug.debug("invoked: " + action);
    switch (action) {
    case ACTION_PROPERTIES:
      this.editProperties();
      break;
    case ACTION_OPEN:
      this.open();
      break;
    case ACTION_START:
      this.start();
      break;
    case ACTION_STOP:
      this.stop();
      break;
    case ACTION_LOGIN:
      this.login();
      break;
    case ACTION_LOGOUT:
      this.logout();
      break;
    case ACTION_COMMANDLOG:
      this.getCommandLog();
      break;
    case ACTION_ADD_INSTANCE:
      this.openInstanceWizard();
      break;
    case ACTION_DELETE:
      this.delete();
      break;
    case ACTION_SHOW_ALERTS:
      showAlerts();
      break;
    case ACTION_SORT:
      // Sorting from here always uses the first column in ascending order.
      sort(0, true); // SORT ASCENDING
      break;
    default:
      break;
    }
  }

  /**
   * Both entry points fill a container with the same radio items, one in a popup and one in a menu
   * bar menu.
   */
  public JPopupMenu constructViewPanePopupMenu() {
    JPopupMenu popup = new JPopupMenu();
    this.constructViewPane(popup);
    return popup;
  }

  public JMenu constructViewPaneMenu(JMenu menu) {
    this.constructViewPane(menu);
    return menu;
  }

  /**
   * Adds a radio item for each view bit set in views, in the order large, small, list, details,
   * with the current view selected; the ButtonGroup keeps only one selected at a time. Clicks
   * reach actionPerformed, which matches the item label.
   */
  public void constructViewPane(Container c) {
    ButtonGroup bg = new ButtonGroup();
    javax.swing.AbstractButton mi = null;

    int count = 0;
    boolean l = false;
    boolean s = false;
    boolean d = false;
    boolean ls = false;

    if ((views & BaseNode.VIEW_LARGE) > 0) {
      l = true;
      count++;
    }
    if ((views & BaseNode.VIEW_SMALL) > 0) {
      s = true;
      count++;
    }
    if ((views & BaseNode.VIEW_DETAILS) > 0) {
      d = true;
      count++;
    }
    if ((views & BaseNode.VIEW_LIST) > 0) {
      ls = true;
      count++;
    }
    // count is greater than zero exactly when at least one of the four flags is set; with views
    // equal to VIEW_NONE no items are added.
    if (count > 0) {

      if (l) {

        mi = new JRadioButtonMenuItem(SlsMessages.getMessage("Large Icons"));
        mi.addActionListener(this);
        mi.setSelected(this.getView() == BaseNode.VIEW_LARGE);
        c.add(mi);
        bg.add(mi);

      }

      if (s) {

        mi = new JRadioButtonMenuItem(SlsMessages.getMessage("Small Icons"));
        mi.addActionListener(this);
        mi.setSelected(this.getView() == BaseNode.VIEW_SMALL);
        c.add(mi);
        bg.add(mi);

      }

      if (ls) {

        mi = new JRadioButtonMenuItem(SlsMessages.getMessage("List"));
        mi.addActionListener(this);
        mi.setSelected(this.getView() == BaseNode.VIEW_LIST);
        c.add(mi);
        bg.add(mi);

      }

      if (d) {

        mi = new JRadioButtonMenuItem(SlsMessages.getMessage("Details"));
        mi.addActionListener(this);
        mi.setSelected(this.getView() == BaseNode.VIEW_DETAILS);
        c.add(mi);
        bg.add(mi);

      }

    }

  }

  public JPopupMenu constructPopupMenu() {
    return constructPopupMenu(null);
  }

  /**
   * Builds the context menu in groups separated by lines: open, new server, remove and delete,
   * start and stop, log on and off, properties. t records whether any earlier group added
   * something, so a separator only goes between groups that are both present.
   */
  public JPopupMenu constructPopupMenu(final Object dh) {
    JPopupMenu popup = new JPopupMenu();
    javax.swing.JMenuItem mi = null;
    boolean t = false;

    if (isOpenable()) {
      mi = new javax.swing.JMenuItem(SlsMessages.getMessage("Open"));

      // From the tree, Open selects the node through the tree manager instead of calling open()
      // directly; other callers route the click to actionPerformed.
      if (dh != null && dh instanceof TreeManager) {
        final TreeManager tm = (TreeManager) dh;
        mi.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            tm.selectItem(BaseNode.this);
          }
        });
      } else {
        mi.addActionListener(this);
      }
      popup.add(mi);
      t = true;
    }

    // The new server item is offered only on ServerNode, and isInstanceWizard also returns false
    // for an older server version.
    if (isInstanceWizard() && (this instanceof ServerNode)) {
      if (t) {
        popup.addSeparator();
      }

      mi = new javax.swing.JMenuItem(SlsMessages
          .getMessage("New PC NetLink Virtual Server..."));
      mi.addActionListener(this);
      popup.add(mi);
      t = true;
    }

    if (this instanceof LogNode) {
      // do nothing
    } else if (isRemovable() || isDeletable(true)) {
      if (t) {
        popup.addSeparator();
      }
      if (isRemovable()) {
        mi =
            new javax.swing.JMenuItem(SlsMessages
                .getMessage("Remove Solaris Server"));
        mi.addActionListener(this);
        popup.add(mi);
      }
      // The item is shown when the delete bit is set, checked with skip so access rights are
      // ignored, and disabled when the full check, which needs modify access, fails. The first
      // matching type picks the label, so a type must come before any type it extends.
      if (isDeletable(true)) {
        mi = null;
        if (this instanceof SlsTaskNode) {
          mi =
              new javax.swing.JMenuItem(SlsMessages
                  .getMessage("Delete Scheduled Task"));
        } else if (this instanceof PrintNode) {
          mi =
              new javax.swing.JMenuItem(SlsMessages
                  .getMessage("Delete Printer"));
        } else if (this instanceof PrintShareNode) {
          mi =
              new javax.swing.JMenuItem(SlsMessages
                  .getMessage("Delete Printer Share"));
        } else if (this instanceof ShareNode) {
          mi =
              new javax.swing.JMenuItem(SlsMessages
                  .getMessage("Delete Directory Share"));
        } else if (this instanceof DomainMemberNode) {
          mi =
              new javax.swing.JMenuItem(SlsMessages
                  .getMessage("Delete Domain Member"));
        } else if (this instanceof InstanceNode) {
          mi =
              new javax.swing.JMenuItem(SlsMessages
                  .getMessage("Delete PC NetLink Virtual Server"));
        } else if (this instanceof AccountNode) {
          mi =
              new javax.swing.JMenuItem(SlsMessages.getMessage("Delete Mapping"));
        }
        if (mi != null) {
          mi.addActionListener(this);
          popup.add(mi);
          if (!isDeletable()) {
            mi.setEnabled(false);
          }
        }
      }
      t = true;
    }

    if (isStartable() || isStoppable()) {

      if (t) {
        popup.addSeparator();
      }

      // Same pattern as delete: presence ignores access rights, enabled state requires them.
      if (isStartable(true)) {
        String msg;
        if (this instanceof InstanceNode) {
          msg = SlsMessages.getMessage("Start PC NetLink Virtual Server");
        } else {
          msg = SlsMessages.getMessage("Start");
        }
        mi = new javax.swing.JMenuItem(msg);
        mi.addActionListener(this);
        popup.add(mi);
        if (!isStartable()) {
          mi.setEnabled(false);
        }
      }

      if (isStoppable(true)) {
        String msg;
        if (this instanceof InstanceNode) {
          msg = SlsMessages.getMessage("Stop PC NetLink Virtual Server");
        } else {
          msg = SlsMessages.getMessage("Stop");
        }
        mi = new javax.swing.JMenuItem(msg);
        mi.addActionListener(this);
        popup.add(mi);
        if (!isStoppable()) {
          mi.setEnabled(false);
        }
      }
      t = true;
    }

    if (isLoginable()) {
      mi =
          new javax.swing.JMenuItem(SlsMessages.getMessage("Log On..."));
      mi.addActionListener(this);
      popup.add(mi);
      t = true;
    }

    // With skip, logout appears only on a ServerNode whose logout bit is set; on other nodes under
    // a server it never appears here.
    if (isLogoutable(true)) {
      mi = new javax.swing.JMenuItem(SlsMessages.getMessage("Log Off"));
      mi.addActionListener(this);
      popup.add(mi);
      t = true;
    }

    if (isPropertiesEditable()) {
      if (t) {
        popup.addSeparator();
      }

      mi = new javax.swing.JMenuItem(SlsMessages.getMessage("Properties"));
      mi.addActionListener(this);
      popup.add(mi);
    }

    return popup;
  }

  /**
   * Refreshes the logout and instance-wizard bits from the live checks before returning, so the
   * mask reflects the current login state and server version.
   */
  public int getAvailableActions() {
    this.setLogoutable(this.isLogoutable());
    this.setInstanceWizard(this.isInstanceWizard());
    return actions;
  }

  public void setAvailableActions(int actions) {
    this.actions = actions;
  }

  /**
   * Sets the given flags and always turns on command log and alerts; the delete bit is left as it
   * was. Non-server nodes also get the instance wizard, while a ServerNode keeps whatever
   * instance-wizard bit it already had.
   */
  public void setAvailableActions(boolean openable,
      boolean propertiesEditable, boolean startable, boolean stoppable,
      boolean loginable, boolean logoutable, boolean removable) {
    this.setRemovable(removable);
    this.setLoginable(loginable);
    this.setStoppable(stoppable);
    this.setStartable(startable);
    this.setPropertiesEditable(propertiesEditable);
    this.setOpenable(openable);
    this.setLogoutable(logoutable);
    this.setCommandLog(true);
    this.setShowAlerts(true);
    if (!(this instanceof ServerNode)) {
      this.setInstanceWizard(true);
    }
  }

  /**
   * Each flag setter ORs its bit in or masks it out; for example, with actions 5 (properties and
   * start), setStoppable(true) gives 13 and setStartable(false) then gives 9.
   */
  public void setInstanceWizard(boolean instanceWizard) {
    if (instanceWizard) {
      actions |= ACTION_ADD_INSTANCE;
    } else {
      actions &= ~ACTION_ADD_INSTANCE;
    }
  }

  public void setCommandLog(boolean commandLog) {
    if (commandLog) {
      actions |= ACTION_COMMANDLOG;
    } else {
      actions &= ~ACTION_COMMANDLOG;
    }
  }

  public void setShowAlerts(boolean alerts) {
    if (alerts) {
      actions |= ACTION_SHOW_ALERTS;
    } else {
      actions &= ~ACTION_SHOW_ALERTS;
    }
  }

  public void setDeletable(boolean deletable) {
    if (deletable) {
      actions |= ACTION_DELETE;
    } else {
      actions &= ~ACTION_DELETE;
    }
  }

  public void setStoppable(boolean stoppable) {
    if (stoppable) {
      actions |= ACTION_STOP;
    } else {
      actions &= ~ACTION_STOP;
    }
  }

  public boolean isStoppable() {
    return isStoppable(false);
  }

  /**
   * Without skip, a node under a server with a known ID also needs modify access; with skip, or
   * with no server or ID, only the stop bit counts. For example, stop bit set but no modify access
   * gives false without skip and true with it.
   */
  public boolean isStoppable(boolean skip) {
    if (this.getServerInfo() != null
        && this.getServerInfo().getID() != null
        && !skip) {
      if (this.getServerInfo().getID().getModifyAccess()) {
        return (actions & ACTION_STOP) > 0;
      }
      return false;
    }
    return (actions & ACTION_STOP) > 0;
  }

  public void stop() {
    // do nothing in base class 
  }

  public void setStartable(boolean startable) {
    if (startable) {
      actions |= ACTION_START;
    } else {
      actions &= ~ACTION_START;
    }
  }

  public boolean isStartable() {
    return isStartable(false);
  }

  public boolean isStartable(boolean skip) {
    if (this.getServerInfo() != null
        && this.getServerInfo().getID() != null
        && !skip) {
      if (this.getServerInfo().getID().getModifyAccess()) {
        return (actions & ACTION_START) > 0;
      }
      return false;
    }
    return (actions & ACTION_START) > 0;
  }

  public void start() {
    // do nothing in base class
  }

  public void setPropertiesEditable(boolean propertiesEditable) {
    if (propertiesEditable) {
      actions |= ACTION_PROPERTIES;
    } else {
      actions &= ~ACTION_PROPERTIES;
    }
  }

  public boolean isPropertiesEditable() {
    return (actions & ACTION_PROPERTIES) > 0;
  }

  public void setPropertyClass(Class propertyClass) {
    this.propertyClass = propertyClass;
  }

  /**
   * Reuses an open dialog of propertyClass's type by restoring or raising it and pointing it at
   * this node; otherwise creates one by reflection, records it and calls init. The casts to
   * specific node types throw if this node is another type, and any exception is logged and
   * printed, leaving no window open.
   */
  public void editProperties() {
    if (propertyClass != null) {
      try {
        // Each existing-dialog check runs only when that field is set and is an instance of
        // propertyClass, so a dialog of another type does not block making a new one.
        if (policyDialog != null && propertyClass.isInstance(policyDialog)) {
          if (policyDialog.getState() == Frame.ICONIFIED) {
            policyDialog.setState(Frame.NORMAL);
          } else {
            policyDialog.toFront();
          }
          if (policyDialog instanceof PerformancePolicies)
            ((PerformancePolicies) policyDialog).setSectionID(0);
          return;
        }
        if (scheduleDialog != null
            && propertyClass.isInstance(scheduleDialog)) {
          if (scheduleDialog.getState() == Frame.ICONIFIED) {
            scheduleDialog.setState(Frame.NORMAL);
          } else {
            scheduleDialog.toFront();
          }
          scheduleDialog.updateNode((SlsTaskNode) this);
          return;
        }
        if (accountProp != null && propertyClass.isInstance(accountProp)) {
          if (accountProp.getState() == Frame.ICONIFIED) {
            accountProp.setState(Frame.NORMAL);
          } else {
            accountProp.toFront();
          }
          accountProp.updateNode(this);
          return;
        }
        if (printDialog != null && propertyClass.isInstance(printDialog)) {
          if (printDialog.getState() == Frame.ICONIFIED) {
            printDialog.setState(Frame.NORMAL);
          } else {
            printDialog.toFront();
          }
          printDialog.updateNode((PrintNode) this);
          return;
        }
        if (pshareDialog != null && propertyClass.isInstance(pshareDialog)) {
          if (pshareDialog.getState() == Frame.ICONIFIED) {
            pshareDialog.setState(Frame.NORMAL);
          } else {
            pshareDialog.toFront();
          }
          pshareDialog.updateNode((PrintShareNode) this);
          return;
        }
        if (fshareDialog != null && propertyClass.isInstance(fshareDialog)) {
          if (fshareDialog.getState() == Frame.ICONIFIED) {
            fshareDialog.setState(Frame.NORMAL);
          } else {
            fshareDialog.toFront();
          }
          fshareDialog.updateNode((ShareNode) this);
          return;
        }
        if (dmemberDialog != null && propertyClass.isInstance(dmemberDialog)) {
          if (dmemberDialog.getState() == Frame.ICONIFIED) {
            dmemberDialog.setState(Frame.NORMAL);
          } else {
            dmemberDialog.toFront();
          }
          dmemberDialog.updateNode((DomainMemberNode) this);
          return;
        }
        if (serviceDialog != null && propertyClass.isInstance(serviceDialog)) {
          if (serviceDialog.getState() == Frame.ICONIFIED) {
            serviceDialog.setState(Frame.NORMAL);
          } else {
            serviceDialog.toFront();
          }
          serviceDialog.refresh((ServiceNode) this);
          return;
        }

        // Needs a public no-argument constructor; without one, newInstance throws and the catch
        // below logs it.
        Object obj = propertyClass.newInstance();

        if (obj instanceof PolicyDialog) {
          policyDialog = (PolicyDialog) obj;
          ((PolicyDialog) obj).init(this);
          // The performance node and the performance policy node share one policy dialog;
          // registering it on the other one lets either node find the window, and
          // removePolicyDialog clears both.
          if (this.getServerInfo() instanceof ServerInfo) {
            ServerNode sn = (ServerNode) this.getServerInfo().getServerNode();
            if (this == sn.getPerformance()) {
              sn.getPerformancePolicyNode().setPolicyDialog(
                  (PolicyDialog) obj);
            } else {
              sn.getPerformance().setPolicyDialog((PolicyDialog) obj);
            }
          }
        } else if (obj instanceof ServiceDialog) {
          serviceDialog = (ServiceDialog) obj;
          ((ServiceDialog) obj).init(this);
          // Only this branch and the plain Window branch position and show the window here; the
          // other types are only recorded and given the node through init.
          SlsUtilities.positionWindow((Window) obj, this);
          ((Window) obj).setVisible(true);
        } else if (obj instanceof ScheduleWizardProperties) {
          scheduleDialog = (ScheduleWizardProperties) obj;
          ((ScheduleWizardProperties) obj).init(this);
        } else if (obj instanceof MappedAccountProperties) {
          accountProp = (MappedAccountProperties) obj;
          ((MappedAccountProperties) obj).init(this);
        } else if (obj instanceof PrinterProperties) {
          printDialog = (PrinterProperties) obj;
          ((PrinterProperties) obj).init(this);
        } else if (obj instanceof PrinterShareProperties) {
          pshareDialog = (PrinterShareProperties) obj;
          ((PrinterShareProperties) obj).init(this);
        } else if (obj instanceof FileShareProperties) {
          fshareDialog = (FileShareProperties) obj;
          ((FileShareProperties) obj).init(this);
        } else if (obj instanceof DomainMemberProperties) {
          dmemberDialog = (DomainMemberProperties) obj;
          ((DomainMemberProperties) obj).init(this);
        } else if (obj instanceof Window) {
          SlsUtilities.positionWindow((Window) obj, this);
          ((Window) obj).setVisible(true);
        }
      } catch (Exception ex) {
        SlsDebug.debug("exception editing property: " + ex);
        ex.printStackTrace();
      }
    }
  }

  public void setOpenable(boolean openable) {
    if (openable) {
      actions |= ACTION_OPEN;
      defaultAction = BaseNode.ACTION_OPEN;
    } else {
      actions &= ~ACTION_OPEN;
    }
  }

  /**
   * The node already open in the view pane cannot be opened again, so Open is left out of its
   * menu.
   */
  public boolean isOpenable() {
    // node is opened, don't let it be reopened!
    if (sm.getOpenNode() == this) {
      return false;
    }

    return (actions & ACTION_OPEN) > 0;
  }

  /**
   * Reports the node as opened first, which makes isOpenable false for it from then on, and then
   * launches openClass only when openAction is ACTION_OPEN.
   */
  public void open() {
    if (isOpenable()) {
      sm.nodeOpened(this);
    }
    if (openAction == BaseNode.ACTION_OPEN && openClass != null) {
      // CreateServer is not made here; the server-wide instance wizard is reused so there is at
      // most one per server.
      if (openClass == CreateServer.class) {
        this.openInstanceWizard();
        return;
      }
      try {
        // An open task wizard, account mapping window or add-member window of the requested type
        // is restored or raised instead of making a second one.
        if (taskWizard != null && openClass.isInstance(taskWizard)) {
          if (taskWizard.getState() == Frame.ICONIFIED) {
            taskWizard.setState(Frame.NORMAL);
          } else {
            taskWizard.toFront();
          }
          return;
        }
        if (mapAccounts != null && openClass.isInstance(mapAccounts)) {
          if (mapAccounts.getState() == Frame.ICONIFIED) {
            mapAccounts.setState(Frame.NORMAL);
          } else {
            mapAccounts.toFront();
          }
          return;
        }
        if (addDMember != null && openClass.isInstance(addDMember)) {
          if (addDMember.getState() == Frame.ICONIFIED) {
            addDMember.setState(Frame.NORMAL);
          } else {
            addDMember.toFront();
          }
          return;
        }

        Object obj = openClass.newInstance();

        if (obj instanceof TaskWizard) {
          taskWizard = (TaskWizard) obj;
          taskWizard.init(this);
        } else if (obj instanceof AddDomainMember) {
          addDMember = (AddDomainMember) obj;
          addDMember.init(this);
        } else if (obj instanceof MapAccounts) {
          mapAccounts = (MapAccounts) obj;
          mapAccounts.init(this);
        } else if (obj instanceof Window) {
          SlsUtilities.positionWindow((Window) obj, this);
          ((Window) obj).setVisible(true);
        } else if (obj instanceof HowToHelper) {
          ((HowToHelper) obj).init(this);
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public PromoteDialog getPromoteDialog() {
    return promoteDialog;
  }

  public void setPromoteDialog(PromoteDialog promoteDialog) {
    this.promoteDialog = promoteDialog;
  }

  /**
   * Each remove method clears its field only if the argument is the window currently recorded, so
   * an older window closing cannot drop a newer one.
   */
  public void removePromoteDialog(PromoteDialog promoteDialog) {
    if (promoteDialog == this.promoteDialog) {
      this.promoteDialog = null;
    }
  }

  public WinsServiceFrame getWinsServiceDialog() {
    return winsServiceDialog;
  }

  public void setWinsServiceDialog(WinsServiceFrame winsServiceDialog) {
    this.winsServiceDialog = winsServiceDialog;
  }

  public void removeWinsServiceDialog(WinsServiceFrame winsServiceDialog) {
    if (winsServiceDialog == this.winsServiceDialog)
      this.winsServiceDialog = null;
  }

  public Wins getWinsDialog() {
    return winsDialog;
  }

  public void setWinsDialog(Wins winsDialog) {
    this.winsDialog = winsDialog;
  }

  public void removeWinsDialog(Wins winsDialog) {
    if (winsDialog == this.winsDialog)
      this.winsDialog = null;
  }

  public SolarisNameService getSolarisNameService() {
    return dnsDialog;
  }

  public void setSolarisNameService(SolarisNameService sns) {
    dnsDialog = sns;
  }

  public void removeSolarisNameService(SolarisNameService sns) {
    if (sns == dnsDialog)
      dnsDialog = null;
  }

  public void setPolicyDialog(PolicyDialog policyDialog) {
    this.policyDialog = policyDialog;
  }

  public PolicyDialog getPolicyDialog() {
    return policyDialog;
  }

  /**
   * For performance policies, the shared dialog is also cleared from the counterpart node. This
   * needs getServerInfo to return a provider whose server node is a ServerNode.
   */
  public void removePolicyDialog(PolicyDialog policyDialog) {
    if (policyDialog == this.policyDialog) {
      this.policyDialog = null;
      if (policyDialog instanceof PerformancePolicies) {
        SlsDebug.debug("removed Performance from: " + getName());
        ServerNode sn =
            (ServerNode) this.getServerInfo().getServerNode();
        if (this == sn.getPerformance()) {
          sn.getPerformancePolicyNode().setPolicyDialog(null);
          SlsDebug.debug("removed Performance from Policies");
        } else {
          sn.getPerformance().setPolicyDialog(null);
          SlsDebug.debug("removed Performance from PerformanceView");
        }
      }
    }
  }

  public void removeWizard(TaskWizard wizard) {
    if (wizard == taskWizard) {
      taskWizard = null;
    }
  }

  public void removeMapAccounts(MapAccounts ma) {
    if (ma == mapAccounts) {
      mapAccounts = null;
    }
  }

  public void removeServiceDialog(ServiceDialog dialog) {
    if (dialog == serviceDialog) {
      serviceDialog = null;
    }
  }

  public ServiceDialog getServiceDialog() {
    return serviceDialog;
  }

  public void addServiceDialog(ServiceDialog dialog) {
    serviceDialog = dialog;
  }

  public void removeScheduleDialog(ScheduleWizardProperties dialog) {
    if (dialog == scheduleDialog) {
      scheduleDialog = null;
    }
  }

  public void addScheduleDialog(ScheduleWizardProperties dialog) {
    scheduleDialog = dialog;
  }

  public void removeMappingProperties(MappedAccountProperties dialog) {
    if (dialog == accountProp) {
      accountProp = null;
    }
  }

  public void addMappingProperties(MappedAccountProperties dialog) {
    accountProp = dialog;
  }

  public void removePrinterDialog(PrinterProperties dialog) {
    if (dialog == printDialog) {
      printDialog = null;
    }
  }

  public void addPrinterDialog(PrinterProperties dialog) {
    printDialog = dialog;
  }

  public void removePrinterShareDialog(PrinterShareProperties dialog) {
    if (dialog == pshareDialog) {
      pshareDialog = null;
    }
  }

  public void addPrinterShareDialog(PrinterShareProperties dialog) {
    pshareDialog = dialog;
  }

  public void removeFileShareDialog(FileShareProperties dialog) {
    if (dialog == fshareDialog) {
      fshareDialog = null;
    }
  }

  public void addDomainMemberDialog(AddDomainMember dialog) {
    addDMember = dialog;
  }

  public void removeDomainMemberDialog(AddDomainMember dialog) {
    if (dialog == addDMember) {
      addDMember = null;
    }
  }

  public void addDomainPropertiesDialog(DomainMemberProperties dialog) {
    dmemberDialog = dialog;
  }

  public void removeDomainPropertiesDialog(DomainMemberProperties dialog) {
    if (dialog == dmemberDialog) {
      dmemberDialog = null;
    }
  }

  public void addFileShareDialog(FileShareProperties dialog) {
    fshareDialog = dialog;
  }

  /**
   * Either branch stores the argument, so passing null clears the field.
   */
  public void setRecenterDialog(PropertyDialog dialog) {
    if (dialog != null) {
      this.recenter = dialog;
    } else {
      this.recenter = null;
    }
  }

  public PropertyDialog getRecenterDialog() {
    return this.recenter;
  }

  public void setOpenClass(Class openClass) {
    this.openClass = openClass;
  }

  public Class getOpenClass() {
    return openClass;
  }

  public PerformanceNode getPerformanceNode() {
    return performanceNode;
  }

  public void setPerformanceNode(PerformanceNode performanceNode) {
    this.performanceNode = performanceNode;
  }

  public void setLoginable(boolean loginable) {
    if (loginable) {
      actions |= ACTION_LOGIN;
    } else {
      actions &= ~ACTION_LOGIN;
    }
  }

  public boolean isLoginable() {
    return (actions & ACTION_LOGIN) > 0;
  }

  public void login() {
    // do nothing in base class 
  }

  public void setLogoutable(boolean logoutable) {
    if (logoutable) {
      actions |= ACTION_LOGOUT;
    } else {
      actions &= ~ACTION_LOGOUT;
    }
  }

  public boolean isLogoutable() {
    return isLogoutable(false);
  }

  /**
   * Without skip, and with a server above, the answer comes from the provider: true when
   * isLoggedIn() returns 0. With skip, only a ServerNode with the logout bit qualifies. With no
   * server, only the logout bit counts.
   */
  public boolean isLogoutable(boolean skip) {
    ValueProvider vp = this.getServerInfo();
    if (vp != null) {
      if (skip) {
        if (this instanceof ServerNode) {
          return (actions & ACTION_LOGOUT) > 0;
        } else {
          return false;
        }
      } else {
        return (vp.isLoggedIn() == 0);
      }
    } else {
      return (actions & ACTION_LOGOUT) > 0;
    }
  }

  /** 
   * In the base class, the logout request is passed up the tree
   * to the parent node.
   */
  public void logout() {
    // Climbs the tree until a subclass overrides logout; if no BaseNode ancestor is found, nothing
    // happens.
    if (getParent() instanceof BaseNode) {
      ((BaseNode) getParent()).logout();
    }
  }

  /**
   * The wizard is stored on the server's provider, so all nodes under one server share it; this
   * needs getServerInfo to be non-null. An existing wizard is restored, placed beside this node
   * only if hidden, and shown; otherwise a new one is made and registered before init.
   */
  public void openInstanceWizard() {
    if (this.getServerInfo().getInstanceWizard() != null) {
      if (((Frame) this.getServerInfo().getInstanceWizard()).getState() == Frame.ICONIFIED) {
        ((Frame) this.getServerInfo().getInstanceWizard()).setState(
            Frame.NORMAL);
      }
      if (!((Component) this.getServerInfo().getInstanceWizard())
          .isVisible()) {
        SlsUtilities.positionWindow(this.getServerInfo()
            .getInstanceWizard(), this);
      }
      ((Window) this.getServerInfo().getInstanceWizard()).show();
    } else {
      CreateServer cs = new CreateServer();
      this.getServerInfo().setInstanceWizard(cs);
      cs.init(this);
    }
  }

  /**
   * The command log window belongs to the server; a visible window keeps its place, a hidden one
   * is positioned near this node first.
   */
  public void getCommandLog() {
    if (this.getServerInfo().getCommandLog().getState() == Frame.ICONIFIED) {
      this.getServerInfo().getCommandLog().setState(Frame.NORMAL);
    }
    if (!this.getServerInfo().getCommandLog().isVisible()) {
      SlsUtilities.positionWindow(
          this.getServerInfo().getCommandLog(), this);
    }
    this.getServerInfo().getCommandLog().show();
  }

  /**
   * Same restore, position-if-hidden and show steps as the command log, for the server's alert
   * window.
   */
  public void showAlerts() {
    if (this.getServerInfo().getAlertWindow().getState() == Frame.ICONIFIED) {
      this.getServerInfo().getAlertWindow().setState(Frame.NORMAL);
    }
    if (!this.getServerInfo().getAlertWindow().isVisible()) {
      SlsUtilities.positionWindow(
          this.getServerInfo().getAlertWindow(), this);
    }
    this.getServerInfo().getAlertWindow().show();
  }

  public void setRemovable(boolean removable) {
    if (removable) {
      actions |= ACTION_REMOVE;
    } else {
      actions &= ~ACTION_REMOVE;
    }
  }

  public boolean isRemovable() {
    return (actions & ACTION_REMOVE) > 0;
  }

  public boolean isDeletable() {
    return isDeletable(false);
  }

  /**
   * Same rules as isStoppable: without skip, a node under a server with a known ID also needs
   * modify access.
   */
  public boolean isDeletable(boolean skip) {
    if (this.getServerInfo() != null
        && this.getServerInfo().getID() != null
        && !skip) {
      if (this.getServerInfo().getID().getModifyAccess()) {
        return (actions & ACTION_DELETE) > 0;
      }
      return false;
    }
    return (actions & ACTION_DELETE) > 0;
  }

  public boolean isCommandLogged() {
    return (actions & ACTION_COMMANDLOG) > 0;
  }

  public boolean isShowAlerts() {
    return (actions & ACTION_SHOW_ALERTS) > 0;
  }

  /**
   * An older server version disables the instance wizard whatever the bit says.
   */
  public boolean isInstanceWizard() {
    if (this.getServerInfo() != null) {
      if (this.getServerInfo().isOlderVersion()) {
        return false;
      }
    }
    return (actions & ACTION_ADD_INSTANCE) > 0;
  }

  public void delete() {
    // do nothing
  }

  /**
   * Sorting is done by the view currently shown; views other than these two ignore the request.
   */
  public void sort(int colIndex, boolean isAscending) {
    View v = getSelectionManager().getTopLevelWindow().getViewManager()
        .getCurrentView();
    if (v instanceof DetailsView) {
      ((DetailsView) v).sortView(colIndex, isAscending);
    } else if (v instanceof EventViewer) {
      ((EventViewer) v).sortView(colIndex, isAscending);
    }
  }

  public JMenu getSortMenu() {
    return getSelectionManager().getSortMenu();
  }

  public void setViewProperty(String name) {
    viewProp = name;
  }

  /**
   * Reads the saved view for viewProp; a missing or unknown value gives VIEW_LARGE. It neither
   * checks views nor notifies the selection manager.
   */
  public void setDefaultView() {
    String prop = SlsProperties.getProperty(viewProp);
    int lview = VIEW_LARGE;
    if (prop == null) {
      lview = VIEW_LARGE;
    } else if (prop.equals("large")) {
      lview = VIEW_LARGE;
    } else if (prop.equals("small")) {
      lview = VIEW_SMALL;
    } else if (prop.equals("list")) {
      lview = VIEW_LIST;
    } else if (prop.equals("details")) {
      lview = VIEW_DETAILS;
    }
    view = lview;
  }

  /**
   * Rejects views not in the available mask and ignores no-op changes; for example, with views 9
   * (large and details), setView(VIEW_SMALL) does nothing since 4 & 9 is 0. An accepted change
   * notifies the selection manager and saves the view name under viewProp.
   */
  public void setView(int view) {
    if ((view & views) > 0) {
      if (this.view != view) {
        this.view = view;
        sm.viewChanged(this);

        String lview = "large";
        if (this.view == VIEW_SMALL) {
          lview = "small";
        } else if (this.view == VIEW_LIST) {
          lview = "list";
        } else if (this.view == VIEW_DETAILS) {
          lview = "details";
        }

        SlsProperties.setProperty(viewProp, lview);
      }
    }
  }

  /**
   * Sets the view without the mask check, the notification or saving the setting.
   */
  public void setViewWithoutEvent(int view) {
    this.view = view;
  }

  public int getView() {
    return view;
  }

  public String getSortProperty() {
    return sortProperty;
  }

  public void setSortProperty(String sortProperty) {
    this.sortProperty = sortProperty;
  }

  public void setRefreshable(boolean refreshable) {
    this.refreshable = refreshable;
  }

  public boolean isRefreshable() {
    return refreshable;
  }

  public int getAvailableViews() {
    return views;
  }

  public void setAvailableViews(int views) {
    this.views = views;
  }

  /**
   * Replaces the mask rather than adding to it; for example, large and details only gives 1 | 8 =
   * 9.
   */
  public void setAvailableViews(boolean large, boolean small, boolean list,
      boolean details) {
    int newViews = 0;
    if (large) {
      newViews |= BaseNode.VIEW_LARGE;
    }
    if (small) {
      newViews |= BaseNode.VIEW_SMALL;
    }
    if (list) {
      newViews |= BaseNode.VIEW_LIST;
    }
    if (details) {
      newViews |= BaseNode.VIEW_DETAILS;
    }
    views = newViews;
  }

  /**
   * Matches the clicked item's text against the same localized messages used when the menus were
   * built, so a label changed in one place must change in both. Radio view items are JMenuItem
   * subclasses, so they are handled here too.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() instanceof javax.swing.JMenuItem) {
      String cmd = e.getActionCommand();

      if (cmd.equals(SlsMessages.getMessage("Open"))) {
        this.open();
      } else if (cmd.equals(SlsMessages.getMessage("Log On..."))) {
        this.login();
      } else if (cmd.equals(SlsMessages.getMessage("Log Off"))) {
        this.logout();
      } else if (cmd.equals(SlsMessages.getMessage("Remove Solaris Server"))
          || cmd.equals(SlsMessages.getMessage("Delete Scheduled Task"))
          || cmd.equals(SlsMessages.getMessage("Delete Printer"))
          || cmd.equals(SlsMessages.getMessage("Delete Printer Share"))
          || cmd.equals(SlsMessages.getMessage("Delete Directory Share"))
          || cmd.equals(SlsMessages.getMessage("Delete Domain Member"))
          || cmd.equals(SlsMessages
              .getMessage("Delete PC NetLink Virtual Server"))
          || cmd.equals(SlsMessages.getMessage("Delete Mapping"))) {
        this.delete();
      } else if (cmd.equals(SlsMessages.getMessage("Start"))
          || cmd.equals(SlsMessages.getMessage("Start PC NetLink Virtual Server"))) {
        this.start();
      } else if (cmd.equals(SlsMessages.getMessage("Stop"))
          || cmd.equals(SlsMessages.getMessage("Stop PC NetLink Virtual Server"))) {
        this.stop();
      } else if (cmd.equals(SlsMessages.getMessage("Properties"))) {
        this.editProperties();
      } else if (cmd.equals(SlsMessages.getMessage("Large Icons"))) {
        this.setView(BaseNode.VIEW_LARGE);
      } else if (cmd.equals(SlsMessages.getMessage("Small Icons"))) {
        this.setView(BaseNode.VIEW_SMALL);
      } else if (cmd.equals(SlsMessages.getMessage("List"))) {
        this.setView(BaseNode.VIEW_LIST);
      } else if (cmd.equals(SlsMessages.getMessage("Details"))) {
        this.setView(BaseNode.VIEW_DETAILS);
      } else if (cmd
          .equals(SlsMessages.getMessage("New PC NetLink Virtual Server..."))) {
        this.openInstanceWizard();
      }

    }
  }

  public void setWidths(int[] widths) {
    tablewidths = widths;
  }

  public int[] getWidths() {
    return tablewidths;
  }

  public void setRootedCount(int count) {
    rootedCount = count;
  }

  public int getRootedCount() {
    return rootedCount;
  }

  public int[] getColumnGroups() {
    return cgroups;
  }

  public void setColumnGroups(int[] cgroups) {
    this.cgroups = cgroups;
  }

  public Vector getDetailsHeaders() {
    return detailsHeaders;
  }

  /**
   * set throws if index is not an existing column.
   */
  public void changeDetailsHeader(int index, Object value) {
    detailsHeaders.set(index, value);
  }

  /**
   * Returns null, not an empty array, when no alignments are stored.
   */
  public int[] getDetailsAlignments() {
    int[] d = null;
    if (detailsAlignments.size() > 0) {
      d = new int[detailsAlignments.size()];
      for (int i = 0; i < d.length; i++) {
        d[i] = ((Integer) detailsAlignments.elementAt(i)).intValue();
      }
      return d;
    } else {
      return d;
    }
  }

  public String[] getDetailsTooltips() {
    String[] d = null;
    if (detailsTooltips.size() > 0) {
      d = new String[detailsTooltips.size()];
      for (int i = 0; i < d.length; i++) {
        d[i] = (String) detailsTooltips.elementAt(i);
      }
      return d;
    } else {
      return d;
    }
  }

  public void setDetailsHeaders(Vector detailsHeaders) {
    this.detailsHeaders = detailsHeaders;
  }

  /**
   * Pads with a space on each side, matching the Name header added in the constructor.
   */
  public void addDetailsHeader(String header) {
    detailsHeaders.addElement(" " + header + " ");
  }

  public void addDetailsAlignment(int position) {
    detailsAlignments.addElement(new Integer(position));
  }

  public void addDetailsTooltip(String header) {
    detailsTooltips.addElement(header);
  }

  public void setDetailsTooltip(int index, Object value) {
    detailsTooltips.set(index, value);
  }

  public Vector getDetailsValues() {
    return detailsValues;
  }

  public void setDetailsValues(Vector detailsValues) {
    this.detailsValues = detailsValues;
  }

  /**
   * Replaces an existing column's value; index must be below the current size.
   */
  public void setDetailsValue(Object value, int index) {
    detailsValues.setElementAt(value, index);
  }

  public void addDetailsValue(Object obj) {
    detailsValues.addElement(obj);
  }

  /**
   * Asks each parent in turn until an override answers; a chain of plain BaseNodes ends in null.
   */
  public ValueProvider getServerInfo() {
    TreeNode p = this.getParent();
    if (p != null && p instanceof BaseNode) {
      return ((BaseNode) p).getServerInfo();
    }
    return null;
  }

  public SelectionManager getSelectionManager() {
    return sm;
  }

  /**
   * Two RootNodes are always equal; any other pair needs the same server provider instance, equal
   * names and the same class. A pair where either has no server is unequal.
   */
  public boolean equals(BaseNode node) {
    if (node == null) {
      return false;
    }

    if (this instanceof RootNode && node instanceof RootNode) {
      return true;
      // otherwise compare server, name and class
    } else if (this.getServerInfo() != null
        && node.getServerInfo() != null) {
      if (this.getServerInfo() == node.getServerInfo()
          && this.getName().equals(node.getName())
          && this.getClass().equals(node.getClass())) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * The copy is always a plain BaseNode whatever this node's class, with no parent or tree
   * children. The details vectors and leafChildren are shared, not copied, so changes through
   * either node show in both.
   */
  public Object clone() {

    BaseNode nn = new BaseNode(this.sm, this.getName());
    nn.largeIcon = this.largeIcon;
    nn.smallIcon = this.smallIcon;
    nn.openAction = this.openAction;
    nn.defaultAction = this.defaultAction;
    nn.actions = this.actions;
    nn.view = this.view;
    nn.views = this.views;
    nn.detailsHeaders = this.detailsHeaders;
    nn.detailsAlignments = this.detailsAlignments;
    nn.detailsTooltips = this.detailsTooltips;
    nn.detailsValues = this.detailsValues;
    nn.largeIconSet = this.largeIconSet;
    nn.smallIconSet = this.smallIconSet;
    nn.propertyClass = this.propertyClass;
    nn.openClass = this.openClass;
    nn.leafChildren = this.leafChildren;

    return nn;
  }

  /**
   * Builds the path from the top BaseNode down, separated by backslashes; for example, top "A",
   * child "B" and grandchild "C" give "A\B\C". Each call starts a new buffer at the top, so
   * callers can append to the result freely.
   */
  public StringBuffer getPathString() {
    StringBuffer path;
    if (this.getParent() instanceof BaseNode) {
      path = ((BaseNode) this.getParent()).getPathString();
      path.append('\\');
      path.append(this.getName());
    } else {
      path = new StringBuffer(this.getName());
    }
    return path;
  }

  public boolean isInTree() {
    return inTree;
  }
}
