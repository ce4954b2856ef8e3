package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.util.misc.EnumerationElementIF;

/**
 * Interface to qualify {@link ApplPackIF ApplPack} objects.<br>
 * The filter interface is used to qualify the subset of deployed applications
 * where a certain qualification applies, e.g. undeploy requests.
 */
public interface ApplPackFilterIF extends EnumerationElementIF {
  
  /**
   * As enumeration elements, filters also carry a name, which ApplPackFilter matches when parsing.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackFilterIF.java#1 $";
 
  /**
   * Method to test whether the application passed as an argument to this 
   * method must be accepted by an implementing instance or not.
   *
   * @param applPack The application package to qualify
   * @return <code>true</code> if the application package is accepted by
   *         the filter, <code>false</code> otherwise.
   */
  public boolean accept(ApplPackIF applPack);
  
}
