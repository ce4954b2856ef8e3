/*
 * Declares the single callback through which an implementer is handed each JSPMDeploymentEvent,
 * carrying its action and object type codes.
 */
package com.sap.sdt.jspm.deployment.deploy;

public interface JSPMDeploymentListenerIF {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/JSPMDeploymentListenerIF.java#1 $";

  public void jspmDeploymentActionPerformed(JSPMDeploymentEvent event);
}
