package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackage;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * J2EE/SAPJvm support package class.
 * 
 */
public class SapJvmSupportPackage extends NonDeployableSupportPackage implements SapJvmSupportPackageIF {

  /**
   * The id of the VCS.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/SapJvmSupportPackage.java#1 $";

  private static final TracerIF trc = TracerAdmin.getTracer();

  /**
   * Creates empty SapJvmSupportPackage
   */
  public SapJvmSupportPackage() {
    super();
  }

  /**
   * Creates new SapJvmSupportPackage with given name, vendor, location, version
   * 
   * @param name
   *          Name to set
   * @param vendor
   *          Vendor to set
   * @param location
   *          Location to set
   * @param version
   *          New version
   * @param archiveLocation
   *          location of archive
   * 
   * @exception NotValidAttributeException
   *              validation error for supportPackage name
   */

  public SapJvmSupportPackage(String name, String vendor, String location, SapJvmVersion version, String archiveLocation) throws NotValidAttributeException {
    super();
    setName(name);
    setVendor(vendor);
    setLocation(location);
    // The version is split into string attributes: release dot string, SP level and patch level,
    // each turned into text.
    setVersion(version.getReleaseVersion().toDotString());
    setSpLevel(version.getSupportPackageVersion() + "");
    setPatchLevel(version.getPatchVersion() + "");
    // The counter holds the full version string.
    setCounter(version.getVersionString());
    setArchiveLocation(archiveLocation);
    setPackageVersion(version);
    trc.debug(getClass(), "Created SapJvmSupportPackage with name={0} vendor={1} location={2} version={3} SP={4} patch={5} counter={6} archive={7} packageVersion={8}", new Object[] { getName(), getVendor(), getLocation(), getVersion(), getSpLevel(), getPatchLevel(),
        getCounter(), getArchiveLocation(), getPackageVersion() });
    // The component is built from the name, vendor and version set above, so those setters must
    // run first.
    SoftwareComponent sc = new SoftwareComponent(this.getName(), this.getVendor(), this.getVersion());
    sc.addSupportPackage(this);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.sdt.j2ee.tools.sapjvm.SapJvmSupportPackageIF#getPackageVersion()
   */
  @Override
  public SapJvmVersion getPackageVersion() {
    // The cast relies on the version having been set through setPackageVersion(SapJvmVersion).
    return (SapJvmVersion) super.getPackageVersion();
  }

  /**
   * Sets the support package version
   * 
   * @param version
   *          SapJvmVersion
   */
  public void setPackageVersion(SapJvmVersion version) {
    super.setPackageVersion(version);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.sdt.j2ee.tools.sapjvm.SapJvmSupportPackageIF#getPatches()
   */
  public SapJvmPatchIF[] getPatches() {
    // A null patch array stays null. Every patch must be a SapJvmPatchIF, otherwise the cast
    // throws ClassCastException.
    DevCompPatchIF[] patches = getDevCompPatches();
    if (patches == null)
      return null;
    SapJvmPatchIF[] jvmPatches = new SapJvmPatchIF[patches.length];
    for (int i = 0; i < patches.length; i++) {
      jvmPatches[i] = (SapJvmPatchIF) patches[i];
    }
    return jvmPatches;
  }
}
