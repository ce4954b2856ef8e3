/*
 * Provides one shared tracer and the message templates used by the control classes, which reach
 * both through this interface. In most templates {0} is the caller's indentation prefix.
 */
package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * @version $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/CtrlTraceIF.java#1 $<br/>
 */
public interface CtrlTraceIF
{
  /** RCS Info */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/CtrlTraceIF.java#1 $";

  /** Tracer. */
  TracerIF trc = TracerAdmin.getTracer();


  String LOG_MSG_001 = "{0}Searching  {1} {2} ...";
  String LOG_MSG_002 = "{0}Executing  {1} {2} ...";
  String LOG_MSG_003 = "{0}Finished   {1} {2} successfully.";
  String LOG_MSG_004 = "{0}  Parameter: {1}={2}";
  /**
   * Filled with the indentation and the phase name when a break point stops before a phase.
   */
  String LOG_MSG_005 = "{0}Break Point found: {1}";
  /**
   * Traced when fast-forward reaches an action that does not allow its successors to start.
   */
  String LOG_MSG_006 = "{0}  Switch to execution mode.";
  String LOG_MSG_007 = "{0}  Schedule action {1}.";
  String LOG_MSG_008 = "{0}Terminated {1} {2} with error.";
  /**
   * Traced in a finally block, so it appears whether the list ends normally or by exception.
   */
  String LOG_MSG_009 = "{0}  ActionList execution terminated.";
  String LOG_MSG_010 = "Unable to process dialog {0}: {1}";
  String LOG_MSG_011 = "{0}Action {1} was already executed successfully";

  /**
   * Free layouts that join one, two or three parts after the prefix.
   */
  String LOG_MSG_L01 = "{0}{1}";
  String LOG_MSG_L02 = "{0}{1}{2}";
  String LOG_MSG_L03 = "{0}{1}{2}{3}";

  String LOG_MSG_P01 = "{0}Initializing PhaseType {1}";
  String LOG_MSG_P02 = "{0}Executing    PhaseType {1}";
  String LOG_MSG_P03 = "{0}Ceaning up   PhaseType {1}";
  String LOG_MSG_P04 = "{0}Execution throwed Exception {1}";
  String LOG_MSG_P05 = "{0}Cean up   throwed Exception {1}";

  String LOG_MSG_C01 = "{0}Error catched {1}.";
  String LOG_MSG_C02 = "{0}JavaException catched {1}.";
  String LOG_MSG_C03 = "{0}DiagException catched {1}.";

  String LOG_MSG_E01 = "{0}Throwing Exception {1}.";

}
