package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.LogNode;
import com.sun.sls.internal.obj.LoginAction;
import com.sun.sls.internal.obj.NodeEvent;
import com.sun.sls.internal.obj.NodeListener;
import com.sun.sls.internal.obj.RootNode;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.ExpandComponentAdapter;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.NoFocusButton;
import com.sun.sls.internal.util.NoFocusTwoStateButton;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.TwoStateButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 *  This class implements the main interface off of which the rest of the application is built.
 */
class MainPagePanel extends JPanel implements ActionListener, NodeListener {
	private ActiveBar toolbar;
	protected JSplitPane treePane;	//the tree, also parent of viewPanel
	protected JSplitPane mainPane;	//parent of top two (panes) and InfoPanel 
	private SplitPaneManager spm;
	private SelectionManager sm;
	protected JComponent tree;
	protected JComponent info;
	protected JComponent viewPanel;
	protected NoFocusTwoStateButton infoButton;
	protected NoFocusTwoStateButton treeButton;
	private NoFocusTwoStateButton largeButton, smallButton, listButton, detailsButton, currentView;
	private MainPage parent;
	private NoFocusButton newwin, goup, refresh;

	/**
	 * Initial width of the right-hand results area: configured window width minus configured tree
	 * width. Recomputed on every preferredSize change of the tree split pane, so it tracks the
	 * real layout after startup.
	 */
	public static int windowsize=SlsProperties.getInt("sls.mainwindow.size.width")-SlsProperties.getInt("sls.mainwindow.treepanel.size.width");

	static {
		SlsDebug.debug("Width: "+windowsize);
	}


	/**
	 *  Constructs a new MainPagePanel, the panel that contains the toolbar and the rest of
	 *  the interface components.
	 *
	 * @param tree The tree on the left.
	 * @param sm The selection manager.
	 */
	public MainPagePanel(JComponent tree,SelectionManager sm,MainPage parent, MainPagePanel parentPanel) {
		// The selection manager is stored first because the toolbar and info panel below both
		// register with it.
		this.sm = sm;
				
		//add this object as a listener to sm, so that when sm moves to a new node
		//we can make sure that the info window is updated
		this.sm.addNodeListener(this);
		
		this.tree = tree;
		
		this.parent = parent;		

		//create the toolbar and populate it with items.
		//this is a customized version of a JToolbar called an ActiveBar.
		toolbar = new ActiveBar(sm);
		// Must run before the toolbar is added to the layout, and before spm exists, because it
		// creates treeButton and infoButton, which the property listener of spm updates.
		populateToolbar(toolbar);
								
		//set up the main panel to be a border layout pane which
		//will contain a north (toolbar) and center components
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

		//how big the tree is is initially decided by at SlsProperties, but of course,
		//it can be resized by the user later (at least horizontally)
		Dimension d = SlsProperties.getSize("sls.mainwindow.treepanel.size");
		// Fallback size when the property is missing; the divider is then placed at 226 (225 + 1).
		if (d == null) d = new Dimension(225,380);
		
		//set the color and size of the left pane look and feel stuff
		this.tree.setMinimumSize(new Dimension(200,200));
		this.tree.setPreferredSize(d);
		this.tree.setBackground(SlsProperties.getColor("sls.color.white"));

		//create the viewpanel, this gets displayed in treePane to the right of the tree.
		//the default is an empty JPanel.

		viewPanel = new JPanel();
		viewPanel.setMinimumSize(new Dimension(200,200));
		viewPanel.setBackground(SlsProperties.getColor("sls.color.white"));
				
		//create the info panel, that gets displayed at the bottom.  It communicates with
		//the selection manager to find out which topic to display.
		InfoPanel si = new InfoPanel(SlsMessages.getMessage("Context Help"), SwingConstants.CENTER, this);
		info = si;
		this.sm.addSelectionListener(si);
		this.sm.addNodeListener(si);

		//add the toolbar (if it's enabled).  Note: You have to populate the toolbar
		//before you turn it on, or the window will be the wrong size.
		if (SlsProperties.getBoolean("sls.mainwindow.toolbar")) add(BorderLayout.NORTH, toolbar);
		
		//create a horizontal splitpane with the tree on the left
		//and the default viewing area on the right
		treePane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, this.tree, viewPanel);
		//set what type of splitpane we have
		treePane.setOneTouchExpandable(false);
		
		//make it so that when the splitpane is resized, the components are
		//kept correctly laid out
		treePane.setContinuousLayout(true);
		
		//place the divider just right of the tree's preferred width
		treePane.setDividerLocation(this.tree.getPreferredSize().width+1);

		//create the splitpane manager to deal with the tree
		spm = new SplitPaneManager(this);
		// Registering the tree pane attaches spm as a property listener, so a later hideTreePane
		// already updates treeButton and the stored property.
		spm.setTreePane(treePane);
		//if we are supposed to not have the tree, don't have it.
		if (!SlsProperties.getBoolean("sls.mainwindow.treepanel")) spm.hideTreePane();

		//create the splitpane that divides the above panel from the bottom, where
		//the infopanel gets placed.
		mainPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, treePane, info);
		//set up that splitpane so that it looks like a splitpane should.
		mainPane.setOneTouchExpandable(false);
		mainPane.setContinuousLayout(true);
		
		// setMainPane sets the divider from sls.mainwindow.horizdiv plus half the divider size,
		// which the hidden-info branch below overrides.
		spm.setMainPane(mainPane);

		//if we are supposed to not have the info pane, don't have it.
		if (!SlsProperties.getBoolean("sls.mainwindow.infopanel")) {
			//spm sets its own divider location, so override it here
			mainPane.setDividerLocation(SlsProperties.getInt("sls.mainwindow.size.height"));	
		}

		//we want to make sure that the whole panel always expands to fill the window, so
		//we add the Column layed out mainPane to a panel which always expands.  Then we add
		//an adapter to that panel so that if it's resized, we make sure that the column
		//layed out pane is reset (so that it stays put).
		JPanel p = new JPanel();
		p.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
		p.add(mainPane);
		// Without this adapter the column-laid-out mainPane would not follow window resizes.
		addComponentListener(new ExpandComponentAdapter(p, mainPane));

		//add p (which contains mainPane) to the default view area
		add(BorderLayout.CENTER, p);
		// Called after mainPane is in the hierarchy so the split sizes are taken from the
		// children's preferred sizes.
		this.mainPane.resetToPreferredSizes();
	}

	/**
	 * Static, so every MainPagePanel sees the width last computed by whichever window changed size
	 * most recently.
	 */
	public static int getResultsPaneWidth() {
		return windowsize;
	}
	/**
	 *  Allow panels to replace/add the view panel.
	 *
	 * @param view The new panel.
	 */
	public void setViewPanel(Component view) {
		// Replacing the right component loses the focus chain set earlier, so it is rebuilt below
		// from the info button state.
		treePane.setRightComponent(view);

		// The locals c and topics are not used; setTopicsInFocus looks both up again.
		if (infoButton.getState()) {
			JComponent c = (JComponent)treePane.getRightComponent();
			JComponent topics = ((InfoPanel)info).getTopicsButton();
			setTopicsInFocus(true);
		}
		else setTopicsInFocus(false);
	}

	/**
	 *  Fills the toolbar in at startup.
	 */
	public void populateToolbar(ActiveBar t) {
		newwin = new NoFocusButton();
		// newwin is kept in a field because setTopicsInFocus makes it the next focus target after
		// the view and topics.
		t.addButton(addLocalToolbarButton(newwin, SlsImages.newWindowIcon, SlsMessages.getMessage("New Window"), "new window"));
		t.createSpace(SlsProperties.getInt("sls.menu.space"));

		//login button and logout button are permanent
		t.createButton(SlsImages.loginIcon, 16, SlsMessages.getMessage("Log On..."));
		t.createButton(SlsImages.logoutIcon, 64, SlsMessages.getMessage("Log Off"));
		t.createSpace(SlsProperties.getInt("sls.menu.space"));
				
		t.addButton(addLocalToolbarButton(new NoFocusButton(), SlsImages.serverIcon, SlsMessages.getMessage("Add Solaris Server..."), "add server"));
		t.createButton(SlsImages.closeIcon, 32, SlsMessages.getMessage("Remove Solaris Server"));
		t.createSpace(SlsProperties.getInt("sls.menu.space"));

		goup = new NoFocusButton();
		t.addButton(addLocalToolbarButton(goup, SlsImages.upIcon, SlsMessages.getMessage("Up One Level"), "up"));
		//properties button is permanent
		t.createButton(SlsImages.propertiesIcon, 1, SlsMessages.getMessage("Properties"));
		
		//refresh - we should always have one
		refresh = new NoFocusButton();
		t.addButton(addLocalToolbarButton(refresh, SlsImages.refreshIcon, SlsMessages.getMessage("Refresh"), "refresh"));
		t.createSpace(SlsProperties.getInt("sls.menu.space"));

		//permanent.
		t.createSButton(SlsImages.startIcon, true, SlsMessages.getMessage("Start"));
		t.createSButton(SlsImages.stopIcon, false, SlsMessages.getMessage("Stop"));
		t.createSpace(SlsProperties.getInt("sls.menu.space"));

		//tree is permanent, and always needs to be created from properties
		treeButton = new NoFocusTwoStateButton(SlsImages.treeIcon);
		// The tooltip and state are both derived from the same property so the button starts
		// consistent with the pane's visibility.
		boolean bool = SlsProperties.getBoolean("sls.mainwindow.treepanel");
		String s;
		if (bool) s = SlsMessages.getMessage("Hide Navigation Pane");
		else s = SlsMessages.getMessage("Show Navigation Pane");
		t.addButton(addLocalToolbarButton(treeButton, SlsImages.treeIcon, s, "tree"));
		//the state needs to match the property value in SlsProperties
		treeButton.setState(bool);

		//the same as tree for permanence, but both infoButton and treeButton
		//are TwoStateButton
		infoButton = new NoFocusTwoStateButton(SlsImages.infoIcon);
		bool = SlsProperties.getBoolean("sls.mainwindow.infopanel");
		if (bool) s = SlsMessages.getMessage("Hide Context Help");
		else s = SlsMessages.getMessage("Show Context Help");
		t.addButton(addLocalToolbarButton(infoButton, SlsImages.infoIcon, s, "info"));
		//the state needs to match the property value in SlsProperties
		infoButton.setState(bool);
		t.createSpace(SlsProperties.getInt("sls.menu.space"));

		//these need to change all the time, create them without regard to what they say, we
		//can set them later
		largeButton = new NoFocusTwoStateButton(SlsImages.largeViewIcon);
		// Large icons is the initial selected view; the other three start off, and
		// openChildrenEvent later resets all four from the node.
		currentView = largeButton;
		t.addButton(addLocalToolbarButton(largeButton, SlsImages.largeViewIcon, SlsMessages.getMessage("Large Icons"), "large view"));
		largeButton.setState(true);
			
		smallButton = new NoFocusTwoStateButton(SlsImages.smallViewIcon);
		t.addButton(addLocalToolbarButton(smallButton, SlsImages.smallViewIcon, SlsMessages.getMessage("Small Icons"), "small view"));
		smallButton.setState(false);

		listButton = new NoFocusTwoStateButton(SlsImages.listViewIcon);
		t.addButton(addLocalToolbarButton(listButton, SlsImages.listViewIcon, SlsMessages.getMessage("List"), "list view"));
		listButton.setState(false);

		detailsButton = new NoFocusTwoStateButton(SlsImages.detailsViewIcon);
		t.addButton(addLocalToolbarButton(detailsButton, SlsImages.detailsViewIcon, SlsMessages.getMessage("Details"), "details view"));
		detailsButton.setState(false);

		// The group keeps at most one of the four view buttons selected.
		ButtonGroup views = new ButtonGroup();
		views.add(largeButton);
		views.add(smallButton);
		views.add(listButton);
		views.add(detailsButton);
	}

	/**
	 * Sets up the given button for the toolbar, registering it
	 * with this panel so we can do stuff with it if we need to.
	 */
	public AbstractButton addLocalToolbarButton(AbstractButton b, Icon i, String t, String n) {
		b.setIcon(i);
		//need to set this, or the window will be too small.
		b.setPreferredSize(new Dimension(28, 28));
		b.setToolTipText(t);
		b.addActionListener(this);
		// The action command, not the label, drives dispatch in actionPerformed, so these strings
		// must match the cases there.
		b.setActionCommand(n);
		return b;
	}
	
	
	/**
	 *  All the buttons call actionPerformed when they are pressed, this contains the code which 
	 *  maintains if they're down or up or whatever.
	 */
	public void actionPerformed(ActionEvent e) {
	
		SlsDebug.debug( e.paramString( ) );
		String name = e.getActionCommand( );

		if (name.equals("info")) {
			boolean b;
			TwoStateButton t = infoButton;
			// A click on the two-state button has already flipped its state, so that state is the
			// target; from any other source, such as a menu command, the current state is
			// inverted.
			if (e.getSource() instanceof TwoStateButton) b = t.getState();
			else b = !(t.getState());

			if (b) {
				spm.showInfoPane();
				setTopicsInFocus(true);
				setShowHideInfoText(true);
			}
			else {
				spm.hideInfoPane();
				setTopicsInFocus(false);
				setShowHideInfoText(false);
			}
		}
		else if (name.equals("help topics")) {
			URL url = null;
			try {
				String s = SlsProperties.getProperty("sls.help.topics");
				// A malformed URL only logs and returns; no dialog is shown.
				url = new URL(SlsUtilities.createURLString(s));
			}
			catch (MalformedURLException nf) {
				SlsDebug.debug("Couldn't open help topics: malformed url.");
				return;
			}
			SlsUtilities.showHelp(url);
		}
		else if (name.equals("toolbar")) {
			changeToolbarState();
		}
		else if (name.equals("about")) {
			Window w = new AboutDialog(parent);
			SlsUtilities.positionWindow(w,this);
			w.show();
		}
		else if (name.equals("tree")) {
			boolean b;
			TwoStateButton t = treeButton;
			if (e.getSource() instanceof TwoStateButton) b = t.getState();
			else b = !(t.getState());

			if (b) {
				spm.showTreePane();
				setShowHideTreeText(true);
			}
			else {
				spm.hideTreePane();
				setShowHideTreeText(false);
			}
	 	 } else if (name.equals("large view")) {
		 	// View codes are bit flags matching getAvailableViews: 1 large, 2 list, 4 small, 8
		 	// details. An open node must exist here.
		 	sm.getOpenNode().setView(1);
	 	} else if (name.equals("small view")) {
			sm.getOpenNode().setView(4);
	 	} else if (name.equals("list view")) {
		 	sm.getOpenNode().setView(2);
	 	} else if (name.equals("details view")) {
	 		sm.getOpenNode().setView(8);
	 	} else if (name.equals("up")) {
			DefaultMutableTreeNode n = sm.getOpenNode();
			if (n != null) {
				TreeNode p = n.getParent();
				// Going up only targets BaseNode parents; at the root getParent is null and
				// nothing happens.
				if (p != null && p instanceof BaseNode) {
					sm.setSelectedNode((BaseNode)p);
					sm.nodeOpened((BaseNode)p);
					parent.view.requestFocus();
				}
			}
		} else if (name.equals("refresh")) {
			sm.refresh();
		} else if (name.equals("new window")) {
			// Current window settings are saved first so the new window is built from them.
			MainPage.saveMainWindowProperties(parent);
			MainPage wind = new MainPage(this);
			parent.getLocation();
			wind.setSize(parent.getSize());
			SlsUtilities.positionWindow(wind, this);
			wind.setVisible(true);
			wind.tree.requestFocus();
			// Selects the root in the new window's tree so it opens at the top.
			wind.tree.addSelectionPath(new TreePath(((BaseNode)wind.tree.getModel().getRoot()).getPath()));
			wind.tree.setSelected((BaseNode)wind.tree.getModel().getRoot());

		} else if (name.equals("close")) {
			parent.setVisible(false);
			parent.dispose();
		}  else if (name.equals("quit")) {
			// Confirmation is asked only when more than one window is open; with one window the
			// program quits directly.
			if (MainPage.windows.size() > 1) {
				//are you sure you want to quit
				Object options[] = {SlsMessages.getMessage("Yes"), SlsMessages.getMessage("No")};
				JOptionPane pane = new JOptionPane(SlsMessages.getMessage("Are you sure you want to exit?"), JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0]); 
				pane.createDialog(this, SlsMessages.getMessage("Exit")).show();
				// Closing the dialog without choosing leaves a value other than "Yes", which
				// counts as cancel.
				if (!SlsMessages.getMessage("Yes").equals(pane.getValue())) return;
			}
			MainPage.quit();
		} else if (name.equals("add server")) {
			//this is really "choose/create a server"
			LoginAction l = new LoginAction(sm);
		} else if (name.equals("delete")) {
			// Action > Delete runs the selected node's own delete (as its popup does) through the
			// item's ActiveItem; here only the event log, which has none, is cleared.
			if (sm.getOpenNode() instanceof LogNode || sm.getSelectedNode() instanceof LogNode) {
				BaseNode n = sm.getOpenNode();
				LogNode log;
				if (sm.getOpenNode() instanceof LogNode) {
					log = (LogNode)sm.getOpenNode();
				} else {
					log = (LogNode)sm.getSelectedNode();
				}
	
				if (n != null) {
					// Without modify access, an error dialog is shown and nothing is cleared.
					if (!n.getServerInfo().getID().getModifyAccess()) {
						TextPanel tp= new TextPanel();
						tp.setMaxWidth(400);
						tp.setFont(SlsProperties.getFont("sls.font.dialogfont"));
						tp.addText(SlsMessages.getFormattedMessage("You are logged on to the server {0} with read-only privileges.  To complete this task, you must log on as root.", n.getServerInfo().getHostName()));
						Object options[] = {
							SlsMessages.getMessage("OK")
						};
						JOptionPane pane = new JOptionPane(tp, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
						pane.createDialog(n.getSelectionManager().getTopLevelWindow(), SlsMessages.getMessage("Access Denied")).show();
						return;
					}

					String logname;

					if (sm.getSelectedNode() instanceof LogNode) {
						logname = sm.getSelectedNode().getName();
					} else logname = n.getName();
						
					SlsDebug.debug("logname: "+logname);
						
					//clear event log?
					TextPanel tp= new TextPanel();
					tp.setMaxWidth(400);
					tp.setFont(SlsProperties.getFont("sls.font.dialogfont"));
					tp.addText(SlsMessages.getMessage("Are you sure that you want to clear this event log?"));
					Object options[] = {SlsMessages.getMessage("Yes"), SlsMessages.getMessage("No")};
					JOptionPane pane = new JOptionPane(tp, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
					pane.createDialog(sm.getTopLevelWindow(), SlsMessages.getMessage("Clear Event Log?")).show();
							
					if (SlsMessages.getMessage("Yes").equals(pane.getValue())) {
						SlsDebug.debug("clearing log!");
						
						//what type of log?
						int loglevel = -1;
						if (logname.equals(SlsMessages.getMessage("Security Log"))) {
							loglevel = 1;	
						}
						else if (logname.equals(SlsMessages.getMessage("System Log"))) {
							loglevel = 0;	
						}
						else if (logname.equals(SlsMessages.getMessage("Application Log"))) {
							loglevel = 2;
						}

						if (loglevel != -1) {
							try {
								SlsResult result = n.getServerInfo().getEventLogManager().clearEventLog(loglevel);
								// The server's command output is appended to the command log
								// before the node is marked cleared and the view refreshed.
								n.getServerInfo().getCommandLog().writeText(result.getCommandLog());
								log.logCleared();
								sm.refresh();
							}
							catch (Exception ex) {
								ex.printStackTrace();
								TextPanel etp= new TextPanel();
								etp.setMaxWidth(400);
								etp.setFont(SlsProperties.getFont("sls.font.dialogfont"));
								etp.addText(SlsMessages.getMessage("An error has occured while trying to clear an event log"));
								Object eoptions[] = {
									SlsMessages.getMessage("OK")
								};
								JOptionPane epane = new JOptionPane(etp, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, eoptions, eoptions[0]);
								epane.createDialog(sm.getTopLevelWindow(), SlsMessages.getMessage("Error")).show();
							}
						}
						else {
							SlsDebug.debug("bad log number");
							TextPanel etp= new TextPanel();
							etp.setMaxWidth(400);
							etp.setFont(SlsProperties.getFont("sls.font.dialogfont"));
							etp.addText(SlsMessages.getMessage("An error has occured while trying to clear an event log"));
							Object eoptions[] = {
								SlsMessages.getMessage("OK")
							};
							JOptionPane epane = new JOptionPane(etp, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, eoptions, eoptions[0]);
							epane.createDialog(sm.getTopLevelWindow(), SlsMessages.getMessage("Error")).show();
						}
					}
					else SlsDebug.debug("cancelled clear log!");
				}
			} 
		}
	}

	/**
	 *  Sets the show/hide text of the info command and the info button.
	 */
	public void setShowHideInfoText(boolean b) {
		String s;
		if (b) s = SlsMessages.getMessage("Hide Context Help");
		else s = SlsMessages.getMessage("Show Context Help");
 
		// cmb may be null, so only the button tooltip is updated in that case.
		if (parent.cmb != null) parent.cmb.setInfoCommand(s);
		infoButton.setToolTipText(s);
	}
	
	/**
	 *  Sets the show/hide text of the tree command and the tree button.
	 */
	public void setShowHideTreeText(boolean b) {
		String s;
		if (b) s = SlsMessages.getMessage("Hide Navigation Pane");
		else s = SlsMessages.getMessage("Show Navigation Pane");

		if (parent.cmb != null) parent.cmb.setTreeCommand(s);
		treeButton.setToolTipText(s);
	}
	
	/**
	 *  Hides and shows the toolbar, and stores the setting in SlsProperties.
	 */
	public void changeToolbarState() {
		//if the toolbar is visible, hide it, otherwise, show it		
		if (spm.isToolbarVisible()) {
			// d is not used.
			Dimension d = toolbar.getPreferredSize();

			// This uses cmb without a null check.
			parent.cmb.setToolbarCommand(SlsMessages.getMessage("Show Toolbar"));
	
			//remove the toolbar from the panel
			displayToolbar(false);
	
			//store that it's not being displayed
			SlsProperties.setProperty("sls.mainwindow.toolbar",false);
		}
		else {
			//add the toolbar to the panel
			parent.cmb.setToolbarCommand(SlsMessages.getMessage("Hide Toolbar"));						
			displayToolbar(true);
		
			//store that it's being displayed
			SlsProperties.setProperty("sls.mainwindow.toolbar",true);
		}
	}

	private void displayToolbar(boolean b) {
		if (b) {
			add(BorderLayout.NORTH, toolbar);
			spm.showToolbar();
		}
		else {
			remove(toolbar);
			spm.hideToolbar();
		}
		// The panel must be revalidated and repainted after the toolbar is added or removed.
		resetPane(mainPane);
	}
	
	//b = true if it's focused
	public void setTopicsInFocus(boolean b) {
		JComponent c = (JComponent)treePane.getRightComponent();
			
		JComponent topics = ((InfoPanel)info).getTopicsButton();
		if (b) {
			//put focus on topics
			c.setNextFocusableComponent(topics);
			topics.setNextFocusableComponent(newwin);
		}
		else {
			//put focus on the new window button
			c.setNextFocusableComponent(newwin);
		}
	}
	
	public void resetPane(JSplitPane pane) {
		pane.invalidate();
		validate();
		parent.repaint();	
	}

	/**
	 *  This class manages changes to the visibility attributes of panels
	 *  within the main split pane (with the tree, the viewing area, and
	 *  the info panel).
	 */
	private class SplitPaneManager implements PropertyChangeListener {
		/**
		 * Tolerance in pixels for treating a divider as pushed fully to an edge, so the pane
		 * counts as hidden.
		 */
		private final int slop = 2;
		private JSplitPane tree;
		private JSplitPane main;
		private boolean showTree = true;
		private boolean showInfo = true;
		private boolean showToolbar = true;
		private MainPagePanel mpp;

		public SplitPaneManager(MainPagePanel mpp) {
			this.mpp = mpp;
			showToolbar = SlsProperties.getBoolean("sls.mainwindow.toolbar");
		}
		
		public void setTreePane(JSplitPane pane) {
			if (tree != null) tree.removePropertyChangeListener(this);
			tree = pane;
			tree.addPropertyChangeListener(this);
		}

		public void setMainPane(JSplitPane pane) {
			if (main != null) main.removePropertyChangeListener(this);
			main = pane;
			main.addPropertyChangeListener(this);

			//set the horizontal dividing position from the properties
			main.setDividerLocation(SlsProperties.getInt("sls.mainwindow.horizdiv") + (main.getDividerSize()/2));
		}
		
		public void showTreePane() {
			// Restores the last position, or falls back to the tree's preferred width when there
			// is none.
			if (tree.getLastDividerLocation() > 0) tree.setDividerLocation(tree.getLastDividerLocation());
			else tree.setDividerLocation(tree.getLeftComponent().getPreferredSize().width);
		}

		public void hideTreePane() {
			tree.setDividerLocation(0);
		}

		public boolean isTreePaneVisible() {
			return showTree;
		}

		public void showInfoPane() {
			int offSet = 0;
			// offSet is 0, so this restores the last location when it lies above the current one.
			// Otherwise it uses the stored horizdiv if that is non-zero and above the current
			// divider, else 80% of the height.
			if (main.getLastDividerLocation() < (main.getDividerLocation() - offSet)) {
				main.setDividerLocation(main.getLastDividerLocation() + offSet);
			} else {
				int i = SlsProperties.getInt("sls.mainwindow.horizdiv");
				if (i != 0 && i < main.getDividerLocation()) main.setDividerLocation(i + offSet);
				else main.setDividerLocation(0.8);
			}
		}

		public void hideInfoPane() {
			// Proportion 1.0 pushes the divider to the bottom, hiding the info pane.
			// propertyChange then records it as hidden.
			main.setDividerLocation(1.0);
		}

		public boolean isInfoPaneVisible() {
			return showInfo;
		}

		public void showToolbar() {
			Dimension d = toolbar.getPreferredSize();
			Dimension dim = main.getPreferredSize();
			int loc = main.getDividerLocation();
			// The toolbar's height is taken from mainPane, and the divider is moved up by the same
			// amount, so the info pane keeps its height.
			main.setPreferredSize(new Dimension(dim.width, dim.height-d.height));
			main.invalidate();
			main.getParent().validate();
			main.validate();
			main.setDividerLocation(loc - d.height);
			showToolbar = true;
		}

		public void hideToolbar() {
			Dimension d = toolbar.getPreferredSize();
			Dimension dim = main.getPreferredSize();
			main.setPreferredSize(new Dimension(dim.width, dim.height+d.height));
			main.validate();
			// The reverse of showToolbar: mainPane grows by the toolbar height and the divider
			// moves down to match.
			main.setDividerLocation(main.getDividerLocation() + d.height);
			showToolbar = false;
		}

		public boolean isToolbarVisible() {
			return showToolbar;
		}
				
		public void propertyChange(PropertyChangeEvent pce) {
			// Visibility is recomputed from divider positions on each lastDividerLocation change,
			// so drags, one-touch moves and programmatic moves all update the buttons, text and
			// stored properties.
			if (pce.getPropertyName().equals("lastDividerLocation")) {
				if (pce.getSource() == tree) {
					if (tree.getDividerLocation() <= slop) showTree = false;
					else showTree = true;
					treeButton.setState(showTree);
					mpp.setShowHideTreeText(showTree);
					SlsProperties.setProperty("sls.mainwindow.treepanel",showTree);
				}
				else if (pce.getSource() == main) {
					// The info pane counts as hidden when the divider plus its own width reaches
					// within 2 pixels of the bottom edge.
					if (main.getDividerLocation() + main.getDividerSize() + slop >= main.getSize().height) {
						showInfo = false;
					}
					else showInfo = true;
					infoButton.setState(showInfo);
					mpp.setShowHideInfoText(showInfo);	
					mpp.setTopicsInFocus(showInfo);
					SlsProperties.setProperty("sls.mainwindow.infopanel",showInfo);
				}
			}
			else if (pce.getPropertyName().equals("preferredSize")) {
				Dimension oldsize = (Dimension)pce.getOldValue();
				Dimension newsize = (Dimension)pce.getNewValue();

				// Example: a pane 800 wide with the divider at 226 and a divider size of 5 gives
				// windowsize 569.
				windowsize = newsize.width - (tree.getDividerLocation() + tree.getDividerSize());

				mpp.updateView();
				// The first preferredSize event has no old size, so only the width update runs.
				if (oldsize == null) return;
				if (newsize.height >= oldsize.height) {
				
					//info pane hidden: keep it hidden below the new height
					if (showInfo == false) {
					
						int loc = main.getLastDividerLocation();
						int size = main.getDividerSize();
						// Putting the divider past the new height keeps the info pane hidden, and
						// the last location is restored so a later show returns to it.
						main.setDividerLocation(newsize.height + size); 
						main.setLastDividerLocation(loc);
						
					//info pane shown: move the divider by the height difference
					} else {
						int loc = main.getLastDividerLocation();
					
						main.validate();
						// The divider moves down by the growth in height, so the extra space goes
						// to the upper panes and the info pane keeps its height.
						main.setDividerLocation(newsize.height - oldsize.height + main.getDividerLocation());
					}	
				}
			}
		}

	} //end class

	
	/**
	 * Updates the view in mainPage as set in MainPagePanel.
	 */
	public void updateView( ) {
		parent.updateView( );
	}

	//NodeListener interface events, not all are implemented
	public void openChildrenEvent(NodeEvent e) {
		BaseNode n = e.getNode();
		String path = n.getPathString().toString( );
		String title = SlsMessages.getFormattedMessage("{0} - {1}", MainPage.titleMsg, path);
		parent.setTitle(title);
		
		// Each view button is enabled only if its bit is set in the node's available views, and is
		// selected only if that is the current view.
		largeButton.setEnabled((n.getAvailableViews() & 1) > 0);
		largeButton.setState(n.getView()==1);
		
		smallButton.setEnabled((n.getAvailableViews() & 4) > 0);
		smallButton.setState(n.getView()==4);
		
		listButton.setEnabled((n.getAvailableViews() & 2) > 0);
		listButton.setState(n.getView()==2);
		
		detailsButton.setEnabled((n.getAvailableViews() & 8) > 0);
		detailsButton.setState(n.getView()==8);
		goup.setEnabled(!(n instanceof RootNode));
		refresh.setEnabled(n.isRefreshable());
	}
	
	public void showPanelEvent(NodeEvent e) {
		//new panel - toggle going up, other things
		BaseNode n = e.getNode();
		String path = n.getPathString().toString( );
		String title = SlsMessages.getFormattedMessage("{0} - {1}", MainPage.titleMsg, path);
		parent.setTitle(title);
		
		largeButton.setEnabled(false);
		largeButton.setState(false);
		
		smallButton.setEnabled(false);
		smallButton.setState(false);
		
		listButton.setEnabled(false);
		listButton.setState(false);
		
		detailsButton.setEnabled(false);
		detailsButton.setState(false);

		goup.setEnabled(!(n instanceof RootNode));
		refresh.setEnabled(e.getNode().isRefreshable());
		// Only event ID 0 triggers a repaint here.
		if (e.getID() == 0) repaint();
	}
	
	public void showDialogEvent(NodeEvent e) {
	}
	
	public void changeViewEvent(NodeEvent e) {
		int newView = e.getNode().getView( );
		largeButton.setState(newView == 1);
		smallButton.setState(newView == 4);
		listButton.setState(newView == 2);
		detailsButton.setState(newView == 8);
	}

	public void refreshEvent(NodeEvent e) {
	}

	public void logoutEvent(NodeEvent e) {
	}
}
