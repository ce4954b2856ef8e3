package com.sap.sdt.j2ee.tools.hostagent;

import com.sap.sdt.j2ee.model.DataModelTraceIF;
import com.sap.sdt.j2ee.model.DevelopmentComponent;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatch;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.vers.ComponentVersion;

import java.util.HashMap;
import java.util.Map;

/**
 * SAP HOSTAGENT patch
 */
public class SapHostAgentPatch extends NonDeployableDevCompPatch implements SapHostAgentPatchIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/hostagent/SapHostAgentPatch.java#1 $"; //$NON-NLS-1$

  /** OS for which this patch was created. */
  private OSTribe osTribe;

  public SapHostAgentPatch()
  {
  }

  /**
   * Constructor
   * @param name name of the component
   * @param vendor vendor of the component
   * @param location key location of the component
   * @param version component version
   * @param osTribe OS for which this patch was created
   * @param fileLocation location of archive
   * @throws NotValidAttributeException if there are not valid parameters for the patch
   */
  public SapHostAgentPatch(String name, String vendor, String location, ComponentVersion version, OSTribe osTribe, String fileLocation) throws NotValidAttributeException
  {
    this.osTribe = osTribe;

    setName(name);
    setVendor(vendor);
    setLocation(location);

    //version
    setVersion(version.getReleaseVersion().toDotString());   //for some reason we have to set version for each patch too
    // Support package and patch levels are kept as strings, while the counter holds the full
    // dotted version.
    setSpLevel(version.getSupportPackageVersion() + "");
    setPatchLevel(version.getPatchVersion() + "");
    setCounter(version.toDotString());

    //archive
    setArchiveLocation(fileLocation);
    // The same location is stored both singly and as a one-element array.
    setArchiveLocations(new String[] {fileLocation});

    //version
    setPatchVersion(version);

    DataModelTraceIF.trc.debug(getClass(), "Created SapHostAgentPatch with name={0} vendor={1} location={2} version={3} SP={4} patch={5} counter={6} archive={7} patchVersion={8}",
              new Object[] { getName(), getVendor(), getLocation(), getVersion(), getSpLevel(), getPatchLevel(), getCounter(), getArchiveLocation(), getPatchVersion() });

    //create a collection for patches
    DevelopmentComponent dc = new DevelopmentComponent(getName(), getVendor(), getVersion());
    // Runs after all setters so the new development component is built from the final name, vendor
    // and release version before this patch is added to it.
    dc.addDevCompPatch(this);
  }

  /**
   * {@inheritDoc}
   */
  public ComponentVersion getPatchVersion()
  {
    // The cast holds as long as the version was stored through the typed setter below. Any other
    // type would throw ClassCastException.
    return (ComponentVersion)super.getPatchVersion();
  }

  /**
   * {@inheritDoc}
   */
  public void setPatchVersion(ComponentVersion version)
  {
    super.setPatchVersion(version);
  }

  /**
   * {@inheritDoc}
   */
  public OSTribe getOsTribe()
  {
  	return osTribe;
  }
  
  /**
   * {@inheritDoc}
   */
  public void setOsTribe(OSTribe osTribe)
  {
    this.osTribe = osTribe;
  }

  /**
   * {@inheritDoc}
   */
  protected Map getPropertyPairs()
  {
    // Copies the parent's pairs so the OS tribe entry is added without changing the parent's map.
    Map properties = new HashMap(super.getPropertyPairs());
    properties.put(OS_TRIBE, "osTribe");
    return properties;
  }

}
