package com.sap.sdt.util.misc;

/**
 * Semaphore - Implementation of a Semaphore. 
 * <p>
 * The semaphore is implemented using Java synchronisation features. It is a 
 * raw semaphore, e.g. ownership of the semaphore is not checked.
 */
public class Semaphore implements SemaphoreIF {

  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/Semaphore.java#3 $";

/*
 * This is a an object that allocates semaphores, objects which can be
 * used to enforce mutual exclusion or serialization of access to shared
 * resources.
 *
 * Semaphore methods:
 *   void down()   - decrement value or block until going non negative
 *   void up()     - increment value
 *
 * When constructing the semaphore, one may specify the initial value.  If
 * unspecified it defaults to 1.
 */

  private int sval;
  /**
   * A private lock object keeps outside synchronization on this semaphore from interfering with
   * wait/notify.
   */
  private Object sync;
  /** Number of blocked threads that up() has released but that have not yet left down(). */
  private int wakeups;

/**
 * Constructs a BinarySemaphore with value 1.
 */
  public Semaphore() {
    this(1);
  }

/**
 * Generic constructor.
 * @param i initial value to place in the semaphore
 */
  public Semaphore(int i) {
    // 0 makes the first down block until an up; a negative value needs that many extra ups.
    sval = i;
    sync = new Object();
  }

/**
 * Down method for fairly-synchronized Semaphores. After this method is
 * called, a thread is guaranteed to have exclusive to the semaphore. If
 * needed, the invoking thread is blocked until this can be guaranteed
 */
  public void down() {
    synchronized(sync) {
      // A negative value counts the waiting threads, e.g. -2 means two are blocked.
      if(--sval < 0) {
        do {
          try {
            sync.wait();
          }
	  catch (InterruptedException e) {
            // An interrupt surfaces as an unchecked Error, so callers need not handle
            // InterruptedException.
            if(sval >= 0) wakeups--;
            sval++;
            throw new Error();
          }
        } while(wakeups == 0);
        wakeups--;
      }
    }
  }

/**
 * Up method for fairly-synchronized Semaphores. After this method is
 * called, a thread is guaranteed to have released the semaphore and a
 * blocked thread unblocked if necessary.
 */
  public void up() {
    synchronized(sync) {
      // A result of 0 or less means a thread is still waiting; notify wakes exactly one, e.g.
      // going from -1 to 0.
      if(++sval <= 0) {
        wakeups++;
        sync.notify();
      }
    }
  }
}
