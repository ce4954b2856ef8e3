package com.sap.sdt.dmt.db.xml;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

public interface DBXmlTraceIF
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/xml/DBXmlTraceIF.java#1 $";

  /**
   * Interface fields are implicitly public, static and final. One tracer is fetched when the
   * interface is initialized and is shared by every implementing class.
   */
  TracerIF trc = TracerAdmin.getTracer();
  
  // Constants "LOG_MSG_NNN" for Infos or messages
  String LOG_MSG_001  = "New XMLFactory {0} with converters:";
  String LOG_MSG_002  = "  from Converter: {0}";
  String LOG_MSG_003  = "  to   Converter: {0}";
  /**
   * The placeholders {0}, {1} and so on are filled in order from the arguments passed with the
   * message.
   */
  String LOG_MSG_004  = "  Check XML Tag: {0}={1}";
  String LOG_MSG_005  = "    Tags differ!";
  String LOG_MSG_006  = "Building {0} ...";
  String LOG_MSG_007  = "Building {0} done.";
  String LOG_MSG_008  = "  XML element name {0}";
  String LOG_MSG_009  = "           content {0}";

  // Constants "LOG_MSG_LNN" for linear traces or logs
  String LOG_MSG_L01  = "{0}";
  String LOG_MSG_L02  = "{0}{1}";
  String LOG_MSG_L03  = "{0}{1}{2}";

  // Constants "LOG_MSG_ENN" for Messages associated with exception to be thrown
  String LOG_MSG_E01  = "Exception: {0}";
}
