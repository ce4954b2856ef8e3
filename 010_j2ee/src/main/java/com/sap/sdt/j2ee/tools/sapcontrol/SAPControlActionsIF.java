package com.sap.sdt.j2ee.tools.sapcontrol;

/**
 * Supported actions of SAPControl tool.
 */
public interface SAPControlActionsIF {

  /**
   * The RCS header information including the file's repository location and version.
   */
  public static final String RCSINFO                                          = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapcontrol/SAPControlActionsIF.java#1 $";

  /**
   * Possible actions.
   */
  public static final String ACTION_START                                     = "start";                 //$NON-NLS-1$
  /**
   * An action is identified only by its string value, so every value in this interface must stay
   * unique.
   */
  public static final String ACTION_STOP                                      = "stop";                  //$NON-NLS-1$
  /**
   * The check actions test a state once. The wait actions below are the ones meant to wait for a
   * state.
   */
  public static final String ACTION_CHECK_STARTED                             = "check started";         //$NON-NLS-1$
  public static final String ACTION_CHECK_STOPPED                             = "check stopped";         //$NON-NLS-1$
  public static final String ACTION_CHECK_START_FAILED                        = "check start failed";    //$NON-NLS-1$
  public static final String ACTION_CHECK_STOP_FAILED                         = "check stop failed";     //$NON-NLS-1$

  /**
   * The system actions act on the whole system rather than on a single instance.
   */
  public static final String ACTION_START_SYSTEM                              = "start system";          //$NON-NLS-1$
  public static final String ACTION_STOP_SYSTEM                               = "stop system";           //$NON-NLS-1$
  public static final String ACTION_RESTART_SYSTEM                            = "restart system";        //$NON-NLS-1$

  /**
   * These are paired with WAIT_FOR_STARTED_METHOD and WAIT_FOR_STOPPED_METHOD in
   * SAPControlDetailsIF.
   */
  public static final String ACTION_WAIT_FOR_STARTED                          = "wait for started";      //$NON-NLS-1$
  public static final String ACTION_WAIT_FOR_STOPPED                          = "wait for stopped";      //$NON-NLS-1$

  /**
   * Reads the value for the key held in the properties' parameterKey.
   */
  public static final String ACTION_GET_PARAMETER_VALUE                       = "get parameter value";   //$NON-NLS-1$

  /**
   * Reboots instances.
   */
  public static final String ACTION_REBOOT_JAVA_INSTANCE                      = "reboot java instance";  //$NON-NLS-1$

  /**
   * Services
   */
  public static final String ACTION_START_SERVICE                             = "start service";         //$NON-NLS-1$
  /**
   * The service actions have matching *_SERVICE_METHOD names in SAPControlDetailsIF. Remove and
   * install have no matching method constant.
   */
  public static final String ACTION_STOP_SERVICE                              = "stop service";          //$NON-NLS-1$
  public static final String ACTION_RESTART_SERVICE                           = "restart service";       //$NON-NLS-1$
  /**
   * Kept separate from the plain restart, with its own RESTART_SERVICE_WAIT_METHOD name.
   */
  public static final String ACTION_RESTART_SERVICE_WAIT                      = "restart service wait";  //$NON-NLS-1$
  public static final String ACTION_CHECK_SERVICE_RUNNING                     = "check service running"; //$NON-NLS-1$
  public static final String ACTION_REMOVE_SERVICE                            = "remove service";        //$NON-NLS-1$
  public static final String ACTION_INSTALL_SERVICE                           = "install service";       //$NON-NLS-1$

  /**
   * Checks status of J2EE process list and waits until it's changed into a STARTED state.
   */
  public static final String ACTION_CHECK_J2EEPROCESSLIST_START              = "check j2ee process list start";    //$NON-NLS-1$

  /**
   * Checks status of J2EE process list and waits until it's changed into a STOPPED state.
   */
  public static final String ACTION_CHECK_J2EEPROCESSLIST_STOP               = "check j2ee process list stop";     //$NON-NLS-1$

  /**
   * Executes OS command.
   */
  public static final String ACTION_OS_PROCESS_EXECUTE                       = "os process execute";               //$NON-NLS-1$
  
  /**
   * Checks status of J2EE process list and waits until all 
   * mandatory processes changed into a STARTED state.
   */
  public static final String ACTION_CHECK_J2EEPROCESSLIST_START_MINIMAL      = "check j2ee process list start minimal";    //$NON-NLS-1$  

}
