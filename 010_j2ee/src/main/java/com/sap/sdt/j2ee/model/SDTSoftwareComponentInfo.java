package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

import java.util.HashMap;
import java.util.Map;

/**
 * SDTSoftwareComponentInfo class is responsible for storing information
 * about SDT root component: Name, Vendor and list of released
 * Component Versions. SDT root component is in Managed Components model.
 */
public class SDTSoftwareComponentInfo extends ManagedComponent  implements SDTSoftwareComponentInfoIF{
  
  public static final String RCSINFO =
  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTSoftwareComponentInfo.java#1 $";
  //storage for informaion of released Component Versions
  private SDTComponentVersionIF[] componentVersions = null;

  /**
   * Leaves componentVersions null until a version is added or set.
   */
  public SDTSoftwareComponentInfo() throws NotValidAttributeException {
  }

  /**
   * Creates SDT root component with provided name and vendor. 
   * Sets no information about Component versions.
   * @param name Name of initialized component
   * @param vendor String  Vendor of initialized component
   */
  public SDTSoftwareComponentInfo(String name, String vendor) throws NotValidAttributeException {
    // Passes a null version list, which addComponentVersion later treats as empty.
    this(name, vendor, null);
  }
  
  /**
   * Creates SDT root component with provided name, vendor and list of 
   * released Component Versions
   * @param name Name of initialized component
   * @param vendor String  Vendor of initialized component
   * @param componentVersions List of released component versions
   */
  public SDTSoftwareComponentInfo(String name, String vendor,
      SDTComponentVersionIF[] componentVersions) throws NotValidAttributeException {
    super(name, vendor);
    // Keeps the caller's array itself, so later changes the caller makes to it show in this
    // component.
    this.componentVersions = componentVersions;
  }

  /**
   * Gets the component versions 
   * @return SDTComponentVersionIF[]
   */
  public SDTComponentVersionIF[] getComponentVersions() {
    // May be null when no versions were ever added or set.
    return componentVersions;
  }
  
  /**
   * Adds new component version to the list of released component version
   * of SDT. 
   * @returns new SDTComponentVersionIF
   * @param counter String
   * @param location String
   * @param spLevel String
   * @param patchLevel String
   * @throws NotValidAttributeException 
   * 
   */
  public SDTComponentVersionIF addComponentVersion(String counter, String location
        ,String spLevel, String patchLevel) throws NotValidAttributeException {
    // The version is appended only after construction, so if the SupportPackage constructor
    // throws, the list is left unchanged.
    SDTComponentVersionIF componentVersion = new SupportPackage(counter,spLevel,patchLevel, true);
    addComponentVersion(componentVersion);
    return componentVersion;
  }

  /**
   * Adds existing component version to the list of released component version
   * of SDT. 
   * @param componentVersion SDTComponentVersionIF
   */
  public void addComponentVersion(SDTComponentVersionIF componentVersion) {
    SDTComponentVersionIF[] destNodes;

    // A null list counts as empty, so the first add gives a one-element array.
    if (componentVersions == null) {
      componentVersions = new SDTComponentVersionIF[0];
    }  
    
    // Copies into a new array one longer: 3 versions give 4 slots, with the new one at index 3.
    // Arrays handed out earlier are never changed, and duplicates are not checked.
    destNodes = new SDTComponentVersionIF[componentVersions.length + 1 ];
    System.arraycopy(componentVersions, 0, destNodes, 0,
                     componentVersions.length);
    destNodes[destNodes.length - 1] = componentVersion;
    componentVersions = destNodes;
  }

  /**
   * Sets the list of versions of released SDT
   * @param versionIFs SDTComponentVersionIF[]
   */
  public void setComponentVersions(SDTComponentVersionIF[] versionIFs){
    componentVersions = versionIFs;
  }

  protected Map getPropertyPairs() {
    Map properties = new HashMap();
    properties.put(COMPONENT_VERSION, "componentVersions");
    // The parent's pairs are added last, so on an equal key the parent's field name wins over
    // componentVersions.
    properties.putAll(super.getPropertyPairs());
    return properties;
  }
  
}
