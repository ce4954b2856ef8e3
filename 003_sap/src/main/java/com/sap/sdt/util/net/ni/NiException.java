/*
 * Base of this package's route-string exceptions; implementing MsgIdConstants lets subclasses name
 * message ids unqualified in setDiagMessage.
 */
package com.sap.sdt.util.net.ni;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.net.CommLinkException;

/**
 * Top level exception of the SAP Remote Access Toolkit.
 */
public class NiException extends CommLinkException implements MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/net/ni/NiException.java#1 $";

  NiException() {
    super();
  }

  /**
   * Wraps a cause, as MissingPortException does for a failed port parse.
   */
  NiException(DiagException diagE) {
    super(diagE);
  }

}
