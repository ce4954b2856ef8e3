/*
 * Keeps a fixed-size history of the latest strings; once full, each insert overwrites the oldest
 * entry, and getContent returns the kept entries oldest first.
 */
package com.sap.sdt.util.misc;

/**
 * Ring buffer which keeps only the most recently inserted strings.
 */
public class RestrictedBuffer
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/misc/RestrictedBuffer.java#1 $";


  public static final int DefaultCapacity = 50;
  private int capacity;
  private String[] buffer;
  /**
   * Index of the next slot to write; when the buffer is full it also points at the oldest entry.
   */
  private int writePos;
  private int noOfItems;

  public RestrictedBuffer()
  {
    this(DefaultCapacity);
  }

  public RestrictedBuffer(int capacity)
  {
    this.capacity = capacity;
    buffer = new String[capacity];
    writePos = 0;
    noOfItems = 0;
  }

  public synchronized void insert(String item)
  {
    buffer[writePos] = item;
    writePos = (writePos+1) % capacity;
    if (noOfItems < capacity)
    {
      noOfItems++;
    }
  }

   public synchronized void insert(String[] items)
  {
    for (int i=0; i<items.length; i++) {
      buffer[writePos] = items[i];
      writePos = (writePos+1) % capacity;
      if (noOfItems < capacity)
      {
        noOfItems++;
      }
    }
  }

  public synchronized String[] getContent()
  {
    String[] content = new String[noOfItems];
    int readPos = writePos;
    for (int index=noOfItems-1; index>=0; index--)
    {
      --readPos;
      if (readPos < 0)
      {
        // Wrapping only happens when full, so noOfItems equals capacity; e.g. capacity 3 after
        // a,b,c,d holds [d,b,c] with writePos 1 and reads back b,c,d.
        readPos = noOfItems-1;
      }
      content[index] = buffer[readPos];
    }
    return content;
  }
}
