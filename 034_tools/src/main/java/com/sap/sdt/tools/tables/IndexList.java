package com.sap.sdt.tools.tables;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps a collection of table indexes.
 * 
 */
public class IndexList
  implements IndexListIF, MsgIdConstants
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/IndexList.java#1 $";

  // Container for the indexes on this table
  private ArrayList indexes;
  
  /**
    * Class constructor
    */
    IndexList()
    {
      // Duplicates are not rejected, and iteration follows the order of addition.
      indexes = new ArrayList();
    }

  /**
    * Add an index to the collection
    *   @param index the index to be added
    */
  public final void add( IndexIF index )
  {
    indexes.add( index );
  }
  
  /**
    * Remove all indexes from the list
    */
  final void clear()
  {
    indexes.clear();
  }
  
  /**
    * Reduce the storage capacity of the objects that keeps the
    * collection of indexes to the minimum needed to keep the current number
    * of indexes
    */
  final void trimToSize()
  {
    indexes.trimToSize();
  }

  /**
    * Get an iterator to the list of indexes
    *   @return an iterator to the indexes
    */
  public final IndexIteratorIF indexIterator()
  {
    // Each call returns a fresh iterator over the same live list.
    return new IndexIterator( indexes );
  }
  
  /**
    * Get the indication whether the index list is empty
    *   @return <code>true</code> if there are no indexes
    *            <code>false</code> otherwise
    */
  public boolean isEmpty()
  {
    // True exactly when the size is zero.
    return indexes.size() <1;
  }
  
/* 
 * A quick test of the class
 */  
  public static void main( String[] args )
    throws Exception
  {
    // Manual check: reads a fixed local file and prints each table name followed by the names of
    // its indexes.
    File file = new File( "C:/DMT/config/TableLists.XML" );
    
    TableListIF tl = TableListFactory.get( file, "TABLE_LIST" );
    TableIteratorIF it = tl.tableIterator();
    while ( it.hasNext() )
    {
      TableIF table = it.next();
      
      System.out.println( "Table name " + table.getName() );
      
      IndexIteratorIF xt = table.indexIterator();
      while ( xt.hasNext() )
      {
        IndexIF index = xt.next();
        
        System.out.println( "Index name " + index.getName() );        
      }
      
    }
  }
}
