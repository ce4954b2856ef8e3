package com.sap.sdt.j2ee.tools.hostagent;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackage;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.vers.ComponentVersion;

/**
 * Host agent support package whose version parts are taken from one ComponentVersion and which
 * holds its patches as dev comp patches.
 */
public class SapHostAgentSupportPackage extends NonDeployableSupportPackage implements SapHostAgentSupportPackageIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/hostagent/SapHostAgentSupportPackage.java#1 $";
  
  private static final TracerIF trc = TracerAdmin.getTracer();

  /**
   * Default constructor.
   */
  public SapHostAgentSupportPackage() {
  }

  /**
   * Constructor.
   *
   * @param name        name of the host agent
   * @param vendor      the software vendor
   * @param location    the software vendor location
   * @param version     the version of the host agent
   * @param fileLocation the physical location of the host agent patch package
   * @throws NotValidAttributeException if the basic Software Object is created 
   *         with not valid attributes
   */
  public SapHostAgentSupportPackage(String name, String vendor, String location, ComponentVersion version, String fileLocation) throws NotValidAttributeException {

    // The SP and patch levels are stored as their string form, and the counter as the full version
    // string.
    setName(name);
    setVendor(vendor);
    setLocation(location);
    setVersion(version.getReleaseVersion().toDotString());
    setSpLevel(version.getSupportPackageVersion()+"");
    setPatchLevel(version.getPatchVersion()+"");
    setCounter(version.getVersionString());
    setArchiveLocation(fileLocation);
    setPackageVersion(version);
    
    trc.debug(
        getClass(), 
        "Created SapHostAgentSupportPackage with name={0} vendor={1} location={2} version={3} SP={4} patch={5} counter={6} archive={7} packageVersion={8}", 
        new Object[] {
            this.getName(), 
            this.getVendor(), 
            this.getLocation(), 
            this.getVersion(), 
            this.getSpLevel(), 
            this.getPatchLevel(), 
            this.getCounter(), 
            this.getArchiveLocation(),
            this.getPackageVersion()
        });

    // Creates a software component with the same name, vendor and release version and adds this SP
    // to it; no field here holds the component.
    SoftwareComponent sc = new SoftwareComponent(getName(), getVendor(), getVersion());
    sc.addSupportPackage(this);
  } // end of constructor(String,String,String,ComponentVersion,String)
  
  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.NonDeployableSupportPackage#getPackageVersion()
   */
  public ComponentVersion getPackageVersion() {
    // The cast relies on the version having been set through this class as a ComponentVersion.
    return (ComponentVersion) super.getPackageVersion();
  } // end of getPackageVersion()

  public void setPackageVersion(ComponentVersion version) {
    super.setPackageVersion(version);
  } // end of setPackageVersion(ComponentVersion)

  /**
   * Returns null when no patches are set, otherwise a new array; an entry that is not a
   * SapHostAgentPatchIF raises ClassCastException.
   */
  public SapHostAgentPatchIF[] getPatches() {
    DevCompPatchIF[] patches = getDevCompPatches();
    if (patches==null)
      return null;
    else {
      SapHostAgentPatchIF[] hostAgentPatches = new SapHostAgentPatchIF[patches.length];
      for (int i = 0; i < patches.length; i++) {
        hostAgentPatches[i] = (SapHostAgentPatchIF) patches[i];
      }
      return hostAgentPatches;
    }
  }
  
  
  
  

} // end of class SapHostAgentSupportPackage
