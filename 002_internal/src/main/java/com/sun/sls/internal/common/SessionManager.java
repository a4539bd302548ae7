/*
 * Declares the remote calls a client uses to start and run a session: a two-phase login, logout,
 * ping, event logging, help text, host information and the list of managers for a session. Calls
 * that take an SlsSessionID can fail with DataIntegrityException or AuthenticationException. The
 * login phases, getGen, getUserOWF and setUserOWF declare only RemoteException, apart from
 * loginPhase2, which can also throw ClientVersionNotSupportedException.
 */
package com.sun.sls.internal.common;

import java.rmi.RemoteException;

/**
 * The SessionManager interface defines the Remote Method calls for
 * initial connection and establishing a session. Logging in and logging out.
 *
 * SessionManager is the initial interface between GUI/CLI and
 * server.
 */
public interface SessionManager extends SlsManager {

    // Port where RMI will listen for client connections

    static public final int RMI_PORT = 6792;

    // SlsManager types

    public static final int SERVICES_MANAGER = 1; // ServicesManager
    /**
     * Type codes for the other SlsManager kinds, continuing from SERVICES_MANAGER, so that each
     * value from 1 to 7 names one kind.
     */
    public static final int DOMAIN_CONFIGURATION_MANAGER = 2;
    public static final int POLICY_CONFIGURATION_MANAGER = 3;
    public static final int EVENT_LOG_MANAGER = 4;
    public static final int DATABASE_MANAGER = 5;
    public static final int PRINTER_MANAGER = 6;
    public static final int PERFORMANCE_MONITORING_MANAGER = 7;

    boolean getGen()
	throws java.rmi.RemoteException;

    String getHelpMessage(SlsSessionID session, int helpId)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException;

    SlsManagerDesc[] getSlsManagers(SlsSessionID session)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException;

    SolarisInformation getSolarisInformation()
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException;

    SunLinkServerInformation getSunLinkServerInformation()
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException;

    /**
     * Overload aimed at one numbered instance.
     */
    SunLinkServerInformation getSunLinkServerInformation(int instance)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException;

    byte[] getUserOWF()
	throws java.rmi.RemoteException;

    boolean isHostNameValid(String hostname)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException;

    void logEvent(SlsSessionID session, SlsLogEvent event)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException;

    /**
     * Login takes two calls, loginPhase1 and then loginPhase2; only the second takes a session
     * listener and can reject the client's version.
     */
    LoginResponse loginPhase1(LoginRequest request)
	throws java.rmi.RemoteException;

    LoginResult loginPhase2(LoginAuthentication response, SlsSessionListener listener)
	throws java.rmi.RemoteException, ClientVersionNotSupportedException;

    boolean logout(SlsSessionID session)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException;

    void ping(SlsSessionID session)
	throws java.rmi.RemoteException, DataIntegrityException, AuthenticationException;

    void setUserOWF(String passDigest)
	throws java.rmi.RemoteException;

}
