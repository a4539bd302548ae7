package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 * Client-side wrapper that pairs each DomainConfigurationManager call with a SecurityEnvelope
 * built from the session's settings, so callers never build envelopes themselves.
 */
public class DomainConfigurationManagerWrapper {

    private DomainConfigurationManager		 manager;
    private SessionManagerWrapper		 session_manager;
    private boolean older;
    private int instance = -1;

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


	// The envelope stays null when the session does not enforce data integrity, and the manager
	// receives that null as is.
	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	// A getter has no arguments to protect, so null is passed as the payload to cover.
	envelope = SecurityContext.getSecurityEnvelope(
		    session_manager.getServersPublicKey(),
		    null);
	}
	    
	return(
	    manager.getSlsServerName(envelope)
	    );

    }

    public SlsResult getDomainName(
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	envelope = SecurityContext.getSecurityEnvelope(
		    session_manager.getServersPublicKey(),
		    null);
	}
	    
	return(
	    manager.getDomainName(envelope)
	    );

    }

    public SlsResult getDomainRole(
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	envelope = SecurityContext.getSecurityEnvelope(
		    session_manager.getServersPublicKey(),
		    null);
	}
	    
	return(
	    manager.getDomainRole(envelope)
	    );

    }

    public SlsResult getHostName(
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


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
	envelope = SecurityContext.getSecurityEnvelope(
		    session_manager.getServersPublicKey(),
		    null);
	}
	    
	return(
	    manager.getPrimaryDomainController(envelope)
	    );

    }

    /**
     * Same envelope pattern as the other getters: null unless integrity is enforced, with no
     * payload.
     */
    public SlsResult getServerStatistics(
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	envelope = SecurityContext.getSecurityEnvelope(
		    session_manager.getServersPublicKey(),
		    null);
	}
	    
	return(
	    manager.getServerStatistics(envelope)
	    );

    }

    public SlsResult setSlsServerName(
	String		new_name,
	SlsProgressListener progress_listener,
	boolean		overwrite_existing
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	// The envelope covers the name and the overwrite flag but not the progress listener. Any
	// change to the argument list of setSlsServerName must be mirrored here or the envelope will
	// not match the call.
	envelope = SecurityContext.getSecurityEnvelope(
		    session_manager.getServersPublicKey(),
		    new Object[] { 
			new_name, 
			new Boolean(overwrite_existing), 
			});
	}
	    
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
	boolean		overwrite_existing
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	// The envelope payload is domain_name then overwrite_existing, the same order in which they
	// are passed to the manager.
	envelope = SecurityContext.getSecurityEnvelope(
		    session_manager.getServersPublicKey(),
		    new Object[] { 
			domain_name, 
			new Boolean(overwrite_existing), 
			});
	}
	    
	return(
	    manager.setDomainName(
		envelope,
		domain_name,
		progress_listener,
		overwrite_existing)
	    );

    }

    public SlsResult setDomainRoleAsPDC(
	String		domain_name,
	String		account,
	SlsProgressListener progress_listener,
	boolean		prefer_local_sam_account
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	// The payload order is domain_name, account, then the flag; progress_listener is left out of
	// the envelope.
	envelope = SecurityContext.getSecurityEnvelope(
		    session_manager.getServersPublicKey(),
		    new Object[] { 
			domain_name, 
			account, 
			new Boolean(prefer_local_sam_account), 
			});
	}
	    
	return(
	    manager.setDomainRoleAsPDC(
		envelope,
		domain_name,
		account,
		progress_listener,
		prefer_local_sam_account)
	    );

    }

    public SlsResult setDomainRoleAsBDC(
	String		domain_name,
	String		pdc,
	String		account,
	SlsProgressListener progress_listener,
	boolean		prefer_local_sam_account
    ) throws RemoteException,
	     DataIntegrityException,AuthenticationException,AccessControlException {


	SecurityEnvelope envelope = null;
	if (session_manager.isDataIntegrityEnforced() == true) {
	// The envelope covers domain_name, pdc, account and the flag in call order; only the listener
	// is left out.
	envelope = SecurityContext.getSecurityEnvelope(
		    session_manager.getServersPublicKey(),
		    new Object[] { 
			domain_name, 
			pdc, 
			account, 
			new Boolean(prefer_local_sam_account), 
			});
	}
	    
	return(
	    manager.setDomainRoleAsBDC(
		envelope,
		domain_name,
		pdc,
		account,
		progress_listener,
		prefer_local_sam_account)
	    );

    }

    public DomainConfigurationManager unwrap() {
	return manager;
    }

    public void setInstance(int instance) {
	this.instance = instance;
    }

    /**
     * The envelope for the parameters, with the instance number added last when the call goes
     * to an instance.
     */
    private SecurityEnvelope envelope(Object[] parameters) {
	return session_manager.getSecurityEnvelope(
	    SessionManagerWrapper.addInstance(parameters, older ? -1 : instance));
    }

}
