package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

import java.util.HashMap;
import java.util.Map;

/**
 * This class implements an development component data model object.
 *
 */
public class DevelopmentComponent extends ManagedComponent implements DevelopmentComponentIF, DataModelTraceIF
{
	/**
	 * RCS information
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/DevelopmentComponent.java#1 $";

  private SoftwareComponentIF primarySoftwareComponent;

  private SoftwareComponentIF[] softwareComponents;

  private DevelopmentComponentIF[] dependencies;

  private DevCompPatchIF[] devCompPatches;

  private DevCompPatchIF currentDevCompPatch;

  private String softwareType;

  /**
   * Creates a new development component element.
   */
  public DevelopmentComponent()
  {
    super();
    // Set after the super constructor, so every development component reports type "DC" whatever
    // the superclass assigned.
    type = "DC";
  }

  /**
   * Creates a new development component element.
   *
   * @param name Name of the devcomp
   * @param vendor Vendor of the devcomp
   */
  public DevelopmentComponent(String name, String vendor)
  {
    super(name, vendor);
    type = "DC";
  }

  /**
   * Creates a new development component element.
   *
   * @param name Name of the devcomp
   * @param vendor Vendor of the devcomp
   * @param version Version of the devcomp
   */
  public DevelopmentComponent(String name, String vendor, String version)
  {
    super(name, vendor, version);
    type = "DC";
  }

  /**
   * Creates a new development component element.
   *
   * @param type Value passed on to the super constructor
   * @param unicodeEnabled Indicates whether unicode is enabled
   * @throws NotValidAttributeException if the given attributes are invalid
   */
  public DevelopmentComponent(String type, boolean unicodeEnabled) throws NotValidAttributeException
  {
    super(type, unicodeEnabled);
    // The type argument reaches only the super constructor. It is overwritten here, so the
    // finished object always has type "DC".
    this.type = "DC";
  }

  /**
   * @see DevelopmentComponentIF#addDependency(DevelopmentComponent)
   */
  public void addDependency(DevelopmentComponent newComponent)
  {
    DevelopmentComponent[] destComponents = null;
    // A null list counts as empty. Each call copies into a new array one element longer, so adding
    // n dependencies costs O(n^2) copying. Insertion order is kept and duplicates are not checked.
    if (dependencies == null) {
      dependencies = new DevelopmentComponent[0];
    }
    destComponents = new DevelopmentComponent[dependencies.length + 1];
    // The new array is typed DevelopmentComponent[]. An array installed through setDependencies
    // must therefore hold only DevelopmentComponent instances, or this copy throws
    // ArrayStoreException.
    System.arraycopy(dependencies, 0, destComponents, 0, dependencies.length);
    destComponents[destComponents.length - 1] = newComponent;
    dependencies = destComponents;
  }

  /**
   * @see DevelopmentComponentIF#addDependency(String, String)
   */
  public void addDependency(String name, String vendor) throws NotValidAttributeException
  {
    DevelopmentComponent dependency = new DevelopmentComponent(name, vendor);
    addDependency(dependency);
    // The dependency is already in the list when this runs, so if creating the patch throws, it
    // stays there without a patch. Otherwise it gets a patch with spLevel "0" and a null counter
    // and archive location, and that patch becomes its current one.
    dependency.addDevCompPatch(null, "0", null);
  }

  /**
   * @see DevelopmentComponentIF#addDevCompPatch(DevCompPatchIF)
   */
  public void addDevCompPatch(DevCompPatchIF newPatch)
  {
    DevCompPatchIF[] destPatches = null;
    if (devCompPatches == null) {
      devCompPatches = new DevCompPatch[0];
    }
    // A null patch fails here with NullPointerException before the list grows. The patch is linked
    // back to this component before it is stored.
    newPatch.setPatchedDevComp(this);
    int length = devCompPatches.length + 1;
    // The array is typed DevCompPatch[], so every patch, including any in an array given to
    // setDevCompPatches, must be a DevCompPatch, or ArrayStoreException follows.
    destPatches = new DevCompPatch[length];
    System.arraycopy(devCompPatches, 0, destPatches, 0, devCompPatches.length);
    destPatches[length - 1] = newPatch;
    devCompPatches = destPatches;
    // The patch added last always becomes current, whatever its counter or level.
    currentDevCompPatch = newPatch;
  }

  /**
   * Adds a new development component patch without a location.
   *
   * @see #addDevCompPatch(String, String, String, String)
   */
  public DevCompPatch addDevCompPatch(String counter, String spLevel, String archiveLocation) throws NotValidAttributeException
  {
    return addDevCompPatch(counter, spLevel, null, archiveLocation);
  }

  /**
   * @see DevelopmentComponentIF#addDevCompPatch(String, String, String, String)
   */
  public DevCompPatch addDevCompPatch(String counter, String spLevel, String location, String archiveLocation) throws NotValidAttributeException
  {
    int length = 0;
    if (devCompPatches != null) {
      length = devCompPatches.length;
    }
    DevCompPatch compPatch = new DevCompPatch (counter, spLevel, location, archiveLocation, null);
    addDevCompPatch(compPatch);
    return compPatch;
  }

  /**
   * Adds a software component to this development component.
   *
   * @param newComponent component to add
   * @param target type of the component
   */
  public void addSoftwareComponent(SoftwareComponent newComponent, byte target)
  {
    SoftwareComponent[] destNodes = null;
    // This follows the same append rule as the dependencies. Elements, including those from
    // setSoftwareComponents, must be SoftwareComponent instances.
    if (softwareComponents == null) {
      softwareComponents = new SoftwareComponent[0];
    }
    int length = softwareComponents.length + 1;
    destNodes = new SoftwareComponent[length];
    System.arraycopy(softwareComponents, 0, destNodes, 0, softwareComponents.length);
    destNodes[destNodes.length - 1] = newComponent;
    softwareComponents = destNodes;
  }

  /**
   * Returns the devcompPatches
   *
   * @return Returns the devcompPatches.
   *
   */
  public DevCompPatchIF[] getDevCompPatches()
  {
    // Returns the stored array itself, so changing its elements changes this component. It is null
    // until a patch is added or set.
    return devCompPatches;
  }

  /**
   * Returns the primarySoftwareComponent
   *
   * @return Returns the primarySoftwareComponent.
   *
   */
  public SoftwareComponentIF getPrimarySoftwareComponent()
  {
    return primarySoftwareComponent;
  }

  /**
   * Returns the softwareComponents.
   *
   * @return Returns the softwareComponents.
   *
   */
  public SoftwareComponentIF[] getSoftwareComponents()
  {
    return softwareComponents;
  }

  /**
   * Returns the softwareType
   *
   * @return Returns the softwareType.
   *
   */
  public String getSoftwareType() {
    return softwareType;
  }

  /**
   * Returns the currentDevCompPatch
   *
   * @return Returns the currentDevCompPatch.
   *
   */
  public DevCompPatchIF getCurrentDevCompPatch()
  {
    return currentDevCompPatch;
  }

  /**
   * @see com.sap.sdt.j2ee.model.ManagedComponentIF#getCurrentDeliveryUnit()
   */
  public SDTDeliveryUnitIF getCurrentDeliveryUnit()
  {
    return getCurrentDevCompPatch();
  }

  /**
   * @see com.sap.sdt.j2ee.model.DevelopmentComponentIF#getDependencies()
   */
  public DevelopmentComponentIF[] getDependencies() {
    return dependencies;
  }

  /**
   * Sets the devCompPatches.
   *
   * @param patchIFs The devCompPatches to set
   */
  public void setDevCompPatches(DevCompPatchIF[] patchIFs)
  {
    // Replaces the list without touching currentDevCompPatch, which may then refer to a patch not
    // in the new array.
    this.devCompPatches = patchIFs;
  }

  /**
   * Sets the primarySoftwareComponent.
   *
   * @param componentIF The primarySoftwareComponent to set
   *
   */
  public void setPrimarySoftwareComponent(SoftwareComponentIF componentIF)
  {
    this.primarySoftwareComponent = componentIF;
  }

  /**
   * Sets the softwareComponents.
   *
   * @param componentIFs The softwareComponents to set
   *
   */
  public void setSoftwareComponents(SoftwareComponentIF[] componentIFs)
  {
    this.softwareComponents = componentIFs;
  }

  /**
   * Sets the softwareType.
   *
   * @param string The softwareType to set
   *
   */
  public void setSoftwareType(String string)
  {
    this.softwareType = string;
  }

  /**
   * Sets the dependencies.
   *
   * @param componentIFs The dependencies to set
   */
  public void setDependencies(DevelopmentComponentIF[] componentIFs) {
    dependencies = componentIFs;
  }

  /**
   * @see com.sap.sdt.j2ee.model.ManagedComponent#getPropertyPairs()
   */
  protected Map getPropertyPairs()
  {
    Map properties = new HashMap();
    // Maps each element name to the field holding it. Superclass pairs are added last, so they win
    // when a key appears in both.
    properties.put(PRIMARY_SOFTWARE_COMPONENT, "primarySoftwareComponent");
    properties.put(SOFTWARE_COMPONENTS, "softwareComponents");
    properties.put("Dependencies", "dependencies");
    properties.put(DEV_COMP_PATCHES, "devCompPatches");
    properties.put(CURR_DEV_COMP_PATCH, "currentDevCompPatch");
    properties.put(SOFTWARE_TYPE, "softwareType");
    properties.putAll(super.getPropertyPairs());
    return properties;
  }

  /**
   * Sets the currentDevCompPatch.
   *
   * @param patchIF The currentDevCompPatch to set
   *
   */
  public void setCurrentDevCompPatch(DevCompPatchIF patchIF)
  {
    currentDevCompPatch = patchIF;
  }
}
