/*
 * Fixed-size blocking ring buffer for passing objects between threads, built on three semaphores.
 * empty counts free slots, full counts filled slots, and mutex guards the buffer and its indexes.
 * put waits for a free slot and get waits for a filled one, so producers block while the buffer is
 * full and consumers block while it is empty.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

import com.sap.sdt.util.misc.Semaphore;

public class Queue extends AbstractQueue {

	//////////////////////////////////////////////////////////////////
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/Queue.java#1 $";
	//////////////////////////////////////////////////////////////////

	public static int DEFAULT_SIZE = 8;

	private int elements;
	private int readPos;
	private int writePos;
	private Object[] buffer;

	private Semaphore mutex = new Semaphore(1);
	private Semaphore empty;
	private Semaphore full;

	public Queue() {
		this(DEFAULT_SIZE);
	}

	public Queue(int size) {
		empty = new Semaphore(size);
		full = new Semaphore(0);
		elements = 0;
		readPos = 0;
		writePos = 0;
		buffer = new Object[size];
		for (int i = 0; i < size; i++) {
			buffer[i] = null;
		}
	}

	public Object get() {
		// Waiting on full before taking mutex lets a reader block without holding the lock, so a
		// writer can still get in and fill a slot.
		full.down();
		mutex.down();
		Object obj = buffer[readPos];
		// The slot is cleared so the buffer holds no reference to an object that has been taken.
		buffer[readPos] = null;
		// With size 8, readPos 7 wraps to 0; writePos wraps the same way in put.
		readPos = (readPos + 1) % buffer.length;
		elements--;
		mutex.up();
		empty.up();
		return obj;
	}

	public void put( Object obj ) {
		empty.down();
		mutex.down();
		buffer[writePos] = obj;
		writePos = (writePos + 1) % buffer.length;
		elements++;
		mutex.up();
		full.up();
	}

	/**
	 * Also synchronized on the object, but put and get use only the semaphores, so the count can
	 * change right after it is read.
	 */
	public synchronized boolean hasMoreElements() {
		mutex.down();
		boolean result = ( elements > 0 );
		mutex.up();
		return result;
	}
}
