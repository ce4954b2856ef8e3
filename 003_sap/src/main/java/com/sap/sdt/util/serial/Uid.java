package com.sap.sdt.util.serial;

import java.io.Serializable;

/**
 * This class is a utility to generate unique reference identifiers
 * for objects serialized in Java 1.3 or 1.4.  A Uid can be generated via
 * its constructor.
 *
 * Uid can be switched to generate a inverse counter for reference ids.
 * This needs to be set via setUidMode() at the beginning of the
 * serialization process.
 */

public class Uid implements Serializable {

  // $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/Uid.java#2 $
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/Uid.java#2 $";

  // Generates inverse reference ID
  private static volatile boolean uidMode    = false;
  // Static counter value
  private static volatile int     uidCounter = 0;

  public static void setUidMode(boolean mode) {
    uidMode    = mode;
    // Inverse mode counts down from Integer.MAX_VALUE, normal mode counts up from 0. Switching
    // restarts the counter, so earlier Uids may equal later ones.
    uidCounter = uidMode ? Integer.MAX_VALUE : 0;
  }

  // Unique identifier
  private int uidVal;

  {
    // Every new instance draws its id here, before any constructor body runs.
    uidVal = getNextVal();
  }

  /**
   * Returns the next reference ID from the shared counter.
   */
  private synchronized int getNextVal () {
    // Reference ID is simple integer counter, shared by all instances
    synchronized (Uid.class) {
      // The lock on Uid.class, not the instance lock, makes the shared counter's read-and-update
      // atomic across instances.
      return uidMode ? uidCounter-- : uidCounter++;
    }
  }

  /**
   * The Uid is a stable identifier, so it has to be
   * quite unique, as well as stable for objects.
   *
   * This method needs to be overwritten, otherwise
   * the implementation of Object would rule.
   */
  public int hashCode() {
    return uidVal;
  }
  /**
   * Returns the reference ID as a string.
   */
  public String toString() {
    return new Integer(uidVal).toString();
  }
  /**
   * If for some reason there are two objects with
   * equal IDs, they are at least the same.
   */
  public boolean equals(Object x) {
    // Equality is by id alone, consistent with hashCode.
    return hashCode() == x.hashCode();
  }
}
