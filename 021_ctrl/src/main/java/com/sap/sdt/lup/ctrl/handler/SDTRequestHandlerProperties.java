package com.sap.sdt.lup.ctrl.handler;

import com.sap.sdt.lup.ctrl.SDTRequestHandlerPropertiesException;
import com.sap.sdt.lup.handler.NoSuchRequestHandlerPropertyException;
import com.sap.sdt.lup.handler.PropertiesNotRefreshableException;
import com.sap.sdt.lup.handler.SDTRequestHandlerPropertiesIF;

import java.util.Properties;

/**
 * Implementation of the SDTRequestHandlerPropertiesIF interface.
 */
public final class SDTRequestHandlerProperties implements SDTRequestHandlerPropertiesIF {
    /** Properties for the Request Handler */
    private Properties prop;
    private String pluginName = null;
    private String propertyPrefix = null;
    private SDTRequestHandlerPropertiesProviderIF propertiesProvider;
    private final static String PATH_SEPARATOR = "/";


    /**
     * Constructor
     * @param pluginName the plugin name used to build full keys for relative property keys
     * @param propertiesProvider provides the properties, the property prefix and the refresh
     * @throws SDTRequestHandlerPropertiesException if properties cannot be fetched
     */

    public SDTRequestHandlerProperties(String pluginName, SDTRequestHandlerPropertiesProviderIF propertiesProvider) throws SDTRequestHandlerPropertiesException {
        this.propertiesProvider = propertiesProvider;
        this.prop = propertiesProvider.getProperties();
        this.propertyPrefix = propertiesProvider.getPropertyPrefix();
        // The prefix is kept without a leading separator, so prefix "/a", plugin "p" and key "k"
        // give "a/p/k". A null prefix from the provider fails here with a NullPointerException.
        if(propertyPrefix.startsWith(PATH_SEPARATOR)) {
            propertyPrefix = propertyPrefix.substring(1);
        }
        this.pluginName = pluginName;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerPropertiesIF#refresh()
     */

    public void refresh() throws PropertiesNotRefreshableException {
        try {
            // Only the provider constructor sets a provider. Instances built from a plain
            // Properties object can never be refreshed and always take this branch.
            if (this.propertiesProvider == null) {
                throw new PropertiesNotRefreshableException("msg.com.sap.sdt.lup.handler.009", new String[0]);
            } else {
                // This replaces the whole map, so values stored earlier through setProperty are
                // kept only if the provider returns them again.
                this.prop = this.propertiesProvider.refreshProperties();
            }
        } catch (SDTRequestHandlerPropertiesException ex) {
            throw new PropertiesNotRefreshableException(ex);
        }
    }

    /**
     * Default constructor that creates an empty instance of
     * SDTRequestHandlerProperties.
     */
    public SDTRequestHandlerProperties() {
        this(new Properties());
    }

    /**
     * Constructor
     *
     * @param prop the properties to use
     */
    public SDTRequestHandlerProperties(Properties prop) {
        this.prop = prop;
    }

    /**
     * @param key the property key
     * @return the value of the property
     * @throws NoSuchRequestHandlerPropertyException if the property does not exist
     */
    public String getProperty(String key)
    throws NoSuchRequestHandlerPropertyException {
        // A key containing "/" is treated as already full and used unchanged. Any other key is
        // expanded, e.g. prefix "a", plugin "p", key "k" gives "a/p/k".
        if (!usesFullPath(key)) {
            key = generateFullKey(pluginName, key);
        }
        // The key is already full at this point, so hasProperty uses it unchanged.
        if (hasProperty(key)) {
            return prop.getProperty(key);
        } else {
            throw new NoSuchRequestHandlerPropertyException(key);
        }
    }

    private boolean usesFullPath(String key) {
        return key.contains(PATH_SEPARATOR);
    }

    /**
     * Generates a full path key for lookup in the properties
     *
     * @param plugin the plugin name
     * @param key the relative property key
     * @return full path key
     */
    public String generateFullKey(String plugin, String key) {
        return propertyPrefix + PATH_SEPARATOR + plugin + PATH_SEPARATOR + key;
    }

    /**
     * @param key the property key to check for
     * @return <code>true</code> if a property with the given key exists and
     *   <code>false</code> otherwise
     */
    public boolean hasProperty(String key) {
        if (!usesFullPath(key)) {
            key = generateFullKey(pluginName, key);
        }
        return prop.containsKey(key);
    }


    /**
     * This uses the same key expansion as getProperty, so a value set with a relative key is found
     * again by that same relative key.
     */
    public void setProperty(String key, String value) {
        if (!usesFullPath(key)) {
            key = generateFullKey(pluginName, key);
        }
        prop.setProperty(key, value);
    }
}
