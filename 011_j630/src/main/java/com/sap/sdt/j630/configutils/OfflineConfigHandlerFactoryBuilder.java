/*
 * Caches one offline configuration manager bootstrap per security store file, so repeated requests
 * for the same store reuse a single instance. getConfigFactory looks up an entry in a static map,
 * shared by everything that loads this class, and creates the entry when it is missing.
 * getAllOpenFactories takes a snapshot of every instance created so far, so callers can process
 * each of them.
 */
package com.sap.sdt.j630.configutils;

import com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl;
import com.sap.engine.frame.core.configuration.ConfigurationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Factory used to create configuration factories for offline configuration.
 */
public class OfflineConfigHandlerFactoryBuilder {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/configutils/OfflineConfigHandlerFactoryBuilder.java#1 $";
  
  // the map that keeps an instance of every configuration factory, associated to
  // the security store file name
  private static Map<String,ConfigurationManagerBootstrapImpl> configFactories = new HashMap<String, ConfigurationManagerBootstrapImpl>();

  /**
   * Only the secstorefs.secfile property selects the cache entry. A later call with the same file
   * but different other properties gets the first instance unchanged.
   */
  public static ConfigurationManagerBootstrapImpl getConfigFactory( Properties configProperties ) 
  throws ConfigurationException {
    // A missing property yields null, which HashMap accepts as a key, so all property sets without
    // a store file share one instance.
    String secStoreFile = configProperties.getProperty( "secstorefs.secfile" );
    ConfigurationManagerBootstrapImpl configFactory = configFactories.get( secStoreFile ); 
    if( configFactory == null ) {
      // If this constructor throws ConfigurationException, nothing is cached and the next call
      // tries again.
      configFactory = new ConfigurationManagerBootstrapImpl( configProperties );
      configFactories.put( secStoreFile, configFactory );
    }
    return configFactory;
  }
  
  
  /**
   * Copies the values into a new list, so a caller may change the list without affecting the
   * cache. An empty cache gives an empty list.
   */
  public static List<ConfigurationManagerBootstrapImpl> getAllOpenFactories() {
    Iterator<ConfigurationManagerBootstrapImpl> it = configFactories.values().iterator();
    List<ConfigurationManagerBootstrapImpl> factoriesList = new ArrayList<ConfigurationManagerBootstrapImpl>();
    while( it.hasNext() ) {
      factoriesList.add( it.next() );
    }
    return factoriesList;
  }
}
