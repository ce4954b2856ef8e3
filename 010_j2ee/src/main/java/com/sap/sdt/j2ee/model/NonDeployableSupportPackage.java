package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.vers.VersionIF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A support package that is never deployable and accepts only non-deployable patches.
 */
public class NonDeployableSupportPackage extends SupportPackage implements NonDeployableSupportPackageIF {

  /**
   * RCS Information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/NonDeployableSupportPackage.java#1 $";
  
  /**
   * The one and only tracer
   */
  private static final TracerIF tracer = TracerAdmin.getTracer();
  
  /**
   * Array of all archive locations, where a NonDeployableSP is stored in
   */
  private String[] archiveLocations;
  
  /**
   * Version of this Non-Deployable support package
   */
  private VersionIF packageVersion;
  
  /**
   * Default constructor
   */
  public NonDeployableSupportPackage() {
  }
  
  /**
   * Creates the Non-deployable support package with attributes and a new software component
   * with the given name, vendor and version that contains this support package.
   * 
   * @param name
   *          The name of the support package.
   * @param vendor
   *          The vendor name of the support package.
   * @param version
   *          The version of the support package.
   * @param spLevel
   *          The support package level.
   * @param patchLevel
   *          The patch level.
   * @param counter
   *          The counter of the support package.
   * @param location
   *          The location of the support package.
   * @param mainArchiveLocation
   *          The main archive location of the support package.
   * @param allArchiveLocations
   *          An array with all archive locations on source system where the Non-Deployable support package is taken from.
   * @param packageVersion
   *          Version of this Non-Deployable support package
   * @throws com.sap.sdt.tools.model.NotValidAttributeException
   *           Thrown in case of wrong or missing attributes.
   */
  public NonDeployableSupportPackage(String name, String vendor, String version, String spLevel, String patchLevel, String counter, String location, String mainArchiveLocation, String[] allArchiveLocations, VersionIF packageVersion) throws NotValidAttributeException {
    // The superclass receives no patch level, so it is set separately below.
    super(counter, spLevel, location, mainArchiveLocation);
    tracer.debug(this.getClass(), "Creating NonDeployableSupportPackage with name={0} vendor={1} version={2} spLevel={3} patchLevel={4} counter={5} location={6} mainArchiveLocation={7} archiveLocations={8} packageVersion={9}",
        new Object[] {name, vendor, version, spLevel, patchLevel, counter, location, mainArchiveLocation, allArchiveLocations == null ? null : Arrays.asList(allArchiveLocations), packageVersion});
    setName(name);
    setVendor(vendor);
    setVersion(version);
    setPatchLevel(patchLevel);
    this.setArchiveLocations(allArchiveLocations);
    
    this.setPackageVersion(packageVersion);

    // remark: this should add itself to the the SoftComp -> softwareComponent   
    SoftwareComponent sc = new SoftwareComponent(name, vendor, null, null, new SupportPackage[] { this }, this, version);
    // The new software component is given this package, and this line links the package back to
    // it.
    this.setSoftwareComponent(sc);
  }
  
    
   
  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF#getPackageVersion()
   */
  public VersionIF getPackageVersion() {
    return this.packageVersion;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF#setPackageVersion(VersionIF)
   */
  public void setPackageVersion(VersionIF version) {
    this.packageVersion = version;
  }

  /*
   * (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF#getArchiveLocations()
   */
  public String[] getArchiveLocations() {
    
    // return the stored value
    if (this.archiveLocations != null) {
      // A stored array, even an empty one, takes precedence over the patch data below.
      return this.archiveLocations;
    }
    
    // if there are no patches in this NonDeplSP
    DevCompPatchIF[] devCompPatches = this.getDevCompPatches();
    // With no patch array, no locations can be derived.
    if (devCompPatches == null) {
      return null;
    }
    
    // iterate over all devCompPatches and get all archive locations
    List archivesList = new ArrayList();
    for (int i=0; i<devCompPatches.length; i++) { 
      // addDevCompPatch admits only NonDeployableDevCompPatchIF, so this cast holds for patches
      // added through it.
      NonDeployableDevCompPatchIF devCompPatch = (NonDeployableDevCompPatchIF) devCompPatches[i];
      
      // get the array of archive locations from patch
      String[] patchLocations = devCompPatch.getArchiveLocations();
      
      if (patchLocations != null) {
        // merge every archive into the list
        archivesList.addAll(Arrays.asList(patchLocations));
      } else {
        // fall back to the single archive location of the patch
        if (devCompPatches[i].getArchiveLocation() != null) {
          // A patch without a location list contributes its single location, and a patch with
          // neither is skipped. Duplicates are kept. If no patch has any location, the result is
          // an empty array rather than null.
          archivesList.add(devCompPatches[i].getArchiveLocation());
        }
      }
    }
    
    // transform the list to an array and return it
    return (String[]) archivesList.toArray(new String[0]);
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF#setArchiveLocations(String[])
   */
  public void setArchiveLocations(String[] allArchiveLocations) {
    this.archiveLocations = allArchiveLocations;
  }
  
  /*
   * (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.SupportPackage#getPropertyPairs()
   */
  protected Map getPropertyPairs() {
    // Own entries go in first, so a superclass entry with the same key replaces them.
    Map result = new HashMap();
    result.put(ARCHIVE_LOCATIONS, "archiveLocations");
    result.put(PACKAGE_VERSION, "packageVersion");
    
    result.putAll(super.getPropertyPairs());

    return result;
  }
  
  /*
   * (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.SupportPackage#addDevCompPatch(com.sap.sdt.j2ee.model.DevCompPatchIF)
   */
  public void addDevCompPatch(DevCompPatchIF newDevCompPatch) {
    // This check guards the cast in getArchiveLocations, which expects only non-deployable
    // patches.
    SDT.check(newDevCompPatch instanceof NonDeployableDevCompPatchIF, "only non-deployable patches are allowed inside non-deployable SP");
    super.addDevCompPatch(newDevCompPatch);
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.SupportPackage#isDeployable()
   */
  public boolean isDeployable() {
    return false;
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.SupportPackage#isSameSupportPackage(com.sap.sdt.j2ee.model.SupportPackageIF)
   */
  public boolean isSameSupportPackage(SupportPackageIF otherSupportPackage) {
    // Only the archive locations are compared; names and versions play no part.
    if (otherSupportPackage == null || !(otherSupportPackage instanceof NonDeployableSupportPackageIF)) {
      return false;
    }
    
    String[] thisArchives = this.getArchiveLocations();
    String[] otherArchives = ((NonDeployableSupportPackageIF) otherSupportPackage).getArchiveLocations();
    
    // check length
    if (thisArchives == null || otherArchives == null || thisArchives.length != otherArchives.length) {
      // A null list on either side means the packages are not the same. Lengths are compared
      // before any sorting.
      return false;
    }
    
    // check the archive locations
    String[] thisOrderedArchives = this.getOrderedArchiveLocations(thisArchives);
    // Sorting both lists makes the comparison independent of the order in which the archives are
    // stored.
    String[] otherOrderedArchives = this.getOrderedArchiveLocations(otherArchives);
    if (thisOrderedArchives.length != otherOrderedArchives.length) {
      return false;
    }
    for (int i=0; i<thisOrderedArchives.length; i++) {
      // Case is ignored, so "/X/A.SCA" matches "/x/a.sca".
      if (!thisOrderedArchives[i].equalsIgnoreCase(otherOrderedArchives[i])) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Helper method to get the case-insensitively ordered archive locations of a Non-Deployable SP
   * 
   * @param archives
   *         An array which should be ordered
   * @return
   *         The ordered array
   */
  private String[] getOrderedArchiveLocations(String[] archives) {
    // The case-insensitive TreeSet sorts and also merges entries that differ only in case, e.g.
    // "A.sca" and "a.sca" become one.
    Set<String> ordered = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    ordered.addAll(Arrays.asList(archives));
    return ordered.toArray(new String[0]);    
  }
    

  /*
   * (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.SupportPackage#getCompatibleVersions()
   */
  public String[] getCompatibleVersions() {
    // A value from the superclass, even an empty array, is returned as is.
    String[] result = super.getCompatibleVersions();
    if (result != null) {
      return result;
    }
    
    DevCompPatchIF[] devCompPatches = this.getDevCompPatches();
    if (devCompPatches == null) {
      return null;
    }
    
    // use the first non-empty compatible versions of the patches
    for (int i=0; i<devCompPatches.length; i++) {
      // Patches are checked in array order, and the first with a non-empty array wins; null or
      // empty arrays are skipped.
      if ( devCompPatches[i].getCompatibleVersions() != null && devCompPatches[i].getCompatibleVersions().length > 0) {
        return devCompPatches[i].getCompatibleVersions();
      }
    }
    
    return null;
  }
  
  
}
