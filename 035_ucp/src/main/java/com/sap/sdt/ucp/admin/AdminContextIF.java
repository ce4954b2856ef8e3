package com.sap.sdt.ucp.admin;

/**
 * context that additionally gives access to the pce context.
 * <p>
 */
public interface AdminContextIF extends ContextConstantsIF, ContextIF {

  /**
   * Version-control identifier; implementing classes inherit it along with the ContextConstantsIF
   * constants.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/AdminContextIF.java#1 $";

  /** returns the pceContext */
  public PceContextIF getPceContext();

}
// AdminContextIF
