/*
 * Checked exception of the unattended communication layer; wraps a lower-level DiagException as a
 * child to keep the cause.
 */
package com.sap.sdt.jspm.unattended;

import com.sap.sdt.util.diag.DiagException;

public class CommunicationControllerException extends DiagException {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/CommunicationControllerException.java#1 $";

  protected CommunicationControllerException() {
    super();
  }
  
  /**
   * Calls the no-argument super constructor implicitly and attaches the cause with addChild.
   */
  protected CommunicationControllerException(DiagException diagE) {
    addChild(diagE);
  }
}
