package com.sap.sdt.ucp.communication;

import com.sap.sdt.util.sic.AbstractLocalSharedInputCatalog;
import com.sap.sdt.util.sic.SharedInputCatalogEntryIF;
import com.sap.sdt.util.sic.SharedInputCatalogGetAllException;
import com.sap.sdt.util.sic.SharedInputCatalogGetChangedException;
import com.sap.sdt.util.sic.SharedInputCatalogGetException;
import com.sap.sdt.util.sic.SharedInputCatalogHasException;
import com.sap.sdt.util.sic.SharedInputCatalogSetException;

import java.util.ArrayList;
import java.util.List;

/**
 * SUMServiceSharedInputCatalog extends AbstractLocalSharedInputCatalog and
 * keeps a list of passed parameters and a list of entered values.
 * @see com.sap.sdt.util.sic.SharedInputCatalogIF
 */
public class SUMServiceSharedInputCatalog extends AbstractLocalSharedInputCatalog {

  // list of passed parameters
  private List<String> params = new ArrayList<String>();

  // list of parameters returned back from SUM
  private List<String> newParams = new ArrayList<String>();

  /**
   * @param params the passed parameters
   */
  public SUMServiceSharedInputCatalog (List<String> params) {
    // The list is stored as given, not copied, so later changes by the caller show in
    // getProperties. hasProperties calls isEmpty on it, so it must not be null.
    this.params = params;
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.sap.sdt.util.sic.SharedInputCatalogIF#getAllProperties()
   */
  public SharedInputCatalogEntryIF[] getAllProperties ()
      throws SharedInputCatalogGetAllException {
    return null;
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.sap.sdt.util.sic.SharedInputCatalogIF#getChangedProperties()
   */
  public SharedInputCatalogEntryIF[] getChangedProperties ()
      throws SharedInputCatalogGetChangedException {
    return null;
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.sap.sdt.util.sic.SharedInputCatalogIF#getProperty(java
   * .lang.String, int, java.lang.String)
   */
  public String getProperty (String key, int nr, String arg)
      throws SharedInputCatalogGetException {
    return null;
  }

  /**
   * @return the passed parameters, or null if there are none
   */
  public List<String> getProperties () throws SharedInputCatalogGetException {
    List<String> property = null;
    // With no passed parameters this returns null, not an empty list, so callers must check for
    // null.
    if (this.hasProperties()) {
      property = params;
    }
    return property;
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.sap.sdt.util.sic.SharedInputCatalogIF#hasProperty(java
   * .lang.String, int, java.lang.String)
   */
  public boolean hasProperty (String key, int nr, String arg)
      throws SharedInputCatalogHasException {
    return false;
  }

  /**
   * @return true if there are passed parameters
   */
  public boolean hasProperties () throws SharedInputCatalogGetException {
    return !params.isEmpty();
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.sap.sdt.util.sic.SharedInputCatalogIF#setEncryptedProperty
   * (java.lang.String, int, java.lang.String, java.lang.String,
   * java.lang.String)
   */
  public void setEncryptedProperty (String key, int nr, String arg,
      String value, String flags) throws SharedInputCatalogSetException {
    // Null and empty values are dropped. Other values are appended in call order, duplicates
    // included. Key, nr, arg and flags are ignored, and encrypted values are kept exactly like
    // plain ones.
    if (value != null && !value.isEmpty()) {
      newParams.add(value);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.sap.sdt.util.sic.AbstractLocalSharedInputCatalog#setProperty
   * (java.lang.String, int, java.lang.String, java.lang.String,
   * java.lang.String)
   */
  public void setProperty (String key, int nr, String arg, String value,
      String flags) throws SharedInputCatalogSetException {
    // Same rule as setEncryptedProperty: only non-empty values are kept, in call order.
    if (value != null && !value.isEmpty()) {
      newParams.add(value);
    }
  }

  public List<String> getEnteredProperties() {
    // This is the live list, so values set after this call also appear in it.
    return newParams;
  }
}
