package com.sun.sls.internal.nav;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.util.HTMLFormatter;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** ViewIcon is the JLabel used in AccessibleViews.  It renders itself
 * based on the view type it is given.
 */
public class ViewIcon extends JLabel {

    /** int that represents the "large view" of an icon label */
    public static final int LARGE_VIEW = 1;

    /** int that represents the "small view" of an icon label */
    public static final int SMALL_VIEW = 2;

    /** int that represents the "list view" of an icon label */
    public static final int LIST_VIEW = 3;

    /** int that represents the "details view" of an icon label */
    public static final int DETAILS_VIEW = 4;

    /** the node that this label represents */
    private BaseNode node;

    /** an HTML formatter for the label text */
    private HTMLFormatter hf;

    /** we need to reference our parent view for its sake */
    private AccessibleView view;

    /** constructor for the ViewIcon object.  It renders the JLabel itself
     * based on the node itself, and what it get for a view.  For that it
     * requires three things. A node (provides the label and knows how to
     * interact with what it represents, a type (short form of icon listed
     * elsewhere in this peice), and a reference back to the view that contains
     * this icon so the accessibility functions work via a direct reference.
     */
    public ViewIcon(BaseNode node, int type, AccessibleView view) {
	this.node = node;
	this.view = view;
	setFont(SlsProperties.getFont("sls.font.iconlabelfont"));
	setBackground(SlsProperties.getColor("sls.color.white"));
	setForeground(SlsProperties.getColor("sls.color.black"));
	setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
	// Type values other than the four constants get no size, icon or alignment, only the text and
	// colors.
	if (type == LARGE_VIEW) {
	    setPreferredSize(SlsProperties.getSize("sls.largeview.size"));
	    setVerticalTextPosition(SwingConstants.BOTTOM);
	    setHorizontalTextPosition(SwingConstants.CENTER);
	    setVerticalAlignment(SwingConstants.TOP);
	    setHorizontalAlignment(SwingConstants.CENTER);
	    setIcon(node.getLargeIcon());
	} else if (type == SMALL_VIEW || type == LIST_VIEW) {
	    if (type == SMALL_VIEW) {
		setPreferredSize(SlsProperties.getSize("sls.smallview.size"));
	    }
	    setVerticalTextPosition(SwingConstants.TOP);
	    setHorizontalTextPosition(SwingConstants.TRAILING);
	    setVerticalAlignment(SwingConstants.TOP);
	    setHorizontalAlignment(SwingConstants.LEADING);
	    setIcon(node.getSmallIcon());
	} else if (type == DETAILS_VIEW) {
	    setVerticalTextPosition(SwingConstants.CENTER);
	    setHorizontalTextPosition(SwingConstants.TRAILING);
	    setVerticalAlignment(SwingConstants.CENTER);
	    setHorizontalAlignment(SwingConstants.LEADING);
	    // Only the details view is opaque, so only there does the background color show the
	    // selection.
	    setOpaque(true);
	    setIcon(node.getSmallIcon());
	}

	// used for all view types
	HTMLFormatter f = new HTMLFormatter(this);
	// The name is wrapped as centered HTML text; select and deselect rebuild the same text after
	// changing the background.
	f.addCenteredText(node.getName());
	setText(f.toString());
    }

    /** returns the attached BaseNode to the given ViewIcon */
    public BaseNode getNode() { return(node); }

    /** returns the attached view to the given ViewIcon */
    public AccessibleView getView() { return(view); }

    /** returns this ViewIcon */
    public ViewIcon getViewIcon() { return(this); }

    /** marks our node "selected". */
    public void select() {
	setBackground(SlsProperties.getColor("sls.color.active"));
	HTMLFormatter f = new HTMLFormatter(this);
	f.addCenteredText(node.getName());
	setText(f.toString());
    }

    /** marks our node "deselected". */
    public void deselect() {
	setBackground(SlsProperties.getColor("sls.color.white"));
	HTMLFormatter f = new HTMLFormatter(this);
	f.addCenteredText(node.getName());
	setText(f.toString());
    }




    /** returns a new AccessibleViewIcon for this label */
    public AccessibleContext getAccessibleContext() {
	// A new accessible context is created on every call.
	AccessibleViewIcon acc = new AccessibleViewIcon(this);
	SlsDebug.debug("returning " + acc);
	return(acc);
    }




    /** accessible context for a ViewIcon.  It offers the select, invoke
     * and popup actions through AccessibleAction.
     */
    protected static class AccessibleViewIcon extends JLabel.AccessibleJLabel
	implements AccessibleAction
    {
	// the ViewIcon we're attached to
	private final ViewIcon viewIcon;

	/** constructor for the object */
	protected AccessibleViewIcon(ViewIcon viewIcon) {
	    // Qualified superclass construction binds the inner AccessibleJLabel to this ViewIcon,
	    // which lets the context live in a static nested class.
	    viewIcon.super();
	    this.viewIcon = viewIcon;
	}


	/** AccessibleAction - our action count is 3, that of select,
	 * invoke, and right-click.
	 */
	public int getAccessibleActionCount() {
	    SlsDebug.debug("asked for action count");
	    // Must stay equal to the number of cases handled in the two switches below.
	    return 3;
	}




	/** AccessibleAction - returns the description of the given action.
	 */
	public String getAccessibleActionDescription(int i) {
	    SlsDebug.debug("asked for descriptions");
	    switch (i) {
	    case 0:
		return(SlsMessages.getMessage("Select"));
	    case 1:
		return(SlsMessages.getMessage("Invoke Default Action"));
	    case 2:
		return(SlsMessages.getMessage("Display Popup Menu"));
	    default:
		// Indices outside 0 to 2 give an empty description and doAccessibleAction returns false
		// for them.
		return("");
	    }
	}

	/** AccessibleAction - performs the given action.
	 */
	public boolean doAccessibleAction(int i) {
	    switch (i) {
	    case 0:
		viewIcon.getView().select(viewIcon.getViewIcon());
		return(true);
	    case 1:
		viewIcon.getNode().invokeDefaultAction();
		return(true);
	    case 2:
		viewIcon.getView().showPopup(viewIcon.getViewIcon());
		return(true);
	    default:
		return(false);
	    }
	}

	/** AccessibleContext - we implement AccessibleAction here */
	public AccessibleAction getAccessibleAction() {
	    return(this);
	}
    }
}
