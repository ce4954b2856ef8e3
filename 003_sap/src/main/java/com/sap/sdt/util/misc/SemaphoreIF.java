package com.sap.sdt.util.misc;

/**
 * SemaphoreIF - Interface to use Semaphore implementations.
 */
public interface SemaphoreIF {
  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/SemaphoreIF.java#3 $";

  /**
   * Down method for fairly-synchronized Semaphores. After this method is
   * called, a thread is guaranteed to have exclusive to the semaphore. If
   * needed, the invoking thread is blocked until this can be guaranteed
   */
  public void down();

  /**
   * Up method for fairly-synchronized Semaphores. After this method is
   * called, a thread is guaranteed to have released the semaphore and a
   * blocked thread unblocked if necessary.
   */
  public void up();

}
