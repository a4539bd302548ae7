package com.sun.sls.internal.common;

/**
 * Every method returns an SlsResult and takes an envelope that is null when integrity is not
 * enforced.
 */
public interface DomainConfigurationManager extends SlsManager
{
    public SlsResult getSlsServerName( SecurityEnvelope envelope )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    /**
     * The repeated exception types in this throws list have no effect; Java treats each type once.
     */
    public SlsResult getDomainName( SecurityEnvelope envelope )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException,
	       DataIntegrityException, AuthenticationException,
	       AccessControlException;

    public SlsResult getDomainRole( SecurityEnvelope envelope )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    public SlsResult getHostName( SecurityEnvelope envelope )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    public SlsResult getPrimaryDomainController( SecurityEnvelope envelope )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    public SlsResult getServerStatistics( SecurityEnvelope envelope )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    public SlsResult setSlsServerName( SecurityEnvelope envelope,
				       String new_server_name,
				       SlsProgressListener pl, 
				       boolean reserved )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    public SlsResult setDomainName( SecurityEnvelope envelope,
				    String new_domain_name,
				    SlsProgressListener pl, 
				    boolean reserved )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException,
	       DataIntegrityException, AuthenticationException,
	       AccessControlException;

    /**
     * A backup controller role needs the domain, primary controller name and its web page; the
     * primary role takes a host and domain instead.
     */
    public SlsResult setDomainRoleAsBDC( SecurityEnvelope envelope, 
					 String domain_name, 
					 String pdc_name, 
					 String pdc_web_page, 
					 SlsProgressListener pl, 
					 boolean reserved )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    public SlsResult setDomainRoleAsPDC( SecurityEnvelope envelope, 
					 String host,
					 String domain_name,
					 SlsProgressListener pl, 
					 boolean reserved )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;
}
