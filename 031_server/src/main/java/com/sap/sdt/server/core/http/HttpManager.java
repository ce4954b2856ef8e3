/*
 * Collects the HTTP server configuration through setters, then builds the HttpServer from it in
 * init and starts it in startServer. Calls must come in that order: setters first, then init, then
 * startServer. getURL and addTCPBasedComService also need init to have created the server. Alias
 * directories are kept in a map that is written to persistent storage on every change. At init,
 * the stored aliases replace the map and are all registered with the new server.
 */
package com.sap.sdt.server.core.http;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.corext.storage.StorageException;
import com.sap.sdt.server.corext.storage.StorageManager;
import com.sap.sdt.server.corext.storage.StorageService;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * HTTP manager
 * <p>
 * Manager class for the HTTP server. Provide access to a HTTP server.
 * 
 */
public class HttpManager {
	
	/******************************** constants *************************************/

	private static final int    DEFAULT_WORKERS       = 3;
	/**
	 * Used when setIndexFile is never called.
	 */
	private static final String DEFAULT_INDEX_FILE    = "index.html";
	/**
	 * Key under which the whole alias map is written to and read from storage.
	 */
	private static final String STORAGE_KEY_ALIASES   = "HTTPAliases";

	/******************************* private fields *********************************/

	private SDTServerAdmin sA             = null;
	/**
	 * Stays -1 until setPort is called, and init passes it on unchanged.
	 */
	private int            httpPort       = -1;
	private File           httpRoot       = null;
	private String         indexFile      = DEFAULT_INDEX_FILE;
	private int            httpWorkers    = DEFAULT_WORKERS;
	/**
	 * Translated by init into the mode argument of HttpServer: 0 for host names, 1 for host
	 * addresses.
	 */
	private boolean        useHostAddr    = false;
	private String         httpEnc        = null;
	private List<TCPBasedComService>     services       = null;
	private HashMap<String, File>        aliases        = null;
	private HttpServer                   httpServer     = null;
	
	/****************************** constructor *************************************/

	/**
	 * Constructor
	 */
	public HttpManager(SDTServerAdmin sA) {

		this.sA = sA;
		// Both collections start empty so that alias and service calls made before init have
		// somewhere to go.
		this.aliases = new HashMap<String, File>();
		this.services = new ArrayList<TCPBasedComService>();
	}
	
	/**************************** public methods ************************************/
	
	/**
	 * Sets the port for the HTTP server.
	 * 
	 * @param httpPort      HTTP port
	 */
	public void setPort(final int httpPort) {
		
		this.httpPort = httpPort;
	}
	
	/**
	 * Returns the port for the HTTP server.
	 * 
	 * @return HTTP port
	 */
	public int getPort() {
		
		return this.httpPort;
	}
	
	/**
	 * Sets the root directory for the HTTP server.
	 * 
	 * @param httpRoot      HTTP root directory
	 */
	public void setRoot(final File httpRoot) {
		
		this.httpRoot = httpRoot;
	}
	
	/**
	 * Returns the root directory for the HTTP server.
	 * 
	 * @return HTTP root directory
	 */
	public File getRoot() {
		
		return this.httpRoot;
	}

	/**
	 * Adds a HTTP alias directory.
	 * 
	 * @param alias      alias name for a directory
	 * @param aliasPath  directory path for the alias
	 */
	public void addAlias(final String alias, final File aliasPath) {

		// A second put with the same alias replaces the earlier directory.
		this.aliases.put(alias, aliasPath);
		// Before init the alias is only kept in the map; init registers every alias in the map
		// with the new server.
		if (this.httpServer != null) {

			this.httpServer.addAlias(alias, aliasPath);
		}
		// The whole map is rewritten to storage on every change, even before init.
		updateStorage();
	}

	/**
	 * Removes a HTTP alias directory.
	 * 
	 * @param alias      alias name for the directory to be removed
	 */
	public void removeAlias(final String alias) {

		// Removing an unknown alias leaves the map unchanged, but storage is still rewritten.
		this.aliases.remove(alias);
		if (this.httpServer != null) {
			
			this.httpServer.removeAlias(alias);
		}
		// The removal is persisted straight away, so init will not restore this alias from
		// storage.
		updateStorage();
	}
	
	/**
	 * Sets name of the index file.
	 * 
	 * @param indexFile index file name
	 */
	public void setIndexFile(final String indexFile) {
	
		this.indexFile = indexFile;
	}

	/**
	 * Sets number of server workers.
	 * 
	 * @param httpWorkers number of server workers
	 */
	public void setWorkers(final int httpWorkers) {
	
		this.httpWorkers = httpWorkers;
	}

	/**
	 * Sets encoding for the HTTP server.
	 * 
	 * @param httpEnc HTTP encoding
	 */
	public void setEncoding(final String httpEnc) {
		
		this.httpEnc = httpEnc;
	}

	/**
	 * Specifies if host names or host addresses are to be used.
	 * 
	 * @param useHostAddr true if host addresses are to be used
	 */
	public void setUseHostAddress(final boolean useHostAddr) {
		
		this.useHostAddr = useHostAddr;
	}
	
	/**
	 * Creates and configures HTTP server. 
	 * Uses the parameter settings specified before.
	 */
	public void init() {
		
		// 0: host names, 1: host addresses
		int mode = 0;
        // Mode 1 asks HttpServer for host addresses instead of host names.
        if (this.useHostAddr) {
            mode = 1;
        }
        
        // create HTTP server
		try {
			this.httpServer = new HttpServer(this.httpPort, this.httpRoot, 
											 this.httpWorkers, mode, this.httpEnc);
		}
		catch(IOException ioE) {
			// On failure httpServer stays null, so a later startServer logs that the server was
			// not initialised and returns.
			this.sA.getLogger().error(getClass(), new JavaException(ioE));
			this.sA.getLogger().error(getClass(), "HTTP server configuration failed.");
			return;
		}
        
        // read storage
        final HashMap<String, File> storedAliases = readStorage();
        if(storedAliases != null) {
            this.aliases = storedAliases;
        }
        
        // add aliases
        final Iterator<String> it = this.aliases.keySet().iterator();
        while(it.hasNext()) {

            final String alias = it.next();
            final File aliasPath = this.aliases.get(alias);
            // Every alias, whether restored from storage or added before init, is registered with
            // the new server.
            this.httpServer.addAlias(alias, aliasPath);
        }
        
        // define the name of the index file
        if (this.indexFile != null) {
            // A null index file name leaves the server's own setting in place.
            this.httpServer.setIndexFileName(this.indexFile);
        }
	}
	
	/**
	 * Starts HTTP server. 
	 */
	public void startServer(){

		// start the http server
        this.sA.getLogger().info(getClass(), "Starting HTTP server listening on port " 
				   + this.httpPort + " ... ");
        // Guards against init never having run or having failed.
        if(this.httpServer == null) {
        	this.sA.getLogger().error(getClass(), "HTTP server not initialzed.");
        	this.sA.getLogger().error(getClass(), "HTTP server start failed.");
        	return;
        }
        try {
			// A failure here is logged and the method returns, leaving the server object in place.
			this.httpServer.start();
		}
		catch(IOException ioE) {
			this.sA.getLogger().error(getClass(), new JavaException(ioE));
			this.sA.getLogger().error(getClass(), "HTTP server start failed.");
			return;
		}
        this.sA.getLogger().info(getClass(), "HTTP server started.");
	}
	
	/**
	 * Gets URL for path
	 * 
	 * @param path      String path
	 * @return corresponding URL
	 * @throws java.net.MalformedURLException
	 */
	public URL getURL(final String path) throws MalformedURLException {
		
		// Requires init to have created the server.
		return this.httpServer.getURL(path);
	}
	
	/**
	 * Gets URL for path.
	 * 
	 * @param path     Path to directory 
	 * @return corresponding URL
	 * @throws java.net.MalformedURLException
	 */
	public URL getURL(final File path) throws MalformedURLException {

		return this.httpServer.getURL(path);
	}
	

    /**
     * Provide the HTTP server with a TCBAsed service
     * @param tcpService     Service 
     */
    public void addTCPBasedComService(final TCPBasedComService tcpService){

		// Requires init to have run first, because the service is handed straight to the server
		// and not kept in the services list.
		this.httpServer.addTCPBasedComService(tcpService);
	}

	/**
	 * Writes alias directories to storage.
	 */
	private void updateStorage() {

		try {
			final StorageManager sM = StorageService.getInstance().getStorageManager();
			// Persists the full alias map, so storage always mirrors the map after each change.
			sM.update(STORAGE_KEY_ALIASES, this.aliases);
		}
		catch(StorageException sE) {
			// A storage failure is only logged; the in-memory change and the server alias stay in
			// effect.
			this.sA.getLogger().error(getClass(), sE);
		}
	}
    
    /**
	 * Gets alias directories from storage.
	 * 
	 * @return alias directories
	 */
	private HashMap<String, File> readStorage() {

		final StorageManager sM = StorageService.getInstance().getStorageManager();
		// init treats a null result as nothing stored and keeps the current map.
		return (HashMap<String, File>)sM.get(STORAGE_KEY_ALIASES);
	}
}
