/*
 * Remote-call contract for data store maintenance: checking, compressing, enlarging, measuring and
 * listing stores, plus deleting shared memory. Each method takes a SecurityEnvelope first.
 * DataStoreManagerWrapper passes null there when data integrity is not enforced, and otherwise
 * builds the envelope from the remaining arguments. Failures surface as RemoteException or as one
 * of the three checked exceptions of this package.
 */
package com.sun.sls.internal.common;

public interface DataStoreManager extends SlsManager
{
    public SlsResult checkDataStores( SecurityEnvelope envelope,
				      SlsProgressListener pl,
				      int[] datastores )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    /**
     * The store is a single int here, while the check and consumption calls take an int array of
     * stores.
     */
    public SlsResult compressDataStore( SecurityEnvelope envelope,
					int datastore, 
					SlsProgressListener pl,
					boolean clean_recycle_bin )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    public SlsResult deleteSharedMemory( SecurityEnvelope envelope )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    public SlsResult enlargeDataStore( SecurityEnvelope envelope,
				       int datastore, 
				       DataStoreConsumption dsc )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    public SlsResult getDataStoreConsumption( SecurityEnvelope envelope, 
					      SlsProgressListener pl,
					      int[] datastores )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;

    public DataStoreDesc[] listDataStores( SecurityEnvelope envelope )
	throws java.rmi.RemoteException, DataIntegrityException,
	       AuthenticationException, AccessControlException;
}
