package com.sap.sdt.j2ee.tools.check;

import com.sap.sdt.util.diag.SDT;

/**
 * Describes source and target component versions in form of range
 */
public class SourceTargetSPComponentVersionRange {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/check/SourceTargetSPComponentVersionRange.java#1 $";

  /**
   * Keywords in the SP value, matched case-sensitively. The two operators are stripped as
   * two-character prefixes.
   */
  private static String ALL_VALUE = "all";
  private static String HIGH_VALUE = "higher";
  private static String EQUAL_OR_LESSER_VALUE = "<=";
  private static String EQUAL_OR_HIGHER_VALUE = ">=";
  
  private ComponentVersionRange sourceComponentVersionRange;
  private ComponentVersionRange targetComponentVersionRange;

  /**
   * Constructor
   * @param sourceName name of component for source system
   * @param sourceVendor vendor of component for source system
   * @param sourceRelease release of component for source system
   * @param sourceSP service pack version of component for source system
   * @param targetName name of component for target system
   * @param targetVendor vendor of component for target system
   * @param targetRelease release of component for target system
   * @param targetSP service pack version of component for target system
   */
  public SourceTargetSPComponentVersionRange(
          String sourceName,
          String sourceVendor,
          String sourceRelease,
          String sourceSP,
          String targetName,
          String targetVendor,
          String targetRelease,
          String targetSP) {
    
    SDT.check(present(sourceName) && present(sourceVendor) && present(sourceRelease) && present(targetSP), "present(sourceName) && present(sourceVendor) && present(sourceRelease) && present(sourceSP)");
    SDT.check(present(targetName) && present(targetVendor) && present(targetRelease) && present(targetSP), "present(targetName) && present(targetVendor) && present(targetRelease) && present(targetSP)");

    // Source and target SP strings are expanded by the same rules.
    sourceComponentVersionRange = ConstructComponentVersionRange( sourceName, sourceVendor, sourceRelease, sourceSP );
    targetComponentVersionRange = ConstructComponentVersionRange( targetName, targetVendor, targetRelease, targetSP );
    
  }

  /**
   * Constructor
   * @param sourceVersionRange source version range
   * @param targetVersionRange target version range
   */
  public SourceTargetSPComponentVersionRange(
          ComponentVersionRange sourceVersionRange,
          ComponentVersionRange targetVersionRange) {
    
    // This constructor takes the ranges as given, without expanding an SP value.
    SDT.check( sourceVersionRange != null, "Source component version range is null" );
    SDT.check( targetVersionRange != null, "Target component version range is null" );

    sourceComponentVersionRange = sourceVersionRange;
    targetComponentVersionRange = targetVersionRange;
  }
  /**
   * Construct component version rage
   * @param name
   * @param vendor
   * @param release
   * @param sourceSP
   * @return
   */
  private ComponentVersionRange ConstructComponentVersionRange( String name, String vendor, String release, String sourceSP ) {

    // Array order is min release, min SP, max release, max SP.
    String[] spVersions = defineMinMaxReleaseAndSPVersions(release, sourceSP);

    String minVersion = spVersions[0];
    String spMinVersion = spVersions[1];
    String maxVersion = spVersions[2];
    String spMaxVersion = spVersions[3];
    
    return new ComponentVersionRange(name, vendor, minVersion, spMinVersion, maxVersion, spMaxVersion);
    
  }
  
  /**
   * Define release and SP levels depending on release and SP
   * @param release
   * @param spVersion
   * @return
   */
  protected String[] defineMinMaxReleaseAndSPVersions(String release, String spVersion) {
    
    // By default min and max are equal, which gives an exact match. For example, "3" gives
    // {release, "3", release, "3"}. spVersion must not be null.
    String[] v = new String[4];
    v[0] = release;
    v[1] = spVersion;
    v[2] = release;
    v[3] = spVersion;
 
    // For example, ">=5" gives {release, "5", "", ""}, with the max fields empty.
    if ( spVersion.startsWith(EQUAL_OR_HIGHER_VALUE) ) {
      v[0] = release;
      v[1] = spVersion.substring(2);
      v[2] = "";
      v[3] = "";
    }
    // For example, "<=7" gives {release, "0", release, "7"} within the same release.
    if ( spVersion.startsWith(EQUAL_OR_LESSER_VALUE) ) {
      v[0] = release;
      v[1] = "0";
      v[2] = release;
      v[3] = spVersion.substring(2);
    }
    // Only the exact string "all" matches. It gives {release, "0", "", ""}.
    if ( spVersion.compareTo(ALL_VALUE) == 0 ) {
      v[0] = release;
      v[1] = "0";
      v[2] = "";
      v[3] = "";
    }
    // Only the max fields are cleared. The min SP keeps the literal "higher".
    if ( spVersion.compareTo(HIGH_VALUE) == 0 ) {
      v[2] = "";
      v[3] = "";
    }

    return v;
  }  

  /**
   * Get target component version
   * @return compVersion
   */
  public ComponentVersionRange getTargetComponentVersionRange() {
    return this.targetComponentVersionRange;  
  }

  /**
   * Get source component version
   * @return compVersion
   */
  public ComponentVersionRange getSourceComponentVersionRange() {
    return this.sourceComponentVersionRange;
  }

  /**
   * Set target component version
   * @param compVersion
   */
  public void setTargetComponentVersionRange(ComponentVersionRange compVersion) {
    this.targetComponentVersionRange = compVersion;  
  }

  /**
   * Set source component version
   * @param compVersion
   */
  public void setSourceComponentVersionRange(ComponentVersionRange compVersion) {
    this.sourceComponentVersionRange = compVersion;
  }

  /**
   * Treats null and the empty string alike as absent.
   */
  private boolean present(String s) {
    return (s != null && s.length() > 0);
  }
  
}
