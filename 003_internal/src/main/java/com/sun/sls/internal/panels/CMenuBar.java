/*
 * Builds the application's menu bar of Console, Action, View and Help menus from SlsMenu and
 * SlsMenuItem helpers. Each helper is given the shared InfoPanel, a help page name, its parent
 * menu and the SelectionManager. The constructor stores its collaborators first because every
 * setup method reads them, then builds each menu and adds it to the bar. Most plain items report
 * clicks to the ActionListener passed in, told apart by action command strings such as "new
 * window", "quit" or "delete". Start/Stop items instead carry their own listener, which also
 * follows the selection. The View-menu getters and setters are forwarded to the ViewMenu built by
 * setupViewMenu.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.util.SlsMenu;
import com.sun.sls.internal.util.SlsMenuItem;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * This class provides menus that drive most of the commands
 * available from the GUI. Some of the overhead of creating
 * these menus is taken by the helper classes, SlsMenu and
 * SlsMenuItem.
 */

public class CMenuBar extends JMenuBar implements ActionListener {

    public static String sccs_id =
        "@(#)CMenuBar.java\t1.49 06/07/01 SMI";

    /**
     * Menus created by the setup methods; each stays null until its setup method runs.
     */
    private JMenu console;
    private JMenu action;
    private JMenu help;
    private ViewMenu view;
    private SelectionManager sm;
    /**
     * Receiver for the action commands set on plain items; the bar passes it on and does not act
     * on those commands itself.
     */
    private ActionListener al;
    private InfoPanel info;
    /**
     * Kept as a field so the Delete item can still be reached after setup; it starts disabled.
     */
    private SlsMenuItem delete;

	public CMenuBar(SelectionManager sm, ActionListener al,
                    InfoPanel info) {
        // The fields must be set before the setup calls, since each setup method passes sm, al and
        // info to the menus it builds.
        super();
        this.sm = sm;
        this.al = al;
        this.info = info;
        setupConsoleMenu();
        setupActionMenu();
        setupViewMenu();
        setupHelpMenu();
        // The order of these add calls fixes the left-to-right order in the bar, and they must
        // follow the setup calls or a null menu would be added.
        add(console);
        add(action);
        add(view);
        add(help);
    }

    /**
     * Create the console menu items.
     */
    public void setupConsoleMenu() {
        console =
            new SlsMenu(SlsMessages.getMessage("Console"), info, sm);
        // Mnemonics are read from resource keys rather than fixed letters, so the key letter can
        // follow the translated label.
        SlsUtilities.setMnemonicForComponent(console,
	    "sls.mnemonic.menu.console");
        SlsMenuItem open =
            new SlsMenuItem(SlsMessages.getMessage("New Window"),
			    info, "conso_05.htm", console, sm);
	 	open.addActionListener(al);
		open.setActionCommand("new window");
		// Ctrl+N sends the same "new window" command as a click.
		open.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
		    							           KeyEvent.CTRL_MASK));
	    SlsUtilities.setMnemonicForComponent(open,
	        "sls.mnemonic.menuitem.console.newwindow");
	    console.add(open);
        // The separator keeps the window-opening item apart from Close and Exit.
        console.addSeparator();
  	    SlsMenuItem close =
   	        new SlsMenuItem(SlsMessages.getMessage("Close"),
			    	        info, "conso_10.htm", console, sm);
       	close.addActionListener(al);
		close.setActionCommand("close");
	    SlsUtilities.setMnemonicForComponent(close,
	        "sls.mnemonic.menuitem.console.close");
	    console.add(close);
        SlsMenuItem exit =
            new SlsMenuItem(SlsMessages.getMessage("Exit"),
			    	        info, "conso_15.htm", console, sm);
        exit.addActionListener(al);
		// The Exit item sends "quit", not "exit", so the listener has to test for that string.
		exit.setActionCommand("quit");
	    SlsUtilities.setMnemonicForComponent(exit,
	        "sls.mnemonic.menuitem.console.exit");
	    console.add(exit);
    }

    /**
     * Classes are resolved on first use by setupActionMenu and then reused by later calls on any
     * CMenuBar, because the fields are static.
     */
    static Class instanceNodeClass;
    static Class serviceNodeClass;

    /**
     * Create the action menu items.
     */
    public void setupActionMenu() {
        action =
            new SlsMenu(SlsMessages.getMessage("Action"), info, sm);
        SlsUtilities.setMnemonicForComponent(action,
            "sls.mnemonic.menu.action");
        // Open is an ActiveMenuItem; unlike the plain items, no listener or action command is set
        // on it here.
        JMenuItem item =
            new ActiveMenuItem(SlsMessages.getMessage("Open"),
                    2, info,
			        "actio_05.htm", action, sm);
        // Ctrl+O is the keyboard shortcut for Open.
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
                                                   KeyEvent.CTRL_MASK));
		SlsUtilities.setMnemonicForComponent(item,
			                                 "sls.mnemonic.menuitem.action.open");
        action.add(item);
	    action.addSeparator();
        SlsMenuItem add1 =
            new SlsMenuItem(SlsMessages.getMessage("Add Solaris Server..."),
                    info, "actio_10.htm", action, sm);
        action.add(add1);
	    add1.addActionListener(al);
	    add1.setActionCommand("add server");
        SlsUtilities.setMnemonicForComponent(add1,
            "sls.mnemonic.menuitem.action.addsolarisserver");
        ActiveMenuItem remove1 =
            new ActiveMenuItem(SlsMessages.getMessage("Remove Solaris Server"),
                    32, info,
			        "actio_15.htm", action, sm);
        action.add(remove1);
		SlsUtilities.setMnemonicForComponent(remove1,
		    "sls.mnemonic.menuitem.action.removesolarisserver");
        ActiveMenuItem connect =
            new ActiveMenuItem(SlsMessages.getMessage("Log On..."),
                    80, info,
			        "actio_20.htm", action, sm);
        action.add(connect);
        SlsUtilities.setMnemonicForComponent(connect,
            "sls.mnemonic.menuitem.action.logon");
        action.addSeparator();
        // Built as an ActiveMenuItem but stored in the SlsMenuItem field. It is the only
        // ActiveMenuItem here that also gets the shared listener, using the "delete" command, and
        // it begins disabled.
        delete =
            new ActiveMenuItem(SlsMessages.getMessage("Delete"),
                    512, info,
			        "actio_35.htm", action, sm);
        delete.addActionListener(al);
		delete.setActionCommand("delete");
		delete.setEnabled(false);
        action.add(delete);
		SlsUtilities.setMnemonicForComponent(delete,
		    "sls.mnemonic.menuitem.action.delete");
	    action.addSeparator();
        ActiveMenuItem newNetLinkServer =
            new ActiveMenuItem(SlsMessages.getMessage(
				"New PC NetLink Virtual Server..."),
                256, info,
			    "actio_45.htm", action, sm);
        action.add(newNetLinkServer);
        SlsUtilities.setMnemonicForComponent(newNetLinkServer,
            "sls.mnemonic.menuitem.action.newpcnetlinkserver");
        // The conditional both assigns and returns the cached class, so loadClass runs only while
        // instanceNodeClass is still null.
        StartStopMenuItem stopNetLinkServer =
            new StartStopMenuItem(this, SlsMessages.getMessage(
				"Stop PC NetLink Virtual Server"),
				instanceNodeClass == null ? (instanceNodeClass =
				    loadClass("com.sun.sls.internal.obj.InstanceNode")) :
					instanceNodeClass,
				info, "actio_60.htm", action, sm);
        action.add(stopNetLinkServer);
        SlsUtilities.setMnemonicForComponent(stopNetLinkServer,
            "sls.mnemonic.menuitem.action.stoppcnetlinkserver");
        // Same caching pattern as above, applied to the service node class.
        StartStopMenuItem stopService =
            new StartStopMenuItem(this, SlsMessages.getMessage("Stop Service"),
				serviceNodeClass == null ? (serviceNodeClass =
					loadClass("com.sun.sls.internal.obj.ServiceNode")) :
						serviceNodeClass,
				info, "actio_70.htm", action, sm);
        action.add(stopService);
        SlsUtilities.setMnemonicForComponent(stopService,
            "sls.mnemonic.menuitem.action.stopservice");
        action.addSeparator();
        ActiveMenuItem properties =
            new ActiveMenuItem(SlsMessages.getMessage("Properties"),
                    1, info,
			        "actio_75.htm", action, sm);
        action.add(properties);
        SlsUtilities.setMnemonicForComponent(properties,
            "sls.mnemonic.menuitem.action.properties");
    }

// Helper class for behavior of Start/Stop items of Action menu.
    static class StartStopMenuItem
			extends SlsMenuItem {
        private StartStopItem startStopItem;
        private final CMenuBar menuBar;
		public StartStopMenuItem(CMenuBar menuBar, String label, Class nodeClass,
			InfoPanel info, String helpFile, JMenu parent, SelectionManager sm) {
			super(label, info, helpFile, parent, sm);
            this.menuBar = menuBar;
		    // One StartStopItem is built for this item and the given node class. It is registered
		    // both as the item's action listener and as a selection listener on sm, so a single
		    // object handles clicks and selection changes.
		    startStopItem = new StartStopItem(this, nodeClass);
		    addActionListener(startStopItem);
            sm.addSelectionListener(startStopItem);
		}
    }

    /**
     * View Menu Items
     */
    public void setupViewMenu() {
        // The View menu receives the shared listener, so its own items report commands to the same
        // receiver as the other menus.
        view =
       	    new ViewMenu(SlsMessages.getMessage("View"), sm, info, al);
		SlsUtilities.setMnemonicForComponent(view,
		    "sls.mnemonic.menu.view");
  	}

    /**
     * Help Menu Items
     */
    public void setupHelpMenu() {
        help = new SlsMenu(SlsMessages.getMessage("Help"), info, sm);
        SlsUtilities.setMnemonicForComponent(help,
            "sls.mnemonic.menu.help");
             SlsMenuItem topic =
            new SlsMenuItem(SlsMessages.getMessage("Help Topics"),
		         	        info, "help_05.htm", help, sm);
		// F1 with no modifier keys opens the help topics.
		topic.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        SlsUtilities.setMnemonicForComponent(topic,
            "sls.mnemonic.menuitem.help.helptopics");
       help.add(topic);
       topic.setActionCommand("help topics");
       topic.addActionListener(al);
       help.addSeparator();
       SlsMenuItem about =
            new SlsMenuItem(SlsMessages.getMessage(
			    "About PC NetLink Server Manager"),
				info, "help_10.htm", help, sm);
       help.add(about);
	   about.setActionCommand("about");
	   about.addActionListener(al);
       SlsUtilities.setMnemonicForComponent(about,
            "sls.mnemonic.menuitem.help.aboutpcnetlinkservermanager");
    }

    /**
     * The body is empty. None of the addActionListener calls in this class pass the bar itself.
     */
    public void actionPerformed(ActionEvent ae) {
		;
	}
	
	// View menu
    /**
     * Method pass-through to view for Tree menu item pulldown.
     */
	public void setTreeCommand(String label) {
		// Forwards to the ViewMenu. The view field is set in the constructor, so this works on any
		// fully constructed bar.
		view.setTreeCommand(label);
	}
	
	/**
	 * Method pass-through to view for Info menu item pulldown.
	 */
	 public void setInfoCommand(String label) {
     		view.setInfoCommand(label);
	     }
     
     public void setToolbarCommand(String label) {
     		view.setToolbarCommand(label);
     }
	
    public void setupSort(BaseNode cn) {
    		view.setupSort(cn);
    }
    
    /**
     * Getters and setter for view menu sort info.
     */
    public JMenu getSortMenu() {
    	return view.getSortMenu();
    }
    public ButtonGroup getSortCommands() {
    	return view.getSortCommands();
    }
    public JMenuItem getSelectedSort() {
    	return view.getSelectedSort();
    }
    public boolean getAscending() {
    	return view.getAscending();
    }
    /**
     * index and ascending are passed unchanged to ViewMenu, which interprets them.
     */
    public void setSortMenu(int index, boolean ascending) {
    	view.setSortMenu(index, ascending);
    }

    /** Loads a class by name. */
    static Class loadClass(String name) {
        try {
            // Class.forName also initialises the class it loads.
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            // Rethrowing as NoClassDefFoundError, an unchecked Error, means the caching
            // expressions in setupActionMenu need no try block.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
