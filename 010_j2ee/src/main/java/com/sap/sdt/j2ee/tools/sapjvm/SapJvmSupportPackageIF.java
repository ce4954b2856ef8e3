package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;

/**
 * J2EE/SAPJvm support package interface. Specifies the structure of the J2EE
 * support package.
 * 
 */
public interface SapJvmSupportPackageIF extends NonDeployableSupportPackageIF {

  /**
   * The id of the VCS.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/SapJvmSupportPackageIF.java#1 $";

  /**
   * Gets the support package version
   * 
   * @return SapJvmVersion
   */
  public SapJvmVersion getPackageVersion();

  /**
   * Gets the support package patches
   * 
   * @return array of SapJvmPatchIF
   */
  public SapJvmPatchIF[] getPatches();
}
