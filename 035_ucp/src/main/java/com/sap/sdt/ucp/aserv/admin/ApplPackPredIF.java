/*
 * Pairs an application package key with the key of one of its predecessor packages.
 */
package com.sap.sdt.ucp.aserv.admin;

public interface ApplPackPredIF {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackPredIF.java#1 $";

  public ApplPackKeyIF getKey();

  public ApplPackKeyIF getPredKey();

}
