package com.sun.sls.internal.common;

import java.io.Serializable;

public class SlsDomainRole implements Serializable {

	public static final int PRIMARY_DOMAIN_CONTROLLER = 1;
   	public static final int BACKUP_DOMAIN_CONTROLLER = 2;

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

    public String toString()
    {
        String role = "";
        if (isPrimaryDomainController())
        {
            role = SlsMessages.getMessage("Primary Domain Controller");
        }
        else
        {
            role = SlsMessages.getMessage("Backup Domain Controller");
        }
        return role;
    }

}
