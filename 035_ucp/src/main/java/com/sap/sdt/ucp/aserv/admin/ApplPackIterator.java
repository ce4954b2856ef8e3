/*
 * Wraps an iterator over the given list and casts each element to ApplPackIF in next(), so a
 * non-ApplPackIF element throws ClassCastException.
 */
package com.sap.sdt.ucp.aserv.admin;

import java.util.Iterator;
import java.util.List;

public class ApplPackIterator 
    implements ApplPackIteratorIF {
    
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackIterator.java#1 $";

  private Iterator it;

  ApplPackIterator(List tables) {
    this.it = tables.iterator();
  }

  public boolean hasNext() {
    return this.it.hasNext();
  }

  public ApplPackIF next() {
    return (ApplPackIF)it.next();
  }
    
}
