/*
 * Wraps a DiagException raised for one bootstrap variable. It formats message E004 with the
 * variable's name and attaches the cause as a child.
 */
package com.sap.sdt.tools.bootstrap;

import com.sap.sdt.util.diag.DiagException;

public class BootStrapVariableException extends BootStrappingConfiguratorException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/BootStrapVariableException.java#1 $";
  public BootStrapVariableException(DiagException diagEx, String varName) {
    setDiagMessage("msg.tools.bootstrap.E004", varName);
    this.addChild(diagEx);
  }
}
