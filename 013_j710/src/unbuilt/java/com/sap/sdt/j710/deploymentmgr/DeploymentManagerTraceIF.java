/*
 * Adds trace message templates for 7.10 engines to the general deployment manager trace interface,
 * so implementers get both sets of constants. Each template uses numbered placeholders that are
 * filled from the arguments in order.
 */
package com.sap.sdt.j710.deploymentmgr;

/**
 * Interface for tracing constants specific to 7.10 engines.
 */
public interface DeploymentManagerTraceIF extends
com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerTraceIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/DeploymentManagerTraceIF.java#1 $";

  /**
   * Takes one argument; passing "Deploy" gives "Deploy list is empty. Nothing to do".
   */
  public static final String TRC_DEPLOYMENT_MANAGER_710_001 = "{0} list is empty. Nothing to do";

  public static final String TRC_DEPLOYMENT_MANAGER_710_002 = "{0}: component {1}/{2}";

  public static final String TRC_DEPLOYMENT_MANAGER_710_003 = "{0}: variable {1} = {2}";

  public static final String TRC_DEPLOYMENT_MANAGER_710_004 = "{0}: archive {1}";

  public static final String TRC_DEPLOYMENT_MANAGER_710_005 = "{0}: archive {1} contains component {2}/{3}, location {4}, version {5}";

  public static final String TRC_DEPLOYMENT_MANAGER_710_006 = "{0}: overall status {1}, description {2}";

  /**
   * Needs eight positional arguments, {0} through {7}, in this order.
   */
  public static final String TRC_DEPLOYMENT_MANAGER_710_007 = "{0}: {1}/{2} ({3}) - status {4}, version {5} ({6}), description {7}";

  public static final String TRC_DEPLOYMENT_MANAGER_710_008 = "{0}: component {1}/{2} - detailed status {3}, description {4}";

  /**
   * Host and port are the second and third arguments, after the leading {0}.
   */
  public static final String TRC_DEPLOYMENT_MANAGER_710_009 = "{0}: connecting on host {1} port {2}";

  public static final String TRC_DEPLOYMENT_MANAGER_710_010 = "{0}: {1}/{2} ({3}) - cluster status {4}";
}
