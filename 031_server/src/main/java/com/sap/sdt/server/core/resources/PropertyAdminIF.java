package com.sap.sdt.server.core.resources;

import java.io.File;
import java.io.IOException;
import java.util.MissingResourceException;

/**
 * Interface describing the method that must be implemented by a class that provides localized
 * properties lookup. It includes support for label captions, mnemonics and tool tips.
 *
 */
public interface PropertyAdminIF {

  /*
   * Methods **************************************************************************************
   */
  /**
   * Adds a bundle resource for localized text lookup.
   *
   * @param bundleName
   *          Name of a ResourceBundle file that is queried for locale dependent properties.
   *          The name is without language add-on, e.g. propFile_de.properties is specified
   *          via propFile only.
   *
   * @throws MissingResourceException
   *           If the resource was not found.
   */
  void addBundle(String bundleName) throws MissingResourceException;

  /**
   * Adds a class specific bundle resource for localized text lookup.
   *
   * @param bundleName
   *          Name of a ResourceBundle file that is queried for locale dependent properties.
   *          The name is without language add-on, e.g. propFile_de.properties is specified
   *          via propFile only.
   * @param classLoader
   *          ClassLoader that supposed to load the resource.
   *
   * @throws MissingResourceException
   *           If the resource was not found.
   */
  void addBundle(String bundleName, ClassLoader classLoader)
                        throws MissingResourceException;

  /**
   * Adds the given file as textually decoded properties to this PropertyAdmin.
   *
   * @param fileName
   *          Resource file that is queried for locale dependent properties.
   *
   * @throws IOException
   *           If any input/output error occurs.
   */
  void addFile(File fileName) throws IOException;

  /**
   * Adds property with given <em>key</em> and <em>value</em> to the readonly data
   * set.
   *
   * @param key
   *          The key to be added.
   * @param value
   *          The value for the key.
   */
  void add(String key, String value);

  /**
   * Gets locale dependent property for given <em>key</em>.
   *
   * @param key
   *          Key value of property.
   *
   * @return Property for <em>key</em> according to the current locale. In case the property cannot
   *         be found the key is returned as value.
   */
  String get(String key);

  /**
   * Gets locale dependent property for given <em>key</em> and <em>param</em> value.
   *
   * @param key
   *          Key value of property.
   * @param param
   *          Parameter to replace a place holder in the property value. The place holder is $(0).
   *
   * @return Property for <em>key</em> according to the current locale. In case the property cannot
   *         be found the original <em>key</em> value is returned.
   */
  String get(String key, String param);

  /**
   * Gets locale dependent property for given <em>key</em> and <em>params</em> list.
   *
   * @param key
   *          Key value of property.
   * @param params
   *          Parameters to replace a place holder in the property value. The place holder is $(0)
   *          to $(n) for the nth parameter.
   *
   * @return Property for <em>key</em> according to the current locale. In case the property cannot
   *         be found the original <em>key</em> value is returned.
   */
  String get(String key, String params[]);

  /**
   * Gets numeric value for given <em>key</em>. Value may be numeric, hexadecimal or octal value.
   *
   * @param key
   *          Key value of property. Hexadecimal values must start with "0x", octal values must
   *          start with "0".
   * @param notFound
   *          Default value to be returned when not found or in case key does not contain a
   *          numerical value.
   *
   * @return key An integer value for property key. The value may be given within the property
   *         string in different formats:
   *         - as a hexadecimal, if preceeded by 0x, e.g. 0x101A equals 4122 decimal
   *         - as a octal, if preceeded by 0, e.g. 010 equals 8 decimal
   *         - as a decimal
   *         <p>
   */
  int get(String key, int notFound);

  /**
   * Gets caption for given <em>key</em>.
   *
   * @param key
   *          Key value of property.
   *
   * @return Caption for <em>key</em> according to the current locale. In case the property cannot
   *         be found the original <em>key</em> value is returned.
   */
  String getCaption(String key);

  /**
   * Gets mnemonic for given <em>key</em>.
   *
   * @param key
   *          Key value of property.
   *
   * @return Mnemonic for <em>key</em> according to the current locale. 
   */
  char getMnemonic(String key);

  /**
   * Gets tool tip for given <em>key</em>.
   *
   * @param key
   *          Key value of property.
   *
   * @return ToolTip for <em>key</em> according to the current locale. In case the property cannot
   *         be found the original <em>key</em> value is returned.
   */
  String getToolTip(String key);
}
