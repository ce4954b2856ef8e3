/*
 * Stand-in for the vendor's media identification library (com.sap.mid.mxp). A data carrier is described
 * by its MID.XML: <MID id="carrier"><Item id="..." kit="kit id" path="dir relative to MID.XML">
 * <Attribute name="..." value="..."/></Item></MID>. A scope keeps the attached carriers and finds items.
 */
package com.sap.mid.mxp;

public class LogicalItemId implements java.io.Serializable {
  private final String id;

  public LogicalItemId(String id) {
    this.id = id;
  }

  public boolean equals(Object o) {
    return o instanceof LogicalItemId && ((LogicalItemId) o).id.equals(id);
  }

  public int hashCode() {
    return id.hashCode();
  }

  public String toString() {
    return id;
  }
}
