/*
 * Holds trace message patterns for loading, writing and exceptions, plus one tracer taken from
 * TracerAdmin when the interface is first initialized, so classes implementing it can use trc and
 * these strings directly.
 */
package com.sap.sdt.util.xml;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Defines the message strings for trace only.
 * Contains some shorthands.
 */

public interface XmlTraceIF{

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XmlTraceIF.java#2 $";
     

  // The Tracer
  public static final TracerIF trc = TracerAdmin.getTracer();


  /**
   * Each {0} marks the slot for one argument, such as a file name or exception text.
   */
  public static final String LOG_MSG_001 = "Loading  file {0} ...";
  public static final String LOG_MSG_002 = "Finished loading file.";
  public static final String LOG_MSG_003 = "Writing  file {0} ...";
  public static final String LOG_MSG_004 = "Finished writing file.";
  public static final String LOG_MSG_E01 = "Exception: {0}";

}
