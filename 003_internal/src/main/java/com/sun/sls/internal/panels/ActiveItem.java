package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.obj.AccountNode;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.DomainMemberNode;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.LogNode;
import com.sun.sls.internal.obj.PrintNode;
import com.sun.sls.internal.obj.PrintShareNode;
import com.sun.sls.internal.obj.SelectionEvent;
import com.sun.sls.internal.obj.SelectionListener;
import com.sun.sls.internal.obj.ShareNode;
import com.sun.sls.internal.obj.SlsTaskNode;
import com.sun.sls.internal.util.SlsMenuItem;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * ActiveItem reacts to selections in the navigation tree by enabling or
 * disabling its button, and forwards actions from that button to the
 * currently selected node.
 *
 * <p>
 * Access to the currently selected node is through a cached member
 * that is updated by nodeSelected events.  Therefore, an ActiveItem
 * can be added to a menu or toolbar that is outside the tree, but
 * that nevertheless affects items within the tree.
 */

class ActiveItem implements SelectionListener, ActionListener {

    /** A static member to hold the SCCS identifier */
    public static String sccs_id = "@(#)ActiveItem.java\t1.34 06/07/01 SMI";

    /** the actions that this item enables for */
    protected int mask;

    /** the currently selected BaseNode from the NavigationTree */
    protected BaseNode selectedNode;

    /** the button to be enabled/disabled based on selection */
    protected AbstractButton ab;

    /** 
     * This constructor is used by components such as ActiveMenuItem.
     *
     * @param ab  the AbstractButton which this broker controls
     * @param mask  specifies which actions are enabled for this object
     */

    public ActiveItem(AbstractButton ab, int mask) {
        this.mask = mask;
        this.ab = ab;
        // The button starts disabled, so it stays unusable until the first nodeSelected event
        // arrives.
        this.ab.setEnabled(false);
    }

    /**
     * the implementation of the SelectionListener interface.
     * 
     * <p>
     * Upon receiving a selection, this method will enable the broker's
     * AbstractButton (menutoolitem, button) for this ActiveItem if the
     * action is valid for the selected item.
     * @param event the selection event
     */

    public void nodeSelected(SelectionEvent event) {

        BaseNode node = event.getNode();

        // The node is cached before the enable check, so actionPerformed always acts on the most
        // recent selection even if the button ends up disabled.
        selectedNode = node;

        boolean enabled = false;

        // Only these exact single-bit masks get a dedicated predicate check; any other mask,
        // including combined bits, falls to the bitwise test against getAvailableActions().
        switch (mask) {

        case 2 :
            if (node.isOpenable())
                enabled = true;
            break;

        case 4:
            if (node.isStartable())
                enabled = true;
            break;

        case 8:
            if (node.isStoppable())
                enabled = true;
            break;

        case 512:
            if (node.isDeletable())
                enabled = true;
            break;

        // Mask 2048 (0x800, sort) is enabled for every selected node without consulting the node.
        case 2048:
            enabled = true;
            break;

        default :
            // For a combined mask the button is enabled if any one of its bits is available; for
            // example mask 0x50 against available actions 0x10 gives 0x10 > 0.
            if ( (node.getAvailableActions() & mask) > 0)
                enabled = true;
            break;
        }
        ab.setEnabled(enabled);
        // Renaming runs after the enable state is set, whichever branch was taken, so the label
        // always reflects the newly selected node.
        renameItem(node);

    }

    /**
     * the implementation of the SelectionListener interface.
     *
     * <p>
     * Upon receiving a deselection, this method disables the broker's
     * AbstractButton (menutoolitem, button) and nulls the current
     * selectedNode.
     *
     * @param event  contains the previous selections
     */

    public void nodeDeselected(SelectionEvent event) {
        // Clearing the cache makes actionPerformed return early until the next selection.
        selectedNode = null;
        ab.setEnabled(false);
    }

    /**
     * in the special case where we are doing logon or logoff, the
     * menu item changes name depending on the state of the node.
     * In the case of "Delete", the name also changes depending on the
     * item being deleted.  This method updates the name of the menu item.
     */

    public void renameItem(BaseNode node) {

        // Both the 0x10 and 0x40 bits must be set, meaning this one item toggles between log on
        // and log off; an item with only one of these bits keeps its label.
        if ((mask & 0x10) > 0 && 
                (mask & 0x40) > 0) {

            if (node.isLoginable()) {
                // The cast to SlsMenuItem assumes every JMenuItem passed in is an SlsMenuItem; a
                // plain JMenuItem would throw ClassCastException here.
                if (ab instanceof JMenuItem) {
                    ((JMenuItem)ab).setText(SlsMessages.getMessage("Log On..."));
                    ((SlsMenuItem)ab).setPageName("actio_20.htm");
                    SlsUtilities.setMnemonicForComponent(ab, "sls.mnemonic.menuitem.action.logon");
                } 
                else {
                    ab.setToolTipText(SlsMessages.getMessage("Log On..."));
                }
            }
            else if (node.isLogoutable()) {
                if (ab instanceof JMenuItem) {
                    ((JMenuItem)ab).setText(SlsMessages.getMessage("Log Off"));
                    ((SlsMenuItem)ab).setPageName("actio_25.htm");
                    SlsUtilities.setMnemonicForComponent(ab, "sls.mnemonic.menuitem.action.logoff");
                }
                else {
                    ab.setToolTipText(SlsMessages.getMessage("Log Off"));
                }
            }
        }
        else if ((mask & 0x200) > 0) {
            if (node.isDeletable()) {
                if (ab instanceof JMenuItem) {
                    // Order matters: the first matching type wins, and a deletable node matching
                    // none of these keeps its previous label.
                    if (node instanceof SlsTaskNode) {
                        ((JMenuItem)ab).setText(SlsMessages.getMessage("Delete Scheduled Task"));
                    } else if (node instanceof PrintNode) {
                        ((JMenuItem)ab).setText(SlsMessages.getMessage("Delete Printer"));
                    } else if (node instanceof PrintShareNode) {
                        ((JMenuItem)ab).setText(SlsMessages.getMessage("Delete Printer Share"));
                    } else if (node instanceof ShareNode) {
                        ((JMenuItem)ab).setText(SlsMessages.getMessage("Delete Directory Share"));
                    } else if (node instanceof DomainMemberNode) {
                        ((JMenuItem)ab).setText(SlsMessages.getMessage("Delete Domain Member"));
                    } else if ( node instanceof LogNode || node.getParent() instanceof LogNode) {
                        ((JMenuItem)ab).setText(SlsMessages.getMessage("Clear Event Log"));
                    } else if (node instanceof InstanceNode) {
                        ((JMenuItem)ab).setText(SlsMessages.getMessage("Delete PC NetLink Virtual Server"));
                    } else if (node instanceof AccountNode) {
                        ((JMenuItem)ab).setText(SlsMessages.getMessage("Delete Mapping"));
                    }
                }
            }
            else if (ab instanceof JMenuItem) {
                ((JMenuItem)ab).setText(SlsMessages.getMessage("Delete"));
            }
        }
    }

    /**
     * this is the implementation of the ActionListener interface.
     *
     * <p>
     * When the button is pressed, this method invokes the method for
     * the currently selected node that matches this item's mask.
     * A few special cases are in-lined due to the differences in either
     * naming, enabling/disabling, etc.
     *
     * @param event  the ActionEvent.
     */

    public void actionPerformed(ActionEvent event) {
        AbstractButton source;
        JMenu sortMenu;
        int i;
        int menuComponentCount;
        boolean ascendState;
        boolean descending = false;

        // Does nothing after a deselection.
        if (selectedNode == null)
            return;

        // The checks run in order and only the first matching bit acts, so for a combined mask
        // lower-listed bits are ignored. Note that 0x40 is tested before 0x10, so a node that is
        // logoutable is logged out even if it is also loginable.
        if ((mask & 0x1) > 0)
            selectedNode.editProperties();

        else if ((mask & 0x2) > 0) 
            selectedNode.open();

        else if ((mask & 0x4) > 0 && selectedNode.isStartable()) {
            selectedNode.start();
        }

        else if ((mask & 0x8) > 0 && selectedNode.isStoppable()) {
            selectedNode.stop();
        }

        else if ((mask & 0x40) > 0 && selectedNode.isLogoutable()) {
            selectedNode.logout();
            // Rename straight away so the label flips between Log On and Log Off without waiting
            // for a new selection event.
            renameItem(selectedNode);
        }

        else if ((mask & 0x10) > 0 && selectedNode.isLoginable()) {
            selectedNode.login();
            renameItem(selectedNode);
        }

        else if ((mask & 0x20) > 0)
            selectedNode.delete();

        else if ((mask & 0x80) > 0 && selectedNode.isCommandLogged()) {
            selectedNode.getCommandLog();
        }
        else if ((mask & 0x400) > 0) {
            selectedNode.showAlerts();
        }
        else if ((mask & 0x100) > 0) {
            selectedNode.openInstanceWizard();
        }
        else if ((mask & 0x200) > 0) {
            selectedNode.delete();
        }
        else if ((mask & 0x800) > 0) { 
            // Assumes the sort action is always fired from a JMenuItem; any other source throws
            // ClassCastException.
            source = (JMenuItem)event.getSource();

            SlsDebug.debug("ACTION_SORT: "+source);

            // check if button was actually "Descending"
            // if so, change sort type to resort on currently selected type

            sortMenu = selectedNode.getSortMenu();
            menuComponentCount = sortMenu.getMenuComponentCount();

            i=0;

            SlsDebug.debug("known label: "+source.getText());

            if (source.getText().equals(SlsMessages.getMessage("Descending"))) {
                descending = true;
                // The "Descending" item is not a sort column, so the current sort column is looked
                // up and resorted in the reverse direction.
                source = selectedNode.getSelectionManager().getSelectedSort();
                SlsDebug.debug("new label: "+source.getText());
            }

            for (; i < menuComponentCount; i++) {
                if (sortMenu.getMenuComponent(i).equals(source)) {
                    SlsDebug.debug("found label: "+
                            ((JMenuItem)sortMenu.getMenuComponent(i)).getText());
                    break;
                }
            }

            // if source menu item is found, perform sort
            // get actual selected ascend state from select manager using the selected node
            // if button was "Descending", reverse ascendState

            if (i != menuComponentCount) {
                SlsDebug.debug("sorting on: "+
                        ((JMenuItem)sortMenu.getMenuComponent(i)).getText());

                ascendState = 
                    selectedNode.getSelectionManager().getAscending();

                // For example, if the current state is ascending (true), choosing Descending sorts
                // on the same column with false.
                if (descending)
                    ascendState = !ascendState;

                SlsDebug.debug("ascendState: "+ascendState);
                // The menu position i is passed as the sort column index, so the order of sortMenu
                // items must match the node's columns.
                selectedNode.sort(i, ascendState);
            }
        }
    }

    /**
     * Get the currently selected node.
     *
     * @return the currently selected node.
     */
    protected BaseNode getSelectedNode() {
        return selectedNode;
    }

    /**
     * Set the button associated with this ActiveItem to enabled
     * or disabled depending on the value of b.
     *
     * @param b  the enabled state of the button.
     */
    protected void setEnabled(boolean b) {
        ab.setEnabled(b);
    }
}
