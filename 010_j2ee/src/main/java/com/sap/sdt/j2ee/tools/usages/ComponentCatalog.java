package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.util.diag.SDT;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed components manager.
 */
public class ComponentCatalog
{  
  //----------- ATTRIBUTES -------------------------------------
  /** managed component array - all managed components passed into this component manager by 
   * the constructor */
 private final ManagedComponentIF[] managedComponents;

  /** map fullManagedComponentName-(String) to root level managed components -(Object) */
 private Map rootComponentsMap;

  /** map fullManagedComponentName-(String) to all managed components - (Object)
   *  includes all components from the managedComponents array and all DevelopmentComponents
   *  that belong to any Software components from managedComponents array */
 private Map allComponentsMap;


  //----------- CONSTRUCTOR/INITIALIZE -------------------------


 /**
  * Constructor
  * @param managedComponents
  * 
  */
 public ComponentCatalog (ManagedComponentIF[] managedComponents)
 {
   // A null array fails here rather than later inside initialize().
   SDT.check(managedComponents != null, "managedComponents != null" );
   this.managedComponents = managedComponents;
   rootComponentsMap = new HashMap();
   allComponentsMap = new HashMap();
   // Runs only after both maps exist, because it fills them. A name that repeats in the array
   // keeps only its last component in both maps.
   initialize();
 } //ComponentCatalog

 /**
  * Constructor
  * @param possessor
  */
 public ComponentCatalog (SDTSoftwareComponentPossessorIF possessor)
 {
  // A null possessor throws NullPointerException before the null check of the other constructor is
  // reached.
  this (possessor.getManagedComponents());
 } //ComponentCatalog() 


 /**
  * Each root goes into both maps, and each development component of a software component goes only
  * into allComponentsMap. The primary software component is written into the passed development
  * components on first sight, so this also changes the passed objects.
  */
 private void initialize()
 {
   String key;
   for (int i = 0; i < managedComponents.length; i++)
   {
     ManagedComponentIF component = managedComponents[i];
     key = component.getFullComponentName();
     rootComponentsMap.put(key, component);
     allComponentsMap.put(key, component);
     
     // A software component whose getDevComponents() returns null has no children. Components of
     // other kinds never have children here.
     if(component instanceof SoftwareComponentIF && 
           ((SoftwareComponentIF)component).getDevComponents() != null)
     {   
       // find all Development Components in this Software Component
       DevelopmentComponentIF[] devComponents = ((SoftwareComponentIF)component).getDevComponents();
       for (int j = 0; j < devComponents.length; j++)
       {
         DevelopmentComponentIF devComponent = devComponents[j];
         if(devComponent.getPrimarySoftwareComponent() == null)
         {
           devComponent.setPrimarySoftwareComponent( (SoftwareComponentIF)component);
         }
         else
         {
           // A development component already claimed by a software component must belong to this
           // one. Listing it under two different software components fails this check.
           SDT.check( component.equals( devComponent.getPrimarySoftwareComponent()), "component.equals(devComponent.getPrimarySoftwareComponent()");
         }
         // A development component with the same full name as an earlier entry replaces it in
         // allComponentsMap only. rootComponentsMap keeps the earlier root.
         allComponentsMap.put(devComponent.getFullComponentName(), devComponent);
       } //for j = devComponents.length
     } //(component instanceof SoftwareComponentIF)
   } //for i = managed components    
 } //initialize()
 

  //----------- ACCESSORS---------------------------------------

 /**
  * Returns root level component - SoftwareComponentIF, EAR, JAR and SAR or null.
  * @param fullComponentName
  * @return
  */
 public ManagedComponentIF getRootLevelComponent(String fullComponentName)
 {
   SDT.check(fullComponentName != null, "key != null");  
   
   return (ManagedComponentIF) rootComponentsMap.get(fullComponentName);
 } //getRootLevelComponent(String key)

 /**
  * Returns component - DevelopmentComponentIF, SoftwareComponentIF, EAR, JAR and SAR or null.
  * @param fullComponentName
  * @return
  */
 public ManagedComponentIF getComponent(String fullComponentName)
 {
   SDT.check(fullComponentName != null, "key != null");  
   
   return (ManagedComponentIF) allComponentsMap.get(fullComponentName);
 } //getComponent(String key)
 


 /**
  * Returns true if root level component with given name exists in the componentCatalog.
  * @param fullComponentName
  * @return
  */
 public boolean containsRootLevelComponent(String fullComponentName)
 {
   SDT.check(fullComponentName != null, "key != null");  
  
   return rootComponentsMap.containsKey(fullComponentName);
 } //containsRootLevelComponent(String key)


 /**
  * contains false if the component with given key does not exist in the componentCatalog.
  * @param fullComponentName
  * @return
  */
 public boolean containsComponent(String fullComponentName)
 {
   SDT.check(fullComponentName != null, "key != null");  
    
   return allComponentsMap.containsKey(fullComponentName);
 } //containsComponent(String key)
 

  /*
   * Returns the root level component for the given component. 
   * If the component is a root level component itself then the catalog's component will be returned
   * (note it might be NOT the same object as the component which was passed as a parameter,
   * but it will have the same name and vendor).
   * For DevelopmentComponent the primary SoftwareComponent will be returned.
   */
  public ManagedComponentIF getRootLevelComponentFor(ManagedComponentIF component)
  {
    SDT.check(component != null, "component != null" );

    return getRootLevelComponentFor(component.getFullComponentName());
  } //getRootLevelComponentFor(ManagedComponentIF) 

  
  /*
   * @see getRootLevelComponentFor(ManagedComponentIF)
   */
  public ManagedComponentIF getRootLevelComponentFor(String componentName)
  {
    // The name must already be in the catalog. A null name fails this check, because
    // HashMap.containsKey(null) is false here.
    SDT.check(allComponentsMap.containsKey(componentName), "allComponentsMap.containsKey(key)" );

    ManagedComponentIF component = (ManagedComponentIF) allComponentsMap.get(componentName);
    if (rootComponentsMap.containsKey(componentName))
    {
      // Returns the catalog's object, which may differ from the argument passed to the overload.
      return component;
    }
    else
    {
      // Only initialize() adds non-root entries, and it adds only development components, so the
      // cast holds.
      SDT.check(component instanceof DevelopmentComponentIF, "component instanceof DevelopmentComponentIF" );
      return ((DevelopmentComponentIF)component).getPrimarySoftwareComponent();
    }
  } //getRootLevelComponentFor(String) 

  /**
   * @return Returns all managed component names (all includes Jars, EARs, WARs, SDAs, SCAs and all DevelopmentComponents
   *         that belong to any Software components )
   */
  public Set getAllComponentNamesSet()
  {
    // The key set is backed by the map: removing from it removes catalog entries.
    return allComponentsMap.keySet();
  } //getAllComponentNamesSet()
  
  
  /*
   * All includes Jars, EARs, WARs, SDAs, SCAs and all DevelopmentComponents
   *  that belong to any Software components )
   * @return Returns all managed component names that are accepted by given filter
   */
  public Set getAllComponentNamesSet(ComponentFilterIF filter)
  {
    // A new set, so callers may change the result. The filter sees name and vendor, not the full
    // name used as the key.
    Set keys = new HashSet();
    Iterator iter = allComponentsMap.keySet().iterator();
    while(iter.hasNext())
    {
     String key = (String)iter.next();
     ManagedComponentIF component = (ManagedComponentIF)allComponentsMap.get(key);
     if(filter.accept(component.getName(),(component.getVendor())) )
     {
       keys.add(key);
     } //if filter.accept
    } //while
    return keys;
  } //getAllComponentNamesSet(ComponentFilterIF filter)

  /**
  * @return the set of full names of root managed components - SoftwareCompoentIFs, Jars, EARs, SARs 
  * This set includes also components that are not Software Components (e.g last pure SC, EAR, or JAR).
  */
 public Set getRootComponentNamesSet()
 {
  // Backed by rootComponentsMap, like getAllComponentNamesSet().
  return rootComponentsMap.keySet();
 } //getRootComponentNamesSet() 

 /**
  * Returns the SoftwareComponentIF with the given name or null if there is none.
  */
 public SoftwareComponentIF getSoftwareComponent( String key )
 {
   SDT.check(key != null, "key != null");  
   ManagedComponentIF mc = getComponent(key) ;
   if ( mc != null && mc instanceof SoftwareComponentIF )
   {
     return (SoftwareComponentIF) mc ;
   }
   return null;
 } //getSoftwareComponent( String key )



} //ComponentCatalog
