/*
 * Defines the message keys for engine operations on instances, services, the cluster, the whole
 * system and bootstrap modes, each built by appending a three-digit suffix to PREFIX, so
 * MSG_INST_RUNNING is "msg.jspm.deployment.deploy.engine.006". Fields of an interface are
 * implicitly public static final, and these are compile-time constants, so implementing classes
 * use the names unqualified (as CMSInbox does with the cms variant) and get the strings inlined
 * when compiled. Changing a value therefore needs the users recompiled. Keys are grouped by topic,
 * not by number, and within this interface each suffix belongs to exactly one name.
 */
package com.sap.sdt.jspm.deployment.deploy.engine;

/**
 * Contains the engine message Ids.
 */
public interface MsgIdConstants extends com.sap.sdt.jspm.deployment.deploy.MsgIdConstants {
  
  // ----------------------------------------------------------------------------
  // Constants
  // ----------------------------------------------------------------------------

  /**
   * Revision information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/engine/MsgIdConstants.java#1 $";
  
  /**
   * Prefix for the messages used by the engine package.
   */
  public static final String PREFIX = "msg.jspm.deployment.deploy.engine.";
  
  /**
   * Starting an instance failed.
   */
  public static final String MSG_START_INST_FAIL = PREFIX + "001";
  
  /**
   * An instance was started successfully.
   */
  public static final String MSG_START_INST_SUCCESS = PREFIX + "002";
  
  /**
   * Stopping an instance failed.
   */
  public static final String MSG_STOP_INST_FAIL = PREFIX + "003";
  
  /**
   * An instance was stopped successfully.
   */
  public static final String MSG_STOP_INST_SUCCESS = PREFIX + "004";
  
  /**
   * Checking the current state of an instance failed.
   */
  public static final String MSG_CHECK_STATE_FAIL = PREFIX + "005";
  
  /**
   * 006 and 007 form the running/stopped pair for an instance state, next to 005 for a failed
   * state check.
   */
  public static final String MSG_INST_RUNNING = PREFIX + "006";
  
  public static final String MSG_INST_STOPPED = PREFIX + "007";
  
  /**
   * Suffixes jump from 007 to 012; 008 to 011 are not defined in this interface.
   */
  public static final String MSG_SET_BOOTSTRAP_MODE_FAIL = PREFIX + "012";
  
  public static final String MSG_SET_BOOTSTRAP_MODE_SUCCESS = PREFIX + "013";
  
  /**
   * This cluster-mode restart failure (014) is a different key from MSG_RESTART_CLUSTER_FAIL (077)
   * further down; the names differ only by MODE.
   */
  public static final String MSG_RESTART_CLUSTER_MODE_FAIL = PREFIX + "014";
  
  public static final String MSG_RESTART_CLUSTER_MODE_SUCCESS = PREFIX + "015";
  
  public static final String MSG_INSTALL_SERVICE_FAIL = PREFIX + "016";
  
  public static final String MSG_INSTALL_SERVICE_SUCCESS = PREFIX + "017";
  
  public static final String MSG_REMOVE_SERVICE_FAIL = PREFIX + "018";
  
  public static final String MSG_REMOVE_SERVICE_SUCCESS = PREFIX + "019";
  
  /**
   * 020 and 021 are the single-service start pair; MSG_START_SERVICE_FAILED (031) below is a
   * separate key with a similar name.
   */
  public static final String MSG_START_SERVICE_FAIL = PREFIX + "020";
  
  public static final String MSG_START_SERVICE_SUCCESS = PREFIX + "021";
  
  /**
   * 022 differs from MSG_STOP_SERVICE_FAILED (030) below.
   */
  public static final String MSG_STOP_SERVICE_FAIL = PREFIX + "022";
  
  public static final String MSG_STOP_SERVICE_SUCCESS = PREFIX + "023";
  
  /**
   * Creating a cluster controller failed.
   */
  public static final String MSG_CREATE_CLUSTER_CONTROLLER_FAIL = PREFIX + "024";
  
  /**
   * 025 is a further start-failure key, kept apart from 020 and 031 by its own suffix.
   */
  public static final String MSG_START_SERVICE_FAIL_NO_LOG = PREFIX + "025";
  
  /**
   * 026 and MSG_SYSTEM_START_FAIL (082) are two different keys for a failed system start; 027 and
   * 083 do the same for stop.
   */
  public static final String MSG_START_SYSTEM_FAILED = PREFIX +"026";
  
  public static final String MSG_STOP_SYSTEM_FAILED = PREFIX +"027";
  
  public static final String MSG_CHECK_START_SYSTEM_FAILED = PREFIX +"028";
  
  public static final String MSG_CHECK_STOP_SYSTEM_FAILED = PREFIX +"029";
  
  public static final String MSG_STOP_SERVICE_FAILED = PREFIX + "030";
  
  public static final String MSG_START_SERVICE_FAILED = PREFIX + "031";
  
  public static final String MSG_SERVICE_STARTED = PREFIX + "032";
  
  public static final String MSG_SERVICE_STARTED_INSTANCE = PREFIX + "033";
  
  public static final String MSG_SERVICE_STOPPED = PREFIX + "034";
  
  public static final String MSG_SERVICE_STOPPED_INSTANCE = PREFIX +"035";
  
  /**
   * 036 to 039 cover stopping and starting several services, each as a begin and success pair.
   */
  public static final String MSG_STOP_SERVICES = PREFIX + "036";
  
  public static final String MSG_STOP_SERVICES_SUCCESS = PREFIX + "037";
  
  public static final String MSG_START_SERVICES = PREFIX + "038";
  
  public static final String MSG_START_SERVICES_SUCCESS = PREFIX + "039";

  public static final String MSG_INSTALL_SERVICE = PREFIX + "040";
  
  public static final String MSG_REMOVE_SERVICE = PREFIX + "041";
  
  public static final String MSG_START_SERVICE = PREFIX + "042";
  
  public static final String MSG_STOP_SERVICE = PREFIX + "043";
  
  
  /**
   * Message for starting an instance.
   */
  public static final String MSG_START_INST = PREFIX + "044";
  
  
  /**
   * Message for stopping an instance.
   */
  public static final String MSG_STOP_INST = PREFIX + "045";
  
  
  /**
   * Message for checking the state of an instance.
   */
  public static final String MSG_CHECK_STATE = PREFIX + "046";

  
  /**
   * 062 follows 046 in the file and the next block jumps ahead again, so a key's position says
   * nothing about its number.
   */
  public static final String MSG_SCS_STOPPED = PREFIX +"062";
  
  
  // ----------------------------------------------------------------------------
  // Messages for the operation management engine
  // ----------------------------------------------------------------------------
  
  public static final String MSG_ENABLE_SERVICE_FAIL = PREFIX +"093";
  
  /**
   * Enable uses 085 while its failure key above uses 093; this block mixes 085 to 094, so check
   * the suffix, not the neighbour, when picking a free number.
   */
  public static final String MSG_ENABLE_SERVICE = PREFIX +	"085";
  
  public static final String MSG_DISABLE_SERVICE_FAIL = PREFIX +"094";
  
  public static final String MSG_DISABLE_SERVICE =PREFIX + "086";
  
  public static final String MSG_ENABLE_SERVICE_SUCCESS = PREFIX	+"087" ;
  
  public static final String MSG_DISABLE_SERVICE_SUCCESS =PREFIX +	"088";
  
  public static final String MSG_ENABLE_SERVICES = PREFIX +	"089";
  
  public static final String MSG_ENABLE_SERVICES_SUCCESS =PREFIX +	"090";

  public static final String MSG_DISABLE_SERVICES = PREFIX +"091";
  
  public static final String MSG_DISABLE_SERVICES_SUCCESS =PREFIX +	"092";
  
  
  /**
   * 095 to 099 cover restarting one or several services; the failure key for several services is
   * 109, near the end.
   */
  public static final String MSG_RESTART_SERVICE = PREFIX +	"095";
  
  public static final String MSG_RESTART_SERVICE_SUCCESS	= PREFIX +"096" ;
  
  public static final String MSG_RESTART_SERVICES =PREFIX + "097";
  
  public static final String MSG_RESTART_SERVICES_SUCCESS	= PREFIX +"098" ;
 
  public static final String MSG_RESTART_SERVICE_FAIL =PREFIX + "099";
  
  
  /**
   * 064 to 069 hold the begin, failure and success keys for starting and then stopping CCMSR.
   */
  public static final String MSG_START_CCMSR = PREFIX +"064";

  public static final String MSG_START_CCMSR_FAIL = PREFIX + "065";

  public static final String MSG_START_CCMSR_SUCCESS = PREFIX + "066";

  public static final String MSG_STOP_CCMSR = PREFIX + "067";

  public static final String MSG_STOP_CCMSR_FAIL = PREFIX + "068";

  public static final String MSG_STOP_CCMSR_SUCCESS = PREFIX + "069";
  
  /**
   * 073 to 078 give begin, failure and success for cluster shutdown and restart; the success names
   * are spelled SUCCSESS and references must match that spelling.
   */
  public static final String MSG_SHUTDOWN_CLUSTER = PREFIX + "073";
  
  public static final String MSG_SHUTDOWN_CLUSTER_FAIL = PREFIX + "074";
  
  public static final String MSG_SHUTDOWN_CLUSTER_SUCCSESS = PREFIX + "075";
  
  public static final String MSG_RESTART_CLUSTER = PREFIX + "076";
  
  public static final String MSG_RESTART_CLUSTER_FAIL = PREFIX + "077";
  
  public static final String MSG_RESTART_CLUSTER_SUCCSESS = PREFIX + "078";

  
  /*
   * Messages for system start/stop operations.
   */  
  
  public static final String MSG_START_SYSTEM = PREFIX + "047";
  
  /**
   * 047 to 054 pair each system or SAPOSCOLL start/stop begin key with its success key; the
   * SAPOSCOLL start failure is 061.
   */
  public static final String MSG_START_SYSTEM_SUCCESS = PREFIX + "048";

  public static final String MSG_STOP_SYSTEM = PREFIX +"049";
  
  public static final String MSG_STOP_SYSTEM_SUCCESS = PREFIX + "050";

  public static final String MSG_START_SAPOSCOLL = PREFIX + "051";
  
  public static final String MSG_START_SAPOSCOLL_SUCCESS = PREFIX + "052";

  public static final String MSG_STOP_SAPOSCOLL = PREFIX + "053";
  
  public static final String MSG_STOP_SAPOSCOLL_SUCCESS = PREFIX + "054";
  
  
  public static final String MSG_START_SAPOSCOLL_FAILED = PREFIX + "061";
  
  public static final String MSG_RESTART_CLUSTER_MODE = PREFIX + "055";
  
  public static final String MSG_START_CLUSTER = PREFIX + "056";
  
  public static final String MSG_STOP_CLUSTER = PREFIX + "057";
  
  public static final String MSG_SET_BOOTSTRAP_MODE = PREFIX + "058";
  
  /**
   * 060 follows 058; 059 is not defined in this interface.
   */
  public static final String MSG_START_CLUSTER_MODE_SUCCESS = PREFIX + "060";
  
  public static final String MSG_SYSTEM_RUNNING = PREFIX + "063";
  
  public static final String MSG_NOT_PROPER_INSTANCE_PROPERTIES_FILE = PREFIX + "070";
  
  public static final String MSG_RESTART_INST = PREFIX + "071";

  public static final String MSG_RESTART_INST_SUCCESS = PREFIX + "072";
  
  public static final String MSG_RESTART_CLUSTER_DI_FAIL = PREFIX + "079";
  
  public static final String MSG_RESTART_INST_FAIL = PREFIX + "080";
  
  public static final String MSG_CAN_NOT_BOOTSTRAP = PREFIX + "081";
  
  public static final String MSG_SYSTEM_START_FAIL = PREFIX + "082";
  
  public static final String MSG_SYSTEM_STOP_FAIL = PREFIX + "083";
  
  public static final String MSG_SYSTEM_NOT_RUNNING = PREFIX + "084";
  
  public static final String MSG_DELAY_EXECUTING_OPERATION = PREFIX + "100";
  
  /**
   * The messages used to signal the starting or stopping of the AS Java instances
   */
  public static final String MSG_STARTING_AS_INSTANCES   = PREFIX +"101";
  
  public static final String MSG_STARTED_AS_INSTANCES  =  PREFIX+"102";
  
  public static final String MSG_CANNOT_START_AS_INSTANCES =  PREFIX+"103";
  
  /**
   * 104 to 106 are full literals rather than PREFIX plus a suffix; they equal PREFIX + "104" and
   * so on now, but would not follow a change to PREFIX.
   */
  public static final String MSG_STOPPING_AS_INSTANCES ="msg.jspm.deployment.deploy.engine.104";
  
  public static final String MSG_STOPPED_AS_INSTANCES ="msg.jspm.deployment.deploy.engine.105";
  
  public static final String MSG_CANNOT_STOP_AS_INSTANCES ="msg.jspm.deployment.deploy.engine.106";
  
  public static final String MSG_USING_TRUSTED_CONNECTION	= PREFIX + "107";
  
  /**
   * The name is spelled SYTEM, and references must use it exactly.
   */
  public static final String MSG_WAIT_FOR_SYTEM = PREFIX + "108";
  
  public static final String MSG_RESTART_SERVICES_FAIL = PREFIX + "109";
  
  public static final String MSG_WAIT_INSTANCE_START = PREFIX +"110";

  /**
   * 111 is the highest suffix defined in this interface.
   */
  public static final String MSG_INST_STILL_STARTING = PREFIX + "111";

}
