package com.sap.sdt.j2ee.model;

import com.sap.sdt.util.vers.VersionIF;

/**
 * Interface which identifies a non-deployable support package.
 */
public interface NonDeployableSupportPackageIF extends SupportPackageIF {

  /**
   * Property name of the array of all archive locations
   */
  public static String ARCHIVE_LOCATIONS = "ArchiveLocations";
  
  /** Property name of the version of this Non-Deployable support package */
  public static final String PACKAGE_VERSION = "PackageVersion";
  
  /**
   * Gets the version of this support package
   * 
   * @return the version of this support package
   */
  public VersionIF getPackageVersion();

  /**
   * Sets the version of this support package
   * 
   * @param packageVersion
   *          the version of this support package
   */
  public void setPackageVersion(VersionIF packageVersion);
  
  /**
   * Gets the array of all archive locations
   * 
   * @return Array of all archive locations
   */
  public String[] getArchiveLocations();

  /**
   * Sets the array of all archive locations
   * 
   * @param allArchiveLocations
   *          Array of all archive locations
   */
  public void setArchiveLocations(String[] allArchiveLocations);
  
}
