/*
 * Extends a PPMS instance with detection state: the software components that matched it, with lead
 * ones also kept apart, shared and selected flags, and names of alternative instances. Equality
 * and hashing go by PPMS number, so lists of these objects can be searched and pruned with
 * contains and remove. Included features are gathered one by one with setIncludeInstance and reach
 * the superclass only when setIncludedInstances is called afterwards.
 */
package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.j2ee.model.PPMSInstance;
import com.sap.sdt.j2ee.model.SoftwareFeature;
import com.sap.sdt.j2ee.model.SoftwareFeatureIF;

import java.util.ArrayList;
import java.util.List;

public class PPMSInstanceExtention extends PPMSInstance {

  private boolean shared;
  private boolean selected;
  /**
   * Every component added, lead or not; a lead component is also stored in leadComponents, so it
   * appears in both lists.
   */
  private List<ManagedTypeIF> components;
  private List<ManagedTypeIF> leadComponents;
  private boolean includedInstanceLead;
  /**
   * Names, not PPMS numbers, of alternative instances; a non-empty list makes isAlternative return
   * true.
   */
  private List<String> altenativeInstances;
  private boolean optionalAlternatives = false;
  /**
   * Created on the first setIncludeInstance call, so it stays null until then.
   */
  private List<SoftwareFeatureIF> includedInstancesList;
  
  public PPMSInstanceExtention() {    
    components = new ArrayList<ManagedTypeIF>();
    leadComponents = new ArrayList<ManagedTypeIF>();
    altenativeInstances = new  ArrayList<String>();    
  }
  
  public PPMSInstanceExtention(ManagedTypeIF component, boolean _leadComponent) {
    components = new ArrayList<ManagedTypeIF>();
    leadComponents = new ArrayList<ManagedTypeIF>();
    altenativeInstances = new  ArrayList<String>();
    if (component != null) {
      if (_leadComponent) {
        leadComponents.add(component);
      }
      components.add(component);

    }
  }
  
  public void addSoftwareComponent(ManagedTypeIF component, boolean _leadComponent) {
    if (component != null) {
      if (_leadComponent) {
        leadComponents.add(component);
      }
      components.add(component);
    }
  }

  public boolean isAlternative() {
    return !altenativeInstances.isEmpty();
  }
  
  public boolean isShared() {
    return shared;
  }
  
  public void setShared(boolean shared) {
    this.shared = shared;
  }
  
  public boolean isIncludedInstanceLead() {
    return includedInstanceLead;
  }

  public void setIncludedInstanceLead(boolean includedInstanceLead) {
    this.includedInstanceLead = includedInstanceLead;
  }

  public List<String> getAltenativeInstances() {
    return altenativeInstances;
  }

  public void addAlternativeInstance(String alternativeInstance){
    altenativeInstances.add(alternativeInstance);
  }
  
  /**
   * Takes the first 20 characters of the PPMS number, which must be at least that long or
   * substring throws; a null number yields null.
   */
  public String getProuctPPMSNumber(){
    return getPpmsNumber() !=null ? getPpmsNumber().substring(0, 20): null;
  }
  
  public List<ManagedTypeIF> getLeadComponents() {
    return leadComponents;
  }

  public List<ManagedTypeIF> getAllComponents() {
    return components;
  }

  /**
   * Stores the passed list itself, so later addAlternativeInstance calls also add to the caller's
   * list.
   */
  public void setAltenativeInstances(List<String> altenativeInstances) {
    this.altenativeInstances = altenativeInstances;
  }
  
  /**
   * Equal only when both PPMS numbers are non-null and match; an instance with a null number is
   * not even equal to itself.
   */
  public boolean equals(Object arg) {
    String thisKey = null;
    
    if ((arg == null) || !(arg instanceof PPMSInstanceExtention)) {
      return false;
    } else {
      PPMSInstanceExtention other = (PPMSInstanceExtention) arg;
      
      thisKey = getPpmsNumber();
      if ((thisKey == null) || (other.getPpmsNumber() == null)) {
        return false;
      }
      return thisKey.equals(other.getPpmsNumber());
    }
    
  }
  
  /**
   * Consistent with equals: the PPMS number's hash when set, otherwise the superclass hash.
   */
  public int hashCode() {
    if (getPpmsNumber() == null) {
      return super.hashCode();
    }
    
    return getPpmsNumber().hashCode();
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }


  public String getDescription() {
    String description = super.getDescription();
    
    if(description == null){
      description = getName();
    }
    
    return description;
  }

  public boolean isOptionalAlternatives() {
    return optionalAlternatives;
  }

  public void setOptionalAlternatives(boolean optionalAlternatives) {
    this.optionalAlternatives = optionalAlternatives;
  }

  public void setIncludeInstance (SoftwareFeature includedInstance) {
    if (includedInstancesList == null) {
      includedInstancesList = new ArrayList<SoftwareFeatureIF>();
    }
    
    includedInstancesList.add(includedInstance);
  }
  
  /**
   * With nothing gathered, the superclass features are left unchanged.
   */
  public void setIncludedInstances() {
    if (includedInstancesList != null && !includedInstancesList.isEmpty()) {
      super.setIncludedFeatures(includedInstancesList.toArray(new SoftwareFeatureIF[includedInstancesList.size()]));
    }
  }
  
 
}
