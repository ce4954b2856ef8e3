/*
 * Gives implementers one tracer, fetched from TracerAdmin when the interface is initialised, plus
 * message templates with numbered placeholders for loading and saving handlers.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

public interface VarTraceIF {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VarTraceIF.java#1 $";

  public static final TracerIF trc = TracerAdmin.getTracer();
  
  public static final String TRC_LOAD = "Loading VariableHandler \"{0}\" from file \"{1}\".";
  public static final String TRC_NOT_LOAD = "VariableHandler \"{0}\" created with no variables.";
  public static final String TRC_SAVE = "Saving VariableHandler \"{0}\" to file \"{1}\".";
  public static final String TRC_SAVED = "Saved successfully VariableHandler \"{0}\" to file \"{1}\".";
  /**
   * Placeholder {1} comes first in the text, so the second argument appears before the first.
   */
  public static final String TRC_EXC = "Exception {1} caught: {0}";
}
