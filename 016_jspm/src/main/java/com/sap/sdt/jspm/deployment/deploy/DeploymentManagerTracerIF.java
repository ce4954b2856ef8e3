/*
 * Marker interface holding only the RCSINFO string constant and declaring no methods.
 */
package com.sap.sdt.jspm.deployment.deploy;

public interface DeploymentManagerTracerIF { 

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/DeploymentManagerTracerIF.java#1 $"; //$NON-NLS-1$
}
