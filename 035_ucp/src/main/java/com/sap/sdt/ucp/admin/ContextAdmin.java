package com.sap.sdt.ucp.admin;

import com.sap.sdt.util.misc.SemaphoreBuilder;
import com.sap.sdt.util.misc.SemaphoreIF;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of contexts, accessed by their id.
 * Reads may run concurrently, additions are exclusive.
 * <p>
 */
public class ContextAdmin {

  // Keywords
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ContextAdmin.java#1 $";

  /**
   * @return returns the fully initialised Context.
   */
  public static ContextIF get( ContextId cId ) {
    return cA.getContext( cId );
  }
  // get
  
  /**
   * registers a context under its id.
   */
  protected static void add( ContextIF c ) {
    cA.addContext( c );
  }
  // add

  private static ContextAdmin cA = new ContextAdmin();

  private ContextAdmin() {

  }
  // ContextAdmin

  private synchronized void addContext( ContextIF c ) {
    // The synchronized method serializes writers. accessLoc keeps readers out while the map is
    // changed.
    accessLoc.down();
    // A context with an id that is already registered replaces the earlier entry.
    map.put( c.getId(), c );
    accessLoc.up();
  }
  // addContext

  private ContextIF getContext( ContextId cId ) {
    ContextIF c = null;

    // Readers-writers lock: mutexLoc guards the counter, the first reader takes accessLoc and the
    // last reader releases it, so reads can overlap with each other but never with addContext.
    mutexLoc.down();
    readCounterLoc++;
    if( readCounterLoc == 1 ) {
      accessLoc.down();
    }
    mutexLoc.up();

    // Returns null when no context is registered under the id.
    c = (ContextIF)map.get( cId );

    mutexLoc.down();
    readCounterLoc--;
    if( readCounterLoc == 0 )
      accessLoc.up();
    mutexLoc.up();

    return c;
  }
  // getContext

  private Map map = new HashMap(); 

  private SemaphoreIF mutexLoc = SemaphoreBuilder.getSemaphore( 1 );
  private SemaphoreIF accessLoc = SemaphoreBuilder.getSemaphore( 1 );
  private int readCounterLoc = 0;

}
// ContextAdmin
