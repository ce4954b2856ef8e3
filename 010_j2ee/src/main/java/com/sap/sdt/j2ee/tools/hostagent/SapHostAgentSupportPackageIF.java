package com.sap.sdt.j2ee.tools.hostagent;

import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.util.vers.ComponentVersion;

public interface SapHostAgentSupportPackageIF extends NonDeployableSupportPackageIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/hostagent/SapHostAgentSupportPackageIF.java#1 $";

  /**
   * Returns the package version of the support package.
   * @return the package version of this support package
   */
  public ComponentVersion getPackageVersion();

  /**
   * The shown implementation returns null when no patches are set, so callers must allow for it.
   */
  public SapHostAgentPatchIF[] getPatches();
}
