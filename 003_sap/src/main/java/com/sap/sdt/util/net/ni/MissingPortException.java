package com.sap.sdt.util.net.ni;

import com.sap.sdt.util.diag.DiagException;

/**
 * The port needed for part of a SAP route string was missing.
 */
class MissingPortException extends NiException {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/net/ni/MissingPortException.java#1 $";

  /**
   * The second argument is the text that failed to parse; getPort passes only the bare port value.
   */
  MissingPortException(DiagException diagE, String routeString) {
    super(diagE);
    setDiagMessage(MNI0004, routeString);
  }

}
