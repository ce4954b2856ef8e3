/*
 * Wraps the given list's java.util.Iterator and casts each element to TableIF, so the list must
 * hold only TableIF objects or next throws ClassCastException.
 */
package com.sap.sdt.tools.tables;

import java.util.Iterator;
import java.util.List;

  public class TableIterator implements TableIteratorIF {
  
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/TableIterator.java#1 $";
  
    private Iterator it;
    
    TableIterator (List tables) {
      it = tables.iterator ();
    }
    
    public boolean hasNext() {
      return it.hasNext ();
    }
  
    public TableIF next() {
      return (TableIF) it.next ();
    }
  
  }
