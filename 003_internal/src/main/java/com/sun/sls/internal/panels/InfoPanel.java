package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.NodeEvent;
import com.sun.sls.internal.obj.NodeListener;
import com.sun.sls.internal.obj.SelectionEvent;
import com.sun.sls.internal.obj.SelectionListener;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.ExpandComponentAdapter;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.SyncEditorKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.ViewportLayout;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 ** Super class of things that implement the context sensitive information panel.
 */

public class InfoPanel extends JPanel implements HyperlinkListener, ActionListener, SelectionListener, NodeListener {
    public static String sccs_id = "@(#)InfoPanel.java	1.42 06/08/01 SMI";

    public static final int MAIN_WINDOW = 0;
    public static final int PROPERTY_DIALOG = 1;
    public static final int HOWTO = 2;

    private InfoBar ib;
    private JEditorPane jep = null;
    private JPanel toppanel = null;
    private JPanel [] panels = null;
    private Color bgcolor = null;
    private int currentstep = -1;

    private JButton back;
    private JButton next;
    
    JScrollPane infoP;

    protected URL url;

    private boolean handCursor=false;
    
    public String helploc = SlsProperties.getProperty("sls.helploc");

    public InfoPanel(String title, int type) {
	this(title, type, null);
    }

    public InfoPanel(String title, int type, ActionListener ml) {
      setBackground(SlsProperties.getColor("sls.color.white"));
      setLayout(new BorderLayout());
      // HOWTO panels show a list of steps in toppanel and have no editor pane; the other types
      // show HTML help starting at default.html under sls.helploc.
      String initurl = helploc + "/default.html";
      if(type != HOWTO)
	  {
	      try
		  {
		      url = new URL(SlsUtilities.createURLString(initurl));
		      jep = new SlsEditorPane(this);
		      jep.setEditable(false);
		      jep.setRequestFocusEnabled(false);
		      jep.addHyperlinkListener(this);

		      SyncEditorKit kit = new SyncEditorKit();
		      jep.setEditorKitForContentType("text/html", kit);
		      jep.setContentType("text/html; charset=" + SlsProperties.getProperty("sls.html.charenc"));

		      jep.setPage(url);
		} catch (IOException e) {
		    SlsDebug.debug("unable to load initial URL: " + e);
		    jep = new JEditorPane();
	      }
	  }
	else
	    toppanel = new JPanel();

      ib = new InfoBar(title, type, ml);
      add("North", ib);

      infoP = new JScrollPane();

      if(type == MAIN_WINDOW)
	  infoP.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

      // This viewport and its layout swallow NullPointerExceptions thrown while painting or laying
      // out the view.
      infoP.setViewport(new NoNullViewPort(this));
      infoP.getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);
      if(type != HOWTO)
	  infoP.setViewportView(jep);
      else
	  infoP.setViewportView(toppanel);
      infoP.setBackground(SlsProperties.getColor("sls.color.white"));

      if(type == MAIN_WINDOW) {
	  setMinimumSize(new Dimension(600,0));
	  setPreferredSize(new Dimension(600,200));
	  infoP.setPreferredSize(new Dimension(600,200));
      }

      // The listener is given both this panel and the scroll pane, so their sizes are tied
      // together.
      addComponentListener(new ExpandComponentAdapter(this, infoP));
      
      add("Center", infoP);
      infoP.setBorder( BorderFactory.createEmptyBorder(0,0,0,0));
      setBorder( BorderFactory.createMatteBorder(0,0,0,1, SlsProperties.getColor("sls.color.darkGray")));
      
    }

    static class NoNullViewportLayout extends ViewportLayout {
	private final InfoPanel sc;
	public NoNullViewportLayout(InfoPanel sc) {
	    this.sc = sc;
	}

	public void layoutContainer(Container c) {
	    try {
		super.layoutContainer(c);
	    }catch(NullPointerException e){}
	}
    }

    static class NoNullViewPort extends JViewport {
	private final InfoPanel sc;
	public NoNullViewPort(InfoPanel sc) {
	    this.sc = sc;
	}

	public void paint(Graphics g) {
	    try {
		super.paint(g);
	    }catch(NullPointerException e) {}
	}

	protected LayoutManager createLayoutManager() {
	    return new NoNullViewportLayout(sc);
	}
    }


    /**
     * Call only on a HOWTO panel; other types have no toppanel. Leaves no step highlighted
     * (currentstep -1).
     */
    public void setupSteps(String[] steps)
    {
	panels = new JPanel[steps.length];
	JTable j = new JTable();
	// A throwaway table supplies the look-and-feel selection colour used to highlight the current
	// step.
	bgcolor = j.getSelectionBackground();
	toppanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	toppanel.setBorder( BorderFactory.createEmptyBorder(10,0,0,0));
	JPanel p = new JPanel(); 
	p.setBackground(SlsProperties.getColor("sls.color.white"));
	p.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT));
	JComponent l = new JLabel(SlsMessages.getMessage("HowTo Steps:"));
	l.setForeground(SlsProperties.getColor("sls.color.black"));
	l.setBorder( BorderFactory.createEmptyBorder(0,2,0,0));
	p.add(l);
	toppanel.add(p);
	    
	for(int i = 0; i<steps.length; i++)
	{
	    JPanel panel = new JPanel();

	    InfoTextPanel itp = new InfoTextPanel();
	    itp.setMaxWidth(150);
	    itp.setFont(SlsProperties.getFont("sls.font.policyfont"));
	    itp.addText(steps[i]);
	    itp.setBackground(SlsProperties.getColor("sls.color.white"));
	    panel.add(itp);
	    toppanel.add(panel);
	    
	    panels[i] = panel;
	    panel.setBackground(SlsProperties.getColor("sls.color.white"));
	}
	
	toppanel.setBackground(SlsProperties.getColor("sls.color.white"));
	currentstep = -1;
    }
    
    /**
     * Moves the highlight one step down. With n steps, calling this more than n times throws
     * ArrayIndexOutOfBoundsException.
     */
    public void stepForward() {
	if(currentstep != -1)
	    panels[currentstep].setBackground(SlsProperties.getColor("sls.color.white"));

	currentstep++;
	panels[currentstep].setBackground(bgcolor);
    }
    
    /**
     * Must follow at least one stepForward; at -1 this indexes panels[-1]. Going back from step 0
     * leaves nothing highlighted.
     */
    public void stepBackward() {
	panels[currentstep].setBackground(SlsProperties.getColor("sls.color.white"));
	currentstep--;
	if(currentstep != -1)
	    panels[currentstep].setBackground(bgcolor);
    }
    
    public void actionPerformed(ActionEvent event) 
    {
	if(event.getSource() == back)
	    {
		
	    }
	else if(event.getSource() == next)
	    {
	    
	    }

    }
    
    public void nodeSelected(SelectionEvent event) 
    {
	// Only selection events with ID 0 change the page.
	if(event.getID() == 0)
	    setPage(SlsUtilities.createURLString(event.getNode().getUrl()));
    }

    public void nodeDeselected(SelectionEvent event) {
    }

    /**
     * Shows the node's open-page URL, or its ordinary URL when it has none.
     */
    public void openChildrenEvent(NodeEvent e) {
	BaseNode n = (BaseNode)e.getNode();
	String openpage = n.getOpenUrl();
	if(openpage == null)
	    openpage = n.getUrl();
	setPage(SlsUtilities.createURLString(openpage));
    }

    public void showPanelEvent(NodeEvent e) {
	openChildrenEvent(e);
    }

    public void showDialogEvent(NodeEvent e) {
    }

    public void changeViewEvent(NodeEvent e) {
    }

    public void refreshEvent(NodeEvent e) {
    }

    public void logoutEvent(NodeEvent e) {
    }
 
    
    /**
     * Activated links open in the help viewer, not in this pane. The flag keeps enter and exit
     * from resetting the cursor more than once.
     */
    public void hyperlinkUpdate(HyperlinkEvent e)
    {
	if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED))
	{
	    SlsUtilities.showHelp( e.getURL());
	}
	else if (e.getEventType().equals(HyperlinkEvent.EventType.ENTERED))
	    {
		if(handCursor == false) {
		    jep.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		    handCursor = true;
		}
	    }
	else if (e.getEventType().equals(HyperlinkEvent.EventType.EXITED))
	    {
		if(handCursor == true) {
		    jep.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		    handCursor = false;
		}
	    }
    }

    public URL getPage()
    {
	return jep.getPage();
    }
    
    public void setPage(String urlname)
    {
	if(urlname != null)
	    {
		try
		{
		    setPage(new URL(urlname));
		}
		catch(MalformedURLException e)
		{
		    SlsDebug.debug(e);
		}
	    }
    }

    /**
     * Does nothing when there is no editor pane (HOWTO) or the URL is null. Off the event thread
     * the page is set later on it, since JEditorPane.setPage waits for that thread, which may be
     * waiting for the caller (Exit waits for each log-off).
     */
    public void setPage(final URL url) {
	if(!SwingUtilities.isEventDispatchThread()) {
	    SwingUtilities.invokeLater(new Runnable() {
		public void run() { setPage(url); }
	    });
	    return;
	}
	if(jep != null && url != null) {
	    try
		{
		    jep.setPage(url);
		    
		    SlsDebug.debug("setpage: " + url);
		    
		}      
	    catch(IOException e)
		{
		    SlsDebug.debug(e);
		    // fall back to the not-found page unless that one failed too
		    if(!url.getFile().endsWith("notfound.html"))
			setPage(SlsUtilities.createURLString(helploc + "/notfound.html"));
		}
	}
    }
    
    /**
     * Removing the scroll pane collapses the panel to the info bar alone; showing it again puts it
     * back in the centre.
     */
    public void hideInfoPanel(boolean hide)
    {
	ib.hideInfoPanel(hide);
	
	if(hide)
	{
	    remove(infoP);
	    setBackground(SlsProperties.getColor("sls.color.inactive"));
	    setBorder( BorderFactory.createEmptyBorder(0,0,0,0));
	}
	else
	{
	    add("Center", infoP);
	    setBackground(SlsProperties.getColor("sls.color.white"));
	    setBorder( BorderFactory.createMatteBorder(0,0,0,1, SlsProperties.getColor("sls.color.darkGray")));
	}
    }

    public AbstractButton getInfoBarButton() {
	return ib.getHideButton();
    }

    public JButton getTopicsButton() {
	return ib.topics;
    }        
}
