package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.NotValidAttributeException;

import java.util.HashMap;
import java.util.Map;

/**
 * SDTSoftwareComponentPossessor is responsible for storing and processing of 
 * ManagedComponents and Usages information. 
 */
public class SDTSoftwareComponentPossessor extends AbstractDataModelElement 
          implements SDTSoftwareComponentPossessorIF, MsgIdConstants{
  
  public static final String RCSINFO =
  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTSoftwareComponentPossessor.java#1 $";
  
  //holds information about managed components
  private ManagedComponentIF[] managedComponents;

  //holds usages information
  private UsagesIF usages = new Usages();
    
  /**
   * Starts as an empty array, not null. The null guards below only matter after
   * setManagedComponents(null).
   */
  public SDTSoftwareComponentPossessor() {
    managedComponents = new ManagedComponentIF[0];
  }
  
  /**
   * Returns the list of managed components
   * @return ManagedComponentIF[]
   */
  public ManagedComponentIF[] getManagedComponents() {
    // Returns the internal array itself. updateComponent writes into it in place, so a held
    // reference sees replacements. Adds and removes swap in a new array, so it does not see those.
    return managedComponents;
  }
  
  /**
   * Gets the managed component with given name and vendor.
   * @param name String
   * @param vendor String
   * @return ManagedComponentIF
   */
  public ManagedComponentIF getManagedComponent(String name, String vendor) {
    // Matches on the full name that ManagedComponent.getFullComponentName builds from this name
    // and vendor.
    return getManagedComponent(ManagedComponent.getFullComponentName(name, vendor));
  }
    
  /**
   * Gets the managed component with given full name of component.
   * @param vendorName String
   * @return ManagedComponentIF
   */
  public ManagedComponentIF getManagedComponent(String vendorName) {
    if(managedComponents == null) {
      return null;
    }
    // Returns the first component whose full name matches. A null vendorName throws
    // NullPointerException once the array is non-empty.
    for (int i = 0; i < managedComponents.length; ++i) {
      if (vendorName.equals(managedComponents[i].getFullComponentName())) {
        return managedComponents[i];
      }
    }
    return null;
  }
  
  /**
   * Requires managedComponents to be non-null; the add methods ensure that before calling. There
   * is no duplicate check: a second component with the same full name is appended too, and lookups
   * then return the first one.
   */
  public void addManagedComponent(ManagedComponentIF component) {
    // For example, 2 components give a 3-element array with the new one at index 2. The old array
    // is left as it was.
    ManagedComponentIF[] destComponents =  new ManagedComponentIF[managedComponents.length+1];
    
    System.arraycopy(managedComponents, 0, destComponents, 0, managedComponents.length);
    destComponents[destComponents.length-1] = component;
    managedComponents = destComponents;
  }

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
                                   throws NotValidAttributeException {
    // Same as the nine-argument form, with a null patch level.
    return addSoftwareComponent(name, vendor, version, counter, spNumber, null
                              , location, archiveLocation, provider);
  }

  /**
   * Adds software component with a support package built from the provided
   * parameters to the Managed Components information.
   * @throws NotValidAttributeException
   */
  public SoftwareComponent addSoftwareComponent(String name, String vendor
    , String version, String counter, String spLevel, String patchLevel
          , String location, String archiveLocation, String provider) 
                              throws NotValidAttributeException {
    SoftwareComponent newComponent;

    // The component is registered before the support package is built. If the SupportPackage
    // constructor throws, the component stays in the list without a package.
    newComponent = addSoftwareComponent(name, vendor, version);
    SupportPackage supportPackage = new SupportPackage(counter
                                      , spLevel, location, archiveLocation);
    // The package takes the component's version. The provider is copied to both the component and
    // the package below.
    supportPackage.setVersion(version);
    supportPackage.setPatchLevel(patchLevel);
    newComponent.addSupportPackage(supportPackage);
    newComponent.setProvider(provider);
    supportPackage.setProvider(provider);
    return(newComponent);
    
  }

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
                                throws NotValidAttributeException {
    // Passes null version, location and provider; the eight-argument form then adds a null patch
    // level.
    return addSoftwareComponent(name, vendor, null, counter, spNumber
                              , null, archiveLocation, null);
  }
  
  /**
   * Adds software component with provided name and vendor (no version)
   * to the Managed Components information.
   * @param name String
   * @param vendor String
   * @return SoftwareComponent
   */
  public SoftwareComponent addSoftwareComponent(String name, String vendor) {
    return addSoftwareComponent(name, vendor, null);
  }
  
  /**
   * Adds software component with provided name, vendor and version
   * to the Managed Components information.
   */
  public SoftwareComponent addSoftwareComponent(String name, String vendor,
      String version) {
    SoftwareComponent newComponent = null;
    
    // Guards against a null set through setManagedComponents, which addManagedComponent cannot
    // handle.
    if (managedComponents == null) {
      managedComponents = new ManagedComponentIF[0];
    }
        
    newComponent =new SoftwareComponent(name, vendor, version);
    addManagedComponent(newComponent);
    return newComponent;
  }
    
  /**
   * Adds development component with provided name and vendor (no version)
   * to the Managed Components information.
   * @param name String
   * @param vendor String
   * @return DevelopmentComponent
   */
  public DevelopmentComponent addDevelopmentComponent(String name, String vendor) {
    return addDevelopmentComponent(name, vendor, null);
  }
  
  /**
   * Adds development component with provided name, vendor and version
   * to the Managed Components information.
   */
  public DevelopmentComponent addDevelopmentComponent(String name, String vendor,
      String version) {
    DevelopmentComponent newComponent = null;
    
    if(managedComponents == null) {
      managedComponents = new ManagedComponentIF[0];
    }
     
    newComponent = new DevelopmentComponent(name, vendor, version);
    addManagedComponent(newComponent);
    return newComponent;
    
  }

  /**
   * Gets the map where keys are the full names of managed components, and
   * values are the managed component instances.
   * @return Map
   */
  public Map<String, ManagedComponentIF> getManagedComponentsMap() {
    Map<String, ManagedComponentIF> cmpMap = new HashMap<String, ManagedComponentIF>();
    
    int length = managedComponents.length;
    // When two components share a full name, the later one replaces the earlier in the map.
    for (int i = 0; i < length; i++) {
      cmpMap.put(managedComponents[i].getFullComponentName(),
          managedComponents[i]);
    }
    return cmpMap;
  }
  
  /**
   * Gets the map where key is the full DC name, and value is instance
   * of DevelopmentComponentIF. 
   * @return Map
   */
  public Map<String, DevelopmentComponentIF> getDevComponentsMap() {
    Map<String, DevelopmentComponentIF> cmpMap = new HashMap<String, DevelopmentComponentIF>();
    DevelopmentComponentIF[] devComponents;
    SoftwareComponentIF softwareComponent;
    
    if (managedComponents == null) {
      return cmpMap;
    }
    
    // find development components
    for (ManagedComponentIF currentComponent : managedComponents) {
      // Type codes are compared ignoring case, and components of any other type are skipped. A DC
      // is cast directly; an SC contributes the DCs it contains.
      if (currentComponent.getType().equalsIgnoreCase("DC")) { //$NON-NLS-1$
        cmpMap.put(currentComponent.getFullComponentName(),
            (DevelopmentComponentIF) currentComponent);
      } else
        if (currentComponent.getType().equalsIgnoreCase("SC")) { //$NON-NLS-1$
          softwareComponent = (SoftwareComponentIF) currentComponent;
          devComponents = softwareComponent.getDevComponents();

          // find development components inside software components
          if (devComponents != null) {
            for (DevelopmentComponentIF devComponent : devComponents) {
              // Nested DCs go into the same map as top-level ones, so on equal full names the one
              // met later in array order wins.
              cmpMap.put(devComponent.getFullComponentName(), devComponent);
            }
          }
        }
    }
    return cmpMap;
  }

  /**
   * Gets the map where key is the SC name and value is instance
   * of SoftwareComponentIF. 
   * @return Map
   */
  public Map<String, SoftwareComponentIF> getSoftwareComponentsMap() {
    Map<String, SoftwareComponentIF> cmpMap = new HashMap<String, SoftwareComponentIF>();
    SoftwareComponentIF softwareComponent;
    
    if (managedComponents == null) {
      return cmpMap;
    }
    
    // find software components
    for (ManagedComponentIF currentComponent : managedComponents) {
      // Keyed by full component name, as in the other maps.
      if (currentComponent.getType().equalsIgnoreCase("SC")) { //$NON-NLS-1$
        softwareComponent = (SoftwareComponentIF) currentComponent;
        cmpMap.put(softwareComponent.getFullComponentName(), softwareComponent);
      }
    }
    return cmpMap;
    
  }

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
        , String provider) throws NotValidAttributeException {
    
    return addDevelopmentComponent(name, vendor, version, counter, spNumber, null
                                 , location, archiveLocation, provider);
  }
    
  public DevelopmentComponent addDevelopmentComponent(String name, String vendor
        , String version, String counter, String spLevel, String patchLevel
        , String location, String archiveLocation, String provider) 
                            throws NotValidAttributeException {
    DevelopmentComponent newComponent;
    DevCompPatch patch;
   
    // The component is registered before the patch is created. A NotValidAttributeException from
    // addDevCompPatch leaves the component added without it.
    newComponent = addDevelopmentComponent(name, vendor, version);
    patch =newComponent.addDevCompPatch (counter, spLevel, location
                                                                  , archiveLocation);
    patch.setPatchLevel(patchLevel);
    newComponent.setVersion(version);
    newComponent.setProvider(provider);
    patch.setProvider(provider);
    return newComponent;
  }
  
  /**
   * Adds development component with provided parameters (no version, location
   * and provider) to the Managed Components information.
   * @param name String
   * @param vendor String
   * @param counter String
   * @param spNumber String
   * @param archiveLocation String
   * @return DevelopmentComponent
   * @throws NotValidAttributeException 
   */
  public DevelopmentComponent addDevelopmentComponent(String name, String vendor
        , String counter, String spNumber,String archiveLocation) 
                          throws NotValidAttributeException {
    // Uses the same null defaults as the five-argument addSoftwareComponent.
    return addDevelopmentComponent(name, vendor, null, counter, spNumber
                            , null, archiveLocation, null);
  }
  
  /**
   * Gets the usages information. 
   * @return UsagesIF
   */
  public UsagesIF getUsages() {
    return usages;
  }
  
  public void setUsages(UsagesIF usages) {
    this.usages = usages;
  }

  /**
   * Always reports relations as valid.
   */
  public boolean checkRelations() {
    return true;
  }

  /**
   * Only a non-empty array is replaced; a null or empty list is left as it is. An empty array of
   * any component type works, because every add copies into a fresh ManagedComponentIF array.
   */
  public void clearComponents() {
    //check if managed components informatin exists
    if (managedComponents != null && managedComponents.length > 0) {
      managedComponents = new SoftwareComponent[0];
    }
  }
  
  /**
   * Updates some exist information of Managed Component with new managed component.
   * If updated component does not exists throws DataModelException.
   * Note. Order of components is not changed. 
   * @param component ManagedComponentIF
   * @throws DataModelException 
   */
  public void updateComponent(ManagedComponentIF component)
        throws DataModelException{
    // A null component throws NullPointerException here, before anything changes.
    String key = component.getFullComponentName();
    //flag if component exists and is replaced
    boolean replaced = false;
    
    for (int i = 0; i < managedComponents.length; ++i) {
      if (key.equals(managedComponents[i].getFullComponentName())) {
        // The replacement takes over the additional-component flag of the entry it replaces,
        // whatever it had before. Only the first match is replaced, at the same index.
        boolean additComp = managedComponents[i].isAdditionalComponent();
        component.setAdditionalComponent(additComp);
        managedComponents[i] = component;
        replaced = true;
        break;
      }
    }
    //checks is component has been replaced 
    if (!replaced) {
      //throw exception in case component to be updated dose not exist 
      throw new DataModelException("msg.j2ee.model.002",
          component.getFullComponentName());
    }
  }

  /**
   * Removes and return some exist information of Managed Component .
   * Note. Order of components is not changed. 
   * @param name  - name of managed component to be removed
   * @param vendor - vendor of managed component to be removed
   * @return ManagedComponentIF - returns removed managed component
   */
  public ManagedComponentIF removeComponent(String name, String vendor){
    String key = ManagedComponent.getFullComponentName(name, vendor);
    ManagedComponentIF component = null;
    // One slot shorter than the current list and never negative: 0 components give 0, 3 give 2.
    ManagedComponentIF newArray[] = new ManagedComponentIF[Math.max(managedComponents.length - 1, 0)];
    int j = 0;

    for (int i = 0; i < managedComponents.length; ++i) {
      if (component == null && key.equals(managedComponents[i].getFullComponentName())) {
        component = managedComponents[i];
      } else if (j < newArray.length) {
        newArray[j++] = managedComponents[i];
      }
    }
    
    //checks is component has been removed 
    if (component != null) {
      // The list is replaced only when a match was found. A missing name leaves it untouched, and
      // null is returned.
      managedComponents = newArray;
    }
    return component;
  }

  public void clearUsages(){
    // Swaps in a new usages object instead of emptying the old one, so references taken from
    // getUsages keep the old data.
    setUsages(new Usages());
  }

  public void clear() {
    clearComponents();
    clearUsages();
  }

  public void setManagedComponents( ManagedComponentIF[] componentIFs){
    managedComponents = componentIFs;
  }

  /**
   * Lists only this element's own pairs. The key "ManagedComponents" must stay equal to
   * MANAGED_COMPONNTS in the interface.
   */
  protected Map getPropertyPairs() {
    Map properties = new HashMap();
    
    properties.put("ManagedComponents", "managedComponents");
    properties.put(USAGES, "usages");

    return properties;
  }

  
  public void clearProducts() {
    // Empties the product arrays on the existing usages object, unlike clearUsages, which swaps in
    // a new one.
    usages.setAllProducts(new ProductIF[0]);
    usages.setCurrentProducts(new ProductIF[0]);
  }
}
