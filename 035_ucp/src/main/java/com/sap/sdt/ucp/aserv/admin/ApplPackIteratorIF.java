package com.sap.sdt.ucp.aserv.admin;

/**
 * This iterator iterates over application packages (IF).
 */
public interface ApplPackIteratorIF {

  /**
   * There is no remove operation, so callers can only read packages through this iterator.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackIteratorIF.java#1 $";

  /**
   * Returns <code>true</code> if there are more application packages to
   * iterate over, otherwise <code>false</code>.<br>
   *
   * @return <code>true</code> if there are more application packages to
   *         iterate over, otherwise <code>false</code>.
   */
  boolean hasNext();

  /**
   * Returns the next application package.
   *
   * @return The next application package.
   */
  ApplPackIF next();

}
