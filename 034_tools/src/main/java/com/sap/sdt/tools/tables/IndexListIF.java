package com.sap.sdt.tools.tables;

/**
 * A container for table indexes.
 * 
 */
public interface IndexListIF
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/IndexListIF.java#1 $";
  
  /**
    * Add an index to the collection
    *   @param index the index to be added
    */
  public void add( IndexIF index );
  
  /**
    * Get an iterator to the indexes contained in this list
    *   @return an iterator to the indexes
    */
  public IndexIteratorIF indexIterator();
  
  /**
    * Get the indication whether the list contains indexes
    *   @return <code>true</code> if there are no indexes in the list
    *            <code>false</code> otherwise
    */
  public boolean isEmpty();  
}
