/*
 * Builds and runs the application's main window. main shows a splash frame, builds a MainPage,
 * restores its stored position and size, opens the root node and starts a log-on action when the
 * tree has no servers. Each MainPage wires a SelectionManager, a TreeManager over the saved server
 * names and a ViewManager into a MainPagePanel with a CMenuBar. Each one that gets past property
 * loading joins a static list shared by all instances. Disposing the last listed window calls
 * quit, which logs out, saves the first window's layout, disposes windows, writes properties and
 * names, and ends the JVM.
 */
package com.sun.sls.internal.panels;

import com.sun.dt.Xsession;
import com.sun.sls.internal.common.SecurityContext;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.nav.TreeManager;
import com.sun.sls.internal.nav.ViewManager;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.LoginAction;
import com.sun.sls.internal.obj.RootNode;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/** This class defines the main Frame that is used by the appliation.
 */
public class MainPage extends JFrame
{
    public static String sccs_id = "@(#)MainPage.java\t1.122 07/19/01 SMI";
    /**
     * Computed once, when the class initializes, and used as the title of each MainPage.
     */
    public static final String titleMsg = SlsMessages.getMessage("PC NetLink Server Manager");
    /**
     * Properties file name passed to SlsProperties.initialize when a MainPage is built without a
     * panel.
     */
    protected static final String PROP_FILE_LOC = ".slsmgr.properties";
    protected CMenuBar cmb;
    protected MainPagePanel mpp;
    /**
     * Shared by all instances. The constructor appends each frame and bulkDispose removes it. The
     * first element is the window whose tree is logged out and whose layout is saved.
     */
    protected static Vector windows = new Vector ();
    protected SelectionManager sm;
    protected TreeManager tree;
    protected ViewManager view;
    /**
     * Set only by quit and read through isExiting.
     */
    private static boolean exiting = false;         // indicates if we are quitting
     private static PropsSaveThread saveThread = null;
     /**
      * Used when sls.saveprops.interval reads as 0.
      */
     private final static int DEFAULT_SAVEPROPS_INTERVAL = 600;

  /*
    *  BEGIN CONSTRUCTOR
    */

     public MainPage()
     {
          this(null);
     }

     public MainPage(MainPagePanel mpp)
     {
        // With no panel given, properties, debugging and images are loaded first, because
        // everything below reads them. If loading throws, the constructor returns early: the frame
        // is then not added to windows and gets no content.
        super (titleMsg);
        if(mpp == null){
            try{
                SlsProperties.initialize(PROP_FILE_LOC);
                SlsDebug.initialize();
                SlsImages.loadImages();
            }
            catch(Exception ex){
                System.out.println("Fatal properties error: " + ex + ".  Unable to start Sls gui");
                ex.printStackTrace();
                return;
            }
        }
        // Registration happens before the rest of the setup, so dispose and quit can find the
        // frame through the shared list.
        windows.addElement (this);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        try{
            String defaultLF = SlsProperties.getProperty("sls.lookandfeel.class");
            if (defaultLF != null) {
                // The look-and-feel class named in properties is created by reflection. Without
                // that property, the cross-platform look and feel is used.
                UIManager.setLookAndFeel ((LookAndFeel)(Class.forName(defaultLF)).newInstance());
            }
            else {
                UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            }
            // Under Metal, the theme class named by sls.theme.class is installed and the look and
            // feel is set again so the new theme takes effect. Any failure in this block is only
            // logged, and the look and feel already active stays in place.
            if(UIManager.getLookAndFeel() instanceof MetalLookAndFeel){
                MetalLookAndFeel lf = (MetalLookAndFeel)UIManager.getLookAndFeel();
                MetalLookAndFeel.setCurrentTheme((MetalTheme)(Class.forName(SlsProperties.getProperty("sls.theme.class")).newInstance()));
                UIManager.setLookAndFeel(UIManager.getLookAndFeel());
            }
        }
        catch(Exception ex){SlsDebug.debug("couldn't install l&f: " + ex);}
          // BEGIN SLS MOD

          // configure selection manager
          sm = new SelectionManager();
          // The root node is created with the selection manager before the tree and view, which
          // are built over it.
          sm.setRootNode(new RootNode(sm, SlsMessages.getMessage("Solaris Servers")));
          sm.setTopLevelWindow(this);

          // tree manager
          Enumeration e = SlsUIManager.getServerNames().keys();
          // The keys of the saved server-name table are copied into a Vector, the form TreeManager
          // takes.
          Vector l=new Vector ();
          while (e.hasMoreElements())
               l.addElement(e.nextElement());
          tree = new TreeManager(sm,l);

          // view manager
          view = new ViewManager(sm,tree.getRoot());

          // Focus moves from the tree to the view next.
          tree.setNextFocusableComponent(view);
          JScrollPane jsp = new JScrollPane(tree);

          // configure main panel (this has to come afterwards so the info panel can be configured)
           this.mpp = new MainPagePanel(jsp, sm, this, mpp);

          // menu bar
          cmb = new CMenuBar(sm, this.mpp, (InfoPanel)this.mpp.info);
          // The menu bar is built from the panel's info component, so it has to come after the
          // MainPagePanel exists.
          sm.setMenuBar(cmb);

          // The view goes into the panel only after the menu bar is wired to the selection
          // manager.
          this.mpp.setViewPanel(view);
        this.setJMenuBar (cmb);

          // END SLS MOD
        setContentPane (this.mpp);

          // open default root node at startup
          tree.getRoot().open();

        KeyStroke k = KeyStroke.getKeyStroke (KeyEvent.VK_BACK_SPACE, 0);
         // Backspace sends the action command "up" to the main panel whenever focus is anywhere
         // inside it.
         this.mpp.registerKeyboardAction (this.mpp, "up", k, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
         // set window icon
         setIconImage(SlsImages.cascadeIcon32.getImage()); 
     }
  /*
    *  END CONSTRUCTOR
    */


  /*
    *  BEGIN FUNCTION DEF main()
    */
     static public void main (String [] args)
     {
          // Message lookup is initialized with 0 before the splash frame asks for its localized
          // title.
          SlsMessages.initialize(0);

          /* BEGIN SPLASH CONTROL MOD */
          JFrame splashControlFrame = new JFrame(SlsMessages.getMessage("PC NetLink Server Manager"));
          // The splash image path is relative to the working directory: images, the platform
          // separator, then splashscreen.gif.
          ImageIcon icon18 = new ImageIcon(new StringBuffer().append("images").append(System.getProperty("file.separator")).append("splashscreen.gif").toString());
          // A failed load is only logged; the splash frame still appears, with an empty label.
          if(icon18.getImageLoadStatus() == MediaTracker.ERRORED){
            SlsDebug.debug("error loading splash screen");
          }

          JLabel splashControlLabel = new JLabel(icon18);
          splashControlLabel.getAccessibleContext().setAccessibleName(SlsMessages.getMessage("PC NetLink Server Manager Splash Screen"));
          
          splashControlFrame.getContentPane().add(splashControlLabel);
          
          splashControlFrame.setSize(400, 425);
          splashControlFrame.setResizable(false);
          Toolkit toolKit = Toolkit.getDefaultToolkit();
          Dimension screenSize = toolKit.getScreenSize();
          // Positioned relative to no owner component.
          SlsUtilities.positionWindow ((Window)splashControlFrame, (Component)null);
          splashControlFrame.validate();
          // The splash is shown, with a wait cursor, before the main page is built, so it stays up
          // during the slow construction below.
          splashControlFrame.show();
          splashControlFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

          // The no-argument constructor loads the properties, so the stored location and size can
          // only be read after this call.
          MainPage window = new MainPage();
          Point p = SlsProperties.getPoint ("sls.mainwindow.location");
          if (p != null)
              window.setLocation(p);
          // A missing stored size falls back to 800x600. A missing location leaves the frame where
          // it is, and positionWindow then adjusts it.
          Dimension d = SlsProperties.getSize("sls.mainwindow.size");
          if (d != null)
              window.setSize(d);
          else
              window.setSize(new Dimension(800, 600));

          SlsUtilities.positionWindow(window, (Component)null);

          
          window.setVisible(true);
          // Tells the selection manager the root node is open. If the first call throws anything,
          // the failure is logged and the call is repeated once without a guard, so a second
          // failure leaves main.
          try {
            window.sm.nodeOpened((BaseNode)(window.tree.getModel().getRoot()));
        } catch (Throwable t) {
            SlsDebug.debug("Swing exception ignored");
            window.sm.nodeOpened((BaseNode)(window.tree.getModel().getRoot()));
        }         
          // No servers under the root: a log-on action is started straight away.
          if(window.tree.getRoot().getChildCount() == 0)
              new LoginAction(window.sm);
          // The splash frame is removed only once the main window is visible and the first log-on
          // has been started.
          splashControlFrame.setVisible(false);
          splashControlFrame.dispose();

        // Set the RMI hostname property to our own ip address if we can
          try{
            // Publishes the local IP address as java.rmi.server.hostname. If the local host cannot
            // be resolved, the property is left as it was.
            String hname = InetAddress.getLocalHost().getHostAddress();
            Properties p2 = System.getProperties();
            p2.put("java.rmi.server.hostname", hname);
            System.setProperties(p2);
        }
        catch(UnknownHostException ex){
        }
        // start our id/security context thread
        new Thread(new SecurityContext()).start();

          // BEGIN SLS MOD
          if(SlsProperties.getBoolean("sls.saveprops.periodically")){
            // Reached only when periodic saving is enabled. A stored interval of 0 is replaced by
            // 600 before the save thread starts with this window.
            int i = SlsProperties.getInt("sls.saveprops.interval");
            if(i == 0) /* use the default interval */
                i = DEFAULT_SAVEPROPS_INTERVAL;
            saveThread = new PropsSaveThread(window, i);
            saveThread.start();
          }
          // END SLS MOD

        if(args.length > 0){
            // With "ICCCM" as the first argument, the native AWT library is loaded from a fixed
            // path before Xsession.WMcommand is called with the window and the command path.
            if(args[0].equals("ICCCM")){
                System.load("/usr/j2se/jre/lib/sparc/libawt.so");
                Xsession.WMcommand(window, "/opt/lanman/sbin/slsmgr");
            }
        }

        // Initial keyboard focus goes to the tree once startup is done.
        window.tree.requestFocus (); 
     }
  /*
    *  END FUNCTION DEF main()
    */

     public void dispose()
     {
        // When this is the only listed window, quit ends the JVM, so the bulkDispose below runs
        // only when other windows remain.
        if(windows.size() == 1)
            quit();
        bulkDispose();
     }

     /** Disposes the main page without calling quit. */
     public void bulkDispose()
     {  
        // Cleans up the tree, removes both managers from SlsUIManager and removes this frame from
        // the shared list, all before the frame itself is disposed.
        tree.cleanup();
        SlsUIManager.removeTreeManager(tree);
        SlsUIManager.removeViewManager(view);
        windows.removeElement(this);
        super.dispose();
     }

     public InfoPanel getInfoPanel() {
         // Cast of the panel's info component, the same object the menu bar was built with.
         return (InfoPanel)mpp.info;
     }

     public static void saveMainWindowProperties(){
        // Does nothing when no window is listed; otherwise only the first listed window's layout
        // is saved.
        if(windows.size() >= 1)
            saveMainWindowProperties((MainPage)windows.elementAt(0));
     }
     public static void saveMainWindowProperties(MainPage mp){
        // Save properties
        SlsProperties.setProperty("sls.mainwindow.location",mp.getLocation());
        SlsProperties.setProperty("sls.mainwindow.size",mp.getSize());

        MainPagePanel proxy = (MainPagePanel)mp.mpp;
        // A true tree-button state stores the whole tree size. A false state stores the last
        // divider location as the width, only when it is nonzero, and the tree height separately.
        SlsProperties.setProperty("sls.mainwindow.treepanel", proxy.treeButton.getState());
        if(proxy.treeButton.getState())
            SlsProperties.setProperty("sls.mainwindow.treepanel.size", proxy.tree.getSize());                        
        else{
            int loc = proxy.treePane.getLastDividerLocation();
            if(loc != 0)
                SlsProperties.setProperty("sls.mainwindow.treepanel.size.width", loc);
            SlsProperties.setProperty("sls.mainwindow.treepanel.size.height", proxy.tree.getSize().height);
        }
        SlsProperties.setProperty("sls.mainwindow.infopanel", proxy.infoButton.getState());
        int loc = proxy.mainPane.getLastDividerLocation();
        // The horizontal divider is saved only when the last location is positive and smaller than
        // the current one. For example, last 200 with current 350 is saved, while last 400 with
        // current 350 is not.
        if(loc > 0 && loc < proxy.mainPane.getDividerLocation())
            SlsProperties.setProperty("sls.mainwindow.horizdiv", loc);
     }

     /** Log out of every server part of the tree. */
     public static void logoutAllServers(){
        if(windows.size() >= 1){
            // Logout goes through the first listed window's tree manager only; nothing happens
            // when the list is empty.
            TreeManager tm = ((MainPage)windows.elementAt(0)).tree;
            tm.logoutAllServers();
        }
     }

     /** Exits the application and stops all threads. */
     static public void quit()
     {
        // The flag is raised before logout and saving, so isExiting reports true while they run.
        exiting = true;
        logoutAllServers();
        // Layout is saved before the windows are disposed, while the first window still holds its
        // size and dividers.
        saveMainWindowProperties();

        // dispose of all windows
        Enumeration e = windows.elements();
        while(e.hasMoreElements()){
            MainPage mp = (MainPage)(e.nextElement());
            mp.setVisible(false);
            // Uses bulkDispose rather than dispose, so that quit is not entered again for the last
            // window.
            mp.bulkDispose();
        }
        // Properties and server names are written just before the JVM exits with status 0.
        SlsProperties.writeProperties();
        SlsUIManager.writeNames();
        System.exit(0);
     }
     
     public static boolean isExiting(){return exiting;}

     public TreeManager getTreeManager(){
         return tree;
     }
     
     public ViewManager getViewManager(){
         return view;
     }    

    public static int getViewPanelWidth(){
        // Static pass-through to MainPagePanel's results-pane width.
        return MainPagePanel.getResultsPaneWidth();
    }
    
    /** Updates the view. */
    public void updateView(){
        // Asks the view manager to repaint, passing true.
        view.repaintView(true);
    }
}
