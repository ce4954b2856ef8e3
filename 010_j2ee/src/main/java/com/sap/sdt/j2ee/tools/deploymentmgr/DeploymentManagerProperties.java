/*
 * Holds the settings a deployment manager reads while deploying and undeploying: the work
 * directory and logger fixed at construction, the engine connection data (host, port, admin
 * credentials), log locations, the filter list, the timeout, and a set of int-coded strategies.
 * Each strategy field takes one of the int constants declared below and starts at the default in
 * its field initializer. The object is a plain mutable holder: setters store values as given, with
 * no checks, and getters return them unchanged.
 */
package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.trace.LoggerIF;

import java.util.List;

/**
 * This class contains frequently read properties of the deployment manager
 * used during deployment and undeployment.
 */
public class DeploymentManagerProperties {

  /**
   *  Version control id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerProperties.java#1 $";

  /**
   * Error strategy codes, stored in the prerequisite-check, deployment and undeployment
   * error-strategy fields; all three start at ERROR_STRATEGY_ON_ERROR_STOP.
   */
  public static final int ERROR_STRATEGY_ON_ERROR_SKIP_DEPENDING = 0;
  public static final int ERROR_STRATEGY_ON_ERROR_STOP = 1;

  /**
   * Component version rule codes for deploymentVersionRule; DEFAULT_COMPONENT_VERSION_RULE is an
   * alias of UPDATE_LOWER_ONLY (1), not a separate code, so a comparison against it matches 1.
   */
  public final static int COMPONENT_VERSION_RULE_UPDATE_ALL = 0;
  public final static int COMPONENT_VERSION_RULE_UPDATE_LOWER_ONLY =1;
  public final static int COMPONENT_VERSION_RULE_UPDATE_SAME_AND_LOWER = 2;
  public final static int DEFAULT_COMPONENT_VERSION_RULE = COMPONENT_VERSION_RULE_UPDATE_LOWER_ONLY;
  public final static int COMPONENT_VERSION_RULE_UPDATE_LOWER_OR_CHANGED = 3;

  /**
   * Codes for undeploymentStrategy, which starts at UNDEPLOYMENT_STRATEGY_IF_DEPENDING_STOP (0).
   */
  public static final int UNDEPLOYMENT_STRATEGY_IF_DEPENDING_STOP = 0;
  public static final int UNDEPLOYMENT_STRATEGY_UNDEPLOY_DEPENDING = 2;
  
  /**
   * Codes for deploymentLifeCycleStrategy, which starts at BULK (0).
   */
  public static final int LIFECYCLE_DEPLOYSTRATEGY_BULK = 0;
  public static final int LIFECYCLE_DEPLOYSTRATEGY_DISABLE_LCM = 1;
  public static final int LIFECYCLE_DEPLOYSTRATEGY_SEQUENTIAL = 2;
  
  /**
   * Codes for deployWorkflow, which starts at NORMAL (0).
   */
  public static final int DEPLOY_WORKFLOW_NORMAL = 0;
  public static final int DEPLOY_WORKFLOW_SAFETY = 1;

  private String tmpWorkDir;
  private LoggerIF log;
  private String engineHost;
  private int remotePort;
  private String adminUsername;
  private String adminPassword;
  private int prerequisiteCheckErrorStrategy = ERROR_STRATEGY_ON_ERROR_STOP;
  private int deploymentErrorStrategy = ERROR_STRATEGY_ON_ERROR_STOP;
  private int deploymentVersionRule = DEFAULT_COMPONENT_VERSION_RULE;
  private int deploymentLifeCycleStrategy = LIFECYCLE_DEPLOYSTRATEGY_BULK;
  private int undeploymentStrategy = UNDEPLOYMENT_STRATEGY_IF_DEPENDING_STOP;
  private int undeploymentErrorStrategy = ERROR_STRATEGY_ON_ERROR_STOP;
  private int deployWorkflow = DEPLOY_WORKFLOW_NORMAL;
  private String remoteLogRoot;
  private List deploymentFilters;
  private String logDir;
  /**
   * Defaults to 86400 seconds, that is 24 × 60 × 60, one day.
   */
  private int    deployTimeout = 86400; // 24h Timeout in Seconds

  /**
   * Only the work directory and logger are set here; host, credentials, log paths and filters stay
   * null and the port stays 0 until their setters run.
   */
  public DeploymentManagerProperties(String tmpWorkDir, LoggerIF log) {
    this.tmpWorkDir = tmpWorkDir;
    this.log = log;
  }

  /**
   * Returns the logger object which is used on the sender side.
   */
  public LoggerIF getLogger() {
    return log;
  }

  /**
   * Returns the temporary working directory.
   * This directory is used for storing temporary files needed for (un)deployment.
   *
   * @return the target where temporary files are stored
   */
  public String getTmpWorkDir() {
    return tmpWorkDir;
  }

  public String getAdminPassword() {
    return adminPassword;
  }

  public String getAdminUsername() {
    return adminUsername;
  }

  public String getEngineHost() {
    return engineHost;
  }

  public int getRemotePort() {
    return remotePort;
  }
  
  /**
   * Joins host and port with a colon, e.g. host "deploy01" and port 50004 give "deploy01:50004";
   * before the setters run, string concatenation yields "null:0".
   */
  public String getEngineURL() {
    return engineHost + ":" + String.valueOf(remotePort);
  }

  public void setAdminPassword(String pswd) {
    adminPassword = pswd;
  }

  public void setAdminUsername(String usrname) {
    adminUsername = usrname;
  }

  public void setEngineHost(String host) {
    engineHost = host;
  }

  public void setRemotePort(int port) {
    remotePort = port;
  }

  public int getDeploymentErrorStrategy() {
    return deploymentErrorStrategy;
  }

  public int getDeploymentVersionRule() {
    return deploymentVersionRule;
  }

  public int getPrerequisiteCheckErrorStrategy() {
    return prerequisiteCheckErrorStrategy;
  }

  public int getUndeploymentErrorStrategy() {
    return undeploymentErrorStrategy;
  }

  public int getUndeploymentStrategy() {
    return undeploymentStrategy;
  }

  /**
   * Stores the code unchecked; callers pass one of the ERROR_STRATEGY_* constants.
   */
  public void setDeploymentErrorStrategy(int strategy) {
    deploymentErrorStrategy = strategy;
  }

  public void setDeploymentVersionRule(int rule) {
    deploymentVersionRule = rule;
  }

  public void setPrerequisiteCheckErrorStrategy(int strategy) {
    prerequisiteCheckErrorStrategy = strategy;
  }

  public void setUndeploymentErrorStrategy(int strategy) {
    undeploymentErrorStrategy = strategy;
  }

  public void setUndeploymentStrategy(int strategy) {
    undeploymentStrategy = strategy;
  }

  public String getRemoteLogRoot() {
    return remoteLogRoot;
  }

  public void setRemoteLogRoot(String remoteLogRoot) {
    this.remoteLogRoot = remoteLogRoot;
  }

  public List getDeploymentFilters() {
    return deploymentFilters;
  }

  /**
   * Keeps the caller's list reference, so later changes to that list are seen through
   * getDeploymentFilters; the raw List carries no element type.
   */
  public void setDeploymentFilters(List deploymentFilters) {
    this.deploymentFilters = deploymentFilters;
  }

  public int getDeploymentLifeCycleStrategy() {
    return deploymentLifeCycleStrategy;
  }

  public void setDeploymentLifeCycleStrategy(int strategy) {
    this.deploymentLifeCycleStrategy = strategy;
  }

  public String getLogDir() {
    return logDir;
  }

  public void setLogDir(String logDir) {
    this.logDir = logDir;
  }

  public int getDeployWorkflow() {
    return deployWorkflow;
  }

  public void setDeployWorkflow(int workflow) {
    this.deployWorkflow = workflow;
  }
  
  /**
   * Get the global deploy timeout in seconds 
   * 
   * @return deployTimeout
   */
  public int getDeployTimeout() {
    return deployTimeout;
  }
  
  /**
   * Set the global deploy timeout
   * 
   * @param deployTimeout the timeout to set in seconds
   */
  public void setDeployTimeout(int deployTimeout) {
    this.deployTimeout = deployTimeout;
  }
  
  
}
