package com.sun.sls.internal.common;

import java.rmi.Remote;

/**
 *	This is a common remote interface for the SLS managers.
 *
 */

public interface SlsManager extends Remote {
}
