/*
 * Root of the node tree, with its path being just its name. The constructor sets the icon, view
 * and sort property keys and a help page. It gives column 0 a tooltip and appends two detail
 * columns. Both popup menus send their choices back to actionPerformed on this node. "Add Solaris
 * Server..." there creates a LoginAction for the selection manager, and every other command is
 * passed to BaseNode.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.util.SlsImages;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 * The Root node is the parent of all servers.  It is the first thing that
 * the user sees.
 */
 
public class RootNode extends BaseNode {

    public static String sccs_id = "@(#)RootNode.java\t1.21 06/20/01 SMI";

    /**
     * Constructor
     *
     * @param sm - SelectionManager
     * @param name - Name of node
     */
    public RootNode(SelectionManager sm, String name) {
        super(sm, name);
        setSmallIcon(SlsImages.smallRoot);
        setViewProperty("sls.view.root");
        setSortProperty("sls.sort.root");
        setUrl("/main/main_000.htm");

        // Column 0 only gets a tooltip here. Each added column then takes a header, an alignment
        // and a tooltip call, in that order, so the three lists stay in step.
        setDetailsTooltip(0, SlsMessages.getMessage("Name of the Solaris Server"));

        addDetailsHeader(SlsMessages.getMessage("Logged On As"));
        addDetailsAlignment(2);
        addDetailsTooltip(SlsMessages.getMessage("Solaris Username Used to Log On"));

        addDetailsHeader(SlsMessages.getMessage("PC NetLink Version"));
        addDetailsAlignment(2);
        addDetailsTooltip(SlsMessages.getMessage("PC NetLink Version"));
    }

    /**
     * Returns a menu for the viewpane
     *
     */
    public JPopupMenu constructViewPanePopupMenu() {
        JPopupMenu popup = new JPopupMenu();
        JMenuItem item;
        JRadioButtonMenuItem ritem;

        item = new JMenuItem(SlsMessages.getMessage("Add Solaris Server..."));
        // Every item reports to this node, so actionPerformed tells them apart by their label text
        // alone.
        item.addActionListener(this);
        popup.add(item);
        popup.addSeparator();

        ritem = new JRadioButtonMenuItem(SlsMessages.getMessage("Large Icons"));
        ritem.addActionListener(this);
        // Each radio item is marked selected when getView() equals its code: 1 for Large Icons, 4
        // for Small Icons, 2 for List and 8 for Details.
        ritem.setSelected(this.getView() == 1);
        popup.add(ritem);
        ritem = new JRadioButtonMenuItem(SlsMessages.getMessage("Small Icons"));
        ritem.addActionListener(this);
        ritem.setSelected(this.getView() == 4);
        popup.add(ritem);
        ritem = new JRadioButtonMenuItem(SlsMessages.getMessage("List"));
        ritem.addActionListener(this);
        ritem.setSelected(this.getView() == 2);
        popup.add(ritem);
        ritem = new JRadioButtonMenuItem(SlsMessages.getMessage("Details"));
        ritem.addActionListener(this);
        ritem.setSelected(this.getView() == 8);
        popup.add(ritem);
        return popup;
    }

    /**
     * Returns the popup menu
     *
     * @return JPopupMenu
     */
    public JPopupMenu constructPopupMenu() {
        JPopupMenu popup = new JPopupMenu();
        JMenuItem item;
        
        item = new JMenuItem(SlsMessages.getMessage("Open"));
        item.addActionListener(this);
        popup.add(item);
        
        popup.addSeparator();
        item = new JMenuItem(SlsMessages.getMessage("Add Solaris Server..."));
        item.addActionListener(this);
        popup.add(item);
        
        return popup;
    }
    
    /**
     * Handles the menu actions
     *
     * @param e - ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
                
        // The compare uses the localized label, which matches because the menu item was built from
        // the same SlsMessages text. For example, "Open" or "List" fails this test and goes to
        // BaseNode.
        if (command.equals(SlsMessages.getMessage("Add Solaris Server..."))) {
            addServer();
        }
        else {
            super.actionPerformed(e);
        }
    }
    
    /**
     * Starts the login for adding a server to the root node
     *
     */
    public void addServer() {
        new LoginAction(getSelectionManager());
    }
    
    /**
     * Returns the "path" of the node
     *
     * @return StringBuffer
     */
    public StringBuffer getPathString() {
        // Nothing is put in front of the name, since this node starts every path.
        return new StringBuffer(getName());
    }
}
