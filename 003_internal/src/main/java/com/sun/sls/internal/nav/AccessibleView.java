package com.sun.sls.internal.nav;

import com.sun.sls.internal.obj.BaseNode;

import javax.swing.Icon;

/**
 * A View whose displayed nodes can be selected, given a popup and re-iconed by node, independent
 * of how the view lays them out.
 */
public interface AccessibleView extends View {

    /**
     * Selects the icon and its corresponding node.
     */
    public void select(ViewIcon icon);

    /**
     * Shows the popup menu for the icon and its corresponding node.
     */
    public void showPopup(ViewIcon icon);

    /**
     * Changes the icon associated with a node.  The View is
     * responsible for checking its children to see if
     * they contain the given node.  If they do, the method must set
     * the icon of the node.
     */
    public void changeIcon(BaseNode node, Icon icon);

}

/*
 * Local Variables:
 * mode: java
 * fill-column: 70
 * End:
 */
