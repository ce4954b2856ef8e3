package com.sap.sdt.jspm;

/**
 * Contract for all JSPM specific variable names.
 *
 */
public interface JspmVariableNamesIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/JspmVariableNamesIF.java#1 $";

  /**
   * Full variable path, including the JSPM segment, for the deployment queue name.
   */
  public static final String DEPLOYMENT_QUEUE_NAME = "/JSPM/DeploymentQueue/QueueName";
}
