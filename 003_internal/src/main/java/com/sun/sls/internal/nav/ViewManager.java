/*
 * Shows one node's contents inside this panel through a View object chosen from the node's view
 * type, and swaps that view whenever the SelectionManager reports open, panel or view-change
 * events. Type 0 means the node's own open class. Types 1, 2, 4 and 8 come from a static table.
 * Any type that resolves to no class falls back to type 1. showNode is the path every switch
 * takes: it detaches the old view's listeners and popups, creates the new view, wires it to the
 * selection manager and node, and places its component in the centre. Key presses go to the view's
 * selection moves, and right-clicks show the node's view-pane popup.
 */
package com.sun.sls.internal.nav;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.NodeEvent;
import com.sun.sls.internal.obj.NodeListener;
import com.sun.sls.internal.obj.SelectionEvent;
import com.sun.sls.internal.obj.SelectionListener;
import com.sun.sls.internal.panels.DomainMembersView;
import com.sun.sls.internal.panels.EventViewer;
import com.sun.sls.internal.panels.PerformanceNode;
import com.sun.sls.internal.panels.SolarisView;
import com.sun.sls.internal.panels.StatusView;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.ValueListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.AbstractTableModel;

public class ViewManager extends JPanel implements SelectionListener, NodeListener,
MouseListener, KeyListener, PopupMenuListener, FocusListener {

    public static String sccs_id = "@(#)ViewManager.java	1.47 06/08/01 SMI";

    protected SelectionManager sm;
    protected BaseNode selected;
    protected BaseNode currentNode;
    protected BaseNode previousNode;
    protected View currentView = null;
    protected int currentViewType;
    protected BaseNode startNode;

    /**
     * Holds the popup that mouseClicked is currently showing; popupMenuWillBecomeInvisible clears
     * it, and removePopup hides it if it is still set.
     */
    private JPopupMenu vpop = null;

    private final static int defaultView = 1;

    /**
     * Maps Integer view types to View classes and is filled once in the static block; type 0 is
     * deliberately absent because showNode resolves it through the node itself.
     */
    private static Hashtable viewClass = new Hashtable();

    /**
     * These start as null when the static block runs, so each conditional loads its class through
     * loadClass; a missing class aborts class initialization with NoClassDefFoundError.
     */
    static Class largeViewClass;
    static Class smallViewClass;
    static Class listViewClass;
    static Class detailsViewClass;

    static {

        // view type -> view class
        viewClass.put(new Integer(1),
            (largeViewClass == null ?
                largeViewClass =
                       loadClass("com.sun.sls.internal.nav.LargeView") :
                       largeViewClass));

        viewClass.put(new Integer(4),
            (smallViewClass == null ?
                smallViewClass =
                       loadClass("com.sun.sls.internal.nav.SmallView") :
                       smallViewClass));

        viewClass.put(new Integer(2),
            (listViewClass == null ?
                listViewClass =
                       loadClass("com.sun.sls.internal.nav.ListView") :
                       listViewClass));

        viewClass.put(new Integer(8),
            (detailsViewClass == null ?
                detailsViewClass =
                       loadClass("com.sun.sls.internal.nav.DetailsView") :
                       detailsViewClass));
    }

    /** Creates new ViewManager */
    public ViewManager(SelectionManager sm, BaseNode startNode) {
        this.sm = sm;
        this.startNode = startNode;

        // Registers for selection and node events before the first showNode, so the initial view
        // already receives them.
        sm.addSelectionListener(this);
        sm.addNodeListener(this);

        this.addFocusListener(this);

        // Sets the 2-pixel empty border that matches the 2-pixel matte border of focusGained, so
        // gaining or losing focus never changes the insets; the event argument is unused, which is
        // why null is passed.
        this.focusLost(null);

        currentViewType = 1;

        setLayout(new BorderLayout());
        setBackground(SlsProperties.getColor("sls.color.white"));

        // On this first call currentView is still null, so showNode skips the focus check,
        // listener removal and popup cleanup.
        showNode(startNode);
        this.addKeyListener(this);

        // Pairs with the removal in finalize, which runs only if the panel is garbage-collected.
        SlsUIManager.addViewManager(this);
    }

    public void finalize() throws Throwable {
        SlsUIManager.removeViewManager(this);

        super.finalize();
    }

    //----------------------------------------------------------------------
    // implementation of FocusListener
    //
    public boolean isFocusTraversable() {
        return true;
    }

    public void focusGained(FocusEvent evt) {
        this.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, SlsProperties.getColor("sls.color.active")));
    }

    public void focusLost(FocusEvent evt) {
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    //----------------------------------------------------------------------

    public void showNode(BaseNode n) {
        SlsDebug.debug("shownode");
        // Records the node being left; removeListeners reads it to unregister the outgoing view
        // from that node's server info.
        previousNode = currentNode;

        // Removed on every switch and added back at most once, when the new node has a popup menu,
        // so this panel is never registered twice as its own mouse listener.
        this.removeMouseListener(this);
        this.currentNode = n;

        Class c = null;
        int viewType = n.getView();

        // Example: a node whose view is 2 resolves to ListView; view 0 asks the node for its open
        // class; view 16, or an open class of null, falls back to LargeView under key 1.
        if (viewType == 0) {
            c = n.getOpenClass();
        } else {
            c = (Class) viewClass.get(new Integer(viewType));
        }

        if (c == null) {
            c = (Class) viewClass.get(new Integer(1));
        }

        // remember whether the details table had focus
        boolean detailsHasFocus = false;
        // The focus state is read from the outgoing view before it is replaced, so it can be
        // restored on the new view at the end.
        if (currentView != null) {
            if (currentView instanceof DetailsView) {
                if (((DetailsView) currentView).getTable() != null) {
                    if (((DetailsView) currentView).getTable().hasFocus()) {
                        detailsHasFocus = true;
                    }
                }
            }

            // Runs while currentView still refers to the outgoing view and previousNode to its
            // node, which is exactly the pair removeListeners needs.
            removeListeners();

            currentView.removePopup();
            this.removePopup();
        }

        try {
            // Needs a public no-argument constructor on the view class; a failure here is only
            // logged.
            currentView = (View) c.newInstance();
        } catch (Exception ex) {
            SlsDebug.debug(ex);
        }

        currentView.setSelectionManager(sm);
        currentView.setNode(n);
        if (currentView instanceof PerformanceNode) {
            // Gives the node a handle back to the performance view that now displays it.
            n.setPerformanceNode((PerformanceNode) currentView);
        }

        Container disp = currentView.getDisplayComponent();

        // add does not remove any earlier component, so the event handlers call removeAll before
        // showNode to drop the old display.
        add("Center", disp);
        if (currentView instanceof DomainMembersView) {
            disp.invalidate();
        }
        validate();

        // force the performance view to paint immediately
        if (currentView instanceof PerformanceNode) {
            paintImmediately(new Rectangle(new Point(0, 0), this.getSize()));
        }

        // The view-pane popup is built here only to test whether one exists; mouseClicked builds a
        // fresh one each time it is shown. After this the selection manager is queued to run on
        // the event thread once the current event finishes.
        if (n.constructViewPanePopupMenu() != null) {
            // only add this listener if we have a popup menu for the view
            this.addMouseListener(this);
        }

        //Make sure we check for selection.
        SwingUtilities.invokeLater(sm);

        if (currentView instanceof PerformanceNode) {
            sm.getTopLevelWindow().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        // Focus is requested on this panel, not on the new view's table.
        if (detailsHasFocus) {
            SlsDebug.debug("detailsHasFocus == true");
            // if we had focus on the previous view, give the next view focus
            requestFocus();
        }
    }

    public void nodeDeselected(SelectionEvent s) {
        // Passes deselection straight to the view; selection needs no handling here because
        // showNode already queues a selection check.
        currentView.deselect(s.getNode());
    }

    public void nodeSelected(SelectionEvent s) {
    }

    // NodeListener Interface

    /** Listener for OpenFolder and other events.  */
    public void openChildrenEvent(NodeEvent s) {
        // Clears the old display component before showNode adds the new one.
        removeAll();
        showNode(s.getNode());
    }

    /** Listener for OpenPanel and other events.  */
    public void showPanelEvent(NodeEvent s) {
        removeAll();

        // show the node's own panel class
        s.getNode().setViewWithoutEvent(0);

        showNode(s.getNode());
    }

    /** Listener for OpenDialog and other events.  */
    public void showDialogEvent(NodeEvent s) {
    }

    /** Listener for ChangeView and other events.  */
    public void changeViewEvent(NodeEvent s) {
        // The type is recorded even when no view exists yet; in that case nothing is rebuilt.
        currentViewType = s.getNode().getView();
        if (currentView == null) {
            return;
        } else {
            removeAll();

            showNode(s.getNode());
        }
    }

    /** Listener for RefreshEvent and other events.  */
    public void refreshEvent(NodeEvent s) {
        if (currentView != null) {
            currentView.refresh();
        }
    }

    public void logoutEvent(NodeEvent s) {
    }

    // MouseListener Interface

    /** this method is called when the mouse is clicked.
     */
    public void mouseClicked(MouseEvent e) {
        // While the shared dispose flag is set, this includes the flag set when a popup closes,
        // the click is ignored entirely, including the focus request.
        if (SlsUtilities.getDisposeNext()) {
            return;
        }

        // when you click this component, it requests the focus
        this.requestFocus();

        // The popup is rebuilt from the current node on every trigger, and this panel listens to
        // it so it can record when it closes.
        if (SlsUtilities.isPopupTrigger(e)) {
            vpop = currentNode.constructViewPanePopupMenu();
            if (vpop != null) {
                vpop.addPopupMenuListener(this);
                vpop.show(this, e.getX(), e.getY());
            }

        }
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    // KeyListener Interface

    /** Listener for arrow, Home, End, Enter and page keys.  */
    public void keyPressed(KeyEvent evt) {
        int keyCode = evt.getKeyCode();

        // Arrow keys always move the view's selection; Home and End do so only under stated
        // conditions, and page keys apply only to performance views.
        if (keyCode == KeyEvent.VK_UP) {
            currentView.selectNextUp();
        } else if (keyCode == KeyEvent.VK_DOWN) {
            currentView.selectNextDown();
        } else if (keyCode == KeyEvent.VK_LEFT) {
            currentView.selectNextLeft();
        } else if (keyCode == KeyEvent.VK_RIGHT) {
            currentView.selectNextRight();
        } else if (keyCode == KeyEvent.VK_HOME) {
            // in a performance view, Home only selects while Ctrl is held
            if (currentView instanceof PerformanceNode) {
                // Example: in a performance view, Home alone does nothing and Ctrl+Home selects
                // the first entry; in any other view, plain Home selects it.
                if ((evt.getModifiers() & InputEvent.CTRL_MASK) != 0) {
                    currentView.selectFirst();
                }
            } else {
                currentView.selectFirst();
            }

        } else if (keyCode == KeyEvent.VK_END) {
            if (currentView instanceof PerformanceNode) {
                if ((evt.getModifiers() & InputEvent.CTRL_MASK) != 0) {
                    currentView.selectLast();
                }
            } else {
                currentView.selectLast();
            }

        } else if (keyCode == KeyEvent.VK_ENTER) {
            currentView.openSelected();
            // Consumed so that Enter, once it has opened the selection, goes no further.
            evt.consume();
        } else if (keyCode == KeyEvent.VK_PAGE_UP) {
            if (currentView instanceof PerformanceNode) {
                ((PerformanceNode) currentView).pageUp();
            }
        } else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
            if (currentView instanceof PerformanceNode) {
                ((PerformanceNode) currentView).pageDown();
            }
        }

    }

    public void keyReleased(KeyEvent evt) {
    }

    public void keyTyped(KeyEvent evt) {
    }

    // popup listeners
    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        // don't let a popup menu exit make the viewpane popup reappear
        vpop = null;
        // Records the closing in the shared SlsUtilities flag that mouseClicked checks.
        SlsUtilities.setDisposeNext(true);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void removePopup() {
        if (vpop != null) {
            // Only hides the menu; vpop keeps its reference until the menu reports that it became
            // invisible.
            vpop.setVisible(false);
        }
    }

    public void changeIcon(BaseNode n) {
        // LargeView gets the node's large icon, and any other AccessibleView gets the small one;
        // views that are not accessible ignore the change.
        if (currentView instanceof AccessibleView) {
            if (currentView instanceof LargeView) {
                ((AccessibleView) currentView).changeIcon(n, n.getLargeIcon());
            } else {
                ((AccessibleView) currentView).changeIcon(n, n.getSmallIcon());
            }
            return;
        }
    }

    //
    // Refresh only the table data of a table view, otherwise
    // (or when attrOnly is set) reopen the whole view.
    //
    public void repaintView(boolean attrOnly) {
        if (attrOnly || !(currentView instanceof AbstractTableModel)) {
            // Reopens the current node through the same path as an open-children event, so the
            // view is rebuilt from scratch.
            openChildrenEvent(new NodeEvent(0, currentNode));
            repaint();
        } else {
            ((AbstractTableModel) currentView).fireTableDataChanged();
        }
    }

    //
    // Reopen the start node.
    //
    public void showStartNode() {
        // Hands the start node to the selection manager instead of calling showNode directly, so
        // the reopening follows whatever the manager does for an opened node.
        sm.nodeOpened(startNode);
        repaint();
    }

    //
    // Get the current view.
    //
    public View getCurrentView() {
        return currentView;
    }

    //
    // Remove listeners between node switches for those
    // particular views.
    //
    public void removeListeners() {
        // Nothing is removed when no earlier node exists, as on the first showNode, or when that
        // node has no server info.
        if (previousNode == null) {
            return;
        }

        if (previousNode.getServerInfo() == null) {
            // no server info, so there are no value listeners to remove
            return;
        }

        // Each value-listening view unregisters with its own interest set: StatusView and
        // SolarisView use a class-wide getInts, and EventViewer uses an instance one. DetailsView
        // cleans up its own listeners instead.
        if (currentView instanceof StatusView) {
            SlsDebug.debug("sv ints: " + StatusView.getInts());
            previousNode.getServerInfo().removeValueListener(((ValueListener) currentView), StatusView.getInts());
        } else if (currentView instanceof SolarisView) {
            SlsDebug.debug("solv ints: " + SolarisView.getInts());

            previousNode.getServerInfo().removeValueListener(((ValueListener) currentView), SolarisView.getInts());
        } else if (currentView instanceof EventViewer) {
            SlsDebug.debug("ev ints: " + ((EventViewer) currentView).getInts());
            previousNode.getServerInfo().removeValueListener(((ValueListener) currentView), ((EventViewer) currentView).getInts());
            ((EventViewer) currentView).removeTableSorter();
        } else if (currentView instanceof DetailsView) {
            ((DetailsView) currentView).removeListeners();
        }

    }

    /**
     * Turns the checked ClassNotFoundException into an Error, because the static initializer that
     * calls this cannot throw checked exceptions.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
