/*
 * Stand-in for the vendor's media identification library (com.sap.mid.mxp). A data carrier is described
 * by its MID.XML: <MID id="carrier"><Item id="..." kit="kit id" path="dir relative to MID.XML">
 * <Attribute name="..." value="..."/></Item></MID>. A scope keeps the attached carriers and finds items.
 */
package com.sap.mid.mxp;

/** Something found wrong while attaching a carrier. */
public class Issue implements java.io.Serializable {
  private final String text;

  public Issue(String text) {
    this.text = text;
  }

  public String getMessage(Scope scope) {
    return text;
  }
}
