package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.NotValidAttributeException;

import java.util.Map;

/**
 * SDTSoftwareComponentPossessorIF is interface that declares how operate with
 * ManagedComponents and Usages information. 
 */
public interface SDTSoftwareComponentPossessorIF extends DataModelElementIF {
  
  public static final String RCSINFO =
  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTSoftwareComponentPossessorIF.java#1 $";
  
  /**
   * Same text as the key used in SDTSoftwareComponentPossessor.getPropertyPairs; change both
   * together.
   */
  public static final String MANAGED_COMPONNTS = "ManagedComponents";
  public static final String SOFTWARE_COMPONENT_SUFFIX = "_SC";
  public static final String DEVELOPMENT_COMPONENT_SUFFIX = "_DC";
  /**
   * Property key mapped to the usages field by SDTSoftwareComponentPossessor.getPropertyPairs.
   */
  public static final String USAGES ="Usages";
  
  /**
   * Returns the list of managed components
   * @return ManagedComponentIF[]
   */
  public ManagedComponentIF[] getManagedComponents();

  /**
   * Gets the managed component with given name and vendor.
   * @param name String
   * @param vendor String
   * @return ManagedComponentIF
   */
  public ManagedComponentIF getManagedComponent(String name, String vendor);
  
  /**
   * Adds development component with provided name and vendor (no version)
   * to the Managed Components information.
   * @param name String
   * @param vendor String
   * @return DevelopmentComponent created development component
   * @throws NotValidAttributeException 
   */
  public DevelopmentComponent addDevelopmentComponent(String name, String vendor) 
                                            throws NotValidAttributeException;
  
  /**
   * Adds software component with provided parameters (no version, location
   * and provider) to the Managed Components information.
   * @param name String
   * @param vendor String
   * @param counter String
   * @param spNumber String
   * @param archiveLocation String
   * @return SoftwareComponent
   * @throws NotValidAttributeException 
   */
  public SoftwareComponent addSoftwareComponent(String name, String vendor
                                      , String counter, String spNumber
                                      , String archiveLocation) 
                                    throws NotValidAttributeException;
  
  /**
   * Adds software component with provided name and vendor (no version)
   * to the Managed Components information.
   * @param name String
   * @param vendor String
   * @return SoftwareComponent
   */
  public SoftwareComponent addSoftwareComponent(String name, String vendor) 
                              throws NotValidAttributeException;
  
  /**
   * Gets the usages information. 
   * @return UsagesIF
   */
  public UsagesIF getUsages();
  
  /**
   * SDTSoftwareComponentPossessor stores the given object as is, including null. After a null, its
   * clearProducts throws NullPointerException.
   */
  public void setUsages( UsagesIF usages);

  /**
   * Adds software component with provided parameters to the Managed Components
   * information. 
   * @param name String
   * @param vendor String
   * @param version String
   * @param counter String
   * @param spNumber String
   * @param location String
   * @param archiveLocation String
   * @param provider String
   * @return SoftwareComponent
   * @throws NotValidAttributeException 
   */
  public SoftwareComponent addSoftwareComponent(String name, String vendor
                                               , String version
                                               , String counter, String spNumber
                                               , String location
                                               , String archiveLocation
                                               , String provider)
                                   throws NotValidAttributeException ;

  /**
   * Adds software component with provided parameters to the Managed Components
   * information. 
   * @param name String
   * @param vendor String
   * @param version String
   * @param counter String
   * @param spLevel String
   * @param patchLevel String
   * @param location String
   * @param archiveLocation String
   * @param provider String
   * @return SoftwareComponent
   * @throws NotValidAttributeException 
   */
  public SoftwareComponent addSoftwareComponent(String name, String vendor
                                     , String version
                                     , String counter, String spLevel
                                     , String patchLevel, String location
                                     , String archiveLocation
                                     , String provider) 
                                  throws NotValidAttributeException;

  /**
   * Adds development component with provided parameters to the Managed Components
   * information. 
   * @param name String
   * @param vendor String
   * @param version
   * @param counter String
   * @param spLevel String
   * @param patchLevel String
   * @param location String
   * @param archiveLocation String
   * @param provider String
   * @return DevelopmentComponent
   * @throws NotValidAttributeException 
   */
  public DevelopmentComponent addDevelopmentComponent(String name, String vendor
              , String version, String counter, String spLevel
              , String patchLevel, String location, String archiveLocation
              , String provider) throws NotValidAttributeException;

  /**
   * Removes and return some exist information of Managed Component .
   * @param name  - name of managed component to be removed
   * @param vendor - vendor of managed component to be removed
   * @return ManagedComponentIF - returns removed managed component
   */
  public ManagedComponentIF removeComponent(String name, String vendor);

  /**
   * Adds development component with provided parameters (no version, location
   * and provider) to the Managed Components information.
   * @throws NotValidAttributeException
   */
  public DevelopmentComponent addDevelopmentComponent(String name, String vendor
        , String counter, String spNumber, String archiveLocation)
          throws NotValidAttributeException;

  
  /**
   * Adds development component with provided parameters to the Managed Components
   * information. 
   * @param name String
   * @param vendor String
   * @param version
   * @param counter String
   * @param spNumber String
   * @param location String
   * @param archiveLocation String
   * @param provider String
   * @return DevelopmentComponent
   * @throws NotValidAttributeException 
   */
  public DevelopmentComponent addDevelopmentComponent(String name, String vendor
        , String version, String counter, String spNumber
        , String location, String archiveLocation
        , String provider) throws NotValidAttributeException; 

  
  /**
   * Clears information about managed components
   * @throws NotValidAttributeException 
   */
  public void clearComponents() throws NotValidAttributeException;

  /**
   * Gets the map where key is the full component name and value is the
   * managed component instance.
   * @return Map
   */
  public Map<String, ManagedComponentIF> getManagedComponentsMap();

  
  /**
   * Gets the map where key is the full DC name, 
   * and value is instance of DevelopmentComponentIF. 
   * @return Map<String, DevelopmentComponentIF> map of development components
   */
  public Map<String, DevelopmentComponentIF> getDevComponentsMap();

  /**
   * Gets the map where keys are the names of SC , 
   * and values are instances of SoftwareComponentIF respectively. 
   * @return Map<String, SoftwareComponentIF> map of software components
   */
  public Map<String, SoftwareComponentIF> getSoftwareComponentsMap();

  /**
   * Clears usages information
   */
  public void clearUsages();
  
  
  /**
   * Adds a component to the collection of mnaged components
   * 
   * @param component
   *            Managed Component
   */
  public void addManagedComponent( ManagedComponentIF component);

  /**
   * Updates some exist information of Managed Component with new managed component.
   * If updated component does not exists throws DataModelException.
   * Note. Order of components is not changed. 
   * @param component ManagedComponentIF
   * @throws DataModelException 
   */
  public void updateComponent(ManagedComponentIF component)
                throws DataModelException;
  
  /**
   * Clears information about products.
   */
  public void clearProducts();
  
  /**
   * Clears information about components and usages.
   */
  public void clear();
}
