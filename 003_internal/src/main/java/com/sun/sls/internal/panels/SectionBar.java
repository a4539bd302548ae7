/*
 * Builds the header strip for a collapsible section and hosts a SectionContents pane below it. The
 * strip holds an expand/collapse button, a title, a hidden instance combo box, an alert button
 * with disabled-state text, and optional properties, drill-down and new-window buttons. Button
 * clicks pass through actionPerformed to the contents' displayProperties, drillDown and
 * alertClicked, or open an IconFrame that shows a clone of the contents and tells
 * NewWindowListeners when it opens or closes. Expanded state is saved in SlsProperties under the
 * property key given at construction, and setContentPane reads it back. setContentPane must run
 * before any button is used, because every handler dereferences the contents.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.InstanceManager;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.IconFrame;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

/**
 * This class handles display of one SectionBar for the SLS.
 */
public class SectionBar
	extends JPanel
	implements ActionListener, WindowListener
{
    /**
     * Legacy SCCS meta-information
     */
    public static String sccs_id = "@(#)SectionBar.java\t1.49 03/15/02 SMI";

    /**
     * Handed to each SlsJLabel that setDropDownData creates, so labels built before setInfoPanel
     * runs receive null.
     */
    InfoPanel info = null;

    JButton newWindow = null;
    JButton properties = null;
    JButton dDown = null;
    /**
     * Null when the bar is built non-expandable; setContentPane checks for this before it
     * auto-collapses.
     */
    SectionButton  expander = null;
    Font						headerfont = null;
    Font						disabledfont = null;
    /**
     * Localized text that setDisabled(true) puts into dtext.
     */
    String disabledText;

    /**
     * Current pane set by setContentPane; clicks are forwarded to it and it is cloned for separate
     * windows.
     */
    SectionContents							contents = null;
    /**
     * Clone shown in the most recent separate window; it is passed to listeners and tested in
     * windowOpened.
     */
    JComponent										contentClone;
    /**
     * Starts true because the contents are visible when added; changeState flips it and the stored
     * property with it.
     */
    boolean									displayed = true;
    /**
     * Header strip; the column layout puts it above the contents pane.
     */
    SectionPanel											actualBar = null;

    /**
     * Text of the title label and base title of separate windows.
     */
    String	title = null;
    /**
     * Instance name set by setTitleName; actionPerformed tests it for null to choose the window
     * title form.
     */
    String	name = null;
    /**
     * Property key whose value "true" or "false" records whether the contents are expanded.
     */
    String	pname = null;
    /**
     * Key passed to SlsProperties.getSize; its width fixes the width of the bar, the contents and
     * window clones.
     */
    String	sizename = null;
    /**
     * Text next to the alert button: the disabled text or empty.
     */
    JLabel	dtext = null;

    /**
     * Newest separate window; windowClosed clears it, and with oneWinOnly it is raised instead of
     * a new one being made.
     */
    JFrame window = null;
    /**
     * When true, the new-window button brings back the existing window rather than opening
     * another.
     */
    boolean  oneWinOnly = false;

    /**
     * NewWindowListener objects; notifyListeners copies this under a lock before dispatching.
     */
    Vector										listeners = new Vector();
    JButton alertButton = null;
    AlertPanel alertPanel = null;

    /**
     * Added to icon width and height to size buttons, so a 16x16 icon gives a 22x22 button.
     */
    private int   pad = 6;
    /**
     * Read by SectionPanel to choose its accessibility context.
     */
    private boolean hasButtons = false;
    JLabel titlelabel = null;
    boolean dropdown = false;
    /**
     * Parallel to the combo items: combo index i corresponds to dropdowndata[i].
     */
    Instance[] dropdowndata = null;
    /**
     * Holds JLabel items drawn by LabelBoxRenderer; hidden until setDropDown(true).
     */
    JComboBox instances = new JComboBox();
    /**
     * Guard that makes a nested setDropDownData call return at once while the list is rebuilt.
     */
    private boolean listChanging = false;
    /**
     * Indexed by instance number minus one and kept even when the dropdown is off, so
     * setDropDownData can restore alert icons.
     */
    boolean alerts[] = new boolean[InstanceManager.MAX_INSTANCES];

    /**
     * Builds a bar with the button panel present but the properties, drill-down and new-window
     * buttons hidden.
     */
    public SectionBar(String name, String propname, String sizename, boolean expandable) 
	{
		this(name,false,false,false,null,propname,sizename,expandable);
    }

    /**
     * A non-null window name skips building the button panel entirely; the bar is always
     * expandable.
     */
    public SectionBar(String name, String winName, String propname, String sizename) 
    {
		this(name,false,false,false,winName,propname,sizename,true);
    }

    public SectionBar(String name, boolean props, boolean drill, boolean newWin, String propname, String sizename) 
	{
		this(name,props,drill,newWin,null,propname,sizename,true);
    }

    public SectionBar(String name, boolean props, boolean drill, boolean newWin, String propname, String sizename, boolean expandable) 
	{
		this(name,props,drill,newWin,null,propname,sizename,expandable);
	}

    public SectionBar(
    	String name, 
    	boolean props, 
    	boolean drill, 
    	boolean newWin, 
    	boolean oneWinOnly, 
    	String propname, 
    	String sizename) 
    {
		this(name,props,drill,newWin,oneWinOnly,null,propname,sizename,true);
    }

    private SectionBar(
    	String name, 
    	boolean props, 
    	boolean drill,
		boolean newWin, 
		String winName, 
		String propname, 
		String sizename, 
    	boolean expandable) 
    {
		this(name,props,drill,newWin,false,winName,propname,sizename,expandable);
    }

    /**
     * Every public constructor ends here.
     */
    private SectionBar(
    	String name, 
    	boolean props, 
    	boolean drill,
		boolean newWin, 
		boolean oneWinOnly, 
		String winName, 
		String propname, 
		String sizename, 
    	boolean expandable) 
    {
		this.title = name;
		this.oneWinOnly = oneWinOnly;
		this.pname = propname;
		this.sizename = sizename;
		// Made first so the left, right and center panels can be attached to it.
		actualBar = new SectionPanel(this);
		JPanel bar_left = new JPanel();
		JPanel bar_right = new JPanel();
		bar_left.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
		bar_right.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
		headerfont = SlsProperties.getFont("sls.font.status.headerfont");
		disabledfont = SlsProperties.getFont("sls.font.status.actionsfont");
		actualBar.setLayout(new BorderLayout());
		actualBar.setBackground(SlsProperties.getColor("sls.color.active"));
		bar_left.setBackground(SlsProperties.getColor("sls.color.active"));
		bar_right.setBackground(SlsProperties.getColor("sls.color.active"));
		// The expander is created only for expandable bars; otherwise a 10-pixel strut keeps the
		// title indented.
		if(expandable == true) 
		{
	    	expander = new SectionButton(this, this);
		}
		JLabel label = new JLabel(name, JLabel.LEFT);
		label.setForeground(Color.black);
		label.setFont(headerfont);
		if( expandable == true )
		{
	    	bar_left.add(expander);
		}
		else
		{
		    bar_left.add(Box.createHorizontalStrut(10));
		}
		titlelabel = label;
		bar_left.add(label);
		// Always added but hidden; setDropDown(true) shows it.
		bar_left.add( instances );
		instances.setVisible( false );
		instances.setBorder(BorderFactory.createEmptyBorder(2,0,0,0));
		LabelBoxRenderer renderer = new LabelBoxRenderer(this);
		instances.setRenderer( renderer );
		final AlertPanel ap = new AlertPanel(this);
		alertPanel = ap;
		// dtext starts with the disabled text while it joins alertPanel, then is cleared below;
		// the alert button starts hidden until setAlertVisible(true).
		dtext = new JLabel();
		dtext.setHorizontalAlignment(JLabel.LEFT);
		disabledText = SlsMessages.getMessage("(disabled)");
		dtext.setFont(disabledfont);
		dtext.setText(disabledText);
		alertButton = new JButton( SlsImages.alarm );
		alertButton.addActionListener(this);
		alertButton.getAccessibleContext().setAccessibleName(
			SlsMessages.getMessage("Show Alerts")
		);
		alertPanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER));
		alertPanel.add(alertButton);
		alertPanel.add(dtext);
		Dimension size = new Dimension(
			SlsImages.alarm.getIconWidth() + pad, 
			SlsImages.alarm.getIconHeight() + pad
		);
		alertButton.setPreferredSize(size);
		alertPanel.setBackground(SlsProperties.getColor("sls.color.active"));
		bar_left.add(alertPanel);
		int temp = 0;
		temp += alertPanel.getPreferredSize().width;
		dtext.setText(null);
		alertButton.setVisible(false);
		final JPanel panel_left = null;
		final JPanel panel_right = null;
		// The properties, drill-down and new-window buttons and the west/center/east layout of the
		// strip exist only when no window name was given.
		if (winName == null) 
		{
	    	JPanel center_panel = new JPanel();
	    	center_panel.setBackground(SlsProperties.getColor("sls.color.active"));
	    	final JPanel panel_leftbuttons = new JPanel();
	    	panel_leftbuttons.setBackground(SlsProperties.getColor("sls.color.active"));
	    	panel_leftbuttons.setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER, 2, 2));
	    	panel_leftbuttons.setBorder(BorderFactory.createEmptyBorder(2,0,0,0));
	    	bar_right.add(panel_leftbuttons);
	    	actualBar.add(bar_left, BorderLayout.WEST);
	    	actualBar.add(bar_right, BorderLayout.EAST);
	    	actualBar.add(center_panel, BorderLayout.CENTER);
	    	ImageIcon properties_button_image = SlsImages.properties;
	    	properties = new JButton(properties_button_image);
	    	properties.setToolTipText(SlsMessages.getMessage("Properties"));
	    	panel_leftbuttons.add(properties);
	    	properties.addActionListener(this);
	    	properties.getAccessibleContext().setAccessibleName(
	    		SlsMessages.getMessage("Properties")
	    	);
	    	// Each button's preferred size is its icon plus pad in both directions.
	    	size = new Dimension(
	    		properties_button_image.getIconWidth()+pad,
	    		properties_button_image.getIconHeight()+pad
	    	);
			properties.setPreferredSize(new Dimension(size));
			ImageIcon details_button_image = SlsImages.details;
			dDown = new JButton(details_button_image);
            dDown.setToolTipText(SlsMessages.getMessage("More Detail"));
	    	panel_leftbuttons.add(dDown);
			dDown.addActionListener(this);
			dDown.getAccessibleContext().setAccessibleName(
            	SlsMessages.getMessage("More Detail")
            );
	    	size = new Dimension(
	    		details_button_image.getIconWidth()+pad,
	    		details_button_image.getIconHeight()+pad
	    	);
	    	dDown.setPreferredSize(size);
	    	ImageIcon new_button_image = SlsImages.newWin;
	    	newWindow = new JButton(new_button_image);
            newWindow.setToolTipText(
            	SlsMessages.getMessage("Show Graph in Separate Window")
            );
	    	panel_leftbuttons.add(newWindow);
	    	newWindow.addActionListener(this);
	    	newWindow.getAccessibleContext().setAccessibleName(
            	SlsMessages.getMessage("New Window")
            );
	    	size = new Dimension(
	    		new_button_image.getIconWidth()+pad,
	    		new_button_image.getIconHeight()+pad
	    	);
	    	newWindow.setPreferredSize(size);
	    	panel_leftbuttons.add(Box.createHorizontalStrut(5));
		}

		// Column layout stacks the header strip above the contents that setContentPane adds later.
		this.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.LEFT, 0, 0));
		this.setBackground(Color.white);
		add(actualBar);
		// Unwanted buttons are hidden, not removed, so the getters still return them.
		if (!props) 
		{
	    	properties.setVisible(false);
		}
		if (!drill) 
		{
	    	dDown.setVisible(false);
		}
		if (!newWin) 
		{
	    	newWindow.setVisible(false);
		}
		// Any expander or optional button makes the strip use the default accessibility context.
		if ((expandable == true) || props || drill || newWin) 
		{
	    	hasButtons = true;
		}
		// Width comes from the sizename property; height is the strip's own preferred height plus
		// 2.
		Dimension d_temp = actualBar.getPreferredSize();
		Dimension size2 = SlsProperties.getSize(sizename);
		actualBar.setPreferredSize(new Dimension(size2.width,(d_temp.height+2)));
		bar_right.invalidate();
		bar_left.invalidate();
		actualBar.validate();
    }

    /**
     * In dropdown mode the window title gets the selected combo label appended, e.g. "Cache" plus
     * " " plus "db1" gives "Cache db1".
     */
    public void createNewWindow(Instance inst) 
	{
		if(dropdown == false) 
		{
	    	window = new IconFrame(title);
	    	SlsDebug.debug("new window: " + title);
		}
		else 
		{
	    	window = new IconFrame(title +
	    		" " +
	    		((JLabel)instances.getSelectedItem()).getText());
		}
		createNewWindow(true);
    }

    /**
     * Uses the bare title.
     */
    public void createNewWindow() 
	{
		window = new IconFrame(title);
		createNewWindow(false);
    }

    /**
     * Clones the contents, forces the configured width, and registers this bar as the window
     * listener so windowOpened and windowClosed reach NewWindowListeners. The clone must be a
     * JComponent.
     */
    private void createNewWindow(boolean gotInst) 
	{
		contentClone = (JComponent)getContentPane().clone();
		Dimension size = SlsProperties.getSize(sizename);
		Dimension preferredSize = contentClone.getPreferredSize();
		contentClone.setPreferredSize(
			new Dimension(size.width, preferredSize.height)
		);
		window.setContentPane(contentClone);
		window.pack();
		SlsUtilities.positionWindow(window, this);
		window.addWindowListener(this);
		window.show();
    }

    /**
     * Validating alertPanel makes the layout take in the button's new visibility before the strip
     * repaints.
     */
    public void setAlertVisible(boolean vis) 
	{
		if (vis == false) 
		{
	    	alertButton.setVisible(false);
	    	alertButton.setToolTipText(null);
		}
		else 
		{
	    	alertButton.setVisible(true);
	    	alertButton.setToolTipText(
	    		SlsMessages.getMessage("Show Performance Alarms")
	    	);
		}
		alertPanel.validate();
		actualBar.repaint();
    }

    /**
     * Disabling hides the alert button, but enabling only clears the text; setAlertVisible(true)
     * must be called again to bring the button back.
     */
    public void setDisabled(boolean state) 
	{
		if (!state) 
		{
	    	dtext.setText(null);
		}
		else 
		{
	    	alertButton.setVisible(false);
	    	alertButton.setToolTipText(null);
	    	dtext.setText(disabledText);
		}
		alertPanel.validate();
    }

    public void setDrillDownActive(boolean b) 
	{
		dDown.setEnabled(b);
    }

    public void setNewWindowActive(boolean b) 
	{
		newWindow.setEnabled(b);
    }

    /**
     * Changes only the title used by later windows; the visible label keeps its text, unlike
     * setNewTitle.
     */
    public void setNewWindowTitle(String s) 
	{
		title = s;
    }

    public void setNewTitle(String s) 
	{
		title = s;
		titlelabel.setText(title);
		actualBar.repaint();
    }
    /**
     * A non-null instance also becomes the single dropdowndata entry, so getActiveInstance returns
     * it outside dropdown mode. Null clears the name but keeps the earlier dropdowndata.
     */
    public void setTitleName(Instance name)
    {
    	if ( name != null )
    	{
    	this.name = name.getName();
    	dropdowndata = new Instance[1];
    	dropdowndata[0] = name;
    	title = SlsMessages.getFormattedMessage("Throughput for: {0}",this.name);
    	}
    	else
    	{
    		this.name = null;
    		title = SlsMessages.getMessage("Throughput for:");
    	}
    	titlelabel.setText(title);
    	actualBar.repaint();
    }

    /**
     * Returns null if no data was ever set. In dropdown mode it returns the entry at the combo's
     * selected index, or null for index -1; otherwise it returns the first entry.
     */
    public Instance getActiveInstance() 
	{
		if (dropdowndata == null) 
		{
	    	return null;
		}
		if( dropdown ) 
		{
			if(instances.getSelectedIndex() == -1) 
			{
	    		return(null);
			}
	    	return (dropdowndata[instances.getSelectedIndex()]);
		}
		return(dropdowndata[0]);
    }

    public void addDropDownListener(ItemListener listener)
    {
    	instances.addItemListener(listener);
    }

    public void removeDropDownListener(ItemListener listener)
    {
    	instances.removeItemListener(listener);
    }

    /**
     * Instance numbers run from 1 to MAX_INSTANCES, so instance 3 sets alerts[2]. In dropdown mode
     * every combo item whose instance number matches gets the alert icon.
     */
    public void addAlertInstance(int instance)
    {
    	alerts[instance-1] = true;
    	if (!dropdown) return;
    	for (int i = 0; i  < dropdowndata.length; i ++)
    	{
    		if ( dropdowndata[i].getNumber() == instance ) setDropDownAlert(true,i);
    	}
    }

    /**
     * Mirror of addAlertInstance: clears the flag and removes the matching items' icons.
     */
    public void removeAlertInstance(int instance)
    {
    	alerts[instance-1] = false;
    	if (!dropdown) return;
    	for (int i = 0; i  < dropdowndata.length; i ++)
    	{
    		if ( dropdowndata[i].getNumber() == instance ) setDropDownAlert(false,i);
    	}
    }

    /**
     * Turning the dropdown off empties the combo but leaves dropdowndata and alerts untouched.
     */
    public void setDropDown(boolean state)
    {
    	dropdown = state;
    	if ( dropdown )  
    	{
    		instances.setVisible(true);
    	}
    	else
    	{
    		instances.removeAllItems();
    		instances.setVisible(false);
    		actualBar.repaint();
    	}
    }

    /**
     * Compares element by element with equals, in order, so callers can skip rebuilding an
     * unchanged list.
     */
    public boolean isDropDownData(Instance[] list)
    {
    	if (dropdowndata == null) return(false);
    	if (list.length != dropdowndata.length) return(false);
    	for (int i = 0; i < list.length; i++)
    	{
    		if (!list[i].equals(dropdowndata[i])) return false;
    	}
    	return true;
    }

	private void setDropDownAlert(boolean state, int index)
	{
    	setDropDownAlert(state, index,true);
	}

    /**
     * Puts the alert icon on the combo item's JLabel or removes it, and returns early if the item
     * is already in that state. The item is removed and reinserted at the same index so the combo
     * redraws it, and then the earlier selection is restored. With real false the layout pass is
     * skipped; setDropDownData relies on this and validates once at the end.
     */
    private synchronized void setDropDownAlert(boolean state, int index, boolean real)
    {
    	if (!dropdown) return;
    	// need to change alert icon next to instance name
    	// depending on state, put up icon, remove icon, etc
    	SlsDebug.debug("setDropDownAlert " + state + " for " + index);
    	JLabel jl = (JLabel)instances.getItemAt(index);
    	if (state)
    	{
    		if (jl.getIcon() != null) return;
    		jl.setIcon(SlsImages.alert12);
    	}
    	else
    	{
    		if (jl.getIcon() == null) return;
    		jl.setIcon(null);
    	}
    	int selected = instances.getSelectedIndex();
    	instances.removeItemAt(index);
    	instances.insertItemAt(jl,index);
    	instances.setSelectedIndex(selected);
    	if ( real == true ) 
    	{
	    	instances.invalidate();
	    	instances.getParent().invalidate();
	    	actualBar.invalidate();
	    	actualBar.getParent().validate();
    	}
   }

    /**
     * Rebuilds the combo from data. Each SlsJLabel is also registered as an ItemListener on the
     * combo, and alert icons are restored from alerts. The entries' instance numbers must lie in
     * 1..MAX_INSTANCES.
     */
    public void setDropDownData(Instance[] data)
    {
    	if (listChanging) return;
    	listChanging = true;
    	dropdowndata = data;
    	instances.removeAllItems();
    	for (int i = 0; i < data.length ; i++ )
    	{
    		SlsJLabel inst = new SlsJLabel (data[i].getName(),JLabel.LEFT,info);
    		instances.addItem(inst);
    		addDropDownListener(inst);
    		if (alerts[data[i].getNumber()-1]) setDropDownAlert(true,i,false);
    	}
    	actualBar.invalidate();
    	actualBar.getParent().validate();
    	listChanging = false;
    }

    public void setDropDownEnabled(boolean state)
    {
    	if ( dropdown == true )
    	{
    		instances.setEnabled(state);
    	}
    }

    public  SectionContents getContentPane() 
	{
		return(contents);
    }

    /**
     * Swaps in the new pane and forces its width. If the saved property is "false", clicking the
     * expander collapses the pane through changeState, since displayed is still true. The property
     * must exist, or getProperty's null result fails the equals call.
     */
    public void setContentPane(SectionContents c) 
	{
		if (contents != null) 
		{
	    	remove(contents);
		}
		contents = c;
		add(contents);
		Dimension size = SlsProperties.getSize(sizename);
		Dimension preferredSize = contents.getPreferredSize();
		contents.setPreferredSize(
			new Dimension(size.width, preferredSize.height)
		);
		if (SlsProperties.getProperty(pname).equals("false") && expander != null) 
		{
	    	expander.doClick();
		}
		invalidate();
		validate();
    }

    public JButton getExpander()
    {
    	return(expander);
    }

    public JButton getNewWindowButton() 
	{
		return(newWindow);
    }

    public JButton getPropertiesButton() 
	{
		return(properties);
    }

    public JButton getDrillDownButton() 
	{
		return(dDown);
    }

    public JButton getAlertButton() 
	{
		return(alertButton);
    }

    /**
     * Toggles visibility and saves the new state under pname. Then it walks up to the nearest
     * JScrollPane and revalidates it so the scroll extent follows the new height; without one it
     * revalidates the direct parent.
     */
    private void changeState() 
	{
		if (displayed) 
		{
	    	contents.setVisible(false);
	    	displayed = false;
	    	SlsProperties.setProperty(pname, "false");
		}
		else 
		{
	    	contents.setVisible(true);
	    	displayed = true;
	    	SlsProperties.setProperty(pname, "true");
		}
		// validate parentage
		Component temp = this;
		boolean found_scrollpane = false;
		while (temp.getParent() != null) 
		{
	    	temp = temp.getParent();
	    	if (temp instanceof JScrollPane) 
	    	{
				SlsDebug.debug("found a scrollpane");
				temp.invalidate();
				temp.validate();
				found_scrollpane = true;
				break;
	    	}
		}
		if (!found_scrollpane) 
		{
	    	if (getParent() != null) 
	    	{
				invalidate();
				getParent().validate();
	    	}
		}
    }


    /**
     * With oneWinOnly and an open window, the window is restored from an icon or raised. Otherwise
     * a plain title is used when name is null and the dropdown is off, or when both are set; in
     * the other two cases the instance form runs, which appends the combo text only in dropdown
     * mode. The alert button acts only while visible.
     */
    public void actionPerformed(ActionEvent e) 
	{
		if (e.getSource().equals(newWindow)) 
		{
	    	if(oneWinOnly && (window != null)) 
	    	{
				if(window.getState() == JFrame.ICONIFIED) {
		    		window.setState(JFrame.NORMAL);
				}
				else 
				{
		    		window.toFront();
				}
	    	}
			else
			{
				if( (name == null && ! dropdown) || (name != null && dropdown) )
				{
	    			createNewWindow();
				}
				else
				{
					createNewWindow(getActiveInstance());
				}
	    	}
		}
		else if (e.getSource().equals(properties)) 
		{
	    	SlsDebug.debug("Properties!");
	    	contents.displayProperties();
		}
		else if(e.getSource().equals(dDown)) 
		{
	    	SlsDebug.debug("Drill down!");
	    	contents.drillDown();
		}
		else if(e.getSource().equals(alertButton) && alertButton.isVisible()) 
		{
	    	contents.alertClicked();
		}
    }

    public void windowActivated(WindowEvent e) 
	{}

    /**
     * Acts only for the newest window and notifies before clearing window, so the event still
     * carries the closing frame.
     */
    public void windowClosed(WindowEvent e) 
	{
		if (e.getWindow() == window) 
		{
	    	notifyListeners(false);
	    	window = null;
		}
    }

    public void windowClosing(WindowEvent e) 
	{}

    public void windowDeactivated(WindowEvent e) 
	{}

    public void windowDeiconified(WindowEvent e) 
	{} 

    public void windowIconified(WindowEvent e) 
	{}

    /**
     * Runs for any window this bar listens to and passes focus handling to a PerformancePanel
     * clone.
     */
    public void windowOpened(WindowEvent e) 
	{
		if( contentClone instanceof PerformancePanel ) 
		{
	    	((PerformancePanel)contentClone).handleFocus();
		}
		notifyListeners(true);
    }

    public void addNewWindowListener(NewWindowListener listener) 
	{
		listeners.addElement(listener);
    }

    public void removeNewWindowListener(NewWindowListener listener) 
	{
		listeners.removeElement(listener);
    }

	public void setInfoPanel(InfoPanel info) 
	{
		this.info = info;
		SlsDebug.debug("SectionBar InfoPanel: " + this.info);
	}

    /**
     * Listeners receive a snapshot, so they can add or remove listeners during dispatch without
     * disturbing the loop.
     */
    private void notifyListeners(boolean opened) 
	{
		if (listeners.size() > 0) 
		{
	    	int i = 0;
	    	NewWindowEvent e = new NewWindowEvent(this, window, contentClone);
	    	Vector v;
			synchronized(this) 
			{
				v = (Vector)listeners.clone();
			}
	    	while ( i < v.size() ) 
	    	{
				NewWindowListener listener = (NewWindowListener)v.elementAt(i++);
				if (opened) 
				{
		    		listener.windowOpened(e);
				}
				else 
				{
		    		listener.windowClosed(e);
				}
	    	}
		}
    }

	/**
	 * Toggle button that switches between tree expanded and collapsed icons, updates tooltip and
	 * accessible name, and then calls changeState.
	 */
	static class SectionButton
		extends JButton
		implements ActionListener
	{
		private boolean 			openstate;
		private SectionBar										bar = null;
		private final SectionBar owner;

		public SectionButton(SectionBar owner, SectionBar section_bar) 
		{
			this.owner = owner;
			openstate = true;
			bar = section_bar;
			setIcon(UIManager.getIcon("Tree.expandedIcon"));
			setToolTipText(SlsMessages.getMessage("Click to Collapse"));
			setBorderPainted(false);
			addActionListener(this);
			setActionCommand("changeDisplay");
			setBackground(SlsProperties.getColor("sls.color.active"));
			getAccessibleContext().setAccessibleName(
				SlsMessages.getMessage("Collapse")
			);
		}

		public void actionPerformed(ActionEvent e) 
		{
	    	if (e.getActionCommand().equals("changeDisplay")) 
	    	{
				if (openstate == false) 
				{
		    		openstate = true;
		    		setIcon(UIManager.getIcon("Tree.expandedIcon"));
			setToolTipText(SlsMessages.getMessage("Click to Collapse"));
		    		getAccessibleContext().setAccessibleName(
		    			SlsMessages.getMessage("Collapse"));
				}
				else 
				{
		    		openstate = false;
		    		setIcon(UIManager.getIcon("Tree.collapsedIcon"));
			setToolTipText(SlsMessages.getMessage("Click to Expand"));
		    		getAccessibleContext().setAccessibleName(
		    			SlsMessages.getMessage("Expand"));
				}
				bar.changeState();
				repaint();
	    	}
		}

     	/**
     	 * Width is twice the collapsed icon's width and height is the expanded icon's height plus
     	 * 6, e.g. an 8x8 icon gives 16x14.
     	 */
     	public Dimension getPreferredSize() 
		{
			Icon width_icon = UIManager.getIcon("Tree.expandedIcon");
			Icon width_icon2 = UIManager.getIcon("Tree.collapsedIcon");
	    	return(new Dimension(
	    		(width_icon2.getIconWidth()*2),
	    		width_icon.getIconHeight()+6));
		}

	}

	/**
	 * Strip panel whose accessibility context depends on the owner's hasButtons.
	 */
	static class SectionPanel
		extends JPanel
	{
		private final SectionBar owner;
    
    	SectionPanel(SectionBar owner)
    	{
    		this.owner = owner;
    	}
    
		/**
		 * Without buttons, a new context is built on each call; it reports the title as its name
		 * and no children, so the strip reads as one label.
		 */
		public AccessibleContext getAccessibleContext() 
		{
			SlsDebug.debug("getAccessibleContext: " + owner.hasButtons);
			if (owner.hasButtons) 
			{
	    		accessibleContext = super.getAccessibleContext();
			}
			else
			{
	    		accessibleContext = new SectionPanel.AccessibleSectionPanel(this);
			}
			return(accessibleContext);
		}
    
		protected static class AccessibleSectionPanel 
			extends AccessibleJComponent
		{
			private final SectionPanel sectionPanel;
	
			protected AccessibleSectionPanel(SectionPanel owner)
	    	{
				owner.super();
				this.sectionPanel = owner;
	    	}
	    
			public String getAccessibleName() 
			{
				return sectionPanel.owner.title;
			}
	    
			public int getAccessibleChildrenCount() 
			{
				return 0;
			}
		}
    }
    
 	/**
 	 * Alert holder whose accessibility context depends on whether the alert button is visible.
 	 */
 	static class AlertPanel
 		extends JPanel
 	{
 		private final SectionBar owner;
 
 		AlertPanel(SectionBar owner)
 		{
 			this.owner = owner;
 		}
 
	     /**
	      * While the button is hidden, the panel reports dtext's text (the disabled text or null)
	      * as its name and has no children.
	      */
	     public AccessibleContext getAccessibleContext() 
	     {
	     	boolean jl_status = owner.alertButton.isVisible();
	     	SlsDebug.debug("getAccessibleAlertContext: " + jl_status);
	     	if (jl_status)
	     	{
	     		accessibleContext = null;
	     		accessibleContext = super.getAccessibleContext();
	     	}
	   		else
	   		{
	   			accessibleContext = new AlertPanel.AccessibleAlertPanel(this);
	   		}
	
	     	return accessibleContext;
	     }
	 
	 	protected static class AccessibleAlertPanel 
	 		extends JComponent.AccessibleJComponent
		{
			private final AlertPanel alertPanel;
	
			protected AccessibleAlertPanel(AlertPanel owner)
	    	{
				owner.super();
				this.alertPanel = owner;
	    	}
	    	
			public String getAccessibleName() 
			{
				return alertPanel.owner.dtext.getText();
			}
	    
			public int getAccessibleChildrenCount() 
			{
				return 0;
			}
		}
 	}
	/**
	 * Draws combo items by copying the text and icon of each JLabel item onto itself.
	 */
	static class LabelBoxRenderer 
		extends JLabel 
		implements ListCellRenderer 
	{
		private final SectionBar owner;
	
		public LabelBoxRenderer(SectionBar owner) 
		{
			this.owner = owner;
			setOpaque(true);
			setHorizontalAlignment(LEFT);
			setVerticalAlignment(BOTTOM);
		}
	
	    public Component getListCellRendererComponent(
	    	JList list, 
	    	Object value, 
	    	int index, 
	    	boolean isSelected, 
	    	boolean cellHasFocus
	    ) 
	    {
			// Colors follow the list's selection state so the popup highlight matches the list.
			if (isSelected) 
			{
	    		setBackground(list.getSelectionBackground());
	    		setForeground(list.getSelectionForeground());
			}
			else 
			{
	    		setBackground(list.getBackground());
	    		setForeground(list.getForeground());
			}
			if (value != null)
			{
				if (value instanceof SlsJLabel) 
				{
					// Each render adds the SlsJLabel item as a mouse listener on the popup list.
					list.addMouseListener((SlsJLabel)value);
				}
				if (value instanceof JLabel)
				{
					JLabel jl = (JLabel)value;
					setText(jl.getText());
					setIcon(jl.getIcon());
					// Items without an icon get an 18-pixel left inset in place of the icon; items
					// with one get 2 pixels.
					if (jl.getIcon() != null)
					{
						setBorder(BorderFactory.createEmptyBorder(0,2,0,0));
					}
					else
					{
						setBorder(BorderFactory.createEmptyBorder(0,18,0,0));
					}
			 	}
			  else
			  {
					// Any non-JLabel value is cast to String, so other item types throw
					// ClassCastException.
					setText((String)value);
			  }
			}
			return this;
		}
	}
}
