package com.sap.sdt.jspm.deployment.order;

/**
 * Trace text templates. Each {n} is filled by position with the trace arguments, and implementing
 * classes inherit the constants.
 */
public interface DeploymentOrderTraceIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderTraceIF.java#1 $";

  /** Begin parsing the dodf */
  String TRC_START_PARSE_DODF = "Parsing file {0} and trying to extract the relative deployment data model...";
  
  /** Begin of the injection of a queue */
  String TRC_INJECTION_BEGIN = "Injection of queue with id [{0}] begin";


  String TRC_PRESUBSET_ADDED = "PRE sub set added [{0}].";

  String TRC_POSTSUBSET_ADDED = "POST sub set added [{0}].";

  String TRC_DEFAULTSUBSET_ADDED = "DEFAULT sub set added [{0}].";
  
  String TRC_INJECTION_RESULT = "Injection result[{0}].";

  /**
   * Start of the modification of the deployment set sequence.
   */
  String TRC_START_MODIFY_DEPLSET_SEQUENCE = "Start modify the deployment set sequence...";
  
  /** Modification of the deployment set sequence is done. */
  String TRC_FINISH_MODIFY_DEPLSET_SEQUENCE = "Modification of deployment set sequence successfully finished.";
  
  /**
   * Trace number to track the parsing process 
   */
  String TRC_SUBSET_NUMBER = "Trace subset number [{0}].";
  
  /**
   * Tracing step "{0}" status "{1}" skipping.
   */
  String TRC_STEP_SKIP_STATUS="Skip execution of the step {0}, because it has already been {1}.";
  
  /**
   * Tracing step "{0}" ignoring.
   */
  String TRC_STEP_IGNORE_STATUS="Execution of step {0} has been ignored.";
  
  /**
   * Tracing state with subset.
   */
  String TRC_DPLSET="Deployment subset {0} will be added to the deployment set that will be executed.";
  
  /**
   * Takes six arguments in this order: name, deploy type, when type, deploy lists, components,
   * action sets.
   */
  String TRC_DPLSET_INFO="Deployment subset name is {0}, deploy type is {1}, when type is {2}, deploy lists are {3}," 
                        +" deployment components are {4}, action sets are {5}.";
  
  /**
   * The added subsets number.
   */
  String TRC_SUBSET_NUM="Deployment set contains {0} deployment subsets.";
  /**
   * Reorder the PRE and POST elements of the deployment sets.
   */
  String TRC_REORDER_DEPLSETS="Reorder the PRE/POST elements from the list of deployment sets.";
  
  /**
   * The escaped quotes appear literally in the traced text.
   */
  String TRC_ADD_EXTRASUBSET="\"extraSubSet\" is added to the sequence of deployment sets.";

}
