/*
 * Marks a tool service type that adds nothing to ToolServiceIF beyond a revision string.
 */
package com.sap.sdt.engine.ext.jump;

import com.sap.sdt.engine.core.services.tool.ToolServiceIF;

public interface JumpServiceIF extends ToolServiceIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/ext/jump/JumpServiceIF.java#2 $";


}
