package com.sap.sdt.util.net.ni;

/**
 * A part of the SAP routing string contains a password tag, but no host tag.
 */
class NoHostTagException extends NiException {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/net/ni/NoHostTagException.java#1 $";

  /**
   * Raised without an underlying cause; message MNI0002 reports the full route string.
   */
  NoHostTagException(String routeString) {
    super();
    setDiagMessage(MNI0002, routeString);
  }

}
