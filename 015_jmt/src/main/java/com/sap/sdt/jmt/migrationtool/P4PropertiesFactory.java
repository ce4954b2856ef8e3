/*
 * Connects to the source server's configuration service over JNDI and returns its configuration
 * handler, reading the connection data from a secure store. The constructor opens the store once,
 * using the given file paths and system name. Each getCfgHandler call then reads the store's
 * string pairs, selects the admin host, port, user and password entries for the current system
 * name, and builds a JNDI environment. It looks up the configuration service and keeps the handler
 * it obtains.
 */
package com.sap.sdt.jmt.migrationtool;

import com.sap.engine.frame.core.configuration.ConfigurationContext;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.services.configuration.ConfigurationRuntimeInterface;
import com.sap.security.core.server.secstorefs.FileIOException;
import com.sap.security.core.server.secstorefs.FileInvalidException;
import com.sap.security.core.server.secstorefs.FileMissingException;
import com.sap.security.core.server.secstorefs.InvalidStateException;
import com.sap.security.core.server.secstorefs.NoHashException;
import com.sap.security.core.server.secstorefs.NoSIDException;
import com.sap.security.core.server.secstorefs.SecStoreFS;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * <p>
 * Obtains a configuration handler of the source server over P4, using the admin
 * host, port and credentials stored in the secure store of the source system.
 * </p>
 */
public final class P4PropertiesFactory {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/migrationtool/P4PropertiesFactory.java#1 $";
    
    /**
     * Secure store keys are these prefixes plus the system name, e.g. system "ABC" gives
     * "admin/host/ABC".
     */
    private static final String HOST = "admin/host/";
    
    private static final String PASSWORD = "admin/password/";

    private static final String PORT = "admin/port/";

    private static final String USER = "admin/user/";
    
    public static final String P4_SERVER_SOCKET_PORT = "SocketPort";
    
    private static String CONFIG_SERVICE_NAME = "configuration";
    
    private String systemName;
    
    private String secStorePath;
    
    /**
     * Opened only in the constructor. Later changes to the path fields through the setters do not
     * reopen it.
     */
    private SecStoreFS secStore;
    
    private String secStoreKeyFilePath;
    
    /**
     * Holds the handler from the latest getCfgHandler call, replaced on each call.
     */
    private ConfigurationHandler cfgHandler;
    
    /**
     * Creates P4PropertiesFactory and opens the existing secure store.
     * @param systemName name of the source system.
     * @param secStorePath path to the secstore file of the source system.
     * @param secStoreKeyFilePath path to the key file of the secure store.
     */
    public P4PropertiesFactory(String systemName, String secStorePath, String secStoreKeyFilePath) throws Exception{
        
        this.systemName = systemName; 
        this.secStorePath = secStorePath;
        this.secStoreKeyFilePath = secStoreKeyFilePath;
        // The file names and the SID are set before openExistingStore, so the store is opened with
        // them.
        secStore = new SecStoreFS();
        secStore.setFilenames(secStorePath, secStoreKeyFilePath);
        SecStoreFS.setSID(systemName);
        secStore.openExistingStore();
        
    }

    private Properties getSecStoreFSProperties() throws InvalidStateException, FileIOException, FileIOException, FileMissingException, FileInvalidException, NoSIDException, NoHashException{
        // Reads the store's string pairs on every call, so each getCfgHandler call sees the
        // store's current entries.
        Properties securePropertiesMap = secStore.getStringPairs();
        
        return securePropertiesMap;
    }
    
    /**
     * <p>
     * Connects to the source server and returns a configuration handler obtained
     * from its configuration service.
     * </p>
     * @throws Exception
     */
    public ConfigurationHandler getCfgHandler() throws Exception {

        Properties secStoreProps = this.getSecStoreFSProperties();

        String port = secStoreProps.getProperty(PORT + systemName);
        String host = secStoreProps.getProperty(HOST + systemName);
        // With host "h1" and port "50004", the provider URL becomes "h1:50004".
        String providerUrl = host + ":" + port;
        String user = secStoreProps.getProperty(USER + systemName);
        String password = secStoreProps.getProperty(PASSWORD + systemName);
        

        //connect to source server
        Properties brokerProperties = new Properties();
        
        // Properties rejects null values, so a missing port, user or password entry raises a
        // NullPointerException here or in the following puts.
        brokerProperties.setProperty(P4_SERVER_SOCKET_PORT, port); 
        brokerProperties.put(javax.naming.Context.PROVIDER_URL, providerUrl);
        brokerProperties.put(javax.naming.Context.SECURITY_PRINCIPAL, user);
        brokerProperties.put(javax.naming.Context.SECURITY_CREDENTIALS, password);

        brokerProperties.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY, "com.sap.engine.services.jndi.InitialContextFactoryImpl");
        
        Context ctx = new InitialContext(brokerProperties);
            
        // Throws ClassCastException if the object bound under this name does not implement
        // ConfigurationRuntimeInterface.
        ConfigurationRuntimeInterface testLocker = (ConfigurationRuntimeInterface) ctx.lookup(CONFIG_SERVICE_NAME);
        ConfigurationContext cfgCtx = testLocker.getConfigurationContext();
        
        cfgHandler = cfgCtx.getConfigurationHandler();
        
        return cfgHandler;
    }

    public String getSystemName() {
        return systemName;
    }

    /**
     * Changes which secure store entries getCfgHandler reads, but not the SID set when the store
     * was opened.
     */
    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSecStorePath() {
        return secStorePath;
    }

    /**
     * Only updates the stored path. The open secure store keeps the files from construction.
     */
    public void setSecStorePath(String secStorePath) {
        this.secStorePath = secStorePath;
    }

    public void setSecStoreKeyFilePath(String secStoreKeyFilePath) {
        this.secStoreKeyFilePath = secStoreKeyFilePath;
    }

    public String getSecStoreKeyFilePath() {
        return secStoreKeyFilePath;
    }

}
