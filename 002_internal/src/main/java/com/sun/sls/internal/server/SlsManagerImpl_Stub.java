package com.sun.sls.internal.server;

// RMI client stub for SlsManager, which has no remote operations of its own.

public final class SlsManagerImpl_Stub
    extends java.rmi.server.RemoteStub
    implements com.sun.sls.internal.common.SlsManager, java.rmi.Remote
{
    /**
     * Empty because SlsManager declares no remote methods; the stub only carries the remote
     * reference and identity.
     */
    private static java.rmi.server.Operation[] operations = {
    };
    
    /**
     * Still checked by the server for this interface even though no operations use it here.
     */
    private static final long interfaceHash = 3103311997983563335L;
    
    public SlsManagerImpl_Stub() {
	super();
    }
    
    public SlsManagerImpl_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
}
