/*
 * Exception declared by Version.compareTo for when two versions cannot be ordered; both
 * constructors only delegate to VersionException.
 */
package com.sap.sdt.jmt.version;

import com.sap.exception.BaseException;
import com.sap.localization.ResourceAccessor;

/**
 * This class represents a Version Not Comparable Exception.
 */

public class VersionNotComparableException
  extends VersionException
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/version/VersionNotComparableException.java#1 $";
    
  public VersionNotComparableException()
  {
    super();
  }
  
  /**
   * Passes the resource accessor, message id and parameters to VersionException unchanged.
   */
  public VersionNotComparableException(ResourceAccessor resourceAccessor, String msgId, Object[] parameters)
  {
     super(resourceAccessor, msgId, parameters);
  }
}
