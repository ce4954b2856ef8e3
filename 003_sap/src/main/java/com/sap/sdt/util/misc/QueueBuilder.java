package com.sap.sdt.util.misc;

/**
 * QueueBuilder - Creates objects for queue operations.
 */
public class QueueBuilder {

  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/QueueBuilder.java#3 $";



  /**
   * Create an (unlimited size) QueueIF implementation.
   * @return a queue
   */
  public static QueueIF getQueue() {
    // Each call returns a new queue; nothing is shared between callers.
    return new UnboundedQueue();
  }

  /**
   * Create a fixed size QueueIF implementation with specified size.
   * @param size of the buffer
   * @return a queue
   */
  public static QueueIF getQueue(int size) {
    // size is passed on to BoundedQueue without any check.
    return new BoundedQueue(size);
  }

} // QueueBuilder
