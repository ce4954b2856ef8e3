package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

/**
 * SDTSoftwareComponentInfoIF is interface that declares how operate with
 * SDT root component - its name, vendor and list of released
 * SDT versions. SDT root component is in Managed Components model.
 */
public interface SDTSoftwareComponentInfoIF  extends ManagedComponentIF {
  
  public static final String RCSINFO =
  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTSoftwareComponentInfoIF.java#1 $";
  
  /**
   * Property key that SDTSoftwareComponentInfo maps to its componentVersions field in
   * getPropertyPairs.
   */
  public static final String COMPONENT_VERSION = "ComponentVersion";
  
  /**
   * Gets the component versions 
   * @return SDTComponentVersionIF[]
   */
  public SDTComponentVersionIF[] getComponentVersions();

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
  public SDTComponentVersionIF addComponentVersion(String counter
        , String location, String spLevel, String patchLevel) 
                    throws NotValidAttributeException ;
  /**
   * Adds existing component version to the list of released component version
   * of SDT. 
   * @param componentVersion SDTComponentVersionIF
   * @throws NotValidAttributeException 
   */
  public void addComponentVersion (SDTComponentVersionIF componentVersion)
                    throws NotValidAttributeException;

}
