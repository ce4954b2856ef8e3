package com.sap.sdt.util.sic;

/**
 * Supplies the short forms of the catalog calls by filling in the defaults for the long forms that
 * subclasses implement.
 */
public abstract class AbstractLocalSharedInputCatalog implements LocalSharedInputCatalogIF {

  /***
   * Creates a new AbstractLocalSharedInputCatalog.
   ***/
  public AbstractLocalSharedInputCatalog() {
    super();
  }

  /***
   * Checks whether there is a property with the given <code>key</code>.
   *
   * @param key     a <code>String</code>.
   * @return <code>true</code> if there is an entry with <code>key</code>, <code>false</code> otherwise.
   ***/
  public boolean hasProperty(String key) throws SharedInputCatalogHasException {
    // nr -1 and arg null mean the entry has no number and no argument. This key is distinct from
    // the key with nr 0.
    return hasProperty(key, -1, null);
  }

  /***
   * Gets the property with the given <code>key</code>.
   *
   * @param key     a <code>String</code>.
   * @return the value of the entry, or <code>null</code> no value is found.
   ***/
  public String getProperty(String key) throws SharedInputCatalogGetException {
    return getProperty(key, -1, null);
  }

  /***
   * Sets the property with the given <code>key</code>.
   *
   * @param key     a <code>String</code>.
   * @param value   the new <code>value</code> for the entry.
   ***/
  public void setProperty(String key, String value)  throws SharedInputCatalogSetException {
    // A plain set passes null flags.
    setProperty(key, -1, null, value, null);
  }

  /***
   * Sets the encrypted property with the given <code>key</code>.
   *
   * @param key     a <code>String</code>.
   * @param value   the new <code>value</code> for the entry.
   ***/
  public void setEncryptedProperty(String key, String value)  throws SharedInputCatalogSetException {
    // This is the same default key as the plain set. Whether the value is encrypted is decided by
    // the long form.
    setEncryptedProperty(key, -1, null, value, null);
  }

}
