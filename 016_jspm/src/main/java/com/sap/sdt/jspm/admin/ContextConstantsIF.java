package com.sap.sdt.jspm.admin;

/**
 * Defines constants used in the parameter file
 * by Context considering all JSPM command-line parameter.
 */
public interface ContextConstantsIF extends com.sap.sdt.ucp.admin.ContextConstantsIF {

  /**
   * Keys whose lower-cased name, from the second character onward, starts with this value are also
   * collected into the jspm parameter list by JspmContextBuilder. Changing it changes which
   * parameters reach JspmContext.
   */
  String JSPM_CONTEXT_STR                    = "jspm";
  /**
   * These values are the key names read from the parameter file. Renaming one stops existing files
   * from setting it. Interface fields are implicitly public static final.
   */
  String PARAM_JSPM_RECORDERFILE_STR         = "recorderfile";
  String PARAM_JSPM_EVALUATIONDETAILS_STR    = "evaldetails";
  String PARAM_JSPM_DEPLOY_VERSION_RULE_STR  = "deployVersionRule";
  String PARAM_MODIFIED_COMPONENTS_RULE      = "modifiedComponentsRule";
  String PARAM_FORCE_MODE_FLAG_STR           = "forceMode";
  String PARAM_APPLICATION_SNAPSHOT_FLAG_STR = "appSnapshot";
  String PARAM_INBOX_LOCATION_STR            = "inbox";
  String PARAM_SYSTEM_START_TIMEOUT          = "systemStartTimeout";
  String PARAM_DEPLOY_TIMEOUT                = "deployTimeout";
  String PARAM_SAFETY_DEPLOY_THRESHOLD       = "safetyDeployThreshold";
  String PARAM_DEPLOY_WORKFLOW_STRATEGY      = "deployWorkflowStrategy";
  /**
   * The "check/" prefix is part of the key text itself. The "gui/" and "read/" keys below follow
   * the same rule.
   */
  String PARAM_SKIP_CVL_CHECK                = "check/skipCvl";
  String PARAM_SKIP_DC_CHECK                 = "check/skipDcDependencies";
  String PARAM_SKIP_TARGET_SYSTEM_CHECK      = "check/skipTargetSystem";

  /**
   * Allow usage of single support packages.
   */
  String PARAM_ALLOW_SINGLE_SP               = "singleSupportPackages";
  String PARAM_USE_TRUSTED_CONNECTION        = "useTrustedConnection";

  /**
   * Flag to determine, if the deploy is allowed to continue if an error occurred during to deployment
   *  by ME or DPM.
   */
  String PARAM_DEPLOY_ERROR_STRATEGY_STR     = "deployErrorStrategy";

  /**
   * Flag to determine, if the deploy is allowed to continue if an error occurred during to deployment
   *  by Prerequisite Check ME.
   */
  String PARAM_DEPLOY_PREREQUISITE_CHECK_ERROR_STRATEGY_STR = "deployPrerequisiteCheckErrorStrategy";


  /**
  * Flag to determine, if the deploy is allowed to continue if an error occurred during to undeployment
  *  by ME or DPM.
  */
  String PARAM_UNDEPLOY_ERROR_STRATEGY_STR   = "undeployErrorStrategy";

  /**
   * Rule for the dependencies during undeployment.
   */
  String PARAM_UNDEPLOY_DEPENDENCY_RULE_STR  = "undeployRule";

  /**
   * Deployment order definition (DODF) parameter.
   */
  String PARAM_DODF_NAME                                 = "deploymentOrderDefFile";

  /**
   * Name of a file that stores list of unsupported deployment
   * component types that are filtered from user views.
   */
  String PARAM_DODF_NONSUPPORTED_DC_TYPES_NAME           = "deploymentOrderNonsupportedDCTypesDefFile";

  /**
   * Parameter for switching in-house update functionality.
   */
  String PARAM_GUI_INHOUSE_UPDATE_ACTIVE                 = "gui/inhouseUpdate";

  /**
   * Parameter for switching rolling patch functionality.
   */
  String PARAM_GUI_ROLLING_PATCH_ACTIVE                  = "gui/rollingPatch";

  /**
   * Parameter for switching additional FE usage (in GUI).
   */
  String PARAM_GUI_ADDITIONAL_FE                         = "gui/additionalFE";

  /**
   * Skip the check of FE dependencies therefore the evaluation of SCA files.
   */
  String PARAM_SKIP_FE_DEPENDENCIES                      = "check/skipFEDependencies";

  /**
   * Support of PCE-to-PCE environments in read operation.
   */
  String PARAM_PROCESS_BASED_FE_CONTENT                  = "read/processSCsWithFEModel";

  /**
   * Detection of PCE environment of SCs in read operation.
   */
  String PARAM_DETECT_IMPORT_FE_CONTENT                  = "read/importSCsWithFEModel";

  /**
   *  Flag to determine, if the usage dependency check is skipped.
   */
  String PARAM_SKIP_UT_DEPENDENCIES                      = "skipUsageDependenciesCheck";

  String PARAM_CONTENT_INJECTION_ENABLED                 = "contentInjectionEnabled";

  String PARAM_CONTEXT_UPDATE                            = "contextUpdate";

  String PARAM_START_SERVICES_TIMEOUT                    = "servicesStartTimeout";

  String PARAM_USAGE_UPDATE                              = "usageUpdate";

  String PARAM_RESTART_SERVICES_DELAY_TIME               = "restartServicesDelayTime";

  String PARAM_RESTART_SERVICES_TIMEOUT                  = "restartServicesTimeout";

  String PARAM_UNDEPLOYMENT_ALLOWED                      = "undeployAllowed";

  String PARAM_INCLUDE_PATCHES_IN_STACK                  = "includePatchesInStack";
  // Use force mode while deploying to DEV NWDI
  String PARAM_FORCE_DEV_DEPLOYMENT_NWDI                 = "forceDEVDeployment";

  /**
   * Parameter for specifying an inbox like file containing patterns for errors
   * and advices. 
   */
  String PARAM_LOG_ANALYZER_PATTERNS_FILE                = "logAnalyzerPatternFile";
  
  /**
   * For skipping errors during bootstrap synch.
   */
  String PARAM_SKIP_ERRORS_BOOTSTRAP_SYNCH               = "skipErrorsBootstrapSynch";

  String PARAM_GUI_SL_DOMAIN_INFORMATION                 = "gui/slDomainSystemInformation";

  String PARAM_READ_SL_DOMAIN_INFORMATION                = "read/slDomainSystemInformation";
  
  String PARAM_SMP_UPDATE_PRODUCT_NAME                   = "smpUpdateProductName";
  
  /**
   * These keys have no PARAM_ prefix in their constant names but are parameter file keys like the
   * others.
   */
  String MIN_ARCHIVE_AGE                        = "minArchiveAge";
  String CLEANUP_ENABLE                         = "enableCleanup";
  String MIN_FILESPACE_WARNING_LIMIT            = "minFilespaceWarningLimit";
  String SKIP_DISK_SPACE_CHECK                  = "skipDiskSpaceCheck";
  String PARAM_CHECK_UT_DEFS_STRONGLY			= "strongCheckUTDefs";

}
