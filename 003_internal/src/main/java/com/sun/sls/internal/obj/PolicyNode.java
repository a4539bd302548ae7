/*
 * Sets up the policies folder node with one enabled action, its icons, view and sort properties,
 * help pages, and a single description column whose widths are read from properties.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.util.SlsImages;

import javax.swing.SwingConstants;

public class PolicyNode extends BaseNode {

    public static String sccs_id =
	"@(#)PolicyNode.java	1.6 06/20/01 SMI";

    private long retrieved = 0;

    /**
       Constructer
       @param managerIn the SelectionManager
       @param nameIn the components name
    */
    public PolicyNode(SelectionManager managerIn, String nameIn) {

	super(managerIn, nameIn);
	setAvailableActions (true, false, false, false, false, false, false);

	setLargeIcon(SlsImages.largePolicies);
	setSmallIcon(SlsImages.smallPolicies);

	setViewProperty ("sls.view.policies");	
	setSortProperty ("sls.sort.policies");

	setUrl("/main/main_110.htm");
 	setOpenUrl("/main/mpol_000.htm");

	// One details column, with a header, left alignment and a tooltip that match, plus this node's
	// own description value.
	addDetailsHeader (SlsMessages.getMessage("Description"));
	addDetailsAlignment (SwingConstants.LEFT);
	addDetailsTooltip (SlsMessages.getMessage("Description")); 
	addDetailsValue (SlsMessages.getMessage("Change policies for files, accounts, and more."));
	// columns widths
	int[] widths={
	    SlsProperties.getInt("sls.column.policies.name"),  
	    SlsProperties.getInt("sls.column.policies.description") };
	// Two widths are read, one for the name column and one for the description column.
	setWidths (widths);

    }

    private String slsname = null;

    private boolean renamenow = false;

    private boolean firstrename = false;

}
