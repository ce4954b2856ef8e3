// Stand-in for an SDM remote session (com.sap.sdm.api.remote.ClientSession); see ClientSessionFactory.
package com.sap.sdm.api.remote;

import com.sap.sl.util.components.impl.EngineRepository;

public class ClientSession {

    private Client client;

    ClientSession(Client client) {
        this.client = client;
    }

    /** The client of the session, null after closeSession. */
    public Client getClient() throws RemoteException {
        return client;
    }

    public void closeSession() throws RemoteException {
        if (client != null) {
            EngineRepository.log("SDM session closed");
        }
        client = null;
    }
}
