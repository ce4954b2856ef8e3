/*
 * Marks a tool service type that adds nothing to ToolServiceIF beyond a revision string.
 */
package com.sap.sdt.engine.ext.r3up;

import com.sap.sdt.engine.core.services.tool.ToolServiceIF;

public interface R3upServiceIF extends ToolServiceIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/ext/r3up/R3upServiceIF.java#2 $";

  
}
