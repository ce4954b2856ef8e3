package com.sap.sdt.tools.fmod;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**************************************************************************
 * Trace access class of the fmod package.
 *   
 */
public interface FmodTraceIF
{
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fmod/FmodTraceIF.java#1 $";
  
  /**
   * Interface fields are implicitly static and final, so every class implementing this interface
   * shares this one tracer.
   */
  TracerIF trc = TracerAdmin.getTracer();
} // public interface FmodTraceIF
