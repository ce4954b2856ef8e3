/*
 * Read-only iteration over TableIF objects: call hasNext, then next, with no removal.
 */
package com.sap.sdt.tools.tables;

  public interface TableIteratorIF {
  
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/TableIteratorIF.java#1 $";
  
    public boolean hasNext();
    
    public TableIF next();
  
  }
