package com.sap.sdt.util.prop;

import com.sap.sdt.util.info.InfoProviderIF;

import java.io.File;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Represents a set of properties for a class implementing
 * a factory. This class provides methods to set and get a property.
 * <p>
 * Note: This abstract class should usually be implemented rather
 * than directly the interface FactoryPropertiesIF, since it provides
 * method implementations for most interface methods. Only 
 * {@link FactoryPropertiesIF#getFactoryId() getFactoryId()} must be
 * implemented in addition to the constructor.
 * </p>
 */
public abstract class AbstractFactoryProperties implements FactoryPropertiesIF {
    /**
     * Identifies the class version.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/prop/AbstractFactoryProperties.java#2 $";

    /**
     * Key for the <em>root directory</em> property of
     * this factory properties set.
     * <p>Note: Even if no property 'ROOT_DIRECTORY' is present,
     * there is a default directory. The directory can be changed
     * using {@link #setRootDirectory(String dir) setRootDirectory(String)},
     * and then inquired calling {@link #getRootDirectory() getRootDirectory()}.</p>
     */
    public static final String ROOT_DIRECTORY = "rootDirectory";

    /**
     * Factory identification
     */
    protected String name;

    /*
     * Protected Instance Variables
     */

    /**
     * TreeMap holding the explicitly set property values.
     */
    protected Map properties;

    /**
     * TreeMap used to list defaults of the accepted properties.
     */
    protected Map defaultProperties;

    /*
     * Constructors
     */

    protected AbstractFactoryProperties() {
        // Creates a set with no name, so getName returns null.
        this((String)null);
    }

    protected AbstractFactoryProperties(String name) {
        // member instances
        properties = new TreeMap();
        // The keys of defaultProperties define which keys are accepted. A subclass must put a
        // default for each key it supports, or setProperty rejects that key.
        defaultProperties = new TreeMap();
        // initialization
        this.name = name;
        // ROOT_DIRECTORY is always accepted, and getRootDirectory yields "." until it is set.
        defaultProperties.put(ROOT_DIRECTORY, ".");
    }

    /*
     * Public Methods
     */

   /**
    * Retrieves the <em>name</em> of the represented factory (null if none).
    *
    * @return Returns the factory name
    */
    public String getName() {
        return name;
    }

    /*
     * Property Support
     */

    /**
     * Returns all valid property keys of the represented factory.
     * @return an array of all valid property keys
     */
    public String[] getKeys() {
        // The keys come from a TreeMap, so they are returned in sorted order.
        return (String[]) defaultProperties.keySet().toArray(new String[0]);
    }

    /**
     * Retrieves the property value identified by <code>key</code>.
     *
     * @param key The key identifying the desired property.
     * @return The value described by the key, or <code>null</code>
     * if the property value has not been set and no default is available.
     * @see #getKeys()
     * @see #hasProperty(String key)
     * @see #setProperty(String key, String value)
     */
    final public String getProperty(final String key) {
        // containsKey rather than a null check: an explicitly set null is returned as null and
        // does not fall back to the default.
        if (properties.containsKey(key)) {
            return (String) properties.get(key);
        }
        return (String) defaultProperties.get(key);
    }

    /**
     * Returns whether a property is accepted by this factory
     * properties set.
     *
     * @param key The key identifying the desired property.
     * @return <code>true</code> iff this factory accepts the property
     * @see #getKeys()
     * @see #getProperty(String key)
     * @see #setProperty(String key, String value)
     */
    final public boolean hasProperty(String key) {
        // Acceptance depends only on the defaults. Setting a value never adds a key.
        return defaultProperties.containsKey(key);
    }

    /* removes an explicitly set value, so that the key falls back to its default
     */
    final protected boolean removeProperty(String key) {
        // After removal, getProperty returns the default again.
        return properties.remove(key) != null;
    }

    /** 
     * Sets the property value of a given key.
     *
     * @param key The key identifying the attribute.
     * @param value Value to set, 
     * @return <code>true</code> if the key is known and the value has 
     * been set, <code>false</code> otherwise.
     * @see #getKeys()
     * @see #getProperty(String key)
     * @see #hasProperty(String key)
     */
    public boolean setProperty(String key, String value) {
        // Unknown keys are ignored and leave both maps unchanged.
        if (defaultProperties.containsKey(key)) {
            properties.put(key, value);
            return true;
        }
        return false;
    }

    /**
     * Sets all properties supported by this factory properties set from
     * the given InfoProviderIF. Each key is looked up with the given
     * prefix prepended.
     * @param infoProvider the InfoProvider holding the parameters,
     * @param prefix the prefix to search for the keys.
     */
    public final void load(InfoProviderIF infoProvider, String prefix) {
        String[] keys = getKeys();
        for (int i = 0; i < keys.length; i ++) {
            // With prefix "factory." the key "rootDirectory" is looked up as
            // "factory.rootDirectory". Missing entries keep the current value, so load never
            // clears a property.
            String value = infoProvider.get(prefix + keys[i]);
            if (value != null) {
                setProperty(keys[i], value);
            }
        }
    }

    /**
     * Analogous to load(InfoProviderIF, String) method.
     */
    public final void load(Properties prop, String prefix) {
        String[] keys = getKeys();
        for (int i = 0; i < keys.length; i ++) {
            String value = prop.getProperty(prefix + keys[i]);
            if (value != null) {
                setProperty(keys[i], value);
            }
        }
    }

    /*
     * Root Directory
     */

    /**
     * Provides the root directory for the represented factory.
     *
     * Note: If the root directory was not set explicitly, then
     * {@link #ROOT_DIRECTORY ROOT_DIRECTORY} defaults to
     * {@code "."}.
     *
     * @return the root directory for the represented factory
     */
    public File getRootDirectory() {
        // If ROOT_DIRECTORY was explicitly set to null, new File(null) throws a
        // NullPointerException.
        return new File(getProperty(ROOT_DIRECTORY));
    }

    /**
     * Sets the root directory for the represented factory.
     *
     * The root directory will be mapped to the {@link #ROOT_DIRECTORY
     * ROOT_DIRECTORY} property in the internal map of this
     * factory properties set.
     *
     * @param path The root directory
     * @see #getRootDirectory
     */
    public void setRootDirectory(String path) {
        setProperty(ROOT_DIRECTORY, path);
    }


    /**
     * Sets the root directory for the represented factory.<br>
     *
     * The root directory will be mapped to the {@link #ROOT_DIRECTORY
     * ROOT_DIRECTORY} property in the internal map of this
     * factory properties set.
     *
     * @param dir The root directory
     * @see #getRootDirectory
     */
    public void setRootDirectory(File dir) {
        // Stored as an absolute path, so a relative File is resolved against the working directory
        // at the time of this call, not when it is read.
        setRootDirectory(dir.getAbsolutePath());
    }

}
