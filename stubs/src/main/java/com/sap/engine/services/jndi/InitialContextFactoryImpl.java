// Stand-in for com.sap.engine.services.jndi.InitialContextFactoryImpl (the engine's JNDI client over
// P4), named as initial context factory by 015_jmt P4PropertiesFactory, InitialContextFactory and
// DeployLockUnlockTest, 003_sap EncryptedRemoteDBProperties, 011_j630 AdminPasswordValidator.
// It talks to no remote engine: it only serves an engine on this machine. The provider URL
// (host:port) must name this machine (loopback, local host name or a local address), otherwise
// getInitialContext fails with a CommunicationException. The context serves "configuration" (a
// ConfigurationRuntimeInterface over the file-backed configuration store in the directory of the
// system property com.sap.engine.store.dir), "deploy" (the server stand-in's deploy service,
// com.sap.engine.services.deploy.LocalDeployService; 013_j710 DeployInfo) and "MigrationService"
// (its migration service, com.sap.engine.services.appmigration.api.upgrade.LocalMigrationService;
// 012_j700/013_j710 MigrationServiceRes), one instance of each per JVM; other names are not
// bound. There is no user store, so principal and credentials are not checked.
package com.sap.engine.services.jndi;

import com.sap.engine.core.configuration.bootstrap.FileConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationContext;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.services.appmigration.api.upgrade.LocalMigrationService;
import com.sap.engine.services.configuration.ConfigurationRuntimeInterface;
import com.sap.engine.services.deploy.LocalDeployService;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Hashtable;

import javax.naming.CommunicationException;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class InitialContextFactoryImpl implements InitialContextFactory {

    /** System property naming the directory of the local engine's configuration store. */
    public static final String STORE_DIR_PROPERTY = "com.sap.engine.store.dir";

    /** The services of the local engine, shared by all contexts. */
    static final LocalDeployService DEPLOY_SERVICE = new LocalDeployService();
    static final LocalMigrationService MIGRATION_SERVICE = new LocalMigrationService();

    public Context getInitialContext(Hashtable environment) throws NamingException {
        Object url = environment != null ? environment.get(Context.PROVIDER_URL) : null;
        String host = url == null ? "localhost" : url.toString().trim();
        int colon = host.lastIndexOf(':');
        if (colon >= 0) {
            host = host.substring(0, colon);
        }
        if (!isLocal(host)) {
            throw new CommunicationException("This JNDI client serves only an engine on this machine, not " + url);
        }
        return new LocalEngineContext(environment);
    }

    private static boolean isLocal(String host) {
        try {
            InetAddress address = InetAddress.getByName(host.length() == 0 ? "localhost" : host);
            return address.isLoopbackAddress() || address.isAnyLocalAddress()
                    || NetworkInterface.getByInetAddress(address) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The configuration service of the local engine and its context in one; public, as callers
     * (EncryptedRemoteDBProperties) reach its methods by reflection.
     */
    public static class LocalConfiguration implements ConfigurationRuntimeInterface, ConfigurationContext {

        private final File storeDir;

        LocalConfiguration(File storeDir) {
            this.storeDir = storeDir;
        }

        public ConfigurationContext getConfigurationContext() {
            return this;
        }

        public ConfigurationHandler getConfigurationHandler()
                throws com.sap.engine.frame.core.configuration.ConfigurationException {
            return new FileConfigurationHandler(storeDir);
        }
    }

    static class LocalEngineContext implements Context {

        private final Hashtable environment;

        LocalEngineContext(Hashtable environment) {
            this.environment = environment == null ? new Hashtable() : (Hashtable) environment.clone();
        }

        public Object lookup(String name) throws NamingException {
            if ("configuration".equals(name)) {
                String dir = System.getProperty(STORE_DIR_PROPERTY);
                if (dir == null || dir.trim().length() == 0) {
                    throw new ConfigurationException("The system property " + STORE_DIR_PROPERTY
                            + " (configuration store of the local engine) is not set");
                }
                return new LocalConfiguration(new File(dir.trim()).getAbsoluteFile());
            }
            if ("deploy".equals(name)) {
                return DEPLOY_SERVICE;
            }
            if ("MigrationService".equals(name)) {
                return MIGRATION_SERVICE;
            }
            throw new NameNotFoundException(name + " is not bound on the local engine");
        }

        public Object lookup(Name name) throws NamingException {
            return lookup(name.toString());
        }

        public Hashtable getEnvironment() throws NamingException {
            return (Hashtable) environment.clone();
        }

        public void close() throws NamingException {
        }

        public String getNameInNamespace() throws NamingException {
            return "";
        }

        public Object addToEnvironment(String propName, Object propVal) throws NamingException {
            return environment.put(propName, propVal);
        }

        public Object removeFromEnvironment(String propName) throws NamingException {
            return environment.remove(propName);
        }

        private static NamingException readOnly() {
            return new OperationNotSupportedException("The local engine context is read-only");
        }

        public void bind(Name name, Object obj) throws NamingException { throw readOnly(); }
        public void bind(String name, Object obj) throws NamingException { throw readOnly(); }
        public void rebind(Name name, Object obj) throws NamingException { throw readOnly(); }
        public void rebind(String name, Object obj) throws NamingException { throw readOnly(); }
        public void unbind(Name name) throws NamingException { throw readOnly(); }
        public void unbind(String name) throws NamingException { throw readOnly(); }
        public void rename(Name oldName, Name newName) throws NamingException { throw readOnly(); }
        public void rename(String oldName, String newName) throws NamingException { throw readOnly(); }
        public NamingEnumeration list(Name name) throws NamingException { throw readOnly(); }
        public NamingEnumeration list(String name) throws NamingException { throw readOnly(); }
        public NamingEnumeration listBindings(Name name) throws NamingException { throw readOnly(); }
        public NamingEnumeration listBindings(String name) throws NamingException { throw readOnly(); }
        public void destroySubcontext(Name name) throws NamingException { throw readOnly(); }
        public void destroySubcontext(String name) throws NamingException { throw readOnly(); }
        public Context createSubcontext(Name name) throws NamingException { throw readOnly(); }
        public Context createSubcontext(String name) throws NamingException { throw readOnly(); }
        public Object lookupLink(Name name) throws NamingException { return lookup(name); }
        public Object lookupLink(String name) throws NamingException { return lookup(name); }
        public javax.naming.NameParser getNameParser(Name name) throws NamingException { throw readOnly(); }
        public javax.naming.NameParser getNameParser(String name) throws NamingException { throw readOnly(); }
        public Name composeName(Name name, Name prefix) throws NamingException { throw readOnly(); }
        public String composeName(String name, String prefix) throws NamingException { throw readOnly(); }
    }
}
