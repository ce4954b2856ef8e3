package com.sap.sdt.util.misc;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * MiscTraceIF - Interface for the misc classes trace.
 */
public interface MiscTraceIF {
  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/MiscTraceIF.java#2 $";

  /**
   * One tracer shared by all misc classes, obtained once when this interface is initialized.
   */
  public static final TracerIF trc = TracerAdmin.getTracer();
  
  /**
   * The {0} placeholder takes the argument passed with the trace call, e.g. the class name being
   * created.
   */
  public static final String LOG_MSG_001 = "Creating new instance of class \"{0}\"";
  public static final String LOG_MSG_002 = "  Class path is \"{0}\"";
  public static final String LOG_MSG_003 = "New instance of class \"{0}\" created.";
  public static final String LOG_MSG_004 = "Load class {0}";
  public static final String LOG_MSG_005 = "Class \"{0}\" loaded";
  
  /** Log message (with log details) */
  public static final String LOG_MSG_L00 = "{0}";
  /** Log message (with log details) */
  public static final String LOG_MSG_L01 = "{0}{1}"; 
  /** Log message (with log details) */
  public static final String LOG_MSG_L02 = "{0}{1}{2}";
  /** Log message (with log details) */
  public static final String LOG_MSG_L03 = "{0}{1}{2}{3}";
  /** Exception message (with log details) */
  public static final String LOG_MSG_E01 = "Exception {0}.";
}
