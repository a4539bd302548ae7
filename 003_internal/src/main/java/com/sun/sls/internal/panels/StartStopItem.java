/*
 * Drives a start/stop menu item or toolbar button from the node selected in the main tree. On
 * selection, nodeSelected enables the button from the node's start/stop state. It also registers
 * this object as a value listener on the node's server info, and on a service node itself, then
 * relabels the button through renameItem. nodeDeselected removes those listeners and restores
 * default labels. While a node stays selected, valueChanged re-reads its startable and stoppable
 * state and repeats the enable and relabel steps, reading the node that nodeSelected stored, so
 * nodeSelected has to run first.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.SelectionEvent;
import com.sun.sls.internal.obj.ServerNode;
import com.sun.sls.internal.obj.ServiceNode;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.SlsMenuItem;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

class StartStopItem extends ActiveItem implements ValueListener
{
    public static String sccs_id = "@(#)StartStopItem.java\t1.23 03/01/01 SMI";;

    // bit masks used to indicate what kind of action/menuitem this is
    private final int STOP = 0;
    private final int START = 1;
    private final int BOTH = 2;

    /**
     * Holds STOP, START or BOTH, which chooses the node state that enables the item in
     * valueChanged and the labels renameItem sets.
     */
    private int startstop;
    /**
     * Null for the plain start and stop items; otherwise one of the three node classes below, and
     * the item is enabled only for nodes of that class.
     */
    private Class classtype;

    public StartStopItem(AbstractButton ab, boolean doStart)
    {
	// Passes 4 for a start item and 8 for a stop item as the mask that nodeSelected tests;
	// classtype stays null, so the item reacts to every node kind.
	super(ab, (doStart?4:8));
	if ( doStart ) {
	    startstop = START;
	} else {
		startstop = STOP;
	}
	classtype = null;
    }	

	// start/stop for a given node class - use an indicator bit
	public StartStopItem(AbstractButton ab, Class classtype) {
		// Mask 12 makes nodeSelected enable the item when the node is either startable or
		// stoppable, and BOTH lets renameItem pick start or stop wording from the node's current
		// state.
		super(ab, 12 );
		startstop = BOTH;
		this.classtype = classtype;
	}

    // derives from Listener
    // called when user selects/deselects an object in main tree window
    public void nodeSelected(SelectionEvent e)
    {
        boolean is_enabled = false;

	BaseNode node = e.getNode();

	// Stored first because the listener registration and renameItem below, and later valueChanged,
	// read it through getSelectedNode.
	selectedNode = node;

	if ( mask == 4 ) {
		if ( node.isStartable() )
	    	is_enabled = true;
	} else if ( mask == 8 ) {
	    	if ( node.isStoppable() )
	      	  is_enabled = true;
	} else if ( mask == 12 ) {  // hack
		if ( node.isStoppable() || node.isStartable() )
	    	is_enabled = true;
	}
	else {
		// Masks other than 4, 8 and 12 enable the item when any of their bits is set in the node's
		// available actions.
		is_enabled = (node.getAvailableActions() & mask) > 0;
	}


	// A class-specific item is enabled only for a node of its own class; for any other node it is
	// disabled, whatever state was computed above.
	if ( classtype == null ) {
		setEnabled(is_enabled);
	} else if ( (node instanceof ServiceNode && classtype == serviceNodeClass ||
	    		node instanceof ServerNode && classtype == serverNodeClass ||
	    		node instanceof InstanceNode && classtype == instanceNodeClass) ) {
		setEnabled(is_enabled);
	} else
		setEnabled(false);

	if (classtype == null 
		|| getSelectedNode() instanceof ServiceNode && classtype == serviceNodeClass  
		|| getSelectedNode() instanceof ServerNode && classtype == serverNodeClass
		|| getSelectedNode() instanceof InstanceNode && classtype == instanceNodeClass  )
	{

		if ( getSelectedNode() instanceof ServerNode ) {
				// A loginable server node gets no listener, and the method returns before
				// renameItem, so the label keeps its previous text.
				if ( getSelectedNode().isLoginable() ) {
					return;
				}
    			// Server and instance nodes register with command index 1; service nodes use index
    			// 2 and also listen on the node itself, and valueChanged reacts to both indexes.
    			getSelectedNode().getServerInfo().addValueListener( this, 1L );
		} else if (getSelectedNode() instanceof ServiceNode ) {
    			getSelectedNode().getServerInfo().addValueListener( this, 2L );
					// ditto for service node
				((ServiceNode)getSelectedNode()).addValueListener( this );
		} else if (getSelectedNode() instanceof InstanceNode ) {
			getSelectedNode().getServerInfo().addValueListener( this, 1L );
		}
	}

	renameItem( node );
    }

    public void nodeDeselected(SelectionEvent e)
    {
	// Without server info the method returns before restoring labels and before the superclass
	// deselection runs.
	ValueProvider server_info = e.getNode().getServerInfo();

	if ( server_info == null ) 
	    return;

	if ( classtype == null 
		|| e.getNode() instanceof ServiceNode && classtype == serviceNodeClass  
		|| e.getNode() instanceof ServerNode && classtype == serverNodeClass
		|| e.getNode() instanceof InstanceNode && classtype == instanceNodeClass  )
	{

		// Mirrors the registration in nodeSelected, with the same node classes, command indexes
		// and early return for a loginable server, so listeners added there are removed with the
		// index they were added under.
		if ( e.getNode() instanceof ServerNode ) {
				if ( e.getNode().isLoginable() ) {
					return;
				}

	    	server_info.removeValueListener( this, 1L );

		} else if ( e.getNode() instanceof ServiceNode ) {
	    	server_info.removeValueListener( this, 2L );
				((ServiceNode)e.getNode()).removeValueListener( this );
		} else if ( e.getNode() instanceof InstanceNode ) {
			server_info.removeValueListener( this, 1L );
		}
	}

	// A plain item falls back to a Start or Stop tooltip, and a service-class item gets the stop
	// text and its help page; server and instance class items keep their last label.
	if ( classtype == null )
	{
		if ( startstop == START )
			ab.setToolTipText(SlsMessages.getMessage("Start"));
		else
			ab.setToolTipText(SlsMessages.getMessage("Stop"));
		
	}
	else if ( classtype == serviceNodeClass )
	{
		ab.setText(SlsMessages.getMessage("Stop Service"));
		((SlsMenuItem)ab).setPageName("actio_70.htm");
	}

	super.nodeDeselected( e );
    }

    // switches between start and stop text and back
    // updates menuitem/tooltip text
    public void renameItem( BaseNode node ) {
	String action_name = null;
	String mnemonic_name = null;

	// In BOTH mode the wording follows the node's current state, with start checked first; a node
	// that is neither startable nor stoppable leaves the label unchanged.
	if ( startstop == BOTH ) {
	    if ( node.isStartable() )
	    {
		    	if ( classtype == serverNodeClass )
					action_name = SlsMessages.getMessage("Start PC NetLink Virtual Server");
		    	else if ( classtype == serviceNodeClass )
					action_name = SlsMessages.getMessage("Start Service");
		    	else if ( classtype == instanceNodeClass )
					action_name = SlsMessages.getMessage("Start PC NetLink Virtual Server");
		
				// Menu items get text, a help page and a mnemonic key that differ for the service
				// class and the other two classes; other buttons only get the tooltip.
				if ( ab instanceof JMenuItem ) {
					ab.setText(action_name);
		    		if ( classtype == serviceNodeClass ) {
						((SlsMenuItem)ab).setPageName("actio_65.htm");
					mnemonic_name = "sls.mnemonic.menuitem.action.startservice";
		    		} else {
						((SlsMenuItem)ab).setPageName("actio_55.htm");
					mnemonic_name = "sls.mnemonic.menuitem.action.startpcnetlinkserver";
					}
					SlsUtilities.setMnemonicForComponent(ab,mnemonic_name);
				} else {
					ab.setToolTipText(action_name);
				}
	    } 
	    else if ( node.isStoppable() )
	    {
		    	if ( classtype == serverNodeClass )
					action_name = SlsMessages.getMessage("Stop PC NetLink Virtual Server");
		    	else if ( classtype == serviceNodeClass )
					action_name = SlsMessages.getMessage("Stop Service");
		    	else if ( classtype == instanceNodeClass )
					action_name = SlsMessages.getMessage("Stop PC NetLink Virtual Server");

				if ( ab instanceof JMenuItem ) {
					ab.setText(action_name);

		    		if ( classtype == serviceNodeClass ) {
						((SlsMenuItem)ab).setPageName("actio_70.htm");
					mnemonic_name = "sls.mnemonic.menuitem.action.stopservice";
		    		} else {
						((SlsMenuItem)ab).setPageName("actio_60.htm");
					mnemonic_name = "sls.mnemonic.menuitem.action.stoppcnetlinkserver";
					}
					SlsUtilities.setMnemonicForComponent(ab,mnemonic_name);
				} else {
					ab.setToolTipText(action_name);
				}
	    }
	} else if ( startstop == START ) {
	    	// Plain items word themselves from the selected node's type: server and instance nodes
	    	// share one text, and every other node gets the service text.
	    	if ( getSelectedNode() instanceof ServerNode )
				action_name = SlsMessages.getMessage("Start PC NetLink Virtual Server");
	    	else if ( getSelectedNode() instanceof InstanceNode )
				action_name = SlsMessages.getMessage("Start PC NetLink Virtual Server");
		    else
				action_name = SlsMessages.getMessage("Start Service");
			if ( ab instanceof JMenuItem ) {
				ab.setText( action_name );
			} else {
	    		ab.setToolTipText(action_name);
			}
	} else if ( startstop == STOP ) {
	    	if ( getSelectedNode() instanceof ServerNode )
				action_name = SlsMessages.getMessage("Stop PC NetLink Virtual Server");
	    	else if ( getSelectedNode() instanceof InstanceNode )
				action_name = SlsMessages.getMessage("Stop PC NetLink Virtual Server");
		    else
				action_name = SlsMessages.getMessage("Stop Service");
			if ( ab instanceof JMenuItem ) {
				ab.setText( action_name );
			} else {
	    		ab.setToolTipText(action_name);
			}
	}
    }


    // derives from ValueListener
    // called when a server value changes
    public void valueChanged( ValueEvent e )
    {
	boolean is_stoppable = false;
	boolean is_startable = false;
	boolean is_enabled;

	// Only command indexes 1 and 2, the ones registered in nodeSelected, read the node state; any
	// other index leaves both flags false, which disables the item.
	if ( e.getCommandIndex() == 2L 
		 || e.getCommandIndex() == 1L ) 
	{
	    is_startable = getSelectedNode().isStartable();
	    is_stoppable = getSelectedNode().isStoppable();
	}

	// hack alert
	if ( startstop == START )
	{
	    	is_enabled = is_startable;
	}
	else if ( startstop == STOP )
	{
	    	is_enabled = is_stoppable;
	}
	else
	{
	    	// BOTH items are enabled when the node can be started or stopped, matching the mask 12
	    	// test in nodeSelected.
	    	is_enabled = is_startable | is_stoppable;
	}

        setEnabled( is_enabled );

	renameItem( getSelectedNode() );
    }

    public void valueGetFailed(ValueEvent e)
    {
	// A failed fetch leaves the enabled state and label as they were.
	return;
    }

    /**
     * Compared by identity against classtype to decide which node kind a class-specific item
     * serves.
     */
    static Class serviceNodeClass = ServiceNode.class;
    static Class serverNodeClass = ServerNode.class;
    static Class instanceNodeClass = InstanceNode.class;
}
