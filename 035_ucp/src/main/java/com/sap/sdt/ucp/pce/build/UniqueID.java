package com.sap.sdt.ucp.pce.build;

/**
  * Returns a unique ID within the complete JVM
  *
  */
  public class UniqueID {

  /** CVS information string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/UniqueID.java#1 $"; 
          
  /* the global ID */
  static private volatile int globalID = 0;

  /**
    * Return the next integer value of the global ID
    * @return next global (unique) integer value
    */
    static public synchronized int get() {
      // Synchronized because ++ on a volatile is not atomic. The first call returns 1. The counter
      // wraps to negative after Integer.MAX_VALUE calls.
      globalID++;
      return globalID;
    }
    
}
