package com.sap.sdt.util.misc;

/**
 * Readers share access: the first reader takes db and the last one gives it back. A writer holds
 * db alone.
 */
public class ReadWriteLock {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/ReadWriteLock.java#2 $";

  public ReadWriteLock() {
    mutex = new Semaphore();  
    db = new Semaphore();
    readers = 0;
  }

  public void acquireBeforeRead() {
    mutex.down();                /* get exclusive access to rc */
    readers++;                   /* one reader more now      */
    if (readers == 1) {
      // The first reader waits for a writer while holding mutex, so later readers queue on mutex
      // behind it.
      db.down();                 /* if this is the first reader ... */
    }
    mutex.up();                  /* release exclusive access to rc */
  }
  
  public void releaseAfterRead() {
    mutex.down();                /* get exclusive access to rc */
    readers--;                   /* one reader less now */
    if (readers == 0) {
      db.up();                   /* if there are no more readers ... */
    }
    mutex.up();                  /* release exclusive access to rc */
  }
  
  public void acquireBeforeWrite() {
    db.down();                   /* get exclusive access */
  }
  
  public void releaseAfterWrite() {
    db.up();                     /* release exclusive access */
  }

  private Semaphore mutex = null;
  private Semaphore db = null;
  private long readers = 0L;
}
