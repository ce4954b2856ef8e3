package com.sap.sdt.util.sic;

/***
 * Implementation of a LocalSharedInputCatalog using a full-fledged SharedInputCatalog.
 ***/
public class LocalSharedInputCatalog extends AbstractLocalSharedInputCatalog {

  /**
   * Every call is forwarded to sic with this tool name, so each tool sees only its own part of the
   * shared catalog.
   */
  private String              toolName;
  private SharedInputCatalogIF sic;

/***
 * Creates a new LocalSharedInputCatalog for the SharedInputCatalog <code>sic</code> and the product <code>toolName</code>.
 *
 * @param toolName the product for whom SharedInputCatalog data is needed
 * @param sic      the <code>SharedInputCatalogIF</code> to be used to store property values
 ***/
  public LocalSharedInputCatalog(String toolName, SharedInputCatalogIF sic) {
    this.toolName = toolName;
    this.sic      = sic;
  }

  /***
   * Returns <code>true</code> if there is a property with key <code>key</code>
   *
   * @param key      a <code>String</code>.
   * @return <code>true</code> if <code>key</code> is found in the SharedInputCatalog
   ***/
  public boolean hasProperty(String key, int nr, String arg) throws SharedInputCatalogHasException {
    return sic.hasProperty(toolName, key, nr, arg);
  }

  /***
   * Gets the property for key <code>key</code>.
   *
   * @param key the key for which we want a value.
   * @return the value of the SharedInputCatalog entry, or <code>null</code> if not found.
   ***/
  public String getProperty(String key, int nr, String arg) throws SharedInputCatalogGetException {
    return sic.getProperty(toolName, key, nr, arg);
  }

  /***
   * Sets the property for key <code>key</code>.
   *
   * @param key   the key for which we want a new value.
   * @param value the new value.
   ***/
  public void setProperty(String key, int nr, String arg, String value, String flags) throws SharedInputCatalogSetException {
    sic.setProperty(toolName, key, nr, arg, value, flags);
  }

  /***
   * Encrypts and sets the property for key <code>key</code>.
   *
   * @param key   the key for which we want a new value.
   * @param value the new encrypted value
   ***/
  public void setEncryptedProperty(String key, int nr, String arg, String value, String flags) throws SharedInputCatalogSetException {
    sic.setEncryptedProperty(toolName, key, nr, arg, value, flags);
  }

  /***
   * Returns the properties that have been changed
   *
   * @return an array containing <code>SharedInputCatalogEntryIF</code>s.
   ***/
  public SharedInputCatalogEntryIF[] getChangedProperties() throws SharedInputCatalogGetChangedException {
    return sic.getChangedProperties(toolName);
  }

  /***
   * Returns all properties for the <code>toolName</code>
   *
   * @return an array containing <code>SharedInputCatalogEntryIF</code>s.
   ***/
  public SharedInputCatalogEntryIF[] getAllProperties() throws SharedInputCatalogGetAllException {
    return sic.getAllProperties(toolName);
  }

}
