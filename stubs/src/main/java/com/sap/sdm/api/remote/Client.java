// Stand-in for the SDM remote client (com.sap.sdm.api.remote.Client), written from its caller 012_j700
// deploymentmgr.SDMConnectivityFacade: gives the processors and helpers of a session on the server
// stand-in's repository (see ClientSessionFactory).
package com.sap.sdm.api.remote;

import com.sap.sdm.api.remote.cvers.results.CVersSyncResult;
import com.sap.sl.util.components.impl.EngineRepository;

import java.net.MalformedURLException;
import java.net.URL;

public class Client {

    private final String host;
    private final int port;
    private final DynSizeParamContainer substVars = new DynSizeParamContainer();

    Client(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public int getAPIServerVersion() throws RemoteException {
        return ClientSessionFactory.API_VERSION;
    }

    public DeployProcessor getDeployProcessor() throws RemoteException {
        return new DeployProcessor();
    }

    public UnDeployProcessor getUnDeployProcessor() throws RemoteException {
        return new UnDeployProcessor();
    }

    public RepositoryExplorer getRepositoryExplorer() throws RemoteException {
        return new RepositoryExplorer();
    }

    public HelperFactory getHelperFactory() throws RemoteException {
        return new HelperFactory();
    }

    /** The SDM configuration; its substitution variables live as long as the client. */
    public SDMConfiguration getSDMConfiguration() throws RemoteException {
        return new SDMConfiguration() {
            public DynSizeParamContainer getSubstVarContainer() {
                return substVars;
            }
        };
    }

    /** The server's log (the server stand-in's deploy log). */
    public Log getLog() throws RemoteException {
        return new Log() {
            public URL getAsURL() throws RemoteException {
                try {
                    return EngineRepository.getLogFile().toURI().toURL();
                } catch (MalformedURLException e) {
                    throw new RemoteException(e.getMessage(), e);
                }
            }
        };
    }

    /** The access to the component version table; a sync re-reads it from the deployed archives. */
    public CVersManager getCVersManager() throws RemoteException {
        return new CVersManager() {
            public CVersSyncResult triggerCVersSync() {
                int n = EngineRepository.readComponents().length;
                EngineRepository.log("CVERS synchronized: " + n + " components");
                return new CVersSyncResult(n);
            }
        };
    }

    public String toString() {
        return "SDM client " + host + ":" + port;
    }

    /** The configuration of the SDM server. */
    public interface SDMConfiguration {
        DynSizeParamContainer getSubstVarContainer() throws RemoteException;
    }

    /** The log of the SDM server. */
    public interface Log {
        URL getAsURL() throws RemoteException;
    }

    /** The SDM server's access to the component version table. */
    public interface CVersManager {
        CVersSyncResult triggerCVersSync() throws RemoteException;
    }
}
