/*
 * Holds trace texts, visible only within this package, that J2EEClusterController630 picks up by
 * implementing this interface.
 */
package com.sap.sdt.j630.startupfrmw;

interface J2EEClusterControllerTraceIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/startupfrmw/J2EEClusterControllerTraceIF.java#1 $";
    
  public static final String TRC_STARTUP_FRMW_001 = "Cluster controller created successfully";
  /**
   * $(0) takes the instance number and $(1) the host, filled by getInstanceName when no matching
   * JC_ instance is found.
   */
  public static final String TRC_STARTUP_FRMW_002 = "Could not retrieve instance with number $(0) on host $(1) from startup framework; default value for the name will be used";
  public static final String TRC_STARTUP_FRMW_003 = "The name of instance $(0) on host $(1) is retrieved as $(2)";
  public static final String TRC_STARTUP_FRMW_004 = "Creating cluster controller with host {0} and port {1} ...";
}
