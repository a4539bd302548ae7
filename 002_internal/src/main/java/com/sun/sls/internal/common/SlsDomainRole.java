/*
 * Keeps a domain role code and reports which of the three known roles it is; toString gives
 * message text for that role.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

public class SlsDomainRole implements Serializable {

	public static final int PRIMARY_DOMAIN_CONTROLLER = 1;
   	public static final int BACKUP_DOMAIN_CONTROLLER = 2;
	public static final int MEMBER_SERVER = 3;

	/**
	 * Stored as given, so any value other than 1, 2 or 3, such as 0, makes all three is-methods
	 * false.
	 */
	private int	domain_role;

	public SlsDomainRole(int domain_role) {
            this.domain_role = domain_role;
	}

	public int getDomainRole() {
            return domain_role;
	}

	public boolean isPrimaryDomainController() {
            boolean result = true;
            if (domain_role != PRIMARY_DOMAIN_CONTROLLER)
                result = false;

            return result;
	}

	public boolean isBackupDomainController() {
            boolean result = true;
            if (domain_role != BACKUP_DOMAIN_CONTROLLER)
                result = false;

            return result;
	}

	public boolean isMemberServer() {
            return domain_role == MEMBER_SERVER;
	}

    public String toString()
    {
        // The tests run in the order primary, backup, member. For example, role 2 fails the first
        // test and yields the backup text, while 0 falls through to Unknown. Each text goes
        // through SlsMessages.getMessage.
        String role = "";
        // 0 is what the server sends when the role could not be read.
        if (isPrimaryDomainController())
        {
            role = SlsMessages.getMessage("Primary Domain Controller (PDC)");
        }
        else if (isBackupDomainController())
        {
            role = SlsMessages.getMessage("Backup Domain Controller (BDC)");
        }
        else if (isMemberServer())
        {
            role = SlsMessages.getMessage("Member Server");
        }
        else
        {
            role = SlsMessages.getMessage("Unknown");
        }
        return role;
    }

}
