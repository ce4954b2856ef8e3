// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.ClientSessionFactory), written from its
// caller 012_j700 deploymentmgr.SDMConnectivityFacade. The SDM server is part of the application
// server, which is not rebuilt: a session works on the server stand-in's repository
// (com.sap.sl.util.components.impl.EngineRepository) whatever host and port are given. If the
// repository's system.properties sets "sdm.password", the password must match it.
package com.sap.sdm.api.remote;

import com.sap.sl.util.components.impl.EngineRepository;

import java.io.IOException;

public final class ClientSessionFactory {

    /** The API version of this client (and of the server stand-in). */
    public static final int API_VERSION = 13;

    private ClientSessionFactory() {
    }

    public static int getAPIClientVersion() {
        return API_VERSION;
    }

    public static ClientSession createRemoteClientSession(int port, String host, String password)
            throws RemoteException {
        try {
            return createRemoteClientSessionIDE(port, host, password);
        } catch (WrongPasswordException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public static ClientSession createRemoteClientSessionIDE(int port, String host, String password)
            throws RemoteException, WrongPasswordException {
        String expected;
        try {
            expected = EngineRepository.getSystemProperty("sdm.password");
        } catch (IOException e) {
            throw new RemoteException("Cannot reach the SDM server on " + host + ":" + port + ": " + e.getMessage(), e);
        }
        if (expected != null && !expected.equals(password)) {
            throw new WrongPasswordException("Wrong SDM password for " + host + ":" + port);
        }
        EngineRepository.log("SDM session opened for " + host + ":" + port);
        return new ClientSession(new Client(host, port));
    }
}
