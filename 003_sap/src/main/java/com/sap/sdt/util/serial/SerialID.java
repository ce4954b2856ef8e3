package com.sap.sdt.util.serial;

/**
 * SerialID.
 */
public class SerialID {
    
   //-- RCS ID
   public final static String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerialID.java#2 $";

  /**
   * Constructor.
   * 
   * @param id -
   *          a string id.
   */
  public SerialID(String id) {
    this.id = id;
  }

  /**
   * Get the string id.
   * 
   * @return String rep
   */
  public String getID() {
    return id;
  }

  /**
   * Overwritten equals method.
   * 
   * @param other -
   *          The object to test equality for.
   * @return boolean - true if equal, false otherwise.
   */
  public boolean equals(Object other) {
    // Equality and hash depend only on the id string, so two SerialIDs built from "Primitive" are
    // equal. A null id makes equals and hashCode throw NullPointerException.
    boolean ret = false;
    if (other instanceof SerialID) {
      SerialID s = (SerialID) other;
      if (id.equals(s.getID())) {
        ret = true;
      }
    }
    return ret;
  }

  /**
   * Overwritten hash code method.
   * 
   * @return int - the hash code of this object.
   */
  public int hashCode() {
    return id.hashCode();
  }

  private String id = null;
}
