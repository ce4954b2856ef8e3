package com.sap.sdt.util.misc;

/**
 * SemaphoreBuilder - Objects of this class create semaphores.
 */
public class SemaphoreBuilder {

  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/SemaphoreBuilder.java#3 $";



  /**
   * Create a binary (one-slot) semaphore.
   */
  public static SemaphoreIF getSemaphore() {
    // Initial value 1 makes it act as a mutex.
    return new Semaphore();
  }

  /**
   * Create a semaphore with given number of slots.
   * @param value number of slots for this semaphore.
   */
  public static SemaphoreIF getSemaphore(int value) {
    // value is the initial count; 0 makes the first down block until someone calls up.
    return new Semaphore(value);
  }

} // SemaphoreBuilder
