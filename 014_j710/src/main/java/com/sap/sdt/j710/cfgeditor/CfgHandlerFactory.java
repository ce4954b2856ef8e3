package com.sap.sdt.j710.cfgeditor;

import com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.j2ee.tools.configutils.ConfigPropsBuilder;

import java.util.Properties;

/**
 * This class will return a ConfigurationHandler instance.
 * 
 */
public class CfgHandlerFactory {
    //---------Constants--------------
    /**
     * RCS ID
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/cfgeditor/CfgHandlerFactory.java#1 $";
    
    //--------Members--------------------
    /**
     * The ConfigurationHandler, use singleton
     */
    private static ConfigurationHandler cfgHandler = null;

    /**
     * Gets a config handler with specified properties.
     * @param sapSid - the sap system id
     * @param secStoreProps - the path of the secure store properties file
     * @param secStoreKey - the path of the secure store key file
     * @param secStoreLib - the path of the secure store lib directory
     * @param dbDriverClasspath - the classpath with database driver jars
     * @return ConfigurationHandler
     * @throws ConfigurationException - if error occurs
     */
    public static ConfigurationHandler getCfgHandler(String sapSid, 
                                                  String secStoreProps, 
                                                  String secStoreKey, 
                                                  String secStoreLib,
                                                  String dbDriverClasspath) 
    throws ConfigurationException {
        // The handler is cached in a static field. Only the first successful call uses its
        // arguments; later calls return that same handler even when their arguments differ. If
        // building it throws, the field stays null and the next call tries again.
        if (cfgHandler == null) {
            Properties configProps = ConfigPropsBuilder.buildConfigProperties(sapSid, 
                                                                              secStoreProps, 
                                                                              secStoreKey, 
                                                                              secStoreLib, 
                                                                              dbDriverClasspath);
            cfgHandler = new ConfigurationManagerBootstrapImpl(configProps).getConfigurationHandler();
        }
        return cfgHandler;
    }
}
