/*
 * Stand-in for the vendor's media identification library (com.sap.mid.mxp). A data carrier is described
 * by its MID.XML: <MID id="carrier"><Item id="..." kit="kit id" path="dir relative to MID.XML">
 * <Attribute name="..." value="..."/></Item></MID>. A scope keeps the attached carriers and finds items.
 */
package com.sap.mid.mxp;

public class MXPException extends Exception {
  public MXPException(String message) {
    super(message);
  }

  public MXPException(String message, Throwable cause) {
    super(message, cause);
  }
}
