/*
 * Collects the fixed strings and numeric codes for building and reading sapcontrol calls: return
 * codes, the tool name, remote method names, command-line flags and option prefixes. Extending
 * SAPControlConditionsIF gives any implementor the condition strings as well, so one interface
 * supplies both the call vocabulary and the states reported back. The interface declares no
 * methods, only constants.
 */
package com.sap.sdt.j2ee.tools.sapcontrol;

/**
 * sapcontrol command details.
 *
 */
public interface SAPControlDetailsIF
    extends SAPControlConditionsIF {

  /**
   * The RCS header information including the file's repository location and version.
   */
  public static final String RCSINFO              = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapcontrol/SAPControlDetailsIF.java#1 $";
  //-----------------------------------------------------------------------------
  //  Constants
  //-----------------------------------------------------------------------------
  public static final int RC_OK                   = 0;
  /**
   * Return codes are plain ints. RC_OK and RC_NOK mark success and failure. The two codes below
   * report that all processes are running (3) or all are stopped (4), and none of these constants
   * has the value 2.
   */
  public static final int RC_NOK                  = 1;

  public static final int RC_ALL_RUNNING          = 3;
  public static final int RC_ALL_STOPPED          = 4;

  public static final String SAPCONTOL_NAME                    = "sapcontrol";                            //$NON-NLS-1$

  /**
   * Method names such as GetProcessList are the identifiers of the remote functions themselves, so
   * their exact spelling and case must be kept when they are edited.
   */
  public static final String GET_PROCESS_LIST_METHOD           = "GetProcessList";                        //$NON-NLS-1$
  public static final String GET_J2EEPROCESS_LIST_METHOD       = "J2EEGetProcessList";                    //$NON-NLS-1$
  public static final String WAIT_FOR_STARTED_METHOD           = "WaitforStarted";                        //$NON-NLS-1$
  public static final String WAIT_FOR_STOPPED_METHOD           = "WaitforStopped";                        //$NON-NLS-1$

  public static final String START_SYSTEM_METHOD               = "StartSystem";                           //$NON-NLS-1$
  public static final String RESTART_SYSTEM_METHOD             = "RestartSystem";                         //$NON-NLS-1$
  public static final String STOP_SYSTEM_METHOD                = "StopSystem";                            //$NON-NLS-1$

  public static final String J2EE_CONTROL_METHOD               = "J2EEControlProcess";                    //$NON-NLS-1$

  public static final String START_SERVICE_METHOD              = "StartService";                          //$NON-NLS-1$
  public static final String RESTART_SERVICE_METHOD            = "RestartService";                        //$NON-NLS-1$
  public static final String RESTART_SERVICE_WAIT_METHOD       = "RestartServiceWait";                    //$NON-NLS-1$
  public static final String STOP_SERVICE_METHOD               = "StopService";                           //$NON-NLS-1$

  public static final String GET_PARAMETER_VALUE_METHOD        = "ParameterValue";                        //$NON-NLS-1$
  public static final String REBOOT_INSTANCE                   = "RebootInstance";                        //$NON-NLS-1$
  
  /**
   * Starts an OS command.
   */
  public static final String OS_PROCESS_EXECUTE_METHOD         = "OSExecute";                             //$NON-NLS-1$


  /**
   * Flags carry their leading dash so they can be passed as separate arguments, for example -nr
   * followed by an instance number such as 00.
   */
  public static final String ARG_NR                            = "-nr";                                   //$NON-NLS-1$
  public static final String ARG_FUNCTION                      = "-function";                             //$NON-NLS-1$
  public static final String ARG_HOST                          = "-host";                                 //$NON-NLS-1$
  public static final String ARG_USER                          = "-user";                                 //$NON-NLS-1$
  public static final String ARG_PROT                          = "-prot";                                 //$NON-NLS-1$

  /**
   * Unlike the dash flags, this prefix ends in an equals sign and takes the profile path directly
   * after it with no space, as in pf= followed by a profile file's absolute path.
   */
  public static final String PF_OPT                            = "pf=";                                   //$NON-NLS-1$

  public static final String MIND_OPT                          = "-D";                                    //$NON-NLS-1$

  public static final String ALL_J2EE_PROCESSES                = "all";                                   //$NON-NLS-1$

}
