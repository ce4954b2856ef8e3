/*
 * Declares no methods; its only member is a string constant.
 */
package com.sap.sdt.jspm.deployment;

public interface DeploymentTracerIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/DeploymentTracerIF.java#1 $";

}
