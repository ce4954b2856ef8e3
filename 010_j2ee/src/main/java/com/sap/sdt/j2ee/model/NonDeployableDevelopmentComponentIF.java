package com.sap.sdt.j2ee.model;

/**
 * Interface which introduces a non-deployable development component.
 */
public interface NonDeployableDevelopmentComponentIF extends DevelopmentComponentIF {

  /**
   * RCS Information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/NonDeployableDevelopmentComponentIF.java#1 $";

}
