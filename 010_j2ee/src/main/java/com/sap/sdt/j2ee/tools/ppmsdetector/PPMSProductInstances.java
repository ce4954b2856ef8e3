package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Class representing PPMS product with Instances assigned to it.
 */
public class PPMSProductInstances {

  private static TracerIF trc = TracerAdmin.getTracer();

  private PPMSProductExtention product = null;
  private List<PPMSInstanceExtention> instances = null;

  /**
   * Constructor.
   * 
   * @param product
   *          PPMS Product
   * @param instances
   *          Instances
   */
  public PPMSProductInstances(PPMSProductExtention product, List<PPMSInstanceExtention> instances) {

    this.product = product;
    this.instances = instances;

  }

  /**
   * Returns the product.
   * 
   * @return Product
   */
  public PPMSProductExtention getProduct() {
    return product;
  }

  /**
   * Returns the instances.
   * 
   * @return Instances
   */
  public List<PPMSInstanceExtention> getInstances() {
    return instances;
  }

  /**
   * Instances that take part in no alternative, either as the main instance or as one of its
   * alternatives.
   */
  public List<PPMSInstanceExtention> getDeterminedInstances() {

    List<PPMSInstanceAlternative> alternativeInstances = getAlternativeInstances();
    
    List<PPMSInstanceExtention> determinedInstances = new ArrayList<PPMSInstanceExtention>();

    boolean alternativeInstance = false;

    for (PPMSInstanceExtention instance : instances) {
      
      alternativeInstance = isAlternativeInstance(alternativeInstances, instance); 
      
      if (!alternativeInstance) {
        determinedInstances.add(instance);
      }
      
    }

    return determinedInstances;

  }

  /**
   * Returns the alternative PPMS instances. All alternatives of the product's instances are collected and then
   * filtered so that alternatives that are the same are returned only once.
   * 
   * @return Alternative instances
   */
  public List<PPMSInstanceAlternative> getAlternativeInstances() {

    List<PPMSInstanceAlternative> alternativeInstances = getAllAlternativeInstances();

    List<PPMSInstanceAlternative> result = new ArrayList<PPMSInstanceAlternative>();

    filterAlternatives(alternativeInstances, result);

    return result;

  }

  /**
   * Returns the alternative instances.
   * 
   * @return Alternative instances
   */
  private List<PPMSInstanceAlternative> getAllAlternativeInstances() {

    List<PPMSInstanceAlternative> alternativeInstances = new ArrayList<PPMSInstanceAlternative>();

    // The label lets a missing non-optional alternative discard the whole instance, alternatives
    // found so far included.
    instanceLoop:
    for (PPMSInstanceExtention instance : instances) {

      if (instance.isAlternative()) {

        List<String> alts = instance.getAltenativeInstances();
        List<PPMSInstanceExtention> alternatives = new ArrayList<PPMSInstanceExtention>();

        PPMSInstanceExtention altInstance = null;
        boolean optionalAlt = instance.isOptionalAlternatives();

        for (String instanceName : alts) {

          // Alternatives are resolved by name among this product's instances only.
          altInstance = findByName(instanceName);

          if (altInstance != null) {
            alternatives.add(altInstance);
          } else {
            trc.warning(getClass(), "Alternative instance with name {0} was not found for instance {1}. Check your ppms products configuration.", instanceName, instance.getName());
            // If the alternatives are optional, continue with the remaining alternatives
            if (optionalAlt) {
              // Optional alternatives tolerate missing names, and the found ones are kept.
              continue;

            }
            // Otherwise skip this instance
            else {

              continue instanceLoop;

            }

          }

        }

        // Also reached when every optional name was missing. The instance then gets no
        // alternative.
        if (alternatives.isEmpty()) {

          trc.warning(getClass(), "No alternatives were found for instance {0}. Check your ppms products configuration.", new Object[] {instance.getName()});

        } else {

          PPMSInstanceAlternative alternative = new PPMSInstanceAlternative(instance, alternatives);
          alternativeInstances.add(alternative);
        }

      }

    }

    return alternativeInstances;

  }

  private boolean isAlternativeInstance(List<PPMSInstanceAlternative> alternatives, PPMSInstanceExtention instance) {

    boolean result = false;

    for (PPMSInstanceAlternative currentAlternative : alternatives) {
      if (currentAlternative.containsInstance(instance)) {
        result = true;
        break;
      }
    }

    return result;

  }

  /**
   * Filters out the duplicate alternatives, keeping for each group of same alternatives the one with the most
   * alternative instances.
   * 
   * @param alternatives The alternatives
   * @param result List for returning the result
   * 
   */
  private void filterAlternatives(List<PPMSInstanceAlternative> alternatives, List<PPMSInstanceAlternative> result) {

    // Each pass adds one representative to result and recurses on the alternatives that are not
    // the same as it.
    if (alternatives == null || alternatives.isEmpty()) {
      return;

    }

    // The alternative with the most alternative instances among those that are the same as the first one
    PPMSInstanceAlternative tempAlternative = alternatives.get(0);

    // First finding the temp alternative to check against other alternative
    for (int i = 1; i < alternatives.size(); i++) {

      PPMSInstanceAlternative currentAlternative = alternatives.get(i);

      // If the current alternative is the same as the temp and has more alternatives then we replace the temp with current
      if (currentAlternative.isSameAlternative(tempAlternative) && (currentAlternative.getAlternativeInstances().size() > tempAlternative.getAlternativeInstances().size())) {

        tempAlternative = currentAlternative;

      }

    }

    List<PPMSInstanceAlternative> newAlternativeList = new ArrayList<PPMSInstanceAlternative>();

    for (int i = 0; i < alternatives.size(); i++) {
      PPMSInstanceAlternative currentAlternative = alternatives.get(i);

      // Drops every alternative that is the same as the kept one, so each group yields a single
      // entry.
      if (!currentAlternative.isSameAlternative(tempAlternative)) {
        newAlternativeList.add(currentAlternative);
      }

    }

    // Finally add the temp
    result.add(tempAlternative);

    filterAlternatives(newAlternativeList, result);

  }

  private PPMSInstanceExtention findByName(String name) {

    PPMSInstanceExtention result = null;

    for (PPMSInstanceExtention instance : instances) {

      // The first name match wins. Instance names must not be null.
      if (instance.getName().equals(name)) {
        result = instance;
        break;

      }

    }

    return result;

  }

}
