/*
 * Represents one domain server in the tree, named by its server name. init maps the localized
 * Primary and Backup server types to full controller labels, leaves other types as given, adds the
 * result as a detail value and repaints the parent's views. valueChanged handles one command index
 * that carries an array of domain members and writes each member's name and display type into
 * detail columns 0 and 1.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsDomainMember;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.SlsUIManager;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

public class MemberNode extends BaseNode implements ValueListener
{
    public static String sccs_id =
	"@(#)MemberNode.java	1.2 10/03/00 SMI";

    /**
     * Member this node was built from; init reads its server type.
     */
    private SlsDomainMember m;
    /**
     * Position given by the creator and returned by getIndex.
     */
    private int index;
    private String textval = null;

    public MemberNode(SelectionManager managerIn, SlsDomainMember memberIn,
        int indexIn) {

	super(managerIn, memberIn.getServerName(), false);
	index = indexIn;
	m = memberIn;
	String new_url = null;
	if (new_url !=null) {
	    setUrl(new_url);
	}
    }

    public void init() {
	SlsDebug.debug("MemberNode calling getServerInfo");

	setAvailableActions(false, false, false, false, false, false, false);
	String serverType = m.getServerType();
	String dispType = null;
	String svc = null;

	// For example a type equal to the localized "Backup" shows as the Backup Domain Controller
	// label, while an unknown type is shown unchanged.
	if (serverType.equals(SlsMessages.getMessage("Primary"))) {
	    dispType = SlsMessages.getMessage("Primary Domain Controller (PDC)");
	} else if (serverType.equals(SlsMessages.getMessage("Backup"))) {
	    dispType = SlsMessages.getMessage("Backup Domain Controller (BDC)");
	} else {
	    dispType = serverType;
	}
	
	addDetailsValue(dispType);
	setSmallIcon(null);
	// Repaints the parent's views so the new detail value appears.
	SlsUIManager.repaintViews((BaseNode)getParent(), false);
    }

    public void valueChanged(ValueEvent event) {
	if (event.getCommandIndex() ==
	    8796093022208L) {

	    SlsDomainMember[] allServers = (SlsDomainMember[])event.getNewValue();

	    // Every member is written into the same two columns, so after the loop they hold the last
	    // member in the array, and an empty array leaves them unchanged.
	    for (int i = 0; i < allServers.length; i++) { 
		setDetailsValue(allServers[i].getServerName(), 0);
		String serverType = allServers[i].getServerType();
		String dispType = null;
		String svc = null;

		if (serverType.equals(SlsMessages.getMessage("Primary"))) {
		    dispType = SlsMessages.getMessage("Primary Domain Controller (PDC)");
		} else if (serverType.equals(SlsMessages.getMessage("Backup"))) {
		    dispType = SlsMessages.getMessage("Backup Domain Controller (BDC)");
		} else dispType = serverType;
		
		setDetailsValue(dispType, 1);
	    }
	}
    }

    public void valueGetFailed(ValueEvent e) {
    }

    public String getCurrentText() {
	return textval;
    }

    public int getIndex() {
	return index;
    }

    public void removeListeners() {
	SlsDebug.debug("ServiceNode: removeListeners");
    }

}
