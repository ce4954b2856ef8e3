package com.sap.sdt.j2ee.model;

/**
 * Interface which introduces a non-deployable software component.
 */
public interface NonDeployableSoftwareComponentIF extends SoftwareComponentIF {

  /**
   * RCS Information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/NonDeployableSoftwareComponentIF.java#1 $";

}
