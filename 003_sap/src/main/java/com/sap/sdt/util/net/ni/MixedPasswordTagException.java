package com.sap.sdt.util.net.ni;

/**
 * The SAP routing string contains passwords to some of the SAPRouter emulations and to
 * some, not.
 */
class MixedPasswordTagException extends NiException {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/net/ni/MixedPasswordTagException.java#1 $";

  /**
   * Raised without an underlying cause; message MNI0003 carries the whole route string.
   */
  MixedPasswordTagException(String routeString) {
    super();
    setDiagMessage(MNI0003, routeString);
  }

}
