package com.sap.sdt.db.dmtif.vh;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Tracer and trace message texts for the variable handler.
 */
public interface VhTraceIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/vh/VhTraceIF.java#1 $";

  /**
   * Interface fields are implicitly public static final. The tracer is fetched once, when the
   * interface is initialized, and every implementor shares it.
   */
  TracerIF trc = TracerAdmin.getTracer();

  /** raw message **/
  static final String LOG_MSG_000 = "{0}";

  /** Create variable hanlder {0} **/
  static final String LOG_MSG_001 = "Create variable hanlder {0}";

  /** Create the table list: withShadow={0} **/
  static final String LOG_MSG_002 = "Create the table list: withShadow={0}";

  /** Added table {0} to the list. **/
  static final String LOG_MSG_003 = "Added table {0} to the list.";

  /** Create variable {0}. **/
  static final String LOG_MSG_004 = "Create variable {0}.";

  /** Create variable {0} value {1}. **/
  static final String LOG_MSG_005 = "Create variable {0} value {1}.";

  /** Create the index list: withShadow={0} **/
  static final String LOG_MSG_006 = "Create the index list: withShadow={0}";

  /** Added table {0} index {1} to the list. **/
  static final String LOG_MSG_007 = "Added table {0} index {1} to the list.";

  /** Caught exception {0}: {1} **/
  static final String LOG_MSG_E01 = "Caught exception {0}: {1}";

  /** Caught exception {0} **/
  static final String LOG_MSG_E02 = "Caught exception {0}";

  /** Throwing exception {0}: {1} **/
  static final String LOG_MSG_E03 = "Throwing exception {0}: {1}";

  /** Throwing exception {0} **/
  static final String LOG_MSG_E04 = "Throwing exception {0}";

}
