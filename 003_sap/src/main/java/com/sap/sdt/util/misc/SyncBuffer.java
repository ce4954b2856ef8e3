package com.sap.sdt.util.misc;

/**
 * Encapsulates a fixed-size, synchronized buffer guarded by semaphores.
 */
public class SyncBuffer {

  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/SyncBuffer.java#2 $";


	/**
	 * Public and not final: a change affects every SyncBuffer built afterwards with the no-arg
	 * constructor.
	 */
	public static int DEFAULT_SIZE = 16;
	private int size;
	private int elements;
	private int readPos;
	private int writePos;
	private Object buffer[];
  private Semaphore mutex;
  private Semaphore empty;
  private Semaphore full;

	/**
	 * Construct a buffer with the default size.
	 */
	public SyncBuffer() {
		this(DEFAULT_SIZE);
	}

	/**
	 * Construct a buffer by specifying its size.
	 *
	 * @param bufSize The number of slots in the buffer.
	 */
	public SyncBuffer(int bufSize) {
		size = bufSize;
		// producer and consumer can access the buffer alone
		mutex = new Semaphore(1);
		// starts with size empty places
		empty = new Semaphore(size);
		// starts with 0 full positions
		full = new Semaphore(0);
		elements = 0;
		readPos = 0;
		writePos = 0;
		buffer = new Object[size];
		// clear the buffer
		for (int i = 0; i < size; i++) {
			buffer[i] = null;
		}
	}

	/**
	 * Removes an object from the buffer and returns it.
	 *
	 * @return The removed object.
	 */
	public Object get() {
		// full is taken before mutex; the other order would let a waiting consumer hold mutex and
		// block every producer.
		Object obj;

		// aquire full: wait until at least 1 element is in the buffer 
		full.down();
		// we need exclusive access
		mutex.down();
		obj = buffer[readPos];
		// Clearing the slot stops the buffer from keeping a reference to the removed object.
		buffer[readPos] = null;
		// Ring index: with size 16, position 15 wraps to 0.
		readPos = (readPos + 1) % size;
		elements--;
		// release exclusive
		mutex.up();
		// free one place
		empty.up();

		return obj;
	}

	/**
	 * Adds an object to the buffer.
	 *
	 * @param obj The object to add to the buffer.
	 */
	public void put(Object obj) {
		// do we have one empty place?
		empty.down();
		// yes: then lock 
		mutex.down();
    	// empty was taken before mutex, so a full buffer blocks the producer without holding the
    	// lock.
    	buffer[writePos] = obj;
		writePos = (writePos + 1) % size;
		elements++;
		// release exclusive
		mutex.up();
		// one element more
		full.up();
	}

	
	/**
	 * Indicates whether or not there are more elements in the Buffer
	 *
	 * @return true if there are more elements, otherwise false.
	 */
	public synchronized boolean hasMoreElements() {
    mutex.down();
    // elements counts filled slots, 0 to size. The answer can be outdated at once: another
    // consumer may take the element before this caller's get.
    boolean result = (elements > 0);
    mutex.up();
		return result;
	}
}
