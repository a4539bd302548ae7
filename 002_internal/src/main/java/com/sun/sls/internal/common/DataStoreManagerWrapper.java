/*
 * Client-side front for a DataStoreManager that adds the SecurityEnvelope each remote call
 * expects. Every method first asks the session wrapper whether data integrity is enforced. If it
 * is, the method packs the call's own arguments, minus the progress listener, into an Object array
 * and seals them with the server's public key through SecurityContext; if not, it sends a null
 * envelope. The result or exception of the remote call is passed back unchanged.
 */
package com.sun.sls.internal.common;

public class DataStoreManagerWrapper
{
    private DataStoreManager manager;
    private SessionManagerWrapper session_manager;

    public DataStoreManagerWrapper( DataStoreManager m,
				    SessionManagerWrapper sm )
    {
	manager = m;
	session_manager = sm;
    }

    public SlsResult checkDataStores( SlsProgressListener pl,
				      int[] datastores )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException
    {
	SecurityEnvelope envelope = null;
	if( session_manager.isDataIntegrityEnforced() )
	{
	    // Each store number is boxed in order, so {2, 5} becomes [Integer 2, Integer 5]. A null
	    // array throws NullPointerException here only while integrity is enforced, and an empty
	    // array yields an empty argument array, not null.
	    Object[] args = new Object[datastores.length];
	    for( int i = 0; i < datastores.length; i++ )
		args[i] = new Integer( datastores[i] );
	    envelope = SecurityContext.getSecurityEnvelope
		       ( session_manager.getServersPublicKey(), args );
	}
	return manager.checkDataStores( envelope, pl, datastores );
    }

    public SlsResult compressDataStore( int datastore, 
					SlsProgressListener pl,
					boolean clean_recycle_bin )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException
    {
	SecurityEnvelope envelope = null;
	if( session_manager.isDataIntegrityEnforced() )
	{
	    // The argument order must match the call: compressDataStore(3, pl, true) is enveloped as
	    // [3, true].
	    Object[] args = new Object[2];
	    args[0] = new Integer( datastore );
	    args[1] = new Boolean( clean_recycle_bin );
	    envelope = SecurityContext.getSecurityEnvelope
		       ( session_manager.getServersPublicKey(), args );
	}
	return manager.compressDataStore( envelope, datastore, 
					  pl, clean_recycle_bin );
    }

    public SlsResult deleteSharedMemory()
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException
    {
	SecurityEnvelope envelope = null;
	if( session_manager.isDataIntegrityEnforced() )
	{
	    // This call has no arguments, so null goes in place of the array.
	    envelope = SecurityContext.getSecurityEnvelope
		       ( session_manager.getServersPublicKey(), null );
	}
	return manager.deleteSharedMemory( envelope );
    }

    public SlsResult enlargeDataStore( int datastore, 
				       DataStoreConsumption dsc )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException
    {
	SecurityEnvelope envelope = null;
	if( session_manager.isDataIntegrityEnforced() )
	{
	    Object[] args = new Object[2];
	    args[0] = new Integer( datastore );
	    // The consumption object goes into the array as the same reference, unconverted.
	    args[1] = dsc;
	    envelope = SecurityContext.getSecurityEnvelope
		       ( session_manager.getServersPublicKey(), args );
	}
	return manager.enlargeDataStore( envelope, datastore, dsc );
    }

    public SlsResult getDataStoreConsumption( SlsProgressListener pl, 
					      int[] datastores )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException
    {
	SecurityEnvelope envelope = null;
	if( session_manager.isDataIntegrityEnforced() )
	{
	    // Same packing as checkDataStores; in both, the listener is left out of the envelope.
	    Object[] args = new Object[datastores.length];
	    for( int i = 0; i < datastores.length; i++ )
		args[i] = new Integer( datastores[i] );
	    envelope = SecurityContext.getSecurityEnvelope
		       ( session_manager.getServersPublicKey(), args );
	}
	return manager.getDataStoreConsumption( envelope, pl, datastores );
    }

    public DataStoreDesc[] listDataStores()
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException
    {
	SecurityEnvelope envelope = null;
	if( session_manager.isDataIntegrityEnforced() )
	{
	    // This call has no arguments, so null takes the place of the argument array here as well.
	    envelope = SecurityContext.getSecurityEnvelope
		       ( session_manager.getServersPublicKey(), null );
	}
	return manager.listDataStores( envelope );
    }
}
