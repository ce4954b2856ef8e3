package com.sap.sdt.j2ee.tools.sapcontrol;

/**
 * Condition returned by SAPControl.
 */
public interface SAPControlConditionsIF  {

  /**
   * The RCS header information including the file's repository location and version.
   */
  public static final String RCSINFO              = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapcontrol/SAPControlConditionsIF.java#1 $";

  /**
   * start.
   */
  public static final String CONDITION_STARTED                  = "started";                              //$NON-NLS-1$

  /**
   * starting.
   */
  public static final String CONDITION_STARTING                 = "starting";                             //$NON-NLS-1$

  /**
   * start failed.
   */
  public static final String CONDITION_START_FAILED             = "start failed";                         //$NON-NLS-1$

  /**
   * stop.
   */
  public static final String CONDITION_STOPPED                  = "stopped";                              //$NON-NLS-1$

  /**
   * stopping.
   */
  public static final String CONDITION_STOPPING                 = "stopping";                             //$NON-NLS-1$

  /**
   * stop failed.
   */
  public static final String CONDITION_STOP_FAILED              = "stop failed";                          //$NON-NLS-1$
}
