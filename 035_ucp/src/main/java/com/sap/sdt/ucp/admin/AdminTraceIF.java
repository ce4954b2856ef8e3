/*
 * Holds one shared tracer and the message patterns passed to it. Implementing classes such as
 * ContextBuilder inherit both and call trc with a pattern plus arguments that fill its numbered
 * placeholders.
 */
package com.sap.sdt.ucp.admin;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Text pool collecting all trace texts to be used from outside.
 * <p>
 */
public interface AdminTraceIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/AdminTraceIF.java#1 $";

  /**
   * Fetched once when the interface is initialized and shared by every implementor.
   */
  public static final TracerIF trc = TracerAdmin.getTracer();

  public static final String LOG_MSG_001 = "Create new ContexBuilder:";
  public static final String LOG_MSG_002 = "  Parameter: {0}={1}";
  public static final String LOG_MSG_003 = "Reading config file {0}";
  public static final String LOG_MSG_004 = "Analysing parameters:";
  /**
   * ContextBuilder.handleParameter fills this with the group prefix, the stripped parameter name
   * and the value, for example varhandler, path and /tmp.
   */
  public static final String LOG_MSG_005 = "  Parameter: prefix={0} {1}={2}";
  public static final String LOG_MSG_006 = "Create the {0}:";
  public static final String LOG_MSG_007 = "Reading file {0}";

  public static final String LOG_MSG_C01 = "Entering method {0}.{1}";
  public static final String LOG_MSG_C02 = "Exiting  method {0}.{1}";

  /**
   * These patterns only join one to four arguments, with no separator between them.
   */
  public static final String LOG_MSG_L00 = "{0}";
  public static final String LOG_MSG_L01 = "{0}{1}";
  public static final String LOG_MSG_L02 = "{0}{1}{2}";
  public static final String LOG_MSG_L03 = "{0}{1}{2}{3}";

  public static final String LOG_MSG_E01 = "Exception {0}.";
  public static final String LOG_MSG_E02 = "Unit {0} not found.";

}
// AdminTraceIF
