package com.sap.sdt.j710.configutils;

import com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps one ConfigurationManagerBootstrapImpl per secure store file for the whole class loader;
 * the shown code never removes an entry.
 */
public class OfflineConfigHandlerFactoryBuilder 
{
    /**
     * The identification string of the version control system.
     */
    public final static String RCSINFO="$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/configutils/OfflineConfigHandlerFactoryBuilder.java#1 $";

    private static TracerIF trc = TracerAdmin.getTracer();
    
    /**
     * The cache of the config handler factories, one for each distinct 
     * secure store file.
     */
    private static Map<String, ConfigurationManagerBootstrapImpl> configFactories =
        new HashMap<String, ConfigurationManagerBootstrapImpl>();

    /**
     * Gets the configuration handler factory for the given set of system 
     * parameters. Searches in the cache of the configuration handler factories
     * first. 
     * @param configProperties
     * @return configuration handler factory
     * @throws ConfigurationException
     */
    public static ConfigurationManagerBootstrapImpl getConfigFactory(Properties configProperties) 
    throws ConfigurationException {
        // the factories are cached by the secure store file property
        String secStoreFile = configProperties.getProperty("secstorefs.secfile");
        // Only "secstorefs.secfile" forms the key: a later call with the same file but other
        // properties gets the first factory. Without the property the key is null, which HashMap
        // accepts, so all such calls share one entry.
        ConfigurationManagerBootstrapImpl configFactory = configFactories.get(secStoreFile);
        if (configFactory == null) {
            configFactory = new ConfigurationManagerBootstrapImpl(configProperties);
            // The factory is cached only after its constructor returns; a ConfigurationException
            // leaves the cache unchanged.
            configFactories.put(secStoreFile, configFactory);
            trc.debug(OfflineConfigHandlerFactoryBuilder.class, 
                "Configuration handler factory {0} initialized with secure store {1} and queued to the cache", 
                configFactory, 
                secStoreFile);
            trc.debug(OfflineConfigHandlerFactoryBuilder.class, 
                "The classloader is {0}, its parent is {1}", 
                OfflineConfigHandlerFactoryBuilder.class.getClassLoader(),
                OfflineConfigHandlerFactoryBuilder.class.getClassLoader().getParent());
        }
        return (configFactory);
    }

    /**
     * Retrieves all open configuration handler factories, created for 
     * different sets of system parameters.
     * @return list of ConfigurationHandlerFactories
     */
    public static List<ConfigurationManagerBootstrapImpl> getAllOpenFactories() {
        // Copies into a new list, so callers can change the result without touching the cache.
        Iterator<ConfigurationManagerBootstrapImpl> it = configFactories.values().iterator();
        List<ConfigurationManagerBootstrapImpl> factoriesList = 
            new ArrayList<ConfigurationManagerBootstrapImpl>();
        while (it.hasNext()) {
            factoriesList.add(it.next());
        }
        return (factoriesList);
    }

}
