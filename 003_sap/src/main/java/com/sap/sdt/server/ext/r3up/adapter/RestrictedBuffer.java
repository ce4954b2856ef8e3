/*
 * Keeps the most recent strings in a fixed-size ring: once full, each insert overwrites the oldest
 * entry, and getContent copies the kept items out oldest first. All methods synchronize on the
 * instance.
 */
package com.sap.sdt.server.ext.r3up.adapter;

//------------------------------------------------------------------
// RestrictedBuffer
// a thread safe buffer of a restricted number of objects
//

 public class RestrictedBuffer {

	//------------------------------------------------------------------
  // class constants

	public final static int DefaultCapacity = 50;

	//------------------------------------------------------------------
  // fields

  private int capacity; 
  private String[] buffer;
  private int writePos;
  private int noOfItems;

	//------------------------------------------------------------------
  // constructors

  public RestrictedBuffer(){
    this(DefaultCapacity);
  }

	//------------------------------------------------------------------

  public RestrictedBuffer(int capacity){
    this.capacity = capacity;
    buffer = new String[capacity];
    writePos = 0;
    noOfItems = 0;
  }

	//------------------------------------------------------------------
	// methods

  public synchronized void insert(String item){
    buffer[writePos] = item;
    // writePos always names the next slot to overwrite; the modulo wraps it, so capacity must be
    // positive or this throws ArithmeticException.
    writePos = (writePos + 1) % capacity;
    if (noOfItems < capacity) {
      noOfItems++;
    }
  }

	//------------------------------------------------------------------

  public synchronized void insert(String[] items){
    for (int i=0; i < items.length; i++) {
      buffer[writePos] = items[i];
      writePos = (writePos + 1) % capacity;
      if (noOfItems < capacity) {
        noOfItems++;
      }
    }
  }

	//------------------------------------------------------------------

  public synchronized String[] getContent() {
    String[] content = new String[noOfItems];
    // Walks backwards from the newest item, filling content from its end; with capacity 3,
    // inserting a, b, c, d leaves d, b, c and writePos 1, so slots 0, 2, 1 give b, c, d. The wrap
    // to noOfItems-1 only happens once noOfItems equals capacity.
    for(int readPos=writePos, index=noOfItems-1; index >= 0; index--) {
      if (--readPos < 0) {
        readPos = noOfItems-1;
      }
      content[index] = buffer[readPos];
    }
    return content;
  }

	//------------------------------------------------------------------
	
}
