package com.sap.sdt.util.parse;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * This is an interface for all classes of this package to set a tracer, which would be 
 * available for all classes. 
 */

interface ParseTraceIF {

  /**
   * Interface fields are implicitly public static final, so implementors share the one tracer
   * fetched when this interface initializes.
   */
  public static final String RCSINFO =
  "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/ParseTraceIF.java#2 $";


  /** 
   * Tracer for all classes of this package
   */
  public static TracerIF trc = TracerAdmin.getTracer();    

}
