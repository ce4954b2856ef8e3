package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * Listener for undeployment events.
 */
public interface UndeploymentListenerIF {

  /**
   * Version control information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/UndeploymentListenerIF.java#1 $";
  
  /**
   * Methode to be called after undeployment was started or finished.
   * @param event
   */
  public void undeploymentActionPerformed(UndeploymentEvent event);
}
//EOF
