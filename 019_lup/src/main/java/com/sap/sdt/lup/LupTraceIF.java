package com.sap.sdt.lup;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * This interface contains a default tracer object for SDT-LiveUpdate classes.
 * To use this object enter in your LupXXXXX class:
 * implements LupTraceIF<br>
 * and automatically the variable trc is defined.
 * To use this object in another class enter in your class AbcIF:
 * extends LupTraceIF<br>
 * and automatically the variable trc is defined.
 */
public interface LupTraceIF {
  /**
   *  This variable contains the tracer object to be used.
   */
  public final static TracerIF trc = TracerAdmin.getTracer();
}
