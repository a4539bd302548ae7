package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.HorizontalSeparator;
import com.sun.sls.internal.util.IconFrame;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * Generic ImageFrame to be used as a frame with contextual help firmally
 * attached.
 */
public class SlsFrame 
	extends IconFrame 
	implements ActionListener 
{
    public static String sccs_id = "@(#)SlsFrame.java\t1.13 09/29/00 SMI";

    public JPanel mainPanel;
    protected InfoPanel infoBox;
    protected boolean hidden = false;
    protected JPanel  buttonPanel;

/**
 * Contructor creates Frame and adds standard infopabk to it
 * @param title - String containing title of Frame
 */

    public SlsFrame(String title) {
	this(title, new JPanel());
    }

/**
 * Contructor creates Frame and adds standard infopabk to it
 * and parameter panel
 * @param title - String containing title of Frame
 * @param panel - JPanel to be contained by Frame
 */

    public SlsFrame( String title, JPanel panel) {
	this ( title, panel, 1);
    }
   
/**
 * Contructor creates Frame and adds standard infopabk to it
 * and parameter panel
 * @param title - String containing title of Frame
 * @param mainPanel - JPanel to be contained by Frame
 * @param mode - how to initilize the InfoBox
 * @see InfoPanel
 */

    public SlsFrame( String title, JPanel mainPanel, int mode) {
	// The content pane uses BorderLayout: info panel West, main panel Center, button panel South.
	// Subclasses add their buttons to buttonPanel, whose North slot already holds the separator.
	super(title);
	Container contentPane = getContentPane();
        contentPane.setLayout( new BorderLayout() );
        // Layout info, main and button panels

	infoBox = new InfoPanel(SlsMessages.getMessage("Context Help"), mode, this);
	// 180 is the expanded info panel width; actionPerformed restores this same value when the
	// panel is shown again.
	infoBox.setPreferredSize( new Dimension( 180,  390  ));
	infoBox.setMaximumSize( new Dimension( 180,  390  ));
	contentPane.add( "West", infoBox );

	this.mainPanel = mainPanel;
	contentPane.add( "Center", this.mainPanel );
	
	buttonPanel  = new JPanel();
	buttonPanel.setLayout(new BorderLayout()); 
       	buttonPanel.add("North",  new HorizontalSeparator());
       
	contentPane.add( "South", buttonPanel );

	// Closing disposes the frame rather than hiding it, so windowClosed listeners fire.
	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	setSize( SlsProperties.getSize("sls.dialog"));
    }

/**
 * Get main panel contained in this Frame.
 * @returns JPanel - main panel for this Frame
 */
    public  JPanel  
    getMainPanel() {
	return mainPanel;
    }

    public void 
    setVisible( boolean visible ) {
        // on first showing, collapse the infopanel if it was left hidden
	if ( !isVisible() && visible && 
		 !SlsProperties.getBoolean("sls.dialog.infopanel") ) {
            // Only on the transition from not shown to shown. Clicking the info bar button runs
            // actionPerformed, which collapses the panel and records the state, so the frame opens
            // collapsed when the saved preference says so.
            infoBox.getInfoBarButton().doClick();
        }
	super.setVisible( visible );
	infoBox.getInfoBarButton().requestFocus();
    }

/**
 * Respond to events.
 * @param ActionEvent - button events from the subframe
 */
    public void 
    actionPerformed(ActionEvent event) {
	event.getSource();
	if(event.getActionCommand().equals("infopanel") ) {
	    // Stores the state before toggling, so the saved value is true exactly when the panel ends
	    // up expanded. That matches how setVisible reads the property.
	    SlsProperties.setProperty("sls.dialog.infopanel",  hidden);
	    hidden = !hidden;
	    infoBox.hideInfoPanel(hidden);
	    if( hidden ) {
		// 38 is the collapsed strip width. The frame is narrowed by a fixed 150 in getMySize
		// rather than by 180 - 38 = 142.
		infoBox.setPreferredSize( new Dimension( 38, 390 ) );
		this.setSize(getMySize(hidden));
		// Invalidating the content pane forces the new preferred size of the info box to be laid
		// out again.
		getContentPane().invalidate();
		validate();
	    } else {
		infoBox.setPreferredSize( new Dimension( 180, 390 ) );
		this.setSize(getMySize(hidden));
		getContentPane().invalidate();
		validate();
	    }
	}
    }

    /**
     * Returns the configured dialog size, reduced in width by 150 when the info panel is
     * collapsed. For example, 600x400 becomes 450x400; the height is unchanged.
     */
    public Dimension getMySize(boolean hidden ) {
	if (hidden) {
	    Dimension dim = SlsProperties.getSize("sls.dialog");
	    int w = dim.width - 150;
	    int h = dim.height;

	    dim.setSize(w, h);
	    return ( dim);
	} else {
	    return (SlsProperties.getSize("sls.dialog"));
	}

    }

    public InfoPanel getInfoBox() {
	return infoBox;
    }

}
