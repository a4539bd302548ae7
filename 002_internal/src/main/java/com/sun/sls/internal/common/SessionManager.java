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
    public static final int DOMAIN_CONFIGURATION_MANAGER = 2;
    public static final int POLICY_CONFIGURATION_MANAGER = 3;
    public static final int EVENT_LOG_MANAGER = 4;
    public static final int DATABASE_MANAGER = 5;
    public static final int DATA_STORE_MANAGER = 6;
    public static final int PRINTER_MANAGER = 7;


    // First part of login protocol.
    LoginResponse   loginPhase1(
                        LoginRequest        request
                        )
            throws      java.rmi.RemoteException;

    // Second part of login protocol

    LoginResult loginPhase2(
                            LoginAuthentication auth,
                            SlsSessionListener connect_handle
                            )
            throws java.rmi.RemoteException;

    boolean logout(
                    SlsSessionID sessionId
                    )
            throws java.rmi.RemoteException, DataIntegrityException,
                        AuthenticationException;

    String getHelpMessage(
                SlsSessionID session_id,
                int help_code)
                throws java.rmi.RemoteException, DataIntegrityException,
                        AuthenticationException;

    void logEvent(
                SlsSessionID session_id,
                SlsLogEvent event)
                throws java.rmi.RemoteException, DataIntegrityException,
                        AuthenticationException;

    SlsManagerDesc[] listManagerObjectTypes(
                SlsSessionID session_id
                )
                throws java.rmi.RemoteException, DataIntegrityException,
                        AuthenticationException;

    SlsManager newManagerObject(
                SlsSessionID session_id,
                int managerType
                )
                throws java.rmi.RemoteException, DataIntegrityException,
                        AuthenticationException;

    void ping(
                SlsSessionID session_id
                )
                throws java.rmi.RemoteException, DataIntegrityException,
                        AuthenticationException;

    String getSolarisVersion() throws java.rmi.RemoteException;

}     // SessionManager
