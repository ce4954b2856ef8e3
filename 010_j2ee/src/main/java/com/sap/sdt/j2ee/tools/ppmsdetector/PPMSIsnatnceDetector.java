/*
 * Matches one PPMS instance template against a fixed set of source components and, on any match,
 * builds a new instance carrying the template's data plus only the matched components. Components
 * are compared by a name/version key, built once in the constructor into a sorted map.
 * setPPMSInstanceTemplate must be called before detectInstance; each call creates a new result
 * object, so results of separate calls are independent.
 */
package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.j2ee.model.ManagedTypeIF;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Class that encapsulates detection logic for PPMS instances.
 *
 */
public class PPMSIsnatnceDetector implements MsgIdConstants{
  
  private ManagedTypeIF[] sourceComponents;
  private PPMSInstanceExtention ppmsInstanceTemplate;
  private Map <String, ManagedTypeIF> componentMap; 
  
  public PPMSIsnatnceDetector(ManagedTypeIF[] _sourceComponents){
    sourceComponents = _sourceComponents;
    componentMap = convertComponents(sourceComponents);
  }
  
  public PPMSInstanceExtention detectInstance(){
    
    

      PPMSInstanceExtention realInstance = null;
    
    // With no source components nothing can match, so null is returned.
    if (!componentMap.isEmpty()) {
      //check by lead components
      if (!ppmsInstanceTemplate.getLeadComponents().isEmpty()) {
        Iterator<ManagedTypeIF> itLead = ppmsInstanceTemplate.getLeadComponents().iterator();
        while (itLead.hasNext()) {
          ManagedTypeIF tempComponent = itLead.next();
          if (tempComponent != null && componentMap.containsKey(getFullName(tempComponent))) {
            
              realInstance = copyInstanceData(realInstance, ppmsInstanceTemplate); 
              realInstance.addSoftwareComponent(tempComponent, true);
          }
        }
        
      // No lead component present means the instance is not detected, even if other components
      // would match.
      if (realInstance == null) {
        return realInstance;
      }
      } else {
        // Without lead components, any matching component detects the instance and is added as
        // non-lead; if none match the result stays null.
        Iterator<ManagedTypeIF> allComps = ppmsInstanceTemplate.getAllComponents().iterator();
        while (allComps.hasNext()) {
          ManagedTypeIF tempComponent = allComps.next();
          if(tempComponent!=null && componentMap.containsKey(getFullName(tempComponent))) {
            realInstance = copyInstanceData(realInstance, ppmsInstanceTemplate); 
             
            realInstance.addSoftwareComponent(tempComponent, false);
          }
        } 

      }
    }
      return realInstance;
  }
  
  private   PPMSInstanceExtention copyInstanceData(PPMSInstanceExtention realInstance, PPMSInstanceExtention ppmsInstanceTemplate){
    // Only the first match creates the instance; later matches reuse it, so data is copied once
    // and components accumulate.
    if (realInstance == null) {
      realInstance = new PPMSInstanceExtention();
      realInstance.setName(ppmsInstanceTemplate.getName());
      // The template's alternatives list object is handed over as is, so both instances share it.
      realInstance.setAltenativeInstances(ppmsInstanceTemplate.getAltenativeInstances());  
      realInstance.setPpmsNumber(ppmsInstanceTemplate.getPpmsNumber());
      realInstance.setPpmsProductName(ppmsInstanceTemplate.getPpmsProductName());
      realInstance.setVersion(ppmsInstanceTemplate.getVersion());
      realInstance.setVendor(ppmsInstanceTemplate.getVendor());
      realInstance.setIncludedInstanceLead(ppmsInstanceTemplate.isIncludedInstanceLead());
      realInstance.setIncludedFeatures(ppmsInstanceTemplate.getIncludedFeatures());
      realInstance.setShared(ppmsInstanceTemplate.isShared());
    }
    
    return realInstance;
  }

  private Map<String, ManagedTypeIF> convertComponents(ManagedTypeIF[] components){
    Map<String, ManagedTypeIF> componentMap = new TreeMap<String, ManagedTypeIF>();
    // A second component with the same name and version replaces the first in the map.
    for (ManagedTypeIF comp: components) {
      String fullName = getFullName(comp);
      componentMap.put(fullName, comp);
    }
    
    return componentMap;
  }
  
/**
 * For example, name core and version 1.0 give the key core/1.0.
 */
private String getFullName(ManagedTypeIF component) {
    return component.getName() + "/" + component.getVersion();
  }
public void setPPMSInstanceTemplate(PPMSInstanceExtention instance) {
  ppmsInstanceTemplate = instance;
}
}
