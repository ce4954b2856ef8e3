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
 * Manages a cache of configuration handler factories, keyed by the
 * secure store file, so that an already constructed factory is reused.
 */
public class OfflineConfigHandlerFactoryBuilder {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/configutils/OfflineConfigHandlerFactoryBuilder.java#1 $";
    
    private static TracerIF trc = TracerAdmin.getTracer();
    
    /**
     * Keyed by the "secstorefs.secfile" property value, so there is at most one factory per secure
     * store file. Entries are never removed from this map. When the property is missing the key is
     * null, and all such calls share one factory.
     */
    private static Map<String, ConfigurationManagerBootstrapImpl> configFactories = new HashMap<String, ConfigurationManagerBootstrapImpl>();

    /**
     * Get the configuration handler factory. If the factory has been already
     * constructed, cached factory will be returned.
     * 
     * @param configProperties configuration properties, including the secure store file
     * @return Configuration handler factory
     * @throws ConfigurationException
     */
    public static ConfigurationManagerBootstrapImpl getConfigFactory(Properties configProperties) throws ConfigurationException {
        // Only the secure store file decides whether the cache hits. A later call with the same
        // file but different other properties gets the first factory, built from the first
        // properties.
        String secStoreFile = configProperties.getProperty("secstorefs.secfile");
        ConfigurationManagerBootstrapImpl configFactory = configFactories.get(secStoreFile);
        if (configFactory == null) {
            configFactory = new ConfigurationManagerBootstrapImpl(configProperties); 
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
        return configFactory;
    }  

    /**
     * Get list of all open configuration handler factories.
     * 
     * @return List of open configuration handler factories.
     */
    public static List<ConfigurationManagerBootstrapImpl> getAllOpenFactories() {
        // Copies the cached values into a new list, so callers can change the list without
        // touching the cache. The factory objects themselves are shared.
        Iterator<ConfigurationManagerBootstrapImpl> it = configFactories.values().iterator();
        List<ConfigurationManagerBootstrapImpl> factoriesList = new ArrayList<ConfigurationManagerBootstrapImpl>();
        while (it.hasNext()) {
            factoriesList.add(it.next());
        }
        return factoriesList;
    }
}
