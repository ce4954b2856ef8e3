/*
 * Declares key-based access to catalog properties, where a key can be narrowed by a number and an
 * argument, plain or encrypted writes, and listing of changed or all entries; also names
 * well-known keys and strategy values.
 */
package com.sap.sdt.util.sic;

public interface LocalSharedInputCatalogIF {

  public final static String SHARED_CATALOG_DATA_DDIC_PASSWORD      = "DDICPassword";
  public final static String SHARED_CATALOG_DATA_ORACLE_SYSTEM_PASSWORD      = "OracleDBPassword";
  public final static String SHARED_CATALOG_DATA_UPGRADE_STRATEGY   = "UpgradeStrategy";

  /**
   * Values paired with the SHARED_CATALOG_DATA_UPGRADE_STRATEGY key.
   */
  public final static String UPGRADE_STRATEGY_RESOURCE_MINIMIZED    = "Resource-minimized";
  public final static String UPGRADE_STRATEGY_DOWNTIME_MINIMIZED    = "Downtime-minimized";

  /**
   * AbstractLocalSharedInputCatalog implements each short form by calling the long form with nr -1
   * and arg null.
   */
  public boolean hasProperty(String key) throws SharedInputCatalogHasException;

  public boolean hasProperty(String key, int nr, String arg) throws SharedInputCatalogHasException;

  public String getProperty(String key) throws SharedInputCatalogGetException;

  public String getProperty(String key, int nr, String arg) throws SharedInputCatalogGetException;

  /**
   * The short setters also pass null flags.
   */
  public void setProperty(String key, String value) throws SharedInputCatalogSetException;

  public void setProperty(String key, int nr, String arg, String value, String flags) throws SharedInputCatalogSetException;

  public void setEncryptedProperty(String key, String value) throws SharedInputCatalogSetException;

  public void setEncryptedProperty(String key, int nr, String arg, String value, String flags) throws SharedInputCatalogSetException;

  public SharedInputCatalogEntryIF[] getChangedProperties() throws SharedInputCatalogGetChangedException;

  public SharedInputCatalogEntryIF[] getAllProperties() throws SharedInputCatalogGetAllException;

}
