package com.sap.sdt.j2ee.tools.ppmsdetector;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class representing PPMS instance alternatives.
 */
public class PPMSInstanceAlternative {

  /**
   * Joins the per-alternative values, so two alternatives with keys A and B give "A/B". No
   * separator follows the last value.
   */
  private static final String ALT_SEPARATOR = "/";
  
  //Type definition
  private static final int TYPE_PPMS_NUMBER = 0;
  /**
   * These selectors pick the field that getAlternativeData reads. Any other value appends no
   * field, only separators.
   */
  private static final int TYPE_NAME = 1;
  private static final int TYPE_VENDOR = 2;
  private static final int TYPE_VERSION = 3;
  private static final int TYPE_DESCRIPTION = 4;

  
  
  private PPMSInstanceExtention instance = null;
  private List<PPMSInstanceExtention> alternativeInstances = null;
  
  /**
   * Constructor.
   * 
   * @param instance Instance
   * @param alternativeInstances Alternatives
   */
  public PPMSInstanceAlternative(PPMSInstanceExtention instance, List<PPMSInstanceExtention> alternativeInstances) {
    this.instance = instance;
    this.alternativeInstances = alternativeInstances;
  }
  
  /**
   * Returns the instance.
   * 
   * @return Instance
   */
  public PPMSInstanceExtention getInstance() {
    return instance;
  }

  /**
   * Checks if this alternative is the same alternative as the passed one, i.e. both have the same instance and
   * the same alternatives, or the instance of each one is among the alternatives of the other.
   * 
   * @param otherAlternative Other alternative 
   * @return Whether this alternative is the same as the passed one
   */
  public boolean isSameAlternative(PPMSInstanceAlternative otherAlternative) {

    boolean result = false;

    // Assumes neither instance nor either alternatives list is null. The first branch compares the
    // lists ignoring order.
    if (instance.equals(otherAlternative.getInstance()) && listEquals(otherAlternative.getAlternativeInstances())) {
      result = true;
    } else {
     
      // Membership must hold both ways. One-sided containment does not count as the same
      // alternative.
      if (alternativeInstances.contains(otherAlternative.getInstance()) && otherAlternative.getAlternativeInstances().contains(instance)) {
        result = true;
      }
      
    }

    return result;

  }

  
  /**
   * Checks equality between the passed list and underlying list of alternatives.
   * 
   * @param alternatives Alternative instances
   * @return Whether the passed instances list is the same as the alternativeInstances list.
   */
  public boolean listEquals(List<PPMSInstanceExtention> alternatives) {

    boolean result = true; 

    // Size check plus one-way containment. With duplicates, [A,A] matches [A,B].
    if (alternativeInstances.size() != alternatives.size()) {
      result = false;
    } 

    // Stops at the first missing element. Containment uses PPMSInstanceExtention.equals, i.e. the
    // PPMS number.
    for (int i = 0; result == true && i < alternativeInstances.size(); i++) {
      
      PPMSInstanceExtention currentAlternative = alternativeInstances.get(i);
     
      if (!alternatives.contains(currentAlternative)) {
        result = false;

      }
      
    }

    return result;

  }

  
  /**
   * Returns the alternative instances.
   * 
   * @return Alternative instances
   */
  public List <PPMSInstanceExtention> getAlternativeInstances() { 
    return alternativeInstances;
  }

  
  /**
   * Gets the alternative PPMS number.
   * 
   * @return Alternative PPMS number
   */
  public String getAlternativeKey() {
    // Gives e.g. "N1/N2" for two alternatives. setSelected compares keys against this joined form.
    return getAlternativeData(TYPE_PPMS_NUMBER);
  }

  public String getAlternativeName() {
    return getAlternativeData(TYPE_NAME);
  }

  public String getAlternativeVendor() {
    return getAlternativeData(TYPE_VENDOR);
  }

  public String getAlternativeDesc() {
    return getAlternativeData(TYPE_DESCRIPTION);
  }

  public String getAlternativeVersion() {
    return getAlternativeData(TYPE_VERSION);
  }

  /**
   * Creates data for alternative instance according to passed parameter.
   * 
   * @param dataType Type of data
   * @return The result
   */
  private String getAlternativeData(int dataType) {

    StringBuilder data = new StringBuilder();

    // An empty list gives an empty string. A null field is appended as "null".
    int altSize = alternativeInstances.size();
    
    for (int i=0; i < altSize; i++) {

      PPMSInstanceExtention currentAlternative = alternativeInstances.get(i);
      
      if (dataType == TYPE_PPMS_NUMBER) {
        data.append(currentAlternative.getPpmsNumber());
      } else if (dataType == TYPE_NAME) {
        data.append(currentAlternative.getName());
      } else if (dataType == TYPE_VENDOR) {
        data.append(currentAlternative.getVendor());
      } else if (dataType == TYPE_VERSION) {
        data.append(currentAlternative.getVersion());
      } else if (dataType == TYPE_DESCRIPTION) {
        data.append(currentAlternative.getDescription());
      }
      
      if (i < altSize - 1) {
        data.append(ALT_SEPARATOR);
      }
      
    }
    return data.toString();
  }

  /**
   * Sets the given instance as selected and others as deselected.
   * 
   * @param key PPMS number the instance that has been set as selected
   */
  public void setSelected(String key) {

    // Given key belong to the instance
    if (key.equals(instance.getPpmsNumber())) {
      
      instance.setSelected(true);
      
      for (PPMSInstanceExtention altInstance : alternativeInstances) {
        altInstance.setSelected(false);
      }
      
    // Given key belong to some of the alternative
    } else if (key.equals(getAlternativeKey())) { 
      
      instance.setSelected(false);
      
      for (PPMSInstanceExtention altInstance : alternativeInstances) {
        altInstance.setSelected(true);
      }
      
    }
    
  }

  /**
   * Checks if the instance or all of its alternatives are selected.
   * 
   * @return If the instance or all alternatives are selected
   */
  public boolean isSelected() {
    // With an unselected instance and no alternatives, this stays true because the loop never
    // runs.
    boolean result = true;

    if (instance.isSelected()) {
      result = true;
    } else {
      
      for (PPMSInstanceExtention altInstance : alternativeInstances) {
        if (!altInstance.isSelected()) {
          result = false;
          break;
        } else {
          result = true;
        }
      }
    }
      
    return result;
  }

  /**
   * Gets the selected instances.
   * 
   * @return Selected instances
   */
  public List<PPMSInstanceExtention> getSelectedInstances() {

    List<PPMSInstanceExtention> result = new ArrayList<PPMSInstanceExtention>();
    
    if (isSelected()) {
      
      // The selected instance wins. Otherwise all alternatives are returned together.
      if (instance.isSelected()) {
        result.add(instance);
      } else {
        result.addAll(alternativeInstances);
      }
      
    }
      
    return result;

  }

  public boolean containsInstance(PPMSInstanceExtention instanceToCheck) {
    return (instance.equals(instanceToCheck) || alternativeInstances.contains(instanceToCheck));
  }

}
