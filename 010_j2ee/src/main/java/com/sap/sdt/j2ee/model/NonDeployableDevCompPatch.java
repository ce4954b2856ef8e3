package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.vers.VersionIF;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A development component patch that is not deployed. Besides the main archive location passed to
 * the superclass, it keeps a list of all archive locations and its own version.
 */
public class NonDeployableDevCompPatch extends DevCompPatch implements NonDeployableDevCompPatchIF {

  /**
   * RCS Information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/NonDeployableDevCompPatch.java#1 $";

  /**
   * The one and only tracer
   */
  private static final TracerIF tracer = TracerAdmin.getTracer();
   
  /**
   * Array of all Archive Locations stored in this patch
   */
  private String[] archiveLocations;

  /**
   * Version of this Non-Deployable-DCPatch
   */
  private VersionIF patchVersion;

  /**
   * Empty Constructor
   */
  public NonDeployableDevCompPatch() {
  }

  /**
   * Creates a non-deployable dev comp patch element initialized with the given attributes. <br>
   * It adds itself to a new development component with the given name, vendor and version.
   * 
   * @param name
   *          The name of the patch.
   * @param vendor
   *          The vendor name of the patch.
   * @param version
   *          The version of the patch.
   * @param spLevel
   *          The support package level of the patch.
   * @param patchLevel
   *          The patch level of the patch.
   * @param counter
   *          The number (counter) in which the patch was needed (will be needed).
   * @param location
   *          The location parameter (a relative place inside the J2EE-Engine).
   * @param mainArchiveLocation
   *          The archive location of the patch inside the J2EE Engine.
   * @param allArchiveLocations  
   *          An array with all archive locations of the Patch inside the J2EE Engine.
   * @param patchVersion
   *          Version of this Non-Deployable-DCPatch
   * @throws NotValidAttributeException
   *           Thrown if one or more of the attributes are not valid.
   */
  public NonDeployableDevCompPatch(String name, String vendor, String version, String spLevel, String patchLevel, String counter, String location, String mainArchiveLocation, String[] allArchiveLocations, VersionIF patchVersion) throws NotValidAttributeException {
    // The superclass takes the level and location data; name, vendor and version are set
    // afterwards.
    super(counter, spLevel, location, mainArchiveLocation, patchLevel);
    // The array is logged as a list so the trace shows its elements; a null array is logged as
    // null.
    tracer.debug(this.getClass(), "Creating NonDeployableDevCompPatch with name={0} vendor={1} version={2} spLevel={3} patchLevel={4} counter={5} location={6} mainArchiveLocation={7} archiveLocations={8} patchVersion={9}",
        new Object[] {name, vendor, version, spLevel, patchLevel, counter, location, mainArchiveLocation, allArchiveLocations == null ? null : Arrays.asList(allArchiveLocations), patchVersion});
    setName(name);
    setVendor(vendor);
    setVersion(version);
    
    // The array is stored by reference, not copied.
    setArchiveLocations(allArchiveLocations);
    // All attributes are set before the new DevelopmentComponent below receives this patch.
    setPatchVersion(patchVersion);
    
    // this should add itself to the DevComp 
    new DevelopmentComponent(name, vendor, version).addDevCompPatch(this);  
  }
  
  
  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF#getArchiveLocations()
   */
  public String[] getArchiveLocations() {
    return archiveLocations;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF#setArchiveLocations(java.lang.String[])
   */
  public void setArchiveLocations(String[] allArchiveLocations) {
    this.archiveLocations = allArchiveLocations;
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF#getPatchVersion()
   */
  public VersionIF getPatchVersion() {
    return this.patchVersion;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF#setPatchVersion(com.sap.sdt.util.vers.VersionIF)
   */
  public void setPatchVersion(VersionIF version) {
    this.patchVersion = version;
  }
  
  /*
   * (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.DevCompPatch#getPropertyPairs()
   */
  protected Map getPropertyPairs() {
    // The parent's map is copied, so the added entries do not change it. Keys are the interface
    // property names and values are the field names.
    Map result = new HashMap(super.getPropertyPairs());
    result.put(ARCHIVE_LOCATIONS, "archiveLocations");
    result.put(PATCH_VERSION, "patchVersion");

    return result;
  }
  
  /**
   * Returns a description of this patch. The description is constructed from the sorted file names
   * of the archive locations of the patch.
   * 
   * @return The description of this patch element.
   */
  protected String getArchiveDescription() {
    String[] archives = getArchiveLocations();
    
    // Without a list, the superclass description is used. An empty array gives the comma string of
    // no names.
    if (archives == null) {
      return super.getArchiveDescription();
    }
    
    String[] simpleNames = new String[archives.length]; 
    for (int i=0; i<archives.length; i++) {
      // Only the file name is kept, e.g. "a/b/x.sda" becomes "x.sda". Sorting makes the
      // description independent of the array order.
      simpleNames[i] = new File(archives[i]).getName();
    }
    
    Arrays.sort(simpleNames);
    return SString.toCommaString(simpleNames);
  }  
  
  
  /**
   * Returns a String that describes the full version.
   * 
   * @return The full version:
   *           Version.SPLevel.PatchLevel
   */
  protected String getFullVersion() {
    return getVersion() + "." + this.getSpLevel() + "." + this.getPatchLevel();
  }

}
