/*
 * Serves catalog reads from the parameter map given at construction and collects writes in a
 * separate internal map, so reads never see values set through this object. getEnteredProperties
 * hands those writes back, or null if none were made.
 */
package com.sap.sdt.ucp.communication;

import com.sap.sdt.util.sic.AbstractLocalSharedInputCatalog;
import com.sap.sdt.util.sic.SharedInputCatalogEntryIF;
import com.sap.sdt.util.sic.SharedInputCatalogGetAllException;
import com.sap.sdt.util.sic.SharedInputCatalogGetChangedException;
import com.sap.sdt.util.sic.SharedInputCatalogGetException;
import com.sap.sdt.util.sic.SharedInputCatalogHasException;
import com.sap.sdt.util.sic.SharedInputCatalogIF;
import com.sap.sdt.util.sic.SharedInputCatalogSetException;

import java.util.HashMap;
import java.util.Map;

public class EHPIServiceSharedInputCatalog
  extends AbstractLocalSharedInputCatalog
{
  private SharedInputCatalogIF catalog;
  private String toolName;
  /**
   * Stored as given, not copied, so lookups see later changes to the caller's map.
   */
  private Map<String, String> params;
  private Map<String, String> newParams = new HashMap<String, String>();


  public EHPIServiceSharedInputCatalog(Map<String, String> params)
  {
    this.params = params;
  }


  @Override
  public SharedInputCatalogEntryIF[] getAllProperties()
      throws SharedInputCatalogGetAllException
  {
    // Returns null rather than an empty array; getChangedProperties does the same.
    return null;
  }


  public SharedInputCatalogEntryIF[] getChangedProperties()
      throws SharedInputCatalogGetChangedException
  {
    return null;
  }


  /*
   * Returns the value of the given parameter.
   */
  public String getProperty(String name, int flag, String defaultValue)
    throws SharedInputCatalogGetException
  {
    // flag and defaultValue are not used, so a missing name yields null, not defaultValue.
    return this.params.get(name);
  }


  @Override
  public boolean hasProperty(String name, int flag, String defaultValue)
    throws SharedInputCatalogHasException
  {
    // True only for a present key with a non-null value; a name mapped to null counts as absent.
    if (this.params.containsKey(name) && this.params.get(name) != null)
    { return true; }
    return false;
  }


  public void setEncryptedProperty(String name, int flags, String keyID,
      String value, String param)
    throws SharedInputCatalogSetException
  {
    // Null or empty values are dropped, so they can neither add nor overwrite an entry; keyID and
    // param are ignored and the value is stored as passed.
    if (value != null && !value.isEmpty())
    {
      this.newParams.put(name, value);
    }
  }


  public void setProperty(String name, int flags, String keyID, String value,
      String param)
    throws SharedInputCatalogSetException
  {
    // Same rule as setEncryptedProperty, into the same map, so a later set of a name replaces the
    // earlier value whichever setter was used.
    if (value != null && !value.isEmpty())
    {
      this.newParams.put(name, value);
    }
  }


  public Map<String, String> getEnteredProperties()
  {
    // Returns the live map, not a copy, and null instead of an empty map when nothing was set.
    return this.newParams.size() != 0 ? this.newParams : null;
  }


}
