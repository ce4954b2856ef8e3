package com.sap.sdt.jspm.deployedsdu;

import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorIF;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF;

/**
 * Deployed Components Provider interface
 *
 */
public interface DeployedComponentsProviderIF extends ComponentsProviderIF {
  /**
   * Extends ComponentsProviderIF with access to the functional elements read from the system, the
   * detectors in use, and a check whether any component was detected.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployedsdu/DeployedComponentsProviderIF.java#1 $";

  
  /**
   * Returns the System Functional Elements.
   * @return the System Functional Elements.
   */
  public SDTFunctionalElementsPossessorIF getSystemFunctionalElements();
  
  /**
   * Returns Functional Elements detector.
   * @return Functional Elements detector
   **/
 public FunctionalElementsDetectorIF getFunctionalElementsDetector();
 
  /**
   * Returns a flagg specifying that something is detected from system.
   * @return <code>true</code> if something was detected.
   **/
 public boolean hasDetectedComponents();
 
 /**
  * Returns the ComponentDetector that handels the system.
  */
 public ComponentDetectorIF getComponentDetector();
 
}
