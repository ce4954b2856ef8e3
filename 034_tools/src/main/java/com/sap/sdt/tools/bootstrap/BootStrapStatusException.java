/*
 * Wraps a DiagException raised while reading or writing a task flag. It formats message E002 with
 * the operation, "GET" or "SET" in BootStrapStatus, and the task name, and attaches the cause as a
 * child.
 */
package com.sap.sdt.tools.bootstrap;

import com.sap.sdt.util.diag.DiagException;

public class BootStrapStatusException extends BootStrappingConfiguratorException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/BootStrapStatusException.java#1 $";
  public BootStrapStatusException(DiagException diagEx, String op, String task ) {
    setDiagMessage("msg.tools.bootstrap.E002", op, task );
    this.addChild(diagEx);
  }
}
