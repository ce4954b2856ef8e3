package com.sap.sdt.util.misc;

/**
 * Sometime elements within a <code>Queue</code> should be limited.
 * <P>
 * Producing threads will wait until there is <i>free</i> space within the buffer.
 * Consuming threads will wait for elements until they become available.
 */
class BoundedQueue implements QueueIF 
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/BoundedQueue.java#3 $";  

  //------------------------------------------------------------------------
  public static final int DEFAULT_SIZE = 8;
  
  //------------------------------------------------------------------------
  private  SemaphoreIF      mutex      = SemaphoreBuilder.getSemaphore(1);
  /**
   * empty counts free slots and full counts filled slots; between operations they add up to the
   * buffer length.
   */
  private  SemaphoreIF      empty;
  private  SemaphoreIF      full; 
  private  int              elements; 
  private  int              readPos; 
  private  int              writePos; 
  private  Object[]         buffer;

  //------------------------------------------------------------------------
  public BoundedQueue(){
    this( DEFAULT_SIZE );
  }

  //------------------------------------------------------------------------

  /**
   * @param size      size of the buffer (how many elements should fit into the queue for size > 0).
   */
  public BoundedQueue( int size ){
    
    // Put Operation on a Buffer of size 0 will never succeed!
    empty = SemaphoreBuilder.getSemaphore(size);  
    full  = SemaphoreBuilder.getSemaphore(0 );
    elements = 0;
    readPos    = 0;
    writePos   = 0;
    // A negative size throws NegativeArraySizeException here.
    buffer = new Object[ size ];
    
    for( int i = 0; i < size ; i++ ){
       buffer[i] = null;
    }
  }

  //------------------------------------------------------------------------

  /**
   * get blocks until other producers <code>put</code> elements or if
   * elements are already in the queue at the time of the call it will
   * return the next element.
   * @return      object at start of queue
   */
  public Object get(){
    final Object nixDa;

    // Waits for a filled slot before taking mutex, so a blocked reader never holds it.
    full.down();

    mutex.down();
      nixDa = buffer[ readPos ]; 
      // Clears the slot so the queue does not keep a reference to a removed element.
      buffer[ readPos ] = null; 
      // Circular index: with size 8, position 7 wraps to 0.
      readPos = ( readPos + 1 ) % buffer.length;
      elements--;
    mutex.up();

    // Frees the slot only after mutex is released.
    empty.up();

    return nixDa;
  }

  //------------------------------------------------------------------------

  /**
   * put blocks until other consumers removed elements from the queue
   * or if buffer space is available the element will be queued.
   * @param       obj object to be queued to the end of the list
   * @see         AbstractConsumer
   */
  public void put( Object obj ){
    // Must come before mutex.down. A producer waiting on a full buffer while holding mutex would
    // block every get.
    empty.down();
    mutex.down();

      buffer[ writePos ] = obj; 
      writePos = ( writePos + 1 ) % buffer.length;
      elements++;

    mutex.up();
    full.up();
  }

  //------------------------------------------------------------------------<

  public synchronized boolean hasMore(){
    // The result may already be stale when the caller reads it.
    boolean result;
    mutex.down();
      result = ( elements > 0 );
    mutex.up();
    return result;
  }
};
