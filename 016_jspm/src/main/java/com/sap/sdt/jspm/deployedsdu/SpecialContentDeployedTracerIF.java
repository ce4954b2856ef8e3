package com.sap.sdt.jspm.deployedsdu;

/**
 * Tracer message IDs for  optional detector 
 *
 */
public interface SpecialContentDeployedTracerIF {
  /**
   * TRC_SPECIAL_CONTENT_001 takes three positional arguments: {0} before "deployment package",
   * then vendor, then name.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployedsdu/SpecialContentDeployedTracerIF.java#1 $";
  
  /**
   * SAP {0} deployment package with vendor {1} and name {2} is detected on the engine
   */
  public static final String TRC_SPECIAL_CONTENT_001 = "SAP {0} deployment package with vendor {1} and name {2} is detected on the engine";

}
