package com.sap.sdt.tools.fso;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * <code>FsoTraceIF</code> interface. Provides one tracer for usage in subclasses.
 * 
 */
public interface FsoTraceIF {

  /**
   * Version information
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/FsoTraceIF.java#1 $";

  /**
   * Tracer
   */
  public static final TracerIF trc = TracerAdmin.getTracer();;

  /**
   * <code>TRC_OPERATION_01</code> constant used as message trace if skipping operation execution
   */
  String TRC_OPERATION_01 = "Operation result exists, skipping operation execution.";
  
  
}
