package com.sap.sdt.util.prop;

import com.sap.sdt.util.info.InfoProviderIF;

import java.io.File;

/**
 * Represents a set of factory properties.
 * <p>An interface, also implemented by
 * {@link AbstractFactoryProperties}.
 */
public interface FactoryPropertiesIF {

    /**
     * Identifies the class version.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/prop/FactoryPropertiesIF.java#2 $";

   /**
    * Retrieves the <em>name</em> of the represented factory.
    *
    * @return Returns the factory name, or <code>null</code> if there is
    *    no name
    */
    public String getFactoryId();

    /*
     * Property Support
     */

    /**
     * Returns all valid property keys of the represented factory.
     * @return an array of all valid property keys
     */
    public String[] getKeys();

    /**
     * Retrieves the property value identified by <code>key</code>,
     * falling back to the default value if no value is set.
     *
     * @param key The key identifying the desired property.
     * @return The value described by the key, or <code>null</code>
     * if there is no property value to return at all.
     * @see #getKeys()
     * @see #hasProperty(String key)
     * @see #setProperty(String key, String value)
     */
     public String getProperty(String key);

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
    public boolean hasProperty(String key);

    /**
     * Sets the property value of a given key.
     *
     * @param key The key identifying the attribute.
     * @param value Value to set, 
     * @return <code>true</code> if the key has been known and the value
     * has been set.
     * @see #getKeys()
     * @see #getProperty(String key)
     * @see #hasProperty
     */
    public boolean setProperty(String key, String value);

    /**
     * Sets all properties supported by this factory properties set from
     * the given InfoProviderIF. Each key is looked up with the given
     * prefix prepended.
     * @param infoProvider the InfoProvider holding the parameters,
     * @param prefix the prefix to search for the keys.
     */
    public void load(InfoProviderIF infoProvider, String prefix);

    /*
     * Root Directory
     */
    public File getRootDirectory();

    /**
     * In AbstractFactoryProperties the path is stored under ROOT_DIRECTORY and read back by
     * getRootDirectory. A later call replaces the previous value.
     */
    public void setRootDirectory(String dir);

    /**
     * In AbstractFactoryProperties the File is converted to its absolute path before it is stored,
     * so dir must not be null.
     */
    public void setRootDirectory(File dir);
    
    
}
