package com.sap.sdt.tools.tables;

/**
 * An interface for iterators of indexes contained in a table
 * 
 */
public interface IndexIteratorIF
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/IndexIteratorIF.java#1 $";

  /**
    * Checks whether there are more index to be iterated
    * @return <code>true</code> if there are more indexes that can be
    * retrieved from this iterator, or <code>false</code> otherwise.
    */    
  public boolean hasNext();
  
  /**
    * Retrieves the next index from the iterator.
    * @return The next index
    */
  public IndexIF next();
}
