package com.sap.sdt.jmt.version;

/**
 * Holds the raw version string and parses it as a DecimalVersion on each comparison, so a
 * malformed string is accepted at construction.
 */
public class J2EEEngineVersion implements Version {
   
  // RCS Information struct
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/version/J2EEEngineVersion.java#1 $";
  
  public static final String NAME = "J2EE Engine";
  
  private String versionNumber;
  
  public J2EEEngineVersion(String versionNumber) {
    this.versionNumber = versionNumber;
  }
  
  /**
   * Returns the name of the software
   * 
   * @return software name
   */
  public String getName() {
    return NAME;
  }

  /**
   * Compares this software version with another software version
   * 
   * @param otherVersion
   *              software version to compare this version with
   * @return true if the versions are equal, otherwise false
   * @see com.sap.sdt.jmt.version.Version#equals(com.sap.sdt.jmt.version.Version)
   */
  public boolean equals(Version otherVersion) {
    // Any other Version type, or null, is unequal rather than an error. This overloads rather than
    // overrides Object.equals, so hash-based collections do not use it.
    if (!(otherVersion instanceof J2EEEngineVersion)) {
      return false;
    }
    
    J2EEEngineVersion j2eeEngVers = (J2EEEngineVersion) otherVersion;
    
    boolean areEqual = false;
    
    // If either side fails to parse, the versions count as unequal instead of throwing.
    try {
      areEqual = new DecimalVersion(versionNumber).isEqual(new DecimalVersion(j2eeEngVers.getVersionNumber()));
    } catch(VersionException ve) {
      return false;
    }
    
    return areEqual;
  }

  /**
   * Returns the result of the comparison for this version and another version.
   * 
   * @param otherVersion
   *              software version to compare this version with
   * @return 1 if the this version is higher than the otherVersion<br>
   *         0 if this and otherVersion are the same<br>
   *         -1 if this version is lower than otherVersion
   * @throws VersionNotComparableException
   * @see com.sap.sdt.jmt.version.Version#compareTo(com.sap.sdt.jmt.version.Version)
   */
  public int compareTo(Version otherVersion) throws VersionNotComparableException {
    // Unlike equals, a foreign type or null is an error here.
    if (!(otherVersion instanceof J2EEEngineVersion)) {
      throw new VersionNotComparableException();
    }
    
    J2EEEngineVersion j2eeEngVers = (J2EEEngineVersion) otherVersion;
    
    int compare = 0;
    
    // Parse failures surface as VersionNotComparableException, and the original VersionException
    // detail is not carried along.
    try {
      compare = new DecimalVersion(versionNumber).compare(new DecimalVersion(j2eeEngVers.getVersionNumber()));
    } catch(VersionException vnce) {
      throw new VersionNotComparableException();
    }
    
    return compare;
  }
  
  /**
   * Returns the version number
   * 
   * @return version number
   */
  public String getVersionNumber() {
      return versionNumber;
  }  
}
