package com.sap.sdt.j700.deploymentmgr;

import com.sap.sdm.api.remote.Client;
import com.sap.sdm.api.remote.ClientSession;
import com.sap.sdm.api.remote.ClientSessionFactory;
import com.sap.sdm.api.remote.DeployProcessor;
import com.sap.sdm.api.remote.DynSizeParamContainer;
import com.sap.sdm.api.remote.HelperFactory;
import com.sap.sdm.api.remote.RemoteException;
import com.sap.sdm.api.remote.RepositoryExplorer;
import com.sap.sdm.api.remote.UnDeployProcessor;
import com.sap.sdm.api.remote.WrongPasswordException;
import com.sap.sdm.api.remote.cvers.results.CVersSyncResult;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;

/**
 * <p>
 * A connectivity facade facilitating access to the SDM (Software Deployment
 * Manager) system deployed on J2EE Engine.
 * </p>
 *
 */
public class SDMConnectivityFacade implements DeploymentManagerTraceIF {
	/**
	 * The lowest SDM API version that is accepted for the lowerOrChanged deployment rule.
	 */
	private final static int API_SERVER_VERSION_HANDLING_LOWER_OR_CHANGED = 13;	
	
	/* A flag indicated whether the original context classloader has been replaced */
	private boolean isOriginalContextClassLoaderReplaced = false;
	
	/* Original context class loader */
	private ClassLoader originalContextClassLoader;
	
	/* The current session itself. Used session-based connection
	 * to the SDM Client (on NW). */	
	private ClientSession session;
	
	/* The SDM client interface. */
	private Client client;
	
	/* The host name of the SDM Communicator's SDM server. */
	private String sdmHost;
	
	/* The guest password. */
	private String sdmPassword;
	
	/* The administration port of SDM Communicator's SDM server. */
	private int sdmPort;
	
	/* The system wide log root. */
	private String sdmLogRoot;
	
	/*
	 * Tasktracer for logging execution paths.
	 */
	private TracerIF tracer;	
	
	// The member log to log the messages received from SDM service
	private LoggerIF log;
	
	
	/**
	 * Constructor.
	 * @param sdmHost -
	 *            the hostname or IP address of the SDM Communicator's SDM
	 *            server
	 * @param sdmPassword -
	 *            the guest password (no user name is needed)
	 * @param sdmPort -
	 *            the administration port of SDM Communicator's SDM server
	 *
	 * @param sdmLogRoot -
	 *            absolute path prefix for logfile location
	 * @param log -
	 *            message log for the messages on the console     
	 */

	public SDMConnectivityFacade(String sdmHost, 
								 String sdmPassword,
								 int sdmPort,
								 String sdmLogRoot,
								 LoggerIF log) {
		
		this.sdmHost = sdmHost;
		this.sdmPassword = sdmPassword;
		this.sdmPort = sdmPort;
		this.sdmLogRoot = sdmLogRoot;
		this.log = log;
		
		/*
		 * Obtain a tasktracer from SDT.
		 */
		this.tracer = TracerAdmin.getTracer();
     }
		

/**
 * Creates a Client for accessing the SDM server on J2EE Engine, using the
 * <code>hostname</code>, <code>password</code> and <code>sdmPort</code>
 * members.
 *
 * @return whether a valid SDM connection was established and that 
 * 			a valid SDM client was obtained 
 * @throws RemoteException
 *             if the session to the SDM server cannot be created or used
 *             
 */
public boolean connectSDM()  throws RemoteException  {
	// The context class loader is replaced first and, on success, stays replaced until releaseSDM
	// is called. Only a RemoteException restores it here before rethrowing.
	boolean isConnectionValid = false;
	
	try {
		/*
		 * Replace the current context class loader with ours 
		 */
		storeOriginalContextClassLoader();
	
		/*
		 * Close the previous session if needed.
		 */
		closeConnection();
		
		/*
		 * Now create the session.
		 */
		session = ClientSessionFactory.createRemoteClientSession(sdmPort,
	  														     sdmHost,
		                                                         sdmPassword);
		
		// A null client returns false, but the new session stays open. releaseSDM is still needed
		// to close it and restore the loader.
		client = session.getClient();
		if ( null != client ) {
			// The versions are only traced here. The lowerOrChanged version check happens
			// separately in acceptsRuleLowerOrChanged.
			int serverVersion = client.getAPIServerVersion();
			int clientVersion = ClientSessionFactory.getAPIClientVersion();
					
			tracer.info(getClass(), TRC_DEPLOYMENT_MANAGER_700_011, new String[] {String.valueOf(serverVersion), String.valueOf(clientVersion)});
			isConnectionValid = true;	
		}
		else {
	        tracer.info(getClass(), TRC_DEPLOYMENT_MANAGER_700_010);
		}

		return isConnectionValid; 
		
	} catch (RemoteException e) {
		restoreOriginalContextClassLoader();
		throw e;
	}
	
}
		
/**
 * Checks whether SDM server accepts "lowerOrChanged" deployment rule.
 * @return whether SDM server accepts "lowerOrChanged" deployment rule
 * @throws RemoteException
 * 
 * @throws NullPointerException
 * @pre valid SDM server connection has been established
 */
public boolean acceptsRuleLowerOrChanged() throws RemoteException, NullPointerException {
	// This needs a client from a prior connect; with no client it throws NullPointerException.
	int apiServerVersion = client.getAPIServerVersion();
	
	// The "must be at least" message is traced on every call, whether or not the check below
	// passes.
	tracer.info(getClass(), TRC_DEPLOYMENT_MANAGER_700_012, new String[] {String.valueOf(apiServerVersion), String.valueOf(API_SERVER_VERSION_HANDLING_LOWER_OR_CHANGED)});

	// The threshold is inclusive: server version 12 gives false and 13 gives true.
	if (apiServerVersion >= API_SERVER_VERSION_HANDLING_LOWER_OR_CHANGED) {
		return true;
	}
	else {
		return false;
	}
}

/**
 * Frees the SDM connection.
 */
public void releaseSDM() {
		
	try {
		// A failure while closing is logged, not thrown. The finally block restores the loader
		// even when closing fails.
		closeConnection();
	} catch (RemoteException e) {
		// Swallow exception, only log it.
		log.error(this.getClass(),new JavaException(e));
	}
	finally {
		restoreOriginalContextClassLoader();
	}
}
	
/**
 * Returns the {@code DeployProcessor} from <code>client</code>.
 * @return the {@code DeployProcessor} instance from SDM server.
 * @throws RemoteException
 * @throws NullPointerException if no client has been obtained
 */
public DeployProcessor getDeployProcessor() throws RemoteException, NullPointerException {
	return client.getDeployProcessor();
}


	/**
	 * Return the {@code UnDeployProcessor} from <code>client</code>.
	 * 
	 * @return the {@code UnDeployProcessor} instance from SDM server.
	 * @throws RemoteException
	 * @throws NullPointerException if no client has been obtained
	 */
	public UnDeployProcessor getUndeployProcessor()
			throws RemoteException, NullPointerException {
		
		return client.getUnDeployProcessor();
	}
	
	/**
	 * Return the {@code DynSizeParamContainer} from <code>client</code>.
	 * 
	 * @return the {@code DynSizeParamContainer} instance from SDM server.
	 * @throws RemoteException
	 * @throws NullPointerException if no client has been obtained or
	 * 								the SDM configuration is not available
	 */
	public DynSizeParamContainer getParamsProcessor() 
				throws RemoteException, NullPointerException {
		
		return client.getSDMConfiguration().getSubstVarContainer();
	}
	
	/**
	 * Return the repository explorer object from <code>client</code>.
	 * 
	 * @return the repository explorer object from <code>client</code>.
	 * 
	 * @throws RemoteException
	 * @throws NullPointerException if no client has been obtained
	 */
	 
	public RepositoryExplorer getRepositoryExplorer () 
			throws RemoteException, NullPointerException  {
		
		return client.getRepositoryExplorer();

	}

	/**
	 * Returns a reference to the helper factory.  
	 * 
	 * @return reference to helper factory
	 * @throws RemoteException
	 * @throws NullPointerException if no client has been obtained
	 */
	public HelperFactory getHelperFactory() 
		throws RemoteException, NullPointerException {
		
		return client.getHelperFactory();
	}
	
	/**
	 * Return the SDM server log file location.
	 * 
	 * @return the SDM server log file location, prepended with the 
	 * log root if it is set
	 * 
	 * @throws RemoteException
	 * @throws NullPointerException if no client has been obtained or
	 * 								the log is not available
	 */
	 
	public String getLogFileLocation () 
			throws RemoteException, NullPointerException  {
			
		// The log root is joined by plain concatenation with no separator added. For example, root
		// "/usr/sap" and file "/log/sdm.log" give "/usr/sap/log/sdm.log".
		return absoluteLogPath(client.getLog().getAsURL().getFile());

	}
	
    /**
     * The synchronization of CVERS files.
     * 
     * @return {@code CVersSyncResult} instance containing the 
     * 								   details about the result of
     * 								   the synchronization operation 
     *                                 
     * @throws RemoteException
     * @throws NullPointerException if no client has been obtained or
	 * 								the CVERS manager is not available
     */
	  public CVersSyncResult synchCVers() throws RemoteException, NullPointerException  {
			
	    return client.getCVersManager().triggerCVersSync();
	  }

	/**
	 * Prepend the system wide log root, if it is set, to the logfile path, so
	 * as to produce an absolute path for the SAP J2EE Engine log file.
	 *
	 * @param logFileLocation the log file path reported by the SDM server
	 * @return the log file path, prefixed with the log root if it is set
	 */
	private String absoluteLogPath(String logFileLocation) {
		
		// A null log root returns the server-reported path unchanged.
		if(sdmLogRoot != null) {
			return sdmLogRoot + logFileLocation;
		}
		return logFileLocation;
	}

	private void closeConnection() throws RemoteException {
		if (session != null) {
			try {
				// session is cleared in finally even if closeSession throws, so a later call does
				// not try to close the same session again.
				session.closeSession();
			} finally {
				// Only session is cleared. client keeps its last value after closing.
				session = null;
			}
		}
	}

	/**
	 * Store the current context class loader and replace it with our own.
	 * 
	 * @post original context class loader is stored and current one is replaced with {@code this} context class loader
	 */
	private void storeOriginalContextClassLoader() {
		
		// The guard stops a second call from overwriting the saved original with this class's own
		// loader, which would then be restored in its place.
		if (!isOriginalContextClassLoaderReplaced) {
		
			// The saved loader may be null; Thread.setContextClassLoader accepts null when it is
			// restored.
			originalContextClassLoader = Thread.currentThread().getContextClassLoader();

			// Replace the context classloader.
			Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
			
			isOriginalContextClassLoaderReplaced = true;
		}
	}
	
	/**
	 * Restore the original context classloader.
	 * 
	 * @post {@code this} context class loader is replaced with the original context class loader and flag is reset
	 */
	private void restoreOriginalContextClassLoader() {
		
		// Once the flag is reset, further calls do nothing, so calling restore more than once is
		// harmless.
		if (isOriginalContextClassLoaderReplaced) {
			Thread.currentThread().setContextClassLoader(originalContextClassLoader);
			
			isOriginalContextClassLoaderReplaced = false;
		}
	}

/**
 * Checks the connectivity to the SDM server, using an IDE client session.
 * Creates a Client for accessing the SDM server on J2EE Engine, using the
 * <code>hostname</code>, <code>password</code> and <code>sdmPort</code>
 * members, and releases the connection afterwards.
 *
 * @return whether a valid SDM connection was established and that 
 * 			a valid SDM client was obtained 
 * @throws RemoteException
 *             if the session to the SDM server cannot be created or used
 * @throws WrongPasswordException
 *             if wrong login is given to the SDM
 *             
 */
public boolean checkSDMConnectivity()  throws RemoteException, WrongPasswordException  {
	// This uses the IDE session factory. Because releaseSDM runs in finally, no session remains
	// open and the loader is restored even when this returns true. connectSDM must still be called
	// before the processor getters are used.
	boolean isConnectionValid = false;
	
	try {
		/*
		 * Replace the current context class loader with ours 
		 */
		storeOriginalContextClassLoader();
	
		/*
		 * Close the previous session if needed.
		 */
		closeConnection();
		
		/*
		 * Now create the session.
		 */
		session = ClientSessionFactory.createRemoteClientSessionIDE(sdmPort,
	  														     sdmHost,
		                                                         sdmPassword);
		
		// A null client gives false, and the finally block still closes the session.
		client = session.getClient();
		if ( null != client ) {
			int serverVersion = client.getAPIServerVersion();
			int clientVersion = ClientSessionFactory.getAPIClientVersion();
					
			tracer.info(getClass(), TRC_DEPLOYMENT_MANAGER_700_011, new String[] {String.valueOf(serverVersion), String.valueOf(clientVersion)});
			isConnectionValid = true;	
		}
		else {
	        tracer.info(getClass(), TRC_DEPLOYMENT_MANAGER_700_010);
		}

		return isConnectionValid; 
		
	} catch (RemoteException e) {
		// Both exceptions are rethrown unchanged, and releaseSDM in finally runs before they reach
		// the caller.
		throw e;
	} catch ( WrongPasswordException e) {
		throw e;
	}
	finally {
		releaseSDM();
	}
}



}
