package com.sap.sdt.jspm.admin;

import com.sap.sdt.jspm.deployment.preparator.ModifiedComponentsRule;
import com.sap.sdt.jspm.tools.rec.ReinitializablePhaseRecorderIF;
import com.sap.sdt.tools.rec.RecException;
import com.sap.sdt.ucp.admin.PceContextIF;

import java.util.List;

/**
 * Extension of ProcessContextIF interface implemented by JSPM Process Context  
 * It contains definitions and constants needed for JSP Manager context only
 *
 */

public interface JspmPceContextInfoIF extends PceContextIF {

  /**
   * Bare file name with no directory part, so it resolves like any relative recorder path, which
   * getJspmRecorderFile documents as relative to the executable.
   */
  public static final String DEFAULT_JSPM_RECORDER_FILE = "jspmstep.rec";

  // deployment version rules
  public static final String DEPLOY_VERSION_RULE_UPDATE_ALL= "updateAll";
  /**
   * Values for getDeployVersionRule. That getter returns a plain String, so the type does not hold
   * the value to this set; callers comparing against these constants must use the exact spelling
   * and case.
   */
  public static final String DEPLOY_VERSION_RULE_UPDATE_LOWER_ONLY="updateLowerOnly";
  /**
   * Both this and updateLowerOnly allow lower versions; this one also lets through changed
   * components, so the two are not interchangeable.
   */
  public static final String DEPLOY_VERSION_RULE_UPDATE_LOWER_OR_CHANGED="updateLowerOrChanged";
  /**
   * Unlike updateLowerOnly, this one also lets through components whose version equals the
   * installed one.
   */
  public static final String DEPLOY_VERSION_RULE_UPDATE_SAME_AND_LOWER="updateSameAndLower";

  // deployment error strategies
  public static final String DEPLOY_ERROR_STRATEGY_STOP="stop";
  /**
   * "stop" and "skipDepending" are shared, as equal strings, by the deploy, prerequisite check and
   * undeploy strategy sets. A value alone does not tell which setting it came from.
   */
  public static final String DEPLOY_ERROR_STRATEGY_SKIP_DEPENDING="skipDepending";
  
  // deployment prerequisite check error strategies
  public static final String DEPLOY_PREREQUISITE_CHECK_ERROR_STRATEGY_STOP="stop";
  /**
   * Same literals as the deploy error strategy constants; keep them equal if code compares one set
   * against values read for the other.
   */
  public static final String DEPLOY_PREREQUISITE_CHECK_ERROR_STRATEGY_SKIP_DEPENDING="skipDepending";

  // undeployment error strategies
  public static final String UNDEPLOY_ERROR_STRATEGY_STOP="stop";
  /**
   * Same literals as the deploy error strategy constants above.
   */
  public static final String UNDEPLOY_ERROR_STRATEGY_SKIP_DEPENDING="skipDepending";

  // undeployment dependencies rule
  public static final String UNDEPLOY_DEPENDENCY_RULE_STOP="stop";
  /**
   * Values for getUndeployDepenencyRule. The "stop" literal here is also equal to the error
   * strategy "stop" constants.
   */
  public static final String UNDEPLOY_DEPENDENCY_RULE_CASCADE="cascade";
  
  // enable force mode in the deploy process
  public static final String FORCE_MODE_ENABLE="true";
  /**
   * Force mode is a String with three values, not a boolean. Parsing it with Boolean.parseBoolean
   * would turn "all" into false and lose it.
   */
  public static final String FORCE_MODE_DISABLE="false";
  /**
   * Third force mode value beyond true and false; code that only tests for FORCE_MODE_ENABLE does
   * not match it.
   */
  public static final String FORCE_MODE_ALL="all";
  
  /**
   * Default names of the deployment order definition files. Both are bare names, so a base
   * directory is needed to locate them.
   */
  public static final String DEFAULT_JSPM_DODF_NAME = "dodf.xml"; 
  /**
   * Separate definition file for DC types not yet supported.
   */
  public static final String DEFAULT_JSPM_DODF_FUTURE_SUPPORTED_NAME = "dodfNonsupportedDCType.xml";

  
  /**
   * Returns Java Support Package Manager recorder - recorder instance is initialized during initialize method call
   * Null value is returned if recorder was not initialized
   * 
   * @return Java Support Package Manager recorder
   */
  public ReinitializablePhaseRecorderIF getJspmRecorder();

  /**
   * Returns recorder file as specified by the user (it should be either relative path relative to executable or absolute path)
   *
   * @return recorder file path
   */
  public String getJspmRecorderFile();
  
  
  /**
   * Return true if JSPM showing evaluation details (JSPM is running in evaluation mode)
   * @return true if JSPM showing evaluation details
   */
  public boolean isShowingEvaluationDetails();
    
  /**
   * Initializes Java Support Package Manager recorder
   * 
   * @throws RecException thrown when there is unexpected error
   */
  public void initializeJspmRecorder() throws RecException;

  /**
   * Closes Java Support Package Manager recorder
   * 
   */
  public void closeJspmRecorder();
  
  /**
   *  Closes the recorder and frees the reference to recorder
   */
  public void finalizeJspmRecorder();

  /**
   * Returns deployment version rule - controls which components in each delivery unit should be deployed - newer, 
   * all or only lower versions
   * 
   * @return deployment version rule
   */
  public String getDeployVersionRule();
  
  /**
   * Returns force mode - if true then do deployment even not high enough support package level and perform concentrated development deployments - deployment packages are
   * still be updated only when have higher version
   * 
   * @return force mode
   */
  public String getForceMode();
  
  /**
   * Returns flag specifying if application snapshot is required or not
   * 
   * @return true if application snapshot is required
   */
  public boolean isApplicationSnapshotRequired();
  
  /**
   * Returns inbox location
   * 
   * @return inbox location
   */
  public String getInboxLocation();
  
  /**
   * Returns timeout after that bootstrap will be returned even system is not started for SERVER REST restart count down
   * in seconds
   * 
   * @return system start timeout in seconds
   */
  public int getSystemStartTimeout();

  /**
   * Returns timeout after that bootstrap will wait for deploy progress messages (increase this counter every time we get another message
   * @return time between two consequent deployment progress messages from bootstrap in seconds
   */
  public int getDeployTimeout();
  
  /**
   * Returns deployment workflow strategy
   * 
   * @return deployment workflow strategy
   */
  public DeployWorkflowStrategy getDeployWorkflowStrategy();
  
  /**
   * Returns true if cvl check should be skipped
   * @return true if cvl check should be skipped
   */
  public boolean isCvlCheckSkipped();

  
  /**
   * Returns true if DCDependency check should be skipped
   * @return true if DCDependency check should be skipped
   */
  public boolean isDcDependencyCheckSkipped();
  
  /**
   * Returns true if trusted RFC connection should be used
   * @return true if trusted RFC connection should be used
   */
  public boolean isUseTrustedConnection();
  
  /**
   * Returns true if single support package deployment is allowed or false if it is not allowed
   * @return true if single support package deployment is allowed or false if it is not allowed
   */
  public boolean isSingleSupportPackagesAllowed();
  
  /**
   * Returns the deploy error strategy; the DEPLOY_ERROR_STRATEGY_* constants define its values.
   * Returned as a String, so unlisted values are not rejected by the type.
   */
  public String getDeployErrorStrategy();
  
  /**
   * Returns the undeploy error strategy; the UNDEPLOY_ERROR_STRATEGY_* constants define its
   * values.
   */
  public String getUndeployErrorStrategy();
  
  /**
   * Returns the undeploy dependency rule; the UNDEPLOY_DEPENDENCY_RULE_* constants define its
   * values.
   */
  public String getUndeployDepenencyRule();
  
  /**
   * Returns the prerequisite check error strategy; the DEPLOY_PREREQUISITE_CHECK_ERROR_STRATEGY_*
   * constants define its values.
   */
  public String getDeployPrerequisiteCheckErrorStrategy();

  /**
   * Returns the deployment order definition file name; DEFAULT_JSPM_DODF_NAME holds the default.
   */
  public String getDeploymentOrderDefFileName();
  
  /**
   * Returns the definition file name for DC types not yet supported;
   * DEFAULT_JSPM_DODF_FUTURE_SUPPORTED_NAME holds the default.
   */
  public String getDeploymentOrderForFutureSupportedDCTypesDefFileName();

  /**
   * Returns true if the in-house update option is active in the GUI.
   */
  public boolean isInhouseUpdateActiveInGui();

  /**
   * Returns true if the rolling patch option is active in the GUI.
   */
  public boolean isRollingPatchActiveInGui();
  
  /**
   * Returns true if the additional functional element option is active in the GUI.
   */
  public boolean isAdditionalFEActiveInGui();
  
  /**
   * Returns true if reading of dependencies between Functional Elements is skipped
   */
  public boolean isFEDependenciesSkiped();
  
  /**
   * Returns true only if the functional element that to be deployed is a Model- based Functional Element
   */
  public boolean isProcessFEModelBased();
  
  /**
   * Returns true only if the current Functional Element that to be deployed can be imported 
   */
  public boolean isFEModelImportActive();

  /**
   * Returns true if usages dependent usages are skipped
   * 
   * @return true if usages dependent usages are skipped
   */
  boolean isUsagesDependenciesSkiped();
  
  /**
   * Returns true if content of type SCA BIT BUILDER or LOCAL are to be injected to EE system
   * 
   * @return true if content should be injected to engine
   */
  public boolean isContentInjectionEnabled();
  
  /**
   * Returns true if application context is allowed to be read from engine
   * 
   * @return true if context is allowed to be read
   */
  public boolean isContextUpdate();
  
  /**
   * Returns waiting time for starting all needed services during restart after deploy
   * 
   * @return time in seconds
   */
  public int getServicesStartTimeout();
  
  /**
   * Returns true if application usage should be analyzed and updated
   * 
   * @return true if usage should be updated
   */
  public boolean isUsageUpdate();
  
  /**
   * Returns delay time for starting check if all needed services are started after service start action
   * 
   * @return time in seconds
   */
  public int getRestartServicesDelayTime();
  
  /**
   * Returns true if development components update not matching installed should be ignored, returns false if 
   * such deployment is stopped
   * 
   * @return true if development components update not matching installed should be allowed
   */
  public boolean isForceDevDeploymentRequired();
  
  /**
   * Returns timeout after which bootstrap will return successful result for RESTAR dispatcher call
   * 
   * @return timeout in seconds
   */
  public int getRestartServicesTimeout();
  
  
  /**
   * Returns true if undeployment is allowed
   * 
   * @return true if undeployment is allowed
   */
  public boolean isUndeploymentAllowed();
  
  /**
   * Returns true if patches are included in deployment
   * 
   * @return true if patches are included
   */
  public boolean isPatchesIncluded();
  
 
  /**
   * Returns location in which log analyzer pattern file is located
   * 
   * @return location of log analyzer pattern file
   */
  public String getLogAnalyzerpatternsFile();
  
  /**
   * Returns true if synch errors should be skipped during bootstrap inbox synch 
   * 
   * @return true if errors should be skipped
   */
  public boolean isSkippBootstrapSynchErrors();
  
  /**
   * Sets skipp bootstrap synch flag
   * 
   * @param skippBootstrapSynchErrors
   */
  public void setSkippBootstrapSynchErrors(boolean skippBootstrapSynchErrors);
  
  /**
   * Returns true if SL domain information is active in the GUI
   * 
   * @return true if SL domain information is active in the GUI
   */
  public boolean isSlDomainInformationActiveInGui();
  
  /**
   * Sets flag specifying if SL domain information is active in the GUI
   * 
   * @param mfeEnabled 
   */
  public void setSlDomainInformationActiveInGui(boolean mfeEnabled);
  
  
  /**
   * Returns true if reading of SL domain data is not skipped
   * 
   * @return flag
   */
  public boolean isSlDomainInformationRead();
  
  /**
   * Sets the flag read by isSlDomainInformationRead; true means reading SL domain data is not
   * skipped.
   */
  public void setSlDomainInformationRead(boolean slReadFlag);
  
  /**
   * Sets ModifiedComponentsRule
   * 
   * @param modifiedComponentsRule
   */
  public void setModifiedComponentsRule(ModifiedComponentsRule modifiedComponentsRule);
  
  /**
   * Returns ModifiedComponentsRule
   * 
   * @return ModifiedComponentsRule
   */
  public ModifiedComponentsRule getModifiedComponentsRule();
  
  /**
   * Returns SMP product name, if null kernel is not startable through smp
   * 
   * @return SMP product name
   */
  public String getSmpUpdateProductName();
  
  /**
   * Sets product name under which kernel is installed, if null then kernel cannot be managed through smp and service will be not restarted from deployment but UNIX
   * dispatcher is used
   * 
   * @param smpUpdateProductName product name
   */
  public void setSmpUpdateProductName(String smpUpdateProductName);
  /**
   * Returns log min age for cleanup
   * 
   * @return log min age in days
   */
  public int getMinArchiveAge();
  
  /**
   * Set min age for logs cleanup
   * 
   * @param minArchiveAge min age for log archives in days (before this log can be deleted and downloaded through http)
   */
  public void setMinArchiveAge(int minArchiveAge);
  
  
  /**
   * Returns true if cleanup is enabled
   * 
   * @return true if cleanup is enabled
   */
  public boolean isCleanupEnabled();
  
  /**
   * Sets cleanup enabled flag
   * 
   * @param enabled enabled flag
   */
  public void setCleanupEnabled(boolean enabled);
  
  /**
   * Returns limit in megabytes when we will give warning regarding lack of space on file system in megabytes
   * 
   * @return limit in megabytes
   */
  public long getMinFileSpaceWarningLimit();
  
  /**
   * Sets limit in megabytes when we will give warning regarding lack of space on file system
   * 
   * @param limitInMegabytes limit in megabytes
   */
  public void setMinFileSpaceWarningLimit(long limitInMegabytes);
  
  /**
   * Returns true if disk space check on before deploy time should be skipped
   * 
   * @return true if check should be skipped
   */
  public boolean isSkipDiskSpaceCheck();
  
  /**
   * Sets skip disk space check parameter on before deploy time
   * 
   * @param skipDiskSpaceCheck
   */
  public void setSkipDiskSpaceCheck(boolean skipDiskSpaceCheck);
  
  /**
   * Sets PCE context info as external properties list
   * 
   * @param pceContextInfo external properties list
   */
  public void setPceContextInfo(List pceContextInfo);
  
  /**
   * Sets whether target system check is skipped - check if the operating systems of all processes of the target system are 
   * compatible to the current java support package manager
   *
   */
  public void setTargetSystemCheckSkipped(boolean v);
  
  /**
   * Returns true if target system check is skipped - check if the operating systems of all processes of the target system are 
   * compatible to the current java support package manager
   */
  public boolean isTargetSystemCheckSkipped();
  
  /**
   * Returns true if user tasks defined in RefTree files should be checked
   */
  public boolean isCheckUTDefsStrongly();
  
  /*
   * Sets checking of RefTree files by JSPM
   */
  public void setCheckUTDefs(boolean check);
}
