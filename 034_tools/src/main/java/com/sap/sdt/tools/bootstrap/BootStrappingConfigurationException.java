/*
 * Signals a failed bootstrapping configuration, choosing the message key by constructor. E003 is
 * used when no detail is given, E005 with the text of an OS, DB or ER code, and E001 with a class
 * name. DiagException causes are attached as children.
 */
package com.sap.sdt.tools.bootstrap;

import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;

public class BootStrappingConfigurationException extends BootStrappingConfiguratorException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/BootStrappingConfigurationException.java#1 $";
  public BootStrappingConfigurationException(DiagException diagEx) {
    setDiagMessage("msg.tools.bootstrap.E003");
    this.addChild(diagEx);
  }
  public BootStrappingConfigurationException(OSCode os, DiagException diagEx) {
    // toString is called on the code, so os, like db and er below, must not be null.
    setDiagMessage("msg.tools.bootstrap.E005", os.toString());
    this.addChild(diagEx);
  }
  public BootStrappingConfigurationException(DBCode db, DiagException diagEx) {
    setDiagMessage("msg.tools.bootstrap.E005", db.toString());
    this.addChild(diagEx);
  }
  public BootStrappingConfigurationException(ERCode er, DiagException diagEx) {
    setDiagMessage("msg.tools.bootstrap.E005", er.toString());
    this.addChild(diagEx);
  }
  public BootStrappingConfigurationException(String className, DiagException diagEx) {
    setDiagMessage("msg.tools.bootstrap.E001", className);
    this.addChild(diagEx);
  }
  /**
   * A general Exception is stored with setThrowable rather than addChild, which the other
   * constructors use for DiagException causes.
   */
  public BootStrappingConfigurationException(Exception ex) {
      setDiagMessage("msg.tools.bootstrap.E003");
      this.setThrowable(ex);
  }
}
