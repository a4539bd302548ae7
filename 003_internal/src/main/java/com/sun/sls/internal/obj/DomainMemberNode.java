/*
 * Tree node wrapping one domain member. getFormattedServerType turns the member's raw server type
 * into a localized label. delete marks this node on a DomainMembersNode parent and passes that
 * parent to a new ValueChanger; under any other parent it does nothing.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.SlsDomainMember;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.nav.SelectionManager;

public class DomainMemberNode extends BaseNode {

	public static String sccs_id = "@(#)DomainMemberNode.java	1.5 07/19/01 SMI";

	private SlsDomainMember member = null;

	public DomainMemberNode(SelectionManager sm, String text, boolean isOpen,
		SlsDomainMember member) {

		super(sm, text, isOpen);

		this.member = member;

	}

	public SlsDomainMember getMember() {
		return member;
	}

	/**
	 * The match is exact and case-sensitive. For example, "Backup" gives the BDC label, while
	 * "primary", or any other unlisted string, gives an empty string. The member and its type must
	 * be non-null.
	 */
	public String getFormattedServerType() {

		String type = member.getServerType();

		if (type.equals("Primary")) {
			type = SlsMessages.getMessage("Primary Domain Controller (PDC)");
		} else if (type.equals("Backup")) {
			type = SlsMessages.getMessage("Backup Domain Controller (BDC)");
		} else if (type.equals("Workstation or Server")) {
			type = SlsMessages.getMessage("Workstation or Member Server");
		} else {
			type = "";
		}

		return type;

	}

	public void delete() {

		BaseNode p = (BaseNode) getParent();

		if (p instanceof DomainMembersNode) {
			DomainMembersNode m = (DomainMembersNode) p;

			m.setNodeToDelete(this);

			new ValueChanger(m, true);

		}
	}

}
