package com.sap.sdt.util.misc;

/**
 * QueueIF - Queue abstraction.
 */
public interface QueueIF {

  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/QueueIF.java#3 $";



    /**
     * Post object obj to queue.
     * @param obj object to append after tail of queue.
     */
    public void put(Object obj);

    /**
     * Retrieve the first object from queue.
     * @return the first object in the queue
     */
    public Object get();

} // QueueIF
