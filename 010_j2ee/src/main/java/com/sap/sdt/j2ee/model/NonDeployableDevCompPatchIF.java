package com.sap.sdt.j2ee.model;

import com.sap.sdt.util.vers.VersionIF;

/**
 * Contract for a non-deployable patch: several archive locations plus its own version, exposed
 * under the property names below.
 */
public interface NonDeployableDevCompPatchIF extends DevCompPatchIF {

  /** Property name of the array of all archive locations */
  public static String ARCHIVE_LOCATIONS = "ArchiveLocations";
  
  /** Property name of the version of this Non-Deployable-DCPatch */
  public static final String PATCH_VERSION = "PatchVersion";
  
  /**
   * Gets the array of all archive locations
   * 
   * @return the array of all archive locations
   */
  public String[] getArchiveLocations();

  /**
   * Sets the array of all archive locations
   * 
   * @param allArchiveLocations
   *          the array of all archive locations
   */
  public void setArchiveLocations(String[] allArchiveLocations);

  /**
   * Returns the version of this Non-Deployable-DCPatch
   * 
   * @return the version of this Non-Deployable-DCPatch
   */
  public VersionIF getPatchVersion();

  /**
   * Sets the version of this Non-Deployable-DCPatch
   * 
   * @param version
   *          the version of this Non-Deployable-DCPatch
   */
  public void setPatchVersion(VersionIF version);

}
