/*
 * Wraps a DomainConfigurationManager so callers pass only the business arguments, and the wrapper
 * builds the SecurityEnvelope from the shared SessionManagerWrapper. Most methods pick one of two
 * remote overloads. The instance overload is used when the server is not older and setInstance has
 * given a number other than -1; otherwise the overload without an instance is used. The private
 * envelope helpers apply the same older/instance test, so the signed parameter list follows the
 * overload that is called. Some calls ignore this routing: they always pass the instance, even
 * when it is -1, or never pass it.
 */
package com.sun.sls.internal.common;

import java.rmi.RemoteException;

public class DomainConfigurationManagerWrapper {

    /**
     * The remote manager that receives every call; unwrap hands it out as it is.
     */
    private DomainConfigurationManager		 manager;
    /**
     * Supplies the data-integrity switch, the server's public key and the envelopes for every
     * call.
     */
    private SessionManagerWrapper		 session_manager;
    /**
     * When true, the server is treated as lacking the instance overloads, so the routed methods
     * always use the shorter ones and the envelope carries no instance number.
     */
    private boolean older;
    /**
     * -1 means no instance is chosen; it stays -1 until setInstance is called.
     */
    private int instance = -1;

    /**
     * Starts with no instance, so routed calls use the overloads without one until setInstance is
     * called.
     */
    public DomainConfigurationManagerWrapper(
	DomainConfigurationManager manager,
	SessionManagerWrapper session_manager, boolean older
    ) {
	this.older = older;
	this.manager = manager;
	this.session_manager = session_manager;
    }

    public SlsResult getSlsServerName(
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	// A null envelope is sent when integrity is not enforced; the same pattern is used by each of
	// the read methods except getHostName.
	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	envelope = envelope(
		    null);
	}
	    
	// Routing rule shared by the read methods: older=false with instance 3 calls the two-argument
	// overload, and older=true or instance -1 calls the one-argument overload.
	if (!older && instance != -1)
	    return manager.getSlsServerName(envelope, instance);
	return(
	    manager.getSlsServerName(envelope)
	    );

    }

    public SlsResult getDomainName(
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	envelope = envelope(
		    null);
	}
	    
	if (!older && instance != -1)
	    return manager.getDomainName(envelope, instance);
	return(
	    manager.getDomainName(envelope)
	    );

    }

    public SlsResult getDomainRole(
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	envelope = envelope(
		    null);
	}
	    
	if (!older && instance != -1)
	    return manager.getDomainRole(envelope, instance);
	return(
	    manager.getDomainRole(envelope)
	    );

    }

    public SlsResult getHostName(
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	// Unlike the other reads, this builds the envelope straight from the server's public key with
	// no instance number, and always calls the overload without an instance.
	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	envelope = SecurityContext.getSecurityEnvelope(
		    session_manager.getServersPublicKey(),
		    null);
	}
	    
	return(
	    manager.getHostName(envelope)
	    );

    }

    public SlsResult getPrimaryDomainController(
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	envelope = envelope(
		    null);
	}
	    
	if (!older && instance != -1)
	    return manager.getPrimaryDomainController(envelope, instance);
	return(
	    manager.getPrimaryDomainController(envelope)
	    );

    }

    public SlsResult getServerStatistics(
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	envelope = envelope(
		    null);
	}
	    
	if (!older && instance != -1)
	    return manager.getServerStatistics(envelope, instance);
	return(
	    manager.getServerStatistics(envelope)
	    );

    }

    public SlsResult setSlsServerName(
	String		new_name,
	SlsProgressListener progress_listener,
	boolean		overwrite_existing,
	String		ipaddr
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	// The progress listener is not signed; with instance 2 the signed list is the new name, the
	// overwrite flag, the address and 2, while with instance -1 it is just the name and the flag.
	envelope = envelope(
		    new Object[] { 
			new_name, 
			new Boolean(overwrite_existing), 
			}, ipaddr);
	}
	    
	// Only the instance overload receives ipaddr; the older overload never sees the address.
	if (!older && instance != -1)
	    return manager.setSlsServerName(envelope, new_name, progress_listener, overwrite_existing,
				       ipaddr, instance);
	return(
	    manager.setSlsServerName(
		envelope,
		new_name,
		progress_listener,
		overwrite_existing)
	    );

    }

    public SlsResult setDomainName(
	String		domain_name,
	SlsProgressListener progress_listener,
	boolean		overwrite_existing,
	String		ipaddr
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	// Signed the same way as setSlsServerName: the domain name and flag, plus the address and
	// instance only when the call goes to an instance.
	envelope = envelope(
		    new Object[] { 
			domain_name, 
			new Boolean(overwrite_existing), 
			}, ipaddr);
	}
	    
	if (!older && instance != -1)
	    return manager.setDomainName(envelope, domain_name, progress_listener, overwrite_existing,
				       ipaddr, instance);
	return(
	    manager.setDomainName(
		envelope,
		domain_name,
		progress_listener,
		overwrite_existing)
	    );

    }

    /**
     * The role setters build an envelope even when data integrity is not enforced, and the
     * password is part of the signed list.
     */
    public SlsResult setDomainRoleAsPDC(String domain_name, String password, String server_name,
	boolean primary_slave, String ipaddr, SlsProgressListener progress_listener,
	boolean restart_server) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {
	SecurityEnvelope envelope = envelope(new Object[] {domain_name, password,
	    new Boolean(restart_server)}, ipaddr);
	if (!older && instance != -1)
	    return manager.setDomainRoleAsPDC(envelope, domain_name, password, server_name,
		primary_slave, ipaddr, progress_listener, restart_server, instance);
	// The older overload takes neither ipaddr nor an instance.
	return manager.setDomainRoleAsPDC(envelope, domain_name, password, server_name,
	    primary_slave, progress_listener, restart_server);
    }

    public SlsResult setDomainRoleAsBDC(String pdc_name, String domain_name, String password,
	String server_name, boolean primary_backup, boolean create_account, String account_name,
	String ipaddr, SlsProgressListener progress_listener, boolean restart_server) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {
	SecurityEnvelope envelope = envelope(new Object[] {pdc_name, domain_name, password,
	    new Boolean(restart_server)}, ipaddr);
	if (!older && instance != -1)
	    return manager.setDomainRoleAsBDC(envelope, pdc_name, domain_name, password, server_name,
		primary_backup, create_account, account_name, ipaddr, progress_listener,
		restart_server, instance);
	// Besides the address, the older overload drops create_account and account_name, so those
	// choices reach the server only on the instance path.
	return manager.setDomainRoleAsBDC(envelope, pdc_name, domain_name, password, server_name,
	    primary_backup, progress_listener, restart_server);
    }

    public SlsResult setDomainRoleAsMember(String pdc_name, String domain_name, String password,
	String server_name, String second_password, boolean primary_backup, boolean create_account,
	String account_name, String ipaddr, SlsProgressListener progress_listener,
	boolean restart_server) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {
	// The second password is signed along with the first.
	SecurityEnvelope envelope = envelope(new Object[] {pdc_name, domain_name, password,
	    second_password, new Boolean(restart_server)}, ipaddr);
	if (!older && instance != -1)
	    return manager.setDomainRoleAsMember(envelope, pdc_name, domain_name, password,
		server_name, second_password, primary_backup, create_account, account_name, ipaddr,
		progress_listener, restart_server, instance);
	// As in the backup case, create_account, account_name and ipaddr are passed only through the
	// instance overload.
	return manager.setDomainRoleAsMember(envelope, pdc_name, domain_name, password, server_name,
	    second_password, primary_backup, progress_listener, restart_server);
    }

    public SlsResult setSlsServerNameAsBDC(String pdc_name, String domain_name, String account_name,
	String password, SlsProgressListener progress_listener, boolean restart_server,
	String ipaddr) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {
	// The account name is signed here, unlike in setDomainRoleAsBDC, where it is passed but not
	// signed.
	SecurityEnvelope envelope = envelope(new Object[] {pdc_name, domain_name, account_name,
	    password, new Boolean(restart_server)}, ipaddr);
	if (!older && instance != -1)
	    return manager.setSlsServerNameAsBDC(envelope, pdc_name, domain_name, account_name,
		password, progress_listener, restart_server, ipaddr, instance);
	return manager.setSlsServerNameAsBDC(envelope, pdc_name, domain_name, account_name,
	    password, progress_listener, restart_server);
    }

    public SlsResult setIP(SlsProgressListener progress_listener, boolean restart_server,
	String ipaddr) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {
	// There is no older path. The instance is always sent and signed after the flag and the
	// address, even when it is -1 or older is set.
	return manager.setIP(session_manager.getSecurityEnvelope(new Object[] {
	    new Boolean(restart_server), ipaddr, new Integer(instance)}),
	    progress_listener, restart_server, ipaddr, instance);
    }

    public SlsResult promote(String domain_name, String password,
	SlsProgressListener progress_listener) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {
	// Uses the envelope helper without an address, so the signed list is the domain name, the
	// password and, on the instance path, the instance.
	SecurityEnvelope envelope = envelope(new Object[] {domain_name, password});
	if (!older && instance != -1)
	    return manager.promote(envelope, domain_name, password, progress_listener, instance);
	return manager.promote(envelope, domain_name, password, progress_listener);
    }

    public SlsResult checkPDCCredentials(String pdc_name, String account_name,
	String password) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {
	SecurityEnvelope envelope = envelope(new Object[] {pdc_name, account_name, password});
	if (!older && instance != -1)
	    return manager.checkPDCCredentials(envelope, pdc_name, account_name, password, instance);
	return manager.checkPDCCredentials(envelope, pdc_name, account_name, password);
    }

    public SlsResult checkAccountExists(String account_name, String domain_name,
	String password) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {
	// Like setIP, this always sends the instance and signs it last, whatever older says.
	return manager.checkAccountExists(session_manager.getSecurityEnvelope(new Object[] {
	    account_name, domain_name, password, new Integer(instance)}),
	    account_name, domain_name, password, instance);
    }

    public SlsResult serverNameCheck(String server_name) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {
	// Neither name check sends or signs an instance.
	return manager.serverNameCheck(
	    session_manager.getSecurityEnvelope(new Object[] {server_name}), server_name);
    }

    public SlsResult domainNameCheck(String domain_name) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {
	return manager.domainNameCheck(
	    session_manager.getSecurityEnvelope(new Object[] {domain_name}), domain_name);
    }

    public SlsResult getDomainMembers() throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {
	// The only signed value is the instance, so the call always goes to the instance overload,
	// even with -1.
	return manager.getDomainMembers(
	    session_manager.getSecurityEnvelope(new Object[] {new Integer(instance)}), instance);
    }

    public SlsResult addDomainMember(SlsDomainMember member) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {
	// The member object itself is signed, followed by the instance; deleteDomainMember does the
	// same.
	return manager.addDomainMember(session_manager.getSecurityEnvelope(new Object[] {
	    member, new Integer(instance)}), member, instance);
    }

    public SlsResult deleteDomainMember(SlsDomainMember member) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {
	return manager.deleteDomainMember(session_manager.getSecurityEnvelope(new Object[] {
	    member, new Integer(instance)}), member, instance);
    }

    /**
     * Calls made on the returned manager skip envelope building and instance routing.
     */
    public DomainConfigurationManager unwrap() {
	return manager;
    }

    /**
     * Affects every later call on this wrapper; setting -1 sends the routed methods back to the
     * overloads without an instance.
     */
    public void setInstance(int instance) {
	this.instance = instance;
    }

    /**
     * The envelope for the parameters, with the instance number added last when the call goes
     * to an instance.
     */
    private SecurityEnvelope envelope(Object[] parameters) {
	// Passing -1 when older is set keeps the signed list in line with the shorter overload the
	// caller picks in that case.
	return session_manager.getSecurityEnvelope(
	    SessionManagerWrapper.addInstance(parameters, older ? -1 : instance));
    }

    /**
     * The envelope for the set methods: when the call goes to an instance, the address comes
     * before the instance number.
     */
    private SecurityEnvelope envelope(Object[] parameters, String ipaddr) {
	// Same test as the callers use, so the address is signed only when the instance overload,
	// which takes the address, is called.
	if (older || instance == -1)
	    return envelope(parameters);
	return envelope(SessionManagerWrapper.append(parameters, ipaddr));
    }

}
