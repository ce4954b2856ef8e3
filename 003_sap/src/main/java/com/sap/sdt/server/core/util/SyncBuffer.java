package com.sap.sdt.server.core.util;

/**
 * <code>SyncBuffer</code> is a thread safe buffer hosting arbitrary objects.
 * 
 */
public class SyncBuffer
{
  // ------ Constants ------

  /**
   * Version string (RCS keyword).
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/util/SyncBuffer.java#2 $";

  /**
   * Default size of the buffer.
   */
  public static int DEFAULT_SIZE = 16;

  // ------ Attributes ------

  /**
   * Size of the buffer.
   */
  private int size;

  /**
   * Number of elements in the buffer.
   */
  private int elements;

  /**
   * Read position.
   */
  private int readPos;

  /**
   * Write position.
   */
  private int writePos;

  /**
   * The buffer.
   */
  private Object[] buffer;

  /**
   * Mutual exclusion.
   */
  private Semaphore mutex;

  /**
   * Producer guard.
   */
  private Semaphore empty;
  
  /**
   * Consumer guard.
   */
  private Semaphore full;

  // ------ Constructors ------

  /**
   * Create a new buffer with default size.
   */
  public SyncBuffer()
  {
    this(SyncBuffer.DEFAULT_SIZE);
  }

  /**
   * Create a new buffer.
   * 
   * @param  bufSize  Buffer size
   */
  public SyncBuffer(final int bufSize)
  {
    // empty starts with size free slots and full with none. Together they keep elements between 0
    // and size.
    size = bufSize;
    
    mutex = new Semaphore(1);
    empty = new Semaphore(size);
    full = new Semaphore(0);
    
    elements = 0;
    readPos = 0;
    writePos = 0;
    buffer = new Object[size];
    for (int ii = 0; ii < size; ii++)
    {
      buffer[ii] = null;
    }
  }

  // ------ Public Methods ------

  /**
   * Get one element.
   * The method is blocking until an element is available. 
   * 
   * @return Element
   */
  public Object get()
  {
    // Waiting on full before taking mutex is required. Holding mutex while blocked would stop put
    // from ever signalling full.
    full.down();
    mutex.down();
    
    Object obj = buffer[readPos];
    // The slot is cleared so the buffer holds no reference to a taken element.
    buffer[readPos] = null;
    // Positions wrap around: with size 16, position 15 is followed by 0.
    readPos = (readPos + 1) % size;
    elements--;
    
    mutex.up();
    empty.up();
    
    return obj;
  }

  /**
   * Add one element.
   * The method is blocking until free place in buffer is available.
   * 
   * @param  obj  Element
   */
  public void put(final Object obj)
  {
    empty.down();
    mutex.down();
    
    buffer[writePos] = obj;
    writePos = (writePos + 1) % size;
    elements++;
    
    mutex.up();
    full.up();
  }

  /**
   * Check for available elements.
   * 
   * @return <code>true</code> if there are elements in this buffer, 
   *         else <code>false</code>
   */
  public synchronized boolean hasMoreElements()
  {
    // elements is read under mutex, the same lock get and put use, not only under this object's
    // monitor.
    mutex.down();
    boolean res = (elements > 0);
    mutex.up();
    return res;
  }
}
