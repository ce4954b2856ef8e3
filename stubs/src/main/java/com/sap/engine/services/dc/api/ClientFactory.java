// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.ClientFactory), written from its
// callers in 013_j710 and 014_j710 (deploymentmgr.DeploymentControllerFacade). The deploy controller is part of the application server,\n// which is not rebuilt: a client works on the server stand-in's repository\n// (com.sap.sl.util.components.impl.EngineRepository) whatever host and port are given. If the\n// repository's system.properties sets "dc.user" and "dc.password", user and password must match them.
package com.sap.engine.services.dc.api;

import com.sap.sl.util.components.impl.EngineRepository;

import java.io.IOException;

public class ClientFactory {

    private static ClientFactory instance = null;

    public static synchronized ClientFactory getInstance() {
        if (instance == null) {
            instance = new ClientFactory();
        }
        return instance;
    }

    public Client createClient(String host, int port, String user, String password)
            throws ConnectionException, AuthenticationException {
        String expectedUser;
        String expectedPassword;
        try {
            expectedUser = EngineRepository.getSystemProperty("dc.user");
            expectedPassword = EngineRepository.getSystemProperty("dc.password");
        } catch (IOException e) {
            throw new ConnectionException("Cannot reach the deploy controller on " + host + ":" + port + ": "
                + e.getMessage(), e);
        }
        if ((expectedUser != null && !expectedUser.equals(user))
            || (expectedPassword != null && !expectedPassword.equals(password))) {
            throw new AuthenticationException("The deploy controller on " + host + ":" + port + " refused user " + user);
        }
        EngineRepository.log("DC client connected to " + host + ":" + port + " as " + user);
        return new Client(host, port);
    }
}
