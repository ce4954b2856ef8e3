package com.sap.sdt.ucp.pce.build;

/**
 Represents a type class.

 */
public interface DocuParametersIF {

  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/DocuParametersIF.java#1 $";
} // interface DocuParametersIF
