/*
 * Declares the remote calls for a server's domain setup: reading its name, domain, role, host
 * name, domain controller and statistics; checking names and credentials; renaming the server or
 * domain; changing its role or promoting it; setting its IP address; and managing domain members.
 * Every method takes a SecurityEnvelope first and returns an SlsResult. Most operations come as a
 * pair whose second form adds a trailing instance_number and, in every changing pair except
 * promote, an ipaddr. getHostName, serverNameCheck and domainNameCheck exist only without an
 * instance, while setIP and the member and account methods exist only with one.
 */
package com.sun.sls.internal.common;

public interface DomainConfigurationManager extends SlsManager
{

    /**
     * The read-only getters here take nothing but the envelope and, in their second form, the
     * instance number.
     */
    SlsResult getSlsServerName(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getSlsServerName(SecurityEnvelope security_envelope, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getDomainName(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getDomainName(SecurityEnvelope security_envelope, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getDomainRole(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getDomainRole(SecurityEnvelope security_envelope, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Unlike the other getters, this one has no instance form.
     */
    SlsResult getHostName(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Both name checks take only the name to test and have no instance form.
     */
    SlsResult serverNameCheck(SecurityEnvelope security_envelope, String server_name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult domainNameCheck(SecurityEnvelope security_envelope, String domain_name)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The controller name, account name and password are passed as separate strings, and the
     * instance form adds only instance_number.
     */
    SlsResult checkPDCCredentials(SecurityEnvelope security_envelope, String pdc_name, String account_name, String password)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult checkPDCCredentials(SecurityEnvelope security_envelope, String pdc_name, String account_name, String password, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getPrimaryDomainController(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getPrimaryDomainController(SecurityEnvelope security_envelope, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getServerStatistics(SecurityEnvelope security_envelope)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult getServerStatistics(SecurityEnvelope security_envelope, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The changing calls take a progress listener and a restart_server flag; this instance form
     * adds ipaddr before instance_number.
     */
    SlsResult setSlsServerName(SecurityEnvelope security_envelope, String new_server_name, SlsProgressListener progress_listener, boolean restart_server)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setSlsServerName(SecurityEnvelope security_envelope, String new_server_name, SlsProgressListener progress_listener, boolean restart_server, String ipaddr, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Besides the listener and restart flag, this takes the controller's name, the domain, and an
     * account's name and password; the instance form again appends ipaddr and instance_number.
     */
    SlsResult setSlsServerNameAsBDC(SecurityEnvelope security_envelope, String pdc_server_name, String domain_name, String account_name, String password, SlsProgressListener progress_listener, boolean restart_server)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setSlsServerNameAsBDC(SecurityEnvelope security_envelope, String pdc_server_name, String domain_name, String account_name, String password, SlsProgressListener progress_listener, boolean restart_server, String ipaddr, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setDomainName(SecurityEnvelope security_envelope, String domain_name, SlsProgressListener progress_listener, boolean restart_server)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setDomainName(SecurityEnvelope security_envelope, String domain_name, SlsProgressListener progress_listener, boolean restart_server, String ipaddr, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * promote's instance form adds only instance_number, and neither form has an ipaddr or a
     * restart flag.
     */
    SlsResult promote(SecurityEnvelope security_envelope, String domain_name, String password, SlsProgressListener progress_listener)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult promote(SecurityEnvelope security_envelope, String domain_name, String password, SlsProgressListener progress_listener, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Both forms take three Strings after the envelope but in a different order: here
     * primary_server_name comes before initial_password, while in the instance form it comes
     * after. The compiler cannot catch a swap, so arguments must follow each overload's own order.
     */
    SlsResult setDomainRoleAsPDC(SecurityEnvelope security_envelope, String primary_domain_name, String primary_server_name, String initial_password, boolean primary_slave, SlsProgressListener progress_listener, boolean restart_server)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The instance form also places ipaddr before the progress listener, whereas setSlsServerName
     * and setDomainName put it after restart_server.
     */
    SlsResult setDomainRoleAsPDC(SecurityEnvelope security_envelope, String primary_domain_name, String initial_password, String primary_server_name, boolean primary_slave, String ipaddr, SlsProgressListener progress_listener, boolean restart_server, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * The instance form keeps the first five arguments and inserts create_account, account_name
     * and ipaddr before the listener, then appends instance_number.
     */
    SlsResult setDomainRoleAsBDC(SecurityEnvelope security_envelope, String primary_server_name, String domain_name, String initial_password, String server_name, boolean primary_backup, SlsProgressListener progress_listener, boolean restart_server)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setDomainRoleAsBDC(SecurityEnvelope security_envelope, String primary_server_name, String domain_name, String initial_password, String server_name, boolean primary_backup, boolean create_account, String account_name, String ipaddr, SlsProgressListener progress_listener, boolean restart_server, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Takes two passwords; as with setDomainRoleAsBDC, the instance form inserts create_account,
     * new_account_name and ipaddr before the listener and appends instance_number.
     */
    SlsResult setDomainRoleAsMember(SecurityEnvelope security_envelope, String primary_server_name, String domain_name, String password, String server_name, String second_password, boolean primary_backup, SlsProgressListener progress_listener, boolean restart_server)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult setDomainRoleAsMember(SecurityEnvelope security_envelope, String primary_server_name, String domain_name, String password, String server_name, String second_password, boolean primary_backup, boolean create_account, String new_account_name, String ipaddr, SlsProgressListener progress_listener, boolean restart_server, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Exists only in an instance form, and it takes the address together with the listener and
     * restart flag but no name.
     */
    SlsResult setIP(SecurityEnvelope security_envelope, SlsProgressListener progress_listener, boolean restart_server, String ipaddr, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Add and delete both take an SlsDomainMember together with instance_number, and neither has a
     * form without the instance.
     */
    SlsResult addDomainMember(SecurityEnvelope security_envelope, SlsDomainMember member, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    SlsResult deleteDomainMember(SecurityEnvelope security_envelope, SlsDomainMember member, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Takes an account name, domain and password for a given instance; there is no form without
     * instance_number.
     */
    SlsResult checkAccountExists(SecurityEnvelope security_envelope, String account_name, String domain_name, String password, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

    /**
     * Takes nothing but the envelope and instance_number.
     */
    SlsResult getDomainMembers(SecurityEnvelope security_envelope, int instance_number)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException, AccessControlException;

}
